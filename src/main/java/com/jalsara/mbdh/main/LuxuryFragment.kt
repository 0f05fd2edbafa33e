/*
 * Shows a screen with a banner, a short recommended-article list, a longer article list and a
 * two-column video grid, plus debug buttons for changing the server base URL and testing WeChat
 * calls. initObservers creates a NetworkGuard bound to this fragment. initRequests and
 * pull-to-refresh then call requestData, which issues four requests coded 100 to 103. The results
 * come back through onSuccess2, onError2 and onCancel2, which stop the refresh spinner, and
 * successes go to handleResponse, which parses them with Gson and fills the matching adapter or
 * the banner. switchServer and ButtonClickListener rewrite the base URL in ServerConfig and
 * re-point RequestFactory through setServerUrl.
 */
package com.jalsara.mbdh.main

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.BannerImageLoader1
import app.config.ServerConfig
import app.me.listeners.ArticleBbgjClickListener
import app.me.listeners.ArticleRecommendClickListener
import app.me.listeners.LatestVideoClickListener
import app.me.listeners.ServerSwitchClickListener
import app.net.util.RequestFactory
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.layout.ViewSizeListener
import app.ui.adapter.ArticleRecommendAdapter
import app.ui.adapter.ArticleRecommendAdapter2
import app.ui.adapter.LatestEntityAdapter
import app.ui.fragment.BaseFragment
import app.toast.ToastUtils
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.ArticlePageContentEntity
import com.jalsara.mbdh.bean.ArticleRecommendEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.MatchEntity
import com.stx.xhb.androidx.XBanner
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.reflect.Type
import java.text.SimpleDateFormat

class LuxuryFragment : BaseFragment() {

    companion object {
        /**
         * A single fragment is created on first access and reused after that.
         */
        val instance: LuxuryFragment by lazy { LuxuryFragment() }

        /**
         * Builds a base URL as scheme, "://", host, port part and a trailing '/', then saves it,
         * applies it to the request factory and shows it in the server field and a toast.
         */
        fun switchServer(
            fragment: LuxuryFragment,
            isTest: Boolean
        ) {
            var mTestHost = ServerConfig.testHost
            if (isTest) {
                // Test mode always overwrites the configured test host with a fixed value before
                // using it.
                ServerConfig.testHost = "192.168.0.37"
                mTestHost = ServerConfig.testHost
            }
            val serverUrl = (if (isTest) mTestHost else ServerConfig.host)
            // With the test server, httpPort is appended as it stands. Otherwise a non-empty
            // plainPort becomes a colon form with a slash, so "8080" gives ":8080/", and an empty
            // plainPort gives "/".
            val portPart = if (ServerConfig.useTestServer) {
                ServerConfig.httpPort
            } else {
                val p = ServerConfig.plainPort
                val mPlainPort = if (TextUtils.isEmpty(p)) "" else ":$p"
                "$mPlainPort/"
            }
            val activity = fragment.hostActivity

            // The host follows isTest, but the scheme and port follow ServerConfig.useTestServer,
            // so the two choices are made independently.
            val port1: String = if (ServerConfig.useTestServer) {
                ServerConfig.httpScheme
            } else {
                ServerConfig.httpsScheme
            }

            val urlBuilder = StringBuilder()
                .append(port1).append("://")
                .append(serverUrl).append(portPart).append('/')
            ServerConfig.INSTANCE.saveBaseUrl(
                activity,
                urlBuilder.toString())
            // The stored value is read back, so the factory and the field reflect what
            // ServerConfig now holds.
            val url = ServerConfig.baseUrl
            fragment.setServerUrl(url)
            val serverEt = fragment.requireView().findViewById<EditText>(ViewIds.serverEt)
            serverEt.setText(url)
            ToastUtils.showMessage("===当前接口地址${url}===")
        }
    }



    /**
     * This adapter is replaced with a fresh instance in initView, so listeners must be attached
     * after that point.
     */
    @JvmField var zzxxAdapter: LatestEntityAdapter = LatestEntityAdapter()

    override fun getLayoutId(): Int {
        return R.layout.luxury_fragment
    }


    /**
     * This must be assigned in initObservers before requestData runs; otherwise the lateinit
     * access throws.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>

    @JvmField val timeoutMs: Int = 5000

    @JvmField val maxItems: Int = 10

    lateinit var adapter_jd: ArticleRecommendAdapter2

    lateinit var adapter_bbgj: ArticleRecommendAdapter


    var statusBarView: View? = null

    var wxApi: IWXAPI? = null

    /**
     * Needs an attached host activity, because the !! throws when it is null. It reinitialises
     * RequestFactory, sets the new host and marks it ready.
     */
    fun setServerUrl(url: String) {
        RequestFactory.initAppContext(hostActivity!!).apply {
            setHost(url)
            setReady()
        }
    }

