/*
 * Turns a click into a play/pause toggle on the preview activity's video view by passing the
 * activity's button, title and video views to updatePlayback. The constructor keeps only the
 * activity and ignores its other arguments.
 */
package app.capture;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.jalsara.mbdh.luxuryshadow.ShadowMainVideoPreviewActivity;

import org.jetbrains.annotations.Nullable;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final ShadowMainVideoPreviewActivity activity;

    public PlayPauseClickListener(ShadowMainVideoPreviewActivity activity, FrameLayout f, int i, Context c) {
        this.activity = activity;
    }

    @Override
    public void onClick(@Nullable final View view) {
        activity.updatePlayback(activity.playButton, activity.titleView, activity.videoView, false, !activity.videoView.isPlaying());
    }
}
