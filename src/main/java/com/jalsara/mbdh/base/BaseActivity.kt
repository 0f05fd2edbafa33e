/*
 * Provides an abstract activity base that inflates the layout from getLayoutId, registers the
 * screen with BaseActivityManager until onDestroy, and runs subclasses through a fixed series of
 * empty init hooks in onCreate. As a ResponseListener it turns request callbacks into hooks for
 * screens: onSubscribe2 forwards to onStart2, onSuccess2 passes the reply to three hooks, and
 * onError2 and onCancel2 show toasts or log out. mActivity is set at the start of onCreate, so
 * callbacks that read it need onCreate to have run. Setting finishRequested before onCreate closes
 * the screen without inflating a layout or registering it.
 */
package com.jalsara.mbdh.base

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

import app.share.wechat.AppUtils
import app.api.response.ResponseListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.app.MyApp
import com.zenravia.base.manager.BaseActivityManager
import com.zenravia.net.net.response.MyResponse
import app.toast.ToastUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BaseActivity : AppCompatActivity(), ResponseListener {
    @get:JvmName("mActivityValue")
    lateinit var mActivity: Activity

    // Screens written in both languages call getMActivity().
    fun getMActivity(): Activity = mActivity

    // 为 true 时页面在 onCreate 中直接关闭
    @JvmField
    var finishRequested = false


    /**
     * A message that contains 401 anywhere, for example one holding "HTTP 401", sends the user
     * through AppUtils.logoutToMain and shows no toast; a null message shows nothing at all.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        val log = ""+" , onError:  tag = " + tag + ", throwable = " + throwable
        checkActivityFinishing()
        var message = throwable.message
        val application: Context = MyApp.instance
        if (message != null) {
            if (message.contains("401")) {
                throwable.toString()
                //退出登录
                AppUtils.logoutToMain(mActivity)
                return
            }

            // The match ignores case because it uses the lowercased text: "Failed to connect to
            // host" picks the first text, a message containing "HTTP 500 Internal Server Error"
            // picks the second, and anything else picks the general third. The toast is shown on
            // MyApp.instance rather than on mActivity.
            message = when {
                message.toLowerCase().contains("failed to connect to") -> {
                    "服务器开小差了，请稍后再试！"
                }
                message.toLowerCase().contains("http 500 internal server error") -> {
                    "内部服务器错误！"
                }
                else -> {
                    "服务器开小差了，请联系系统管理员！"
                }
            }
            ToastUtils.showMessage(application, message)
        }
    }


    override fun onComplete2(tag: Int) {

    }

    override fun onSubscribe2(tag: Int, disposable: io.reactivex.disposables.Disposable) {
        onStart2(tag)
    }

    // Screens of this base receive a reply under onSuccess, onResponse or onNext2.
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        // Each reply reaches all three hooks in this order, so a screen that overrides more than
        // one of them handles the same response more than once.
        onSuccess(tag, myResponse)
        onResponse(tag, myResponse)
        onNext2(tag, myResponse)
    }

    open fun onStart2(tag: Int) {}

    open fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {}

    open fun onResponse(tag: Int, myResponse: MyResponse<Any>) {}

    open fun onNext2(tag: Int, myResponse: MyResponse<Any>) {}

    @LayoutRes
    // Screens name the layout getLayoutId or getLayoutId2.
    open fun getLayoutId(): Int = getLayoutId2()

    open fun getLayoutId2(): Int = 0

    /**
     * Wraps the incoming context with ViewPump so that view inflation goes through its
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun finish() {
        super.finish()
    }

    override fun onCancel2(tag: Int) {
        javaClass.simpleName
        // The toast is shown on mActivity, so this callback relies on onCreate having already run.
        ToastUtils.showResToast(mActivity, R.string.network_unavailable)
    }

    fun checkActivityFinishing() {
        if (mActivity != null) {
            mActivity.isFinishing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before any hook runs, since the hooks and the response callbacks read
        // mActivity.
        mActivity = this
        if (finishRequested) {
            finish()
            return
        }
        // The status bar colour is applied after the layout is set; initStatusBar is open, so a
        // screen can replace it.
        setContentView(getLayoutId())
        initStatusBar(mActivity)

        // Registration happens only when the screen did not finish early.
        BaseActivityManager.getInstance().addActivity(this)

        // The request helpers are made first, since screens use them in initData; then views,
        // data, listeners and the first load. Screens name the hooks initViews or initView, and so on.
        initConfig()
        initHttpServer()
        initHttp()
        initPresenter()
        initViews()
        initView()
        initTitleBar()
        initLoadMore()
        initParams()
        initIntent()
        initData()
        initListeners()
        initListener()
        loadData()
        initObserver()
        initCustomView()
    }

    open fun initStatusBar(context: Context) {
        app.math.MathUtils.setStatusBarColor(context, context.resources.getColor(R.color.c_n_FEFEFE))
    }

    open fun initViews() {}

    open fun initView() {}

    open fun initListener() {}

    open fun initConfig() {}

    open fun initHttpServer() {}

    open fun initHttp() {}

    open fun initTitleBar() {}

    open fun initLoadMore() {}

    open fun initParams() {}

    // Reads the screen's extras, which initData's first request uses.
    open fun initIntent() {}

    open fun loadData() {}

    open fun initData() {}

    open fun initCustomView() {}

    open fun initListeners() {}

    open fun initPresenter() {}

    open fun initObserver() {}

    // This base shows no loading indicator, so there is none to hide.
    open fun hideLoading() {}

    override fun onDestroy() {
        super.onDestroy()
        checkActivityFinishing()
        // Pairs with addActivity in onCreate, so the manager drops the screen once it is
        // destroyed.
        BaseActivityManager.getInstance().removeActivity(this)
    }

}
