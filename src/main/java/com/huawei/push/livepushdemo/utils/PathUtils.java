package com.huawei.push.livepushdemo.utils;

import android.os.Environment;

import java.io.File;

/** Where the push screen keeps its recordings. */
public final class PathUtils {
    private PathUtils() {
    }

    /** A new .mp4 path under Movies/PushRecord, named by the time of the call. */
    public static String getRecordVideoPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "PushRecord");
        // Returns an empty string when the folder is missing and cannot be created, so callers
        // must check before recording.
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        // The name uses milliseconds, so two calls in the same millisecond give the same path.
        return new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
