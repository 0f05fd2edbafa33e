/*
 * Keeps the recommend fragment's player in step with its pager: it selects the first video once
 * the pager is ready, selects the new video on each page change, and releases the player when its
 * page leaves. fragment.currentPosition marks which page holds the player.
 */
package app.home;

import com.huawei.weplayer.doutest.OnViewPagerListener;
import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.home.HomeRecommendTabFragment;

/**
 * 视频播放，切换视频
 */
public final class HomeTabPageListener2 implements OnViewPagerListener {
    public final HomeRecommendTabFragment fragment;

    public HomeTabPageListener2(HomeRecommendTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitComplete() {
        HomeRecommendTabFragment.onPageSelected(fragment, 0);
    }

    @Override
    public void onPageRelease(boolean b, int i) {
        HomeRecommendTabFragment owner = fragment;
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
        HomeRecommendTabFragment owner = fragment;
        i2 = owner.currentPosition;

        if (i2 == i) {
            return;
        }
        HomeRecommendTabFragment.onPageSelected(owner, i);
        // The fragment's static onPageSelected runs while currentPosition still holds the previous
        // page; the field is updated only afterwards.
        fragment.currentPosition = i;
    }
}
