/*
 * Shows a vertically paged list of live rooms, one room per page, and keeps a web-socket chat feed
 * for the room on screen. initData requests a page of rooms with tag 100. onSuccess2 sends the
 * result to handleApiResult, which flags each room from the locally stored user and dictionary
 * data, removes blacklisted hosts and fills the adapter. playVideoAt moves the single shared video
 * view into the visible page, starts the stream, resets the socket state and logs into the room;
 * onConnected then sends one open message. onMessageResponse applies each incoming message to the
 * row at currentPosition, so that index, the video view and the barrage list are state shared by
 * all of these paths, and initViews must run before any of them.
 */
package com.jalsara.mbdh.live

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.listener.LiveListAdapter
import app.listener.LiveRoomPageListener
import app.listener.SendCommentClickListener
import app.ui.dialog.GoodsDialog
import app.ui.dialog.LiveRoomGiftDialog
import app.ui.dialog.OnlineUsersDialog
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.config.ServerConfig
import app.imageloader.ImageLoaderDelegate
import app.toast.ToastUtils

import com.anber.websocket.ErrorResponse
import com.anber.websocket.LogUtils
import com.anber.websocket.Response
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.base.push.MyBarrageListAdapter
import com.huawei.base.push.MyLiveMessage
import com.huawei.base.util.ApiUrlManger.ApiUrlInterface
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.huawei.weplayer.doutest.DoutestController
import com.huawei.weplayer.doutest.ViewPagerLayoutManager
import com.huawei.weplayer.util.JsonUtil
import com.huawei.weplayer.weplayer.WeVideoView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.app.MyApp
import com.jalsara.mbdh.article.ArticleDetails2Activity
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.GiftEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LiveListEntity
import com.jalsara.mbdh.bean.LiveListEntityListObject
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.view.easypop.CmmtPopup
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.app_live_room_up_down_list_activity.*

/**
 * 直播间：上下滑动切换直播间的列表页面
 */
@SuppressLint("Registered")
class LiveRoomUpDownListActivity : MyAbsWebSocketActivity(), ResponseListener {

    // The one adapter for every room page; it holds the rows, the payload keys used for partial
    // rebinds and the per-row online-user adapters.
    private val listAdapter = LiveListAdapter()

    // Only read here, as the flag passed to start in playVideoAt.
    private var autoPlay = true
    // The row every socket handler, dialog and follow result writes to, so it must match the page
    // on screen; it starts from the "intent_int" extra.
    @JvmField
    var currentPosition: Int = 0
    // Stays 0 unless the stored "sp_bottom_int" value is positive; initViews copies it into the
    // adapter.
    private var mBottomCount: Int = 0

    // A single player reused for every room; playVideoAt moves it between pages. It is lateinit,
    // so onPause, onResume and onDestroy throw UninitializedPropertyAccessException if initViews
    // has not run.
    lateinit var mweVideoView: WeVideoView
    // Attached to the video view in initViews; playVideoAt loads the room poster into its thumb.
    private lateinit var mdoutestController: DoutestController

    // 连接成功后用于 sendOpen 的 access token
    private var spAccessToken: String? = null

    /**
     * 用于零时发送open
     */
    private var sendOpenCount: Int = 0

    //WebSocket消息列表
    private var barrageMessages: MutableList<MyLiveMessage>? = null

    //WebSocket在线成员
    private var onlineUsers: MutableList<MyLiveMessage.OnlineUsersBean>? = null

    // Replaced by a new popup on every tap of the chat button.
    @JvmField
    var commentPopup: CmmtPopup? = null
    // Set by onSubscribe2 and set back to null whenever it is dismissed, so null means no dialog
    // from this class is showing.
    private var progressDialog: ProgressDialog? = null
    // Assigned in initData; the follow branch checks it for null before sending.
    private var presenter: NetworkGuard<ResponseListener>? = null

    // Supplies page and size for the list request and sendOnline; isRefresh decides between
    // replacing and appending rows.
    private val pageState = PageInfo()

    override fun initRootView(): Int {
        return R.layout.app_live_room_up_down_list_activity
    }

    // Sends one list request. Tag 100 is the value onSuccess2 routes to the list branch of
    // handleApiResult.
    override fun initData() {
        this.presenter = NetworkGuard(this)
        if (this.presenter != null) {
            val params = HashMap<String, Any>()
            params["page"] = this.pageState.page
            params["size"] = this.pageState.size
            this.presenter!!.sendWhenOnline06(100, params)
        }
    }

