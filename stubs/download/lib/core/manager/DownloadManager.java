// Stand-in for the AigeStudio downloader's DLManager (not served): one thread per url, with a record per url until it finishes or is cancelled.
package download.lib.core.manager;

import android.content.Context;

import download.lib.core.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    /** The url already has a record (running, paused or interrupted). */
    public static final int ERROR_REPEAT_URL = 101;
    public static final int ERROR_IO = 102;

    private static DownloadManager instance;
    private final Map<String, Task> records = new ConcurrentHashMap<>();

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public void download(String url, String dirPath, String fileName, Map<String, String> headers, DownloadListener listener) {
        if (url == null) return;
        if (records.containsKey(url)) {
            if (listener != null) listener.onError(ERROR_REPEAT_URL, "url is already in the download records: " + url);
            return;
        }
        Task task = new Task(url, dirPath, fileName != null ? fileName : url.substring(url.lastIndexOf('/') + 1), headers, listener);
        records.put(url, task);
        if (listener != null) listener.onPrepare();
        if (task.stopped) return;
        new Thread(task, "download").start();
    }

    /** Stops the download and keeps its record. */
    public void pause(String url) {
        if (url == null) return;
        Task task = records.get(url);
        if (task != null) task.stopped = true;
    }

    /** Stops the download and drops its record, so the url can be downloaded again. */
    public void cancel(String url) {
        if (url == null) return;
        Task task = records.remove(url);
        if (task != null) task.stopped = true;
    }

    private final class Task implements Runnable {
        final String url, dirPath, fileName;
        final Map<String, String> headers;
        final DownloadListener listener;
        volatile boolean stopped;

        Task(String url, String dirPath, String fileName, Map<String, String> headers, DownloadListener listener) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
            this.headers = headers;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Each run writes the file from byte zero with no range request, so a paused download
            // is never resumed, unlike the AigeStudio downloader, which continues from the bytes
            // already saved.
            int done = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) connection.setRequestProperty(h.getKey(), h.getValue());
                int length = connection.getContentLength();
                if (listener != null) listener.onStart(fileName, connection.getURL().toString(), length);
                File dir = new File(dirPath);
                dir.mkdirs();
                File file = new File(dir, fileName);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (stopped) {
                            if (listener != null) listener.onStop(done);
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (listener != null) listener.onProgress(done);
                    }
                }
                records.remove(url);
                if (listener != null) listener.onFinish(file);
            } catch (Exception e) {
                if (listener != null) listener.onError(ERROR_IO, e.toString());
            }
        }
    }
}
