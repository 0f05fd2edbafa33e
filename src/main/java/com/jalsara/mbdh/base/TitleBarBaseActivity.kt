/*
 * Provides an activity base for screens with a title: it inflates the abstract getLayoutId, paints
 * the status bar with c_n_FEFEFE and stays registered with BaseActivityManager until onDestroy.
 * Its hook order differs from the other bases, because initData, initPresenter and initObserver
 * run before initViews and initListeners. As a result, data setup cannot use views that initViews
 * binds. Successful replies go only to onSuccess, while errors use the same 401 logout and
 * three-message toast mapping as the other bases.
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
 * @describetion: 有标题的Activity基类
 */
abstract class TitleBarBaseActivity : AppCompatActivity(), ResponseListener {
    @get:JvmName("mActivityValue")
    lateinit var mActivity: Activity

    // Screens written in both languages call getMActivity().
    fun getMActivity(): Activity = mActivity

    /**
     * For example, "Failed to connect to host" gives the try-again-later text and "HTTP 500
     * Internal Server Error" gives the server-error text, with case ignored; any other non-null
     * message gives the general text.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        val log = ""+" , onError:  tag = " + tag + ", throwable = " + throwable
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

    // Screens of this base receive a reply under onSuccess.
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        onSuccess(tag, myResponse)
    }

    open fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {}

    abstract fun getLayoutId(): Int

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun finish() {
        super.finish()
    }

    override fun onCancel2(tag: Int) {
        javaClass.simpleName
        ToastUtils.showResToast(mActivity, R.string.network_unavailable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        setContentView(getLayoutId())

        // Sets the status bar colour right after the layout, before registration and before any
        // hook runs, so a hook can still change it afterwards.
        app.math.MathUtils.setStatusBarColor(mActivity, mActivity.resources.getColor(R.color.c_n_FEFEFE))
        BaseActivityManager.getInstance().addActivity(this)
        // Runs before initViews here, the reverse of BaseActivity and NoTitleBarBaseActivity.
        initData()
        initPresenter()
        initObserver()
        initViews()
        initListeners()
    }

    open fun initViews() {}

    open fun initData() {}

    open fun initPresenter() {}

    open fun initListeners() {}

    open fun initObserver() {}

    /**
     * Pairs with addActivity in onCreate, so the manager drops the screen once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaseActivityManager.getInstance().removeActivity(this)
    }
}
