/*
 * Finishes the ReportActivity it holds whenever the bound view is clicked.
 */
package app.report;

import android.view.View;

import com.jalsara.mbdh.report.ReportActivity;

public final class ReportCloseListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public ReportCloseListener(ReportActivity activity) {
        this.activity = activity;
    }

    public final ReportActivity activity;

}
