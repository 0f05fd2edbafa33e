/*
 * Runs a phone-number and SMS-code login screen over a background video, then chains the follow-up
 * requests that complete sign-in. requestSmsCode sends request 100, and its success starts
 * countDownTimer and swaps container_smscode for container_login. A complete code in
 * verifyEditText then sends request 101. onSuccess2 stores the token and sends 102, stores the
 * user info and sends 103, then stores the dictionary and leaves the screen. Every request goes
 * through httpServer, and each result is routed by its integer code. The phone number, the
 * agreement choice and the login results are kept in the default MMKV store.
 */
package com.jalsara.mbdh.login.ui.login

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.login.keyboard.InfoEntityTypeToken
import app.login.keyboard.KeyboardInsetsListener
import app.login.keyboard.LoginFocusRunnable
import app.login.keyboard.MutePreparedListener
import app.share.wechat.AppUtils

import lib.insets.InsetsManager
import app.toast.ToastUtils

import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.VideoBean
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.view.FullScreenVideoView
import com.jalsara.mbdh.view.verificationcodeedtexttext.VerifyEditText
import com.zenravia.base.app.BaseApp
import com.zenravia.base.entity.LoginEntity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import java.util.HashMap

class LoginActivity : BaseActivity() {

    /**
     * Time in ms of the last accepted code request; the initial 0 lets the first request through.
     */
    private var lastSendTime: Long = 0
    /**
     * Minimum gap in ms between two code requests, enforced in requestSmsCode.
     */
    private val sendIntervalMs = 2000
    /**
     * Number taken by the last requestSmsCode call. The code-sent text reads it, and the login
     * request is not sent while it is empty.
     */
    private var phoneNumber: String? = null