    override fun initListener() {
        val listAdapter = this.listAdapter
        // Only the ids listed here reach onItemChildClick, so a new clickable view in the item
        // layout must be added to this list as well.
        listAdapter.addChildClickViewIds(R.id.iv_live_bg,
            R.id.rl_live_close_btn,
            R.id.iv_live_close,
            R.id.iv_watcher_bg,
            R.id.rl_watcher_number_new,
            R.id.tv_guanzhu,
            R.id.rl_chat_btn,
            R.id.rl_goods_btn,
            R.id.rl_gift_btn,
            R.id.cl_goods_active_ing,
            R.id.iv_goods_active_ing_close,R.id.rl_goods_active_ing_,R.id.tv_goods_active_ing_buy,
            R.id.rl_xiaozhujitian
        )
        listAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position is the clicked row. The online-user and goods-close branches use
                // currentPosition instead.
                when (view.id) {
                    R.id.rl_goods_active_ing_ -> {
                        // The product area and its buy button both open the same product detail
                        // for the clicked row.
                        LiveRoomUpDownListActivity.openProductDetail(this@LiveRoomUpDownListActivity, position)
                    }
                    R.id.tv_goods_active_ing_buy -> {
                        LiveRoomUpDownListActivity.openProductDetail(this@LiveRoomUpDownListActivity, position)
                    }
                    // Opens the host profile with the clicked row's sid and videoType; nothing
                    // happens if the row is missing.
                    R.id.iv_live_bg -> {
                        val entity = this@LiveRoomUpDownListActivity.listAdapter.getItem(position) as LiveListEntityListObject?
                        if (entity != null) {
                            ContentHelper.openUserProfile(this@LiveRoomUpDownListActivity.mActivity,
                                entity.sid,
                                entity.videoType)
                        }
                    }
                    R.id.rl_live_close_btn -> {
                        // Both close controls go through the same confirmation dialog and do not
                        // finish the activity directly.
                        this@LiveRoomUpDownListActivity.showExitConfirm()
                    }
                    R.id.iv_live_close -> {
                        this@LiveRoomUpDownListActivity.showExitConfirm()
                    }
                    R.id.iv_watcher_bg -> {
                        //在线用户
                        val sp = MMKV.defaultMMKV()
                        // An empty stored token sends the user to login. Otherwise the dialog gets
                        // the users from the current row's online-user adapter and opens empty if
                        // that adapter is null.
                        val spAccessToken = sp.decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(spAccessToken)) {
                            val mActivity = this@LiveRoomUpDownListActivity
                            val onLine = OnlineUsersDialog(mActivity)
                            val liveListAdapter = this@LiveRoomUpDownListActivity.listAdapter
                            val adapter = liveListAdapter.getOnlineUserAdapter(this@LiveRoomUpDownListActivity.currentPosition)
                            if (adapter != null) {
                                onLine.setOnlineUsers(adapter.data)
                            }
                            onLine.show(mActivity.supportFragmentManager, "")
                        } else {
                            LoginActivity.LoginActivityLauncher.start(this@LiveRoomUpDownListActivity.mActivity)
                        }
                    }
                    R.id.rl_watcher_number_new -> {
                        //在线用户
                        val sp = MMKV.defaultMMKV()
                        // Same path as the avatar branch above: a login check, then a dialog
                        // filled from the current row's online users.
                        val spAccessToken = sp.decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(spAccessToken)) {
                            val mActivity = this@LiveRoomUpDownListActivity
                            val onLine = OnlineUsersDialog(mActivity)
                            val liveListAdapter = this@LiveRoomUpDownListActivity.listAdapter
                            val adapter = liveListAdapter.getOnlineUserAdapter(this@LiveRoomUpDownListActivity.currentPosition)
                            if (adapter != null) {
                                onLine.setOnlineUsers(adapter.data)
                            }
                            onLine.show(mActivity.supportFragmentManager, "")
                        } else {
                            LoginActivity.LoginActivityLauncher.start(this@LiveRoomUpDownListActivity.mActivity)
                        }
                    }
                    R.id.tv_guanzhu -> {
                        ///关注
                        val sp = MMKV.defaultMMKV()
                        // Follow needs a non-empty token. The request sends businessCode
                        // FollowUser with the clicked host's sid as sourceId, using tag 101. On
                        // success handleApiResult updates the row at currentPosition, not the
                        // clicked row.
                        val spAccessToken = sp.decodeString("sp_access_token", "")

                        if (!TextUtils.isEmpty(spAccessToken)) {
                            val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                            if (TextUtils.isEmpty(access_token)) {
                                val activity = this@LiveRoomUpDownListActivity.mActivity
                                if (activity != null) {
                                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                                }
                                return
                            } else {
                                // 用于业务逻辑的关注
                                if (this@LiveRoomUpDownListActivity.listAdapter != null && presenter != null) {
                                    //当前粉丝点击关注这个用户
                                    val entity = this@LiveRoomUpDownListActivity.listAdapter.getItem(position) as LiveListEntityListObject?
                                    if (entity != null) {
                                        //当前关注的用户id
                                        val userId = entity.sid
                                        val params = HashMap<String, Any>()
                                        params["access_token"] = access_token
                                        params["businessCode"] = "FollowUser"
                                        params["sourceId"] = userId
                                        // Tag 101 is the value onSuccess2 routes to the follow
                                        // branch of handleApiResult.
                                        presenter!!.sendWhenOnline49(101, params)
                                    }
                                }
                            }
                        } else {
                            LoginActivity.LoginActivityLauncher.start(this@LiveRoomUpDownListActivity.mActivity)
                        }
                    }
                    R.id.rl_xiaozhujitian -> {
                        val item = this@LiveRoomUpDownListActivity.listAdapter.getItem(position)
                        // Opens ArticleDetails2Activity with the row's sid and photo, and only
                        // when the row is a LiveListEntityListObject.
                        if (item is LiveListEntityListObject) {
                            val uid = item.sid
                            val url = item.photo
                            uid.let {
                                ArticleDetails2Activity.start(mActivity, uid, url)
                            }
                        }
                    }
                    R.id.rl_chat_btn -> {
                        //游客提示登陆
                        val sp = MMKV.defaultMMKV()
                        val spAccessToken = sp.decodeString("sp_access_token", "")
                        // Guests go to login. The popup is built with no dimming and outside
                        // touches enabled, and it is stored in commentPopup before it is shown.
                        if (TextUtils.isEmpty(spAccessToken)) {
                            LoginActivity.LoginActivityLauncher.start(this@LiveRoomUpDownListActivity.mActivity)
                            return
                        }
                        val popup = CmmtPopup(this@LiveRoomUpDownListActivity.mActivity)
                        popup.confirmClickListener = SendCommentClickListener(this@LiveRoomUpDownListActivity,
                            this@LiveRoomUpDownListActivity.mActivity)
                        popup.setFocusAndOutsideEnable(true)
                        popup.setDimValue(0.0f)
                        popup.setBackgroundDimEnable(false)
                        popup.apply()
                        this@LiveRoomUpDownListActivity.commentPopup = popup
                        popup.hideKeyboard()
                        //弹出 底部
                        popup.showAtLocation(view, 80, 0, 0)
                    }
                    R.id.rl_gift_btn -> {
                        val mActivity = this@LiveRoomUpDownListActivity
                        // Unlike chat and follow, the gift dialog opens without a token check.
                        LiveRoomGiftDialog(mActivity).show(mActivity.supportFragmentManager, "")
                    }
                    R.id.rl_goods_btn -> {
                        // The row is dereferenced with !!, so a missing row at position throws
                        // here. The goods list is keyed by the row's videoId as a string.
                        val item = this@LiveRoomUpDownListActivity.listAdapter.getItem(position) as LiveListEntityListObject?
                        val videoId = item!!.videoId.toString()
                        if (TextUtils.isEmpty(videoId)) {
                            return
                        }
                        //点击商品
                        val mActivity = this@LiveRoomUpDownListActivity
                        val dialog = GoodsDialog(mActivity, videoId, false)
                        dialog.show(mActivity.supportFragmentManager, "")
                    }
                    R.id.iv_goods_active_ing_close -> {
                        val listAdapter = this@LiveRoomUpDownListActivity.listAdapter
                        // Only the payloadGoodsClose partial bind runs for the current row; the
                        // row data itself is left unchanged here.
                        val payloadGoodsClose = listAdapter.payloadGoodsClose
                        listAdapter.notifyItemChanged(
                            this@LiveRoomUpDownListActivity.currentPosition,
                            payloadGoodsClose
                        )
                    }
                }
            }
        })
    }

    override fun initViews() {
        //mmkv 字段 设置底部 默认为 0
        val sp = MMKV.defaultMMKV()
        // The stored value overrides the default of 0 only when it is positive.
        val bottomDataBar = sp.decodeInt("sp_bottom_int", 0)
        if (bottomDataBar > 0) {
            this@LiveRoomUpDownListActivity.mBottomCount = bottomDataBar
        }

        val intent = intent
        if (intent != null) {
            // If the extra is missing, the list starts at row 0.
            this.currentPosition = intent.getIntExtra("intent_int", 0)
        }

        // The address is scheme, host, an optional port and then a fixed path. The test server
        // uses ws with testHost and httpPort; otherwise it is wss with host and plainPort. A port
        // such as "9000" adds ":9000", and an empty port adds nothing.
        val url  = (if (ServerConfig.useTestServer) "ws" else "wss") + "://" + (if (ServerConfig.useTestServer) ServerConfig.testHost else ServerConfig.host) +
                (if (ServerConfig.useTestServer) (if (TextUtils.isEmpty(ServerConfig.httpPort)) "" else ":" + ServerConfig.httpPort) else (if (TextUtils.isEmpty(ServerConfig.plainPort)) "" else ":" + ServerConfig.plainPort)) +
                "/api/live/websocket/live/"
        // playVideoAt passes this value to login, so initViews must set it before the first room
        // is played.
        ApiUrlInterface.loginLiveRoomApi = url

        // The vertical paging manager shows one room per screen.
        val layoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL)

        recycler_view.setLayoutManager(layoutManager)
        // bottomCount is set before setAdapter, so the first binding already sees it.
        listAdapter.bottomCount = this.mBottomCount
        recycler_view.setAdapter(listAdapter)

        // Jumps to the room chosen by the caller without animating through the rows before it.
        recycler_view.scrollToPosition(this.currentPosition)
        // The player and its controller are created once and attached here, before the page
        // listener is registered.
        this.mweVideoView = AppUtils.createVideoView(this.mActivity)
        this.mdoutestController = DoutestController(this.mActivity)

        this.mweVideoView.setVideoController(this.mdoutestController)
        layoutManager.setOnViewPagerListener(LiveRoomPageListener(this@LiveRoomUpDownListActivity))
    }

    override fun initTitle() {
    }

    //socket连接成功回调
    override fun onConnected() {
        // An open message is sent only with a non-empty token and a counter of 0. playVideoAt
        // resets the counter for each room, so reconnecting to the same room sends no second open,
        // and guests never send one.
        super.onConnected()
        LogUtils.e("---live--- : onConnected 连接成功")
        if (!TextUtils.isEmpty(this.spAccessToken) && this.sendOpenCount == 0) {
            LogUtils.e("---live--- : onConnected 连接成功 mSendOpenCount == 0 sendOpen")
            sendOpen(this.spAccessToken)
            this.sendOpenCount ++
        }
    }

    //socket连接失败回调
    override fun onConnectError(cause: Throwable) {
        super.onConnectError(cause)
        LogUtils.e("---live--- : onConnectError 连接失败 ")
    }

    //socket断开连接回调
    override fun onDisconnected() {
        super.onDisconnected()
        // Only logs, together with the row that was current.
        LogUtils.e("---live--- : onDisconnected 断开mCurrentPosition=" + this.currentPosition + "成功")
    }

    //收到消息
    override fun onMessageResponse(message: Response<*>?) {
        // Null messages and empty text are ignored before parsing.
        if (message == null || TextUtils.isEmpty(message.responseText)) {
            return
        }
        LogUtils.e("---live--- : onMessageResponse message=" + message.responseText)
        val data = JsonUtil.stringToObject(message.responseText, MyLiveMessage::class.java) as MyLiveMessage

        // 消息类型: open, close, online, msg, gift, active
        if ("open" == data.type) {
            //在线人数更新
            updateOnlineNum(data)
            // Join and leave events both update the online count, ask for a fresh user list with
            // the current page number, and add the event to the barrage feed.
            val pageState: PageInfo = this.pageState
            val page: Int = pageState.page
            sendOnline(page)
            addBarrageMessage(data)
        } else if ("close" == data.type) {
            //在线人数更新
            updateOnlineNum(data)
            // Handled in the same way as open.
            val pageState: PageInfo = this.pageState
            val page: Int = pageState.page
            sendOnline(page)
            addBarrageMessage(data)
        } else if ("online" == data.type) {
            //在线用户
            val onlineUsers = data.onlineUsers
            // Replaces the current row's online-user list. The update is skipped when that row has
            // no online-user adapter.
            val liveListAdapter1 = this.listAdapter
            val adapter = liveListAdapter1.getOnlineUserAdapter(this.currentPosition)
            if (adapter != null) {
                adapter.setList(onlineUsers)
            }
        } else if ("msg" == data.type) {
            // Chat messages only go into the barrage feed.
            addBarrageMessage(data)
        } else if ("gift" == data.type) {
            val gold_id = data.giftId
            // Only gift ids 1 to 16 are applied; for example, 16 is shown and 17 or 0 is ignored.
            // The sender is stored on the current row and only the payloadGift bind runs.
            if (gold_id > 0 && gold_id < 17) {
                val sid = data.sid
                val photo = data.photo
                val nickname = data.nickname
                val liveListEntityListObject = this.listAdapter.getItem(this.currentPosition) as LiveListEntityListObject?
                if (liveListEntityListObject != null) {
                    liveListEntityListObject.giftEntity = GiftEntity(gold_id, sid, photo, nickname)
                    this.listAdapter.notifyItemChanged(this.currentPosition, this.listAdapter.payloadGift)
                }
            }
        } else if ("active" == data.type) {
            //直播间商品更新
            val product = data.liveProduct
            // A null product leaves the current banner as it is. Otherwise the product replaces
            // the row's liveProduct and the payloadActive bind runs.
            if (product != null) {
                val liveListEntityListObject = this.listAdapter.getItem(this.currentPosition) as LiveListEntityListObject?
                if (liveListEntityListObject != null) {
                    liveListEntityListObject.liveProduct = product
                    this.listAdapter.notifyItemChanged(this.currentPosition, this.listAdapter.payloadActive)
                }
            }
        }
    }

    // Copies the count into the current row and notifies with payloadOnlineNum, so the adapter can
    // update only the count instead of rebinding the whole page.
    fun updateOnlineNum(data: MyLiveMessage) {
        val mItem = this.listAdapter.getItem(this.currentPosition) as LiveListEntityListObject?
        if (mItem != null) {
            mItem.onlineNum = data.onlineNum
            listAdapter.notifyItemChanged(this.currentPosition, this.listAdapter.payloadOnlineNum)
        }
    }

    // Adds a message to the barrage list inside the current row's view. This works only when that
    // row is laid out and its rv_barrage uses a MyBarrageListAdapter; otherwise the message is
    // dropped.
    fun addBarrageMessage(message: MyLiveMessage) {
        val liveListAdapter = this.listAdapter

        val DanMu = liveListAdapter.getViewByPosition(this.currentPosition, R.id.rv_barrage)

        var danMuRecycleview: RecyclerView? = null

        if (DanMu is RecyclerView)
            danMuRecycleview = DanMu

        val x = danMuRecycleview?.adapter

        val adapter = x as? MyBarrageListAdapter
        if (adapter != null) {
            // When the adapter has no list, the activity's barrageMessages is created if needed
            // and given to it. Inserting at index 0 puts the newest message first.
            if (adapter.messages == null) {
                // messages 列表为空时使用本页的弹幕列表
                if (this.barrageMessages == null) {
                    this.barrageMessages = ArrayList<MyLiveMessage>()
                }
                adapter.messages = this.barrageMessages
                adapter.messages.add(0, message)
            }
            else
            {
                adapter.messages.add(0, message)
            }
            // Redraws the whole barrage list after every insert.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 处理列表请求与关注请求的返回数据
     *
     * @param tag
     * @param myResponse
     */
    fun handleApiResult(tag: Int, myResponse: MyResponse<Any>) {
        // The untyped response data is turned back into JSON with Gson and parsed into a typed
        // entity. A response with null data is skipped entirely, so a tag-101 success without data
        // leaves the follow state unchanged.
        if (myResponse.data != null) {
            val gson = Gson()
            val dataJsonString = gson.toJson(myResponse.data)
            if (dataJsonString != null) {
                when (tag) {
                    100 -> {
                        // The anonymous TypeToken carries the full type of LiveListEntity to Gson.
                        val entityType = object : TypeToken<LiveListEntity>() {
                        }.type
                        val liveListEntity: LiveListEntity = gson.fromJson(dataJsonString, entityType)
                        // 获取列表数据
                        val dataList = liveListEntity.list
                        val mActivity: Context = this.mActivity
                        if (dataList != null) {
                            val sp = MMKV.defaultMMKV()
                            val infoEntity = sp.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                            val dictEntity = sp.decodeParcelable("sp_dict_entity", DictEntity::class.java)
                            for (videoInfo in dataList) {
                                val sid = videoInfo.sid
                                val videoId = videoInfo.videoId
                                val videoType = videoInfo.videoType
                                // 按视频类型、videoId 和 sid 设置 yueJuFlag
                                if (!TextUtils.isEmpty(videoType) && videoType != null) {
                                    // yueJuFlag is only ever set to true here. A videoType without
                                    // bai_ying that contains yueju qualifies when videoId is above
                                    // 795 or sid is 13. For example, videoId 800 qualifies,
                                    // videoId 700 with sid 13 qualifies, and videoId 700 with sid
                                    // 5 stays as parsed.
                                    if (!videoType.contains(mActivity.getString(R.string.bai_ying))) {
                                        if (videoType.contains(mActivity.getString(R.string.yueju)) && videoId > 795) {
                                            videoInfo.yueJuFlag = true
                                        } else if (videoType.contains(mActivity.getString(R.string.yueju)) && sid == 13) {
                                            videoInfo.yueJuFlag = true
                                        }
                                    }
                                }
                                // 标记是否为自己，以及是否显示关注按钮
                                if (infoEntity != null) {
                                    // Without stored user info neither flag is touched. For the
                                    // user's own room sidIsMeFlag is set. For other rooms
                                    // followFlag starts true and is cleared when the sid text
                                    // appears in followUser or friend.
                                    if (sid == infoEntity.sid) {
                                        videoInfo.sidIsMeFlag = true
                                    } else {
                                        videoInfo.sidIsMeFlag = false
                                        videoInfo.followFlag = true
                                        if (dictEntity != null) {
                                            val followUser = dictEntity.followUser
                                            val friend = dictEntity.friend
                                            if (followUser != null && followUser.contains(sid.toString())) {
                                                videoInfo.followFlag = false
                                            } else if (friend != null && friend.contains(sid.toString())) {
                                                videoInfo.followFlag = false
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The size is taken before blacklist filtering, so the end-of-list check
                        // below uses the count the server returned.
                        val dataSize = dataList?.size

                        // 过滤黑名单中的用户
                        val blackDictEntity = MMKV.defaultMMKV().decodeParcelable("sp_dict_entity", DictEntity::class.java)
                        if (blackDictEntity != null) {
                            val blackList = blackDictEntity.blackList
                            if (blackList != null && dataList != null && dataList.size > 0) {
                                // Each non-null blacklisted sid removes every row with a matching
                                // sid text. iterator.remove allows removal while looping.
                                for (blackSid in blackList) {
                                    if (blackSid != null) {
                                        val iterator = dataList.iterator()
                                        while (iterator.hasNext()) {
                                            val videoInfo = iterator.next()
                                            if (videoInfo != null && blackSid == videoInfo.sid.toString()) {
                                                iterator.remove()
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // A refresh replaces all rows; otherwise a non-null page is appended.
                        if (this.pageState.isRefresh) {
                            this.listAdapter.setList(dataList)
                        } else if (dataList != null) {
                            this.listAdapter.addData(dataList)
                        }
                        //LoadMoreModule 加载更多
                        if (dataSize != null) {
                            // With a page size of 10, a reply of 7 rows ends load-more and a reply
                            // of 10 allows another load. A null list touches neither.
                            if (dataList != null && dataSize < this.pageState.size) {
                                //不能继续加载
                                this.listAdapter.loadMoreModule?.loadMoreEnd()
                            } else {
                                //可以继续加载
                                this.listAdapter.loadMoreModule?.loadMoreComplete()
                            }
                        }
                        // Runs after every tag-100 response, whether or not any rows came back.
                        this.pageState.reset()
                    }
                    101 -> {
                        //本地修改关注状态
                        val item = this.listAdapter.getItem(this.currentPosition)
                        if (item is LiveListEntityListObject) {
                            // Clearing followFlag marks the host as followed locally, and only the
                            // payloadFollow bind runs for the current row.
                            item.followFlag = false
                            AppUtils.toggleFollowStatus(false, item.sid)
                            this.listAdapter.notifyItemChanged(this.currentPosition, this.listAdapter.payloadFollow)
                        }
                    }
                }
            }
        }
        return
    }

    //请求失败回调
    override fun onError2(i: Int, th: Throwable) {
        val sb = StringBuilder()
        sb.append(" , onError:  tag = ")
        sb.append(i)
        sb.append(", throwable = ")
        sb.append(th)
        // The loading dialog is hidden before the error is classified. A null message hides the
        // dialog but shows no toast.
        hideLoadingDialog()
        val msg = th.message
        if (msg != null) {
            var messageInfo = ""
            // A message containing "401" logs the user out to the main screen with no toast. The
            // other two checks are case-insensitive and pick a specific message; anything else
            // gets a generic one.
            if (msg.contains("401")) {
                messageInfo = th.toString()
                AppUtils.logoutToMain(mActivity)
                return
            } else if (msg.toLowerCase().contains("failed to connect to")) {
                messageInfo = "服务器开小差了，请稍后再试！"
            } else if (msg.toLowerCase().contains("http 500 internal server error")) {
                messageInfo = "内部服务器错误！"
            } else {
                messageInfo = "服务器开小差了，请联系系统管理员！"
            }
            ToastUtils.showToast(MyApp.instance, messageInfo)
        }
    }

    //请求成功回调
    override fun onSuccess2(i: Int, myResponse: MyResponse<Any>) {
        // Tags other than 100 and 101 are ignored after the dialog is hidden.
        hideLoadingDialog()
        when (i) {
            100 -> {
                this.handleApiResult(i, myResponse)
            }
            101 -> {
                //关注
                this.handleApiResult(i, myResponse)
            }
            else -> {
            }
        }
    }

    override fun onComplete2(i: Int) {
        // Hides the dialog again at completion.
        hideLoadingDialog()
    }

    override fun onSendMessageError(error: ErrorResponse?) {
        if (error != null) {
            // Send failures are only logged.
            LogUtils.e(" onSendMessageError :   " + error.description)
        }
    }

    // 网络不可用时提示
    override fun onCancel2(i: Int) {
        // Gives feedback when a request is cancelled.
        ToastUtils.showToastRes(this.mActivity, R.string.network_unavailable)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Other keys and back-key down events go to super. Back is caught on key up, where
        // Activity normally handles back, so system back never closes the page without
        // confirmation.
        if (event == null || event.keyCode != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event)
        }
        if (event.action != KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event)
        } else {
            showExitConfirm()
            return true
        }
    }

    override fun onPause() {
        super.onPause()
        // The shared player follows the activity lifecycle.
        mweVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mweVideoView.resume()
    }

    override fun onDestroy() {
        // The player is released before the base class tears down.
        mweVideoView.release()
        super.onDestroy()
    }

    fun showExitConfirm() {
        // Confirming calls the base logout, releases the player and finishes. Cancel or a touch
        // outside only closes the dialog.
        AlertDialog.Builder(mActivity)
            .setTitle("提示")
            .setMessage("确认退出直播间么？").setCancelable(true)
            .setPositiveButton(
                "确定"
            ) { dialog, which ->
                dialog.dismiss()
                logout()
                mweVideoView.release()
                finish()
            }.setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }.create().show()
    }

    override fun onStop() {
        super.onStop()
    }

    fun hideLoadingDialog() {
        // Acts only while the activity is alive and a dialog is showing; setting the field to null
        // lets onSubscribe2 create a new dialog later.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing()) {
                    progressDialog!!.dismiss()
                    progressDialog = null
                }
            }
        }
    }

    override fun onSubscribe2(i: Int, disposable: Disposable) {
        if (mActivity != null && !mActivity.isFinishing()) {
            // If a dialog is already showing, it is dismissed instead of a second one being shown.
            // For example, two back-to-back subscriptions show the dialog and then hide it. The
            // new dialog cannot be cancelled by back.
            if (progressDialog != null && progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
                progressDialog = null
            } else {
                progressDialog =
                    ProgressDialog.show(
                        mActivity,
                        "",
                        "加载中...",
                        false,
                        true
                    )
            }
        }
    }

    companion object {

        /**
         * Reads the liveProduct of the clicked row and opens it with its id, price, title, picture
         * and extra; nothing happens if the row or product is null.
         */
        @JvmStatic
        fun openProductDetail(activity: LiveRoomUpDownListActivity, position: Int) {
            val item = activity.listAdapter.getItem(position) as LiveListEntityListObject?
            if (item != null) {
                val product = item.liveProduct
                if (product != null) {
                    val productId = product.productId
                    val price = product.price
                    val title = product.title
                    val pic = product.pic
                    val extra = product.extra
                    AppUtils.openProductFromJson(activity.mActivity, productId, price, title, pic, extra)
                }
            }
        }

        /**
         * The view work always targets recycler_view's child 0, while the room data comes from
         * data[position], so the two must refer to the same page when this is called.
         */
        @JvmStatic
        fun playVideoAt(activity: LiveRoomUpDownListActivity, context: Context, position: Int) {
            // Does nothing while the list has no attached children.
            if (activity.recycler_view.childCount > 0) {
                val firstItemView = activity.recycler_view.getChildAt(0)
                //获取 ViewHolder 中的视频容器
                val flContainer0 = firstItemView.findViewById<FrameLayout>(R.id.fl_0)
                //隐藏礼物区域中的礼物组件
                val rlGiftItem0 = firstItemView.findViewById<RelativeLayout>(R.id.rl_gift_item0)
                // Both gift rows are hidden on each switch.
                rlGiftItem0.visibility = View.GONE
                val rlGiftItem1 = firstItemView.findViewById<RelativeLayout>(R.id.rl_gift_item1)
                rlGiftItem1.visibility = View.GONE
                val videoView = activity.mweVideoView
                val parent = videoView.parent
                // The player is detached from its old container first, because Android throws
                // IllegalStateException when a view that already has a parent is added to another.
                if (parent != null && parent is FrameLayout) {
                    parent.removeView(videoView)
                }
                flContainer0.addView(videoView)
                val data = activity.listAdapter.data
                // A position outside the data list throws IndexOutOfBoundsException here.
                val entity = data[position] as LiveListEntityListObject?
                if (entity != null) {
                    val poster = entity.poster
                    val thumb = activity.mdoutestController.thumb
                    //匹配图片
                    val imageLoader = ImageLoaderDelegate.instance
                    // The poster is loaded only when both the image loader and the controller
                    // thumb exist.
                    if (imageLoader != null && thumb != null) {
                        imageLoader.loadImage(context, poster, thumb)
                    }
                    val inputSrc = entity.inputSrc
                    // A room without inputSrc is neither played nor joined over the socket.
                    if (inputSrc != null) {
                        activity.mweVideoView.setUrl(inputSrc)
                        activity.mweVideoView.start(activity.autoPlay)

                        //socket 参数初始化
                        activity.spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        activity.sendOpenCount = 0

                        // The barrage and online-user lists are created if missing and emptied, so
                        // nothing carries over from the previous room.
                        if (activity.barrageMessages == null) {
                            activity.barrageMessages = ArrayList<MyLiveMessage>()
                        }
                        if (activity.barrageMessages != null && activity.barrageMessages!!.size > 0) {
                            activity.barrageMessages!!.clear()
                        }
                        if (activity.onlineUsers == null) {
                            activity.onlineUsers = ArrayList<MyLiveMessage.OnlineUsersBean>()
                        }
                        if (activity.onlineUsers != null && activity.onlineUsers!!.size > 0) {
                            activity.onlineUsers!!.clear()
                        }
                        // The room id is the row's videoId; the name and user id are the host's
                        // nickname and sid, passed to the base login with the address built in
                        // initViews.
                        val roomId = entity.videoId.toString()
                        val userName = entity.nickname
                        val userId = entity.sid.toString()
                        activity.login(ApiUrlInterface.loginLiveRoomApi, roomId, userName, userId, false, null)
                        LogUtils.e("websocket login " + "roomId=" + roomId + " , userName="
                                + userName + " , userId=" + userId + " , mSendOpenCount="
                                + activity.sendOpenCount)
                    }
                }
            }
        }
    }
}
