package com.jalsara.mbdh.push

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.opengl.GLSurfaceView
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import app.live.listener.NestedCaptureAnimationListener
import app.live.listener.PushCaptureAnimationListener
import app.main.core.listener.RightNestedCaptureAnimationListener
import app.main.core.listener.RightPushCaptureAnimationListener
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import app.share.wechat.GiftResources
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.ui.dialog.LiveRoomGiftDialog
import app.sdk.core.base.callback.ActivityCallback
import b.l.a.p.RequestOptions

import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.base.http.util.NetUtil
import com.huawei.base.push.MyBarrageListAdapter
import com.huawei.publishsdk.HwEncodeHandler
import com.huawei.publishsdk.HwPublisher
import com.huawei.publishsdk.HwRecordHandler
import com.huawei.push.livepushdemo.view.FaceUPropView
import com.huawei.push.livepushdemo.view.FilterView
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LiveNowEntity
import com.jalsara.mbdh.view.gift.MagicTextView
import com.meicam.sdk.NvsStreamingContext
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV
import de.hdodenhof.circleimageview.CircleImageView

import g0.c.Observable
import g0.c.Observer
import g0.c.w.Disposable
import g0.c.w.CompositeDisposable
import g0.c.v.a.AndroidSchedulers
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit

@Route(path = "/push/MyPush")
/**
 * 推流界面
 *
 */
