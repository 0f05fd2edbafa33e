/*
 * Shows the signed-in user's followed accounts in a pull-to-refresh, load-more list and lets the
 * user pick one. Loading takes two round trips. requestList sends tag 105 with the stored access
 * token, and requestFollowList saves that reply through AppUtils.saveDictFromJson. Only then does
 * it request the list itself as tag 100, using the pager's page and size. onSuccess2 routes
 * replies by tag, and the tag-100 branch fills the adapter and advances the pager; tapping a row
 * posts that Content on the default EventBus and closes the screen.
 */
package com.jalsara.mbdh.me.friend

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.me.ui.friend.FriendsBackClickListener
import app.me.ui.friend.FriendsRefreshListener
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.FriendAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.Content
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.util.HashMap

class FriendsActivity : BaseActivity() {

    /**
     * Assigned in initPresenter, which must run before requestList or requestFollowList use it.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>

    /**
     * Placed in the title bar only when it is non-empty.
     */
    var titleText = "@我的关注"
    /**
     * initViews replaces this with a fresh FriendAdapter, and the listeners set in initListeners
     * attach to whichever instance is held when that runs.
     */
    var adapter = FriendAdapter()
    /**
     * Shared paging state: reset before a full reload, read for page and size when the tag-105
     * reply triggers the list request, and advanced after each non-null tag-100 page.
     */
    val pager = PageInfo()
    companion object {
        const val INITIAL_TAG = 0
    }
    override fun initPresenter() {
        httpServer = NetworkGuard(this)

    }

    override fun initViews() {
        // The title bar is optional in the layout, so the back button and title are wired only
        // when it is present.
        if (findViewById<View>(ViewIds.app_title_bar) != null) { // 标题
            val iv_left = findViewById<View>(ViewIds.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            iv_left.visibility = View.VISIBLE
            iv_left.setOnClickListener(FriendsBackClickListener(this))
            val tv_title = findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(titleText)) {
                tv_title.text = titleText
                tv_title.visibility = View.VISIBLE
            }

        }
        findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = LinearLayoutManager(getMActivity())
        adapter = FriendAdapter()
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
    }

    override fun initData() {
        // Load-more stays off while the first page is pending, so reaching the list end cannot
        // fire a second request; a tag-100 reply or finishLoading turns it back on.
        adapter.loadMoreModule.isEnableLoadMore = false
        pager.reset()
        requestList()
    }

    override fun initListeners() {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)
        // Pull-to-refresh repeats the initData sequence: disable load-more, reset the pager,
        // request from the start.
        swipeRefreshLayout?.setOnRefreshListener(
            SwipeRefreshLayout.OnRefreshListener {
                adapter.loadMoreModule.isEnableLoadMore = false
                pager.reset()
                requestList()
            }
        )

        adapter.loadMoreModule.setOnLoadMoreListener(FriendsRefreshListener(this))
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
        // The choice goes back by posting the clicked Content on the default EventBus, not through
        // setResult, and the screen then finishes.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, v: View?, position: Int ->
            val item: Content = this.adapter.getItem(position) as Content
            org.greenrobot.eventbus.EventBus.getDefault().post(item)
            finish()
        }

    }

    /**
     * Called whenever a request cannot be sent. It stops the refresh spinner and re-enables
     * load-more before reporting the failure, so the footer shows the failed state.
     */
    fun finishLoading() {
        findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * With no stored token nothing is sent and finishLoading runs. With a token, tag 105 is sent,
     * and its reply leads to the list request.
     */
    fun requestList() {
        val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(access_token)) {
            httpServer?.let {
                val params = HashMap<String, Any>()
                params["access_token"] = access_token
                it.sendWhenOnline55(105, params)
            } ?:let{
                finishLoading()
            }
        }else{
            finishLoading()
        }
    }

    /**
     * Replies are dispatched by request tag: 100 is a list page, while 105 and 106 both go to
     * onFollowResponse.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {  // 关注列表返回
                val swipeRefreshLayout = findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)
                swipeRefreshLayout?.let{
                    it.isRefreshing =false
                }
                adapter.loadMoreModule.isEnableLoadMore = true
                val context = getMActivity()
                if (myResponse.data != null) {
                    // 解析列表
                    val gson = Gson()
                    // The untyped data is re-serialised to JSON so ContentHelper can parse it into
                    // a list message.
                    val varData = gson.toJson(myResponse.data)
                    val contentListMessage = ContentHelper.parseMyListMessage(gson, varData)
                    val myContentList = contentListMessage.content
                    myContentList?.let {
                        ContentHelper.decorateContentList(it, 2)
                        ContentHelper.markFollowFlags(context, it, 0)
                        // A refresh replaces the whole list; any other page is appended.
                        if (pager.isRefresh ) {
                            adapter.setList(myContentList)
                        } else {
                            adapter.addData(myContentList)
                        }
                        // With a page size of 10, a reply of 7 items calls loadMoreEnd(false) and
                        // no further page is requested. A reply of exactly 10 calls
                        // loadMoreComplete, so scrolling to the end loads again. A null content
                        // list leaves the pager and footer unchanged.
                        if (myContentList.size < pager.pageSize) {
                            adapter.loadMoreModule.loadMoreEnd(false)
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        // The pager moves only after a page actually arrived, so the next request
                        // asks for the following page.
                        pager.nextPage()
                    }
                }
            }
            105 -> { // 保存返回数据后请求关注列表
                onFollowResponse(tag, myResponse)
            }
            106 -> {
                onFollowResponse(tag, myResponse)
            }
        }
    }

    /**
     * Forwards the reply only when it carries data.
     */
    fun onFollowResponse(tag: Int, myResponse: MyResponse<Any>) {
        if (myResponse.data != null && Gson().toJson(myResponse.data) != null) {
            when (tag) {
                105 -> requestFollowList(tag, myResponse)
                106 -> requestFollowList(tag, myResponse)
            }
        }
    }

    /**
     * The reply is saved with saveDictFromJson. The tag-100 list request is sent only when that
     * save returns true, the tag is 105 and a token is stored, so a tag-106 reply stops after the
     * save.
     */
    fun requestFollowList(tag: Int, myResponse: MyResponse<Any>) {
        if (myResponse.data != null) {
            val gson = Gson()
            val varData = gson.toJson(myResponse.data)
            varData?.let {
                if (AppUtils.saveDictFromJson(it)) {
                    if (tag == 105) {
                        val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(access_token)) {
                            val params = HashMap<String, Any>()
                            params["access_token"] = access_token
                            params["businessCode"] = "FollowUser"
                            params["page"] = pager.page
                            params["size"] = pager.pageSize
                            // The page comes back through onSuccess2 under tag 100.
                            httpServer.sendWhenOnline10(100, params)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_friends_activity
    }
}
