/*
 * Click handler that calls finish on the held MeMyOrderActivity for any clicked view.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.MeMyOrderActivity;

public final class MyOrderBackClickListener implements View.OnClickListener {
    public final MeMyOrderActivity activity;

    public MyOrderBackClickListener(MeMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