    fun hideRefreshing() {
        // Uses the nullable view, so it does nothing after the view is gone.
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * One params map is shared by all four requests. Codes 100 and 103 are checked for
     * connectivity here, while 101 and 102 go through NetworkGuard's send helpers.
     */
    fun requestData() {
        val params = HashMap<String, Any>()

        val appContext = BaseApp.baseApp
        // Counts as offline when the app instance is null, when there is no active network, or
        // when that network reports it is unavailable.
        val isConnected = appContext != null && (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isAvailable ?: false

        if (!isConnected) {
            // 如果不在线，通知对应的监听器
            val listener = httpServer.listenerRef.get()
            listener?.onCancel2(100)
        } else {
            httpServer.sender.fetchRecommendedArticles(100, params)
        }

        httpServer.sendWhenOnline05(101, params)

        // 添加内容
        params["placeCode"] = "021"

        httpServer.sendWhenOnline08(102, params)

        val mContext = BaseApp.baseApp
        val isConnected2 = mContext != null && (mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isAvailable ?: false

        if (!isConnected2) {
            // 如果不在线，通知对应的监听器
            val listener = httpServer.listenerRef.get()
            listener?.onCancel2(103)
        } else {
            httpServer.sender.fetchLatestVideos(103, params)
        }

    }

    override fun onError2(requestCode: Int, throwable: Throwable) {
        super.onError2(requestCode, throwable)
        // Every failure stops the pull-to-refresh spinner.
        hideRefreshing()
    }

    override fun onSuccess2(requestCode: Int, responseData: MyResponse<Any>) {
        super.onSuccess2(requestCode, responseData)
        responseData.toString()

        hideRefreshing()
        // Only codes 100 to 103 are parsed; any other code just stops the spinner.
        when (requestCode) {
            100 -> handleResponse(requestCode, responseData)
            101 -> handleResponse(requestCode, responseData)
            102 -> handleResponse(requestCode, responseData)
            103 -> handleResponse(requestCode, responseData)
        }
    }

    override fun onCancel2(requestCode: Int) {
        super.onCancel2(requestCode)
        // A cancelled or offline request also stops the spinner.
        hideRefreshing()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireActivity().applicationContext
        // Uses the application context for the WeChat API and registers the app ID;
        // ButtonClickListener depends on wxApi being set here.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")

        statusBarView = view.findViewById(R.id.fake_status_bar); //状态栏view
    }

    override fun releaseViews() {

    }

    @JvmField var timestamp: Long = 0

    @JvmField var counter: Int = 0

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {
        // The left title text is set just before the emptiness check, so whenever the title bar
        // exists the label is shown and opens the server-switch listener.
        if (requireView().findViewById<View>(ViewIds.app_title_bar) != null){
            val titleBar = requireView().findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_left)
            val title = "品奢"
            titleBar.text = title
            if (!TextUtils.isEmpty(titleBar.text)) {
                titleBar.visibility = View.VISIBLE
                titleBar.setOnClickListener(ServerSwitchClickListener(this))
            }
        }

        val hostActivity = hostActivity
        val banner = requireView().findViewById<XBanner>(ViewIds.banner)
        val mViewTreeObserver = banner.viewTreeObserver
        // ViewSizeListener sizes the banner after layout, and BannerImageLoader1 loads its images.
        mViewTreeObserver.addOnGlobalLayoutListener(ViewSizeListener(banner, hostActivity!!, 492f, 215f))
        banner.loadImage(BannerImageLoader1(hostActivity))

        val jdRvSubView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view_jd)
        jdRvSubView.layoutManager = LinearLayoutManager(activity)
        adapter_jd = ArticleRecommendAdapter2()
        adapter_jd.setOnItemClickListener(ArticleRecommendClickListener(this))
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view_jd).adapter = adapter_jd

        val zzxxRvSubView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view_zzxx)
        // Two-column grid with a transparent divider between items.
        zzxxRvSubView.layoutManager = GridLayoutManager(activity, 2)
        val dividerContext = context!!
        val zzxxDividerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view_zzxx)
        if (zzxxDividerView != null) {
            DividerBuilder(dividerContext)
                .drawable(ColorDrawable(Color.TRANSPARENT))
                .size(7, 1)
                .build()
                .addTo(zzxxDividerView)
        }
        zzxxAdapter = LatestEntityAdapter()
        zzxxAdapter.setOnItemClickListener(LatestVideoClickListener(this))
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view_zzxx).adapter = zzxxAdapter

        val bbdgSubView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view_bbgj)
        bbdgSubView.layoutManager = LinearLayoutManager(activity)
        adapter_bbgj = ArticleRecommendAdapter()
        adapter_bbgj.setOnItemClickListener(ArticleBbgjClickListener(this))
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view_bbgj).adapter = adapter_bbgj
    }

    override fun initRequests() {
        requestData()

    }

    override fun initListeners() {
        requireView().findViewById<Button>(ViewIds.confirmServerBtn).setOnClickListener(ButtonClickListener(2,this))
        requireView().findViewById<Button>(ViewIds.debugServerBtn).setOnClickListener(ButtonClickListener(3,this))
        requireView().findViewById<Button>(ViewIds.releaseServerBtn).setOnClickListener(ButtonClickListener(4,this))
        requireView().findViewById<Button>(ViewIds.btn_test_logout).setOnClickListener(ButtonClickListener(5,this))
        requireView().findViewById<Button>(ViewIds.btn_test_login).setOnClickListener(ButtonClickListener(6,this))
        requireView().findViewById<Button>(ViewIds.reg_btn).setOnClickListener(ButtonClickListener(7,this))
        requireView().findViewById<Button>(ViewIds.goto_send_btn).setOnClickListener(ButtonClickListener(8,this))
        requireView().findViewById<Button>(ViewIds.launch_wx_btn).setOnClickListener(ButtonClickListener(9,this))
        // This button gets a listener that ignores clicks; the others map to ButtonClickListener
        // codes 0 to 9.
        requireView().findViewById<Button>(ViewIds.goto_subscribe_message_btn).setOnClickListener(NoOpClickListener.instance)
        requireView().findViewById<Button>(ViewIds.goto_subscribe_mini_program_msg_btn).setOnClickListener(ButtonClickListener(0,this))
        requireView().findViewById<Button>(ViewIds.jump_to_offline_pay).setOnClickListener(ButtonClickListener(1,this))

        // Pull-to-refresh repeats all four requests.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setOnRefreshListener {
            requestData()
        }
    }

    override fun onComplete2(requestCode: Int) {

    }

    fun handleResponse(requestCode: Int, responseData: MyResponse<Any>) {
        // A response with null data is dropped, so the adapter keeps its current list.
        if (responseData.data == null) return

        // The untyped data is written back to JSON and then parsed again with a TypeToken, which
        // turns generic maps into typed entities.
        val responseDataJson = Gson().toJson(responseData.data)
        if (responseDataJson != null) {
            @Suppress("UNCHECKED_CAST")
            when (requestCode) {
                100 -> {
                    val type: Type = object : TypeToken<Collection<ArticleRecommendEntity?>?>() {}.type
                    val all = Gson().fromJson<Collection<ArticleRecommendEntity>>(responseDataJson, type).toMutableList()
                    // At most two recommendations are shown: five items give subList(0, 2), while
                    // two or fewer are kept as they are.
                    var entities = if (all.size > 2) all.subList(0, 2) else all

                    entities.forEach {
                        // Uses the default locale and time zone to format creationTime into the
                        // display field.
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        val date = it.creationTime
                        val showDate = format.format(date)
                        it.showLastModificationTime = showDate
                    }

                    entities?.also {adapter_jd.setList(it)}
                }
                101 -> {
                    val type: Type = object : TypeToken<ArticlePageContentEntity?>() {}.type
                    var all = Gson().fromJson<ArticlePageContentEntity>(responseDataJson, type).content.toMutableList()
                    // The page content is capped at eight entries.
                    all = if (all.size > 8) all.subList(0, 8) else all

                    all.forEach {
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        val date = it.creationTime
                        val showDate = format.format(date)
                        it.showLastModificationTime = showDate
                    }

                    all?.also { adapter_bbgj.setList(it) }

                }
                102 -> {
                    val type: Type = object : TypeToken<Collection<MatchEntity>?>() {}.type
                    val entities = Gson().fromJson<Collection<MatchEntity>>(responseDataJson, type)
                    val banner = requireView().findViewById<XBanner>(ViewIds.banner)
                    // An empty list leaves the banner unchanged. Autoplay is enabled only for more
                    // than one entry, so a single banner stays still.
                    if (entities.size > 0) {
                        banner.setAutoPlayAble(entities.size > 1)
                        banner.setBannerData(entities.toMutableList())
                    }
                }
                103 -> {
                    val latestEntityType: Type = object : TypeToken<LatestEntity?>() {}.type
                    val latestEntity = Gson().fromJson<LatestEntity>(responseDataJson, latestEntityType)
                    val latestEntitiesT = (latestEntity.list )
                    // The list is capped at six entries, and a null list skips the update
                    // entirely.
                    val filtedList = if (latestEntitiesT != null && latestEntitiesT.size > 6 ) {
                        latestEntitiesT.subList(0, 6)
                    } else {
                        latestEntitiesT
                    }
                    // 使用工具类进行黑名单过滤
                    filtedList?.also {
                        // The filter's return value is ignored and the same list goes to the
                        // adapter, so any removal it makes has effect only if it happens in place.
                        AppUtils.filterBlackListLatest(it)
                        zzxxAdapter.setList(it)
                    }
                }
            }
        }
    }
}
