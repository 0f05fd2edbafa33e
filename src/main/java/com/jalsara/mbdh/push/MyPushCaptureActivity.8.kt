package com.jalsara.mbdh.push

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.api.response.ResponseListener
import shared.support.activity.result.callback.ActivityCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.hwinteractivesdk.HWLiveTranscoding
import com.huawei.hwinteractivesdk.HWRtcEngine
import com.huawei.publishsdk.HwEncodeHandler
import com.huawei.publishsdk.HwRecordHandler
import com.huawei.push.livepushdemo.capture.CapturePreviewActivity
import com.huawei.push.livepushdemo.iLive.UserInfo
import com.huawei.push.livepushdemo.utils.ParameterSettingValues
import com.huawei.push.livepushdemo.utils.Util
import com.huawei.push.livepushdemo.utils.dataInfo.ClipInfo
import com.huawei.push.livepushdemo.utils.dataInfo.TimelineData
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.jalsara.mbdh.R
import com.jalsara.mbdh.view.gift.MagicTextView
import com.meicam.sdk.NvsAVFileInfo
import com.meicam.sdk.NvsCaptureVideoFx
import com.meicam.sdk.NvsSize
import com.meicam.sdk.NvsStreamingContext
import de.hdodenhof.circleimageview.CircleImageView
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

