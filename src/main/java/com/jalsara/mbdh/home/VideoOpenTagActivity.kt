/*
 * Shows a two-column staggered grid of videos for the tag passed in the "intent_string" extra,
 * loading pages through NetworkGuard and handling each reply in onSuccess2, onError2 or onCancel2
 * by its integer tag. A pull to refresh or first load calls reloadData, which resets pageInfo and
 * sends request 100; the load-more callback continues paging. A like tap queues the row's item in
 * pendingLikes and sends request 101 or 102, and the reply takes that item back out to flip its
 * state and count. While the screen exists it is registered on EventBus, and MessageEventVideo
 * events of type "4" replace a matching row in place.
 */
package com.jalsara.mbdh.home

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.home.VideoTagCallback
import app.home.VideoTagCloseListener
import app.res.ids.ViewIds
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
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.video.VideoPreviewActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoOpenTagActivity : BaseActivity() {

    var adapter: StaggeredVideoAdapter? = null

    val pageInfo: PageInfo = PageInfo()
    /**
     * Mirrors the last list request's parameters, rewritten by requestVideoList and given the
     * current page, size and isFirstPage before a preview is opened.
     */
    var requestParams: MutableMap<String, Any> = HashMap<String, Any>()
    lateinit var httpServer: NetworkGuard<ResponseListener>

    var titleText = "指南"
    /**
     * Last tapped row; only the follow branch of updateItemStatus reads it back.
     */
    var selectedPosition = 0
    /**
     * Like items waiting for a reply, in tap order; takePendingLike removes the earliest whose
     * isDigg matches the reply code.
     */
    private val pendingLikes = ArrayList<LatestEntityListObject>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.app_video_open_tag_activity
    }

    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {
        // The title bar is optional in the layout, so its back button and title are set up only
        // when it is present.
        if (findViewById<View?>(ViewIds.app_title_bar) != null) {
            val ivLeft = findViewById<View?>(ViewIds.app_title_bar)
                .findViewById<ImageView>(R.id.iv_title_bar_left)
            ivLeft.visibility = View.VISIBLE
            ivLeft.setOnClickListener(VideoTagCloseListener(this))
            val tvText = findViewById<View?>(ViewIds.app_title_bar)
                .findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(titleText)) {
                tvText.text = titleText
                tvText.visibility = View.VISIBLE
            }
        }
        
        adapter = StaggeredVideoAdapter()
        val recyclerView = findViewById<RecyclerView>(ViewIds.recycler_view)
        recyclerView.addItemDecoration(SpaceItemDecoration(mActivity, 8))
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = adapter
    }

    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        // The spinner shows before the first request; a list reply or finishLoading hides it.
        swipeRefreshLayout?.setRefreshing(true)
        reloadData()
    }

    override fun initListener() {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        // A pull resets paging to the first page instead of appending.
        swipeRefreshLayout?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { reloadData() })

        adapter?.loadMoreModule?.apply {
            setOnLoadMoreListener(VideoTagCallback(this@VideoOpenTagActivity))
        }
        
        // Lets load-more fire even when the first page does not fill the screen.
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true

        adapter?.addChildClickViewIds(
            R.id.iv_like, R.id.tv_like_count,
            R.id.circle_image_view, R.id.tv_nickname
        )
        
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.iv_like, R.id.tv_like_count -> {
                        // An empty token means no login, so the login screen opens and nothing is
                        // queued or sent.
                        val token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (TextUtils.isEmpty(token)) {
                            mActivity?.let { Helpers.startActivityOf(it, LoginActivity::class.java) }
                            return
                        }
                        val currentAdapter = this@VideoOpenTagActivity.adapter ?: return
                        val item = currentAdapter.getItem(position) as LatestEntityListObject
                        // 102 cancels an existing like, 101 adds one
                        val code = if (item.isDigg) 102 else 101
                        // The like response carries only its tag, so the tapped item is queued and
                        // updateItemStatus takes it back from the queue to find the row.
                        selectedPosition = position
                        pendingLikes.add(item)
                        val dig = item.isDigg
                        val videoId = (this@VideoOpenTagActivity.adapter?.data
                            ?.get(position) as LatestEntityListObject?)
                            ?.videoId ?: return
                        val params = HashMap<String, Any>()
                        params["access_token"] = token.toString()
                        params["businessCode"] = "LikeVideo"
                        params["sourceId"] = videoId
                        // A liked item sends its cancel code 102 through sendWhenOnline41, an
                        // unliked one sends 101 through sendWhenOnline49.
                        if (dig) {
                            httpServer.sendWhenOnline41(code, params)
                        } else {
                            httpServer.sendWhenOnline49(code, params)
                        }
                    }
                    R.id.circle_image_view, R.id.tv_nickname -> {
                        // Avatar and nickname taps both open the profile for the item's sid and
                        // tags.
                        val item = this@VideoOpenTagActivity.adapter!!.getItem(position) as LatestEntityListObject?
                        if (item != null) {
                            ContentHelper.openUserProfile(mActivity, item.sid, item.tags)
                        }
                    }
                }
            }
        })

        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val dataList = this@VideoOpenTagActivity.adapter?.data
                if (dataList != null) {
                    // The preview gets the whole list, the tapped position and the paging state
                    // inside requestParams, so it can request further pages with the same query.
                    val entity = SerializableMap()
                    val page = pageInfo.page
                    val size = pageInfo.size
                    requestParams["page"] = page
                    requestParams["size"] = size
                    requestParams["isFirstPage"] = pageInfo.isFirstPage
                    entity.maps = requestParams
                    VideoPreviewActivity.launchKeepingCache(
                        mActivity,
                        dataList, position, 16, entity
                    )
                }
            }
        })
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        // A failed like drops its queued item, leaving isDigg and the count unchanged, so later
        // replies are not paired with it.
        if (tag == 101 || tag == 102) takePendingLike(tag)
        finishLoading()
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        // A cancelled like is dequeued the same way as a failed one.
        if (tag == 101 || tag == 102) takePendingLike(tag)
        finishLoading()
    }

    /**
     * Stops the spinner and re-enables load-more after a failed or cancelled request, so the user
     * can retry.
     */
    fun finishLoading() {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        swipeRefreshLayout?.setRefreshing(false)
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    override fun onSuccess2(tag: Int, response: MyResponse<Any>) {
        super.onSuccess2(tag, response)
        response.toString()
        when (tag) {
            100 -> {
                val gson = Gson()
                // The reply's data is typed Any, so it is turned back into JSON and parsed as
                // LatestEntity.
                val json = gson.toJson(response.data)
                val bean = gson.fromJson<LatestEntity>(
                    json,
                    object : TypeToken<LatestEntity>() {}.type
                )
                if (bean != null) {
                    val entityList = bean.list
                    val total = bean.total
                    // The total is stored in pageInfo before the page is applied.
                    pageInfo.total = total
                    ContentHelper.decorateLatestList(mActivity, entityList, true)
                    val swipeRefreshLayout =
                        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
                    swipeRefreshLayout?.setRefreshing(false)
                    adapter?.loadMoreModule?.isEnableLoadMore = true

                    // The size is read before filterBlackListLatest runs, so applyPageData
                    // receives the count as parsed from the reply.
                    val size = entityList?.size
                    AppUtils.filterBlackListLatest(entityList)
                    ContentHelper.applyPageData(
                        mActivity, "sp_latest", pageInfo,
                        adapter, entityList, size, false
                    )
                }
            }
            101 -> updateItemStatus(tag, true)
            102 -> updateItemStatus(tag, false)
            else -> {}
        }
    }

    private fun takePendingLike(code: Int): LatestEntityListObject? {
        // Code 102 pairs with an item whose isDigg is still true, 101 with one still false,
        // because isDigg flips only on success; two quick likes on unliked items A then B make the
        // first 101 reply take A.
        val i = pendingLikes.indexOfFirst { it.isDigg == (code == 102) }
        return if (i >= 0) pendingLikes.removeAt(i) else null
    }

    fun updateItemStatus(type: Int, status: Boolean) {
        val currentAdapter = adapter ?: return
        // Like results take the item queued by the matching tap; its row is looked up in the
        // current list, and nothing is redrawn if the list no longer holds it.
        val item = (if (type == 101 || type == 102) takePendingLike(type)
            else currentAdapter.getItem(selectedPosition)) as LatestEntityListObject? ?: return
        // The row is found by identity, so an item replaced by onMessageEvent or dropped by a
        // reload gives -1.
        val position = currentAdapter.data.indexOfFirst { it === item }
        when (type) {
            // like / unlike results
            101, 102 -> {
                item.isDigg = status
                if (status) {
                    // A like adds one to diggCount and a cancel subtracts one; formatCounts then
                    // refreshes the item's displayed counts.
                    item.diggCount++
                } else {
                    item.diggCount--
                }
                ContentHelper.formatCounts(item)
                // The payload asks the adapter for a partial rebind of the like views only.
                if (position >= 0) currentAdapter.notifyItemChanged(position, currentAdapter.payloadLike)
            }
            // follow state changes
            103, 104 -> {
                item.followFlag = status
                AppUtils.toggleFollowStatus(status, item.sid)
                // Follow results redraw selectedPosition directly and share the new state through
                // toggleFollowStatus.
                currentAdapter.notifyItemChanged(selectedPosition, currentAdapter.payloadCode)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: MessageEventVideo?) {
        // Only type "4" events are handled; the event's message carries the edited item and its
        // list position.
        if (bean == null || "4" != bean.type) return
        val entity = bean.message ?: return
        val position = entity.pagePosition
        val currentAdapter = adapter ?: return
        // The bounds check and the videoId match keep an event from overwriting a different item
        // if the list changed since the event's position was recorded.
        if (currentAdapter.data.size > position) {
            val item = currentAdapter.getItem(position) as LatestEntityListObject?
            if (item != null && item.videoId == entity.videoId) {
                currentAdapter.data[position] = entity
                currentAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters what initData registered, so events stop once the screen is destroyed.
        EventBus.getDefault().let {
            if (it.isRegistered(this)) {
                it.unregister(this)
            }
        }
    }

    fun reloadData() {
        // Load-more stays off during the reset so no further page is requested until the first
        // page arrives or finishLoading runs.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        requestVideoList()
    }

    fun requestVideoList() {
        val params = HashMap<String, Any>()
        // Page and size come from pageInfo, which reloadData resets and paging advances.
        params["page"] = pageInfo.page
        params["size"] = pageInfo.size
        val mmkv = MMKV.defaultMMKV()
        val token = mmkv.decodeString("sp_access_token", "")
        val info = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        // The sid entry is added only when both a stored InfoEntity and a token exist.
        if (info != null && !TextUtils.isEmpty(token)) {
            Helpers.putSidEntry(info, params, "mySid")
        }
        val tag = intent.getStringExtra("intent_string")
        if (!TextUtils.isEmpty(tag)) {
            params["tag"] = java.lang.String.valueOf(tag)
        } else {
            // Without a tag no request is sent and requestParams keeps its previous contents.
            return
        }
        // The map is cleared and refilled in place, so it stays the same object the preview
        // parameters are built on.
        requestParams?.let {
            it.clear()
            it.putAll(params)
        }
        // Tag 100 routes the reply to the list branch of onSuccess2.
        httpServer.sendWhenOnline50(100, params)
    }
}
