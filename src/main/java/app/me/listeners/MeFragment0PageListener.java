/*
 * Refreshes the tab the user pages to in MeFragment0's view pager. On each page selection it takes
 * the fragment at that position from the fragment's pager adapter and calls refresh on it, but
 * only if it is one of the two known tab types. Scroll callbacks are ignored.
 */
package app.me.listeners;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalsara.mbdh.main.MeFragment0;
import com.jalsara.mbdh.me.MeMyLike3TabFragment;
import com.jalsara.mbdh.me.MeMyZuoPing3TabFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MeFragment0PageListener implements ViewPager.OnPageChangeListener {
    public final MeFragment0 fragment;

    public MeFragment0PageListener(MeFragment0 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i2) {
    }

    @Override
    public void onPageScrolled(int i2, float f, int i3) {
    }

    @Override
    public void onPageSelected(int i2) {
        MeFragment0.MeFragmentPagerAdapter pagerAdapter = this.fragment.meZuoPing3TabFragmentStatePagerAdapter;
        // A selection that arrives before the adapter field is set throws instead of being
        // skipped.
        if (pagerAdapter == null) {
            Intrinsics.checkNotNullParameter(null, "meZuoPing3TabFragmentStatePagerAdapter");
            throw null;
        }
        // Page positions map straight to indexes in the adapter's fragment list, so i2 must be
        // within its bounds.
        Fragment fragment1 = pagerAdapter.getFragments().get(i2);
        if (fragment1 != null) {
            if (fragment1 instanceof MeMyZuoPing3TabFragment) {
                ((MeMyZuoPing3TabFragment) fragment1).refresh();
            } else if (fragment1 instanceof MeMyLike3TabFragment) {
                ((MeMyLike3TabFragment) fragment1).refresh();
            }
        }
    }
}
