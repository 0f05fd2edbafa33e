/*
 * Shows the details of a recharge or cash-out order that arrives in the launching intent as a
 * parcelable under "intent_parcelable". initView fills the type label, the status text and its
 * color, the order number and the amount, then sets up the title bar. If the extra is missing,
 * only the title bar is set up. initListener makes the bottom submit button close the screen.
 */
package com.jalsara.mbdh.order

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.share.wechat.AppUtils
import app.order.list.RechargeBackClickListener
import app.layout.ViewUtils
import app.math.MathUtils
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.MyOrderContentEntity
import java.math.BigDecimal
import java.text.DecimalFormat

class OrderDetailsRechargeActivity : BaseActivity() {
    var mTitle: String = "订单详情"

    override fun getLayoutId(): Int {
        return R.layout.app_order_details_recharge_activity
    }

    override fun initView() {
        val intent = intent
        val content = intent.getParcelableExtra<MyOrderContentEntity>("intent_parcelable")
        val app = mActivity
        if (content != null) {
            // "Recharge" maps to 充值 and "CashOut" to 提现; any other value gives an empty label.
            // Because equals is called on the literal, a null orderType also falls through to the
            // empty string.
            val orderType: String? = "充值".takeIf { "Recharge".equals(content.orderType) }
                ?: ("提现".takeIf { "CashOut".equals(content.orderType) } ?: "")
            ViewUtils.setTextOrEmpty(findViewById(R.id.tv_orderType), orderType)

            val orderStatusText: String? = AppUtils.getOrderStatusText(app, content)
            ViewUtils.setTextOrEmpty(findViewById(R.id.tv_orderStatus), orderStatusText)

            // Only a status text equal to the string resource orderStatusShowStr_daizhifu gets
            // color c_ffd7733f; every other status, including null, gets c_A0A0A5.
            if (app.getString(R.string.orderStatusShowStr_daizhifu).equals(orderStatusText)) {
                findViewById<TextView>(R.id.tv_orderStatus)
                    .setTextColor(ContextCompat.getColor(app, R.color.c_ffd7733f))
            } else {
                findViewById<TextView>(R.id.tv_orderStatus)
                    .setTextColor(ContextCompat.getColor(app, R.color.c_A0A0A5))
            }
            ViewUtils.setTextOrEmpty(findViewById(R.id.tv_orderNumber), content.orderNumber)

            // The order amount is divided by 100.0 at a scale of 2, then is formatted
            // with exactly two decimals, so a whole number is shown with ".00" on the end.
            var price: String? = DecimalFormat("##################0.00").format(
                BigDecimal(MathUtils.round(MathUtils.div(content.orderAmount, 100.0, 2), 2).toString()))
            // The elvis guards the formatted string, so the label always starts with the yuan
            // sign; for example an amount of 1500 ends up as "¥15.00".
            price = "¥" + (price ?: "")
            ViewUtils.setTextOrEmpty(findViewById(R.id.tv_showprice_0), price)
            // The same price string goes into both price views, so they always agree.
            ViewUtils.setTextOrEmpty(findViewById(R.id.tv_showprice), price)
        }
        // The whole title-bar setup is skipped when the layout has no app_title_bar view;
        // otherwise the back icon is shown and the middle text is set from mTitle if it is not
        // empty.
        if (findViewById<View>(R.id.app_title_bar) != null) {
            val leftImg = findViewById<View>(R.id.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            leftImg.visibility = View.VISIBLE
            leftImg.setOnClickListener(RechargeBackClickListener(this))
            val rightNameStr = findViewById<View>(R.id.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(this.mTitle)) {
                rightNameStr.text = this.mTitle
                rightNameStr.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The submit button only calls finish, so it does the same as leaving the screen.
     */
    override fun initListener() {
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }
}
