/*
 * Hosts a three-tab screen whose pages are fragments in a ViewPager linked to a sliding tab strip.
 * initView builds the tab entities, derives each tab title from an entity's title plus its count,
 * and creates one fragment per entity. The titles and fragments lists are handed to
 * TabsPagerAdapter in the same order. updateTabTitle later rewrites one title in place and
 * refreshes the strip, and does nothing while tabTitles is still null. onCreate and initStatusBar
 * set the title bar's text colour for dark mode and its top margin from a stored value.
 */
package com.jalsara.mbdh.cybetor

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.adapter.TabsPagerAdapter
import app.lottery.PageChangeNoOpListener
import app.share.wechat.AppUtils
import app.util.Helpers
import app.math.MathUtils
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.TabEntity
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.app_you_hui_juan_activity.*

class CybeTorActivity : BaseActivity() {

    lateinit var fragments: ArrayList<Fragment>
    var tabEntities: ArrayList<TabEntity>? = null
    var tabTitles: ArrayList<String>? = null
    lateinit var meZuoPing3TabFragmentStatePagerAdapter: TabsPagerAdapter

    companion object {
        @JvmStatic
        fun start(context: Context) {
            Helpers.startActivityFromContext(context, CybeTorActivity::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_you_hui_juan_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppUtils.isDarkMode(mActivity)) {
            tv_title_bar_mid.setTextColor(resources.getColor(R.color.c_n_new_D9FFFFFF))
        } else {
            tv_title_bar_mid.setTextColor(resources.getColor(R.color.c_n_new_ff404040))
        }
    }

    override fun initStatusBar(context: Context) {
        super.initStatusBar(context)
        MathUtils.adapterStatusBarHeightAndMineMargin(context)
        if (context is Activity) {
            val mmkv = MMKV.defaultMMKV()
            // A missing key reads as 0, and only a positive stored value moves the title bar down.
            val bottom = mmkv.decodeInt("sp_bottom_int", 0)
            if (bottom > 0) {
                AppUtils.setTopMargin(context, bottom, rl_base_title_bar)
            }
        }
    }

    override fun initView() {
        iv_title_bar_left.setOnClickListener { finish() }
        tabEntities = arrayListOf(
            TabEntity(0, getString(R.string.dai_shi_yong), "0"),
            TabEntity(1, getString(R.string.yi_shi_yong), "0"),
            TabEntity(2, getString(R.string.yi_guo_qi), "0")
        )
        tabTitles = ArrayList()
        fragments = ArrayList()
        tabEntities!!.forEach { entity ->
            entity.title?.let {
                // The count is appended directly to the title, so each tab starts as its title
                // followed by "0".
                tabTitles?.add("${entity.title}${entity.count}")
            }
            // Ids 1 and 2 share CybeTorYiShiYongFragment and are told apart only by the id in the
            // "intent_int" argument. Any id outside 0..2 would add no fragment.
            when (entity.id) {
                0 -> {
                    fragments.add(CybeTorFragment().apply {
                        val bundle = Bundle()
                        entity.id?.let { bundle.putInt("intent_int", it) }
                        arguments = bundle
                    })
                }
                1 -> {
                    fragments.add(CybeTorYiShiYongFragment().apply {
                        val bundle = Bundle()
                        entity.id?.let { bundle.putInt("intent_int", it) }
                        arguments = bundle
                    })
                }
                2 -> {
                    fragments.add(CybeTorYiShiYongFragment().apply {
                        val bundle = Bundle()
                        entity.id?.let { bundle.putInt("intent_int", it) }
                        arguments = bundle
                    })
                }
            }
        }

        meZuoPing3TabFragmentStatePagerAdapter = TabsPagerAdapter(supportFragmentManager, tabTitles!!, fragments)
        view_pager.adapter = meZuoPing3TabFragmentStatePagerAdapter
        sliding_tabLayout.setViewPager(view_pager)
        // With three fragments this is 2, so both non-visible pages stay alive next to the current
        // one.
        view_pager.offscreenPageLimit = fragments.size - 1
        view_pager.setPagingEnabled(false)
        view_pager.addOnPageChangeListener(PageChangeNoOpListener())
    }

    // Rebuilds the tab's title from its entity's base title rather than the old text. For example,
    // index 1 with a total of 5 gives that title followed by "5". A total of zero or less keeps
    // the previous title, and an index outside 0..2 throws on get.
    fun updateTabTitle(index: Int, totalElements: Int) {
        if (totalElements > 0 && tabTitles != null) {
            val title = "${tabEntities?.get(index)?.title}${totalElements}"
            tabTitles!![index] = title
            // The strip is refreshed only while there is one title per entity.
            if (tabEntities?.size == tabTitles?.size) {
                if (sliding_tabLayout == null) return
                sliding_tabLayout?.notifyDataSetChanged()
            }
        }
    }

}
