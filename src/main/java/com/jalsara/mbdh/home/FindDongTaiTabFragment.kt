/*
 * Drives a vertically paged, full-screen video feed. Pages of feed items are requested with tag
 * 100 and handed to TikTokVideoAdapter, and a single shared WeVideoView is moved into whichever
 * row attachVideoToItem is given, then started or paused according to visibleToUser. Row taps are
 * routed through one child-click listener. Like and follow go out through sendActionRequest, which
 * parks the item in actionItems under its request tag so that onSuccess2 can apply the result and
 * rebind only the affected payload. A player-log broadcast for a finished current URL posts
 * message 1281 to VideoHandler, which reaches this fragment again through MainActivity and the
 * static tabIndex to fade the player in and replay or pause it.
 */
package com.jalsara.mbdh.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.ui.fragment.BaseFragment
import app.home.DongTaiCallback
import app.home.DongTaiPageListener
import app.home.PlayToggleClickListener
import app.home.TikTokVideoAdapter
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.dialog.CommentDialog2
import app.ui.dialog.ProductDetailFragment
import app.ui.dialog.ShareDialog
import app.util.Helpers
import com.jalsara.mbdh.otheruserinfo.openUserInfo
import com.jalsara.mbdh.otheruserinfo.openUserInfo2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.weplayer.doutest.DoutestController
import com.huawei.weplayer.doutest.ViewPagerLayoutManager
import com.huawei.weplayer.util.LogUtils
import com.huawei.weplayer.weplayer.WeVideoView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ArticleDetails2Activity
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.ProductInfoEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.main.FindFragmentNew
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity
import com.jalsara.mbdh.shopwindow.ShoppingCartAddressActivity
import com.jalsara.mbdh.video.VideoPreviewActivity
import com.jalsara.mbdh.view.MarqueeTextView
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import kotlinx.android.synthetic.main.home_2tab_fragment_shijie.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 一级Tab  发现-->二级Tab  视频
 */
class FindDongTaiTabFragment : BaseFragment() {
    /**
     * Created in initView; initListeners and every click path dereference it, so listeners are
     * only attached if initView ran first.
     */
    var adapter: TikTokVideoAdapter? = null
    /**
     * Built in initObservers with this fragment as the listener, so every response comes back
     * through onStart2, onSuccess2, onError2 and onComplete2, keyed by the integer tag passed when
     * sending.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Paging cursor for the feed: refreshData resets it to the first page, requestList sends its
     * page and size, and the tag-100 success path stores the server total on it before
     * applyPageDataSimple consumes it.
     */
    val paging: PageInfo = PageInfo()
    /**
     * Holds a copy of the parameters of the most recent feed request; requestList clears it and
     * copies the new map in on each call.
     */
    var requestParams: MutableMap<String, Any?>? = HashMap()

    /**
     * 当前Tab是否处于正在显示的状态
     */
    var visibleToUser = false
    /**
     * Vertical paging layout manager; its page listener is a DongTaiPageListener bound to this
     * fragment.
     */
    var layoutManager: ViewPagerLayoutManager? = null
    /**
     * This field and the next two point at views inside the row that currently hosts the player;
     * attachVideoToItem reassigns them, and updatePlayState and VideoHandler toggle them together
     * with playback.
     */
    @JvmField var musicLayout: RelativeLayout? = null
    @JvmField var playIcon: ImageView? = null
    @JvmField var titleView: MarqueeTextView? = null
    /**
     * Controller attached to the shared player once in initView; attachVideoToItem re-targets its
     * click listener to the row now holding the player.
     */
    var controller: DoutestController? = null
    /**
     * The only player instance for the whole feed. It is created once and re-parented between rows
     * rather than created per row.
     */
    @JvmField var videoView: WeVideoView? = null
    /**
     * Index of the row treated as current; the product-detail response, the product EventBus event
     * and the playback-finished broadcast all read the item at this index and bounds-check it
     * where they use it.
     */
    @JvmField var currentPosition = 0

    /**
     * Filter and receiver for player log broadcasts; registered on the host activity in initView
     * and unregistered in onDestroy.
     */
    var playerLogFilter: IntentFilter? = null
    var playerLogReceiver: PlayerLogBroadCastReceive? = null

    /**
     * Created in initRequests only when the fragment is attached to an activity, so every use goes
     * through a null-safe call.
     */
    var videoHandler : VideoHandler? = null

    /**
     * A like that was tapped while logged out. It is replayed after a login event only if the row
     * at pendingPosition still holds the same videoId.
     */
    var pendingDiggItem: LatestEntityListObject? = null
    var pendingPosition: Int = 0
    /**
     * Maps a like or follow request tag (101 to 104) to the item it was sent for. Only one item is
     * kept per tag, so a second request with the same tag before the first answers replaces it and
     * the response is applied to the later item.
     */
    private val actionItems = HashMap<Int, LatestEntityListObject>()

    private val dataList = ArrayList<LatestEntityListObject>()
    private val mainHandler = Handler()

    var title: String? = ""

