package app.article.listener;

import app.share.wechat.AppUtils;

import calendar.model.EventDateItem;
import app.toast.ToastUtils;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.article.ChuangJianXingChengActivity;

import java.util.Date;

/**
 * Accepts a picked date range unless it covers any banned date, then stores and applies it.
 */
public final class CalendarDateSelectListener implements com.sange.calendar.adapter.CalendarAdapter.a {
    public final @org.jetbrains.annotations.Nullable ChuangJianXingChengActivity activity;
    
    @java.lang.Override()
    public void a(int startDate, int endDate) {
        try {
            ChuangJianXingChengActivity activity = this.activity;
            // Clearing first means a leftover tip never survives a valid selection.
            activity.banDateTip = "";
            for (EventDateItem item : activity.getBanDates()) {
                int eventDate = item.eventDate;
                // Bounds are inclusive: a banned date equal to startDate or endDate rejects the
                // range.
                if (startDate > eventDate || endDate < eventDate) {
                    continue;
                }
                String tip = activity.getString(R.string.tip_choose_ban_date, String.valueOf(eventDate));
                activity.banDateTip = tip;
                ToastUtils.showToast(activity.getMActivity(), activity.banDateTip);
                // The first banned date found aborts the whole selection; start and end stay
                // unchanged.
                return;
            }
            activity.startDate = String.valueOf(startDate);
            activity.endDate = String.valueOf(endDate);
            // The ints are parsed back through dateFormat, so their digits must match its pattern.
            Date start = activity.dateFormat.parse(activity.startDate);
            Date end = activity.dateFormat.parse(activity.endDate);
            if (start != null && end != null) {
                AppUtils.INSTANCE.selectDateRange(start, end);
            }
        } catch (Throwable thrown) {
            // A parse failure propagates as the original checked exception.
            throw sneakyThrow(thrown);
        }
    }
    
    // Rethrows checked exceptions such as a ParseException unchanged, without declaring them.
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
