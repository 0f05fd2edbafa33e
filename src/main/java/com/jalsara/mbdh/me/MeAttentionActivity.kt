/*
 * Shows follower-related lists for a user as swipeable tabs, with the passed user's nickname as
 * the title. launch puts the source type, user info and starting tab into the intent, and
 * initViews reads them back. It then builds two or three tabs, gives each tab a fragment and links
 * the pager to the sliding tab strip. tabs and titles are parallel lists indexed by page position,
 * and updateTabTitle rewrites one title's count and forces the strip to redraw.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.res.ids.ViewIds
import app.ui.adapter.TabsPagerAdapter
import app.me.listeners2.AttentionBackClickListener
import app.me.listeners2.AttentionPageChangeListener
import com.flyco.tablayout.SlidingTabLayout
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.TabEntity

/**
 * 我的关注
 */
class MeAttentionActivity : BaseActivity() {

    var info: InfoEntity? = null

    var tabs: ArrayList<TabEntity>? = null
    var titles: ArrayList<String>? = null

    lateinit var meZuoPing3TabFragmentStatePagerAdapter: TabsPagerAdapter
    lateinit var fragments: ArrayList<Fragment>

    /**
     * A value of 1 adds a third friends tab, and any other value gives only the fans and following
     * tabs. Every fragment also receives this value in its arguments.
     */
    var sourceType = 0
    @JvmField
    var startIndex = 0 // 默认选项卡位置

    override fun getLayoutId(): Int {
        return R.layout.app_attention_activity
    }

    override fun initObserver() {
    }

    override fun initPresenter() {
    }

    override fun initViews() {
        info = intent.getParcelableExtra("intent_parcelable")

        val titleBar = findViewById<View>(ViewIds.app_title_bar)
        if (titleBar != null) {
            val ivLeft = titleBar.findViewById<ImageView>(R.id.iv_title_bar_left)
            ivLeft.visibility = View.VISIBLE
            ivLeft.setOnClickListener(AttentionBackClickListener(this))

            val tvMid = titleBar.findViewById<TextView>(R.id.tv_title_bar_mid)
            info?.let {
                if (!TextUtils.isEmpty(it.nickname)) {
                    tvMid?.text = it.nickname
                    tvMid?.visibility = View.VISIBLE
                }
            }
        }

        sourceType = intent.getIntExtra("intent_int", 0)
        startIndex = intent.getIntExtra("intent_int_1", 0)

        if (sourceType == 1) {
            tabs = arrayListOf(
                TabEntity(0, "粉丝•", "0"),
                TabEntity(1, "关注•", "0"),
                TabEntity(2, "好友•", "0")
            )
        } else {
            tabs = arrayListOf(TabEntity(0, "粉丝•", "0"), TabEntity(1, "关注•", "0"))
        }
        titles = ArrayList()
        fragments = ArrayList()

        // Each tab id maps to one fragment class, and an id outside 0 to 2 gets no fragment and is
        // skipped. Titles start as label plus count, so "粉丝•" with "0" gives "粉丝•0".
        for (tab in tabs!!) {
            if (tab.title != null) {
                titles?.add("${tab.title}${tab.count}")
            }
            var fragment: Fragment? = null
            when (tab.id) {
                0 -> fragment = FansTabFragment(getMActivity())
                1 -> fragment = AttentionTab0Fragment(getMActivity())
                2 -> fragment = FriendsTabFragment(getMActivity())
            }
            if (fragment == null) {
                continue
            }
            // The fragment gets its tab id under "intent_int" and the source type under
            // "intent_int_1". These are the same keys the activity's own intent uses, but with
            // different meanings.
            val bundle = Bundle()
            tab.id?.let { bundle.putInt("intent_int", it) }
            bundle.putInt("intent_int_1", sourceType)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        meZuoPing3TabFragmentStatePagerAdapter = TabsPagerAdapter(supportFragmentManager, titles!!, fragments)
        findViewById<ViewPager>(ViewIds.view_pager).adapter = meZuoPing3TabFragmentStatePagerAdapter

        findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout)
            .setViewPager(findViewById(ViewIds.view_pager))
        // This is one less than the page count, so with three tabs the two pages beside the
        // current one stay loaded and every tab's fragment is kept while swiping.
        findViewById<ViewPager>(ViewIds.view_pager).offscreenPageLimit = fragments.size - 1
        findViewById<ViewPager>(ViewIds.view_pager).currentItem = startIndex
        findViewById<ViewPager>(ViewIds.view_pager).addOnPageChangeListener(
            AttentionPageChangeListener(this)
        )
    }

    override fun initData() {
    }

    override fun initListeners() {
    }

    /**
     * Rebuilds the title at index from that tab's label and the new total, so index 1 with 12
     * gives "关注•12". The strip refreshes only when titles and tabs have equal length, which holds
     * when every tab had a non-null title, and index must lie within both lists.
     */
    fun updateTabTitle(index: Int, totalElements: Int) {
        if (titles != null) {
            titles?.get(index)
            titles?.set(index, tabs?.get(index)?.title + totalElements)
        }

        val titleArray = titles?.toTypedArray()
        if (tabs?.size == titleArray?.size) {
            val tabLayout = findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout)
            tabLayout?.let {
                // 通过反射刷新当前选中标签的样式
                val method = SlidingTabLayout::class.java.getDeclaredMethod(
                    "updateTabSelection",
                    Int::class.java
                )
                // updateTabSelection is not public in SlidingTabLayout, so it is looked up by name
                // and made accessible before it is called with the pager's current page.
                method.isAccessible = true
                method.invoke(it, findViewById<ViewPager>(ViewIds.view_pager).currentItem)

                it.notifyDataSetChanged()
            }
        }
    }


    companion object {
        @JvmStatic
        fun launch(context: Context, sourceType: Int, info: Parcelable?, startIndex: Int) {
            val intent = Intent(context, MeAttentionActivity::class.java)
            intent.putExtra("intent_int", sourceType)
            intent.putExtra("intent_parcelable", info)
            intent.putExtra("intent_int_1", startIndex)
            context.startActivity(intent)
        }
    }
}
