// Stand-in for the Tencent X5 web engine (com.tencent.smtt), which no registry here serves: hands on to android.webkit.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /** The system WebView is the core here: init finishes at once, and views are not X5 ones. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
