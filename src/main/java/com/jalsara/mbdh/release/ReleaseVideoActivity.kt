/*
 * Runs the screen where a recorded video is described and published, loading audit tags, style
 * tags, collection names and showcase status, and collecting topics, mentions, location, cover and
 * product. Replies arrive in onSuccess2 under an integer tag and go to handleResponse,
 * handleCoverResponse or inline branches, and several of these fire the next request. Publishing
 * runs in stages: checkBeforeSubmit, an optional cover upload, submitRelease, the credential
 * reply, the asset reply, and then an upload service whose broadcasts reach UploadHandler.
 * viewState and the style lists are shared by these callbacks and decide which tag rows show and
 * what is sent.
 */
package com.jalsara.mbdh.release

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.AiFriendAdapter
import app.ui.adapter.HejiNamesAdapter
import app.ui.adapter.TopicListAdapter
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.api.response.ResponseListener
import app.api.listener.NetworkGuard
import app.api.listener.RequestPresenter
import app.release.ReleaseDialogListener
import app.release.ReleaseTagAdapter
import app.release.ReleaseVideoLoader
import app.release.TagItemClickListener
import app.ui.dialog.ConfirmDialog
import app.util.Helpers
import app.imageloader.ImageLoaderDelegate
import app.toast.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.base.util.LogUtils
import com.huawei.shortvideo.douvideo.DouVideoEditActivity4
import com.huawei.shortvideo.utils.AppManager
import com.huawei.upload.ui.UploadDialog
import com.huawei.upload.util.Client
import com.huawei.upload.util.FileUtil
import com.huawei.upload.util.KitUtil
import com.huawei.upload.vod.client.VodClient
import com.huawei.upload.vod.client.VodConfig
import com.huawei.upload.vod.model.asset.AssetFileData
import com.huawei.upload.vod.model.asset.CreateAssetByFileReq
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.AddLocationEntity
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.bean.CreateAssetEntity
import com.jalsara.mbdh.bean.HisAuditInfoEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.InnStylesEntity
import com.jalsara.mbdh.bean.InnTagsEntity
import com.jalsara.mbdh.bean.MyListEntity
import com.jalsara.mbdh.bean.PrettyEntityContent
import com.jalsara.mbdh.bean.TemporaryCredentialEntity
import com.jalsara.mbdh.bean.TitleEntity
import com.jalsara.mbdh.bean.TopicListContentEntity
import com.jalsara.mbdh.huaweivod.MyDefDouVideoCaptureActivity
import com.jalsara.mbdh.huaweivod.MySelectMediaActivity
import com.jalsara.mbdh.huaweivod.upload.MySyncUploadService
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.luxuryshadow.ShadowMainActivity
import com.jalsara.mbdh.luxuryshadow.ShadowMainSearchActivity
import com.jalsara.mbdh.luxuryshadow.ShadowMainVideoPreviewActivity
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4
import com.luck.picture.lib.PictureSelector
import com.galrolio.module_view.view.flowlayout.TagFlowLayout
import com.zenravia.base.app.BaseApp
import com.zenravia.base.manager.BaseActivityManager
import com.zenravia.net.net.response.MyResponse
import com.zenravia.net.token.RefreshTokenEntity
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ReleaseVideoClickListener

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.regex.Pattern

import kotlin.concurrent.thread

/**
 * The ARouter annotation registers the activity under this path, so callers can open it by route
 * string as well as by class.
 */
@Route(path = "/main/MY_PAGER_UPLOAD")
class ReleaseVideoActivity : BaseActivity() {
    /**
     * Set only by the user-info reply (tag 110), and only when that reply reports a showcase that
     * exists and is open.
     */
    var showcaseInfo: InfoEntity? = null
    /**
     * Filled from the location picker result (request 256); the publish map uses it only when
     * currentLocation is null.
     */
    var pickedLocation: AddLocationEntity? = null
    /**
     * Local image path returned by the cover picker (request 258); at publish time it is uploaded
     * with tag 107 if coverUrl is still empty.
     */
    var coverPath: String? = null
    /**
     * Taken from the "compilePath" intent extra in onCreate and handed to the cover picker as
     * "intent_string"; it is also the source of videoFile.
     */
    var compilePath: String? = null
    /**
     * Registered in onCreate and unregistered in onDestroy; the two must stay paired, or
     * unregisterReceiver throws for a receiver that was never registered.
     */
    var updateReceiver: UpdateReceiver? = null
    /**
     * Created once in initView; UploadHandler is the only code that shows, updates and dismisses
     * it.
     */
    var uploadDialog: UploadDialog? = null

    /**
     * Built from videoFile when the credential reply (tag 100) arrives, then read again by the
     * asset reply (tag 101) for the file path and MD5 handed to the upload service.
     */
    var createAssetReq: CreateAssetByFileReq? = null
    /**
     * initView replaces all three adapters with new instances, and initListener attaches listeners
     * to whatever these fields hold at that moment, so initListener has to run after initView or
     * its listeners end up on adapters no RecyclerView shows.
     */
    var topicAdapter = TopicListAdapter()
    var buddyAdapter = AiFriendAdapter()
    @JvmField var hejiAdapter = HejiNamesAdapter()

    /**
     * These members live in the companion so that the nested MentionHighlightWatcher, which holds
     * no activity reference, can reach them; they are shared by every instance of the activity.
     */
    companion object {
        var textWatcher: MentionHighlightWatcher? = null
        // Parsed with Color.parseColor on every span, so it must stay a valid "#RRGGBB" or
        // "#AARRGGBB" string.
        var highlightColor = "#154C80"
        // Rebuilt from scratch on each highlight pass from the current title text, so a stale
        // value is never reused.
        var highlightedTitle: SpannableString? = null
        // Every Content received in onMessageEvent is added here. It decides which " @name " runs
        // are highlighted and which ones are rewritten to " @name:sourceId " in the asset
        // description.
        var mentionedContents = mutableListOf<Content>()
    }

    /**
     * isRefresh chooses between replacing and appending the buddy list, pageSize detects the last
     * page, and nextPage advances after each page is handled.
     */
    @JvmField val pagingState = PageInfo()

    /**
     * Filled by tag 108 or 109. When the style flow layout is visible at publish time, its flagged
     * entries are joined with commas into "tags" and "inn" is set to true.
     */
    var yjfgStyles: MutableList<InnStylesEntity>? = null

    var goodsItem: PrettyEntityContent? = null

    /**
     * Filled by tag 106 or 112. When the style row is hidden, only the first flagged entry's name
     * is sent as "tags".
     */
    var bybqStyles: MutableList<InnStylesEntity>? = null
    /**
     * Takes priority over pickedLocation when the address, province, city and location fields are
     * built.
     */
    var currentLocation: AddLocationEntity? = null
    /**
     * Rebuilt on each tag 109 reply and keeps only items whose type equals "tag".
     */
    var innTags = mutableListOf<InnTagsEntity>()
    /**
     * Shown in the title bar's middle slot only when not empty.
     */
    var publishLabel = "发布"
    /**
     * Filled by tag 111 and shown in the horizontal collection-name list.
     */
    @JvmField var hejiStyles: MutableList<InnStylesEntity>? = null

    @JvmField var selectedIndex = 0
    var hasPendingCover = false
    var coverUrl: String? = null
    /**
     * Assigned in initPresenter; every request on this screen goes through it, so initPresenter
     * has to run before initData or any click that sends.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    lateinit var uploadHttpServer: RequestPresenter<ResponseListener>
    /**
     * Selects which tag rows show: 0 shows only the visibility row, 1 the audit label, 2 the style
     * label and its tags, and 3 both labels. initListener sets 0, handleTagList sets 1, and the
     * tag 104 reply sets 2 or 3.
     */
    var viewState: Int = 0

    @JvmField val delayMillis = 5000
    val retryDelayMillis = 5000
    @JvmField var startTimeMillis: Long = 0

    @JvmField val pageSize = 10

    /**
     * Built during construction, so it binds to the looper of the thread that constructs the
     * activity; UpdateReceiver and the asset reply post to it.
     */
    val uiHandler = UploadHandler(this)

    /**
     * Binds both presenters to this activity as the response listener; the offline branches later
     * read httpServer.listenerRef to call onCancel2 directly.
     */
    override fun initPresenter() {

        httpServer = NetworkGuard(this)
        uploadHttpServer = RequestPresenter(this)
    }

