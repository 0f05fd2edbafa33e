/*
 * Countdown for an unpaid order. On each tick it writes a fixed label, followed by the remaining
 * time formatted by toClock, into the remaining-time TextView of the OrderPayActivity. Only
 * millisInFuture and countDownInterval are passed to the base timer.
 */
package app.order.list;

import android.widget.TextView;

import app.res.ids.ViewIds;
import app.share.wechat.CountDownTimer2;
import app.util.Helpers;

import com.jalsara.mbdh.bean.OrdersPayinfoEntity;
import com.jalsara.mbdh.order.OrderPayActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PayCountdownTimer extends CountDownTimer2 {

    public PayCountdownTimer(long baseTime, long millisInFuture, long countDownInterval, OrderPayActivity activity, OrdersPayinfoEntity data) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millis) {
        // Looked up through the activity's cached finder on each tick; if the view is missing,
        // setText throws.
        TextView remainingView = (TextView) this.activity._$_findCachedViewById(ViewIds.tv_creationTime_for_shengyu_pay_time);

        StringBuilder text = Helpers.newStringBuilderFrom("剩余支付时间 ");
        String clock = super.toClock(millis);
        // Throws if toClock returns null.
        Intrinsics.checkExpressionValueIsNotNull(clock, "super.toClock(millis)");
        remainingView.setText(text.append(clock).toString());

    }

    public final OrderPayActivity activity;


}
