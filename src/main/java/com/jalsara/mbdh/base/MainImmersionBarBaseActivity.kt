/*
 * Provides an activity base for screens whose status bar is coloured through ImmersionBar, with
 * the same error, cancel and registration handling as the other bases. onCreate inflates the
 * abstract getLayoutId and registers with BaseActivityManager. It then runs initViews and initData
 * before applying the status bar colour, and only after that initPresenter, initObserver and
 * initCustomView. onSubscribe2 and onComplete2 do nothing here.
 */
package com.jalsara.mbdh.base

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar

import app.share.wechat.AppUtils
import app.api.response.ResponseListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.app.MyApp
import com.zenravia.base.manager.BaseActivityManager
import com.zenravia.net.net.response.MyResponse
import app.toast.ToastUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * @describetion: 沉浸式状态栏
 */
abstract class MainImmersionBarBaseActivity : AppCompatActivity(), ResponseListener {
    @get:JvmName("mActivityValue")
    lateinit var mActivity: Activity

    // Screens written in both languages call getMActivity().
    fun getMActivity(): Activity = mActivity

    /**
     * Same mapping as the other bases: a message containing 401 logs out with no toast, otherwise
     * a lowercase substring match picks one of three fixed texts, and a null message does nothing.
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

    /**
     * Left empty, so no reply hook is called; a subclass must override this method to receive
     * successful responses.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {

    }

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
        initViews()
        initData()
        //设置状态栏颜色
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.statusBarColor = androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary)
        immersionBar.init()
        initPresenter()
        initObserver()
        initCustomView()
    }

    open fun initPresenter() {}

    open fun initObserver() {}

    open fun initViews() {}

    open fun initData() {}

    open fun initCustomView() {}

    /**
     * Removes the screen that onCreate registered with BaseActivityManager.
     */
    override fun onDestroy() {
        super.onDestroy()
        checkActivityFinishing()
        BaseActivityManager.getInstance().removeActivity(this)
    }

}
