/*
 * Closes the VideoOpenTagActivity it was built with by calling finish when the bound view is
 * clicked.
 */
package app.home;

import android.view.View;

import com.jalsara.mbdh.home.VideoOpenTagActivity;

public final class VideoTagCloseListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public VideoTagCloseListener(VideoOpenTagActivity activity) {
        super();
        this.activity = activity;
    }

    public final VideoOpenTagActivity activity;
}
