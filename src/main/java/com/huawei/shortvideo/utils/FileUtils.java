package com.huawei.shortvideo.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the editor module. */
public class FileUtils {
    /**
     * Copies assets/fileName into the app's external files dir under destDir, unless a copy of
     * the same size is already there. False when the asset can't be read or written.
     */
    public static boolean copyFileIfNeed(Context context, String fileName, String destDir) {
        File dir = new File(context.getExternalFilesDir(null), destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File out = new File(dir, fileName);
        try (InputStream in = context.getAssets().open(fileName)) {
            // available() is taken as the asset's size. Length alone decides, so an existing file
            // of that size with other bytes is kept.
            int size = in.available();
            if (out.exists() && out.length() == size) {
                return true;
            }
            // Opening the stream truncates any older copy.
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                // read returns -1 at the end, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    os.write(buf, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
