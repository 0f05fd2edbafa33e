/*
 * Sets up the date popup's views. The calendar is limited to today through the same day next year.
 * Each range tap records the start or end in fields and updates the date text. Confirm checks the
 * range, then builds an Intent with both Calendar objects, their "M月D日" texts and the nights
 * count. It passes the Intent to activity.handleSelectedDates and dismisses the popup. The two
 * fields are shared by the calendar callback, which writes them, and the confirm button, which
 * reads them.
 */
package app.article.listener;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.article.ChuangJianXingChengActivity;
import com.zyyoona7.popup.EasyPopup;

import app.toast.ToastUtils;

/**
 * The trip screen's date popup: a range calendar from today; confirm hands the stay's first and
 * last day, their texts and the nights to the screen, as the room price dialog does.
 */
public final class DatePopupViewListener implements EasyPopup.OnViewListener {
    public final ChuangJianXingChengActivity activity;
    /**
     * Both fields are null until the matching day is tapped.
     */
    private Calendar start;
    private Calendar end;

    public DatePopupViewListener(ChuangJianXingChengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initViews(View view, EasyPopup popup) {
        CalendarView calendarView = view.findViewById(R.id.popup_calendar_view);
        TextView dates = view.findViewById(R.id.tv_popup_dates);
        // The range starts at today, so earlier days cannot be picked as a start.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(),
                calendarView.getCurYear() + 1, calendarView.getCurMonth(), calendarView.getCurDay());
        calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarSelectOutOfRange(Calendar calendar) {
            }

            @Override
            public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
            }

            @Override
            public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
                // A non-end tap begins a new range and clears the old end, so a new start is never
                // paired with a stale end.
                if (isEnd) {
                    end = calendar;
                } else {
                    start = calendar;
                    end = null;
                }
                // Only the start shows until an end is picked, for example "3月1日", then "3月1日 -
                // 3月4日".
                dates.setText(end == null ? text(start) : text(start) + " - " + text(end));
            }
        });
        view.findViewById(R.id.tv_popup_confirm).setOnClickListener(v -> {
            // The end must fall after the start. compareTo <= 0 rejects the same day and any
            // earlier day, as well as a missing day.
            if (start == null || end == null || end.compareTo(start) <= 0) {
                ToastUtils.showToast(activity, "请选择入住和离店日期");
                return;
            }
            // Whole days by integer division of the millisecond gap. From 3月1日 to 3月4日 the gap is
            // 3 × 86400000, giving "共3晚".
            long nights = (end.getTimeInMillis() - start.getTimeInMillis()) / 86400000L;
            Intent intent = new Intent();
            intent.putExtra("intent_my_serializable", start);
            intent.putExtra("intent_my_serializable_1", end);
            intent.putExtra("intent_string", text(start));
            intent.putExtra("intent_string_1", text(end));
            intent.putExtra("intent_string_2", "共" + nights + "晚");
            activity.handleSelectedDates(intent);
            popup.dismiss();
        });
    }

    private static String text(Calendar c) {
        // The month and day are used unpadded, so month 3 and day 5 give "3月5日".
        return c.getMonth() + "月" + c.getDay() + "日";
    }
}
