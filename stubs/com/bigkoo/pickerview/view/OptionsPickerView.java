/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): up to three linked wheels of
 * options (e.g. province, city, district); the second and third follow the one before. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        View content = inflateContent(row);
        if (options.layoutRes != 0) {
            for (int i = 0; i < 3; i++) {
                View found = findByName(content, "options" + (i + 1));
                if (found instanceof WheelView) {
                    wheels[i] = (WheelView) found;
                }
            }
        }
        for (WheelView wheel : wheels) {
            styleWheel(wheel);
        }
        wheels[0].setOnItemSelectedListener(index -> fill(1, index, 0));
        wheels[1].setOnItemSelectedListener(index -> fill(2, wheels[0].getCurrentItem(), index));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fill(1, 0, 0);
    }

    /** Refills the wheels after level (1 or 2) from the choices above them. */
    private void fill(int level, int first, int second) {
        if (level <= 1 && options2 != null && first < options2.size()) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(options2.get(first)));
        }
        if (options3 != null && first < options3.size() && second < options3.get(first).size()) {
            wheels[2].setAdapter(new ArrayWheelAdapter<>(options3.get(first).get(second)));
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), clickView);
        }
    }
}
