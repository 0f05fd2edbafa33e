/*
 * Click listener that closes the OrderDetailsRechargeActivity it was built with, calling finish on
 * each click.
 */
package app.order.list;

import android.view.View;

import com.jalsara.mbdh.order.OrderDetailsRechargeActivity;

public final class RechargeBackClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        this.activity.finish();

    }

    public final OrderDetailsRechargeActivity activity;



    public RechargeBackClickListener(OrderDetailsRechargeActivity owner) {
        this.activity = owner;
    }
}
