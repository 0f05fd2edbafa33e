/* Stand-in for the app's range month view on haibin CalendarView (not served): a month view of range selection that
 * tells its subclass whether a selected day joins the day before and after, and whether it is the range's start or end. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView_New extends BaseMonthView {

    public RangeMonthView_New(Context context) {
        super(context);
    }

    @Override
    protected void draw(Canvas canvas, Calendar calendar, int x, int y) {
        boolean hasScheme = calendar.hasScheme();
        CalendarView view = mCalendarView;
        boolean selected = view != null && view.isSelected(calendar);
        boolean isFrom = view != null && calendar.equals(view.getSelectStart());
        boolean isTo = view != null && calendar.equals(view.getSelectEnd());
        if (selected) {
            boolean joinsPrevious = view.isSelected(shift(calendar, -1));
            boolean joinsNext = view.isSelected(shift(calendar, 1));
            onDrawSelected(canvas, calendar, x, y, hasScheme, joinsNext, joinsPrevious);
        }
        if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y, selected);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected, isFrom && !isTo, isTo);
    }

    private static Calendar shift(Calendar c, int days) {
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.setTimeInMillis(c.getTimeInMillis());
        j.add(java.util.Calendar.DAY_OF_MONTH, days);
        Calendar out = new Calendar();
        out.setYear(j.get(java.util.Calendar.YEAR));
        out.setMonth(j.get(java.util.Calendar.MONTH) + 1);
        out.setDay(j.get(java.util.Calendar.DAY_OF_MONTH));
        return out;
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected, boolean isFrom, boolean isTo);
}