    companion object {
        /**
         * Shared by every instance: the collection-button debounce compares against this one
         * timestamp, so two taps within 2000 ms are throttled even across instances.
         */
        var lastClickTime: Long = 0
        /**
         * Static, so the most recently created instance's argument wins. VideoHandler uses it as
         * the index into FindFragmentNew's second-level fragments to find the instance to act on.
         */
        var tabIndex: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing "param1" argument makes getInt return 0, which selects the first
            // second-level fragment.
            tabIndex = it.getInt("param1")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // EventBus is registered in initRequests, so the check guards against unregistering when
        // registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The receiver is only non-null after initView registered it on hostActivity, so it is
        // unregistered from that same activity.
        if (hostActivity != null && playerLogReceiver != null) {
            hostActivity.unregisterReceiver(playerLogReceiver)
        }
        videoHandler?.removeCallbacksAndMessages(1281)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun getLayoutId(): Int {
        return R.layout.home_2tab_fragment_shijie
    }

    override fun initObservers() {
        // 创建 httpServer 对象
        httpServer = NetworkGuard<ResponseListener>(this)
    }

    override fun initView() {
        /**
         * 注册播放器日志广播监听
         */
        playerLogFilter = IntentFilter()
        // Only intents with this action reach PlayerLogBroadCastReceive, which checks the action
        // once more before parsing.
        playerLogFilter!!.addAction("playerLog")
        playerLogReceiver = PlayerLogBroadCastReceive()
        // Registered on the host activity rather than on the fragment, so it stays active while
        // the fragment is hidden and is removed only in onDestroy.
        hostActivity.registerReceiver(playerLogReceiver, playerLogFilter)

        // 创建适配器对象
        adapter = TikTokVideoAdapter()

        // 设置布局管理器
        layoutManager = ViewPagerLayoutManager(hostActivity, RecyclerView.VERTICAL)
        // With this layout manager each row fills the screen and scrolling snaps one item at a
        // time; attachVideoToItem relies on the visible row being child 0.
        recycler_view.layoutManager = layoutManager

        // 设置适配器
        recycler_view.adapter = adapter
        // 创建 videoView，这里只初始化一次
        videoView = AppUtils.createAutoRotateVideoView(hostActivity)
        // One controller for the one player; because the player is moved between rows, the
        // controller moves with it.
        controller = DoutestController(hostActivity)
        videoView!!.setVideoController(controller)

        // Page changes are reported to DongTaiPageListener, which receives this fragment so it can
        // work with its fields and methods.
        layoutManager?.setOnViewPagerListener(DongTaiPageListener(this))
    }

    /**
     * 接口请求
     */
    override fun initRequests() {
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration here lets the two onMessageEvent subscribers receive login, blacklist
            // and product updates on the main thread until onDestroy.
            EventBus.getDefault().register(this)
        }

        // Holds the activity weakly, so a handler message that outlives the activity does not keep
        // it alive.
        videoHandler = activity?.let { VideoHandler(it) }

        // Shows the spinner before the first load; finishLoading or the tag-100 success path turns
        // it off again.
        swipe_refresh_layout.isRefreshing = true
        refreshData() //进来先加载
    }

