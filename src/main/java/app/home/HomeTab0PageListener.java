/*
 * Keeps the tab-0 recommend fragment's player in step with its pager: it starts the first video
 * once the pager is ready, starts the selected video on each page change, and releases the player
 * when its page leaves. fragment.currentPosition marks which page holds the player.
 */
package app.home;

import com.huawei.weplayer.doutest.OnViewPagerListener;
import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.home.HomeRecommendTab0Fragment;

/**
 * 视频播放，切换视频
 */
public final class HomeTab0PageListener implements OnViewPagerListener {
    public final HomeRecommendTab0Fragment fragment;

    public HomeTab0PageListener(HomeRecommendTab0Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitComplete() {
        HomeRecommendTab0Fragment.startVideoAt(fragment, 0);
    }

    @Override
    public void onPageRelease(boolean b, int i) {
        HomeRecommendTab0Fragment owner = fragment;
        if (owner.currentPosition == i) {
            WeVideoView weVideoView = owner.videoView;
            if (weVideoView != null) {
                weVideoView.release();
            }
        }
    }

    @Override
    public void onPageSelected(int i, boolean b) {
        int i2;
        HomeRecommendTab0Fragment owner = fragment;
        i2 = owner.currentPosition;

        if (i2 == i) {
            return;
        }
        HomeRecommendTab0Fragment.startVideoAt(owner, i);
        // startVideoAt runs while currentPosition still holds the previous page; the field is
        // updated only afterwards.
        fragment.currentPosition = i;
    }
}
