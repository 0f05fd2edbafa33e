/*
 * Toggles playback on click by reading whether the fragment's video is playing and asking
 * updatePlayState for the opposite state. The fragment's play icon, marquee title and music layout
 * are passed along so updatePlayState can update them together with the player.
 */
package app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.home.FindDongTaiTabFragment;
import com.jalsara.mbdh.view.MarqueeTextView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class PlayToggleClickListener implements View.OnClickListener {
    @Override
    public void onClick(@Nullable View v) {
        FindDongTaiTabFragment fragment = this.fragment;
        ImageView playIcon = fragment.playIcon;
        MarqueeTextView titleView = fragment.titleView;
        RelativeLayout musicLayout = fragment.musicLayout;
        WeVideoView videoView = fragment.videoView;
        Boolean isPlaying;
        // Without a videoView the state stays null, and the check below turns the click into a
        // NullPointerException.
        if (videoView != null) {
            isPlaying = videoView.isPlaying();
        } else {
            isPlaying = (Boolean) null;
        }

        if (isPlaying == null) {
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        } else {
            // Example: a playing video gives isPlaying true, so false is requested; a paused one
            // gives false, so true is requested. The other boolean flags are always passed as
            // false.
            fragment.updatePlayState(playIcon, titleView, musicLayout, videoView, false, !isPlaying, false);
        }
    }

    public PlayToggleClickListener(FindDongTaiTabFragment fragment, FrameLayout container, int position) {
        super();
        this.fragment = fragment;
    }

    public final FindDongTaiTabFragment fragment;

}
