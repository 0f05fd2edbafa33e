/*
 * Lists the user's favorited products in a two-column grid with pull-to-refresh and page-by-page
 * loading. loadData sends the stored access token with the current page and size under request tag
 * 100. onSuccess parses the reply, replaces or extends the adapter's list and advances pageInfo,
 * while errors and cancellations go through finishRefresh. A refresh resets pageInfo first so its
 * reply counts as the first page, and tapping an item opens its product details.
 */
package com.jalsara.mbdh.me

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ids.ViewIds
import app.ui.adapter.TopImageAdapter
import app.me.listeners2.FavoritesBackClickListener
import app.me.listeners2.FavoritesRefreshListener
import app.api.response.ResponseListener
import app.api.listener.NetworkGuard
import app.share.wechat.PageInfo
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.bean.MyListEntity
import com.jalsara.mbdh.goods.GoodsDetailsActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

/**
 * 我的收藏
 */
class MeFavoritesActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var httpServer: NetworkGuard<ResponseListener>

    /**
     * This paging cursor is shared by loadData, which sends its page and size, and by onSuccess,
     * which checks isFirstPage and advances it after each received page.
     */
    val pageInfo = PageInfo()

    var pageTitle = "我的收藏"
    /**
     * initView replaces this with a new instance. Listeners set in initLoadMore and initListener
     * attach to whatever instance the field holds at that moment, so the replacement has to run
     * first.
     */
    var adapter = TopImageAdapter()


    override fun getLayoutId(): Int {
        return R.layout.app_me_favorites_activity
    }

    override fun onComplete2(tag: Int) {
    }

    /**
     * Errors and cancellations both end in finishRefresh, which stops the spinner and marks the
     * pending load as failed.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        finishRefresh()
    }

    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()

        if (tag == 100) {
            findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (myResponse.data != null) {
                val gson = Gson()
                // data is typed as Any, so it is serialized back to JSON and parsed again into
                // MyListEntity to get typed content.
                val dataJsonString = gson.toJson(myResponse.data)
                if (dataJsonString != null && tag == 100) {
                    val latestEntityType = object : TypeToken<MyListEntity>() {}.type
                    val entity: MyListEntity = gson.fromJson(dataJsonString, latestEntityType)
                    val data = entity.content
                    if (data != null) {
                        adapter.loadMoreModule.isEnableLoadMore = true
                        // A first page replaces the list, as after a pull-to-refresh reset, and
                        // later pages are appended.
                        if (pageInfo.isFirstPage) {
                            adapter.setList(data)
                        } else {
                            adapter.addData(data)
                        }

                        // A short page means there is no more data. With a page size of 10,
                        // receiving 7 items ends load more, while 10 items leaves it open for the
                        // next page.
                        if (data.size < pageInfo.size) {
                            adapter.loadMoreModule.loadMoreEnd()
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                        }

                        // The page advances only when content is non-null, so a null content
                        // leaves the page unchanged and the next load asks for the same page.
                        pageInfo.nextPage()
                    }
                }
            }
        }
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        finishRefresh()
    }

    /**
     * Load more is enabled with automatic triggering, and FavoritesRefreshListener receives each
     * request.
     */
    override fun initLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener(FavoritesRefreshListener(this))
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {
        getIntent().getIntExtra("intent_int", 0)

        val titleBar = findViewById<View?>(ViewIds.app_title_bar) // ToolBar是标题
        if (titleBar != null) {
            val ivLeft = titleBar.findViewById<ImageView>(R.id.iv_title_bar_left)
            ivLeft.visibility = View.VISIBLE
            ivLeft.setOnClickListener(FavoritesBackClickListener(this))

            val tvMid = titleBar.findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(pageTitle)) {
                tvMid?.text = pageTitle
                tvMid?.visibility = View.VISIBLE
            }
        }

        findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(
                getMActivity(), 2
            )

        val activity = getMActivity()
        val recyclerView = findViewById<RecyclerView?>(ViewIds.recycler_view)
        if (activity != null && recyclerView != null) {
            // A transparent 7dp divider adds spacing between grid cells without drawing a line.
            DividerBuilder(activity)
                .color(Color.TRANSPARENT)
                .size(7, TypedValue.COMPLEX_UNIT_DIP)
                .build()
                .addTo(recyclerView)
        }

        adapter = TopImageAdapter()
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
    }

    override fun initData() {
        adapter.loadMoreModule.isEnableLoadMore = false
        // Paging is reset before BaseActivity runs loadData, so the response is handled as the
        // first page and replaces any existing items.
        pageInfo.reset()
    }

    override fun initListener() {
        findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)?.apply {
            // Pull-to-refresh disables load more and resets paging before reloading, so the reply
            // replaces the list, and onSuccess turns load more back on.
            setOnRefreshListener {
                adapter.loadMoreModule.isEnableLoadMore = false
                pageInfo.reset()
                loadData()
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as Content?
            if (item != null) {
                // Opens the product details for the tapped favorite using its sourceId.
                GoodsDetailsActivity.start(getMActivity(), item.sourceId)
            }
        }
    }

    /**
     * This is the shared end state for failed or cancelled requests: it stops the swipe spinner,
     * re-enables load more and marks the current load as failed.
     */
    fun finishRefresh() {
        findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    override fun loadData() {
        // No request is sent when the stored access token is empty or missing.
        val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(spAccessToken)) {
            if (httpServer != null) {
                val params = HashMap<String, Any>()
                params["access_token"] = spAccessToken
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                params["businessCode"] = "LikeProduct"
                // Tag 100 is the only tag that onSuccess handles, so the reply is routed back to
                // the paging logic there.
                httpServer.sendWhenOnline10(100, params)
            }
        }
    }

}
