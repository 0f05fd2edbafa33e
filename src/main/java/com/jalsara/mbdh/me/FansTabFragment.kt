/*
 * Shows a paged list of user entries in a RecyclerView and lets the user follow or unfollow each
 * entry's creator. Every request goes through `httpServer` with an integer tag, and the answer
 * comes back through `onSuccess2`, `onError2` or `onCancel2`, which branch on that tag. A list
 * page is tag 100. When `tabType` is 1, tag 105 runs first and then triggers tag 100. A follow
 * click sends tag 101, whose success sends tag 106 to refresh follow flags for the clicked row.
 * The callbacks share `pageInfo`, `clickedPosition` and `adapter`, and `initObservers` must run
 * before any request because `httpServer` is lateinit.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.me.listeners2.FansTabRefreshListener
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.AttentionAdapter
import app.ui.fragment.BaseFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.bean.MyListEntity_New_Message
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import skin.support.widget.SkinCompatTextView

class FansTabFragment : BaseFragment {
    /**
     * Read from the "intent_int_1" argument. A value of 1 makes `loadData` take the token path,
     * and any other value takes the sid path. It is also copied into `adapter.mode`.
     */
    private var tabType: Int = 0

    /**
     * Created in `initObservers`. Touching it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    private var adapter = AttentionAdapter()
    /**
     * Holds the page and size sent with each list request. It is reset on refresh and advanced
     * once per successfully received page.
     */
    private val pageInfo: PageInfo = PageInfo()
    /**
     * Row of the last follow-button click. The 106 response redraws only this row.
     */
    private var clickedPosition = 0
    /**
     * Set only by the second constructor. When present, `loadData` looks here before `activity`
     * for the `MeAttentionActivity` host.
     */
    private var context: Context? = null

    constructor() : super()
    constructor(context: Context?) : super() {
        this.context = context
    }

    override fun getLayoutId(): Int {
        return R.layout.app_attention_2tab_fragment
    }

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {
        arguments?.let {
            tabType = it.getInt("intent_int_1", 0)
        }
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // The adapter is replaced here, so `initListeners` must run after `initView` or the
        // listeners would sit on a discarded instance.
        adapter = AttentionAdapter()
        adapter.mode = tabType
        val recyclerView2 = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        recyclerView2.adapter = adapter
    }

    override fun initRequests() {
        // Load-more stays off during the first page so reaching the list end cannot fire a second
        // request in parallel. The tag 100 success or `finishLoading` turns it back on.
        adapter.loadMoreModule.isEnableLoadMore = false
        pageInfo.reset()
        loadData()
    }

    override fun initListeners() {
        val swipeRefresh = view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        // Pull-to-refresh repeats the `initRequests` steps and restarts paging from the reset
        // `pageInfo`.
        swipeRefresh?.setOnRefreshListener {
            adapter.loadMoreModule.isEnableLoadMore = false
            pageInfo.reset()
            loadData()
        }

        adapter.loadMoreModule.apply {
            setOnLoadMoreListener(FansTabRefreshListener(this@FansTabFragment))
            isEnableLoadMore = true
        }
        adapter.loadMoreModule.isAutoLoadMore = true

        // Item click: open the creator's profile
        adapter.setOnItemClickListener { _, _, position ->
            val content = adapter.getItem(position)
            ContentHelper.openUserOrProfile(
                getHostActivity(),
                content.getCreatorId(),
                content.isInn,
            )
        }

        // Child click: follow/unfollow
        adapter.addChildClickViewIds(R.id.tv_gz_btn)
        // Both skin-aware and AppCompat text views trigger a toggle. Any other view type with this
        // id is ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_gz_btn) {
                when (view) {
                    is SkinCompatTextView -> {
                        clickedPosition = position
                        toggleFollow(view, position, true)
                    }
                    is AppCompatTextView -> {
                        clickedPosition = position
                        toggleFollow(view, position, true)
                    }
                }
            }
        }
    }

    override fun onComplete2(tag: Int) {
        // no-op
    }

    /**
     * Errors and cancels both stop the spinner and mark load-more as failed, so the list can retry
     * from the same page.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        finishLoading()
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        finishLoading()
    }

    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any?>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        when (tag) {
            // Tag 100 is a list page. The refresh spinner stops and load-more is re-enabled before
            // parsing, so this happens even when the data is null.
            100 -> {
                view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
                    ?.setRefreshing(false)

                adapter.loadMoreModule.isEnableLoadMore = true

                val activity = getHostActivity()
                if (myResponse.getData() != null) {
                    val gson = Gson()
                    val jsonResponse = gson.toJson(myResponse.getData())
                    // `getData()` is untyped. Serialising it back to JSON and parsing with this
                    // `TypeToken` turns it into `MyListEntity_New_Message`.
                    val type: Type = object : TypeToken<MyListEntity_New_Message>() {}.type
                    val myBeans = gson.fromJson<Any>(jsonResponse, type) as
                        MyListEntity_New_Message?

                    if (myBeans != null) {
                        val totalCount = myBeans.totalElements
                        if (this.activity is MeAttentionActivity) {
                            val attentionActivity = this.activity as MeAttentionActivity
                            // This reads the "intent_int" key, not "intent_int_1". The tab title
                            // gets the server's total count, not the number of loaded rows.
                            val tabIndex = arguments?.getInt("intent_int", 0)
                            if (tabIndex != null) {
                                attentionActivity.updateTabTitle(tabIndex, totalCount)
                            }
                        }

                        val attentionBeans = myBeans.content
                        if (attentionBeans != null) {
                            ContentHelper.decorateContentList(attentionBeans, 0)
                            ContentHelper.markFollowFlags(activity, attentionBeans, 0)

                            val size = attentionBeans.size
                            // The empty view is attached only when the current page has no rows.
                            if (size <= 0) {
                                val emptyView = layoutInflater.inflate(
                                    R.layout.empty_view_newui,
                                    view?.findViewById<RecyclerView>(ViewIds.recycler_view),
                                    false,
                                )
                                emptyView?.let { adapter.setEmptyView(it) }
                            }

                            // On refresh the list is replaced. Otherwise the page is appended.
                            if (pageInfo.isRefresh) {
                                adapter.setList(attentionBeans)
                            } else {
                                adapter.addData(attentionBeans)
                            }

                            // A short page means no more data. With a page size of 20, receiving
                            // 12 rows ends load-more, while exactly 20 only completes this load so
                            // the next page can be requested.
                            if (size < pageInfo.size) {
                                adapter.loadMoreModule.loadMoreEnd()
                            } else {
                                adapter.loadMoreModule.loadMoreComplete()
                            }
                            pageInfo.nextPage()
                        }
                    }
                }
            }
            // After a follow or unfollow succeeds, tag 106 is requested so follow flags can be
            // recomputed for the clicked row.
            101 -> requestStatus()
            102 -> requestStatus()
            // Tags 105 and 106 both go through `dispatchResponse`, which forwards them to
            // `handleResponse`.
            105 -> dispatchResponse(tag, myResponse)
            106 -> dispatchResponse(tag, myResponse)
            else -> {}
        }
    }

    override fun releaseViews() {
        // no-op
    }

    /**
     * The button's current label picks the action. `isCancel` selects `sendWhenOnline41` over
     * `sendWhenOnline49`, and the mutual label also switches `businessCode` to "Friend". Both
     * requests use tag 101, so the reply is handled by `requestStatus`.
     */
    private fun toggleFollow(view: TextView, position: Int, fromClick: Boolean) {
        val text = view.text.toString()
        // "\u5173\u6ce8" (follow) and "\u56de\u5173" (follow back) follow the user,
        // "\u4e92\u5173" (mutual) and any other label cancel the follow.
        var isCancel = true
        var businessCode = "FollowUser"
        if (text == "\u5173\u6ce8") {
            isCancel = false
        } else if (text == "\u4e92\u5173") {
            businessCode = "Friend"
        } else if (text == "\u56de\u5173") {
            isCancel = false
        }

        val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        // Without a stored access token no request is sent. The login screen opens instead.
        if (!TextUtils.isEmpty(accessToken)) {
            val data: List<Content>? = adapter.data
            if (data != null) {
                val content: Content? = data[position]
                if (content != null) {
                    val creatorId = content.getCreatorId()
                    val params = hashMapOf<String, Any>(
                        "access_token" to accessToken!!,
                        "businessCode" to businessCode,
                    )
                    // The row's creator id is the target of the follow change.
                    params["sourceId"] = creatorId
                    if (isCancel) {
                        httpServer.sendWhenOnline41(101, params)
                    } else {
                        httpServer.sendWhenOnline49(101, params)
                    }
                }
            }
        } else {
            LoginActivity.start(getHostActivity())
        }
    }

    fun loadData() {
        // With `tabType` 1, tag 105 is requested first, and its success sends the page request.
        // Otherwise the page request uses the host activity's sid. Every path that sends nothing
        // calls `finishLoading`, so the spinner never stays on.
        if (tabType == 1) {
            val mmkv = MMKV.defaultMMKV()
            val accessToken = mmkv.decodeString("sp_access_token", "")
            if (!TextUtils.isEmpty(accessToken)) {
                if (httpServer != null) {
                    val params = hashMapOf<String, Any>("access_token" to accessToken!!)
                    httpServer!!.sendWhenOnline55(105, params)
                } else {
                    finishLoading()
                }
            } else {
                finishLoading()
            }
        } else {
            // Fans
            val host = context ?: activity
            if (host is MeAttentionActivity) {
                var sid = (host.info?.sid)
                if (sid != null) {
                    val fansMap: MutableMap<String, Any> = HashMap()
                    fansMap["businessCode"] = "Fans"
                    // The sid, page and size sent here identify which page of entries the tag 100
                    // response carries.
                    fansMap["sid"] = sid.toString()
                    fansMap["page"] = pageInfo.page
                    fansMap["size"] = pageInfo.size
                    httpServer.sendWhenOnline31(100, fansMap)
                } else {
                    finishLoading()
                }
            } else {
                finishLoading()
            }
        }
    }

    /**
     * This does nothing unless the data is present and `AppUtils.saveDictFromJson` accepts the
     * JSON.
     */
    private fun handleResponse(i: Int, myResponse: MyResponse<Any?>) {
        if (myResponse.getData() == null) return

        val result = Gson().toJson(myResponse.getData())
        if (result != null) {
            if (AppUtils.saveDictFromJson(result)) {
                when (i) {
                    105 -> {
                        val refreshToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(refreshToken)) {
                            val pageMap = hashMapOf<String, Any>(
                                "access_token" to refreshToken!!,
                                "businessCode" to "Fans",
                            )
                            pageMap["page"] = pageInfo.page
                            pageMap["size"] = pageInfo.size
                            // The page request uses the current `pageInfo` page and size with the
                            // access token, still under tag 100, so the same success branch
                            // handles it.
                            httpServer!!.sendWhenOnline10(100, pageMap)
                        }
                    }
                    106 -> {
                        // Follow flags are recomputed for all loaded rows, but only
                        // `clickedPosition` is redrawn, using the adapter's follow payload for a
                        // partial update.
                        ContentHelper.markFollowFlags(
                            getHostActivity(),
                            adapter.data,
                            0,
                        )
                        adapter.notifyItemChanged(clickedPosition, adapter.followPayload)
                    }
                }
            }
        }
    }

    /**
     * Without a token this silently sends nothing, and the row keeps its old label.
     */
    private fun requestStatus() {
        getHostActivity()
        val token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(token)) {
            val param = hashMapOf<String, Any>("access_token" to token!!)
            httpServer.sendWhenOnline55(106, param)
        }
    }

    /**
     * This checks again for non-null data and re-serialises it before forwarding. `handleResponse`
     * performs the same checks itself.
     */
    private fun dispatchResponse(i: Int, myResponse: MyResponse<Any?>) {
        if (myResponse.getData() != null) {
            val result = Gson().toJson(myResponse.getData())
            if (result != null) {
                // Both tags are handled the same way
                if (i == 105 || i == 106) {
                    handleResponse(i, myResponse)
                }
            }
        }
    }

    /**
     * This is shared by every path that ends without a usable page: it stops the spinner and puts
     * load-more into its failed state.
     */
    private fun finishLoading() {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
            ?.setRefreshing(false)
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.loadMoreFail()
    }

    companion object {
        const val defaultTag = 0
    }
}
