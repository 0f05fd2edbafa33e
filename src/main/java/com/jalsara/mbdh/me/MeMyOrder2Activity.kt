/*
 * Shows a three-tab order page under a title bar whose back icon gets MyOrder2BackClickListener.
 * initView reads an InfoEntity from the launching intent and uses its nickname as a title prefix.
 * It then creates one child fragment per tab entity, passes each entity's id as intent_int, and
 * binds the fragments through TabsPagerAdapter to a ViewPager that a SlidingTabLayout mirrors.
 */
package com.jalsara.mbdh.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.me.listeners2.MyOrder2BackClickListener
import app.order.list.AllOrderFragment
import app.order.list.OrderTabFragment
import app.res.ids.ViewIds
import app.ui.adapter.TabsPagerAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.TabEntity

/**
 * 我的订单界面
 */
class MeMyOrder2Activity : BaseActivity() {

    /**
     * title 标题
     */
    protected var title: String? = "橱窗"

    /**
     * 标签实体类
     */
    private var tabEntities: ArrayList<TabEntity>? = null

    /**
     * 分页适配器
     */
    private lateinit var meZuoPing3TabFragmentStatePagerAdapter: TabsPagerAdapter


    /**
     * tablayout的fragment
     */
    private lateinit var fragments: ArrayList<Fragment>

    //我的订单需要的目标用户基本信息
    protected var info: InfoEntity? = null

    override fun initData() {
    }

    override fun initView() {
        val intent = intent
        intent.getIntExtra("intent_int", 0)
        // getParcelableExtra returns null when the intent has no intent_parcelable extra; info is
        // then null and the title keeps its initial value.
        info = intent.getParcelableExtra("intent_parcelable")

        findViewById<View>(ViewIds.app_title_bar)?.let {
            val tvLeft = it.findViewById<ImageView>(R.id.iv_title_bar_left)
            tvLeft.visibility = View.VISIBLE
            tvLeft.setOnClickListener(MyOrder2BackClickListener(this))

            val tvMid = it.findViewById<TextView>(R.id.tv_title_bar_mid)


            // The nickname goes before the fixed joining text and the old title. Example: nickname
            // "Ann" gives "Ann的橱窗", and a null or empty nickname gives "的橱窗".
            info?.let{newInfo->
                title = (newInfo.nickname?.let{ nickname->
                    if (nickname.isEmpty() || TextUtils.isEmpty(nickname)) "" else nickname
                }?:"") + "的" + title

            }
            // The title is non-empty with or without info, so this check passes and the middle
            // text is shown.
            if (!TextUtils.isEmpty(title)) {
                tvMid.text = title
                tvMid.visibility = View.VISIBLE
            }
        }

        tabEntities = arrayListOf(
                TabEntity(0,"好物","0"),
                TabEntity(1,"景点","0"),
                TabEntity(2,"百应","0") )

        //标签列表
        val tabsTitlesList: MutableList<String> = ArrayList()
        //tab对应的fragment列表
        fragments = ArrayList()
        //循环添加title 和 fragment
        tabEntities!!.forEach {
            it.title?.let {
                tabsTitlesList.add(it)
            }
            // Id 0 gets an OrderTabFragment, and ids 1 and 2 each get an AllOrderFragment told
            // apart by intent_int. A null id gives no fragment, but its title is still added, so
            // titles pair with pages by index only while every id is non-null.
            val fragment : Fragment? = it.id?.let {
                if (it != 0) {
                    val baiyingFragment = AllOrderFragment()
                    val args = Bundle()
                    args.putInt("intent_int", it.toInt())
                    baiyingFragment.arguments = args
                    baiyingFragment
                }else{
                    val orderTabFragment = OrderTabFragment()
                    val args = Bundle()
                    args.putInt("intent_int", it.toInt())
                    orderTabFragment.arguments = args
                    orderTabFragment
                }
            }
            fragment?.let {
                fragments.add(fragment)
            }


        }
        //创建适配器
        meZuoPing3TabFragmentStatePagerAdapter = TabsPagerAdapter(supportFragmentManager, tabsTitlesList, fragments)
        //绑定适配器
        findViewById<ViewPager>(ViewIds.view_pager).adapter = meZuoPing3TabFragmentStatePagerAdapter

        // setViewPager reads its tabs from the pager, so the adapter is attached first;
        // supportFragmentManager makes the pages belong to this activity.
        findViewById<SlidingTabLayout>(ViewIds.sliding_tab_layout)
                .setViewPager(findViewById<ViewPager>(ViewIds.view_pager))


    }

    override fun initListeners() {

    }

    override fun getLayoutId(): Int {
        return R.layout.app_me_my_order_activity
    }


}
