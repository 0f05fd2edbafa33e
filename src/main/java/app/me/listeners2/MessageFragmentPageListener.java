/*
 * Keeps the message fragment's sliding tab strip in step with its ViewPager. On each page change
 * it records the position, selects the matching tab and restyles every tab title so only the
 * current one stands out. Scroll and state callbacks are left empty.
 */
package app.me.listeners2;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalsara.mbdh.bean.TabEntity;
import com.jalsara.mbdh.me.MeMyMessageFragment;

import java.util.ArrayList;

public final class MessageFragmentPageListener implements ViewPager.OnPageChangeListener {

    public final MeMyMessageFragment fragment;

    public MessageFragmentPageListener(MeMyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        MeMyMessageFragment target = this.fragment;
        // currentPosition is written first, so it reflects the new page even when there are no tab
        // entities.
        target.currentPosition = i;

        ((SlidingTabLayout) target.requireView().findViewById(ViewIds.sliding_tab_layout)).setCurrentTab(i);
        ArrayList<TabEntity> tabs = this.fragment.tabEntities;

        // The tabEntities size sets the loop bound, so it must match the number of title views.
        // With no entries, the styling is skipped.
        int lastIndex = tabs.size() - 1;
        if (lastIndex < 0) {
            return;
        }

        int index = 0;

        // highlight the selected tab title, reset the others
        while (true) {
            TextView tv = ((SlidingTabLayout) this.fragment.requireView().findViewById(ViewIds.sliding_tab_layout)).getTitleView(index);
            if (index == i) {
                // The single-float setTextSize is in sp, and style 1 is bold while style 0 is
                // normal. For example, selecting page 2 of 4 makes title 2 21sp bold and titles 0,
                // 1 and 3 17sp normal.
                tv.setTextSize(21.0F);
                tv.setTypeface(Typeface.defaultFromStyle(1));
            } else {
                tv.setTextSize(17.0F);
                tv.setTypeface(Typeface.defaultFromStyle(0));
            }

            if (index == lastIndex) {
                return;
            }

            ++index;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
