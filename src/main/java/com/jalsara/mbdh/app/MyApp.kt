/*
 * Sets up the application process: onCreate runs initApp, which stores the static instance and
 * then runs a fixed sequence of setup steps. The steps cover fonts, the X5 web engine, module
 * initializers loaded by reflection, the server URL, logging, image loading, a rate-limited token
 * refresh, routing, the LitePal database, the HTTP client, a service listener and two float
 * windows. Some steps depend on earlier ones: instance is set first for the router and the refresh
 * observer, and MMKV is initialized inside the refresh before buildAuthParams reads it. Token
 * state lives in MMKV, and the server choice lives in the default SharedPreferences.
 */
package com.jalsara.mbdh.app

import android.content.Context
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator

import app.share.wechat.AppUtils as UserSessionUtils
import com.app.core.common.network.engine.OkHttpEngine
import app.startup.X5PreInitCallback
import app.config.ServerConfig
import app.init.AppInitializer
import app.imageloader.ImageLoaderDelegate
import app.image.glide.GlideImageLoader as DefaultImageLoader
import app.net.api.ApiRequest as HttpRequest
import com.floatwindow.core.FloatPermissionListener
import com.floatwindow.core.FloatWindowManager
import com.bumptech.glide.request.target.ViewTarget as ViewTargets
import com.logger.core.util.LogSwitch
import com.network.client.core.config.NetworkClientConfig
import com.network.client.core.util.NetworkClient
import app.net.util.RequestFactory
import com.alibaba.android.arouter.launcher.ARouter as RouterFacade
import com.service.manager.ServiceListener
import com.service.manager.ServiceManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.main.MeFragment
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity
import com.zenravia.base.abstrac.BaseApplication
import com.zenravia.base.app.BaseApp
import com.zenravia.base.entity.LoginEntity
import com.zenravia.net.net.response.MyResponse
import com.zenravia.net.token.RefreshTokenEntity
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

import java.lang.reflect.Type
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient as HttpClient

import org.litepal.LitePal

open class MyApp : BaseApplication() {
    companion object {
        /**
         * Assigned as the first step of initApp, so every later step and the refresh observer can
         * read it; reading it before onCreate throws UninitializedPropertyAccessException.
         */
        @Volatile
        lateinit var instance: MyApp
    }

    /** What an image load started from the app holds (app/startup/PictureImageTarget): the context it loads in. */
    class ImageLoadCallback(@JvmField val context: Context?)

    /** The token refresh that a RefreshTokenEntity type token (app/startup/RefreshTokenCallback) parses for. */
    class TokenRefreshCallback


