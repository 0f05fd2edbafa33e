/*
 * Reloads the order list on each ViewPager page selected in MeMyOrderNewActivity by calling
 * initRequests on that page's fragment; the scroll callbacks are ignored.
 */
package app.me.listeners2;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.order.list.OrderListFragment;
import app.ui.adapter.TabsPagerAdapter;

import com.jalsara.mbdh.me.MeMyOrderNewActivity;

public final class MyOrderNewPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MeMyOrderNewActivity activity;

    public MyOrderNewPageChangeListener(MeMyOrderNewActivity activity) {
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
        // The activity's pager adapter must be set before any page is selected; otherwise this
        // throws an uninitialized-property exception.
        TabsPagerAdapter pagerAdapter = this.activity.meZuoPing3TabFragmentStatePagerAdapter;
        if (pagerAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("meZuoPing3TabFragmentStatePagerAdapter");
            throw null;
        }
        // Refresh the order list whose page has just become visible
        Fragment fragment = pagerAdapter.fragments.get(position);
        // Pages whose fragment is not an OrderListFragment are left alone; position indexes the
        // adapter's fragments list directly.
        if (fragment instanceof OrderListFragment) {
            ((OrderListFragment) fragment).initRequests();
        }
    }
}
