/*
 * Shows the about screen: the title bar gets a back button and a title, and the version label
 * shows the installed version name. In a debuggable build with a non-empty server base URL, the
 * build mode and the endpoint address are also written into the test text view. Clicks on the
 * version label go to an AboutDebugClickListener that receives this activity.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config.ServerConfig
import app.layout.ViewUtils
import app.res.ids.ViewIds
import app.me.listeners2.AboutBackClickListener
import app.me.listeners2.AboutDebugClickListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import kotlin.jvm.JvmStatic

class AboutActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, AboutActivity::class.java)
            context?.startActivity(intent)
        }
    }

    @JvmField
    var lastClickTime: Long = 0
    @JvmField
    var clickCount = 0
    private var title:String = "关于我们"
    @JvmField
    val requestTimeout = 5000
    @JvmField
    val retryCount = 10
    override fun initTitleBar() {
        // The title bar lookup is null-checked, so a layout without the bar skips all title setup.
        // The inner back and title views are assumed to be present inside it.
        if (findViewById<View>(ViewIds.app_title_bar) != null){
            val ivTitleBarLeft =
                findViewById<View>(ViewIds.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            ivTitleBarLeft.visibility = View.VISIBLE
            ivTitleBarLeft.setOnClickListener(AboutBackClickListener(this))
            val tvTitleBarMid =
                findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)
            // The title view only becomes visible when the title is non-empty; otherwise it keeps
            // its layout visibility.
            if (!TextUtils.isEmpty(title)){
                tvTitleBarMid.text = title
                tvTitleBarMid.visibility = View.VISIBLE
            }
        }
    }

    override fun initView() {
        val tvCurrentVersion = findViewById<TextView>(ViewIds.tv_current_version)
        tvCurrentVersion.text = "当前版本"+ViewUtils.getVersionName(mActivity)
        val url = ServerConfig.baseUrl
        // Debug details need both a non-empty base URL and a debuggable build; otherwise
        // tv_test_show keeps its layout text.
        if (!TextUtils.isEmpty(url)){
            val debug = ViewUtils.isDebuggable(mActivity)
            if (debug){
                var strSzDebug = if (debug)"当前安装apk包是：debug模式" else "当前安装apk包是：release模式"
                val versionCode = ViewUtils.getVersionCode(mActivity)
                val versionName = ViewUtils.getVersionName(mActivity)
                strSzDebug = strSzDebug + "\n" + "当前接口地址=${url}"
                val tvTestShow = findViewById<TextView>(ViewIds.tv_test_show)
                tvTestShow.text = strSzDebug
            }
        }

        // The listener is attached in both debug and release builds.
        tvCurrentVersion.setOnClickListener(AboutDebugClickListener(this))
    }

    override fun initData() {

    }



    override fun getLayoutId(): Int {
        return R.layout.app_about_activity
    }
}
