/*
 * Shows a web page in a Tencent X5 WebView that is built in code, not taken from the layout.
 * initViews reads the title and URL extras, sets up the title bar, and posts a message 10 ms
 * later. The handler then creates the WebView, adds it to the container, configures its settings
 * and loads the URL. webView stays null until that message runs, so onNewIntent ignores intents
 * that arrive earlier. onDestroy clears pending messages before it destroys the WebView. The
 * companion start method puts the URL and title into the same extra keys that are read here.
 */
package com.jalsara.mbdh.login.ui.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.res.ids.ViewIds
import app.login.keyboard.ActivityWebChromeClient
import app.login.keyboard.ActivityWebViewClient
import app.login.keyboard.WebDownloadListener
import app.login.keyboard.WebViewCloseListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.utils.TbsLog
import java.io.File
import kotlin.jvm.JvmStatic

class WebViewActivity : BaseActivity() {
    private var webView: WebView? = null
    private val loadMessage = 1
    private var pageState = 0
    @JvmField
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> return
                loadMessage -> {
                    // Creates the view in code and adds it to the parent container filling both
                    // sides (-1 is MATCH_PARENT).
                    webView = WebView(this@WebViewActivity, null)
                    findViewById<FrameLayout>(ViewIds.mViewParent)
                        .addView(webView, FrameLayout.LayoutParams(-1, -1))
                    // Sets the progress bar range to 0..100 and gives it a custom drawable.
                    findViewById<ProgressBar>(ViewIds.mPageLoadingProgressBar)
                        .max = 100
                    findViewById<ProgressBar>(ViewIds.mPageLoadingProgressBar)
                        .progressDrawable =
                        resources.getDrawable(R.drawable.color_progressbar)
                    webView?.setWebViewClient(ActivityWebViewClient(this@WebViewActivity))
                    webView?.setWebChromeClient(ActivityWebChromeClient())
                    webView?.setDownloadListener(WebDownloadListener(this@WebViewActivity))
                    val settings = webView?.settings
                    settings?.apply {
                        this.setLoadWithOverviewMode(true)
                        this.allowFileAccess = true
                        this.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                        this.setSupportZoom(true)
                        this.builtInZoomControls = true
                        this.useWideViewPort = true
                        this.setSupportMultipleWindows(false)
                        this.setAppCacheEnabled(true)
                        this.domStorageEnabled = true
                        this.javaScriptEnabled = true
                        this.setGeolocationEnabled(true)
                        // Long.MAX_VALUE puts no practical cap on the app cache size.
                        this.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
                        // getDir with mode 0 (MODE_PRIVATE) returns a private app directory and
                        // creates it if needed; the cache, the databases and the geolocation data
                        // each get their own.
                        val appCachePath: File = getDir("appcache", 0)
                        this.setAppCachePath(appCachePath.getPath())
                        val databasePath: File = getDir("databases", 0)
                        this.setDatabasePath(databasePath.getPath())
                        val geolocationDatabasePath: File = getDir("geolocation", 0)
                        this.setGeolocationDatabasePath(geolocationDatabasePath.getPath())
                        this.pluginState = WebSettings.PluginState.ON_DEMAND
                    }
                    val start = System.currentTimeMillis()
                    // A null url extra falls back to defaultUrl; an empty string is not null, so
                    // it goes to loadUrl as it is.
                    if (url == null) {
                        webView?.loadUrl(defaultUrl)
                    } else {
                        webView?.loadUrl(url)
                    }
                    // Measures only the loadUrl call itself; the page load goes on asynchronously
                    // after it returns.
                    TbsLog.d(
                        "time-cost",
                        "cost time: " + (System.currentTimeMillis() - start)
                    )
                    // The sync manager is created for this context before sync is called on its
                    // instance.
                    CookieSyncManager.createInstance(this@WebViewActivity)
                    CookieSyncManager.getInstance().sync()
                }
            }
            super.handleMessage(msg)
        }
    }
    private val defaultUrl = "http://www.portal.example/"
    private var url: String? = ""
    private var title: String = ""

    override fun getLayoutId(): Int {
        return R.layout.app_webview_activity
    }

    override fun initCustomView() {}

    override fun initViews() {
        try {
            // Build.VERSION.SDK is the API level as a string; if parsing or setFlags throws, the
            // catch swallows it and hardware acceleration is not requested.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams
                        .FLAG_HARDWARE_ACCELERATED
                )
            }
        } catch (ex: Exception) {
        }
        // The local title shadows the field; only a non-null extra replaces the field's empty
        // default.
        var title: String? = this.intent.getStringExtra("intent_string_1")
        if (title != null) {
            this.title = title
        }

        url = intent.getStringExtra("intent_string")

        // The title bar is optional in the layout; without it the close icon and the title are
        // skipped.
        if (findViewById<View?>(ViewIds.app_title_bar) != null) {
            val mLeftIcon = findViewById<View>(ViewIds.app_title_bar)
                .findViewById<ImageView>(R.id.iv_title_bar_left)
            mLeftIcon.visibility = View.VISIBLE
            mLeftIcon.setOnClickListener(WebViewCloseListener(this))
            val mMidTitleView = findViewById<View>(ViewIds.app_title_bar)
                .findViewById<TextView>(R.id.tv_title_bar_mid)
            // Checks the local extra, so a missing or empty title leaves the middle text hidden.
            if (!TextUtils.isEmpty(title)) {
                mMidTitleView.text = title
                mMidTitleView.visibility = View.VISIBLE
            }
        }

        // Defers WebView creation by 10 ms to a later pass of the message loop, after initViews
        // has returned.
        handler.sendEmptyMessageDelayed(loadMessage, 10)
    }

    override fun initListeners() {}

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Acts only if the intent has a data URI and the WebView already exists; even then the URL
        // comes from the intent_string extra, not from the data.
        if (intent == null || webView == null || intent.getData() == null) {
            return
        }
        url = intent.getStringExtra("intent_string")
        webView!!.loadUrl(url)
    }

    override fun onDestroy() {
        // Pending load messages are removed first, so handleMessage cannot build a WebView for an
        // activity that is being destroyed.
        handler.removeCallbacksAndMessages(null)
        webView?.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, url: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("intent_string", url)
            intent.putExtra("intent_string_1", title)
            if (context != null) {
                context.startActivity(intent)
            }
        }
    }
}
