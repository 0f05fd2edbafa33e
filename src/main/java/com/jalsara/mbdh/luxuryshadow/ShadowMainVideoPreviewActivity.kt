/*
 * Shows a vertically paged, full-screen feed of template videos handed over by start(), with one
 * shared WeVideoView that bindCurrentItem moves into whichever item is current. initView reads the
 * intent extras, marks each item from cached MMKV login and follow data, and fills the adapter.
 * initListener wires the item buttons to like, follow, profile and capture actions, and wires
 * pull-to-refresh and load-more to loadPage. Replies come back through onSuccess keyed by tag:
 * 101–104 patch the current item, 105/106 store a clip config, and 108–110 replace or append
 * pages. The capture path runs requestPermissions(256), then the clip-config fetch (105), then
 * requestPermissions(257), and then opens the capture screen.
 */
package com.jalsara.mbdh.luxuryshadow

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.capture.PlayPauseClickListener
import app.capture.PreviewLoadMoreListener
import app.capture.PreviewPageListener
import app.capture.TemplateRecommendAdapter
import app.permission.callback.IndexCallback
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.imageloader.ImageLoaderDelegate
import app.math.MathUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.weplayer.doutest.DoutestController
import com.huawei.weplayer.doutest.ViewPagerLayoutManager
import com.huawei.weplayer.weplayer.WeVideoView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.SerializableMap
import com.jalsara.mbdh.bean.TemplateClipConfig
import com.jalsara.mbdh.bean.TemplateRecommendList
import com.jalsara.mbdh.bean.TemplateRecommendListObject
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity
import com.jalsara.mbdh.view.MarqueeTextView
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

/**
 * Network replies reach this activity through the BaseActivity callbacks overridden below, each
 * carrying the integer tag its request was sent with.
 */
class ShadowMainVideoPreviewActivity : BaseActivity() {

    /**
     * Created in initPresenter with this activity as its listener. Because it is lateinit, any
     * request made before initPresenter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>

    /**
     * The receiver and its filter for the playerLog action are created and registered on mActivity
     * in initView.
     */
    private var playerLogReceiver: PlayerLogBroadCastReceive? = null
    private var playerLogFilter: IntentFilter? = null

    // 适配器 布局管理
    private var adapter: TemplateRecommendAdapter? = null
    private var layoutManager: ViewPagerLayoutManager? = null

    // 当前位置
    @JvmField
    var currentPosition: Int = 0
    /**
     * Comes from the intent_int_2 extra. loadPage only sends a request for 12, 13 or 14, so with
     * any other value refresh and load-more fetch nothing.
     */
    private var pageType = 0

    // 2. 视频播放
    private var controller: DoutestController? = null
    @JvmField
    var videoView: WeVideoView? = null
    private var musicLayout: RelativeLayout? = null
    /**
     * playButton and titleView point at the views of the item the player was last bound to. Calls
     * to updatePlayback from onResume, onStop and the rl_1 tap therefore change that item only.
     */
    @JvmField
    var playButton: ImageView? = null
    @JvmField
    var titleView: MarqueeTextView? = null
    /**
     * Filled by the 105 and 106 replies. At permission step 257 the capture screen is launched
     * only when this is non-null.
     */
    private var clipConfig: TemplateClipConfig? = null

    /**
     * Paging cursor. Its page and size come from the intent map, nextPage advances it after each
     * list reply, and the refresh listener resets it.
     */
    private val pageInfo = PageInfo()
    /**
     * Request parameters for the list fetches. initView replaces it with a copy of the intent map,
     * and each loadPage call overwrites its page and size.
     */
    private var pageParams: MutableMap<String, Any> = hashMapOf()

