/*
 * Shows a two-column staggered grid of videos for one tab of a "like" or "share" list, either for
 * the signed-in user or for the user shown by OtherUserInfoActivity. Setup runs in this order:
 * initView reads the arguments and wires the RecyclerView, initListeners hooks load-more, and
 * initRequests registers for EventBus and calls refresh. loadData builds the request map from
 * pageInfo and local MMKV data and sends it under tag 100 or 101. onSuccess2 routes the reply
 * through handleResponse to handleLatestData, which fills the adapter, updates tab counts and
 * advances pageInfo. EventBus messages can trigger a reload or patch single rows.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.me.listeners2.LikeListItemClickListener
import app.me.listeners2.LikeScrollListener
import app.me.listeners2.MyLikeRefreshListener
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.MyLikeAdapter
import app.ui.fragment.BaseFragment
import app.view.SpaceItemDecoration
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.main.MeFragment
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.Method
import java.util.HashMap

/**
 * Its base class calls it back for layout, view setup, listeners and requests, and reports network
 * results through the on*2 methods, each keyed by the request tag.
 */
class MeMyLike3TabFragment : BaseFragment {
    /**
     * Copy of the "intent_int" argument, read in initView. A value of 2 marks the likes tab and 3
     * the shares tab.
     */
    @JvmField
    var intentInt: Int = 0
    /**
     * Copy of "intent_int_1" (default 0). A value of 1 selects the signed-in user's list in
     * MainActivity, and 0 selects another user's list.
     */
    @JvmField
    var sourceType: Int = 0
    var presenter: NetworkGuard<ResponseListener>? = null
    /**
     * Lazily built map from view id to view, used by findCachedView. It is cleared when the view
     * is destroyed so that views from an old hierarchy are not returned.
     */
    var viewCache: HashMap<Int, View?>? = null
    @JvmField
    val adapter: MyLikeAdapter = MyLikeAdapter()
    @JvmField
    val pageInfo: PageInfo = PageInfo()
    /**
     * Each loadData call replaces its contents with the parameters of the latest request.
     */
    @JvmField
    var extraParams: MutableMap<String, Any?>? = HashMap()
    /**
     * May be null when built with the no-arg constructor. loadData and handleLatestData then fill
     * it from getContext().
     */
    var hostContext: Context? = null

    constructor() : super()

    constructor(context: Context?) : super() {
        this.hostContext = context
    }

