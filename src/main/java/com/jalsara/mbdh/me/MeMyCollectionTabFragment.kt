/*
 * Shows the user's collections as two swipeable tabs, each backed by its own child list fragment,
 * and refreshes the visible tab when an EventBus message asks for it. initView builds the tab
 * list, the child fragments and the pager adapter in one pass, so tab index, title index and
 * fragment index always line up. initRequests registers the fragment with EventBus and onDestroy
 * unregisters it. The shared isLoading flag blocks overlapping refreshes and is cleared by every
 * network callback and at the end of initView.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.api.listener.NetworkGuard
import app.ui.fragment.BaseFragment
import app.ui.fragment.TitlePagerAdapter
import app.calbevia.tab.CommodityCollectionFragment
import app.me.listeners2.CollectionTabPageListener
import app.me.collection.yuju.MyCollectionYueJuFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.zenravia.net.net.response.MyResponse
import kotlinx.android.synthetic.main.app_me_my_collection_tab_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.Type

/**
 * 个人中心-我的收藏-模块
 * 标签：悦居、商品
 */
class MeMyCollectionTabFragment() : BaseFragment() {
    /**
     * Set only through the secondary constructor; onMessageEvent fills it from getContext() when
     * it is still null.
     */
    private var context: Context? = null
    constructor(context: Context?) : this() {
        this.context = context
    }
    @JvmField
    var tabs: ArrayList<TabEntity>? = null
    var pagerAdapter: TitlePagerAdapter? = null
    @JvmField
    var currentTab: Int = 0
    private var isLoading = false
    /**
     * Child pages in tab order; cleared at the start of initView so a repeated call does not add
     * duplicates.
     */
    var fragments = arrayListOf<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.app_me_my_collection_tab_fragment
    }

    fun parseLatestEntity(gson: Gson, dataJsonString: String) {
        val listType: Type = object : TypeToken<LatestEntity>() {}.type
        val latestEntity: LatestEntity = gson.fromJson(dataJsonString, listType)
    }

    /**
     * Serializes the response data back to JSON with Gson and parses it as LatestEntity for tags
     * 100 and 101; null data skips the whole step.
     */
    fun handleData(tag: Int, myResponse: MyResponse<Any>) {
        myResponse.data?.let {
            val gson = Gson()
            gson.toJson(it)?.let { dataJsonString ->
                when (tag) {
                    100 -> { parseLatestEntity(gson, dataJsonString) }
                    101 -> { parseLatestEntity(gson, dataJsonString) }
                }
            }
        }
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        isLoading = false
    }

    /**
     * 请求成功回调
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        // Every branch clears isLoading; only tags 100 and 101 also pass the response to
        // handleData.
        when (tag) {
            100 -> {
                isLoading = false
                handleData(tag, myResponse)
            }
            101 -> {
                isLoading = false
                handleData(tag, myResponse)
            }
            else -> {
                isLoading = false
            }
        }
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        isLoading = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded to match the guarded register in initRequests, so the subscription lasts only
        // between those two calls.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread because the handler calls into fragments held by the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEventVideo?) {
        event?.let {
            // Type "7" refreshes the current tab unless a load is already marked in progress;
            // other types change no state here.
            if ("4" == it.type) {
                it.message?.pagePosition
            } else if ("7" == it.type && !isLoading) {
                // 刷新当前标签的收藏列表
                isLoading = true
                if (context == null && getContext() != null) {
                    context = getContext()
                }
                // Example: with currentTab 0 the MyCollectionYueJuFragment page gets reload(),
                // with 1 the CommodityCollectionFragment page gets refresh(); isLoading is cleared
                // once that call returns.
                pagerAdapter?.getItem(currentTab)?.let { item ->
                    if (item is MyCollectionYueJuFragment) {
                        item.reload()
                    } else if (item is CommodityCollectionFragment) {
                        item.refresh()
                    }
                    isLoading = false
                }
            } else {}
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun initObservers() {
        NetworkGuard(this)
    }

    override fun initListeners() {

    }

    override fun initView() {
        arguments?.let { bundle ->
            bundle.getInt("intent_int", 0)
            bundle.getInt("intent_int_1", 0)
        }
        hostActivity

        // Each tab's id chooses the child fragment type in the when below; titles are collected in
        // the same order for the adapter.
        tabs = arrayListOf(
            TabEntity(0, "悦居", "0"),
            TabEntity(1, "商品", "0")
        )

        val mTitles = arrayListOf<String>()
        fragments.clear()
        tabs!!.forEach {
            it.title?.let { title -> mTitles.add(title) }
            it.id?.let { id ->
                val fragment: Fragment
                when (id) {
                    0 -> {
                        fragment = MyCollectionYueJuFragment(hostActivity, id)
                        val bundle = Bundle()
                        // Forwards the incoming "intent_int" argument, defaulting to 0, to this
                        // child in a fresh bundle.
                        arguments?.getInt("intent_int", 0)?.let { currentTab ->
                            bundle.putInt("intent_int", currentTab)
                            fragment.arguments = bundle
                        }
                        fragments.add(fragment)
                    }
                    1 -> {
                        // 商品收藏
                        fragment = CommodityCollectionFragment(hostActivity, id)
                        fragments.add(fragment)
                    }
                    else -> {
                        fragment = CommodityCollectionFragment(hostActivity, id)
                        val bundle = Bundle()
                        arguments?.getInt("intent_int", 0)?.let { currentTab ->
                            bundle.putInt("intent_int", currentTab)
                            fragment.arguments = bundle
                        }
                        fragments.add(fragment)
                    }
                }
            }
        }

        // Titles and fragments are both in tab order, so adapter position j matches title view j.
        pagerAdapter = TitlePagerAdapter(childFragmentManager, mTitles, fragments)
        viewpager.adapter = pagerAdapter
        sliding_tabLayout.setViewPager(viewpager)
        viewpager.currentItem = currentTab

        // Gives the selected title the highlighted background and every other title the default
        // one, e.g. currentTab 0 highlights title 0 and resets title 1.
        val i = tabs!!.size - 1
        for (j in 0..i) {
            val textView = sliding_tabLayout.getTitleView(j)
            if (j == currentTab) {
                textView.setBackgroundResource(R.drawable.shape_tv_tab_bg_pre_zuoping)
            } else {
                textView.setBackgroundResource(R.drawable.shape_tv_tab_bg_def_zhoping)
            }
        }

        sliding_tabLayout.getTitleView(currentTab).setBackgroundResource(R.drawable.shape_tv_tab_bg_pre_zuoping)
        viewpager.addOnPageChangeListener(CollectionTabPageListener(this))
        isLoading = false
    }

    override fun initRequests() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Returns true only when the visible page's list adapter exists, has data and that data is
     * empty; a null adapter or null data makes the comparison "null == false", which is false.
     */
    fun isCurrentListEmpty(): Boolean {
        // Before initView has built the adapter there is no page to inspect, so the list is
        // reported as not empty.
        val adapter = pagerAdapter ?: return false
        val item = viewpager.currentItem
        val pagerItem = adapter.getItem(item)
        pagerItem?.let {
            if (pagerItem is MyCollectionYueJuFragment) {
                val listAdapter = pagerItem.adapter
                return listAdapter?.data?.isNotEmpty() == false
            } else if (pagerItem is CommodityCollectionFragment) {
                val listAdapter = pagerItem.adapter
                return listAdapter?.data?.isNotEmpty() == false
            } else {
                return  false
            }
        }
        return false
    }

    override fun onComplete2(tag: Int) {}
}
