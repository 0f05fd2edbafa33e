/*
 * Shows a two-column staggered list of videos tagged "指南", loaded page by page through one network
 * request tagged 0x64. Startup and pull-to-refresh both go through reloadData, which resets
 * pageInfo and calls requestData. requestData builds the page, size and tag parameters, keeps a
 * copy in requestParams and sends them through httpServer. onSuccess2 parses the reply and hands
 * the list to ContentHelper to fill the adapter, while onError2 and onCancel2 end the loading
 * state via stopLoading; tapping an item opens VideoPreviewActivity with the loaded data and the
 * last request parameters.
 */
package com.jalsara.mbdh.zhinan

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.guide.GuideCloseListener
import app.guide.GuideRefresher
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.StaggeredVideoAdapter
import app.util.Helpers
import app.view.SpaceItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.SerializableMap
import com.jalsara.mbdh.video.VideoPreviewActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

class ZhiNanActivity : BaseActivity() {
    /**
     * Assigned only in initHttp, so initHttp must run before the first reloadData or requestData
     * throws on the uninitialized property.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>

    private var adapter: StaggeredVideoAdapter? = null
    private var title: String = "指南"
    private val pageInfo: PageInfo = PageInfo()
    /**
     * Holds the parameters of the most recent request. requestData clears and refills it, and an
     * item click adds the current paging state before passing it to the preview screen.
     */
    private var requestParams: MutableMap<String, Any> = HashMap()

    override fun getLayoutId(): Int = R.layout.app_zhi_nan_activity

    override fun initHttp() {
        httpServer = NetworkGuard(this)
    }

    override fun initViews() {
        val titleBar = findViewById<View?>(ViewIds.app_title_bar)
        if (titleBar != null) {
            val mImageViewLeft: ImageView = titleBar.findViewById(R.id.iv_title_bar_left)
            mImageViewLeft.visibility = View.VISIBLE
            mImageViewLeft.setOnClickListener(GuideCloseListener(this))
            val mTextViewMid: TextView = titleBar.findViewById(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(title)) {
                mTextViewMid.text = title
                mTextViewMid.visibility = View.VISIBLE
            }
        }
        getMActivity()
        adapter = StaggeredVideoAdapter()
        findViewById<RecyclerView>(ViewIds.recycler_view).addItemDecoration(SpaceItemDecoration(mActivity, 8))
        // Two columns, scrolling vertically; items of different heights are packed into whichever
        // column is shorter.
        findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
    }

    override fun initData() {
        val mSwipeRefreshLayout: SwipeRefreshLayout? = findViewById(ViewIds.swipe_refresh_layout)
        // Shows the spinner before the first load; it is turned off again in onSuccess2 or
        // stopLoading.
        mSwipeRefreshLayout?.isRefreshing = true
        reloadData()
    }

