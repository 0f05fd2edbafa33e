package com.jalsara.mbdh.push

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.SurfaceTexture.OnFrameAvailableListener
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.api.response.ResponseListener
import base.log.core.debug.AppLog
import base.sdk.support.api.core.ActivityCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.base.util.LogUtils
import com.huawei.hwinteractivesdk.HWRtcEngine
import com.huawei.publishsdk.HWVideoFrame
import com.huawei.publishsdk.HwEncodeHandler
import com.huawei.publishsdk.HwPublisher
import com.huawei.publishsdk.HwRecordHandler
import com.huawei.push.livepushdemo.dialog.PushLogDialog
import com.huawei.push.livepushdemo.edit.data.PushFilterItem
import com.huawei.push.livepushdemo.utils.AssetFxUtil
import com.huawei.push.livepushdemo.utils.MediaScannerUtil
import com.huawei.push.livepushdemo.utils.TimeFormatUtil
import com.huawei.push.livepushdemo.utils.dataInfo.VideoClipFxInfo
import com.huawei.push.livepushdemo.utils.permission.PermissionsActivity
import com.huawei.push.livepushdemo.view.FaceUPropView
import com.huawei.push.livepushdemo.view.FilterView
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.huawei.shortvideo.utils.Logger
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LiveNowEntity
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsStreamingContext.CaptureDeviceCallback
import com.meicam.sdk.NvsStreamingContext.CaptureDeviceCapability
import com.meicam.sdk.NvsStreamingContext.CaptureRecordingDurationCallback
import com.meicam.sdk.NvsStreamingContext.CaptureRecordingStartedCallback
import java.nio.ByteBuffer
import javax.microedition.khronos.opengles.GL10