class MyPushCaptureActivity : MyAbsWebSocketActivity(), NvsStreamingContext.CaptureDeviceCallback, SurfaceTexture
        .OnFrameAvailableListener,
        GLSurfaceView.Renderer, ActivityCallback, HwEncodeHandler.HwEncodeListener, HwRecordHandler.HwRecordListener,
        NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback,
        ResponseListener {

    companion object {
        /**
         * Request code that tags the live-info fetch so its callbacks can be matched to it.
         */
        private const val GETLIVURL = 100
    }

    /**
     * 美颜菜单
     *
     * @param item item
     */
    fun updateBeautyMenuStyle(item: Int) {
        // 清背景
        beautyLayoutSelected.setBackgroundResource(0)
        // Backgrounds are cleared first; each branch below then sets all four again, with exactly
        // one option shown as selected.
        beautyLayoutDefault.setBackgroundResource(0)
        beautyLayoutThird.setBackgroundResource(0)
        beautyLayoutFourth.setBackgroundResource(0)
        // Values from -1 to 2 select the first to fourth option; any other value falls back to the
        // same look as -1.
        when (item) {
            -1 -> {
                beautyLayoutSelected.setBackgroundResource(R.drawable.beauty_shape_border_shape_selected)
                beautyLayoutDefault.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutThird.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutFourth.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                // The selected option's text uses the accent colour; all the others are white.
                beautyTextFirst.setTextColor(Color.parseColor("#E69B25"))
                beautyTextSecond.setTextColor(Color.WHITE)
                beautyTextThird.setTextColor(Color.WHITE)
                beautyTextFourth.setTextColor(Color.WHITE)
            }

            0 -> {
                beautyLayoutSelected.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutDefault.setBackgroundResource(R.drawable.beauty_shape_border_shape_selected)
                beautyLayoutThird.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutFourth.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyTextFirst.setTextColor(Color.WHITE)
                beautyTextSecond.setTextColor(Color.parseColor("#E69B25"))
                beautyTextThird.setTextColor(Color.WHITE)
                beautyTextFourth.setTextColor(Color.WHITE)
            }

            1 -> {
                beautyLayoutSelected.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutDefault.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutThird.setBackgroundResource(R.drawable.beauty_shape_border_shape_selected)
                beautyLayoutFourth.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyTextFirst.setTextColor(Color.WHITE)
                beautyTextSecond.setTextColor(Color.WHITE)
                beautyTextThird.setTextColor(Color.parseColor("#E69B25"))
                beautyTextFourth.setTextColor(Color.WHITE)
            }

            2 -> {
                beautyLayoutSelected.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutDefault.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutThird.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutFourth.setBackgroundResource(R.drawable.beauty_shape_border_shape_selected)
                beautyTextFirst.setTextColor(Color.WHITE)
                beautyTextSecond.setTextColor(Color.WHITE)
                beautyTextThird.setTextColor(Color.WHITE)
                beautyTextFourth.setTextColor(Color.parseColor("#E69B25"))
            }

            else -> {
                beautyLayoutSelected.setBackgroundResource(R.drawable.beauty_shape_border_shape_selected)
                beautyLayoutDefault.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutThird.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutFourth.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyTextFirst.setTextColor(Color.parseColor("#E69B25"))
                beautyTextSecond.setTextColor(Color.WHITE)
                beautyTextThird.setTextColor(Color.WHITE)
                beautyTextFourth.setTextColor(Color.WHITE)
            }
        }
    }

    lateinit var titleText: TextView
    lateinit var giftIcon: ImageView
    lateinit var bannerText: MagicTextView
    var publisher: HwPublisher? = null
    var liveEntity: LiveNowEntity? = null


    // A cached liveEntity is used directly without a network request; the request needs a
    // non-empty stored access token and a presenter, and otherwise nothing happens.
    fun requestPushInfo() {
        liveEntity?.let {
            startLive(it)
            return
        }

        val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(accessToken) && this@MyPushCaptureActivity.presenter != null){
            val values = HashMap<String, Any?>()
            values["access_token"] = accessToken
            val inn = innFlag
            // The "inn" key is sent only when innFlag is true; a false flag is left out of the
            // request instead of being sent as false.
            if (inn){
                values["inn"] = inn
            }
            val guard = this@MyPushCaptureActivity.presenter!!
            val application: Application? = BaseApp.baseApp
            // 无可用网络时直接回调，否则发起请求
            val available = if (application != null) {
                val networkInfo = (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .activeNetworkInfo
                networkInfo?.isAvailable ?: false
            } else {
                false
            }
            if (!available) {
                // viewReference is a weak reference; if the view is already gone, the cancel is
                // dropped without any notice.
                guard.viewReference.get()?.onCancel2(GETLIVURL)
            } else {
                guard.model.fetchLiveInfo(GETLIVURL, values)
            }
        }

    }

    var rtmpUrl: String? = null
    var isLiveStarted = false
    var urlInput: EditText? = null
    var presenter: NetworkGuard<ResponseListener>? = null


    // Holds the timers of the left gift banner; the right banner uses giftDisposables2, so one
    // banner's timers never affect the other's.
    val giftDisposables1 = CompositeDisposable()
    val giftDisposables2 = CompositeDisposable()
    lateinit var backImageView: ImageView
    lateinit var iconView: ImageView

    var giftSenderIcon0: CircleImageView? = null
    var giftSenderName0: TextView? = null
    var giftTypeText0: TextView? = null
    lateinit var giftItemLayout0: RelativeLayout

    var giftSenderIcon1: CircleImageView? = null
    var giftTypeText1: TextView? = null
    var batteryText: TextView? = null
    lateinit var giftCountText1: MagicTextView
    lateinit var giftImage1: ImageView
    lateinit var giftOutAnimation1: TranslateAnimation
    lateinit var giftOutAnimation2: TranslateAnimation


    var localStreamId: String? = null

    var innFlag = false

    var barrageAdapter: MyBarrageListAdapter? = null


    fun showLeftGiftBanner(context: Context?, myGiftTag: MyGiftTag) {
        // When the flag is set, the banner is already on screen for this gift, so only the counter
        // bumps and the exit timer restarts; the avatar, name and enter animation are left as they
        // are.
        if (myGiftTag.isGiftCountJiaJiaFlag) {
            // 次数+1
            val count = myGiftTag.giftCount
            // The shown number is the count before the increment, so a tag starting at 1 shows x1,
            // then x2 on the next call, and so on.
            bannerText.text = "x$count"
            // The tag itself carries the running count, so the same tag object must be passed on
            // every repeat for the number to keep climbing.
            myGiftTag.giftCount = count + 1
            // 礼物数量放大
            val animator1 = ObjectAnimator.ofFloat(bannerText, "scaleX", 1.3f, 1f)
            val animator2 = ObjectAnimator.ofFloat(bannerText, "scaleY", 1.3f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animator1, animator2)
            animatorSet.duration = 200
            animatorSet.start()
            // 3s后 送礼消失
            Observable.g(3L * 1000, TimeUnit.MILLISECONDS).d(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<Long> {
                override fun onError(error: Throwable) {
                    giftDisposables1.d()
                }

                override fun onComplete() {
                    giftDisposables1.d()
                }

                override fun onSubscribe(disposable: Disposable) {
                    giftDisposables1.b(disposable)
                }

                override fun onNext(aLong: Long) {
                    // 送礼消失的动画
                    giftOutAnimation1.setAnimationListener(PushCaptureAnimationListener(this))
                    giftItemLayout0.startAnimation(giftOutAnimation1)
                }
            })
        } else {
            // 加载送礼人头像
            val avatarUrl = myGiftTag.photo
            val imageView = giftSenderIcon0
            // 头像设置
            val options = RequestOptions()
            val usericonRes = LauncherIds.def_usericon
            options.placeholder(usericonRes).error(usericonRes)
            val loader = ImageLoaderDelegate.instance.loader
            // The avatar load is skipped when there is no loader, context or target view; the
            // placeholder or error image then never appears either.
            if (loader != null && context != null && imageView != null) {
                loader.loadImageWithOptions(context, options, avatarUrl, imageView)
            }

            // 送礼人昵称
            val name = myGiftTag.nickname
            // A null or empty nickname shows as an empty string rather than the text "null".
            giftSenderName0?.let { it.text = if (name == null || TextUtils.isEmpty(name)) "" else name }
            // 礼物数量
            val count = myGiftTag.giftCount
            bannerText.text = "x$count"
            myGiftTag.giftCount = count + 1
            // 礼物图标
            giftIcon.setImageResource(GiftResources.icons[myGiftTag.giftId - 1])
            // 送礼文本
            val text = "送出 " + GiftResources.labels[myGiftTag.giftId - 1]
            giftTypeText0?.let { it.text = if (TextUtils.isEmpty(text)) "" else text }
            // 送礼 进入动画
            if (giftItemLayout0.visibility == View.GONE) {
                giftItemLayout0.visibility = View.VISIBLE
            }
            // The enter animation starts before its listener is replaced; both banners share
            // giftEnterAnim, so the listener set last decides which banner's timer runs when it
            // ends.
            giftItemLayout0.startAnimation(giftEnterAnim)
            giftEnterAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                // The counter pop and the 3 s exit timer start only after the slide-in ends, so
                // the banner is fully shown for about 3 s plus 200 ms of scaling.
                override fun onAnimationEnd(animation: Animation) {
                    // 礼物数量放大
                    val animator1 = ObjectAnimator.ofFloat(bannerText, "scaleX", 1.3f, 1f)
                    val animator2 = ObjectAnimator.ofFloat(bannerText, "scaleY", 1.3f, 1f)
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(animator1, animator2)
                    animatorSet.duration = 200
                    animatorSet.start()
                    // 3s后 送礼消失
                    Observable.g(3L * 1000, TimeUnit.MILLISECONDS).d(AndroidSchedulers.mainThread()).subscribe(object :
                        Observer<Long> {
                        override fun onError(error: Throwable) {
                            giftDisposables1.d()
                        }

                        override fun onComplete() {
                            giftDisposables1.d()
                        }

                        override fun onSubscribe(disposable: Disposable) {
                            giftDisposables1.b(disposable)
                        }

                        override fun onNext(t: Long) {
                            // 送礼消失的动画
                            giftOutAnimation1.setAnimationListener(NestedCaptureAnimationListener(this))
                            giftItemLayout0.startAnimation(giftOutAnimation1)
                        }
                    })
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }

    }

    fun showRightGiftBanner(context: Context?, myGiftTag: MyGiftTag) {
        // Mirror of the left banner, using giftDisposables2, giftCountText1 and filterLayout so
        // that two gifts can show at once without sharing a counter or a timer.
        if (myGiftTag.isGiftCountJiaJiaFlag) {
            // 次数+1
            val count = myGiftTag.giftCount
            giftCountText1.text = "x$count"
            myGiftTag.giftCount = count + 1
            // 礼物数量放大
            val animator1 = ObjectAnimator.ofFloat(giftCountText1, "scaleX", 1.3f, 1f)
            val animator2 = ObjectAnimator.ofFloat(giftCountText1, "scaleY", 1.3f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animator1, animator2)
            animatorSet.duration = 200
            animatorSet.start()
            // 3s后 送礼消失
            Observable.g(3L * 1000, TimeUnit.MILLISECONDS).d(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<Long> {
                override fun onError(error: Throwable) {
                    giftDisposables2.d()
                }

                override fun onComplete() {
                    giftDisposables2.d()
                }

                override fun onSubscribe(disposable: Disposable) {
                    giftDisposables2.b(disposable)
                }

                override fun onNext(aLong: Long) {
                    // 送礼消失的动画
                    giftOutAnimation2.setAnimationListener(RightPushCaptureAnimationListener(this))
                    filterLayout.startAnimation(giftOutAnimation2)
                }
            })
        } else {
            // 加载送礼人头像
            val avatarUrl = myGiftTag.photo
            val imageView = giftSenderIcon1
            // 头像设置
            val options = RequestOptions()
            val usericonRes = LauncherIds.def_usericon
            options.placeholder(usericonRes).error(usericonRes)
            val loader = ImageLoaderDelegate.instance.loader
            if (loader != null && context != null && imageView != null) {
                loader.loadImageWithOptions(context, options, avatarUrl, imageView)
            }

            // 送礼人昵称
            val name = myGiftTag.nickname
            // The sender nickname for the right banner is written into batteryText.
            batteryText?.let { it.text = if (name == null || TextUtils.isEmpty(name)) "" else name }
            // 礼物数量
            val count = myGiftTag.giftCount
            giftCountText1.text = "x$count"
            myGiftTag.giftCount = count + 1
            // 礼物图标
            giftImage1.setImageResource(GiftResources.icons[myGiftTag.giftId - 1])
            // 送礼文本
            val text = "送出 " + GiftResources.labels[myGiftTag.giftId - 1]
            giftTypeText1?.let { it.text = if (TextUtils.isEmpty(text)) "" else text }
            // 送礼 进入动画
            if (filterLayout.visibility == View.GONE) {
                filterLayout.visibility = View.VISIBLE
            }
            filterLayout.startAnimation(giftEnterAnim)
            giftEnterAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // 礼物数量放大
                    val animator1 = ObjectAnimator.ofFloat(giftCountText1, "scaleX", 1.3f, 1f)
                    val animator2 = ObjectAnimator.ofFloat(giftCountText1, "scaleY", 1.3f, 1f)
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(animator1, animator2)
                    animatorSet.duration = 200
                    animatorSet.start()
                    // 3s后 送礼消失
                    Observable.g(3L * 1000, TimeUnit.MILLISECONDS).d(AndroidSchedulers.mainThread()).subscribe(object :
                        Observer<Long> {
                        override fun onError(error: Throwable) {
                            giftDisposables2.d()
                        }

                        override fun onComplete() {
                            giftDisposables2.d()
                        }

                        override fun onSubscribe(disposable: Disposable) {
                            giftDisposables2.b(disposable)
                        }

                        override fun onNext(t: Long) {
                            // 送礼消失的动画
                            giftOutAnimation2.setAnimationListener(RightNestedCaptureAnimationListener(this))
                            filterLayout.startAnimation(giftOutAnimation2)
                        }
                    })
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }

    }


    fun startLive(data: LiveNowEntity) {
        rtmpUrl = data.pushUri
        // The video id is kept as a string; a null videoId becomes the text "null".
        localStreamId = "${data.videoId}"

        val dataStr = rtmpUrl
        // The push URL is shown in the input first, and the later checks read it back from there.
        urlInput?.setText(if (dataStr == null || TextUtils.isEmpty(dataStr)) "" else dataStr)
        // With no network, a toast is shown and the stream is not started, but rtmpUrl and
        // localStreamId have already been updated.
        if (!NetUtil.checkNetWorkStatus(this)) {
            Toast.makeText(this.getApplicationContext(), "当前网络不可用，请检查你的网络设置", Toast.LENGTH_SHORT).show()
            return
        }
        // An empty URL stops here silently, before the start button is disabled or isLiveStarted
        // is set.
        if (TextUtils.isEmpty(urlInput!!.text.toString())) {
            return
        }
        // The start button is disabled and dimmed to 0.4 alpha so that a second tap cannot start a
        // second publish.
        startButtonLayout.setEnabled(false)
        startButtonLayout.getChildAt(0).alpha = 0.4f
        isLiveStarted = true
        flashIcon.setImageResource(R.mipmap.icon_play_fucos)
        playerText.text = getString(R.string.stop_live)
        bannerLayout.visibility = View.VISIBLE
        // rtmpUrl is re-read from the input, so the text in the field at this point is what gets
        // published.
        rtmpUrl = urlInput!!.text.toString()
        // Audio recording starts before publishing begins; with no publisher the UI still switches
        // to the live state, but nothing is streamed.
        if (publisher != null) {
            publisher!!.startAudioRecord()
            publisher!!.startPublish(rtmpUrl)
        }

    }

    fun showGiftDialog() {
        // The dialog is shown with an empty fragment tag, so it cannot be looked up by tag later.
        LiveRoomGiftDialog(this).show(supportFragmentManager, "")
    }

    var bitrateText2: TextView? = null

    lateinit var bannerLayout: RelativeLayout
    lateinit var startButtonLayout: LinearLayout
    lateinit var beautyLayout: LinearLayout
    lateinit var bottomBarLayout: LinearLayout
    // -1 means no camera facing has been chosen yet.
    var cameraFacing2 = -1
    lateinit var facePropView: FaceUPropView
    lateinit var filterView2: FilterView
    lateinit var playerText: TextView
    lateinit var facePropText: TextView
    lateinit var filterText: TextView
    // Default output height in pixels.
    var outputHeight = 1280

    lateinit var beautyLayoutSelected: RelativeLayout
    lateinit var beautyLayoutDefault: RelativeLayout
    lateinit var beautyLayoutThird: RelativeLayout
    lateinit var beautyLayoutFourth: RelativeLayout
    lateinit var beautyTextFirst: TextView
    lateinit var beautyTextSecond: TextView
    lateinit var beautyTextThird: TextView
    lateinit var beautyTextFourth: TextView
    lateinit var beautyMenuLayout: RelativeLayout
    lateinit var meiyanLayout: RelativeLayout
    lateinit var filterLayout: RelativeLayout

    lateinit var flashIcon: ImageView

    lateinit var mirrorSwitch: Switch

    lateinit var giftEnterAnim: TranslateAnimation

    lateinit var glSurfaceView2: GLSurfaceView
    override fun onCaptureDeviceError(captureDeviceIndex: Int, errorCode: Int) {

    }

    override fun onCaptureDeviceStopped(captureDeviceIndex: Int) {

    }

    override fun onCaptureDeviceAutoFocusComplete(captureDeviceIndex: Int, succeeded: Boolean) {

    }

    override fun onError2(
        index: Int,
        error: Throwable
    ) {
    }

    override fun onComplete2(index: Int) {
    }

    override fun onSubscribe2(
        index: Int,
        disposable: Disposable
    ) {
    }

    override fun onCancel2(index: Int) {
    }

    override fun onRtmpVideoStreaming() {

    }

    override fun onRtmpAudioStreaming() {

    }

    override fun onRecordStarted(path: String?) {

    }

    override fun onRecordFinished(path: String?) {

    }

    override fun onRecordIOException(e: IOException?) {

    }

    override fun onRecordPause() {

    }

    override fun onRecordResume() {

    }

    override fun onRecordIllegalArgumentException(e: IllegalArgumentException?) {

    }

    class Item {
        @JvmField
        var title: String? = null
        @JvmField
        var id = 0
        @JvmField
        var label: String? = null
    }

}
