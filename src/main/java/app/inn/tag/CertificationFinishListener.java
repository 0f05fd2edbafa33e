/*
 * Closes the held CertificationDetailsActivity by calling finish on it whenever the view this
 * listener is attached to is clicked.
 */
package app.inn.tag;

import android.view.View;

import com.jalsara.mbdh.ruzhu.CertificationDetailsActivity;

public final class CertificationFinishListener implements View.OnClickListener {
    public CertificationFinishListener(CertificationDetailsActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
    public final CertificationDetailsActivity activity;
}
