/*
 * Shows one home tab's video feed in a two-column staggered grid, pages it from the server, and
 * lets the user like items, open author profiles and open a video preview. loadData builds each
 * request from pageState and the tab stored under "param1", and onSuccess2 decodes tag 100
 * responses into the adapter. Tags 101 and 102 update the like state of the item at
 * clickedPosition. Swipe refresh and load-more share pageState and the adapter's load-more flag.
 * That flag is switched off while refreshing and back on after a response, error or cancel.
 * EventBus events of type "4" push an updated item back into the list.
 */
package app.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.SerializableMap
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.video.VideoPreviewActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.lang.reflect.Method

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.StaggeredVideoAdapter
import app.ui.fragment.BaseFragment
import app.util.Helpers
import com.jalsara.mbdh.otheruserinfo.openUserInfo
import com.jalsara.mbdh.otheruserinfo.openUserInfo2
import app.view.SpaceItemDecoration

class DynamicFragment : BaseFragment() {
    /**
     * Views looked up by findView, keyed by view id. The cache is cleared in onDestroyView and
     * releaseViews so views from a destroyed layout are not handed out again.
     */
    var viewCache: HashMap<Int, View?>? = null
    
    /**
     * Assigned in initObservers. loadData and the like click throw
     * UninitializedPropertyAccessException if they run before that.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Adapter position of the last like click. The request callback receives only a tag, so
     * updateItemState reads the target item from here.
     */
    var clickedPosition = 0
    var adapter: StaggeredVideoAdapter? = null
    /**
     * Paging state shared by loadData, refreshData, the response handler and the preview launch.
     */
    val pageState = PageInfo()
    /**
     * Holds the query of the last loadData. The item click listener adds paging keys to it and
     * passes it to the preview screen.
     */
    var params: MutableMap<String, Any> = HashMap()

    override fun getLayoutId(): Int {
        return R.layout.app_home_2tab_fragment_dongtai_new
    }

    /**
     * Sends the list request with tag 100, and sends nothing when there are no arguments or no tab
     * under "param1". A "zidingyi" tab goes through sendWhenOnline04 with no tag filter. Any other
     * tab adds its non-empty title as "tag" and goes through sendWhenOnline50.
     */
    fun loadData() {
        val map = HashMap<String, Any>()
        map["page"] = pageState.page
        map["size"] = pageState.size
        val mmkv = MMKV.defaultMMKV()
        val access_token = mmkv.decodeString("sp_access_token", "")
        val infoEntity = mmkv.decodeParcelable("sp_info_entity",InfoEntity::class.java)
        // The sid entry is added only when both a stored info entity and a non-empty access token
        // exist.
        if (infoEntity != null&&!TextUtils.isEmpty(access_token)) {
            Helpers.putSidEntry(infoEntity, map, "mySid")
        }

        arguments?.let { b ->
            val tab: TabEntity? = b.getParcelable("param1")
            if (tab != null) {
                if ("zidingyi" == tab.count) {
                    // Cleared and refilled so params holds exactly this request's keys.
                    params.clear()
                    params.putAll(map)
                    httpServer.sendWhenOnline04(100, map)
                } else {
                    if (!TextUtils.isEmpty(tab.title)) {
                        map["tag"] = tab.title.toString()
                    }

                    params.clear()
                    params.putAll(map)
                    httpServer.sendWhenOnline50(100, map)
                }
            }
        }
    }

    /**
     * Restarts paging. Load-more is turned off so it cannot fire during the refresh. It is turned
     * back on in onSuccess2 for tag 100 or in stopRefreshing.
     */
    private fun refreshData() {
        adapter?.let { a ->
            a.loadMoreModule?.let { lm ->
                lm.isEnableLoadMore = false
            }
        }
        pageState.reset()
        loadData()
    }

    /**
     * Applies a successful like or unlike to the item at clickedPosition. Example: with isDigg
     * false and diggCount 5, tag 101 with isLiked true gives isDigg true and diggCount 6, and a
     * later tag 102 brings it back to 5. Tags 103 and 104 set followFlag instead and refresh with
     * payloadCode.
     */
    private fun updateItemState(tag: Int, isLiked: Boolean) {
        if (adapter != null) {
            val item = adapter!!.getItem(clickedPosition)
            when (tag) {
                101, 102 -> {
                    item.isDigg = isLiked
                    if (isLiked) {
                        item.diggCount = item.diggCount + 1
                    } else {
                        item.diggCount = item.diggCount - 1
                    }

                    // Runs after diggCount changes, so it sees the updated count.
                    ContentHelper.formatCounts(item)
                    // Passes payloadLike as the change payload instead of rebinding the item
                    // without one.
                    adapter?.let { a -> a.notifyItemChanged(clickedPosition, a.payloadLike) }
                }
                103, 104 -> {
                    item.followFlag = isLiked
                    AppUtils.toggleFollowStatus(isLiked,item.sid)
                    adapter?.let { a -> a.notifyItemChanged(clickedPosition, a.payloadCode) }
                }
            }

        }
    }

