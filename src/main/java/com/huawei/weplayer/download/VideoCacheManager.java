package com.huawei.weplayer.download;

import android.content.Context;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.huawei.weplayer.util.StorageUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The player's video cache on disk: one file per url (its MD5 name) in the app's cache folder.
 */
public class VideoCacheManager {
    private static VideoCacheManager instance;
    private final Context context;
    private final Set<String> stopped = new HashSet<>();

    private VideoCacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCacheManager(context);
        }
        return instance;
    }

    public static File getCacheDir(Context context) {
        return new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    /** Deletes the cached copy of a url; true when it is gone. */
    public static boolean clearDefaultCache(Context context, String url) {
        File file = new File(getCacheDir(context), new Md5FileNameGenerator().generate(url));
        return !file.exists() || StorageUtil.deleteFile(file.getPath());
    }

    /** Stops caching into the given path: later writes to it are refused. */
    public void stopCacheAndShutdown(String path) {
        if (path != null) {
            stopped.add(path);
        }
    }

    public boolean isStopped(String path) {
        return stopped.contains(path);
    }
}
