/*
 * Click handler that closes the given VideoDetailsActivity by calling finish on it, whatever view
 * was clicked.
 */
package app.video.preview;

import android.view.View;

import com.jalsara.mbdh.video.VideoDetailsActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final VideoDetailsActivity activity;

    public FinishClickListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