    companion object {
        const val defaultValue = 0

        /**
         * param1 ArrayList<T> 数据实体 实现 Parcelable
         * param2 Int 位置
         * param3 Int 页面类型
         * param4 SerializableMap 页面参数 实现 Serializable
         */
        @JvmStatic
        fun <T : Parcelable?> start(context: Context, list: ArrayList<T>, param2: Int, param3: Int, param4: SerializableMap
        ) {
            // These extra keys must match the ones initView reads: the list, the start position,
            // the page type and the paging map. The map must hold Int values under page and size,
            // or the casts in initView throw.
            val intent = Intent(context, ShadowMainVideoPreviewActivity::class.java)
            intent.putParcelableArrayListExtra("intent_parcelable_array_list", list)
            intent.putExtra("intent_int", param2)
            intent.putExtra("intent_int_2", param3)
            intent.putExtra("intent_my_serializable", param4)
            context.startActivity(intent)
        }

        // 将播放器挂到当前条目并开始播放
        @JvmStatic
        fun bindCurrentItem(activity: ShadowMainVideoPreviewActivity, contextParam: Context?, position: Int) {
            // 1. 父视图
            val view = activity.findViewById<ViewGroup>(ViewIds.recycler_view)
            // Nothing happens until the RecyclerView has an attached child. After that, the first
            // attached child is taken as the current item, while position is used only to pick the
            // data.
            if (view.childCount > 0) {
                val itemView = activity.findViewById<RecyclerView>(ViewIds.recycler_view).getChildAt(0)
                val childAt = itemView.findViewById<FrameLayout>(R.id.fl_0)

                // The activity caches this item's views so that later play and pause calls reach
                // the views that now host the player.
                activity.musicLayout = itemView.findViewById(R.id.rl_music)
                activity.playButton = itemView.findViewById(R.id.rv_item_iv_play)
                activity.titleView = itemView.findViewById(R.id.marquee_text_view)

                activity.videoView?.let {
                    // A View can have only one parent, so the player is detached from the previous
                    // item's FrameLayout first. Otherwise addView would throw
                    // IllegalStateException.
                    val parent = it.parent
                    if (parent is FrameLayout) parent.removeView(it)
                    childAt.addView(it)
                    // controller is created in initView, so this relies on initView having run.
                    // The click listener is rebuilt on every bind so that it carries the current
                    // container and position.
                    activity.controller!!.setOnClickListener(PlayPauseClickListener(activity, childAt, position, contextParam))
                    val adapter = activity.adapter
                    val data = adapter?.data
                    if (data != null) {
                        // position indexes the adapter data directly and must be within its size.
                        val template: TemplateRecommendListObject? = data.get(position) as TemplateRecommendListObject?
                        template?.let { templateItem ->
                            // 4. 视频封面
                            val video_poster = templateItem.video_poster
                            val thumb = activity.controller!!.thumb
                            val imageLoader = ImageLoaderDelegate.instance
                            // The poster is skipped when there is no loader, context or thumb
                            // view, but the video is still set and started.
                            if (imageLoader != null && contextParam != null && thumb != null) {
                                imageLoader.loadImage(contextParam, video_poster, thumb)
                            }
                            // 5. 视频地址
                            val video_outputSrc = templateItem.video_outputSrc
                            // When the address is null, the player has already been moved into
                            // this item but gets no URL and is not started.
                            if (video_outputSrc != null) {
                                activity.videoView!!.setUrl(video_outputSrc)
                                activity.updatePlayback(activity.playButton, activity.titleView, activity.videoView, false, true)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Both tags request the same four permissions, and any other tag yields an empty array.
     * permissionCallback branches on the same 256 and 257 values that are passed here as the tag.
     */
    fun requestPermissions(tag: Int) {
        val permList: MutableList<String> = ArrayList()
        if (tag == 256) {
            permList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permList.add(Manifest.permission.CAMERA)
            permList.add(Manifest.permission.RECORD_AUDIO)
        } else if (tag == 257) {
            permList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permList.add(Manifest.permission.CAMERA)
            permList.add(Manifest.permission.RECORD_AUDIO)
        }
        val permArr = permList.toTypedArray()
        MathUtils.requestPermissions(permArr, permissionCallback, tag)
    }

    /**
     * Shared play/pause switch. A null player makes the whole call a no-op, while a null icon or
     * title is just skipped. Playing hides the icon and sets the title to marquee ellipsizing;
     * pausing shows the icon and clears ellipsize so the title stops scrolling.
     */
    fun updatePlayback(view: ImageView?, view2: MarqueeTextView?, view3: WeVideoView?, startPos: Boolean, isPlaying: Boolean
    ) {
        if (view3 == null) return
        if (isPlaying) {
            view?.visibility = View.GONE
            view2?.ellipsize = TextUtils.TruncateAt.MARQUEE
            view3.start(startPos)
        } else {
            view?.visibility = View.VISIBLE
            view2?.ellipsize = null
            view3.pause()
        }
    }

    // 更新 item 状态
    fun updateItemState(tag: Int, flag: Boolean) {
        // Applies a confirmed like or follow to the item at currentPosition, not to a position
        // carried with the reply. It then refreshes only that row, passing a payload code that
        // RecyclerView delivers to a partial rebind.
        adapter?.let {
            val item = it.getItem(currentPosition) as TemplateRecommendListObject
            when (tag) {
                // 101 marks the item liked and 102 marks it unliked. For example, a count of 5
                // becomes 6 after a 101 reply and goes back to 5 after a 102 reply.
                101, 102 -> {
                    item.diggFlag = flag
                    if (flag) item.video_diggCount += 1
                    else item.video_diggCount -= 1
                    adapter!!.notifyItemChanged(currentPosition,
                        adapter!!.likeUpdateCode
                    )
                }

                // followFlag true means not yet followed, as initView sets it. 104 (flag true)
                // removes the author id from followUser, or failing that from friend; 103 (flag
                // false) adds it to followUser. If followUser is missing, a new list holding only
                // this id is stored, whichever flag arrived.
                103, 104 -> {
                    item.followFlag = flag
                    val mmkv = MMKV.defaultMMKV()
                    val entity = mmkv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
                    entity?.let {
                        val followUser = entity.followUser as MutableList<String>?
                        val friend = entity.friend as MutableList<String>?
                        if (followUser != null) {
                            if (flag) {
                                if (followUser.contains(item.video_sid.toString())) {
                                    followUser.remove(item.video_sid.toString())
                                } else if (friend != null) {
                                    if (friend.contains(item.video_sid.toString())) {
                                        friend.remove(item.video_sid.toString())
                                    }
                                }
                            } else {
                                if (!followUser.contains(item.video_sid.toString())) {
                                    followUser.add(item.video_sid.toString())
                                }
                            }
                        } else {
                            val list = mutableListOf<String>()
                            list.add(item.video_sid.toString())
                            entity.followUser = list
                        }
                        // The whole entity is written back to MMKV so that the next initView marks
                        // items from the updated lists. If there is no stored entity, storage is
                        // skipped but the row is still refreshed.
                        mmkv.encode("sp_dict_entity", entity)
                    }
                    adapter!!.notifyItemChanged(currentPosition,
                        adapter!!.followUpdateCode
                    )
                }

                else -> {

                }
            }
        }
    }

    // 处理响应数据
    fun handleResponseData(tag: Int, myResponse: MyResponse<Any>) {
        // getData is untyped, so the payload is serialised back to JSON and parsed into the bean
        // that matches the tag.
        val data = myResponse.getData()
        if (data != null) {
            val gson = Gson()
            val dataJsonString = gson.toJson(data)
            dataJsonString?.let {
                if (tag == 105 || tag == 106) {
                    val latestEntityType = object : TypeToken<TemplateClipConfig>() {}.type
                    clipConfig = gson.fromJson(dataJsonString, latestEntityType)
                    // Only 105, the reply in the capture flow, moves on to the second permission
                    // step. 106 just stores the config.
                    if (tag == 105)
                        requestPermissions(257)
                }
                else if (tag == 110
                    || tag == 109
                    || tag == 108
                ) {
                    val latestEntityType =
                        object : TypeToken<TemplateRecommendList>() {}.type
                    val latestList: TemplateRecommendList =
                        gson.fromJson(dataJsonString, latestEntityType)
                    val data = latestList.list
                    // Without an adapter the list reply is dropped and the page is not advanced.
                    if (adapter != null) {
                        val module = adapter!!.loadMoreModule
                        module.isEnableLoadMore = true
                        // Page 0 replaces the whole list and later pages append to it.
                        if (pageInfo.page == 0) {
                            adapter!!.setList(data)
                        } else {
                            data?.let { adapter!!.addData(it) }
                        }
                        if (data != null) {
                            // With a page size of 10, a reply of 7 items calls loadMoreEnd and
                            // load-more stops, while a reply of 10 calls loadMoreComplete. A null
                            // list also completes, and in every case the cursor advances.
                            if (data.size < pageInfo.size) {
                                adapter!!.loadMoreModule.loadMoreEnd()
                            } else {
                                adapter!!.loadMoreModule.loadMoreComplete()
                            }
                        } else {
                            adapter!!.loadMoreModule.loadMoreComplete()
                        }
                        pageInfo.nextPage()
                    }
                }
            }
        }
    }

    /**
     * Handles the outcome of requestPermissions. Index 256 starts the clip-config fetch for the
     * item at currentPosition, and index 257 opens the capture screen.
     */
    private val permissionCallback = object : IndexCallback {
        override fun onIndexSelected(index: Int) {
            if (index == 256) {
                val item = adapter!!
                    .getItem(currentPosition) as TemplateRecommendListObject
                val template_id = item.template_id
                // Without a stored access token nothing is sent and the capture flow stops here.
                val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                if (!TextUtils.isEmpty(spAccessToken)) {
                    val params = hashMapOf<String, Any>("access_token" to spAccessToken!!)
                    params["templateId"] = template_id
                    // 无网络时只通知监听者
                    val application = BaseApp.baseApp
                    // A missing application instance or no active network counts as offline. In
                    // that case the listener gets onCancel2(105) and no request is sent.
                    val available = if (application != null) {
                        val connectivityManager =
                            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        connectivityManager.activeNetworkInfo?.isAvailable ?: false
                    } else false
                    if (!available) {
                        httpServer.listenerRef.get()?.onCancel2(105)
                    } else {
                        httpServer.sender.fetchClipConfig(105, params)
                    }
                }
            } else if (index == 257) {
                // The result returns under request code 256. Both duration extras are set to
                // 1000000, floatLists is empty, clipInfos is null, and the config travels as
                // intent_parcelable.
                val intent = Intent(this@ShadowMainVideoPreviewActivity, MyDouVideoCaptureActivity4::class.java)
                if (clipConfig != null) {
                    intent.putExtra("floatLists", arrayListOf<String>())
                    intent.putParcelableArrayListExtra("clipInfos", null)
                    intent.putExtra("MIN_RECORD_DURATION", 1000000)
                    intent.putExtra("CLIP_MIN_RECORD_DURATION", 1000000)
                    intent.putExtra("intent_parcelable", clipConfig)
                    startActivityForResult(intent, 256)
                }
            }
        }
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
    }

    /**
     * Dispatches replies by tag, and unlisted tags are ignored. For follows, 103 passes flag false
     * and 104 passes flag true to updateItemState.
     */
    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()
        when (tag) {
            101 -> updateItemState(tag, true)
            102 -> updateItemState(tag, false)
            103 -> updateItemState(tag, false)
            104 -> updateItemState(tag, true)
            105, 106
            -> handleResponseData(tag, myResponse)
            108, 109, 110
            -> handleResponseData(tag, myResponse)
            else -> {

            }
        }
    }

    override fun getLayoutId(): Int = R.layout.app_video_preview_activity

    override fun initPresenter() {
        // This must run before any request, because httpServer is lateinit.
        this.httpServer = NetworkGuard(this)
    }

    override fun initView() {
        val mmkv = MMKV.defaultMMKV()
        // When the stored sp_bottom_int value is positive, the back button's top margin is set
        // from it through AppUtils.
        val sp_bottom_int = mmkv.decodeInt("sp_bottom_int", 0)
        if (sp_bottom_int > 0) {
            val view = findViewById<ImageView>(ViewIds.iv_return)
            AppUtils.setTopMargin(this, sp_bottom_int,view)
        }
        findViewById<ImageView>(ViewIds.iv_return).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        intent.getIntExtra("intent_int", 0)

        playerLogFilter = IntentFilter()
        playerLogFilter!!.addAction("playerLog")
        playerLogReceiver = PlayerLogBroadCastReceive()
        mActivity.registerReceiver(playerLogReceiver,playerLogFilter)

        val context = mActivity

        adapter = TemplateRecommendAdapter()
        val intent1 = intent
        intent1?.let {
            // Sets the start position. The RecyclerView scrolls there, and like and follow replies
            // later use currentPosition.
            currentPosition = it.getIntExtra("intent_int", 0)
        }
        layoutManager = ViewPagerLayoutManager(context, RecyclerView.VERTICAL)

        findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recycler_view).scrollToPosition(currentPosition)

        // One player and one controller are created for the whole screen. bindCurrentItem later
        // moves them between items, and PreviewPageListener receives this activity.
        videoView = AppUtils.createVideoView(mActivity)
        controller = DoutestController(mActivity)
        videoView!!.setVideoController(controller)
        layoutManager?.setOnViewPagerListener(PreviewPageListener(this))



        // 2. 加载 intent 数据
        val intent2 = intent
        if (intent2 != null) {
            val parcelableList =
                intent2.getParcelableArrayListExtra<TemplateRecommendListObject>("intent_parcelable_array_list")
            val int = intent2.getIntExtra("intent_int_2", 0)
            pageType = int
            val bundle = intent2.extras
            bundle?.let {
                val serializable = it.getSerializable("intent_my_serializable")
                if (serializable != null) {
                    if (serializable is SerializableMap) {
                        // The paging map must hold Int values under page and size. A missing key
                        // or a value of another type makes the as Int casts throw.
                        val myMap = (serializable as SerializableMap)?.maps
                        myMap?.let {
                            pageParams!!.clear()
                            pageParams = it.toMutableMap()
                            pageInfo.page = pageParams!!["page"] as Int
                            pageInfo.size = pageParams!!["size"] as Int
                        }
                    }
                }
            }
            val context2 = mActivity
            if (parcelableList != null) {
                val mmkv = MMKV.defaultMMKV()
                val infoEntity = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                val dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
                // Each item gets its display flags from the cached InfoEntity and DictEntity
                // before the list is handed to the adapter.
                for (template in parcelableList) {
                    val tempEntity = template as TemplateRecommendListObject
                    val sidInt = tempEntity.video_sid
                    val tempEntityId = tempEntity.video_id
                    val videoType = tempEntity.videoType
                    // yueJuFlag is set only when videoType lacks the bai_ying string and contains
                    // the yueju string, and video_id is above 795 or video_sid is 13. For example,
                    // video_id 800 qualifies, while video_id 10 qualifies only with sid 13.
                    if (!videoType.isNullOrEmpty()) {
                        val baiying = context2.getString(R.string.bai_ying)
                        if (!videoType.contains(baiying)) {
                            val yueju = context2.getString(R.string.yueju)
                            if (videoType.contains(yueju) && tempEntityId > 795) {
                                tempEntity.yueJuFlag = true
                            } else {
                                if (videoType.contains(yueju) && sidInt == 13) {
                                    tempEntity.yueJuFlag = true
                                }
                            }
                        }
                    }
                    // When logged in, the user's own videos get sidIsMeFlag. Other videos default
                    // to followFlag true and drop to false when the author id is in followUser or
                    // friend. When there is no InfoEntity, only noLoginFlag is set.
                    if (infoEntity != null) {
                        if (sidInt == infoEntity.sid) {
                            tempEntity.sidIsMeFlag = true
                        } else {
                            tempEntity.sidIsMeFlag = false
                            tempEntity.followFlag = true
                            dictEntity?.let {
                                val followUser = dictEntity.followUser
                                val friend = dictEntity.friend
                                if (followUser != null && followUser.contains(sidInt.toString())) {
                                    // contains true 已关注 setFollowFlag(false)
                                    tempEntity.followFlag = false
                                } else if (friend != null && friend.contains(sidInt.toString())) {
                                    // contains true 已关注 setFollowFlag(false)
                                    tempEntity.followFlag = false
                                }
                            }
                        }
                    } else {
                        tempEntity.noLoginFlag = true
                    }
                }
            }
            adapter?.let {
                it.setList(parcelableList)
            }
        }
    }

    override fun initListener() {
        // Only these child view ids are routed to the click listener below.
        adapter?.addChildClickViewIds(
            R.id.cl_template_tutorials, R.id.tv_jian_tong_kuan, R.id.rl_1,
            R.id.iv_like, R.id.tv_like_count, R.id.iv_follow_button,
            R.id.circle_image_view_tx, R.id.iamge_button_comment, R.id.tv_comment_count,
            R.id.iamge_button_share, R.id.tv_share
        )
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                quickAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.cl_template_tutorials -> {
                        val item = adapter!!.getItem(position) as TemplateRecommendListObject
                        startActivity(Intent(this@ShadowMainVideoPreviewActivity, PlayTemplateTutorialsActivity::class.java)
                            .putExtra("intent_string", item.video_outputSrc).putExtra("intent_string_1", item.template_title))
                    }
                    R.id.tv_jian_tong_kuan -> {
                        // The tapped row becomes currentPosition, because the permission callback
                        // reads the template id from there.
                        currentPosition = position
                        requestPermissions(256)
                    }
                    R.id.rl_1 -> {
                        // Toggles the shared player. playButton and titleView belong to the item
                        // the player is bound to.
                        updatePlayback(playButton, titleView, videoView,
                            startPos = false,
                            isPlaying = !videoView!!.isPlaying()
                        )
                    }
                    R.id.iv_like, R.id.tv_like_count -> {
                        val mmkv = MMKV.defaultMMKV()
                        val spAccessToken = mmkv.decodeString("sp_access_token", "")
                        // A like needs a stored token, or the login screen opens. An already-liked
                        // item sends 102 through sendWhenOnline41; otherwise 101 goes through
                        // sendWhenOnline49.
                        if (!TextUtils.isEmpty(spAccessToken)) {
                            adapter?.let {
                                val item =
                                    it.getItem(position) as TemplateRecommendListObject
                                var businessTag = 101
                                if (item.diggFlag) {
                                    businessTag = 102
                                }
                                sendBusinessRequest(
                                    businessTag, "LikeVideo",
                                    0, item.diggFlag,
                                    position, spAccessToken ?: ""
                                )
                            }
                        } else mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                    }
                    R.id.iv_follow_button -> {
                        val mmkv = MMKV.defaultMMKV()
                        val spAccessToken = mmkv.decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(spAccessToken)) {
                            adapter?.let {
                                val item =
                                    it.getItem(position) as TemplateRecommendListObject
                                // Follow always sends tag 103 with sourceIdTag 1, so the author's
                                // video_sid becomes the sourceId. It passes diggFlag false, so the
                                // request goes through sendWhenOnline49.
                                sendBusinessRequest(
                                    103,
                                    "FollowUser", 1, false,
                                    position, spAccessToken ?: ""
                                )
                            }
                        } else mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                    }
                    R.id.circle_image_view_tx -> {
                        // Avatar tap with a token on one's own video: a yueJu item opens
                        // OtherUserInfo2Activity for a positive sid. Otherwise MainActivity tab 3
                        // is shown, switched in place when mActivity already is a MainActivity.
                        val mmkv = MMKV.defaultMMKV()
                        val spAccessToken = mmkv.decodeString("sp_access_token", "")
                        var template: TemplateRecommendListObject? = null
                        adapter?.let {
                            template = it.getItem(position) as TemplateRecommendListObject
                        }
                        template?.let { templateParam ->
                            if (!TextUtils.isEmpty(spAccessToken) && templateParam.sidIsMeFlag) {
                                // 自己
                                if (templateParam.yueJuFlag) {
                                    val userId = templateParam.video_sid
                                    val context = mActivity
                                    userId?.let {
                                        if (it > 0) {
                                            val intent =
                                                Intent(context, OtherUserInfo2Activity::class.java)
                                            intent.putExtra("intent_int", it)
                                            context?.startActivity(intent)
                                        }
                                    }
                                    // return@let leaves only the template lambda, so the tab
                                    // switch below is skipped.
                                    return@let
                                }
                                if (mActivity is MainActivity) {
                                    val mainActivity = mActivity as MainActivity
                                    mainActivity.selectTab(3, "orderTabId")
                                } else {
                                    MainActivity.launchTab(mActivity, 3)
                                }
                            } else {
                                // Other users, or no token: a yueJu item opens
                                // OtherUserInfo2Activity for a positive sid, and a sid of zero or
                                // less opens nothing.
                                val userId = templateParam.video_sid
                                // 非自己(未登录,已登录)
                                if (templateParam.yueJuFlag) {
                                    val context = mActivity
                                    userId?.let {
                                        if (it > 0) {
                                            val intent =
                                                Intent(context, OtherUserInfo2Activity::class.java)
                                            intent.putExtra("intent_int", it)
                                            context?.startActivity(intent)
                                        }
                                    }
                                    return@let
                                }
                                val context = mActivity
                                // Here the author is matched against the cached InfoEntity alone,
                                // without checking the token. A match opens tab 3, while a missing
                                // entity or a different sid opens OtherUserInfoActivity.
                                val sidInt = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java).let {
                                    it?.let {
                                        userId == it.sid
                                    }
                                } ?: false
                                if (sidInt) {
                                    if (context != null) {
                                        MainActivity.launchTab(context, 3)
                                    }
                                }else{
                                    val intent =
                                        Intent(context, OtherUserInfoActivity::class.java)
                                    intent.putExtra("intent_int", userId)
                                    context?.startActivity(intent)
                                }
                            }
                        }
                    }
                    R.id.iamge_button_share, R.id.tv_share -> {
                        val item = adapter!!.getItem(position) as TemplateRecommendListObject?
                        if (item != null) {
                            ArrayList<Any>()
                        }
                    }
                }
            }
        })
        // Refresh turns load-more off, resets the cursor and refetches. The spinner is cleared as
        // soon as the request is issued, and the next list reply turns load-more back on.
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                val thisActivity = this@ShadowMainVideoPreviewActivity
                if (thisActivity.adapter != null) {
                    val loadModule = thisActivity.adapter!!.loadMoreModule
                    if (loadModule != null) {
                        loadModule.isEnableLoadMore = false
                    }
                }
                thisActivity.pageInfo.reset()
                thisActivity.loadPage()
                thisActivity.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing = false
            }
        })
        // Load-more calls PreviewLoadMoreListener with this activity, with automatic loading
        // switched on.
        adapter?.let {
            val loadMoreModule = it.loadMoreModule
            loadMoreModule?.apply {
                setOnLoadMoreListener(PreviewLoadMoreListener(this@ShadowMainVideoPreviewActivity))
                isEnableLoadMore = true
            }
        }
        adapter?.let {
            val loadMore = it.loadMoreModule
            loadMore?.let {
                loadMore.isAutoLoadMore = true
            }
        }

    }

    override fun onComplete2(tag: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player when the screen is destroyed.
        if (videoView != null) videoView!!.release()
    }

    override fun onResume() {
        // Playback follows the activity's lifecycle: onResume starts the shared player and onStop
        // pauses it.
        super.onResume()
        updatePlayback(playButton, titleView, videoView,
            startPos = false,
            isPlaying = true
        )
    }

    override fun onStop() {
        super.onStop()
        updatePlayback(playButton, titleView, videoView,
            startPos = false,
            isPlaying = false
        )
    }

    // 发送业务请求
    fun sendBusinessRequest(tag: Int, businessCode: String, sourceIdTag: Int, diggFlag: Boolean, position: Int, spAccessToken: String
    ) {
        // sourceIdTag 1 targets the author (video_sid), and any other value targets the video
        // (video_id). diggFlag true sends through sendWhenOnline41 and false through
        // sendWhenOnline49. If the adapter, its data or the item at position is missing, nothing
        // is sent.
        adapter?.let {
            it.data?.let {
                val templateRecommendList: TemplateRecommendListObject? = it[position] as TemplateRecommendListObject?
                templateRecommendList?.let {
                    val videoId = if (sourceIdTag == 1) it.video_sid else it.video_id
                    val params = hashMapOf<String, Any>("access_token" to spAccessToken, "businessCode" to businessCode)
                    params["sourceId"] = videoId
                    if (diggFlag) httpServer.sendWhenOnline41(tag, params)
                    else httpServer.sendWhenOnline49(tag, params)
                }
            }
        }
    }

    // 广播接受者
    inner class PlayerLogBroadCastReceive : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the playerLog action is handled, and its step extra is read.
            if (intent.action == "playerLog") {
                val step = intent.getStringExtra("step")
                val tip = "播放完成"
                tip.equals(step)
            }
        }
    }

    fun loadPage() {
        // Each page type has its own tag and send path, and each first writes the current page and
        // size into pageParams. Type 12 checks connectivity itself and reports onCancel2(108) when
        // offline, 13 fetches with tag 109 directly, and 14 uses sendWhenOnline40 with tag 110.
        when (pageType) {
            12 -> {
                pageParams!!["page"] = pageInfo.page
                pageParams!!["size"] = pageInfo.size
                // 无网络时只通知监听者
                val application = BaseApp.baseApp
                val available = if (application != null) {
                    val connectivityManager =
                        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    connectivityManager.activeNetworkInfo?.isAvailable ?: false
                } else false
                if (!available) {
                    httpServer.listenerRef.get()?.onCancel2(108)
                } else {
                    httpServer.sender.fetchTemplateRecommendList(108, pageParams)
                }
            }
            13 -> {
                pageParams!!["page"] = pageInfo.page
                pageParams!!["size"] = pageInfo.size
                httpServer.sender.fetchTemplateRecommendList(109, pageParams)
            }
            14 -> {
                pageParams!!["page"] = pageInfo.page
                pageParams!!["size"] = pageInfo.size
                httpServer.sendWhenOnline40(110, pageParams)
            }
        }
    }

}
