/*
 * Back handler for the private works screen: any click, whatever the view, finishes the
 * MePrivateWorksActivity held since construction.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.MePrivateWorksActivity;

public final class PrivateWorksBackClickListener implements View.OnClickListener {
    public final MePrivateWorksActivity activity;

    public PrivateWorksBackClickListener(MePrivateWorksActivity mePrivateWorksActivity) {
        this.activity = mePrivateWorksActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
