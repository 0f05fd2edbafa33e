/*
 * Screen for posting a text entry. The bottom bar's click handler checks that the text box is not
 * empty and that an access token is stored in MMKV, then builds a parameter map. If the network is
 * up, it calls createWisdom with request id 100; if not, it calls onCancel2(100) on the
 * presenter's listener. Replies come back through onResponse, where tag 100 opens
 * WisdomSignListActivity and finishes this screen. The presenter is set in initData; while it is
 * null, a click sends nothing.
 */
package com.jalsara.mbdh.wisdomsign

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ids.ViewIds
import app.ui.popup.AddWisdomSignTextWatcher
import app.ui.popup.FinishActivityClickListener
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.toast.ToastUtils
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

class AddWisdomSignActivity : BaseActivity() {

    @JvmField var maxInputLength = 200
    private val title = "发布智慧签语"
    // 业务主体 P
    private var presenter: NetworkGuard<ResponseListener>? = null

    /**
     * Tag 100 is the request id passed to createWisdom and onCancel2 below; a success
     * opens the list and closes this screen.
     */
    override fun onResponse(tag: Int, myResponse: MyResponse<Any>) {
        super.onResponse(tag, myResponse)
        myResponse.toString()

        when (tag) {
            100 -> {
                val mActivity = getMActivity()
                val intent = Intent(mActivity, WisdomSignListActivity::class.java)
                val mKey = ""
                intent.putExtra("intent_int", 0)
                if (!TextUtils.isEmpty(mKey)) {
                    intent.putExtra("intent_string", mKey)
                }
                mActivity?.startActivity(intent)
                // Finishing after starting the list means Back does not return to the posted form.
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * 设置布局
     */
    override
    fun getLayoutId(): Int {
        return R.layout.app_add_wisdom_sign_activity
    }

    /**
     * 初始化数据
     */
    override
    fun initData() {
        // 业务主体 P
        presenter = NetworkGuard(this)
    }

    override
    fun initView() {
        // The title bar may be missing from the layout; this check skips the back icon and title
        // setup in that case.
        if (findViewById<View>(ViewIds.app_title_bar) != null) {
            val view = findViewById<View>(ViewIds.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            view.visibility = View.VISIBLE
            view.setOnClickListener(FinishActivityClickListener(this))

            val tvTitleBarMid = findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)// 中间标题
            if (!TextUtils.isEmpty(title)) {
                tvTitleBarMid.text = title
                tvTitleBarMid.visibility = View.VISIBLE
            }
        }

        val mActivity = getMActivity()

        findViewById<EditText>(ViewIds.feedback_editText)
                .addTextChangedListener(AddWisdomSignTextWatcher(this, mActivity))
    }

    override
    fun initListener() {// event

        val clBottom = findViewById<ConstraintLayout>(ViewIds.cl_bottom)
        clBottom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The text box is looked up on each click, so the text is read as it stands at
                // click time.
                val feedback_editText = findViewById<EditText>(ViewIds.feedback_editText)
                val description = feedback_editText.text.toString()
                if (TextUtils.isEmpty(description)) {
                    ToastUtils.showToast(getMActivity(), "请输入内容")
                    return
                }
                val mPrefs = getMActivity()
                val mmkv = MMKV.defaultMMKV()
                val spAccessToken = mmkv.decodeString("sp_access_token", "")
                // Without a stored token the click returns silently, with no toast, unlike the
                // empty-input case.
                if (TextUtils.isEmpty(spAccessToken)) return
                if (presenter != null) {

                    // For example, the map becomes {access_token=<stored token>,
                    // description="hello"}.
                    val param = HashMap<String, Any>()
                    param["access_token"] = spAccessToken
                    param["description"] = description

                    // 业务主体 P
                    val currentPresenter = presenter!!
                    val application = BaseApp.baseApp
                    // Connectivity is read through the BaseApp application; with no application or
                    // no active network, available is false.
                    val available = if (application != null) {
                        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        connectivityManager.activeNetworkInfo?.isAvailable ?: false
                    } else {
                        false
                    }
                    // 无网络时只通知界面，不发请求
                    if (!available) {
                        // This uses the same id 100 as the request, so the listener can match it
                        // to this post; if get() returns null, nobody is notified.
                        currentPresenter.listenerRef.get()?.onCancel2(100)
                    } else {
                        currentPresenter.sender.createWisdom(100, param)
                    }
                }
            }
        })

    }
}
