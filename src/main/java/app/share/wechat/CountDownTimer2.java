package app.share.wechat;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * Countdown of the time left to pay an order: ticks every countDownInterval ms until millisInFuture
 * has passed; subclasses show the time, toClock formats it.
 */
public abstract class CountDownTimer2 extends CountDownTimer {

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
    }

    /** "mm:ss", or "H:mm:ss" from an hour on. */
    public String toClock(long millis) {
        // Negative input shows 00:00; e.g. 3,725,000 ms gives 1:02:05 and 125,000 ms gives 02:05.
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
