package app.me.listeners2;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;
import app.util.Helpers;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.me.MeMyZuoPing3TabNewUIFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Page-change listener of the works tabs (public, private, articles): keeps the fragment's current
 * tab and the highlighted title in step with the pager, and posts event "16" so the profile
 * header re-checks whether the shown list is empty.
 */
public final class ZuoPingTabPageListener implements ViewPager.OnPageChangeListener {
    public final MeMyZuoPing3TabNewUIFragment fragment;

    public ZuoPingTabPageListener(MeMyZuoPing3TabNewUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.setCurrentTab(position);
        Helpers.postMessageEvent("16", "00", EventBus.getDefault());
        SlidingTabLayout tabLayout = fragment.requireView().findViewById(ViewIds.sliding_tabLayout);
        for (int i = 0; i < fragment.getTabEntities().size(); i++) {
            TextView titleView = tabLayout.getTitleView(i);
            titleView.setBackgroundResource(i == position
                    ? R.drawable.shape_tv_tab_bg_pre_zuoping : R.drawable.shape_tv_tab_bg_def_zhoping);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
