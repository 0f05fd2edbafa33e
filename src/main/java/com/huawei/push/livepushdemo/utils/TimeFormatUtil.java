package com.huawei.push.livepushdemo.utils;

import java.util.Locale;

/** Timeline times (microseconds) to and from "mm:ss" or "hh:mm:ss". */
public final class TimeFormatUtil {
    private TimeFormatUtil() {
    }

    /** 75 000 000 us gives "01:15"; an hour or more gives "1:02:03". */
    public static String formatUsToString2(long us) {
        // Negative times clamp to 0, and fractions of a second are dropped, so 1 999 999 us gives
        // "00:01".
        long seconds = Math.max(0, us) / 1000000L;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** "01:15" or "1:02:03" to microseconds; text that does not parse gives 0. */
    public static long formatString2Us(String time) {
        if (time == null) {
            return 0;
        }
        long seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                // Each field multiplies the running total by 60, so "1:02:03" gives 3723 s. An
                // empty string or a non-number field gives 0.
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000000L;
    }
}
