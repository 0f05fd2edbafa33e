/*
 * Click listener that finishes the WisdomSignListActivity it was built with on any click; the
 * clicked view is not read.
 */
package app.ui.popup;

import android.view.View;

import com.jalsara.mbdh.wisdomsign.WisdomSignListActivity;

public final class ListFinishClickListener implements View.OnClickListener {
    public final WisdomSignListActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public ListFinishClickListener(WisdomSignListActivity activity) {
        this.activity = activity;
    }
}
