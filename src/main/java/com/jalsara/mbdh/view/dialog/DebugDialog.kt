/*
 * Builds a bottom-anchored developer panel that shows the build mode, version and current API base
 * URL, and offers test actions: switching servers, logging out, a canned login, a permission
 * request and opening screens. DebugDialog.Builder.create() inflates the layout, wires every
 * button and returns the dialog. The dialog owns the NetworkGuard presenter and receives its
 * callbacks through the ResponseListener methods, of which only onSuccess2 acts. Switching servers
 * writes ServerConfig's static fields, persists the base URL, rebuilds the live-room websocket
 * address and re-initializes RequestFactory's config, so these steps have to change together.
 * Click counters live in the Builder and are shared by every listener it attaches.
 */
package com.jalsara.mbdh.view.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import app.config.ServerConfig
import app.layout.ViewUtils
import app.api.response.ResponseListener
import app.api.listener.NetworkGuard
import app.permission.callback.IndexCallback
import app.share.wechat.AppUtils
import app.net.util.RequestFactory
import app.toast.ToastUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.base.util.ApiUrlManger.ApiUrlInterface
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.me.SettingActivity
import com.jalsara.mbdh.otheruserinfo.TestMeOtherUserInfoActivity
import com.jalsara.mbdh.uikit.SubscribeMiniProgramMsgActivity
import com.zenravia.base.entity.LoginEntity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import app.math.MathUtils

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * Dialog that also receives the presenter's network callbacks. The callbacks are tagged with an
 * Int, and the Builder's logout button is what starts the tag 100 request.
 */
class DebugDialog : Dialog, ResponseListener {

    constructor(context: Context?) : this(context, R.style.dialog_main_add)

    /**
     * Delegates to Dialog with a non-null context, so a null context fails here with a
     * NullPointerException. initWindow() runs in the body, after the property initializers, so
     * presenter is already reset to null when initWindow assigns it.
     */
    constructor(context: Context?, themeResId: Int) : super(context!!, R.style.dialog_main_add) {
        initWindow()
    }

    /**
     * Anchors the window at the bottom with full width and content height, then creates the
     * presenter. show() applies the same layout again after the window is shown.
     */
    fun initWindow() {
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        val wlp = window.attributes
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = wlp

        // The presenter reports back to this dialog, so onSuccess2 below receives the results of
        // requests sent through it.
        presenter = NetworkGuard(this)
        val vipLv0 = "85"
        val level0: Int = Integer.parseInt(vipLv0)
        AppUtils.formatMinutesSeconds(level0)


        val vipLv = "101"
        val level: Int = Integer.parseInt(vipLv)
        AppUtils.formatMinutesSeconds(level)
    }

    /**
     * Assigned during construction by initWindow. The Builder's logout listener dereferences it
     * with !!.
     */
    var presenter: NetworkGuard<ResponseListener>? = null

    override fun onSubscribe2(tag: Int, d: Disposable) {

    }

    /**
     * Only tag 100, the logout request, is handled. A response with null data is ignored.
     * Otherwise the data is serialized back to JSON with Gson and shown in a toast, so any data
     * shape can be displayed.
     */
    override fun onSuccess2(tag: Int, response: MyResponse<Any>) {
        response.toString()
        when (tag) {
            100 -> {
                if (response.data == null) {
                    return
                }
                val dataJsonString: String? = Gson().toJson(response.data)
                when (tag) {
                    100 -> {
                        dataJsonString?.let {
                            val msg = "接口返回退出登录成功 dataJsonString=${it}"
                            ToastUtils.showToast(context, msg)
                        }
                    }
                }
            }
        }
    }

    override fun onError2(tag: Int, e: Throwable) {

    }

    override fun onComplete2(tag: Int) {

    }

    override fun onCancel2(tag: Int) {

    }

    /**
     * Re-applies the bottom gravity and full-width, wrap-height size after super.show(), because
     * the window attributes are finalized when the dialog is shown.
     */
    override fun show() {
        super.show()
        val window: Window = window!!
        val wlp: WindowManager.LayoutParams = window.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Clears the decor view's padding so that the MATCH_PARENT width reaches both screen edges
        // instead of being inset.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = wlp
    }

