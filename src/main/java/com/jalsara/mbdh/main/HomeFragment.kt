/*
 * Hosts the home screen: a ViewPager of three child tab fragments under a sliding tab strip, plus
 * title-bar buttons that either open search or request a live list. initView turns each tab entity
 * into a fragment in the shared fragments list and hands titles and fragments to TabPagerAdapter;
 * currentTab then picks the start page and the color scheme. Buttons 0 and 1 call requestLiveList,
 * which sends a request tagged 100, and onResponse opens one of two live activities depending on
 * whether the returned list is empty. onHiddenChanged and refreshCurrentTab read pagerAdapter, so
 * initView must have run first; EventBus registration spans onViewCreated to onDestroy.
 */
package com.jalsara.mbdh.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.calbevia.tab.CalbeViaTabFragment
import app.home.VideoListFragment
import app.me.listeners.HomePageChangeListener
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.ui.fragment.LazyLoadFragment

import com.gyf.immersionbar.ImmersionBar

import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LiveListEntity
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.home.HomeNewTabFragment
import com.jalsara.mbdh.home.HomeRecommendTabFragment
import com.jalsara.mbdh.live.LiveRoomUpDownListActivity
import com.jalsara.mbdh.live.LiveRoomUpDownTipActivity
import com.jalsara.mbdh.search.SearchActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*首页Fragment*/
class HomeFragment : LazyLoadFragment() {

    /**
     * Built in initView; list order is tab order, each entry's id picks the fragment type and its
     * title becomes the tab label.
     */
    var customTabEntity1: ArrayList<TabEntity>? = null

    var mRl_home_top_mytitlebar: RelativeLayout? = null
    /**
     * Set in initPresenter; while it is null, requestLiveList sends nothing.
     */
    var presenter: NetworkGuard<ResponseListener>? = null
    /**
     * Assigned only in initView, so refreshCurrentTab or onHiddenChanged called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: TabPagerAdapter
    /**
     * Holds the last value given to onHiddenChanged; refreshCurrentTab returns at once while it is
     * true.
     */
    var hidden = false

    /**
     * The adapter keeps this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    var fragments: ArrayList<Fragment> = ArrayList<Fragment>()

    /**
     * With three tabs, index 1 is the middle one; initView compares currentTab with this value to
     * choose white or dark styling.
     */
    var defaultTab = 1
    /**
     * Index of the page whose play state refreshCurrentTab and onHiddenChanged update.
     */
    var currentTab = defaultTab


