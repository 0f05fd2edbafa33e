package com.jalsara.mbdh.push

import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.callback.ActivityCallback
import app.imageloader.DrawableIds
import app.imageloader.ImageLoader
import app.imageloader.LauncherIds
import app.imageloader.ImageLoaderDelegate
import app.live.listener.PushTimerObserver
import app.log.AppLog
import app.math.MathUtils
import app.ui.adapter.OnlineAudienceAdapter
import app.util.Helpers
import com.alibaba.android.arouter.facade.annotation.Route
import com.anber.websocket.ErrorResponse
import com.anber.websocket.Response
import com.bumptech.glide.request.RequestOptions
import com.huawei.base.http.util.NetUtil
import com.huawei.base.push.LiveProduct
import com.huawei.base.push.MyBarrageListAdapter
import com.huawei.base.push.MyLiveMessage
import com.huawei.base.util.ApiUrlManger.ApiUrlInterface
import com.huawei.base.util.LogUtils
import com.huawei.hwinteractivesdk.HWRtcEngine
import com.huawei.publishsdk.HwEncodeHandler
import com.huawei.publishsdk.HwPublisher
import com.huawei.publishsdk.HwRecordHandler
import com.huawei.push.livepushdemo.bean.LiveRoom
import com.huawei.push.livepushdemo.dialog.PushLogDialog
import com.huawei.push.livepushdemo.utils.JsonUtil
import com.huawei.push.livepushdemo.utils.permission.PermissionsChecker
import com.huawei.push.livepushdemo.view.CircleImageView
import com.huawei.push.livepushdemo.view.FaceUPropView
import com.huawei.push.livepushdemo.view.FilterView
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.meicam.sdk.NvsStreamingContext
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.net.SocketException
import java.nio.ByteBuffer
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.microedition.khronos.opengles.GL10

/**
 * Live push capture screen: incoming socket message handling, gift banner routing,
 * RTMP status callbacks and lifecycle overrides.
 */
