package com.jalsara.mbdh.push

import android.app.AlertDialog
import android.app.Application
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.live.listener.CpuUsageUpdater
import app.live.listener.PushClarityCallback
import app.live.listener.ShapeAdapter
import app.ui.dialog.GoodsDialog
import app.ui.dialog.OnlineUsersDialog
import app.sdk.base.ui.callback.ActivityCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.base.http.util.NetUtil
import com.huawei.base.push.MyBarrageListAdapter
import com.huawei.base.push.MyLiveMessage
import com.huawei.base.push.SelectClarityListDialog
import com.huawei.publishsdk.HwEncodeHandler
import com.huawei.publishsdk.HwPublisher
import com.huawei.publishsdk.HwRecordHandler
import com.huawei.push.livepushdemo.bean.VideoAcquisition
import com.huawei.push.livepushdemo.dialog.PushLogDialog
import com.huawei.push.livepushdemo.view.FilterView
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LiveNowEntity
import com.meicam.sdk.NvsCaptureVideoFx
import com.meicam.sdk.NvsStreamingContext
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.FloatBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Route(path = "/push/MyPush")
class MyPushCaptureActivity : MyAbsWebSocketActivity(),
    NvsStreamingContext.CaptureDeviceCallback,
    SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer, ActivityCallback,
    HwEncodeHandler.HwEncodeListener, HwRecordHandler.HwRecordListener, NvsStreamingContext.CaptureRecordingDurationCallback,
    NvsStreamingContext.CaptureRecordingStartedCallback, ResponseListener {

    lateinit var editBoxText: EditText
    lateinit var anchorNameText: TextView
    lateinit var onlineCountText: TextView
    lateinit var filterView: FilterView
    var presenter: NetworkGuard<ResponseListener>? = null
    var publisher: HwPublisher? = null
    var isLiveStarted = false
    var vertexBuffer: FloatBuffer? = null
    var onlineUserList: List<MyLiveMessage.OnlineUsersBean>? = null
    lateinit var logList: MutableList<String>
    var liveEntity: LiveNowEntity? = null
    lateinit var intensitySeekBar: SeekBar
    lateinit var beautyOptionIcon: ImageView
    var retryCount = 0
    lateinit var videoModeButton: Button
    lateinit var liveLayout: ConstraintLayout
    lateinit var audioModeButton: Button
    lateinit var liveStatusLayout: RelativeLayout
    lateinit var beautyIcon: ImageView
    lateinit var clarityText: TextView
    lateinit var streamingContext: NvsStreamingContext
    lateinit var cameraLayout: RelativeLayout
    lateinit var backImageView: ImageView
    lateinit var bottomPanelLayout: LinearLayout
    lateinit var topBarLayout: LinearLayout
    lateinit var editBoxLayout: RelativeLayout
    lateinit var startButtonLayout: LinearLayout
    lateinit var shapeIcon: ImageView
    lateinit var liveTimeText: TextView
    lateinit var beautySwitch: Switch
    lateinit var beautyStateText: TextView
    lateinit var liveInfoLayout: ConstraintLayout
    lateinit var strengthSeekBar: SeekBar
    lateinit var showBarrageIcon: ImageView
    lateinit var whiteningSeekBar: SeekBar
    lateinit var reddeningSeekBar: SeekBar
    var clarityDialog2: SelectClarityListDialog? = null
    lateinit var beautyLayout: LinearLayout
    lateinit var filterLayout: LinearLayout
    lateinit var shapeSeekBar: SeekBar
    lateinit var menuLayout: LinearLayout
    lateinit var shapeSeekLayout: LinearLayout
    lateinit var previewLayout: RelativeLayout
    lateinit var shapeResetIcon: ImageView
    lateinit var titleText: TextView
    lateinit var shapeResetText: TextView
    lateinit var statusText: TextView
    lateinit var barrageAdapter: MyBarrageListAdapter
    lateinit var shapeAdapter: ShapeAdapter
    var textureId = 0
    var logDialog: PushLogDialog? = null
    lateinit var durationText: TextView

    //美颜api类
    var beautyFx3: NvsCaptureVideoFx? = null

    var strength = 0.0
    lateinit var speedText: TextView
    var exposureValue = 0.0
    lateinit var playIcon: ImageView
    var reddening = 0.0
    lateinit var startLiveText: TextView
    var isStickerEnabled = false
    var beautyMode: Int = 3
    var beautyEnabled = false
    var defaultIntensity = 1.0
    var programId = 0
    var mvpMatrixHandle = -1
    var texMatrixHandle = -1
    var positionHandle = -1
    var texCoordHandle = -1
    var mvpMatrix = FloatArray(16)
    var texMatrix = FloatArray(16)

    class EffectItem {
        var value: String? = null
        var iconResId = 0
        var name: String? = null
    }

    fun showGoodsDialog(text: String?, flag: Boolean) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        GoodsDialog(this, text, flag).show(supportFragmentManager, "")
    }

    fun showOnlineUsersDialog() {
        val dialog = OnlineUsersDialog(this)
        dialog.setUserList(onlineUserList)
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Nothing is sent when the stored access token is empty or no presenter is attached; the
     * caller gets no callback in that case.
     */
    fun requestWithNetworkCheck(requestCode: Int) {
        val token = MMKV.defaultMMKV()!!.decodeString("sp_access_token", "")
        val guard = presenter
        if (!TextUtils.isEmpty(token) && guard != null) {
            val map = hashMapOf("access_token" to token)
            val application: Application? = BaseApp.baseApp
            val available = if (application != null) {
                val manager = application.getSystemService("connectivity") as ConnectivityManager
                val activeNetworkInfo = manager.activeNetworkInfo
                activeNetworkInfo?.isAvailable ?: false
            } else {
                false
            }
            // With no application or no active network, the guard's view is told through
            // onNoNetwork with the same request code instead of issuing the request; the view
            // reference may already be cleared, in which case nothing happens.
            if (!available) {
                val view = guard.viewRef.get()
                view?.onNoNetwork(requestCode)
            } else {
                guard.model.request(requestCode, map)
            }
        }
    }

    /**
     * Request codes: 100 fetches the live info and starts streaming on code "0", 101 ends the live
     * session, 102 re-requests push info.
     */
    override fun onResponse(requestCode: Int, response: MyResponse<Any>) {
        response.toString()
        when (requestCode) {
            100 -> {
                when (response.code) {
                    "E100006002" -> {

                    }
                    "0" -> {
                        val gson = Gson()
                        val dataJsonString = gson.toJson(response.data)
                        val entityType: Type = object : TypeToken<LiveNowEntity>() {}.type
                        val entity: LiveNowEntity = gson.fromJson(dataJsonString, entityType)
                        liveEntity = entity
                        startLive(entity)
                    }
                    else -> return
                }

                val msg = response.data
                if (msg != null){
                   val msgStr = msg.toString()
                    if (!msgStr.isEmpty()) {
                        // When the server reports that the user is already live, request 102 is
                        // issued so the push info is fetched again and the existing session
                        // resumes.
                        if ("您正在直播中！" == msgStr) {
                            requestWithNetworkCheck(102)
                        }
                    }
                }


            }
            101 -> {
                startButtonLayout.isEnabled = true
                startButtonLayout.getChildAt(0).alpha = 1f
                playIcon.setImageResource(R.mipmap.icon_play_normal)
                startLiveText.text = getString(R.string.start_live)
                liveInfoLayout.visibility = View.GONE
                liveLayout.visibility = View.INVISIBLE
                liveStatusLayout.visibility = View.GONE
                // isLiveStarted is cleared before the publisher is stopped, so other code that
                // checks the flag treats the stream as ended during teardown.
                isLiveStarted = false
                // 停止直播
                publisher?.let {
                    it.stopAudioRecord()
                    it.stopRecord()
                    it.stopPublish()
                    // publisher is cleared after stopping so a second 101 response cannot stop it
                    // twice.
                    publisher = null
                }
                logout()
                onBackPressed()

            }
            102 -> {
                this.requestPushInfo()
            }
        }
    }

    fun beautySeekEnabled(enabled: Boolean) {
        strengthSeekBar.isEnabled = enabled
        strengthSeekBar.isClickable = enabled
        whiteningSeekBar.isEnabled = enabled
        whiteningSeekBar.isClickable = enabled
        reddeningSeekBar.isEnabled = enabled
        reddeningSeekBar.isClickable = enabled
    }

    fun beautyShapeSeekEnabled(enabled: Boolean) {
        // The enabled argument is not read; the shape controls are always enabled and the reset
        // text is set to white (-1 is 0xFFFFFFFF).
        shapeSeekBar.isEnabled = true
        shapeSeekBar.isClickable = true
        shapeSeekLayout.isEnabled = true
        shapeSeekLayout.isClickable = true
        val adapter = shapeAdapter
        adapter.enabled = true
        adapter.notifyDataSetChanged()
        shapeResetIcon.alpha = 1.0f
        shapeResetText.setTextColor(-1)
    }

    fun checkGLError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("Capture", "$op: glError $error")
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Only the first ACTION_DOWN of the back key acts, so a held key does not open
                // several confirmation dialogs.
                if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                    // Before any live session exists there is nothing to end on the server, so the
                    // activity simply finishes.
                    if (liveEntity == null) {
                        this.finish()
                        return true
                    }

                    // Ending a live session needs the network for request 101, so without it the
                    // user stays on the screen.
                    if (!NetUtil.checkNetWorkStatus(this)) {
                        Toast.makeText(applicationContext, "当前网络不可用，请检查你的网络设置", Toast.LENGTH_SHORT).show()
                        return true
                    }


                    AlertDialog.Builder(this)
                        .setTitle("提示").setMessage("确认关闭直播么？").setCancelable(true)
                        .setPositiveButton("确定") { dialog, _ ->
                            dialog.dismiss()
                            requestWithNetworkCheck(101)

                        }.setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                        }.create().show()

                }
                // The back key is always consumed here; the activity only leaves once the 101
                // response arrives and calls onBackPressed.
                return true
            }
            else -> {}
        }
        return super.dispatchKeyEvent(event)
    }

    fun draw(x: Int, y: Int, width: Int, height: Int) {
        GLES20.glUseProgram(programId)
        // The clear runs before the viewport is set, so it clears according to whatever viewport
        // was active before this call, not just the rectangle given by x, y, width and height.
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glViewport(x, y, width, height)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // The camera frame arrives as an external OES texture, so it is bound with
        // GL_TEXTURE_EXTERNAL_OES rather than GL_TEXTURE_2D; textureId must already name such a
        // texture on this GL thread.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST.toFloat())
        // interleaved buffer: 2 position floats followed by 2 texture coordinate floats per vertex
        (vertexBuffer as Buffer).position(0)
        // Each vertex is 4 floats (2 position, 2 texture) = 16 bytes, so the stride is 16; the
        // buffer position of 0 makes this attribute read the first two floats of every vertex.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionHandle)
        (vertexBuffer as Buffer).position(2)
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer)
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, texMatrix, 0)
        // Four vertices drawn as a triangle strip cover one quad, so vertexBuffer must hold at
        // least 16 floats laid out in the interleaved order above.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        checkGLError("DownloadImageFromTexture")
        GLES20.glDisableVertexAttribArray(positionHandle)
        GLES20.glDisableVertexAttribArray(texCoordHandle)
    }

    fun getCurrentTime(): String {
        return SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis()))
    }

    /**
     * The first entry ("wu") stands for no shape effect; the other values are effect parameter
     * names, so their spelling must match what the effect expects.
     */
    fun getShapeDataList(): List<EffectItem> {
        val list = ArrayList<EffectItem>()
        val noneItem = EffectItem()
        noneItem.name = "无"
        noneItem.iconResId = R.mipmap.mei_yan_clear
        noneItem.value = "wu"
        list.add(noneItem)
        val cheekItem = EffectItem()
        cheekItem.name = resources.getString(R.string.cheek_thinning)
        cheekItem.iconResId = R.mipmap.cheek_thinning
        cheekItem.value = "Cheek Thinning"
        list.add(cheekItem)
        val eyeItem = EffectItem()
        eyeItem.name = resources.getString(R.string.eye_enlarging)
        eyeItem.iconResId = R.mipmap.eye_enlarging
        eyeItem.value = "Eye Enlarging"
        list.add(eyeItem)
        val foreheadItem = EffectItem()
        foreheadItem.name = resources.getString(R.string.intensity_forehead)
        foreheadItem.iconResId = R.mipmap.intensity_forehead
        foreheadItem.value = "Intensity Forhead"
        list.add(foreheadItem)
        val chinItem = EffectItem()
        chinItem.name = resources.getString(R.string.intensity_chin)
        chinItem.iconResId = R.mipmap.intensity_chin
        chinItem.value = "Intensity Chin"
        list.add(chinItem)
        val noseItem = EffectItem()
        noseItem.name = resources.getString(R.string.intensity_nose)
        noseItem.iconResId = R.mipmap.intensity_nose
        noseItem.value = "Intensity Nose"
        list.add(noseItem)
        val mouthItem = EffectItem()
        mouthItem.name = resources.getString(R.string.intensity_mouth)
        mouthItem.iconResId = R.mipmap.intensity_mouth
        mouthItem.value = "Intensity Mouth"
        list.add(mouthItem)
        return list
    }

    fun handleException(e: Exception) {
        // Newest entries go at index 0 so the log dialog shows the latest error first.
        logList.add(0, getCurrentTime() + e.toString())
        val dialog = logDialog
        dialog?.setRtmpStatus(e.toString())
        // The UI reset and publisher stop are wrapped so that a second failure while tearing down
        // cannot escape the error handler.
        try {
            Toast.makeText(applicationContext, e.message, Toast.LENGTH_SHORT).show()
            isLiveStarted = false
            startButtonLayout.isEnabled = true
            startButtonLayout.getChildAt(0).alpha = 1f
            playIcon.setImageResource(R.mipmap.icon_play_normal)
            startLiveText.text = getString(R.string.start_live)
            liveInfoLayout.visibility = View.GONE
            liveLayout.visibility = View.INVISIBLE
            liveStatusLayout.visibility = View.GONE
            publisher?.let {
                it.stopPublish()
                it.stopAudioRecord()
                it.stopRecord()
            }
        } catch (ignored: Exception) {
        }
    }

    fun hiddenAllSeekBars() {
        if (intensitySeekBar.visibility == View.VISIBLE) {
            intensitySeekBar.visibility = View.GONE
        }
        if (strengthSeekBar.visibility == View.VISIBLE) {
            strengthSeekBar.visibility = View.GONE
        }
        if (whiteningSeekBar.visibility == View.VISIBLE) {
            whiteningSeekBar.visibility = View.GONE
        }
        if (reddeningSeekBar.visibility == View.VISIBLE) {
            reddeningSeekBar.visibility = View.GONE
        }
        if (shapeSeekBar.visibility == View.VISIBLE) {
            shapeSeekBar.visibility = View.GONE
        }
    }

    /**
     * mainHandler is created with the no-argument Handler constructor, so it binds to the looper
     * of the thread that first loads this class.
     */
    companion object {
        var mainHandler: Handler = Handler()

        @JvmStatic
        fun applyBeautyState(
            activity: MyPushCaptureActivity,
            newState: Boolean
        ) {
            var app = activity
            app.beautyEnabled = newState
            if (newState) {
                // 开启美颜
                app.beautyIcon.isEnabled = true
                if (app.beautyIcon.visibility == View.GONE) {
                    app.beautyIcon.visibility = View.VISIBLE
                }
                app.shapeIcon.isEnabled = true
                app.beautyOptionIcon.isEnabled = true
                // The beauty effect is appended only once; while beautyFx3 is non-null, turning
                // beauty on again reuses it with its current values.
                app.beautyFx3 ?: run {
                app.beautyFx3 = app.streamingContext.appendBeautyCaptureVideoFx()
                app.beautyFx3?.apply {
                    setBooleanVal("Default Sharpen Enabled", app.isStickerEnabled)
                    setFloatVal("Strength", app.strength)
                    setFloatVal("Whitening", app.exposureValue)
                    setFloatVal("Reddening", app.reddening)
                    // The intensity slider runs 0 to 100, so an effect intensity of 0.75 shows as
                    // progress 75.
                    app.defaultIntensity = getFloatVal("Default Intensity")
                    app.intensitySeekBar.progress = (app.defaultIntensity * 100.0).toInt()
                }

                    // The cartoon filter is removed when beauty turns on, and the filter list
                    // selection returns to position 0 to match.
                    if (app.removeFilterFxByName("Cartoon")) {
                        app.filterView.setSelectedPos(0)
                        app.filterView.notifyDataSetChanged()
                    }
                }

                app.beautyStateText.text = app.getString(R.string.beauty_close)
                app.intensitySeekBar.visibility = View.VISIBLE
            } else {
                // 关闭美颜
                app.beautyMode = 3
               if(app.videoModeButton.isSelected){
                   app.beautyIcon.isEnabled = false
                   // In video mode the beauty icon stays visible but disabled so beauty can be
                   // turned on again; in audio mode it is hidden entirely.
                   app.beautyIcon.setVisibility(View.VISIBLE)
                   app.shapeIcon.isEnabled = false
                   app.shapeIcon.visibility = View.GONE
                   app.beautyOptionIcon.isEnabled = false

                }
               if(app.audioModeButton.isSelected){
                   app.beautyIcon.isEnabled = false
                   app.beautyIcon.visibility = View.GONE
                   app.shapeIcon.isEnabled = false
                   app.shapeIcon.visibility = View.GONE
                   app.beautyOptionIcon.isEnabled = false
                }
                app.updateBeautyMenuStyle(5)

                if (app.intensitySeekBar.visibility == View.VISIBLE) {
                    app.intensitySeekBar.visibility = View.GONE
                }
                if (app.strengthSeekBar.visibility == View.VISIBLE) {
                    app.strengthSeekBar.visibility = View.GONE
                }
                if (app.whiteningSeekBar.visibility == View.VISIBLE) {
                    app.whiteningSeekBar.visibility = View.GONE
                }
                if (app.reddeningSeekBar.visibility == View.VISIBLE) {
                    app.reddeningSeekBar.visibility = View.GONE
                }
                app.isStickerEnabled = false
                app.beautyStateText.text = app.getString(R.string.beauty_open)
                // Removing the effect and clearing beautyFx3 makes the next enable append a fresh
                // effect using the stored strength, whitening and reddening values.
                app.removeFilterFxByName("Beauty")
                app.beautyFx3 = null
            }
            val enabledState = newState
            app.beautySwitch.isChecked = enabledState
            app.beautySeekEnabled(enabledState)
        }

        @JvmStatic
        fun dismissDialogAndShowPanel(
            activity: MyPushCaptureActivity,
            dialog: AlertDialog
        ) {
            dialog.dismiss()
            // Relative-to-self translation (type 1) from Y=1.0 to Y=0.0 slides the panel up from
            // its own height; this animation is built but never started.
            val translateAnimation = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f)
            translateAnimation.duration = 300
            translateAnimation.fillAfter = false
            // 要求布局树根据新的子项大小重新布局。
            activity.bottomPanelLayout.requestLayout()

            activity.bottomPanelLayout.visibility = View.VISIBLE
        }

        @JvmStatic
        fun showToast(activity: MyPushCaptureActivity, text: String) {
            Toast.makeText(activity.applicationContext, text, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showBottomDialog(
            activity: MyPushCaptureActivity,
            dialog: AlertDialog,
            other: View
        ) {
            // Slides from Y=0.0 down to Y=1.0 of its own height; this animation is also built but
            // never started.
            val translateAnimation = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f)
            translateAnimation.duration = 200
            translateAnimation.fillAfter = false
            // The dialog is shown before setContentView and before its window attributes are
            // changed, since the window is set up only once show has been called.
            dialog.show()
            dialog.setContentView(other)

            dialog.setCanceledOnTouchOutside(true)
            val params = dialog.window!!.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Flag value 2 is FLAG_DIM_BEHIND; together with a dimAmount of 0 the content behind
            // stays undimmed.
            params.flags = 2
            dialog.window!!.setGravity(Gravity.BOTTOM)
            params.dimAmount = 0.0f
            dialog.window!!.attributes = params
            dialog.window!!.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.color.colorTranslucent
                )
            )
            dialog.window!!.setWindowAnimations(R.style.fx_dlg_style)
            // The bottom panel is hidden while the dialog is open; dismissDialogAndShowPanel makes
            // it visible again.
            activity.bottomPanelLayout.visibility = View.INVISIBLE

        }

        @JvmStatic
        fun showClarityDialog(activity: MyPushCaptureActivity, isLive: Boolean) {
            // 初始化弹窗
            if (activity.clarityDialog2 == null) {
                activity.clarityDialog2 = SelectClarityListDialog(
                    activity,
                    PushClarityCallback(activity),
                    isLive
                )
            }
            activity.clarityDialog2!!.show()
            activity.clarityDialog2!!.setCanceledOnTouchOutside(true)
            activity.setDialogPosition(activity.clarityDialog2!!)
        }

        @JvmStatic
        fun showPushLogDialog(activity: MyPushCaptureActivity) {
            val acquisition = VideoAcquisition()
            // The CPU text starts with a fixed placeholder reading until CpuUsageUpdater replaces
            // it.
            acquisition.cpu = "CPU:50%"
            // 初始化弹窗
            if (activity.logDialog == null) {
                activity.logDialog =
                    PushLogDialog(activity, acquisition, activity.logList)
            }
            activity.logDialog!!.show()
            activity.logDialog!!.setCanceledOnTouchOutside(true)
            activity.setDialogPosition(activity.logDialog!!)
            // CpuUsageUpdater is first run one second after the dialog opens.
            mainHandler.postDelayed(CpuUsageUpdater(activity), 1000)
        }


    }




}
