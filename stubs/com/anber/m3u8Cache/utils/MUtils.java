/* Stand-in for the demo HLS cache's file helper (com.anber.m3u8Cache.utils.MUtils), which can't be had. */
package com.anber.m3u8Cache.utils;

import java.io.File;

public final class MUtils {
    private MUtils() {
    }

    /** Deletes a folder and everything in it; true when it is gone. */
    public static boolean clearDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                clearDir(child);
            }
        }
        return dir.delete();
    }
}
