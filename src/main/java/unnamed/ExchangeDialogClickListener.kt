/*
 * Reacts to taps inside an ExchangeDialog, with the mode fixed at construction choosing the
 * action: dismiss, toggle the bottom hint and resize the sheet, fill the input with the largest
 * allowed count, or validate and submit an exchange. Every action reads and writes the dialog's
 * own fields, so its exchangeType, amount, numberInput and presenter are the shared state.
 * "Balance" counts map one to one onto amount, while "Integral" counts are amount divided by 1000,
 * and the same scaling is used when filling, checking and sending. Submitting needs a stored
 * access token, a presenter and a network connection; it either sends a request through the
 * presenter's sender or calls onCancel2 on its listener.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import app.toast.ToastUtils
import app.ui.dialog.ExchangeDialog
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV

class ExchangeDialogClickListener(
        @JvmField val mode: Int,
        @JvmField val dialog: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val exchangeDialog = dialog as ExchangeDialog
        when (mode) {
            0 -> {
                // Hides the keyboard for numberInput before dismissing; numberInput must be
                // non-null or this throws.
                ExchangeDialog.hideSoftInput(
                        exchangeDialog, exchangeDialog.context, exchangeDialog.numberInput!!
                )
                exchangeDialog.dismiss()
            }
            1 -> {
                when (exchangeDialog.bottomHintText!!.visibility) {
                    View.VISIBLE -> exchangeDialog.bottomHintText!!.visibility = View.GONE
                    else -> exchangeDialog.bottomHintText!!.visibility = View.VISIBLE
                }

                // Measuring with 0 for both specs (UNSPECIFIED, size 0) gives the root its natural
                // height after the hint's visibility change.
                exchangeDialog.rootView!!.measure(0, 0)
                val ll_sheet = exchangeDialog.rootView!!.measuredHeight
                val windowManager = exchangeDialog.context
                        .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val mHeight = displayMetrics.heightPixels
                // The sheet height is the larger of screen and content height, e.g. screen 1920
                // and content 800 gives 1920, while content 2100 gives 2100.
                if (mHeight > ll_sheet) {
                    exchangeDialog.setSheetHeight(mHeight)
                } else {
                    exchangeDialog.setSheetHeight(ll_sheet)
                }
            }
            2 -> {
                run {
                    run {
                        run {
                            // Largest allowed count: "Balance" truncates amount, "Integral"
                            // truncates amount/1000, e.g. Integral with amount 2500 gives 2 and
                            // with amount 999 gives 0; any other type keeps 0.
                            var max = 0
                            if ("Balance" == exchangeDialog.exchangeType) {
                                max = exchangeDialog.amount.toInt()
                            } else if ("Integral" ==
                                    exchangeDialog.exchangeType
                            ) {
                                max = (exchangeDialog.amount / 1000.toDouble()).toInt()
                            }
                            // A positive maximum is written into the input; otherwise the input is
                            // cleared and a toast is shown. A null numberInput skips the write but
                            // not the toast.
                            if (max > 0) {
                                if ("Balance" ==
                                        exchangeDialog.exchangeType
                                ) {
                                    if (exchangeDialog.numberInput != null) {
                                        exchangeDialog.numberInput!!.setText(
                                                exchangeDialog.amount.toInt()
                                                        .toString()
                                        )
                                    }
                                } else if ("Integral" ==
                                        exchangeDialog.exchangeType
                                ) {
                                    if (exchangeDialog.numberInput != null) {
                                        exchangeDialog.numberInput!!.setText(
                                                (exchangeDialog.amount /
                                                        1000.toDouble()).toInt()
                                                        .toString()
                                        )
                                    }
                                }
                            } else {
                                val inputDiamond = ""
                                if (exchangeDialog.numberInput != null) {
                                    TextUtils.isEmpty(inputDiamond)
                                    exchangeDialog.numberInput!!.setText(inputDiamond)
                                }
                                ToastUtils.showToast(exchangeDialog.context, "兑换数量不够")
                            }
                        }
                    }
                }
            }
            3 -> {
                val inputDiamond = exchangeDialog.numberInput!!.text.toString()
                // Blank text and any value below 1 are rejected with toasts; text that does not
                // parse counts as 0.0, so it lands in the below-1 branch.
                if (TextUtils.isEmpty(inputDiamond)) {
                    ToastUtils.showToast(exchangeDialog.context, "请输入要兑换的数量")
                } else if ((inputDiamond.toDoubleOrNull() ?: 0.0) >= 1 * 1) {
                    var exchangeLimit = 0.0
                    if ("Balance" == exchangeDialog.exchangeType) {
                        exchangeLimit = inputDiamond.toDouble()
                        // Compared against the untruncated amount, so fractional input such as
                        // "2.5" passes here when amount is at least 2.5.
                        if (!(exchangeLimit <= exchangeDialog.amount)) {
                            ToastUtils.showToast(
                                    exchangeDialog.context, "悦币余额不足" +
                                    inputDiamond.toDouble().toInt() + "个"
                            )
                            return
                        }
                    } else if ("Integral" ==
                            exchangeDialog.exchangeType
                    ) {
                        exchangeLimit = inputDiamond.toDouble()
                        // The limit is amount/1000 without truncation, e.g. amount 2500 allows
                        // input up to 2.5; input 3 fails and the toast shows 3000.
                        if (!(exchangeLimit <= exchangeDialog.amount / 1000.toDouble())) {
                            ToastUtils.showToast(
                                    exchangeDialog.context, "悦豆余额不足" +
                                    inputDiamond.toDouble().toInt() * 1000 + "个"
                            )
                            return
                        }
                    }
                    // For an exchange type other than "Balance" or "Integral", exchangeLimit stays
                    // 0.0, so no request is built and the shortage toast shows.
                    if (exchangeLimit >= 1) {
                        val kv = MMKV.defaultMMKV()
                        val accessToken = (kv.decodeString("sp_access_token", "") ?: "")
                        // Without a stored token or a presenter the tap does nothing further, with
                        // no toast.
                        if (!TextUtils.isEmpty(accessToken) && exchangeDialog.presenter != null) {
                            val paramsMap = HashMap<String, Any>()
                            paramsMap["access_token"] = accessToken
                            paramsMap["type"] = exchangeDialog.exchangeType
                            if ("Balance" == exchangeDialog.exchangeType) {
                                // Fractions are truncated before sending: "2.7" sends 2, and for
                                // "Integral" the count is scaled back up, so "2" sends 2000.
                                paramsMap["num"] = inputDiamond.toDouble().toInt()
                            } else if ("Integral" ==
                                    exchangeDialog.exchangeType
                            ) {
                                paramsMap["num"] = inputDiamond.toDouble().toInt() * 1000
                            } else {
                                paramsMap["num"] = 0
                            }
                            ExchangeDialog.hideSoftInput(
                                    exchangeDialog, exchangeDialog.context, exchangeDialog.numberInput!!
                            )
                            val presenter = exchangeDialog.presenter!!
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
                            if (!available) {
                                // With no connection, the listener, if the reference yields one,
                                // gets onCancel2 with the same 100 the request would carry.
                                presenter.listenerRef.get()?.onCancel2(100)
                            } else {
                                presenter.sender.exchangeUserPoints(100, paramsMap)
                            }
                        }
                    } else {
                        ToastUtils.showToast(exchangeDialog.context, "兑换数量不够")
                    }
                } else {
                    ToastUtils.showToast(exchangeDialog.context, "兑换数量不足1000个")
                }
            }
            else -> throw NullPointerException()
        }
    }
}