    override fun onSuccess2(tag: Int, response: MyResponse<Any>) {
        super.onSuccess2(tag, response)
        response.toString()
        when (tag) {
            100 -> {
                // response.data arrives untyped, so it is serialized back to JSON and parsed into
                // LatestEntity using the type from LatestEntityTypeToken.
                val json = Gson().toJson(response.data)
                val latestEntity: LatestEntity? = Gson().fromJson(
                    json,
                    LatestEntityTypeToken().type
                )
                if (latestEntity != null) {
                    val list = latestEntity.list
                    val total = latestEntity.total
                    // Stored on pageState, which applyPageDataSimple receives below.
                    pageState.total = total
                    ContentHelper.decorateLatestList(hostActivity, list, true)
                    (findView(ViewIds.swipe_refresh_layout) as SwipeRefreshLayout?)?.isRefreshing = false
                    // Re-enable load-more once data arrives
                    adapter?.let { a ->
                        a.loadMoreModule?.let { lm ->
                            lm.isEnableLoadMore = true
                        }
                    }

                    // Apply page results
                    val recordCount = list?.size
                    // recordCount was taken before this filter runs, so it is the size of the list
                    // as received.
                    AppUtils.filterBlackListLatest(list)
                    ContentHelper.applyPageDataSimple(
                        hostActivity,
                        pageState,
                        adapter,
                        list,
                        recordCount
                    )
                }
            }
            101 -> {
                updateItemState(tag, true)
            }
            102 -> {
                updateItemState(tag, false)
            }
        }
    }