    /**
     * Builds a DebugDialog around the dialog_debug layout. Set the optional click listener before
     * create(), because create() checks it only once.
     */
    class Builder(private val context: Context) {
        private var clickListener: DialogInterface.OnClickListener? = null

        /**
         * The listener itself is never called. create() only checks whether it is non-null to
         * decide whether the hidden server switch is wired.
         */
        fun setClickListener(listener: DialogInterface.OnClickListener) = apply { clickListener = listener }

        // 请求码为256时打开推送页
        private val pushPermissionCallback: IndexCallback = object : IndexCallback {
            // Receives the result of the permission request started by the live-test button, which
            // uses request code 256. Any other code does nothing.
            override fun onIndexSelected(requestCode: Int) {
                if (requestCode == 256) {
                    ARouter.getInstance().build("/push/MyPush").withBoolean("status", true).navigation()
                }
            }
        }

        /**
         * Time of the last counted click. It is shared by the hidden-switch tap counter and the
         * live-test debounce, so a tap on either one moves the reference point for the other.
         */
        private var lastClickTime: Long = 0
        private val clickIntervalMs: Long = 5000
        private var clickCount: Int = 0
        /**
         * With a 5000 ms window measured from the first tap, clickCount has to reach 10 before the
         * server switch is revealed.
         */
        private val clickThreshold: Long = 10

        /**
         * Minimum gap between accepted live-test taps, compared against lastClickTime.
         */
        private val pushIntervalMs: Int = 2000


        /**
         * Held after create() so the listeners can look up sibling views such as serverEt and
         * serverSwitchLayout.
         */
        private var contentView: View? = null

