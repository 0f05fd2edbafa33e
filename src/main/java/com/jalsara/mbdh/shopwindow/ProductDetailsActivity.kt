/*
 * Shows one product's detail page: it loads the product, shows its images, tags, prices,
 * description and optional item attributes, and plays an optional product video in a floating
 * window. onResume sends the product request under tag 100. onResponse passes tags 100 to 103 to
 * handleProductResponse, and a tag 100 result whose videoId is positive triggers the tag 103 video
 * request. The sourceId and myProductId fields read from the launch intent, the isCollected flag
 * and the shared lastClickTime feed ProductDetailsClickListener. A broadcast receiver and
 * ActivityHandler work together to reset the video once the player reports that it finished.
 */
package com.jalsara.mbdh.shopwindow

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.BannerImageLoader2
import app.banner.ContentHelper
import app.banner.LatestEntityListObjectToken
import app.layout.ViewSizeListener
import app.player.PlayerManager
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.shop.click.BannerClickListener
import app.shop.click.BarCodeCopyListener
import app.shop.click.MemoAdapter
import app.shop.click.ProductPreviewClickListener
import app.shop.click.ProductVideoToggleListener
import app.shop.click.VideoStopClickListener
import app.toast.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.weplayer.weplayer.PlayerConfig
import com.huawei.weplayer.weplayer.WeVideoView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.app.MyApp
import com.jalsara.mbdh.base.NoTitleBarBaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.LuxuryProperty
import com.jalsara.mbdh.bean.ProductInfoEntity
import com.jalsara.mbdh.db.ProductIds
import com.jalsara.mbdh.eventbus.MessageEvent
import com.stx.xhb.androidx.XBanner
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class ProductDetailsActivity: NoTitleBarBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.app_product_details_activity
    }

    override fun initCustomView() {

    }

    companion object {
        const val defaultTag: Int = 0

        /**
         * Opens the page with only a product id under "intent_int"; initViews later reads
         * "intent_int_1" as 0 because this overload never sets it.
         */
        @JvmStatic
        fun start(context: Context?, productId: Int) {
            if (context == null) {
                return
            }
            val intent = Intent(context, ProductDetailsActivity::class.java).apply {
                putExtra("intent_int", productId)
            }
            context.startActivity(intent)
        }

        /**
         * Passes both ids. A null Int is put as a null extra, so getIntExtra falls back to 0,
         * which later stops the id from being added to the request.
         */
        @JvmStatic
        fun start(context: Context?, integer:Int?, integer1: Int?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, ProductDetailsActivity::class.java).apply {
                putExtra("intent_int", integer)
                putExtra("intent_int_1", integer1)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Filled from "intent_int" in initViews and onNewIntent. It is sent as productId only when
     * positive, and the collection click needs it to be positive.
     */
    var sourceId : Int = 0
    /**
     * Filled from "intent_int_1" and sent as myProductId only when positive.
     */
    var myProductId : Int = 0

    /**
     * The isRegistered check keeps a second call from registering this object with EventBus twice.
     * onDestroy unregisters it.
     */
    override fun initObserver() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        presenter = NetworkGuard(this)
    }

    /**
     * Stays 0 until the runnable posted in initViews has measured the test view. A tag 100
     * response that arrives earlier hands 0 to the memo adapter.
     */
    var maxTitleWidth = 0
    override fun initViews() {


        // Runs after the view has been laid out, so its width is real. Taking the larger of width
        // and measured width covers either value still being 0.
        findViewById<View>(ViewIds.v_test_width).post {
            maxTitleWidth = maxOf(findViewById<View>(ViewIds.v_test_width).width, findViewById<View>(
                ViewIds.v_test_width).getMeasuredWidth())
        }
        // Only a stored value above 0 moves the return button down; the default of 0 keeps the
        // layout margin.
        val topMarginHeight: Int = MMKV.defaultMMKV().decodeInt("sp_bottom_int", 0)
        if (topMarginHeight > 0) {
            AppUtils.setTopMargin(this, topMarginHeight, findViewById<ImageView>(ViewIds.iv_return))
        }
        getMActivity()
        val activity: Activity? = getMActivity()
        val banner = findViewById<XBanner>(ViewIds.banner)
        val bannerContext: Activity = activity!!
        val viewTreeObserver = banner.viewTreeObserver
        // The listener sizes the banner using 492 by 492 as the width and height values.
        viewTreeObserver.addOnGlobalLayoutListener(ViewSizeListener(banner, bannerContext, 492f, 492f))
        //渲染banner的图片
        banner.loadImage(BannerImageLoader2(bannerContext))

        // Holds the activity only through a WeakReference, so delayed video messages cannot keep a
        // destroyed page alive.
        handler = getMActivity()?.let { ActivityHandler(it) }

        // Read here for the first launch; onNewIntent overwrites both values when the activity is
        // reused.
        sourceId = intent.getIntExtra("intent_int", 0)
        myProductId = intent.getIntExtra("intent_int_1", 0)
        // Set last in initViews. The video request, the broadcast check, the handler and
        // controlVideo all do nothing while it is false.
        isReady = true
    }

    /**
     * Every button shares one listener class and is told apart by the action constant passed in.
     * The listener casts the second argument back to this activity.
     */
    override fun initListeners() {
        findViewById<ImageView>(ViewIds.iv_return).setOnClickListener(
            ProductDetailsClickListener(
                ProductDetailsClickListener.iv_return,
                this
            )
        )
        findViewById<ConstraintLayout>(ViewIds.cl_bottom_collection)
            .setOnClickListener(
                ProductDetailsClickListener(
                    ProductDetailsClickListener.cl_bottom_collection,
                    this
                )
            )
        findViewById<ConstraintLayout>(ViewIds.cl_bottom_left_gou_wu_che)
            .setOnClickListener(
                ProductDetailsClickListener(
                    ProductDetailsClickListener.cl_bottom_left_gou_wu_che,
                    this
                )
            )
        findViewById<TextView>(ViewIds.tv_bottom_right_add_gou_wu_che)
            .setOnClickListener(
                ProductDetailsClickListener(
                    ProductDetailsClickListener.tv_bottom_right_add_gou_wu_che,
                    this
                )
            )
        findViewById<TextView>(ViewIds.tv_li_ji_gou_mai)
            .setOnClickListener(
                ProductDetailsClickListener(
                    ProductDetailsClickListener.tv_li_ji_gou_mai,
                    this
                )
            )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {

    }

    /**
     * Set only by updateCollectIcon. The collection click reads it to choose between the uncollect
     * request (102) and the collect request (101).
     */
    var isCollected: Boolean = false

    /**
     * Ignores any tag other than 101 or 102. With no activity it skips the toast and icon change
     * but still posts the "10" event.
     */
    fun onCollectResult(tag: Int, ok: Boolean, mActivity: Activity?) {
        if (tag != 101 && tag != 102) {
            return
        }
        if (mActivity != null) {
            if (ok) {
                ToastUtils.showToast(mActivity, "已收藏")

            } else {
                ToastUtils.showToast(mActivity, "已取消")
            }
            updateCollectIcon(mActivity, ok)
        }
        // Posts even when the activity is gone. The onMessageEvent handler of this class has an
        // empty body, so it takes no action here.
        EventBus.getDefault().post(MessageEvent("10", ""))
    }

    /**
     * Re-serialises response data to JSON with Gson so each tag can parse it into its own type. A
     * null payload or an empty JSON string ends the call before any view changes.
     */
    fun handleProductResponse(tag: Int, myResponse: MyResponse<Any>) {

        if (myResponse.data == null) {
            return
        }
        val dataJsonString: String = Gson().toJson(myResponse.data)
        if (TextUtils.isEmpty(dataJsonString)) {
            return
        }
        when (tag) {
            100 -> {
                val productInfoEntity: ProductInfoEntity? = ContentHelper.parseProductInfo(dataJsonString)
                if (productInfoEntity != null) {
                    productInfo = productInfoEntity
                    val id: Int = productInfoEntity.videoId
                    val presenter: NetworkGuard<ResponseListener>? = presenter
                    // The video request goes out only after initViews has set isReady and the
                    // presenter exists. A videoId of 0 or less skips the video entirely.
                    if (id > 0 && isReady && presenter != null) {
                        val linkedHashMap = HashMap<String, Any>()
                        linkedHashMap["videoId"] = id
                        val application = BaseApp.baseApp
                        // Checks the network through the app-wide BaseApp instance; a missing app
                        // or missing active network both count as unavailable.
                        val available = if (application != null) {
                            val activeNetworkInfo =
                                (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                            activeNetworkInfo?.isAvailable ?: false
                        } else {
                            false
                        }
                        // With no network it calls onCancel2(103) on the presenter's listener
                        // instead of sending the request, so no tag 103 response follows.
                        if (!available) {
                            presenter.listenerRef.get()?.onCancel2(103)
                        } else {
                            presenter.sender.fetchVideoDetail(103, linkedHashMap)
                        }
                    }
                    // The banner click listener and the banner layout both get the same parsed
                    // image list.
                    val mutableList = ContentHelper.parseMatchEntities(productInfoEntity.productImages)
                    findViewById<XBanner>(ViewIds.banner).setOnItemClickListener(BannerClickListener(this, mutableList))
                    ContentHelper.setupMatchBannerWithLayout(
                        getMActivity(),
                        findViewById<XBanner>(ViewIds.banner),
                        mutableList
                    )
                    // Each of the new, hot and recommend tags is shown or hidden in turn, and
                    // every shown tag adds 1 to the count. For example, new and recommend shown
                    // with hot hidden gives a count of 2.
                    val newArrivalVisibleCount = if (productInfoEntity.newArrival) {
                        findViewById<TextView>(ViewIds.tv_newArrival).setVisibility(View.VISIBLE)
                        1
                    } else {
                        findViewById<TextView>(ViewIds.tv_newArrival).setVisibility(View.GONE)
                        0
                    }

                    val i: Int = newArrivalVisibleCount
                    val hotVisibleCount = if (productInfoEntity.hot) {
                        findViewById<TextView>(ViewIds.tv_hot).setVisibility(View.VISIBLE)
                        i + 1
                    } else {
                        findViewById<TextView>(ViewIds.tv_hot).setVisibility(View.GONE)
                        i
                    }

                    val i2: Int = hotVisibleCount
                    var title: String? = productInfoEntity.title
                    // Spaces placed before the title, by tag count: 0 gives 1 space, 1 gives 8, 2
                    // gives 16 and 3 gives 24. A count above 3 is not possible, so the title keeps
                    // one of these paddings.
                    val visibleCount = if (productInfoEntity.recommend) {
                        findViewById<TextView>(ViewIds.tv_recommend).setVisibility(View.VISIBLE)
                        i2 + 1
                    } else {
                        findViewById<TextView>(ViewIds.tv_recommend).setVisibility(View.GONE)
                        i2
                    }
                    // 根据显示的标签数量在标题前留出空位
                    if (visibleCount == 0) {
                        title = StringBuilder(" ").append(productInfoEntity.title)
                            .toString()
                    } else if (visibleCount == 1) {
                        title = StringBuilder().append(" ").append(" ").append(" ").append(" ").append(" ")
                            .append(" ")
                            .append(" ")
                            .append(" ")
                            .append(productInfoEntity.title)
                            .toString()
                    } else if (visibleCount == 2) {
                        val sb3 = StringBuilder().append(" ").append(" ").append(" ").append(" ").append(" ")
                        sb3.append(" ").append(" ").append(" ").append(" ")
                        sb3.append(" ").append(" ").append(" ").append(" ")
                        title = sb3.append(" ")
                            .append(" ")
                            .append(" ")
                            .append(productInfoEntity.title)
                            .toString()
                    } else if (visibleCount == 3) {
                        val sb3 = StringBuilder().append(" ").append(" ").append(" ").append(" ").append(" ")
                        sb3.append(" ").append(" ").append(" ").append(" ")
                        sb3.append(" ").append(" ").append(" ").append(" ")
                        sb3.append(" ").append(" ").append(" ").append(" ")
                        sb3.append(" ").append(" ").append(" ").append(" ")
                        title = sb3.append(" ")
                            .append(" ")
                            .append(" ")
                            .append(productInfoEntity.title)
                            .toString()
                    }
                    var tvTitleContent = title
                    // A null or empty title shows as empty text instead of "null".
                    if (tvTitleContent == null || TextUtils.isEmpty(tvTitleContent)) {
                        tvTitleContent = ""
                    }
                    findViewById<TextView>(ViewIds.tv_title)?.text = tvTitleContent
                    // The price always starts with the currency sign, so it is never empty and the
                    // check below never replaces it.
                    var tvPriceContent = "￥" + ContentHelper.formatPrice(productInfoEntity.price)
                    if (TextUtils.isEmpty(tvPriceContent)) {
                        tvPriceContent = ""
                    }
                    findViewById<TextView>(ViewIds.tv_price)?.text = tvPriceContent

                    var tvMarketPriceContent =
                        "参考价:￥" + ContentHelper.formatPrice(productInfoEntity.marketPrice)
                    if (TextUtils.isEmpty(tvMarketPriceContent)) {
                        tvMarketPriceContent = ""
                    }
                    findViewById<TextView>(ViewIds.tv_marketPrice)?.text = tvMarketPriceContent
                    // Strikes through the reference price so it reads as the old price next to the
                    // real one.
                    findViewById<TextView>(ViewIds.tv_marketPrice).getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG
                    )
                    findViewById<RecyclerView>(ViewIds.recycler_view_atricle_details_memo).layoutManager =
                        LinearLayoutManager(getMActivity())
                    // A new adapter is made on every tag 100 response, so each onResume reload
                    // replaces the memo list rather than adding to it. onPause walks this
                    // adapter's data.
                    memoAdapter = MemoAdapter()
                    memoAdapter.imageWidth = maxTitleWidth
                    findViewById<RecyclerView>(ViewIds.recycler_view_atricle_details_memo).adapter =
                        memoAdapter
                    val parseMemoItems = ContentHelper.parseMemoItems(productInfoEntity.memo)
                    memoAdapter.setList(parseMemoItems)
                    // The server's like flag sets the starting icon and isCollected. A null flag
                    // leaves both unchanged.
                    updateCollectIcon(getMActivity(), productInfoEntity.LikeProduct)
                    getMActivity()
                    val productInfo = this.productInfo
                    if (productInfo != null) {
                        val productId = productInfo.productId
                        // Refreshes the cart badge only for a positive product id. The badge sums
                        // every cart row, not only this product's row.
                        if (productId > 0) {
                            productId.toString()
                            refreshCartBadge()
                        }
                    }
                    val activity = getMActivity()
                    // The luxury fields arrive as a JSON string inside the product. They are
                    // parsed into luxuryPropertyShow only when that string is not empty, and the
                    // attribute block stays hidden unless parsing gives an object.
                    if (activity != null && !TextUtils.isEmpty(productInfoEntity.luxuryProperty)) {
                        val luxuryPropertyType = object : TypeToken<LuxuryProperty>() {}.type
                        productInfoEntity.luxuryPropertyShow = Gson().fromJson<LuxuryProperty>(
                            productInfoEntity.luxuryProperty, luxuryPropertyType
                        )
                        val luxuryPropertyShow = productInfoEntity.luxuryPropertyShow
                        if (luxuryPropertyShow != null) {
                            findViewById<ConstraintLayout>(ViewIds.cl_spxx)?.visibility = View.VISIBLE

                            bindLuxuryField(findViewById(ViewIds.tv_bh_left),
                                findViewById(ViewIds.tv_barCode), luxuryPropertyShow.barCode)

                            // The copy listener receives the whole product entity rather than the
                            // bar code text alone.
                            findViewById<TextView>(ViewIds.tv_copy_barCode)
                                .setOnClickListener(
                                    BarCodeCopyListener(
                                        this,
                                        activity,
                                        productInfoEntity
                                    )
                                )

                            // Each bindLuxuryField call hides both its label and its value when
                            // that attribute is empty, so only filled attributes show.
                            bindLuxuryField(findViewById(ViewIds.tv_cs),
                                findViewById(ViewIds.tv_cs_value), luxuryPropertyShow.newness)
                            bindLuxuryField(findViewById(ViewIds.tv_nf),
                                findViewById(ViewIds.tv_years), luxuryPropertyShow.years)
                            bindLuxuryField(findViewById(ViewIds.tv_cc),
                                findViewById(ViewIds.tv_cc_value), luxuryPropertyShow.size)
                            bindLuxuryField(findViewById(ViewIds.tv_color_left),
                                findViewById(ViewIds.tv_color), luxuryPropertyShow.color)
                            bindLuxuryField(findViewById(ViewIds.tv_cz),
                                findViewById(ViewIds.tv_material), luxuryPropertyShow.material)
                            bindLuxuryField(findViewById(ViewIds.tv_appendix_left),
                                findViewById(ViewIds.tv_appendix), luxuryPropertyShow.appendix)
                            bindLuxuryField(findViewById(ViewIds.tv_shape_left),
                                findViewById(ViewIds.tv_shape), luxuryPropertyShow.shape)
                            bindLuxuryField(findViewById(ViewIds.tv_watchcaseMaterial_left),
                                findViewById(ViewIds.tv_watchcaseMaterial), luxuryPropertyShow.watchcaseMaterial)
                            bindLuxuryField(findViewById(ViewIds.tv_watchbandMaterial_left),
                                findViewById(ViewIds.tv_watchbandMaterial), luxuryPropertyShow.watchbandMaterial)
                            bindLuxuryField(findViewById(ViewIds.tv_watchDiamond_left),
                                findViewById(ViewIds.tv_watchDiamond), luxuryPropertyShow.watchDiamond)
                        } else {
                            findViewById<ConstraintLayout>(ViewIds.cl_spxx)?.visibility = View.GONE
                        }
                    }
                }
            }
            // Tag 101 is a successful collect and tag 102 a successful uncollect; both refresh the
            // icon through onCollectResult.
            101 -> {
                onCollectResult(tag, true, getMActivity())
            }
            102 -> {
                onCollectResult(tag, false, getMActivity())
            }
            103 -> {
                // Tag 103 is the video detail. It only shows when the app's floating window view
                // exists; otherwise videoItem is stored and nothing else happens.
                val latestEntityType = LatestEntityListObjectToken().type
                val latestEntity: LatestEntityListObject = Gson().fromJson(dataJsonString, latestEntityType)
                if (getMActivity() != null) {
                    this.videoItem = latestEntity
                    val outputSrc  = latestEntity.outputSrc
                    // A video wider than it is tall counts as horizontal. This flag is passed to
                    // the play, full-screen and close listeners.
                    val isHorizontal = latestEntity.width > latestEntity.height
                    // With no playable URL it returns before touching the floating window, though
                    // videoItem is already updated.
                    if (TextUtils.isEmpty(outputSrc) || outputSrc == null) return
                    val floatWindowView = MyApp.instance.floatWindowView
                    floatWindowView?.let { view ->
                        //暂停视频
                        PlayerManager.getInstance().pause()
                        videoView = view.findViewById(R.id.weVideoView)
                        // 释放视频
                        videoView?.release()
                        playButton = view.findViewById(R.id.rv_item_iv_play)
                        fullscreenButton = view.findViewById(R.id.rv_item_iv_quangping)
                        closeButton = view.findViewById(R.id.iv_0)
                        val llBtnGroup = view.findViewById<RelativeLayout>(R.id.rl_1)
                        val playerConfig = PlayerConfig.Builder().build()
                        videoView!!.setPlayerConfig(playerConfig)
                        videoView!!.setOnTouchListener(null)
                        // The play, full-screen and close buttons all get this page plus the same
                        // orientation and URL.
                        playButton!!.setOnClickListener(ProductVideoToggleListener(this, isHorizontal, outputSrc))
                        fullscreenButton!!.setOnClickListener(ProductPreviewClickListener(this, isHorizontal, outputSrc))
                        videoView!!.setUrl(outputSrc)
                        playButton?.visibility = View.VISIBLE
                        playButton?.setImageResource(R.mipmap.icon_edit_pause)
                        // The button shows the pause icon while the video starts playing.
                        videoView!!.start(false)
                        // The receiver is created and registered on the first tag 103 response
                        // and reused afterwards. onDestroy unregisters it.
                        if (logReceiver == null) {
                            intentFilter = IntentFilter()
                            intentFilter!!.addAction("playerLog")
                            logReceiver = PlayerLogBroadCastReceive()
                            getMActivity()!!.registerReceiver(logReceiver!!, intentFilter!!)
                        }
                        // The close button gets its listener last, after the receiver is in place.
                        closeButton!!.setOnClickListener(VideoStopClickListener(this, isHorizontal, outputSrc))
                    }
                }
            }
        }
    }
    var presenter: NetworkGuard<ResponseListener>? = null
    /**
     * Calls the base handler first, then sends only tags 100 to 103 on to handleProductResponse.
     * Any other tag gets only the base handling.
     */
    override fun onResponse(tag: Int, myResponse: MyResponse<Any>) {
        super.onResponse(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {
                handleProductResponse(tag, myResponse)
            }
            101 -> {
                handleProductResponse(tag, myResponse)
            }
            102 -> {
                handleProductResponse(tag, myResponse)
            }
            103 -> {
                handleProductResponse(tag, myResponse)
            }
        }
    }

    @JvmField
    var videoView: WeVideoView? = null
    @JvmField
    var playButton: ImageView? = null
    var fullscreenButton: ImageView? = null
    var closeButton: ImageView? = null
    @JvmField
    var isReady: Boolean = false
    /**
     * Both stay null until the first tag 103 response reaches the floating window branch.
     * onDestroy uses a non-null logReceiver to decide whether to unregister.
     */
    var intentFilter: IntentFilter? = null
    var logReceiver: PlayerLogBroadCastReceive? = null

    /**
     * Receives "playerLog" broadcasts whose "step" extra is a comma-separated status followed by a
     * URL. It acts only on the finished status for the URL that is both loaded and equal to
     * videoItem.outputSrc.
     */
    inner class PlayerLogBroadCastReceive() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "playerLog") {
                val string: String? = intent.getStringExtra("step")
                // Requiring a comma means split gives at least two parts, so strings[1] below is
                // always present.
                if (string != null && string.contains(",")) {
                    val strings = string.split(",")
                    if (strings.size > 0 && "播放完成" == strings[0]) {
                        val first = strings[1]
                        val videoView = videoView
                        if (videoView != null && first == videoView.getmCurrentUrl()) {
                            val disItem = videoItem
                            if (disItem != null && first == disItem.outputSrc
                                && isReady
                            ) {
                                val message = Message()
                                message.what = 1281
                                message.obj = first
                                // Waits 300 ms, then lets ActivityHandler reset the video on the
                                // main thread. The handler checks the URL again in case a
                                // different video has been loaded by then.
                                handler?.sendMessageDelayed(message, 300)
                            }
                        }
                    }
                }
            }
        }
    }


    var handler: ActivityHandler? = null

    /**
     * Handles only what code 1281, which is sent when playback finishes. If the activity has
     * already been collected, it clears every pending message and the reference.
     */
    class ActivityHandler(activity: Activity) : Handler() {
        var animDuration: Long = 800
        val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            if (msg.what == 1281) {
                val activity = activityRef.get()
                if (activity != null) {
                    if (activity is ProductDetailsActivity) {
                        val videoView = activity.videoView
                        if (videoView != null) {
                            val obj = msg.obj
                            // Acts only when the finished URL is still the one loaded and the page
                            // is ready, so a late message for an older video does nothing.
                            if (obj is String && obj == videoView.getmCurrentUrl()
                                && activity.isReady
                            ) {
                                // Fades the video view in from transparent to opaque over
                                // animDuration, 800 ms.
                                val mShowAnimation = AlphaAnimation(0.0f, 1.0f)
                                mShowAnimation.duration = animDuration
                                mShowAnimation.repeatMode = Animation.REVERSE
                                videoView.startAnimation(mShowAnimation)
                                //暂停视频
                                PlayerManager.getInstance().pause()
                                val playButton = activity.playButton
                                if (playButton != null) {
                                    playButton.visibility = View.VISIBLE
                                    activity.playButton?.setImageResource(R.mipmap.icon_edit_pause)
                                    if (videoView.getmMediaPlayer() != null) {
                                        videoView.refresh()
                                    }
                                }
                                // Drops any other queued finish messages so a burst of broadcasts
                                // results in a single reset.
                                removeMessages(1281)
                            }
                        }
                    }
                } else {
                    removeCallbacksAndMessages(null)
                    activityRef.clear()
                }
            }
            super.handleMessage(msg)
        }
    }


    /**
     * Releasing the video, unregistering the receiver and clearing messages all depend on
     * productInfo being set. If the first tag 100 response never arrived, only the EventBus
     * registration is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val productInfo = this.productInfo
        if (productInfo != null) {
            if (productInfo.videoId > 0) {
                videoView?.release()
                PlayerManager.getInstance().resume()
            }
            // Unregisters only a receiver that was actually registered, which happens on the first
            // tag 103 response.
            if (getMActivity() != null && logReceiver != null) {
                getMActivity()!!.unregisterReceiver(logReceiver!!)
            }
            if (handler != null) {
                handler!!.removeMessages(1281)
            }
        }
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    /**
     * Only updates the ids. The onResume that follows reloads the product with them.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            sourceId = intent.getIntExtra("intent_int", 0)
            myProductId = intent.getIntExtra("intent_int_1", 0)
        }
    }

    var memoAdapter = MemoAdapter()

    /**
     * For each memo item of type "video" with playState 3, looks up the RecyclerView child at the
     * same index and pauses its video if it is playing. With empty data it returns at once.
     */
    override fun onPause() {
        super.onPause()
        val dataList = memoAdapter.data
        if (dataList == null || dataList.size <= 0) return
        for (j in dataList.indices) {
            val item = dataList[j]
            if (item.type == "video") {
                if (item.playState  == 3) {
                    // 暂停播放
                    val rv_atricle_details_memo =
                        findViewById<RecyclerView>(ViewIds.recycler_view_atricle_details_memo)
                    val viewHolder =
                        rv_atricle_details_memo.getChildAt(j)
                    if (viewHolder != null) {
                        val atricleDetailsVideo: WeVideoView? =
                            viewHolder.findViewById(R.id.weVideoView)
                        if (atricleDetailsVideo != null) {
                            if (atricleDetailsVideo.isPlaying()) {
                                atricleDetailsVideo.pause()
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmField
    var videoItem: LatestEntityListObject? = null


    /**
     * Reloads the product on every resume, adding the stored sid, productId and myProductId only
     * when each is positive. Then it resumes this page's video if the product has one, or resumes
     * the shared player otherwise.
     */
    override fun onResume() {
        super.onResume()
        val presenter: NetworkGuard<ResponseListener>? = presenter
        if (presenter != null) {
            val linkedHashMap = HashMap<String, Any>()
            val contactInfo: InfoEntity? =
                MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java)
            if (contactInfo != null && contactInfo.sid > 0) {
                linkedHashMap["mySid"] = contactInfo.sid
            }
            val wow = sourceId
            if (wow > 0) {
                linkedHashMap["productId"] = wow
            }
            val sid = myProductId
            if (sid > 0) {
                linkedHashMap["myProductId"] = sid
            }
            // Sent with tag 100, which onResponse sends to handleProductResponse.
            presenter.sendWhenOnline20(100, linkedHashMap)
        }
        val productInfo = this.productInfo
        if (productInfo != null && productInfo.videoId > 0) {
            controlVideo(videoView, playButton, true, isReady)
        } else {
            PlayerManager.getInstance().resume()
        }
    }

    /**
     * Pauses this page's video when the page is no longer visible, but only for a product with a
     * video.
     */
    override fun onStop() {
        super.onStop()
        val productInfo = this.productInfo
        if (productInfo != null && productInfo.videoId > 0) {
            controlVideo(videoView, playButton, false, isReady)
        }
    }

    /**
     * Sets isCollected and switches the icon and text colour between the collected and plain
     * looks. The context must not be null when the flag is non-null, because its resources supply
     * the colour.
     */
    fun updateCollectIcon(activity: Context?, diggFlag: Boolean?) {
        if (diggFlag == null) {
            return
        }
        if (diggFlag) {
            isCollected = true
            (findViewById<ImageView>(ViewIds.iv_cl_bottom_collection)).setImageResource(R.mipmap.shou_cang_p)
            (findViewById<TextView>(ViewIds.tv_cl_bottom_collection)).setTextColor(activity!!.resources.getColor(R.color.c_F37E2F))
        } else {
            isCollected = false
            (findViewById<ImageView>(ViewIds.iv_cl_bottom_collection)).setImageResource(R.mipmap.shou_cang_n)
            (findViewById<TextView>(ViewIds.tv_cl_bottom_collection)).setTextColor(activity!!.resources.getColor(R.color.c_n_new_444444_8A8F95))
        }
    }

    /**
     * Shows the label and value only for non-empty text and hides both otherwise.
     */
    fun bindLuxuryField(tvLeft: TextView?, tv: TextView?, text: String?) {
        if (!TextUtils.isEmpty(text)) {
            tv?.text = if (text == null || TextUtils.isEmpty(text)) "" else text
            tvLeft?.visibility = View.VISIBLE
            tv?.visibility = View.VISIBLE
        } else {
            tvLeft?.visibility = View.GONE
            tv?.visibility = View.GONE
        }
    }
    /**
     * With isReady false it only resumes the shared player. With isReady true it needs both the
     * video view and the button: playing pauses the shared player and starts this video, and
     * pausing shows the play icon and pauses this video.
     */
    fun controlVideo (
        mWeVideoView: WeVideoView?,
        rv_item_iv_play: ImageView?,
        playOrPause: Boolean,
        isReady:Boolean){

        if (isReady)
        {
            if (mWeVideoView != null) {

                if (playOrPause) {
                    //暂停视频
                    PlayerManager.getInstance().pause()
                    if (rv_item_iv_play != null) {
                        rv_item_iv_play.visibility = View.VISIBLE
                        rv_item_iv_play.setImageResource(R.mipmap.icon_edit_pause)
                        mWeVideoView.start(false)
                    }
                } else {
                    if (rv_item_iv_play != null) {
                        rv_item_iv_play.visibility = View.VISIBLE
                        rv_item_iv_play.setImageResource(R.mipmap.ic_play)

                        mWeVideoView.pause()
                    }

                }
            }
        }
        else {
            PlayerManager.getInstance().resume()
        }

    }

    /**
     * Set by the first tag 100 response and replaced by each later one. onResume, onStop,
     * onDestroy and the click listener decide their video and cart handling from it.
     */
    var productInfo: ProductInfoEntity? = null
    /**
     * Adds up num over every saved cart row and caps the badge at 99. For example, rows of 40 and
     * 70 give 110, so the badge shows "99"; a total of 0 hides the badge and clears its text.
     */
    fun refreshCartBadge() {
        val productIdsList: List<ProductIds> =
            LitePal.order("currentTimeMillis desc").find(ProductIds::class.java)
        productIdsList.toString()
        var num = 0
        if (productIdsList.size > 0) {
            for (ids in productIdsList) {

                num += ids.num
            }
        }
        if (num > 0) {
            if (num > 99) {
                num = 99
            }
            findViewById<TextView>(ViewIds.tv_curr_in_shopping_card_count).setText(num.toString() + "")
            findViewById<TextView>(ViewIds.tv_curr_in_shopping_card_count).setVisibility(View.VISIBLE)
        } else {
            findViewById<TextView>(ViewIds.tv_curr_in_shopping_card_count).setVisibility(View.GONE)
            findViewById<TextView>(ViewIds.tv_curr_in_shopping_card_count).setText("")
        }
    }
    /**
     * One timestamp is shared by the collection, add-to-cart and cart buttons, so a click on any
     * of them blocks the others for clickIntervalMs, 2000 ms.
     */
    var lastClickTime: Long = 0L
    val clickIntervalMs = 2000
}
