/*
 * A ViewPager page-change listener whose three callbacks all do nothing, so scroll, selection and
 * scroll-state changes are ignored.
 */
package app.lottery;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeNoOpListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // no-op
    }

    @Override
    public void onPageSelected(int i) {
        // no-op
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // no-op
    }
}
