/*
 * Click handler that toggles playback in a VideoPreviewActivity. It reads the activity's play
 * icon, title marquee, music layout and video view. It then asks the video view whether it is
 * playing and passes the inverse of that answer to setPlaybackState.
 */
package app.video.preview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.weplayer.weplayer.BaseWeVideoView;
import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.video.VideoPreviewActivity;
import com.jalsara.mbdh.view.MarqueeTextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class PlayToggleClickListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;

    public PlayToggleClickListener(VideoPreviewActivity activity, FrameLayout videoLayout, int currentPosition) {
        this.activity = activity;
    }

    @Override
    public void onClick(@Nullable View v) {
        int cur = activity.currentPosition;
        ImageView icon = activity.playIcon;
        MarqueeTextView titleTextView = activity.marqueeTextView;
        RelativeLayout layout = activity.musicLayout;
        WeVideoView videoView = activity.weVideoView;
        Objects.requireNonNull(activity);
        BaseWeVideoView currentView = activity.weVideoView;
        Boolean playing;
        // With no video view the state stays null, and the click throws NullPointerException
        // instead of toggling.
        if (currentView != null) {
            playing = currentView.isPlaying();
        } else {
            playing = null;
        }
        if (playing == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The last argument is the negation of isPlaying, so a playing video passes false and a
        // paused one passes true. The fifth argument is always false here.
        activity.setPlaybackState(icon, titleTextView, layout, videoView, false, !playing);
    }
}
