// Stand-in for Umeng's UMLogUtils (com.umeng.commonsdk, not served; analytics is not rebuilt).
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {
    }

    /** The link text for a log entry: here the text itself, as no Umeng help pages exist. */
    public static String makeUrl(String text) {
        return text;
    }
}