    /**
     * Picks one of two requests. When sourceType is 1, it sends tag 100 with the stored access
     * token. When the host is OtherUserInfoActivity, it sends tag 101 with that user's sid. If
     * neither case applies, nothing is sent.
     */
    fun loadData() {
        if (hostContext == null && getContext() != null) {
            hostContext = getContext()
        }
        // Only this branch creates the presenter on demand. The other-user branch relies on
        // initObservers having done so.
        if (sourceType == 1) {
            if (presenter == null) {
                presenter = NetworkGuard(this)
            }
            if (presenter != null) {
                val kv = MMKV.defaultMMKV()
                val spAccessToken: String = kv.decodeString("sp_access_token", "")
                // Without a stored token no request is made, and load-more is marked failed so the
                // user can retry.
                if (!TextUtils.isEmpty(spAccessToken)) {
                    val map4access: MutableMap<String, Any?> = HashMap()
                    map4access["access_token"] = spAccessToken
                    val bundle = arguments
                    val businessCode: String?
                    val intIntValue = bundle?.getInt("intent_int", NO_INTENT) ?: NO_INTENT
                    // Example: "intent_int" 3 maps to "ShareVideo", 2 maps to "LikeVideo", and
                    // anything else leaves the code null.
                    businessCode = if (intIntValue == 3) {
                        "ShareVideo"
                    } else if (intIntValue == 2) {
                        //喜欢
                        "LikeVideo"
                    } else {
                        null
                    }
                    map4access["businessCode"] = businessCode.toString()
                    // Page and size are read from pageInfo at send time, so refresh must reset
                    // pageInfo before it calls this method.
                    map4access["page"] = pageInfo.page
                    map4access["size"] = pageInfo.size
                    // mySid is only added when a user profile is stored under "sp_info_entity".
                    val infoEntity: InfoEntity? = kv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                    if (infoEntity != null) {
                        map4access["mySid"] = infoEntity.sid
                    }
                    extraParams?.run {
                        clear()
                        putAll(map4access)
                    }
                    presenter!!.sendWhenOnline22(100, map4access as Map<String, Any>)
                } else {
                    resetLoadMore()
                }
            } else {
                resetLoadMore()
            }
        } else if (hostContext is OtherUserInfoActivity) {
            if (presenter != null) {
                val kv = MMKV.defaultMMKV()
                val map4user: MutableMap<String, Any?> = HashMap()
                val bundle = arguments
                val businessCode: String?
                val intIntValue = bundle?.getInt("intent_int", NO_INTENT) ?: NO_INTENT
                businessCode = if (intIntValue == 3) {
                    "ShareVideo"
                } else if (intIntValue == 2) {
                    //喜欢
                    "LikeVideo"
                } else {
                    null
                }
                map4user["businessCode"] = businessCode.toString()

                val other: OtherUserInfoActivity = hostContext as OtherUserInfoActivity

                map4user["sid"] = other.userId
                map4user["page"] = pageInfo.page
                map4user["size"] = pageInfo.size
                val infoEntity: InfoEntity? = kv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                if (infoEntity != null) {
                    map4user["mySid"] = infoEntity.sid
                }
                extraParams?.run {
                    this.clear()
                    putAll(map4user)
                }
                presenter!!.sendWhenOnline34(101, map4user as Map<String, Any>)
            } else {
                resetLoadMore()
            }
        }
    }

    /**
     * Load-more is turned off while the list restarts, and stays off until handleLatestData turns
     * it back on.
     */
    fun refresh() {
        adapter.loadMoreModule.isEnableLoadMore = false
        pageInfo.reset()
        loadData()
    }

