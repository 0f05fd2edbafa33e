/*
 * Keeps ShopWindowAddActivity's tab strip in step with its ViewPager. On each page selection it
 * stores the new index in the activity's currentTabIndex and restyles every tab title. Scroll
 * callbacks are ignored, and the titles list only supplies the tab count.
 */
package app.shop.click;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalsara.mbdh.shopwindow.ShopWindowAddActivity;

import java.util.ArrayList;

public final class ShopWindowPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ShopWindowAddActivity activity;
    public final ArrayList titles;

    public ShopWindowPageChangeListener(ShopWindowAddActivity shopWindowAddActivity, ArrayList arrayList) {
        this.activity = shopWindowAddActivity;
        this.titles = arrayList;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // The index is stored before the titles check, so it is set even when a null list then
        // throws NullPointerException.
        this.activity.currentTabIndex = i;
        ArrayList arrayList = this.titles;
        if (arrayList != null) {
            // Tabs 0 to size are walked, and an empty list gives -1, which skips the loop. With
            // three titles and page 1 selected, tab 0 is normal, tab 1 bold and tab 2 normal.
            int size = arrayList.size() - 1;
            if (size >= 0) {
                int i2 = 0;
                // Bold the selected tab title, normal style for the others
                while (true) {
                    TextView titleView = ((SlidingTabLayout) this.activity._$_findCachedViewById(ViewIds.sliding_tabLayout)).getTitleView(i2);
                    if (i2 == i) {
                        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL.
                        titleView.setTypeface(Typeface.defaultFromStyle(1));
                    } else {
                        titleView.setTypeface(Typeface.defaultFromStyle(0));
                    }
                    if (i2 != size) {
                        i2++;
                    } else {
                        return;
                    }
                }
            }
        } else {
            throw new NullPointerException();
        }
    }
}
