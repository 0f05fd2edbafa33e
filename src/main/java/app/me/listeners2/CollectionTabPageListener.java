/*
 * Page-change listener for the collection tab fragment. When a page is selected, it stores the
 * index in the fragment's currentTab field and posts a message on the default EventBus. It then
 * walks the fragment's tab list and gives the selected tab title one background and every other
 * title another. Scroll callbacks are left empty.
 */
package app.me.listeners2;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;
import app.util.Helpers;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.TabEntity;
import com.jalsara.mbdh.me.MeMyCollectionTabFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CollectionTabPageListener implements ViewPager.OnPageChangeListener {
    public final MeMyCollectionTabFragment fragment;

    public CollectionTabPageListener(MeMyCollectionTabFragment meMyCollectionTabFragment) {
        this.fragment = meMyCollectionTabFragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The fragment reads this shared field elsewhere, so it is written before anything else in
        // this method can throw.
        this.fragment.currentTab = position;
        // The event is posted before the tab list is checked, so subscribers are notified even
        // when the null-list path throws below.
        Helpers.postMessageEvent("16", "00",
                org.greenrobot.eventbus.EventBus.getDefault());
        ArrayList<TabEntity> tabs = this.fragment.tabs;
        // A null tab list ends in Intrinsics.throwNpe, which throws. The following throw null is
        // never reached.
        if (tabs == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Highlight the selected tab's title and reset all the others
        int N = tabs.size() - 1;
        // An empty list gives N = -1, so no title view is touched.
        if (N >= 0) {
            int i = 0;
            do {
                // requireView throws if the fragment currently has no view. The tab layout is
                // looked up again on every pass.
                TextView titleView = ((SlidingTabLayout) this.fragment.requireView().findViewById(ViewIds.sliding_tabLayout)).getTitleView(i);
                if (i == position) {
                    titleView.setBackgroundResource(R.drawable.shape_tv_tab_bg_pre_zuoping);
                } else {
                    titleView.setBackgroundResource(R.drawable.shape_tv_tab_bg_def_zhoping);
                }
                // Example: 3 tabs with position 1. Titles 0 and 2 get the default background,
                // title 1 gets the selected one, and the loop returns after index 2.
                if (i == N) {
                    return;
                }
                i++;
            } while (true);
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
