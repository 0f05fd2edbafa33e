/*
 * Template screen with a title bar and five fixed category tabs, each backed by its own
 * OrderAllFragment in a ViewPager linked to a SlidingTabLayout. initView builds the tab list,
 * creates one fragment per tab with the tab's id and title as arguments, and hands the titles and
 * fragments to TabsPagerAdapter in matching order. onResponse handles tag 100 by turning the
 * response data into a TemplateRecommendList. The left title icon closes the screen, and tapping
 * the title opens search.
 */
package com.jalsara.mbdh.luxuryshadow

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.res.ids.ViewIds
import app.ui.adapter.TabsPagerAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.capture.MainActivityCloseListener
import app.capture.OrderAllFragment
import app.capture.SearchOpenListener
import app.share.wechat.PageInfo
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.bean.TemplateRecommendList
import com.zenravia.net.net.response.MyResponse
import java.lang.reflect.Type

/**
 * 说明：模板界面
 */
class ShadowMainActivity : BaseActivity() {

    /**
     * Reset every time initData runs.
     */
    private val presenter = PageInfo()

    private lateinit var myFragmentPagerAdapter: TabsPagerAdapter

    /**
     * Filled in initView, in the same order as the titles passed to the adapter.
     */
    private lateinit var fragments: ArrayList<Fragment>
    private var tabs: ArrayList<TabEntity>? = null

    private var titleView: TextView? = null

    /**
     * Handles only tag 100: the data object is turned back into JSON so Gson can parse it into the
     * typed TemplateRecommendList.
     */
    override fun onResponse(tag: Int, myResponse: MyResponse<Any>) {
        super.onResponse(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {
                val gson = Gson()
                if (myResponse.getData() != null) {
                    val dataJsonString =
                        gson.toJson(myResponse.getData())
                    if (dataJsonString != null) {

                        when (tag) {
                            100 -> {
                                val latestEntityType: Type = object :
                                    TypeToken<TemplateRecommendList>() {}.type
                                val entity: TemplateRecommendList = gson.fromJson(
                                    dataJsonString,
                                    latestEntityType
                                )

                            }
                            else -> {
                            }
                        }

                    }
                }
            }
            else -> {
            }
        }
    }

    override fun initHttpServer() {
        // The guard is created with this activity as its argument and is not stored in a field.
        NetworkGuard<ResponseListener>(this)
    }

    override fun initData() {
        presenter.reset()
    }

    override fun getLayoutId(): Int {
        return R.layout.app_shadow_main_activity
    }

    override fun initView() {
        // Finds the title bar views directly by id, without first checking for an app_title_bar
        // container.
        findViewById<ImageView>(R.id.iv_title_bar_left)
            .apply {
                visibility = View.VISIBLE
                setOnClickListener(MainActivityCloseListener(this@ShadowMainActivity))
            }

        titleView = findViewById(R.id.tv_title_bar_mid)
        titleView!!.setOnClickListener(SearchOpenListener(this))

        // Five fixed tabs in display order; their ids and titles become the fragment arguments
        // below.
        tabs = arrayListOf(
            TabEntity(0, "旅行", "0"),
            TabEntity(1, "唯美写意", "0"),
            TabEntity(2, "达人秀", "0"),
            TabEntity(3, "匠魂", "0"),
            TabEntity(4, "剧情片", "0")
        )

        val titles = ArrayList<String>()
        fragments = ArrayList()
        tabs?.let {
            for (tab in it) {
                // Titles and fragments are added in the same pass, so while titles are non-null,
                // index i in each list refers to the same tab.
                tab.title?.let { title -> titles.add(title) }
                // 创建导航项下的Fragment
                val fragment: Fragment = OrderAllFragment()
                val bundle = Bundle()
                // 传递参数
                tab.id?.let { id -> bundle.putInt("intent_int", id.toInt()) }
                tab.title?.let { title -> bundle.putString("intent_string", title) }
                fragment.arguments = bundle
                // 加入队列
                fragments.add(fragment)
            }
        }

        // The adapter gets titles and fragments as parallel lists, one pair per page.
        myFragmentPagerAdapter = TabsPagerAdapter(supportFragmentManager, titles, fragments)
        findViewById<ViewPager>(ViewIds.view_pager).adapter = myFragmentPagerAdapter

        // SlidingTabLayout builds its tabs from the ViewPager's adapter, so the adapter has to be
        // set before this call.
        findViewById<SlidingTabLayout>(ViewIds.sliding_tab_layout)
            .setViewPager(findViewById(ViewIds.view_pager))
    }

    override fun initConfig() {}

    override fun initListener() {}

    companion object {
        private const val DEFAULT_TAB = 0

    }
}
