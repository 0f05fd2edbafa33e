/*
 * Provides an activity base for screens without a title bar; it shares the error and cancel
 * handling of the other bases and stays registered with BaseActivityManager from onCreate to
 * onDestroy. onCreate inflates the abstract getLayoutId, then runs initHttpServer and initViews.
 * After those come both initData variants, with the saved-state one first, then both listener
 * hooks, initPresenter, initObserver and initCustomView, in that fixed order. Successful replies
 * go to onSuccess and then to onResponse; this base sets no status bar colour.
 */
package com.jalsara.mbdh.base

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.share.wechat.AppUtils
import app.api.response.ResponseListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.app.MyApp
import com.zenravia.base.manager.BaseActivityManager
import com.zenravia.net.net.response.MyResponse
import app.toast.ToastUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * @Description:   没有顶部 bar 的页面
 */
abstract class NoTitleBarBaseActivity : AppCompatActivity(), ResponseListener {
    @get:JvmName("mActivityValue")
    lateinit var mActivity: Activity

    // Screens written in both languages call getMActivity().
    fun getMActivity(): Activity = mActivity


    /**
     * A message containing 401 logs the user out with no toast; otherwise a case-insensitive
     * substring match picks the connection-failure text, the HTTP 500 text or the general text,
     * and a null message shows nothing.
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

    }

    // Screens of this base receive a reply under onSuccess or onResponse.
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        // Both hooks receive the same response object, in this order.
        onSuccess(tag, myResponse)
        onResponse(tag, myResponse)
    }

    open fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {}

    open fun onResponse(tag: Int, myResponse: MyResponse<Any>) {}

    abstract fun getLayoutId(): Int

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Shows the network-unavailable string resource on mActivity, so it needs onCreate to have
     * run.
     */
    override fun onCancel2(tag: Int) {
        javaClass.simpleName
        ToastUtils.showResToast(mActivity, R.string.network_unavailable)
    }

    fun checkActivityFinishing() {
        if (mActivity != null) {
            mActivity.isFinishing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        setContentView(getLayoutId())
        BaseActivityManager.getInstance().addActivity(this)
        initHttpServer()
        initViews()
        // The saved-state overload gets the Bundle passed to onCreate, which is null on a fresh
        // start, and it runs before the no-argument initData.
        initData(savedInstanceState)
        initData()
        //设置监听接口
        initListeners()
        // initListeners runs before initListener, so a screen that overrides both gets that order.
        initListener()
        initPresenter()
        initObserver()
        initCustomView()
    }

    open fun initPresenter() {}

    open fun initObserver() {}

    open fun initViews() {}

    open fun initData(savedInstanceState: Bundle?) {}

    // Screens name the hooks as in BaseActivity too: initHttpServer, initData(), initListener.
    open fun initHttpServer() {}

    open fun initData() {}

    open fun initListener() {}

    open fun initCustomView() {}

    open fun initListeners(){}

    /**
     * Removes the screen registered in onCreate from BaseActivityManager.
     */
    override fun onDestroy() {
        super.onDestroy()
        checkActivityFinishing()
        BaseActivityManager.getInstance().removeActivity(this)
    }

}
