/*
 * Runs the settings screen: a title bar with a back button, the app version, a row that opens
 * HuanFuActivity, cache clearing, logout and hidden test tools. initObserver creates the network
 * helper used for logout. A reply for tag 100 logs the user out and closes the screen, and an
 * error message containing 401 does the same. All rows share SettingActivityClickListener, which
 * picks its branch by an index from 0 to 5. The test panel stays hidden until the version row is
 * tapped rapidly.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.me.listeners2.SettingBackClickListener
import app.share.wechat.AppUtils

import com.jalsara.mbdh.R
import com.jalsara.mbdh.app.MyApp
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.db.ProductIds
import com.jalsara.mbdh.login.ui.login.TestLoginActivity
import com.jalsara.mbdh.main.MainActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import org.litepal.LitePal

import java.text.SimpleDateFormat

class SettingActivity : BaseActivity() {

    /**
     * Marks the start of the current tap series on the version row. Its starting value of zero
     * makes the first tap always begin a new series.
     */
    private var lastClickTime = 0L
    /**
     * Counts the taps since lastClickTime and is reset to 0 when a tap lands outside the window.
     */
    private var clickCount = 0

    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * The window is in milliseconds and is measured from the first tap of a series, not from the
     * previous tap.
     */
    private val CLICK_WINDOW: Int = 5000
    private val CLICK_THRESHOLD: Int = 10
    /**
     * Read once in initTitleBar; an empty value leaves the centre title as the layout set it.
     */
    var titleText: String = "设置"

    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }

    override fun initData() {
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        val errMsg = " , onError:  tag = $tag, throwable = $throwable"
        val tag1 = throwable.message
        val app = MyApp.instance
        // Without a message there is nothing to match, so the error is dropped.
        if (null == tag1) {
            return
        }
        // A message containing 401 ends the session the same way a successful logout does.
        if (tag1!!.contains("401")) {
            throwable.toString()
            AppUtils.logoutToMain(mActivity)
            finish()
        } else if (tag1!!.toLowerCase()
                .contains("failed to connect to")
        ) {
        } else if (tag1!!.toLowerCase()
                .contains("HTTP 500 Internal Server Error")
        ) {
        }
    }

    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        // Tag 100 is the logout request sent from the logout row, so a successful reply signs the
        // user out and closes this screen.
        if (tag == 100) {
            AppUtils.logoutToMain(mActivity)
            finish()
        }
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
    }

    override fun onStart2(tag: Int) {
    }

    override fun initView() {
        findViewById<TextView>(R.id.txt_current_version).text = "当前版本" + getAppVersionName(
            mActivity
        )

    }

    /**
     * Returns null if the package lookup throws, after printing the stack trace.
     */
    private fun getAppVersionName(context: Context): String? {
        var versionName: String? = null
        try { // ---get the package info---
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            versionName = pi.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionName
    }

    override fun initObserver() {
        httpServer = NetworkGuard(this)
    }

    override fun initTitleBar() {
        val titleBar = findViewById<View>(R.id.app_title_bar)
        if (titleBar != null) {
            val leftIv = titleBar.findViewById<ImageView>(R.id.iv_title_bar_left)
            leftIv.visibility = View.VISIBLE
            leftIv.setOnClickListener(SettingBackClickListener(this@SettingActivity))
            val centerTv = titleBar.findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(titleText)) {
                centerTv.text = titleText
                centerTv.visibility = View.VISIBLE
            }
        }
    }

    override fun initListeners() {
        // The index passed to each listener selects its branch in
        // SettingActivityClickListener.onClick.
        findViewById<RelativeLayout>(R.id.rl_huanfu)
            .setOnClickListener(SettingActivityClickListener(0,this@SettingActivity))
        findViewById<RelativeLayout>(R.id.relative_version)
            .setOnClickListener(SettingActivityClickListener(1,this@SettingActivity))
        val mmkv = MMKV.defaultMMKV()
        val user = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        // The cache-clearing row is shown and wired only when start passed the product-test flag
        // or the stored user's sid is under 100; otherwise it keeps the visibility set in its
        // layout.
        if (getIntent().getBooleanExtra("intent_boolean", false) || (user != null && user.sid < 100)) {
            findViewById<RelativeLayout>(R.id.relative_clear_video_sp).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.relative_clear_video_sp).setOnClickListener(
                SettingActivityClickListener(2,this@SettingActivity))
        }
        findViewById<RelativeLayout>(R.id.relative_logout)
            .setOnClickListener(SettingActivityClickListener(3,this@SettingActivity))
        findViewById<Button>(R.id.btn_test_logout)
            .setOnClickListener(SettingActivityClickListener(4,this@SettingActivity))
        findViewById<Button>(R.id.btn_test_login)
            .setOnClickListener(SettingActivityClickListener(5,this@SettingActivity))
        // ActiveDayResetListener is a single shared object, so it keeps no per-activity state.
        findViewById<Button>(R.id.btn_test_SP_ACTIVE_Last_Day).setOnClickListener(
            ActiveDayResetListener)
    }

    /**
     * Holds the activity so each branch can reach its views, its fields and its network helper.
     * The index must be from 0 to 5, and any other value throws on click.
     */
    class SettingActivityClickListener(index: Int, activity: SettingActivity) : View.OnClickListener {
        val index = index
        val activity = activity
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    if (null != activity!!.getMActivity()) {
                        activity!!.getMActivity().startActivity(
                            Intent(
                                activity!!.getMActivity(),
                                HuanFuActivity::class.java
                            )
                        )
                    }
                }

                1 -> {
                    // Example: the first tap finds a gap above 5000 ms, so it resets the count and
                    // stamps the time. The next ten taps within 5000 ms of that stamp raise the
                    // count to 10, and the tenth of them shows the test panel.
                    if (System.currentTimeMillis() - activity!!.lastClickTime < activity!!.CLICK_WINDOW) {
                        // 在时间窗口内点击
                        if (++activity!!.clickCount >= activity!!.CLICK_THRESHOLD) {
                            // 达到点击次数，显示测试入口
                            activity!!.findViewById<LinearLayout>(R.id.ll_test).visibility =
                                View.VISIBLE
                        }
                    } else {
                        // 超出时间窗口，重置计数器
                        activity!!.clickCount = 0
                        activity!!.lastClickTime = System.currentTimeMillis()
                        // A tap that comes too late also hides the panel again.
                        activity!!.findViewById<LinearLayout>(R.id.ll_test).visibility =
                            View.GONE
                    }
                }

                2 -> {
                    // Clears the cache and deletes every stored ProductIds row.
                    AppUtils.clearCache(activity!!.getMActivity())
                    LitePal.deleteAll(ProductIds::class.java)
                }

                3 -> {
                    val mmkv = MMKV.defaultMMKV()
                    // With a token, logout goes through the server and completes in onSuccess2.
                    // Without a token, the user is signed out locally and this screen is not
                    // finished here.
                    val spAccessToken = mmkv.decodeString("sp_access_token", "")
                    if (!TextUtils.isEmpty(spAccessToken)) {
                        val map: MutableMap<String, Any> = HashMap()
                        map["access_token"] = spAccessToken
                        activity.httpServer.sendWhenOnline07(100, map as Map<String, Any>)
                    } else {
                        AppUtils.logoutToMain(activity.getMActivity())
                    }
                }

                4 -> {
                    val mmkv2 = MMKV.defaultMMKV()
                    val sp_access_token2 = mmkv2.decodeString("sp_access_token", "")
                    val currentActivity = activity.getMActivity()
                    // The current token is first copied under a test key. If there is no token or
                    // the copy fails, the real token is not removed.
                    if (TextUtils.isEmpty(sp_access_token2) || !mmkv2.encode(
                            "SP_ACCESS_TOKEN_TEST",
                            sp_access_token2
                        )
                    ) {
                        return
                    }
                    mmkv2.removeValueForKey(
                        "sp_access_token")
                    // Opens main on tab 0 once the real token has been removed.
                    MainActivity.launchTab(currentActivity, 0)
                    activity.finish()
                }

                5 -> {
                    activity.getMActivity().startActivity(Intent(activity.getMActivity(), TestLoginActivity::class.java))
                }
                else -> throw NullPointerException()
            }
        }
    }
    object ActiveDayResetListener :View.OnClickListener{
        override fun onClick(v: View?) {
            var mmkv = MMKV.defaultMMKV()
            var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            // SimpleDateFormat reads this fixed time in the device's default time zone, so the
            // millisecond value stored under SP_ACTIVE_Last_Day depends on that zone. The write
            // overwrites any value already stored.
            var date = simpleDateFormat.parse("2021-01-10 16:00")
            if( mmkv.encode("SP_ACTIVE_Last_Day",date.time))
            {
                mmkv.decodeLong("SP_ACTIVE_Last_Day",0L)
            }
        }

    }

    companion object SettingActivityCompanion {
        /**
         * isProductTest is passed as intent_boolean, which initListeners reads to decide whether
         * the cache row appears. With a null context, nothing is started.
         */
        fun start(context: Context?, isProductTest: Boolean = false) {
            val starter = Intent(context, SettingActivity::class.java)
            starter.putExtra("intent_boolean", isProductTest)
            context?.startActivity(starter)
        }
    }

}
