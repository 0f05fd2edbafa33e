// Stand-in for the VerticalTabLayout library (not served): a vertical strip of tabs kept in step with a ViewPager.
package com.partner.tabtools.verticalTab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class VerticalTabLayout extends FrameLayout {
    private final LinearLayout strip;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    private int selected;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(strip);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab a page (titled by the pager's page titles until an adapter is set); taps turn the pager. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }
        });
        rebuild();
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        rebuild();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void setTabSelected(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            // Only each tab's title and background colour are drawn. This stub never asks the
            // adapter for badges or icons, which the library shows on its tabs.
            if (tabAdapter != null && i < tabAdapter.getCount()) {
                TabView.TabTitle title = tabAdapter.getTabTitle(i);
                tab.setTextColor(i == position ? title.selectedColor : title.normalColor);
            }
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    private void rebuild() {
        strip.removeAllViews();
        int count = tabAdapter != null ? tabAdapter.getCount()
                : viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            if (tabAdapter != null) {
                TabView.TabTitle title = tabAdapter.getTabTitle(i);
                tab.setText(title.content);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.titleTextSize);
                tab.setBackgroundColor(tabAdapter.getTabColor(i));
            } else {
                CharSequence pageTitle = viewPager.getAdapter().getPageTitle(i);
                tab.setText(pageTitle == null ? "" : pageTitle);
            }
            final int position = i;
            tab.setOnClickListener(v -> setTabSelected(position));
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (count > 0) {
            setTabSelected(viewPager != null ? viewPager.getCurrentItem() : Math.min(selected, count - 1));
        }
    }
}
