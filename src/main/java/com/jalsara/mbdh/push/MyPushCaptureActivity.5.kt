package com.jalsara.mbdh.push

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.response.ResponseListener
import app.live.listener.PushBeautyCheckListener
import app.live.listener.PushBeautyFaceClick
import app.live.listener.PushBeautyResetClick
import app.live.listener.PushBeautySkinClick
import app.live.listener.PushBeautyToggleClick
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
import app.live.listener.PushWhiteningSeekListener
import app.live.listener.ShapeAdapter
import app.share.wechat.AppUtils
import app.ui.adapter.OnlineAudienceAdapter
import sdk.live.push.rtmp.RtmpHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.base.push.BarrageItemDecoration
import com.huawei.base.push.MyBarrageListAdapter
import com.huawei.publishsdk.HwCameraView
import com.huawei.publishsdk.HwEncodeHandler
import com.huawei.publishsdk.HwPublisher
import com.huawei.publishsdk.HwRecordHandler
import com.huawei.push.livepushdemo.view.CircleImageView
import com.huawei.push.livepushdemo.view.FaceUPropView
import com.huawei.push.livepushdemo.view.FilterView
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.jalsara.mbdh.R
import com.meicam.sdk.NvsCaptureVideoFx
import com.meicam.sdk.NvsStreamingContext
import com.tencent.mmkv.MMKV
import java.util.Locale

