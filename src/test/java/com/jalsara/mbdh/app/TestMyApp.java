package com.jalsara.mbdh.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * The application every Robolectric test runs (robolectric.properties): MyApp as the manifest
 * starts it. A phone creates the application once per process; Robolectric creates one per test
 * in the same JVM, and Glide refuses MyApp's ViewTarget.setTagId once any earlier test has loaded
 * an image, and ARouter keeps the first application as its context, so those one-per-process flags are
 * cleared before each start.
 */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        // Both flags are static, hence the null targets. They are cleared before super.onCreate,
        // which sets the tag id and starts ARouter again.
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
            Field routerStarted = ARouter.class.getDeclaredField("hasInit");
            routerStarted.setAccessible(true);
            routerStarted.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            // A renamed field fails every test at application start instead of leaving the flags
            // set.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
