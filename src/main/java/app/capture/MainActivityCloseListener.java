/*
 * Closes the main activity when the attached view is clicked; the clicked view itself is not used.
 */
package app.capture;

import android.view.View;

import com.jalsara.mbdh.luxuryshadow.ShadowMainActivity;

public final class MainActivityCloseListener implements View.OnClickListener {
    public final ShadowMainActivity activity;

    public MainActivityCloseListener(ShadowMainActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View it) {
        activity.finish();
    }

}
