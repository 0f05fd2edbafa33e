/*
 * Keeps the tab-2 fragment's player in step with its pager: it binds the first video once the
 * pager is ready, binds the selected video on each page change, and releases the player when its
 * page leaves. fragment.currentPosition marks which page holds the player.
 */
package app.home;

import com.huawei.weplayer.doutest.OnViewPagerListener;
import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.home.HomeRecommendTab2Fragment;

/**
 * 视频播放，切换视频
 */
public final class HomeTab2PageListener implements OnViewPagerListener {
    public final HomeRecommendTab2Fragment fragment;

    public HomeTab2PageListener(HomeRecommendTab2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitComplete() {
        HomeRecommendTab2Fragment.bindPlayerView(fragment, 0);
    }

    @Override
    public void onPageRelease(boolean b, int i) {
        HomeRecommendTab2Fragment owner = fragment;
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
        HomeRecommendTab2Fragment owner = fragment;
        i2 = owner.currentPosition;

        if (i2 == i) {
            return;
        }
        HomeRecommendTab2Fragment.bindPlayerView(owner, i);
        // bindPlayerView runs while currentPosition still holds the previous page; the field is
        // updated only afterwards.
        fragment.currentPosition = i;
    }
}
