/*
 * Plays a vertical, page-at-a-time feed of short videos. One WeVideoView is moved into whichever
 * item the pager settles on, given that item's URL, and started only while the tab is visible to
 * the user. Requests carry integer tags (100 for a feed page, 105 for product details, 101 to 104
 * for like and follow), and onSuccess2 routes each reply back onto an adapter item, then rebinds
 * it with a partial payload. A playerLog broadcast receiver posts message 1281 when the current
 * URL finishes, and a weakly held handler finds this tab through MainActivity to restore its
 * visible state. The furthest page position reached is kept in MMKV under sp_recommend, and the
 * stored page and size are reused by the next feed request.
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
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.home.HomeTabClickListener
import app.home.HomeTabPageListener2
import app.home.HomeTabSaveTask
import app.home.TikTokVideoAdapter
import app.banner.ContentHelper
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.dialog.CommentDialog2
import app.ui.dialog.ProductDetailFragment
import app.ui.dialog.ShareDialog
import app.ui.fragment.BaseFragment
import app.util.Helpers

import com.google.gson.reflect.TypeToken

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.huawei.weplayer.doutest.DoutestController
import com.huawei.weplayer.doutest.ViewPagerLayoutManager
import com.huawei.weplayer.util.LogUtils
import com.huawei.weplayer.util.PlayerUtils
import com.huawei.weplayer.weplayer.BaseWeVideoView
import com.huawei.weplayer.weplayer.WeVideoView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ArticleDetails2Activity
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.ProductInfoEntity
import com.jalsara.mbdh.bean.SPPageEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.main.HomeFragment
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.otheruserinfo.openUserInfo
import com.jalsara.mbdh.otheruserinfo.openUserInfo2
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity
import com.jalsara.mbdh.shopwindow.ShoppingCartAddressActivity
import com.jalsara.mbdh.video.VideoPreviewActivity
import com.jalsara.mbdh.view.MarqueeTextView
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.EventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import com.chad.library.adapter.base.listener.OnItemChildClickListener

/**
 * Relies on the BaseFragment hooks it overrides (getLayoutId, initObservers, initView,
 * initRequests, initListeners) and on the network callbacks onSuccess2, onError2 and onCancel2,
 * which get back the integer tag each request was sent with.
 */
class HomeRecommendTabFragment : BaseFragment() {

