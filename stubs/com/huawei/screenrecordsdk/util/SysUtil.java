/* Stand-in for the screen-record SDK's device helper: screen size and density, API level. */
package com.huawei.screenrecordsdk.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public final class SysUtil {
    private SysUtil() {
    }

    public static int getScreenWidth(Context context) { return metrics(context).widthPixels; }

    public static int getScreenHeight(Context context) { return metrics(context).heightPixels; }

    public static int getScreenDpi(Context context) { return metrics(context).densityDpi; }

    public static int getVersionCode() { return Build.VERSION.SDK_INT; }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
