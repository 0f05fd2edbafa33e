/*
 * Click handler that finishes the held MeAttentionActivity whichever view was tapped, so that
 * screen closes and the one beneath it returns.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.MeAttentionActivity;

public final class AttentionBackClickListener implements View.OnClickListener {
    public final MeAttentionActivity activity;

    public AttentionBackClickListener(MeAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
