/*
 * Turns a picker selection into EditUserInfoActivity's province and city strings and shows them
 * joined in the tv_province_city view.
 */
package app.me.listeners2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res.ids.ViewIds;

import com.jalsara.mbdh.me.EditUserInfoActivity;

public final class ProvinceCityPickerListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {
    public final EditUserInfoActivity activity;

    public ProvinceCityPickerListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionsSelect(int options1, int options2, int options3, View view) {
        // options1 indexes cityList and also the outer level of cityNameLists; an empty cityList
        // gives an empty province.
        this.activity.province = this.activity.cityList.size() > 0 ? this.activity.cityList.get(options1).getPickerViewText() : "";
        EditUserInfoActivity target = this.activity;
        String city;
        if (this.activity.cityNameLists.size() > 0) {
            if (this.activity.cityNameLists.get(options1).size() > 0) {
                // options2 picks the city within the chosen province's list; an empty outer or
                // inner list yields an empty city.
                city = this.activity.cityNameLists.get(options1).get(options2);
            } else {
                city = "";
            }
        } else {
            city = "";
        }

        target.city = city;
        String provinceCity = kotlin.jvm.internal.Intrinsics.stringPlus(this.activity.province, this.activity.city);
        // Example: province A and city B show as AB; when both are empty, the text view keeps its
        // previous text.
        if (!TextUtils.isEmpty(provinceCity)) {
            TextView textView = (TextView) this.activity.findViewById(ViewIds.tv_province_city);
            if (textView != null) {
                textView.setText(!TextUtils.isEmpty(provinceCity) ? provinceCity : "");
            }
        }

    }
}
