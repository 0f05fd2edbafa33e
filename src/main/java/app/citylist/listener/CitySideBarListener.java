/*
 * Scrolls the city list to the first entry under the letter touched on the SideBar, using the
 * adapter's section lookup.
 */
package app.citylist.listener;

import com.jalsara.mbdh.city.CityListSelect2Activity;
import com.lljjcoder.style.citylist.sortlistview.SideBar;

/**
 * 侧边栏点击滑动到指定记录
 */
public class CitySideBarListener implements SideBar.OnTouchingLetterChangedListener {
    public final CityListSelect2Activity activity;

    public CitySideBarListener(CityListSelect2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character is used, so s must be non-empty.
        char tag = s.charAt(0);
        int position = activity.cityAdapter.getPositionForSection(tag);
        // -1 means no city is listed under that letter, and the list stays where it is.
        if (position != -1) {
            activity.cityListView.setSelection(position);
        }
    }
}
