/*
 * Runs WeChat open-SDK requests and a server activation check, and keeps the activation result in
 * the default MMKV store under "active". initViews creates and registers the IWXAPI and wires the
 * buttons. initData asks the server for the activation state when an access token is stored, and
 * onNewIntent reports activation when an authCode extra arrives. Both go through presenter, a
 * lateinit, so initPresenter must have run first. Replies come back through onSuccess2 to
 * handleResponse, which writes "active" and updates netActiveButton.
 */
package com.jalsara.mbdh.uikit

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.share.wechat.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import app.toast.ToastUtils

/**
 * 测试订阅小程序消息、跳转小程序以及查询激活状态的页面
 */
class SubscribeMiniProgramMsgActivity : BaseActivity() {



    /**
     * IWXAPI 是第三方app和微信通信的 openApi 接口
     */
    lateinit var wxApi: IWXAPI
    @JvmField
    var authCode: String ?= null

    companion object {
        const val NO_FLAG = 0
        /**
         * These request ids are passed to the sender, and the same id comes back in onSuccess2 or
         * onCancel2 to tell which request finished.
         */
        private const val CMD_UPDATE_USER_ACTIVE = 100
        private const val CMD_QUERY_IF_ACTIVE = 101
    }

    override fun getLayoutId(): Int {
        return R.layout.subscribe_mini_program_msg
    }

    public override fun onError2(id: Int, tag: Throwable) {
        super.onError2(id, tag)
    }

