/*
 * Click listener that finishes the AddWisdomSignActivity it was built with on any click; the view
 * argument is not used.
 */
package app.ui.popup;

import android.view.View;

import com.jalsara.mbdh.wisdomsign.AddWisdomSignActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final AddWisdomSignActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public FinishActivityClickListener(AddWisdomSignActivity activity) {
        this.activity = activity;
    }
}