    companion object {
        /**
         * Created on first access; every later access returns that same object.
         */
        val instance: HomeFragment by lazy { HomeFragment() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initPresenter() {
        // requestLiveList only sends once this has run.
        presenter = NetworkGuard(this)
    }

    override fun initListener() {
        // Each view gets its own ClickListener whose index picks the action: 0 and 1 request the
        // live list, 2 and 3 open search.
        requireView().findViewById<RelativeLayout>(ViewIds.rl_zhibo_list).setOnClickListener(ClickListener(0, this))
        requireView().findViewById<ImageView>(ViewIds.iv_zhibo_list).setOnClickListener(ClickListener(1, this))
        requireView().findViewById<RelativeLayout>(ViewIds.rl_search).setOnClickListener(ClickListener(2, this))
        requireView().findViewById<ImageView>(ViewIds.iv_search).setOnClickListener(ClickListener(3, this))
    }

    /**
     * owner is typed Any and cast to HomeFragment in each branch, so an owner of any other type
     * fails with ClassCastException on click.
     */
    class ClickListener(private val index: Int, private val owner: Any) :
        View.OnClickListener {
        override fun onClick(view : View) {
            when (index) {
                0 -> (owner as HomeFragment).requestLiveList(
                    owner.hostActivity
                )
                1 -> (owner as HomeFragment).requestLiveList(
                    owner.hostActivity
                )
                2 -> {
                    /**跳转搜索页**/
                    (owner as HomeFragment).hostActivity?.let {
                        it.startActivity(
                            Intent(it, SearchActivity::class.java)
                        )
                    }
                }
                3 -> {
                    /**跳转搜索页**/
                    (owner as HomeFragment).hostActivity?.let {
                        it.startActivity(
                            Intent(it, SearchActivity::class.java)
                        )
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_fragment
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Color 0 is fully transparent in ARGB, so both system bars become transparent, with dark
        // status text and navigation icons.
        val systemBarStyler = ImmersionBar.with(this)
        val barSettings = systemBarStyler.barParams
        barSettings.statusBarColor = 0
        barSettings.navigationBarColor = 0
        barSettings.statusBarDarkFont = true
        barSettings.statusBarDarkAlpha = 0f
        barSettings.navigationBarDarkIcon = true
        barSettings.navigationBarDarkAlpha = 0f
        // The settings above take effect only through init(), so every assignment must come before
        // this call.
        systemBarStyler.init()
    }

    override fun initData() {

    }

    override fun initView() {
        var act: Activity? = null
        // The top margin is changed only when the context is an Activity and the stored
        // "sp_bottom_int" is above 0; with the default 0 the title bar keeps its layout margin.
        if (context is Activity) {
            act = context as Activity
            val ss_bottom: MMKV = MMKV.defaultMMKV()
            val bottom = ss_bottom.decodeInt("sp_bottom_int", 0)
            if (bottom > 0) {
                val rlPurTitle = requireView().findViewById<View>(ViewIds.rl_home_top_mytitlebar) as RelativeLayout
                AppUtils.setTopMargin(
                    act, bottom,
                    rlPurTitle
                )
            }
        }
        // Ids 0, 1 and 2 map in the when below to VideoListFragment, HomeRecommendTabFragment and
        // CalbeViaTabFragment, and each fragment receives its id as "param1".
        customTabEntity1 = arrayListOf(
            TabEntity(0, "悦住", "0"),
            TabEntity(1,getString(R.string.navigation_message), "0"),
            TabEntity(2, "好物", "0")
        )

        // Clearing first keeps a second initView run from appending duplicates into the list the
        // adapter shares.
        fragments.clear()
        val titleList = ArrayList<String>()
        // Titles and fragments are appended in the same pass so titleList[i] labels fragments[i];
        // an entry with a null title or an unmatched id would shift that pairing.
        customTabEntity1!!.forEach {
            it.title?.let {
                titleList.add(it)
            }
            it.id?.let {
                when(it.toInt()) {
                    0->{
                        var videoListFragment = VideoListFragment()
                        var bundle = Bundle()
                        bundle.putInt("param1", it.toInt())
                        videoListFragment!!.arguments = bundle
                        fragments.add(videoListFragment)
                    }
                    1-> {
                        val homeRecommendTabFragment = HomeRecommendTabFragment()
                        val bundle = Bundle()
                        bundle.putInt("param1", it.toInt())
                        homeRecommendTabFragment!!.arguments = bundle
                        fragments.add(homeRecommendTabFragment)
                    }
                    2-> {
                        val fragment2busiDis = CalbeViaTabFragment()
                        val bundle = Bundle()
                        bundle.putInt("param1", it.toInt())
                        fragment2busiDis.arguments = bundle
                        fragments.add(fragment2busiDis)
                    }
                }

            }
        }
        // getCount comes from titleList while getItem indexes fragments, so both lists must be the
        // same length.
        pagerAdapter = TabPagerAdapter(this, this.childFragmentManager, titleList, fragments)
        requireView().findViewById<ViewPager>(ViewIds.viewpager).adapter = pagerAdapter
        // The tab strip reads its titles from the pager's adapter, so the adapter has to be set
        // before this call.
        requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout)
            .setViewPager(requireView().findViewById(ViewIds.viewpager))

        //默認中間
        requireView().findViewById<ViewPager>(ViewIds.viewpager)!!.currentItem = currentTab

        // Only the starting tab's title gets 21sp bold; the other tabs keep the style from the
        // layout.
        val titleView = requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout)
            .getTitleView(currentTab)
        titleView.textSize = 21f
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        // With three pages, a limit of 2 keeps every page alive once it has been created.
        requireView().findViewById<ViewPager>(ViewIds.viewpager).offscreenPageLimit = 2


        // currentTab still equals defaultTab here (both 1), so the white text and white icon
        // branch is taken; otherwise selected and unselected text both use the same dark grey.
        if (currentTab == defaultTab) {
            requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout).textUnselectColor =
                ContextCompat.getColor(
                    hostActivity!!,
                    R.color.c_d9ffffff
                )
            requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout).textSelectColor =
                ContextCompat.getColor(
                    hostActivity!!,
                    R.color.c_ffffffff
                )
            requireView().findViewById<ImageView>(ViewIds.iv_zhibo_list)
                .setImageResource(R.mipmap.home_live_icon_white)
            requireView().findViewById<ImageView>(ViewIds.iv_search)
                .setImageResource(R.mipmap.icon_focus_search_white)
        } else {
            requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout).textUnselectColor =
                ContextCompat.getColor(
                    hostActivity!!,
                    R.color.cc_nd9_ff444444
                )
            requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout).textSelectColor =
                ContextCompat.getColor(
                    hostActivity!!,
                    R.color.cc_nd9_ff444444
                )
            requireView().findViewById<ImageView>(ViewIds.iv_zhibo_list).setImageResource(R.mipmap.home_live_icon)
            requireView().findViewById<ImageView>(ViewIds.iv_search).setImageResource(R.mipmap.icon_focus_search)
        }
        // Attached after currentItem is set above, so that initial selection happens before this
        // listener is registered.
        requireView().findViewById<ViewPager>(ViewIds.viewpager).addOnPageChangeListener(
            HomePageChangeListener(this)
        )
    }

