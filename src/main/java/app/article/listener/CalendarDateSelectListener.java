/*
 * Handles a date-range pick from the vertical calendar for ChuangJianXingChengActivity. The range
 * arrives as two yyyyMMdd integers. It is rejected with a toast if any of the screen's event dates
 * falls inside it. Otherwise the start and end are stored back on the screen as calendar objects,
 * together with the number of days between them.
 */
package app.article.listener;

import app.share.wechat.AppUtils;

import app.calendar.EventDateItem;
import app.toast.ToastUtils;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.article.ChuangJianXingChengActivity;
import com.haibin.calendarview.Calendar;

import java.util.Date;

public final class CalendarDateSelectListener implements com.sange.calendar.adapter.CalendarAdapter.a {
    public final @org.jetbrains.annotations.Nullable ChuangJianXingChengActivity activity;
    
    @java.lang.Override()
    public void a(int startDate, int endDate) {
        try {
            ChuangJianXingChengActivity activity = this.activity;
            for (EventDateItem item : activity.getMEventDates()) {
                int eventDate = item.eventDate;
                // The bounds are inclusive and compared as plain integers. With start 10 and end
                // 20, an event date of 15, 10 or 20 stops the pick, while 9 or 21 is skipped.
                if (startDate > eventDate || endDate < eventDate) {
                    continue;
                }
                String tip = activity.getString(R.string.tip_choose_ban_date, String.valueOf(eventDate));
                ToastUtils.showToast(activity.getMActivity(), tip);
                // Returning at the first banned date leaves the screen's start date, end date and
                // day count unchanged.
                return;
            }
            // Reached only when no event date lies in the range.
            activity.setStartDate(calendarOf(startDate));
            activity.setEndDate(calendarOf(endDate));
            // The day count is taken from the stored calendars' millisecond times, wrapped as Date
            // objects for daysBetween.
            Date start = new Date(activity.getStartDate().getTimeInMillis());
            Date end = new Date(activity.getEndDate().getTimeInMillis());
            activity.setBetweenDays(AppUtils.INSTANCE.daysBetween(start, end));
        } catch (Throwable thrown) {
            // Anything thrown propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }
    
    // The picked ints are yyyyMMdd, as the banned dates are.
    private static Calendar calendarOf(int yyyyMMdd) {
        // Integer division splits the packed value: yyyyMMdd / 10000 leaves yyyy, / 100 % 100
        // leaves MM, and % 100 leaves dd.
        Calendar calendar = new Calendar();
        calendar.setYear(yyyyMMdd / 10000);
        calendar.setMonth(yyyyMMdd / 100 % 100);
        calendar.setDay(yyyyMMdd % 100);
        return calendar;
    }

    // Rethrows any throwable unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    public CalendarDateSelectListener(@org.jetbrains.annotations.Nullable()
    ChuangJianXingChengActivity activity, @org.jetbrains.annotations.Nullable()
    com.sange.calendar.SCalendarVertical c2) {
        super();
        this.activity = activity;
    }
}
