/*
 * A bottom-sheet dialog converts between two in-app balances, chosen by exchangeType "Balance" or
 * "Integral". onCreateView inflates the layout, binds the views, focuses the number field, sizes
 * the sheet and wires the click listeners, then calls updateTexts, which fills the ratio,
 * remaining-amount and hint texts and creates the presenter. Network replies arrive through the
 * ResponseListener callbacks. Request code 100 shows the exchange result and closes the dialog,
 * and code 101 starts a WeChat payment. Closing the dialog always posts event "21" on the default
 * EventBus.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.WxpayUnifiedorderToken
import app.layout.ViewUtils
import app.math.MathUtils
import app.share.wechat.AppUtils
import app.toast.ToastUtils
import app.util.Helpers
import app.view.BottomSheetEditFragment
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.app.MyApp
import com.jalsara.mbdh.bean.WxpayUnifiedorderEntity
import com.jalsara.mbdh.view.iconfont.MyIconFontTextView
import com.zenravia.net.net.response.MyResponse
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.ExchangeDialogClickListener
import org.json.JSONObject

/**
 * exchangeType picks the mode used by updateTexts and handleResult, and amount is the remaining
 * quantity shown. Any type other than the two known strings leaves the labels blank and shows 0.
 */
class ExchangeDialog(@JvmField val context: Context, var exchangeType: String, var amount: Double) : BottomSheetEditFragment(), ResponseListener {

    var rootView: View? = null
    var backIcon: ImageView? = null
    var helpIcon: MyIconFontTextView? = null
    var ratioText: TextView? = null
    var tab0Text: TextView? = null
    var tab1Text: TextView? = null
    var allButton: TextView? = null
    var numberInput: EditText? = null
    var remainingNumText: TextView? = null
    var remainingTypeText: TextView? = null
    var bottomHintText: TextView? = null
    var bottomLayout: LinearLayout? = null

    /**
     * This is assigned only inside updateTexts, so reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("WrongConstant")
    lateinit var presenter: NetworkGuard<ResponseListener>

    /**
     * The throwable message picks the toast. A null message shows nothing, and a message
     * containing "401" returns without a toast. A connection failure or an HTTP 500 gets its own
     * text, and everything else gets a generic server message.
     */
    override fun onError2(requestCode: Int, throwable: Throwable) {
        val errorMessage = throwable.message
        val mApplication = MyApp.instance
        if (errorMessage != null) {
            if (errorMessage.contains("401")) {
                throwable.toString()
                return
            }
            val serverError: String
            // The match ignores case because both the message and the searched phrase are
            // lowercased before contains.
            if (errorMessage.toLowerCase().contains("failed to connect to")) {
                serverError = "服务器开小差了，请稍后再试！"
            } else if (errorMessage.toLowerCase().contains("HTTP 500 Internal Server Error".lowercase())) {
                // 内部服务器错误
                serverError = "内部服务器错误！"
            } else {
                serverError = "服务器开小差了，请联系系统管理员！"
            }
            ToastUtils.showToast(mApplication, serverError)
        }
    }

    override fun onComplete2(requestCode: Int) {
    }

    /**
     * Only request codes 100 and 101 are handled, and both go to handleResult. Any other code is
     * ignored.
     */
    override fun onSuccess2(requestCode: Int, response: MyResponse<Any>) {
        response.toString()
        when (requestCode) {
            100 -> handleResult(requestCode, response)
            101 -> handleResult(requestCode, response)
        }
    }

    override fun onSubscribe2(requestCode: Int, disposable: Disposable) {
    }

    /**
     * A cancelled request is reported as the network being unavailable, using a string resource
     * from the base module.
     */
    override fun onCancel2(requestCode: Int) {
        ToastUtils.showToastRes(com.huawei.base.R.string.network_unavailable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.app_dialog_exchange, container)
        backIcon = rootView!!.findViewById(R.id.iv_top_left_return)
        val titleText = rootView!!.findViewById<TextView>(R.id.tv_top_title)
        helpIcon = rootView!!.findViewById(R.id.MyIconFontTextView_right_wenhao)
        tab0Text = rootView!!.findViewById(R.id.tv_tab0)
        tab1Text = rootView!!.findViewById(R.id.tv_tab1)
        ratioText = rootView!!.findViewById(R.id.tv_bili)
        allButton = rootView!!.findViewById(R.id.tv_allbtn)
        numberInput = rootView!!.findViewById(R.id.et_num)
        // The keyboard request is posted so it runs after the view is attached and laid out.
        // Calling it directly here could find no window to show it in.
        numberInput?.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.post { MathUtils.showSoftInput(numberInput) }
        }
        remainingNumText = rootView!!.findViewById(R.id.tv_shengyu_keduihuan_num)
        remainingTypeText = rootView!!.findViewById(R.id.tv_shengyu_keduihuan_type)
        bottomHintText = rootView!!.findViewById(R.id.tv_bottom_hint_tip)
        bottomLayout = rootView!!.findViewById(R.id.ll_bottom)

        // Calculate height
        rootView!!.measure(0, 0)
        val measuredHeight = rootView!!.measuredHeight
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        // The sheet is never shorter than the screen. For example, a 2400 px screen with 1800 px
        // of measured content gives 2400, and 2600 px of content gives 2600.
        if (screenHeight > measuredHeight) {
            setSheetHeight(screenHeight)
        } else {
            setSheetHeight(measuredHeight)
        }

