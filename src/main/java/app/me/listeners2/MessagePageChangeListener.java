/*
 * Activity-level page listener: when the ViewPager settles on page i, it selects segment i in the
 * activity's SegmentTabLayout. Scrolling and scroll-state changes are ignored.
 * MessageTabSelectListener drives the opposite direction.
 */
package app.me.listeners2;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;

import com.flyco.tablayout.SegmentTabLayout;
import com.jalsara.mbdh.me.MeMyMessageActivity;

public final class MessagePageChangeListener implements ViewPager.OnPageChangeListener {

    public final MeMyMessageActivity activity;

    public MessagePageChangeListener(MeMyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        ((SegmentTabLayout) this.activity.findViewById(ViewIds.segment_tab_layout)).setCurrentTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