    override fun initListeners() {
        // SwipeRefreshLayout监听器
        swipe_refresh_layout
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    refreshData()
                }
            })

        // RecyclerView加载更多监听
        if (adapter != null) {
            // Load-more requests the next page through DongTaiCallback, which is given this
            // fragment.
            val loadMoreModule = adapter!!.loadMoreModule
            if (loadMoreModule != null) {
                loadMoreModule.setOnLoadMoreListener(DongTaiCallback(this))
            }
        }

        if (adapter != null) {
            val loadMoreModule = adapter!!.loadMoreModule
            if (loadMoreModule != null) {
                // Lets load-more fire even when the first page does not fill the screen, so a
                // short first page still triggers the next request.
                loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            }
        }

        if (adapter != null) {
            // Only views listed here deliver taps to the child-click listener below; a new
            // clickable id in the row layout must be added here and handled in the when block.
            adapter!!.addChildClickViewIds(
                R.id.circle_image_view_yueju ,
                R.id.rl_xiaozhujitian,
                R.id.cl_miaoying,
                R.id.circle_image_view_miao_ying,
                R.id.tv_miao_ying,
                R.id.circle_image_view_tx,
                R.id.iv_follow_button,
                R.id.iv_like,
                R.id.tv_like_count,
                R.id.iamge_button_comment,
                R.id.tv_comment_count,
                R.id.iamge_button_share,
                R.id.tv_share,
                R.id.ll_heji,
                R.id.tv_nickname,
                R.id.tv_follow_button,
                R.id.cl_layout_shangpin,
                R.id.iv_layout_shangpin_close, R.id.tv_layout_shangpin_goumai,R.id.ll_line_shangpin
            )
            // Every branch resolves the row from the adapter by position at tap time, so the item
            // is the one currently bound to that row.
            adapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    when (view.id) {
                        // All three views of this block open the same call dialog with an empty
                        // argument.
                        R.id.tv_miao_ying, R.id.cl_miaoying, R.id.circle_image_view_miao_ying -> {
                            AppUtils.showCallDialog(hostActivity,"")
                        }

                        R.id.tv_follow_button, R.id.iv_follow_button -> {
                            // Follow and unfollow share one handler; it picks tag 103 or 104 from
                            // the item's current followFlag.
                            handleFollowClick(this@FindDongTaiTabFragment, position)
                        }

                        R.id.iv_like, R.id.tv_like_count -> {
                            // Like requires login; when logged out, handleDiggClick remembers the
                            // item and replays the like after the login event.
                            handleDiggClick(position)
                        }

                        R.id.iamge_button_comment, R.id.tv_comment_count -> {
                            val mmkv =
                                MMKV.defaultMMKV()
                            // Login is inferred only from a non-empty access token in the default
                            // MMKV store; the same check is repeated in every login-gated path.
                            val token = mmkv.decodeString("sp_access_token", "")
                            if (!TextUtils.isEmpty(token)) { //有登录
                                val item =
                                    this@FindDongTaiTabFragment.adapter!!.getItem(position) as LatestEntityListObject
                                val videoId = item.videoId
                                // The dialog is built with the row's videoId and the full item.
                                val commentDialog2 =
                                    CommentDialog2(videoId, item)
                                // When the dialog reports a change, only the comment payload of
                                // this row is rebound instead of the whole row.
                                commentDialog2.commentCallback = object :
                                    CommentDialog2.CommentCallback {
                                    override fun onCommentChanged() {
                                        this@FindDongTaiTabFragment.adapter!!.notifyItemChanged(
                                            position,
                                            this@FindDongTaiTabFragment.adapter!!.payloadComment
                                        )
                                    }
                                }
                                commentDialog2.show(childFragmentManager, "")
                            } else { //没登录
                                LoginActivity.start(hostActivity)
                            }
                        }

                        // Opens product details without a login check, and only when the item
                        // already carries product info; otherwise the tap does nothing.
                        R.id.cl_layout_shangpin -> {
                            val fragmentAdapter = this@FindDongTaiTabFragment.adapter
                            if (fragmentAdapter != null) {
                                val item =
                                    fragmentAdapter.getItem(position) as LatestEntityListObject?
                                item?.let {
                                    val mMyProductId = it.myProductId
                                    val productInfoEntity = it.productInfoEntity
                                    productInfoEntity?.let {
                                        // Both ids are passed: the product's own productId and the
                                        // item's myProductId.
                                        ProductDetailsActivity.start(
                                            hostActivity,
                                            productInfoEntity.productId,
                                            mMyProductId
                                        )
                                    }
                                }
                            }
                        }

                        // Sharing is login-gated like commenting; the share-count callback rebinds
                        // only the share payload of this row.
                        R.id.iamge_button_share, R.id.tv_share -> {
                            val mmkv =
                                MMKV.defaultMMKV()
                            val token = mmkv.decodeString("sp_access_token", "")
                            if (!TextUtils.isEmpty(token)) { //有登录
                                val item =
                                    this@FindDongTaiTabFragment.adapter!!.getItem(position) as LatestEntityListObject
                                val shareDialog = ShareDialog(item)
                                // The dialog opens with option index 1 preselected.
                                shareDialog.selectedIndex = 1
                                shareDialog.shareCountListener = object :
                                    ShareDialog.ShareCountListener {
                                    override fun onShareCountChanged() {
                                        this@FindDongTaiTabFragment.adapter!!.notifyItemChanged(
                                            position,
                                            this@FindDongTaiTabFragment.adapter!!.payloadShare
                                        )
                                    }
                                }
                                shareDialog.show(childFragmentManager, "")
                            } else { //没登录
                                LoginActivity.start(hostActivity)
                            }
                        }

                        R.id.ll_heji -> {
                            // 避免快速点击
                            val now = System.currentTimeMillis()
                            // Debounce: a tap within 2000 ms of the previous accepted one returns
                            // from the whole click handler. Example: taps at 10000 and 11500 ms,
                            // and only the first opens the preview.
                            if (now - lastClickTime < 2000) {
                                return
                            }
                            lastClickTime = now
                            val item =
                                this@FindDongTaiTabFragment.adapter!!.getItem(position) as LatestEntityListObject
                            // The whole item is passed as a Parcelable together with the fixed
                            // value 17.
                            VideoPreviewActivity.launchWithParcelable(hostActivity, item, 17)
                        }
                        R.id.ll_line_shangpin -> {
                            // Checks run in order: item present, then product info present, then
                            // login; the product sheet opens only if all three pass.
                            val dataItem: LatestEntityListObject? = this@FindDongTaiTabFragment.adapter?.getItem(position) as LatestEntityListObject?
                            dataItem?.let {
                                val mMyProductId = it.myProductId
                                val productInfoEntity = it.productInfoEntity
                                productInfoEntity?.let {
                                    val productId = productInfoEntity.productId
                                    val mmkv = MMKV.defaultMMKV()
                                    val token = mmkv.decodeString("sp_access_token", "")
                                    if (!TextUtils.isEmpty(token)) { //有登录
                                        val item = this@FindDongTaiTabFragment.adapter!!.getItem(position) as LatestEntityListObject
                                        // The item is fetched again by position, but it is the
                                        // same row as dataItem, so the sheet gets that row's
                                        // myProductId and product info.
                                        val detailFragment = ProductDetailFragment(item.myProductId,item.productInfoEntity)
                                        detailFragment.show(childFragmentManager, "")
                                    } else {       //没登录
                                        LoginActivity.start(hostActivity)
                                    }
                                }
                            }
                        }
                        // Both views open the article screen with the item's sid and photo.
                        R.id.rl_xiaozhujitian,R.id.circle_image_view_yueju -> {
                            val item =
                                this@FindDongTaiTabFragment.adapter?.getItem(position) as LatestEntityListObject?
                            item?.let {
                                ArticleDetails2Activity.start(
                                    hostActivity,
                                    it.sid,
                                    it.photo
                                )
                            }
                        }
                        // The avatar and the nickname both go through handleUserClick.
                        R.id.circle_image_view_tx -> {
                            handleUserClick(this@FindDongTaiTabFragment, position)
                        }
                        R.id.tv_nickname -> {
                            handleUserClick(this@FindDongTaiTabFragment, position)
                        }
                        // Buying goes straight to the address screen without a login check,
                        // passing both ids as strings; nothing happens when the item has no
                        // product info.
                        R.id.tv_layout_shangpin_goumai -> {
                            //点购买
                            val item =
                                this@FindDongTaiTabFragment.adapter?.getItem(position) as LatestEntityListObject?
                            item?.let {
                                val mMyProductId = it.myProductId
                                val productInfoEntity = it.productInfoEntity
                                productInfoEntity?.let {
                                    val productId = productInfoEntity.productId
                                    ShoppingCartAddressActivity.start(hostActivity, mMyProductId.toString(),productId.toString())
                                }

                            }
                        }
                        // Closing the product card does not remove data: it sets productFirst on
                        // the item and rebinds only the product payload so the row redraws that
                        // part.
                        R.id.iv_layout_shangpin_close -> {
                            val fragmentAdapter = this@FindDongTaiTabFragment.adapter
                            if (fragmentAdapter != null) {
                                val item = fragmentAdapter.getItem(position) as LatestEntityListObject?
                                item?.apply {
                                    item.productFirst = true
                                    fragmentAdapter.notifyItemChanged(position, fragmentAdapter.payloadProduct)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Picks the profile screen from three inputs: login state, sidIsMeFlag and yueJuFlag. A
     * yueJuFlag item always opens openUserInfo2. Otherwise a logged-in user's own item switches
     * MainActivity to tab 3, or launches it there, and any other item opens openUserInfo.
     */
    private fun handleUserClick(fragment: FindDongTaiTabFragment, position: Int) {
        val mmkv =
            MMKV.defaultMMKV()
        val token = mmkv.decodeString("sp_access_token", "")
        // When the adapter is null the method does nothing, because curBean stays null.
        val curBean = if (fragment.adapter != null) fragment.adapter!!.getItem(position) as LatestEntityListObject else null
        if (curBean != null) {
            if (!TextUtils.isEmpty(token)) { //有登录
                if (curBean.sidIsMeFlag) {
                    if (curBean.yueJuFlag) {
                        Helpers.openUserInfo2(
                            curBean,
                            fragment.hostActivity
                        )
                    } else {
                        // If the host is already MainActivity it switches tabs in place, which
                        // avoids starting a second MainActivity.
                        if (fragment.hostActivity is MainActivity) {
                            (fragment.hostActivity as MainActivity).selectTab(3, "orderTabId")
                        } else {
                            MainActivity.launchTab(fragment.hostActivity, 3)
                        }
                    }
                }else{
                    if (curBean.yueJuFlag) {
                        Helpers.openUserInfo2(
                            curBean,
                            fragment.hostActivity
                        )
                    }else{
                        Helpers.openUserInfo(
                            curBean,
                            fragment.hostActivity
                        )
                    }
                }
            } else { //没登录
                if (curBean.yueJuFlag) {
                    Helpers.openUserInfo2(
                        curBean,
                        fragment.hostActivity
                    )
                }else{
                    Helpers.openUserInfo(
                        curBean,
                        fragment.hostActivity
                    )
                }
            }
        }

    }

    /**
     * Reloads from the first page. Load-more is disabled first so a scroll at the bottom cannot
     * request a next page while page one is still loading; the tag-100 success path and
     * finishLoading turn it back on.
     */
    fun refreshData() {
        adapter?.loadMoreModule?.isEnableLoadMore = false
        paging.reset() //第一页
        requestList() //拉接口第一页
    }

    /**
     * Dispatches by request tag: 100 is a feed page, 101 to 104 are like and follow results, and
     * 105 is product detail for the current row.
     */
    override fun onSuccess2(tag: Int, response: MyResponse<Any>) {
        super.onSuccess2(tag, response)
        response.toString()
        when (tag) {
            100 -> {
                val gson = Gson()
                // response.data is typed as Any, so it is serialized back to JSON and parsed again
                // with the concrete type to get a LatestEntity.
                val jsonList = gson.toJson(response.data)
                val type = object : TypeToken<LatestEntity>() {}.type

                val responseEntity: LatestEntity? =
                    gson.fromJson<LatestEntity>(jsonList, type)
                responseEntity?.let { latestEntity ->
                    val auctionList = latestEntity.list
                    // The server total is stored before the page is applied, so
                    // applyPageDataSimple can judge whether more pages remain.
                    paging.total = latestEntity.total
                    ContentHelper.decorateLatestList(hostActivity, auctionList, true)

                    // Stops the refresh spinner and re-enables load-more once a page has arrived.
                    swipe_refresh_layout?.isRefreshing = false
                    adapter?.loadMoreModule?.isEnableLoadMore = true

                    // The size is read before the blacklist filter runs, so it is the page size as
                    // received. Example: 10 items arrive and 2 are blacklisted, so 8 may be shown
                    // while 10 is still passed on.
                    val itemLen = auctionList?.size

                    //过滤黑名单
                    AppUtils.filterBlackListLatest(auctionList)

                    // Receives the paging state, the adapter, the filtered list and the pre-filter
                    // count, and applies the page to the adapter.
                    ContentHelper.applyPageDataSimple(
                        hostActivity,
                        paging,
                        adapter,
                        auctionList,
                        itemLen
                    )
                }
            }

            // A like result: isDigg is true here because 101 is only sent when the video was not
            // yet liked.
            101 -> {
                applyActionResult(tag, isDigg = true)
            }

            102 -> {
                applyActionResult(tag, isDigg = false)
            }

            103 -> {
                applyActionResult(tag, isDigg = false)
            }

            // Follow results reuse the isDigg flag as the new follow state: 104 follows (true) and
            // 103 unfollows (false).
            104 -> {
                applyActionResult(tag, isDigg = true)
            }

            // The product detail requested by attachVideoToItem. It is applied only if the row at
            // currentPosition still has the same myProductId, so a late reply after swiping away
            // updates nothing.
            105 ->{
                if (response.data == null) return
                val responseJson = Gson().toJson(response.data)
                // The tag check repeats the when branch and is always true here; the real guard is
                // the non-empty JSON.
                if (!TextUtils.isEmpty(responseJson) && (tag == 105)) {
                    val typeData = object : TypeToken<ProductInfoEntity>() {}.type
                    val entity: ProductInfoEntity? = Gson().fromJson<ProductInfoEntity>(responseJson, typeData)
                    if(entity!=null){
                        adapter?.apply {
                            // This cast assumes currentPosition is inside the adapter's data;
                            // unlike the EventBus path, no bounds check is made here.
                            val curBean = getItem(currentPosition) as LatestEntityListObject
                            if (curBean.myProductId == entity.myProductId) {
                                curBean.productInfoEntity = entity
                                // Only the product payload of the current row is rebound.
                                adapter!!.notifyItemChanged(currentPosition, adapter!!.payloadProduct)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs for every tag, so any finished request, including a like or follow, stops the spinner
     * and resets load-more.
     */
    override fun onComplete2(tag: Int) {
        super.onComplete2(tag)
        finishLoading()
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        finishLoading()
    }

    override fun onStart2(tag: Int) {}

    /**
     * Shared end state for completion and error: spinner off, load-more enabled again and the
     * current load marked complete so the adapter can request again.
     */
    private fun finishLoading() {
        swipe_refresh_layout?.isRefreshing = false
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * Builds the feed request for the page held in paging and sends it with tag 100, so its reply
     * lands in the tag-100 branch of onSuccess2.
     */
    fun requestList() {
        val params: HashMap<String, Any> = HashMap()
        params["page"] = paging.page
        params["size"] = paging.size
        val mmkv =
            MMKV.defaultMMKV()
        val token = mmkv.decodeString("sp_access_token", "")
        val entity: InfoEntity? = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        // mySid is added only when both a token and a stored InfoEntity exist; otherwise the feed
        // is requested anonymously.
        if (entity != null && !TextUtils.isEmpty(token)) { //有登录
            params["mySid"] = entity.sid
        }
        // Copies the parameters into requestParams after clearing it, so the field always mirrors
        // the last sent request.
        requestParams?.let {
            it.clear()
            it.putAll(params)
        }
        // The reply to this request is routed back through onSuccess2 with tag 100.
        httpServer.sendWhenOnline04(100, params)
    }

    // 根据可见状态播放或暂停视频
    fun updatePlayState(
        icon: ImageView?,
        titleLabel: MarqueeTextView?,
        musicView: View?,
        player: WeVideoView?,
        rotate: Boolean,
        autoplay: Boolean,
        showDuration: Boolean = false
    ) {
        // Without a player nothing changes; the icon, title and music views are never toggled on
        // their own.
        if (player == null) return
        // Playback starts only when the caller asks for autoplay and the tab is visible; any other
        // combination pauses and restores the paused look.
        if (autoplay && visibleToUser) {
            icon?.visibility = View.GONE
            titleLabel?.ellipsize = TextUtils.TruncateAt.MARQUEE
            if (musicView != null) {
                // Spins the music view a full turn around its own center every 8000 ms, repeating
                // until clearAnimation is called in the pause branch.
                val rotateAnimation = RotateAnimation(
                    0f, 359f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                rotateAnimation.repeatCount = Animation.INFINITE
                rotateAnimation.duration = 8000
                musicView.startAnimation(rotateAnimation)
            }
            // The rotate flag is passed through to the player's start call; setUserVisibleHint
            // passes false.
            player.start(rotate)
        } else {
            icon?.visibility = View.VISIBLE
            titleLabel?.ellipsize = null
            musicView?.clearAnimation()
            // Paused state: play icon shown, marquee off (ellipsize null) and music spin cleared.
            player.pause()
        }
    }

    /**
     * Receives updated product info and replaces the current row's product entity when the
     * productId matches; rows with no product entity are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProductInfoEntity?) {
        event?.let {
            adapter?.apply {
                // The size checks keep getItem(currentPosition) inside the list.
                if (data != null && data.size > 0 && data.size > currentPosition) {
                    val curBean = getItem(currentPosition) as LatestEntityListObject?
                    curBean?.apply {
                        if (this.productInfoEntity != null && this.productInfoEntity!!.productId == it.productId) {
                            this.productInfoEntity = it
                        }
                    }
                }
            }
        }
    }

    /**
     * Event type "0" replays a like that was deferred by login; type "1" re-applies the blacklist
     * filter to the loaded data and redraws every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null) {
            if ("0" == event.type) {
                // 登录后继续执行之前的点赞
                if (pendingDiggItem != null && adapter != null && adapter!!.data != null) {
                    val size = adapter!!.data.size
                    // The list may have been refreshed during login, so the position must still
                    // exist and still hold the same videoId. Example: pending at position 3, and
                    // after a refresh row 3 is a different video, so nothing is sent.
                    if (size > pendingPosition) {
                        val videoId = (adapter!!.getItem(pendingPosition) as LatestEntityListObject).videoId
                        if (videoId == pendingDiggItem!!.videoId) {
                            handleDiggClick(pendingPosition)
                        }
                    }
                }
            } else if ("1" == event.type) {
                // Filters the adapter's own data list and then redraws everything, because several
                // rows may have been removed.
                if (adapter != null) {
                    AppUtils.filterBlackListLatest(adapter!!.data)
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Reacts to message 1281, which the player-log receiver posts 300 ms after the current video
     * finishes. It holds the activity weakly and reaches the fragment through MainActivity's
     * fragment 1, that fragment's second-level list and the static tabIndex.
     */
    class VideoHandler(activity: Activity) : Handler() {
        /**
         * Length of the fade-in of the player view, in milliseconds.
         */
        var delayMillis: Long = 800
        private val activityRef: WeakReference<Activity> = WeakReference(activity)

        override fun handleMessage(message: Message) {
            if (message.what == 1281) {
                val activity = activityRef.get()
                if (activity != null) {
                    if (activity is MainActivity) {
                        // The chain only continues when the host is MainActivity, its fragment 1
                        // is a FindFragmentNew, and the entry at tabIndex is this fragment type;
                        // any other combination ignores the message.
                        val newInfoTab =
                            activity.getFragment(1)
                        if (newInfoTab != null && newInfoTab is FindFragmentNew) {
                            val secondLevelFragments = newInfoTab.fragments
                            if (secondLevelFragments != null && secondLevelFragments.size > 0) {
                                val fragment2: Fragment = secondLevelFragments[tabIndex]
                                if (fragment2 is FindDongTaiTabFragment) {
                                    val videoView2 = fragment2.videoView
                                    if (videoView2 != null) {
                                        val file = message.obj
                                        // Acts only if the finished URL is still the player's
                                        // current URL. If the user swiped to another video during
                                        // the 300 ms delay, the stale message does nothing.
                                        if (file != null && file is String && file == videoView2.getmCurrentUrl()) {
                                            // Fades the player from transparent to opaque over
                                            // delayMillis.
                                            val alphaAnimation = AlphaAnimation(0f, 1f)
                                            LogUtils.e("MyHandler  mDuration=$delayMillis , date=" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(Date()))
                                            alphaAnimation.duration = delayMillis

                                            alphaAnimation.repeatMode = Animation.REVERSE
                                            videoView2.startAnimation(alphaAnimation)
                                            // Visible tab: restore the playing look and call
                                            // refresh when a media player exists. Hidden tab: show
                                            // the play icon and pause.
                                            if (fragment2.visibleToUser) {
                                                fragment2.playIcon?.visibility = View.GONE
                                                fragment2.titleView?.ellipsize =
                                                    TextUtils.TruncateAt.MARQUEE
                                                val musicLayout = fragment2.musicLayout
                                                if (musicLayout != null) {
                                                    val rotateAnimation = RotateAnimation(
                                                        0f, 359f,
                                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                                        Animation.RELATIVE_TO_SELF, 0.5f
                                                    )
                                                    rotateAnimation.repeatCount = Animation.INFINITE
                                                    rotateAnimation.duration = 8000
                                                    musicLayout.startAnimation(rotateAnimation)
                                                }
                                                if (videoView2.getmMediaPlayer() != null) {
                                                    videoView2.refresh()
                                                }
                                            } else {
                                                fragment2.playIcon?.visibility = View.VISIBLE
                                                fragment2.titleView?.ellipsize = null
                                                fragment2.musicLayout?.clearAnimation()
                                                videoView2.pause()
                                            }
                                            // Drops any other queued 1281 messages once one has
                                            // been handled.
                                            removeMessages(1281)
                                        }
                                    }
                                }
                            }
                        }
                    } else if (activity is VideoPreviewActivity) {

                    }
                } else {
                    // The activity is gone, so all queued messages are dropped and the weak
                    // reference is cleared.
                    this.removeCallbacksAndMessages(null)
                    activityRef.clear()
                }
            }
            super.handleMessage(message)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Records visibility first, because updatePlayState reads visibleToUser in addition to the
     * flag passed in.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        // Autoplay follows the visibility flag directly: becoming visible starts the shared player
        // and becoming hidden pauses it.
        updatePlayState(playIcon, titleView, musicLayout, videoView, false, isVisibleToUser)
    }

    /**
     * Logged in: sends tag 104 with the new state true when the item is not followed, or 103 with
     * false when it is. sidOrVideo 1 makes the request target the author's sid. Logged out: opens
     * login without remembering the tap.
     */
    private fun handleFollowClick(fragment: FindDongTaiTabFragment, position: Int) {
        val mmkv = MMKV.defaultMMKV()
        val token = mmkv.decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(token)) { //有登录
            if (fragment.adapter != null) {
                val curBean : LatestEntityListObject = fragment.adapter!!.getItem(position) as LatestEntityListObject
                val code = if (!curBean.followFlag) 104 else 103
                val followFlag = if (curBean.followFlag) false else true
                fragment.sendActionRequest(code, "FollowUser", 1, followFlag, position, token)
            }
        } else { //没登录
           LoginActivity.start(fragment.hostActivity)
        }
    }

    /**
     * Sends a like or unlike for the row's videoId (sidOrVideo 0). Without a token it stores the
     * row and position first, so the type "0" login event can replay the like.
     */
    fun handleDiggClick(position: Int) {
        val mmkv = MMKV.defaultMMKV()
        val token = mmkv.decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(token)) {
            if (adapter != null) {
                val bean: LatestEntityListObject = adapter!!.getItem(position) as LatestEntityListObject
                // 101 is used when the video is not yet liked and 102 when it is. The new
                // isDigg state is passed as the submit/withdraw switch.
                val action = if (bean.isDigg) 102 else 101
                // The requested state is the inverse of the current one and chooses which request
                // variant sendActionRequest uses.
                val digg = !bean.isDigg
                sendActionRequest(
                    action, "LikeVideo",
                    0, digg, position, token
                )
            }
        } else {
            // 记录待处理的点赞，登录后继续执行
            if (adapter != null) {
                // Keeps only the latest logged-out like: a second tap before login overwrites the
                // pending item and position.
                pendingDiggItem = adapter!!.getItem(position) as LatestEntityListObject
                pendingPosition = position
            }
            LoginActivity.start(hostActivity)
        }
    }

    /**
     * Shared sender for like and follow. sidOrVideo 1 targets the item's sid and any other value
     * its videoId, and actionValue true or false chooses between the two send variants. The item
     * is stored in actionItems under the tag before sending, so applyActionResult can find it
     * later.
     */
    private fun sendActionRequest(
        code: Int,
        bCode: String,
        sidOrVideo: Int,
        actionValue: Boolean,
        position: Int,
        token: String
    ) {
        if (adapter == null) return
        val data = adapter!!.data ?: return
        // An empty entry at the position means nothing is sent.
        val item = data[position] ?: return
        val sourceId = if (sidOrVideo != 1) item.videoId else item.sid
        val params = HashMap<String, Any>()
        params["access_token"] = token
        params["businessCode"] = bCode
        params["sourceId"] = sourceId
        // Must be stored before sending, because the reply is matched back through this map by
        // tag.
        actionItems[code] = item
        if (actionValue) {
            httpServer.sendWhenOnline49(code, params)
        } else {
            httpServer.sendWhenOnline41(code, params)
        }
    }

    /**
     * Takes the stored item out of actionItems so each reply is applied once; a reply with no
     * stored item is ignored. The item's current index is looked up again because the list may
     * have changed since the request was sent.
     */
    private fun applyActionResult(tag: Int, isDigg: Boolean) {
        adapter?.also { a ->
            val item = actionItems.remove(tag) ?: return
            val itemPosition = a.data.indexOf(item)
            when (tag) {
                101, 102 -> {
                    item.isDigg = isDigg
                    // Adjusts the count locally instead of reloading. Example: diggCount 5, tag
                    // 101 succeeds, isDigg becomes true and the count 6; ContentHelper then
                    // formats the counts.
                    if (isDigg) item.diggCount += 1 else item.diggCount -= 1
                    ContentHelper.formatCounts(item)
                    // A negative index means the item left the list while the request was in
                    // flight, so only the model is updated.
                    if (itemPosition >= 0) adapter!!.notifyItemChanged(itemPosition, adapter!!.payloadLike)
                }

                103, 104 -> {
                    // For follow tags the isDigg argument carries the new follow state.
                    item.followFlag = isDigg
                    val mmkv =
                        MMKV.defaultMMKV()
                    // Keeps the cached follow and friend id lists in MMKV in step with the result,
                    // storing the ids as strings.
                    val dict: DictEntity? = mmkv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
                    if (dict != null) {
                        val follows = dict.followUser
                        val friends = dict.friend
                        if (follows != null) {
                            // Unfollow removes the sid from the follow list, or, if it is not
                            // there, from the friend list.
                            if (!isDigg) {
                                if (follows.contains(item.sid.toString())) follows.remove(item.sid.toString())
                                else if (friends != null && friends.contains(item.sid.toString()))
                                    friends.remove(item.sid.toString())
                            } else {
                                // Follow adds the sid once, so repeated follows leave no
                                // duplicates.
                                if (!follows.contains(item.sid.toString())) follows.add(item.sid.toString())
                            }
                        } else {
                            // When the stored dictionary has no follow list yet, a new list
                            // containing only this sid is stored.
                            val list = ArrayList<String>()
                            list.add(item.sid.toString())
                            dict.followUser = list
                        }
                        // Writes the changed dictionary back, so later reads of "sp_dict_entity"
                        // see the new lists.
                        mmkv.encode("sp_dict_entity", dict)
                    }
                    if (itemPosition >= 0) adapter!!.notifyItemChanged(itemPosition, adapter!!.payloadFollow)

                    // 同步列表中同一用户的关注状态
                    val pgliId = item.sid
                    // The same author can appear in many rows, so every row with this sid gets the
                    // new follow state and its follow payload rebound. Example: rows 2 and 5 share
                    // the sid, and both flip.
                    val isFollow = item.followFlag
                    adapter?.apply {
                        val beanList = data
                        for (i in beanList.indices) {
                            val be = beanList[i]
                            if (pgliId == be.sid) {
                                be.followFlag = isFollow
                                notifyItemChanged(i, payloadFollow)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Parses player log broadcasts whose "step" extra is comma-separated, with a status marker
     * first and the URL second. It acts only on the completion marker for the URL that is both
     * playing and belonging to the item at currentPosition.
     */
    inner class PlayerLogBroadCastReceive : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "playerLog") {
                val step = intent.getStringExtra("step")
                // A step without a comma is ignored.
                if (step != null && step.contains(",")) {
                    val list = step.split(",")
                    if (list.size > 0 && "播放完成" == list[0]) {
                        val url = list[1]
                        if (url != null) {
                            // The URL must match the player, and currentPosition must lie inside
                            // the list before getItem is called.
                            if (videoView != null && url.equals(videoView!!.getmCurrentUrl()) && adapter != null && currentPosition < adapter!!.data.size) {
                                val data = adapter!!.getItem(currentPosition) as LatestEntityListObject?
                                if (data != null && url.equals(data.outputSrc)) {
                                    LogUtils.e("界面广播=" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(Date()))
                                    // Message 1281 carries the URL so VideoHandler can check it
                                    // again against the player when the message arrives.
                                    val message = Message()
                                    message.what = 1281
                                    message.obj = url
                                    // Posted with a 300 ms delay; VideoHandler checks again that
                                    // the URL is still current.
                                    videoHandler?.sendMessageDelayed(message, 300)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the shared player into the visible row, sets its URL and, when the tab is visible,
     * starts playback. It also requests product detail (tag 105) for a row with a product id but
     * no product info yet.
     */
    fun attachVideoToItem(position: Int) {
        if (recycler_view.childCount > 0) {
            // Uses the first attached child as the target row; the position argument is used only
            // to read the item's data.
            val itemView = recycler_view.getChildAt(0)
            // Rows without a player container are skipped, and the previous row's views are kept.
            val view: FrameLayout? = itemView.findViewById(R.id.fl_0) //获取播放器容器
            if (view != null) {
                musicLayout = itemView.findViewById(R.id.rl_music)
                playIcon = itemView.findViewById(R.id.rv_item_iv_play)
                titleView = itemView.findViewById(R.id.marquee_text_view)
                val view1 = videoView
                if (view1 != null) {
                    // A view can have only one parent, so the player is detached from its previous
                    // row's FrameLayout before addView; adding it while still attached would
                    // throw.
                    val parent = view1.parent
                    if (parent != null && parent is FrameLayout) {
                        parent.removeView(view1)
                    }
                    view.addView(view1)
                    // The controller's click handler is rebound to this row's container and
                    // position so taps toggle the right row.
                    controller!!.setOnClickListener(PlayToggleClickListener(this, view, position))
                    val itemRes = adapter?.data
                    itemRes?.let {
                        // Assumes position is a valid index into the adapter's data.
                        val video = it[position]
                        if (video != null) {
                            val url = video.outputSrc
                            if (url != null) {
                                // A null outputSrc leaves the player in the new row with its
                                // previous URL and does not start it.
                                videoView!!.setUrl(url)
                                // Playback starts only when the tab is visible; otherwise the URL
                                // is set and the row stays in its paused look.
                                if (visibleToUser) {
                                    playIcon?.visibility = View.GONE
                                    titleView?.ellipsize = TextUtils.TruncateAt.MARQUEE
                                    if (musicLayout != null) {
                                        val rotateAnimation = RotateAnimation(
                                            0f, 359f,
                                            Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f
                                        )
                                        rotateAnimation.repeatCount = Animation.INFINITE
                                        rotateAnimation.duration = 8000
                                        musicLayout!!.startAnimation(rotateAnimation)
                                    }
                                    videoView!!.start(false)
                                    if (adapter != null) {
                                        val curBean = adapter!!.getItem(position) as LatestEntityListObject
                                        val myProductId = curBean.myProductId
                                        // Product detail is fetched only for rows that have a
                                        // positive myProductId and no product info yet, so a row
                                        // is not fetched again once filled.
                                        if (myProductId > 0 && curBean.productInfoEntity == null) {
                                            val params: HashMap<String, Any> = HashMap()
                                            val entity: InfoEntity? = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java)
                                            if (entity != null && entity.sid > 0) {
                                                params["mySid"] = entity.sid
                                            }
                                            // This check repeats the outer one and is always true
                                            // here; mySid is added only when the stored user has a
                                            // positive sid.
                                            if (myProductId > 0) {
                                                params["myProductId"] = myProductId
                                            }
                                            //请求商品详情
                                            httpServer.sendWhenOnline20(105, params)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
