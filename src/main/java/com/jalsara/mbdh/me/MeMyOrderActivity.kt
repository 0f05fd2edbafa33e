/*
 * Shows five order tabs under a fixed title with a back icon wired to MyOrderBackClickListener.
 * initView creates one OrderListFragment per tab entity and passes the entity id as intent_int, so
 * the instances differ only by that argument. It then binds them through TabsPagerAdapter to a
 * ViewPager that a SlidingTabLayout mirrors.
 */
package com.jalsara.mbdh.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.me.listeners2.MyOrderBackClickListener
import app.order.list.OrderListFragment
import app.res.ids.ViewIds
import app.ui.adapter.TabsPagerAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.TabEntity

/**
 * 我的订单界面
 */
class MeMyOrderActivity : BaseActivity() {

    /**
     * title 标题
     */
    @JvmField
    protected var title: String? = "我的订单"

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


    override fun initData() {
    }

    override fun initView() {
        val intent = intent
        intent.getIntExtra("intent_int", 0)

        findViewById<View>(ViewIds.app_title_bar)?.let {
            val tvLeft = it.findViewById<ImageView>(R.id.iv_title_bar_left)
            tvLeft.visibility = View.VISIBLE
            tvLeft.setOnClickListener(MyOrderBackClickListener(this))

            val tvMid = it.findViewById<TextView>(R.id.tv_title_bar_mid)
            // title starts non-null and non-empty, so the middle text is shown unless something
            // sets title empty before initView.
            if (!TextUtils.isEmpty(title)) {
                tvMid.text = title
                tvMid.visibility = View.VISIBLE
            }

        }

        // The ids 0 to 4 match the page indexes and become each page's intent_int.
        tabEntities = arrayListOf(
                TabEntity(0,"全部","0"),
                TabEntity(1,"待付款","0"),
                TabEntity(2,"待收货","0"),
                TabEntity(3,"已完成","0"),
                TabEntity(4,"已取消","0") )

        //标签列表
        var tabsTitlesList: MutableList<String> = ArrayList()
        //tab对应的fragment列表
        fragments = ArrayList()
        //循环添加title 和 fragment
        tabEntities!!.forEach {
            it.title?.let {
                tabsTitlesList.add(it)
            }
            // One fragment is added for every entity whatever its id, so five pages are made; a
            // null id leaves the Bundle empty, and a null title would drop a title while keeping
            // its page.
            val baiyingFragment = OrderListFragment()
            val args = Bundle()
            it.id?.let { id ->
                args.putInt("intent_int", id.toInt())
            }
            baiyingFragment.arguments = args
            fragments.add(baiyingFragment)

        }
        //创建适配器
        meZuoPing3TabFragmentStatePagerAdapter = TabsPagerAdapter(supportFragmentManager, tabsTitlesList, fragments)
        //绑定适配器
        findViewById<ViewPager>(ViewIds.view_pager).adapter = meZuoPing3TabFragmentStatePagerAdapter

        // The adapter is set on the line above because setViewPager builds its tabs from it.
        findViewById<SlidingTabLayout>(ViewIds.sliding_tab_layout)
                .setViewPager(findViewById<ViewPager>(ViewIds.view_pager))


    }

    override fun initListeners() {

    }

    override fun getLayoutId(): Int {
        return R.layout.app_me_my_order_activity
    }


}
