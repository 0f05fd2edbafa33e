package com.huawei.shortvideo.utils;

import android.os.Environment;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Where compiled videos go, and compiling a timeline into one. */
public class VideoCompileUtil {
    /** A new file in the Compile folder of external storage; null when the folder can't be made. */
    public static String getCompileVideoPath() {
        // The folder sits on the shared external storage root, not in the app's own dir.
        File dir = new File(Environment.getExternalStorageDirectory(), "NvStreamingSdk" + File.separator + "Compile");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond stamp keeps names apart, and Locale.US keeps the digits ASCII. Two calls
        // in the same millisecond give the same path.
        String name = "meicam_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".mp4";
        return new File(dir, name).getAbsolutePath();
    }

    /** Starts compiling [start, end) of the timeline at 720p; the result comes through the engine's compile callbacks. */
    public static boolean compileVideo(NvsStreamingContext context, NvsTimeline timeline, String path, long start, long end) {
        if (context == null || timeline == null || path == null) {
            return false;
        }
        // Playback on the context is stopped before compiling.
        context.stop();
        return context.compileTimeline(timeline, start, end, path,
                NvsStreamingContext.COMPILE_VIDEO_RESOLUTION_GRADE_720, NvsStreamingContext.COMPILE_BITRATE_GRADE_HIGH, 0);
    }
}
