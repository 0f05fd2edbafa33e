/* Stand-in for haibin CalendarView's com.haibin.calendarview.CalendarView (not served): a month calendar with a
 * selectable range of days, schemes (marks) per day, single or range selection and month paging. The month view class
 * comes from the layout attribute month_view (a class name); a RangeMonthView_New makes it select ranges. */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final Calendar today = new Calendar();
    private final Calendar min = day(1971, 1, 1);
    private final Calendar max = day(2055, 12, 31);
    private int shownYear;
    private int shownMonth;
    private Map<String, Calendar> schemes;
    private Calendar selected;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private final boolean rangeMode;
    private final BaseMonthView monthView;
    private OnCalendarSelectListener selectListener;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;
    private OnYearChangeListener yearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        today.setCurrentMonth(true);
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        selected = today;
        BaseMonthView view = null;
        String className = null;
        int attr = context.getResources().getIdentifier("month_view", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            className = a.getString(0);
            a.recycle();
        }
        if (className != null && !className.isEmpty()) {
            try {
                view = (BaseMonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("month_view " + className, e);
            }
        }
        monthView = view != null ? view : new MonthView(context);
        // Range mode is chosen here by the month view's type, unlike the library, which takes it
        // from its select_mode setting or from setSelectRangeMode.
        rangeMode = monthView instanceof RangeMonthView_New;
        if (rangeMode) {
            selected = null;
        }
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    // ---- state ----

    public int getCurYear() { return today.getYear(); }
    public int getCurMonth() { return today.getMonth(); }
    public int getCurDay() { return today.getDay(); }
    Calendar getSelectStart() { return rangeStart; }
    Calendar getSelectEnd() { return rangeEnd; }
    boolean isInRange(Calendar c) {
        return c.compareTo(min) >= 0 && c.compareTo(max) <= 0;
    }

    boolean isSelected(Calendar c) {
        if (rangeMode) {
            if (rangeStart == null) {
                return false;
            }
            return rangeEnd == null ? c.equals(rangeStart) : c.compareTo(rangeStart) >= 0 && c.compareTo(rangeEnd) <= 0;
        }
        return c.equals(selected);
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min.setYear(minYear);
        min.setMonth(minMonth);
        min.setDay(minDay);
        max.setYear(maxYear);
        max.setMonth(maxMonth);
        max.setDay(maxDay);
        if (selected != null && !isInRange(selected)) {
            selected = null;
        }
        refresh();
        // the month shown under the new range is reported, so that its data can be loaded
        if (monthListener != null) {
            monthListener.onMonthChange(shownYear, shownMonth);
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates;
        refresh();
    }

    // ---- listeners ----

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && !rangeMode && selected != null) {
            listener.onCalendarSelect(withScheme(selected), false);
        }
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    // ---- paging ----

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToCurrent() {
        showMonth(today.getYear(), today.getMonth());
        if (!rangeMode) {
            selected = today;
            refresh();
            if (selectListener != null) {
                selectListener.onCalendarSelect(withScheme(today), false);
            }
        }
    }

    /** This stand-in has no year grid: it shows the first month of that year in range. */
    public void showYearSelectLayout(int year) {
        showMonth(year, year == min.getYear() ? min.getMonth() : 1);
    }

    private void showMonth(int year, int month) {
        int key = year * 100 + month;
        if (key < min.getYear() * 100 + min.getMonth() || key > max.getYear() * 100 + max.getMonth()) {
            return;
        }
        boolean yearChanged = year != shownYear;
        boolean changed = yearChanged || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        refresh();
        if (changed && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        if (yearChanged && yearListener != null) {
            yearListener.onYearChange(year);
        }
    }

    // ---- taps ----

    /** A tap on a day of the month view. */
    void onDayClick(Calendar clicked) {
        Calendar c = withScheme(clicked);
        if (!isInRange(c)) {
            if (rangeMode && rangeListener != null) {
                rangeListener.onCalendarSelectOutOfRange(c);
            } else if (selectListener != null) {
                selectListener.onCalendarOutOfRange(c);
            }
            return;
        }
        // This stub never calls onSelectOutOfRange, unlike the library, which calls it when a
        // chosen range is shorter or longer than its set minimum or maximum range size.
        if (rangeMode) {
            if (rangeStart == null || rangeEnd != null || c.compareTo(rangeStart) < 0) {
                rangeStart = c;
                rangeEnd = null;
                refresh();
                if (rangeListener != null) {
                    rangeListener.onCalendarRangeSelect(c, false);
                }
            } else {
                rangeEnd = c;
                refresh();
                if (rangeListener != null) {
                    rangeListener.onCalendarRangeSelect(c, true);
                }
            }
        } else {
            selected = c;
            refresh();
            if (selectListener != null) {
                selectListener.onCalendarSelect(c, true);
            }
        }
        if (!clicked.isCurrentMonth()) {
            showMonth(c.getYear(), c.getMonth());
        }
    }

    private Calendar withScheme(Calendar c) {
        Calendar out = day(c.getYear(), c.getMonth(), c.getDay());
        out.setCurrentMonth(c.getYear() == shownYear && c.getMonth() == shownMonth);
        out.setCurrentDay(c.equals(today));
        if (schemes != null) {
            out.mergeScheme(schemes.get(out.toString()));
        }
        return out;
    }

    private void refresh() {
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(shownYear, shownMonth - 1, 1);
        // The grid always starts on Sunday in this stub, unlike the library, whose week_start
        // setting can start weeks on Monday or Saturday.
        j.add(java.util.Calendar.DAY_OF_MONTH, -(j.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> items = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar c = withScheme(day(j.get(java.util.Calendar.YEAR), j.get(java.util.Calendar.MONTH) + 1,
                    j.get(java.util.Calendar.DAY_OF_MONTH)));
            c.setWeek(j.get(java.util.Calendar.DAY_OF_WEEK) - 1);
            items.add(c);
            j.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        if (monthView != null) {
            monthView.setup(this, shownYear, shownMonth, items);
        }
    }
}
