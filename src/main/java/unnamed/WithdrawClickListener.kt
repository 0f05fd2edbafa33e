/*
 * Dispatches clicks for the withdrawal dialog by the kind value fixed at construction. The actions
 * are closing the dialog, toggling a tips view and resizing the sheet, filling the amount with the
 * whole balance, choosing one of three payment types, and submitting a withdrawal. Submission
 * checks the balance, the amount text, the amount value, its whole-number form and the fields of
 * the chosen payment type in that order, showing a toast and stopping at the first failure. When
 * all pass, it serializes a ContactInfoEntity with Gson and reads the access token from the
 * default MMKV store. It then either sends the request through the dialog's httpServer sender or,
 * without a network, notifies that server's listener view.
 */
package unnamed

import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import app.ui.dialog.WithdrawDialog
import app.toast.ToastUtils
import app.layout.ViewUtils
import com.google.gson.Gson
import com.jalsara.mbdh.bean.ContactInfoEntity
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV

class WithdrawClickListener(kind: Int, target: Any?) : View.OnClickListener {
    @JvmField
    val `$kind`: Int = kind

    @JvmField
    val target: Any? = target

    override fun onClick(view: View?) {
        when (`$kind`) {
            0 -> (target as WithdrawDialog).dismiss()
            1 -> {
                val dialog = target as WithdrawDialog
                val tipsView = dialog.tipsView!!
                // Each click flips the tips view between visible and gone, so the content height
                // changes before it is measured again.
                tipsView.visibility = if (tipsView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // A MeasureSpec of 0 is UNSPECIFIED with size 0 for both dimensions, so
                // measuredHeight is the content's natural height.
                dialog.contentView!!.measure(0, 0)
                val measuredHeight = dialog.contentView!!.measuredHeight
                val context = dialog.context
                val metrics = DisplayMetrics()
                val windowManager = context.getSystemService("window") as WindowManager
                windowManager.defaultDisplay.getMetrics(metrics)
                val heightPixels = metrics.heightPixels
                // The sheet gets the larger of screen height and content height; for example, a
                // 1920 screen with 2400 of content gives 2400, and with 1200 of content gives
                // 1920.
                if (heightPixels > measuredHeight) {
                    dialog.setSheetHeight(heightPixels)
                } else {
                    dialog.setSheetHeight(measuredHeight)
                }
            }
            2 -> {
                val dialog = target as WithdrawDialog
                val balance = dialog.balance
                // Only a balance of at least 100 fills the field; a smaller balance shows a toast
                // and leaves the field as it is.
                if (balance >= 100.0) {
                    val amountEdit = dialog.amountEdit
                    // toLong truncates toward zero, so a balance of 250.75 fills the field with
                    // 250.
                    val balanceText = balance.toLong().toString()
                    if (TextUtils.isEmpty(balanceText)) {
                        ViewUtils.setEditText(amountEdit, "")
                    } else {
                        ViewUtils.setEditText(amountEdit, balanceText)
                    }
                } else {
                    ToastUtils.showToast(dialog.context, "\u65e0\u53ef\u63d0\u73b0\u91d1\u989d")
                }
            }
            // Kinds 3 to 5 select payment type 0, 1 or 2, which submission maps to wxpay, alipay
            // and bank.
            3 -> (target as WithdrawDialog).selectPayType(0)
            4 -> (target as WithdrawDialog).selectPayType(1)
            5 -> (target as WithdrawDialog).selectPayType(2)
            6 -> {
                val dialog = target as WithdrawDialog
                // The negated comparison also rejects a NaN balance, because every comparison with
                // NaN is false.
                if (!(dialog.balance >= 100.0)) {
                    ToastUtils.showToast(dialog.context, "\u60a8\u7684\u8d26\u6237\u4f59\u989d\u4e0d\u8db3\uff01")
                } else {
                    // amountEdit!! throws if the dialog has no amount field.
                    val amount = dialog.amountEdit!!.text.toString()
                    if (TextUtils.isEmpty(amount)) {
                        ToastUtils.showToast(dialog.context, "\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d")
                    } else {
                        // A non-numeric entry counts as zero here; only digits and a
                        // dot pass the checks below.
                        val parseDouble = amount.toDoubleOrNull() ?: 0.0
                        val hundred = 100.0
                        // Example: 99 is rejected here, 150.5 passes this check but is rejected
                        // next for containing a dot, and 150 goes on.
                        if (parseDouble < hundred) {
                            ToastUtils.showToast(dialog.context, "\u63d0\u73b0\u91d1\u989d\u6700\u5c11100")
                        } else if (amount.contains(".")) {
                            ToastUtils.showToast(
                                dialog.context,
                                "\u63d0\u73b0\u91d1\u989d\u5fc5\u987b\u662f\u6b63\u6574\u6570"
                            )
                        } else {
                            val entity = ContactInfoEntity()
                            // Each payment branch fills the entity and yields the type string as
                            // its last expression; an empty required field shows a toast and
                            // returns from onClick, so nothing is sent.
                            val type: String = when (dialog.payType) {
                                0 -> {
                                    val account = dialog.wechatAccountEdit!!.text.toString()
                                    // The name is stored even when it is empty; only the account
                                    // is required, in the Alipay branch as well.
                                    val name = dialog.wechatNameEdit!!.text.toString()
                                    if (TextUtils.isEmpty(account)) {
                                        ToastUtils.showToast(
                                            dialog.context,
                                            "\u8bf7\u8f93\u5165\u6536\u6b3e\u5fae\u4fe1\u53f7"
                                        )
                                        return
                                    }
                                    entity.cardNo = account
                                    entity.name = name
                                    "wxpay"
                                }
                                1 -> {
                                    val account = dialog.alipayAccountEdit!!.text.toString()
                                    val name = dialog.alipayNameEdit!!.text.toString()
                                    if (TextUtils.isEmpty(account)) {
                                        ToastUtils.showToast(
                                            dialog.context,
                                            "\u8bf7\u8f93\u5165\u6536\u6b3e\u652f\u4ed8\u5b9d\u53f7"
                                        )
                                        return
                                    }
                                    entity.cardNo = account
                                    entity.name = name
                                    "alipay"
                                }
                                // The bank branch checks card number, bank name and real name in
                                // that order and stops at the first empty one.
                                2 -> {
                                    val cardNo = dialog.bankCardEdit!!.text.toString()
                                    if (TextUtils.isEmpty(cardNo)) {
                                        ToastUtils.showToast(
                                            dialog.context,
                                            "\u8bf7\u8f93\u5165\u6536\u6b3e\u94f6\u884c\u5361\u53f7"
                                        )
                                        return
                                    }
                                    val bankName = dialog.bankNameEdit!!.text.toString()
                                    if (TextUtils.isEmpty(bankName)) {
                                        ToastUtils.showToast(
                                            dialog.context,
                                            "\u8bf7\u8f93\u5165\u6536\u6b3e\u94f6\u884c\u540d\u79f0"
                                        )
                                        return
                                    }
                                    val realName = dialog.bankRealNameEdit!!.text.toString()
                                    if (TextUtils.isEmpty(realName)) {
                                        ToastUtils.showToast(
                                            dialog.context,
                                            "\u8bf7\u8f93\u5165\u6536\u6b3e\u771f\u5b9e\u59d3\u540d"
                                        )
                                        return
                                    }
                                    entity.cardNo = cardNo
                                    entity.bank = bankName
                                    entity.name = realName
                                    "bank"
                                }
                                else -> ""
                            }
                            // Any other payType leaves the entity's account fields unset and sends
                            // an empty type.
                            entity.type = type
                            val mmkv: MMKV = MMKV.defaultMMKV()
                            val accessToken = mmkv.decodeString("sp_access_token", "")
                            // Without a stored token or an httpServer, the click ends silently
                            // with no toast.
                            if (!TextUtils.isEmpty(accessToken) && dialog.httpServer != null) {
                                val map = HashMap<String, Any>()
                                map["access_token"] = accessToken
                                val contactInfo = Gson().toJson(entity)
                                map["contactInfo"] = contactInfo
                                // The amount is sent in hundredths
                                map["orderAmount"] = (parseDouble * hundred).toInt()
                                val httpServer = dialog.httpServer!!
                                var available = false
                                val application = BaseApp.baseApp
                                // available stays false when there is no application instance or
                                // no active network.
                                if (application != null) {
                                    val connectivityManager =
                                        application.getSystemService("connectivity") as ConnectivityManager
                                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                                    if (activeNetworkInfo != null) {
                                        available = activeNetworkInfo.isAvailable
                                    }
                                }
                                // Without a network the view is notified instead of sending the request
                                if (!available) {
                                    // The safe call skips the offline notice when get() returns
                                    // null.
                                    val httpView = httpServer.listenerRef.get()
                                    httpView?.onCancel2(100)
                                } else {
                                    // Request code 100 matches the one passed to onCancel2.
                                    httpServer.sender.createCashOut(100, map)
                                }
                            }
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
