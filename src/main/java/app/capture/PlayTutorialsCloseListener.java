/*
 * Finishes the tutorials activity when the attached view is clicked, whichever view that is.
 */
package app.capture;

import android.view.View;

import com.jalsara.mbdh.luxuryshadow.PlayTemplateTutorialsActivity;

public final class PlayTutorialsCloseListener implements View.OnClickListener {
    public final PlayTemplateTutorialsActivity activity;

    public PlayTutorialsCloseListener(PlayTemplateTutorialsActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View it) {
        activity.finish();
    }
}
