/*
 * Handles a tap on the city list. It looks up the tapped CityItem in the adapter's current list.
 * When that item matches one of the activity's selectedChildren, it returns that Child to the
 * caller under key "cityinfo" with RESULT_OK and closes the activity. A tap that matches nothing
 * leaves the activity open.
 */
package app.citylist.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.citypicker.style.list.sort.CityItem;

import com.jalsara.mbdh.bean.Child;
import com.jalsara.mbdh.city.CityListSelect2Activity;

/**
 * 选中城市回调
 */
public class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final CityListSelect2Activity activity;

    public CityItemClickListener(CityListSelect2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's list, which CitySearchWatcher replaces on each filter, so
        // the item is taken from what is on screen.
        CityItem item = this.activity.cityAdapter.list.get(position);
        String cityCode = item.cityId;
        String cityName = item.name;
        // With no selected children the tap does nothing, the "000" entry included.
        if (activity.selectedChildren != null && activity.selectedChildren.size() > 0) {
            int selectedSize = activity.selectedChildren.size();
            Child selectedChild = null;
            boolean isAllChina = "000".equals(cityCode);
            for (int i = 0; i < selectedSize; i++) {
                Child child = activity.selectedChildren.get(i);
                // getCityId() is concatenated with "" so its string form can be compared with the
                // item's cityId.
                if (cityCode.equals(child.getCityId() + "")) {
                    selectedChild = child;
                    break;
                }
                // This is checked after the id match on each pass, so for the "000" item the loop
                // stops at the first child whose id does not match, with a new Child of id 0 named
                // 全国.
                if (isAllChina) {
                    //全国
                    selectedChild = new Child(0, null, "全国");
                    break;
                }
            }
            if (selectedChild != null) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("cityinfo", selectedChild);
                data.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }
}