    /*更新当前标签页的播放状态*/
    fun refreshCurrentTab(isToOnStartOrPause: Boolean, testFlag: Boolean) {
        // No play-state update is made while this fragment is hidden.
        if (hidden) {
            return
        }

        // getItem returns the instance stored in fragments at that index.
        val indexFragForEpld = pagerAdapter.getItem(currentTab)
        if (indexFragForEpld != null) {
            // Only a page that is a HomeRecommendTabFragment gets updatePlayState, with
            // isToOnStartOrPause as its last argument; the page 0 check has an empty body.
            when (currentTab) {
                0 -> {
                    if (indexFragForEpld is VideoListFragment) {
                    }
                }

                1 -> {
                    if (indexFragForEpld is HomeRecommendTabFragment) {
                        indexFragForEpld.updatePlayState(
                            indexFragForEpld.playIcon,
                            indexFragForEpld.titleView, indexFragForEpld.musicLayout,
                            indexFragForEpld.videoView, false, isToOnStartOrPause
                        )
                    }
                }

                2 -> {
                    if (indexFragForEpld is HomeRecommendTabFragment) {
                        indexFragForEpld.updatePlayState(
                            indexFragForEpld.playIcon,
                            indexFragForEpld.titleView, indexFragForEpld.musicLayout,
                            indexFragForEpld.videoView, false, isToOnStartOrPause
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Filled in onViewCreated from the measured title bar.
     */
    var titleBarHeight: Int = 0
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mRl_home_top_mytitlebar = view.findViewById<RelativeLayout>(R.id.rl_home_top_mytitlebar)
        // Measuring with UNSPECIFIED gives the bar's natural height before layout, which is then
        // stored in MMKV under "mRl_home_top_mytitlebar_Height".
        mRl_home_top_mytitlebar!!.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        titleBarHeight = mRl_home_top_mytitlebar!!.measuredHeight
        val ss_home: MMKV = MMKV.defaultMMKV()
        ss_home.encode("mRl_home_top_mytitlebar_Height", titleBarHeight)
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread, so the handler may touch the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageEvent?) {
        if (message == null) {
            return
        }
        // Only type "2" goes further: with no stored token (default "") and more than one
        // fragment, a first fragment of type HomeNewTabFragment leads to
        // checkNotNull(hostActivity), which throws IllegalStateException if the activity is null.
        if ("0" != message.type) {
            if ("2" == message.type) {
                val ss = MMKV.defaultMMKV()
                val token = ss.decodeString(
                    "sp_access_token",
                    ""
                )
                if (TextUtils.isEmpty(token)) {
                    if (fragments.size > 0 && fragments.size > 1) {
                        val itemFragment = fragments[0]
                        if (itemFragment != null) {
                            if (itemFragment is HomeNewTabFragment) {
                                checkNotNull(hostActivity)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Stored before the update so refreshCurrentTab sees the new state; the current page gets
        // !hidden as the last updatePlayState argument, true when becoming visible.
        this.hidden = hidden
        val indexFragForEpld = pagerAdapter.getItem(currentTab)
        if (indexFragForEpld != null) {
            when (currentTab) {
                0 -> {
                    if (indexFragForEpld is VideoListFragment) {
                    }
                }

                1 -> {
                    if (indexFragForEpld is HomeRecommendTabFragment) {
                        indexFragForEpld.updatePlayState(
                            indexFragForEpld.playIcon,
                            indexFragForEpld.titleView, indexFragForEpld.musicLayout,
                            indexFragForEpld.videoView, false, !this.hidden
                        )
                    }
                }

                2 -> {
                    if (indexFragForEpld is HomeRecommendTabFragment) {
                        indexFragForEpld.updatePlayState(
                            indexFragForEpld.playIcon,
                            indexFragForEpld.titleView, indexFragForEpld.musicLayout,
                            indexFragForEpld.videoView, false, !this.hidden
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Tag 100 matches the request sent by requestLiveList.
     */
    override fun onResponse(tag: Int, res: MyResponse<Any>) {
        super.onResponse(tag, res)
        res.toString()
        when (tag) {
            100 -> {
                val dataAsString = res.data

                if (null != dataAsString) {
                    // Data is written back to JSON and parsed into LiveListEntity, turning the
                    // untyped response object into the typed bean; e.g. a list of two entries
                    // opens LiveRoomUpDownListActivity, while an empty or null list opens
                    // LiveRoomUpDownTipActivity.
                    val dataJsonString = dataAsString.let {
                        Gson().toJson(it)
                    }

                    if (null != dataJsonString && dataJsonString is String) {
                        if (tag == 100) {
                            val liveListEntity: LiveListEntity =
                                Gson().fromJson(dataJsonString, object : TypeToken<LiveListEntity>() {}.type)
                            val list = liveListEntity.list
                            if (list != null && list.size > 0) {
                                //有直播
                                val context: Context = hostActivity!!
                                context.startActivity(Intent(context, LiveRoomUpDownListActivity::class.java))
                            } else {
                                hostActivity?.let {
                                    it.startActivity(Intent(it, LiveRoomUpDownTipActivity::class.java))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用 super，不保存任何状态
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onViewCreated; since it happens in onDestroy, events
        // still arrive between onDestroyView and onDestroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun requestLiveList(context: Context?) {
        // Asks for page 0 with size 10 under tag 100; the context argument is not used to build
        // the request.
        presenter?.let {
            val params = HashMap<String, Any>()
            params["page"] = 0
            params["size"] = 10
            it.sendWhenOnline06(100, params)
        }
    }
    /**
     * viewPager adapter类
     */
    class TabPagerAdapter(
        homeFragment: HomeFragment,
        fragmentManager: FragmentManager,
        private val titles: List<String>,
        private val fragments: List<Fragment>
    ) :
        FragmentStatePagerAdapter(fragmentManager!!) {
        /**
         * Page count follows the titles list.
         */
        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Returns the prebuilt instance for the position instead of creating a new fragment per
         * call.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Gives the tab strip its label for each position, matching fragments by index.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

}
