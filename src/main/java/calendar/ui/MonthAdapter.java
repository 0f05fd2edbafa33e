/*
 * Adapter over Month items that keeps the current year and month in public fields. It builds
 * holders whose item view must be a YearView, and each holder passes the listener to
 * YearView.setup when it is created.
 */
package calendar.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Month;
import com.haibin.calendarview.YearView;

public final class MonthAdapter extends CalendarBaseAdapter<Month> {

    public MonthDateListener listener;
    public int currentYear;
    public int currentMonth;

    public MonthAdapter(Context context) {
        super(context);
    }


    public static class MonthViewHolder extends RecyclerView.ViewHolder {

        public YearView yearView;

        /**
         * The cast below throws ClassCastException when itemView is not a YearView.
         */
        public MonthViewHolder(View itemView, MonthDateListener listener) {
            super(itemView);
            // the item view itself is the YearView
            yearView = (YearView) itemView;
            yearView.setup(listener);
        }

    }
}
