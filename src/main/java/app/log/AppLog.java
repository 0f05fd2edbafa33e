package app.log;

import android.util.Log;

/** The app's debug log. */
public final class AppLog {
    /** Set once the base module has started. */
    public static boolean initialized;

    private AppLog() {
    }

    public static void log(String message) {
        // String.valueOf makes a null message log as the text "null".
        Log.d("AppLog", String.valueOf(message));
    }

    public static void info(String message) {
        Log.i("AppLog", String.valueOf(message));
    }

    public static void error(Throwable e) {
        Log.e("AppLog", String.valueOf(e), e);
    }
}