    companion object LoginActivityLauncher {
        @JvmStatic
        fun requestSmsCode(loginActivity: LoginActivity) {
            val phone = loginActivity.findViewById<EditText>(R.id.username).text.toString()
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showWithContext(loginActivity.getMActivity(), "请输入手机号")
                return
            }
            //11位手机号判断
            if (phone.length != 11) {
                ToastUtils.showWithContext(loginActivity.getMActivity(), "请输入正确的手机号")
                return
            }
            //两次发送短信时间间隔小于sendIntervalMs 不允许再次请求
            val currentTime = System.currentTimeMillis()
            // Example: a request at 10,000 ms and another at 11,500 ms differ by 1,500, which is
            // under 2,000, so the second returns without any toast.
            if (currentTime - loginActivity.lastSendTime < loginActivity.sendIntervalMs) {
                return
            }
            // The timestamp is stored before the network check, so an attempt made while offline
            // also starts the 2-second gap.
            loginActivity.lastSendTime = currentTime

            val map = hashMapOf<String, Any>("mobile" to phone)
            loginActivity.phoneNumber = phone

            // A missing application object and no active network both count as offline.
            val application: Application? = BaseApp.baseApp
            val available: Boolean
            if (application != null) {
                val activeNetworkInfo: NetworkInfo? =
                    (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                available = activeNetworkInfo?.isAvailable ?: false
            } else {
                available = false
            }
            //无网络时通知页面，否则发送请求
            if (!available) {
                // With the safe call, a null listener means the offline case is reported to no
                // one.
                loginActivity.httpServer.listenerRef.get()?.onCancel2(100)
            } else {
                loginActivity.httpServer.sender.sendSmsCode(100, map)
            }
            val verifyEditText = loginActivity.findViewById<VerifyEditText>(R.id.verifyEditText)
            verifyEditText.post(LoginFocusRunnable(loginActivity))
            val sp = MMKV.defaultMMKV()
            sp.encode("sp_phone", phone)
        }


        const val DEFAULT_TAG = 0

        @JvmStatic
        fun start(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }

        /**
         * Only a positive value is put as "intent_int"; zero or less leaves the extra out, and
         * onSuccess2 then reads the default 0. A value of 1 stops step 103 from opening
         * MainActivity.
         */
        @JvmStatic
        fun startWithIntValue(context: Context?, intValue: Int) {
            context?.let {
                val intent = Intent(it, LoginActivity::class.java)
                if (intValue > 0) {
                    intent.putExtra("intent_int", intValue)
                }
                it.startActivity(intent)
            }

        }

        /** The same as start; some callers name it start4. */
        @JvmStatic
        fun start4(context: Context?) = start(context)
    }



    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }

    /**
     * Sets up the fullscreen window, restores the agreement checkbox and wires the login button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //去掉信息栏完全全屏
        window.setFlags(        //视频播放最外层设置全屏
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        val username = findViewById<EditText>(R.id.username)

        val sp = MMKV.defaultMMKV()
        val isOpenCheck = sp.decodeBool("sp_jieshou_xy_flag", false)
        // The listener is attached before isChecked is restored, so restoring a saved true state
        // also swaps in the checked background. CompoundButton calls it only when the value
        // actually changes.
        findViewById<CheckBox>(R.id.cb_jieshou_xy)
            .setOnCheckedChangeListener { buttonView, isCheck ->
                if (isCheck) {
                    findViewById<CheckBox>(R.id.cb_jieshou_xy)
                        .setBackgroundResource(R.mipmap.check_pre)
                } else {
                    findViewById<CheckBox>(R.id.cb_jieshou_xy)
                        .setBackgroundResource(R.mipmap.check_def)
                }
                sp.encode("sp_jieshou_xy_flag", isCheck)
            }
        findViewById<CheckBox>(R.id.cb_jieshou_xy).isChecked = isOpenCheck

        // The login button needs the agreement box ticked and a trimmed number of exactly 11
        // characters. An empty or wrong-length number returns without a message, whereas
        // requestSmsCode shows toasts.
        findViewById<TextView>(R.id.login).setOnClickListener {
            if (!findViewById<CheckBox>(R.id.cb_jieshou_xy).isChecked) {
                ToastUtils.show("请阅读并接受《萤态镇用户协议》")

                return@setOnClickListener
            }
            val phone = username.text.toString()
            val trimPhone = phone.trim()
            if (!TextUtils.isEmpty(trimPhone)) {
                val phoneLength = trimPhone.length
                if (phoneLength != 11) {
                    return@setOnClickListener
                }
                requestSmsCode(this@LoginActivity)

            }
        }
    }


    override fun initData() {
        val videoBean = VideoBean()
        videoBean.setRawId(R.raw.login_video)
        videoBean.setDuration(15.9f)
        videoBean.setLooping(false)
        videoBean.setMute(false)
        videoBean.setSize(592032)
        videoBean.setBitrate(9221)
        videoBean.setWidth(982)
        val videoUri = ("android.resource://" + packageName + "/" + videoBean.getRawId()).toString()
        findViewById<FullScreenVideoView>(R.id.videoView).setVideoPath(videoUri)
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener(MutePreparedListener.INSTANCE)
        httpServer = NetworkGuard(this@LoginActivity)
    }


    /**
     * Registers the keyboard insets listener after releasing whatever callback InsetsManager still
     * holds, then underlines the two agreement labels.
     */
    override fun initViews() {
        InsetsManager.callback?.release(this)

        InsetsManager.register(this, KeyboardInsetsListener(this))
        findViewById<TextView>(R.id.tv_yhxy).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.tv_ysxy).paint.flags = Paint.UNDERLINE_TEXT_FLAG

    }

    /**
     * Binds ClickListener tags 0 to 5 to their views and restyles the login button as the number
     * is typed. It also sends the login request once the code is complete, and finally refills the
     * number saved by requestSmsCode.
     */
    override fun initListeners() {
        findViewById<ImageView>(R.id.iv_top_left_close).setOnClickListener(ClickListener(0, this))
        findViewById<TextView>(R.id.tv_yhxy).setOnClickListener(ClickListener(1, this))
        findViewById<TextView>(R.id.tv_ysxy).setOnClickListener(ClickListener(2, this))
        findViewById<EditText>(R.id.username).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Null, empty and all-blank input hide the clear icon and grey out the login button.
            // Otherwise the clear icon shows, and the button gets the enabled background and white
            // text only when the trimmed length is 11. For example, "138" stays grey, while 11
            // digits light the button.
            @SuppressLint("ResourceAsColor")
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (s == null) {
                    findViewById<ImageView>(R.id.iv_un_clear).visibility = View.GONE
                    findViewById<TextView>(R.id.login).background =
                        resources.getDrawable(R.drawable.shap_login_btn_bg)
                    findViewById<TextView>(R.id.login).setTextColor(
                        resources.getColor(
                            R.color.c_a9a9a9
                        )
                    )
                    return
                }
                val string = s.toString()
                if (TextUtils.isEmpty(string)
                ) {
                    findViewById<ImageView>(R.id.iv_un_clear).visibility = View.GONE
                    findViewById<TextView>(R.id.login).background =
                        resources.getDrawable(R.drawable.shap_login_btn_bg)
                    findViewById<TextView>(R.id.login).setTextColor(
                        resources.getColor(
                            R.color.c_a9a9a9
                        )
                    )

                    return
                }
                val length = string.trim().length
                if (TextUtils.isEmpty(string.trim())
                ) {
                    findViewById<ImageView>(R.id.iv_un_clear).visibility = View.GONE
                    findViewById<TextView>(R.id.login).background =
                        resources.getDrawable(R.drawable.shap_login_btn_bg)
                    findViewById<TextView>(R.id.login).setTextColor(
                        resources.getColor(
                            R.color.c_a9a9a9
                        )
                    )
                    return
                }
                if (length == 11) {

                    findViewById<ImageView>(R.id.iv_un_clear).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.login).background =
                        resources.getDrawable(R.drawable.shap_login_btn_enable_bg)
                    findViewById<TextView>(R.id.login).setTextColor(
                        resources.getColor(
                            android.R.color.white
                        )
                    )


                } else {
                    findViewById<ImageView>(R.id.iv_un_clear).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.login).background =
                        resources.getDrawable(R.drawable.shap_login_btn_bg)
                    findViewById<TextView>(R.id.login).setTextColor(
                        resources.getColor(
                            R.color.c_a9a9a9
                        )
                    )

                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<ImageView>(R.id.iv_un_clear).setOnClickListener(ClickListener(3, this))
        findViewById<ImageView>(R.id.iv_top_left_return).setOnClickListener(ClickListener(4, this))
        findViewById<VerifyEditText>(R.id.verifyEditText).setInputCompleteListener(object :
            VerifyEditText.InputCompleteListener {
            override fun onInputComplete(
                et: VerifyEditText,
                content: String
            ) {
                // Login is sent only when the code is non-empty, its length equals
                // DEFAULT_INPUT_COUNT and requestSmsCode has stored phoneNumber. The body carries
                // mobile, smscode and source.
                if (!TextUtils.isEmpty(content)) {
                    val inputCount = et.inputCount
                    if (content.length == findViewById<VerifyEditText>(R.id.verifyEditText).DEFAULT_INPUT_COUNT) {
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            val map = HashMap<String, Any>()
                            map["mobile"] = phoneNumber.toString()
                            map["smscode"] = content
                            map["source"] = "Android"

                            val application: Application? = BaseApp.baseApp
                            val available: Boolean
                            if (application != null) {
                                val activeNetworkInfo: NetworkInfo? =
                                    (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                                available = activeNetworkInfo?.isAvailable ?: false
                            } else {
                                available = false
                            }
                            //无网络时通知页面，否则发送请求
                            if (!available) {
                                // When offline, code 101 goes to the listener instead of the login
                                // request, just as requestSmsCode does with 100.
                                httpServer.listenerRef.get()?.onCancel2(101)
                            } else {
                                httpServer.sender.loginUser(101, map)
                            }

                        }
                    }
                }
            }

        })

        // Tag 5 re-requests a code only while this label reads re_getsmscode, which
        // countDownTimer's onFinish restores.
        findViewById<TextView>(R.id.smsCodeGetTv).setOnClickListener(ClickListener(5, this))
        val sp = MMKV.defaultMMKV()
        val phone = sp.decodeString("sp_phone", "")
        // setText runs after the watcher is attached, so onTextChanged restyles the login button
        // for the restored number.
        findViewById<EditText>(R.id.username).setText(phone)

    }


    override fun onError2(what: Int, throwable: Throwable) {
        super.onError2(what, throwable)
        val tag = LoginActivity::class.java.simpleName
        val sb = StringBuilder()
        sb.append(tag)
        sb.append(" LoginActivity , onError: ")
        sb.append(" tag = ")
        sb.append(what)
        sb.append(", throwable = ")
        sb.append(throwable)
        sb.toString()
    }

    /**
     * Assigned in initData; being lateinit, reading it before then throws
     * UninitializedPropertyAccessException. The codes sent through it, 100 to 103, are the cases
     * onSuccess2 handles.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>

    /**
     * Back is consumed on both down and up, but acts only on the first down event (repeatCount 0).
     * With container_smscode showing, the screen finishes with a slide animation. Otherwise the
     * countdown stops and the view returns from container_login to container_smscode. Other keys
     * take the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    if (event.repeatCount == 0) {
                        if (findViewById<ConstraintLayout>(R.id.container_smscode).visibility == View.VISIBLE) {
                            this@LoginActivity.finish()
                            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
                        } else {
                            countDownTimer?.cancel()
                            findViewById<ConstraintLayout>(R.id.container_smscode).visibility =
                                View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.container_login).visibility =
                                View.GONE

                        }
                    }
                    return true
                }
                else -> return true
            }
        }
        return super.dispatchKeyEvent(event)
    }


    /**
     * Drives the chain 100, 101, 102, 103. Each step sends the next request only after its own
     * data was parsed and written to MMKV, so a null parse or a failed write ends the chain
     * quietly.
     */
    override fun onSuccess2(_what: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(_what, myResponse)
        myResponse.toString()

        when (_what) {
            //获取验证码
            100 -> {

                // countDownTimer becomes null in onDestroy, so a late code response then changes
                // nothing. Otherwise start() runs the full 120-second countdown again, even after
                // an earlier one.
                if (countDownTimer != null) {
                    countDownTimer?.start()
                    findViewById<ConstraintLayout>(R.id.container_smscode).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.container_login).visibility = View.VISIBLE

                    findViewById<VerifyEditText>(
                        R.id.verifyEditText
                    )
                        .setMySoftInputMode(this)
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    )
                    val phone = phoneNumber
                    findViewById<TextView>(R.id.tv_login_check_sms_min_title).text =
                        StringBuilder("验证码已发送至 ").append(phone)
                            .append(",请在下方输入6位验证码").toString()
                }
            }
            //登录成功
            101 -> {
                val toString = myResponse.data.toString()
                val dataJson = Gson().toJson(myResponse.data)
                // The untyped data is written back to JSON and parsed again through
                // LoginEntityTypeToken to get a LoginEntity. A null entity or an empty
                // access_token stops here.
                val loginEntity: LoginEntity? =
                    Gson().fromJson<LoginEntity>(dataJson, LoginEntityTypeToken().type)

                if (loginEntity != null && !TextUtils.isEmpty(loginEntity.access_token)) {

                    loginEntity.toString()
                    val sp = MMKV.defaultMMKV()
                    sp.encode("sp_user_entity", loginEntity)
                    val isSaveAccessOK = sp.encode(
                        "sp_access_token",
                        loginEntity.access_token
                    )
                    // Request 102 goes out only if MMKV reports the token was written, because
                    // step 102 reads it back from "sp_access_token" for request 103.
                    if (isSaveAccessOK) {

                        val map = HashMap<String, Any>()
                        map["access_token"] = loginEntity.access_token.toString()
                        httpServer.sendWhenOnline63(102, map)
                    }
                }
            }
            //获取用户信息
            102 -> {
                if (myResponse.data != null) {
                    val dataJson = Gson().toJson(myResponse.data)
                    val infoEntity: InfoEntity? = Gson().fromJson<InfoEntity>(
                        dataJson,
                        InfoEntityTypeToken().type
                    )
                    if (infoEntity != null) {

                        val sp = MMKV.defaultMMKV()
                        val isSaveInfoOK = sp.encode("sp_info_entity", infoEntity)
                        // Request 103 uses the token stored at step 101, not anything from this
                        // response.
                        if (isSaveInfoOK) {

                            val map: HashMap<String, Any> = HashMap()
                            val st =
                                MMKV.defaultMMKV()
                                    .decodeString("sp_access_token", "")
                            map["access_token"] = st
                            httpServer.sendWhenOnline55(
                                103,
                                map
                            )
                        }
                    }
                }
            }
            // Final step: when saveDictFromJson succeeds, it sets the flag and posts
            // MessageEvent("0", "00") on the default EventBus. It then hides the keyboard, opens
            // MainActivity on tab 0 unless told otherwise, and finishes.
            103 -> {
                if (myResponse.data != null) {
                    val dataJson: String = Gson().toJson(myResponse.data)
                    if (dataJson != null) {

                        val isSave = AppUtils.saveDictFromJson(dataJson)
                        if (isSave) {

                            MMKV.defaultMMKV()
                                .encode("sp_choujiang_jihui_dl_show_flag", true)
                            org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("0", "00"))


                            val inputMethodManager =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(
                                findViewById<VerifyEditText>(R.id.verifyEditText).windowToken,
                                0
                            )

                            // startWithIntValue with 1 skips MainActivity; start adds no extra, so
                            // the default 0 opens it.
                            if (intent.getIntExtra("intent_int", 0) != 1) {
                                MainActivity.launchTab(getMActivity(), 0)
                            }

                            this@LoginActivity.finish()
                        }
                    }
                }
            }

        }
    }

    /**
     * Video playback follows the lifecycle: onResume starts it, onPause pauses it, and onStop ends
     * it with stopPlayback.
     */
    override fun onStop() {
        super.onStop()
        if (findViewById<FullScreenVideoView>(R.id.videoView) != null) {
            findViewById<FullScreenVideoView>(R.id.videoView).stopPlayback()
        }
    }

    /**
     * Cancelling and clearing the timer keeps onTick from touching views after destroy and makes
     * later code-100 responses skip their update.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        if (findViewById<FullScreenVideoView>(R.id.videoView) != null) {
            findViewById<FullScreenVideoView>(R.id.videoView).start()
        }
    }

    override fun onPause() {
        super.onPause()
        if (findViewById<FullScreenVideoView>(R.id.videoView) != null) {
            findViewById<FullScreenVideoView>(R.id.videoView).pause()
        }
    }

    //验证码时间
    var countDownTimer: CountDownTimer? = object : CountDownTimer(120000, 1000) {
        // Fires every 1,000 ms over 120,000 ms, where l is the remaining time in ms. For example,
        // l = 45,300 shows "45s 后重发验证码", and the label stays disabled while counting.
        override fun onTick(l: Long) {

            val timerString = (l / 1000).toString() + "s 后重发验证码"
            findViewById<TextView>(R.id.smsCodeGetTv).text = timerString
            findViewById<TextView>(R.id.smsCodeGetTv).isEnabled = false
        }

        // Restoring the re_getsmscode text and enabling the label is what lets ClickListener tag 5
        // request a new code.
        override fun onFinish() {
            findViewById<TextView>(R.id.smsCodeGetTv)
                .setText(getString(R.string.re_getsmscode))
            findViewById<TextView>(R.id.smsCodeGetTv).isEnabled = true
        }
    }

}
