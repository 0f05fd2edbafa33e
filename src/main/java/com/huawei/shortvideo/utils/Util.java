package com.huawei.shortvideo.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsVideoResolution;

import java.io.File;

/** Helpers of the editor module. */
public class Util {
    /** Aspect ratios of an edit (TimelineData's make ratio). */
    public static final int ASPECT_RATIO_16V9 = 1;
    public static final int ASPECT_RATIO_1V1 = 2;
    public static final int ASPECT_RATIO_9V16 = 4;
    public static final int ASPECT_RATIO_3V4 = 8;
    public static final int ASPECT_RATIO_4V3 = 16;

    /** The edit resolution of an aspect ratio, 720 on the short side; portrait 9:16 otherwise. */
    public static NvsVideoResolution getVideoEditResolution(int ratio) {
        NvsVideoResolution res = new NvsVideoResolution();
        int w;
        int h;
        // Any other value, 9:16 included, gives 720x1280.
        switch (ratio) {
            case ASPECT_RATIO_16V9:
                w = 1280;
                h = 720;
                break;
            case ASPECT_RATIO_1V1:
                w = 720;
                h = 720;
                break;
            case ASPECT_RATIO_3V4:
                w = 720;
                h = 960;
                break;
            case ASPECT_RATIO_4V3:
                w = 960;
                h = 720;
                break;
            default:
                w = 720;
                h = 1280;
                break;
        }
        res.imageWidth = w;
        res.imageHeight = h;
        // Square pixels.
        res.imagePAR = new NvsRational(1, 1);
        return res;
    }

    public static void showDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The local copy of a music url in saveDir: the url's last path segment. */
    public static File getMusicFile(Context context, String url, String saveDir) {
        // A url with no slash gives null. A trailing slash gives an empty name, so the result is
        // saveDir itself.
        if (url == null || !url.contains("/")) {
            return null;
        }
        // saveDir is joined with no separator, so it must end in one: "music/" and "a/b/song.mp3"
        // give "music/song.mp3".
        return new File(saveDir + url.substring(url.lastIndexOf('/') + 1));
    }

    /** True when the folder is there, making it when it isn't. */
    public static boolean isFolderExists(String path) {
        File dir = new File(path);
        // A plain file at that path gives false. mkdirs also makes any missing parent folders.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }
}