@Route(path = "/push/MyPush")
class MyPushCaptureActivity : MyAbsWebSocketActivity(), CaptureDeviceCallback, OnFrameAvailableListener,
    GLSurfaceView.Renderer, ActivityCallback, ResponseListener,
    HwEncodeHandler.HwEncodeListener, HwRecordHandler.HwRecordListener, CaptureRecordingDurationCallback,
    CaptureRecordingStartedCallback {

    var isActive = false
    private var isCapturing = false
    private val effectNames: ArrayList<String> = ArrayList()
    private var isLiveStarted = false

    private var logDialog: PushLogDialog? = null

    //主播画面
    private var publisher: HwPublisher? = null

    private lateinit var logList: MutableList<String>

    private var isTranscoding = false
    private lateinit var framebufferIds : IntArray

    private lateinit var urlInput: EditText
    private lateinit var glSurfaceView: GLSurfaceView

    private lateinit var beautyLayout: LinearLayout
    private lateinit var bottomPanel: LinearLayout
    private lateinit var startButtonLayout: LinearLayout
    private lateinit var controlPanel2: LinearLayout
    private lateinit var goodsButtonLayout: RelativeLayout
    private lateinit var backImageView: ImageView
    private lateinit var bitrateText2: TextView
    private lateinit var countdownView: TextView
    private lateinit var currentTimeText: TextView
    private lateinit var titleText: TextView

    private lateinit var zoomSeekBar: SeekBar
    private lateinit var exposeSeekBar: SeekBar
    private lateinit var recordProgressBar: SeekBar

    private lateinit var filterView: FilterView

    private var previewWidth = 720
    private var previewHeight = 1280

    private var captureWidth = 720
    private var captureHeight = 1280

    private var outputWidth = 720
    private var outputHeight = 1280

    private var beautyMode2 = 0
    private var mirrorMode = 0

    private var texMatrix = FloatArray(16)
    private val frameLock = Any()
    private var frameBuffer: ByteBuffer? = null

    private var streamingContext: NvsStreamingContext? = null
    private var deviceCapability: CaptureDeviceCapability? = null
    private var cameraIndex: Int = 0
    private var cameraFacing: Int = 0
    private var maxZoom: Int = 0
    private var minExposure: Int = 0
    private var paused: Boolean = false

    private lateinit var permissionDialogView: RelativeLayout
    private lateinit var loadingDialog: Dialog

    private var filterItems = ArrayList<PushFilterItem>()
    private var selectedFilterPos = 0
    private var clipFxInfo = VideoClipFxInfo()

    private lateinit var faceUPropView: FaceUPropView
    private var facePropItems = ArrayList<PushFilterItem>()
    private var currentStickerPath = ""//当前美妆贴纸path
    private var selectedFacePropPos = 0
    private var renderCount = 0
    private var openCount = 0
    var rtcEngine: HWRtcEngine? = null

    private var token: String? = null

    private lateinit var liveEntity: LiveNowEntity//直播间实体类
    private var publishUrl = ""

    private lateinit var recordedFilePaths : MutableList<String>

    private var lastErrorMessage: String = ""

    fun installAssetPackage2(assetPackagePath: String, licenseFileName: String, packageId: StringBuilder): Boolean {
        val licensePath = "assets:/filter/$licenseFileName"
        val installResult = streamingContext!!.assetPackageManager
            .installAssetPackage(assetPackagePath, licensePath, 0, true, packageId)
        // A result of 2 means the package is already installed and is accepted; it is upgraded
        // below. Any other nonzero result fails the install.
        if (installResult != 0 && installResult != 2) {
            Logger.e("Capture", "Douyin installAssetPackage Failed = $packageId")
            return false
        }
        // an already installed package gets upgraded
        if (installResult == 2) {
            streamingContext!!.assetPackageManager.upgradeAssetPackage(assetPackagePath, null, 0, true, packageId)
        }
        return true
    }

    fun loadShader(shaderType: Int, source: String): Int {
        var shader = GLES20.glCreateShader(shaderType)
        // A zero handle means creation failed. Zero is also returned after a failed compile, and
        // callers must treat 0 as an error.
        if (shader != 0) {
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val compiled = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
            if (compiled[0] == 0) {
                Log.e("Capture", "Could not compile shader $shaderType:")
                Log.e("Capture", GLES20.glGetShaderInfoLog(shader))
                // A shader that fails to compile is deleted here so it does not leak, and its info
                // log is printed first.
                GLES20.glDeleteShader(shader)
                shader = 0
            }
        }
        return shader
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("Capture", "onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
        // Request 22 carries the scanned text in "codedContent", which replaces the URL input.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val codedContent = data.getStringExtra("codedContent")
                urlInput.setText(codedContent)
            }
        }

        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                110 -> {
                    initFilterList()
                    filterView.setFilterArrayList(filterItems)
                    selectedFilterPos = AssetFxUtil.getSelectedFilterPos(filterItems, clipFxInfo)
                    filterView.setSelectedPos(selectedFilterPos)
                    filterView.notifyDataSetChanged()
                }
                111 -> {
                    initFacUPropDataList()
                    faceUPropView.setPropDataArrayList(facePropItems)
                    selectedFacePropPos = AssetFxUtil.getSelectedFaceUPropPos(facePropItems, currentStickerPath)
                    faceUPropView.setSelectedPos(selectedFacePropPos)
                    faceUPropView.notifyDataSetChanged()
                }
                100 -> {
                    // Request 100 clears the recorded paths and the last error message.
                    recordedFilePaths.clear()
                    lastErrorMessage = ""
                }
            }
            // permission result: go on with the next permission or start the preview
            0 -> {
                // Permissions are requested one at a time from the last entry of effectNames. When
                // only one entry remains, the preview starts.
                if (requestCode == 0) {
                    val permissionType: Int
                    if (effectNames.size == 1) {
                        isActive = true
                        startCapturePreview(false)
                    } else {
                        // The permission name maps to the request type used by
                        // PermissionsActivity: camera 0, audio 1, storage 2, and anything else 0.
                        permissionType = when (effectNames[effectNames.size - 1]) {
                            android.Manifest.permission.CAMERA -> 0
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> 2
                            android.Manifest.permission.RECORD_AUDIO -> 1
                            else -> 0
                        }
                        PermissionsActivity.startActivityForResult(this, permissionType, effectNames[effectNames.size - 1])
                    }
                }
                // Results for request types 1 and 2 start the preview directly.
                if (requestCode == 1 || requestCode == 2) {
                    isActive = true
                    startCapturePreview(false)
                }
            }
            // permission refused: explain and close
            1 -> {
                // The refusal dialog's only button closes the activity, so the capture screen
                // never stays open without the permission.
                loadingDialog = Dialog(this, R.style.dialogTransparent)
                permissionDialogView = layoutInflater.inflate(R.layout.capture_push_permission_dialog, null) as RelativeLayout
                bitrateText2 = permissionDialogView.findViewById(R.id.ok)
                loadingDialog.setContentView(permissionDialogView)
                bitrateText2.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        loadingDialog.dismiss()
                        finish()
                    }
                })
                loadingDialog.show()
            }
        }
    }

    override fun onBackPressed() {
        logout()
        // The stream URL is removed before leaving the channel, then the engine is released and
        // cleared so later frames skip the RTC branch.
        rtcEngine?.let {
            rtcEngine?.removePublishStreamUrl(publishUrl)
            rtcEngine!!.leaveChannel()
            rtcEngine!!.release()
            rtcEngine = null
        }
        finish()
        super.onBackPressed()
    }


    override fun onCaptureDeviceCapsReady(deviceIndex: Int) {
        // Capability callbacks arrive for every device, and only the one matching cameraFacing
        // updates the controls.
        if (cameraFacing != deviceIndex)
            return

        deviceCapability = streamingContext!!.getCaptureDeviceCapability(deviceIndex)
        deviceCapability?.run {
            if (supportFlash) {
                bottomPanel.isEnabled = true
                backImageView.isEnabled = true
            }

            val autoFocusEnabled = supportAutoFocus
            if (supportZoom) {
                // The qualified receiver is needed because inside run{} maxZoom refers to the
                // capability's field and would shadow the activity property.
                this@MyPushCaptureActivity.maxZoom = this.maxZoom
                zoomSeekBar.max = maxZoom
                zoomSeekBar.progress = streamingContext!!.zoom
                zoomSeekBar.isEnabled = true
            } else {
                Log.e("Capture", "该设备不支持缩放")
            }
            if (supportExposureCompensation) {
                minExposure = minExposureCompensation
                // The seek bar starts at 0, so exposure is shifted by minExposure. A range of
                // -4..4 becomes a max of 8, and a current value of 0 becomes progress 4.
                exposeSeekBar.max = maxExposureCompensation - minExposure
                exposeSeekBar.progress = streamingContext!!.exposureCompensation - minExposure
                exposeSeekBar.isEnabled = true
            }
        }
    }

    override fun onCaptureDevicePreviewResolutionReady(deviceIndex: Int) {
        val videoSize = streamingContext!!.getCapturePreviewVideoSize(deviceIndex)
        captureWidth = videoSize.width
        captureHeight = videoSize.height

        // keep the capture aspect ratio and center the picture in the preview
        when {
            // Integer division makes this ratio 0 whenever the output aspect is narrower than the
            // capture aspect. For example, 720*1080/(1280*1920) = 0, so the width is refitted and
            // the height kept.
            outputWidth * captureHeight / (outputHeight * captureWidth) <= 0 -> {
                // For a 1920x1080 capture with a 1280 output height, the width becomes
                // 1280*1920/1080 = 2275. The x offset is then -(2275-720)/2 = -777, which centres
                // the picture.
                outputWidth = outputHeight * captureWidth / captureHeight
                beautyMode2 = -(outputWidth - previewWidth) / 2
            }
            else -> {
                // Here the height is refitted to the capture aspect and the y offset centres it
                // against previewHeight.
                outputHeight = outputWidth * captureHeight / captureWidth
                mirrorMode = -(outputHeight - previewHeight) / 2
            }
        }

        Log.e("Capture", "size: ${videoSize.width}, ${videoSize.height}")
    }

    override fun onCaptureDevicePreviewStarted(deviceIndex: Int) {
        isCapturing = false
        Log.e("Capture", "onCaptureDevicePreviewStarted ")
    }

    override fun onCaptureRecordingDuration(deviceIndex: Int, durationUs: Long) {
        val maxDuration = "01:45:00"
        countdownView.text = String.format("/ %s", maxDuration)
        // renderCount is set to the 01:45:00 limit in the unit returned by formatString2Us, and
        // progress is compared against it.
        renderCount = TimeFormatUtil.formatString2Us(maxDuration)
        recordProgressBar.max = renderCount
        // durationUs is converted to whole seconds, so 2,500,000 µs gives a progress of 2.
        val progress = (durationUs * 1e-6).toInt() // second
        if (progress <= renderCount) {
            currentTimeText.text = TimeFormatUtil.formatUsToString2(durationUs)
            recordProgressBar.progress = progress
        }
        // Reaching the bar's maximum stops recording and opens the preview dialog.
        if (recordProgressBar.progress == recordProgressBar.max) {
            streamingContext!!.stopRecording()
            showPreviewDialog()
        }
    }

    override fun onCaptureRecordingError(deviceIndex: Int) {
        Log.e("Capture", deviceIndex.toString())
    }

    override fun onCaptureRecordingFinished(deviceIndex: Int) {
        // recordedFilePaths is lateinit, so the check avoids an
        // UninitializedPropertyAccessException if recording finishes before the list is set.
        if (this::recordedFilePaths.isInitialized) {
            if (!recordedFilePaths.isEmpty()) {
                for (savedFilePath in recordedFilePaths) {
                    if (savedFilePath == null) {
                        continue
                    }
                    // Only .mp4 and .jpg files are passed to the media scanner; other files are
                    // skipped.
                    if (savedFilePath.endsWith(".mp4")) {
                        MediaScannerUtil.scanFile(savedFilePath, "video/mp4")
                    } else if (savedFilePath.endsWith(".jpg")) {
                        MediaScannerUtil.scanFile(savedFilePath, "image/jpg")
                    }
                }
            }
        }
    }

    override fun onCaptureRecordingStarted(deviceIndex: Int) {
        Log.d("Capture", deviceIndex.toString())
    }

    override fun onConnectError(error: Throwable?) {
        LogUtils.e("---dev--- : onConnectError 连接失败 ")
        logList.add(0, "${getCurrentTime()}websocket连接失败：${error.toString()}")
        logDialog?.setRtmpStatus("连接失败：${error.toString()}")
        super.onConnectError(error)

    }

    override fun onConnected() {
        AppLog.log("appmessage: onConnected")
        super.onConnected()
        logList.add(0, "${getCurrentTime()}websocket连接成功")
        logDialog?.setRtmpStatus("连接成功")
        LogUtils.e("---dev--- : onConnected 连接成功")
        // openCount keeps sendOpen to the first successful connection that has a token, so
        // reconnects do not reopen the room.
        if (!TextUtils.isEmpty(token) && openCount == 0) {
            LogUtils.e("---dev--- : onConnected 连接成功 mSendOpenCount == 0 sendOpen")
            sendOpen(token!!)
            if (liveEntity.getGoodsDialogBtnFlag()){
                goodsButtonLayout.visibility = View.VISIBLE
            }else{
                goodsButtonLayout.visibility = View.GONE
            }
            openCount++
        }

    }

    override fun onDestroy() {
        Log.e("Capture", "onDestroy")
        // Recording is stopped before super.onDestroy so the streaming context does not keep
        // writing after the activity is gone.
        streamingContext?.stopRecording()
        // Publishing stops only if it was started. The start button is re-enabled and fully opaque
        // again before the publisher stops.
        if (isLiveStarted && publisher != null) {
            startButtonLayout.isEnabled = true
            startButtonLayout.getChildAt(0).alpha = 1F
            isLiveStarted = false
            publisher!!.stopPublish()
        }
        super.onDestroy()
    }

    override fun onDrawFrame(glUnused: GL10) {
        draw(beautyMode2, mirrorMode, outputWidth, outputHeight)
    }

    override fun onEncodeIllegalArgumentException(e: IllegalArgumentException) {
        Log.e("Capture", "onEncodeIllegalArgumentException")
    }

    fun onEndCallClicked(view: View) {
        onBackPressed()
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        // While paused, no work is queued on the GL thread and the SurfaceTexture is not updated.
        if (paused) {
            return
        }
        glSurfaceView.queueEvent(object : Runnable {
            override fun run() {
//                 Replace the content of cameraTexture with the content of the video using the update method. 替换 cameraTextture 的图像内容为视频画面（使用 update 方法）
                surfaceTexture.updateTexImage()
                // Get the video’s transform matrix. 获取视频的变形矩阵
                surfaceTexture.getTransformMatrix(texMatrix)
//                 Store the texture to the framebuffer in the FBO. 将纹理存储到 FBO 的 framebuffer 中
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, cameraIndex)
                // The texture is reallocated at the capture size on every frame with no initial
                // data, so the FBO colour attachment always matches captureWidth x captureHeight
                // before glReadPixels reads it back.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, captureWidth, captureHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
//                  //放大规则为邻近插值（就是相邻像素间按照一定的规则进行插值），相比双线性插值运行速度更快
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
//                // Bind the FBO 绑定FBO
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0])
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, cameraIndex, 0)
                checkGLError("DownloadImageFromTexture")
