package com.huawei.shortvideo.utils;

import android.app.Activity;
import android.media.MediaScannerConnection;

/** Tells the media store about a file the editor wrote, so the gallery shows it. */
public class MediaScannerUtil {
    public static void scanFile(String filePath, String mimeType) {
        // The top screen serves only as a context source; with no screen open, the scan is
        // skipped.
        Activity current = AppManager.getInstance().currentActivity();
        if (filePath == null || current == null) {
            return;
        }
        MediaScannerConnection.scanFile(current.getApplicationContext(), new String[]{filePath}, new String[]{mimeType}, null);
    }
}
