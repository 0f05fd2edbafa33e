/*
 * Shows the user's messages as four tabs in a ViewPager paired with a SegmentTabLayout. initView
 * sets up the title bar and then builds one fragment per TabEntity, giving each its tab id as
 * "intent_int". The pager adapter receives the titles and fragments in the same order. The two
 * listeners receive this activity so that tab selection and page swipes can stay in step.
 */
package com.jalsara.mbdh.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.res.ids.ViewIds
import app.me.listeners2.MessageBackClickListener
import app.me.listeners2.MessagePageChangeListener
import app.me.listeners2.MessageTabSelectListener
import app.me.listeners2.MessageListFragment
import app.me.listeners2.MyMessageFragment
import app.ui.adapter.TabsPagerAdapter
import com.flyco.tablayout.SegmentTabLayout
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.TabEntity

class MeMyMessageActivity : BaseActivity() {
    var tabEntities: ArrayList<TabEntity>? = null
    lateinit var meZuoPing3TabFragmentStatePagerAdapter: TabsPagerAdapter
    lateinit var fragments: ArrayList<Fragment>
    /**
     * Shown in the title bar's middle text only when it is not empty.
     */
    var titleText: String = "我的消息"

    override fun initListeners() {

    }

    override fun initView() {
        intent.getIntExtra("intent_int", 0)

        val app_title_bar = ViewIds.app_title_bar
        // The title bar is optional in the layout. Without it, the back button and title are not
        // set up.
        if (null != findViewById<View?>(app_title_bar)) {
            val common_title_bar = findViewById<View>(app_title_bar)
            val iv_title_bar_left = common_title_bar.findViewById<ImageView>(R.id.iv_title_bar_left)
            iv_title_bar_left.visibility = View.VISIBLE
            iv_title_bar_left.setOnClickListener(MessageBackClickListener(this))
            val tv_title_bar_mid = common_title_bar.findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(titleText)) {
                tv_title_bar_mid.text =
                    titleText
                tv_title_bar_mid.visibility = View.VISIBLE
            }
        }
        // The tab ids 0 to 3 give both the pager position and the "intent_int" passed to each
        // fragment.
        tabEntities = arrayListOf(
            TabEntity(0, "粉丝", "0"),
            TabEntity(1, "赞", "1"),
            TabEntity(2, "@我的", "2"),
            TabEntity( 3, "评论", "3"),
        )
        val tabTitles: ArrayList<String> = ArrayList()
        fragments = ArrayList()
        for (entity in tabEntities!!) {
            entity.title?.let {
                tabTitles.add(it)
            }
            val entity_id: Int? = entity.id
            val bundle = Bundle()
            // Tab 0 gets MessageListFragment, tabs 1 to 3 each get their own MyMessageFragment
            // told apart by "intent_int", and any other id adds no fragment.
            val fragment: Fragment? = when (entity.id) {
                0 -> {
                    MessageListFragment()
                }

                1, 2, 3 -> {
                    MyMessageFragment()
                }
                else -> null
            }
            if (entity_id != null) {
                bundle.putInt("intent_int", entity_id)
            }
            fragment?.arguments = bundle
            fragment?.let { fragments.add(it) }
        }

        meZuoPing3TabFragmentStatePagerAdapter = TabsPagerAdapter(supportFragmentManager, tabTitles, fragments)
        findViewById<ViewPager>(ViewIds.view_pager).adapter = meZuoPing3TabFragmentStatePagerAdapter

        val tabTitlesArray: Array<String> = tabTitles.toTypedArray()
        // The segment control gets the same titles in the same order as the pager, so index n
        // refers to the same tab in both.
        findViewById<SegmentTabLayout>(ViewIds.segment_tab_layout).setTabData(tabTitlesArray)

        findViewById<SegmentTabLayout>(ViewIds.segment_tab_layout)
            .setOnTabSelectListener(MessageTabSelectListener(this))

        findViewById<ViewPager>(ViewIds.view_pager)
            .addOnPageChangeListener(MessagePageChangeListener(this))
        //设置活动页面
        findViewById<ViewPager>(ViewIds.view_pager).currentItem = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.app_me_my_message_activity
    }

    override fun initData() {

    }

}
