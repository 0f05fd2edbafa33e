/*
 * Payment screen for one order, whose id arrives as the "intent_string" extra. initData uses the
 * presenter from initPresenter to request pay info under tag 100, sending the stored access token.
 * onSuccess sends tags 100 and 101 into handleResponse, which turns the untyped response data back
 * into JSON and parses it into the entity for that tag. Tag 100 fills the order number, starts a
 * countdown over what is left of a 30-minute window, and shows the amount on the pay button; tag
 * 101 passes a parsed unified order to AppUtils.payWithWeChat. The running timer is kept in
 * countDownTimer so onDestroy can cancel it.
 */
package com.jalsara.mbdh.order

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.share.wechat.CountDownTimer2
import app.share.wechat.AppUtils
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.order.list.PayBackClickListener
import app.order.list.PayClickListener
import app.order.list.PayCountdownTimer
import app.math.MathUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.OrdersPayinfoEntity
import com.jalsara.mbdh.bean.WxpayUnifiedorderEntity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import java.math.BigDecimal
import java.text.DecimalFormat

class OrderPayActivity : BaseActivity() {
    /**
     * Set in initIntent; if it is null or empty, initData sends no request.
     */
    var orderId: String? = null
    /**
     * Created in initPresenter; initData does nothing while it is still null, so it relies on
     * initPresenter having run first.
     */
    @JvmField
    var presenter: NetworkGuard<ResponseListener>? = null

    var countDownTimer: CountDownTimer2? = null
    var mTitle: String = "支付订单"

    /**
     * defaultTag is 0, which differs from the request tags 100 and 101 handled below.
     */
    companion object {
        @JvmField
        val defaultTag: Int = 0
    }

    override fun initListener() {
    }

    /**
     * Cancelling stops any further ticks from the countdown after the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != countDownTimer) {
            countDownTimer!!.cancel()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_order_pay_activity
    }

    override fun initIntent() {
        orderId = intent.getStringExtra("intent_string")
    }

    override fun initPresenter() {
        presenter = NetworkGuard(this)
    }

    override fun initView() {
        if (findViewById<View>(R.id.app_title_bar) != null) {
            val leftImg = findViewById<View>(R.id.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            leftImg.visibility = View.VISIBLE
            leftImg.setOnClickListener(PayBackClickListener(this))
            val rightNameStr = findViewById<View>(R.id.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(this.mTitle)) {
                rightNameStr.text = this.mTitle
                rightNameStr.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        if (presenter != null) {
            // A missing token decodes to the empty default, and then no request is made.
            val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(orderId)) {
                val crp = HashMap<String, String>()
                crp.put("access_token", accessToken)
                crp.put("orderId", orderId.toString())
                // Tag 100 must match the branch in onSuccess and handleResponse that parses
                // OrdersPayinfoEntity.
                presenter!!.fetchOrderPayInfo(100, crp)
            }
        }
    }

    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()
        // Only tags 100 and 101 are handled; any other tag is ignored after the base class has
        // seen the response.
        when (tag) {
            100 -> {
                handleResponse(tag, myResponse)
            }
            101 -> {
                handleResponse(tag, myResponse)
            }
            else -> {
            }
        }
    }

    /**
     * Response data is typed as Any, so it is written back to JSON and parsed again with a
     * TypeToken to get the typed entity; null data does nothing.
     */
    fun handleResponse(tag: Int, myResponse: MyResponse<Any>) {
        if ((myResponse.getData() != null)) {
            val gson = Gson()
            val dataStr = gson.toJson(myResponse.getData())
            if ((dataStr != null)) {
                when (tag) {
                    100 -> {
                        val context = mActivity
                        val typeToken: Type = object : TypeToken<OrdersPayinfoEntity>() {}.type
                        val entity: OrdersPayinfoEntity? = Gson().fromJson(dataStr, typeToken)
                        if ((entity != null)) {
                            val orderNumberTvObj = findViewById<TextView?>(R.id.tv_orderNumber)
                            var orderNumber: String? = "订单编号：" + entity.orderNumber
                            if ((orderNumberTvObj != null)) orderNumberTvObj.setText(if ((orderNumber == null || TextUtils.isEmpty(orderNumber))) "" else orderNumber)
                            val totalTime = 30 * 60 * 1000 // 30分钟的毫秒数
                            // creationTime is compared with System.currentTimeMillis, so it is
                            // treated as epoch milliseconds. For example, an order created 10
                            // minutes ago leaves 1,800,000 - 600,000 = 1,200,000 ms, a 20-minute
                            // countdown.
                            val calcTime = (totalTime - (System.currentTimeMillis() - entity.creationTime)).toLong()
                            if (countDownTimer != null) {
                                countDownTimer = null
                            }
                            countDownTimer = PayCountdownTimer(calcTime, calcTime, 1000, this, entity)
                            countDownTimer!!.start()

                            // orderAmount is divided by 100.0, and the result is
                            // printed with two decimals under the yuan label.
                            var orderAmount: String? = MathUtils.round(MathUtils.div(entity.orderAmount, 100.0, 2), 2).toString()
                            // The pattern forces exactly two decimals, so 9900 becomes "99.00" and
                            // the button reads "确定支付 ¥ 99.00".
                            orderAmount = DecimalFormat("##################0.00").format(BigDecimal(orderAmount))
                            orderAmount = (orderAmount ?: "")
                            val tvPayPriceObj = findViewById<TextView?>(R.id.tv_pay_price)
                            var payStr: String? = "确定支付 ¥ " + orderAmount
                            if ((tvPayPriceObj != null)) tvPayPriceObj.setText(if ((payStr == null || TextUtils.isEmpty(payStr))) "" else payStr)

                            // The pay click listener is attached only for a positive amount; with
                            // zero or less, the button still shows the price but this code gives
                            // it no click action.
                            if ((entity.orderAmount > 0)) {
                                findViewById<TextView>(R.id.tv_pay_price).setOnClickListener(PayClickListener(this, entity))
                            }
                        }
                    }
                    101 -> {
                        // Tag 101 parses a WxpayUnifiedorderEntity and hands it straight to
                        // AppUtils.payWithWeChat without checking it for null.
                        val typeToken: Type = object : TypeToken<WxpayUnifiedorderEntity>() {}.type
                        val entity = Gson().fromJson<WxpayUnifiedorderEntity>(dataStr, typeToken)
                        AppUtils.payWithWeChat(mActivity, entity)
                    }
                }
            }
        }
    }
}
