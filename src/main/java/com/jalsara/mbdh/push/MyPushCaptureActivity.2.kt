package com.jalsara.mbdh.push

import android.app.AlertDialog
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.live.listener.CaptureCancelListener
import app.live.listener.CaptureDialogCancelListener
import app.live.listener.CaptureFilterListener
import app.live.listener.CaptureShapeSelectCallback
import app.live.listener.FaceUPropListener
import app.live.listener.ShapeAdapter
import app.support.view.page.callback.ActivityCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.base.push.MyLiveMessage
import com.huawei.publishsdk.HwEncodeHandler
import com.huawei.publishsdk.HwPublisher
import com.huawei.publishsdk.HwRecordHandler
import com.huawei.push.livepushdemo.edit.adapter.PushSpaceItemDecoration
import com.huawei.push.livepushdemo.edit.data.PushFilterItem
import com.huawei.push.livepushdemo.utils.AssetFxUtil
import com.huawei.push.livepushdemo.utils.PathUtils
import com.huawei.push.livepushdemo.utils.ScreenUtils
import com.huawei.push.livepushdemo.utils.asset.PushNvAssetManager
import com.huawei.push.livepushdemo.view.FaceUPropView
import com.huawei.push.livepushdemo.view.FilterView
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.huawei.shortvideo.douvideo.bean.FilterJsonFileInfo
import com.huawei.shortvideo.edit.data.AssetItem
import com.huawei.shortvideo.edit.data.ParseJsonFile
import com.huawei.shortvideo.utils.asset.NvAsset
import com.jalsara.mbdh.R
import com.meicam.sdk.NvsCaptureVideoFx
import com.meicam.sdk.NvsStreamingContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.util.Locale

