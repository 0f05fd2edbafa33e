/*
 * Page-change listener for MeMyZuoPing3TabNewUIFragment. On each selection it saves the new index
 * in the fragment's currentTab field, posts a message on the default EventBus, and restyles every
 * title in the sliding tab layout. Only the selected title gets the highlighted background. The
 * two scroll callbacks do nothing.
 */
package app.me.listeners2;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;
import app.util.Helpers;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.TabEntity;
import com.jalsara.mbdh.me.MeMyZuoPing3TabNewUIFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HostFragment implements ViewPager.OnPageChangeListener {
    public final MeMyZuoPing3TabNewUIFragment fragment;

    public HostFragment(MeMyZuoPing3TabNewUIFragment meMyZuoPing3TabNewUIFragment) {
        this.fragment = meMyZuoPing3TabNewUIFragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Stored first so that the fragment's current tab is updated even if restyling fails
        // afterwards.
        this.fragment.currentTab = position;
        // Posted on every selection, before the null check on tabEntities, so the event goes out
        // even on the throwing path.
        Helpers.postMessageEvent("16", "00",
                org.greenrobot.eventbus.EventBus.getDefault());
        ArrayList<TabEntity> tabEntities = this.fragment.tabEntities;
        // With no tab list, Intrinsics.throwNpe throws, so no titles are restyled.
        if (tabEntities == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Highlight the selected tab's title and reset all the others
        int N = tabEntities.size() - 1;
        // N is the last index. A list with no entries makes it -1 and skips the loop.
        if (N >= 0) {
            int i = 0;
            do {
                // Fetches the tab layout through requireView on every iteration. This throws if
                // the fragment's view is gone.
                TextView titleView = ((SlidingTabLayout) this.fragment.requireView().findViewById(ViewIds.sliding_tabLayout)).getTitleView(i);
                if (i == position) {
                    titleView.setBackgroundResource(R.drawable.shape_tv_tab_bg_pre_zuoping);
                } else {
                    titleView.setBackgroundResource(R.drawable.shape_tv_tab_bg_def_zhoping);
                }
                // Example: 4 tabs and position 3. Titles 0 to 2 get the default background, title
                // 3 gets the highlight, and the method returns once i equals 3.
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