@Route(path = "/push/MyPush")
class MyPushCaptureActivity : MyAbsWebSocketActivity(), NvsStreamingContext.CaptureDeviceCallback,
        SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer, ActivityCallback,
        HwEncodeHandler.HwEncodeListener, HwRecordHandler.HwRecordListener,
        NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback, ResponseListener {
    lateinit var titleText: TextView
    lateinit var idText: TextView
    lateinit var urlInput: EditText
    var frameRateText: TextView? = null
    var bitrateText: TextView? = null
    lateinit var cameraLayout: RelativeLayout
    lateinit var filterView: FilterView
    lateinit var avatarImage: CircleImageView
    lateinit var nicknameText: TextView
    lateinit var faceLabel: TextView
    lateinit var beautyLayout: LinearLayout
    lateinit var baoguangTab: TextView
    lateinit var beautyTextThird: TextView
    lateinit var contentLayout: ConstraintLayout

    lateinit var giftEnterAnimView: ImageView
    lateinit var audienceAdapter: OnlineAudienceAdapter

    lateinit var liveLayout: ConstraintLayout

    lateinit var barrageAdapter: MyBarrageListAdapter

    lateinit var facePropView: FaceUPropView
    lateinit var faceUPropView: FaceUPropView

    lateinit var glSurfaceView: GLSurfaceView
    lateinit var chatLayout: ConstraintLayout
    lateinit var goodsActiveLayout: ConstraintLayout

    var goodsActivePicture: ImageView? = null
    var goodsActivePriceText: TextView? = null
    var goodsActiveTitle: TextView? = null

    /**
     * The fields below are created elsewhere; the lifecycle methods treat the streaming context
     * and publisher as possibly null.
     */
    var streamingContext: NvsStreamingContext? = null
    var logDialog: PushLogDialog? = null
    var logList: MutableList<String>? = null

    /**
     * 推流地址
     */
    var rtmpUrl: String? = null

    /**
     * 帧率
     */
    @Volatile
    var fps = 0

    /**
     * 视频码率
     */
    @Volatile
    var videoBitrate = 0

    /**
     * 音频码率
     */
    @Volatile
    var audioBitrate = 0

    lateinit var rtcEngine: HWRtcEngine
    var disposables = CompositeDisposable()
    var messageList: MutableList<MyLiveMessage>?=null
    var onlineUserList: MutableList<MyLiveMessage.OnlineUsersBean>?=null
    var isTranscoding = false
    var pushUrl: String? = null
    var rtmpAddress: String? = null

    /**
     * 视频号
     */
    var localStreamId: String? = null

    /**
     * 转码的url
     */
    var publishUrl = ""

    var frameBuffer: ByteBuffer? = null
    var openCount: Int = 0
    var selectedEffectName: String? = null
    var liveProduct: LiveProduct? = null
    var publisher: HwPublisher? = null
    /**
     * Defaults for preview and output size until onSurfaceChanged reports the real surface size.
     */
    var previewWidth = 720
    var previewHeight = 1280
    var accessToken: String? = null
    var infoEntity: InfoEntity? = null

    var permissionsChecker: PermissionsChecker? = null
    var cameraSurfaceTexture: SurfaceTexture? = null
    var isLiveStarted = false
    var paused = false

    lateinit var firstGiftTag: MyGiftTag
    lateinit var giftTag1: MyGiftTag

    var outputWidth = 720
    var outputHeight = 1280

    /**
     * One disposable group per gift channel, left and right; clearing one leaves the other channel
     * running.
     */
    var giftDisposables1 = CompositeDisposable()
    var giftDisposables2 = CompositeDisposable()

    lateinit var filterView2: FilterView


    override fun onMessageResponse(response: Response?) {
        if (response == null || TextUtils.isEmpty(response.responseText)) {
            return
        }

        LogUtils.e("---xxb--- : onMessageResponse message=" + response.responseText)

        // A reply whose text contains "set" carries the room's push address; it is parsed as a
        // room first, and the same text is then also parsed as a chat message below.
        if (response.responseText.contains("set")) {

            val liveRoom = JsonUtil.stringToObject(response.responseText, LiveRoom::class.java) as LiveRoom?
            AppLog.log("ldsmessage: liveRoom.getPushUrl(): " + liveRoom!!.pushUrl + " liveRoom.getRoomId(): " + liveRoom.roomId)
            urlInput.setText(if (TextUtils.isEmpty(liveRoom!!.pushUrl)) "" else liveRoom!!.pushUrl)
            idText.setText(
                if (TextUtils.isEmpty(liveRoom.roomId)) "" else "ID:" + liveRoom.roomId
            )
            nicknameText.text = localStreamId

            // rtmpUrl is read back from the input field rather than from the parsed room, so
            // whatever the field holds after setText is what gets published.
            rtmpUrl = urlInput.text.toString()

            if (!TextUtils.isEmpty(rtmpUrl)) {

                if (NetUtil.checkNetWorkStatus(this)) {
                    val p0: HwPublisher? = publisher
                    if (p0 != null) {
                        // Audio recording is started before the publish call so that audio is
                        // flowing when the stream opens; with no network nothing is started and
                        // only a toast is shown.
                        p0.startAudioRecord()
                        p0.startPublish(rtmpUrl)
                    }
                } else {
                    Toast.makeText(
                        getApplicationContext(),
                        "当前网络不可用，请检查你的网络设置",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                AppLog.log("ldsmessage: rtmpUrl == null")
            }
            avatarImage.setImageResource(R.color.black_30)
        }
        // Every reply, including a "set" reply, is parsed again as a chat message; a reply that
        // does not parse ends handling here.
        val message = JsonUtil.stringToObject(response.responseText, MyLiveMessage::class.java) as MyLiveMessage?
        if (message==null) {
            return
        }
        if ("open".equals(message.type)) {
            // New messages are inserted at index 0, so the barrage list is kept newest first.
            messageList!!.add(0, message)
            barrageAdapter.notifyDataSetChanged()
            barrageAdapter.setMessages(messageList)
            // Enter and leave messages both update the watcher count and the online audience list,
            // while plain chat messages only go to the barrage list.
            ContentHelper.setWatcherNumber(faceLabel, message)
            ContentHelper.updateOnlineAudience(message, onlineUserList, audienceAdapter)

        } else if ("close".equals(message.type)) {
            messageList!!.add(0, message)
            barrageAdapter.notifyDataSetChanged()
            barrageAdapter.setMessages(messageList)
            ContentHelper.setWatcherNumber(faceLabel, message)

            ContentHelper.updateOnlineAudience(message, onlineUserList, audienceAdapter)

        } else if ("online".equals(message.type)) {
            // 在线消息不做处理
        } else if ("msg".equals(message.type)) {
            messageList!!.add(0, message)
            barrageAdapter.notifyDataSetChanged()
            barrageAdapter.setMessages(messageList)
        } else if ("gift".equals(message.type)) {
            LogUtils.e("---xxb--- : onMessageResponse message= TYPE_GIFT-->" + response.responseText)
            val giftId = message.giftId
            // 礼物 id 合法时，分配到左右两个礼物通道之一显示
            if (giftId > 0 && giftId < 17) {
                val sid = message.sid
                val photo = message.photo
                val nickname = message.nickname
                // A gift from the same sender with the same gift id, arriving while the left
                // channel is still animating, counts as a combo: the count is not reset, the flag
                // marks it for incrementing, and the pending disposables are cleared so the
                // running banner is reused rather than restarted from one.
                if (!firstGiftTag.isInAnimationEndFlag && firstGiftTag.giftId.toInt() == giftId && firstGiftTag.sid.toInt() == sid) {
                    giftDisposables1.clear()
                    firstGiftTag.isInAnimationEndFlag = false
                    firstGiftTag.giftId = giftId.toInt()
                    firstGiftTag.giftCountJiaJiaFlag = true // 标识礼物数目加加
                    firstGiftTag.sid = sid.toInt()
                    firstGiftTag.photo = photo
                    firstGiftTag.nickname = nickname
                    firstGiftTag.tagItem = 0
                    // tagLastTime is refreshed on every combo hit as well as on every new gift, so
                    // it decides which channel is oldest when both are busy.
                    firstGiftTag.tagLastTime = System.currentTimeMillis() // 礼物连击后上次的时间
                    showLeftGiftBanner(this, firstGiftTag)
                    // 第一个条通道空闲
                } else if (firstGiftTag.isInAnimationEndFlag) {
                    giftDisposables1.clear()
                    firstGiftTag.isInAnimationEndFlag = false
                    firstGiftTag.giftId = giftId.toInt()
                    // A fresh gift on an idle channel starts its count at one and turns the
                    // increment flag off, so the banner shows a single gift rather than adding to
                    // an earlier combo.
                    firstGiftTag.giftCount = 1
                    firstGiftTag.giftCountJiaJiaFlag = false // 标识礼物数目加加
                    firstGiftTag.sid = sid.toInt()
                    firstGiftTag.photo = photo
                    firstGiftTag.nickname = nickname
                    firstGiftTag.tagItem = 0
                    firstGiftTag.tagLastTime = System.currentTimeMillis() // 礼物连击后上次的时间
                    showLeftGiftBanner(this, firstGiftTag)
                } else if (!giftTag1.isInAnimationEndFlag && giftTag1.giftId.toInt() == giftId && giftTag1.sid.toInt() == sid) {
                    giftDisposables2.clear()
                    giftTag1.isInAnimationEndFlag = false
                    giftTag1.giftId = giftId.toInt()
                    giftTag1.giftCountJiaJiaFlag = true // 标识礼物数目加加
                    giftTag1.sid = sid.toInt()
                    giftTag1.photo = photo
                    giftTag1.nickname = nickname
                    giftTag1.tagItem = 1
                    giftTag1.tagLastTime = System.currentTimeMillis() // 礼物连击后上次的时间
                    showRightGiftBanner(this, giftTag1)
                } else if (giftTag1.isInAnimationEndFlag) {
                    giftDisposables2.clear()
                    giftTag1.isInAnimationEndFlag = false
                    giftTag1.giftId = giftId.toInt()
                    giftTag1.giftCount = 1
                    giftTag1.giftCountJiaJiaFlag = false // 标识礼物数目加加
                    giftTag1.sid = sid.toInt()
                    giftTag1.photo = photo
                    giftTag1.nickname = nickname
                    giftTag1.tagItem = 1
                    giftTag1.tagLastTime = System.currentTimeMillis() // 礼物连击后上次的时间
                    showRightGiftBanner(this, giftTag1)
                } else {
                    // 两个通道都在播放，替换较早的那个
                    if (firstGiftTag.tagLastTime < giftTag1.tagLastTime) {
                        firstGiftTag.clear(0)
                        firstGiftTag.giftId = giftId.toInt()
                        firstGiftTag.sid = sid.toInt()
                        firstGiftTag.photo = photo
                        firstGiftTag.nickname = nickname
                        firstGiftTag.tagItem = 0
                        firstGiftTag.tagLastTime = System.currentTimeMillis() // 礼物连击后上次的时间
                        showLeftGiftBanner(this, firstGiftTag)
                    } else if (firstGiftTag.tagLastTime > giftTag1.tagLastTime) {
                        giftTag1.clear(1)
                        giftTag1.giftId = giftId.toInt()
                        giftTag1.sid = sid.toInt()
                        giftTag1.photo = photo
                        giftTag1.nickname = nickname
                        giftTag1.tagItem = 1
                        giftTag1.tagLastTime = System.currentTimeMillis() // 礼物连击后上次的时间
                        showRightGiftBanner(this, giftTag1)
                    } else {
                        firstGiftTag.clear(0)
                        firstGiftTag.giftId = giftId.toInt()
                        firstGiftTag.sid = sid.toInt()
                        firstGiftTag.photo = photo
                        firstGiftTag.nickname = nickname
                        firstGiftTag.tagItem = 0
                        firstGiftTag.tagLastTime = System.currentTimeMillis() // 礼物连击后上次的时间
                        showLeftGiftBanner(this, firstGiftTag)
                    }
                }
            }
        } else if ("active".equals(message.type)) {
            com.anber.websocket.LogUtils.e("---xxb--- : onMessageResponse message= TYPE_ACTIVE-->" + response.responseText)

            val product: LiveProduct? = message.liveProduct

            if (product != null) {
                liveProduct = product
                val picUrl: String? = product.pic
                val imageView: ImageView? = goodsActivePicture
                val requestOptionsActive: RequestOptions = RequestOptions()
                    .placeholder(DrawableIds.picture_image_placeholder)
                    .error(DrawableIds.picture_image_placeholder)
                val loaderActive: ImageLoader? = ImageLoaderDelegate.loader
                loaderActive?.let { if (imageView != null) loaderActive.loadImageWithOptions(this, requestOptionsActive, picUrl, imageView) }
                val name: String? = product.extra
                goodsActiveTitle?.setText(if (TextUtils.isEmpty(name)) "" else name)
                var weight: String
                val price = product.price
                // price is in the smallest currency unit; zero or below shows as free, otherwise
                // it is divided by 100 and shown with two decimals, so 1999 becomes "19.99" and
                // 500 becomes "5.00".
                if (price <= 0.0) {
                    weight = "免费"
                } else {
                    weight = MathUtils.roundTo(MathUtils.divide(price, 100.0, 2), 2).toString()
                    weight = Helpers.formatDecimal(weight, DecimalFormat("##################0.00")) ?: ""
                }
                product.showPrice = "¥ $weight"
                val showPrice: String? = product.showPrice
                goodsActivePriceText?.setText(if (TextUtils.isEmpty(showPrice)) "" else showPrice)
                // disposables is cleared before the product layout is shown, which drops any
                // subscriptions it held before this product appears.
                disposables.clear()
                goodsActiveLayout.visibility = View.VISIBLE

                // 20 秒后回调 PushTimerObserver
                Observable.timer(20000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PushTimerObserver(this))

            }
        }
    }

    override fun onNetworkResume() {
        Log.e("Capture", "onNetworkResume")
    }

    override fun onNetworkWeak() {
        Log.e("Capture", "onNetworkWeak")
    }

    override fun onPause() {
        Log.e("Capture", "onPause")
        super.onPause()
        val p0: HwPublisher? = publisher
        if (p0 != null) {
            p0.pauseRecord()
        }
        // The preview is detached from its surface texture before the context is stopped, and
        // recording is paused rather than stopped so onResume can continue it with
        // resumeRecording.
        streamingContext?.let {
            it.connectCapturePreviewWithSurfaceTexture(null)
            it.stop()
            it.pauseRecording()
        }
        if (cameraSurfaceTexture != null) {
            cameraSurfaceTexture?.setOnFrameAvailableListener(null)
        }
        // paused is set only after capture and the frame listener are released, so code checking
        // it sees a screen that no longer renders.
        glSurfaceView.onPause()
        paused = true
    }

    override fun onResume() {
        Log.e("Capture", "onResume")
        super.onResume()
        // The permissions checker is created once, on the first resume, and reused after that.
        if (permissionsChecker == null) {
            permissionsChecker = PermissionsChecker(this)
        }
        filterView.setMoreFilterClickable(true)
        faceUPropView.setMoreFaceUPropClickable(true)
        // The GL surface is resumed before recording resumes, so the renderer is running when
        // frames arrive again.
        glSurfaceView.onResume()
        streamingContext?.let {
            it.resumeRecording()
        }
    }


    override fun onRtmpAudioBitrateChanged(d2: Double) {
        // The SDK reports bits per second; dividing by 1000 and truncating gives kbps, so 64500.0
        // becomes 64. A value of zero is not shown in the log dialog.
        audioBitrate = (d2 / 1000).toInt()
        if (logDialog != null && audioBitrate != 0) {
            logDialog!!.setAra(String.format(Locale.CHINA, "ARA:%dkbp/s", audioBitrate))
        }
    }

    fun onRtmpClicked(view: View) {
        // The view tag holds the forwarding state: it starts as false when unset, and each click
        // flips it between adding and removing publishUrl.
        if (view.tag == null) {
            view.tag = false
        }
        val flag = view.tag as Boolean
        if (!flag) {
            // setTranscoding runs before the stream url is added, so the engine has the
            // transcoding settings when publishing starts.
            setTranscoding()
            rtcEngine.addPublishStreamUrl(publishUrl, true)
            (view as ImageView).setColorFilter(
                resources.getColor(R.color.HW_blue),
                PorterDuff.Mode.MULTIPLY
            )
            view.tag = true
        } else {
            rtcEngine.removePublishStreamUrl(publishUrl)
            (view as ImageView).clearColorFilter()
            view.tag = false
        }
    }

    override fun onRtmpConnected(url: String?) {
        Log.e("Capture", "onRtmpConnected")
        // Status lines are inserted at index 0, so the log list stays newest first.
        logList!!.add(0, getCurrentTime() + "onRtmpConnected")
        isLiveStarted = true
        if (logDialog != null) {
            logDialog!!.setRtmpStatus("推流成功")
        }
        // The token and user profile are read from MMKV on each connect; a missing token decodes
        // to an empty string.
        val kv = MMKV.defaultMMKV()
        accessToken = kv.decodeString("sp_access_token", "")
        infoEntity = kv.decodeParcelable(
            "sp_info_entity",
            InfoEntity::class.java
        )
        // The open count and both message lists are reset on every connect, so a reconnect starts
        // with empty barrage and audience lists.
        openCount = 0
        messageList = ArrayList<MyLiveMessage>()
        onlineUserList = ArrayList<MyLiveMessage.OnlineUsersBean>()

        chatLayout.visibility = View.GONE
        liveLayout.visibility = View.VISIBLE
        contentLayout.visibility = View.VISIBLE
        cameraLayout.visibility = View.VISIBLE
        // Avatar, nickname and sid come from the stored profile; without one, these keep their
        // earlier values.
        infoEntity?.let {
            selectedEffectName = it.photo
            rtmpAddress = infoEntity!!.nickname
            pushUrl = infoEntity!!.sid.toString()
        }

        // The room login is sent only after the push has connected, using the stream id, nickname
        // and sid collected above.
        login(
            ApiUrlInterface.loginLiveRoomApi,
            localStreamId,
            rtmpAddress,
            pushUrl,
            true,
            null
        )
        LogUtils.e("websocket login videoId=" + localStreamId + " ,mSendOpenCount=" + openCount + " ,mSpAccessToken=" + accessToken)
        var attaUrl: String? = selectedEffectName
        var imageView: ImageView = avatarImage
        var requestOptionsAtta: RequestOptions = RequestOptions()
            .placeholder(LauncherIds.def_usericon)
            .error(LauncherIds.def_usericon)
        var loaderAtta: ImageLoader? = ImageLoaderDelegate.loader
        loaderAtta?.let {
            imageView?.let { loaderAtta.loadImageWithOptions(this, requestOptionsAtta, attaUrl, imageView) }
        }
        nicknameText.text = rtmpAddress
        // The shown ID is the local stream id, which replaces the room id set from a "set" reply.
        idText.text = String.format("ID:%s", localStreamId)
    }

    override fun onRtmpConnecting(url: String?) {
        Log.e("Capture", "onRtmpConnecting")
        logList!!.add(0, getCurrentTime() + "onRtmpConnecting")
        if (logDialog != null) {
            logDialog!!.setRtmpStatus("正在推流")
        }
    }

    override fun onRtmpDisconnected() {
        Log.e("Capture", "onRtmpDisconnected")
        logList!!.add(0, getCurrentTime() + "onRtmpDisconnected")
        if (logDialog != null) {
            logDialog!!.setRtmpStatus("推流断开")
        }
        // isLiveStarted is cleared on disconnect and set again only in onRtmpConnected.
        isLiveStarted = false
        if (isTranscoding) {
        }
    }

    /**
     * The four exception callbacks all pass a non-null exception to handleException and ignore a
     * null one.
     */
    override fun onRtmpIOException(e2: IOException?) {
        if (e2 != null) {
            handleException(e2)
        }
    }

    override fun onRtmpIllegalArgumentException(e2: IllegalArgumentException?) {
        if (e2 != null) {
            handleException(e2)
        }
    }

    override fun onRtmpIllegalStateException(e2: IllegalStateException?) {
        if (e2 != null) {
            handleException(e2)
        }
    }

    override fun onRtmpSocketException(e2: SocketException?) {
        if (e2 != null) {
            handleException(e2)
        }
    }

    override fun onRtmpStopped() {
        Log.e("Capture", "onRtmpStopped")
        logList!!.add(0, getCurrentTime() + "onRtmpStopped")
        if (logDialog != null) {
            logDialog!!.setRtmpStatus("推流停止")
        }
    }

    override fun onRtmpVideoBitrateChanged(d2: Double) {
        // Video bitrate is converted to kbps the same way as audio; the bitrate label and log
        // dialog are updated only when both exist.
        videoBitrate = (d2 / 1000).toInt()
        val tvBitREa: TextView? = bitrateText
        val fullTv: PushLogDialog? = logDialog
        if (tvBitREa != null && fullTv != null) {
            tvBitREa.text = String.format(Locale.CHINA, "码率:%dkbp/s", videoBitrate)
            fullTv.setVra(String.format(Locale.CHINA, "VRA:%dkbp/s", videoBitrate))
        }
    }

    override fun onRtmpVideoFpsChanged(d2: Double) {
        // fps is truncated, so 29.97 is shown as 29.
        fps = d2.toInt()
        val fpsText: TextView? = frameRateText

        if (fpsText != null) {
            fpsText.text = String.format(Locale.CHINA, "帧率:%df/s", fps)
        }

        if (logDialog != null) {
            logDialog!!.setFps(String.format("FPS:%sf/s", fps))
        }
    }

    /**
     * 发送消息到服务器错误
     */
    override fun onSendMessageError(response: ErrorResponse?) {
        LogUtils.e(" onSendMessageError :   " + response!!.getDescription())
    }

    /**
     * paused is cleared on start, not on resume, so it stays true between onPause and the next
     * onStart only if the screen was stopped.
     */
    override fun onStart() {
        super.onStart()
        paused = false
    }

    override fun onStop() {
        Log.e("Capture", "onStop")
        super.onStop()
        // Stopping fully ends recording here, unlike onPause, which only pauses it.
        streamingContext?.let {
            it.stop()
            it.stopRecording()
        }
    }
    /**
     * The surface size becomes both the preview and the output size, replacing the 720 by 1280
     * defaults.
     */
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        previewWidth = width
        previewHeight = height
        outputWidth = width
        outputHeight = height
        Log.e("Capture", "onSurfaceChanged")
    }


}