@Route(path = "/push/MyPush")
class MyPushCaptureActivity : MyAbsWebSocketActivity(), NvsStreamingContext.CaptureDeviceCallback,
    SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer, HwEncodeHandler.HwEncodeListener,
    HwRecordHandler.HwRecordListener, NvsStreamingContext.CaptureRecordingDurationCallback,
    NvsStreamingContext.CaptureRecordingStartedCallback,
    ResponseListener, ActivityCallback {
    lateinit var glSurfaceView: GLSurfaceView
    lateinit var frameBuffer: ByteBuffer
    var streamingContext: NvsStreamingContext? = null
    var publisher: HwPublisher? = null
    var isPublishing = false
    @Volatile
    var fps = 0
    @Volatile
    var videoBitrate = 0
    var rtmpUrl: String? = null
    var isMuted = false
    var currentDeviceIndex = 0
    lateinit var assetManager: PushNvAssetManager
    var beautyFx2: NvsCaptureVideoFx? = null
    var strength = 0.0
    var whitening = 0.0
    var reddening = 0.0
    var canUseFaceEffect = false
    lateinit var menuView: View
    lateinit var beautySwitch: Switch
    lateinit var whiteningSeekBar: SeekBar
    lateinit var reddeningSeekBar: SeekBar
    lateinit var strengthSeekBar: SeekBar
    lateinit var beautySeekBar: SeekBar
    lateinit var beautyLayout2: RelativeLayout
    lateinit var startButtonLayout: LinearLayout
    lateinit var beautyLayout: LinearLayout
    lateinit var beautyLayoutSelected: RelativeLayout
    lateinit var beautyTabButton: Button
    lateinit var beautyShapeItemList: RecyclerView
    lateinit var shapeAdapter: ShapeAdapter
    lateinit var filterView: FilterView
    lateinit var confirmDialog: AlertDialog
    lateinit var exitDialog: AlertDialog
    lateinit var alphaAnimation: AlphaAnimation

    lateinit var faceUPropView: FaceUPropView
    lateinit var chatLayout: ConstraintLayout
    lateinit var barrageList: RecyclerView
    lateinit var bitrateText: TextView
    lateinit var frameRateText: TextView
    lateinit var barrageButton: Button
    var barrageVisible = true
    lateinit var confirmButton: Button
    lateinit var urlInput: EditText
    var filterItems = ArrayList<PushFilterItem>()
    var facePropItems = ArrayList<PushFilterItem>()
    var assetItems = ArrayList<AssetItem>()
    lateinit var titleText: TextView
    lateinit var filterIcon: ImageView
    lateinit var cameraSwitchIcon: ImageView
    lateinit var closeIcon: ImageView
    lateinit var goodsActivePriceText: TextView
    lateinit var recordedFilePaths: MutableList<String>
    lateinit var messageList: MutableList<MyLiveMessage>
    lateinit var onlineUserList: MutableList<MyLiveMessage.OnlineUsersBean>
    lateinit var presenter: NetworkGuard<ResponseListener>
    var recordVideoPath = ""

    override fun initData() {
        presenter = NetworkGuard(this)
        Log.e("Capture", "initData")
        messageList = mutableListOf()
        onlineUserList = mutableListOf()
        recordedFilePaths = mutableListOf()
        recordVideoPath = PathUtils.getRecordVideoPath()
        // In muted mode the push setup controls are hidden and the chat, filter and
        // bitrate/frame-rate views are shown; otherwise only the start layout and URL input are
        // set up.
        if (isMuted) {
            findViewById<View>(R.id.topLinearLayout).visibility = View.GONE
            findViewById<View>(R.id.ll_push_title).visibility = View.GONE
            startButtonLayout.visibility = View.GONE
            chatLayout.visibility = View.VISIBLE
            filterIcon.visibility = View.VISIBLE
            cameraSwitchIcon.visibility = View.GONE
            // The bitrate and frame rate are formatted once here from their current values; in
            // this method these texts are not updated again.
            bitrateText.text = String.format(Locale.CHINA, "码率:%dkbp/s", videoBitrate)
            frameRateText.text = String.format(Locale.CHINA, "帧率:%df/s", fps)
            barrageButton.background = resources.getDrawable(R.drawable.icon_barrage_focus)
            // Each click toggles the barrage between visible and hidden, and the button icon
            // matches the new state.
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
            // This click only flips isPublishing and the button icon; the publisher is not started
            // or stopped here.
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
            // The publisher is stopped in the order audio record, record, then publish, and is
            // cleared so that it is not stopped twice.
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
            val fs = assets.open("filter/fxinfo.json")
            if (null != fs) {
                val br = BufferedReader(InputStreamReader(fs, "UTF-8"))
                val sb = StringBuilder()
                var line: String? = ""
                // Keeps reading until readLine returns null at end of stream; each line is
                // appended without its line break, so the JSON text is joined into one line.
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
                    // Only entries whose type is "package" are installed from assets; this is the
                    // only branch that can drop an item, and it does so when installAssetPackage2
                    // returns false.
                    if (filterJsonFileInfo.type.equals("package")) {
                        // Both builders are reused across iterations, so they are cleared first;
                        // otherwise the path and uuid of the previous package entry would be
                        // prefixed to this one.
                        uuidSb.setLength(0)
                        builtinFxDirBuilder.setLength(0)
                        builtinFxDirBuilder.append("assets:/filter/")
                        builtinFxDirBuilder.append(filterJsonFileInfo.fxFileName)

                        // uuidSb is passed in to be filled by the install call; its contents are
                        // read right after and become the asset's uuid.
                        val install = installAssetPackage2(
                            builtinFxDirBuilder.toString(),
                            filterJsonFileInfo.fxLicFileName,
                            uuidSb
                        )
                        // The uuid and bundled path are set even when install is false, but such
                        // an item is not added to assetItems.
                        assetItem.asset.uuid = (uuidSb.toString())
                        assetItem.asset.bundledLocalDirPath =
                            (builtinFxDirBuilder.toString())

                        assetItem.assetMode = (2)
                        if (install) {
                            assetItems.add(assetItem)
                        }
                    } else {
                        // For entries that are not packages, fxFileName is used as both the uuid
                        // and the bundled directory path, and the item is always added.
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
        // Local and reserved assets are searched before initFilterList and initFacUPropDataList,
        // which read usable assets of the same types 2 and 10.
        assetManager.searchLocalAssets(2)
        assetManager.searchReservedAssets(
            2,
            "filter"
        )
        assetManager.searchLocalAssets(10)
        assetManager.searchReservedAssets(
            11,
            "arface"
        )
        // The fade runs from fully opaque to fully transparent over 1000 ms, and fillAfter keeps
        // the view transparent after it ends.
        alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 1000
        alphaAnimation.fillAfter = true
        // The beauty values start at zero and are then overwritten below by each parameter's
        // default when a streaming context exists.
        strength = 0.0
        whitening = 0.0
        reddening = 0.0
        // Everything inside run is skipped when streamingContext is null, so the seek bars then
        // keep their layout values and beautyFx2 stays null.
        streamingContext?.run {
            val paramInfoArray =
                streamingContext!!.getVideoFxDescription("Beauty")


            val len: Int = paramInfoArray.allParamsInfo.size
            var i = 0
            while (i < len) {
                val info = paramInfoArray.allParamsInfo[i]
                val paramName = info.getString("paramName")

                if ("Strength" == paramName) {

                    // Despite its name, defVal holds the parameter's maximum; the seek bar works
                    // in hundredths, so a maximum of 1.0 gives a max of 100, and a default of 0.5
                    // gives a progress of 50.
                    val defVal =
                        info.getFloat(
                            "floatMaxVal"
                        ).toDouble()
                    strength =
                        info.getFloat(
                            "floatDefVal"
                        ).toDouble()
                    Log.e("mStrengthValue=", strength.toString() + "")
                    // The max is set before the progress so that the progress is not clamped to an
                    // older, smaller max.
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

            // Face Effect is appended only when canUseFaceEffect is set, and its values are set
            // only when the append returns a non-null fx.
            if (canUseFaceEffect) { // 添加美颜
                beautyFx2 = this.appendBuiltinCaptureVideoFx("Face Effect")
                if (beautyFx2 != null) {
                    beautyFx2!!.setStringVal("Beautification Package", "assets:/NvBeautification.asset")
                    // An empty Face Type together with a shape level of 0.0 starts the face shape
                    // effect with no reshaping before the shape defaults are applied.
                    beautyFx2!!.setMenuVal("Face Type", "")
                    beautyFx2!!.setFloatVal("Face Shape Level", 0.0)
                    resetBeautyShapeDefaultValue()
                }
            }
        }
        // The beauty sliders are enabled here and disabled again at the end of initData, so the
        // last call decides their final state.
        beautySwitch.isChecked = true
        beautySeekEnabled(true)
        beautySeekBar.progress = 0

        initFilterList()
        confirmDialog = AlertDialog.Builder(this).create()
        confirmDialog.setOnCancelListener(CaptureCancelListener(this))

        filterView = menuView.findViewById<FilterView>(R.id.filter_view_lvjing)
        // filterItems must be filled by initFilterList before this line, because the view takes
        // the list as it is when it is set.
        filterView!!.filterArrayList = (filterItems)
        filterView!!.initFilterRecyclerView(this)
        filterView.setIntensityLayoutVisible(View.INVISIBLE)
        filterView!!.setIntensityTextVisible(View.GONE)
        filterView!!.setFilterListener(CaptureFilterListener(this))

        // facePropItems is filled here, before faceUPropView receives it below.
        initFacUPropDataList()
        exitDialog = AlertDialog.Builder(this).create()
        exitDialog.setOnCancelListener(CaptureDialogCancelListener(this))

        faceUPropView = menuView.findViewById(R.id.face_uprop_view)
        faceUPropView.setPropDataArrayList(facePropItems)
        faceUPropView.initPropRecyclerView(this)
        faceUPropView.setFaceUPropListener(FaceUPropListener(this))

        shapeAdapter = ShapeAdapter(this, getShapeDataList())
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        beautyShapeItemList.layoutManager = linearLayoutManager
        beautyShapeItemList.adapter = shapeAdapter
        // 20dp spacing is converted to pixels for the current screen density before it is passed
        // to the item decoration.
        val space = ScreenUtils.dip2px(this, 20f)
        beautyShapeItemList.addItemDecoration(PushSpaceItemDecoration(space, 0))

        // The listener is set after the adapter is attached; selections made before this line do
        // not reach the callback.
        shapeAdapter.listener = CaptureShapeSelectCallback(this)
        beautyTabButton.isSelected = true
        beautySeekEnabled(false)
        beautyShapeSeekEnabled(false)
    }

    fun initFacUPropDataList() {
        // The clear is followed by assigning a new list, so any earlier reference to the old list
        // ends up holding an empty list.
        facePropItems.clear()
        val faceUAssets = assetManager.getUsableAssets(
            10,
            31,
            0
        )
        // A null third argument is passed through to AssetFxUtil.getFaceUDataList unchanged.
        facePropItems = AssetFxUtil.getFaceUDataList(faceUAssets, null)
    }

    fun initFilterList() {
        filterItems.clear()
        val filterAsset =
            assetManager.getUsableAssets(2, 31, 0)
        // Reassigning replaces the list object, so filterView must be given filterItems after this
        // call.
        filterItems = AssetFxUtil.getFilterData(this, filterAsset, null, false, false)
    }
}