    /**
     * Cancel and error both end the refresh spinner and reopen load-more.
     */
    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        stopRefreshing()
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        stopRefreshing()
    }

    override fun onStart2(tag: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if initRequests registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied so findView looks views up again in a recreated layout.
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initObservers() {
        // httpServer has to exist before the first loadData.
        httpServer  = NetworkGuard(this)
    }

    override fun initView() {
        adapter = StaggeredVideoAdapter()
        (findView(ViewIds.recycler_view) as RecyclerView).addItemDecoration(SpaceItemDecoration(hostActivity,8))
        // Two columns, scrolling vertically.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {}
        (findView(ViewIds.recycler_view) as RecyclerView).itemAnimator = null
        // Apply fix for staggered layout gaps
        var m: Method? =
            StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        // Both reflected methods are non-public, so they are made accessible before
        // StaggeredGapFixListener invokes them on each scroll. getDeclaredMethod throws
        // NoSuchMethodException if either name is absent.
        m!!.isAccessible = true
        val n =
            RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
        n.isAccessible = true
        (findView(ViewIds.recycler_view) as RecyclerView).addOnScrollListener(StaggeredGapFixListener(this@DynamicFragment,m, n))
        (findView(ViewIds.recycler_view) as RecyclerView).layoutManager = staggeredGridLayoutManager

        (findView(ViewIds.recycler_view) as RecyclerView).adapter = adapter
    }

    override fun initRequests() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        (findView(ViewIds.swipe_refresh_layout) as SwipeRefreshLayout?)?.isRefreshing = true
        // The spinner is shown before the first request. onSuccess2 or stopRefreshing clears it.
        refreshData() // Load initial data
    }


    override fun initListeners() {
        (findView(ViewIds.swipe_refresh_layout) as SwipeRefreshLayout?)?.setOnRefreshListener {
            refreshData()
        }
        // Further pages are requested through HomeTabRefresher, which receives this fragment.
        adapter?.let { a ->
            a.loadMoreModule?.let { lm ->
                lm.setOnLoadMoreListener(HomeTabRefresher(this))
            }
        }
        // Lets load-more fire even when the loaded items do not fill the screen.
        adapter?.let { a -> a.loadMoreModule?.let { lm -> lm.isEnableLoadMoreIfNotFullPage = true } }
        // Only these child ids reach the child click listener below.
        adapter?.addChildClickViewIds(
            R.id.iv_like, R.id.tv_like_count,
            R.id.ll_civ_nn,R.id.circle_image_view,R.id.tv_nickname
        )
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val id = view.id
            when(id){
                // A yueJuFlag item always opens openUserInfo2. Otherwise, a logged-in user tapping
                // their own item goes to tab 3 of MainActivity: selectTab when hosted there,
                // launchTab when not. Any other item, and any item while logged out, opens
                // openUserInfo.
                R.id.circle_image_view,R.id.ll_civ_nn,R.id.tv_nickname->{
                    val mmkv = MMKV.defaultMMKV()
                    val accessToken = mmkv.decodeString("sp_access_token", "")
                    val item = this@DynamicFragment.adapter?.getItem(position)
                    if(item!=null){
                        if(!TextUtils.isEmpty(accessToken)){
                            if(item.sidIsMeFlag){//点的是当前登录用户
                                if(item.yueJuFlag){
                                    Helpers.openUserInfo2(item, hostActivity)
                                }else{
                                    if (hostActivity is MainActivity) {
                                        (hostActivity as MainActivity).selectTab(3, "orderTabId")
                                    } else MainActivity.launchTab(hostActivity, 3)
                                }
                            }else{//点的是别的用户
                                if(item.yueJuFlag){
                                    Helpers.openUserInfo2(item, hostActivity)
                                }else{
                                    Helpers.openUserInfo(item, hostActivity)
                                }
                            }
                        }else{
                            if(item.yueJuFlag){
                                Helpers.openUserInfo2(item, hostActivity)
                            }else{
                                Helpers.openUserInfo(item, hostActivity)
                            }
                        }
                    }
                }
                R.id.iv_like,R.id.tv_like_count -> {
                    val mmkv = MMKV.defaultMMKV()
                    val accessToken = mmkv.decodeString("sp_access_token", "")

                    // Liking requires a stored access token. Without one the login screen opens
                    // instead.
                    if (!TextUtils.isEmpty(accessToken)) {

                        val item = this@DynamicFragment.adapter?.getItem(position)
                        if(item!=null){
                            // An already liked item sends tag 102 through sendWhenOnline41, and
                            // any other item sends tag 101 through sendWhenOnline49. On success,
                            // onSuccess2 maps 101 to liked and 102 to unliked.
                            val requestTag = if (item.isDigg) 102 else 101

                            // Remember the clicked position for later adapter.notifyItemChanged updates
                            clickedPosition = position

                            val isDigg = item.isDigg

                                // The same data element as item, read again for its videoId, which
                                // is sent as sourceId.
                                val binding=this@DynamicFragment.adapter?.data?.get(position)
                                if(binding!=null){
                                    val videoId = binding.videoId
                                    val map = Helpers.mapOfTwoPairs<Any>(
                                        "access_token", accessToken,
                                        "businessCode", "LikeVideo"
                                    )
                                    map["sourceId"] = videoId
                                    if(isDigg){
                                        httpServer.sendWhenOnline41(requestTag, map)
                                    }else{
                                        httpServer.sendWhenOnline49(requestTag, map)
                                    }

                                }
                        }
                    } else {
                        LoginActivity.start(hostActivity)
                    }
                }
            }

        }
        // Open video preview when an item is clicked
        adapter?.setOnItemClickListener { adapter, _, position ->
            val list = this.adapter?.data
            if (list != null) {



                // Defaults to 16 and becomes 2 for a "zidingyi" tab, the same test loadData uses
                // to choose its request.
                var interceptorType = 16

                arguments?.let { b ->
                    val tab: TabEntity? = b.getParcelable("param1")
                    if (tab != null) {
                        if ("zidingyi" == tab.count) {
                            interceptorType = 2
                        }
                    }
                }



                val map = SerializableMap()
                val page = pageState.page
                val size = pageState.size
                // Writes into the map loadData filled, so the preview gets the last query plus the
                // current page, size and isFirstPage.
                params["page"] = page
                params["size"] = size
                params["isFirstPage"] = pageState.isFirstPage
                map.maps = params
                VideoPreviewActivity.launchKeepingCache(hostActivity, list, position, interceptorType, map)
            }
        }
    }

    override fun releaseViews() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    /**
     * Ends the spinner, re-enables load-more and marks the current load-more complete so another
     * can start.
     */
    private fun stopRefreshing() {
        (findView(ViewIds.swipe_refresh_layout) as SwipeRefreshLayout?)?.isRefreshing = false
        adapter?.let { a -> a.loadMoreModule?.let { lm -> lm.isEnableLoadMore = true } }
        adapter?.let { a -> a.loadMoreModule?.let { lm -> lm.loadMoreComplete() } }

    }

    /**
     * Looks each id up once in the fragment's view and caches the result. With no view it returns
     * null and caches nothing. A null findViewById result is stored, but the map then yields null,
     * so the lookup is retried on the next call.
     */
    fun findView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var mContentView = viewCache!![id]
        if (mContentView == null) {
            val view: View = view
                ?: return null
            mContentView = view.findViewById(id)
            viewCache!![id] = mContentView
        }
        return mContentView
    }

    companion object {
        const val defaultTag = 0

        // The tab goes in under "param1", where requestList reads it back.
        @JvmStatic
        fun newInstance(tabEntity: TabEntity): DynamicFragment {
            val fragment = DynamicFragment()
            // loadData and the item click listener both read this tab back from "param1".
            fragment.arguments = Bundle().apply { putParcelable("param1", tabEntity) }
            return fragment
        }


    }

    /**
     * Runs on the main thread because it changes adapter data. Only type "4" events are handled.
     * The event's item replaces the entry at its pagePosition when that index is below the list
     * size and the entry still holds the same videoId. An update for a list that has since been
     * refreshed is therefore ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEventVideo?) {
        if (event != null) {
            if ("4" == event.type) {
                val item = event.message

                if (item != null) {
                    val pos = item.pagePosition

                    if (adapter != null && adapter!!.data != null && adapter!!.data.size > pos) {
                        val item2 = adapter!!.getItem(pos)
                        if (item2 != null && item2.videoId == item.videoId) {
                            adapter!!.data[pos] = item
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                }

            }
        }
    }
}
