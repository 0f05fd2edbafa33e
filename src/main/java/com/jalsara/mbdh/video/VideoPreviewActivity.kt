/*
 * Shows a vertically paged feed of short videos, one item per page, with a single shared player
 * view that is moved into whichever page is current. Callers start it through the companion launch
 * methods: the list travels in a static cache, and the position, layout type and query parameters
 * travel as intent extras. initView reads these and fills the adapter, while layout type 17 loads
 * a compilation from the network instead. Requests go through httpServer with integer tags, and
 * onSuccess2 routes each tag back to list loading, like and follow updates, product info or
 * comment handling. A playback-log broadcast and a weakly held Handler replay a finished video,
 * and EventBus events keep like, follow and product state in step with other screens.
 */
package com.jalsara.mbdh.video

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import app.home.TikTokVideoAdapter
import app.banner.ContentHelper
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.video.preview.VideoCommentClickListener
import app.video.preview.SelectionResultListener
import app.video.preview.PlayToggleClickListener
import app.video.preview.PlayModeCallback
import app.video.preview.PageChangeListener
import app.ui.dialog.CommentDialog2
import app.ui.dialog.LatestEntityListDialog
import app.ui.dialog.ProductDetailFragment
import app.ui.dialog.ShareDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.weplayer.doutest.DoutestController
import com.huawei.weplayer.doutest.ViewPagerLayoutManager
import com.huawei.weplayer.weplayer.WeVideoView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ArticleDetails2Activity
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.ProductInfoEntity
import com.jalsara.mbdh.bean.SPPageEntity
import com.jalsara.mbdh.bean.SerializableMap
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity
import com.jalsara.mbdh.shopwindow.ShoppingCartAddressActivity
import com.jalsara.mbdh.view.MarqueeTextView
import com.jalsara.mbdh.view.easypop.CmmtPopup
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import kotlinx.android.synthetic.main.app_video_preview_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.math.MathUtils

import java.lang.ref.WeakReference

/**
 * Most per-item work acts on the adapter item at currentPosition. That includes the like, follow,
 * product and comment replies, which read currentPosition when they arrive rather than the
 * position that sent the request, so currentPosition has to track the visible page.
 */
class VideoPreviewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.app_video_preview_activity

    companion object {
        /**
         * Shared by launchWithEntities and launchKeepingCache, so a launch through either one
         * blocks the other for minClickInterval. launchWithParcelable neither reads nor updates
         * it.
         */
        var lastLaunchTime = 0L
        /**
         * Throttles only the compilation button in ItemChildClickListener. It is kept apart from
         * lastLaunchTime, so the two waits do not block each other.
         */
        var lastHejiClickTime = 0L

        // 全局缓存的列表，用于存储LatestEntityListObject对象的列表
        @JvmField var cachedEntities: List<LatestEntityListObject>? = ArrayList()

        var minClickInterval = 2000 // 设置点击间隔的阈值，单位为毫秒

        // 添加一个静态方法来启动VideoPreviewActivity，并接收一个LatestEntityListObject类型的List参数
        @JvmStatic
        fun launchWithEntities(
            context: Context,
            entities: List<LatestEntityListObject>,
            position: Int,
            editShareFlag: Int,
            layoutType: Int,
            serializableMap: SerializableMap
        ) {
            // 检查点击间隔
            val currentTime = System.currentTimeMillis()
            // Worked example: a launch at 10,000 ms sets lastLaunchTime. A tap at 11,500 ms gives
            // 1,500 < 2,000 and is dropped without updating lastLaunchTime, so a further tap at
            // 12,100 ms (2,100 apart) goes through.
            if (currentTime - lastLaunchTime < minClickInterval) {
                return // 如果点击间隔小于阈值，忽略这次点击
            }
            lastLaunchTime = currentTime // 更新最后一次跳转的时间

            // The list is not put in the intent. It goes into the static cachedEntities, and
            // initView of the new page reads it back into the adapter.
            val intent = Intent(context, VideoPreviewActivity::class.java).apply {
                // 将列表存储到缓存中
                cachedEntities = entities
                // 初始播放位置
                putExtra("intent_int", position)
                // 为1时分享弹窗显示编辑分享类型
                putExtra("intent_int_1", editShareFlag)
                // 布局类型
                putExtra("intent_int_2", layoutType)
                // 查询参数
                putExtra("intent_my_serializable", serializableMap)
            }
            context.startActivity(intent)
        }

        /**
         * Works like launchWithEntities but puts no intent_int_1 extra, so the share dialog's edit
         * flag stays off. It also replaces cachedEntities only while the cache is not null.
         * Passing null entities therefore nulls the cache, and after that this method leaves it
         * null until launchWithEntities sets it again.
         */
        @JvmStatic
        fun launchKeepingCache(
            context: Context,
            entities: List<LatestEntityListObject>?,
            position: Int,
            layoutType: Int,
            serializableMap: SerializableMap
        ) {
            // 检查点击间隔
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastLaunchTime < minClickInterval) {
                return // 如果点击间隔小于阈值，忽略这次点击
            }
            lastLaunchTime = currentTime // 更新最后一次跳转的时间
            val intent = Intent(context, VideoPreviewActivity::class.java).apply {
                // 只有缓存存在时才替换
                if (cachedEntities != null) {
                    // 将列表存储到缓存中
                    cachedEntities = entities
                }
                // 初始播放位置
                putExtra("intent_int", position)
                // 布局类型
                putExtra("intent_int_2", layoutType)
                // 查询参数
                putExtra("intent_my_serializable", serializableMap)
            }
            context.startActivity(intent)
        }

        /**
         * Opens the page for a single item, with no click throttle and no change to
         * cachedEntities. initView and onResume read the parcelable as compilationItem only when
         * the type is 17, which is what the callers in this class pass; other types ignore it.
         */
        @JvmStatic
        fun launchWithParcelable(
            context: Context,
            parcelable: Parcelable,
            type: Int
        ) {
            val intent = Intent(context, VideoPreviewActivity::class.java).apply {
                putExtra("intent_parcelable", parcelable)
                // 布局类型
                putExtra("intent_int_2", type)
            }
            context.startActivity(intent)
        }

        /**
         * Binds the shared player to a page and starts it. It takes child 0 of the recycler view,
         * caches that page's play icon, marquee and music views on the activity for
         * setPlaybackState and ActivityHandler, moves the player into fl_0, and loads the URL of
         * the item at position. Nothing happens if no child is laid out or the player was never
         * created.
         */
        @JvmStatic
        fun playVideoAt(
            fatherActivity: VideoPreviewActivity, context: Context, position: Int
        ) {
            val recyclerView = fatherActivity.recycler_view
            if (recyclerView.childCount <= 0) {
                return
            }
            val itemView = fatherActivity.recycler_view.getChildAt(0)
            val layout0 = itemView.findViewById<FrameLayout>(R.id.fl_0)
            fatherActivity.musicLayout = itemView.findViewById<RelativeLayout>(R.id.rl_music)
            fatherActivity.playIcon = itemView.findViewById<ImageView>(R.id.rv_item_iv_play)
            fatherActivity.marqueeTextView = itemView.findViewById<MarqueeTextView>(R.id.marquee_text_view)
            val weVideoView = fatherActivity.weVideoView
            if (weVideoView != null) {
                // 把播放器从上一个条目移到当前条目
                val parent = weVideoView.parent
                // A view can have only one parent, so the player must leave the previous page's
                // FrameLayout before addView, which otherwise throws IllegalStateException.
                if (parent != null && parent is FrameLayout) {
                    parent.removeView(weVideoView)
                }
                layout0.addView(weVideoView)
                // The controller gets a fresh listener on every bind, so its play toggle acts on
                // this page's container and position.
                fatherActivity.controller!!.setOnClickListener(
                    PlayToggleClickListener(fatherActivity, layout0, position)
                )
                val videoList = fatherActivity.videoAdapter?.data
                if (videoList != null) {
                    // position indexes the adapter data directly and must be inside it.
                    val item = videoList[position]
                    val video = item.outputSrc
                    if (video != null) {
                        fatherActivity.weVideoView!!.setUrl(video)
                        // videoReady has to be set before setPlaybackState, which does nothing
                        // while it is false. Playback is requested with isLive false and
                        // startOrPause true.
                        fatherActivity.videoReady = true
                        fatherActivity.weVideoView!!.setLatestEntityListObject_videoId(item.videoId)
                        fatherActivity.setPlaybackState(
                            fatherActivity.playIcon,
                            fatherActivity.marqueeTextView,
                            fatherActivity.musicLayout,
                            fatherActivity.weVideoView,
                            false,
                            true
                        )
                        fatherActivity.videoAdapter?.let {
                            val currentItem = it.getItem(position)
                            val myProductId = currentItem.myProductId
                            // Product details are fetched only when the item names a product and
                            // has none stored yet. The reply comes back as tag 118 in
                            // handleResponse, which stores it on the item at currentPosition only
                            // if that item's myProductId matches.
                            if (myProductId > 0 && currentItem.productInfoEntity == null) {
                                val httpServer = fatherActivity.httpServer

                                // 准备参数
                                val params = HashMap<String, Any>()
                                val sp_info = MMKV.defaultMMKV().decodeParcelable(
                                    "sp_info_entity", InfoEntity::class.java
                                )
                                // mySid is added only for a stored user with a positive sid. The
                                // request still goes out without it.
                                if (sp_info != null && sp_info.sid > 0) {
                                    params["mySid"] = sp_info.sid
                                }
                                if (myProductId > 0) {
                                    params["myProductId"] = myProductId
                                }

                                // 发起请求
                                httpServer.sendWhenOnline20(118, params)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Routes a tap on the avatar or nickname. Items with yueJuFlag go to
         * OtherUserInfo2Activity in every branch, and only when the sid is positive. For other
         * items, the author counts as the current user when sidIsMeFlag is set (checked only when
         * logged in) or when the sid equals the stored user's sid. That case opens tab 3 of
         * MainActivity, and any other author opens OtherUserInfoActivity with the sid.
         */
        fun openUserProfile(fatherActivity: VideoPreviewActivity, position: Int) {
            val context = fatherActivity.mActivity
            // A missing token decodes to the default, and TextUtils.isEmpty then treats the user
            // as logged out.
            val sp_access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
            val item = fatherActivity.videoAdapter?.getItem(position) ?: return
            if (TextUtils.isEmpty(sp_access_token)) {
                if (item.yueJuFlag) {
                    val sid: Int? = item.sid
                    if (sid != null && sid > 0) {
                        val intent = Intent(context, OtherUserInfo2Activity::class.java).apply {
                            putExtra("intent_int", sid)
                        }
                        context?.startActivity(intent)
                    }
                } else {
                    val sid: Int? = item.sid
                    val sp_info = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java)
                    // A null sid or missing stored user info counts as a different user.
                    val result = sp_info != null && sid != null && sid == sp_info.sid
                    if (result) {
                        if (context != null) {
                            MainActivity.launchTab(context, 3)
                        }
                    } else {
                        val intent = Intent(context, OtherUserInfoActivity::class.java).apply {
                            putExtra("intent_int", sid)
                        }
                        context?.startActivity(intent)
                    }
                }
            } else {
                if (item.sidIsMeFlag) {
                    if (item.yueJuFlag) {
                        val sid: Int? = item.sid
                        if (sid != null && sid > 0) {
                            val intent = Intent(context, OtherUserInfo2Activity::class.java).apply {
                                putExtra("intent_int", sid)
                            }
                            context?.startActivity(intent)
                        }
                    } else {
                        // Inside MainActivity the tab is switched in place. From any other
                        // context, MainActivity is launched and asked for tab 3.
                        if (context is MainActivity) {
                            (context as MainActivity).selectTab(3, "orderTabId")
                        } else {
                            MainActivity.launchTab(context, 3)
                        }
                    }
                } else {
                    if (item.yueJuFlag) {
                        val sid: Int? = item.sid
                        if (sid != null && sid > 0) {
                            val intent = Intent(context, OtherUserInfo2Activity::class.java).apply {
                                putExtra("intent_int", sid)
                            }
                            context?.startActivity(intent)
                        }
                    } else {
                        val sid: Int? = item.sid
                        val sp_info = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java)
                        val result = sp_info != null && sid != null && sid == sp_info.sid
                        if (result) {
                            if (context != null) {
                                MainActivity.launchTab(context, 3)
                            }
                        } else {
                            val intent = Intent(context, OtherUserInfoActivity::class.java).apply {
                                putExtra("intent_int", sid)
                            }
                            context?.startActivity(intent)
                        }
                    }
                }
            }
        }

        /**
         * Tag 104 means follow and 103 means unfollow. diggFlag is the current state, and it picks
         * the flagged (cancel) or unflagged (create) request in requestBusiness. onSuccess2 maps
         * 104 to true and 103 to false.
         */
        fun followUser(fatherActivity: VideoPreviewActivity, position: Int) {
            val sp_access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
            if (!TextUtils.isEmpty(sp_access_token)) {
                // The tag reflects the state before the tap. followFlag on the item changes only
                // when the reply reaches updateItemState.
                fatherActivity.videoAdapter?.let {
                    val item = it.getItem(position)
                    val tag = if (!item.followFlag) 104 else 103
                    val diggFlag = item.followFlag
                    fatherActivity.requestBusiness(tag, "FollowUser", 1, diggFlag, position, sp_access_token)
                }
            } else {
                // Logged-out users are sent to login with nothing remembered, unlike likeVideo,
                // which keeps a pending like for layouts 2 and 3.
                val activity = fatherActivity.mActivity
                if (activity != null) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }
            }
        }
    }

    // 用于接收播放完成的广播
    var intentFilter: IntentFilter? = null

    // 评论
    @JvmField var cmmtPopup: CmmtPopup? = null

    /**
     * lateinit and assigned in initPresenter with this activity as listener. Replies for each
     * request tag are delivered back to this activity's onSuccess2.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>

    // 未登录点赞时记下的条目，登录后补点
    var pendingDiggItem: LatestEntityListObject? = null
    /**
     * Adapter index of pendingDiggItem. After login, the like is replayed only if the item at this
     * index still has the same videoId.
     */
    var pendingDiggPosition = 0

    /**
     * Created in onCreate. It replays a finished video when the broadcast receiver posts message
     * 1281.
     */
    var playHandler: ActivityHandler? = null
    var playerLogReceiver: PlayerLogBroadCastReceive? = null
    @JvmField var videoAdapter: TikTokVideoAdapter? = null
    @JvmField var layoutManager: ViewPagerLayoutManager? = null
    /**
     * Index of the page being shown. It is set from intent_int in initView, by switchToPosition
     * and by the comment input tap, and like, follow, product and comment replies update the item
     * at this index.
     */
    @JvmField var currentPosition = 0

    // 选集
    var compilationItem: LatestEntityListObject? = null

    // 布局类型，17为选集
    @JvmField var layoutType = 0

    /**
     * Click target for toggling play. playVideoAt attaches a new listener for each page it binds.
     */
    var controller: DoutestController? = null
    /**
     * One player for the whole list. playVideoAt moves it between pages, and it is released on a
     * page switch and in onDestroy.
     */
    @JvmField var weVideoView: WeVideoView? = null
    @JvmField var musicLayout: RelativeLayout? = null
    @JvmField var playIcon: ImageView? = null
    @JvmField var marqueeTextView: MarqueeTextView? = null
    /**
     * Stays false until playVideoAt has given the player a URL, so onPause and onResume neither
     * start nor pause a player that has nothing loaded.
     */
    var videoReady = false

    // 选集列表
    var compilationList: List<LatestEntityListObject>? = null

    /**
     * Paging state for the list endpoints. restorePageInfo resets it, initView seeds it from the
     * caller's page and size, and handleVideoList sets its total.
     */
    @JvmField val pageInfo = PageInfo()
    /**
     * Query parameters reused by every list request. initView replaces the map with the caller's
     * copy, and requestData writes page and size (or the compilation keys) into it before each
     * send. Keys from the caller therefore go out with every later request.
     */
    var params: MutableMap<String, Any> = HashMap()

    /**
     * Receives the player's log broadcast. The step extra is a comma-separated string whose first
     * field marks completion and whose second field is the URL. A replay is scheduled only when
     * that URL is the player's current one and also the outputSrc of the item at currentPosition,
     * so a broadcast for a page already scrolled away is dropped.
     */
    inner class PlayerLogBroadCastReceive : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "playerLog") {
                val step = intent.getStringExtra("step")
                // Requiring a comma means split returns at least two fields, so steps[1] always
                // exists.
                if (step != null && step.contains(",")) {
                    val steps = step.split(",")
                    if (steps.size > 0 && "播放完成" == steps[0]) {
                        val url = steps[1]
                        val weVideoView = weVideoView
                        if (weVideoView != null) {
                            if (url == weVideoView.getmCurrentUrl()) {
                                val tikTokVideoAdapter = videoAdapter
                                if (tikTokVideoAdapter != null) {
                                    // Keeps getItem within the data when currentPosition has
                                    // passed the end, for example after a delete.
                                    if (currentPosition < tikTokVideoAdapter.data.size) {
                                        val item = videoAdapter!!.getItem(currentPosition)
                                        if (item != null && url == item.outputSrc) {
                                            // 当前视频播放完成，延时重新播放
                                            val message = Message().apply {
                                                what = 1281
                                                obj = url
                                            }
                                            // The 300 ms delay hands the restart to
                                            // ActivityHandler, which compares the URL again when
                                            // the message runs, in case the player has moved to
                                            // another video meanwhile.
                                            playHandler?.sendMessageDelayed(message, 300L)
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

    /**
     * startOrPause true starts playback and shows the playing look: play icon hidden, marquee
     * scrolling, music view spinning. false pauses and restores the idle look. Nothing happens
     * until videoReady is set, when the player is null, or when rvItemIvPlay is null, because both
     * branches need the icon before they touch the player.
     */
    fun setPlaybackState(
        rvItemIvPlay: ImageView?,
        marqueeTextView: MarqueeTextView?,
        circleImageViewMusicAvatar: View?,
        mWeVideoView: WeVideoView?,
        isLive: Boolean,
        startOrPause: Boolean
    ) {
        if (!videoReady) {
            return
        }
        if (mWeVideoView != null) {
            if (startOrPause) {
                if (rvItemIvPlay != null) {
                    rvItemIvPlay.visibility = View.GONE
                    marqueeTextView?.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                    if (circleImageViewMusicAvatar != null) {
                        // 创建旋转动画（旋转位置、参考点位置）
                        val animation = RotateAnimation(
                            0f, 359f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                        ).apply {
                            // One full turn every 8,000 ms, repeated until clearAnimation on
                            // pause. Pivots of 0.5 relative to the view itself spin it around its
                            // centre.
                            repeatCount = Animation.INFINITE
                            duration = 8000L
                        }
                        // 开始动画
                        circleImageViewMusicAvatar.startAnimation(animation)
                    }
                    mWeVideoView.currentPlayState
                    mWeVideoView.currentPlayerState
                    mWeVideoView.start(isLive)
                }
            } else {
                if (rvItemIvPlay != null) {
                    rvItemIvPlay.visibility = View.VISIBLE
                    marqueeTextView?.setEllipsize(null)
                    // 停止动画
                    circleImageViewMusicAvatar?.clearAnimation()
                    mWeVideoView.currentPlayState
                    mWeVideoView.currentPlayerState
                    mWeVideoView.pause()
                }
            }
        }
    }

    /**
     * Reloads the list from the start; pull-to-refresh calls it, and so does onResume for type 17.
     * Load-more is switched off during the reload, pageInfo is reset, and for layouts 1 and 2 a
     * cached page position may replace the reset one before requestData sends. handleVideoList
     * turns load-more back on when data arrives.
     */
    fun restorePageInfo() {
        this.videoAdapter?.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        when (layoutType) {
            1 -> {
                // 获取参数
                val buZhouByCity = params["city"]
                val buZhouByTag = params["tag"]
                val buZhouBySort = params["sort"]

                // 检查 city、tag 和 sort 是否都为 null
                val isAllNull = buZhouByCity == null &&
                        buZhouByTag == null &&
                        buZhouBySort == null

                // hasValues is true only when city, tag and sort are all present and all empty
                // text. Example: city, tag and sort all equal to "" reads the
                // sp_videoOpenTag_yueju cache, while city "" with tag absent skips it, as does any
                // non-empty value.
                val hasValues: Boolean = if (isAllNull) {
                    false
                } else {
                    if (buZhouByCity != null && TextUtils.isEmpty(buZhouByCity.toString())
                        && buZhouByTag != null && TextUtils.isEmpty(buZhouByTag.toString())
                        && buZhouBySort != null && TextUtils.isEmpty(buZhouBySort.toString())
                    ) {
                        true
                    } else {
                        false
                    }
                }
                if (hasValues) {
                    getPageInfoCache(
                        context = mActivity, key = "sp_videoOpenTag_yueju", newPageInfo = pageInfo
                    )
                }
            }

            2 -> {
                getPageInfoCache(
                    context = mActivity, key = "sp_latest", newPageInfo = pageInfo
                )
            }
        }
        // Runs for every layout type, including those with no cache step.
        requestData()
    }

    // 从 MMKV 读取缓存的分页信息，没有则写入当前的分页信息
    private fun getPageInfoCache(context: Context?, key: String, newPageInfo: PageInfo) {
        val mmkv = MMKV.defaultMMKV()
        val entity = mmkv.decodeParcelable(key, SPPageEntity::class.java)
        // With no stored entry, the current page and size (just reset by restorePageInfo) are
        // written under the key with -1 in the other two fields, and pageInfo is left unchanged.
        // With a stored entry, its page and size replace pageInfo's.
        if (entity == null) {
            val pageEntity = SPPageEntity(-1, newPageInfo.page, newPageInfo.size, -1)
            if (mmkv.encode(key, pageEntity)) {
                pageEntity.toString()
            }
        } else {
            newPageInfo.page = entity.page
            newPageInfo.size = entity.size
        }
    }

    /**
     * layoutType picks the endpoint, and each endpoint has its own tag, 106 to 117, which
     * onSuccess2 routes back. Types 6, 9, 12, 13 and 14, and any unknown type, send nothing.
     */
    fun requestData() {
        val http = httpServer
        when (layoutType) {
            1 -> {
                // Each list type writes the current page and size into the shared params map
                // before sending. The extra string that some endpoints take is passed as given.
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                http.sendWhenOnline64(106, params)
            }

            2 -> {
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                http.sendWhenOnline04(107, params)
            }

            3 -> {
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                http.sendWhenOnline28(108, params)
            }

            4 -> {
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                http.sendWhenOnline12(109, params, "videoId,desc")
            }

            5 -> {
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                http.sendWhenOnline22(110, params)
            }

            7 -> {
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                http.sendWhenOnline57(111, params, "videoId,desc")
            }

            8 -> {
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                http.sendWhenOnline34(112, params)
            }

            10 -> {
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                http.sendWhenOnline32(113, params, "videoId,desc")
            }

            11 -> {
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                http.sendWhenOnline12(114, params, null)
            }

            15 -> {
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                http.sendWhenOnline64(115, params)
            }

            16 -> {
                params["page"] = pageInfo.page
                params["size"] = pageInfo.size
                http.sendWhenOnline50(116, params)
            }

            // 作品集
            17 -> {
                // The compilation request needs compilationItem, which initView or onResume took
                // from the intent's parcelable. Without it, no request is sent.
                if (intent != null) {
                    val towListJson = compilationItem
                    if (towListJson != null) {
                        params["compilationName"] = towListJson.compilationName.toString()
                        params["sid"] = towListJson.sid

                        val sp_info = MMKV.defaultMMKV().decodeParcelable(
                            "sp_info_entity", InfoEntity::class.java
                        )
                        if (sp_info != null) {
                            params["mySid"] = sp_info.sid
                        }
                        // 检查网络是否可用
                        val application = BaseApp.baseApp
                        // Unlike the other types, this branch checks connectivity itself.
                        // BaseApp's ConnectivityManager must report an available active network,
                        // and a missing application or missing network counts as offline.
                        val available = if (application != null) {
                            val connectivityManager =
                                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            connectivityManager.activeNetworkInfo?.isAvailable ?: false
                        } else {
                            false
                        }
                        if (!available) {
                            // Offline is reported straight to the listener, if it is still held,
                            // as a cancel for tag 117, and no request is made.
                            http.listenerRef.get()?.onCancel2(117)
                        } else {
                            // The reply returns as tag 117, and handleVideoList parses it as a
                            // plain JSON array because layoutType is 17.
                            http.sender.fetchVideoCompilation(117, params)
                        }
                    }
                }
            }
        }
    }

    // 使用 WeakReference 来避免内存泄漏
    class ActivityHandler(activity: Activity) : Handler() {
        // 渐显动画时长，单位为毫秒
        var refreshDelay: Long = 800L
        /**
         * The activity is held weakly so a delayed message cannot keep a destroyed page in memory.
         * Each message checks that the activity is still there before use.
         */
        val activityRef: WeakReference<Activity> = WeakReference(activity)

        /**
         * Handles only message 1281 from the playback-log receiver. It confirms the URL still
         * matches the player's current one, fades the player in over refreshDelay, restores the
         * playing look on the views cached by playVideoAt, and refreshes the player when it has a
         * media player. It then drops any other queued 1281, so back-to-back completion broadcasts
         * do not restart it twice.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1281 -> {
                    // 从 WeakReference 中获取 Activity
                    val activity = activityRef.get()
                    if (activity != null) {
                        if (activity !is MainActivity && activity is VideoPreviewActivity) {
                            val weVideoView = activity.weVideoView
                            if (weVideoView != null) {
                                val url = msg.obj
                                if (url != null && url is String && url == weVideoView.getmCurrentUrl()) {
                                    val alphaAnimation = AlphaAnimation(0f, 1f)
                                    alphaAnimation.setDuration(refreshDelay)
                                    // REVERSE only takes effect with a repeat count, and none is
                                    // set, so the fade runs once from 0 to 1.
                                    alphaAnimation.repeatMode = Animation.REVERSE
                                    weVideoView.startAnimation(alphaAnimation)
                                    // 播放或暂停
                                    activity.playIcon?.visibility = View.GONE
                                    activity.marqueeTextView?.ellipsize = TextUtils.TruncateAt.MARQUEE
                                    activity.musicLayout?.let {
                                        // 创建旋转动画（旋转位置、参考点位置）
                                        val animation = RotateAnimation(
                                            0f, 359f,
                                            Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f
                                        ).apply {
                                            repeatCount = Animation.INFINITE
                                            duration = 8000L
                                        }
                                        // 开始动画
                                        it.startAnimation(animation)
                                    }

                                    if (weVideoView.getmMediaPlayer() != null) {
                                        weVideoView.refresh()
                                    }

                                    removeMessages(1281)
                                }
                            }
                        }
                    } else {
                        // Activity 已经被销毁，移除所有消息
                        removeCallbacksAndMessages(null)
                        activityRef.clear()
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Moves to another page. Nothing happens when position is already current. Otherwise the
     * shared player is released first, currentPosition is updated and the list jumps to the page.
     * This method does not start playback.
     */
    fun switchToPosition(layoutManager: ViewPagerLayoutManager, position: Int) {
        if (currentPosition == position) {
            return
        }
        // 释放之前的
        weVideoView?.release()
        currentPosition = position
        recycler_view.scrollToPosition(currentPosition)
    }

    /**
     * Sends a follow or like toggle. sourceIdTag 1 sends the author's sid, as followUser does, and
     * any other value sends the videoId, as likeVideo does with 0. The tag is not read here; it
     * goes out with the request so onSuccess2 can route the reply to updateItemState.
     */
    fun requestBusiness(
        tag: Int,
        businessCode: String,
        sourceIdTag: Int,
        diggFlag: Boolean,
        position: Int,
        spAccessToken: String
    ) {
        val videoAdapter = videoAdapter ?: return
        val item = videoAdapter.data[position]
        val sourceId = when (sourceIdTag) { 1 -> item.sid else -> item.videoId }
        val http = httpServer
        val params = hashMapOf<String, Any>(
            "access_token" to spAccessToken, "businessCode" to businessCode
        ).apply {
            put("sourceId", sourceId)
        }
        // Both endpoints receive the same params; diggFlag only chooses which one is called.
        if (diggFlag) {
            http.sendWhenOnline41(tag, params)
        } else {
            http.sendWhenOnline49(tag, params)
        }
    }

    // 设置赞和取消
    fun likeVideo(position: Int) {
        val sp_access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(sp_access_token)) {
            videoAdapter?.let {
                val item = it.getItem(position)
                // A video that is already liked sends tag 102, and one that is not liked sends
                // 101. Example: with isDigg false the tag is 101, and on success updateItemState
                // sets isDigg true and adds one to diggCount.
                val tag = if (item.isDigg) 102 else 101
                val digg = item.isDigg
                requestBusiness(tag, "LikeVideo", 0, digg, position, sp_access_token)
            }
        } else {
            // Only layouts 2 and 3 remember the tapped item. After login, the MessageEvent handler
            // for type 0 replays the like if the same video still sits at that position. Other
            // layouts just open login.
            if (layoutType == 2 || layoutType == 3) {
                videoAdapter?.let {
                    pendingDiggItem = it.getItem(position)
                    pendingDiggPosition = position
                }
            }
            val activity = mActivity
            if (activity != null) {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            }
        }
    }

    /**
     * Parses a list reply. Layout 17 expects a bare JSON array: it keeps the list as
     * compilationList, filters it, picks the episode to highlight and opens LatestEntityListDialog
     * rather than filling the adapter here. Every other layout expects a LatestEntity page object,
     * whose list goes to the adapter through ContentHelper. Tags 106 and 107 also pass the same
     * cache keys that restorePageInfo reads for layouts 1 and 2.
     */
    fun handleVideoList(tag: Int, dataJsonString: String) {
        var currentIndex = 0
        when (layoutType) {
            17 -> {
                val latestEntityType = object : TypeToken<Collection<LatestEntityListObject>>() {}.type
                val videoList: MutableList<LatestEntityListObject> =
                    Gson().fromJson<Collection<LatestEntityListObject>>(dataJsonString, latestEntityType)
                        .toMutableList()
                compilationList = videoList
                ContentHelper.decorateLatestList(mActivity, videoList, false)
                swipe_refresh_layout?.isRefreshing = false
                videoAdapter?.loadMoreModule?.isEnableLoadMore = true

                // Filtering runs after decorating and before the title search, so currentIndex
                // counts positions in the filtered list.
                AppUtils.filterBlackListLatest(videoList)

                if (compilationItem != null) {
                    var index = 0
                    // 按节目标题确定 currentIndex
                    for (item in videoList) {
                        // currentIndex is the first item whose title contains compilationItem's
                        // title. A null title there becomes empty text, which every non-null title
                        // contains, giving 0. Example: titles Ep 1, Ep 2 and Ep 3 with
                        // compilationItem titled Ep 2 give 1; no match leaves 0.
                        if (item.title?.contains(compilationItem!!.title ?: "") == true) {
                            currentIndex = index
                            break
                        }
                        index++
                    }
                    val entityListDialog = LatestEntityListDialog(
                        compilationItem!!, currentIndex, videoList
                    )
                    entityListDialog.listener =
                        SelectionResultListener(entityListDialog, this, videoList)
                    // 显示对话框
                    entityListDialog.show(supportFragmentManager, "")
                    return
                }
            }

            else -> {
                val latestEntityType = object : TypeToken<LatestEntity>() {}.type
                val homeEntity = Gson().fromJson<LatestEntity>(dataJsonString, latestEntityType)
                val videoList = homeEntity.list
                pageInfo.total = homeEntity.total
                ContentHelper.decorateLatestList(mActivity, videoList, false)
                swipe_refresh_layout?.isRefreshing = false
                videoAdapter?.loadMoreModule?.isEnableLoadMore = true

                // The size is taken before blacklist filtering, so the paging helpers receive the
                // count the server returned, not what remains after filtering.
                val homeListDataSize = videoList?.size
                AppUtils.filterBlackListLatest(videoList)

                when (tag) {
                    106 -> {
                        ContentHelper.applyPageData(
                            mActivity,
                            "sp_videoOpenTag_yueju",
                            pageInfo,
                            videoAdapter,
                            videoList,
                            homeListDataSize,
                            false
                        )
                    }
                    107 -> {
                        ContentHelper.applyPageData(
                            mActivity,
                            "sp_latest",
                            pageInfo,
                            videoAdapter,
                            videoList,
                            homeListDataSize,
                            false
                        )
                    }
                    else -> {
                        ContentHelper.applyPageDataSimple(
                            mActivity,
                            pageInfo,
                            videoAdapter,
                            videoList,
                            homeListDataSize
                        )
                    }
                }
            }
        }
    }

    /**
     * Applies a successful like or follow to the item at currentPosition, with directions as the
     * new state decided in onSuccess2. A like sets isDigg, moves diggCount by one, refreshes the
     * formatted counts, posts the item as MessageEventVideo type 4 and repaints the like part of
     * the row. A follow sets followFlag, updates the cached follow lists in MMKV and copies the
     * flag to every loaded video by the same author.
     */
    fun updateItemState(
        tag: Int, directions: Boolean
    ) {
        val h = videoAdapter ?: return
        val item = h.getItem(currentPosition)

        when (tag) {
            101, 102 -> {
                item.isDigg = directions
                if (directions) {
                    // Example: diggCount 41 with directions true becomes 42, and a cancel from 42
                    // gives 41.
                    item.diggCount += 1
                } else {
                    item.diggCount -= 1
                }
                ContentHelper.formatCounts(item)
                EventBus.getDefault().post(
                    MessageEventVideo("4", item)
                )
                videoAdapter!!.notifyItemChanged(currentPosition, videoAdapter!!.payloadLike)
            }

            103, 104 -> {
                item.followFlag = directions
                // 将结果写入到 MMKV 中
                val mmkv = MMKV.defaultMMKV()
                val spDict = mmkv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
                // 本地存储 followUser 与 friend 两个列表
                if (spDict != null) {
                    val followUser = spDict.followUser
                    val friendUser = spDict.friend
                    if (followUser != null) {
                        // The local cached lists are updated here. A false value removes the sid
                        // from followUser, or from friend when it is not in followUser, and true
                        // adds it. This is the same direction as the followFlag just set.
                        if (!directions) {
                            if (followUser.contains(item.sid.toString())) {
                                followUser.remove(item.sid.toString())
                            } else {
                                if (friendUser != null && friendUser.contains(item.sid.toString())) {
                                    friendUser.remove(item.sid.toString())
                                }
                            }
                        } else {
                            if (!followUser.contains(item.sid.toString())) {
                                followUser.add(item.sid.toString())
                            }
                        }
                    } else {
                        spDict.followUser = ArrayList<String>().apply {
                            add(item.sid.toString())
                        }
                    }
                    // The whole dict is written back whether or not a list changed. When no dict
                    // is stored, nothing is written.
                    mmkv.encode("sp_dict_entity", spDict)
                }
                videoAdapter!!.notifyItemChanged(currentPosition, videoAdapter!!.payloadFollow)

                // 同一作者的其他视频同步关注状态
                val sid = item.sid
                val followFlag = item.followFlag
                // Each row by the same author is repainted with the follow payload only; the
                // current row is included and is repainted again.
                videoAdapter?.let { adapter ->
                    adapter.data.forEachIndexed { originalPosition, video ->
                        run {
                            if (sid == video.sid) {
                                video.followFlag = followFlag
                                adapter.notifyItemChanged(originalPosition, adapter.payloadFollow)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * response.data arrives as an untyped object, so it is turned back into JSON with Gson and
     * parsed again into the type each tag expects. Null data does nothing.
     */
    fun handleResponse(tag: Int, response: MyResponse<Any>) {
        if (response.data != null) {
            val gson = Gson()
            val data = gson.toJson(response.data)
            if (data != null) {
                when (tag) {
                    106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116 -> handleVideoList(tag, data)
                    // 作品集
                    117 -> handleVideoList(tag, data)
                    // 商品信息
                    118 -> {
                        val listHelperTypeToken = object : TypeToken<ProductInfoEntity>() {}.type
                        val itemEntity = Gson().fromJson<ProductInfoEntity>(
                            data, listHelperTypeToken
                        )
                        if (itemEntity != null) {
                            videoAdapter?.let {
                                val item = it.getItem(currentPosition)
                                // The reply is matched on myProductId. If the user has meanwhile
                                // scrolled to an item with another product, the reply is dropped.
                                if (item.myProductId == itemEntity.myProductId) {
                                    item.productInfoEntity = itemEntity
                                    videoAdapter!!.notifyItemChanged(
                                        currentPosition, videoAdapter!!.payloadProduct
                                    )
                                }
                            }
                        }
                    }
                    // 发送评论之后
                    119 -> {
                        // 隐藏软键盘
                        val inputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)

                        ContentHelper.decorateReviewContent(ContentHelper.parseReviewContent(gson, data))
                        val item = when (tag) {
                            119 -> videoAdapter?.getItem(currentPosition)
                            else -> null
                        }

                        item?.let { i ->
                            i.reviewCount += 1
                            // reviewCount goes up by one on the item at currentPosition, which the
                            // comment input tap sets to the row the popup was opened from.
                            videoAdapter!!.notifyItemChanged(
                                currentPosition, videoAdapter!!.payloadComment
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
    }

    /**
     * Routes replies by tag. 101 and 104 mean the like or follow now holds, and 102 and 103 mean
     * it was removed; 106 to 119 go to handleResponse. Other tags get only the base class
     * handling.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        when (tag) {
            101 -> updateItemState(tag, true)
            102 -> updateItemState(tag, false)
            103 -> updateItemState(tag, false)
            104 -> updateItemState(tag, true)
            106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116 -> handleResponse(tag, myResponse)
            117 -> handleResponse(tag, myResponse)
            118 -> handleResponse(tag, myResponse)
            119 -> handleResponse(tag, myResponse)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        newConfig.toString()
    }

    /**
     * EventBus refuses a second registration of the same subscriber, so registration is skipped
     * when it is already in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val activity = mActivity
        // Handler() binds to the looper of the calling thread, which is the main thread in
        // onCreate. Without mActivity, playHandler stays null and finished videos are not
        // replayed.
        playHandler = if (activity != null) ActivityHandler(activity) else null
    }

    /**
     * Undoes what setup created: it releases the shared player, unregisters the receiver
     * registered in initView, leaves EventBus and drops a queued replay so the handler does not
     * act on the released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        weVideoView?.release()
        playIcon = null
        if (mActivity != null && playerLogReceiver != null) {
            mActivity.unregisterReceiver(playerLogReceiver)
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        playHandler?.removeMessages(1281)
    }

    /**
     * Keeps the product on the current row in step with updates from other screens. The stored
     * entity is replaced only when the productIds match, and rows without product info are left
     * alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(productInfoEntity: ProductInfoEntity?) {
        if (productInfoEntity != null) {
            val adapter = videoAdapter
            if (adapter != null && adapter.data != null && adapter.data.size > 0
                && adapter.data.size > currentPosition
            ) {
                val item = adapter.getItem(currentPosition)
                if (item != null && item.productInfoEntity != null) {
                    if (item.productInfoEntity!!.productId == productInfoEntity.productId) {
                        item.productInfoEntity = productInfoEntity
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null) {
            when (event.type) {
                // 登录后补上登录前的点赞
                "0" -> {
                    if ((layoutType == 2 || layoutType == 3) && pendingDiggItem != null) {
                        val adapter = videoAdapter
                        // The replay requires the index to still be in range and to hold the same
                        // videoId, since the list may have reloaded while login was open.
                        // likeVideo then sends the like with the new token.
                        if (adapter != null && adapter.data != null && adapter.data.size > pendingDiggPosition) {
                            val videoId = adapter.getItem(pendingDiggPosition).videoId
                            if (videoId == pendingDiggItem!!.videoId) {
                                likeVideo(pendingDiggPosition)
                            }
                        }
                    }
                }
                "1" -> {
                }
                "4" -> {
                }
            }
        }
    }

    /**
     * Type 5 events carry a user's follow state. Every loaded video by that sid whose flag differs
     * is updated and its follow part repainted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEventVideo?) {
        if (event != null && "5" == event.type) {
            if (videoAdapter != null) {
                val data = videoAdapter!!.data
                val message = event.message
                if (message != null && data != null && data.size > 0) {
                    data.forEachIndexed { index, video ->
                        if (video.sid == message.sid && video.followFlag != message.followFlag) {
                            video.followFlag = message.followFlag
                            videoAdapter!!.notifyItemChanged(index, videoAdapter!!.payloadFollow)
                        }
                    }
                }
            }
        }
    }

    /**
     * Replacing the intent lets onResume read the new extras, such as the layout type, when this
     * instance is reused.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Pauses and shows the idle look whenever the page leaves the foreground; onResume starts
        // playback again.
        setPlaybackState(playIcon, marqueeTextView, musicLayout, weVideoView, false, false)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // The type is read again on every resume. Type 17 requests the compilation until it has
        // loaded, and then resumes playback like the other types.
        layoutType = intent.getIntExtra("intent_int_2", 0)
        if (layoutType == 17 && compilationList == null) {
            compilationItem = intent.getParcelableExtra<LatestEntityListObject>("intent_parcelable")
            restorePageInfo()
        } else {
            setPlaybackState(playIcon, marqueeTextView, musicLayout, weVideoView, false, true)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * httpServer is lateinit, so any request made before this runs throws.
     */
    override fun initPresenter() {
        httpServer = NetworkGuard(this)
    }

    /**
     * After the base status bar setup, the back button's top margin is set from the height stored
     * under sp_bottom_int, when the stored value is above zero.
     */
    override fun initStatusBar(context: Context) {
        super.initStatusBar(context)
        MathUtils.adapterStatusBarHeightAndMineMargin(context)
        if (context is Activity) {
            val mmkv = MMKV.defaultMMKV()
            val bottomHeight = mmkv.decodeInt("sp_bottom_int", 0)
            if (bottomHeight > 0) {
                AppUtils.setTopMargin(context, bottomHeight, iv_return)
            }
        }
    }

    /**
     * Reads the launch extras and builds the pager. The playback-log receiver registered here is
     * removed in onDestroy. currentPosition comes from intent_int and the list scrolls there
     * before any data arrives, and then the shared player and its controller are created. Layout
     * 17 keeps only the parcelable. Every other layout copies the caller's SerializableMap into
     * params, seeds pageInfo from it and fills the adapter from cachedEntities.
     */
    override fun initView() {
        iv_return.setOnClickListener {
            finish()
        }
        intent.getIntExtra("intent_int", 0)
        // 注册播放日志广播
        val filter = IntentFilter()
        intentFilter = filter
        filter.addAction("playerLog")
        playerLogReceiver = PlayerLogBroadCastReceive()
        mActivity.registerReceiver(playerLogReceiver, intentFilter)
        val activity = mActivity
        videoAdapter = TikTokVideoAdapter().also {
            it.commentVisible = true
        }
        val intent1 = intent
        if (intent1 != null) {
            currentPosition = intent1.getIntExtra("intent_int", 0)
        }
        layoutManager = ViewPagerLayoutManager(activity, 1)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = videoAdapter
        recycler_view.scrollToPosition(currentPosition)
        weVideoView = AppUtils.createVideoView(mActivity)
        val controller = DoutestController(mActivity)
        this.controller = controller
        weVideoView!!.setVideoController(controller)
        layoutManager?.setOnViewPagerListener(PageChangeListener(this))
        val intent2 = intent
        if (intent2 != null) {
            val entities = cachedEntities
            layoutType = intent2.getIntExtra("intent_int_2", 0)
            if (layoutType == 17) {
                compilationItem = intent2.getParcelableExtra<LatestEntityListObject>("intent_parcelable")
            } else {
                val extras = intent2.extras
                if (extras != null) {
                    val serializable = extras.getSerializable("intent_my_serializable")
                    if (serializable is SerializableMap) {
                        val maps = serializable.maps
                        if (maps != null) {
                            params.clear()
                            params = maps.toMutableMap()
                            val tag = params["tag"]
                            // For layout 16, a tag equal to the literal compared here sets
                            // hideGuideButtons on the adapter.
                            if (layoutType == 16 && tag != null && "指南" == tag.toString()) {
                                videoAdapter!!.hideGuideButtons = true
                            }
                            // The caller's map must hold Int entries for page and size; a missing
                            // or non-Int value throws here.
                            pageInfo.page = params["page"] as Int
                            pageInfo.size = params["size"] as Int
                            val isFirstPage = params["isFirstPage"]
                            if (isFirstPage != null && isFirstPage is Boolean) {
                                pageInfo.isFirstPage = isFirstPage
                            }
                        }
                    }
                }
                // cachedEntities may be null or may hold a list set by another launch; setList
                // receives it as it is.
                videoAdapter?.setList(entities)
            }
        }
    }

    /**
     * Registers which row views forward taps to ItemChildClickListener. Pull-to-refresh reloads
     * from the first page, and PlayModeCallback is asked for the next page when load-more fires.
     */
    override fun initListener() {
        videoAdapter?.addChildClickViewIds(
            R.id.circle_image_view_yueju, R.id.rl_xiaozhujitian, R.id.iv_like,
            R.id.tv_like_count, R.id.cl_miaoying, R.id.circle_image_view_miao_ying, R.id.tv_miao_ying,
            R.id.circle_image_view_tx, R.id.iv_follow_button, R.id.ll_heji, R.id.tv_nickname,
            R.id.tv_follow_button, R.id.iamge_button_comment, R.id.tv_comment_count, R.id.iamge_button_share,
            R.id.tv_share, R.id.cl_layout_shangpin, R.id.iv_layout_shangpin_close,
            R.id.tv_layout_shangpin_goumai, R.id.ll_line_shangpin, R.id.rl_pinglun
        )
        videoAdapter?.setOnItemChildClickListener(ItemChildClickListener(this))
        swipe_refresh_layout.setOnRefreshListener {
            restorePageInfo()
        }
        videoAdapter?.loadMoreModule?.let {
            it.setOnLoadMoreListener(PlayModeCallback(this))
            it.isEnableLoadMore = true
        }
        // With auto load on, reaching the end triggers PlayModeCallback without a footer tap.
        videoAdapter?.loadMoreModule?.isAutoLoadMore = true
    }

    override fun onStart2(tag: Int) {
    }

    override fun initData() {
    }

    class ItemChildClickListener(private val fatherActivity: VideoPreviewActivity) :
        OnItemChildClickListener {

        /**
         * Every branch acts on the tapped row's position, not on currentPosition. The one
         * exception is the comment popup, which first makes the tapped row current.
         */
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            when (view.id) {
                R.id.circle_image_view_miao_ying, R.id.cl_miaoying, R.id.tv_miao_ying -> {
                    AppUtils.showCallDialog(fatherActivity.mActivity, "")
                }

                R.id.circle_image_view_tx, R.id.tv_nickname -> {
                    openUserProfile(fatherActivity, position)
                }

                R.id.circle_image_view_yueju, R.id.rl_xiaozhujitian -> {
                    val item = fatherActivity.videoAdapter?.getItem(position)
                    if (item != null) {
                        ArticleDetails2Activity.start(fatherActivity.mActivity, item.sid, item.photo)
                    }
                }

                R.id.cl_layout_shangpin -> {
                    fatherActivity.videoAdapter?.apply {
                        getItem(position)?.apply {
                            val myProductId = this.myProductId
                            // Product details open only once the row's product info has loaded.
                            // Before that, the tap does nothing.
                            this.productInfoEntity?.productId?.let { productId ->
                                ProductDetailsActivity.start(
                                    fatherActivity.mActivity,
                                    productId,
                                    myProductId
                                )
                            }
                        }
                    }
                }

                R.id.iamge_button_comment, R.id.tv_comment_count -> {
                    // 数据实体
                    fatherActivity.videoAdapter!!.apply {
                        getItem(position).let {
                            CommentDialog2(it.videoId, it).apply {
                                // The callback keeps the tapped position and repaints only the
                                // comment part of that row.
                                commentCallback = CommentNotifyCallback(this@ItemChildClickListener, position)
                            }.show(fatherActivity.supportFragmentManager, "")
                        }
                    }
                }

                R.id.iamge_button_share, R.id.tv_share -> {
                    val sp_access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                    if (!TextUtils.isEmpty(sp_access_token)) {
                        fatherActivity.videoAdapter!!.apply {
                            getItem(position).let {
                                if (it != null) {
                                    // The edit-share flag is set on the item itself, so it stays
                                    // set for that item after the dialog closes.
                                    if (fatherActivity.intent.getIntExtra("intent_int_1", 0) == 1) {
                                        it.showEditShareTypeDialogFlag = true
                                    }
                                    ShareDialog(it).apply {
                                        // None of the launch methods in this class put
                                        // intent_boolean, so it reads false unless another caller
                                        // sets it.
                                        isForwarded = fatherActivity.intent.getBooleanExtra("intent_boolean", false)
                                        shareCountListener = ShareRefreshHandler(
                                            this@ItemChildClickListener, position
                                        )
                                        deleteListener = ShareDeleteHandler(
                                            this@ItemChildClickListener, position
                                        )
                                    }.show(fatherActivity.supportFragmentManager, "")
                                }
                            }
                        }
                    } else {
                        LoginActivity.start(fatherActivity.mActivity)
                    }
                }

                R.id.iv_follow_button, R.id.tv_follow_button -> {
                    followUser(fatherActivity, position)
                }

                R.id.iv_layout_shangpin_close -> {
                    fatherActivity.videoAdapter?.apply {
                        getItem(position)?.apply {
                            // Closing the product card sets productFirst on the item and repaints
                            // only the product part of the row.
                            this.productFirst = true
                            notifyItemChanged(position, payloadProduct)
                        }
                    }
                }

                R.id.iv_like, R.id.tv_like_count -> {
                    fatherActivity.likeVideo(position)
                }

                R.id.ll_heji -> {
                    val currentTime = System.currentTimeMillis()
                    // Uses its own timestamp with the same 2,000 ms interval, so this button
                    // neither blocks the launch methods nor is blocked by them.
                    if (currentTime - lastHejiClickTime < minClickInterval) {
                        return // 如果点击间隔小于阈值，忽略这次点击
                    }
                    lastHejiClickTime = currentTime // 更新最后一次点击的时间

                    // compilationItem is filled from the tapped row only when it is empty. On a
                    // type 17 page it therefore keeps the item the page was opened with.
                    if (fatherActivity.compilationItem == null) {
                        fatherActivity.compilationItem = fatherActivity.videoAdapter!!.getItem(position)
                    }

                    if (fatherActivity.compilationItem != null) {
                        // 不是选集页时，打开选集页
                        if (fatherActivity.layoutType != 17) {
                            // Outside a compilation page, the tapped item opens a new type 17
                            // page, which loads its compilation list in onResume.
                            val itemEntity = fatherActivity.videoAdapter!!.getItem(position)
                            launchWithParcelable(
                                fatherActivity.mActivity,
                                itemEntity,
                                17
                            )
                            return
                        }

                        if (fatherActivity.layoutType == 177) {
                            // 显示列表对话框
                            val entityListDialog = LatestEntityListDialog(
                                fatherActivity.compilationItem!!,
                                position,
                                fatherActivity.compilationList
                            ).apply {
                                listener = PageLoadCallback(this, this@ItemChildClickListener, position)
                            }
                            // 显示对话框
                            entityListDialog.show(fatherActivity.supportFragmentManager, "")
                        } else {
                            val itemEntity = fatherActivity.videoAdapter!!.getItem(position)
                            launchWithParcelable(
                                fatherActivity.mActivity,
                                itemEntity,
                                17
                            )
                            return
                        }
                    }
                }

                R.id.ll_line_shangpin -> {
                    val item = fatherActivity.videoAdapter?.getItem(position)
                    if (item != null) {
                        item.myProductId
                        val productInfoEntity = item.productInfoEntity
                        if (productInfoEntity != null) {
                            productInfoEntity.productId
                            // The product sheet needs both a login and loaded product info.
                            // Without a token, the login screen opens instead.
                            val sp_access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                            if (!TextUtils.isEmpty(sp_access_token)) {
                                val currentItem = fatherActivity.videoAdapter!!.getItem(position)
                                ProductDetailFragment(
                                    currentItem.myProductId,
                                    currentItem.productInfoEntity
                                ).show(fatherActivity.supportFragmentManager, "")
                            } else {
                                LoginActivity.start(fatherActivity.mActivity)
                            }
                        }
                    }
                }

                R.id.rl_pinglun -> {
                    fatherActivity.apply {
                        // The tapped row becomes current, so the reply to the sent comment (tag
                        // 119) increments the count on this row.
                        currentPosition = position
                        val popup = CmmtPopup(mActivity).apply {
                            confirmClickListener = VideoCommentClickListener(fatherActivity, view)
                            setFocusAndOutsideEnable(true)
                            setBackgroundDimEnable(true)
                            setDimValue(0.8f)
                            apply()
                        }
                        cmmtPopup = popup
                        popup.showKeyboard()
                        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                    }
                }

                R.id.tv_layout_shangpin_goumai -> {
                    val item = fatherActivity.videoAdapter?.getItem(position)
                    if (item != null) {
                        val myProductId = item.myProductId
                        val productInfoEntity = item.productInfoEntity
                        // Buying needs loaded product info. Both ids go to the address screen as
                        // text.
                        if (productInfoEntity != null) {
                            val productId = productInfoEntity.productId
                            ShoppingCartAddressActivity.start(
                                fatherActivity.mActivity,
                                myProductId.toString(),
                                productId.toString()
                            )
                        }
                    }
                }
            }
        }

        class ShareRefreshHandler(
            private val listener: ItemChildClickListener,
            private val position: Int
        ) : ShareDialog.ShareCountListener {
            // 分享数量变化后刷新条目
            override fun onShareCountChanged() {
                val adapter = listener.fatherActivity.videoAdapter!!
                adapter.notifyItemChanged(position, adapter.payloadShare)
            }
        }

        class ShareDeleteHandler(
            private val listener: ItemChildClickListener,
            private val position: Int
        ) : ShareDialog.DeleteListener {
            // 删除后移除条目并通知
            override fun onDeleteConfirmed() {
                // The row is removed only when the captured position is still inside the list, and
                // only then is MessageEvent type 6 posted.
                val h = listener.fatherActivity.videoAdapter ?: return
                if (h.data.size > position) {
                    val adapter = listener.fatherActivity.videoAdapter!!
                    adapter.removeAt(position)
                    adapter.notifyDataSetChanged()
                    EventBus.getDefault().post(
                        MessageEvent(
                            "6",
                            "00"
                        )
                    )
                }
            }
        }

        class PageLoadCallback(
            private val dialog: LatestEntityListDialog,
            private val listener: ItemChildClickListener,
            private val position: Int
        ) : LatestEntityListDialog.EntityListListener {
            /**
             * Hands the chosen list to the adapter through the paging helper, using the list's
             * size as the count, and then jumps to currentIndex. The dialog is dismissed only when
             * the layout manager exists.
             */
            override fun onEntityListChanged(
                currentIndex: Int, clickedEntity: LatestEntityListObject, ytList: List<LatestEntityListObject>?
            ) {
                ContentHelper.applyPageDataSimple(
                    listener.fatherActivity.mActivity,
                    listener.fatherActivity.pageInfo,
                    listener.fatherActivity.videoAdapter,
                    ytList,
                    ytList?.size
                )

                // 跳到选中的视频并关闭对话框
                val layoutManager = listener.fatherActivity.layoutManager
                if (layoutManager != null) {
                    listener.fatherActivity.switchToPosition(layoutManager, currentIndex)
                    dialog.dismiss()
                }
            }
        }

        class CommentNotifyCallback(
            private val listener: ItemChildClickListener,
            private val position: Int
        ) : CommentDialog2.CommentCallback {
            /**
             * Repaints only the comment part of the row the dialog was opened for.
             */
            override fun onCommentChanged() {
                val adapter = listener.fatherActivity.videoAdapter!!
                adapter.notifyItemChanged(position, adapter.payloadComment)
            }
        }
    }
}
