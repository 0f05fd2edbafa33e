/*
 * Shows a paginated two-column grid of products for a video id taken from the launching intent,
 * loaded page by page through requests tagged 100. requestData sends videoId with the page and
 * size held by pageInfo. onSuccess2 turns each response into NewArrivalListEntity items, then
 * either replaces or appends them depending on pageInfo.isRefresh, closes the load-more state and
 * advances the page. Pull-to-refresh resets pageInfo and turns off load-more until a response,
 * error or cancel arrives. Errors and cancels both go through stopLoading.
 */
package com.jalsara.mbdh.goods

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.res.ids.ViewIds
import app.ui.adapter.NewArrivalAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.goods.GoodsAnchorCloseListener
import app.goods.GoodsAnchorRefresher
import app.share.wechat.PageInfo

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.NewArrivalListEntity
import com.zenravia.net.net.response.MyResponse

import kotlin.collections.HashMap

class AnchorWithLoanChecklistActivity : BaseActivity() {
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Read from the "intent_int" extra in initView; stays 0 (DEFAULT_INT) when the extra is
     * missing, and is sent as-is in every request.
     */
    private var videoId: Int = DEFAULT_INT
    
    /**
     * Replaced in initView; the click listener in initListener and every response callback use
     * this field, so they act on the instance bound to the RecyclerView only if initView runs
     * before them.
     */
    private var adapter = NewArrivalAdapter()
    private var titleText = "主播带货清单"
    /**
     * Paging cursor shared by requestData (page, pageSize), the refresh listener (reset) and
     * onSuccess2 (isRefresh, nextPage).
     */
    private val pageInfo = PageInfo()

    override fun getLayoutId(): Int {
        return R.layout.anchor_with_loan_checklist_activity
    }

    override fun initData() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {
        // The key must match the one written by start in the companion object.
        videoId = intent.getIntExtra("intent_int", DEFAULT_INT)

        // The title bar is optional in the layout; when it is absent, no back button or title is
        // set up.
        if (findViewById<View?>(ViewIds.app_title_bar) != null) {
            val left: ImageView = findViewById<View>(ViewIds.app_title_bar).findViewById(R.id.iv_title_bar_left)
            left.visibility = View.VISIBLE
            left.setOnClickListener(GoodsAnchorCloseListener(this))
            val tvTitleBarMid: TextView = findViewById<View>(ViewIds.app_title_bar).findViewById(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(this.titleText)) {
                tvTitleBarMid.text = this.titleText
                tvTitleBarMid.visibility = View.VISIBLE
            }
        }

        val mActivity = mActivity
        findViewById<RecyclerView>(ViewIds.recycler_view_rm0).layoutManager = GridLayoutManager(mActivity, 2)
        findViewById<RecyclerView?>(ViewIds.recycler_view_rm0)?.let { recyclerView ->
            if (mActivity != null && recyclerView != null) {
                // transparent 7dp divider between grid items
                val builder = DividerBuilder(mActivity)
                builder.drawable(ColorDrawable(0))
                builder.size(7, TypedValue.COMPLEX_UNIT_DIP).build().addTo(recyclerView)
            }
        }
        this.adapter = NewArrivalAdapter()
        findViewById<RecyclerView>(ViewIds.recycler_view_rm0).let {
            it.adapter = this.adapter
            // Load-more is handed to GoodsAnchorRefresher and set to fire automatically as the
            // list nears its end.
            val loadMoreModule: BaseLoadMoreModule = this.adapter!!.loadMoreModule
            loadMoreModule.setOnLoadMoreListener(GoodsAnchorRefresher(this))
            loadMoreModule.isEnableLoadMore = true
            this.adapter!!.loadMoreModule.isAutoLoadMore = true
        }
    }

    override fun loadData() {
        requestData()
    }

    override fun initListener() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            // Load-more stays off while the refresh is pending, so no load-more request for the
            // old page can start alongside it; onSuccess2 and stopLoading turn it back on.
            adapter!!.loadMoreModule.isEnableLoadMore = false
            pageInfo.reset()
            requestData()
        })
        // getItem is cast to a nullable entity, so a position with no item is ignored rather than
        // opening the detail screen.
        this.adapter.setOnItemClickListener { adapter, view, i -> (this.adapter.getItem(i) as NewArrivalListEntity?)?.let { item ->
            GoodsDetailsActivity.start(mActivity, item.productId) }
        }
    }

    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        if (tag == 100) {
            // The spinner is stopped and load-more re-enabled before parsing, so these two steps
            // happen even when data is null.
            findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
            adapter!!.loadMoreModule.isEnableLoadMore = true
            if (myResponse.data != null) {
                val gson = Gson()
                // data arrives untyped, so it is written back to JSON and parsed again as a typed
                // collection.
                val dataJsonString = gson.toJson(myResponse.data)
                if (dataJsonString == null) {
                    return
                }
                if (tag == 100) {
                    val entityType = object : TypeToken<Collection<NewArrivalListEntity>>() {}.type
                    val collection: Collection<NewArrivalListEntity> = gson.fromJson(dataJsonString, entityType)

                    val mActivity = mActivity
                    collection.forEach { ContentHelper.formatArrivalPrices(it) }
                    val list = collection.toMutableList()
                    // On a refresh the grid is replaced; otherwise the page is appended to what is
                    // already shown.
                    if (pageInfo.isRefresh) {
                        adapter?.setList(list)
                    } else {
                        adapter?.addData(list)
                    }
                    // If pageSize were 10, a page of 7 items calls loadMoreEnd and stops further
                    // loading, while a page of 10 calls loadMoreComplete so the next scroll can
                    // ask for another page.
                    if (list.size < pageInfo.pageSize) {
                        adapter!!.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter!!.loadMoreModule.loadMoreComplete()
                    }
                    // The page advances after every parsed response, including a short last page.
                    pageInfo.nextPage()
                }
            }
        }
    }

    override fun onError2(tag: Int, th: Throwable) {
        super.onError2(tag, th)
        stopLoading()
    }

    override fun onComplete2(tag: Int) {
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        stopLoading()
    }

    /**
     * Shared by onError2, onCancel2 and requestData: stops the refresh spinner, re-enables
     * load-more and marks the pending load-more as failed.
     */
    fun stopLoading() {
        this.findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    fun requestData() {
        if (httpServer != null) {
            // Request body keys are videoId, page and size; tag 100 is the only tag onSuccess2
            // handles.
            val params: MutableMap<String, Any> = HashMap()
            params.put("videoId", videoId)
            params.put("page", pageInfo.page)
            params.put("size", pageInfo.pageSize)
            httpServer.sendWhenOnline33(100, params)
        } else {
            stopLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val DEFAULT_INT = 0

        /**
         * Puts the id under "intent_int", the key initView reads back into videoId.
         */
        @JvmStatic
        fun start(context: Context, i: Int) {
            val intent = Intent(context, AnchorWithLoanChecklistActivity::class.java)
            intent.putExtra("intent_int", i)
            context.startActivity(intent)
        }
    }

}
