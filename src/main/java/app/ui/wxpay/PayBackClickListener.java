/*
 * Click handler for the pay screen: when the order has an id and a positive amount, it sends a
 * request with the stored access token and the order id under request code 101. When the amount is
 * zero or less, it opens the order list and closes the pay screen.
 */
package app.ui.wxpay;

import android.text.TextUtils;
import android.view.View;

import com.jalsara.mbdh.bean.OrdersPayinfoEntity;
import com.jalsara.mbdh.me.MeMyOrderNewActivity;
import com.jalsara.mbdh.wxapi.WXPayEntryActivity;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class PayBackClickListener implements View.OnClickListener {
  public final WXPayEntryActivity activity;
  public final OrdersPayinfoEntity entity;

  public PayBackClickListener(WXPayEntryActivity activity, OrdersPayinfoEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  @Override public void onClick(View view) {
    WXPayEntryActivity activity = this.activity;
    String orderId = "" + this.entity.getOrderId();
    if (!TextUtils.isEmpty(orderId)) {
      if (activity.orderInfo.getOrderAmount() > 0.0) {
        String accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "");
        // Without a stored token or a presenter the click does nothing.
        if (!TextUtils.isEmpty(accessToken) && activity.presenter != null) {
          HashMap map = new HashMap();
          map.put("access_token", accessToken);
          map.put("orderId", orderId);
          activity.presenter.sendWhenOnline54(101, map);
        }
      } else {
        // Nothing to pay: go straight to the order list
        MeMyOrderNewActivity.start(activity.mActivity);
        activity.finish();
      }
    }
  }
}
