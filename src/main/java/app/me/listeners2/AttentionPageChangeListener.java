/*
 * Keeps MeAttentionActivity.startIndex equal to the ViewPager page last selected; the scroll
 * progress and scroll-state callbacks are ignored, so only a completed selection updates the
 * index.
 */
package app.me.listeners2;

import androidx.viewpager.widget.ViewPager;

import com.jalsara.mbdh.me.MeAttentionActivity;

public final class AttentionPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MeAttentionActivity activity;

    public AttentionPageChangeListener(MeAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v2, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.startIndex = position;
    }
}
