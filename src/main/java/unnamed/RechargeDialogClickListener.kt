/*
 * Reacts to taps in a RechargeDialog, with the mode fixed at construction choosing the action:
 * dismiss, toggle the detail text and resize the sheet, or submit a recharge. Submission is
 * throttled by the dialog's lastClickTime and clickInterval. It then needs a non-empty amount, a
 * stored access token, a presenter and a network connection before the presenter's sender is asked
 * to create the recharge; with no connection the presenter's listener gets onCancel2 instead.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.jalsara.mbdh.view.dialog.RechargeDialog
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV

class RechargeDialogClickListener(
        @JvmField val mode: Int,
        @JvmField val dialog: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val rechargeDialog = dialog as RechargeDialog
        when (mode) {
            0 -> rechargeDialog.dismiss()
            1 -> {
                if (rechargeDialog.detailText!!.visibility == View.VISIBLE) {
                    rechargeDialog.detailText!!.visibility = View.GONE
                } else {
                    rechargeDialog.detailText!!.visibility = View.VISIBLE
                }
                // Measures the content unconstrained after the visibility change, then sets the
                // sheet to the larger of screen and content height, e.g. screen 1920 and content
                // 800 gives 1920.
                rechargeDialog.contentView!!.measure(0, 0)
                val ll_sheet = rechargeDialog.contentView!!.measuredHeight
                val windowManager = rechargeDialog.context!!
                        .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val mHeight = displayMetrics.heightPixels
                if (mHeight > ll_sheet) {
                    rechargeDialog.setSheetHeight(mHeight)
                } else {
                    rechargeDialog.setSheetHeight(ll_sheet)
                }
            }
            2 -> {
                val now = System.currentTimeMillis()
                // Clicks closer together than clickInterval are ignored, e.g. with last 10000 and
                // interval 1000 a click at 10500 does nothing, while one at 11000 goes through.
                if (now - rechargeDialog.lastClickTime >= rechargeDialog.clickInterval) {
                    // The time is recorded before any validation, so even a click with empty input
                    // or no token starts a new interval.
                    rechargeDialog.lastClickTime = now
                    val inputCoin = rechargeDialog.amountText!!.text.toString()
                    if (!TextUtils.isEmpty(inputCoin)) {
                        val kv = MMKV.defaultMMKV()
                        val accessToken = (kv.decodeString("sp_access_token", "") ?: "")
                        // A missing token or presenter ends the click silently.
                        if (!TextUtils.isEmpty(accessToken) && rechargeDialog.presenter != null) {
                            val paramsMap = HashMap<String, Any>()
                            paramsMap["access_token"] = accessToken
                            // toIntOrNull() gives null if the text is not a whole number that
                            // fits in an Int, and the click then does nothing.
                            paramsMap["orderAmount"] = inputCoin.toIntOrNull() ?: return
                            val presenter = rechargeDialog.presenter!!
                            // The request is only sent when a network connection is available
                            var available = false
                            val application = BaseApp.baseApp
                            if (application != null) {
                                val connectivityManager = application
                                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val networkInfo = connectivityManager.activeNetworkInfo
                                if (networkInfo != null) {
                                    available = networkInfo.isAvailable
                                }
                            }
                            // With no connection, onCancel2(100) goes to the listener, if one is
                            // still held, instead of sending.
                            if (!available) {
                                presenter.listenerRef.get()?.onCancel2(100)
                            } else {
                                presenter.sender.createRecharge(100, paramsMap)
                            }
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
