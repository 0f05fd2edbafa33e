/*
 * Bottom sheet that collects a withdrawal request. onCreateView finds the amount field and the
 * account fields of three forms, sends the buttons to WithdrawClickListener with indexes 0 to 6,
 * shows form 0 and creates httpServer. selectPayType keeps forms, tabs and payType in step, and
 * only a success on task 100 closes the sheet. Its edit views and payType are public fields.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.toast.ToastUtils
import app.view.BottomSheetEditFragment
import com.jalsara.mbdh.R
import com.zenravia.net.net.response.MyResponse
import io.reactivex.disposables.Disposable
import unnamed.WithdrawClickListener

/**
 * 提现：余额满 100 元可提，到微信、支付宝或银行卡（payType 0/1/2）。
 */
class WithdrawDialog(@JvmField val context: Context, val balance: Double) : BottomSheetEditFragment(), ResponseListener {

    var contentView: View? = null
    var tipsView: View? = null
    var amountEdit: EditText? = null
    var payType = 0
    var wechatAccountEdit: EditText? = null
    var wechatNameEdit: EditText? = null
    var alipayAccountEdit: EditText? = null
    var alipayNameEdit: EditText? = null
    var bankCardEdit: EditText? = null
    var bankNameEdit: EditText? = null
    var bankRealNameEdit: EditText? = null
    var httpServer: NetworkGuard<ResponseListener>? = null
    /**
     * forms and tabs are indexed by pay type 0 to 2, in the order their ids are assigned in
     * onCreateView.
     */
    private val forms = arrayOfNulls<View>(3)
    private val tabs = arrayOfNulls<TextView>(3)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.app_dialog_withdraw, container)
        contentView = root
        tipsView = root.findViewById(R.id.tv_bottom_hint_tip)
        amountEdit = root.findViewById(R.id.et_num)
        root.findViewById<TextView>(R.id.tv_balance).text = balance.toString()
        wechatAccountEdit = root.findViewById(R.id.et_wx_account)
        wechatNameEdit = root.findViewById(R.id.et_wx_name)
        alipayAccountEdit = root.findViewById(R.id.et_alipay_account)
        alipayNameEdit = root.findViewById(R.id.et_alipay_name)
        bankCardEdit = root.findViewById(R.id.et_bank_card)
        bankNameEdit = root.findViewById(R.id.et_bank_name)
        bankRealNameEdit = root.findViewById(R.id.et_bank_real_name)
        forms[0] = root.findViewById(R.id.ll_wx)
        forms[1] = root.findViewById(R.id.ll_alipay)
        forms[2] = root.findViewById(R.id.ll_bank)
        tabs[0] = root.findViewById(R.id.tv_tab0)
        tabs[1] = root.findViewById(R.id.tv_tab1)
        tabs[2] = root.findViewById(R.id.tv_tab2)
        // measure(0, 0) is an unspecified measure that gives the content's natural height. The
        // sheet takes the larger of that and the screen height: a 1600 px screen with 1900 px of
        // content gives 1900.
        root.measure(0, 0)
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        setSheetHeight(maxOf(metrics.heightPixels, root.measuredHeight))
        root.findViewById<View>(R.id.iv_top_left_return).setOnClickListener(WithdrawClickListener(0, this))
        root.findViewById<View>(R.id.MyIconFontTextView_right_wenhao).setOnClickListener(WithdrawClickListener(1, this))
        root.findViewById<View>(R.id.tv_allbtn).setOnClickListener(WithdrawClickListener(2, this))
        tabs[0]!!.setOnClickListener(WithdrawClickListener(3, this))
        tabs[1]!!.setOnClickListener(WithdrawClickListener(4, this))
        tabs[2]!!.setOnClickListener(WithdrawClickListener(5, this))
        root.findViewById<View>(R.id.ll_bottom).setOnClickListener(WithdrawClickListener(6, this))
        selectPayType(0)
        // httpServer is created only here, so before onCreateView it is null.
        httpServer = NetworkGuard<ResponseListener>(this)
        return root
    }

    /** Shows the account form of the pay type and remembers it for the submit. */
    fun selectPayType(type: Int) {
        payType = type
        // Form i shows only when i equals type, and its tab is the only selected one; a type
        // outside 0 to 2 hides every form and selects no tab.
        forms.forEachIndexed { i, form -> form?.visibility = if (i == type) View.VISIBLE else View.GONE }
        tabs.forEachIndexed { i, tab -> tab?.isSelected = i == type }
    }

    override fun getSheetHeight(): Int {
        // Once onCreateView has set the measured height, that height is used; before then the
        // sheet is the screen height less 600 px.
        return if (sheetHeight > 0) sheetHeight else resources.displayMetrics.heightPixels - 600
    }

    override fun onSuccess2(taskId: Int, response: MyResponse<Any>) {
        if (taskId == 100) {
            ToastUtils.showToast(context, "提现申请已提交")
            dismiss()
        }
    }

    override fun onError2(taskId: Int, e: Throwable) {
        // Errors without a message stay silent, and any error leaves the sheet open for another
        // try.
        if (!TextUtils.isEmpty(e.message)) {
            ToastUtils.showToast(context, e.message)
        }
    }

    override fun onComplete2(taskId: Int) {
    }

    override fun onSubscribe2(taskId: Int, d: Disposable) {
    }

    override fun onCancel2(taskId: Int) {
        ToastUtils.showToastRes(com.huawei.base.R.string.network_unavailable)
    }
}
