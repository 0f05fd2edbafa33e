/*
 * Turns a phone shake into a timed reward sequence and shows the user's avatar, nickname and
 * points in the header. An accelerometer reading above 17 on any axis starts a worker thread. That
 * thread posts messages 1, 2 and 3 half a second apart to ShakeHandler, which vibrates and fades
 * the fl_vv frame in on the thread that created it. The player listeners swap the first clip for a
 * second one, then fade the frame out when that one ends. The shared state field and dialog field
 * link those listeners with the network callbacks: tag 100 opens a RewardDialog, and tag 101 saves
 * user info to MMKV and echoes it into the views.
 */
package com.jalsara.mbdh.me.yaoyiyao

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.me.ui.reward.RewardClaimListener
import app.me.ui.reward.RewardVideoAnimationListener
import app.me.ui.reward.ShakeAnimListener
import app.ui.dialog.RewardDialog
import app.banner.YaoYiYaoToken
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.imageloader.ImageLoader
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import app.share.wechat.AppUtils
import com.bumptech.glide.request.RequestOptions
import app.math.MathUtils
import org.greenrobot.eventbus.EventBus

import com.google.gson.Gson
import com.huawei.weplayer.doutest.DoutestController
import com.huawei.weplayer.listener.OnVideoViewStateChangeListener
import com.huawei.weplayer.weplayer.PlayerConfig
import com.huawei.weplayer.weplayer.WeVideoView_YaoQianShu
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.bean.YaoYiYaoEntity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.me.wallet.WalletNewUiActivity
import de.hdodenhof.circleimageview.CircleImageView
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/**
 * The activity is its own SensorEventListener. The sensor is found in onStart, registered in
 * onResume and unregistered in onPause, and readings arrive in onSensorChanged.
 */
class YaoQianShuActivity : BaseActivity(), SensorEventListener {

    /**震动*/
    var vibrator: Vibrator? = null
    /**
     * Built in initView. The shake thread in onSensorChanged dereferences it with !!, so it must
     * be assigned before any shake is handled.
     */
    var handler: ShakeHandler? = null
    var videoController: DoutestController? = null

