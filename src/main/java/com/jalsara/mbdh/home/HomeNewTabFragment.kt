/*
 * Builds the home screen's tab strip from a like-tags request and shows one page per tab in a
 * ViewPager linked to a SlidingTabLayout. initRequests registers for EventBus events, checks
 * connectivity and either sends request 100 or reports a cancel for tag 100. On success,
 * onSuccess2 rebuilds tabList, creates a DynamicFragment for each tab with an id, wraps titles and
 * fragments in TabPagerAdapter and highlights the currentTab title. onError2 clears tabList for
 * tag 100, and onDestroy unregisters from EventBus.
 */
package com.jalsara.mbdh.home

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.home.DynamicFragment
import app.home.HomeTabPageListener
import app.ui.fragment.BaseFragment
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LikeTagsEntity
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeNewTabFragment : BaseFragment() {

    @JvmField var tabList: ArrayList<TabEntity>? = null
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Index of the page selected on each rebuild and the only title given the highlighted
     * background; it stays 0 unless other code changes it.
     */
    @JvmField var currentTab = 0
    /**
     * Assigned in initObservers; initRequests reads it, so initObservers must run first or the
     * lateinit access throws.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Reused across responses and cleared before each rebuild, so pages from an earlier response
     * are not kept.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    override fun getLayoutId(): Int = R.layout.home_2tab_fragment_dongtai
    override fun initView() {
    }

    override fun initListeners() {
    }

    override fun initObservers() {
        httpServer = NetworkGuard<ResponseListener>(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getInt("param1")
        }
    }

    override fun initRequests() {
        // The check avoids registering twice, since EventBus throws when a subscriber registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val activity: Activity? = hostActivity
        val paramsMap = HashMap<String, Any>()
        // Stays false when BaseApp.baseApp is null or there is no active network, which sends the
        // request down the cancel path.
        var isConnect = false
        val application: Application? = BaseApp.baseApp
        if (application != null) {
            //获取手机所有连接管理对象
            val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            //获取NetworkInfo对象
            val networkInfo = manager.activeNetworkInfo
            //判断NetworkInfo对象是否为空
            if (networkInfo != null) isConnect = networkInfo.isAvailable
        }
        // Offline, tag 100 goes to the listener the guard still references, if any; online,
        // fetchLikeTags sends tag 100 with an empty parameter map.
        if (!isConnect) {
            //无网络
            val listener: ResponseListener? = httpServer.listenerRef.get()
            if (listener != null) {
                listener!!.onCancel2(100)
            }
        } else {
             //有网络
            //正常提交
            httpServer.sender.fetchLikeTags(100, paramsMap)
        }
    }

    /**
     * Only tag 100 is handled, and the data must be non-null and serialize to non-empty JSON
     * before any tab or page changes.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any?>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        if (tag == 100) {
            if (tag == 100) {
                if (myResponse.getData() != null) {
                    // The data is turned back into JSON so Gson can parse it again as a typed
                    // collection of LikeTagsEntity.
                    val package_date = Gson().toJson(myResponse.getData())
                    if (!TextUtils.isEmpty(package_date)) {
                        tabList?.clear()
                        // The single Guide tab is the fallback kept when the parsed collection is
                        // null or empty.
                        val titles = arrayOf(
                            TabEntity(0, "指南", "Guide")
                        )
                        tabList = arrayListOf(*titles)
                        val likeTagsEntities: Collection<LikeTagsEntity>? = Gson().fromJson<Collection<LikeTagsEntity>>(
                            package_date,
                            object : TypeToken<Collection<LikeTagsEntity>>() {}.type
                        )
                        // With at least one tag, the fallback is dropped and a fixed first tab
                        // with type zidingyi is added at id 0; each tab's id is the list size at
                        // the moment it is added.
                        if (likeTagsEntities != null && likeTagsEntities.size > 0) {
                            tabList?.clear()
                            tabList!!.add(TabEntity(tabList!!.size, "动态", "zidingyi"))
                            // Article, Product and Guide tags are skipped; for example tags typed
                            // Article, Inn and X give tabs 0 zidingyi, 1 Inn and 2 X.
                            for (myTagsEntity in ArrayList(likeTagsEntities)) {
                                if ("Article" == myTagsEntity.type) {
                                    continue
                                } else if ("Product" == myTagsEntity.type) {
                                    continue
                                } else if ("Guide" == myTagsEntity.type) {
                                    continue
                                }
                                tabList!!.add(
                                    TabEntity(
                                        tabList!!.size,
                                        myTagsEntity.tag,
                                        myTagsEntity.type
                                    )
                                )
                            }
                        }
                        fragments.clear()
                        val tabTitles: MutableList<String> = ArrayList()
                        // A title is added whenever it is non-null, but a page is added only when
                        // the id is non-null, so titles and fragments stay aligned only if both
                        // are set.
                        for (entity in tabList!!) {
                            if (entity.title != null) {
                                tabTitles.add(entity.title!!)
                            }
                            if (entity.id != null) {
                                val typeid = Integer.valueOf(entity.id!!.toInt())
                                val type = entity.count
                                // Every branch builds a DynamicFragment and passes the whole
                                // entity as a Parcelable under param1; only the compared count
                                // value differs.
                                if ("zidingyi" == type) {
                                    val mContent4 = DynamicFragment()
                                    val bundle4 = Bundle()
                                    bundle4.putParcelable("param1", entity)
                                    mContent4.setArguments(bundle4)
                                    fragments.add(mContent4)
                                } else if ("Inn" == type) {
                                    val mContent3 = DynamicFragment()
                                    val bundle3 = Bundle()
                                    bundle3.putParcelable("param1", entity)
                                    mContent3.setArguments(bundle3)
                                    fragments.add(mContent3)
                                } else if ("Bain" == type) {
                                    val mContent2 = DynamicFragment()
                                    val bundle2 = Bundle()
                                    bundle2.putParcelable("param1", entity)
                                    mContent2.setArguments(bundle2)
                                    fragments.add(mContent2)
                                } else if ("Guide" == type) {
                                    val mContent = DynamicFragment()
                                    val bundle = Bundle()
                                    bundle.putParcelable("param1", entity)
                                    mContent.setArguments(bundle)
                                    fragments.add(mContent)
                                } else {
                                    val mContentOther = DynamicFragment()
                                    val bundleOther = Bundle()
                                    bundleOther.putParcelable("param1", entity)
                                    mContentOther.setArguments(bundleOther)
                                    fragments.add(mContentOther)
                                }
                            }
                        }
                        // A new adapter built on childFragmentManager replaces the earlier one on
                        // each successful response.
                        pagerAdapter = TabPagerAdapter(
                            childFragmentManager,
                            tabTitles,
                            fragments
                        )
                        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
                        requireView().findViewById<SlidingTabLayout>(R.id.sliding_tabLayout)
                            .setViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
                        requireView().findViewById<ViewPager>(R.id.viewpager)
                            .setCurrentItem(currentTab)
                        // The selected title gets the pre background and every other title gets
                        // the default one; getTitleView is indexed by tab position.
                        for (i in 0..tabList!!.size - 1) {
                            val textView = requireView().findViewById<SlidingTabLayout>(R.id.sliding_tabLayout).getTitleView(i)
                            if (i == currentTab) {
                                textView.setBackgroundResource(R.drawable.shape_tv_tab_bg_pre)
                            } else {
                                textView.setBackgroundResource(R.drawable.shape_tv_tab_bg_def)
                            }
                        }
                        requireView().findViewById<SlidingTabLayout>(R.id.sliding_tabLayout)
                            .getTitleView(currentTab)
                            .setBackgroundResource(R.drawable.shape_tv_tab_bg_pre)
                        // The listener is added on every successful response.
                        requireView().findViewById<ViewPager>(R.id.viewpager)
                            .addOnPageChangeListener(HomeTabPageListener(this))
                    }
                }
            }
        }
    }

    /**
     * 过程异常时
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        // On a failed tag 100 request, only tabList is cleared; the adapter and pages already on
        // screen stay as they are.
        when (tag) {
            100 -> {
                tabList?.clear()
            }
        }
    }

    /**
     * 操作取消时
     */
    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
    }

    override fun onComplete2(tag: Int) {
    }

    /**
     * The page count comes from titles while pages come from pageFragments, so both lists must
     * match index for index or getItem goes out of range.
     */
    class TabPagerAdapter(
        fm: FragmentManager,
        private val titles: List<String>,
        val pageFragments: List<Fragment>
    ) :
        FragmentStatePagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence? {
            return titles!![position]
        }

        override fun getItem(position: Int): Fragment {
            return pageFragments[position]
        }

        override fun getCount(): Int {
            return titles!!.size
        }
    }

    /**
     * Unregistering here pairs with the registration in initRequests, so no events reach a
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        //取消订阅，不参与事件的接收
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Events are delivered on the main thread while the fragment is registered, from initRequests
     * until onDestroy; only type 4 is matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEventVideo?) {
        event?.let {
            when(it.type){
                "4"-> {

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Lazily created shared instance of this fragment.
        val instance: HomeNewTabFragment by lazy { HomeNewTabFragment() }
    }
}
