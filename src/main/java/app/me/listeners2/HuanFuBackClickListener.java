/*
 * Click handler that closes the held HuanFuActivity by calling finish, regardless of which view
 * was clicked.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.HuanFuActivity;

public final class HuanFuBackClickListener implements View.OnClickListener {
    public final HuanFuActivity activity;

    public HuanFuBackClickListener(HuanFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
