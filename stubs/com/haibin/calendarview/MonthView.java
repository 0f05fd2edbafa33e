/* Stand-in for haibin CalendarView's MonthView (not served): the month view of single selection. */
package com.haibin.calendarview;

import android.content.Context;

/**
 * Concrete and empty here; the library's MonthView is abstract.
 */
public class MonthView extends BaseMonthView {
    public MonthView(Context context) {
        super(context);
    }
}
