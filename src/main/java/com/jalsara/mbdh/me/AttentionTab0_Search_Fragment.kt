/*
 * Shows a paged list of users matching the host SearchActivity's current keyword and lets the user
 * follow or unfollow each one. Requests go through httpClient tagged with an integer flag, and
 * onSuccess2 routes each reply by that flag: 100 is a search page, 101 and 102 are follow actions,
 * and 105 and 106 fetch user info. With a saved access token, a search first fetches user info
 * (105) and searches only after that info is saved. A follow action triggers a 106 fetch that
 * redecorates the rows and redraws the clicked one. pager, clickPosition and the load-more state
 * are shared across these callbacks.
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
import app.ui.adapter.UserSearchAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.banner.UserSearchToken
import app.ui.fragment.BaseFragment
import app.me.listeners2.AttentionSearchListener
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.UserSearchEntity
import com.jalsara.mbdh.bean.UserSearchEntityListEntity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.search.SearchActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import skin.support.widget.SkinCompatTextView
import java.lang.reflect.Type

class AttentionTab0_Search_Fragment() : BaseFragment() {
    /**
     * Row index of the last follow-button tap, kept so the later 106 reply knows which row to
     * redraw.
     */
    private var clickPosition = 0
    /**
     * Read from the "intent_int_1" argument in initView and passed to the adapter as followStyle;
     * it stays 0 when no arguments are set.
     */
    var tabType = 0
    /**
     * Created in initObservers with this fragment as listener, so results arrive in onSuccess2,
     * onError2 and onCancel2; being lateinit, any request made before initObservers throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var httpClient: NetworkGuard<ResponseListener>
    /**
     * Replaced by a fresh instance in initView, so listeners must be attached afterwards, as
     * initListeners does.
     */
    var adapter: UserSearchAdapter = UserSearchAdapter()
    /**
     * Holds page, size and the refresh flag; reset by refreshData and advanced only after a search
     * page is applied.
     */
    private val pager = PageInfo()

    constructor(context: Context?) : this()

    /**
     * Starts a load for the current page. Without a token it searches directly with flag 100; with
     * a token it fetches user info under flag 105, and that reply runs the same search from
     * handleUpdateResult. If the host is not a SearchActivity, no request is sent and the loading
     * indicators are left as they are.
     */
    fun requestList() {
        val defaultMMKV = MMKV.defaultMMKV()
        val sp_access_token = defaultMMKV.decodeString("sp_access_token", "")
        if (TextUtils.isEmpty(sp_access_token)) {
            if (activity is SearchActivity) {
                val params =
                    HashMap<String, Any>()
                val searchActivity = activity as SearchActivity
                val text2 = searchActivity.currentKeyword
                // An empty keyword sends nothing and instead stops the spinner and marks load-more
                // as failed.
                if (!TextUtils.isEmpty(text2)) {
                    params["keyword"] = text2.toString()
                    params["page"] = pager.page
                    params["size"] = pager.size
                    httpClient.searchUsers(100, params)
                } else {
                    finishLoading()
                }
            }
        } else {
            if (httpClient != null)
            {
                val params =
                    hashMapOf<String, Any>("access_token" to sp_access_token)

                // The search itself follows from the 105 reply, once the user info has been saved.
                httpClient.sendWhenOnline55(105, params)
            } else{
                finishLoading()
            }

        }
    }

    /**
     * Converts the untyped response data back to JSON and parses it with the type from
     * UserSearchToken, so the rows arrive as UserSearchEntityListEntity items; flags 105 and 106
     * are passed on to handleUpdateResult. A null data field leaves the list and loading state
     * unchanged.
     */
    private fun handleListResponse(tag: Int, myResponse: MyResponse<Any>) {
        if (myResponse.getData() != null) {
            val dataJsonString = Gson().toJson(myResponse.getData())
            if (dataJsonString != null) {
                when (tag) {
                    100 -> {
                        val latestEntityType: Type =
                            UserSearchToken().type
                        val latestEntity: UserSearchEntity = Gson().fromJson(
                            dataJsonString,
                            latestEntityType
                        )

                        val newLatestList: List<UserSearchEntityListEntity>? =
                            latestEntity.list
                        if (newLatestList != null) {

                            // An empty page sets the empty-state layout; the page is still applied
                            // below, so a refresh with no results clears the old rows.
                            if (latestEntity.list == null || latestEntity.list.size <= 0) {
                                val view = layoutInflater.inflate(
                                    R.layout.empty_view_newui,
                                    this.view?.findViewById<RecyclerView>(ViewIds.recycler_view),
                                    false
                                )
                                adapter.setEmptyView(view)
                            }
                            hostActivity
                            ContentHelper.decorateUserSearch(newLatestList)


                            // A refresh replaces all rows; a later page is appended.
                            if (pager.isRefresh) {
                                adapter.setList(newLatestList)
                            } else {
                                adapter.addData(newLatestList)
                            }

                            // A short page means no more results: with size 20, a page of 7 ends
                            // load-more, while a full page of 20 allows another load.
                            if (newLatestList.size < pager.size) {
                                adapter.loadMoreModule.loadMoreEnd()
                            } else {
                                adapter.loadMoreModule.loadMoreComplete()
                            }
                            // Advancing only here means a reply with null data or a null list
                            // leaves the same page to be requested again.
                            pager.nextPage()
                        }
                    }
                    105 -> handleUpdateResult(tag, myResponse)
                    106 -> {
                        handleUpdateResult(tag, myResponse)
                    }

                }


            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onError2(flag: Int, e: Throwable) {
        super.onError2(flag, e)
        finishLoading()
    }

    /**
     * For flag 100 the refresh spinner stops and load-more is re-enabled before the page is
     * parsed, undoing the disable in refreshData. Flags 101 and 102 (follow actions) both refetch
     * user info under flag 106, and 105 and 106 go through handleListResponse to
     * handleUpdateResult.
     */
    override fun onSuccess2(flag: Int, data: MyResponse<Any>) {
        super.onSuccess2(flag, data)
        data.toString()
        when (flag) {
            100 -> {
                val swipe = view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
                swipe?.isRefreshing = false
                adapter.loadMoreModule.isEnableLoadMore = true
                handleListResponse(flag, data)
            }

            101 -> {
                requestCurrentUser()
            }

            102 -> {
                requestCurrentUser()
            }

            105 -> handleListResponse(flag, data)
            106 -> {
                handleListResponse(flag, data)
            }


        }

    }

    override fun onComplete2(flag: Int) {}

    override fun onCancel2(flag: Int) {
        super.onCancel2(flag)
        finishLoading()
    }

    /**
     * Shared end state for errors, cancels and skipped searches: it stops the spinner and
     * re-enables load-more but marks the last load as failed.
     */
    private fun finishLoading() {
        val swipe = view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        swipe?.isRefreshing = false
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.loadMoreFail()
    }


    /**
     * Fetches user info under flag 106 after a follow action; without a saved token nothing is
     * sent.
     */
    private fun requestCurrentUser() {
        hostActivity
        val defaultMMKV2 = MMKV.defaultMMKV()
        var spAccessToken =
            defaultMMKV2.decodeString("sp_access_token", "")
        if (TextUtils.isEmpty(spAccessToken)) {
        } else {
            val accessToken =
                hashMapOf<String, Any>("access_token" to spAccessToken)
            httpClient.sendWhenOnline55(106, accessToken)
        }
    }

    override fun initObservers() {
        // Every request in this fragment uses this client, so this must run before any of them.
        httpClient = NetworkGuard(this)
    }

    override fun initView() {
        if (arguments != null) {
            val args = arguments
            // The !! holds because arguments was checked non-null just above.
            tabType = args!!.getInt("intent_int_1", 0)
        }



        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager =
            LinearLayoutManager(activity)

        // The adapter built at field init is replaced here, with followStyle taken from tabType
        // before it is attached to the list.
        adapter = UserSearchAdapter()
        adapter.followStyle=tabType
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
    }

    override fun initRequests() {
        refreshData()
    }

    /**
     * Relies on the adapter instance set in initView; attaching these earlier would bind them to
     * the discarded instance.
     */
    override fun initListeners() {
        val swipe = view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)

        swipe?.setOnRefreshListener { refreshData(); }

        // Load-more triggers go to AttentionSearchListener with this fragment, and auto load-more
        // is switched on below.
        adapter.loadMoreModule.setOnLoadMoreListener(AttentionSearchListener(this))

        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true




        // A row tap opens the user's page through ContentHelper with the row's sid and isInn.
        adapter.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            var item2:UserSearchEntityListEntity = adapter.getItem(position) as UserSearchEntityListEntity

            ContentHelper.openUserOrProfile(
                hostActivity,
                item2.sid,
                item2.isInn
            )
        })


        adapter.addChildClickViewIds(
            R.id.tv_gz_btn
        )


        // Maps the follow button's current label to a business code and action: labels 关注 and 回关
        // send FollowUser with actionCode false, 互关 sends Friend with true, 已关注 sends FollowUser
        // with true, and any other non-empty label keeps the default FollowUser with true. An
        // empty label does nothing.
        adapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            when (view.id) {



                R.id.tv_gz_btn -> {



                    // SkinCompatTextView is checked first; both branches apply the same label
                    // mapping, and other view types are ignored.
                    if (view is SkinCompatTextView)
                    {
                        var currentTv=view as SkinCompatTextView
                        if (currentTv.text == null || TextUtils.isEmpty(currentTv.text.toString())) {

                        } else {
                            //关注
                            var type2 = "FollowUser"
                            var actionCode = true
                            if ("关注".equals(currentTv.text.toString())) {
                                type2 = "FollowUser"
                                actionCode = false
                            }
                            //回关
                            if ("回关".equals(currentTv.text.toString())) {

                                type2 = "FollowUser"
                                actionCode = false
                            }
                            //互关
                            if ("互关".equals(currentTv.text.toString())) {

                                type2 = "Friend"
                                actionCode = true
                            }
                            //已关注
                            if ("已关注".equals(currentTv.text.toString())) {

                                type2 = "FollowUser"
                                actionCode = true
                            }
                            // Saved before the request so the 106 reply can redraw this row.
                            clickPosition = position
                            toggleFollow(position, actionCode, type2)
                        }
                    }else
                    if (view is AppCompatTextView)
                    {
                        var currentTv=view  as AppCompatTextView
                        if (currentTv.text == null || TextUtils.isEmpty(currentTv.text.toString())) {

                        } else {
                            //关注
                            var type2 = "FollowUser"
                            var actionCode = true
                            if ("关注".equals(currentTv.text.toString())) {
                                type2 = "FollowUser"
                                actionCode = false
                            }
                            //回关
                            if ("回关".equals(currentTv.text.toString())) {

                                type2 = "FollowUser"
                                actionCode = false
                            }
                            //互关
                            if ("互关".equals(currentTv.text.toString())) {

                                type2 = "Friend"
                                actionCode = true
                            }
                            //已关注
                            if ("已关注".equals(currentTv.text.toString())) {

                                type2 = "FollowUser"
                                actionCode = true
                            }
                            clickPosition = position
                            toggleFollow(position, actionCode, type2)
                        }
                    }


                }

            }
        })
    }

    /**
     * When isMine is true the request goes through sendWhenOnline41 under flag 101; when false it
     * goes through sendWhenOnline49 under flag 102. The body carries the token, type as
     * businessCode and the row's sid as sourceId. With no saved token, the login screen opens
     * instead and nothing is sent.
     */
    private fun toggleFollow(index: Int, isMine: Boolean, type: String)
    {
        var flag2 = 101
        if (!isMine) {
            flag2 = 102
        }
        var defaultMMKV = MMKV.defaultMMKV()
        var sp_access_token = defaultMMKV.decodeString("sp_access_token", "")
        if (TextUtils.isEmpty(sp_access_token)) {
            LoginActivity.LoginActivityLauncher.start(hostActivity)
        } else {


            // A null item skips the request.
            val item: UserSearchEntityListEntity? =
                adapter.data?.get(index)
            if (item != null) {
                var accessToken = hashMapOf<String, Any>("access_token" to sp_access_token, "businessCode" to type)
                accessToken.put("sourceId", item.sid)
                if (isMine) {

                    httpClient.sendWhenOnline41(flag2, accessToken)
                } else {

                    httpClient.sendWhenOnline49(flag2, accessToken)
                }
            }
        }
    }



    /**
     * Continues by flag once the saved-info check passes: 105 runs the keyword search with flag
     * 100, and 106 redecorates every row and redraws the clicked one. A failed save ends loading
     * for 105 and does nothing for 106.
     */
    private fun handleUpdateResult(tag: Int, myResponse: MyResponse<Any>) {
        if (myResponse.getData() != null) {
            val dataJsonString = Gson().toJson(myResponse.getData())
            if (dataJsonString != null) {
                // The follow-up work runs only if the user info from the response is saved.
                val handle = AppUtils.saveDictFromJson(dataJsonString)
                if (handle)
                {
                    when(tag)
                    {
                        105->{
                            var defaultMMKV = MMKV.defaultMMKV()
                            var sp_access_token = defaultMMKV.decodeString("sp_access_token", "")
                            if (TextUtils.isEmpty(sp_access_token)) {

                            } else {

                                if (activity is SearchActivity) {
                                    val params =
                                        HashMap<String, Any>()
                                    val searchActivity = activity as SearchActivity
                                    val text2 = searchActivity.currentKeyword
                                    // Same search as the tokenless path in requestList, using the
                                    // current pager page and size.
                                    if (!TextUtils.isEmpty(text2)) {
                                        params["keyword"] = text2.toString()
                                        params["page"] = pager.page
                                        params["size"] = pager.size
                                        this.httpClient.searchUsers(100, params)
                                    } else {
                                        finishLoading()
                                    }
                                }

                            }
                        }
                        106->{
                            ContentHelper.decorateUserSearch(adapter.data)
                            // Redraws only the clicked row, with adapter.payloadFollow as the
                            // change payload.
                            adapter.notifyItemChanged(clickPosition, adapter.payloadFollow)

                        }
                    }

                } else if (tag == 105) {
                    finishLoading()
                }
            }
        }
    }

    override fun releaseViews() {}
    override fun getLayoutId(): Int {
        return R.layout.app_attention_2tab_fragment
    }

    /**
     * Disables load-more so it cannot fire while the pager is reset, then reloads; load-more is
     * turned back on when a search reply, error or cancel arrives.
     */
    fun refreshData() {
        adapter.loadMoreModule.isEnableLoadMore = false
        pager.reset()
        requestList()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
