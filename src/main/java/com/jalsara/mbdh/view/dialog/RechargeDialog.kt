/*
 * Runs a bottom-sheet recharge flow. onCreateView fills the grid with LEVELS, shows the selected
 * amount, sizes the sheet and creates the presenter. The replies from the presenter come back
 * through the ResponseListener methods. A reply to task 100 with a positive orderId and a stored
 * access token sends task 101. The reply to task 101 is parsed into a WeChat order, handed to
 * AppUtils.payWithWeChat, and then the sheet is dismissed.
 */
package com.jalsara.mbdh.view.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.WxpayUnifiedorderToken
import app.share.wechat.AppUtils
import app.toast.ToastUtils
import app.ui.adapter.RechargeYuebiAdapter
import app.ui.dialog.RechargeItemClickListener
import app.view.BottomSheetEditFragment
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.RechargeYueBiEntity
import com.jalsara.mbdh.bean.WxpayUnifiedorderEntity
import com.tencent.mmkv.MMKV
import com.zenravia.net.net.response.MyResponse
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import unnamed.RechargeDialogClickListener

/**
 * 充值悦币：选一个档位，提交后建充值单，再向微信下单支付（没有微信时不会付款）。
 */
class RechargeDialog(@JvmField val context: Context) : BottomSheetEditFragment(), ResponseListener {

    /**
     * Written into tv_balance only in onCreateView, so it must be set before the view is created;
     * later changes are not shown.
     */
    var balance = 0.0
    var contentView: View? = null
    var detailText: View? = null
    @JvmField
    var amountView: TextView? = null
    /**
     * Points to the same TextView as amountView.
     */
    var amountText: TextView? = null
    var lastClickTime = 0L
    val clickInterval = 1000L
    /**
     * Null until the end of onCreateView, so earlier replies skip the safe call in task 100.
     */
    var presenter: NetworkGuard<ResponseListener>? = null
    @JvmField
    val rechargeAdapter = RechargeYuebiAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.app_dialog_recharge, container)
        contentView = root
        detailText = root.findViewById(R.id.tv_bottom_hint_tip)
        amountView = root.findViewById(R.id.tv_amount)
        amountText = amountView
        root.findViewById<TextView>(R.id.tv_balance).text = balance.toString()
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = rechargeAdapter
        // Each level fills both amount fields of its entry; for example 30 becomes
        // RechargeYueBiEntity(null, 0, 30, 30).
        rechargeAdapter.setList(LEVELS.map { RechargeYueBiEntity(null, 0, it, it) })
        rechargeAdapter.setOnItemClickListener(RechargeItemClickListener(this))
        // Shows the level at the adapter's selected position; position 2 shows "68".
        amountView!!.text = LEVELS[rechargeAdapter.selectedPosition].toString()
        // Measuring with 0, 0 (unspecified in both directions) gives the content's natural height
        // for the sheet size below.
        root.measure(0, 0)
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        // The sheet is capped at the screen height. For example, a content height of 1400 on a
        // 2340 screen gives 1400, and 2600 gives 2340.
        setSheetHeight(minOf(metrics.heightPixels, root.measuredHeight))
        root.findViewById<View>(R.id.iv_top_left_return).setOnClickListener(RechargeDialogClickListener(0, this))
        root.findViewById<View>(R.id.MyIconFontTextView_right_wenhao).setOnClickListener(RechargeDialogClickListener(1, this))
        root.findViewById<View>(R.id.ll_bottom).setOnClickListener(RechargeDialogClickListener(2, this))
        presenter = NetworkGuard<ResponseListener>(this)
        return root
    }

    /**
     * When no positive height is stored, the fallback is the screen height less 600 px; for
     * example 2340 gives 1740.
     */
    override fun getSheetHeight(): Int {
        return if (sheetHeight > 0) sheetHeight else resources.displayMetrics.heightPixels - 600
    }

    override fun onSuccess2(taskId: Int, response: MyResponse<Any>) {
        val data = response.data ?: return
        // The reply data is turned back into JSON, so each task can read it with JSONObject or
        // Gson whatever type it came in.
        val json = Gson().toJson(data)
        when (taskId) {
            // the recharge order: pay it through WeChat
            100 -> {
                // optInt gives 0 when orderId is missing or not a number, and then no payment
                // request is sent.
                val orderId = JSONObject(json).optInt("orderId")
                val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                if (orderId > 0 && !TextUtils.isEmpty(accessToken)) {
                    presenter?.sendWhenOnline54(101, hashMapOf<String, Any>("access_token" to accessToken!!, "orderId" to orderId.toString()))
                }
            }
            101 -> {
                // The token type gives Gson the generic target type for WxpayUnifiedorderEntity.
                val entity: WxpayUnifiedorderEntity? = Gson().fromJson(json, WxpayUnifiedorderToken().type)
                AppUtils.payWithWeChat(context, entity)
                dismiss()
            }
        }
    }

    override fun onError2(taskId: Int, e: Throwable) {
        // Errors without a message show no toast.
        if (!TextUtils.isEmpty(e.message)) {
            ToastUtils.showToast(context, e.message)
        }
    }

    /**
     * Nothing happens on completion; results are handled in onSuccess2 and onError2.
     */
    override fun onComplete2(taskId: Int) {
    }

    override fun onSubscribe2(taskId: Int, d: Disposable) {
    }

    override fun onCancel2(taskId: Int) {
        ToastUtils.showToastRes(com.huawei.base.R.string.network_unavailable)
    }

    private companion object {
        /** 充值档位（悦币，1 悦币 = 1 元） */
        val LEVELS = listOf(6, 30, 68, 98, 198, 298)
    }
}
