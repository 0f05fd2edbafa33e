/*
 * Countdown for the pay screen: on each tick it formats the remaining milliseconds with toClock
 * and shows them after a remaining-payment-time label in the activity's creationTimeView; no
 * onFinish is defined here.
 */
package app.ui.wxpay;

import app.share.wechat.CountDownTimer2;

import com.jalsara.mbdh.wxapi.WXPayEntryActivity;

public class PayCountdownTimer extends CountDownTimer2 {
  public final WXPayEntryActivity activity;

  public PayCountdownTimer(WXPayEntryActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override public void onTick(long millisUntilFinished) {
    String remainingTime = toClock(millisUntilFinished);
    StringBuilder builder = new StringBuilder("剩余支付时间 ");
    builder.append(remainingTime);
    String text = builder.toString();
    this.activity.creationTimeView.setText(text);
  }
}