//                // Execute the rendering processing. 执行渲染程序
                draw(0, 0, captureWidth, captureHeight)
                // The readback buffer is sized once, at 4 bytes per RGBA pixel: 720 x 1280 x 4 =
                // 3,686,400 bytes. A later change of captureWidth or captureHeight does not resize
                // it.
                if (frameBuffer == null) {
                    frameBuffer = ByteBuffer.allocate(captureWidth * captureHeight * 4)
                }
                // Position is reset to 0 so each readback starts at the start of the backing
                // array, which is handed to the publisher or RTC engine as a whole.
                frameBuffer!!.position(0)
//                //读取rgb数据
                GLES20.glReadPixels(0, 0, captureWidth, captureHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frameBuffer)
                checkGLError("DownloadImageFromTexture")

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

                // frameLock guards the choice of sink, so one frame goes either to the publisher
                // or to the RTC engine, never to both.
                synchronized(frameLock)
                {
                    // Frames reach the publisher only while live and not transcoding. If neither
                    // branch matches, the pixels are read but dropped.
                    if (publisher != null && !isTranscoding && isLiveStarted) {
                        val frameBufferNew = HWVideoFrame().apply {
                            data = frameBuffer!!.array()
                            width = captureWidth
                            height = captureHeight
                            type = 1
                            rotation = 0
                        }

                        publisher!!.pushExternVideoFrame(frameBufferNew)
                    } else if (isTranscoding && rtcEngine != null) {
                        // The RTC frame uses fixed 720/1280 and rotation 180, not
                        // captureWidth/captureHeight, so it only matches the readback when the
                        // capture size is 720 x 1280.
                        val frameBufferNew = com.huawei.hwinteractivesdk.HWVideoFrame().apply {
                            buf = frameBuffer!!.array()
                            format = 4
                            stride = 720
                            height = 1280
                            rotation = 180
                            timeStamp = System.currentTimeMillis()
                        }

                        rtcEngine?.pushExternalVideoFrame(frameBufferNew)
                    }
                }
            }

        })
        // The render request comes after queueEvent, so the GL thread runs the frame upload before
        // the next onDrawFrame.
        glSurfaceView.requestRender()
    }


}