    /**
     * Runs all of initApp before BaseApplication.onCreate, so the superclass starts with fonts,
     * delegates, server URL and clients already configured; crash reporting starts last.
     */
    override fun onCreate() {
        initApp()
        super.onCreate()

        CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false)
    }

    /**
     * Creates each class named in appDelegateClassNames, in array order, through its no-argument
     * constructor, and calls init(this) only on those that implement AppInitializer. A class that
     * is missing or cannot be instantiated is printed and skipped, so the rest still run.
     * Exceptions thrown from init itself are not caught here.
     */
    fun initAppDelegates() {
        for (className in appDelegateClassNames) {
            try {
                val delegate = Class.forName(className).newInstance()
                if (delegate is AppInitializer) {
                    delegate.init(this)
                }

            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Array order is the order the initializers run in; an entry that cannot be loaded is skipped
     * rather than stopping startup.
     */
    @JvmField
    var appDelegateClassNames: Array<String> = arrayOf(
        "com.zenravia.net.app.CoreApp",
        "com.zenravia.base.app.BaseApp",
        "com.anber.mvvmbase.base.BaseApplication"
    )

    fun initApp() {
        instance = this
        // Installs ViewPump with a default CalligraphyConfig before the other setup steps run.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder().build()))
                .build()
        )
        initX5WebView()
        initAppDelegates()
        initServerUrl()
        initLogging()
        initImageLoader()
        // Runs after initServerUrl, so RequestFactory already has its host when the relative
        // refresh path is requested.
        refreshTokenOnStart()
        initStatistics()
        onPostInit()
        initLitePal(this)
        initHttpClient()
        initService(this)
        initFloatWindows()
    }

    /**
     * Written only by floatWindowCallback; it stays false until a permission result arrives.
     */
    var isFloatWindowShow = false
    /**
     * Both views are assigned in initFloatWindows; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var floatWindowView: View
    lateinit var myAppFloatView: View
    /**
     * A single listener is shared by both float windows, so isFloatWindowShow reflects whichever
     * permission result came last.
     */
    val floatWindowCallback: FloatPermissionListener =
        object : FloatPermissionListener {
            override fun onFail() {
                isFloatWindowShow = false
            }

            override fun onSuccess() {
                isFloatWindowShow = true
            }
        }

    /**
     * Builds two float windows from separately inflated layouts. The first is built with
     * ProductDetailsActivity in setFilter, and the second with MeFragment plus a tag. Both share
     * floatWindowCallback and pass setDesktopShow(false).
     */
    fun initFloatWindows() {
        LayoutInflater.from(this)
        floatWindowView =
            LayoutInflater.from(this).inflate(R.layout.float_window_test, null)
        myAppFloatView = LayoutInflater.from(this)
            .inflate(R.layout.app_float_window_test_chuangzuozheshouyi, null)
        FloatWindowManager.with(applicationContext)
            .setView(floatWindowView)
            .setWidth(0, 0.6f)
            .setHeight(1, 0.4f)
            .setMoveType(
                2,
                100,
                100
            )
            .setMoveStyle(500L, BounceInterpolator())
            .setFilter(true, ProductDetailsActivity::class.java)
            .setPermissionListener(floatWindowCallback)
            .setDesktopShow(false)
            .build()

        // This is the only tagged window; the first one is built without setTag.
        FloatWindowManager.with(applicationContext)
            .setView(myAppFloatView)
            .setWidth(0, 0.8f)
            .setHeight(1, 0.3f)
            .setMoveType(
                3,
                -100,
                -100
            )
            .setMoveStyle(500L, BounceInterpolator())
            .setFilter(true, MeFragment::class.java)
            .setPermissionListener(floatWindowCallback)
            .setDesktopShow(false)
            .setTag("chuangzuozheshouyi")
            .build()
    }

    fun initStatistics() {
        // Routes are registered before RouterFacade.init, which in turn needs instance, already
        // set at the start of initApp.
        AppRoutes.register()
        RouterFacade.init(instance)
    }

    fun initLitePal(context: Context) {
        LitePal.initialize(context)
    }

    fun initImageLoader() {
        // Installs the Glide-backed loader as the delegate instance. The setTagId call makes Glide
        // keep its request under the tag_glide key instead of the view's plain tag.
        ImageLoaderDelegate.initInstance(DefaultImageLoader())
        ViewTargets.setTagId(R.id.tag_glide)
    }

    // Refreshes the access token at most once every 20 minutes when the network is available
    fun refreshTokenOnStart() {
        // MMKV must be initialized here, before buildAuthParams and the response observer call
        // defaultMMKV.
        val root = MMKV.initialize(this)
        System.out.println("mmkv root: $root")

        val mmkv = MMKV.defaultMMKV()
        val currentTimeMillisLong: Long = System.currentTimeMillis()
        // decodeLong returns 0 for a key that was never written, so a first launch passes the time
        // check.
        val lastStartAppCurrentTimeMillisLong: Long =
            mmkv.decodeLong("sp_lastStartAppCurrentTimeMillisLong")
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val currentTimeMillisLongStr = sdf.format(currentTimeMillisLong)
        val lastStartAppCurrentTimeMillisLongStr =
            sdf.format(lastStartAppCurrentTimeMillisLong)
        // 60 × 20 × 1000 = 1,200,000 ms, which is 20 minutes.
        val millis: Long = (60 * 20 * 1000).toLong()
        // Example: with a stored time of 1,000,000 and now at 2,000,000, the left side is 800,000,
        // which is below 1,000,000, so nothing happens; at 2,200,000 it equals the stored time and
        // the refresh proceeds.
        if (currentTimeMillisLong - millis >= lastStartAppCurrentTimeMillisLong) {
            // With no BaseApp.baseApp or no active network info, netWorkOK stays false and no
            // request is made.
            val baseApp = BaseApp.baseApp
            var netWorkOK = false
            if (baseApp != null) {
                val connectivityManager = baseApp
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (null != networkInfo) {
                    netWorkOK = networkInfo.isAvailable
                }
            }

            if (netWorkOK) {
                val authParams: Map<String, Any?> = buildAuthParams()
                // An empty map means no stored user or token, so no request is sent.
                if (authParams.size > 0) {
                    HttpRequest.builder()
                        .setUrl("/api/platform/user/open/refresh-token")
                        .setParams(authParams)
                        .build()
                        .post()
                        .compose(RequestFactory.identityTransformer())
                        .subscribe(object :
                            Observer<MyResponse<*>> {
                            public override fun onSubscribe(d: Disposable) {
                            }

                            public override fun onNext(myResponse: MyResponse<*>) {
                                if (null != myResponse) {
                                    val string: String = myResponse.toString()
                                    val flag: String = myResponse.getCode()

                                    // Only the code "0" is handled as success.
                                    when (flag) {
                                        "0" -> {
                                            val data: Any? = myResponse.getData()
                                            // The data arrives untyped, so it is serialized back
                                            // to JSON and parsed again as RefreshTokenEntity.
                                            val json =
                                                Gson().toJson(data)
                                            val tyType: Type = object :
                                                TypeToken<RefreshTokenEntity?>() {}.type
                                            val entity =
                                                Gson()
                                                    .fromJson<RefreshTokenEntity?>(
                                                        json,
                                                        tyType
                                                    )
                                            // The timestamp is written only on this path. A failed
                                            // or rejected refresh, or one with an empty token,
                                            // leaves it unchanged, so the next launch tries again.
                                            if (null != entity && !TextUtils.isEmpty(
                                                    entity.access_token
                                                )
                                            ) {
                                                val mkv = MMKV.defaultMMKV()

                                                mkv.encode(
                                                    "sp_access_token",
                                                    entity.access_token
                                                )

                                                mkv.encode(
                                                    "sp_lastStartAppCurrentTimeMillisLong",
                                                    currentTimeMillisLong
                                                )
                                            }
                                        }
                                        else -> {
                                            // Any code other than "0" clears the stored user
                                            // session.
                                            UserSessionUtils.clearUserSession(instance)
                                            if (null != myResponse.getData()) {
                                                val dstr: String =
                                                    myResponse.getData().toString()
                                            }
                                        }
                                    }
                                }
                            }

                            public override fun onError(e: Throwable) {
                                if (null != e) {
                                    val string: String? = e.toString()
                                }
                            }

                            public override fun onComplete() {
                            }
                        })
                }
            }
        }
    }

    /**
     * Each lookup passes the current ServerConfig value as its default, so stored values override
     * the config and nothing changes when nothing is stored. The resulting base URL is then handed
     * to RequestFactory through setBaseUrl.
     */
    fun initServerUrl() {
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)

        val path = sharedPreferences.getString("sp_path", ServerConfig.baseUrl)
        val isDebug = sharedPreferences.getBoolean(
            "SP_URL_isDebug",
            ServerConfig.useTestServer
        )
        // getString may still return null if null was stored; in that case the existing baseUrl is
        // kept.
        if (null != path) {
            ServerConfig.baseUrl = path
        }
        ServerConfig.useTestServer = isDebug
        setBaseUrl(ServerConfig.baseUrl)

        var baseurl: String = ServerConfig.baseUrl
    }

    /**
     * Takes the request config that RequestFactory creates for this context, sets its host, and
     * only then marks it ready.
     */
    fun setBaseUrl(baseUrl: String) {
        val config = RequestFactory.initAppContext(this)

        config.setHost(baseUrl)
        config.setReady()
    }

    fun initLogging() {
        // Logging is enabled unconditionally, independent of useTestServer.
        LogSwitch.setEnabled(true)
    }

    fun initX5WebView() {
        // X5PreInitCallback receives the result of the X5 environment setup started below.
        val callBack: QbSdk.PreInitCallback = X5PreInitCallback(this)

        //x5內核初始化接口
        QbSdk.initX5Environment(applicationContext, callBack)
    }

    /**
     * Configures an OkHttp builder and wraps it in an OkHttpEngine. NetworkClientConfig then
     * carries that engine along with notification and logging settings into NetworkClient.init.
     */
    fun initHttpClient() {
        val builder: HttpClient.Builder = HttpClient.Builder()

        // 30 * 1000 ms gives 30-second connect, read and write timeouts.
        builder.connectTimeout(30 * 1000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(30 * 1000L, TimeUnit.MILLISECONDS)

        builder.writeTimeout(30 * 1000L, TimeUnit.MILLISECONDS)
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted certificates. The
        // first trust manager is cast to X509TrustManager because sslSocketFactory takes one
        // alongside the socket factory.
        trustManagerFactory.init(null as KeyStore?)
        val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
        builder.retryOnConnectionFailure(true)

        val config: NetworkClientConfig = NetworkClientConfig()

        config.setLogEnabled(true)
        config.setShowNotification(true)
        config.setNotificationIcon(R.mipmap.app_logo)
        config.setInterval(300)
        config.setClickListener(null)
        config.setProgressListener(null)
        config.setForced(false)
        config.setShowToast(false)
        config.setHttpEngine(OkHttpEngine(builder))

        NetworkClient.init(this, config)
    }

    /**
     * Empty step in the initApp sequence, run between initStatistics and initLitePal.
     */
    fun onPostInit() {}

    /**
     * Builds the refresh-token body: mobile from the stored LoginEntity, source "Android", and
     * authCode from the stored access token. If the entity is missing, or its mobile or the token
     * is empty, the map comes back empty, and refreshTokenOnStart skips the request.
     */
    fun buildAuthParams(): Map<String, Any> {
        val bodyObj: MutableMap<String, Any> = HashMap()

        val mmkv = MMKV.defaultMMKV()
        // decodeString falls back to an empty string when no token was ever stored, which leads to
        // the empty-map return.
        val middle_keystore_password: String =
            mmkv.decodeString("sp_access_token", "")
        val entity =
            mmkv.decodeParcelable("sp_user_entity", LoginEntity::class.java)
        if (entity == null || TextUtils.isEmpty(entity!!.mobile)
            || TextUtils.isEmpty(middle_keystore_password)
        ) {
            return bodyObj
        }
        bodyObj["mobile"] = entity.mobile!!
        bodyObj["source"] = "Android"
        bodyObj["authCode"] = middle_keystore_password

        return bodyObj
    }

    fun initService(context: Context) {
        // Sets an anonymous ServiceListener that overrides nothing, so every callback keeps
        // ServiceListener's own behaviour.
        ServiceManager.getInstance()
            .setListener(object : ServiceListener() {})
    }

}
