/*
 * Builds the region text from the picker's three indexes. For example, province 0, city 2 and
 * district 1 give the province's name, then city 2's name, then that city's district 1, with no
 * separators. The text goes into the et_shen_shi_qu field.
 */
package app.main.code.address;

import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.address.AddAddressActivity;

/**
 * The region picker's choice: writes province, city and district, joined with no separator, into
 * the region field of the address screen.
 */
public final class CitySelectListener implements OnOptionsSelectListener {
    public final AddAddressActivity activity;

    public CitySelectListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // If nothing is loaded yet, the choice is ignored.
        if (activity.getCityList().isEmpty()) {
            return;
        }
        String text = activity.getCityList().get(options1).getPickerViewText();
        // A city or district index past its list is left out, so a province with no cities yields
        // its own name alone.
        if (options2 < activity.getCityNames().get(options1).size()) {
            text += activity.getCityNames().get(options1).get(options2);
            if (options3 < activity.getDistrictNames().get(options1).get(options2).size()) {
                text += activity.getDistrictNames().get(options1).get(options2).get(options3);
            }
        }
        ((EditText) activity.findViewById(R.id.et_shen_shi_qu)).setText(text);
    }
}
