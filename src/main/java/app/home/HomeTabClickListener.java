/*
 * Toggles the recommend fragment's video on a click by passing its play icon, title view, music
 * layout and player to updatePlayState with the opposite of the current playing state. The
 * controller and position constructor arguments are not kept.
 */
package app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.home.HomeRecommendTabFragment;
import com.jalsara.mbdh.view.MarqueeTextView;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * 点击切换播放/暂停
 */
public final class HomeTabClickListener implements View.OnClickListener {
    public final HomeRecommendTabFragment fragment;

    public HomeTabClickListener(HomeRecommendTabFragment fragment, FrameLayout controller, int position) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@Nullable View it) {
        HomeRecommendTabFragment owner = fragment;
        ImageView playIcon = owner.playIcon;
        MarqueeTextView titleView = owner.titleView;
        RelativeLayout musicLayout = owner.musicLayout;
        WeVideoView weVideoView = owner.videoView;
        Boolean isPlaying = weVideoView != null ? weVideoView.isPlaying() : null;
        // With no player the click throws a NullPointerException rather than doing nothing.
        if (isPlaying == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // A playing video is asked to stop and a paused one to play; false is passed as given.
        owner.updatePlayState(playIcon, titleView, musicLayout, weVideoView, false, !isPlaying);
    }
}
