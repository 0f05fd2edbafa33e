package com.huawei.shortvideo.utils.asset;

import android.content.Context;

/**
 * The editor's asset-package manager, set up once by MainActivity (after the Meicam licence and
 * emulator checks).
 */
public final class NvAssetManager {
    private static NvAssetManager instance;
    private final Context context;

    private NvAssetManager(Context context) {
        // Keeps the application context, so the singleton holds no Activity; the given context is
        // used only when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized NvAssetManager init(Context context) {
        // Later calls return the first instance and ignore their context.
        if (instance == null) instance = new NvAssetManager(context);
        return instance;
    }

    public static NvAssetManager sharedInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
