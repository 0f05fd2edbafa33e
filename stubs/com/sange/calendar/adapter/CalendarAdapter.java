/* Stand-in for com.sange's calendar adapter (not served): only its range-picked callback, as a type. */
package com.sange.calendar.adapter;

public final class CalendarAdapter {
    public interface a {
        void a(int startDate, int endDate);
    }
}
