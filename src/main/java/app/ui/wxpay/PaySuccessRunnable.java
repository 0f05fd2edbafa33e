/*
 * Runs after a successful payment: shows a success toast, opens the order list from the host
 * activity, then finishes the pay screen.
 */
package app.ui.wxpay;

import com.jalsara.mbdh.me.MeMyOrderNewActivity;
import com.jalsara.mbdh.wxapi.WXPayEntryActivity;

public class PaySuccessRunnable implements Runnable {
  public final WXPayEntryActivity activity;

  public PaySuccessRunnable(WXPayEntryActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    app.toast.ToastUtils.showToast(this.activity.mActivity, "支付成功");
    MeMyOrderNewActivity.start(this.activity.mActivity);
    this.activity.finish();
  }
}
