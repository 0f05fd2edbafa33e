/*
 * Shows a paged friend list in a RecyclerView, loading each page with an access token read from
 * MMKV. The first load, a swipe refresh and the load-more footer all lead to requestFriendList,
 * which sends request tag 100 with the current page and size from pageInfo. onSuccess handles tag
 * 100: it parses the rows, replaces each row's JSON title with the nickname and introduction, then
 * fills or appends to the adapter and moves pageInfo forward. Errors, cancels and a missing token
 * all go through resetLoadState, which stops the spinner and marks load-more as failed. pageInfo
 * and the adapter are shared by all these paths, and httpServer must be set by initHttpServer
 * before any request is sent.
 */
package com.jalsara.mbdh.me

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ids.ViewIds
import app.ui.adapter.FriendAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.me.listeners2.FriendFinishClickListener
import app.me.listeners2.FriendRefreshListener
import app.share.wechat.PageInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.bean.MyListEntity
import com.jalsara.mbdh.bean.TitleEntity
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/**
 * 好友。
 */
class MeFriendActivity : BaseActivity() {

    /**
     * This is lateinit, so calling requestFriendList before initHttpServer throws instead of
     * reaching the null check below.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    private var title = "朋友列表"
    /**
     * initView replaces this instance, so the listeners and the data handling act on whichever
     * adapter was assigned last.
     */
    var adapter = FriendAdapter()
    private val pageInfo = PageInfo()

    override fun initHttpServer() {
        httpServer = NetworkGuard<ResponseListener>(this)
    }

    /**
     * 【重写】初始化。
     */
    override fun initView() {

        // 顶部标题栏
        if (findViewById<View>(ViewIds.app_title_bar) != null) {

            // The title bar is looked up again for each child view; both lookups return the same
            // container.
            val mIvTitleBarLeft = findViewById<View>(ViewIds.app_title_bar)
                    .findViewById<ImageView>(R.id.iv_title_bar_left)
            mIvTitleBarLeft.visibility = View.VISIBLE
            //点击返回按钮时
            mIvTitleBarLeft.setOnClickListener(FriendFinishClickListener(this))

            val mTvTtitleBarMid = findViewById<View>(ViewIds.app_title_bar)
                    .findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(title)) {
                mTvTtitleBarMid.text = title
                mTvTtitleBarMid.visibility = View.VISIBLE
            }
        }

        // 设置 RecyclerView
        findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = LinearLayoutManager(mActivity)
        // This must run before initListener, or the item-click listener would attach to the
        // adapter that gets discarded here.
        adapter = FriendAdapter()
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
        adapter.loadMoreModule.apply {
            setOnLoadMoreListener(FriendRefreshListener(this@MeFriendActivity))
            // 不满一页时也允许加载更多
            isEnableLoadMoreIfNotFullPage = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_me_friend_activity
    }

    override fun initParams() {
    }

    override fun onStart2(tag: Int) {
    }

    override fun initData() {
        requestFriendList()
    }

    override fun initListener() {
        //swip 刷新
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.setOnRefreshListener {
            // Load-more is turned off while the first page reloads, so the footer cannot send an
            // overlapping request; onSuccess or resetLoadState turns it back on.
            adapter.loadMoreModule.isEnableLoadMore = false
            // The reset must come before the request, because requestFriendList reads page and
            // size from pageInfo when it builds the parameters.
            pageInfo.reset()
            requestFriendList()
        }

        // Tapping a row opens the other user's page with that row's sourceId.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = this@MeFriendActivity.adapter.getItem(position) as Content
            OtherUserInfoActivity.start(mActivity, item.sourceId)
        }
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        // Errors and cancels share one recovery path, so the spinner always stops and the footer
        // shows a failed state that can be retried.
        resetLoadState()
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        resetLoadState()
    }

    /**
     * ———————————————————————————————————————————————————————————————————————————————————
     * 重新设置加载状态
     * ———————————————————————————————————————————————————————————————————————————————————
     */
    fun resetLoadState() {
        // 隐藏轮子
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
        // 恢复加载更多并标记失败
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * ———————————————————————————————————————————————————————————————————————————————————
     * 请求列表数据
     * ———————————————————————————————————————————————————————————————————————————————————
     */
    fun requestFriendList() {

        // 获取缓存的 accessToken 参请求接口
        val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")

        // Without a token no request is sent; the UI is reset so a pull-to-refresh spinner does
        // not keep running.
        if (TextUtils.isEmpty(spAccessToken)) {
            resetLoadState()
            return
        }

        if (httpServer != null) {
            // Tag 100 is the only tag handled in onSuccess, so it links this request to its
            // response handling.
            httpServer?.sendWhenOnline10(
                100,
                hashMapOf<String, Any>("access_token" to spAccessToken, "businessCode" to "Friend").apply {
                    this["page"] = pageInfo.page
                    this["size"] = pageInfo.pageSize
                },
            )
        } else {
            resetLoadState()
        }
    }

    /**
     * ———————————————————————————————————————————————————————————————————————————————————
     * 回调成功后。
     * @param tag
     * @param myResponse
     * ———————————————————————————————————————————————————————————————————————————————————
     */
    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)

        myResponse.toString()

        // Responses with other tags pass only through the base class.
        if (tag == 100) {

            // 隐藏轮子
            findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true

            // 数据
            if (myResponse.getData() != null) {
                val gson = Gson()
                // getData is typed Any, so the data is turned back into JSON and parsed again to
                // get a typed MyListEntity.
                val dataJsonString = gson.toJson(myResponse.getData())
                if (dataJsonString != null && tag == 100) {
                    val latestEntityType: Type = object : TypeToken<MyListEntity>() {}.type
                    val latestEntity: MyListEntity = gson.fromJson(dataJsonString, latestEntityType)
                    val top5Coins = latestEntity.content

                    // 标题字段里是 TitleEntity 的 JSON
                    top5Coins?.forEach { content ->
                        val title = content.title
                        val titleEntityType: Type = object : TypeToken<TitleEntity>() {}.type
                        // A title that is not valid JSON gives null here, and that row keeps its
                        // raw title text.
                        val titleEntity: TitleEntity? = try { Gson().fromJson(title, titleEntityType) } catch (e: JsonSyntaxException) { null }
                        if (titleEntity != null) {
                            content.title = titleEntity.nickname
                            content.introduction = titleEntity.introduction
                        }
                    }
                    // On the first page the fetched list replaces the rows, so a swipe refresh
                    // drops stale items; later pages are appended. A null content list on a later
                    // page appends nothing.
                    if (pageInfo.isFirstPage) adapter.setList(top5Coins) else top5Coins?.let { adapter.addData(it) }
                    // A short page means the server has nothing further, so load-more ends; a full
                    // page may have more, so the footer returns to idle. A null list also ends
                    // load-more.
                    if (top5Coins == null || top5Coins.size < pageInfo.pageSize) {
                        // 如果不够一页,显示没有更多数据布局
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    // The page moves forward after every successful page, including the first, so
                    // the next load-more asks for the page that follows.
                    pageInfo.nextPage()
                }
            }
        }
    }

}
