/*
 * Toggles the tab-2 fragment's video on a click by handing the fragment's play icon, marquee text,
 * music layout and player to updatePlayback with the opposite of the current playing state. The
 * controller and position constructor arguments are not kept.
 */
package app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.weplayer.weplayer.BaseWeVideoView;
import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.home.HomeRecommendTab2Fragment;
import com.jalsara.mbdh.view.MarqueeTextView;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * 点击切换播放/暂停
 */
public final class HomeTab2ClickListener implements View.OnClickListener {
    public final HomeRecommendTab2Fragment fragment;

    public HomeTab2ClickListener(HomeRecommendTab2Fragment fragment, FrameLayout controller, int position) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@Nullable View it) {
        int i;
        HomeRecommendTab2Fragment owner = fragment;
        i = owner.currentPosition;

        BaseWeVideoView weVideoView = owner.videoView;
        // A missing player makes the click throw a NullPointerException instead of being ignored.
        if (weVideoView == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        weVideoView.getBufferedPercentage();

        ImageView playIcon = owner.playIcon;
        MarqueeTextView marqueeText = owner.marqueeText;
        RelativeLayout musicLayout = owner.musicLayout;
        WeVideoView weVideoView2 = owner.videoView;
        Boolean isPlaying = weVideoView2 != null ? weVideoView2.isPlaying() : null;
        if (isPlaying == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // !isPlaying is the requested state: a playing video is asked to stop and a paused one to
        // play; the false argument is passed as given.
        owner.updatePlayback(playIcon, marqueeText, musicLayout, weVideoView2, false, !isPlaying);
    }
}
