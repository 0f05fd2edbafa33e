package com.huawei.weplayer.util;

import java.io.File;

/**
 * Files of downloaded videos.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left at the path. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return delete(file);
    }

    private static boolean delete(File file) {
        // listFiles is null for a plain file, which ends the recursion. Children go first because
        // a folder deletes only when empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child's result is ignored. A child left behind makes the folder's delete fail,
                // and that shows in the return.
                delete(child);
            }
        }
        return file.delete();
    }
}
