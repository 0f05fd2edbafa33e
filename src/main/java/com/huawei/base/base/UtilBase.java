package com.huawei.base.base;

import android.app.Application;
import android.content.Context;

/** The app's context for the modules' helpers that have none at hand. */
public class UtilBase {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /** The application set by init, or else the running one. */
    public static Context context() {
        // Before init, the running application is read through the framework's internal
        // ActivityThread and cached. If the reflection fails, or returns null, this returns null
        // and the next call tries again.
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return application;
    }
}