    companion object {
        /**
         * Shared by every instance. Each onCreate overwrites it with that instance's param1
         * argument, and ActivityHandler uses it as the index into HomeFragment.fragments, so the
         * last instance created decides which fragment a 1281 message looks at.
         */
        @JvmField var tabType:Int = 0

        /**
         * Timestamp in milliseconds for the ll_heji tap debounce. It lives in the companion
         * object, so a tap in any instance of this fragment blocks the same two-second window in
         * all of them.
         */
        var lastClickTime: Long = 0

        /**
         * Attaches the shared videoView to the page at position_. It takes child 0 of the
         * RecyclerView as that page's view, then caches the page's views, points the click
         * listener at it, loads the item's URL and, if the tab is visible, starts playback and
         * records progress.
         */
        @JvmStatic
        fun onPageSelected(fragment: HomeRecommendTabFragment, position_: Int) {
            val rv_list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // With no laid-out children there is no page to attach to, so the call does nothing.
            if (rv_list.childCount > 0) {
                val view = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
                val frameLayout =  view.findViewById<FrameLayout>(R.id.fl_0)
                // fl_0 is the container the player goes into. A child without it is skipped
                // entirely, and the cached musicLayout, playIcon and titleView keep pointing at
                // the previous page.
                if (null != frameLayout) {
                    // These cached views are what updatePlayState, setUserVisibleHint and
                    // ActivityHandler later animate, hide or show, so they must be replaced here
                    // before the player starts on the new page.
                    fragment.musicLayout = view.findViewById<RelativeLayout>(R.id.rl_music)
                    fragment.playIcon = view.findViewById<ImageView>(R.id.rv_item_iv_play)
                    fragment.titleView = view.findViewById<MarqueeTextView>(R.id.marquee_text_view)
                    val videoView = fragment.videoView
                    if (null != videoView) {
                        // A View can have only one parent, so the player is detached from the
                        // previous page's FrameLayout before addView. Without this, addView throws
                        // IllegalStateException. The detach only happens when the old parent is a
                        // FrameLayout.
                        val parent = videoView.parent
                        if (null != parent && parent is FrameLayout) {
                            parent.removeView(videoView)
                        }

                        //设置布局容器、以及其他控制器
                        frameLayout.addView(videoView)
                        // The click listener is rebuilt for every selected page so that it carries
                        // the current container and position. controller is created in initView
                        // and must already exist here.
                        fragment.controller!!.setOnClickListener(
                            HomeTabClickListener(
                                fragment,
                                frameLayout,
                                position_
                            )
                        )
                        //获取当前播放对象
                        val data =  if (null != fragment.adapter) {
                            fragment.adapter!!.data
                        } else {
                            null
                        }
                        if (null != data) {
                            // data[position_] throws if position_ is outside the adapter list. The
                            // item becomes currentItem, whose pagePosition the later progress
                            // saves in updatePlayState and ActivityHandler read.
                            val luckObject = data[position_]
                            fragment.currentItem = luckObject
                            val outputSrc = luckObject.outputSrc
                            // An item with no outputSrc leaves the player attached to the new page
                            // without a new URL, and nothing below runs.
                            if (null != outputSrc) {
                                fragment.videoView!!.setUrl(outputSrc)

                                //开始更新界面
                                if(fragment.isUserVisible)
                                {
                                    fragment.playIcon?.visibility = View.GONE
                                    fragment.titleView?.ellipsize = TextUtils.TruncateAt.MARQUEE
                                    // 网络类型 4 为移动网络，只有允许流量播放时才转动音乐图标
                                    if (PlayerUtils.getNetworkType(fragment.context) != 4
                                        || BaseWeVideoView.IS_PLAY_ON_MOBILE_NETWORK) {
                                        if (null != fragment.musicLayout) {
                                            // A full turn around the view's own centre.
                                            // configureRotateAnimation gets -1 and 8000L here, the
                                            // same values as every other spot in this class that
                                            // spins the music layout.
                                            val musicAnim = RotateAnimation(
                                                0F, 359F,
                                                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                                RotateAnimation.RELATIVE_TO_SELF, 0.5f
                                            )
                                            Helpers.configureRotateAnimation(musicAnim,-1,8000L)
                                            fragment.musicLayout!!.startAnimation(musicAnim)
                                        }
                                    }
                                    fragment.videoView!!.setLatestEntityListObject_videoId(luckObject.videoId)
                                    fragment.videoView!!.start(false)

                                    // sp_recommend stores the highest pagePosition reached and
                                    // only ever moves forward. Example: stored currPageSizeIndex 3
                                    // and item pagePosition 5 writes 5; a later item at
                                    // pagePosition 2 leaves 5 in place. Nothing is written while
                                    // no record exists; requestRecommendData creates the record.
                                    val pageNum_ = luckObject.pagePosition
                                    val access_token = MMKV.defaultMMKV().decodeParcelable(
                                        "sp_recommend",
                                        SPPageEntity::class.java)
                                    if (null != access_token) {
                                        if (pageNum_ > access_token.currPageSizeIndex) {
                                            access_token.currPageSizeIndex = pageNum_
                                            MMKV.defaultMMKV().encode(
                                                "sp_recommend", access_token)

                                        }
                                    }
                                    if (null != fragment.adapter) {
                                        // Product details are fetched lazily. An item with a
                                        // positive myProductId but no productInfoEntity sends
                                        // request 105. onSuccess2 attaches the reply to the item
                                        // at currentPosition only if its myProductId still
                                        // matches.
                                        val luckyObject = fragment.adapter!!.getItem(position_) as LatestEntityListObject
                                        val myProductId = luckyObject.myProductId
                                        var productInfoEntity = luckyObject.productInfoEntity


                                        if(myProductId > 0 && null == productInfoEntity)
                                        {
                                            val list = HashMap<String, Any>()
                                            // mySid is added only when a stored InfoEntity has sid
                                            // above 0. Without one, the request carries just
                                            // myProductId.
                                            val infoEntity = Helpers.getParcelableFromMmkv(
                                                "MMKV.defaultMMKV()",
                                                "sp_info_entity",
                                                InfoEntity::class.java
                                            ) as InfoEntity?
                                            if (null != infoEntity && infoEntity.sid > 0)
                                            {
                                                Helpers.putSid(infoEntity,list,"mySid")
                                            }
                                            if(myProductId > 0)
                                                list.put("myProductId",myProductId)
                                            // Tag 105 sends the reply to the product branch of
                                            // onSuccess2.
                                            fragment.httpServer.sendWhenOnline20(105,list)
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

    init {
        ArrayList<Any>()
        Handler()
    }

    /**
     * Listens for playerLog broadcasts. The step extra is acted on in two shapes only: a
     * comma-separated string whose first field is the step name and whose second is a URL, or the
     * bare preparing step. Anything else is ignored.
     */
    inner class PlayerLogBroadCastReceive : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if ("playerLog" == intent.action) {
                val bundleStep = intent.getStringExtra("step")
                if (null != bundleStep) {
                    // Example: a step of "播放完成,<url>" splits into the step name and the URL. Any
                    // further fields after the second are ignored. A completion string without a
                    // comma never reaches this branch.
                    if (bundleStep.contains(","))
                    {
                        val tempStrs = bundleStep.split(",")
                        if (tempStrs.size > 0 && "播放完成" == tempStrs[0])
                        {
                            if (tempStrs.size > 1)
                            {
                                val key = tempStrs[1]
                                if (null != key)
                                {
                                    // The completion counts only if its URL is both the player's
                                    // current URL and the outputSrc of the adapter item at
                                    // currentPosition, so a broadcast about a page the user has
                                    // left is dropped.
                                    if(null != videoView && key == videoView!!.getmCurrentUrl())
                                    {
                                        if(null != adapter)
                                        {
                                            // This keeps getItem from reading past the list when
                                            // currentPosition is no longer below the adapter size.
                                            if(currentPosition < adapter!!.data.size)
                                            {
                                                val item:LatestEntityListObject? = adapter!!.getItem(currentPosition) as LatestEntityListObject?
                                                if(null != item && key == item.outputSrc)
                                                {

                                                    LogUtils.e("界面广播=" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(
                                                        Date()))
                                                    // Message 1281 carries the URL and is delayed 300
                                                    // ms. ActivityHandler compares the URL again on
                                                    // arrival, so if the player switches to another URL
                                                    // during the delay, the message does nothing.
                                                    val msg = Message()
                                                    msg.what =  1281
                                                    msg.obj = key
                                                    if(null != handler)
                                                        // handler is null when initRequests ran without an
                                                        // activity. In that case the completion is logged
                                                        // but nothing is posted.
                                                        handler?.sendMessageDelayed(msg,300)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else if("准备播放" == bundleStep)
                    {
                        if (null != musicLayout) {
                            val anim = RotateAnimation(
                                0F, 359F, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f
                            )
                            Helpers.configureRotateAnimation(anim,-1,8000L)
                            musicLayout!!.startAnimation(anim)
                        }
                    }

                }

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_2tab_fragment_shijie
    }

    /**
     * httpServer is lateinit and is created only here, so every request, reload or load-more must
     * run after this hook or it throws.
     */
    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    lateinit var httpServer: NetworkGuard<ResponseListener>

    /**
     * The receiver and its filter are created in initView and unregistered in onDestroy, so the
     * registration lasts for the fragment instance rather than its view.
     */
    var playerLogReceiver: PlayerLogBroadCastReceive? = null
    var playerLogFilter: IntentFilter? = null

    /**
     * Builds the feed: registers the playerLog receiver on the host activity, creates the adapter
     * and the vertical pager layout manager, creates the single player and controller, and hands
     * page changes to HomeTabPageListener2.
     */
    override fun initView() {
        playerLogFilter = IntentFilter()
        playerLogFilter!!.addAction("playerLog")
        playerLogReceiver = PlayerLogBroadCastReceive()
        hostActivity.registerReceiver(
            playerLogReceiver,
            playerLogFilter
        )

        adapter = TikTokVideoAdapter()
        layoutManager = ViewPagerLayoutManager(hostActivity, OrientationHelper.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(layoutManager)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setAdapter(adapter)

        // One player instance serves every page. onPageSelected moves it between item containers
        // instead of creating one per item.
        videoView = AppUtils.createAutoRotateVideoView(hostActivity)
        controller = DoutestController(hostActivity)
        videoView!!.setVideoController(controller)

        layoutManager?.setOnViewPagerListener(HomeTabPageListener2(this))
    }

    /**
     * The isRegistered check avoids the exception EventBus throws when the same subscriber
     * registers twice.
     */
    override fun initRequests() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // handler stays null when the fragment has no activity yet. That turns off the delayed
        // completion handling in the receiver.
        handler = if (null != activity) ActivityHandler(activity!!) else null
        // Shows the refresh spinner for the first load. The tag-100 success branch or
        // finishRefreshAndLoad turns it off.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = true
        reloadData()
    }

    override fun initListeners() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reloadData()
            }
        })

        // Load-more requests go through HomeTabSaveTask. reloadData turns isEnableLoadMore off,
        // and the tag-100 success and finishRefreshAndLoad turn it back on.
        adapter?.loadMoreModule?.run {
            setOnLoadMoreListener(HomeTabSaveTask(this@HomeRecommendTabFragment))
            isEnableLoadMore = true
        }
        adapter?.loadMoreModule?.run {
            isAutoLoadMore = true
        }

        // Only ids registered here reach onItemChildClick. An id handled in the when below but
        // missing from this list never fires.
        adapter?.addChildClickViewIds(
            R.id.circle_image_view_yueju,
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
            R.id.iv_layout_shangpin_close,
            R.id.tv_layout_shangpin_goumai,
            R.id.ll_line_shangpin
        )
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter_: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    when (view.id) {
                        R.id.iv_like, R.id.tv_like_count -> {
                            toggleLike(position)
                            return
                        }
                        R.id.iv_follow_button -> {
                            handleFollowClick(position)
                            return
                        }
                        R.id.tv_follow_button -> {
                            handleFollowClick(position)
                            return
                        }
                        // Opens article details with the item's sid and photo. A null item does
                        // nothing.
                        R.id.circle_image_view_yueju,R.id.rl_xiaozhujitian -> {
                            val data = adapter?.getItem(position) as LatestEntityListObject?
                            if(null != data)
                                ArticleDetails2Activity.start(hostActivity,data.sid,data.photo)
                        }
                        R.id.circle_image_view_miao_ying,R.id.cl_miaoying,R.id.tv_miao_ying -> {
                            AppUtils.showCallDialog(hostActivity, "")
                        }
                        // The product card needs productInfoEntity, which the tag-105 reply fills.
                        // Until that reply arrives, a tap on the card does nothing.
                        R.id.cl_layout_shangpin->{
                            if(null != adapter)
                            {
                                val  luckyObject = adapter!!.getItem(position) as  LatestEntityListObject?
                                if(null != luckyObject)
                                {
                                    val myProductId = luckyObject.myProductId
                                    val productInfo = luckyObject.productInfoEntity
                                    if(null != productInfo)
                                    {
                                        val productId = productInfo.productId
                                        ProductDetailsActivity.start(hostActivity,productId,myProductId)
                                    }
                                }
                            }
                        }
                        // Sets productFirst on the item and rebinds only the product part through
                        // payloadProduct, so the rest of the row, including the player, is not
                        // rebound.
                        R.id.iv_layout_shangpin_close -> {
                            if(null != adapter)
                            {
                                val  luckyObject = adapter!!.getItem(position) as  LatestEntityListObject?
                                if(null != luckyObject)
                                {
                                    luckyObject.productFirst = true
                                    adapter!!.notifyItemChanged(position,adapter!!.payloadProduct)
                                }
                            }
                        }
                        // Buying also waits for productInfoEntity. Both ids are passed to the
                        // address screen as strings.
                        R.id.tv_layout_shangpin_goumai -> {
                            val data = adapter?.getItem(position) as LatestEntityListObject?
                            if(null != data)
                            {
                                val myProductId = data.myProductId
                                val productInfo = data.productInfoEntity
                                if(null != productInfo)
                                {
                                    val productId = productInfo.productId
                                    ShoppingCartAddressActivity.start(hostActivity,myProductId.toString(),productId.toString())
                                }
                            }
                        }
                        R.id.tv_nickname,R.id.circle_image_view_tx -> {
                            handleAvatarClick(position)
                        }
                        // Example: taps at 10000 ms and 11500 ms: the second is ignored because
                        // 1500 is below 2000. A tap at 12000 ms passes, since 2000 is not below
                        // 2000, and becomes the new lastClickTime.
                        R.id.ll_heji->{
                            // 1. 获取当前时间（毫秒）
                            val currentTime = System.currentTimeMillis()
                            // 2. 判断时间差（大于2000毫秒即2秒才允许执行）
                            if (currentTime - lastClickTime < 2000) {
                                // 如果时间差太短，直接返回，不执行后续代码
                                return
                            }
                            // 3. 更新上次点击时间
                            lastClickTime = currentTime
                            val luckyObject = adapter!!.getItem(position) as LatestEntityListObject?
                            if(null != luckyObject)
                            {
                                VideoPreviewActivity.launchWithParcelable(
                                    hostActivity,
                                    luckyObject, 17)
                            }

                        }
                        // Comments need a login. A missing or empty sp_access_token opens the
                        // login screen instead. After a change in the dialog, only the comment
                        // part of the row is rebound through payloadComment.
                        R.id.iamge_button_comment,R.id.tv_comment_count -> {
                            val sp = MMKV.defaultMMKV()
                            val access_token = sp.decodeString(
                                "sp_access_token",
                                ""
                            )
                            if (TextUtils.isEmpty(access_token)) {
                                LoginActivity.LoginActivityLauncher.start4(hostActivity)
                            }else
                            {
                                val latestObject = adapter!!.getItem(position) as LatestEntityListObject

                                val videoId = latestObject.videoId
                                val commentDialog2 =
                                    CommentDialog2(videoId, latestObject)

                                commentDialog2.commentCallback =
                                    object :
                                        CommentDialog2.CommentCallback {
                                        override fun onCommentChanged() {
                                            adapter!!.notifyItemChanged(
                                                position,
                                                adapter!!.payloadComment
                                            )
                                        }
                                    }
                                commentDialog2.show(childFragmentManager, "")

                            }
                        }
                        // Sharing also needs a login. The dialog gets selectedIndex 1 before it is
                        // shown, and a share-count change rebinds the row through payloadShare.
                        R.id.iamge_button_share,R.id.tv_share ->{
                            val sp = MMKV.defaultMMKV()
                            val access_token = sp.decodeString(
                                "sp_access_token",
                                ""
                            )
                            if (TextUtils.isEmpty(access_token)) {
                                LoginActivity.LoginActivityLauncher.start4(hostActivity)
                            }else
                            {
                                val latestObject = adapter!!.getItem(position) as LatestEntityListObject
                                val shareDialog = ShareDialog(latestObject)
                                shareDialog.selectedIndex = 1
                                shareDialog.shareCountListener = object :
                                    ShareDialog.ShareCountListener {
                                    override fun onShareCountChanged() {
                                        adapter!!.notifyItemChanged(
                                            position,
                                            adapter!!.payloadShare
                                        )
                                    }
                                }
                                shareDialog.show(childFragmentManager, "")
                            }
                        }
                        // The item is read once to check for productInfoEntity, then read again
                        // after the login check. Both reads use the same position, so
                        // ProductDetailFragment gets that item's current ids.
                        R.id.ll_line_shangpin -> {
                            val luckObject = adapter?.getItem(position) as LatestEntityListObject?
                            if(null != luckObject)
                            {
                                var myProductId = luckObject.myProductId
                                var productInfoEntity = luckObject.productInfoEntity
                                if(null != productInfoEntity) {
                                    val productId = productInfoEntity.productId
                                    val sp = MMKV.defaultMMKV()
                                    val access_token =
                                        sp.decodeString(
                                            "sp_access_token",
                                            ""
                                        )
                                    if (TextUtils.isEmpty(access_token)) {
                                        LoginActivity.LoginActivityLauncher.start4(
                                            hostActivity
                                        )
                                    }else
                                    {
                                        val latestObject = adapter!!.getItem(position) as LatestEntityListObject
                                        myProductId = latestObject.myProductId
                                        productInfoEntity = latestObject.productInfoEntity
                                        val productDetailFragment = ProductDetailFragment(myProductId,productInfoEntity)
                                        productDetailFragment.show(childFragmentManager, "")
                                    }
                                }
                            }
                        }
                    }
                }
            })

    }


    /**
     * Paging state used by reloadData, requestRecommendData and applyPageData. reloadData resets
     * it on every pull to refresh, and requestRecommendData may overwrite page and size from
     * sp_recommend.
     */
    @JvmField val pageInfo: PageInfo = PageInfo()

    /**
     * Load more is turned off before the reset, so a scroll cannot request a next page against the
     * fresh pageInfo while the first page is loading. The tag-100 reply or finishRefreshAndLoad
     * turns it back on.
     */
    fun reloadData() {
        adapter?.loadMoreModule?.run {
            isEnableLoadMore = false
        }
        pageInfo.reset()
        requestRecommendData()
    }

    var adapter:TikTokVideoAdapter? = null

    var layoutManager: ViewPagerLayoutManager? = null
    /**
     * Views of the page last set up by onPageSelected. Until the next selection they still point
     * at that page, even after it scrolls away.
     */
    @JvmField var musicLayout:RelativeLayout? = null
    @JvmField var playIcon: ImageView? = null
    @JvmField var titleView: MarqueeTextView? = null
    /**
     * Item last set up by onPageSelected. updatePlayState and ActivityHandler read its
     * pagePosition for the progress save.
     */
    var currentItem: LatestEntityListObject? = null
    var controller:DoutestController? = null
    @JvmField var videoView:WeVideoView? = null // 声明为实例变量

    var extra: String = ""

    /**
     * 一个可实现静态handler，防止内存泄漏
     */
    class ActivityHandler(activity: Activity) : Handler() {

        /**
         * Length in milliseconds of the fade-in applied to the player when a completion message is
         * handled.
         */
        var animationDuration:Long = 800

        /**
         * The activity is held weakly, so a delayed message does not keep a finished activity
         * alive. Once the reference is gone, the handler drops every queued message.
         */
        val activityRef: WeakReference<Activity>

        init {
            this.activityRef = WeakReference(activity)
        }

        /**
         * Reaches the fragment through MainActivity, then fragment 0 as HomeFragment, then
         * fragments[tabType], instead of holding the fragment itself. If any link on that path is
         * missing or of another type, the message does nothing. Codes other than 1281 go straight
         * to the base Handler.
         */
        override fun handleMessage(message: Message) {
            if (1281 != message.what) {
                super.handleMessage(message)
                return
            }

            val targetActivity = activityRef.get()

            if (null != targetActivity) {

                when (targetActivity) {
                    is MainActivity -> {
                        val homeFragment_: HomeFragment
                        val fragment_home = targetActivity.getFragment(0)
                        if (null != fragment_home && fragment_home is HomeFragment)
                        {
                            homeFragment_ = fragment_home
                            val fragments: ArrayList<Fragment>? = homeFragment_.fragments
                            if(null != fragments && fragments.size > 0)
                            {
                                // tabType, set from param1 in onCreate, picks which tab fragment
                                // receives the message.
                                val item = fragments[tabType]
                                if(item is HomeRecommendTabFragment)
                                {
                                    val fragment = item
                                    if(null != fragment.videoView)
                                    {
                                        val key = message.obj
                                        // Acts only if the player still holds the URL carried by
                                        // the message, so a message that outlived a change of URL
                                        // does nothing.
                                        if(null != key && key is String && key == fragment.videoView!!.getmCurrentUrl())
                                        {
                                            // Fades the player from fully transparent to opaque
                                            // over animationDuration milliseconds.
                                            val animation = AlphaAnimation(0.0f, 1.0f)
                                            LogUtils.e("MyHandler  mDuration="+animationDuration + " , date=" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(
                                                Date()))
                                            animation.duration = animationDuration
                                            animation.repeatMode = Animation.REVERSE
                                            fragment.videoView!!.startAnimation(animation)


                                            //开始更新界面
                                            if(fragment.isUserVisible)
                                            {
                                                fragment.playIcon?.visibility = View.GONE
                                                fragment.titleView?.ellipsize = TextUtils.TruncateAt.MARQUEE
                                                if (null != fragment.musicLayout) {
                                                    val musicAnim = RotateAnimation(
                                                        0F, 359F, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                                        RotateAnimation.RELATIVE_TO_SELF, 0.5f
                                                    )
                                                    Helpers.configureRotateAnimation(musicAnim,-1,8000L)
                                                    fragment.musicLayout!!.startAnimation(musicAnim)
                                                }
                                                // refresh is called only once the player has a media
                                                // player.
                                                if (null != fragment.videoView!!.getmMediaPlayer())
                                                    fragment.videoView!!.refresh()
                                                // Same forward-only progress rule as in
                                                // onPageSelected: a larger pagePosition replaces the
                                                // stored currPageSizeIndex, and a smaller one leaves
                                                // it alone.
                                                if (null != fragment.currentItem) {
                                                    val pagePosition = fragment.currentItem!!.pagePosition
                                                    val sp = MMKV.defaultMMKV()
                                                    val spPageEntity = sp.decodeParcelable(
                                                        "sp_recommend", SPPageEntity::class.java)
                                                    if (null != spPageEntity) {
                                                        if (pagePosition > spPageEntity.currPageSizeIndex) {
                                                            spPageEntity.currPageSizeIndex = pagePosition
                                                            sp.encode(
                                                                "sp_recommend", spPageEntity)
                                                        }
                                                    }
                                                }
                                            }
                                            else
                                            {
                                                // With the tab hidden, the page returns to its
                                                // paused look: play icon shown, marquee off, disc
                                                // stopped, player paused.
                                                fragment.playIcon?.visibility = View.VISIBLE
                                                fragment.titleView?.ellipsize = null
                                                fragment.musicLayout?.clearAnimation()
                                                fragment.videoView?.pause()
                                            }
                                            // Drops any other queued 1281 messages, so several
                                            // completions in a row fade the player only once.
                                            removeMessages(1281)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is VideoPreviewActivity -> {
                    }
                }


            } else {
                // 将所有的消息移除，并且后续消息无法发送
                removeCallbacksAndMessages(null)
                activityRef.clear()
            }
            super.handleMessage(message)
        }

    }

    /**
     * 发送交互请求（点赞/关注）
     * @param opDigg 为 1 时以作者 sid 作为 sourceId，否则以视频 id
     */
    fun sendInteractionRequest(
        opTitle: Int,
        businessCode: String,
        opDigg: Int,
        returnOp: Boolean,
        latestObjectPosition: Int,
        access_token: String
    ) {

        // Every interaction sends access_token and businessCode, and sourceId comes from the item.
        // Example: a follow (opDigg 1) on an item with sid 7 and videoId 42 sends sourceId 7,
        // while a like (opDigg 0) sends 42.
        val list = hashMapOf<String, Any>(
            "access_token" to access_token,
            "businessCode" to businessCode,
        )
        if(null != adapter)
        {
            val luckyObject = adapter!!.data.get(latestObjectPosition) as LatestEntityListObject?
            if(null != luckyObject)
            {
                var opId = luckyObject.videoId
                if(1 == opDigg)
                {
                    opId = luckyObject.sid
                }
                list["sourceId"] = opId
                // The reply does not carry a position, so applyInteractionResult uses this field.
                // When the reply arrives, it holds the position of the most recent tap that got
                // this far.
                interactionPosition = latestObjectPosition
                // returnOp picks sendWhenOnline41 when true and sendWhenOnline49 otherwise.
                // toggleLike passes the current isDigg; handleFollowClick passes the inverse of
                // followFlag.
                if(returnOp) {
                    httpServer.sendWhenOnline41(
                        opTitle,
                        list
                    )
                }else
                {
                    httpServer.sendWhenOnline49(
                        opTitle,
                        list
                    )
                }
            }
        }
    }

    var handler: ActivityHandler? = null
    private var interactionPosition: Int = 0
    /**
     * Index of the page in view. The receiver, the tag-105 reply and the ProductInfoEntity event
     * all read it, but this class never assigns it.
     */
    @JvmField var currentPosition:Int = 0
    /**
     * Mirrors setUserVisibleHint. onPageSelected, ActivityHandler and updatePlayState start
     * playback only while it is true.
     */
    var isUserVisible = false
    /**
     * 处理点赞
     */
    fun toggleLike(latestObjectPosition: Int) {
        // Without a token, the tap is saved in pendingLikeItem and pendingLikePosition, and login
        // opens. onMessageEvent type "0" replays the like later, if the same video is still at
        // that position.
        val sp = MMKV.defaultMMKV()
        val access_token = sp.decodeString(
            "sp_access_token",
            ""
        )
        if (TextUtils.isEmpty(access_token)) {
            // 未登录
            if(null != adapter)
            {
                pendingLikeItem = adapter!!.getItem(latestObjectPosition) as LatestEntityListObject
                pendingLikePosition = latestObjectPosition
            }
            LoginActivity.LoginActivityLauncher.start4(hostActivity)
        } else {
            if (null != adapter) {
                val luckyObject = adapter!!.getItem(latestObjectPosition) as LatestEntityListObject
                val op = luckyObject.isDigg

                //开始请求接口
                val apiType = "LikeVideo"
                // The tag follows the current state: an item already liked sends 102, otherwise
                // 101. onSuccess2 maps 101 to liked and 102 to not liked.
                val opTitle = if (op) {
                    102 // 取消点赞
                } else {
                    101 // 点赞
                }
                sendInteractionRequest(
                    opTitle,
                    apiType,
                    0,
                    op,
                    latestObjectPosition,
                    access_token
                )
            }
        }
    }

    /**
     * Set only by a like tapped while logged out, and read back by onMessageEvent type "0".
     */
    var pendingLikePosition:Int = 0

    var pendingLikeItem:LatestEntityListObject? = null

    /**
     * Follow toggle. followFlag true sends 103 and false sends 104, and onSuccess2 sets followFlag
     * false for 103 and true for 104. opDigg 1 makes the author's sid the sourceId. A tap while
     * logged out only opens login and is not replayed.
     */
    private fun handleFollowClick(latestObjectPosition: Int) {
        val sp = MMKV.defaultMMKV()

        val access_token = sp.decodeString(
            "sp_access_token",
            ""
        )
        if (TextUtils.isEmpty(access_token)) {
            // 未登录
            LoginActivity.LoginActivityLauncher.start4(hostActivity)
        } else {
            if (null != adapter) {
                val luckyObject = adapter!!.getItem(latestObjectPosition) as LatestEntityListObject

                val followFlag = luckyObject.followFlag

                val opTitle = if (followFlag) {
                    103
                } else {
                    104
                }
                sendInteractionRequest(
                    opTitle,
                    "FollowUser",
                    1,
                    !followFlag,
                    latestObjectPosition,
                    access_token
                )
            }
        }

    }


    /**
     * Routes an avatar or nickname tap. yueJuFlag wins in every case and opens openUserInfo2. A
     * logged-in user's own item without that flag switches MainActivity to tab 3, or launches
     * MainActivity at tab 3 from any other host. All other items, logged in or not, open
     * openUserInfo.
     */
    private fun handleAvatarClick(latestObjectPosition: Int) {
        val sp = MMKV.defaultMMKV()
        val access_token = sp.decodeString("sp_access_token", "")
        val obj =  if (null != adapter) {
            adapter!!.getItem(latestObjectPosition) as LatestEntityListObject
        } else null

        if (obj == null) return

        if (!TextUtils.isEmpty(access_token)) {
            if (obj.sidIsMeFlag) {
                if (obj.yueJuFlag) {
                    Helpers.openUserInfo2(obj, hostActivity)
                } else if (hostActivity is MainActivity) {
                    (hostActivity as MainActivity).selectTab(3, "orderTabId")
                } else {
                    MainActivity.launchTab(hostActivity, 3)
                }
            } else {
                if (obj.yueJuFlag) {
                    Helpers.openUserInfo2(obj, hostActivity)
                } else {
                    Helpers.openUserInfo(obj, hostActivity)
                }
            }
        }else
        {
            if (obj.yueJuFlag) {
                Helpers.openUserInfo2(obj, hostActivity)
            } else {
                Helpers.openUserInfo(obj, hostActivity)
            }
        }
    }

    /**
     * Any failed request, whatever its tag, ends the spinner and the load-more state, so the list
     * is not left waiting.
     */
    override fun onError2(tag: Int, e: Throwable) {
        super.onError2(tag, e)
        finishRefreshAndLoad()
    }

    override fun onComplete2(tag: Int) {
    }

    /**
     * A cancelled request ends refresh and load-more the same way as a failure.
     */
    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        finishRefreshAndLoad()
    }

    /**
     * Called after errors and cancels. The tag-100 success branch ends the refresh on its own and
     * re-enables load more.
     */
    fun finishRefreshAndLoad() {
        // 结束下拉刷新
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setRefreshing(false)
        // 允许继续加载
        adapter?.loadMoreModule?.run { isEnableLoadMore = true }
        // 结束加载
        adapter?.loadMoreModule?.run {
            loadMoreComplete()
        }
    }

    /**
     * Dispatches on the tag the request was sent with. 101 to 104 apply like and follow results at
     * interactionPosition, 105 attaches product details to the current page, and 100 loads a feed
     * page.
     */
    override fun onSuccess2(tag: Int, response: MyResponse<Any>) {
        super.onSuccess2(tag, response)
        response.toString()
        when(tag)
        {
            101 -> {
                applyInteractionResult(tag, true)
            }
            102 -> {
                applyInteractionResult(tag, false)
            }
            103 -> {
                applyInteractionResult(tag, false)
            }
            104 -> {
                applyInteractionResult(tag, true)
            }
            105 ->
            {
                // The body is serialised with Gson and parsed again as ProductInfoEntity, turning
                // the untyped response data into the typed entity.
                if (null != response.getData()) {
                    val gson = Gson()
                    val endecrypt = gson.toJson(
                        response.getData())
                    if (!TextUtils.isEmpty(endecrypt))
                    {
                        when(tag)
                        {
                            105->{
                                val entityType: Type = object :
                                    TypeToken<ProductInfoEntity>() {}.type
                                val productInfoEntity =
                                    Gson().fromJson<ProductInfoEntity>(endecrypt, entityType)
                                if(null != productInfoEntity)
                                {
                                    if(null != adapter) {
                                        // The reply goes to the page now at currentPosition, and
                                        // only if its myProductId matches. A reply that arrives
                                        // after the user has scrolled to another product is
                                        // dropped.
                                        val luckObject = adapter!!.getItem(currentPosition) as LatestEntityListObject
                                        if (luckObject.myProductId == productInfoEntity.myProductId) {
                                            luckObject.productInfoEntity = productInfoEntity
                                            adapter!!.notifyItemChanged(currentPosition,adapter!!.payloadProduct)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            100 -> {
                val gson = Gson()
                val endecrypt = gson.toJson(
                    response.getData())
                // Same round trip for a feed page: the body is read again as LatestEntity, with
                // list and total.
                val latestObject = gson.fromJson<LatestEntity>(endecrypt, object : TypeToken<LatestEntity>() {}.type)

                if (null != latestObject) {
                    val data = latestObject.list
                    val total = latestObject.total
                    // total is stored in pageInfo, which is then passed to applyPageData.
                    pageInfo.total = total

                    //对数据进行处理
                    ContentHelper.decorateLatestList(hostActivity, data, false)

                    // 结束下拉刷新
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setRefreshing(false)

                    adapter?.loadMoreModule?.run { isEnableLoadMore = true }
                    // pageSize is read before filterBlackListLatest runs on the same list. A null
                    // list gives a null pageSize.
                    val pageSize = if (null != data) data.size else null
                    AppUtils.filterBlackListLatest(data)
                    ContentHelper.applyPageData(
                        hostActivity,
                        "sp_recommend",
                        pageInfo,
                        adapter,
                        data,
                        pageSize,
                        true
                    )
                }
            }
        }
    }

    /**
     * Applies the result to the item at the position that was tapped.
     */
    fun applyInteractionResult(code: Int, opDigg: Boolean) {
        // Example: a 101 reply on an item with diggCount 9 sets isDigg true and diggCount 10. A
        // 102 reply on an item with diggCount 9 sets isDigg false and diggCount 8. Only the like
        // part of the row is rebound.
        if(null != adapter)
        {


            val luckyObject = adapter!!.getItem(interactionPosition) as LatestEntityListObject
            if(null != luckyObject)
            {
                val latestObjectPosition = interactionPosition
                when (code) {
                    101, 102 -> {

                        luckyObject.isDigg = opDigg
                        if (opDigg)
                            luckyObject.diggCount += 1
                        else
                            luckyObject.diggCount -= 1
                        ContentHelper.formatCounts(luckyObject)
                        adapter!!.notifyItemChanged(latestObjectPosition,adapter!!.payloadLike)

                    }
                    // Keeps followUser in sp_dict_entity in step. An unfollow removes the sid from
                    // followUser, or from friend if followUser lacks it. A follow adds the sid
                    // once. With no followUser list yet, a new list holding this sid is created
                    // for either reply. Nothing is written if no DictEntity is stored.
                    103, 104 -> {
                        luckyObject.followFlag = opDigg
                        val sp = MMKV.defaultMMKV()
                        var dictEntity = sp.decodeParcelable(
                            "sp_dict_entity",
                            DictEntity::class.java
                        )
                        if (null != dictEntity) {
                            var followUser = dictEntity.followUser
                            val friend = dictEntity.friend
                            if (null != followUser) {
                                if (!opDigg) {
                                    if (followUser.contains(luckyObject.sid.toString())) {
                                        //移除关注的人
                                        followUser.remove(luckyObject.sid.toString())
                                    } else if (null != friend && friend.contains(luckyObject.sid.toString())) {
                                        friend.remove(luckyObject.sid.toString())
                                    }
                                } else {
                                    //加入关注的人
                                    if (!followUser.contains(luckyObject.sid.toString())) followUser.add(
                                        luckyObject.sid.toString()
                                    )
                                }
                            } else {
                                followUser = ArrayList<String>()
                                followUser.add(luckyObject.sid.toString())
                                dictEntity.followUser = followUser
                            }
                            sp.encode(
                                "sp_dict_entity",
                                dictEntity
                            )
                        }
                        adapter!!.notifyItemChanged(latestObjectPosition,adapter!!.payloadFollow)
                        //把关注状态同步到同一用户的所有条目上
                        val curSid = luckyObject.sid
                        val followFlag = luckyObject.followFlag
                        val theAdapter = adapter
                        if (null != theAdapter) {
                            val data = theAdapter.data
                            if (null != data && data.size > 0) {
                                var i = 0
                                for (data1 in data) {
                                    if (null != data1 && curSid == data1.sid) {
                                        data1.followFlag = followFlag
                                        theAdapter.notifyItemChanged(i,theAdapter.payloadFollow)
                                    }
                                    i++
                                }
                            }
                        }

                    }
                }
            }


        }
    }

    /**
     * param1 picks the source. 1 is the recommend feed, whose page and size come from
     * sp_recommend. 2 sends pageInfo as it is, with the bai_ying string as tag. Any other value,
     * including a missing argument (0), sends nothing. Both requests reply with tag 100.
     */
    fun requestRecommendData() {
        when (arguments?.getInt("param1", 0)) {
            1 -> {
                val pageInfo_ = this.pageInfo
                val sp = MMKV.defaultMMKV()
                val currPageSizeIndex = -1
                var spPageEntity = sp.decodeParcelable(
                    "sp_recommend",
                    SPPageEntity::class.java
                )
                // The first run writes a record whose currPageSizeIndex is -1, so any pagePosition
                // of 0 or more beats it. Later runs copy page and size from the record into
                // pageInfo, replacing whatever pageInfo held.
                if (null == spPageEntity) {
                    spPageEntity = SPPageEntity(-1, pageInfo_.page, pageInfo_.size, currPageSizeIndex)
                    if (sp.encode(
                            "sp_recommend",
                            spPageEntity
                        )
                    ) {
                        spPageEntity.toString()
                    }
                } else {
                    pageInfo_.page = spPageEntity.page
                    pageInfo_.size = spPageEntity.size
                }
                // page and size are read after that step, so a stored record decides them.
                val list = hashMapOf<String, Any>(
                    "page" to pageInfo.page,
                    "size" to pageInfo.size
                )
                val sp_ = MMKV.defaultMMKV()
                val access_token = sp_.decodeString(
                    "sp_access_token",
                    ""
                )
                val userInfo = sp_.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                // mySid is added only for a user with a stored InfoEntity and a non-empty token.
                if (null != userInfo && !TextUtils.isEmpty(access_token)) {
                    Helpers.putSidEntry(userInfo, list, "mySid")
                }
                httpServer.sendWhenOnline21(
                    100,
                    list
                )
            }
            2 -> {
                httpServer.sendWhenOnline50(
                    100,
                    hashMapOf<String, Any>(
                        "page" to pageInfo.page,
                        "size" to pageInfo.size,
                        "tag" to getString(R.string.bai_ying)
                    )
                )
            }
        }
    }

    /**
     * Switches a page between its playing and paused looks. Playing needs both the visible
     * argument and isUserVisible; any other case pauses. Example: setUserVisibleHint(false) passes
     * visible false and pauses the page even though the pager still shows it. With a null player
     * nothing happens, as before initView.
     */
    fun updatePlayState(
        playIconView: ImageView?,
        titleTextView: MarqueeTextView?,
        musicView: View?,
        player: WeVideoView?,
        playFlag: Boolean,
        visible: Boolean
    ) {
        if (null != player) {
            if (visible && isUserVisible) {
                playIconView?.visibility = View.GONE
                titleTextView?.ellipsize = TextUtils.TruncateAt.MARQUEE
                if (null != musicView) {
                    val musicAnim = RotateAnimation(
                        0F, 359F,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f
                    )
                    Helpers.configureRotateAnimation(musicAnim,-1,8000L)
                    musicView.startAnimation(musicAnim)
                }
                // playFlag goes straight to start. setUserVisibleHint passes false, as
                // onPageSelected does.
                player.start(playFlag)
                if (null != currentItem) {
                    val pagePosition = currentItem!!.pagePosition
                    val sp = MMKV.defaultMMKV()
                    val spPageEntity = sp.decodeParcelable(
                        "sp_recommend", SPPageEntity::class.java)
                    if (null != spPageEntity) {
                        if (pagePosition > spPageEntity.currPageSizeIndex) {
                            spPageEntity.currPageSizeIndex = pagePosition
                            sp.encode(
                                "sp_recommend", spPageEntity)
                        }
                    }
                }
            } else {
                playIconView?.visibility = View.VISIBLE
                titleTextView?.ellipsize = null
                musicView?.clearAnimation()
                player.pause()
            }
        }
    }

    /**
     * Each instance overwrites the shared tabType with its own param1. A missing key reads as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tabType = it.getInt("param1")
        }
    }

    /**
     * Undoes the registrations from initRequests and initView: the EventBus subscriber and the
     * playerLog receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if(null != hostActivity && null != playerLogReceiver)
            hostActivity.unregisterReceiver(playerLogReceiver)
        if(null != handler)
            handler?.removeCallbacksAndMessages(1281)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Type "0" replays a like started while logged out. It runs only if the saved position is
     * still inside the list and the item there is still the same video. Type "1" runs the
     * blacklist filter over the loaded list again and redraws every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(info: MessageEvent?) {
        if (null != info) {
            if ("0" == info.type) {
                if(null != pendingLikeItem && null != adapter && null != adapter!!.data && adapter!!.data.size > pendingLikePosition)
                {
                    val luckObject = adapter!!.getItem(pendingLikePosition) as LatestEntityListObject
                    if(luckObject.videoId == pendingLikeItem!!.videoId)
                        toggleLike(pendingLikePosition)
                }
            } else if ("1" == info.type) {
                if (null != adapter) {
                    val data = adapter!!.data

                    AppUtils.filterBlackListLatest(data)
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Replaces the product details of the page in view when the productId matches. Unlike the
     * tag-105 reply, this does not rebind the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(productInfo: ProductInfoEntity?) {
        if(null != productInfo)
        {
            if(null != adapter && null != adapter!!.data && adapter!!.data.size >  0 && adapter!!.data.size > currentPosition)
            {
                val data = adapter!!.getItem(currentPosition) as LatestEntityListObject?
                if(null != data && null != data.productInfoEntity && data.productInfoEntity!!.productId == productInfo.productId)
                    data.productInfoEntity = productInfo
            }
        }
    }

    /**
     * Type "5" syncs follow state from elsewhere. Every item whose sid matches the event's entity
     * takes its followFlag, and only rows whose flag actually changed are rebound with
     * payloadFollow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEventVideo: MessageEventVideo?) {
        if (null != messageEventVideo) {
            if ("5" == messageEventVideo.type) {
                if (null != adapter) {
                    val data = adapter!!.data
                    val videoEntity = messageEventVideo.message
                    if (null != videoEntity && null != data && data.size > 0) {
                        var i = 0
                        for (data1 in data) {
                            if (data1.sid == videoEntity.sid) {
                                if(data1.followFlag != videoEntity.followFlag) {
                                    data1.followFlag = videoEntity.followFlag
                                    adapter!!.notifyItemChanged(i,adapter!!.payloadFollow)
                                }
                            }
                            i++
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * isUserVisible is stored first because updatePlayState and the delayed completion handling
     * read it. Then the cached views of the current page are played or paused. Before initView the
     * player is null and only the flag changes.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        updatePlayState(playIcon,titleView,musicLayout,videoView, false, isVisibleToUser)
    }
}
