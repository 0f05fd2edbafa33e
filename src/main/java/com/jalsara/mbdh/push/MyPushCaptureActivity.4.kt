package com.jalsara.mbdh.push

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Handler
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import app.api.response.ResponseListener
import base.net.request.rx.callback.ActivityCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.base.base.UtilBase
import com.huawei.base.util.LogUtils
import com.huawei.publishsdk.HwEncodeHandler
import com.huawei.publishsdk.HwPublisher
import com.huawei.publishsdk.HwRecordHandler
import com.huawei.push.livepushdemo.dialog.PushLogDialog
import com.huawei.push.livepushdemo.utils.ParameterSettingValues
import com.huawei.push.livepushdemo.utils.SpUtil
import com.huawei.push.livepushdemo.utils.authpack
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LiveNowEntity
import com.meicam.sdk.NvsFaceEffectV1
import com.meicam.sdk.NvsStreamingContext
import java.text.MessageFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Live push capture screen. On start-up it reads the launch intent, prepares
 * the face-effect and streaming engines, and starts a periodic display of
 * push statistics.
 */
@Route(path = "/push/MyPush")
class MyPushCaptureActivity:MyAbsWebSocketActivity(),
    NvsStreamingContext.CaptureDeviceCallback, SurfaceTexture.OnFrameAvailableListener,
    GLSurfaceView.Renderer, ActivityCallback, HwEncodeHandler.HwEncodeListener, HwRecordHandler.HwRecordListener,
    NvsStreamingContext.CaptureRecordingDurationCallback,
    NvsStreamingContext.CaptureRecordingStartedCallback, ResponseListener {
    var publisher: HwPublisher? = null
    var logList: MutableList<String>? = null
    /**
     * Written and read from different threads, so volatile keeps the stats refresh seeing the
     * latest values.
     */
    @Volatile
    var fps = 0

    companion object {
        /**
         * Exposed as a static field for Java callers; the handler is created when the companion is
         * first loaded, so it binds to that thread's looper.
         */
        @JvmField
        var mainHandler = Handler()
    }

    var liveEntity: LiveNowEntity? = null
    @Volatile
    var videoBitrate = 0
    @Volatile
    var audioBitrate = 0
    var innFlag = false
    var isMuted = false
    var rtmpUrl: String? = null
    var localStreamId: String? = null
    var remoteStreamId: String? = null
    var canUseFaceEffect = false
    var rotation = 0

    var streamingContext: NvsStreamingContext? = null

    var beautyLayout: LinearLayout?=null
    var barrageButton: Button? = null
    var controlPanel2: LinearLayout? = null
    var latencyText: TextView? = null
    var titleText: TextView? = null
    var glSurfaceView: GLSurfaceView? = null
    override fun initRootView(): Int {
        NvsStreamingContext.init(
            UtilBase.context(),
            "assets:/LICENSE_PLACEHOLDER.lic",
            1
        )
        // get input intent value
        val intent = intent
        if (intent != null) {
            canUseFaceEffect = intent.getBooleanExtra("can_use_arface_from_main", false)
            liveEntity = intent.getParcelableExtra("intent_parcelable")
            isMuted = intent.getBooleanExtra("status", false)
            innFlag = intent.getBooleanExtra("inn", false)
            localStreamId = intent.getStringExtra("roomName")
            remoteStreamId = intent.getStringExtra("userId")
            rtmpUrl = intent.getStringExtra("rtmpUrl") //获取rtmp直播url
        }
        // Face-effect set-up runs only when the launch intent did not already grant it; the flag
        // is then replaced by whether the detector class is present at runtime.
        if (!canUseFaceEffect) {
                var obj: Any? = SpUtil.getObjectFromShare(getApplicationContext(), "paramter")
                if (obj != null) {
                    // A stored parameter object, if any, is applied before the engines start; a
                    // missing one leaves the current values untouched.
                    ParameterSettingValues.setParameterValues(obj as ParameterSettingValues)
                }
                var hasFaceEffectModule: Boolean
                try {
                    // Probes for the optional face-detector class by name, so a build without that
                    // module falls back to no face effects instead of failing.
                    Class.forName("com.meicam.sdk.NvsFaceEffectV1Detector")
                    hasFaceEffectModule = true
                } catch (e: ClassNotFoundException) {
                    hasFaceEffectModule = false
                    e.printStackTrace()
                }
                this.canUseFaceEffect = hasFaceEffectModule
                if (this.canUseFaceEffect) {
                    NvsFaceEffectV1.setup(
                        "assets:/NvFaceData.asset",
                        authpack.buildAuthBlock()
                    )
                    // Face tracking is limited to two faces at once.
                    NvsFaceEffectV1.setMaxFaces(2)
                }

        }
        LogUtils.d(
            "intent == null roomName: " + localStreamId + " status: " + isMuted
        )

        try {
            // Blocks the calling thread for 500 ms between engine set-up and fetching the
            // streaming context instance; an interrupt only cuts the wait short.
            Thread.sleep(500)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        streamingContext = NvsStreamingContext.getInstance()
        // Clears capture effects that may remain on the shared context instance from an earlier
        // capture session.
        streamingContext!!.removeAllCaptureVideoFx()
        logList = ArrayList()
        Log.e("Capture", "initRootView")
        // The first tick is delayed by 1000 ms, so the text view from the returned layout is
        // expected to exist by then; latencyText is dereferenced with !! on every tick.
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                if (publisher != null) {
                    val coder = if (publisher!!.isSoftEncoder) "soft" else "hard"
                    latencyText!!.text = MessageFormat.format(
                        "vFPS:  {0}\n"
                                + "vGOP:  {1}\n"
                                + "vBitrate:  {2}\n"
                                + "vOutWidth:  {3}\n"
                                + "vOutHeigth:  {4}\n"
                                + "vPreViewWidth:  {5}\n"
                                + "vPreViewHeigth:  {6}\n"
                                + "vEncoder:  {7}\n"
                                + "aSamplerate:  {8}\n"
                                + "aBitrate:  {9}",
                        fps, publisher!!.vgop, videoBitrate, publisher!!.vOutWidth,
                        publisher!!.vOutHeight, publisher!!.previewResolution[0],
                        publisher!!.previewResolution[1], coder,
                        publisher!!.aSamplerate, audioBitrate
                    )
                    // The log dialog is optional; GOP and resolution lines are pushed to it only
                    // while it exists.
                    if (logDialog != null) {
                        logDialog!!.setGop(
                            String.format(Locale.CHINA, "GOP:%dframes", publisher!!.vgop))
                        logDialog!!.setRes(String.format(
                            Locale.CHINA,
                            "RES:%d*%d", publisher!!.vOutWidth, publisher!!.vOutHeight
                        ))
                    }
                    // The stats refresh re-posts itself every second only while publisher is
                    // non-null; once it is null at a tick, the loop stops for good and is never
                    // restarted from this method.
                    mainHandler.postDelayed(this, 1000)
                }
            }
        }, 1000)
        return R.layout.activity_my_push_capture
    }

    override fun initTitle() {
        // request camera and microphone access if either one is missing
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
        } else {
            requestPermissions(
                arrayOf<String>(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                ), 100
            )
        }
    }

    var logDialog: PushLogDialog? = null

    var editText: EditText? = null

}
