/*
 * Builds a three-tab pager screen. initView creates the tab entries and maps each entry's id to a
 * child fragment. It then passes the titles and fragments to TabFragmentAdapter and attaches that
 * adapter to both the ViewPager and the SlidingTabLayout. The page at currentItem is selected
 * first and its tab title is styled. Page changes go to FindPageChangeListener, which receives
 * this fragment, and one lazily created instance is exposed through the companion object.
 */
package com.jalsara.mbdh.main

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.fragment.LazyLoadFragment
import app.home.DynamicFragment
import app.me.listeners.FindPageChangeListener
import app.share.wechat.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.flyco.tablayout.SlidingTabLayout
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.find.BeautifulTabFragment
import com.jalsara.mbdh.home.HomeNewTabFragment
import com.tencent.mmkv.MMKV

class FindFragmentNew : LazyLoadFragment() {

    /**
     * Cleared and refilled in initView; the adapter keeps a reference to this same list, so
     * getItem positions follow its order.
     */
    val fragments = ArrayList<Fragment>()
    var tabEntities: ArrayList<TabEntity>? = null
    var tabMode = 1
    private lateinit var scheduleFragmentStatePagerAdapter: TabFragmentAdapter
    /**
     * Page selected at startup and the page looked up in ensureCurrentItem and onHiddenChanged;
     * with the list built below, 1 is the second tab.
     */
    var currentItem = 1
    /**
     * Mirrors the last value given to onHiddenChanged so ensureCurrentItem can skip its lookup
     * while hidden.
     */
    private var hidden = false

    override fun getLayoutId3(): Int {
        return R.layout.app_find_fragment_new
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved and super is not called.
    }

    override fun initView() {
        if (context is Activity) {
            // Defaults to 0 when unset, and only a positive value moves the title bar down.
            val bottomInt = MMKV.defaultMMKV().decodeInt("sp_bottom_int", 0)
            if (bottomInt > 0) {
                view?.findViewById<LinearLayout>(R.id.rl_home_top_mytitlebar)
                    ?.let { AppUtils.setTopMargin(context as Activity, bottomInt, it) }
            }
        }
        // A null platform skips both the logger attach and the helper registration that calls
        // helpCollect.
        if (hostActivity is MainActivity) {
            val mainActivity = hostActivity as MainActivity
            mainActivity.platform?.let {
                it.logger?.attach(mainActivity)
                it.helper(mainActivity) {
                    helpCollect()
                }
            }
        }
        tabEntities = arrayListOf(
            TabEntity(0, "美文", "0"),
            TabEntity(1, "视频", "0"),
            TabEntity(2, "剧场", "Bain")
        )

        val titles = arrayListOf<String>()
        fragments.clear()
        // The id of each entry decides which fragment type is added. The title is added
        // separately, whatever the id is.
        for (tabTemp in tabEntities!!) {
            tabTemp.title?.let { titles.add(it) }
            tabTemp.id?.let {
                when (it.toInt()) {
                    0 -> {
                        val beautifulTabFragment =
                            BeautifulTabFragment.newInstance(tabTemp)
                        fragments.add(beautifulTabFragment)
                    }
                    1 -> {
                        val tabFragment2 =
                            HomeNewTabFragment.instance
                        fragments.add(tabFragment2)
                    }
                    2 -> {
                        val tabFragment2 =
                            DynamicFragment.newInstance(tabTemp)
                        fragments.add(tabFragment2)
                    }
                    else -> {}
                }
            }
        }
        // getCount uses titles.size while getItem indexes fragments, so both lists must keep the
        // same length and order.
        scheduleFragmentStatePagerAdapter = TabFragmentAdapter(childFragmentManager, titles, fragments)
        view?.findViewById<ViewPager>(R.id.viewpager)?.apply {
            this.adapter = scheduleFragmentStatePagerAdapter
        }
        // The pager must already have its adapter here, because the tab layout reads the page
        // count and titles from it.
        view?.findViewById<SlidingTabLayout>(R.id.sliding_tabLayout)
            ?.setViewPager(view?.findViewById<ViewPager>(R.id.viewpager))

        view?.findViewById<ViewPager>(R.id.viewpager)?.currentItem = currentItem

        // With currentItem = 1, this is the title view of the second tab, which is made bold at
        // 21.
        val titleViewTemp: TextView? = view?.findViewById<SlidingTabLayout>(R.id.sliding_tabLayout)
            ?.getTitleView(currentItem)
        titleViewTemp?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        titleViewTemp?.setTextSize(21f)

        if (hostActivity is MainActivity) {
            (hostActivity as MainActivity).updateNavStyle(0, tabMode)
        }
        // The listener is added after currentItem is set, so the initial selection does not reach
        // it.
        viewPagerListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun viewPagerListener() {
        view?.findViewById<ViewPager>(R.id.viewpager)?.addOnPageChangeListener(FindPageChangeListener(this))
    }


    /**
     * Reads the lateinit adapter, so it needs initView to have run first.
     */
    fun ensureCurrentItem() {
        if (!hidden) {
            scheduleFragmentStatePagerAdapter.getItem(currentItem)
        }
    }




    /**
     * Stores the flag before the lookup, but unlike ensureCurrentItem it calls getItem whether
     * hidden or not.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        scheduleFragmentStatePagerAdapter.getItem(currentItem)
    }

    override fun releaseViews() {}

    /**
     * Each position maps to fragments[position] and titles[position].
     */
    class TabFragmentAdapter(
        fm: FragmentManager,
        private val titles: List<String>,
        private val fragments: List<Fragment>
    ) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).apply {
            // Requests dark status bar text, with 0.2f passed as the status bar alpha.
            statusBarDarkFont(true, 0.2f)
            init()
        }
    }

    companion object {

        /**
         * The default lazy mode is synchronized, so every access returns the same fragment object.
         */
        val instance: Lazy<FindFragmentNew> = lazy { FindFragmentNew() }
    }


}
