/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): wheels of year, month, day,
 * hours, minutes and seconds (those PickerOptions.type turns on) between startDate and endDate. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final int[] minimum = new int[6];
    private boolean lunar;

    public TimePickerView(PickerOptions options) {
        super(options);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        View content = inflateContent(row);
        if (options.layoutRes != 0) {
            for (int i = 0; i < 6; i++) {
                View found = findByName(content, IDS[i]);
                if (found instanceof WheelView) {
                    wheels[i] = (WheelView) found;
                }
            }
        }
        Calendar start = options.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, 0, 1);
        }
        Calendar end = options.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, 11, 31);
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        // Month and day wheels always run 1 to 12 and 1 to 31 in this stub, whatever startDate,
        // endDate or month length. The library narrows them to the range and to the chosen month's
        // days. getTime clamps the day instead, so 31 February gives 28 or 29 February.
        int[] max = {end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        minimum[0] = start.get(Calendar.YEAR);
        minimum[1] = 1;
        minimum[2] = 1;
        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels[i];
            styleWheel(wheel);
            wheel.setVisibility(options.type.length > i && options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setAdapter(new NumericWheelAdapter(minimum[i], max[i]));
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setCurrentItem(Math.max(0, value - minimum[i]));
            wheel.setOnItemSelectedListener(index -> {
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                }
            });
        }
    }

    /** The date the wheels show now. */
    public Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = minimum[i] + wheels[i].getCurrentItem();
        }
        c.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(values[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    /** This stand-in keeps Gregorian wheels; it records the choice for isLunarCalendar. */
    public void setLunarCalendar(boolean lunar) {
        this.lunar = lunar;
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }
}