@Route(path = "/push/MyPush")
class MyPushCaptureActivity : MyAbsWebSocketActivity(), NvsStreamingContext.CaptureDeviceCallback,
    SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer,
    ActivityCallback, HwEncodeHandler.HwEncodeListener, HwRecordHandler.HwRecordListener,
    NvsStreamingContext.CaptureRecordingDurationCallback,
    NvsStreamingContext.CaptureRecordingStartedCallback, ResponseListener {
    var bottomLayout: RelativeLayout? = null
    var giftButtonContainer: RelativeLayout? = null
    var giftBtn: ImageView? = null

    var goodsActiveBuyText: TextView? = null
    var batteryText:TextView ?= null
    var userCountText: TextView? = null

    var cameraFacing = 0
    var isActive = false

    var streamingContext: NvsStreamingContext? = null
    var bianjiaoTab: TextView? = null

    lateinit var giftIcon: ImageView
    lateinit var giftImage1: ImageView
    lateinit var giftCountText1: MagicTextView

    var bannerText: MagicTextView? = null
    lateinit var giftSenderIcon0: CircleImageView
    lateinit var giftSenderIcon1: CircleImageView
    lateinit var giftSenderName: TextView
    lateinit var giftTypeText0: TextView
    lateinit var giftTypeText1: TextView
    lateinit var giftItemLayout0: RelativeLayout
    lateinit var filterLayout: RelativeLayout
    var giftEnterAnim: TranslateAnimation? = null
    var giftOutAnimation1: TranslateAnimation? = null
    var giftOutAnimation2: TranslateAnimation? = null


    var hwRtcEngine: HWRtcEngine? = null
    lateinit var hwLiveTranscoding: HWLiveTranscoding

    var userInfoMap: MutableMap<Int, UserInfo> = HashMap()
    var localUid = 0

    var videoRatio = 0

    var currentVideoUserSize = 0
    var recordingFilePath: String = ""
    var recordedFilePaths: List<String>? = null

    var beautyLayout: LinearLayout? = null
    var controlPanel2: LinearLayout? = null
    var beautyFx2: NvsCaptureVideoFx? = null
    var imageBuffer: ByteBuffer? = null
    var textureIds: IntArray? = null
    var framebufferIds: IntArray? = null
    var mvpMatrix = FloatArray(16)
    var vertexBuffer: FloatBuffer? = null
    val quadVertices = floatArrayOf(
        -1.0f, -1.0f, 0.0f, 0.0f,
        1.0f, -1.0f, 1.0f, 0.0f,
        -1.0f, 1.0f, 0.0f, 1.0f,
        1.0f, 1.0f, 1.0f, 1.0f
    )
    var titleText: TextView? = null
    var programId = 0
    var lastEffectIndex = -1
    var effectIndex = -1
    var positionHandle = -1
    var cameraFacing2 = -1
    var cameraOrientation = 0
    var cameraIndex = 0
    var cameraIndex2 = 0
    var canUseFaceEffect = false
    var cameraSurfaceTexture: SurfaceTexture? = null
    var cameraIcon: ImageView? = null
    /**
     * Removes only the first capture effect whose name matches and stops there, so duplicates need
     * repeated calls. Returns false when none matches.
     */
    fun removeFilterFxByName(name: String): Boolean {
        for (i in 0 until streamingContext!!.getCaptureVideoFxCount()) {
            val videoFx: NvsCaptureVideoFx = streamingContext!!.getCaptureVideoFxByIndex(i)
            if (videoFx.getDescription().getName() == name) {
                streamingContext!!.removeCaptureVideoFx(i)
                return true
            }
        }
        return false
    }

    /**
     * Shape values go back to their neutral points: 0 for enlarge and thin, 0.5 for forehead, chin
     * and mouth, and 0 for nose.
     */
    fun resetBeautyShapeDefaultValue() {
        beautyFx2!!.setFloatVal("Eye Enlarging", 0.0)
        beautyFx2!!.setFloatVal("Cheek Thinning", 0.0)
        beautyFx2!!.setFloatVal("Intensity Forhead", 0.5)
        beautyFx2!!.setFloatVal("Intensity Chin", 0.5)
        beautyFx2!!.setFloatVal("Intensity Nose", 0.0)
        beautyFx2!!.setFloatVal("Intensity Mouth", 0.5)
    }

    fun showPreviewDialog() {
        AlertDialog.Builder(this).setTitle("提示").setMessage("是否预览保存")
            .setPositiveButton("预览", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    findViewById<View>(R.id.cl_record_progress).visibility = View.GONE
                    val clipInfoList: ArrayList<ClipInfo> = ArrayList()
                    // Throws if no recordings were set before the dialog is confirmed. An empty
                    // list fails at index 0 below.
                    for (i in recordedFilePaths!!.indices) {
                        val clipInfo = ClipInfo()
                        clipInfo.setFilePath(recordedFilePaths!![i])
                        clipInfoList.add(clipInfo)
                    }
                    // Only the first recorded clip decides the timeline's resolution and ratio. If
                    // the file cannot be read, nothing is opened and the progress view stays
                    // hidden.
                    val avFileInfo: NvsAVFileInfo? =
                        streamingContext!!.getAVFileInfo(clipInfoList[0].getFilePath())
                    if (avFileInfo == null) {
                        return
                    }
                    TimelineData.instance().clear()
                    val dimension: NvsSize = avFileInfo.getVideoStreamDimension(0)
                    val rotation = avFileInfo.getVideoStreamRotation(0)
                    // Rotation values 1 and 3 are quarter turns, so width and height swap to give
                    // the displayed size.
                    if (rotation == 1 || rotation == 3) {
                        val width = dimension.width
                        dimension.width = dimension.height
                        dimension.height = width
                    }
                    val isMakeRatio_9_16 = dimension.width <= dimension.height
                    // A portrait or square source (width <= height) picks edit ratio 4, a
                    // landscape one picks 1. The rotation swap above must run first, so a
                    // 1920x1080 clip stored with rotation 1 counts as portrait.
                    val ratio = if (isMakeRatio_9_16) 4 else 1
                    TimelineData.instance().setVideoResolution(Util.getVideoEditResolution(ratio))
                    TimelineData.instance().setMakeRatio(ratio)
                    TimelineData.instance().setClipInfoData(clipInfoList)
                    val intentPreview = Intent(this@MyPushCaptureActivity, CapturePreviewActivity::class.java)
                    intentPreview.putExtra("recPath", recordingFilePath)
                    // Asks the media scanner to index the recording so it shows up in the gallery.
                    sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(
                                "file://$recordingFilePath"
                            )
                        ))
                    startActivityForResult(intentPreview, 100)
                }
            })
            .setNegativeButton("取消预览", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    findViewById<View>(R.id.cl_record_progress).visibility = View.GONE
                    cameraIcon!!.setImageResource(R.mipmap.icon_recording_normal)
                    dialog.dismiss()
                }
            }).create().show()
    }

    /**
     * With reuse false, an engine already in preview counts as success and no restart happens.
     * With reuse true, preview is always started again. Returns false and logs when the start
     * fails.
     */
    fun startCapturePreview(reuse: Boolean): Boolean {
        val captureResolutionGrade = ParameterSettingValues.instance().getCaptureResolutionGrade()
        // engine state 1: capture preview is already running
        if ((!reuse && streamingContext!!.getStreamingEngineState() == 1)
            || streamingContext!!.startCapturePreview(
                cameraFacing,
                captureResolutionGrade,
                60,
                null
            )
        ) {
            return true
        }
        Log.e("Capture", "Failed to start capture preview!")
        return false
    }

    lateinit var firstGiftTag: MyGiftTag
    lateinit var giftTag1: MyGiftTag
    fun initGiftTags() {
        firstGiftTag = MyGiftTag()
        giftTag1 = MyGiftTag()
    }

    fun initGiftViews() {
        // The two exit animations are separate instances with fill-after set, so each gift row
        // stays hidden at its end position on its own.
        giftEnterAnim = AnimationUtils.loadAnimation(this, R.anim.gift_in) as TranslateAnimation
        giftOutAnimation1 = AnimationUtils.loadAnimation(this, R.anim.gift_out) as TranslateAnimation
        giftOutAnimation2 = AnimationUtils.loadAnimation(this, R.anim.gift_out) as TranslateAnimation
        giftOutAnimation1!!.setFillAfter(true)
        giftOutAnimation2!!.setFillAfter(true)

        giftItemLayout0 = findViewById(R.id.rl_gift_item0)
        giftSenderIcon0 = findViewById(R.id.cv_send_gift_userIcon_item0)
        giftSenderName = findViewById(R.id.tv_name_item0)
        giftTypeText0 = findViewById(R.id.tv_typeText_item0)
        giftIcon = findViewById(R.id.iv_gift_item0)
        bannerText = findViewById(R.id.mtv_giftNum_item0)

        // These fields are bound to the views of the second gift row.
        filterLayout = findViewById(R.id.rl_gift_item1)
        giftSenderIcon1 = findViewById(R.id.cv_send_gift_userIcon_item1)
        batteryText = findViewById(R.id.tv_name_item1)
        giftTypeText1 = findViewById(R.id.tv_typeText_item1)
        giftImage1 = findViewById(R.id.iv_gift_item1)
        giftCountText1 = findViewById(R.id.mtv_giftNum_item1)

        initGiftTags()
    }

    /**
     * Pins the dialog to the bottom of the screen and makes it as wide as the display. Attributes
     * are read after gravity is set, so the full-width change is applied on top of it.
     */
    fun setDialogPosition(dialog: Dialog) {
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
        val display = windowManager.defaultDisplay
        val lp = dialog.window!!.attributes
        lp.width = display.width
        if (dialog.window != null) {
            dialog.window!!.attributes = lp
        }
    }

    fun setTranscoding() {
        val users1 = userInfoMap
        val users = ArrayList<UserInfo>()
        for (userInfo in users1.entries) {
            users.add(userInfo.value)
        }
        // Counts every entry in the map, including the local user if present, not just the tiles
        // drawn.
        currentVideoUserSize = users.size
        val selfUid = localUid
        val w = hwLiveTranscoding.width
        val h = hwLiveTranscoding.height
        val transcodingUsers = ArrayList<HWLiveTranscoding.HWTranscodingUser>(users.size)
        val mUser = HWLiveTranscoding.HWTranscodingUser()
        mUser.uid = selfUid
        mUser.alpha = 1.0f
        mUser.zOrder = 0
        mUser.audioChannel = 0
        mUser.x = 0
        mUser.y = 0
        mUser.width = w
        mUser.height = h
        transcodingUsers.add(mUser)
        var index = 1
        for (i in users.indices) {
            val info = users[i]
            // The local user is already added as the full-frame background; skipping it here keeps
            // it from also taking a grid cell.
            if (info.uid == selfUid) {
                continue
            }
            // Slot 0 of the 3-column grid is the full-screen local user, so remote users start at
            // index 1: index 1 is column 1, row 0, and index 3 wraps to column 0, row 1.
            val col = (index % 3).toFloat() // 列号
            val row = (index / 3).toFloat() // 行号
            val user = HWLiveTranscoding.HWTranscodingUser()
            user.uid = info.uid
            // Column is shifted left by one, so index 1 lands at x = 0 and index 2 at x = w/3,
            // while index 3 (column 0) gets x = -w/3. With w = 720, index 2 sits at x = 240 and is
            // 240 wide.
            user.x = ((col - 1) * w / 3.0f).toInt()
            // h / 3 is integer division before the float multiply, so with h = 1280 row 1 starts
            // at y = 426, not 426.67.
            user.y = (row * (h / 3)).toInt()
            user.width = w / 3
            user.height = h / 3
            // The increment comes before zOrder is set, so remote users get zOrder 2, 3, ... above
            // the local user's 0, and no remote user gets 1.
            index++
            user.zOrder = index
            user.audioChannel = 0
            user.alpha = 1.0f
            transcodingUsers.add(user)
        }
        hwLiveTranscoding.HWSetUsers(transcodingUsers)
        val ret: Int = hwRtcEngine!!.setLiveTranscoding(hwLiveTranscoding)
        Log.e(
            "setTranscoding",
            "setTranscoding a: " + ret + "currentVideoUserSize:" + currentVideoUserSize
        )
    }

    companion object {
        /**
         * Created when the class is first used. The no-argument Handler binds to the looper of
         * that thread, which is assumed to be the main thread.
         */
        @JvmField
        var mainHandler: Handler = Handler()
    }

    /**
     * Runs on the GL thread. Any failed step returns early, leaving programId or the handle fields
     * at 0 or -1 and the camera texture unconnected.
     */
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        Log.e("Capture","onSurfaceCreated")
        Matrix.setIdentityM(mvpMatrix, 0)
        // Four vertices of four floats each, x, y then u, v, take 4 bytes per float, which is 64
        // bytes. A direct buffer in native order is what GL reads from.
        vertexBuffer = ByteBuffer.allocateDirect(quadVertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        (vertexBuffer as FloatBuffer).put(quadVertices).position(0)
        val textVertexShader = ("attribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nuniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nvarying vec2 textureCoordinate;\n"
                + "void main()\n"
                + "{\n"
                + "gl_Position = uMVPMatrix * aPosition;\n"
                + "vec4 tex4 = vec4(aTextureCoord.xy, 1.0, 1.0);\n"
                + "textureCoordinate = (uSTMatrix * tex4).xy;\n"
                + "}")
        val vertexShader: Int = loadShader(GLES20.GL_VERTEX_SHADER, textVertexShader)
        var program = 0
        if (vertexShader != 0) {
            // The camera writes into an external OES texture, so the fragment shader needs this
            // extension and the samplerExternalOES type.
            val textFragmentShader = ("#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform samplerExternalOES s_texture;\n"
                    + "void main() {\n"
                    + "gl_FragColor = texture2D(s_texture, textureCoordinate);\n"
                    + "}")
            val fragmentShader: Int = loadShader(GLES20.GL_FRAGMENT_SHADER, textFragmentShader)
            if (fragmentShader != 0) {
                program = GLES20.glCreateProgram()
                if (program != 0) {
                    GLES20.glAttachShader(program, vertexShader)
                    this.checkGLError("glAttachShader")
                    GLES20.glAttachShader(program, fragmentShader)
                    this.checkGLError("glAttachShader")
                    GLES20.glLinkProgram(program)
                    val linkStatus = IntArray(1)
                    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
                    // A program that fails to link is deleted and set to 0, so the check below
                    // stops setup.
                    if (linkStatus[0] != GLES20.GL_TRUE) {
                        Log.e("Capture","Could not link program: ")
                        Log.e("Capture",GLES20.glGetProgramInfoLog(program))
                        GLES20.glDeleteProgram(program)
                        program = 0
                    }
                }
            }
        }
        programId = program
        if (program == 0) {
            return
        }
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition")
        this.checkGLError("glGetAttribLocation aPosition")
        if (positionHandle == -1) {
            return
        }
        // These fields hold GL attribute and uniform locations despite their names. Each one is -1
        // if the shader lacks that variable.
        cameraFacing2 = GLES20.glGetAttribLocation(programId, "aTextureCoord")
        this.checkGLError("glGetAttribLocation aTextureCoord")
        if (cameraFacing2 == -1) {
            return
        }
        lastEffectIndex = GLES20.glGetUniformLocation(programId, "uMVPMatrix")
        this.checkGLError("glGetUniformLocation uMVPMatrix")
        if (lastEffectIndex == -1) {
            return
        }
        effectIndex = GLES20.glGetUniformLocation(programId, "uSTMatrix")
        this.checkGLError("glGetUniformLocation uSTMatrix")
        if (effectIndex == -1) {
            return
        }
        textureIds = IntArray(2)
        GLES20.glGenTextures(2, textureIds!!, 0)
        if (textureIds!![0] == 0) {
            return
        }
        if (textureIds!![1] == 0) {
            return
        }
        // The first generated texture backs the camera SurfaceTexture and must be bound as an
        // external OES texture before the SurfaceTexture is made from it.
        cameraOrientation = textureIds!![0]
        cameraIndex = textureIds!![1]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraOrientation)
        this.checkGLError("glBindTexture")
        GLES20.glTexParameterf(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_NEAREST.toFloat()
        )
        GLES20.glTexParameterf(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_NEAREST.toFloat()
        )
        cameraSurfaceTexture = SurfaceTexture(cameraOrientation)
        cameraSurfaceTexture!!.setOnFrameAvailableListener(this)
        framebufferIds = IntArray(1)
        GLES20.glGenFramebuffers(1, framebufferIds!!, 0)
        this.checkGLError("DownloadImageFromTexture")
        // Connecting the capture engine is sent to the main thread. It is skipped if the activity
        // is no longer active when the post runs.
        mainHandler.post(object : Runnable {
            override fun run() {
                if (!this@MyPushCaptureActivity.isActive) {
                    return
                }
                val captureDeviceIndex: Int = cameraIndex2
                if (streamingContext == null) {
                    Log.e("Capture","mStreamingContext is null!")
                    return
                }
                streamingContext!!.connectCapturePreviewWithSurfaceTexture(cameraSurfaceTexture)
                streamingContext!!.setCaptureDeviceCallback(this@MyPushCaptureActivity)
                // Capture runs at 15 fps here, and preview uses fixed resolution grade 2 rather
                // than the settings grade used in startCapturePreview.
                streamingContext!!.setCaptureFps(15)
                if ((streamingContext!!.getStreamingEngineState() != 1)
                    && !streamingContext!!.startCapturePreview(
                        captureDeviceIndex,
                        2,
                        60,
                        null
                    )
                ) {
                    Log.e("Capture","Failed to start capture preview!")
                }
                // Device index parity is taken as the facing, so even indices give 0 and odd give
                // 1.
                cameraFacing = captureDeviceIndex % 2
            }
        })
    }
}