        /**
         * Inflates the layout, fills in the info rows, attaches a listener to each button and
         * returns the dialog without showing it.
         */
        fun create(): DebugDialog {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialog = DebugDialog(context, R.style.dialog_main_add)
            contentView = inflater.inflate(R.layout.dialog_debug, null)
            dialog.addContentView(contentView!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            // The info TextViews are appended to, so the layout's own text acts as a label prefix
            // for each value.
            var flag = "release模式"
            // 检测是否为debug模式
            if (ViewUtils.isDebuggable(context)) {
                flag = "debug模式"
            }
            (contentView!!.findViewById(R.id.tv_is_debug) as TextView).append(flag)
            (contentView!!.findViewById(R.id.tv_version_code) as TextView).append("" + ViewUtils.getVersionCode(context).toString())
            (contentView!!.findViewById(R.id.tv_version_name) as TextView).append(ViewUtils.getVersionName(context))
            contentView!!.findViewById<TextView>(R.id.tv_url_path).apply {
                append(ServerConfig.baseUrl)
            }

            // This hidden switch is wired up only when setClickListener was called before create()
            // (MainActivity does so for the shake-opened panel).
            if (clickListener != null) {
                // Each tap outside the 5 s window restarts the sequence. Each tap inside it
                // increments the count. Example: the first tap at t=0 sets lastClickTime; ten more
                // taps before t=5000 bring clickCount to 10 and reveal the switch, so eleven taps
                // are needed in total.
                contentView!!.findViewById<TextView>(R.id.tv_url_path)
                        .setOnClickListener() {
                    val context = this@Builder.context
                    // lastClickTime is written only in the else branch, so the 5 s window runs
                    // from the first tap of a burst, not from the latest tap.
                    if (System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
                        if (++clickCount >= clickThreshold) {
                            // The count is reset after the switch is revealed, so another
                            // eleven-tap burst reveals it again and reattaches the button
                            // listeners.
                            clickCount = 0
                            RequestFactory.logError("===当前接口地址=${ServerConfig.baseUrl}===")

                            val serverSwitchLayout = contentView!!.findViewById<ConstraintLayout>(R.id.serverSwitchLayout)
                            serverSwitchLayout.visibility = View.VISIBLE

                            // 切换接口
                            val serverET = contentView!!.findViewById<EditText>(R.id.serverEt)
                            // Pre-fills the editor with the active base URL so it can be edited in
                            // place.
                            serverET.setText(ServerConfig.baseUrl)

                            val confirmServerBtn = contentView!!.findViewById<Button>(R.id.confirmServerBtn)
                            // The confirm button applies the address typed into serverEt; an
                            // empty field falls back to the release server.
                            confirmServerBtn.setOnClickListener {
                                applyTypedServer(context, serverET)
                            }
                            // Both preset buttons go through switchServer, which also rewrites the
                            // editor text with the resulting URL.
                            val debugServerBtn = contentView!!.findViewById<Button>(R.id.debugServerBtn)
                            debugServerBtn.setOnClickListener {
                                switchServer(context, true, serverET)
                            }

                            val releaseServerBtn = contentView!!.findViewById<Button>(R.id.releaseServerBtn)
                            releaseServerBtn.setOnClickListener {
                                switchServer(context, false, serverET)
                            }
                        }
                    } else {
                        clickCount = 0
                        lastClickTime = System.currentTimeMillis()
                    }
                }


            }


            val btnTestLogout = contentView!!.findViewById<Button>(R.id.btn_test_logout)
            btnTestLogout.setOnClickListener {
                // MMKV returns the stored token, or the "" default when none is stored.
                // TextUtils.isEmpty treats both null and "" as absent.
                val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                if (!TextUtils.isEmpty(accessToken)) {
                    val map = HashMap<String, String>()
                    map["access_token"] = accessToken!!
                    // Tag 100 is the one onSuccess2 handles; the result arrives there, not here.
                    dialog.presenter!!.sendWhenOnline07(100, map)
                } else {
                    // With no stored token there is nothing to revoke on the server, so the app
                    // goes directly to the logout-to-login flow.
                    AppUtils.logoutToLogin(dialog.context)
                }
            }

            val btnBindPhone = contentView!!.findViewById<Button>(R.id.btn_test_MeOtherUserInfoActivity)
            btnBindPhone.setOnClickListener {
                val context = this@Builder.context
                context.startActivity(Intent(context, TestMeOtherUserInfoActivity::class.java))
            }

            //btnTestJoinCirculation
            val btnTestJoinCirculation = contentView!!.findViewById<Button>(R.id.btn_test_choujiang)
            btnTestJoinCirculation.setOnClickListener {
                // 无操作
            }

            val btnLogin = contentView!!.findViewById<Button>(R.id.btn_test_login)
            val etPhone = contentView!!.findViewById<EditText>(R.id.et_phone)
            // Writes a fixed login session, a fixed user profile and a fixed dictionary into local
            // storage. Each step runs only if the previous write reported success. The dialog
            // closes and the main tab opens only when all three succeed. A failure part-way leaves
            // the earlier writes in place and the dialog open.
            btnLogin.setOnClickListener {
                val phone = etPhone.text.toString()
                val phoneC = "13800000000"
                if (phoneC == phone || "" == phone) {
                }
                val jsonString: String? = "{\"access_token\":\"ACCESS_TOKEN_PLACEHOLDER\",\"scope\":[\"server\"],\"mobile\":\"13800000000\",\"token_type\":\"bearer\",\"expires_in\":3598.0}"
                val userEntityType = object : TypeToken<LoginEntity>() {}.type
                // Gson parses the fixed JSON into LoginEntity. The entity is stored whole, and its
                // access_token is also stored under the same sp_access_token key that the logout
                // button reads.
                val userEntity: LoginEntity = Gson().fromJson(jsonString, userEntityType)
                MMKV.defaultMMKV().encode("sp_user_entity", userEntity)
                var success = MMKV.defaultMMKV().encode("sp_access_token", userEntity.access_token)
                if (success) {


                    // Fixed profile JSON parsed into InfoEntity and stored under sp_info_entity.
                    // Gson turns the numeric values into doubles where the field types allow it.
                    val infoJsonString = "{\"birthday\":\"2014-04-09\",\"gender\":\"Female\",\"city\":\"苏州市\",\"LikeVideoCount\":43.0,\"hasShowcase\":true,\"LuxuryDegree\":0.0,\"sid\":12.0,\"cover\":\"https://cdn.sample.example/cover.jpeg\",\"Privacy\":0.0,\"province\":\"江苏省\",\"school\":\"你遥控\",\"audit\":true,\"nickname\":\"测试用户\",\"FansCount\":8.0,\"Integral\":145.0,\"CheckIn\":0.0,\"introduction\":\"测试简介\",\"star\":false,\"mobile\":\"13800000000\",\"photo\":\"https://cdn.sample.example/photo.jpeg\",\"TotalLikeCount\":20.0,\"FriendCount\":8.0,\"FollowerUserCount\":16.0,\"vipcode\":\"TESTCODE\",\"ReportCount\":0.0,\"openShowcase\":true,\"musicAuthor\":false,\"ShareVideoCount\":23.0,\"Balance\":1866.0,\"status\":\"Manager\"}"
                    val userInfoType = object : TypeToken<InfoEntity>() {}.type
                    val infoEntity: InfoEntity = Gson().fromJson(infoJsonString, userInfoType)

                    success = MMKV.defaultMMKV().encode("sp_info_entity", infoEntity)


                    if (success) {
                        val saveDictJsonString = "{\"ShareVideo_263\":8433.0,\"LikeReview_165\":12073.0,\"ShareVideo_342\":923.0,\"ShareVideo_260\":8441.0,\"ShareVideo_182\":9269.0,\"LikeReview_603\":13079.0,\"LikeReview_649\":12060.0,\"Friend_164\":11799.0,\"PlayVideo_663\":1626.0,\"ShareVideo_829\":6962.0,\"Friend_166\":11101.0,\"Friend_246\":13067.0,\"PlayVideo_821\":9925.0,\"PlayVideo_83\":32.0,\"FollowUser_16\":12829.0,\"Friend_324\":13068.0,\"PlayVideo_863\":9299.0,\"PlayVideo_81\":33.0,\"FollowUser_18\":12175.0,\"PlayVideo_48\":1300.0,\"ShareVideo_109\":11886.0,\"PlayVideo_47\":1298.0,\"PlayVideo_45\":1292.0,\"ShareVideo_21\":8439.0,\"PlayVideo_260\":9559.0,\"ShareVideo_330\":809.0,\"ShareArticle_4\":10250.0,\"ShareArticle_3\":10249.0,\"ShareArticle_1\":10251.0,\"LikeReview_518\":12070.0,\"Friend_154\":12822.0,\"PlayVideo_255\":98.0,\"PlayVideo_178\":1276.0,\"PlayVideo_330\":796.0,\"FollowUser_27\":12828.0,\"PlayVideo_137\":9309.0,\"FollowUser_9\":1064.0,\"ShareVideo_414\":8440.0,\"PlayVideo_38\":29.0,\"ShareVideo_850\":8426.0,\"PlayVideo_130\":9472.0,\"Friend_50\":13107.0,\"ShareVideo_55\":9908.0,\"PlayVideo_34\":1285.0,\"ShareVideo_137\":8443.0,\"ShareVideo_285\":8442.0,\"ShareVideo_160\":8437.0,\"ShareVideo_360\":9914.0,\"PlayVideo_319\":1575.0,\"PlayVideo_317\":1625.0,\"PlayVideo_20\":1249.0,\"PlayVideo_322\":1549.0,\"PlayVideo_321\":1505.0,\"PlayVideo_21\":8851.0,\"PlayVideo_167\":9926.0,\"PlayVideo_320\":1551.0,\"FollowUser_335\":12286.0,\"PlayVideo_400\":966.0,\"PlayVideo_1520\":10288.0,\"ShareVideo_1753\":13104.0,\"ShareVideo_400\":891.0,\"PlayVideo_1522\":10291.0,\"ShareVideo_82\":9915.0,\"PlayVideo_1529\":10290.0,\"PlayVideo_90\":31.0,\"ShareVideo_3\":892.0,\"ShareVideo_191\":8432.0,\"Friend_295\":10231.0,\"PlayVideo_828\":9876.0,\"PlayVideo_53\":1422.0,\"PlayVideo_157\":10242.0,\"PlayVideo_10\":22.0,\"PlayVideo_54\":11140.0,\"PlayVideo_93\":30.0,\"ShareVideo_1\":890.0,\"PlayVideo_315\":1537.0,\"PlayVideo_832\":10399.0,\"PlayVideo_50\":1303.0,\"PlayVideo_314\":1503.0,\"FollowUser_102\":9117.0,\"PlayVideo_158\":9916.0,\"ShareArticle_54\":13063.0,\"PlayVideo_7\":17.0,\"PlayVideo_191\":9560.0,\"PlayVideo_15\":10397.0,\"PlayVideo_1530\":10289.0,\"PlayVideo_1\":18.0,\"FollowUser_86\":9099.0,\"PlayVideo_13\":10398.0,\"FollowUser_41\":7366.0,\"ShareVideo_157\":10241.0,\"PlayVideo_2\":795.0,\"ShareVideo_159\":8438.0,\"Friend_8\":12232.0}"
                        // Hands the fixed dictionary JSON to AppUtils, which reports success as a
                        // Boolean that gates the final step.
                        success = AppUtils.saveDictFromJson(saveDictJsonString)
                        if (success) {
                            // Broadcasts the login change on EventBus before switching to tab 0,
                            // so subscribers can refresh before the main screen appears.
                            EventBus.getDefault().post(MessageEvent("0", "00"))
                            MainActivity.launchTab(dialog.context, 0)
                            dialog.dismiss()
                            return@setOnClickListener
                        }
                    }


                }
            }
            //btn_test_sel_video
            val btnTestSelVideo = contentView!!.findViewById<Button>(R.id.btn_test_sel_video)
            btnTestSelVideo.setOnClickListener {
                AppUtils.selVideo(context)
            }

            //btn_hilog_print
            val btnHilogPrint = contentView!!.findViewById<Button>(R.id.btn_hilog_print)
            btnHilogPrint.setOnClickListener {
                // 仅生成当前接口地址信息
                val contents = "===当前接口地址=${ServerConfig.baseUrl}==="
            }

            //btn_show_printer
            val btnShowPrinter = contentView!!.findViewById<Button>(R.id.btn_show_printer)
            btnShowPrinter.setOnClickListener {
                val context = this@Builder.context
                // 按上下文类型区分，均无操作
                if (context is MainActivity) {
                    val activity: MainActivity = context
                } else if (context !is Activity) {
                    val isCompatActivity = context is AppCompatActivity
                }
                val contents = "===当前接口地址=${ServerConfig.baseUrl}==="
            }

            //btnTestLive 测试直播
            val btnTestLive = contentView!!.findViewById<Button>(R.id.btn_test_live)
            // Requests storage, camera and microphone permissions with request code 256. When that
            // code comes back, pushPermissionCallback routes to /push/MyPush.
            btnTestLive.setOnClickListener {
                // 防抖动
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: taps closer than 2000 ms to lastClickTime are dropped. Example: a tap
                // at t=1000 ms is accepted, and a tap at t=2500 ms is ignored because the gap is
                // 1500. Taps on the hidden-switch label also move lastClickTime.
                if (currentTimeMillis - lastClickTime < pushIntervalMs) {
                    return@setOnClickListener
                }
                lastClickTime = currentTimeMillis
                // 开始检测
                val list = arrayListOf<String>()
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                list.add(Manifest.permission.CAMERA)
                list.add(Manifest.permission.RECORD_AUDIO)
                val array = list.toTypedArray()
                // The request code 256 passed here must match the value that
                // pushPermissionCallback checks.
                MathUtils.requestPermissions(array, pushPermissionCallback, 256)
            }

            //btnTestSet 系统设置activity
            val btnTestSet = contentView!!.findViewById<Button>(R.id.btn_test_set)
            btnTestSet.setOnClickListener {
                val context = this@Builder.context
                SettingActivity.start(context)
            }


            //btnSubscribeMiniProgramMsg 订阅小程序消息
            val btnSubscribeMiniProgramMsg = contentView!!.findViewById<Button>(R.id.goto_subscribe_mini_program_msg_btn)
            btnSubscribeMiniProgramMsg.setOnClickListener {
                context.startActivity(Intent(context, SubscribeMiniProgramMsgActivity::class.java))
            }
            // Sets the same inflated view as the dialog's content again. The window replaces its
            // existing content with this view.
            dialog.setContentView(contentView!!)
            return dialog
        }

        /**
         * Applies a hand-typed base URL. A blank entry, after trimming, falls back to the preset
         * release server through switchServer. Unlike switchServer, this path leaves useTestServer
         * and the SP_URL_isDebug preference unchanged.
         */
        private fun applyTypedServer(context: Context, serverET: EditText) {
            val url = serverET.text.toString().trim()
            if (TextUtils.isEmpty(url)) {
                switchServer(context, false, serverET)
                return
            }
            ServerConfig.baseUrl = url
            ServerConfig.INSTANCE.saveBaseUrl(context, url)
            ApiUrlInterface.loginLiveRoomApi = url.replaceFirst("http", "ws") + "/api/live/websocket/live/"
            // Re-initializes the request layer's host and marks it ready, so that later requests
            // use the new URL.
            val appConfig = RequestFactory.initAppContext(context)
            appConfig.setHost(url)
            appConfig.setReady()
            ToastUtils.showMessage("===当前接口地址${url}===")
        }

        /**
         * Switches to one of two preset servers. It sets ServerConfig's scheme, host and port
         * fields, rebuilds baseUrl and the live websocket URL from them, persists both the URL and
         * the debug flag, re-initializes the request layer, and mirrors the result into serverET.
         */
        private fun switchServer(context: Context, debug: Boolean, serverET: EditText) {
            if (debug) {
                ServerConfig.httpScheme = "http"
                ServerConfig.testHost = "203.0.113.10"
                ServerConfig.httpPort = "9998"
                ServerConfig.useTestServer = true
            } else {
                ServerConfig.httpsScheme = "https"
                ServerConfig.host = "api.sample.example"
                // The release port is set to empty, so the builders below append no ":port" part
                // for the release server.
                ServerConfig.plainPort = ""
                ServerConfig.useTestServer = false
            }

            ServerConfig.baseUrl = buildString {
                append(if (ServerConfig.useTestServer) ServerConfig.httpScheme else ServerConfig.httpsScheme)
                append("://")
                append(if (ServerConfig.useTestServer) ServerConfig.testHost else ServerConfig.host)

                if (ServerConfig.useTestServer) {
                    if (!TextUtils.isEmpty(ServerConfig.httpPort)) {
                        append(':')
                        append(ServerConfig.httpPort)
                    }
                } else {
                    if (!TextUtils.isEmpty(ServerConfig.plainPort)) {
                        append(':')
                        append(ServerConfig.plainPort)
                    }
                }

            }
            // Persists the rebuilt URL through ServerConfig, so the choice can outlive this
            // dialog.
            ServerConfig.INSTANCE.saveBaseUrl(context, ServerConfig.baseUrl)

            // 直播间接口地址要重新赋值
            ApiUrlInterface.loginLiveRoomApi = buildString {
                append(if (ServerConfig.useTestServer) "ws" else "wss")
                append("://")
                append(if (ServerConfig.useTestServer) ServerConfig.testHost else ServerConfig.host)
                if (ServerConfig.useTestServer) {
                    if (!TextUtils.isEmpty(ServerConfig.httpPort)) {
                        append(':')
                        append(ServerConfig.httpPort)
                    }
                } else {
                    if (!TextUtils.isEmpty(ServerConfig.plainPort)) {
                        append(':')
                        append(ServerConfig.plainPort)
                    }
                }
                append("/api/live/websocket/live/")
            }


            // The flag is written to default shared preferences separately from the sp_path value saved above, so both
            // places must be kept in step when the switch logic changes.
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preference.edit()
            editor.putBoolean("SP_URL_isDebug", ServerConfig.useTestServer)
            editor.apply()

            // Same re-initialization as in applyTypedServer. It must follow the ServerConfig
            // updates so that the request layer picks up the new baseUrl.
            val appConfig = RequestFactory.initAppContext(context)
            appConfig.setHost(ServerConfig.baseUrl)
            appConfig.setReady()
            // Shows the resulting URL in the editor, so pressing confirm afterwards re-applies the
            // preset unchanged.
            serverET.setText(ServerConfig.baseUrl)
            val msg = "===当前接口地址${ServerConfig.baseUrl}==="
            ToastUtils.showMessage("${msg}")
        }

    }
}
