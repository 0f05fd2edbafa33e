/*
 * Shows one page-by-page list of users, either the signed-in user's friends or the fans of another
 * user, and lets each row's button follow or unfollow that user. Every request goes through one
 * NetworkGuard, and every reply comes back to onSuccess2, onError2 or onCancel2 tagged with the
 * integer type it was sent with. The friends list is a chain: type 105 user info, then type 100
 * list. A button tap is another chain: type 101 follow change, then type 106 user info, then a
 * redraw of the tapped row. pageInfo and clickedPosition are shared by these steps, so replies are
 * matched to the page and row that started them.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ids.ViewIds
import app.ui.adapter.FriendAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.share.wechat.PageInfo
import app.share.wechat.AppUtils
import app.ui.fragment.BaseFragment
import app.me.listeners2.FriendsTabRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.bean.MyListEntity_New_Message
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import skin.support.widget.SkinCompatTextView

class FriendsTabFragment : BaseFragment {
    /**
     * initView replaces this instance, so listeners must be attached in initListeners only after
     * initView has run, or they end up on an adapter that is not shown.
     */
    private var adapter: FriendAdapter = FriendAdapter()

    /**
     * Set in initObservers; loadData and toggleFollow read it, so initObservers must run before
     * the first request.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Only the one-argument constructor sets this, so a fragment made with the no-argument
     * constructor can never load the fans list.
     */
    private var hostContext: Context? = null

    /**
     * Read from the "intent_int_1" argument; 1 selects the friends list and any other value
     * selects the fans list.
     */
    private var listType: Int = INITIAL_TAG

    private val pageInfo = PageInfo()
    /**
     * Row index of the last button tap, kept so the type 106 reply can redraw that row.
     */
    private var clickedPosition: Int = 0

    override fun getLayoutId() = R.layout.app_attention_2tab_fragment

    constructor() : super()

    constructor(context: Context?) : super() {
        this.hostContext = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initObservers() {
        this.httpServer = NetworkGuard(this)
    }

    override fun initView() {
        if (arguments != null) {
            // A missing key leaves the value at 0, which means the fans list.
            listType = arguments!!.getInt("intent_int_1", 0)
        }

        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = LinearLayoutManager(activity)
        adapter = FriendAdapter()

        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
    }

    /**
     * Turning off load-more and resetting the page before loading makes the reply count as the
     * first page, so it replaces the list instead of adding to it.
     */
    override fun initRequests() {
        adapter.loadMoreModule.isEnableLoadMore = false
        pageInfo.reset()

        loadData()
    }

    override fun initListeners() {
        // Pull-to-refresh runs the same reset-then-load steps as initRequests.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                adapter.loadMoreModule.isEnableLoadMore = false
                pageInfo.reset()

                loadData()
            }
        })

        adapter.loadMoreModule.setOnLoadMoreListener(FriendsTabRefreshListener(this))
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true

        adapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Item clicks open the profile by targetUserId, while toggleFollow sends creatorId
                // as the sourceId.
                val itemContent = this@FriendsTabFragment.adapter.getItem(i) as Content
                ContentHelper.openUserOrProfile(
                    hostActivity,
                    itemContent.targetUserId,
                    itemContent.isInn
                )
            }
        })

        adapter.addChildClickViewIds(R.id.tv_gz_btn)

        adapter.setOnItemChildClickListener(object : com.chad.library.adapter.base.listener.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Both branches do the same thing; only these two TextView subclasses are handled,
                // and a tap on any other view type is ignored.
                if (view.id == R.id.tv_gz_btn) {
                    if (view is SkinCompatTextView) {
                        clickedPosition = position
                        toggleFollow(this@FriendsTabFragment, view, position, true)

                    } else if (view is AppCompatTextView) {
                        clickedPosition = position
                        toggleFollow(this@FriendsTabFragment, view, position, true)
                    }
                }
            }
        })
    }

    override fun releaseViews() {}

    companion object {
        const val INITIAL_TAG: Int = 0

        /**
         * Picks a request from the button's current label and sends it as type 101, or opens login
         * when no access token is stored. It reads the row from adapter.data at position, so
         * position must be a valid index into that list.
         */
        private fun toggleFollow(fragment: FriendsTabFragment, view: TextView, position: Int, fromClick: Boolean) {
            val text: String = view.text.toString()
            // Only the second label switches this to "Friend"; all other labels send "FollowUser".
            var isFollow: String = "FollowUser"

            // The button text decides the request and its business code
            val isFollowUser: Int = when {
                text == "关注"    -> { 0 }
                text == "互关"    -> {
                    isFollow = "Friend"
                    1
                }
                text == "回关"    -> { 0 }
                else -> 1
            }

            val myAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
            if (!TextUtils.isEmpty(myAccessToken)) {
                val dataList = fragment.adapter.data
                if (dataList != null) {
                    val itemContent = dataList[position]
                    if (itemContent != null) {
                        val targetId = itemContent.creatorId
                        val server = fragment.httpServer
                        val fields =
                            hashMapOf<String, Any>(
                                "access_token" to myAccessToken, "businessCode" to isFollow
                            )
                        fields["sourceId"] = targetId

                        if (isFollowUser != 0) {
                            server.sendWhenOnline41(101, fields)
                        } else {
                            server.sendWhenOnline49(101, fields)
                        }
                    }
                }
            } else {
                // With an empty token nothing is sent, and the user is sent to login instead.
                LoginActivity.LoginActivityLauncher.start(fragment.hostActivity)
            }
        }
    }

    /**
     * listType 1 lists the signed-in user's friends. It first fetches user info (105), and the
     * list request (100) is sent only after that succeeds. Any other listType lists the fans of
     * the user held by MeAttentionActivity. When that activity or its user sid is missing, nothing
     * is sent and the refresh is finished as failed.
     */
    fun loadData() {
        // The access-token check only covers the friends path, and the fans path is sent without a
        // token.
        if (listType == 1) {
            val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
            if (!TextUtils.isEmpty(accessToken)) {
                if (httpServer != null) {
                    this@FriendsTabFragment.httpServer.fetchUserInfo(
                        105,
                        hashMapOf<String, Any>("access_token" to accessToken)
                    )
                } else {
                    finishRefresh()
                }
            } else {
                finishRefresh()
            }
        } else {
            val activity = hostContext

            if (activity is MeAttentionActivity) {
                val user = activity.info
                val userId: Int? = user?.sid
                if (userId != null) {
                    val params: HashMap<String, Any> = HashMap()
                    params["businessCode"] = "Fans"
                    params["sid"] = userId.toString()
                    // The page comes from pageInfo, which onSuccess2 moves on after each list page
                    // it handles.
                    params["page"] = pageInfo.page
                    params["size"] = pageInfo.size

                    this@FriendsTabFragment.httpServer.sendWhenOnline31(100, params)
                } else {
                    finishRefresh()
                }
            } else {
                finishRefresh()
            }
        }
    }

    override fun onSuccess2(type: Int, msg: MyResponse<Any>) {
        super.onSuccess2(type, msg)
        val msgStr: String = msg.toString()
        when (type) {
            100 -> {
                // Type 100 is the list reply for both list kinds, so both paths share this paging
                // and display code.
                view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
                adapter.loadMoreModule.isEnableLoadMore = true

                val acty = hostActivity

                val myMsg = msg.data
                if (myMsg != null) {
                    val gson = Gson()
                    val msgName: String = gson.toJson(myMsg)
                    val myMessage: MyListEntity_New_Message =
                        ContentHelper.parseMyListMessage(gson, msgName)

                    val totalElements = myMessage.totalElements
                    if (activity is MeAttentionActivity) {
                        // The tab index comes from "intent_int", which is a different key from the
                        // "intent_int_1" used for listType.
                        val tabIndex = arguments?.getInt("intent_int", 0)
                        if (tabIndex != null) {
                            (activity as MeAttentionActivity).updateTabTitle(
                                tabIndex,
                                totalElements
                            )
                        }
                    }

                    val data = myMessage.content
                    if (data != null) {
                        ContentHelper.decorateContentList(data, 2)
                        // Sets the follow state of each row before the rows reach the adapter.
                        ContentHelper.markFollowFlags(acty, data, 0)

                        // The empty view is only set when a page comes back with no items; the
                        // adapter shows it when it has no data.
                        if (data.size <= 0) {
                            val emptyView: View? =
                                layoutInflater.inflate(
                                    R.layout.empty_view_newui,
                                    view?.findViewById<RecyclerView>(ViewIds.recycler_view),
                                    false
                                )
                            if (emptyView != null) {
                                adapter.setEmptyView(emptyView)
                            }
                        }
                        // Example: after a refresh, the first page replaces the list and nextPage
                        // moves on; the next load-more reply is then appended with addData.
                        if (pageInfo.isFirstPage) {
                            adapter.setList(data)
                        } else {
                            adapter.addData(data)
                        }

                        // A short page ends paging. For example, if pageInfo.size is 20 and 7
                        // items come back, loadMoreEnd stops further loads; a full 20 items keeps
                        // paging open.
                        if (data.size < pageInfo.size) {
                            adapter.loadMoreModule.loadMoreEnd(false)
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                        }

                        // The page only moves on when content is present, so a null content leaves
                        // the same page to be asked for again.
                        pageInfo.nextPage()
                    }

                }
            }

            // A follow change (101) or a 102 reply both refetch user info as type 106, so the row
            // labels can be worked out again.
            101 -> requestInfo()

            102 -> requestInfo()

            105 -> dispatchResponse(type, msg)

            106 -> dispatchResponse(type, msg)
        }
    }

    /**
     * Passes types 105 and 106 on to handleResponse only when the reply has a non-null payload;
     * any other type is dropped here.
     */
    private fun dispatchResponse(type: Int, data: MyResponse<Any>) {
        val payload: Any? = data.data
        if (payload != null) {
            val gson = Gson()
            val getData: String? = gson.toJson(payload)
            if (getData != null) {
                when (type) {
                    105 -> {
                        handleResponse(type, data)
                    }

                    106 -> {
                        handleResponse(type, data)
                    }
                }
            }
        }
    }

    private fun handleResponse(type: Int, data: MyResponse<Any>) {
        val payload: Any? = data.data
        if (payload != null) {
            val gson = Gson()
            val getData = gson.toJson(payload)
            if (getData != null) {
                // Both follow-up steps run only when AppUtils.saveDictFromJson accepts the
                // user-info JSON, so a rejected reply stops the friends list from loading and
                // leaves the row labels as they are.
                if (AppUtils.saveDictFromJson(getData)) {
                    when (type) {
                        105 -> {
                            val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                            if (!TextUtils.isEmpty(accessToken)) {
                                val params: HashMap<String, Any> =
                                    hashMapOf(
                                        "access_token" to accessToken, "businessCode" to "Friend"
                                    )
                                params["page"] = pageInfo.page
                                params["size"] = pageInfo.size

                                // The friends list is sent as type 100, so its reply reuses the
                                // same paging code as the fans list.
                                this@FriendsTabFragment.httpServer.sendWhenOnline10(100, params)
                            }
                        }

                        106 -> {
                            ContentHelper.markFollowFlags(hostActivity, adapter.data, 0)

                            // Redraws only the last-tapped row, passing friendType as the change
                            // payload.
                            adapter.notifyItemChanged(clickedPosition, adapter.friendType)
                        }
                    }
                }
            }
        }
    }

    override fun onComplete2(type: Int) {}

    /**
     * Errors and cancels reset the refresh and load-more state for every request type, including
     * follow requests.
     */
    override fun onError2(type: Int, tr: Throwable) {
        super.onError2(type, tr)
        finishRefresh()
    }

    override fun onCancel2(type: Int) {
        super.onCancel2(type)
        finishRefresh()
    }

    private fun finishRefresh() {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
        adapter.loadMoreModule?.isEnableLoadMore = true
        // Marks load-more as failed, so the adapter can offer a retry of the same page.
        adapter.loadMoreModule?.loadMoreFail()
    }

    /**
     * Does nothing when no token is stored, so the tapped row then keeps its old label.
     */
    private fun requestInfo() {
        val acty = hostActivity

        val kv = MMKV.defaultMMKV()
        val sp_access_token = kv.decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(sp_access_token)) {
            httpServer.fetchUserInfo(
                106, hashMapOf<String, Any>("access_token" to sp_access_token)
            )
        }
    }
}
