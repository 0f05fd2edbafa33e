/*
 * Stand-in for Bugly's crash-report service (a remote service that can't be had here, and whose
 * library reaches out to its server at start): it only keeps the settings it was started with.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private static String appId;
    private static boolean debug;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
    }
}