    /**
     * Handles one reply from either tag. It reads total and list from the JSON, pushes total into
     * the host's tab label, then replaces or appends the rows. Finally it settles the load-more
     * state and moves pageInfo to the next page.
     */
    fun handleLatestData(gson: Gson, dataJsonString: String) {
        val latestResponse: LatestEntity = ContentHelper.parseLatest(gson, dataJsonString)
        val total = latestResponse.total
        pageInfo.total = total
        if (hostContext == null && getContext() != null) {
            hostContext = getContext()
        }
        if (sourceType == 1) {
            // For the signed-in user the count goes to the MeFragment at index 3 of MainActivity.
            // For another user it goes to OtherUserInfoActivity's tab title.
            if (hostContext is MainActivity) {
                val fragment = (hostContext as MainActivity?)!!.getFragment(3)
                if (fragment is MeFragment) {

                    val bundle = arguments
                    val intIntValue = bundle?.getInt("intent_int", NO_INTENT) ?: NO_INTENT
                    if (intIntValue == 3) {
                        //分享
                        adapter.showShareCount = true
                    }
                    // typeInt is null only when there are no arguments. In that case no tab count
                    // is updated.
                    val typeInt = bundle?.getInt("intent_int", NO_INTENT)
                    if (typeInt != null) {
                        fragment.updateTabCount(typeInt, total)
                    }
                }
            }
        } else if (sourceType == 0) {
            if (hostContext is OtherUserInfoActivity) {
                val otherUserInfoActivity = hostContext as OtherUserInfoActivity?
                val bundle = arguments
                val intIntValue = bundle?.getInt("intent_int", NO_INTENT) ?: NO_INTENT
                if (intIntValue == 3) {
                    adapter.showShareCount = true
                }
                val typeInt = bundle?.getInt("intent_int", NO_INTENT)
                if (typeInt != null) {
                    otherUserInfoActivity?.updateTabTitle(typeInt, total)
                }
            }
        }
        val list = latestResponse.list
        // The list is decorated and then blacklist-filtered before use. Because of this, the empty
        // check below runs on the filtered list.
        ContentHelper.decorateLatestList(hostActivity, list, false)

        adapter.loadMoreModule.isEnableLoadMore = true
        val size: Int? = if (list != null) list.size else null
        AppUtils.filterBlackListLatest(list)
        // An empty or null list installs an empty-state view inflated against the RecyclerView
        // without attaching it.
        if (null == list || list.size <= 0) {
            val view = LayoutInflater.from(hostActivity)
                .inflate(R.layout.empty_view_newui_notext, findCachedView(ViewIds.recycler_view) as RecyclerView?, false)
            if (view != null) {
                adapter.setEmptyView(view)
            }
        }
        // A reset pageInfo replaces the adapter contents, and a later page appends to them.
        if (pageInfo.refresh) {
            adapter.setList(list)
        } else {
            if (list != null) {
                adapter.addData(list)
            }
        }
        if (size != null) {
            if (list != null) {
                // Example: page 2, total 45, size 20 gives 45 / 20 = 2 in integer division, so 2
                // >= 2 ends load-more. At page 1 loading continues.
                if (pageInfo.page >= pageInfo.total / pageInfo.size) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        // The page advances after the end-of-list check, so the next loadData requests the
        // following page.
        pageInfo.nextPage()
        if (hostContext != null) {
            if (sourceType == 1) {
                if (hostContext is MainActivity) {
                    val fragment = (hostContext as MainActivity?)!!.getFragment(3)
                    if (fragment is MeFragment) {
                        // This is posted only for the signed-in user's list hosted in
                        // MainActivity's MeFragment, after each successful page.
                        EventBus.getDefault().post(MessageEvent("16", "00"))
                    }
                }
            }
        }
    }

    /**
     * Serializes the response data back to JSON so that it can be parsed as LatestEntity. A null
     * payload is ignored, which leaves the load-more state unchanged.
     */
    fun handleResponse(tag: Int, myResponse: MyResponse<Any>) {
        val data: Any? = myResponse.getData()
        if (data != null) {
            val gson: Gson = Gson()
            val dataJsonString: String? = gson.toJson(myResponse.getData())

            if (dataJsonString != null) {
                when (tag) {
                    100 -> {
                        handleLatestData(gson, dataJsonString)
                    }

                    101 -> {
                        handleLatestData(gson, dataJsonString)
                    }
                }
            }
        }
    }

    override fun onComplete2(tag: Int) {
    }

    /**
     * Failure and cancel both mark load-more as failed, so the footer offers a retry.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        resetLoadMore()
    }

    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {
                handleResponse(tag, myResponse)
            }

            101 -> {
                handleResponse(tag, myResponse)
            }

            else -> {
                // Unknown tags also mark load-more as failed.
                resetLoadMore()
            }
        }
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        resetLoadMore()
    }

    /**
     * Both this hook and onDestroyView empty the view cache.
     */
    override fun releaseViews() {
        viewCache?.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered guard matches the one in initRequests, so neither call runs twice for
        // the same instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent != null) {
            if ("0" == messageEvent.type) {
                refresh()
            } else if ("12" == messageEvent.type) {
                if (sourceType == 1) {
                    val bundle = arguments
                    val intIntValue = bundle?.getInt("intent_int", NO_INTENT) ?: NO_INTENT
                    if (intIntValue == 3) {
                        refresh()
                    }
                }

            }
        }
    }


    override fun getLayoutId2(): Int {
        return R.layout.me_3tab_fragment
    }

    override fun initObservers() {
        presenter = NetworkGuard(this)
    }

    /**
     * Arguments must be read first, because loadData and handleLatestData branch on sourceType and
     * intentInt.
     */
    override fun initView() {
        val bundle = arguments
        if (bundle != null) {
            intentInt = bundle.getInt("intent_int", NO_INTENT)
            sourceType = bundle.getInt("intent_int_1", 0)
        }


        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val recyclerViewId: Int = ViewIds.recycler_view
        // Passing a null animator removes item change animations from the grid.
        val animator: RecyclerView.ItemAnimator? = null
        (findCachedView(recyclerViewId) as RecyclerView).setItemAnimator(animator)

        // StaggeredGridLayoutManager.checkForGaps and RecyclerView.markItemDecorInsetsDirty, opened for the scroll listener
        val method: Method =
            StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        // getDeclaredMethod throws if either method is absent from the RecyclerView library in
        // use, which would abort view setup.
        method.setAccessible(true)
        val markItemDecorInsetsDirtyDeclaredMethod: Method =
            RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
        markItemDecorInsetsDirtyDeclaredMethod.setAccessible(true)

        val scrollListener: RecyclerView.OnScrollListener = LikeScrollListener(this, method, markItemDecorInsetsDirtyDeclaredMethod)
        (findCachedView(recyclerViewId) as RecyclerView).addOnScrollListener(
            scrollListener
        )
        (findCachedView(recyclerViewId) as RecyclerView).setLayoutManager(layoutManager)
        (findCachedView(recyclerViewId) as RecyclerView).addItemDecoration(
            SpaceItemDecoration(hostActivity, 8)
        )

        // The adapter is set last, after the layout manager, decorations and listeners are in
        // place.
        adapter.setOnItemClickListener(LikeListItemClickListener(this))
        (findCachedView(recyclerViewId) as RecyclerView).setAdapter(adapter)

    }

    /**
     * Registers before the first load, so events posted during the first request are received.
     */
    override fun initRequests() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        refresh()
    }

