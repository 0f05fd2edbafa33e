/*
 * Shows a paged, pull-to-refresh feed of latest-post entries in a RecyclerView and keeps it in
 * sync with the network and a few MMKV-stored values. A refresh restores page and size from the
 * stored "sp_latest" record, builds a request in requestPage and sends it under tag 100.
 * onSuccess2 parses the reply into LatestEntity and replaces or appends the adapter's data, then
 * advances pageInfo. Errors, cancels and empty replies go through resetLoadState. Because
 * httpServer is lateinit, initHttpServer must have run before any request is sent.
 */
package com.jalsara.mbdh.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.home.HomeNewTabHeightListener
import app.home.HomeNewTabItemClickListener
import app.home.HomeNewTabSaveTask
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.TrendsAdapter
import app.ui.fragment.BaseFragment
import app.util.Helpers
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.SPPageEntity
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.main.MainActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.otheruserinfo.openUserInfo
import com.jalsara.mbdh.otheruserinfo.openUserInfo2
import lib.insets.InsetsManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeNewTabFragment_old : BaseFragment() {

    companion object {
        /**
         * Lazy singleton: every access returns the same fragment object, created on first use.
         */
        val instance by lazy { HomeNewTabFragment_old() }
    }

    /**
     * Accessing this before initHttpServer has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>

    @JvmField var fakeStatusBarView: View? = null

    @JvmField val pageInfo = PageInfo()


    /**
     * Holds a copy of the most recent request's parameters; requestPage clears and refills it on
     * each send.
     */
    @JvmField val params: MutableMap<String, Any> = HashMap()
    private val oldParams: MutableMap<String, Any> = hashMapOf()
    private val videoMap: MutableMap<Any, Any> = hashMapOf()

    /**
     * Assigned in initView; nullable, so every use goes through ?. and is skipped if the view was
     * never built.
     */
    @JvmField var adapter: TrendsAdapter? = null

    override fun getLayoutId(): Int{
        return R.layout.home_2tab_fragment_dongtai_old
    }

    override fun initHttpServer() {
    httpServer = NetworkGuard(this)
}

    override fun initView() {
    // Only a MainActivity host with a non-null platform gets an insets listener; whatever callback
    // InsetsManager currently holds is released first, then a listener tied to this fragment is
    // registered.
    if(hostActivity is MainActivity){
        val mainActivity = hostActivity as MainActivity
        val judgePlatform = mainActivity.platform
        if (judgePlatform != null) {
            InsetsManager.callback?.release(mainActivity)
            InsetsManager.register(mainActivity, HomeNewTabHeightListener(this))
        }
    }


    requireView().findViewById<RecyclerView>(ViewIds.recycler_view).apply{
        layoutManager = LinearLayoutManager(hostActivity)
        adapter = TrendsAdapter().apply {
            // Inside RecyclerView.apply a bare adapter means RecyclerView.adapter, so the
            // qualified form is needed to also store the instance in the fragment's field.
            this@HomeNewTabFragment_old.adapter = this
            setOnItemClickListener(HomeNewTabItemClickListener(this@HomeNewTabFragment_old))
        }
    }
}

    override fun initData() {
        // EventBus rejects registering the same subscriber twice, so the check keeps repeated
        // initData calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    // Shows the spinner for the first load; onSuccess2 or resetLoadState turns it off.
    requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing = true
    refreshData()
}


    override fun initListener() {


        this.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                this@HomeNewTabFragment_old.refreshData()
            }
        })

        adapter?.loadMoreModule?.apply{
            setOnLoadMoreListener(HomeNewTabSaveTask(this@HomeNewTabFragment_old))
            isEnableLoadMore = true
        }
        // Lets load-more fire even when the first page does not fill the screen.
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
        adapter?.addChildClickViewIds(R.id.circle_image_view, R.id.tv_nickname)
        // Avatar or nickname taps: when logged in and the entry is the user's own, yueJuFlag
        // chooses openUserInfo2, otherwise tab 3 is selected in place or launched. For anyone
        // else, or when logged out, yueJuFlag picks openUserInfo2 or openUserInfo.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.circle_image_view, R.id.tv_nickname -> {

                    // A missing token decodes to the empty default, which TextUtils.isEmpty treats
                    // as logged out.
                    val token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                    val entity  = this@HomeNewTabFragment_old.adapter?.getItem(position)
                    if (entity != null) {
                        if (!TextUtils.isEmpty(token)) {
                            if (entity.sidIsMeFlag) {
                                if (entity.yueJuFlag) {
                                    Helpers.openUserInfo2(entity, hostActivity)
                                } else if (hostActivity is MainActivity) {
                                    (hostActivity as MainActivity).selectTab(3, "orderTabId")
                                } else {
                                    MainActivity.launchTab(hostActivity, 3)
                                }
                            } else {
                                if (entity.yueJuFlag) {
                                    Helpers.openUserInfo2(entity, hostActivity)
                                } else {
                                    Helpers.openUserInfo(entity, hostActivity)
                                }
                            }
                        } else {
                            if (entity.yueJuFlag) {
                                Helpers.openUserInfo2(entity, hostActivity)
                            } else {
                                Helpers.openUserInfo(entity, hostActivity)
                            }
                        }
                    }
                }
            }
        }




    }

    private fun refreshData() {
        // Load-more is disabled during a refresh so reaching the list bottom cannot start a second
        // request; onSuccess2 or resetLoadState re-enables it.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        val activity = hostActivity
        val sp = MMKV.defaultMMKV()

        // Stored page and size are applied after reset, so they override what reset set. With no
        // stored record, one is written holding the current page and size and -1 in its first and
        // last fields.
        val sp_f = sp.decodeParcelable("sp_latest", SPPageEntity::class.java)
        if (null != sp_f) {
            pageInfo.page = sp_f.page
            pageInfo.size = sp_f.size
        } else {
            val entity = SPPageEntity(-1, pageInfo.page, pageInfo.size, -1)
            if (sp.encode("sp_latest", entity)) {
                entity.toString()
            }
        }


        //request
        requestPage()

    }
    fun requestPage() {
        val hashMap: MutableMap<String, Any> = HashMap()
        hashMap["page"] = pageInfo.page
        hashMap["size"] = pageInfo.size
        val sp = MMKV.defaultMMKV()
        val mmkvAccessToken = sp.decodeString("sp_access_token", "")
        val sp_info = sp.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        // The sid entry is added under "mySid" only when both the stored InfoEntity and a
        // non-empty token exist.
        if (sp_info != null && !TextUtils.isEmpty(mmkvAccessToken)) {
            Helpers.putSidEntry(sp_info, hashMap, "mySid")

        }
        params.clear()
        params.putAll(hashMap)
        // Tag 100 is the one onSuccess2 matches to handle this reply.
        httpServer.sendWhenOnline04(100, hashMap)
    }

    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)

        myResponse.toString()
        when (tag) {
            100 -> {
                val gson = Gson()
                // data is typed Any, so it is serialised back to JSON and re-read as LatestEntity
                // through the TypeToken.
                val s = gson.toJson(myResponse.data)
                val type = object : TypeToken<LatestEntity>() {}.type
                val paging = gson.fromJson<LatestEntity?>(s, type)
                if (null != paging) {
                    val list = paging.list
                    val total = paging.total
                    pageInfo.total = total



                    ContentHelper.decorateLatestList(hostActivity, list, true)

                    view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
                    adapter?.loadMoreModule?.isEnableLoadMore = true

                    // Counted before blacklist filtering, so the end-of-list check uses the
                    // server's count: with size 20, a 20-item page that loses 3 to filtering still
                    // calls loadMoreComplete.
                    val received = list?.size ?: 0
                    AppUtils.filterBlackListLatest(list)
                    val activity = hostActivity
                    val adapter = adapter
                    // A refresh replaces the whole list; a load-more appends, and a null list
                    // appends nothing.
                    if (pageInfo.isRefresh) {
                        //刷新 。全部清除 重写添加
                        adapter?.setList(list)
                    } else {
                        //加载更多 添加
                        if (null != list) {
                            adapter?.addData(list)
                        }
                    }
                    val sp = MMKV.defaultMMKV()
                    // The stored total is rewritten only when it differs from the total just
                    // received.
                    val sp_f = sp.decodeParcelable("sp_latest", SPPageEntity::class.java)
                    if (null != sp_f) {
                        if (sp_f.total != pageInfo.total) {
                            sp_f.total = pageInfo.total
                            if (sp.encode("sp_latest", sp_f)) {
                                sp_f.toString()
                            }
                        }
                    }


                    // A short page means the server has no more, so load-more is ended rather than
                    // completed.
                    if (received < pageInfo.size) {
                        adapter?.loadMoreModule?.loadMoreEnd()
                    } else {
                        adapter?.loadMoreModule?.loadMoreComplete()
                    }
                    // Advanced only after the data is applied, so the next load-more asks for the
                    // following page.
                    pageInfo.nextPage()
                } else {
                    // A reply whose data parses to null is handled the same as a failed request.
                    resetLoadState()
                }
            }
        }
    }

    override fun onComplete2(tag: Int) {}

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        resetLoadState()
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        resetLoadState()
    }

    /**
     * Stops the spinner and leaves load-more enabled and marked complete, so scrolling to the
     * bottom can retry.
     */
    private fun resetLoadState() {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
        val adapter = adapter

        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt("param1")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a public field so other code can reach the fake status bar view.
        fakeStatusBarView = view.findViewById(R.id.fake_status_bar)
    }

    /**
     * Runs on the main thread because it edits adapter data. Only type "4" events apply; an
     * out-of-range position is ignored, and the item is replaced only when its videoId still
     * matches, so a list that changed since the event is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEventVideo?) {
        if (event != null) {
            val type = event.type
            if ("4" == type) {
                val message = event.message
                if (message != null) {
                    val pagePosition = message.pagePosition
                    val trendsAdapter = adapter
                    if (null == trendsAdapter) return
                    val list = trendsAdapter.data ?: return
                    if (list.size <= pagePosition) return
                    val entity = trendsAdapter.getItem(pagePosition)
                    if (entity != null) {
                        if (entity.videoId == message.videoId) {
                            list[pagePosition] = message
                            trendsAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Paired with the registration in initData; unregistering here keeps events arriving until
        // the fragment itself is destroyed, not just its view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