    /**
     * Sets up the title bar, the progress dialog, three lists and the quantity stepper. It only
     * wires views and requests nothing.
     */
    override fun initView() {
        intent.getIntExtra("intent_int", 0)

        // The title bar is optional in the layout; without it the back and publish controls are
        // simply not set up.
        if (findViewById<View>(R.id.app_title_bar) != null) {
            val menuBack =
                findViewById<View>(R.id.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            findViewById<View>(R.id.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_left)
                .text = "返回编辑"

            menuBack.visibility = View.VISIBLE
            // ReleaseVideoClickListener receives index 0 for the back icon and index 1 for the
            // middle label, and the index is the only difference between the two.
            menuBack.setOnClickListener(ReleaseVideoClickListener(0, this@ReleaseVideoActivity))

            val menuPublish =
                findViewById<View>(R.id.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)

            if (!TextUtils.isEmpty(publishLabel)) {
                menuPublish.text = publishLabel
                menuPublish.visibility = View.VISIBLE
            }
            menuPublish.setOnClickListener(ReleaseVideoClickListener(1, this@ReleaseVideoActivity))
        }

        // The dialog is reused if it already exists. Tapping outside dismisses it, but the next
        // progress message below 100 calls show() again.
        if (uploadDialog == null) {
            uploadDialog = UploadDialog(this@ReleaseVideoActivity)
        }
        uploadDialog!!.setCanceledOnTouchOutside(true)

        val mActivity =
            mActivity

        val recyclerViewTopic: RecyclerView =
            findViewById(R.id.recycler_view_topic)
        recyclerViewTopic.layoutManager =
            LinearLayoutManager(mActivity)
        // Replaces the field's initial adapter; see the note on the adapter fields for why
        // initListener must come later.
        topicAdapter = TopicListAdapter()
        recyclerViewTopic.adapter = topicAdapter
        val recyclerViewBuddy: RecyclerView =
            findViewById(R.id.recycler_view_buddy)
        recyclerViewBuddy.layoutManager =
            LinearLayoutManager(mActivity)
        buddyAdapter = AiFriendAdapter()
        recyclerViewBuddy.adapter = buddyAdapter


        // Collection names scroll horizontally, unlike the vertical topic and buddy lists.
        hejiAdapter = HejiNamesAdapter()
        val recyclerViewHeji: RecyclerView =
            findViewById(R.id.recycler_view_heji)
        recyclerViewHeji.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewHeji.adapter = hejiAdapter

        // et_num must already hold integer text from the layout, or toInt throws
        // NumberFormatException. A value of 1 or less picks jian_n for the minus icon and anything
        // larger picks jian_p; for example 1 gives jian_n and 2 gives jian_p.
        val quantity = findViewById<EditText>(R.id.et_num).text.toString().toInt()
        var drawableJianId = R.mipmap.jian_p
        if (quantity <= 1) {
            drawableJianId = R.mipmap.jian_n
        }

        (findViewById<View>(R.id.iv_jian) as ImageView).setImageResource(drawableJianId)
        (findViewById<View>(R.id.iv_jian) as ImageView).setOnClickListener(
            QuantityClickListener(
                0,
                this@ReleaseVideoActivity
            )
        )


        (findViewById<View>(R.id.iv_jia) as ImageView).setImageResource(
            R.mipmap.jia_p
        )
        (findViewById<View>(R.id.iv_jia) as ImageView).setOnClickListener(
            QuantityClickListener(
                1,
                this@ReleaseVideoActivity
            )
        )
    }

    /**
     * Starts the setup chain only when both a stored token and a stored InfoEntity exist. The tag
     * 112 reply goes to handleTagList, which requests 104, and the 104 reply requests 109 or 111
     * and then 110. Without a token nothing loads and viewState stays 0.
     */
    override fun initData() {
        val mActivity =
            mActivity

        val mmkv = MMKV.defaultMMKV()

        val accessToken = mmkv.decodeString(
            "sp_access_token",
            ""
        )

        val infoEntity =
            mmkv.decodeParcelable(
                "sp_info_entity",
                InfoEntity::class.java
            )


        if (!TextUtils.isEmpty(accessToken)) {
            if (infoEntity != null) {
                // The token goes into the map under "access_token", and putSid then adds the
                // stored entity's sid under "sid" before tag 112 is sent.
                val map = Helpers.mapOfTwoPairsChecked(accessToken, "sp_access_token", "access_token", accessToken)
                Helpers.putSid(infoEntity, map, "sid")

                val httpServer: NetworkGuard<ResponseListener> =
                    this.httpServer
                httpServer.fetchHistoryAuditInfo(
                    112,
                    map
                )
            }
        }
    }

    override fun initListener() {
        (findViewById<View>(R.id.cl_video) as ConstraintLayout).setOnClickListener {
            // Both the video area and tv_fenmian open the cover picker with request code 258 and
            // the compiled path; the chosen image returns through onActivityResult.
            val mActivity =
                mActivity
            val compilePath: String? = compilePath
            val intent =
                Intent(mActivity, VideoUploadSetVideoCoverActivity::class.java)
            if (compilePath != null) intent.putExtra("intent_string", compilePath)
            // If mActivity is null the picker does not open at all, because the call is null-safe.
            mActivity?.startActivityForResult(
                intent,
                258
            )
        }

        (findViewById<View>(R.id.tv_fenmian) as TextView).setOnClickListener {
            val mActivity =
                mActivity
            val compilePath: String? = compilePath
            val intent =
                Intent(mActivity, VideoUploadSetVideoCoverActivity::class.java)
            if (compilePath != null) intent.putExtra("intent_string", compilePath)
            mActivity?.startActivityForResult(
                intent,
                258
            )
        }

        (findViewById<View>(R.id.tv_add_topic) as TextView).setOnClickListener(
            ActionClickListener(3, this@ReleaseVideoActivity)
        )

        // A topic tap appends " #title " with a space on both sides so the highlight pattern "
        // #(.+?) " can match it. For example "Hi" becomes "Hi #trip ". Each append brings its own
        // leading space, so two topics give " #a  #b " and both match.
        topicAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val entity = topicAdapter.getItem(position) as TopicListContentEntity?
                if (entity != null) {
                    val id = entity.title
                    if (!TextUtils.isEmpty(id)) {
                        val mEtTitle = findViewById<EditText>(R.id.et_title)
                        mEtTitle.append(" #$id ")

                        (findViewById<View>(R.id.rl_topic_buddy_rv)).visibility = View.GONE
                        (findViewById<View>(R.id.recycler_view_topic)).visibility = View.GONE
                        // The suggestion panels are hidden and both adapters' backing lists are
                        // cleared directly, with no notify call, while their containers are gone.
                        if (topicAdapter.data != null) topicAdapter.data.clear()
                        (findViewById<View>(R.id.recycler_view_buddy))
                            .visibility = View.GONE
                        if (buddyAdapter.data != null) buddyAdapter.data.clear()
                    }
                }
            }
        })

        findViewById<View>(R.id.tv_mylist).setOnClickListener(
            ActionClickListener(4, this@ReleaseVideoActivity)
        )

        // Buddy paging loads only on an explicit trigger: auto-load is off, and no load happens
        // when the first page does not fill the screen. ReleaseVideoLoader receives the load-more
        // callback.
        val loadMoreModule = buddyAdapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(ReleaseVideoLoader(this@ReleaseVideoActivity))
        loadMoreModule.isEnableLoadMore = true
        buddyAdapter.loadMoreModule.isAutoLoadMore = false
        buddyAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        (findViewById<View>(R.id.ll_add_location)).setOnClickListener(
            ActionClickListener(5, this@ReleaseVideoActivity)
        )
        (findViewById<View>(R.id.ll_shui_keyi_kan)).setOnClickListener(
            ActionClickListener(
                6,
                this@ReleaseVideoActivity
            )
        )
        (findViewById<View>(R.id.ll_xiao_huang_che)).setOnClickListener(
            ActionClickListener(
                7,
                this@ReleaseVideoActivity
            )
        )
        (findViewById<View>(R.id.tv_xiao_huang_che_remove)).setOnClickListener(
            ActionClickListener(8, this@ReleaseVideoActivity)
        )

        // The form starts in state 0, showing only the visibility row, until the tag replies raise
        // viewState. This block matches the state-0 branch used later in handleTagList and
        // handleStyleList.
        viewState = 0
        (findViewById<View>(R.id.tv_bysp)).visibility = View.GONE
        (findViewById<View>(R.id.tag_flow_layout_bybq)).visibility = View.GONE
        (findViewById<View>(R.id.tv_yjsp)).visibility = View.GONE
        (findViewById<View>(R.id.tag_flow_layout_yjfg)).visibility = View.GONE
        (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.VISIBLE
        (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.VISIBLE

        (findViewById<View>(R.id.tv_bysp)).setOnClickListener(ActionClickListener(0, this@ReleaseVideoActivity))
        (findViewById<View>(R.id.tv_yjsp)).setOnClickListener(ActionClickListener(1, this@ReleaseVideoActivity))

        // A tap records the selected position, copies the entity's name into et_heji_name (an
        // empty string when the name is null or empty), and refreshes the whole list so the
        // previous selection redraws unselected.
        hejiAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val entity = hejiAdapter.getItem(position) as InnStylesEntity
                hejiAdapter.selectedPosition = position

                val mEtHejiName = findViewById<EditText?>(R.id.et_heji_name)
                mEtHejiName?.setText(
                    if (entity.name != null && !TextUtils.isEmpty(entity.name)
                    ) entity.name
                    else ""
                )
                hejiAdapter.notifyDataSetChanged()
            }
        })

        (findViewById<View>(R.id.tv_release)).setOnClickListener(
            ActionClickListener(2, this@ReleaseVideoActivity)
        )
    }

    public override fun initIntent() {}
    override fun onComplete2(tag: Int) {}
    /**
     * The layout must contain every view id looked up with findViewById here; most lookups are not
     * null-checked.
     */
    public override fun getLayoutId(): Int {
        return R.layout.app_release_video_activity
    }

    /**
     * Reads the compiled video path, validates the file, starts the thumbnail, and registers for
     * upload broadcasts and EventBus events.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val intent = intent
        // When the extra is missing, compilePath stays null, videoFile is never set, and the later
        // asset request cannot be built.
        if (intent != null) compilePath = intent.getStringExtra("compilePath")

        if (intent != null && compilePath != null) {
            val mActivity =
                mActivity
            val path: String? = compilePath

            if (path != null) {
                videoFile = File(path)

                // Three outcomes: a missing file toasts a parse failure, an unsupported content
                // type toasts and clears videoFile, and a supported file gets its first frame
                // shown.
                if (videoFile!!.exists()) {
                    val contentType = KitUtil.getContentType(path)
                    if (contentType == null) {
                        Toast.makeText(this, "不支持该文件格式", Toast.LENGTH_SHORT).show()
                        videoFile = null
                    } else {
                        getFirstFrameAndShowOnImageView(compilePath)
                    }
                } else Toast.makeText(this, "文件解析失败", Toast.LENGTH_SHORT).show()
            }
        }

        // The receiver listens for the upload service's message action. RECEIVER_NOT_EXPORTED
        // limits it to broadcasts from this app, and it must be registered before the upload
        // service starts or early progress is missed.
        updateReceiver = UpdateReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.huawei.upload.msg")
        ContextCompat.registerReceiver(this, updateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        val bus = EventBus.getDefault()
        // EventBus throws when the same subscriber registers twice, hence the isRegistered guard;
        // onDestroy mirrors it.
        if (!bus.isRegistered(this)) bus.register(this)
    }

    /**
     * Reads the frame at time 0 on the calling thread, then passes the bitmap with the argument 1
     * to SaveBitmapAction on a new worker thread. An empty path skips both steps.
     */
    private fun getFirstFrameAndShowOnImageView(filePath: String?) {
        if (!TextUtils.isEmpty(filePath)) {
            val bmk = MediaMetadataRetriever()
            bmk.setDataSource(filePath)
            val bitmap = bmk.getFrameAtTime(0)
            // the first frame is handled off the main thread
            thread(start = true, block = SaveBitmapAction(this@ReleaseVideoActivity, bitmap, 1))
        }
    }

    /**
     * Undoes both registrations made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(updateReceiver)
        val bus = EventBus.getDefault()
        if (bus.isRegistered(this)) bus.unregister(this)
    }

    /**
     * EventBus delivers each posted Content on the main thread, so views can be touched directly.
     * The title is appended as a mention and the whole title is re-highlighted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(item: Content) {
        val title : String = item.title?:""


        if (!TextUtils.isEmpty(title)) {
            var et_title_Value = findViewById<EditText>(R.id.et_title).text.toString()
            // If the text already ends in "@", only "title " is appended, so "Hi @" with Ann
            // becomes "Hi @Ann ". Otherwise " @title " is appended, so "Hi" becomes "Hi @Ann ". A
            // title that is only "@" becomes "@Ann ", which has no leading space and so never
            // matches the mention pattern.
            var end_isTagSymbol = !TextUtils.isEmpty(et_title_Value) && et_title_Value.isNotEmpty() && et_title_Value.subSequence(
                et_title_Value.length - 1,
                et_title_Value.length
            ) == "@"

            if (end_isTagSymbol) findViewById<EditText>(R.id.et_title).append("$title ")
            else findViewById<EditText>(R.id.et_title).append(" @$title ")

            // Duplicates are allowed; the matching loop only needs one equal title, so repeats
            // change nothing.
            mentionedContents.add(item)


            // The text is read again after the append. Topics are always highlighted, while
            // mentions are highlighted only when they match a known Content. Reluctant matching
            // stops at the first space after the name, so in "x #a b " only " #a " is coloured.
            et_title_Value = findViewById<EditText>(R.id.et_title).text.toString()
            //定义正则表达式
            val pattern = Pattern.compile(" #(.+?) ")
            ///创建matcher对象，对内容进行筛选
            var matcher = pattern.matcher(et_title_Value)

            ///SpannableString存储要显示的内容
            highlightedTitle = SpannableString(et_title_Value)
            //循环筛选所有 #xx 格式的数据
            while (matcher.find()) {
                //开始位置
                val start = matcher.start()
                //结束位置
                val end: Int = matcher.end()

                ///设置颜色
                highlightedTitle!!.setSpan(
                    ForegroundColorSpan(Color.parseColor(highlightColor)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (mentionedContents.size > 0) {
                //定义正则表达式
                val pattern = Pattern.compile(" @(.+?) ")
                ///创建matcher对象，对内容进行筛选
                matcher = pattern.matcher(et_title_Value)

                //循环筛选所有 @xx 格式的数据
                while (matcher.find()) {
                    //开始位置
                    val start = matcher.start()
                    //结束位置
                    val end = matcher.end()
                    ///设置颜色
                    val tag = et_title_Value.substring(start, end)
                    var isMatch = false

                    for (item in mentionedContents) {
                        // The comparison includes the surrounding spaces, so a typed " @Ann " is
                        // coloured only if some received Content has the title "Ann" exactly.
                        if (item.title != null && tag == " @${item.title} ") {
                            isMatch = true
                            break
                        }
                    }
                    if (isMatch)
                        highlightedTitle!!.setSpan(
                            ForegroundColorSpan(Color.parseColor(highlightColor)),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                }
            }

            (findViewById<EditText>(R.id.et_title)).setText(highlightedTitle)
            //光标移动到末尾
            (findViewById<EditText>(R.id.et_title)).setSelection((findViewById<EditText>(R.id.et_title)).text.toString().length)
        }
    }

    /**
     * Requests the collection-name list (tag 111) with only the sid in the map; it is called only
     * when the tag 104 reply is false. Without a stored InfoEntity nothing is sent.
     */
    fun fetchHejiList() {
        val mmkv = MMKV.defaultMMKV()

        val infoEntity =
            mmkv.decodeParcelable(
                "sp_info_entity",
                InfoEntity::class.java
            )


        if (infoEntity != null) {
            val server: NetworkGuard<ResponseListener> =
                this.httpServer
            val map: HashMap<String, Any> =
                HashMap()
            Helpers.putSidEntry(infoEntity, map, "sid")
            server.sendWhenOnline43(
                111,
                map
            )
        }
    }

    /**
     * Set in onCreate only when the path exists and has a supported content type; asset creation
     * and the upload service both need it to be non-null.
     */
    var videoFile: File? = null//视频文件

    /**
     * Requires a non-null videoFile. It reads the entire file to compute the MD5 on the calling
     * thread, which is the tag 100 reply handler. Auto-publish and auto-preheat are both set to 1,
     * and the description is the raw title; mention rewriting happens later, only in the request
     * map.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun buildCreateAssetReq(): CreateAssetByFileReq? {
        val fileName = videoFile!!.name
        var description: String = findViewById<EditText>(R.id.et_title).text.toString()
        if (TextUtils.isEmpty(description)) {
            description = ""
        }

        val request = CreateAssetByFileReq()
        request.videoName = fileName
        request.autoPublish = 1
        request.description = description
        request.videoType = KitUtil.getFileType(videoFile!!.name)
        request.videoSize = videoFile!!.length()
        val inputStream: InputStream =
            FileInputStream(videoFile)
        // The MD5 covers the whole file content; a read failure surfaces as IOException to the
        // caller.
        request.videoMd5 = FileUtil.computeContentMd5Value(inputStream)

        // The canonical path is what the upload service later receives as "file".
        request.videoFileUrl = videoFile!!.canonicalPath
        request.autoPreheat = 1

        return request
    }

    /**
     * Only RESULT_OK results are handled. Request codes 256, 257, 258 and 259 carry a location, a
     * picked image, a cover path and a product, and any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 256) {
                if (data != null) {
                    // The returned location's title fills tv_address; the same object supplies
                    // address, province, city and coordinates at publish time.
                    pickedLocation = data.getParcelableExtra("intent_parcelable")

                    if (pickedLocation != null) {
                        (findViewById<TextView>(R.id.tv_address)).setText(pickedLocation!!.title)
                    }
                }
            } else if (requestCode == 257) {
                if (data != null) {
                    // Only the first picked item is used. Its compressed path is preferred, then
                    // the cut path, then the original path.
                    val result = PictureSelector.obtainMultipleResult(data)
                    if (result != null && result.size > 0) {
                        val media = result[0]
                        val url =
                            if (media.compressPath == null) if (media.cutPath == null) media.path else media.cutPath else media.compressPath
                        // Tag 105 marks this as a picker upload; its reply sets coverUrl and shows
                        // the remote image instead of continuing to publish.
                        uploadCover(105, url)
                    }
                }
            } else if (requestCode == 258) {
                if (data != null) {
                    val picPath = data.getStringExtra("intent_string")
                    if (!TextUtils.isEmpty(picPath)) {
                        // coverUrl is cleared so the next publish uploads this local file with tag
                        // 107 instead of reusing an older remote cover.
                        coverPath = picPath
                        coverUrl = null
                        val mActivity =
                            mActivity
                        val imageView =
                            findViewById<ImageView>(R.id.iv_video)
                        val imageLoader = ImageLoaderDelegate.instance.loader
                        if (imageLoader != null && mActivity != null && imageView != null) imageLoader.loadImage(
                            mActivity,
                            picPath,
                            imageView
                        )
                    }
                }
            } else if (requestCode == 259) {
                // A returned product shows the goods row with image, title and price; a null
                // product hides the row, which also keeps myProductId out of the publish map.
                if (data != null) {
                    val myProductListContentEntity =
                        data.getParcelableExtra<PrettyEntityContent?>("intent_parcelable")
                    val mActivity =
                        mActivity
                    if (mActivity != null) {
                        if (myProductListContentEntity != null) {
                            goodsItem = myProductListContentEntity
                            (findViewById<View>(R.id.ll_goods_item)).visibility = View.VISIBLE

                            var pic: String? = goodsItem!!.pic
                            var ivImg = findViewById<ImageView?>(R.id.iv_img)
                            var options = RequestOptions()

                            options.placeholder(R.drawable.picture_image_placeholder)
                                .error(R.drawable.picture_image_placeholder)
                            var imgLoader = ImageLoaderDelegate.instance.loader
                            if (imgLoader != null && ivImg != null) imgLoader.loadImageWithOptions(mActivity, options, pic, ivImg)
                            val mTvXiaoHuangCheName =
                                findViewById<TextView?>(R.id.tv_xiao_huang_che_name)
                            mTvXiaoHuangCheName?.text =
                                if (goodsItem!!.title != null && !TextUtils.isEmpty(goodsItem!!.title)
                                ) goodsItem!!.title
                                else ""
                            // The stored price is divided by 100.0 with scale 2 and rounded to two
                            // places before formatting.
                            val price = app.math.MathUtils.round(app.math.MathUtils.div(goodsItem!!.price, 100.0, 2), 2)


                            // The pattern keeps at least one integer digit and always two
                            // decimals, so 123.4 formats as "123.40" and 0.5 as "0.50"; a null
                            // result becomes an empty string before the currency sign is added.
                            var priceStr = Helpers.formatDecimal(
                                price.toString(),
                                DecimalFormat("##################0.00")
                            ) ?: ""

                            priceStr = "¥" + priceStr
                            val mTvPrice = findViewById<TextView?>(R.id.tv_price)
                            mTvPrice?.text =
                                if (priceStr != null && !TextUtils.isEmpty(priceStr)) priceStr else ""
                        } else {
                            (findViewById<View>(R.id.ll_goods_item)).visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * type becomes the reply tag: 105 for a picker upload and 107 for the publish path. When the
     * stored token is empty nothing is sent, so no 105 or 107 reply follows.
     */
    fun uploadCover(type: Int, picpath: String) {
        var accessToken = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "")

        if (!TextUtils.isEmpty(accessToken)) {
            val map = Helpers.mapOfTwoPairsVerified<Any>(accessToken, "spAccessToken", "access_token", accessToken)
            var infileFile= File(picpath)
            this.httpServer.sendWhenOnline44(type, map, infileFile )
        }
    }

    /**
     * A nested, non-inner watcher with no activity reference; it works only through the companion
     * state and the EditText it was given. isUpdating stops the watcher from reacting to its own
     * setText.
     */
    class MentionHighlightWatcher(var isUpdating: Boolean, showAll: Int, val editText: EditText) :
        TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        /**
         * setText inside this method fires afterTextChanged again; the early return on isUpdating
         * turns that nested call into a no-op.
         */
        override fun afterTextChanged(p0: Editable?) {
            if (isUpdating) {
                return
            }
            isUpdating = true

            // Each edit rebuilds every span from the plain text, so a deleted or broken mention
            // loses its colour on the next change.
            p0?.let {
                val strTitle = p0.toString()


                //定义正则表达式
                val pattern = Pattern.compile(" #(.+?) ")
                ///创建matcher对象，对内容进行筛选
                var matcher = pattern.matcher(strTitle)

                ///SpannableString存储要显示的内容
                highlightedTitle = SpannableString(strTitle)
                //循环筛选所有 #xx 格式的数据
                while (matcher.find()) {
                    //开始位置
                    val start = matcher.start()
                    //结束位置
                    val end: Int = matcher.end()

                    ///设置颜色
                    highlightedTitle!!.setSpan(
                        ForegroundColorSpan(Color.parseColor(highlightColor)),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Mentions are scanned only when at least one Content has been received, and they
                // use the same exact-title rule as onMessageEvent.
                if (mentionedContents.size > 0) {
                    //定义正则表达式
                    val pattern = Pattern.compile(" @(.+?) ")
                    ///创建matcher对象，对内容进行筛选
                    matcher = pattern.matcher(strTitle)

                    //循环筛选所有 @xx 格式的数据
                    while (matcher.find()) {
                        //开始位置
                        val start = matcher.start()
                        //结束位置
                        val end = matcher.end()
                        ///设置颜色
                        val tag = strTitle.substring(start, end)
                        var isMatch = false

                        for (item in mentionedContents) {
                            if (item.title != null && tag == " @${item.title} ") {
                                isMatch = true
                                break
                            }
                        }
                        if (isMatch)
                            highlightedTitle!!.setSpan(
                                ForegroundColorSpan(Color.parseColor(highlightColor)),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                    }
                }

                // Replacing the whole text resets the selection, which is why the cursor is moved
                // afterwards.
                editText.setText(highlightedTitle)
            }
            // The flag is cleared before setSelection, so the cursor jumps to the end after every
            // edit, including edits in the middle of the text.
            isUpdating = false
            //光标移动到末尾
            editText.setSelection(editText.text.toString().length)

        }
    }

    /**
     * An inner class so it can reach uiHandler. msgType 0 carries progress under "pb" and becomes
     * message 1929 with arg1. msgType 1 carries a status string and becomes message 273 with the
     * string under "intent_string". Any other msgType is ignored.
     */
    inner class UpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val message = Message()
            val msgType = intent.getIntExtra("msgType", 0)
            if (msgType == 0) {
                message.arg1 = intent.getIntExtra("pb", 0)
                message.what = 1929
                uiHandler.sendMessage(message)
            } else if (msgType == 1) {
                val info = intent.getStringExtra("status")
                message.what = 273
                val data = Bundle()
                data.putString("intent_string", info)
                message.data = data
                uiHandler.sendMessage(message)
            }
        }
    }

    /**
     * A static nested handler holding the activity through a WeakReference, so queued messages do
     * not keep a destroyed activity alive.
     */
    class UploadHandler(activity: ReleaseVideoActivity) : Handler() {
        var activityRef: WeakReference<ReleaseVideoActivity> =
            WeakReference<ReleaseVideoActivity>(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The activity is dereferenced before the switch, so a message is expected to arrive
            // while the activity is still referenced.
            val dialog = activityRef.get()!!.uploadDialog
            when (msg.what) {
                // Message 2 carries a file path and starts a tag 107 cover upload unless the
                // activity is finishing.
                2 -> {
                    val filePath = msg.obj
                    if (filePath != null && filePath is String) {
                        if (!TextUtils.isEmpty(filePath)) {
                            val act = activityRef.get()
                            if (act is ReleaseVideoActivity && !act.isFinishing) {
                                act.uploadCover(107, filePath)
                            }
                        }
                    }
                }
                // Message 1 carries an image path and loads it into iv_video unless the activity
                // is finishing.
                1 -> {
                    val filePath = msg.obj
                    if (filePath != null && filePath is String) {
                        if (!TextUtils.isEmpty(filePath)) {
                            val act = activityRef.get()
                            if (act is ReleaseVideoActivity && !act.isFinishing) {
                                val imageView =
                                    act.findViewById<ImageView>(R.id.iv_video)
                                val imageLoader = ImageLoaderDelegate.instance.loader
                                if (imageLoader != null && imageView != null) imageLoader.loadImage(
                                    act,
                                    filePath,
                                    imageView
                                )
                            }
                        }
                    }
                }
                291 -> {
                    if (dialog != null) dialog.dismiss()
                }
                // Sent right after the upload service starts, so the dialog appears at 1 before
                // any progress broadcast arrives.
                1110 -> {
                    if (dialog != null) {
                        dialog.show()
                        dialog.setProgressBar(1)
                    }
                }
                // The dialog is dismissed first for every status. CREATED finishes the tracked
                // capture, edit, select and preview activities in both managers and this one, then
                // posts an event through Helpers.postMessageEvent with "5" and "00". FAILED and
                // CANCELLED only toast, and any other status toasts an empty string.
                273 -> {
                    val info = msg.data.getString("intent_string")
                    if (dialog != null) dialog.dismiss()
                    var str = ""
                    if ("CREATED" == info) {
                        if (dialog != null) dialog.setProgressBar(100)
                        AppManager.getInstance().finishActivity(MySelectMediaActivity::class.java)
                        AppManager.getInstance()
                            .finishActivity(MyDefDouVideoCaptureActivity::class.java)
                        AppManager.getInstance().finishActivity(DouVideoEditActivity4::class.java)
                        AppManager.getInstance()
                            .finishActivity(MyDouVideoCaptureActivity4::class.java)

                        BaseActivityManager.getInstance()
                            .finishActivity(ShadowMainVideoPreviewActivity::class.java)
                        BaseActivityManager.getInstance()
                            .finishActivity(ShadowMainActivity::class.java)
                        BaseActivityManager.getInstance()
                            .finishActivity(ShadowMainSearchActivity::class.java)
                        activityRef.get()!!.finish()

                        Helpers.postMessageEvent("5", "00", EventBus.getDefault())
                        str = "创建成功"
                    } else if ("FAILED" == info) {
                        str = "创建失败"
                    } else if ("CANCELLED" == info) {
                        str = "创建取消"
                    }

                    ToastUtils.showToast(str)
                }
                // Progress below 100 shows the dialog and sets the bar, for example 40 gives 40,
                // while 100 or more dismisses it. The final 273 status message does the rest.
                1929 -> {
                    if (msg.arg1 < 100) {
                        dialog?.show()
                        dialog?.setProgressBar(msg.arg1)
                    } else {
                        dialog?.dismiss()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Binds a new ReleaseTagAdapter and click listener to the given flow layout, replacing any
     * earlier ones. The style list goes to the adapter twice and to the click listener. isYJFG is
     * true only on the tag 109 path.
     */
    fun setupTagLayout(
        context: Context?,
        tagFlowLayout: TagFlowLayout,
        style: List<InnStylesEntity>?,
        styleType: Int,
        isYJFG: Boolean
    ) {
        val localAdapter = ReleaseTagAdapter(this, tagFlowLayout, isYJFG, context, style, styleType, style)
        tagFlowLayout.adapter = localAdapter
        tagFlowLayout.setOnTagClickListener(
            TagItemClickListener(
                styleType, style, tagFlowLayout, context
            )
        )
    }


    /**
     * Re-enables load-more and marks the last load as failed, so the buddy list footer offers a
     * retry instead of staying in loading state.
     */
    fun finishLoadMore() {
        buddyAdapter?.let { it.loadMoreModule?.isEnableLoadMore = true }
        buddyAdapter?.let { it.loadMoreModule?.loadMoreFail() }
    }

    /**
     * An error on tag 113 means the session could not be renewed: the session is cleared and
     * LoginActivity opens with intent_int 1. Every other error only resets the buddy list's
     * load-more state.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)


        if (tag != 113) {
            finishLoadMore()
        } else {
            AppUtils.clearUserSession(mActivity)
            var mActivity: Context? = mActivity
            if (mActivity != null) {
                val intent = Intent(mActivity, LoginActivity::class.java)
                intent.putExtra("intent_int", 1)
                mActivity.startActivity(intent)
            }
        }
    }

    /**
     * Also reached directly from the offline branches of submitRelease and the credential reply,
     * with tag 100 or 101.
     */
    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        finishLoadMore()
    }

    /**
     * The reply data is serialized back to JSON and parsed as a single String, the remote cover
     * URL. It is stored in coverUrl before branching: tag 105 shows it, and tag 107 continues
     * straight to submitRelease. An empty URL stops both paths.
     */
    fun handleCoverResponse(tag: Int, response: MyResponse<Any>) {
        if (response.data != null) {
            val gson = Gson()
            val dataJsonString = gson.toJson(response.data)

            val latestEntityType = object : TypeToken<String>() {}.type

            val entity =
                gson.fromJson<String?>(dataJsonString, latestEntityType)

            if (!TextUtils.isEmpty(entity)) {
                coverUrl = entity

                if (tag == 105) {
                    var context = mActivity

                    val imageView =
                        findViewById<ImageView>(R.id.iv_video)
                    val imageLoader = ImageLoaderDelegate.instance.loader
                    if (imageLoader != null && context != null && imageView != null)
                        imageLoader.loadImage(context, entity, imageView)
                } else if (tag == 107) {
                    submitRelease()
                }
            }
        }
    }

    /**
     * Tags 106 and 112 fill bybqStyles. A non-empty list binds the audit flow layout and sets
     * viewState to 1, while an empty list leaves viewState as it was. The row visibility is then
     * applied, and tag 104 is requested whenever a stored InfoEntity exists, whatever the list
     * size.
     */
    fun handleTagList(tag: Int, gson: Gson, dataJsonString: String) {
        if (tag == 106) {
            val latestEntityType = object : TypeToken<Collection<String?>?>() {}.type
            val strList =
                gson.fromJson<Collection<String>>(
                    dataJsonString,
                    latestEntityType
                )
            // Only the first string starts selected; for example ["A","B","C"] gives A true and B,
            // C false.
            if (strList.size > 0) {
                val list = strList.toList()
                if (bybqStyles == null) bybqStyles = mutableListOf()
                bybqStyles!!.clear()
                var flag = false
                for (i in list.indices) {
                    val style = list[i]
                    flag = i == 0
                    bybqStyles!!.add(InnStylesEntity(flag, style))
                }
                var mActivity =
                    mActivity
                var tagFlowLayout =
                    findViewById<TagFlowLayout>(R.id.tag_flow_layout_bybq)
                setupTagLayout(mActivity, tagFlowLayout, bybqStyles, 0, false)
                viewState = 1
            }
        } else if (tag == 112) {
            // Entries with an empty auditType are skipped. An auditType containing "Service"
            // starts unselected and any other starts selected, so "xService" gives false and
            // "Manual" gives true.
            val gson = Gson()

            val latestEntityType = object : TypeToken<Collection<HisAuditInfoEntity?>?>() {}.type
            val entity =
                gson.fromJson<Collection<HisAuditInfoEntity>>(
                    dataJsonString,
                    latestEntityType
                )

            if (entity.size > 0) {
                val list = entity.toList()
                if (bybqStyles == null) bybqStyles = mutableListOf()
                bybqStyles!!.clear()

                for (i in list.indices) {
                    val entity = list[i]
                    if (!TextUtils.isEmpty(entity.auditType)) {
                        if (entity.auditType.contains("Service")) {
                            bybqStyles!!.add(
                                InnStylesEntity(
                                    false,
                                    entity.name, entity.auditType
                                )
                            )
                        } else {
                            bybqStyles!!.add(
                                InnStylesEntity(
                                    true,
                                    entity.name, entity.auditType
                                )
                            )
                        }
                    }
                }

                var mActivity =
                    mActivity
                var tagFlowLayout =
                    findViewById<TagFlowLayout>(R.id.tag_flow_layout_bybq)
                setupTagLayout(mActivity, tagFlowLayout, bybqStyles, 0, false)
                viewState = 1
            }
        }
        // Visibility table: 0 and any unknown value show only the visibility row. 1 shows the
        // audit label without its flow layout. 2 shows the style label and its flow layout and
        // hides the visibility row. 3 shows both labels with the style one greyed, and the
        // visibility row ends up visible because the last assignments win.
        if (viewState == 0) {
            (findViewById<View>(R.id.tv_bysp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_bybq)).visibility = View.GONE
            (findViewById<View>(R.id.tv_yjsp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_yjfg)).visibility = View.GONE
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.VISIBLE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.VISIBLE
        } else if (viewState == 1) {
            (findViewById<View>(R.id.tv_bysp)).visibility = View.VISIBLE
            (findViewById<View>(R.id.tag_flow_layout_bybq)).visibility = View.GONE
            (findViewById<TextView>(R.id.tv_bysp)).setTextColor(
                ContextCompat.getColor(
                    mActivity!!,
                    R.color.c_n_new_444444_B3FFFFFF
                )
            )
            (findViewById<View>(R.id.tv_yjsp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_yjfg)).visibility = View.GONE
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.VISIBLE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.VISIBLE
        } else if (viewState == 2) {
            (findViewById<View>(R.id.tv_bysp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_bybq)).visibility = View.GONE
            (findViewById<View>(R.id.tv_yjsp)).visibility = View.VISIBLE
            (findViewById<View>(R.id.tag_flow_layout_yjfg)).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.tv_yjsp)).setTextColor(
                ContextCompat.getColor(
                    mActivity!!,
                    R.color.c_n_new_444444_B3FFFFFF
                )
            )
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.GONE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.GONE
        } else if (viewState == 3) {
            (findViewById<View>(R.id.tv_bysp)).visibility = View.VISIBLE
            (findViewById<View>(R.id.tag_flow_layout_bybq)).visibility = View.GONE
            (findViewById<TextView>(R.id.tv_bysp)).setTextColor(
                ContextCompat.getColor(
                    mActivity!!,
                    R.color.c_n_new_444444_B3FFFFFF
                )
            )
            (findViewById<View>(R.id.tv_yjsp)).visibility = View.VISIBLE
            (findViewById<View>(R.id.tag_flow_layout_yjfg)).visibility = View.GONE
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.GONE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.GONE

            (findViewById<TextView>(R.id.tv_yjsp)).setTextColor(
                ContextCompat.getColor(
                    mActivity!!,
                    R.color.c_n_new_A0A0A5_66FFFFFF
                )
            )
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.VISIBLE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.tv_bysp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_bybq)).visibility = View.GONE
            (findViewById<View>(R.id.tv_yjsp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_yjfg)).visibility = View.GONE
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.VISIBLE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.VISIBLE
        }

        var mActivity =
            mActivity

        val mmkv = MMKV.defaultMMKV()

        val infoEntity =
            mmkv.decodeParcelable(
                "sp_info_entity",
                InfoEntity::class.java
            )


        // Tag 104 is sent with only the sid; its Boolean reply decides whether the style row
        // appears.
        if (infoEntity != null) {
            val map: HashMap<String, Any> =
                HashMap()
            Helpers.putSid(infoEntity, map, "sid")
            val httpServer: NetworkGuard<ResponseListener> =
                this.httpServer
            httpServer.enableInn(104, map)
        }
    }

    /**
     * Tag 108 fills yjfgStyles from plain strings, all unselected. Tag 109 rebuilds innTags and
     * yjfgStyles from tagged items and binds them with isYJFG true. Both tags then apply the same
     * viewState visibility table as handleTagList.
     */
    fun handleStyleList(tag: Int, dataJsonString: String) {
        if (tag == 108) {
            val gson = Gson()

            val latestEntityType = object : TypeToken<Collection<String?>?>() {}.type
            val strList =
                gson.fromJson<Collection<String>>(
                    dataJsonString,
                    latestEntityType
                )
            // An empty 108 reply leaves yjfgStyles and the flow layout unchanged, unlike the 109
            // path.
            if (strList.size > 0) {
                val list = strList.toList()
                if (list.size > 0) {
                    if (yjfgStyles == null) yjfgStyles = mutableListOf()
                    yjfgStyles!!.clear()

                    for (i in list.indices) {
                        val style = list[i]
                        yjfgStyles!!.add(InnStylesEntity(false, style))
                    }

                    var mActivity =
                        mActivity
                    var tagFlowLayout =
                        findViewById<TagFlowLayout>(R.id.tag_flow_layout_yjfg)
                    setupTagLayout(mActivity, tagFlowLayout, yjfgStyles, 0, false)
                }
            }

        } else if (tag == 109) {
            val latestEntityType = object : TypeToken<Collection<InnTagsEntity?>?>() {}.type

            val latestEntity =
                Gson().fromJson<Collection<InnTagsEntity>>(
                    dataJsonString,
                    latestEntityType
                )


            // innTags is always cleared, and yjfgStyles is rebuilt even from an empty reply, so a
            // 109 reply with no "tag" items leaves the style flow layout empty.
            if (innTags.size > 0) innTags.clear()
            if (latestEntity.size > 0) {
                val list = latestEntity.toList()

                if (list.size > 0) {
                    for (item in list) {
                        if ("tag" == item.type) {
                            innTags.add(item)
                        }
                    }
                }
            }

            if (yjfgStyles == null) yjfgStyles = mutableListOf()
            yjfgStyles!!.clear()

            for (item in innTags) {
                // Each style keeps the tag's value as a third field next to its display name; all
                // start unselected.
                yjfgStyles!!.add(InnStylesEntity(false, item.name, item.value))
            }

            var mActivity =
                mActivity
            var tagFlowLayout =
                findViewById<TagFlowLayout>(R.id.tag_flow_layout_yjfg)
            setupTagLayout(mActivity, tagFlowLayout, yjfgStyles, 0, true)
        }

        // Same table as in handleTagList. Because the 104 reply changes viewState without
        // redrawing, the rows reflect that change only when this method or handleTagList runs
        // next.
        if (viewState == 0) {
            (findViewById<View>(R.id.tv_bysp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_bybq)).visibility = View.GONE
            (findViewById<View>(R.id.tv_yjsp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_yjfg)).visibility = View.GONE
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.VISIBLE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.VISIBLE
        } else if (viewState == 1) {
            (findViewById<View>(R.id.tv_bysp)).visibility = View.VISIBLE
            (findViewById<View>(R.id.tag_flow_layout_bybq)).visibility = View.GONE
            (findViewById<TextView>(R.id.tv_bysp)).setTextColor(
                ContextCompat.getColor(
                    mActivity!!,
                    R.color.c_n_new_444444_B3FFFFFF
                )
            )
            (findViewById<View>(R.id.tv_yjsp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_yjfg)).visibility = View.GONE
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.VISIBLE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.VISIBLE
        } else if (viewState == 2) {
            (findViewById<View>(R.id.tv_bysp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_bybq)).visibility = View.GONE
            (findViewById<View>(R.id.tv_yjsp)).visibility = View.VISIBLE
            (findViewById<View>(R.id.tag_flow_layout_yjfg)).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.tv_yjsp)).setTextColor(
                ContextCompat.getColor(
                    mActivity!!,
                    R.color.c_n_new_444444_B3FFFFFF
                )
            )
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.GONE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.GONE
        } else if (viewState == 3) {
            (findViewById<View>(R.id.tv_bysp)).visibility = View.VISIBLE
            (findViewById<View>(R.id.tag_flow_layout_bybq)).visibility = View.GONE
            (findViewById<TextView>(R.id.tv_bysp)).setTextColor(
                ContextCompat.getColor(
                    mActivity!!,
                    R.color.c_n_new_444444_B3FFFFFF
                )
            )
            (findViewById<View>(R.id.tv_yjsp)).visibility = View.VISIBLE
            (findViewById<View>(R.id.tag_flow_layout_yjfg)).visibility = View.GONE
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.GONE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.GONE

            (findViewById<TextView>(R.id.tv_yjsp)).setTextColor(
                ContextCompat.getColor(
                    mActivity!!,
                    R.color.c_n_new_A0A0A5_66FFFFFF
                )
            )
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.VISIBLE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.tv_bysp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_bybq)).visibility = View.GONE
            (findViewById<View>(R.id.tv_yjsp)).visibility = View.GONE
            (findViewById<View>(R.id.tag_flow_layout_yjfg)).visibility = View.GONE
            (findViewById<View>(R.id.ll_shui_keyi_kan)).visibility = View.VISIBLE
            (findViewById<View>(R.id.v_line_shui_ke_yi_kan)).visibility = View.VISIBLE
        }
    }


    /**
     * Returns early when the data or its JSON is null, then routes by tag. Several branches send
     * the next request, so the order of tags here is the order of setup.
     */
    fun handleResponse(tag: Int, response: MyResponse<Any>) {
        if (response.data != null) {
            val gson = Gson()
            val dataJsonString: String? = gson.toJson(response.data)
            if (dataJsonString == null) return

            when (tag) {
                // Tag 113 renews the session. Code "0" with a non-empty access_token stores the
                // token and the current time, then repeats checkBeforeSubmit so publishing
                // resumes. Any other outcome clears the session and opens LoginActivity with
                // intent_int 1.
                113 -> {
                    val code = response.code

                    when (code) {
                        "0" -> {
                            if (!TextUtils.isEmpty(dataJsonString)) {
                                val latestEntityType =
                                    object : TypeToken<RefreshTokenEntity?>() {}.type
                                val entity =
                                    Gson().fromJson<RefreshTokenEntity?>(
                                        dataJsonString,
                                        latestEntityType
                                    )

                                if (entity != null && !TextUtils.isEmpty(entity.access_token)) {
                                    val mmkv = MMKV.defaultMMKV()
                                    mmkv.encode(
                                        "sp_access_token",
                                        entity.access_token
                                    )
                                    mmkv.encode(
                                        "sp_lastStartAppCurrentTimeMillisLong",
                                        System.currentTimeMillis()
                                    )

                                    val mActivity =
                                        mActivity
                                    checkBeforeSubmit()
                                } else {
                                    AppUtils.clearUserSession(mActivity)
                                    var mActivity =
                                        mActivity
                                    if (mActivity != null) {
                                        val intent = Intent(mActivity, LoginActivity::class.java)
                                        intent.putExtra("intent_int", 1)
                                        mActivity.startActivity(intent)
                                    }
                                }
                            } else {
                                AppUtils.clearUserSession(mActivity)
                                var mActivity =
                                    mActivity
                                if (mActivity != null) {
                                    val intent = Intent(mActivity, LoginActivity::class.java)
                                    intent.putExtra("intent_int", 1)
                                    mActivity.startActivity(intent)
                                }
                            }
                        }
                        else -> {
                            AppUtils.clearUserSession(mActivity)
                            var mActivity =
                                mActivity
                            if (mActivity != null) {
                                val intent = Intent(mActivity, LoginActivity::class.java)
                                intent.putExtra("intent_int", 1)
                                mActivity.startActivity(intent)
                            }
                        }
                    }
                }
                // Tags 108 and 109 both go to handleStyleList, which tells them apart by tag.
                108, 109 -> {
                    val mActivity =
                        mActivity
                    handleStyleList(tag, dataJsonString)
                }
                // Tag 103 is one page of mentionable users. Each item's title holds JSON that is
                // parsed into TitleEntity, and when parsing yields an entity the title and
                // introduction are replaced by its nickname and introduction.
                103 -> {
                    val latestEntityType = object : TypeToken<MyListEntity?>() {}.type


                    val latestEntity =
                        gson.fromJson<MyListEntity>(dataJsonString, latestEntityType)


                    buddyAdapter?.let {
                        var data = latestEntity.content

                        if (data != null) {
                            for (item in data) {

                                var title = item.title
                                var gson = Gson()


                                val latestEntityType2 = object : TypeToken<TitleEntity?>() {}.type

                                val latestEntity =
                                    gson.fromJson<TitleEntity?>(
                                        title,
                                        latestEntityType2
                                    )


                                if (latestEntity != null) {
                                    item.title = latestEntity!!.nickname
                                    item.introduction = latestEntity!!.introduction
                                }
                            }

                            (findViewById<View>(R.id.rl_topic_buddy_rv)).visibility = View.VISIBLE
                            (findViewById<View>(R.id.recycler_view_topic)).visibility = View.GONE
                            (findViewById<View>(R.id.recycler_view_buddy))
                                .visibility = View.VISIBLE
                            // A refresh replaces the list and any later page appends to it. Fewer
                            // items than pagingState.pageSize, for example 7 against 10, ends
                            // paging; a full page completes the load so another can follow.
                            if (pagingState.isRefresh) {
                                buddyAdapter.setList(data)
                            } else {
                                buddyAdapter.addData(data)
                            }

                            if (data.size < pagingState.pageSize) {
                                buddyAdapter.loadMoreModule.loadMoreEnd()
                            } else {
                                buddyAdapter.loadMoreModule.loadMoreComplete()
                            }
                            pagingState.nextPage()

                        } else {
                            (findViewById<View>(R.id.rl_topic_buddy_rv)).visibility = View.GONE
                            (findViewById<View>(R.id.recycler_view_topic)).visibility = View.GONE
                            if (topicAdapter.data != null) topicAdapter.data.clear()
                            (findViewById<View>(R.id.recycler_view_buddy))
                                .visibility = View.GONE
                            if (buddyAdapter.data != null) buddyAdapter.data.clear()
                        }
                    }
                }
                // The shared Gson and JSON string are passed on so handleTagList does not
                // serialize again.
                106, 112 -> {
                    handleTagList(tag, gson, dataJsonString)
                }
                // Collection names arrive as plain strings, all unselected; an empty reply leaves
                // the list hidden and unchanged.
                111 -> {
                    val latestEntityType = object : TypeToken<Collection<String?>?>() {}.type
                    val strList =
                        Gson().fromJson<Collection<String>>(
                            dataJsonString,
                            latestEntityType
                        )
                    if (strList.size > 0) {
                        val list = strList.toList()
                        if (list.size > 0) {
                            if (hejiStyles == null) hejiStyles = mutableListOf()
                            hejiStyles!!.clear()

                            for (i in list.indices) {
                                val style = list[i]
                                hejiStyles!!.add(InnStylesEntity(false, style))
                            }

                            (findViewById<View>(R.id.recycler_view_heji)).visibility = View.VISIBLE
                            hejiAdapter.setList(hejiStyles)
                        }
                    }
                }
                // The Boolean picks the style state. true with viewState 1 gives 3 and true from
                // any other state gives 2; false always gives 2 and fetches collection names with
                // tag 111. true also requests the style tags (109), and every path then requests
                // user info (110) when a token is stored.
                104 -> {
                    val latestEntityType = object : TypeToken<Boolean?>() {}.type
                    val latestEntity =
                        gson.fromJson<Boolean>(dataJsonString, latestEntityType)

                    if (latestEntity) {
                        if (viewState == 1) viewState = 3
                        else viewState = 2
                    } else {
                        viewState =
                            2

                        val mActivity =
                            mActivity
                        fetchHejiList()

                    }


                    if (latestEntity) {
                        val map: HashMap<String, Any> = HashMap()
                        var httpServer: NetworkGuard<ResponseListener> =
                            this.httpServer
                        // The tag request carries an empty map, with no token or sid.
                        httpServer.sendWhenOnline03(109, map)
                    }


                    val mActivity =
                        mActivity
                    var sp: MMKV = MMKV.defaultMMKV()
                    val access_token: String? = sp.decodeString("sp_access_token", "")
                    if (!TextUtils.isEmpty(access_token)) {
                        val map =
                            Helpers.mapOfTwoPairsChecked(access_token, "spAccessToken", "access_token", access_token)

                        var httpServer: NetworkGuard<ResponseListener> =
                            this.httpServer
                        httpServer.fetchUserInfo(110, map)
                    }
                }
                // The vehicle row shows only when the user both has a showcase and has it open;
                // only then is showcaseInfo set. A null entity changes nothing.
                110 -> {
                    val latestEntityType = object : TypeToken<InfoEntity?>() {}.type
                    val entity =
                        Gson().fromJson<InfoEntity?>(
                            dataJsonString,
                            latestEntityType
                        )


                    if (mActivity != null && entity != null) {
                        if (entity.hasShowcase) {
                            if (entity.openShowcase) {
                                showcaseInfo = entity
                                (findViewById<View>(R.id.ll_xiao_huang_che)).visibility =
                                    View.VISIBLE
                                (findViewById<View>(R.id.v_line_xiao_huang_che)).visibility =
                                    View.VISIBLE
                            } else {
                                (findViewById<View>(R.id.ll_xiao_huang_che)).visibility =
                                    View.GONE
                                (findViewById<View>(R.id.v_line_xiao_huang_che)).visibility =
                                    View.GONE
                            }
                        } else {
                            (findViewById<View>(R.id.ll_xiao_huang_che)).visibility = View.GONE
                            (findViewById<View>(R.id.v_line_xiao_huang_che)).visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes each reply by tag. Tag 103 re-enables load-more before its data is handled, tags 100
     * and 101 are handled inline, and unknown tags are ignored.
     */
    override fun onSuccess2(tag: Int, response: MyResponse<Any>) {
        super.onSuccess2(tag, response)
        response.toString()

        when (tag) {
            103 -> {
                buddyAdapter.loadMoreModule.isEnableLoadMore = true
                handleResponse(tag, response)
            }
            108, 109 -> {
                handleResponse(tag, response)
            }
            106, 112 -> {
                handleResponse(tag, response)
            }
            111 -> {
                handleResponse(tag, response)
            }
            113 -> {
                handleResponse(tag, response)
            }
            105 -> {
                handleCoverResponse(tag, response)
            }
            107 -> {
                handleCoverResponse(tag, response)
            }
            104 -> {
                handleResponse(tag, response)
            }
            110 -> {
                handleResponse(tag, response)
            }
            100 -> {
                val gson = Gson()
                val latestEntity = object : TypeToken<TemporaryCredentialEntity?>() {}.type
                val latestEntity2 = gson.fromJson<TemporaryCredentialEntity?>(gson.toJson(response.data), latestEntity)

                if (latestEntity2 != null) {
                    Client.setAccess(latestEntity2.access_key_id)
                    Client.setSecret(latestEntity2.secret_access_key)
                    Client.setSecurityToken(latestEntity2.security_token)
                    Client.setProjectId(latestEntity2.project_id)
                    var endpoint = latestEntity2.vod_server
                    if (!TextUtils.isEmpty(endpoint)) {
                        endpoint = if (endpoint!!.startsWith("https://")) endpoint
                        else "https://" + latestEntity2.vod_server
                    }
                    Client.setEndpoint(endpoint)

                    val config = VodConfig()
                    config.setProjectId(latestEntity2.project_id)
                    config.setAk(Client.getAccess())
                    config.setSk(Client.getSecret())
                    config.setSecuritytoken(Client.getSecurityToken())
                    config.setEndPoint(Client.getEndpoint())

                    val vodClient = VodClient(config)

                    val end_point = Client.getEndpoint()

                    // Only an https endpoint continues to asset creation; anything else logs and
                    // toasts that the credentials were not obtained.
                    if (!TextUtils.isEmpty(end_point) && end_point.startsWith("https://")) {
                        try {
                            // Exceptions are only printed, so createAssetReq keeps whatever it
                            // held before; the null check below is what stops a first-time
                            // failure.
                            createAssetReq = buildCreateAssetReq()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: NoSuchAlgorithmException) {
                            e.printStackTrace()
                        }

                        val access_token = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "")

                        if (!TextUtils.isEmpty(access_token) && createAssetReq != null) {
                            val map: MutableMap<String?, Any?> = HashMap()
                            var description = createAssetReq!!.description
                            if (TextUtils.isEmpty(description)) {
                                description = ""
                            }


                            // Each known mention is rewritten with its sourceId, so " @Ann " with
                            // sourceId 42 is sent as " @Ann:42 ". Only names surrounded by spaces
                            // are rewritten, and every occurrence is replaced.
                            if (mentionedContents != null && mentionedContents.size > 0) {
                                for (content in mentionedContents) {
                                    var userId = content.sourceId
                                    var username = content.title

                                    if (username != null) {
                                        if (description.contains(" @$username ")) {
                                            description = description.replace(" @$username ",
                                                " @$username:$userId ")
                                        }
                                    }
                                }
                            }

                            map["description"] = description
                            var title = createAssetReq!!.videoName
                            map["videoName"] = title
                            var md5 = createAssetReq!!.videoMd5
                            map["videoMd5"] = md5

                            var address = ""
                            var province = ""
                            var city = ""
                            var latitude =
                                0.0
                            var longitude =
                                0.0

                            // currentLocation wins over pickedLocation. The address joins the area
                            // name, snippet and title with no separator.
                            if (currentLocation != null) {
                                address = "${currentLocation!!.adName}${currentLocation!!.snippet}${currentLocation!!.title}"


                                province = "${currentLocation!!.provinceName}"
                                city = "${currentLocation!!.cityName}"
                                longitude = currentLocation!!.longitude
                                latitude = currentLocation!!.latitude

                            } else if (pickedLocation != null) {
                                address = "${pickedLocation!!.adName}${pickedLocation!!.snippet}${pickedLocation!!.title}"

                                province = "${pickedLocation!!.provinceName}"
                                city = "${pickedLocation!!.cityName}"
                                longitude = pickedLocation!!.longitude
                                latitude = pickedLocation!!.latitude

                            }

                            // Only a positive longitude is sent as "longitude,latitude", for
                            // example "116.3,39.9"; zero or negative longitudes, and the
                            // no-location case, all send "0,0".
                            if (longitude > 0)
                                map["location"] = "$longitude,$latitude"
                            else
                                map["location"] = "0,0"

                            if (!TextUtils.isEmpty(address)) map["address"] = address
                            else map["address"] = ""
                            if (!TextUtils.isEmpty(province)) map["province"] = province
                            else map["province"] = ""
                            if (!TextUtils.isEmpty(city)) map["city"] = city
                            else map["city"] = ""

                            // The label text maps to public "0", friends-only "1" and private "2";
                            // any other text falls back to "0".
                            var shareTypeValStr = findViewById<TextView>(R.id.tv_share_type).text.toString()

                            var shareTypeVal = ""
                            if ("公开" == shareTypeValStr) shareTypeVal = "0"
                            else if ("好友可见" == shareTypeValStr) shareTypeVal = "1"
                            else if ("私密" == shareTypeValStr) shareTypeVal = "2"
                            else shareTypeVal = "0"

                            map["shareType"] = shareTypeVal

                            // The product id is sent only while the goods row is visible, so
                            // removing the product from the row is enough to drop it.
                            var llGoodsItem = findViewById<View>(R.id.ll_goods_item)
                            if (llGoodsItem.visibility == View.VISIBLE) {
                                if (goodsItem != null)
                                    map["myProductId"] = goodsItem!!.myProductId
                            }

                            // With the style row visible, inn is true and the selected names are
                            // joined with commas, so selecting A and C sends "A,C". Otherwise the
                            // collection fields and the first selected audit label are sent
                            // instead. The two sources of "tags" never combine.
                            var tagFlow = findViewById<TagFlowLayout>(R.id.tag_flow_layout_yjfg)
                            if (tagFlow.visibility == View.VISIBLE) {
                                var yjfgSb = StringBuilder()

                                if (yjfgStyles != null) {
                                    for (style in yjfgStyles!!) {
                                        if (style.flag) {
                                            var yjfgStyle = style.name
                                            if (yjfgSb.length > 0) yjfgSb.append(",")
                                            yjfgSb.append(yjfgStyle)
                                        }
                                    }
                                }
                                var yjfgStr = yjfgSb.toString()
                                if (!TextUtils.isEmpty(yjfgStr)) {
                                    map["inn"] = true
                                    map["tags"] = yjfgStr
                                }

                            } else {
                                var llHeji = findViewById<View>(R.id.ll_heji)
                                if (llHeji.visibility == View.VISIBLE) {
                                    var hejiName = findViewById<EditText>(R.id.et_heji_name).text.toString()
                                    var hejiBenjiName =
                                        findViewById<EditText>(R.id.et_benji_name).text.toString()
                                    var hejiBenjiNo = findViewById<EditText>(R.id.et_benji_no).text.toString()

                                    if (!TextUtils.isEmpty(hejiName)) map["compilationName"] =
                                        hejiName
                                    if (!TextUtils.isEmpty(hejiBenjiName)) map["title"] =
                                        hejiBenjiName

                                    if (!TextUtils.isEmpty(hejiBenjiNo)) map["compilationSequence"] =
                                        hejiBenjiNo
                                }


                                // Only the first selected audit label is sent, even if several are
                                // flagged.
                                if (bybqStyles != null && bybqStyles!!.size > 0) {
                                    var labelSb: java.lang.StringBuilder =
                                        java.lang.StringBuilder()
                                    var item = bybqStyles!!.firstOrNull({ it.flag })
                                    if (item != null)
                                        labelSb.append(item!!.name)
                                    var labelStr = labelSb.toString()

                                    if (!TextUtils.isEmpty(labelStr)) map["tags"] = labelStr
                                }
                            }

                            // The sequence number is sent only while the ordering row is visible
                            // and not empty.
                            var paixu = findViewById<View>(R.id.ll_paixu)
                            if (paixu.visibility == View.VISIBLE) {
                                var etNum = findViewById<EditText>(R.id.et_num)
                                var numE = etNum.text

                                if (!TextUtils.isEmpty(numE)) {

                                    var numStr = numE.toString()

                                    if (!TextUtils.isEmpty(numStr)) {
                                        map["mySequence"] = numStr
                                    }
                                }
                            }

                            map["musicId"] = "0"
                            map["templateId"] = "0"

                            map["access_token"] = access_token
                            // With no cover uploaded, for example after confirming publish without
                            // one, "poster" is left out.
                            if (!TextUtils.isEmpty(coverUrl)) map["poster"] = coverUrl?:""


                            val httpServer: NetworkGuard<ResponseListener> =
                                this.httpServer
                            val application: Application? = BaseApp.baseApp
                            // The connectivity check uses the application context. Offline, the
                            // request is not sent and onCancel2(101) is called on the listener
                            // instead.
                            val networkAvailable =
                                if (application != null) {
                                    val connectivityManager =
                                        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                                    activeNetworkInfo?.isAvailable ?: false
                                } else false
                            if (!networkAvailable) {
                                val listener = httpServer.listenerRef.get()
                                listener?.onCancel2(101)
                            } else {
                                httpServer.sender.createVideoAsset(
                                    101,
                                    map
                                )
                            }
                            // Returning here ends the credential branch. When the token is empty
                            // or createAssetReq is null, the branch falls through without sending
                            // or telling the user.
                            return
                        }
                    } else {
                        LogUtils.e("未获取到AK SK")
                        ToastUtils.showContextToast(mActivity, "未获取到AK SK")
                    }
                } else {
                    // A null credential entity is logged, and the raw reply data is toasted when
                    // present.
                    LogUtils.e("temporaryCredentialEntity is null " + response + ".data")
                    val data = response.data
                    if (data != null) {
                        ToastUtils.showContextToast(this, data.toString())
                    }
                }
            }
            // Tag 101 returns the created asset. An obs_location not starting with "obs." is
            // wrapped as "obs.<location>" plus the fixed service suffix, for example "region-1"
            // becomes "obs.region-1." followed by that suffix.
            101 -> {
              var gson=  Gson()
                val entity = object : TypeToken<CreateAssetEntity?>() {}.type
                val entityInfo =
                    gson.fromJson<CreateAssetEntity>(gson.toJson(response.data), entity) as CreateAssetEntity

                val videoUploadUrl = entityInfo.video_upload_url
                var obsLocation = entityInfo.obs_location

                if (!TextUtils.isEmpty(obsLocation)) {
                    obsLocation = if (obsLocation!!.startsWith("obs.")) obsLocation
                    else "obs.${obsLocation}.myhwclouds.com"
                }

                if (!TextUtils.isEmpty(obsLocation) && !obsLocation!!.startsWith("obs.") && !obsLocation!!.endsWith(".myhwclouds.com")) {
                    ToastUtils.showContextToast(this, "OBS服务地址错误")
                    return
                }
                // The endpoint is set even when empty, and the service started below reads
                // Client's static state.
                Client.setObsEndPoint(obsLocation)
                val intent = Intent(this, MySyncUploadService::class.java)

                // The upload service needs the file path and MD5 from createAssetReq, the content
                // type from videoFile, and the upload URL, asset id, object key and bucket from
                // this reply.
                val assetData: AssetFileData? = createAssetReq
                if (assetData != null) {
                    intent.putExtra("file", assetData.videoFileUrl)
                    intent.putExtra("contentType", KitUtil.getContentType(videoFile!!.name))
                    intent.putExtra("contentMd5", assetData.videoMd5)
                    intent.putExtra("uploadUrl", videoUploadUrl)
                    intent.putExtra("asset", entityInfo.asset_id)
                    intent.putExtra("isAsset", true)
                    intent.putExtra("upload", 74565)
                    intent.putExtra("objectKey", entityInfo.obs_object)
                    intent.putExtra("bucket", entityInfo.obs_bucket)
                    startService(intent)
                    // Shows the progress dialog at 1 until the service's first progress broadcast
                    // arrives.
                    uiHandler.sendEmptyMessage(1110)
                }
            }
        }
    }

    /**
     * Entry point for publishing, and also re-run after a successful session renewal. Validation
     * runs in this order: the three collection fields when the collection row is visible, then at
     * least one selected style when the style row is visible. The cover is then resolved before
     * submitRelease is called.
     */
    fun checkBeforeSubmit() {
        var llHeji = findViewById<View>(R.id.ll_heji)
        if (llHeji.visibility == View.VISIBLE) {
            var hejiNameValue = findViewById<EditText>(R.id.et_heji_name).text.toString()
            var hejiBenjiValue = findViewById<EditText>(R.id.et_benji_name).text.toString()
            var hejiBenjiNo = findViewById<EditText>(R.id.et_benji_no).text.toString()

            if (TextUtils.isEmpty(hejiNameValue)) {
                ToastUtils.showToast("请输入合集名称")
                return
            }

            if (TextUtils.isEmpty(hejiBenjiValue)) {
                ToastUtils.showToast("请输入本集名称")
                return
            }

            if (TextUtils.isEmpty(hejiBenjiNo)) {
                ToastUtils.showToast("请输入集数")
                return
            }
        }



        var tagFlow = findViewById<TagFlowLayout>(R.id.tag_flow_layout_yjfg)
        if (tagFlow.visibility == View.VISIBLE) {
            var yjfgSb = StringBuilder()

            if (yjfgStyles != null) {
                for (style in yjfgStyles!!) {
                    if (style.flag) {
                        var yjfgStyle = style.name
                        if (yjfgSb.length > 0) yjfgSb.append(",")

                        yjfgSb.append(yjfgStyle)
                    }
                }
            }
            var yjfgStr = yjfgSb.toString()
            if (TextUtils.isEmpty(yjfgStr)) {
                ToastUtils.showToast("请选择悦居标签")
                return
            }
        }

        // Three cover cases: no remote URL but a local path uploads it with tag 107, whose reply
        // calls submitRelease. Neither asks for confirmation through ConfirmDialog and
        // ReleaseDialogListener. An existing URL submits at once.
        if (TextUtils.isEmpty(coverUrl)) {
            if (!TextUtils.isEmpty(coverPath)) {
                uploadCover(107, coverPath!!)
            } else {

                if (mActivity != null) {
                    // The confirm dialog is created with type 2 and dims the background to 0.8; it
                    // is shown only while mActivity is non-null.
                    val dialog = ConfirmDialog(mActivity!!, null, 2)
                    dialog.titleText = "是否不设置封面上传视频？"

                    dialog.window!!.setDimAmount(0.8f)
                    dialog.listener = ReleaseDialogListener(this)
                    dialog.show()
                }
            }
        } else {
            submitRelease()
        }
    }

    /**
     * Requests the temporary upload credentials (tag 100), whose reply builds and creates the
     * asset. Nothing happens without a stored token. A stored InfoEntity with an empty vipcode
     * blocks with a toast, while a missing InfoEntity lets publishing go ahead.
     */
    fun submitRelease() {
        val accessToken = Helpers.getMmkvString(
            "MMKV.defaultMMKV()",
            "sp_access_token",
            ""
        )

        if (!TextUtils.isEmpty(accessToken)) {
            val infoEntity =
                MMKV.defaultMMKV()
                    .decodeParcelable("sp_info_entity", InfoEntity::class.java)
            if (infoEntity != null && TextUtils.isEmpty(infoEntity.vipcode)) {
                ToastUtils.showToast("请先更新您的个人资料")
            } else {
                val tagFlow = findViewById<View>(R.id.tag_flow_layout_yjfg) as TagFlowLayout
                // The collection fields are checked again only when the style row is visible as
                // well, a narrower condition than in checkBeforeSubmit, which also reaches this
                // method with tag 107 replies.
                if (tagFlow.visibility == View.VISIBLE) {
                    val llHeji = findViewById<View>(R.id.ll_heji)
                    if (llHeji.visibility == View.VISIBLE) {
                        val hejiNameValue =
                            findViewById<EditText>(R.id.et_heji_name).text.toString()
                        val hejiBenjiValue =
                            findViewById<EditText>(R.id.et_benji_name).text.toString()
                        val hejiBenjiNo =
                            findViewById<EditText>(R.id.et_benji_no).text.toString()

                        if (TextUtils.isEmpty(hejiNameValue)) {
                            ToastUtils.showToast("请输入合集名称")
                            return
                        }

                        if (TextUtils.isEmpty(hejiBenjiValue)) {
                            ToastUtils.showToast("请输入本集名称")
                            return
                        }

                        if (TextUtils.isEmpty(hejiBenjiNo)) {
                            ToastUtils.showToast("请输入集数")
                            return
                        }
                    }


                    val yjfgSb = StringBuilder()
                    if (yjfgStyles != null) {
                        for (style in yjfgStyles!!) {
                            if (style.flag) {
                                val yjfgStyle = style.name
                                if (yjfgSb.length > 0) yjfgSb.append(",")

                                yjfgSb.append(yjfgStyle)
                            }
                        }
                    }
                    val yjfgStr = yjfgSb.toString()
                    if (TextUtils.isEmpty(yjfgStr)) {
                        ToastUtils.showToast("请选择悦居标签")
                        return
                    }
                }

                // The credential request carries only the token under "access_token".
                val map = Helpers.mapOfTwoPairsChecked<Any>(accessToken, "spAccessToken", "access_token", accessToken)
                val httpServer =
                    this.httpServer
                val application: Application? = BaseApp.baseApp
                val networkAvailable =
                    if (application != null) {
                        val connectivityManager =
                            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                        activeNetworkInfo?.isAvailable ?: false
                    } else false
                // Offline, onCancel2(100) is called instead of sending, which only resets the
                // buddy list's load-more state.
                if (!networkAvailable) {
                    val listener = httpServer.listenerRef.get()
                    listener?.onCancel2(100)
                } else {
                    httpServer.sender.requestVideoCredential(
                        100,
                        map
                    )
                }
            }
        }
    }
}
