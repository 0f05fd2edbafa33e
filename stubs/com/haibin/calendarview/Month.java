/* Stand-in for haibin CalendarView's com.haibin.calendarview.Month (not served): one month of a year view. */
package com.haibin.calendarview;

import java.io.Serializable;

public final class Month implements Serializable {
    private int diff;
    private int count;
    private int month;
    private int year;

    public int getDiff() { return diff; }
    public void setDiff(int diff) { this.diff = diff; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
}
