/*
 * Runs a live broadcast screen. Camera frames from NvsStreamingContext land in a SurfaceTexture,
 * are drawn into an offscreen framebuffer, are read back as RGBA and are pushed to HwPublisher
 * over RTMP, while the same texture is drawn on the GLSurfaceView. Starting goes through
 * requestPushInfo, or onSuccess2, to startLive. onRtmpConnected then logs in to the room
 * websocket, whose messages feed the barrage, audience, two gift banners and a goods card.
 * Stopping sends request 101 and tears the stream down. The setup methods fill shared lateinit
 * fields that later steps read, and flags such as isActive, isLiveStarted and paused gate the
 * preview and frame pushing.
 */
package com.jalsara.mbdh.push

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.graphics.SurfaceTexture.OnFrameAvailableListener
import android.net.ConnectivityManager
import android.net.Uri
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.imageloader.DrawableIds
import app.imageloader.ImageLoader
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import app.live.listener.CaptureCancelListener
import app.live.listener.CaptureDialogCancelListener
import app.live.listener.CaptureFilterListener
import app.live.listener.CaptureShapeSelectCallback
import app.live.listener.CpuUsageUpdater
import app.live.listener.FaceUPropListener
import app.live.listener.NestedCaptureAnimationListener
import app.live.listener.PushBeautyCheckListener
import app.live.listener.PushBeautyFaceClick
import app.live.listener.PushBeautyResetClick
import app.live.listener.PushBeautySkinClick
import app.live.listener.PushBeautyToggleClick
import app.live.listener.PushCaptureAnimationListener
import app.live.listener.PushClarityCallback
import app.live.listener.PushCommentSendClick
import app.live.listener.PushContrastSeekListener
import app.live.listener.PushGoodsActiveClick
import app.live.listener.PushGoodsBuyClick
import app.live.listener.PushHideViewClick
import app.live.listener.PushIntensitySeekListener
import app.live.listener.PushMirrorCheckListener
import app.live.listener.PushPanelCloseClick
import app.live.listener.PushPanelOpenClick
import app.live.listener.PushReddeningMenuClick
import app.live.listener.PushReddeningSeekListener
import app.live.listener.PushSharpenOffClick
import app.live.listener.PushSharpenOnClick
import app.live.listener.PushStrengthSeekListener
import app.live.listener.PushTimerObserver
import app.live.listener.PushWhiteningSeekListener
import app.live.listener.ShapeAdapter
import app.log.AppLog
import app.math.MathUtils
import app.share.wechat.AppUtils
import app.share.wechat.GiftResources
import app.ui.adapter.OnlineAudienceAdapter
import app.ui.dialog.GoodsDialog
import app.ui.dialog.LiveRoomGiftDialog
import app.ui.dialog.OnlineUsersDialog
import app.util.Helpers
import com.alibaba.android.arouter.facade.annotation.Route
import com.anber.websocket.ErrorResponse
import com.anber.websocket.Response
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.base.base.UtilBase
import com.huawei.base.http.qrcode.android.CaptureActivity
import com.huawei.base.http.qrcode.bean.ZxingConfig
import com.huawei.base.http.util.NetUtil
import com.huawei.base.push.BarrageItemDecoration
import com.huawei.base.push.LiveProduct
import com.huawei.base.push.MyBarrageListAdapter
import com.huawei.base.push.MyLiveMessage
import com.huawei.base.push.SelectClarityListDialog
import com.huawei.base.util.ApiUrlManger.ApiUrlInterface
import com.huawei.base.util.LogUtils
import com.huawei.hwinteractivesdk.HWLiveTranscoding
import com.huawei.hwinteractivesdk.HWRtcEngine
import com.huawei.publishsdk.HWVideoFrame
import com.huawei.publishsdk.HwCameraView
import com.huawei.publishsdk.HwEncodeHandler
import com.huawei.publishsdk.HwPublisher
import com.huawei.publishsdk.HwRecordHandler
import com.huawei.push.livepushdemo.bean.LiveRoom
import com.huawei.push.livepushdemo.bean.VideoAcquisition
import com.huawei.push.livepushdemo.capture.CapturePreviewActivity
import com.huawei.push.livepushdemo.dialog.PushLogDialog
import com.huawei.push.livepushdemo.edit.adapter.PushSpaceItemDecoration
import com.huawei.push.livepushdemo.edit.data.PushFilterItem
import com.huawei.push.livepushdemo.iLive.UserInfo
import com.huawei.push.livepushdemo.utils.AssetFxUtil
import com.huawei.weplayer.util.JsonUtil
import com.huawei.shortvideo.utils.MediaScannerUtil
import com.huawei.push.livepushdemo.utils.ParameterSettingValues
import com.huawei.push.livepushdemo.utils.PathUtils
import com.huawei.push.livepushdemo.utils.ScreenUtils
import com.huawei.push.livepushdemo.utils.SpUtil
import com.huawei.push.livepushdemo.utils.TimeFormatUtil
import com.huawei.shortvideo.utils.Util
import com.huawei.push.livepushdemo.utils.asset.PushNvAssetManager
import com.huawei.shortvideo.utils.authpack
import com.huawei.shortvideo.utils.dataInfo.ClipInfo
import com.huawei.shortvideo.utils.dataInfo.TimelineData
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo
import com.huawei.push.livepushdemo.utils.permission.PermissionsActivity
import com.huawei.push.livepushdemo.utils.permission.PermissionsChecker
import com.huawei.push.livepushdemo.view.FaceUPropView
import com.huawei.push.livepushdemo.view.FilterView
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.huawei.shortvideo.douvideo.bean.FilterJsonFileInfo
import com.huawei.shortvideo.edit.data.AssetItem
import com.huawei.shortvideo.edit.data.ParseJsonFile
import com.huawei.shortvideo.utils.Logger
import com.huawei.shortvideo.utils.asset.NvAsset
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LiveNowEntity
import com.jalsara.mbdh.view.easypop.CmmtPopup
import com.jalsara.mbdh.view.gift.MagicTextView
import com.meicam.sdk.NvsAVFileInfo
import com.meicam.sdk.NvsCaptureVideoFx
import com.meicam.sdk.NvsFaceEffectV1
import com.meicam.sdk.NvsSize
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsStreamingContext.CaptureDeviceCallback
import com.meicam.sdk.NvsStreamingContext.CaptureDeviceCapability
import com.meicam.sdk.NvsStreamingContext.CaptureRecordingDurationCallback
import com.meicam.sdk.NvsStreamingContext.CaptureRecordingStartedCallback
import com.tencent.mmkv.MMKV
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.net.SocketException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.text.DecimalFormat
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import stream.rtmp.client.core.RtmpHandler

/**
 * Live push capture screen ("/push/MyPush"): camera preview with beauty, filters, face props and
 * clarity, RTMP push with its statistics, barrage, gifts and goods over the room's websocket.
 */
