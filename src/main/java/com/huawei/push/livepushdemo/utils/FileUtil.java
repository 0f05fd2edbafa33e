package com.huawei.push.livepushdemo.utils;

import java.io.File;

/** Recorded files. */
public final class FileUtil {
    private FileUtil() {
    }

    /** Deletes the recording at path; false when there is none or it can't be deleted. */
    public static boolean deleteVideo(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // isFile keeps a directory at the path from being deleted; for one, this returns false.
        return file.isFile() && file.delete();
    }
}
