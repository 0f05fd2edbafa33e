/*
 * Shows the order list screen as tabs in a ViewPager, with a SlidingTabLayout strip bound to it.
 * initView does all the setup. It wires the title bar views to MyOrderClickListener. It then
 * builds five TabEntity items and turns each one into a tab label plus an OrderListFragment whose
 * arguments carry the entity's id under "intent_int". Both lists go to TabsPagerAdapter. The
 * companion start launches the screen through Helpers.startActivityFromContext.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.util.Helpers
import app.res.ids.ViewIds
import app.ui.adapter.TabsPagerAdapter
import app.me.listeners2.MyOrderNewPageChangeListener
import app.order.list.OrderListFragment
import com.flyco.tablayout.SlidingTabLayout
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.TabEntity
import unnamed.MyOrderClickListener

class MeMyOrderNewActivity : BaseActivity() {

    private var title: String = "我的订单"

    private var tabEntities: ArrayList<TabEntity>? = null

    lateinit var meZuoPing3TabFragmentStatePagerAdapter: TabsPagerAdapter

    lateinit var fragments: ArrayList<Fragment>

    override fun getLayoutId(): Int {
        return R.layout.app_me_my_order_activity
    }

    override fun initListener() {
    }

    override fun initView() {
        this.intent.getIntExtra("intent_int", MeMyOrderNewActivity.DEFAULT_TAB_INDEX)

        // The title bar is optional in the layout; when it is absent, the back icon and title text
        // are neither shown nor given listeners.
        if (findViewById<View>(ViewIds.app_title_bar) != null) {
            val ivTitleBarLeft = findViewById<View>(ViewIds.app_title_bar).findViewById<ImageView>(
                    R.id.iv_title_bar_left)
            ivTitleBarLeft.visibility = View.VISIBLE

            // Both title bar views share MyOrderClickListener and are told apart by its first
            // argument: 0 for the left icon, 1 for the middle text.
            ivTitleBarLeft.setOnClickListener(
                MyOrderClickListener(
                    0,
                    this@MeMyOrderNewActivity
                )
            )

            val tvTitleBarMid = findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(
                    R.id.tv_title_bar_mid)
            // title is nonempty by default, so the middle text is shown unless title is set to
            // empty before initView runs.
            if (!TextUtils.isEmpty(title)) {
                tvTitleBarMid.text = title
                tvTitleBarMid.visibility = View.VISIBLE
            }

            tvTitleBarMid.setOnClickListener(
                MyOrderClickListener(
                    1,
                    this@MeMyOrderNewActivity
                )
            )
        }


        tabEntities = arrayListOf(
                TabEntity(0, "全部", "0"),
                TabEntity(1, "待付款", "0"),
                TabEntity(2, "待完成", "0"),
                TabEntity(3, "已完成", "0"),
                TabEntity(4, "已取消", "0")
        )


        val fragmentTitles: ArrayList<String> = arrayListOf()

        fragments = ArrayList()

        // Labels and fragments are appended in the same pass, so entry i of fragmentTitles is
        // meant to label entry i of fragments.
        for (tabEntity in tabEntities!!) {
            tabEntity.title?.let { fragmentTitles.add(it) }

            val tabAllFragment = OrderListFragment()

            val args = Bundle()
            // The id string is converted with toInt, so a non-numeric id throws
            // NumberFormatException; a null id leaves the fragment with empty arguments.
            tabEntity.id?.let { args.putInt("intent_int", it.toInt()) }
            tabAllFragment.setArguments(args)

            fragments.add(tabAllFragment)
        }

        meZuoPing3TabFragmentStatePagerAdapter = TabsPagerAdapter(supportFragmentManager, fragmentTitles, fragments)

        findViewById<ViewPager>(ViewIds.view_pager).adapter = meZuoPing3TabFragmentStatePagerAdapter
        findViewById<ViewPager>(ViewIds.view_pager).addOnPageChangeListener(
            MyOrderNewPageChangeListener(
                this
            )
        )
        // With five fragments the limit is 4, so every other page stays alive off screen and none
        // is rebuilt when swiping between tabs.
        findViewById<ViewPager>(ViewIds.view_pager).offscreenPageLimit = fragments.size - 1
        // The tab strip reads its labels and page count from the pager's adapter, so it is bound
        // only after the adapter is assigned.
        findViewById<SlidingTabLayout>(ViewIds.sliding_tab_layout).setViewPager(findViewById<ViewPager>(ViewIds.view_pager))
    }

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            Helpers.startActivityFromContext(context, MeMyOrderNewActivity::class.java)
        }

        const val DEFAULT_TAB_INDEX = 0
    }
}
