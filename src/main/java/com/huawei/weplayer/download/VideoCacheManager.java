package com.huawei.weplayer.download;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.huawei.weplayer.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The player's video cache on disk: one file per url (its MD5 name) in the app's cache folder.
 */
public class VideoCacheManager {
    private static VideoCacheManager instance;
    private final Context context;
    /**
     * Paths given to stopCacheAndShutdown; nothing removes them, so a stopped path stays stopped
     * for the life of the process.
     */
    private final Set<String> stopped = new HashSet<>();
    /**
     * Urls with a download in flight. add() returns false for one already here, so each url has at
     * most one download at a time. Synchronized because the callbacks run on OkHttp's threads.
     */
    private final Set<String> caching = java.util.Collections.synchronizedSet(new HashSet<>());
    private final OkHttpClient client = new OkHttpClient();

    private VideoCacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One instance per process; it keeps the application context of the first caller.
     */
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
        // True when no file existed at all; otherwise the result of the delete.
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

    /**
     * What the player opens for a url: the cached copy when it is whole, else the url itself, while a
     * copy of it is written to the cache (a ".part" file renamed once complete) for the next play.
     */
    public static String getPlayUrl(Context context, String url) {
        File file = new File(getCacheDir(context), new Md5FileNameGenerator().generate(url));
        VideoCacheManager cache = getInstance(context);
        // Only the final name counts. A half-written copy lives under the ".part" name, so it is
        // never played.
        if (file.isFile()) {
            return Uri.fromFile(file).toString();
        }
        // Only urls starting with "http" are copied. Nothing starts when the path was stopped or
        // this url is already downloading.
        if (url.startsWith("http") && !cache.isStopped(file.getPath()) && cache.caching.add(url)) {
            cache.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    cache.caching.remove(url);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    File part = new File(file.getPath() + ".part");
                    try (Response r = response) {
                        if (r.isSuccessful()) {
                            // The mkdirs result is ignored; if the folder is missing, opening the
                            // part file throws instead.
                            file.getParentFile().mkdirs();
                            try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                                byte[] buf = new byte[8192];
                                for (int n; (n = in.read(buf)) != -1; ) {
                                    // Checked before each write of at most 8192 bytes, so a stop
                                    // takes effect within one chunk. The throw leaves through
                                    // finally, which deletes the part.
                                    if (cache.isStopped(file.getPath())) {
                                        throw new IOException("cache stopped: " + url);
                                    }
                                    out.write(buf, 0, n);
                                }
                            }
                            // The rename makes the copy appear whole in one step, so getPlayUrl
                            // never sees a partial file.
                            if (!part.renameTo(file)) {
                                throw new IOException("cache not kept: " + file);
                            }
                        }
                    } finally {
                        // After a good rename the part no longer exists; this only clears what a
                        // failed or stopped copy left behind.
                        part.delete();
                        // Frees the url so a later play may start a new download.
                        cache.caching.remove(url);
                    }
                }
            });
        }
        // This play streams from the network even while the copy is written.
        return url;
    }
}