//推流，弹幕
@Route(path = "/push/MyPush")
open class MyPushCaptureActivity : MyAbsWebSocketActivity(),
    NvsStreamingContext.CaptureDeviceCallback, SurfaceTexture.OnFrameAvailableListener,
    GLSurfaceView.Renderer, RtmpHandler.ActivityCallback,
    HwEncodeHandler.HwEncodeListener,
    HwRecordHandler.HwRecordListener, NvsStreamingContext.CaptureRecordingDurationCallback,
    NvsStreamingContext.CaptureRecordingStartedCallback, ResponseListener {

    lateinit var urlInput: EditText
    lateinit var  beautyIconView:ImageView
    lateinit var  filterIconView:ImageView
    lateinit var  currentTimeText:TextView
    lateinit var  countdownView:TextView
    lateinit var  recordProgressBar:SeekBar

    lateinit var playerText:TextView
    lateinit var cameraLayout : RelativeLayout

    // 美颜参数
    var strength = 0.0
    var whitening = 0.0
    var reddening = 0.0
    /**
     * Added to the exposure bar's progress to get the step that is shown in the label.
     */
    var exposureOffset: Int = 0
    /**
     * The default shape effect name, used before the user picks another one.
     */
    var beautyEffectName = "Cheek Thinning"

    lateinit var titleText : TextView

    //美颜控制
    lateinit var menuView : View
    lateinit var bianjiaoLayout : RelativeLayout
    lateinit var zoomSeekBar : SeekBar
    lateinit var exposeSeekBar : SeekBar
    lateinit var seekBarTitle : TextView
    lateinit var labelView : TextView
    lateinit var clearLayout : LinearLayout
    lateinit var rightFilterBar : LinearLayout
    lateinit var bottomBar : LinearLayout
    lateinit var reddeningMenuLayout : LinearLayout
    lateinit var strengthSeekBar : SeekBar
    lateinit var whiteningSeekBar : SeekBar
    lateinit var reddeningSeekBar : SeekBar
    lateinit var backIcon : ImageView
    lateinit var closeIcon : ImageView
    lateinit var defaultBeautyIcon: ImageView
    lateinit var beautySeekBar : SeekBar
    lateinit var beautyMenuLayout : RelativeLayout
    lateinit var meiyanTab : TextView
    lateinit var bianjiaoTab : TextView
    lateinit var baoguangTab : TextView
    lateinit var fpsText2 : TextView
    lateinit var beautyTabButton : Button
    lateinit var beautyShapeButton : Button
    lateinit var beautySelectLayout : RelativeLayout
    lateinit var beautyShapeSelectLayout : RelativeLayout
    lateinit var beautySwitch : Switch
    lateinit var beautyLabel : TextView
    lateinit var faceLabel : TextView
    lateinit var meiyanLayout : RelativeLayout
    lateinit var beautyLayoutDefault : RelativeLayout
    lateinit var beautyLayoutSelected : RelativeLayout
    lateinit var beautyTextFirst : TextView
    lateinit var beautyLayoutThird : RelativeLayout
    lateinit var beautyLayoutFourth : RelativeLayout
    lateinit var beautyTextSecond : TextView
    lateinit var beautyTextThird : TextView
    lateinit var beautyTextFourth : TextView
    lateinit var mirrorSwitch : Switch
    lateinit var beautyShapeSwitchText : TextView
    lateinit var contrastBar : SeekBar
    lateinit var beautyShapeResetLayout : LinearLayout
    lateinit var beautyShapeResetIcon : ImageView
    lateinit var beautyShapeResetText : TextView
    lateinit var beautyShapeItemList : RecyclerView
    lateinit var beautyShapeAdapter : ShapeAdapter

    //以下为view加载
    lateinit var controlPanel : LinearLayout
    lateinit var beautyLayout : LinearLayout
    lateinit var rightPanel : LinearLayout
    lateinit var startButtonLayout : LinearLayout
    lateinit var bottomPanel : LinearLayout
    lateinit var controlPanel2 : LinearLayout
    lateinit var coverIcon : ImageView
    lateinit var backImageView : ImageView
    lateinit var footerBar : LinearLayout
    lateinit var exposureLayout : LinearLayout
    lateinit var beautyLayout3 : LinearLayout
    lateinit var beautyLayoutAlt : LinearLayout
    lateinit var filterLayout2 : LinearLayout
    lateinit var bottomBarLayout : LinearLayout
    lateinit var glSurfaceView: GLSurfaceView
    lateinit var cameraSwitchIcon : ImageView
    lateinit var micIcon : ImageView
    lateinit var cameraIcon : ImageView
    lateinit var flashIcon : ImageView
    lateinit var filterView2 : FilterView
    lateinit var facePropView : FaceUPropView

    /**
     * Becomes true only once the camera, audio and storage permissions are known to be granted.
     */
    var isActive = false
    lateinit var publisher: HwPublisher

    lateinit var streamingContext: NvsStreamingContext
    /**
     * True while the stream is live.
     */
    var isLiveStarted = false //是否直播开始
    var cameraIndex2: Int = 0
    var isAudioEnabled = false

    lateinit var errorDialog:AlertDialog

    lateinit var clarityDialog:AlertDialog

    lateinit var contentLayout: ConstraintLayout

    /**
     * The last slider tab chosen: 2 for zoom, 3 for exposure, and 0 before either tab has been
     * tapped.
     */
    var activeTab = 0

    lateinit var flipIcon: ImageView
    lateinit var shareIcon: ImageView
    lateinit var filterIcon: ImageView
    lateinit var durationText:TextView
    lateinit var idText:TextView
    lateinit var nicknameText: TextView
    lateinit var avatarImage: CircleImageView
    lateinit var bannerLayout: RelativeLayout

    //直播
    lateinit var goodsButtonLayout:RelativeLayout
    lateinit var barrageButton:Button
    lateinit var giftButtonLayout: RelativeLayout
    lateinit var bottomLayout:RelativeLayout
    lateinit var liveCloseLayout: RelativeLayout
    lateinit var beautyLayout2: RelativeLayout
    lateinit var latencyText : TextView
    lateinit var cancelButton: Button
    lateinit var logButton: Button
    lateinit var confirmButton: Button
    lateinit var bitrateText: TextView
    lateinit var clarityText: TextView
    lateinit var frameRateText: TextView

    // 弹幕
    lateinit var barrageList: RecyclerView
    lateinit var barrageAdapter: MyBarrageListAdapter

    // 在线观众
    lateinit var audienceList: RecyclerView
    lateinit var audienceAdapter: OnlineAudienceAdapter

    // 商品活动
    lateinit var liveLayout: ConstraintLayout
    lateinit var chatLayout: ConstraintLayout
    lateinit var goodsActiveLayout: ConstraintLayout
    lateinit var giftEnterAnimView: ImageView
    lateinit var effectLayout: RelativeLayout
    lateinit var goodsActivePicture: ImageView
    lateinit var fpsText: TextView
    lateinit var goodsActivePriceText: TextView
    lateinit var goodsActiveBuyText: TextView

    //滤镜
    lateinit var mCaptureVideoFx: NvsCaptureVideoFx

    /**
     * A plain holder for one selectable effect: a display name, a value, and an icon resource. An
     * iconResId of 0 means no icon is set.
     */
    open class EffectItem {
        var name: String? = null
        var value: String? = null
        var iconResId = 0
    }

    /**
     * Looks up every view of the push screen, wires the beauty, zoom, exposure, filter and prop
     * tabs, asks for runtime permissions, and builds the publisher. Views from
     * R.layout.mei_hua_view are looked up through menuView, not the activity, so they exist even
     * before that panel is attached anywhere.
     */
    @SuppressLint("WrongConstant")
    override fun initViews() {
        contentLayout = findViewById<ConstraintLayout>(R.id.cl_live_room)
        // A stored value of 0, which is also the default when the key is absent, means no extra
        // top margin is applied.
        val marginInt = MMKV.defaultMMKV().decodeInt("sp_bottom_int", 0)
        if (marginInt > 0){
            AppUtils.setTopMargin(this,marginInt,contentLayout)
        }
        Log.e("Capture","initViews")

        playerText=findViewById(R.id.tv_push_player)
        cameraLayout=findViewById(R.id.rl_watcher_number_new)
        urlInput=findViewById(R.id.ed_url)

        // Inflated with a null parent, so layout params from the root of mei_hua_view are not
        // applied until the view is added to a container.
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
                // The selected tab is drawn in opaque white and the others in #80ffffff, which is
                // white at about half alpha (0x80 = 128 of 255). Each tab handler must set all
                // five tab colours, or a stale highlight stays.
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
                // activeTab records which slider the shared bianjiao layout is showing: 2 for
                // zoom, 3 for exposure. The beauty, filter and prop tabs never reset it, so it
                // keeps the last slider tab chosen.
                activeTab=2
                seekBarTitle.setText(R.string.change_zoo)
                // Zoom shows no numeric label; only the exposure tab fills labelView. INVISIBLE
                // rather than GONE keeps the slider row from shifting.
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
                // The label shows the exposure step, not the raw bar position. For example,
                // progress 10 with exposureOffset -6 shows "4". With the default offset of 0 it
                // shows the progress itself. Locale.CHINA fixes the digit format regardless of the
                // device locale.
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
        // The sharpening controls start disabled, and the open icon hidden, until code elsewhere
        // enables them.
        backIcon.isEnabled = false
        closeIcon = menuView.findViewById(R.id.sharpening_iv_open)
        closeIcon.isEnabled = false
        closeIcon.visibility = View.GONE
        defaultBeautyIcon = menuView.findViewById(R.id.default_beauty_iv)
        defaultBeautyIcon.isEnabled = false
        // 0.4 alpha marks the default beauty icon as disabled.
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
        glSurfaceView = findViewById(R.id.GLView)
        // The GLES version must be set before setRenderer, because setRenderer starts the GL
        // thread and creates the context.
        glSurfaceView .setEGLContextClientVersion(2)
        glSurfaceView.setRenderer(this)
        // In WHEN_DIRTY mode onDrawFrame runs only after requestRender, so new camera frames are
        // drawn only when something requests a render.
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
        // reverseLayout is true, so item 0 is drawn at the bottom and the newest barrage stays
        // next to the input area.
        barrageList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        barrageAdapter = MyBarrageListAdapter(this)
        barrageList.addItemDecoration(BarrageItemDecoration())
        barrageList.adapter = barrageAdapter

        // 用户头像列表控件
        audienceList = findViewById(R.id.recycler_view_top_right_online_audience)
        // A horizontal list, so the online audience avatars scroll sideways.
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
                        // The only path on API 23 and up that sets isActive here; if any grant is
                        // missing it stays false until something else sets it.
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
            isActive = true
        }
        // Both dialogs are created once and reused. Cancelling either one, by back press or an
        // outside tap, goes through dismissDialogAndShowPanel so the control panel comes back.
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
        // Each click and seek listener receives this activity, so it can read and change the
        // beauty fields and views held here.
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



        // cameraIndex2 starts at 1 before the publisher is created.
        cameraIndex2=1
        // The publisher is built with no camera view and no preview callback. Preview here goes
        // through glSurfaceView and this activity as the renderer.
        publisher = HwPublisher(this as Context, null as HwCameraView?, null as HwPublisher.HwPreviewCallback?, true)
        // Encode, RTMP and record events all come back to this activity, which implements the
        // three listener interfaces.
        publisher.setEncodeHandler(HwEncodeHandler(this)) // 编码处理
        publisher.setRtmpHandler(RtmpHandler(this)) //RTMP处理
        publisher.setRecordHandler(HwRecordHandler(this)) // 录制处理
        // Output is 360 wide by 640 high, a portrait frame.
        publisher.setOutputResolution(360, 640)//输出分辨率
        // With a GOP of 15 frames at 15 fps, a keyframe is sent about once per second. If one
        // value changes without the other, that interval changes.
        publisher.setVgop(15)
        publisher.setVfps(15)
        // Live state and audio both start off. They are reset here even though the fields already
        // default to false, so a repeated initViews starts from the same state.
        isLiveStarted=false
        isAudioEnabled=false
        // Flash controls start disabled and shown at half alpha (128 of 255), with the off icon,
        // until something enables them.
        bottomPanel!!.isEnabled=false
        coverIcon!!.setImageResource(com.jalsara.mbdh.R.mipmap.icon_flash_off)
        coverIcon!!.imageAlpha=128
        backImageView!!.isEnabled=false
        backImageView!!.setImageResource(com.jalsara.mbdh.R.mipmap.shanguangdeng_pre)
        backImageView!!.imageAlpha=128
        // Set after the check listener is attached at the beautySwitch wiring, so
        // PushBeautyCheckListener runs with true during setup.
        beautySwitch.isChecked=true





        // initGiftViews runs before the goods activity views are looked up, so it must not touch
        // the goods fields assigned below.
        initGiftViews()
        liveLayout=this.findViewById<ConstraintLayout>(R.id.cl_push_live) //视频直播
        chatLayout=this.findViewById<ConstraintLayout>(R.id.cl_push_record) //录制
        goodsActiveLayout=this.findViewById<ConstraintLayout>(R.id.cl_goods_active_ing)//商品活动
        giftEnterAnimView=this.findViewById<ImageView>(R.id.iv_goods_active_ing_close)
        giftEnterAnimView.setOnClickListener(PushHideViewClick(this))
        effectLayout=this.findViewById<RelativeLayout>(R.id.rl_goods_active_ing_)
        // PushGoodsActiveClick and PushGoodsBuyClick take the activity twice: once as the host and
        // once in a second role, such as a context or a ResponseListener, since the activity
        // implements ResponseListener.
        effectLayout.setOnClickListener(PushGoodsActiveClick(this,this))
        goodsActivePicture=this.findViewById<ImageView>(R.id.iv_goods_active_ing_pic)
        fpsText=this.findViewById<TextView>(R.id.tv_goods_active_ing_extra)
        goodsActivePriceText=this.findViewById<TextView>(R.id.tv_goods_active_ing_price)
        goodsActiveBuyText=this.findViewById<TextView>(R.id.tv_goods_active_ing_buy)
        goodsActiveBuyText.setOnClickListener(PushGoodsBuyClick(this,this))
    }


}
