/* Stand-in for the demo's HLS cache (com.anber.m3u8Cache.M3U8Cache), which can't be had: it downloads the playlist and its segments into the app's cache folder. */
package com.anber.m3u8Cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class M3U8Cache {
    private static final M3U8Cache INSTANCE = new M3U8Cache();
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private File cacheDir = new File(System.getProperty("java.io.tmpdir"), "m3u8-cache");

    private M3U8Cache() {
    }

    public static M3U8Cache getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        cacheDir = new File(context.getCacheDir(), "m3u8-cache");
    }

    /** Fetches the playlist at url and every segment it lists, in the background. */
    public void cache(String url) {
        executor.execute(() -> {
            try {
                File dir = new File(cacheDir, Integer.toHexString(url.hashCode()));
                dir.mkdirs();
                String playlist = fetch(url, new File(dir, "index.m3u8"));
                for (String line : playlist.split("\n")) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        String segment = URI.create(url).resolve(line).toString();
                        fetch(segment, new File(dir, new File(line).getName()));
                    }
                }
            } catch (Exception e) {
                android.util.Log.e("M3U8Cache", "cache failed: " + url, e);
            }
        });
    }

    private String fetch(String url, File out) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            byte[] bytes = response.body().bytes();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                fos.write(bytes);
            }
            return new String(bytes, "UTF-8");
        }
    }
}
