package com.jalsara.mbdh.push

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import app.api.response.ResponseListener
import app.callback.ActivityCallback
import app.live.listener.PushCommentSendClick
import app.live.listener.ShapeAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.base.http.qrcode.android.CaptureActivity
import com.huawei.base.http.qrcode.bean.ZxingConfig
import com.huawei.base.http.util.NetUtil
import com.huawei.publishsdk.HwEncodeHandler
import com.huawei.publishsdk.HwPublisher
import com.huawei.publishsdk.HwRecordHandler
import com.huawei.push.livepushdemo.utils.Util
import com.huawei.push.livepushdemo.view.FaceUPropView
import com.huawei.push.livepushdemo.view.FilterView
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LiveNowEntity
import com.jalsara.mbdh.view.easypop.CmmtPopup
import com.meicam.sdk.NvsStreamingContext
import java.nio.ByteBuffer
import java.util.Locale

@Route(path = "/push/MyPush")
class MyPushCaptureActivity : MyAbsWebSocketActivity(), NvsStreamingContext.CaptureDeviceCallback,
    SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer, ActivityCallback,
    HwEncodeHandler.HwEncodeListener, HwRecordHandler.HwRecordListener,
    NvsStreamingContext.CaptureRecordingDurationCallback,
    NvsStreamingContext.CaptureRecordingStartedCallback, ResponseListener {
    lateinit var fpsText2: TextView
    lateinit var publisher: HwPublisher
    lateinit var baoguangTab: TextView
    var exposureBase = 0
    var beautyEffectName = "Cheek Thinning"
    lateinit var facePropView: FaceUPropView
    lateinit var shapeAdapter: ShapeAdapter
    lateinit var urlInput: EditText
    lateinit var copyIcon: ImageView
    lateinit var seekBarTitle: TextView
    lateinit var filterIconView: ImageView
    lateinit var labelView: TextView
    lateinit var recordedFilePaths: MutableList<String>
    var isLiveStarted = false
    var isAudioEnabled = false
    var cameraFacing = 0
    lateinit var beautyLayout2: RelativeLayout
    var liveEntity: LiveNowEntity? = null
    lateinit var zoomSeekBar: SeekBar
    lateinit var exposeSeekBar: SeekBar
    var activeTab = 0
    var localStreamId: String? = null
    var clarityDialog: AlertDialog? = null
    var menuView: View? = null
    lateinit var flipIcon: ImageView
    lateinit var shareIcon: ImageView
    lateinit var durationText: TextView
    lateinit var onlineCountText: TextView
    var streamingContext: NvsStreamingContext? = null
    lateinit var liveCloseLayout: RelativeLayout
    lateinit var beautyLayout: LinearLayout
    lateinit var goodsButtonLayout: RelativeLayout
    lateinit var rightPanel: LinearLayout
    lateinit var startButtonLayout: LinearLayout
    lateinit var bottomLayout: RelativeLayout
    lateinit var bottomPanel: LinearLayout
    lateinit var giftButtonLayout: RelativeLayout
    lateinit var controlPanel2: LinearLayout
    lateinit var bannerLayout: RelativeLayout
    lateinit var coverIcon: ImageView
    var frameBuffer: ByteBuffer? = null
    lateinit var streamIdLayout: RelativeLayout
    lateinit var backImageView: ImageView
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
    lateinit var titleText: TextView
    lateinit var bianjiaoTab: TextView
    lateinit var micIcon: ImageView
    lateinit var filterView2: FilterView
    lateinit var cameraIcon: ImageView
    lateinit var cameraSwitchIcon: ImageView
    lateinit var beautyMenuLayout: RelativeLayout
    lateinit var playerText: TextView
    var isCapturing = false
    var canUseFaceEffect = false
    var lastErrorMessage = ""
    var commentPopup: CmmtPopup? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // Without a streaming context nothing below is registered, so every button on the screen
        // stays inert.
        val streamingContext = this.streamingContext ?: return
        streamingContext.setCaptureDeviceCallback(this)
        streamingContext.setCaptureRecordingDurationCallback(this)
        streamingContext.setCaptureRecordingStartedCallback(this)
        liveCloseLayout.setOnClickListener {
            // With no live entity there is no broadcast to close, so the screen just finishes.
            if (liveEntity == null) {
                finish()
                return@setOnClickListener
            }
            // The network is checked before the dialog so an offline close is refused at once
            // instead of after confirming.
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
                    // Request 101 is the close-live call shared by liveCloseLayout,
                    // goodsButtonLayout and playerText.
                    requestWithNetworkCheck(101)
                }.setNegativeButton(
                    "取消"
                ) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
        }
        bannerLayout.setOnClickListener {
            facePropView.visibility = View.GONE
            filterView2.visibility = View.GONE
            meiyanLayout.visibility = View.VISIBLE
            beautyMenuLayout.visibility = View.VISIBLE
            beautyLayout2.visibility = View.GONE
            // Full white marks the selected tab; #80ffffff is white at half alpha for the others.
            meiyanTab.setTextColor(Color.parseColor("#ffffffff"))
            titleText.setTextColor(Color.parseColor("#80ffffff"))
            bianjiaoTab.setTextColor(Color.parseColor("#80ffffff"))
            baoguangTab.setTextColor(Color.parseColor("#80ffffff"))
            fpsText2.setTextColor(Color.parseColor("#80ffffff"))
            showBottomDialog(this, clarityDialog, menuView)
        }
        // This is the same close flow as liveCloseLayout.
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

        bottomLayout.setOnClickListener { view ->
            val activity: Activity = mActivity
            val popup = CmmtPopup(activity)
            popup.onSendClickListener = PushCommentSendClick(this, activity)
            popup.focusable = true
            popup.outsideTouchable = true
            popup.dimValue = 0.0f
            popup.dimColor = 0
            // Settings are applied before prepare and show so the popup opens with them.
            popup.apply()
            commentPopup = popup
            popup.prepare()
            // 80 is Gravity.BOTTOM, which anchors the popup to the bottom edge of the window.
            popup.showAtLocation(view, 80, 0, 0)
        }

        flipIcon.setOnClickListener {
            showOnlineUsersDialog()
        }

        shareIcon.setOnClickListener {
            showOnlineUsersDialog()
        }

        onlineCountText.setOnClickListener {
            showOnlineUsersDialog()
        }

        durationText.setOnClickListener {
            showOnlineUsersDialog()
        }
        giftButtonLayout.setOnClickListener {
            showOptionsDialog()
        }
        streamIdLayout.setOnClickListener {
            showTextDialog(localStreamId, true)
        }

        cancelButton.setOnClickListener { showClarityDialog(this, false) }
        logButton.setOnClickListener { showPushLogDialog(this) }
        cameraIcon.setOnClickListener { showClarityDialog(this, true) }
        zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only zoom while the user is dragging the bar
            var isTouched: Boolean = false

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Zoom follows the bar only during a user drag, so setting the progress from code
                // never moves the camera.
                if (isTouched) {
                    // activeTab 2 is the zoom tab that footerBar selects; the bar is ignored while
                    // any other tab is active.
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
        exposeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // This only takes effect while the exposure tab (3) that exposureLayout selects is
                // active.
                if (activeTab == 3) {
                    // The exposure applied is the offset plus the bar position. For example,
                    // exposureBase -4 and progress 6 give 2, and the label shows the same sum.
                    this@MyPushCaptureActivity.streamingContext!!.exposureCompensation = exposureBase + progress
                    labelView.text = String.format(Locale.CHINA, "%d", progress + exposureBase)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        beautyLayout.setOnClickListener {
            // A second tap is dropped while a camera switch is in progress. Nothing in this
            // listener sets isCapturing back to false, so that reset must come from elsewhere or
            // the switch stays locked.
            if (isCapturing) {
                return@setOnClickListener
            }
            // cameraFacing flips between 0 and 1. On 1 both flash controls are disabled and drawn
            // at alpha 0x80 (128 of 255, about half). On 0 they are re-enabled at full alpha.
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
            // The flag is raised before the preview restarts, so any tap that arrives while the
            // restart is still running hits the guard above.
            isCapturing = true
            startCapturePreview(true)
        }
        rightPanel.setOnClickListener {
            if (isCapturing) {
                return@setOnClickListener
            }
            // This repeats the beautyLayout handler; keep the two in step when changing either.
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

        startButtonLayout.setOnClickListener {
            Log.e("Capture", "mSwitchEncoderLayout.setOnClickListener ")
            // The toast names the mode being switched to, which is the opposite of the one just
            // tested.
            if (publisher.isSoftEncoder()) {
                Toast.makeText(this, "编码 状态：硬编码", Toast.LENGTH_SHORT).show()
                publisher.switchToHardEncoder()
            } else {
                Toast.makeText(this, "编码 状态：软编码", Toast.LENGTH_SHORT).show()
                publisher.switchToSoftEncoder()
            }
        }

        bottomPanel.setOnClickListener {
            // The icon is chosen from the context's flash state read at tap time, not from a local
            // flag, so it stays correct when the flash changes elsewhere.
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
                // Unlike bottomPanel, this control also swaps the second flash icon.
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
        footerBar.setOnClickListener {
            // activeTab is read by both seek bar listeners, so it must be set before the bar is
            // shown.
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
        exposureLayout.setOnClickListener {
            activeTab = 3
            seekBarTitle.setText(R.string.exposure_compensation)
            labelView.visibility = View.VISIBLE
            // The label is filled in here when the tab opens because the seek listener only
            // rewrites it when the progress changes.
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
        beautyShapeResetLayout.setOnClickListener {
            resetBeautyShapeDefaultValue()
            contrastBar.progress = 0
            // Int.MAX_VALUE is passed instead of a real index.
            shapeAdapter.setSelectPos(Int.MAX_VALUE)
            hiddenAllSeekBars()
            // The effect name returns to the same value the field starts with.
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
        bottomBarLayout.setOnClickListener {
            // Without face-effect support only an information dialog appears and no panel changes.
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
        copyIcon.setOnClickListener {
            // If no clipboard service is returned, nothing is copied and no toast is shown.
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
        filterIconView.setOnClickListener {
            val intent = Intent(this, CaptureActivity::class.java)
            var config = ZxingConfig()
            config.setFullScreenScan(false)
            intent.putExtra("zxingConfig", config)
            // Request code 22 marks the scan result when it comes back to this activity.
            startActivityForResult(intent, 22)
        }
        cameraSwitchIcon.setOnClickListener {
            Log.e("Capture", "mOpenRecordLayout.setOnClickListener ")
            // isAudioEnabled is true while a recording runs and chooses between start and stop.
            if (!isAudioEnabled) {
                isAudioEnabled = true
                cameraSwitchIcon.setImageResource(R.mipmap.icon_push_recording_focus)
                findViewById<View>(R.id.cl_record_progress).visibility = View.VISIBLE
                Toast.makeText(
                    this, "录制 状态：开始录制", Toast.LENGTH_SHORT
                ).show()
                // The string given to startRecording is the one appended to recordedFilePaths, so
                // each entry matches the recording it started.
                this.streamingContext!!.startRecording(lastErrorMessage)
                recordedFilePaths.add(
                    lastErrorMessage
                )
            } else {
                isAudioEnabled = false
                cameraSwitchIcon.setImageResource(R.mipmap.icon_recording_normal)
                // The preview dialog is shown before stopRecording is called.
                showPreviewDialog()
                Toast.makeText(
                    this, "编码 状态：停止录制", Toast.LENGTH_SHORT
                ).show()
                this.streamingContext!!.stopRecording()
            }
        }

        // Cancel only resets the flag, the icon and the progress view. It calls no stopRecording,
        // so a running recording is left to the context.
        findViewById<View>(R.id.tv_record_cancel).setOnClickListener {
            isAudioEnabled = false
            cameraSwitchIcon.setImageResource(R.mipmap.icon_recording_normal)
            findViewById<View>(R.id.cl_record_progress).visibility = View.GONE
        }

        micIcon.setOnClickListener { showPushLogDialog(this) }

        playerText.setOnClickListener {
            if (!NetUtil.checkNetWorkStatus(this)) {
                showToast(this, "当前网络不可用，请检查你的网络设置")
                return@setOnClickListener
            }
            // Before the live starts a tap asks for push info. Afterwards it asks to confirm
            // closing.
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

    companion object {
        @JvmField
        var mainHandler = Handler()
    }
}