        backIcon?.setOnClickListener(ExchangeDialogClickListener(0, this))
        helpIcon!!.setOnClickListener(ExchangeDialogClickListener(1, this))
        // Both tab listeners get the same IntRef, so a tab change made by one is seen by the
        // other. The index starts at tab 0.
        val tabIndex = Ref.IntRef()
        tabIndex.element = 0
        tab0Text!!.setOnClickListener(WalletBalanceTabListener(this, tabIndex))
        tab1Text!!.setOnClickListener(WalletIntegralTabListener(this, tabIndex))
        allButton?.setOnClickListener(ExchangeDialogClickListener(2, this))
        bottomLayout!!.setOnClickListener(ExchangeDialogClickListener(3, this))
        // This must run after all the findViewById calls above, because it writes into those
        // views.
        updateTexts()
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Other screens receive this event on every close, whether the user closed the sheet or
        // handleResult called dismiss.
        Helpers.postMessageEvent("21", "00", EventBus.getDefault())
    }

    /**
     * When no positive height has been set, the fallback is the screen height minus 600 px, so a
     * 2400 px screen gives 1800.
     */
    public override fun getSheetHeight(): Int {
        if (sheetHeight > 0) {
            return sheetHeight
        } else {
            return resources.displayMetrics.heightPixels - 600
        }
    }

    fun updateTexts() {
        val num: Double
        val ratioStr: String
        val typeStr: String
        val hintStr: String
        // The ratio text and the currency label flip between the two modes. Balance shows the
        // remaining amount in the first label, and Integral in the second.
        if (exchangeType == "Balance") {
            num = amount
            ratioStr = "1:1000"
            typeStr = "个悦币"
            hintStr = "小提示：悦币兑换成悦豆后，还可以从悦豆兑换成悦币！"
        } else if (exchangeType == "Integral") {
            num = amount
            ratioStr = "1000:1"
            typeStr = "个悦豆"
            hintStr = "小提示：悦豆兑换成悦币后，还可以从悦币兑换成悦豆！"
        } else {
            num = 0.0
            ratioStr = ""
            typeStr = ""
            hintStr = ""
        }
        ViewUtils.setTextOrEmpty(ratioText, ratioStr)
        val numStr: String = num.toString()
        val mode = RoundingMode.DOWN
        // With no fraction digits and RoundingMode.DOWN, the value is truncated toward zero. For
        // example, 1234.99 shows as "1234" and -1.5 as "-1". The BigDecimal is built from the
        // double's string form, so 0.1 is formatted as "0.1" and not as its full binary expansion.
        val decimalFormat = DecimalFormat("##################0")
        decimalFormat.setRoundingMode(mode)
        val formattedNum = decimalFormat.format(BigDecimal(numStr))
        ViewUtils.setTextOrEmpty(remainingNumText, formattedNum)
        ViewUtils.setTextOrEmpty(remainingTypeText, typeStr)
        ViewUtils.setTextOrEmpty(bottomHintText, hintStr)
        // A new presenter is created on every call, bound to this dialog as its listener.
        presenter = NetworkGuard<ResponseListener>(this)
    }

    fun handleResult(requestCode: Int, response: MyResponse<Any>) {
        val dataObj = response.data
        if (dataObj != null) {
            // The response data is re-serialized with Gson so it can be read again as plain JSON
            // text.
            val dataJson = Gson().toJson(dataObj)
            if (dataJson != null) {
                when (requestCode) {
                    100 -> {
                        if (!TextUtils.isEmpty(dataJson)) {
                            // optInt returns 0 when "exchangeNum" is missing or not numeric, so
                            // the code treats that case as a failed exchange.
                            val exchangeNum = JSONObject(dataJson).optInt("exchangeNum")
							// The success label is the opposite currency of the one updateTexts
							// shows. Exchanging from Balance reports the amount received in the
							// second currency.
							val typeStr = if (exchangeNum > 0) {
								if (exchangeType == "Balance") "个悦豆" else if (exchangeType == "Integral") "个悦币" else ""
							} else ""
                            if (exchangeNum > 0) {
                                // Event "8" is posted only on success, after the toast. The dialog
                                // then closes in both outcomes.
                                ToastUtils.showToast(context, "成功兑换" + exchangeNum + typeStr)
                                Helpers.postMessageEvent("8", "", EventBus.getDefault())
                            } else {
                                ToastUtils.showToast(context, "兑换失败")
                            }
                            dismiss()
                        }
                    }
                    101 -> {
						val wxpayToken = WxpayUnifiedorderToken()
                        val tokenType = wxpayToken.type
                        // The JSON is converted with the Type taken from WxpayUnifiedorderToken.
                        // The nullable cast lets a null result pass straight through to
                        // payWithWeChat.
                        val entity = Helpers.fromJson(tokenType, "object : TypeToken<Wxpay…iedorderEntity>() {}.type", dataJson, tokenType)
                        val wxpayEntity = entity as WxpayUnifiedorderEntity?
                        AppUtils.payWithWeChat(context, wxpayEntity)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun hideSoftInput(dialog: ExchangeDialog, activity: Context?, view: View?) {
            if (activity != null) {
                val hideResult = view?.let {
                    (activity.getSystemService("input_method") as InputMethodManager)
                        .hideSoftInputFromWindow(it.windowToken, 0)
                }
                hideResult!!
            }
        }
    }
}