    /**
     * isEnableLoadMoreIfNotFullPage lets load-more fire even when the first page does not fill the
     * screen.
     */
    override fun initListeners() {
        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(MyLikeRefreshListener(this))
        loadMoreModule.isEnableLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    /**
     * Re-enables load-more and then marks it failed. Every error, cancel or skipped request goes
     * through here.
     */
    fun resetLoadMore() {
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.loadMoreFail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEventVideo: MessageEventVideo?) {
        if (messageEventVideo != null) {
            if ("4" == messageEventVideo.type) {
                val h5User = messageEventVideo.message
                if (h5User != null) {
                    val pagePosition = h5User.pagePosition
                    if (adapter.data != null) {
                        // The bounds check stops a stale position from indexing past a list that
                        // has shrunk.
                        if (adapter.data.size > pagePosition) {
                            val entity = adapter.getItem(pagePosition) as LatestEntityListObject?
                            if (entity != null) {
                                if (entity.videoId.equals(h5User.videoId)) {
                                    //如果是喜欢登記
                                    if (sourceType == 1) {
                                        if (intentInt == 2) {
                                            adapter.data.removeAt(pagePosition)
                                            adapter.notifyDataSetChanged()

                                            if (sourceType == 1) {
                                                if (hostContext is MainActivity) {
                                                    val fragment =
                                                        (hostContext as MainActivity?)!!.getFragment(3)
                                                    if (fragment is MeFragment) {
                                                        fragment.updateTabCount(
                                                            intentInt,
                                                            adapter.data.size
                                                        )
                                                    }
                                                }
                                            }
                                        } else {
                                            adapter.data.set(pagePosition, h5User)
                                            adapter.notifyDataSetChanged()
                                        }
                                    } else {
                                        adapter.data.set(pagePosition, h5User)
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                }
            } else if ("7" == messageEventVideo.type) {
                refresh()
            }
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)


    }

    /**
     * A view is looked up once and then served from the cache. When getView() is null it returns
     * null without caching. A missing id is cached as null, so it is looked up again on each call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        /**
         * Default for a missing "intent_int". It selects no business code and no share count.
         */
        const val NO_INTENT = 0
    }
}