    private var sensorManager: SensorManager? = null
    private var accelerometer // 加速度传感器
            : Sensor? = null
    /**
     * Set by the first reading over the threshold; while it is true, onSensorChanged starts no new
     * message thread.
     */
    var shaking = false
    /**
     * Once true, fadeInView starts no further fade-in, however many shake messages reach it.
     */
    @JvmField var fadeInStarted = false

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, intentInt: Int) {
            val intent = Intent(context, YaoQianShuActivity::class.java)
            // The caller's value travels under the intent_int extra. Use startCheckLogin when the
            // token check is needed.
            intent.putExtra("intent_int", intentInt)
            context.startActivity(intent)
        }

        // Without a stored access token the login screen opens instead, as RuzhuActivity.startCheckLogin does.
        @JvmStatic
        fun startCheckLogin(context: Context, intentInt: Int) {
            if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("sp_access_token", ""))) {
                context.startActivity(Intent(context, LoginActivity::class.java))
            } else {
                start(context, intentInt)
            }
        }
    }

    /**
     * Acts only when isReward is false. It first dismisses any showing reward dialog, then fades
     * fl_vv in, but only if the player is idle, the frame is still invisible and no fade has
     * started.
     */
    private fun fadeInView(isReward: Boolean) {
        if (!isReward) {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
            // While the video is playing the frame stays hidden, so the fade waits until playback
            // has stopped.
            if (!findViewById<WeVideoView_YaoQianShu>(R.id.weVideoView).isPlaying) {
                val fl_vv = findViewById<FrameLayout>(R.id.fl_vv)
                if (fl_vv.visibility == View.INVISIBLE && !fadeInStarted) {
                    /**视频播放完毕，开始动画'*/
                    fadeInStarted = true
                    // 淡入开始
                    if (fl_vv != null) {
                        // Alpha runs from 0 to 1 over fadeInDuration, which is 300 ms by default.
                        // RewardVideoAnimationListener is given the activity and the frame.
                        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                        Log.e("TAG", "MyHandler  mDurationStart=$fadeInDuration , date=${simpleDateFormat.format(Date())}")
                        alphaAnimation.duration = fadeInDuration
                        val myAnimationListener = RewardVideoAnimationListener(this, fl_vv)
                        alphaAnimation.setAnimationListener(myAnimationListener)
                        // The view is made visible before startAnimation because an invisible view
                        // draws nothing, so the alpha ramp would not show.
                        fl_vv.visibility = View.VISIBLE
                        fl_vv.startAnimation(alphaAnimation)
                    }
                    // The tip row is taken out of the layout once the fade-in begins.
                    val cl_tip = findViewById<LinearLayout>(R.id.cl_tip)
                    cl_tip.visibility = View.GONE
                }
            }
        }
    }

    /**网络请求*/
    lateinit var httpServer: NetworkGuard<ResponseListener>
    @JvmField
    var dialog: RewardDialog? = null

    /**海报视频状态*/
    @JvmField
    var state = 5
    @JvmField
    val videoUrl = "https://cdn.videohost.example/yaoyiyao/yao.mp4"
    private val playerConfig = PlayerConfig.Builder().build()

    /**
     * Durations are in milliseconds, as AlphaAnimation.duration expects.
     */
    private val defaultFadeOutDuration: Long = 800 // 动态视频播放完成之后，最后一帧淡出时间
    private val defaultFadeInDuration: Long = 300 // 淡入时长
    private var fadeOutDuration = defaultFadeOutDuration
    private var fadeInDuration = defaultFadeInDuration

    @JvmField
    val mainVideoListener: OnVideoViewStateChangeListener = object : OnVideoViewStateChangeListener {

        override fun onPlayerStateChanged(i1: Int) {}
        override fun onPlayStateChanged(i1: Int) {
            /**动态视频播放已完成*/
            if (i1 == 5) {
                if (!findViewById<WeVideoView_YaoQianShu>(R.id.weVideoView).isPlaying) {
                    val mainPlayer = findViewById<WeVideoView_YaoQianShu?>(R.id.weVideoView)
                    // state >= 5 admits 5, 6 and 9, the values set by the tag 100 callbacks. Lower
                    // values such as 1 or 2, set by the listeners, block the switch.
                    if (mainPlayer != null && !mainPlayer.isPlaying && state >= 5) {
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                        // This listener is detached and the player released before the reward
                        // listener is attached, so only one listener reacts to the next clip's
                        // state changes.
                        findViewById<WeVideoView_YaoQianShu>(R.id.weVideoView).removeOnVideoViewStateChangeListener(this)
                        findViewById<WeVideoView_YaoQianShu>(R.id.weVideoView).release()
                        state = 1
                        if (rewardVideoListener != null) {
                            findViewById<WeVideoView_YaoQianShu>(R.id.weVideoView).addOnVideoViewStateChangeListener(rewardVideoListener)
                        }
                        mainPlayer.setUrl("https://cdn.videohost.example/yaoyiyao/jiangli.mp4")
                        mainPlayer.start(false)
                    }
                }
            }
        }
    }

    /**动态视频播放完成*/
    private var rewardVideoListener: OnVideoViewStateChangeListener = object : OnVideoViewStateChangeListener {
        override fun onPlayerStateChanged(i1: Int) {}
        override fun onPlayStateChanged(i1: Int) {
            if (i1 == 5) {
                state = 2
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                // Removed first so that the released player no longer reports to this listener.
                findViewById<WeVideoView_YaoQianShu>(R.id.weVideoView).removeOnVideoViewStateChangeListener(this)
                findViewById<WeVideoView_YaoQianShu>(R.id.weVideoView).release()
                val fl_vv = findViewById<View>(R.id.fl_vv)
                if (fl_vv != null) {
                    val mAlphaAnimation = AlphaAnimation(1.0f, 0.0f)
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                    Log.e("TAG", "MyHandler  mDuration=$fadeOutDuration , date=${simpleDateFormat.format(Date())}")
                    mAlphaAnimation.duration = fadeOutDuration
                    val myAnimationListener = ShakeAnimListener(this@YaoQianShuActivity, fl_vv)
                    mAlphaAnimation.setAnimationListener(myAnimationListener)
                    fl_vv.startAnimation(mAlphaAnimation)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.app_yao_qian_shu_activity

    /**
     * Only a failure of request tag 100 changes state; the value 6 still passes the state >= 5
     * check in mainVideoListener.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        if (tag == 100) {
            state = 6
        }
    }

    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)

        // state is reset to 5 before handleResponse, which raises it to 9 when reward data
        // arrives. If the response data is null, it stays at 5.
        if (tag == 100) {
            state = 5
            handleResponse(tag, myResponse)
        } else if (tag == 101) {
            handleResponse(tag, myResponse)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放播放器
        if (findViewById<WeVideoView_YaoQianShu?>(R.id.weVideoView) != null) {
            // The player is released so that it does not keep playing or holding resources after
            // the screen is destroyed.
            findViewById<WeVideoView_YaoQianShu>(R.id.weVideoView)?.release()
        }
    }

    /**
     * Unregistered before super so no sensor event arrives while paused. onResume registers it
     * again.
     */
    override fun onPause() {
        sensorManager?.unregisterListener(this)
        super.onPause()
        // Playback is paused only when the player exists and is playing. onResume re-registers the
        // sensor but does not resume the video.
        if (findViewById<WeVideoView_YaoQianShu?>(R.id.weVideoView) != null && findViewById<WeVideoView_YaoQianShu?>(R.id.weVideoView)?.isPlaying == true) {
            findViewById<WeVideoView_YaoQianShu>(R.id.weVideoView)?.pause()
        }
    }

    override fun onStart() {
        super.onStart()
        // Looked up on every start. On a device without an accelerometer, accelerometer stays null
        // and onResume registers nothing.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if (sensorManager != null) {
            // 获取加速度传感器
            accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }
    }

    override fun onResume() {
        super.onResume()
        if (accelerometer != null) {
            // 这下面代码就是监听加速器传来的码值
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun initHttp() {
        // initData calls httpServer, so this must have run before it; otherwise the lateinit
        // access throws.
        httpServer = NetworkGuard(this)
    }

    override fun initStatusBar(context: Context) {
        super.initStatusBar(context)
        MathUtils.adapterStatusBarHeightAndMineMargin(context)
        if (context is Activity) {
            // A stored value of 0 or less leaves the margin of iv_return unchanged.
            val bottomInt = MMKV.defaultMMKV().decodeInt("sp_bottom_int", 0)
            if (bottomInt > 0) {
                AppUtils.setTopMargin(context as Activity, bottomInt, findViewById<ImageView>(R.id.iv_return))
            }
        }
    }

    override fun initView() {

        findViewById<WeVideoView_YaoQianShu>(R.id.weVideoView).setPlayerConfig(playerConfig)
        videoController = DoutestController(getMActivity())
        findViewById<WeVideoView_YaoQianShu>(R.id.weVideoView).setVideoController(videoController)

        // Handler() binds to the looper of the constructing thread, so messages sent from the
        // shake thread are handled on this thread, not on the worker.
        handler = ShakeHandler(this)
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    }


    override fun initData() {

        // Without a token, the login screen opens and no user info request is made; this activity
        // stays open underneath it.
        val spAccessToken = MMKV.defaultMMKV().getString("sp_access_token", "")
        if (!TextUtils.isEmpty(spAccessToken)) {
            val hashMapOf = hashMapOf(
                "access_token" to spAccessToken
            )
            // Tag 101 routes the reply through onSuccess to the user info branch of
            // handleResponse.
            httpServer.fetchUserInfo(101, hashMapOf)

        } else {
            val activity = getMActivity()
            activity?.startActivity(Intent(activity, LoginActivity::class.java))
        }

    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_return).setOnClickListener {
            finish()
        }

        /**左上角 返回*/
        findViewById<ConstraintLayout>(R.id.cl_top_left).setOnClickListener {
            finish()
        }
        /**兑换*/
        findViewById<ConstraintLayout>(R.id.cl_dui_huan).setOnClickListener {
            // getMActivity() is asserted non-null here, so a null value would throw on tap.
            val context: Activity = getMActivity()!!
            context.startActivity(Intent(context, WalletNewUiActivity::class.java))
        }


    }

    /**
     * 处理接口响应
     */
    private fun handleResponse(tag: Int, myResponse: MyResponse<Any>) {
        // Null data ends handling, and state keeps whatever onSuccess just set.
        if (myResponse.data == null) return
        val gson = Gson()
        // The untyped data is round-tripped through JSON so that Gson can rebuild it as the bean
        // type given by each TypeToken.
        val enqueue = gson.toJson(myResponse.data)
        if (enqueue != null) {
            when (tag) {
                100 -> {
                    val data = gson.fromJson<YaoYiYaoEntity>(enqueue, YaoYiYaoToken().type)
                    if (data != null) {

                        // Subscribers to MessageEvent are notified before the dialog opens.
                        EventBus.getDefault().post(MessageEvent("6", "00"))

                        // Any earlier reward dialog is dismissed first, so only one is on screen
                        // and the field always refers to the one showing.
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                        // tv_lingqu is passed in an int array along with the reward data;
                        // RewardClaimListener gets the activity and the same data.
                        dialog = RewardDialog(getMActivity(), data, intArrayOf(R.id.tv_lingqu))
                        dialog!!.customListener = RewardClaimListener(this@YaoQianShuActivity, data)
                        // state 9 is set just before show and still satisfies the state >= 5 check
                        // in mainVideoListener.
                        state = 9
                        dialog?.show()
                    }
                }
                101 -> {
                    val data = gson.fromJson<InfoEntity>(enqueue, InfoEntityTypeToken().type)
                    if (data != null) {
                        // 保存用户信息到本地
                        val mmkv = MMKV.defaultMMKV()
                        val isSuccess = mmkv.encode("sp_info_entity", data)
                        // The header is filled only when MMKV stores the entity. A failed write
                        // leaves the avatar, name and points as they were.
                        if (isSuccess) {
                            // 头像 用户名 积分 回显
                            val context = getMActivity()
                            val photo = data.photo
                            val ivName = findViewById<CircleImageView?>(R.id.iv_name)
                            val defUserIcon = LauncherIds.def_usericon
                            val imageLoader: ImageLoader? =
                                ImageLoaderDelegate.instance.loader
                            // If the loader, the activity or the avatar view is missing, the image
                            // load is skipped. def_usericon serves as both the placeholder and the
                            // error image.
                            if (imageLoader != null && context != null && ivName != null) {

                                val requestOptions = RequestOptions()
                                requestOptions.placeholder(defUserIcon).error(defUserIcon)
                                imageLoader.loadImageWithOptions(context, requestOptions, photo, ivName)

                            }

                            var nickName = data.nickname
                            var isEmpty = true
                            if (!nickName.isNullOrEmpty() && !TextUtils.isEmpty(nickName)) {
                                isEmpty = false
                            }
                            // A null or empty nickname is shown as an empty string.
                            if (isEmpty) {
                                nickName = ""
                            }
                            findViewById<TextView?>(R.id.tv_name)?.text = nickName

                            // The pattern keeps at least one integer digit and exactly two
                            // decimals. A rounded value whose string is 12.0 becomes 12.00, and
                            // 0.5 becomes 0.50.
                            val decimalFormat = DecimalFormat("##################0.00")
                            var formatDecimal: String? = decimalFormat.format(BigDecimal(MathUtils.mathRound(data.Integral, 0).toString()))
                            if (formatDecimal == null) {
                                formatDecimal = ""
                            }

                            findViewById<TextView?>(R.id.tv_top_right_yue_dou)?.text = formatDecimal
                        }
                    }
                }
            }
        }
    }

    /**
     * Carries out the three shake steps on the looper it was created on. Message 1 vibrates for
     * 300 ms and calls fadeInView(false), message 2 vibrates again, and message 3 calls
     * fadeInView(true). The activity is read through the field set in init.
     */
    class ShakeHandler(activity: YaoQianShuActivity) : Handler() {
        private val activityRef: WeakReference<YaoQianShuActivity>
        private var activity: YaoQianShuActivity? = null
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // While the activity is finishing, a showing dialog is dismissed; the
                    // vibration and fade below still run.
                    if (activity != null && activity!!.isFinishing) {
                        if (activity!!.dialog != null && activity!!.dialog!!.isShowing) {
                            activity!!.dialog!!.dismiss()
                        }
                    }
                    if (activity!!.vibrator != null) {
                        activity!!.vibrator!!.vibrate(300)
                    }
                    activity!!.fadeInView(false)
                }
                2 ->                     // 播放第二个摇动提示
                    if (activity!!.vibrator != null) {
                        activity!!.vibrator!!.vibrate(300)
                    }
                3 -> {
                    activity!!.fadeInView(true)
                }
            }
        }

        init {
            activityRef = WeakReference(activity) // 在初始化时使用 WeakReference
            this.activity = activityRef.get() // 获取实例
        }
    }


    override fun onSensorChanged(event: SensorEvent?) {
        val type = event?.sensor?.type
        if (type == Sensor.TYPE_ACCELEROMETER) {
            // 任一轴的加速度超过17即视为摇动
            val x: Float = event!!.values[0]
            val y: Float = event.values[1]
            val z: Float = event.values[2]
            // Accelerometer values are in m/s² and include gravity, so a phone at rest reads about
            // 9.8 on one axis; reaching 17 needs a sharp jerk.
            if ((abs(x) > 17 || abs(y) > 17 || abs(z) > 17) && !shaking) {
                shaking = true
                // Message 1 is sent at once, message 2 after about 0.5 s and message 3 after about
                // 1 s. The sleeps happen on this thread, so the sensor callback returns
                // immediately.
                object : Thread() {
                    override fun run() {
                        super.run()
                        try {
                            Log.d("TAG", "onSensorChanged: 摇动")
                            val msg1 = handler!!.obtainMessage(1)
                            msg1.sendToTarget()
                            sleep(500)
                            val msg2 = handler!!.obtainMessage(2)
                            msg2.sendToTarget()
                            sleep(500)
                            val msg3 = handler!!.obtainMessage(3)
                            msg3.sendToTarget()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }.start() //开启线程依次发送摇一摇消息
            }
        }
    }

}
