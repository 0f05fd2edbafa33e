/*
 * Closes the MimeNixCreateActivity passed to it when the view it is set on is clicked.
 */
package app.mimenix;

import android.view.View;

import com.jalsara.mbdh.mimenix.MimeNixCreateActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final MimeNixCreateActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

    public CloseClickListener(MimeNixCreateActivity activity) {
        this.activity = activity;
    }
}