@Route(path = "/push/MyPush")
class MyPushCaptureActivity : MyAbsWebSocketActivity(), NvsStreamingContext.CaptureDeviceCallback,
    SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer, RtmpHandler.ActivityCallback,
    HwEncodeHandler.HwEncodeListener, HwRecordHandler.HwRecordListener,
    NvsStreamingContext.CaptureRecordingDurationCallback,
    NvsStreamingContext.CaptureRecordingStartedCallback, ResponseListener {


    lateinit var editBoxText: EditText
    lateinit var anchorNameText: TextView
    lateinit var filterView: FilterView
    /**
     * Created in initData. requestWithNetworkCheck and requestPushInfo send requests through its
     * sender. When there is no network they call onCancel2 on the listener held in listenerRef
     * instead.
     */
    lateinit var presenter: NetworkGuard<ResponseListener>
    /**
     * Built in initViews without a camera view, so it only receives frames that onFrameAvailable
     * hands over through pushExternVideoFrame. It is set back to null when request 101 succeeds
     * and in onDestroy.
     */
    var publisher: HwPublisher? = null
    /**
     * Set by startLive before RTMP connects and again by onRtmpConnected. It is cleared by request
     * 101, handleException, onRtmpDisconnected and onDestroy. onFrameAvailable pushes frames to
     * the publisher only while it is true, and the start button asks for a stop confirmation
     * instead of starting.
     */
    var isLiveStarted = false
    /**
     * Direct, native-order float buffer built from quadVertices in onSurfaceCreated. draw moves
     * its position to 0 or 2 to point the two vertex attributes at the positions or at the texture
     * coordinates.
     */
    var vertexBuffer: FloatBuffer? = null
    /**
     * Replaced with a new list in onRtmpConnected. ContentHelper updates it on open and close
     * messages, and showOnlineUsersDialog hands it to the dialog.
     */
    lateinit var onlineUserList: MutableList<MyLiveMessage.OnlineUsersBean>
    /**
     * Newest-first event log: every entry is inserted at index 0 and prefixed by getCurrentTime.
     * The same list object is given to PushLogDialog when that dialog is first made, so later
     * entries reach it without being copied again by this code.
     */
    lateinit var logList: MutableList<String>

    /**
     * A non-null value means a room is known. requestPushInfo then starts it directly, and the
     * back key, close and goods buttons ask for confirmation instead of finishing at once. It
     * comes from the intent or from a successful request 100.
     */
    var liveEntity: LiveNowEntity? = null//直播间实体类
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
    lateinit var liveInfoLayout: ConstraintLayout
    lateinit var strengthSeekBar: SeekBar
    lateinit var showBarrageIcon: ImageView
    lateinit var whiteningSeekBar: SeekBar
    lateinit var reddeningSeekBar: SeekBar
    /**
     * Created on the first showClarityDialog call and reused on every later call.
     */
    var clarityDialog2: SelectClarityListDialog? = null
    lateinit var beautyLayout: LinearLayout
    lateinit var filterLayout: RelativeLayout
    lateinit var menuLayout: LinearLayout
    lateinit var previewLayout: RelativeLayout
    lateinit var titleText: TextView
    lateinit var statusText: TextView
    lateinit var barrageAdapter: MyBarrageListAdapter
    lateinit var shapeAdapter: ShapeAdapter
    /**
     * External OES texture that receives camera frames. It is the first of textureIds and is set
     * in onSurfaceCreated.
     */
    var textureId = 0
    @JvmField
    var logDialog: PushLogDialog? = null
    lateinit var durationText: TextView

    //美颜api类
    @JvmField
    var beautyFx3: NvsCaptureVideoFx? = null

    @JvmField
    var strength = 0.0
    lateinit var speedText: TextView
    @JvmField
    var exposureValue = 0.0
    @JvmField
    var reddening = 0.0
    @JvmField
    var isStickerEnabled = false
    @JvmField
    var beautyMode: Int = 3
    @JvmField
    var beautyEnabled = false
    @JvmField
    var defaultIntensity = 1.0
    var programId = 0
    /**
     * Shader attribute and uniform locations. They stay -1 until onSurfaceCreated finds them, and
     * that method stops at the first one missing.
     */
    var mvpMatrixHandle = -1
    var texMatrixHandle = -1
    var positionHandle = -1
    var texCoordHandle = -1
    /**
     * mvpMatrix is made identity in onSurfaceCreated. texMatrix is refilled from the
     * SurfaceTexture transform on every frame before drawing.
     */
    var mvpMatrix = FloatArray(16)
    var texMatrix = FloatArray(16)

    /**
     * One face-shape choice for ShapeAdapter: the label, its icon, and a value. The value is wu
     * for the empty choice, and otherwise it is the same parameter name that
     * resetBeautyShapeDefaultValue sets on beautyFx2.
     */
    class EffectItem {
        var value: String? = null
        @JvmField
        var iconResId = 0
        @JvmField
        var name: String? = null
    }

    /**
     * Shows GoodsDialog for a room id, and null or empty text shows nothing. The goods button
     * passes localStreamId, which stays null until the intent or startLive supplies it.
     */
    fun showGoodsDialog(text: String?, flag: Boolean) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        GoodsDialog(this, text, flag).show(supportFragmentManager, "")
    }

    /**
     * Each call makes a new OnlineUsersDialog with the current audience list object. Four
     * audience-count views in the top bar all open it.
     */
    fun showOnlineUsersDialog() {
        val dialog = OnlineUsersDialog(this)
        dialog.setOnlineUsers(onlineUserList)
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Sends a live-room request tagged with requestCode, with the stored access token as its only
     * parameter. An empty token sends nothing and gives no callback. Code 101 stops the live and
     * every other code fetches the current live. The answer returns to onSuccess2 under the same
     * code, so 102 leads back into requestPushInfo.
     */
    fun requestWithNetworkCheck(requestCode: Int) {
        // The token is stored in MMKV under sp_access_token and defaults to empty, which the
        // isEmpty check below treats the same as a missing token.
        val token = MMKV.defaultMMKV()!!.decodeString("sp_access_token", "")
        val guard = presenter
        if (!TextUtils.isEmpty(token) && guard != null) {
            val map = hashMapOf<String, Any>("access_token" to token!!)
            val application: Application? = BaseApp.baseApp
            val available = if (application != null) {
                val manager = application.getSystemService("connectivity") as ConnectivityManager
                val activeNetworkInfo = manager.activeNetworkInfo
                activeNetworkInfo?.isAvailable ?: false
            } else {
                false
            }
            // With no application or no active network, the guard's view is told through
            // onCancel2 with the same request code instead of issuing the request; the view
            // reference may already be cleared, in which case nothing happens.
            if (!available) {
                val view = guard.listenerRef.get()
                view?.onCancel2(requestCode)
            } else if (requestCode == 101) {
                guard.sender.stopLive(requestCode, map)
            } else {
                guard.sender.fetchLiveNow(requestCode, map)
            }
        }
    }

    /**
     * Handles the answers to the codes this screen sends. 100 starts the live from the returned
     * entity, 101 tears the live down and leaves the screen, and 102 re-runs requestPushInfo. Any
     * other code is ignored.
     */
    override fun onSuccess2(requestCode: Int, response: MyResponse<Any>) {
        response.toString()
        when (requestCode) {
            // For request 100, only the codes E100006002 and 0 continue past the inner when. Any
            // other code returns without touching state.
            100 -> {
                when (response.code) {
                    "E100006002" -> {

                    }
                    "0" -> {
                        // response.data arrives as a generic object, so it is written back to JSON
                        // and read again as LiveNowEntity. The entity is stored in liveEntity
                        // before startLive, so a later back press asks for confirmation.
                        val gson = Gson()
                        val dataJsonString = gson.toJson(response.data)
                        val entityType: Type = object : TypeToken<LiveNowEntity>() {}.type
                        val entity: LiveNowEntity = gson.fromJson(dataJsonString, entityType)
                        liveEntity = entity
                        startLive(entity)
                    }
                    else -> return
                }

                // After either accepted code, a data value whose text equals that exact
                // already-live message sends request 102. Its answer calls requestPushInfo, which
                // now finds liveEntity set when code 0 stored it.
                val msg = response.data
                if (msg != null){
                   val msgStr = msg.toString()
                    if (!msgStr.isEmpty()) {
                        if ("您正在直播中！" == msgStr) {
                            requestWithNetworkCheck(102)
                        }
                    }
                }


            }
            101 -> {
                // Puts the start button back to full opacity with the play icon and start text,
                // and hides the live panels, undoing what startLive changed.
                startButtonLayout.isEnabled = true
                startButtonLayout.getChildAt(0).alpha = 1f
                flashIcon.setImageResource(R.mipmap.icon_play_normal)
                playerText.text = getString(R.string.start_live)
                liveInfoLayout.visibility = View.GONE
                liveLayout.visibility = View.INVISIBLE
                liveStatusLayout.visibility = View.GONE
                isLiveStarted = false
                // 停止直播
                publisher?.let {
                    it.stopAudioRecord()
                    it.stopRecord()
                    it.stopPublish()
                    publisher = null
                }
                // Leaving goes through onBackPressed, which also releases any rtcEngine and
                // finishes the screen.
                logout()
                onBackPressed()

            }
            102 -> {
                this.requestPushInfo()
            }
        }
    }

    /**
     * Enables or disables the strength, whitening and reddening bars together. applyBeautyState
     * calls it last so the bars follow the beauty switch.
     */
    fun beautySeekEnabled(enabled: Boolean) {
        strengthSeekBar.isEnabled = enabled
        strengthSeekBar.isClickable = enabled
        whiteningSeekBar.isEnabled = enabled
        whiteningSeekBar.isClickable = enabled
        reddeningSeekBar.isEnabled = enabled
        reddeningSeekBar.isClickable = enabled
    }

    fun beautyShapeSeekEnabled(enabled: Boolean) {
        contrastBar.isEnabled = true
        contrastBar.isClickable = true
        beautyShapeResetLayout.isEnabled = true
        beautyShapeResetLayout.isClickable = true
        val adapter = shapeAdapter
        adapter.enabled = true
        adapter.notifyDataSetChanged()
        beautyShapeResetIcon.alpha = 1.0f
        beautyShapeResetText.setTextColor(-1)
    }

    /**
     * glGetError returns and clears one pending error flag, so calling this right after a GL step
     * ties any error to the op label. It only logs and never stops the caller.
     */
    fun checkGLError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("Capture", "$op: glError $error")
        }
    }

    /**
     * Every BACK event returns true here, including key-up and repeated events, so the framework's
     * own back handling never runs from this key; only the first key-down acts. With no room known
     * the screen just finishes. With no network only a toast appears. Otherwise a confirmation
     * dialog sends request 101.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                    if (liveEntity == null) {
                        this.finish()
                        return true
                    }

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
                return true
            }
            else -> {}
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Draws the camera texture as a quad filling the viewport into whichever framebuffer is bound.
     * onFrameAvailable calls it for the offscreen framebuffer at capture size, and onDrawFrame for
     * the screen at the centred output size. glClear ignores the viewport, so the whole target
     * turns white first and anything outside the viewport stays white.
     */
    fun draw(x: Int, y: Int, width: Int, height: Int) {
        GLES20.glUseProgram(programId)
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glViewport(x, y, width, height)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // The external OES texture from onSurfaceCreated. The fragment shader samples it through
        // samplerExternalOES, which is why it is bound to this target and not GL_TEXTURE_2D.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST.toFloat())
        // interleaved buffer: 2 position floats followed by 2 texture coordinate floats per vertex
        (vertexBuffer as Buffer).position(0)
        // A stride of 16 bytes is one vertex: 4 floats of 4 bytes each. Moving the buffer position
        // to 2 makes the second pointer start at the first vertex's texture coordinate and step by
        // the same stride.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionHandle)
        (vertexBuffer as Buffer).position(2)
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer)
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        // mvpMatrix stays identity, so positions pass through unchanged. texMatrix is the
        // SurfaceTexture transform that maps the quad's 0..1 texture coordinates onto the camera
        // image.
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, texMatrix, 0)
        // Four vertices as a triangle strip make two triangles covering the viewport. quadVertices
        // lists the corners in strip order.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        checkGLError("DownloadImageFromTexture")
        GLES20.glDisableVertexAttribArray(positionHandle)
        GLES20.glDisableVertexAttribArray(texCoordHandle)
    }

    /**
     * Log prefix such as 14:05:09. Callers append their text directly with no separator, giving
     * entries like 14:05:09onRtmpConnected.
     */
    fun getCurrentTime(): String {
        return SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis()))
    }

    /**
     * The list position of each entry is its index in ShapeAdapter, with the empty choice wu first
     * at 0. The value strings must stay spelled exactly as the parameter names that
     * resetBeautyShapeDefaultValue sets, including Intensity Forhead, and beautyEffectName
     * defaults to the Cheek Thinning value.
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

    /**
     * Common end point for every RTMP exception callback. It records the exception newest-first in
     * logList and on an open log dialog. It then resets the start button and live panels and stops
     * the publisher without dropping it, so a later startLive can call the same instance again.
     */
    fun handleException(e: Exception) {
        logList.add(0, getCurrentTime() + e.toString())
        val dialog = logDialog
        dialog?.setRtmpStatus(e.toString())
        // The toast, the UI reset and the publisher stop share one try block whose exceptions are
        // swallowed. A throw part-way therefore leaves the later steps undone without ending the
        // callback.
        try {
            Toast.makeText(applicationContext, e.message, Toast.LENGTH_SHORT).show()
            isLiveStarted = false
            startButtonLayout.isEnabled = true
            startButtonLayout.getChildAt(0).alpha = 1f
            flashIcon.setImageResource(R.mipmap.icon_play_normal)
            playerText.text = getString(R.string.start_live)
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

    /**
     * Hides each of the five beauty and shape seek bars that is visible. The shape reset row calls
     * it so no bar stays open for a choice that was just cleared.
     */
    fun hiddenAllSeekBars() {
        if (beautySeekBar.visibility == View.VISIBLE) {
            beautySeekBar.visibility = View.GONE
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
        if (contrastBar.visibility == View.VISIBLE) {
            contrastBar.visibility = View.GONE
        }
    }
    lateinit var glSurfaceView: GLSurfaceView
    /**
     * RGBA readback buffer, allocated on the first frame at captureWidth times captureHeight times
     * 4 bytes; 720 by 1280 gives 3,686,400 bytes. Its backing array goes straight into each pushed
     * frame.
     */
    lateinit var frameBuffer: ByteBuffer
    /**
     * Only decides which of the two HD button images the record layout shows; each tap flips it.
     */
    var isPublishing = false
    /**
     * Written by onRtmpVideoFpsChanged and read every second by the stats loop. It is marked
     * volatile so each read sees the latest write even across threads.
     */
    @Volatile
    @JvmField
    var fps = 0
    /**
     * Video bitrate in kbps, stored by onRtmpVideoBitrateChanged and shown by the stats loop and
     * the bitrate label.
     */
    @Volatile
    @JvmField
    var videoBitrate = 0
    /**
     * Push address. It comes from the intent, then startLive and websocket set messages replace
     * it. urlInput shows it, and startLive and the set message read the final value back from that
     * field.
     */
    var rtmpUrl: String? = null
    /**
     * Filled from the status extra. When true, initData hides the title and start controls and
     * shows the record layout with its barrage and HD toggles.
     */
    var isMuted = false
    var currentDeviceIndex = 0
    lateinit var assetManager: PushNvAssetManager
    /**
     * Face Effect capture effect. initData adds it only when canUseFaceEffect is true, and
     * resetBeautyShapeDefaultValue dereferences it directly.
     */
    @JvmField
    var beautyFx2: NvsCaptureVideoFx? = null
    var whitening = 0.0
    /**
     * Comes from the intent. When the intent does not set it, it is true only if the face detector
     * class loads in initRootView. It decides whether the Face Effect is added and whether the
     * props tab opens or a tips dialog appears.
     */
    @JvmField
    var canUseFaceEffect = false
    lateinit var menuView: View
    lateinit var beautySeekBar: SeekBar
    lateinit var beautyLayout2: RelativeLayout
    lateinit var beautyLayoutSelected: RelativeLayout
    lateinit var beautyTabButton: Button
    lateinit var beautyShapeItemList: RecyclerView
    lateinit var confirmDialog: AlertDialog
    lateinit var exitDialog: AlertDialog
    lateinit var alphaAnimation: AlphaAnimation

    lateinit var faceUPropView: FaceUPropView
    lateinit var chatLayout: ConstraintLayout
    lateinit var barrageList: RecyclerView
    lateinit var bitrateText: TextView
    lateinit var frameRateText: TextView
    lateinit var barrageButton: Button
    /**
     * Starts true to match the focused barrage icon set in initData; each tap on the barrage
     * button flips it and the list's visibility together.
     */
    var barrageVisible = true
    lateinit var confirmButton: Button
    lateinit var urlInput: EditText
    @JvmField
    var filterItems = ArrayList<PushFilterItem>()
    @JvmField
    var facePropItems = ArrayList<PushFilterItem>()
    var assetItems = ArrayList<AssetItem>()
    lateinit var filterIcon: ImageView
    lateinit var cameraSwitchIcon: ImageView
    lateinit var closeIcon: ImageView
    lateinit var goodsActivePriceText: TextView
    /**
     * Every path passed to startRecording since the list was last cleared.
     * onCaptureRecordingFinished media-scans all of them, and showPreviewDialog turns them into
     * clips. The list is emptied when the preview screen returns RESULT_OK for request 100.
     */
    lateinit var recordedFilePaths: MutableList<String>
    /**
     * Barrage messages, newest first. The reversed list layout set in initViews shows index 0 at
     * the bottom.
     */
    lateinit var messageList: MutableList<MyLiveMessage>
    var recordVideoPath = ""

    /**
     * Reads views set by initViews and the streaming context set by initRootView, so it must run
     * after both. It loads the bundled filters from assets, seeds the beauty bars from the Beauty
     * effect's parameter ranges, and adds the Face Effect when allowed. It then builds the filter,
     * face-prop and face-shape lists and their listeners.
     */
    override fun initData() {
        presenter = NetworkGuard(this)
        Log.e("Capture", "initData")
        messageList = mutableListOf()
        onlineUserList = mutableListOf()
        recordedFilePaths = mutableListOf()
        recordVideoPath = PathUtils.getRecordVideoPath()
        // A true status extra switches to the recording layout with live statistics and white
        // labels. Otherwise the start button is shown, the intent's push URL is put in urlInput,
        // and the back icon stops any publisher before leaving.
        if (isMuted) {
            findViewById<View>(R.id.topLinearLayout).visibility = View.GONE
            findViewById<View>(R.id.ll_push_title).visibility = View.GONE
            startButtonLayout.visibility = View.GONE
            chatLayout.visibility = View.VISIBLE
            filterIcon.visibility = View.VISIBLE
            cameraSwitchIcon.visibility = View.GONE
            bitrateText.text = String.format(Locale.CHINA, "码率:%dkbp/s", videoBitrate)
            frameRateText.text = String.format(Locale.CHINA, "帧率:%df/s", fps)
            barrageButton.background = resources.getDrawable(R.drawable.icon_barrage_focus)
            // Tapping shows or hides the barrage list, with the focused icon when it is shown and
            // the normal icon when it is hidden.
            barrageButton.setOnClickListener {
                if (!barrageVisible) {
                    barrageVisible = true
                    barrageList.visibility = View.VISIBLE
                    barrageButton.background = resources.getDrawable(R.drawable.icon_barrage_focus)
                } else {
                    barrageVisible = false
                    barrageList.visibility = View.GONE
                    barrageButton.background = resources.getDrawable(R.drawable.icon_barrage_normal)
                }
            }
            confirmButton.setOnClickListener {
                if (!isPublishing) {
                    isPublishing = true
                    confirmButton.background = resources.getDrawable(R.drawable.icon_turn_on)
                } else {
                    isPublishing = false
                    confirmButton.background = resources.getDrawable(R.drawable.icon_turn_off)
                }

            }

            findViewById<TextView>(R.id.tv_zoom).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_fu).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_filter).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_beauty).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_beauty_1).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_exposure).setTextColor(resources.getColor(R.color.white))
            val tv_flash = findViewById<TextView>(R.id.tv_flash)
            val tv_flash_1 = findViewById<TextView>(R.id.tv_flash_1)
            tv_flash.setTextColor(resources.getColor(R.color.white))
            tv_flash_1.setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_switch_facing).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_switch_facing_1)
                .setTextColor(resources.getColor(R.color.white))
        } else {
            startButtonLayout.visibility = View.VISIBLE
            urlInput.setText(rtmpUrl)
            // Audio, recording and publishing are stopped and the publisher is dropped before
            // leaving, so no stream stays open behind the closed screen.
            findViewById<View>(R.id.iv_push_back).setOnClickListener {
                if (publisher != null) {
                    publisher!!.stopAudioRecord()
                    publisher!!.stopRecord()
                    publisher!!.stopPublish()
                    publisher = null
                }
                onBackPressed()
            }
        }
        assetManager = PushNvAssetManager.init(this)
        try {
            // fxinfo.json lists the bundled filters. If the file is missing or unreadable, only
            // the stack trace is printed and no items are added, and the local asset searches
            // below still run.
            val fs = assets.open("filter/fxinfo.json")
            if (null != fs) {
                val br = BufferedReader(InputStreamReader(fs, "UTF-8"))
                val sb = StringBuilder()
                var line: String? = ""
                // Lines are joined with nothing between them. That is enough for JSON, where line
                // breaks outside strings are only whitespace.
                while (br.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                br.close()
                val uuidSb = StringBuilder()
                val builtinFxDirBuilder = StringBuilder()
                val fxInfo: FilterJsonFileInfo =
                    ParseJsonFile.fromJson(sb.toString(), FilterJsonFileInfo::class.java)

                val filterListData: ArrayList<FilterJsonFileInfo.JsonFileInfo> = fxInfo.fxInfoList
                for (index in filterListData.indices) {

                    val assetItem = AssetItem()
                    val asset = NvAsset()
                    val filterJsonFileInfo: FilterJsonFileInfo.JsonFileInfo = filterListData.get(index)

                    asset.name = filterJsonFileInfo.name
                    asset.coverUrl = "file:///android_asset/filter/" +
                            filterJsonFileInfo.imageName

                    assetItem.asset = (asset)
                    assetItem.setFilterColor(filterJsonFileInfo.color)
                    // Entries of type package are installed from assets:/filter/<fxFileName> with
                    // their licence file. Both builders are emptied first so the uuid and path of
                    // the previous package cannot leak into this one.
                    if (filterJsonFileInfo.type.equals("package")) {
                        uuidSb.setLength(0)
                        builtinFxDirBuilder.setLength(0)
                        builtinFxDirBuilder.append("assets:/filter/")
                        builtinFxDirBuilder.append(filterJsonFileInfo.fxFileName)

                        // installAssetPackage2 writes the package id into uuidSb, and that id
                        // becomes the asset uuid. The item is kept, with mode 2, only when the
                        // install reports success.
                        val install = installAssetPackage2(
                            builtinFxDirBuilder.toString(),
                            filterJsonFileInfo.fxLicFileName,
                            uuidSb
                        )
                        assetItem.asset.uuid = (uuidSb.toString())
                        assetItem.asset.bundledLocalDirPath =
                            (builtinFxDirBuilder.toString())

                        assetItem.assetMode = (2)
                        if (install) {
                            assetItems.add(assetItem)
                        }
                    } else {
                        // Any other type names a built-in effect. fxFileName serves as both uuid
                        // and path, the mode is 3, and the item is always kept.
                        assetItem.asset.uuid = (filterJsonFileInfo.fxFileName)
                        assetItem.asset.bundledLocalDirPath = (filterJsonFileInfo.fxFileName)

                        assetItem.assetMode = (3)
                        assetItems.add(assetItem)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Searches the local and reserved assets of the filter and arface folders. initFilterList
        // and initFacUPropDataList later read the results back through getUsableAssets with the
        // same category numbers.
        assetManager.searchLocalAssets(2)
        assetManager.searchReservedAssets(
            2,
            "filter"
        )
        assetManager.searchLocalAssets(10)
        assetManager.searchReservedAssets(
            10,
            "arface"
        )
        alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 1000
        alphaAnimation.fillAfter = true
        // The three values are zeroed and then replaced below by the Beauty effect's defaults,
        // when the matching parameter names are found.
        strength = 0.0
        whitening = 0.0
        reddening = 0.0
        // streamingContext is lateinit, so this block runs whenever it is set. Inside it, this is
        // the context, which is why appendBuiltinCaptureVideoFx needs no receiver.
        streamingContext?.run {
            val paramInfoArray =
                streamingContext!!.getVideoFxDescription("Beauty")


            // Each Beauty parameter found by name sets its bar's maximum to its float maximum
            // times 100 and its progress to its default times 100. For example, a maximum of 1.0
            // and a default of 0.6 give a 0 to 100 bar at 60. Parameters with other names are
            // skipped.
            val len: Int = paramInfoArray.allParamsInfo.size
            var i = 0
            while (i < len) {
                val info = paramInfoArray.allParamsInfo[i]
                val paramName = info.getString("paramName")

                if ("Strength" == paramName) {

                    val defVal =
                        info.getFloat(
                            "floatMaxVal"
                        ).toDouble()
                    strength =
                        info.getFloat(
                            "floatDefVal"
                        ).toDouble()
                    Log.e("mStrengthValue=", strength.toString() + "")
                    strengthSeekBar.max = (defVal * 100).toInt()
                    strengthSeekBar.progress = (strength * 100).toInt()
                } else if ("Whitening" == paramName) {

                    val defVal =
                        info.getFloat(
                            "floatMaxVal"
                        ).toDouble()
                    whitening =
                        info.getFloat(
                            "floatDefVal"
                        ).toDouble()
                    Log.e("mWhiteningValue=", whitening.toString() + "")
                    whiteningSeekBar.max = (defVal * 100).toInt()
                    whiteningSeekBar.progress = (whitening * 100).toInt()
                } else if ("Reddening"
                    == paramName
                ) {
                    val defVal =
                        info.getFloat(
                            "floatMaxVal"
                        ).toDouble()
                    reddening =
                        info.getFloat(
                            "floatDefVal"
                        ).toDouble()
                    Log.e("mReddeningValue=", reddening.toString() + "")
                    reddeningSeekBar.max = (defVal * 100).toInt()
                    reddeningSeekBar.progress = (reddening * 100).toInt()
                }
                i += 1
            }

            if (canUseFaceEffect) { // 添加美颜
                // The Face Effect gets the beautification package from assets, an empty face type
                // and a zero shape level. Then every per-feature shape value is reset.
                beautyFx2 = this.appendBuiltinCaptureVideoFx("Face Effect")
                if (beautyFx2 != null) {
                    beautyFx2!!.setStringVal("Beautification Package", "assets:/NvBeautification.asset")
                    beautyFx2!!.setMenuVal("Face Type", "")
                    beautyFx2!!.setFloatVal("Face Shape Level", 0.0)
                    resetBeautyShapeDefaultValue()
                }
            }
        }
        beautySwitch.isChecked = true
        beautySeekEnabled(true)
        // beautySeekBar starts at 0. applyBeautyState later sets it from the effect's default
        // intensity when a beauty effect is created.
        beautySeekBar.progress = 0

        // The filter list has to exist before filterView receives it a few lines below.
        initFilterList()
        confirmDialog = AlertDialog.Builder(this).create()
        confirmDialog.setOnCancelListener(CaptureCancelListener(this))

        // filterView and filterView2 are the same view, looked up from menuView by the same id
        // here and in initViews.
        filterView = menuView.findViewById<FilterView>(R.id.filter_view_lvjing)
        filterView!!.setFilterArrayList(filterItems)
        filterView!!.initFilterRecyclerView(this)
        filterView.setIntensityLayoutVisible(View.INVISIBLE)
        filterView!!.setIntensityTextVisible(View.GONE)
        filterView!!.setFilterListener(CaptureFilterListener(this))

        initFacUPropDataList()
        exitDialog = AlertDialog.Builder(this).create()
        exitDialog.setOnCancelListener(CaptureDialogCancelListener(this))

        // faceUPropView and facePropView are also one view under the face_uprop_view id, found
        // again here.
        faceUPropView = menuView.findViewById(R.id.face_uprop_view)
        faceUPropView.setPropDataArrayList(facePropItems)
        faceUPropView.initPropRecyclerView(this)
        faceUPropView.setFaceUPropListener(FaceUPropListener(this))

        // The shape list scrolls horizontally with a 20 dp gap between items, and
        // CaptureShapeSelectCallback receives each pick.
        shapeAdapter = ShapeAdapter(this, getShapeDataList())
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        beautyShapeItemList.layoutManager = linearLayoutManager
        beautyShapeItemList.adapter = shapeAdapter
        val space = ScreenUtils.dip2px(this, 20f)
        beautyShapeItemList.addItemDecoration(PushSpaceItemDecoration(space, 0))

        shapeAdapter.listener = CaptureShapeSelectCallback(this)
        // The menu opens on the beauty tab, and the three beauty bars are left disabled.
        beautyTabButton.isSelected = true
        beautySeekEnabled(false)
        beautyShapeSeekEnabled(false)
    }

    /**
     * Rebuilds facePropItems from the usable face-prop assets. The list object is replaced, not
     * refilled, so faceUPropView must be given it again, as onActivityResult does for request 111.
     */
    fun initFacUPropDataList() {
        facePropItems.clear()
        val faceUAssets = assetManager.getUsableAssets(
            10,
            31,
            0
        )
        facePropItems = AssetFxUtil.getFaceUDataList(faceUAssets, null)
    }

    /**
     * Rebuilds filterItems from the usable filter assets as a new list object. filterView must be
     * given it again, as onActivityResult does for request 110.
     */
    fun initFilterList() {
        filterItems.clear()
        val filterAsset =
            assetManager.getUsableAssets(2, 31, 0)
        filterItems = AssetFxUtil.getFilterData(this, filterAsset, null, false, false)
    }
    lateinit var fpsText2: TextView
    lateinit var baoguangTab: TextView
    var exposureBase = 0
    /**
     * Shape parameter currently being edited. The shape reset row sets it back to Cheek Thinning,
     * the value of the first real shape entry.
     */
    @JvmField
    var beautyEffectName = "Cheek Thinning"

    /** Default beauty toggled on the panel (PushBeautyToggleClick). */
    @JvmField
    var isRecordingAudio = false

    /** A face shape (not "wu") is chosen (ShapeItemClickListener). */
    @JvmField
    var isEncoding = false

    /** The beauty tab, not the shape tab, is open (PushPanelOpenClick, PushPanelCloseClick). */
    @JvmField
    var isFlashEnabled = false
    lateinit var facePropView: FaceUPropView
    lateinit var seekBarTitle: TextView
    lateinit var filterIconView: ImageView
    lateinit var labelView: TextView
    var isAudioEnabled = false
    /**
     * Capture device index, 0 or 1, that startCapturePreview opens and that
     * onCaptureDeviceCapsReady accepts. The camera switch buttons turn the flash controls off for
     * 1 and on for 0.
     */
    var cameraFacing = 0
    lateinit var zoomSeekBar: SeekBar
    lateinit var exposeSeekBar: SeekBar
    /**
     * 2 while the zoom tab is open and 3 for the exposure tab. Each seek bar listener applies
     * changes only for its own tab.
     */
    var activeTab = 0
    /**
     * Room id, from the roomName extra or from startLive's videoId. It is used for the websocket
     * login, the ID label and the goods dialog.
     */
    var localStreamId: String? = null

    lateinit var clarityDialog:AlertDialog
    lateinit var flipIcon: ImageView
    lateinit var shareIcon: ImageView
    lateinit var liveCloseLayout: RelativeLayout
    lateinit var goodsButtonLayout: RelativeLayout
    lateinit var rightPanel: LinearLayout
    lateinit var bottomLayout: RelativeLayout
    lateinit var bottomPanel: LinearLayout
    lateinit var giftButtonLayout: RelativeLayout
    lateinit var controlPanel2: LinearLayout
    lateinit var bannerLayout: RelativeLayout
    lateinit var coverIcon: ImageView
    lateinit var streamIdLayout: RelativeLayout
    lateinit var logButton: Button
    lateinit var footerBar: LinearLayout
    lateinit var cancelButton: Button
    lateinit var exposureLayout: LinearLayout
    lateinit var beautyLayout3: LinearLayout
    lateinit var beautyLayoutAlt: LinearLayout
    lateinit var filterLayout2: LinearLayout
    lateinit var contrastBar: SeekBar
    lateinit var bottomBarLayout: LinearLayout
    lateinit var beautyShapeResetLayout: LinearLayout
    lateinit var meiyanLayout: RelativeLayout
    lateinit var meiyanTab: TextView
    lateinit var bianjiaoTab: TextView
    lateinit var micIcon: ImageView
    lateinit var filterView2: FilterView
    lateinit var cameraIcon: ImageView
    lateinit var beautyMenuLayout: RelativeLayout
    lateinit var playerText: TextView
    var isCapturing = false
    var recordPath = ""
    @JvmField
    var commentPopup: CmmtPopup? = null

    /**
     * Registers this activity for capture device, recording duration and recording start
     * callbacks, then wires every on-screen control. It reads views set in initViews, so it must
     * run after that.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        val streamingContext = this.streamingContext ?: return
        streamingContext.setCaptureDeviceCallback(this)
        streamingContext.setCaptureRecordingDurationCallback(this)
        streamingContext.setCaptureRecordingStartedCallback(this)
        // Without a room the screen simply finishes. Without network a toast explains. Otherwise
        // stopping is confirmed and sent as request 101.
        liveCloseLayout.setOnClickListener {
            if (liveEntity == null) {
                finish()
                return@setOnClickListener
            }
            if (!NetUtil.checkNetWorkStatus(this)) {
                showToast(this, "当前网络不可用，请检查你的网络设置")
                return@setOnClickListener
            }
            AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确认关闭直播么？").setCancelable(true)
                .setPositiveButton(
                    "确定"
                ) { dialog, _ ->
                    dialog.dismiss()
                    requestWithNetworkCheck(101)
                }.setNegativeButton(
                    "取消"
                ) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
        }
        // Opens the bottom menu dialog on the beauty tab, with the other tab labels dimmed to half
        // alpha.
        bannerLayout.setOnClickListener {
            facePropView.visibility = View.GONE
            filterView2.visibility = View.GONE
            meiyanLayout.visibility = View.VISIBLE
            beautyMenuLayout.visibility = View.VISIBLE
            beautyLayout2.visibility = View.GONE
            meiyanTab.setTextColor(Color.parseColor("#ffffffff"))
            titleText.setTextColor(Color.parseColor("#80ffffff"))
            bianjiaoTab.setTextColor(Color.parseColor("#80ffffff"))
            baoguangTab.setTextColor(Color.parseColor("#80ffffff"))
            fpsText2.setTextColor(Color.parseColor("#80ffffff"))
            showBottomDialog(this, clarityDialog, menuView)
        }
        goodsButtonLayout.setOnClickListener {
            if (liveEntity == null) {
                finish()
                return@setOnClickListener
            }
            if (!NetUtil.checkNetWorkStatus(this)) {
                showToast(this, "当前网络不可用，请检查你的网络设置")
                return@setOnClickListener
            }
            AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确认关闭直播么？").setCancelable(true)
                .setPositiveButton(
                    "确定"
                ) { dialog, _ ->
                    dialog.dismiss()
                    requestWithNetworkCheck(101)
                }.setNegativeButton(
                    "取消"
                ) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
        }

        // Opens a comment popup at the bottom of the tapped view with the keyboard up.
        // PushCommentSendClick receives the confirm tap with this activity and the base activity.
        bottomLayout.setOnClickListener { view ->
            val activity: Activity = mActivity
            val popup = CmmtPopup(activity)
            popup.confirmClickListener = PushCommentSendClick(this, activity)
            popup.setFocusAndOutsideEnable(true)
            // no dimming behind the comment box
            popup.setDimValue(0.0f)
            popup.setBackgroundDimEnable(false)
            // Settings are applied before the keyboard and show so the popup opens with them.
            popup.apply()
            commentPopup = popup
            popup.showKeyboard()
            popup.showAtLocation(view, 80, 0, 0)
        }

        flipIcon.setOnClickListener {
            showOnlineUsersDialog()
        }

        shareIcon.setOnClickListener {
            showOnlineUsersDialog()
        }

        faceLabel.setOnClickListener {
            showOnlineUsersDialog()
        }

        durationText.setOnClickListener {
            showOnlineUsersDialog()
        }
        giftButtonLayout.setOnClickListener {
            showGiftDialog()
        }
        goodsButtonLayout.setOnClickListener {
            showGoodsDialog(localStreamId, true)
        }

        cancelButton.setOnClickListener { showClarityDialog(this, false) }
        logButton.setOnClickListener { showPushLogDialog(this) }
        cameraIcon.setOnClickListener { showClarityDialog(this, true) }
        // The camera zoom follows the bar only while a finger is on it and the zoom tab is active.
        // The progress that onCaptureDeviceCapsReady sets therefore never moves the camera.
        zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only zoom while the user is dragging the bar
            var isTouched: Boolean = false

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (isTouched) {
                    if (activeTab == 2) {
                        this@MyPushCaptureActivity.streamingContext!!.zoom = progress
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTouched = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTouched = false
            }
        })
        // Unlike zoom, this applies on every progress change while tab 3 is open, including
        // changes made in code. The bar is shifted by exposureBase: a base of -4 and progress 6
        // give compensation 2, and the label shows 2.
        exposeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (activeTab == 3) {
                    this@MyPushCaptureActivity.streamingContext!!.exposureCompensation = exposureBase + progress
                    labelView.text = String.format(Locale.CHINA, "%d", progress + exposureBase)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Ignored while a previous switch is still starting, until onCaptureDevicePreviewStarted
        // clears isCapturing. Switching to device 1 disables both flash controls and draws their
        // icons at half alpha; switching to 0 re-enables them at full alpha. The preview then
        // restarts on the new device.
        beautyLayout.setOnClickListener {
            if (isCapturing) {
                return@setOnClickListener
            }
            if (cameraFacing == 0) {
                cameraFacing = 1
                bottomPanel.isEnabled = false
                controlPanel2.isEnabled = false
                coverIcon.setImageResource(R.mipmap.icon_flash_off)
                coverIcon.imageAlpha = 0x80
                backImageView.setImageResource(R.mipmap.shanguangdeng_pre)
                backImageView.imageAlpha = 0x80
            } else {
                cameraFacing = 0
                bottomPanel.isEnabled = true
                controlPanel2.isEnabled = true
                coverIcon.setImageResource(R.mipmap.icon_flash_off)
                coverIcon.imageAlpha = 0xFF
                backImageView.setImageResource(R.mipmap.shanguangdeng_pre)
                backImageView.imageAlpha = 0xFF
            }
            isCapturing = true
            startCapturePreview(true)
        }
        // Same camera switch as beautyLayout, for the second row of controls.
        rightPanel.setOnClickListener {
            if (isCapturing) {
                return@setOnClickListener
            }
            if (cameraFacing == 0) {
                cameraFacing = 1
                bottomPanel.isEnabled = false
                controlPanel2.isEnabled = false
                coverIcon.setImageResource(R.mipmap.icon_flash_off)
                coverIcon.imageAlpha = 0x80
                backImageView.setImageResource(R.mipmap.shanguangdeng_pre)
                backImageView.imageAlpha = 0x80
            } else {
                cameraFacing = 0
                bottomPanel.isEnabled = true
                controlPanel2.isEnabled = true
                coverIcon.setImageResource(R.mipmap.icon_flash_off)
                coverIcon.imageAlpha = 0xFF
                backImageView.setImageResource(R.mipmap.shanguangdeng_pre)
                backImageView.imageAlpha = 0xFF
            }
            isCapturing = true
            startCapturePreview(true)
        }

        // Each tap swaps the publisher between its soft and hard encoder, and the toast names the
        // encoder before the swap.
        startButtonLayout.setOnClickListener {
            Log.e("Capture", "mSwitchEncoderLayout.setOnClickListener ")
            if (publisher!!.isSoftEncoder()) {
                Toast.makeText(this, "编码 状态：硬编码", Toast.LENGTH_SHORT).show()
                publisher!!.switchToHardEncoder()
            } else {
                Toast.makeText(this, "编码 状态：软编码", Toast.LENGTH_SHORT).show()
                publisher!!.switchToSoftEncoder()
            }
        }

        // Toggles the torch from the engine's current flash state and swaps the icon to match.
        bottomPanel.setOnClickListener {
            if (this.streamingContext!!.isFlashOn) {
                this.streamingContext!!.toggleFlash(false)
                coverIcon.setImageResource(R.mipmap.icon_flash_off)
                coverIcon.imageAlpha = 0xFF
            } else {
                this.streamingContext!!.toggleFlash(true)
                coverIcon.setImageResource(R.mipmap.icon_flash_on)
                coverIcon.imageAlpha = 0xFF
            }
        }
        controlPanel2.setOnClickListener {
            if (this.streamingContext!!.isFlashOn) {
                this.streamingContext!!.toggleFlash(false)
                coverIcon.setImageResource(R.mipmap.icon_flash_off)
                coverIcon.imageAlpha = 0xFF
                backImageView.setImageResource(R.mipmap.shanguangdeng_pre)
                backImageView.imageAlpha = 0xFF
            } else {
                this.streamingContext!!.toggleFlash(true)
                coverIcon.setImageResource(R.mipmap.icon_flash_on)
                coverIcon.imageAlpha = 0xFF
                backImageView.setImageResource(R.mipmap.shanguangdeng_def)
                backImageView.imageAlpha = 0xFF
            }
        }
        // Opens the menu on the zoom tab, showing the zoom bar and hiding the exposure bar and its
        // value label.
        footerBar.setOnClickListener {
            activeTab = 2
            seekBarTitle.setText(R.string.change_zoo)
            labelView.visibility = View.INVISIBLE
            zoomSeekBar.visibility = View.VISIBLE
            exposeSeekBar.visibility = View.INVISIBLE
            facePropView.visibility = View.GONE
            filterView2.visibility = View.GONE
            meiyanLayout.visibility = View.GONE
            beautyMenuLayout.visibility = View.GONE
            beautyLayout2.visibility = View.VISIBLE
            meiyanTab.setTextColor(Color.parseColor("#80ffffff"))
            titleText.setTextColor(Color.parseColor("#80ffffff"))
            bianjiaoTab.setTextColor(Color.parseColor("#ffffffff"))
            baoguangTab.setTextColor(Color.parseColor("#80ffffff"))
            fpsText2.setTextColor(Color.parseColor("#80ffffff"))

            showBottomDialog(this, clarityDialog, menuView)
        }
        // Opens the menu on the exposure tab. The label shows the shifted value, bar progress plus
        // exposureBase, before any drag.
        exposureLayout.setOnClickListener {
            activeTab = 3
            seekBarTitle.setText(R.string.exposure_compensation)
            labelView.visibility = View.VISIBLE
            labelView.text = String.format(
                Locale.CHINA,
                "%d",
                exposeSeekBar.progress + exposureBase
            )
            zoomSeekBar.visibility = View.INVISIBLE
            exposeSeekBar.visibility = View.VISIBLE
            facePropView.visibility = View.GONE
            filterView2.visibility = View.GONE
            meiyanLayout.visibility = View.GONE
            beautyMenuLayout.visibility = View.GONE
            beautyLayout2.visibility = View.VISIBLE
            meiyanTab.setTextColor(Color.parseColor("#80ffffff"))
            titleText.setTextColor(Color.parseColor("#80ffffff"))
            bianjiaoTab.setTextColor(Color.parseColor("#80ffffff"))
            baoguangTab.setTextColor(Color.parseColor("#ffffffff"))
            fpsText2.setTextColor(Color.parseColor("#80ffffff"))
            showBottomDialog(this, clarityDialog, menuView)
        }
        beautyLayout3.setOnClickListener {
            facePropView.visibility = View.GONE
            filterView2.visibility = View.GONE
            meiyanLayout.visibility = View.VISIBLE
            beautyMenuLayout.visibility = View.VISIBLE
            beautyLayout2.visibility = View.GONE
            meiyanTab.setTextColor(Color.parseColor("#ffffffff"))
            titleText.setTextColor(Color.parseColor("#80ffffff"))
            bianjiaoTab.setTextColor(Color.parseColor("#80ffffff"))
            baoguangTab.setTextColor(Color.parseColor("#80ffffff"))
            fpsText2.setTextColor(Color.parseColor("#80ffffff"))
            showBottomDialog(this, clarityDialog, menuView)
        }
        beautyLayoutAlt.setOnClickListener {
            facePropView.visibility = View.GONE
            filterView2.visibility = View.GONE
            meiyanLayout.visibility = View.VISIBLE
            beautyMenuLayout.visibility = View.VISIBLE
            beautyLayout2.visibility = View.GONE
            meiyanTab.setTextColor(Color.parseColor("#ffffffff"))
            titleText.setTextColor(Color.parseColor("#80ffffff"))
            bianjiaoTab.setTextColor(Color.parseColor("#80ffffff"))
            baoguangTab.setTextColor(Color.parseColor("#80ffffff"))
            fpsText2.setTextColor(Color.parseColor("#80ffffff"))
            showBottomDialog(this, clarityDialog, menuView)
        }
        // Resets the shape values on the effect, zeroes the level bar and selects Int.MAX_VALUE, a
        // position beyond all seven shape items, so no shape stays highlighted. It then hides the
        // bars and goes back to the first shape parameter.
        beautyShapeResetLayout.setOnClickListener {
            resetBeautyShapeDefaultValue()
            contrastBar.progress = 0
            shapeAdapter.setSelectPos(Int.MAX_VALUE)
            hiddenAllSeekBars()
            beautyEffectName = "Cheek Thinning"
        }
        filterLayout2.setOnClickListener {
            facePropView.visibility = View.GONE
            filterView2.visibility = View.VISIBLE
            meiyanLayout.visibility = View.GONE
            beautyMenuLayout.visibility = View.GONE
            beautyLayout2.visibility = View.GONE
            meiyanTab.setTextColor(Color.parseColor("#80ffffff"))
            titleText.setTextColor(Color.parseColor("#ffffffff"))
            bianjiaoTab.setTextColor(Color.parseColor("#80ffffff"))
            baoguangTab.setTextColor(Color.parseColor("#80ffffff"))
            fpsText2.setTextColor(Color.parseColor("#80ffffff"))
            showBottomDialog(this, clarityDialog, menuView)
        }
        // Face props open only when canUseFaceEffect is true; otherwise a tips dialog appears
        // instead.
        bottomBarLayout.setOnClickListener {
            if (canUseFaceEffect) {
                facePropView.visibility = View.VISIBLE
                filterView2.visibility = View.GONE
                meiyanLayout.visibility = View.GONE
                beautyMenuLayout.visibility = View.GONE
                beautyLayout2.visibility = View.GONE
                meiyanTab.setTextColor(Color.parseColor("#80ffffff"))
                titleText.setTextColor(Color.parseColor("#80ffffff"))
                bianjiaoTab.setTextColor(Color.parseColor("#80ffffff"))
                baoguangTab.setTextColor(Color.parseColor("#80ffffff"))
                fpsText2.setTextColor(Color.parseColor("#ffffffff"))
                showBottomDialog(this, clarityDialog, menuView)
            } else {
                Util.showDialog(
                    this,
                    resources.getString(R.string.tips_head),
                    resources.getString(R.string.tips_body)
                )
            }
        }
        // Copies the push URL currently shown in urlInput to the clipboard and confirms with a
        // toast.
        beautyIconView.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (clipboard != null) {
                clipboard.text = urlInput.text.toString()
                Toast.makeText(
                    this,
                    resources.getString(R.string.already_copy_to_pasteboard),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Starts the QR scanner with request code 22. onActivityResult puts its codedContent
        // result into urlInput.
        filterIconView.setOnClickListener {
            val intent = Intent(this, CaptureActivity::class.java)
            var config = ZxingConfig()
            config.setFullScreenScan(false)
            intent.putExtra("zxingConfig", config)
            startActivityForResult(intent, 22)
        }
        // Here isAudioEnabled tracks whether a capture recording is running. Starting shows the
        // progress panel, records to a fresh path and remembers that path. Stopping shows the
        // preview dialog and then stops the recording, which later ends in
        // onCaptureRecordingFinished.
        cameraSwitchIcon.setOnClickListener {
            Log.e("Capture", "mOpenRecordLayout.setOnClickListener ")
            if (!isAudioEnabled) {
                isAudioEnabled = true
                cameraSwitchIcon.setImageResource(R.mipmap.icon_push_recording_focus)
                findViewById<View>(R.id.cl_record_progress).visibility = View.VISIBLE
                Toast.makeText(
                    this, "录制 状态：开始录制", Toast.LENGTH_SHORT
                ).show()
                recordPath = PathUtils.getRecordVideoPath()
                this.streamingContext!!.startRecording(recordPath)
                recordedFilePaths.add(
                    recordPath
                )
            } else {
                isAudioEnabled = false
                cameraSwitchIcon.setImageResource(R.mipmap.icon_recording_normal)
                showPreviewDialog()
                Toast.makeText(
                    this, "编码 状态：停止录制", Toast.LENGTH_SHORT
                ).show()
                this.streamingContext!!.stopRecording()
            }
        }

        // Hides the recording progress panel and puts the record toggle and its icon back to idle.
        findViewById<View>(R.id.tv_record_cancel).setOnClickListener {
            isAudioEnabled = false
            cameraSwitchIcon.setImageResource(R.mipmap.icon_recording_normal)
            findViewById<View>(R.id.cl_record_progress).visibility = View.GONE
        }

        micIcon.setOnClickListener { showPushLogDialog(this) }

        // With network, a tap starts the live when none is running, or otherwise confirms and
        // sends the stop request 101.
        playerText.setOnClickListener {
            if (!NetUtil.checkNetWorkStatus(this)) {
                showToast(this, "当前网络不可用，请检查你的网络设置")
                return@setOnClickListener
            }
            if (!isLiveStarted) {
                requestPushInfo()
            } else {
                AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("确认关闭直播么？").setCancelable(true)
                    .setPositiveButton(
                        "确定"
                    ) { dialog, _ ->
                        dialog.dismiss()
                        requestWithNetworkCheck(101)
                    }.setNegativeButton(
                        "取消"
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }.create().show()
            }
        }
    }
    @Volatile
    @JvmField
    var audioBitrate = 0
    var innFlag = false
    var remoteStreamId: String? = null
    @JvmField
    var rotation = 0
    lateinit var latencyText : TextView
    /**
     * Prepares the SDK and the screen state before the layout is inflated, and returns the layout
     * id. The streaming context is initialised with a licence before getInstance is called. Intent
     * extras set the room and the mode, the face module is set up when available, and a stats
     * refresh is scheduled.
     */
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
        // Only when the intent did not allow face effects: saved parameters are restored and the
        // face detector class is looked up by name. If it loads, face data is set up for at most
        // two faces.
        if (!canUseFaceEffect) {
                var obj: Any? = SpUtil.getObjectFromShare(getApplicationContext(), "paramter")
                if (obj != null) {
                    ParameterSettingValues.setParameterValues(obj as ParameterSettingValues)
                }
                var hasFaceEffectModule: Boolean
                try {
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
                        authpack.A()
                    )
                    NvsFaceEffectV1.setMaxFaces(2)
                }

        }
        LogUtils.d(
            "intent == null roomName: " + localStreamId + " status: " + isMuted
        )

        try {
            Thread.sleep(500)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // Every capture effect is cleared, so the chain holds only what initData and
        // applyBeautyState add later.
        streamingContext = NvsStreamingContext.getInstance()
        streamingContext!!.removeAllCaptureVideoFx()
        logList = ArrayList()
        Log.e("Capture", "initRootView")
        // The first tick runs after one second. Each tick reschedules itself only while publisher
        // is non-null, so once it is null the loop ends for good, and a new publisher does not
        // restart it.
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                if (publisher != null) {
                    val coder = if (publisher!!.isSoftEncoder) "soft" else "hard"
                    // Shows the values stored by the RTMP callbacks plus the publisher's own
                    // settings, with preview width at index 0 and height at index 1. MessageFormat
                    // groups the digits of numbers by locale, so 1200 may show as 1,200.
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
                    if (logDialog != null) {
                        logDialog!!.setGop(
                            String.format(Locale.CHINA, "GOP:%dframes", publisher!!.vgop))
                        logDialog!!.setRes(String.format(
                            Locale.CHINA,
                            "RES:%d*%d", publisher!!.vOutWidth, publisher!!.vOutHeight
                        ))
                    }
                    mainHandler.postDelayed(this, 1000)
                }
            }
        }, 1000)
        return R.layout.activity_my_push_capture
    }

    /**
     * On Android M and later, asks for camera and microphone together with request code 100 when
     * either is missing. The answer arrives in onRequestPermissionsResult.
     */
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

    /**
     * Continues only on a full grant while the preview is not yet active: empty results, which
     * mean the request was cancelled, or any refusal stop here. It then asks for the first of
     * camera, microphone and storage still missing, using its array index 0, 1 or 2 as the request
     * code, the same codes initViews uses. With all three granted it sets isActive and connects
     * the preview if onSurfaceCreated already made the SurfaceTexture; otherwise that method's
     * posted task does the connecting.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (isActive || grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            return
        }
        val needed = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val missing = needed.indexOfFirst { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing >= 0) {
            requestPermissions(arrayOf(needed[missing]), missing)
            return
        }
        isActive = true
        cameraSurfaceTexture?.let {
            streamingContext.connectCapturePreviewWithSurfaceTexture(it)
            streamingContext.setCaptureFps(15)
            if (streamingContext.getStreamingEngineState() != 1 && !streamingContext.startCapturePreview(cameraIndex2, 2, 60, null)) {
                Log.e("Capture", "Failed to start capture preview!")
            }
            // cameraFacing follows the device that was started, so index 1 gives 1 and the flash
            // controls match it.
            cameraFacing = cameraIndex2 % 2
        }
    }

    @JvmField
    var editText: EditText? = null
    lateinit var  beautyIconView:ImageView
    lateinit var  currentTimeText:TextView
    lateinit var  countdownView:TextView
    lateinit var  recordProgressBar:SeekBar
    var exposureOffset: Int = 0
    lateinit var bianjiaoLayout : RelativeLayout
    lateinit var clearLayout : LinearLayout
    lateinit var rightFilterBar : LinearLayout
    lateinit var bottomBar : LinearLayout
    lateinit var reddeningMenuLayout : LinearLayout
    lateinit var backIcon : ImageView
    lateinit var defaultBeautyIcon: ImageView
    lateinit var beautyShapeButton : Button
    lateinit var beautySelectLayout : RelativeLayout
    lateinit var beautyShapeSelectLayout : RelativeLayout
    lateinit var beautyLabel : TextView
    lateinit var faceLabel : TextView
    lateinit var beautyLayoutDefault : RelativeLayout
    lateinit var beautyTextFirst : TextView
    lateinit var beautyLayoutThird : RelativeLayout
    lateinit var beautyLayoutFourth : RelativeLayout
    lateinit var beautyTextSecond : TextView
    lateinit var beautyTextThird : TextView
    lateinit var beautyTextFourth : TextView
    lateinit var mirrorSwitch : Switch
    lateinit var beautyShapeSwitchText : TextView
    lateinit var beautyShapeResetIcon : ImageView
    lateinit var beautyShapeResetText : TextView
    lateinit var beautyShapeAdapter : ShapeAdapter

    //以下为view加载
    lateinit var controlPanel : LinearLayout
    lateinit var flashIcon : ImageView

    /**
     * True once camera, microphone and storage are granted, or on Android versions before 6. The
     * preview start posted by onSurfaceCreated does nothing until it is set.
     */
    var isActive = false
    /**
     * Device used for the first preview. initViews sets it to 1.
     */
    var cameraIndex2: Int = 0

    lateinit var errorDialog:AlertDialog

    lateinit var contentLayout: ConstraintLayout
    lateinit var idText:TextView
    lateinit var nicknameText: TextView
    lateinit var avatarImage: CircleImageView

    // 在线观众
    lateinit var audienceList: RecyclerView
    lateinit var audienceAdapter: OnlineAudienceAdapter
    lateinit var goodsActiveLayout: ConstraintLayout
    lateinit var giftEnterAnimView: ImageView
    lateinit var effectLayout: RelativeLayout
    lateinit var goodsActivePicture: ImageView
    lateinit var fpsText: TextView
    lateinit var goodsActiveBuyText: TextView

    //滤镜
    @JvmField
    var mCaptureVideoFx: NvsCaptureVideoFx? = null

    /**
     * Finds the views of the main layout, and of menuView, which is inflated separately and shown
     * later inside the bottom dialog. It wires the menu tabs and beauty controls to listener
     * classes, checks permissions and builds the publisher. initData, initListener and the GL
     * callbacks all use what it sets.
     */
    @SuppressLint("WrongConstant")
    override fun initViews() {
        contentLayout = findViewById<ConstraintLayout>(R.id.cl_live_room)
        // sp_bottom_int is an optional top margin for the room layout; 0 or less leaves the layout
        // as inflated.
        val marginInt = MMKV.defaultMMKV().decodeInt("sp_bottom_int", 0)
        if (marginInt > 0){
            AppUtils.setTopMargin(this,marginInt,contentLayout)
        }
        Log.e("Capture","initViews")

        playerText=findViewById(R.id.tv_push_player)
        cameraLayout=findViewById(R.id.rl_watcher_number_new)
        urlInput=findViewById(R.id.ed_url)

        menuView =LayoutInflater.from(this).inflate(R.layout.mei_hua_view, null)
        bianjiaoLayout=menuView.findViewById(R.id.rl_bianjiao_baoguan) //变焦曝光功能控件
        zoomSeekBar=menuView.findViewById(R.id.zoom_seekbar) //变焦
        exposeSeekBar=menuView.findViewById(R.id.expose_seekbar) //曝光
        seekBarTitle=menuView.findViewById(R.id.seekTitle) //进度条标题
        labelView=menuView.findViewById(R.id.seekProgress) //进度条展示值
        // 道具相应控件
        facePropView= menuView.findViewById(R.id.face_uprop_view) //场景道具列表
        //滤镜功能控件
        filterView2=menuView.findViewById(R.id.filter_view_lvjing) //滤镜列表
        //美颜功能控件
        beautyMenuLayout=menuView.findViewById(R.id.header_beauty_menus_ll) //美颜与美型布局
        meiyanLayout=menuView.findViewById(R.id.rl_meiyan) //美颜美型选项栏
        meiyanTab=menuView.findViewById(R.id.tv_tab_meiyan) //美颜
        titleText=menuView.findViewById(R.id.tv_tab_lvjing) // 滤镜
        bianjiaoTab=menuView.findViewById(R.id.tv_tab_bianjiao) //变焦
        baoguangTab=menuView.findViewById(R.id.tv_tab_baoguang) //曝光
        fpsText2=menuView.findViewById(R.id.tv_tab_daoju) //道具
        // 选项卡点击逻辑，2为变焦，3为曝光
        meiyanTab.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                facePropView.setVisibility(View.GONE)
                filterView2.setVisibility(View.GONE)
                meiyanLayout.setVisibility(View.VISIBLE)
                beautyMenuLayout.setVisibility(View.VISIBLE)
                bianjiaoLayout.setVisibility(View.GONE)
                meiyanTab.setTextColor(Color.parseColor("#ffffffff"))
                titleText.setTextColor(Color.parseColor("#80ffffff"))
                bianjiaoTab.setTextColor(Color.parseColor("#80ffffff"))
                baoguangTab.setTextColor(Color.parseColor("#80ffffff"))
                fpsText2.setTextColor(Color.parseColor("#80ffffff"))
            }

        })
        titleText.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                facePropView.setVisibility(View.GONE)
                filterView2.setVisibility(View.VISIBLE)
                meiyanLayout.setVisibility(View.GONE)
                beautyMenuLayout.setVisibility(View.GONE)
                bianjiaoLayout.setVisibility(View.GONE)
                meiyanTab.setTextColor(Color.parseColor("#80ffffff"))
                titleText.setTextColor(Color.parseColor("#ffffffff"))
                bianjiaoTab.setTextColor(Color.parseColor("#80ffffff"))
                baoguangTab.setTextColor(Color.parseColor("#80ffffff"))
                fpsText2.setTextColor(Color.parseColor("#80ffffff"))
            }

        })
        bianjiaoTab.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                activeTab=2
                seekBarTitle.setText(R.string.change_zoo)
                labelView.visibility=View.INVISIBLE
                zoomSeekBar.visibility=View.VISIBLE
                exposeSeekBar.visibility=View.INVISIBLE
                facePropView.setVisibility(View.GONE)
                filterView2.setVisibility(View.GONE)
                meiyanLayout.setVisibility(View.GONE)
                beautyMenuLayout.setVisibility(View.GONE)
                bianjiaoLayout.setVisibility(View.VISIBLE)
                meiyanTab.setTextColor(Color.parseColor("#80ffffff"))
                titleText.setTextColor(Color.parseColor("#80ffffff"))
                bianjiaoTab.setTextColor(Color.parseColor("#ffffffff"))
                baoguangTab.setTextColor(Color.parseColor("#80ffffff"))
                fpsText2.setTextColor(Color.parseColor("#80ffffff"))
            }


        })
        baoguangTab.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                activeTab=3
                seekBarTitle.setText(R.string.exposure_compensation)
                labelView.visibility=View.VISIBLE
                labelView.text=String.format(Locale.CHINA, "%d",exposeSeekBar.progress + exposureOffset)
                zoomSeekBar.visibility=View.INVISIBLE
                exposeSeekBar.visibility=View.VISIBLE
                facePropView.setVisibility(View.GONE)
                filterView2.setVisibility(View.GONE)
                meiyanLayout.setVisibility(View.GONE)
                beautyMenuLayout.setVisibility(View.GONE)
                bianjiaoLayout.setVisibility(View.VISIBLE)
                meiyanTab.setTextColor(Color.parseColor("#80ffffff"))
                titleText.setTextColor(Color.parseColor("#80ffffff"))
                bianjiaoTab.setTextColor(Color.parseColor("#80ffffff"))
                baoguangTab.setTextColor(Color.parseColor("#ffffffff"))
                fpsText2.setTextColor(Color.parseColor("#80ffffff"))
            }

        })
        fpsText2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                facePropView.setVisibility(View.VISIBLE)
                filterView2.setVisibility(View.GONE)
                meiyanLayout.setVisibility(View.GONE)
                beautyMenuLayout.setVisibility(View.GONE)
                bianjiaoLayout.setVisibility(View.GONE)
                meiyanTab.setTextColor(Color.parseColor("#80ffffff"))
                titleText.setTextColor(Color.parseColor("#80ffffff"))
                bianjiaoTab.setTextColor(Color.parseColor("#80ffffff"))
                baoguangTab.setTextColor(Color.parseColor("#80ffffff"))
                fpsText2.setTextColor(Color.parseColor("#ffffffff"))
            }

        })
        beautyTabButton = menuView.findViewById(R.id.beauty)
        beautyShapeButton = menuView.findViewById(R.id.beauty_shape)
        beautySelectLayout = menuView.findViewById(R.id.beauty_select)
        beautyShapeSelectLayout = menuView.findViewById(R.id.beauty_shape_select)
        beautySwitch = menuView.findViewById(R.id.beauty_switch)
        beautyLabel = menuView.findViewById(R.id.beauty_switch_text)

        //美颜
        strengthSeekBar = menuView.findViewById(R.id.strength)
        whiteningSeekBar = menuView.findViewById(R.id.whitening)
        reddeningSeekBar = menuView.findViewById(R.id.reddening)
        backIcon = menuView.findViewById(R.id.sharpening_iv_close)
        // Both sharpen icons start disabled and the open one hidden. The default beauty icon
        // starts disabled at 40% opacity.
        backIcon.isEnabled = false
        closeIcon = menuView.findViewById(R.id.sharpening_iv_open)
        closeIcon.isEnabled = false
        closeIcon.visibility = View.GONE
        defaultBeautyIcon = menuView.findViewById(R.id.default_beauty_iv)
        defaultBeautyIcon.isEnabled = false
        defaultBeautyIcon.alpha = 0.4f
        beautySeekBar = menuView.findViewById(R.id.default_beauty_sb)
        clearLayout = menuView.findViewById(R.id.ll_clear)
        rightFilterBar = menuView.findViewById(R.id.strength_menu_ll)
        bottomBar = menuView.findViewById(R.id.whitening_menu_ll)
        reddeningMenuLayout = menuView.findViewById(R.id.reddening_menu_ll)
        beautyLayoutDefault = menuView.findViewById(R.id.strength_bg)
        beautyLayoutSelected = menuView.findViewById(R.id.rl_clear)
        beautyTextFirst = menuView.findViewById(R.id.tv_clear)
        beautyLayoutThird = menuView.findViewById(R.id.whitening_bg)
        beautyLayoutFourth = menuView.findViewById(R.id.reddening_bg)
        beautyTextSecond = menuView.findViewById(R.id.strength_tv)
        beautyTextThird = menuView.findViewById(R.id.whitening_tv)
        beautyTextFourth = menuView.findViewById(R.id.reddening_tv)
        mirrorSwitch = menuView.findViewById(R.id.beauty_shape_switch)
        beautyShapeSwitchText = menuView.findViewById(R.id.beauty_shape_switch_text)
        contrastBar = menuView.findViewById(R.id.level)
        beautyShapeResetLayout = menuView.findViewById(R.id.beauty_shape_reset_layout)
        beautyShapeResetIcon = menuView.findViewById(R.id.beauty_shape_reset_icon)
        beautyShapeResetText = menuView.findViewById(R.id.beauty_shape_reset_txt)
        beautyShapeItemList = menuView.findViewById(R.id.beauty_shape_item_list)
        beautyIcon = menuView.findViewById(R.id.iv_beauty_icon)
        shapeIcon = menuView.findViewById(R.id.iv_shape_icon)
        beautyOptionIcon = menuView.findViewById(R.id.iv_beauty_option)
        videoModeButton = findViewById(R.id.btn_video_mode)
        audioModeButton = findViewById(R.id.btn_audio_mode)
        liveStatusLayout = findViewById(R.id.rl_live_status)
        liveInfoLayout = findViewById(R.id.cl_live_info)
        bottomPanelLayout = findViewById(R.id.ll_bottom_panel)

        val autoFocusRect = findViewById<ImageView>(R.id.imageAutoFocusRect)
        controlPanel=findViewById(R.id.functionButtonLayout_1)
        beautyLayout=findViewById(R.id.switchFacingLayout)
        rightPanel=findViewById(R.id.switchFacingLayout_1)
        startButtonLayout=findViewById(R.id.switchEncoderLayout)


        bottomPanel=findViewById(R.id.flashLayout)
        controlPanel2=findViewById(R.id.flashLayout_1)
        coverIcon = findViewById(R.id.flashButton)
        backImageView=findViewById(R.id.flashButton_1)

        footerBar=findViewById(R.id.zoomLayout)
        exposureLayout=findViewById(R.id.exposureLayout)
        beautyLayout3=findViewById(R.id.beautyLayout)
        beautyLayoutAlt=findViewById(R.id.beautyLayout_1)
        filterLayout2=findViewById(R.id.filterLayout)
        bottomBarLayout=findViewById(R.id.fuLayout)
        latencyText=findViewById(R.id.log_tv)
        // OpenGL ES 2 context with this activity as the renderer. RENDERMODE_WHEN_DIRTY means a
        // frame is drawn only when onFrameAvailable calls requestRender.
        glSurfaceView = findViewById(R.id.GLView)
        glSurfaceView .setEGLContextClientVersion(2)
        glSurfaceView.setRenderer(this)
        glSurfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        cameraSwitchIcon=findViewById(R.id.iv_push_log)
        micIcon=findViewById(R.id.iv_push_setting)
        cameraIcon=findViewById(R.id.iv_push_recording)//视屏录制

        flashIcon = findViewById(R.id.iv_push_player)

        //直播按钮
        bannerLayout = findViewById(R.id.rl_meihua)
        avatarImage = findViewById(R.id.circle_view_live)
        nicknameText = findViewById(R.id.tv_live_room_detail_name)
        idText = findViewById(R.id.tv_room_id)
        flipIcon = findViewById(R.id.iv_watcher_bg)
        shareIcon = findViewById(R.id.iv_watcher_icon)
        durationText = findViewById(R.id.tv_watcher_number)
        faceLabel = findViewById(R.id.tv_watcher_number_new)




        liveCloseLayout = findViewById(R.id.rl_live_close_btn)
        filterIcon = findViewById(R.id.iv_live_push_close)
        beautyLayout2 = findViewById(R.id.rl_live_close_btn_zhangwei)
        goodsButtonLayout = findViewById(R.id.rl_goods_btn) //商品
        // 底部按钮
        bottomLayout=findViewById(R.id.rl_chat_btn) //弹幕聊天
        barrageButton=findViewById(R.id.iv_barrage) //显示与隐藏弹幕
        giftButtonLayout=findViewById(R.id.rl_gift_btn) //礼物
        //选项栏
        val hdButton=findViewById<Button>(R.id.iv_landscape)//横竖屏
        cancelButton=findViewById(R.id.iv_hd)
        logButton=findViewById(R.id.iv_log)//log日志
        confirmButton=findViewById(R.id.btn_turn_or_off_hd)//高清
        bitrateText=findViewById(R.id.tv_bitrate)
        clarityText=findViewById(R.id.tv_clarity)
        frameRateText=findViewById(R.id.tv_frame_rate)

        // 弹幕控件
        barrageList = findViewById(R.id.rv_barrage_list)
        // A reverse layout puts item 0 at the bottom, so messages inserted at index 0 appear at
        // the bottom of the barrage and older ones move up.
        barrageList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        barrageAdapter = MyBarrageListAdapter(this)
        barrageList.addItemDecoration(BarrageItemDecoration())
        barrageList.adapter = barrageAdapter

        // 用户头像列表控件
        audienceList = findViewById(R.id.recycler_view_top_right_online_audience)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        audienceList.layoutManager = layoutManager
        audienceAdapter = OnlineAudienceAdapter()
        audienceList.adapter = audienceAdapter

        beautyIconView=findViewById(R.id.iv_link)
        filterIconView=findViewById(R.id.iv_qrcode)
        currentTimeText=findViewById(R.id.tv_current_time)
        recordProgressBar=findViewById(R.id.record_progress)
        countdownView=findViewById(R.id.tv_total_time)

        // 依次检查相机、录音、存储权限，缺哪个就申请哪个
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(
                    this@MyPushCaptureActivity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (ContextCompat.checkSelfPermission(
                        this@MyPushCaptureActivity,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (ContextCompat.checkSelfPermission(
                            this@MyPushCaptureActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        isActive = true
                    } else {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            2
                        )
                    }
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        1
                    )
                }
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    0
                )
            }
        } else {
            // Before Android 6, permissions are granted at install, so the preview may start as
            // soon as the surface exists.
            isActive = true
        }
        // Cancelling either dialog restores bottomPanelLayout, which showBottomDialog hides while
        // the menu is open.
        errorDialog=AlertDialog.Builder(this).create()
        errorDialog.setOnCancelListener (object :DialogInterface.OnCancelListener {
            override fun onCancel(p0: DialogInterface?) {
                dismissDialogAndShowPanel(this@MyPushCaptureActivity, errorDialog)
            }

        })
        clarityDialog=AlertDialog.Builder(this).create()
        clarityDialog.setOnCancelListener (object : DialogInterface.OnCancelListener{
            override fun onCancel(p0: DialogInterface?) {
                dismissDialogAndShowPanel(this@MyPushCaptureActivity, clarityDialog)
            }

        })
        beautyTabButton.setOnClickListener(PushPanelOpenClick(this))

        beautyShapeButton.setOnClickListener(PushPanelCloseClick(this))

        backIcon.setOnClickListener(PushSharpenOnClick(this))
        closeIcon.setOnClickListener(PushSharpenOffClick(this))
        defaultBeautyIcon.setOnClickListener(PushBeautyToggleClick(this))
        beautySwitch.setOnCheckedChangeListener(PushBeautyCheckListener(this))
        beautySeekBar.setOnSeekBarChangeListener(PushIntensitySeekListener(this))

        clearLayout.setOnClickListener(PushBeautyResetClick(this))
        rightFilterBar.setOnClickListener(PushBeautyFaceClick(this))
        strengthSeekBar.setOnSeekBarChangeListener(PushStrengthSeekListener(this))
        bottomBar.setOnClickListener(PushBeautySkinClick(this))
        whiteningSeekBar.setOnSeekBarChangeListener(PushWhiteningSeekListener(this))
        reddeningMenuLayout.setOnClickListener(PushReddeningMenuClick(this))
        reddeningSeekBar.setOnSeekBarChangeListener(PushReddeningSeekListener(this))
        mirrorSwitch.setOnCheckedChangeListener(PushMirrorCheckListener(this))
        contrastBar.setOnSeekBarChangeListener(PushContrastSeekListener(this))



        // Device 1 is the first camera opened. The flash controls below start disabled at half
        // alpha, the state the camera switch uses for device 1.
        cameraIndex2=1
        // No camera view and no preview callback: the publisher only encodes frames pushed from
        // onFrameAvailable. Its output is 360 by 640 with a GOP and frame rate of 15, and the
        // capture side is also set to 15 fps.
        publisher = HwPublisher(this as Context, null as HwCameraView?, null as HwPublisher.HwPreviewCallback?, true)
        publisher!!.setEncodeHandler(HwEncodeHandler(this)) // 编码处理
        publisher!!.setRtmpHandler(RtmpHandler(this)) //RTMP处理
        publisher!!.setRecordHandler(HwRecordHandler(this)) // 录制处理
        publisher!!.setOutputResolution(360, 640)//输出分辨率
        publisher!!.setVgop(15)
        publisher!!.setVfps(15)
        isLiveStarted=false
        isAudioEnabled=false
        bottomPanel!!.isEnabled=false
        coverIcon!!.setImageResource(com.jalsara.mbdh.R.mipmap.icon_flash_off)
        coverIcon!!.imageAlpha=128
        backImageView!!.isEnabled=false
        backImageView!!.setImageResource(com.jalsara.mbdh.R.mipmap.shanguangdeng_pre)
        backImageView!!.imageAlpha=128
        beautySwitch.isChecked=true





        // The gift views and both gift tags must exist before the first gift message, because
        // onMessageResponse reads the lateinit tags directly.
        initGiftViews()
        liveLayout=this.findViewById<ConstraintLayout>(R.id.cl_push_live) //视频直播
        chatLayout=this.findViewById<ConstraintLayout>(R.id.cl_push_record) //录制
        goodsActiveLayout=this.findViewById<ConstraintLayout>(R.id.cl_goods_active_ing)//商品活动
        giftEnterAnimView=this.findViewById<ImageView>(R.id.iv_goods_active_ing_close)
        // The goods card can be closed with its close icon. Its body and buy text hand this
        // activity to PushGoodsActiveClick and PushGoodsBuyClick.
        giftEnterAnimView.setOnClickListener(PushHideViewClick(this))
        effectLayout=this.findViewById<RelativeLayout>(R.id.rl_goods_active_ing_)
        effectLayout.setOnClickListener(PushGoodsActiveClick(this,this))
        goodsActivePicture=this.findViewById<ImageView>(R.id.iv_goods_active_ing_pic)
        fpsText=this.findViewById<TextView>(R.id.tv_goods_active_ing_extra)
        goodsActivePriceText=this.findViewById<TextView>(R.id.tv_goods_active_ing_price)
        goodsActiveBuyText=this.findViewById<TextView>(R.id.tv_goods_active_ing_buy)
        goodsActiveBuyText.setOnClickListener(PushGoodsBuyClick(this,this))
    }
    val effectNames: ArrayList<String> = ArrayList()

    /**
     * While true, onFrameAvailable hands frames to rtcEngine instead of the publisher.
     */
    var isTranscoding = false
    lateinit var framebufferIds : IntArray
    lateinit var bitrateText2: TextView

    /**
     * Size of the GL surface, taken from onSurfaceChanged. The on-screen offsets centre the output
     * inside it.
     */
    var previewWidth = 720
    var previewHeight = 1280

    /**
     * Size of the camera preview, from onCaptureDevicePreviewResolutionReady. It is also the size
     * of the offscreen render, the readback and the pushed frame.
     */
    var captureWidth = 720
    var captureHeight = 1280

    /**
     * On-screen drawing size that keeps the camera's aspect ratio. onSurfaceChanged resets it to
     * the surface size, and the preview-resolution callback then widens or lengthens one side.
     */
    var outputWidth = 720
    var outputHeight = 1280

    /**
     * Used as the x and y offsets of the on-screen viewport in onDrawFrame. A negative value
     * shifts the picture left or down so that the overflow is split evenly between both edges.
     */
    var beautyMode2 = 0
    var mirrorMode = 0
    val frameLock = Any()
    var deviceCapability: CaptureDeviceCapability? = null
    /**
     * 2D texture attached to the framebuffer as its colour target. onFrameAvailable re-specifies
     * it at the capture size on every frame.
     */
    var frameTextureId: Int = 0
    var maxZoom: Int = 0
    var minExposure: Int = 0
    @JvmField
    var paused: Boolean = false

    lateinit var permissionDialogView: RelativeLayout
    lateinit var loadingDialog: Dialog
    @JvmField
    var selectedFilterPos = 0
    @JvmField
    var clipFxInfo = VideoClipFxInfo()
    @JvmField
    var currentStickerPath = ""//当前美妆贴纸path
    @JvmField
    var selectedFacePropPos = 0
    var renderCount = 0
    /**
     * Open messages sent on the websocket since the last RTMP connect. onConnected sends only
     * while it is 0.
     */
    var openCount = 0
    var rtcEngine: HWRtcEngine? = null

    var publishUrl = ""

    /**
     * Installs a filter package from assets with its licence from assets:/filter, and the package
     * manager writes the package id into packageId. A result of 0 or 2 returns true, with 2 also
     * upgrading the package. Any other result is logged and returns false, so initData drops the
     * item.
     */
    fun installAssetPackage2(assetPackagePath: String, licenseFileName: String, packageId: StringBuilder): Boolean {
        val licensePath = "assets:/filter/$licenseFileName"
        val installResult = streamingContext!!.assetPackageManager
            .installAssetPackage(assetPackagePath, licensePath, 0, true, packageId)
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

    /**
     * Compiles one shader and returns its id. It returns 0 when no shader could be created, or
     * after logging the info log and deleting the shader when compilation fails. onSurfaceCreated
     * stops building the program on 0.
     */
    fun loadShader(shaderType: Int, source: String): Int {
        var shader = GLES20.glCreateShader(shaderType)
        if (shader != 0) {
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val compiled = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
            if (compiled[0] == 0) {
                Log.e("Capture", "Could not compile shader $shaderType:")
                Log.e("Capture", GLES20.glGetShaderInfoLog(shader))
                GLES20.glDeleteShader(shader)
                shader = 0
            }
        }
        return shader
    }

    /**
     * On RESULT_OK it handles the QR scan (22), the filter and prop list refreshes (110, 111) and
     * the recording preview (100). Result codes 0 and 1 are treated as permission-screen outcomes,
     * whatever the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("Capture", "onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val codedContent = data.getStringExtra("codedContent")
                urlInput.setText(codedContent)
            }
        }

        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                110 -> {
                    // The list is rebuilt as a new object, handed to the view again, and the
                    // current choice is looked up from clipFxInfo so the highlight stays on it.
                    initFilterList()
                    filterView.setFilterArrayList(filterItems)
                    selectedFilterPos = AssetFxUtil.getSelectedFilterPos(filterItems, clipFxInfo)
                    filterView.setSelectedPos(selectedFilterPos)
                    filterView.notifyDataSetChanged()
                }
                111 -> {
                    // The prop list is rebuilt and re-attached in the same way, and the current
                    // sticker path selects the highlighted prop.
                    initFacUPropDataList()
                    faceUPropView.setPropDataArrayList(facePropItems)
                    selectedFacePropPos = AssetFxUtil.getSelectedFaceUPropPos(facePropItems, currentStickerPath)
                    faceUPropView.setSelectedPos(selectedFacePropPos)
                    faceUPropView.notifyDataSetChanged()
                }
                100 -> {
                    // Request 100 clears the recorded paths and the record path.
                    recordedFilePaths.clear()
                    recordPath = ""
                }
            }
            // permission result: go on with the next permission or start the preview
            0 -> {
                if (requestCode == 0) {
                    val permissionType: Int
                    // With one entry the chain is finished and the preview starts. Otherwise the
                    // last entry picks the next permission screen: 0 for camera, 1 for audio and 2
                    // for storage.
                    if (effectNames.size == 1) {
                        isActive = true
                        startCapturePreview(false)
                    } else {
                        permissionType = when (effectNames[effectNames.size - 1]) {
                            android.Manifest.permission.CAMERA -> 0
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> 2
                            android.Manifest.permission.RECORD_AUDIO -> 1
                            else -> 0
                        }
                        PermissionsActivity.startActivityForResult(this, permissionType, effectNames[effectNames.size - 1])
                    }
                }
                // Outcomes for request codes 1 and 2 mark the screen active and start the preview
                // without asking further.
                if (requestCode == 1 || requestCode == 2) {
                    isActive = true
                    startCapturePreview(false)
                }
            }
            // permission refused: explain and close
            1 -> {
                // A transparent dialog explains the refusal, and its OK button closes both the
                // dialog and the screen.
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

    /**
     * Logs out of the room, detaches and releases the RTC engine if one exists, and then finishes.
     */
    override fun onBackPressed() {
        logout()
        rtcEngine?.let {
            rtcEngine?.removePublishStreamUrl(publishUrl)
            rtcEngine!!.leaveChannel()
            rtcEngine!!.release()
            rtcEngine = null
        }
        finish()
        super.onBackPressed()
    }


    /**
     * Only the device in use updates the controls. Flash controls are enabled when flash is
     * supported and are otherwise left as the camera switch set them. The zoom bar maps 0..maxZoom
     * directly. Exposure is shifted by the minimum: a minimum of -4 and a maximum of 4 give a bar
     * of 0..8, and a current compensation of 0 shows as 4.
     */
    override fun onCaptureDeviceCapsReady(deviceIndex: Int) {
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
                this@MyPushCaptureActivity.maxZoom = this.maxZoom
                zoomSeekBar.max = maxZoom
                zoomSeekBar.progress = streamingContext!!.zoom
                zoomSeekBar.isEnabled = true
            } else {
                Log.e("Capture", "该设备不支持缩放")
            }
            if (supportExposureCompensation) {
                minExposure = minExposureCompensation
                this@MyPushCaptureActivity.exposureBase = minExposure
                exposeSeekBar.max = maxExposureCompensation - minExposure
                exposeSeekBar.progress = streamingContext!!.exposureCompensation - minExposure
                exposeSeekBar.isEnabled = true
            }
        }
    }

    /**
     * Refits the on-screen output to the camera's aspect ratio and centres it in the surface, then
     * logs the camera size.
     */
    override fun onCaptureDevicePreviewResolutionReady(deviceIndex: Int) {
        val videoSize = streamingContext!!.getCapturePreviewVideoSize(deviceIndex)
        captureWidth = videoSize.width
        captureHeight = videoSize.height

        // keep the capture aspect ratio and center the picture in the preview
        when {
            // The integer quotient is 0 when the surface is relatively narrower than the camera
            // image. Take a 1080 by 2160 surface and a 720 by 1280 camera: 1080*1280/(2160*720) is
            // 0, so outputWidth becomes 2160*720/1280 = 1215 and the x offset becomes
            // -(1215-1080)/2 = -67. A 1080 by 1920 surface gives a quotient of 1 instead, and so a
            // height of 1920 with offset 0.
            outputWidth * captureHeight / (outputHeight * captureWidth) <= 0 -> {
                outputWidth = outputHeight * captureWidth / captureHeight
                beautyMode2 = -(outputWidth - previewWidth) / 2
            }
            else -> {
                outputHeight = outputWidth * captureHeight / captureWidth
                mirrorMode = -(outputHeight - previewHeight) / 2
            }
        }

        Log.e("Capture", "size: ${videoSize.width}, ${videoSize.height}")
    }

    /**
     * Clears isCapturing, so the camera switch buttons respond again.
     */
    override fun onCaptureDevicePreviewStarted(deviceIndex: Int) {
        isCapturing = false
        Log.e("Capture", "onCaptureDevicePreviewStarted ")
    }

    /**
     * Called while recording. For example, durationUs of 90,500,000 gives progress 90 and a time
     * label. Once progress reaches the bar maximum, 6300 for 01:45:00, the recording stops and the
     * preview dialog opens.
     */
    override fun onCaptureRecordingDuration(deviceIndex: Int, durationUs: Long) {
        val maxDuration = "01:45:00"
        countdownView.text = String.format("/ %s", maxDuration)
        // renderCount is the 01:45:00 limit in whole seconds, the unit of progress below.
        renderCount = (TimeFormatUtil.formatString2Us(maxDuration) / 1000000L).toInt()
        recordProgressBar.max = renderCount
        val progress = (durationUs * 1e-6).toInt() // second
        if (progress <= renderCount) {
            currentTimeText.text = TimeFormatUtil.formatUsToString2(durationUs)
            recordProgressBar.progress = progress
        }
        if (recordProgressBar.progress == recordProgressBar.max) {
            streamingContext!!.stopRecording()
            showPreviewDialog()
        }
    }

    override fun onCaptureRecordingError(deviceIndex: Int) {
        Log.e("Capture", deviceIndex.toString())
    }

    /**
     * Scans every recorded path, not only the one just finished. The media store sees .mp4 files
     * as video/mp4 and .jpg files as image/jpg, and other extensions are skipped. The
     * isInitialized check covers a callback arriving before initData made the list.
     */
    override fun onCaptureRecordingFinished(deviceIndex: Int) {
        if (this::recordedFilePaths.isInitialized) {
            if (!recordedFilePaths.isEmpty()) {
                for (savedFilePath in recordedFilePaths) {
                    if (savedFilePath == null) {
                        continue
                    }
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

    /**
     * Records the failure newest-first in logList and on an open log dialog before the base class
     * handles it.
     */
    override fun onConnectError(error: Throwable?) {
        LogUtils.e("---dev--- : onConnectError 连接失败 ")
        logList.add(0, "${getCurrentTime()}websocket连接失败：${error.toString()}")
        logDialog?.setRtmpStatus("连接失败：${error.toString()}")
        super.onConnectError(error)

    }

    /**
     * Sends the room open message once per RTMP connection. openCount is reset in onRtmpConnected,
     * and accessToken is read only there, so a websocket connection before RTMP succeeds sends
     * nothing. The goods button shows only when the entity's flag is true.
     */
    override fun onConnected() {
        AppLog.log("appmessage: onConnected")
        super.onConnected()
        logList.add(0, "${getCurrentTime()}websocket连接成功")
        logDialog?.setRtmpStatus("连接成功")
        LogUtils.e("---dev--- : onConnected 连接成功")
        if (!TextUtils.isEmpty(accessToken) && openCount == 0) {
            LogUtils.e("---dev--- : onConnected 连接成功 mSendOpenCount == 0 sendOpen")
            sendOpen(accessToken!!)
            if (liveEntity?.goodsDialogBtnFlag == true){
                goodsButtonLayout.visibility = View.VISIBLE
            }else{
                goodsButtonLayout.visibility = View.GONE
            }
            openCount++
        }

    }

    /**
     * Stops recording and the microphone first, and stops publishing only if a live is running. It
     * then disposes the goods timer and both gift-banner timers and drops the publisher.
     */
    override fun onDestroy() {
        Log.e("Capture", "onDestroy")
        streamingContext?.stopRecording()
        publisher?.stopAudioRecord() // the microphone is released with the screen
        if (isLiveStarted && publisher != null) {
            startButtonLayout.isEnabled = true
            startButtonLayout.getChildAt(0).alpha = 1F
            isLiveStarted = false
            publisher!!.stopPublish()
        }
        disposables.dispose()
        giftDisposables1.dispose()
        giftDisposables2.dispose()
        // With publisher null the stats refresh stops at its next tick.
        publisher = null
        super.onDestroy()
    }

    /**
     * Draws on screen at the centred offsets and output size computed from the camera and surface
     * sizes.
     */
    override fun onDrawFrame(glUnused: GL10) {
        draw(beautyMode2, mirrorMode, outputWidth, outputHeight)
    }

    override fun onEncodeIllegalArgumentException(e: IllegalArgumentException) {
        Log.e("Capture", "onEncodeIllegalArgumentException")
    }

    fun onEndCallClicked(view: View) {
        onBackPressed()
    }

    /**
     * Runs for every new camera frame unless paused is set. The GL work is queued to the renderer
     * thread, where the GL context is current: the frame is latched, drawn offscreen at capture
     * size, read back as RGBA and pushed. requestRender then makes onDrawFrame draw the same
     * texture on screen.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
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
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextureId)
                // The target texture is re-specified at the current capture size before being
                // attached, so the offscreen render always matches captureWidth by captureHeight.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, captureWidth, captureHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
//                  //放大规则为邻近插值（就是相邻像素间按照一定的规则进行插值），相比双线性插值运行速度更快
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
//                // Bind the FBO 绑定FBO
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0])
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTextureId, 0)
                checkGLError("DownloadImageFromTexture")
//                // Execute the rendering processing. 执行渲染程序
                draw(0, 0, captureWidth, captureHeight)
                // Allocated only once, at the capture size current when the first frame arrives.
                if (!this@MyPushCaptureActivity::frameBuffer.isInitialized) {
                    frameBuffer = ByteBuffer.allocate(captureWidth * captureHeight * 4)
                }
                // Rewinding to 0 makes glReadPixels write from the start of the buffer for every
                // frame.
                frameBuffer!!.position(0)
//                //读取rgb数据
                GLES20.glReadPixels(0, 0, captureWidth, captureHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frameBuffer)
                checkGLError("DownloadImageFromTexture")

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

                synchronized(frameLock)
                {
                    // At most one destination per frame: the publisher while live and not
                    // transcoding, or else the RTC engine while transcoding. When neither applies,
                    // the frame that was read is dropped.
                    if (publisher != null && !isTranscoding && isLiveStarted) {
                        val frameBufferNew = HWVideoFrame().apply {
                            // The same backing array is passed for every frame and is refilled by
                            // the next readback.
                            data = frameBuffer!!.array()
                            width = captureWidth
                            height = captureHeight
                            type = 1
                            rotation = 0
                        }

                        publisher!!.pushExternVideoFrame(frameBufferNew)
                    } else if (isTranscoding && rtcEngine != null) {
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
        glSurfaceView.requestRender()
    }
    var goodsActiveTitle: TextView? = null
    @JvmField
    var disposables = CompositeDisposable()
    @JvmField
    var pushUrl: String? = null
    var rtmpAddress: String? = null
    var selectedEffectName: String? = null
    @JvmField
    var liveProduct: LiveProduct? = null
    var accessToken: String? = null
    var infoEntity: InfoEntity? = null

    var permissionsChecker: PermissionsChecker? = null
    var cameraSurfaceTexture: SurfaceTexture? = null

    lateinit var firstGiftTag: MyGiftTag
    lateinit var giftTag1: MyGiftTag

    var giftDisposables1 = CompositeDisposable()
    var giftDisposables2 = CompositeDisposable()


    /**
     * Dispatches websocket messages. Text containing set is read as a LiveRoom whose push URL and
     * room id fill the fields; if the URL is not empty and the network is up, audio and publishing
     * start. The same text is then also parsed as MyLiveMessage and routed by its type.
     */
    override fun onMessageResponse(response: Response<*>?) {
        if (response == null || TextUtils.isEmpty(response.responseText)) {
            return
        }

        LogUtils.e("---xxb--- : onMessageResponse message=" + response.responseText)

        if (response.responseText.contains("set")) {

            val liveRoom = JsonUtil.stringToObject(response.responseText, LiveRoom::class.java) as LiveRoom?
            AppLog.log("ldsmessage: liveRoom.getPushUrl(): " + liveRoom!!.pushUrl + " liveRoom.getRoomId(): " + liveRoom.roomId)
            urlInput.setText(if (TextUtils.isEmpty(liveRoom!!.pushUrl)) "" else liveRoom!!.pushUrl)
            idText.setText(
                if (TextUtils.isEmpty(liveRoom.roomId)) "" else "ID:" + liveRoom.roomId
            )
            nicknameText.text = localStreamId

            rtmpUrl = urlInput.text.toString()

            if (!TextUtils.isEmpty(rtmpUrl)) {

                if (NetUtil.checkNetWorkStatus(this)) {
                    val p0: HwPublisher? = publisher
                    if (p0 != null) {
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
        val message = JsonUtil.stringToObject(response.responseText, MyLiveMessage::class.java) as MyLiveMessage?
        if (message==null) {
            return
        }
        // open and close messages are added to the barrage and also update the watcher count and
        // the audience avatars; msg only adds to the barrage.
        if ("open".equals(message.type)) {
            messageList!!.add(0, message)
            barrageAdapter.notifyDataSetChanged()
            barrageAdapter.setMessages(messageList)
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
                // Channel choice: a repeat of the same gift from the same sender on a busy left
                // channel becomes a combo there, and a free left channel takes a new gift. The
                // right channel is then tried the same way. When both channels are busy with other
                // gifts, the channel with the older tagLastTime is replaced, and ties go left.
                if (!firstGiftTag.isInAnimationEndFlag && firstGiftTag.giftId.toInt() == giftId && firstGiftTag.sid.toInt() == sid) {
                    // Clearing the channel's disposables cancels its pending three-second hide, so
                    // every combo restarts the countdown.
                    giftDisposables1.clear()
                    firstGiftTag.isInAnimationEndFlag = false
                    firstGiftTag.giftId = giftId.toInt()
                    firstGiftTag.isGiftCountJiaJiaFlag = true // 标识礼物数目加加
                    firstGiftTag.sid = sid.toInt()
                    firstGiftTag.photo = photo
                    firstGiftTag.nickname = nickname
                    firstGiftTag.tagItem = 0
                    firstGiftTag.tagLastTime = System.currentTimeMillis() // 礼物连击后上次的时间
                    showLeftGiftBanner(this, firstGiftTag)
                    // 第一个条通道空闲
                } else if (firstGiftTag.isInAnimationEndFlag) {
                    giftDisposables1.clear()
                    firstGiftTag.isInAnimationEndFlag = false
                    firstGiftTag.giftId = giftId.toInt()
                    // A new gift starts at count 1, so showLeftGiftBanner shows x1 and stores 2
                    // for the next combo.
                    firstGiftTag.giftCount = 1
                    firstGiftTag.isGiftCountJiaJiaFlag = false // 标识礼物数目加加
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
                    giftTag1.isGiftCountJiaJiaFlag = true // 标识礼物数目加加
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
                    giftTag1.isGiftCountJiaJiaFlag = false // 标识礼物数目加加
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

            // A message without a product changes nothing. Otherwise its picture, name and price
            // fill the goods card, which then shows.
            if (product != null) {
                liveProduct = product
                val picUrl: String? = product.pic
                val imageView: ImageView? = goodsActivePicture
                val requestOptionsActive: RequestOptions = RequestOptions()
                    .placeholder(DrawableIds.picture_image_placeholder)
                    .error(DrawableIds.picture_image_placeholder)
                val loaderActive: ImageLoader? = ImageLoaderDelegate.instance.loader
                loaderActive?.let { if (imageView != null) loaderActive.loadImageWithOptions(this, requestOptionsActive, picUrl, imageView) }
                val name: String? = product.extra
                goodsActiveTitle?.setText(if (TextUtils.isEmpty(name)) "" else name)
                // The price is passed to MathUtils.divide with 100.0, rounded to two places, and
                // formatted with a pattern that keeps at least one integer digit and exactly two
                // decimals. A price of zero or less shows the free label instead.
                var weight: String
                val price = product.price
                if (price <= 0.0) {
                    weight = "免费"
                } else {
                    weight = MathUtils.roundTo(MathUtils.divide(price, 100.0, 2), 2).toString()
                    weight = Helpers.formatDecimal(weight, DecimalFormat("##################0.00")) ?: ""
                }
                product.showPrice = "¥ $weight"
                val showPrice: String? = product.showPrice
                goodsActivePriceText?.setText(if (TextUtils.isEmpty(showPrice)) "" else showPrice)
                // Earlier subscriptions held in disposables are cleared before the card is shown
                // again.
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

    /**
     * Pauses the publisher's recording, detaches the preview from the SurfaceTexture, stops the
     * engine, pauses capture recording, stops frame callbacks and pauses the GL view. paused then
     * makes any frame still arriving return at once.
     */
    override fun onPause() {
        Log.e("Capture", "onPause")
        super.onPause()
        val p0: HwPublisher? = publisher
        if (p0 != null) {
            p0.pauseRecord()
        }
        streamingContext?.let {
            it.connectCapturePreviewWithSurfaceTexture(null)
            it.stop()
            it.pauseRecording()
        }
        if (cameraSurfaceTexture != null) {
            cameraSurfaceTexture?.setOnFrameAvailableListener(null)
        }
        glSurfaceView.onPause()
        paused = true
    }

    /**
     * Resumes the GL view and capture recording but does not start the preview itself. When
     * GLSurfaceView released its EGL context during the pause, onSurfaceCreated runs again and its
     * posted task reconnects and starts the preview.
     */
    override fun onResume() {
        Log.e("Capture", "onResume")
        super.onResume()
        if (permissionsChecker == null) {
            permissionsChecker = PermissionsChecker(this)
        }
        filterView.setMoreFilterClickable(true)
        faceUPropView.setMoreFaceUPropClickable(true)
        glSurfaceView.onResume()
        paused = false
        streamingContext?.let {
            it.resumeRecording()
        }
    }


    /**
     * Divides by 1000 into an integer, so 64,000 becomes 64. Only a non-zero value is written to
     * an open log dialog.
     */
    override fun onRtmpAudioBitrateChanged(d2: Double) {
        audioBitrate = (d2 / 1000).toInt()
        if (logDialog != null && audioBitrate != 0) {
            logDialog!!.setAra(String.format(Locale.CHINA, "ARA:%dkbp/s", audioBitrate))
        }
    }

    /**
     * The view's tag holds whether the RTMP relay through the RTC engine is on, and starts as
     * false. The first tap sets up the transcoding layout, adds publishUrl and tints the icon
     * blue; the next tap removes the URL and clears the tint.
     */
    fun onRtmpClicked(view: View) {
        if (view.tag == null) {
            view.tag = false
        }
        val flag = view.tag as Boolean
        if (!flag) {
            setTranscoding()
            rtcEngine!!.addPublishStreamUrl(publishUrl, true)
            (view as ImageView).setColorFilter(
                resources.getColor(R.color.HW_blue),
                PorterDuff.Mode.MULTIPLY
            )
            view.tag = true
        } else {
            rtcEngine!!.removePublishStreamUrl(publishUrl)
            (view as ImageView).clearColorFilter()
            view.tag = false
        }
    }

    /**
     * Marks the live as started and joins the room websocket. The token and profile come from
     * MMKV, the open counter and message lists restart, and the live panels replace the record
     * layout. selectedEffectName, rtmpAddress and pushUrl take the profile's photo, nickname and
     * sid, and the login sends the room id with the last two.
     */
    override fun onRtmpConnected(url: String?) {
        Log.e("Capture", "onRtmpConnected")
        logList!!.add(0, getCurrentTime() + "onRtmpConnected")
        isLiveStarted = true
        if (logDialog != null) {
            logDialog!!.setRtmpStatus("推流成功")
        }
        val kv = MMKV.defaultMMKV()
        accessToken = kv.decodeString("sp_access_token", "")
        infoEntity = kv.decodeParcelable(
            "sp_info_entity",
            InfoEntity::class.java
        )
        openCount = 0
        // New list objects. The barrage adapter receives this list with the next message, through
        // setMessages.
        messageList = ArrayList<MyLiveMessage>()
        onlineUserList = ArrayList<MyLiveMessage.OnlineUsersBean>()

        chatLayout.visibility = View.GONE
        liveLayout.visibility = View.VISIBLE
        contentLayout.visibility = View.VISIBLE
        cameraLayout.visibility = View.VISIBLE
        infoEntity?.let {
            selectedEffectName = it.photo
            rtmpAddress = infoEntity!!.nickname
            pushUrl = infoEntity!!.sid.toString()
        }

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
        var loaderAtta: ImageLoader? = ImageLoaderDelegate.instance.loader
        loaderAtta?.let {
            imageView?.let { loaderAtta.loadImageWithOptions(this, requestOptionsAtta, attaUrl, imageView) }
        }
        nicknameText.text = rtmpAddress
        idText.text = String.format("ID:%s", localStreamId)
    }

    override fun onRtmpConnecting(url: String?) {
        Log.e("Capture", "onRtmpConnecting")
        logList!!.add(0, getCurrentTime() + "onRtmpConnecting")
        if (logDialog != null) {
            logDialog!!.setRtmpStatus("正在推流")
        }
    }

    /**
     * Clearing isLiveStarted stops onFrameAvailable from pushing more frames to the publisher.
     */
    override fun onRtmpDisconnected() {
        Log.e("Capture", "onRtmpDisconnected")
        logList!!.add(0, getCurrentTime() + "onRtmpDisconnected")
        if (logDialog != null) {
            logDialog!!.setRtmpStatus("推流断开")
        }
        isLiveStarted = false
        if (isTranscoding) {
        }
    }

    /**
     * All four RTMP exception callbacks pass a non-null exception to handleException, and a null
     * one is ignored.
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

    /**
     * Stored as kbps by integer division. The bitrate label and the log dialog are updated only
     * while both exist.
     */
    override fun onRtmpVideoBitrateChanged(d2: Double) {
        videoBitrate = (d2 / 1000).toInt()
        val tvBitREa: TextView? = bitrateText
        val fullTv: PushLogDialog? = logDialog
        if (tvBitREa != null && fullTv != null) {
            tvBitREa.text = String.format(Locale.CHINA, "码率:%dkbp/s", videoBitrate)
            fullTv.setVra(String.format(Locale.CHINA, "VRA:%dkbp/s", videoBitrate))
        }
    }

    /**
     * Fractional rates are truncated, so 14.8 shows as 14.
     */
    override fun onRtmpVideoFpsChanged(d2: Double) {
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
     * paused is cleared on start and again in onResume, so it is true only from onPause until the
     * screen resumes.
     */
    override fun onStart() {
        super.onStart()
        paused = false
    }

    override fun onStop() {
        Log.e("Capture", "onStop")
        super.onStop()
        streamingContext?.let {
            it.stop()
            it.stopRecording()
        }
    }
    /**
     * The surface size becomes both the preview size and the output size. The output is refitted
     * to the camera aspect when onCaptureDevicePreviewResolutionReady runs.
     */
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        previewWidth = width
        previewHeight = height
        outputWidth = width
        outputHeight = height
        Log.e("Capture", "onSurfaceChanged")
    }
    var giftButtonContainer: RelativeLayout? = null
    var giftBtn: ImageView? = null
    var batteryText:TextView ?= null
    var userCountText: TextView? = null

    lateinit var giftIcon: ImageView
    lateinit var giftImage1: ImageView
    lateinit var giftCountText1: MagicTextView
    lateinit var bannerText: MagicTextView
    lateinit var giftSenderIcon0: CircleImageView
    lateinit var giftSenderIcon1: CircleImageView
    lateinit var giftSenderName: TextView
    lateinit var giftTypeText0: TextView
    lateinit var giftTypeText1: TextView
    lateinit var giftItemLayout0: RelativeLayout

    lateinit var giftEnterAnim: TranslateAnimation
    lateinit var giftOutAnimation1: TranslateAnimation
    lateinit var giftOutAnimation2: TranslateAnimation


    var hwRtcEngine: HWRtcEngine? = null
    /**
     * setTranscoding reads its width and height as the canvas size for every tile.
     */
    lateinit var hwLiveTranscoding: HWLiveTranscoding

    /**
     * Users placed by setTranscoding. The entry with localUid is skipped there, because this user
     * is already added first as the full-canvas layer.
     */
    var userInfoMap: MutableMap<Int, UserInfo> = HashMap()
    var localUid = 0

    var videoRatio = 0

    var currentVideoUserSize = 0
    var recordingFilePath: String = ""
    var imageBuffer: ByteBuffer? = null
    var textureIds: IntArray? = null
    /**
     * Rows are x, y, u, v: the four corners of clip space with matching texture corners, ordered
     * bottom-left, bottom-right, top-left, top-right for a triangle strip.
     */
    val quadVertices = floatArrayOf(
        -1.0f, -1.0f, 0.0f, 0.0f,
        1.0f, -1.0f, 1.0f, 0.0f,
        -1.0f, 1.0f, 0.0f, 1.0f,
        1.0f, 1.0f, 1.0f, 1.0f
    )
    /**
     * Removes only the first capture effect whose description name equals name, and reports
     * whether one was found. The method returns right after removing, so the shift in later
     * indices never matters.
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
     * Puts the six shape parameters of beautyFx2 back to their starting values. It dereferences
     * beautyFx2 directly, so callers need the Face Effect to have been added first.
     */
    fun resetBeautyShapeDefaultValue() {
        beautyFx2!!.setFloatVal("Eye Enlarging", 0.0)
        beautyFx2!!.setFloatVal("Cheek Thinning", 0.0)
        beautyFx2!!.setFloatVal("Intensity Forhead", 0.5)
        beautyFx2!!.setFloatVal("Intensity Chin", 0.5)
        beautyFx2!!.setFloatVal("Intensity Nose", 0.0)
        beautyFx2!!.setFloatVal("Intensity Mouth", 0.5)
    }

    /**
     * Asks whether to preview the recordings. Preview turns every recorded path into a clip, sizes
     * the timeline from the first file, and opens CapturePreviewActivity with request 100; a
     * RESULT_OK from it clears the paths. Cancel only hides the progress panel and resets the
     * record icon.
     */
    fun showPreviewDialog() {
        AlertDialog.Builder(this).setTitle("提示").setMessage("是否预览保存")
            .setPositiveButton("预览", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    findViewById<View>(R.id.cl_record_progress).visibility = View.GONE
                    val clipInfoList: ArrayList<ClipInfo> = ArrayList()
                    for (i in recordedFilePaths!!.indices) {
                        val clipInfo = ClipInfo()
                        clipInfo.setFilePath(recordedFilePaths!![i])
                        clipInfoList.add(clipInfo)
                    }
                    val avFileInfo: NvsAVFileInfo? =
                        streamingContext!!.getAVFileInfo(clipInfoList[0].getFilePath())
                    if (avFileInfo == null) {
                        return
                    }
                    TimelineData.instance().clear()
                    val dimension: NvsSize = avFileInfo.getVideoStreamDimension(0)
                    val rotation = avFileInfo.getVideoStreamRotation(0)
                    // Rotations 1 and 3 swap width and height, so a 1280 by 720 stream at rotation
                    // 1 is treated as 720 by 1280.
                    if (rotation == 1 || rotation == 3) {
                        val width = dimension.width
                        dimension.width = dimension.height
                        dimension.height = width
                    }
                    // Portrait or square picks ratio 4 and landscape picks 1. The swapped 720 by
                    // 1280 from the example above therefore gets ratio 4.
                    val isMakeRatio_9_16 = dimension.width <= dimension.height
                    val ratio = if (isMakeRatio_9_16) 4 else 1
                    TimelineData.instance().setVideoResolution(Util.getVideoEditResolution(ratio))
                    TimelineData.instance().setMakeRatio(ratio)
                    TimelineData.instance().setClipInfoData(clipInfoList)
                    val intentPreview = Intent(this@MyPushCaptureActivity, CapturePreviewActivity::class.java)
                    intentPreview.putExtra("recPath", recordingFilePath)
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
     * With reuse false, a preview that is already running counts as success without a restart.
     * With reuse true, which the camera switch buttons pass, the preview is always restarted on
     * cameraFacing at the saved resolution grade. It returns false and logs when the start fails.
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
    /**
     * Both gift channels start from fresh tags; the left uses firstGiftTag and the right uses
     * giftTag1.
     */
    fun initGiftTags() {
        firstGiftTag = MyGiftTag()
        giftTag1 = MyGiftTag()
    }

    /**
     * Each channel has its own exit animation, so setting a listener on one cannot replace the
     * other's. fillAfter keeps a banner in its end position after it leaves. The left channel uses
     * the item0 views; the right uses the item1 views held in filterLayout, batteryText,
     * giftTypeText1, giftImage1 and giftCountText1.
     */
    fun initGiftViews() {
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

        filterLayout = findViewById(R.id.rl_gift_item1)
        giftSenderIcon1 = findViewById(R.id.cv_send_gift_userIcon_item1)
        batteryText = findViewById(R.id.tv_name_item1)
        giftTypeText1 = findViewById(R.id.tv_typeText_item1)
        giftImage1 = findViewById(R.id.iv_gift_item1)
        giftCountText1 = findViewById(R.id.mtv_giftNum_item1)

        initGiftTags()
    }

    /**
     * Pins a dialog to the bottom edge at the full width of the display.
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

    /**
     * Builds the RTC live layout. This user fills the whole canvas at zOrder 0, and each other
     * user gets a third-size tile placed by a running index that starts at 1. On 720 by 1280, the
     * first other user gets column 1, row 0, so x 0, y 0, size 240 by 426 and zOrder 2; the second
     * gets x 240. The result of sending the layout is logged.
     */
    fun setTranscoding() {
        val users1 = userInfoMap
        val users = ArrayList<UserInfo>()
        for (userInfo in users1.entries) {
            users.add(userInfo.value)
        }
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
            if (info.uid == selfUid) {
                continue
            }
            val col = (index % 3).toFloat() // 列号
            val row = (index / 3).toFloat() // 行号
            val user = HWLiveTranscoding.HWTranscodingUser()
            user.uid = info.uid
            user.x = ((col - 1) * w / 3.0f).toInt()
            user.y = (row * (h / 3)).toInt()
            user.width = w / 3
            user.height = h / 3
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

    /**
     * Builds the GL side on the renderer thread: the external-texture program and its handles, two
     * textures, the SurfaceTexture that receives camera frames, and the framebuffer. Any failure
     * returns early before the SurfaceTexture exists, so no preview is connected. The connection
     * itself is posted to mainHandler.
     */
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        Log.e("Capture","onSurfaceCreated")
        Matrix.setIdentityM(mvpMatrix, 0)
        vertexBuffer = ByteBuffer.allocateDirect(quadVertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        (vertexBuffer as FloatBuffer).put(quadVertices).position(0)
        // The vertex shader passes positions through uMVPMatrix and maps texture coordinates
        // through uSTMatrix, the SurfaceTexture transform.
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
        // Each location is -1 if the shader lacks that variable.
        texCoordHandle = GLES20.glGetAttribLocation(programId, "aTextureCoord")
        this.checkGLError("glGetAttribLocation aTextureCoord")
        if (texCoordHandle == -1) {
            return
        }
        mvpMatrixHandle = GLES20.glGetUniformLocation(programId, "uMVPMatrix")
        this.checkGLError("glGetUniformLocation uMVPMatrix")
        if (mvpMatrixHandle == -1) {
            return
        }
        texMatrixHandle = GLES20.glGetUniformLocation(programId, "uSTMatrix")
        this.checkGLError("glGetUniformLocation uSTMatrix")
        if (texMatrixHandle == -1) {
            return
        }
        // Texture 0 receives camera frames as an external OES texture. Texture 1 is the 2D target
        // that onFrameAvailable attaches to the framebuffer.
        textureIds = IntArray(2)
        GLES20.glGenTextures(2, textureIds!!, 0)
        if (textureIds!![0] == 0) {
            return
        }
        if (textureIds!![1] == 0) {
            return
        }
        textureId = textureIds!![0]
        frameTextureId = textureIds!![1]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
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
        // Camera frames are written into textureId, and onFrameAvailable is called for each one.
        cameraSurfaceTexture = SurfaceTexture(textureId)
        cameraSurfaceTexture!!.setOnFrameAvailableListener(this)
        framebufferIds = IntArray(1)
        GLES20.glGenFramebuffers(1, framebufferIds!!, 0)
        this.checkGLError("DownloadImageFromTexture")
        // If permissions are still missing when this runs, onRequestPermissionsResult connects the
        // preview later through cameraSurfaceTexture.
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
                cameraFacing = captureDeviceIndex % 2
            }
        })
    }

    /**
     * 美颜菜单
     *
     * @param item item
     */
    fun updateBeautyMenuStyle(item: Int) {
        // 清背景
        beautyLayoutSelected.setBackgroundResource(0)
        beautyLayoutDefault.setBackgroundResource(0)
        beautyLayoutThird.setBackgroundResource(0)
        beautyLayoutFourth.setBackgroundResource(0)
        // -1 and any other value, such as the 5 that applyBeautyState passes, highlight the first
        // entry; 0, 1 and 2 highlight the second, third and fourth. The selected entry gets the
        // selected border and orange text, and the rest white text.
        when (item) {
            -1 -> {
                beautyLayoutSelected.setBackgroundResource(R.drawable.beauty_shape_border_shape_selected)
                beautyLayoutDefault.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutThird.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
                beautyLayoutFourth.setBackgroundResource(R.drawable.beauty_shape_border_shape_default)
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


    /**
     * Starts the live straight away when a room is already known. Otherwise it asks for one with
     * request GETLIVURL using the stored token, adding inn only when the intent set it. The answer
     * continues in onSuccess2, which calls startLive. An empty token sends nothing.
     */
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
                guard.listenerRef.get()?.onCancel2(GETLIVURL)
            } else {
                guard.sender.fetchLiveNow(GETLIVURL, values)
            }
        }

    }
    lateinit var iconView: ImageView


    /**
     * The combo path only shows the count with a short scale pulse and schedules the hide. The
     * first-show path fills in the avatar, name, count, icon and text, and plays the enter
     * animation before scheduling the hide. Both paths show the stored count and then add one to
     * it. giftId must be 1 to 16, as the caller checks, because GiftResources is indexed at giftId
     * - 1.
     */
    fun showLeftGiftBanner(context: Context?, myGiftTag: MyGiftTag) {
        if (myGiftTag.isGiftCountJiaJiaFlag) {
            // 次数+1
            val count = myGiftTag.giftCount
            bannerText.text = "x$count"
            myGiftTag.giftCount = count + 1
            // 礼物数量放大
            val animator1 = ObjectAnimator.ofFloat(bannerText, "scaleX", 1.3f, 1f)
            val animator2 = ObjectAnimator.ofFloat(bannerText, "scaleY", 1.3f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animator1, animator2)
            animatorSet.duration = 200
            animatorSet.start()
            // 3s后 送礼消失
            Observable.timer(3L * 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<Long> {
                override fun onError(error: Throwable) {
                    giftDisposables1.clear()
                }

                override fun onComplete() {
                    giftDisposables1.clear()
                }

                override fun onSubscribe(disposable: Disposable) {
                    giftDisposables1.add(disposable)
                }

                override fun onNext(aLong: Long) {
                    // 送礼消失的动画
                    giftOutAnimation1.setAnimationListener(PushCaptureAnimationListener(myGiftTag))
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
            if (loader != null && context != null && imageView != null) {
                loader.loadImageWithOptions(context, options, avatarUrl, imageView)
            }

            // 送礼人昵称
            val name = myGiftTag.nickname
            giftSenderName.text = if (name == null || TextUtils.isEmpty(name)) "" else name
            // 礼物数量
            val count = myGiftTag.giftCount
            bannerText.text = "x$count"
            myGiftTag.giftCount = count + 1
            // 礼物图标
            giftIcon.setImageResource(GiftResources.giftIcons[myGiftTag.giftId - 1])
            // 送礼文本
            val text = "送出 " + GiftResources.giftNames[myGiftTag.giftId - 1]
            giftTypeText0?.let { it.text = if (TextUtils.isEmpty(text)) "" else text }
            // 送礼 进入动画
            if (giftItemLayout0.visibility == View.GONE) {
                giftItemLayout0.visibility = View.VISIBLE
            }
            // The enter animation starts before its listener is replaced; only this banner uses
            // giftEnterAnim, so its listener runs this banner's timer when it ends.
            giftItemLayout0.startAnimation(giftEnterAnim)
            giftEnterAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // 礼物数量放大
                    val animator1 = ObjectAnimator.ofFloat(bannerText, "scaleX", 1.3f, 1f)
                    val animator2 = ObjectAnimator.ofFloat(bannerText, "scaleY", 1.3f, 1f)
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(animator1, animator2)
                    animatorSet.duration = 200
                    animatorSet.start()
                    // 3s后 送礼消失
                    Observable.timer(3L * 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                        Observer<Long> {
                        override fun onError(error: Throwable) {
                            giftDisposables1.clear()
                        }

                        override fun onComplete() {
                            giftDisposables1.clear()
                        }

                        override fun onSubscribe(disposable: Disposable) {
                            giftDisposables1.add(disposable)
                        }

                        override fun onNext(t: Long) {
                            // 送礼消失的动画
                            giftOutAnimation1.setAnimationListener(NestedCaptureAnimationListener(myGiftTag))
                            giftItemLayout0.startAnimation(giftOutAnimation1)
                        }
                    })
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }

    }

    /**
     * Same as showLeftGiftBanner for the right channel, using giftDisposables2, giftOutAnimation2
     * and the item1 views. It loads a fresh enter animation each time instead of sharing one.
     */
    fun showRightGiftBanner(context: Context?, myGiftTag: MyGiftTag) {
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
            Observable.timer(3L * 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<Long> {
                override fun onError(error: Throwable) {
                    giftDisposables2.clear()
                }

                override fun onComplete() {
                    giftDisposables2.clear()
                }

                override fun onSubscribe(disposable: Disposable) {
                    giftDisposables2.add(disposable)
                }

                override fun onNext(aLong: Long) {
                    // 送礼消失的动画
                    giftOutAnimation2.setAnimationListener(PushCaptureAnimationListener(myGiftTag))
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
            batteryText?.let { it.text = if (name == null || TextUtils.isEmpty(name)) "" else name }
            // 礼物数量
            val count = myGiftTag.giftCount
            giftCountText1.text = "x$count"
            myGiftTag.giftCount = count + 1
            // 礼物图标
            giftImage1.setImageResource(GiftResources.giftIcons[myGiftTag.giftId - 1])
            // 送礼文本
            val text = "送出 " + GiftResources.giftNames[myGiftTag.giftId - 1]
            giftTypeText1?.let { it.text = if (TextUtils.isEmpty(text)) "" else text }
            // 送礼 进入动画
            if (filterLayout.visibility == View.GONE) {
                filterLayout.visibility = View.VISIBLE
            }
            // A separate animation object per call, so its listener belongs only to this banner
            // showing.
            val rightEnterAnim = AnimationUtils.loadAnimation(this, R.anim.gift_in)
            filterLayout.startAnimation(rightEnterAnim)
            rightEnterAnim.setAnimationListener(object : Animation.AnimationListener {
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
                    Observable.timer(3L * 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                        Observer<Long> {
                        override fun onError(error: Throwable) {
                            giftDisposables2.clear()
                        }

                        override fun onComplete() {
                            giftDisposables2.clear()
                        }

                        override fun onSubscribe(disposable: Disposable) {
                            giftDisposables2.add(disposable)
                        }

                        override fun onNext(t: Long) {
                            // 送礼消失的动画
                            giftOutAnimation2.setAnimationListener(NestedCaptureAnimationListener(myGiftTag))
                            filterLayout.startAnimation(giftOutAnimation2)
                        }
                    })
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }

    }


    /**
     * Takes the push URL and room id from the entity and starts publishing. With no network or an
     * empty URL it returns before changing any state. Otherwise the start button is disabled at
     * 40% opacity and isLiveStarted is set, so frames start flowing before RTMP connects; then
     * audio and publishing begin. onRtmpConnected follows on success and handleException on
     * failure.
     */
    fun startLive(data: LiveNowEntity) {
        rtmpUrl = data.pushUri
        localStreamId = "${data.videoId}"

        val dataStr = rtmpUrl
        urlInput?.setText(if (dataStr == null || TextUtils.isEmpty(dataStr)) "" else dataStr)
        if (!NetUtil.checkNetWorkStatus(this)) {
            Toast.makeText(this.getApplicationContext(), "当前网络不可用，请检查你的网络设置", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(urlInput!!.text.toString())) {
            return
        }
        startButtonLayout.setEnabled(false)
        startButtonLayout.getChildAt(0).alpha = 0.4f
        isLiveStarted = true
        flashIcon.setImageResource(R.mipmap.icon_play_fucos)
        playerText.text = getString(R.string.stop_live)
        bannerLayout.visibility = View.VISIBLE
        rtmpUrl = urlInput!!.text.toString()
        if (publisher != null) {
            publisher!!.startAudioRecord()
            publisher!!.startPublish(rtmpUrl)
        }

    }

    /**
     * Opens the gift dialog on top of the live screen each time it is called.
     */
    fun showGiftDialog() {
        LiveRoomGiftDialog(this).show(supportFragmentManager, "")
    }
    lateinit var facePropText: TextView
    lateinit var filterText: TextView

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

    companion object {

        /**
         * Turns beauty on or off and keeps the icons, bars, switch and capture effect in step.
         * Turning it on creates the beauty effect if none exists. Turning it off hides the beauty
         * bars, removes the effect and resets the menu style.
         */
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
                // The effect is created only when none exists, so turning beauty on twice keeps
                // the current effect and its values. A new effect receives the stored values and
                // reports its default intensity for the bar.
                app.beautyFx3 ?: run {
                app.beautyFx3 = app.streamingContext.appendBeautyCaptureVideoFx()
                app.beautyFx3?.apply {
                    setBooleanVal("Default Sharpen Enabled", app.isStickerEnabled)
                    setFloatVal("Strength", app.strength)
                    setFloatVal("Whitening", app.exposureValue)
                    setFloatVal("Reddening", app.reddening)
                    app.defaultIntensity = getFloatVal("Default Intensity")
                    app.beautySeekBar.progress = (app.defaultIntensity * 100.0).toInt()
                }

                    // A Cartoon filter found in the chain is removed, and the filter selection
                    // moves back to the first entry.
                    if (app.removeFilterFxByName("Cartoon")) {
                        app.filterView.setSelectedPos(0)
                        app.filterView.notifyDataSetChanged()
                    }
                }

                app.beautyLabel.text = app.getString(R.string.beauty_close)
                app.beautySeekBar.visibility = View.VISIBLE
            } else {
                // 关闭美颜
                app.beautyMode = 3
               // In video mode the beauty icon stays visible but disabled; in audio mode it is
               // hidden as well.
               if(app.videoModeButton.isSelected){
                   app.beautyIcon.isEnabled = false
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

                if (app.beautySeekBar.visibility == View.VISIBLE) {
                    app.beautySeekBar.visibility = View.GONE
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
                app.beautyLabel.text = app.getString(R.string.beauty_open)
                // Removing the effect by name and clearing beautyFx3 go together, so the next time
                // beauty is turned on a fresh effect is appended.
                app.removeFilterFxByName("Beauty")
                app.beautyFx3 = null
            }
            // The switch and the three beauty bars are synced last, for both directions.
            val enabledState = newState
            app.beautySwitch.isChecked = enabledState
            app.beautySeekEnabled(enabledState)
        }

        /**
         * Cancel handler for the bottom menu dialogs. It dismisses the dialog and shows
         * bottomPanelLayout again, after showBottomDialog hid it.
         */
        @JvmStatic
        fun dismissDialogAndShowPanel(
            activity: MyPushCaptureActivity,
            dialog: AlertDialog
        ) {
            dialog.dismiss()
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

        /**
         * Shows other as the full-width content of dialog at the bottom, on a translucent
         * background without dimming, and hides bottomPanelLayout while it is open. setContentView
         * comes after show so it replaces the layout that AlertDialog installs on first show.
         * Every menu button passes menuView here.
         */
        @JvmStatic
        fun showBottomDialog(
            activity: MyPushCaptureActivity,
            dialog: AlertDialog,
            other: View
        ) {
            val translateAnimation = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f)
            translateAnimation.duration = 200
            translateAnimation.fillAfter = false
            dialog.show()
            dialog.setContentView(other)

            dialog.setCanceledOnTouchOutside(true)
            val params = dialog.window!!.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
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
            activity.bottomPanelLayout.visibility = View.INVISIBLE

        }

        /**
         * The dialog is made only once, so the isLive value of the first call applies to every
         * later call. PushClarityCallback receives the choice.
         */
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

        /**
         * The dialog is made only once, around logList, so entries that callbacks add later go
         * into the same list the dialog holds. A CpuUsageUpdater is posted one second after each
         * opening.
         */
        @JvmStatic
        fun showPushLogDialog(activity: MyPushCaptureActivity) {
            val acquisition = VideoAcquisition()
            acquisition.cpu = "CPU:50%"
            // 初始化弹窗
            if (activity.logDialog == null) {
                activity.logDialog =
                    PushLogDialog(activity, acquisition, activity.logList)
            }
            activity.logDialog!!.show()
            activity.logDialog!!.setCanceledOnTouchOutside(true)
            activity.setDialogPosition(activity.logDialog!!)
            mainHandler.postDelayed(CpuUsageUpdater(activity), 1000)
        }


        /**
         * Shared by the stats loop, onSurfaceCreated's preview start and the CPU updater. The
         * no-argument Handler constructor binds it to the looper of the thread that first loads
         * the class.
         */
        @JvmField
        var mainHandler = Handler()
        /**
         * Request code of the live-room fetch. It must match the 100 branch in onSuccess2.
         */
        private const val GETLIVURL = 100
    }
}
