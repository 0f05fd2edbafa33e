/*
 * Shows an order's payment screen and receives the WeChat payment result for it. initIntent reads
 * the order id, and initData requests the order's pay info under code 100, using the access token
 * stored in MMKV. onResponse sends codes 100 and 101 to handleResponse. Code 100 fills in the
 * order number, starts the payment countdown, shows the price and sets up the pay button; code 101
 * starts WeChat payment or opens the order list. Results from WeChat arrive through handleIntent,
 * called in initView and onNewIntent, which dispatches them to onResp; onResp opens the order list
 * and closes this screen.
 */
package com.jalsara.mbdh.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.layout.ViewUtils;
import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.banner.OrdersPayinfoToken;
import app.banner.WxpayUnifiedorderToken;
import app.share.wechat.CountDownTimer2;
import app.share.wechat.AppUtils;
import app.ui.wxpay.PayBackClickListener;
import app.ui.wxpay.PayCountdownTimer;
import app.ui.wxpay.PaySuccessRunnable;
import app.ui.wxpay.ReturnTipClickListener;
import app.toast.ToastUtils;
import app.util.Helpers;
import app.math.MathUtils;

import com.google.gson.Gson;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.base.BaseActivity;
import com.jalsara.mbdh.bean.OrdersPayinfoEntity;
import com.jalsara.mbdh.bean.WxpayUnifiedorderEntity;
import com.jalsara.mbdh.me.MeMyOrderNewActivity;
import com.jalsara.mbdh.order.OrderPayActivity;
import com.zenravia.base.manager.BaseActivityManager;
import com.zenravia.net.net.response.MyResponse;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public IWXAPI wxApi;//微信支付Api

    public String orderId = null;//订单id

    public TextView orderNumberView,orderNumberHouView;//订单编号

    public TextView creationTimeView;//有效剩余支付时间

    public TextView creationTimeHouView;//有效剩余支付时间

    public ConstraintLayout bottomLayout;//下方布局

    public TextView payPriceView;//确定支付 ￥1

    public ConstraintLayout payBeforeLayout ,payAfterLayout ;//支付前后的布局

    public NetworkGuard<ResponseListener> presenter = null;

    public OrdersPayinfoEntity orderInfo = null;//订单信息

    public CountDownTimer2 countDownTimer = null;

    public final static int defaultCode = 0;

    public String titleText = "订单支付";

    /**
     * The order id is stored under "intent_string", the same key initIntent reads back into
     * orderId.
     */
    public static void start(Context context, String str) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        intent.putExtra("intent_string", str);
        context.startActivity(intent);
    }

    @Override
    public void onResponse(int waht,@NotNull MyResponse<Object> r) {
        super.onResponse(waht, r);
        // Codes other than 100 and 101 are handled only by the base class.
        switch (waht) {
            case 100:
                //支付信息
                handleResponse(waht, r);
                break;
            case 101:
                //微信支付之前的请求
                handleResponse(waht, r);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();

        orderId = intent.getStringExtra("intent_string");//订单ID

    }

    @Override
    public void initPresenter() {
        presenter = new NetworkGuard<>(this);//获取网络请求代理
    }

    @Override
    public void initView() {
        final ImageView back = (ImageView) findViewById(R.id.iv_title_bar_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new ReturnTipClickListener(this));

        final TextView title = (TextView) findViewById(R.id.tv_title_bar_mid);
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
            title.setVisibility(View.VISIBLE);
        }

        orderNumberView = (TextView) findViewById(R.id.tv_orderNumber);//订单编号

        orderNumberHouView = findViewById(R.id.tv_orderNumber_hou);//支付后的订单编号

        creationTimeView = (TextView) findViewById(R.id.tv_creationTime_for_shengyu_pay_time);//有效剩余支付时间

        creationTimeHouView = (TextView) findViewById(R.id.tv_creationTime_for_shengyu_pay_time_hou);//支付后的有效剩余支付时间

        bottomLayout = (ConstraintLayout) findViewById(R.id.cl_bottom);//下方布局

        payPriceView = (TextView) findViewById(R.id.tv_pay_price);//确定支付按钮

        payBeforeLayout = findViewById(R.id.cl_pay_qian);//支付前的布局

        payAfterLayout = findViewById(R.id.cl_pay_hou);//支付后的布局

        payBeforeLayout.setVisibility(View.VISIBLE);//支付前的布局显示，支付后的布局隐藏
        payAfterLayout.setVisibility(View.GONE);

        // The SDK handle must exist before handleIntent below and before onNewIntent, which calls
        // it without a null check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // When WeChat opens this activity with a payment result, this call routes the result to
        // onResp; for an ordinary launch from start it has nothing to deliver.
        wxApi.handleIntent(getIntent(), this);

        // Closes the OrderPayActivity tracked by the activity manager, leaving this screen in its
        // place.
        BaseActivityManager.getInstance().finishActivity(OrderPayActivity.class);


    }

    @Override
    public void initData() {
        // Returns early with no request unless initPresenter has already set presenter.
        if (presenter == null) {
            return;
        }

        // An empty default means a missing token also takes the early return, so no pay info is
        // fetched and the screen keeps its initial layout.
        final String accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "");
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }

        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        HashMap<String, Object> param = Helpers.newHashMap("access_token",accessToken);
        param.put("orderId",orderId.toString());
        presenter.fetchOrderPayInfo(100, param);
    }

    public final void handleResponse(int what, MyResponse<Object> r) {
        if (r.getData() == null) {
            return;
        }

        // The data arrives typed as Object, so it is turned back into JSON and then parsed with a
        // TypeToken type into the concrete entity.
        String json =  new Gson().toJson(r.getData());

        if (json == null) {
            return;
        }

        switch (what) {
            case 100://订单信息
                Type ordersPayinfoType = new OrdersPayinfoToken().getType();
                OrdersPayinfoEntity ordersPayinfoEntity = (OrdersPayinfoEntity) Helpers.fromJson(ordersPayinfoType,"object : TypeToken<OrdersPayinfoEntity>() {}.type",json, ordersPayinfoType );//json转实体类,有多个实体类嵌套用TypeToken
                if (ordersPayinfoEntity != null) {
                    // Kept so that a later code-101 response can check the amount; that branch
                    // does nothing while orderInfo is still null.
                    orderInfo = ordersPayinfoEntity;

                    // A free order (amount 0 or less) hides the payment controls and posts
                    // PaySuccessRunnable to run after 1500 ms instead of waiting for a tap.
                    if (ordersPayinfoEntity.getOrderAmount() <= 0) {//订单金额为0时，不显示底部的支付通道和支付按钮
                        bottomLayout.setVisibility(View.GONE);
                        payPriceView.setVisibility(View.GONE);

                        new Handler().postDelayed(new PaySuccessRunnable(this), 1500);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        payPriceView.setVisibility(View.VISIBLE);
                    }

                    payBeforeLayout.setVisibility(View.VISIBLE);//支付前的布局显示，支付后的布局隐藏
                    payAfterLayout.setVisibility(View.GONE);

                    String orderNumberText = "订单编号：" + ordersPayinfoEntity.getOrderNumber();//订单编号
                    if (orderNumberView != null) {
                        orderNumberView.setText(TextUtils.isEmpty(orderNumberText) ? "" : orderNumberText);
                    }

                    String orderNumberHouText = "订单编号：" + ordersPayinfoEntity.getOrderNumber();//订单编号
                    if (orderNumberHouView != null) {
                        orderNumberHouView.setText(TextUtils.isEmpty(orderNumberHouText) ? "" : orderNumberHouText);
                    }

                    //计算创建订单30分钟后剩余的支付时间
                    long time = ordersPayinfoEntity.getCreationTime();
                    // Time left is 30 minutes (1,800,000 ms) minus the time since creation; for an
                    // order created 10 minutes ago this gives 1,200,000 ms, and it goes negative
                    // once 30 minutes have passed.
                    long payFreeTime = 30 * 60 * 1000 - (System.currentTimeMillis() - time);
                    if (countDownTimer != null) {
                        countDownTimer = null;
                    }
                    // Each code-100 response builds a new timer with 1000 as the tick argument;
                    // the reference to the previous timer is dropped, not cancelled.
                    countDownTimer = new PayCountdownTimer(this, payFreeTime, 1000);
                    countDownTimer.start();

                    // The amount is divided by 100 and rounded to 2 places, then formatted with a
                    // pattern that keeps at least one integer digit and exactly two decimals, so
                    // an amount of 1999 shows as 19.99 and 5 shows as 0.05.
                    String m = Helpers.formatDecimal(String.valueOf(MathUtils.round(MathUtils.divide(ordersPayinfoEntity.getOrderAmount(),100.00,2), 2)),new DecimalFormat("##################0.00"));
                    String wi = m == null ? "" : m;
                    String payText = "确定支付 ¥ " + wi;
                    if (payPriceView != null) {
                        payPriceView.setText(TextUtils.isEmpty(payText) ? "" : payText);
                    }

                    // The listener receives this entity, so the button acts on the order data from
                    // the latest code-100 response.
                    payPriceView.setOnClickListener(new PayBackClickListener(this, ordersPayinfoEntity));
                }
                break;
            case 101://微信支付之前的请求
                Type wxpayUnifiedorderType = new WxpayUnifiedorderToken().getType();
                // Parsed the same way as the order info; the result is passed to the WeChat pay
                // call without a null check.
                WxpayUnifiedorderEntity wxpayUnifiedorderEntity = (WxpayUnifiedorderEntity) Helpers.fromJson(wxpayUnifiedorderType,"object : TypeToken<Wxpay\u2026iedorderEntity>() {}.type",json, wxpayUnifiedorderType );//json转实体类,有多个实体类嵌套用TypeToken
                if (orderInfo != null) {
                    // The amount comes from the earlier code-100 response, not from this one: a
                    // paid order goes to WeChat, and a free one opens the order list and closes
                    // this screen.
                    if (orderInfo.getOrderAmount() > 0) {
                        AppUtils.INSTANCE.payWithWeChat(mActivity, wxpayUnifiedorderEntity);//微信支付接口
                    } else {
                        //跳到我的订单列表
                        MeMyOrderNewActivity.start(mActivity);
                        finish();
                    }
                }
                break;

        }

    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment responses are handled; other SDK response types are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String result = "";
            // Only codes 0 and -2 set a message; -1 and any other code leave result empty.
            switch (baseResp.errCode){
                case 0:
                    result = "支付成功";
                    break;
                case -1:
                    break;
                case -2:
                    result = "取消支付";
                    break;
            }

            // Success shows a toast and returns at once, so the after-payment layout below is only
            // switched in for cancelled or failed payments.
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == 0) {
                ToastUtils.showToast(mActivity, "支付成功");
                MeMyOrderNewActivity.start(mActivity);
                finish();
                return;
            }else if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                MeMyOrderNewActivity.start(mActivity);
                finish();
            }else {
                MeMyOrderNewActivity.start(mActivity);
                finish();
            }

            payBeforeLayout.setVisibility(View.GONE);//支付后的布局显示，支付前的布局隐藏
            payAfterLayout.setVisibility(View.VISIBLE);

            // Shows the message chosen above, with "支付结果" as the fallback when result is empty.
            ViewUtils.setTextWithFallback(creationTimeHouView, result, "支付结果");

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the one WeChat sent.
        setIntent(intent);
        // Lets a result delivered to the already running activity reach onResp, just as the call
        // in initView does for the first launch.
        wxApi.handleIntent(intent, this);
    }


}
