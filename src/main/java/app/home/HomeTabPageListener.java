/*
 * Keeps the home fragment's currentTab and tab highlighting in step with the ViewPager. On each
 * page change it stores the new index, then gives the selected title the pressed background and
 * every other title the default one. Scroll progress and scroll state changes are ignored.
 */
package app.home;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.TabEntity;
import com.jalsara.mbdh.home.HomeNewTabFragment;

import app.res.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HomeTabPageListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageSelected(int position) {
        this.fragment.currentTab = position;
        ArrayList<TabEntity> tabList = this.fragment.tabList;
        if (tabList != null) {
            int index = 0;
            // For an empty list lastIndex is -1, so the guard below skips the do-while loop
            // entirely.
            int lastIndex = tabList.size() - 1;
            if (0 <= lastIndex) {
                do {
                    // The tab layout is looked up again through the fragment's view on every pass,
                    // so requireView throws if the fragment has no view at that moment.
                    TextView titleView = ((SlidingTabLayout) this.fragment.requireView().findViewById(ViewIds.sliding_tabLayout)).getTitleView(index);
                    if (index == position) {
                        titleView.setBackgroundResource(R.drawable.shape_tv_tab_bg_pre);
                    } else {
                        titleView.setBackgroundResource(R.drawable.shape_tv_tab_bg_def);
                    }

                    ++index;
                } while(index <= lastIndex);
            }

        } else {
            // A null tabList ends in a NullPointerException instead of being skipped.
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public HomeTabPageListener(HomeNewTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final HomeNewTabFragment fragment;

}
