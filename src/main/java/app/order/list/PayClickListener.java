/*
 * Sends the payment request for one order when its view is clicked. It reads the order id from the
 * OrdersPayinfoEntity, reads the stored access token, and sends both through the
 * OrderPayActivity's presenter with request code 101. If the id or token is empty, or the
 * presenter is null, the click does nothing.
 */
package app.order.list;

import android.text.TextUtils;
import android.view.View;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.util.Helpers;

import com.jalsara.mbdh.bean.OrdersPayinfoEntity;
import com.jalsara.mbdh.order.OrderPayActivity;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class PayClickListener implements View.OnClickListener {

    @Override
    public void onClick(@Nullable View v) {
        OrderPayActivity payActivity = this.activity;
        // The id is turned into text so it can be checked for emptiness and sent as a string
        // parameter.
        final String orderId = String.valueOf(this.entity.getOrderId());
        final int defaultCode = OrderPayActivity.defaultTag;
        // A null activity throws here, before any other work is done.
        Objects.requireNonNull(payActivity);


        if (orderId != null && !TextUtils.isEmpty(orderId)) {
            String spAccessToken = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "");
            if (!TextUtils.isEmpty(spAccessToken)) {
                // A presenter that is not set yet makes the click a silent no-op, with no error.
                if (payActivity.presenter != null) {
                    HashMap parameters = Helpers.mapOfThreePairsChecked(spAccessToken, "spAccessToken", "access_token", spAccessToken, "orderId", orderId);
                    NetworkGuard<ResponseListener> presenter = payActivity.presenter;
                    if (presenter == null) {
                        Intrinsics.throwNpe();
                    }
                    // Code 101 identifies this payment reply to whatever handles the presenter's
                    // responses.
                    presenter.sendWhenOnline54(101, parameters);
                }
            }
        }
    }


    public final OrderPayActivity activity;


    public PayClickListener(OrderPayActivity activity, OrdersPayinfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    public final OrdersPayinfoEntity entity;
}
