package com.huawei.push.livepushdemo.utils.permission;

import android.content.Context;

/** Holds the context that the push screen's permission checks run in. */
public class PermissionsChecker {
    private final Context context;

    public PermissionsChecker(Context context) {
        // Keeps the application context, so this object holds no activity.
        this.context = context.getApplicationContext();
    }
}
