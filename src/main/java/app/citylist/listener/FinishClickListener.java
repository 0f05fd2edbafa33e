/*
 * Closes the city-picking activity when the back button is tapped, without calling setResult as
 * CityItemClickListener does.
 */
package app.citylist.listener;

import android.view.View;

import com.jalsara.mbdh.city.CityListSelect2Activity;

/**
 * 回退按钮点击
 */
public class FinishClickListener implements View.OnClickListener {
    public final CityListSelect2Activity activity;

    public FinishClickListener(CityListSelect2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
