/*
 * Shared, stateless listener that writes an info log under the pvTime tag whenever the picker's
 * selected time changes; the date itself is not logged.
 */
package app.article.listener;

import android.util.Log;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

public final class TimeSelectChangedLogger implements OnTimeSelectChangeListener {
    public static final app.article.listener.TimeSelectChangedLogger INSTANCE = new TimeSelectChangedLogger();
    
    @java.lang.Override()
    public final void onTimeSelectChanged(java.util.Date date) {
        Log.i("pvTime", "onTimeSelectChanged");
    }
    
    private TimeSelectChangedLogger() {
        super();
    }
}