    /**
     * Only ids 100, 101 and 256 are passed on to handleResponse; responses with any other id stop after
     * the base class handling.
     */
    public override fun onSuccess2(id: Int, response: MyResponse<Any>) {
        super.onSuccess2(id, response)
        val responseCode = response.toString()
        when (id) {
            CMD_UPDATE_USER_ACTIVE -> { //更新用户是否已激活
               handleResponse(id, response)
            }

            101 -> { //查询用户是否已经激活
               handleResponse(id, response)
            }

            // handleResponse has no branch for 256, so for this id it only serializes the data.
            256 -> {
               handleResponse(id, response)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // started the activity.
        setIntent(intent)
        // A null intent or a missing extra leaves authCode null, and TextUtils.isEmpty treats that
        // as empty, so no request is sent.
        this.authCode = intent?.getStringExtra("authCode")
        val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(this.authCode) && !TextUtils.isEmpty(access_token)) {
            // The non-null assertions hold because TextUtils.isEmpty returns true for null, so
            // this branch runs only when both values are present.
            val params = hashMapOf<String, Any>("appName" to "bmdh", "authCode" to this.authCode!!)
            params["access_token"] = access_token!!
            // 判断当前是否有可用网络
            val application: Application? = BaseApp.baseApp
            // A null BaseApp.baseApp, no active network, or an unavailable one all count as
            // offline.
            val activeNet: Boolean = if (application != null) {
                val connectivityManager = application.getSystemService("connectivity") as ConnectivityManager
                connectivityManager.activeNetworkInfo?.isAvailable ?: false
            } else {
                false
            }
            if (!activeNet) {
                // When offline, the listener gets onCancel2 with the same id instead of a request;
                // if the weak reference has been cleared, nothing is notified.
                presenter.listenerRef.get()?.onCancel2(CMD_UPDATE_USER_ACTIVE)
            } else {
                presenter.sender.activateAppDownload(CMD_UPDATE_USER_ACTIVE, params)
            }
        }
    }

    lateinit var presenter: NetworkGuard<ResponseListener>

    override fun initPresenter() {
        presenter = NetworkGuard(this)
    }

    override fun initViews() {//初始化activity view
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        wxApi.registerApp("YOUR_WX_APP_ID")

        findViewById<Button>(R.id.check_subscribe_message_btn).setOnClickListener { //检查客户端是否支持订阅消息
            // Compares the client's reported API level against a fixed minimum and only reports
            // the result in a toast.
            val support = wxApi.wxAppSupportAPI >= 620823808
            Toast.makeText(this, if (support) "support" else "not support", Toast.LENGTH_SHORT).show()
        }


        val miniprogramEditText = findViewById<EditText>(R.id.mini_program_appid_et)
        findViewById<Button>(R.id.subscribe_message_btn).setOnClickListener { //订阅消息
            val subscribeMessage = SubscribeMiniProgramMsg.Req()
            subscribeMessage.miniProgramAppId = "YOUR_MINI_PROGRAM_ID"

            // sendReq returns whether the request was handed to WeChat, and the toast shows that
            // Boolean.
            val ret = wxApi.sendReq(subscribeMessage)
            Toast.makeText(this, String.format("sendReq ret : %s", ret), Toast.LENGTH_SHORT).show()
        }

        //跳转到微信小程序
        findViewById<Button>(R.id.subscribe_message_btn_path).setOnClickListener {
            AppUtils.launchMiniProgram(this.mActivity, "YOUR_OTHER_MINI_PROGRAM_ID")
        }

        //跳转到微信指定小程序指定页面
        findViewById<Button>(R.id.subscribe_message_btn_path_222).setOnClickListener {
            // The local cache gates the launch: when "active" is already true, the click does
            // nothing.
            val active = MMKV.defaultMMKV().decodeBool("active", false)
            if (!active) { // 未激活
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID"
                req.path = "pages/authentication/authentication"
                //如果需要跳转到其他版本的小程序，可配置miniprogramType
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxApi.sendReq(req)
            }
        }

        val queryActiveBtn = findViewById<Button>(R.id.subscribe_message_btn_active)
        queryActiveBtn.setOnClickListener {//查询是否激活 本地缓存
            val active = MMKV.defaultMMKV().decodeBool("active", false)
            queryActiveBtn.text = "查询本地激活缓存active=${active}"
        }

        netActiveButton = findViewById<Button>(R.id.subscribe_message_btn_active_net)
        netActiveButton.setOnClickListener {
        }
    }



    /**
     * Uses the same offline handling as onNewIntent, but sends only appName and the access token,
     * with id 101.
     */
    override fun initData() {
        val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(access_token)) {
            val params = hashMapOf<String, Any>("appName" to "bmdh", "access_token" to access_token!!)
            // 判断当前是否有可用网络
            val application: Application? = BaseApp.baseApp
            val activeNet: Boolean = if (application != null) {
                val connectivityManager = application.getSystemService("connectivity") as ConnectivityManager
                connectivityManager.activeNetworkInfo?.isAvailable ?: false
            } else {
                false
            }
            if (!activeNet) {
                presenter.listenerRef.get()?.onCancel2(CMD_QUERY_IF_ACTIVE)
            } else {
                presenter.sender.checkAppActivated(CMD_QUERY_IF_ACTIVE, params)
            }
        }
    }

    lateinit var netActiveButton:Button
    /**
     * Serializes response.data back to JSON with Gson and branches on id. Null data does nothing.
     * For 100, any non-empty data counts as success and stores active=true. For 101, the JSON is
     * parsed as a Boolean. For example, data true becomes "true", then active=true, which is
     * stored, and the button then reads "…active=true".
     */
    fun handleResponse(id: Int, response: MyResponse<Any>) {
        val data = response.data
        if (data != null) {
            val gson = Gson()
            val json = gson.toJson(data)
            if (!TextUtils.isEmpty(json)) {
                when (id) {
                    CMD_UPDATE_USER_ACTIVE -> {//更新用户是否已激活
                        ToastUtils.showToast("激活成功")
                        val put = MMKV.defaultMMKV().encode("active", true)
                    }

                    CMD_QUERY_IF_ACTIVE -> {//查询用户是否已经激活
                        val active:Boolean = gson.fromJson(json, object : TypeToken<Boolean?>() {}.type)
                        val put = MMKV.defaultMMKV().encode("active", active)
                        val netActiveResponse = "接口返回 激活状态 active=${active}"
                        // The button text changes only if MMKV reports the write succeeded.
                        // netActiveButton is set in initViews, so that must have run before a
                        // reply arrives.
                        if(put){
                            netActiveButton.text = netActiveResponse
                        }
                        return
                    }


                }
            }
        }
    }

}
