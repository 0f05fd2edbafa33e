/*
 * Lists followed users in a RecyclerView with pull-to-refresh and paged load-more. Requests go
 * through NetworkGuard, and each request's tag comes back to onSuccess2: 100 is a list page, 101
 * and 102 are follow results, and 105 and 106 are dictionary syncs. On tab 1, loadData first syncs
 * with tag 105, and a saved sync then requests the tag-100 page; other tabs request the page
 * directly with the sid from MeAttentionActivity. Tapping the follow button sends 101 or 102;
 * success posts an EventBus message and a 106 sync, which re-marks flags and redraws the tapped
 * row. httpServer is lateinit, so initObservers has to run before any request is sent.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ids.ViewIds
import app.ui.adapter.AttentionAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.ui.fragment.BaseFragment
import app.me.listeners2.AttentionTab0Listener
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.MyListEntity_New_Message
import com.jalsara.mbdh.bean.TitleEntity
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import skin.support.widget.SkinCompatTextView

class AttentionTab0Fragment : BaseFragment {
    /**
     * Read from the "intent_int_1" argument and also copied into adapter.mode. A value of 1
     * selects the sync-then-list path in loadData, and any other value uses the sid path.
     */
    private var tabType = DEFAULT_TAB_INDEX
    /**
     * Row index of the latest follow-button tap. onFollowChanged and the tag-106 handler read it
     * only after the response arrives, so it holds just the most recent tap.
     */
    private var clickedPosition = 0

    /**
     * Assigned in initObservers; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * initView replaces this instance. Listeners and loadMoreModule settings made in initListeners
     * apply to whichever instance is current at that moment.
     */
    private var adapter: AttentionAdapter = AttentionAdapter()
    /**
     * Tracks page, size and isRefresh. It is reset before a fresh load and advanced by nextPage
     * after each handled list page.
     */
    private val paging: PageInfo = PageInfo()
    /**
     * Only set by the one-argument constructor. loadData reads it for non-1 tabs and falls back
     * to the host activity when it is null.
     */
    private var context: Context? = null

    // 无参构造函数
    constructor() : super()

    // 有参构造函数
    constructor(context: Context?) : super() {
        this.context = context
    }

    override fun initView() {
        // Without arguments, tabType stays DEFAULT_TAB_INDEX (0).
        if (arguments != null) {
            // 这里可以获取传递过来的数据
            tabType = requireArguments().getInt("intent_int_1", DEFAULT_TAB_INDEX)
        }

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // mode is set before the adapter is attached, so the first bind already sees the tab type.
        adapter = AttentionAdapter()
        adapter.mode = tabType
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view)!!.adapter = adapter

    }

    override fun initObservers() {
        // The fragment is handed to NetworkGuard, and the tag given to each sendWhenOnline call
        // comes back in onSuccess2, onError2 or onCancel2.
        httpServer = NetworkGuard<ResponseListener>(this)
    }

    override fun initRequests() {


        // Load-more is switched off while page one loads; the tag-100 result or finishRefresh
        // switches it back on.
        adapter.loadMoreModule.isEnableLoadMore = false
        paging.reset()
        loadData()

    }


    override fun initListeners() {
        // 初始化下拉刷新
        val swipeRefreshLayout =
            view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        // A pull-to-refresh does the same as initRequests: it resets paging to the first page and
        // reloads.
        swipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // 刷新数据的逻辑
                adapter.loadMoreModule.isEnableLoadMore = false
                paging.reset()
                loadData()
            }
        })

        // 设置上拉加载更多监听器
        adapter.loadMoreModule.setOnLoadMoreListener(AttentionTab0Listener(this))
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true

        val onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // 点击item事件的处理逻辑
                val item = this@AttentionTab0Fragment.adapter.getItem(position) as Content
                ContentHelper.openUserOrProfile(
                    getHostActivity(),
                    item.sourceId,
                    item.isInn,
                )
            }
        }
        adapter.setOnItemClickListener(onItemClickListener)

        // 关注/取消关注
        adapter.addChildClickViewIds(R.id.tv_gz_btn)
        val onItemChildClickListener = object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val viewId = view.id
                if (viewId == R.id.tv_gz_btn) {

                    // Both branches run the same label mapping, one for each text view type the
                    // button may be.
                    if (view is SkinCompatTextView) {
                        if (view.text != null && !TextUtils.isEmpty(view.text.toString())) {
                            var isFollow = true
                            // Label mapping: "关注" or "回关" gives isFollow false with FollowUser,
                            // which sends tag 102. "互关" gives isFollow true with Friend, which
                            // sends tag 101. "已关注" and any other non-empty label give true with
                            // FollowUser, which sends 101.
                            val businessCode =
                                if ("关注" == view.text.toString() || "回关" == view.text.toString()) {
                                    isFollow = false
                                    "FollowUser"
                                } else if ("互关" == view.text.toString()) {
                                    "Friend"
                                } else if ("已关注" == view.text.toString()) {
                                    "FollowUser"
                                } else {
                                    "FollowUser"
                                }


                            // The position is stored before the request so that the response
                            // handlers can find the row again.
                            clickedPosition = position
                            followOrUnfollow(this@AttentionTab0Fragment, position, isFollow, businessCode)
                        }

                    } else if (view is AppCompatTextView) {
                        if (view.text != null && !TextUtils.isEmpty(view.text.toString())) {
                            var isFollow = true
                            val businessCode =
                                if ("关注" == view.text.toString() || "回关" == view.text.toString()) {
                                    isFollow = false
                                    "FollowUser"
                                } else if ("互关" == view.text.toString()) {
                                    "Friend"
                                } else if ("已关注" == view.text.toString()) {
                                    "FollowUser"
                                } else {
                                    "FollowUser"
                                }
                            clickedPosition = position
                            followOrUnfollow(this@AttentionTab0Fragment, position, isFollow, businessCode)
                        }

                    }
                }
            }
        }
        adapter.setOnItemChildClickListener(onItemChildClickListener)

    }

    override fun onSubscribe2(tag: Int, d: io.reactivex.disposables.Disposable) {


    }

    override fun getLayoutId(): Int = R.layout.app_attention_2tab_fragment

    /**
     * Results are dispatched by the tag that was used when the request was sent.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any?>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        when (tag) {
            // For a list page, the spinner stops and load-more is re-enabled before parsing, so
            // both happen even when the page has no content.
            100 -> {
                val swipeRefreshLayout =
                    view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
                swipeRefreshLayout?.setRefreshing(false)
                adapter.loadMoreModule.isEnableLoadMore = true;

                // 处理后端返回的json数据
                handleListResponse(tag, myResponse)

            }

            // Tag 102 is the follow request and 101 the cancel request; onFollowChanged receives
            // true for follow.
            102 -> {
                onFollowChanged(true)
            }

            101 -> {
                onFollowChanged(false)

            }

            // Tags 105 and 106 pass through handleListResponse, which forwards them to
            // handleSyncResponse.
            105 ->
                // 处理后端返回的json数据
                handleListResponse(tag, myResponse)

            106 -> handleListResponse(tag, myResponse)

        }
    }

    /**
     * Any failed tag, including follow and sync requests, stops the spinner and marks load-more as
     * failed.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        finishRefresh()
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        finishRefresh()
    }


    /**
     * Shared by error, cancel and no-token paths to take the list out of its loading state.
     */
    private fun finishRefresh() {
        val swipeRefreshLayout =
            view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        swipeRefreshLayout?.setRefreshing(false)
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.loadMoreFail()
    }

    /**
     *  关注他/取消关注他
     */
    private fun followOrUnfollow(
        self: AttentionTab0Fragment,
        adapterPosition: Int,
        isAdd: Boolean,
        businessType: String
    ) {
        // isAdd true (the row is followed) is sent with tag 101 through sendWhenOnline41 (cancel).
        // isAdd false is sent with tag 102 through sendWhenOnline49 (follow).
        var typeTag = 101
        if (!isAdd) {
            typeTag = 102
        }

        // With an empty token no request is sent and the login screen opens instead.
        val spAccessToken =
            MMKV.defaultMMKV().decodeString("sp_access_token", "") ?: ""
        if (!TextUtils.isEmpty(spAccessToken)) {
            val item = adapter?.data?.get(adapterPosition)
            item?.let { it ->
                val sourceId = it.sourceId

                // The request carries the token, the business code and the tapped row's sourceId.
                val myMap = hashMapOf<String, Any>(
                    "access_token" to spAccessToken,
                    "businessCode" to businessType,
                )
                myMap["sourceId"] = sourceId
                if (isAdd) {
                    self.httpServer.sendWhenOnline41(typeTag, myMap)
                } else {
                    self.httpServer.sendWhenOnline49(typeTag, myMap)
                }

            }

        } else {
            LoginActivity.start4(self.getHostActivity())
        }
    }

    /**
     *  处理后端返回的json数据（集合）
     */
    private fun handleListResponse(tag: Int, myResponse: MyResponse<Any?>) {
        // MyResponse data is untyped, so it is serialized back to JSON with Gson and then parsed
        // into a typed entity.
        myResponse.data?.let {
            val gson = Gson()
            val jsonStr = gson.toJson(it as Any?)
            jsonStr?.let {

                when (tag) {
                    100 -> {
                        val latestEntityType = object : TypeToken<MyListEntity_New_Message>() {
                        }.type

                        val kbsEntity =
                            gson.fromJson<MyListEntity_New_Message>(jsonStr, latestEntityType)

                        // totalElements updates the host's tab title at the index in the
                        // "intent_int" argument, or 0 if that key is missing. Nothing is updated
                        // when arguments is null or the host is not MeAttentionActivity.
                        val totalSize = kbsEntity.totalElements
                        // 更新 `tab` 的内容
                        if (activity is MeAttentionActivity) {
                            val featuredActivity = activity as MeAttentionActivity
                            val intIntent = arguments?.getInt("intent_int", 0)
                            intIntent?.let {
                                featuredActivity.updateTabTitle(it, totalSize)
                            }
                        }
                        // When content is null, nothing further happens: the list is not updated
                        // and paging does not advance.
                        kbsEntity.content?.let { putArrayData ->
                            val mActivity = getHostActivity()
                            val defaultMMKV: MMKV = MMKV.defaultMMKV()
                            // The logged-in user's info and the follow dictionary are read from
                            // MMKV once per page, before the loop.
                            val infoEntity = defaultMMKV.decodeParcelable(
                                "sp_info_entity",
                                InfoEntity::class.java
                            )
                            val dictEntity = defaultMMKV.decodeParcelable(
                                "sp_dict_entity",
                                DictEntity::class.java
                            )

                            // Each item's title holds a TitleEntity JSON string. Its nickname
                            // replaces the title, and its introduction is copied over.
                            putArrayData.forEach { latestEntityChild ->
                                val title = latestEntityChild.title
                                var gson = Gson()
                                val type = object : TypeToken<TitleEntity>() {}.type
                                // A null title makes Gson return null, so the item is left
                                // unchanged.
                                val titleEntity: TitleEntity? = gson.fromJson(title, type)

                                // 只设留昵称、介绍这两个字段
                                titleEntity?.let {
                                    latestEntityChild.title = it.nickname
                                    latestEntityChild.introduction = it.introduction
                                }

                                val sourceId = latestEntityChild.sourceId

                                // 标记是否登录者本人
                                if (null != infoEntity) {
                                    val bean = infoEntity
                                    // isMeFlag is only ever set to true here, never cleared.
                                    if (bean.sid == sourceId) {
                                        latestEntityChild.isMeFlag = true
                                    }
                                }
                                if (dictEntity != null) {
                                    //  找出哪些是登录者关注的用户
                                    val followUserList = dictEntity.followUser
                                    // followFlag is rewritten only when the followUser list is
                                    // non-empty; otherwise it keeps its parsed value. Matching
                                    // compares the string form of sourceId, so sourceId 42 matches
                                    // "42".
                                    if (followUserList != null && followUserList.size > 0) {
                                        val sidString = sourceId.toString()
                                        if (followUserList.contains(sidString)) {
                                            latestEntityChild.followFlag = true
                                        }else{
                                            latestEntityChild.followFlag = false
                                        }
                                    }

                                    // 是否登录者的好友
                                    val friendList = dictEntity.friend
                                    // friendFlag follows the same rule, using the friend list.
                                    if (friendList != null && friendList.size > 0) {
                                        val sidString = sourceId.toString()
                                        if (friendList.contains(sidString)) {
                                            latestEntityChild.friendFlag = true
                                        }else{
                                            latestEntityChild.friendFlag = false
                                        }
                                    }
                                }

                            }
                            // Runs after the loop over the same list with mode 1, so it sees the
                            // flags set above.
                            ContentHelper.markFollowFlags(
                                mActivity,
                                putArrayData,
                                1
                            )

                            // The empty view is installed for any empty page, including later
                            // pages.
                            if (putArrayData.size <= 0) {
                                val emptyView = layoutInflater.inflate(
                                    R.layout.empty_view_newui,
                                    view?.findViewById<RecyclerView>(ViewIds.recycler_view),
                                    false
                                )
                                emptyView?.let { it1 -> adapter!!.setEmptyView(it1) }
                            }

                            // A refresh replaces the list, and a later page is appended.
                            if (paging.isRefresh) adapter?.setList(putArrayData)
                            else adapter?.addData(putArrayData)

                            // A page shorter than paging.size ends load-more. With size 10, 7
                            // items call loadMoreEnd, while 10 items call loadMoreComplete and
                            // allow another load.
                            if (putArrayData.size < paging.size) adapter.loadMoreModule.loadMoreEnd(
                                false
                            )
                            else adapter.loadMoreModule.loadMoreComplete()

                            // Advances after every handled page, so the next loadData asks for the
                            // following page.
                            paging.nextPage()
                        }

                    }

                    105, 106 -> handleSyncResponse(tag, myResponse)

                    else -> {}
                }

            }
        }
    }


    /**
     *  保存同步数据后，按请求标记继续处理
     */
    private fun handleSyncResponse(tag: Int, myResponse: MyResponse<Any?>) {
        // The dictionary JSON is saved through AppUtils.saveDictFromJson, and the tag-specific
        // steps run only when that save returns true.
        myResponse.data?.let { it ->
            val gson = Gson()
            val jsonStr = gson.toJson(it as Any?)
            jsonStr?.let {
                var saveDictFromJson = AppUtils.saveDictFromJson(jsonStr)
                if (saveDictFromJson) {

                    when (tag) {
                        // A tag-105 sync is the first step of tab 1. Once the dictionary is saved,
                        // the current page is requested as tag 100 with the token, FollowUser,
                        // page and size. Without a token nothing is sent.
                        105 -> {
                            val spAccessToken =
                                MMKV.defaultMMKV().decodeString(
                                    "sp_access_token",
                                    ""
                                ) ?: ""
                            if (!TextUtils.isEmpty(spAccessToken)) {
                                val myMap = hashMapOf<String, Any>(
                                    "access_token" to spAccessToken,
                                    "businessCode" to "FollowUser",
                                )
                                myMap["page"] = paging.page
                                myMap["size"] = paging.size
                                httpServer.sendWhenOnline10(100, myMap)
                            }
                        }


                        // A tag-106 sync follows a follow change. Flags are re-marked on all
                        // loaded rows, but only clickedPosition is redrawn, using the follow
                        // payload for a partial bind.
                        106 -> {
                            ContentHelper.markFollowFlags(
                                getHostActivity(),
                                adapter.data,
                                1
                            )
                            // 这里使用了带 payload 的 notifyItemChanged 方法
                            adapter.notifyItemChanged(clickedPosition, adapter.followPayload)
                        }


                    }

                }

            }
        }
    }

    /**
     * Entry point for both the first page and later pages; which request is built depends on
     * tabType and the current paging state.
     */
    fun loadData() {

        if (tabType == 1) {
            val spAccessToken =
                MMKV.defaultMMKV().decodeString("sp_access_token", "") ?: ""
            if (!TextUtils.isEmpty(spAccessToken)) {
                if (httpServer != null) {
                    val myMap = hashMapOf<String, Any>(
                        "access_token" to spAccessToken
                    )
                    // Tab 1 starts with the sync request. The list page itself is requested from
                    // handleSyncResponse.
                    httpServer.sendWhenOnline55(105, myMap)
                } else {
                    finishRefresh()
                }
            } else {
                // Without a token, the loading state is cleared at once.
                finishRefresh()
            }
        } else {

            // The constructor context takes priority over the host activity.
            val activity = this.context ?: getActivity()
            // When neither the constructor context nor the host is MeAttentionActivity, or its
            // info has no sid, no request is sent and the spinner is not stopped here.
            if (activity is MeAttentionActivity) {
                val info = activity.info
                info?.sid?.let {
                    val sid = it

                    // Other tabs send FollowUser, the sid as a string, page and size as tag 100,
                    // with no access token.
                    val myMap: MutableMap<String, Any> = HashMap()
                    myMap.put("businessCode", "FollowUser")
                    myMap.put("sid", sid.toString())

                    myMap.put("page", paging.page)
                    myMap.put("size", paging.size)
                    httpServer.sendWhenOnline31(100, myMap)
                }

            }
        }

    }

    /**
     *  关注/取消关注 成功之后处理
     */
    private fun onFollowChanged(isAdd: Boolean) {
        // The Elvis operator binds before the comparison, so a missing adapter list counts as size
        // 0 and skips the event.
        if (adapter?.data?.size ?: 0 > clickedPosition) {
            val item = adapter?.getItem(clickedPosition)
            // Event "5" carries !isAdd and the tapped row's sourceId; the other arguments are
            // empty defaults. A successful follow (isAdd true) therefore sends false in that slot.
            val message = MessageEventVideo(
                "5",
                LatestEntityListObject(
                    "",
                    null,
                    "",
                    null,
                    "",
                    null,
                    null,
                    !isAdd,
                    false,
                    0,
                    "",
                    0,
                    null,
                    0,
                    null,
                    null,
                    null,
                    null,
                    0,
                    0,
                    null,
                    0,
                    false,
                    false,
                    item!!.sourceId,
                    0,
                    0,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0,
                    0,
                    0,
                    0,
                    false,
                    false,
                    false,
                    null,
                    0,
                    0,
                    false,
                    null,
                    false,
                    0L,
                    false
                )
            )
            // Posted to the default EventBus for any subscribers outside this fragment.
            EventBus.getDefault().post(message)
        }

        // 重刷数据
        val mActivity = getHostActivity()
        val defaultMMKV: MMKV = MMKV.defaultMMKV()
        val spAccessToken =
            defaultMMKV.decodeString("sp_access_token", "") ?: ""
        // After any follow change, a tag-106 sync is sent when a token exists; its result redraws
        // the tapped row.
        if (!TextUtils.isEmpty(spAccessToken)) {
            val myMapFollowAddSync = hashMapOf<String, Any>(
                "access_token" to spAccessToken
            )
            httpServer.sendWhenOnline55(
                106,
                myMapFollowAddSync
            )
        }
    }

    companion object {
        /**
         * Tab index used when the "intent_int_1" argument is missing.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
