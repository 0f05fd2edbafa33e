/*
 * Click listener that closes the OrderPayActivity it was built with by calling finish on it.
 */
package app.order.list;

import android.view.View;

import com.jalsara.mbdh.order.OrderPayActivity;

public final class PayBackClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

    public final OrderPayActivity activity;

    public PayBackClickListener(OrderPayActivity activity) {
        this.activity = activity;
    }
}