    override fun initListeners() {
        val mSwipeRefreshLayout: SwipeRefreshLayout? = findViewById(ViewIds.swipe_refresh_layout)
        mSwipeRefreshLayout?.setOnRefreshListener { reloadData() }

        val mLoadMoreModule = adapter?.loadMoreModule
        mLoadMoreModule?.setOnLoadMoreListener(GuideRefresher(this))
        mLoadMoreModule?.isEnableLoadMore = true
        // With auto load enabled, reaching the end of the list triggers GuideRefresher without a
        // tap on a footer.
        mLoadMoreModule?.isAutoLoadMore = true

        adapter?.apply {
            // Child clicks fire only for these four view ids, and the when below acts only on the
            // avatar and nickname.
            addChildClickViewIds(R.id.iv_like, R.id.tv_like_count, R.id.circle_image_view, R.id.tv_nickname)
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    when (view.id) {
                        R.id.circle_image_view,R.id.tv_nickname -> {
                            val entity = this@ZhiNanActivity.adapter!!.getItem(position)
                            // The cast is to a nullable type, so a missing item skips opening the
                            // profile instead of throwing.
                            val ientity = entity as LatestEntityListObject?
                            if (ientity != null) {
                                val s = ientity.sid
                                val s2 = ientity.tags
                                ContentHelper.openUserProfile(getMActivity(),s,s2)
                            }
                        }
                    }
                }
            })
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val query = this@ZhiNanActivity.adapter?.data ?: return
                    SerializableMap().also { sm ->
                        pageInfo.apply {
                            // These keys go into the shared requestParams map itself, so they stay
                            // there until the next requestData clears it.
                            requestParams["page"] = this.page
                            requestParams["size"] = this.size
                            requestParams["isFirstPage"] = this.isFirstPage
                        }
                        sm.maps = requestParams
                        VideoPreviewActivity.launchKeepingCache(getMActivity(), query, position, 16, sm)
                    }
                }
            })
        }
    }

    override fun onComplete2(tag: Int) {

    }

    override fun onSuccess2(tag: Int, response: MyResponse<Any>) {
        super.onSuccess2(tag, response)
        response.toString()
        // 0x64 (100) is the tag requestData sends with, so only replies to the list request are
        // parsed here.
        if (tag == 0x64) {
            val gson = Gson()
            val bodyJson = gson.toJson(response.data)
            // response.data is typed Any, so it is serialized back to JSON and parsed again to get
            // a typed LatestEntity; a null result skips the update and leaves the spinner running.
            val _result: LatestEntity? = gson.fromJson(bodyJson, object : TypeToken<LatestEntity>() {}.type)
            _result?.apply {
                val list = this.list
                pageInfo.total = total
                ContentHelper.decorateLatestList(getMActivity(), list, true)
                val mSwipeRefreshLayout: SwipeRefreshLayout? = findViewById(ViewIds.swipe_refresh_layout)
                mSwipeRefreshLayout?.isRefreshing = false
                val mLoadMoreModule = adapter?.loadMoreModule
                // Re-enables load-more, which reloadData switched off before the request.
                mLoadMoreModule?.isEnableLoadMore = true
                // The size is taken before filterBlackListLatest runs, so applyPageDataSimple gets
                // the pre-filter count alongside the list it may have changed.
                val listSize = list?.size
                AppUtils.filterBlackListLatest(list)
                ContentHelper.applyPageDataSimple(getMActivity(), pageInfo, adapter, list, listSize)
            }
        }
    }

    override fun onError2(tag: Int, e: Throwable) {
        super.onError2(tag, e)
        stopLoading()
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        stopLoading()
    }

    /**
     * Ends both loading indicators after a failed or cancelled request and marks load-more as
     * failed.
     */
    fun stopLoading() {
        val mSwipeRefreshLayout: SwipeRefreshLayout? = findViewById(ViewIds.swipe_refresh_layout)
        mSwipeRefreshLayout?.isRefreshing = false
        val mLoadMoreModule = adapter?.loadMoreModule
        mLoadMoreModule?.isEnableLoadMore = true
        mLoadMoreModule?.loadMoreFail()
    }

    fun requestData() {
        val map: MutableMap<String, Any> = HashMap<String, Any>().apply {
            this["page"] = pageInfo.page
            this["size"] = pageInfo.size
        }

        val mmkv = MMKV.defaultMMKV()
        // The token defaults to an empty string, so the sid entry is added only when a non-empty
        // token and a stored InfoEntity both exist.
        val s = mmkv.decodeString("sp_access_token", "")
        val entity = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        if (entity != null && !TextUtils.isEmpty(s)) {
            Helpers.putSidEntry(
                entity,
                map,
                "mySid"
            )
        }
        if (!TextUtils.isEmpty("指南")) {
            map["tag"] = "指南"
        }

        // Replaces rather than merges, so keys left from an earlier request, such as isFirstPage,
        // are dropped.
        requestParams?.clear()
        requestParams?.putAll(map)

        httpServer.sendWhenOnline50(0x64, map)
    }

    fun reloadData() {
        // Load-more is off while the paging state is reset, so a scroll at the list end cannot
        // send a second request in the meantime. onSuccess2 or stopLoading turns it back on.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        requestData()
    }

    companion object {
        const val zero: Int = 0
    }
}
