/*
 * Downloads remote videos ahead of playback into a fixed cache folder on external storage. One
 * process-wide instance owns an eight-thread pool. preloadVideo wraps each http URL in a
 * VideoPreLoadRunnable, records it by URL behind a weak reference and submits it to the pool. On a
 * pool thread the runnable checks its cancel flag, fetches the content length with a blocking
 * request, then starts an asynchronous ranged GET. That request's callback streams the body into a
 * file named from the URL's MD5 and reports the outcome with a toast posted to the main thread.
 */
package com.huawei.weplayer.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import base.common.ui.toast.ToastUtil2;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.huawei.weplayer.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoPreloadManager2 {
    public static final String TAG = "VCM4Preload";

    private Context mContext;
    private ExecutorService mExecutorService;
    /**
     * Maps each URL to its latest runnable; the weak reference does not keep the runnable alive,
     * so a lookup may find a cleared entry and must check for null.
     */
    private Map<String, WeakReference<VideoPreLoadRunnable>> mRunnableMap;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static VideoPreloadManager2 mInstance;

    private VideoPreloadManager2(Context context) {
        mContext = context;
        mExecutorService = Executors.newFixedThreadPool(8);

        mRunnableMap = new HashMap<String, WeakReference<VideoPreLoadRunnable>>();
    }

    /**
     * Stores the application context, not the caller's, so no activity is retained. The null check
     * is repeated inside the class lock so racing callers create only one instance. Context must
     * be non-null on every call, because getApplicationContext runs before the check.
     */
    public static VideoPreloadManager2 getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (mInstance == null) {
            synchronized (VideoPreloadManager2.class) {
                if (mInstance == null) {
                    mInstance = new VideoPreloadManager2(appContext);
                }
            }
        }
        return mInstance;
    }

    // 取消下载
    public void cancelPreLoadVideo(String url) {
        LogUtils.i(String.format("cancelPreLoadVideo,ulr=%s", url));
        if (mRunnableMap == null || TextUtils.isEmpty(url)) {
            return;
        }

        // Only sets the flag: a runnable still queued returns at the start of run, while one
        // already downloading keeps going.
        WeakReference<VideoPreLoadRunnable> local = mRunnableMap.get(url);
        if (null != local) {
            VideoPreLoadRunnable runnable = local.get();
            if (null != runnable) {
                LogUtils.i(String.format("cancelPreLoadVideo,取消网络请求,ulr=%s", url));
                runnable.setCanceled(true);
            }
        }
    }


    public void cancelPreLoadVideo2(String url) {
        LogUtils.i(String.format("cancelPreLoadVideo,ulr=%s", url));
        if (mRunnableMap == null || TextUtils.isEmpty(url)) {
            return;
        }

        WeakReference<VideoPreLoadRunnable> local = mRunnableMap.get(url);
        if (null != local) {
            VideoPreLoadRunnable runnable = local.get();
            if (null != runnable) {
                LogUtils.i(String.format("cancelPreLoadVideo,取消网络请求,ulr=%s", url));
                // downCalls holds the call only once onResponse has started, so before that this
                // removes nothing; cancelling during streaming makes the body read fail, which the
                // callback's catch block reports.
                runnable.cancel(url);
                runnable.setCanceled(true);
            }
        }
    }

    // 开始下载
    public void preloadVideo(String url) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        // Anything not starting with "http", which also admits "https", is treated as a local file
        // and not downloaded.
        if (!url.startsWith("http")) {
            LogUtils.i(String.format("preloadVideo,本地文件:ulr=%s", url));
            return;
        }
        ToastUtil2.show(String.format("开始缓存"), Toast.LENGTH_SHORT);
        LogUtils.i(String.format("preloadVideo,网络文件,开始下载:ulr=%s", url));

        VideoPreLoadRunnable runnable = new VideoPreLoadRunnable(url);
        // A second preload of the same URL replaces the entry, so later cancels reach only the
        // newest runnable while the earlier download continues.
        mRunnableMap.put(url, new WeakReference<VideoPreLoadRunnable>(runnable));

        mExecutorService.execute(runnable);
    }

    /**
     * One download job for one URL; the instance keeps its own speed and progress counters and the
     * calls it has started.
     */
    public static class VideoPreLoadRunnable implements Runnable {
        /**
         * Returned by getContentLength on failure; it equals the -1 OkHttp reports for an unknown
         * body length.
         */
        public static final long TOTAL_ERROR = -1;//获取文件大小失败

        /**
         * Filled from the OkHttp callback thread and emptied by cancel, keyed by URL.
         */
        public HashMap<String, Call> downCalls;//用来存放各个下载的请求

        private String mUrl;
        /**
         * Atomic so a value set on the cancelling thread is seen by the pool thread in run.
         */
        private AtomicBoolean isCanceled = new AtomicBoolean(false);

        public VideoPreLoadRunnable(String url) {
            mUrl = url;

            downCalls = new HashMap<>();
        }

        // 下载速度统计
        private long duringCache = 0; //缓存的文件大小
        private int times = 0; //调用次数
        private long lastCacheTime =  0; // 最后一次缓存时间
        private long firstCacheTime = 0;
        private long cacheSpeed = 0;//下载速度

        /**
         * Picks the largest unit the length reaches: 1536 gives "1.5 KB", 150 MiB gives "150 MB"
         * with no decimal once the scaled value passes 100, and exactly 1024 stays "1024 B"
         * because the KB test is strictly greater. The MB and KB branches format with the default
         * locale.
         */
        private String byteToMB(long length) {

            if (length >= 1073741824) {
                return String.format(Locale.CHINA, "%.1f GB", length / 1073741824f);
            } else if (length >= 1048576) {
                float temp = length / 1048576f;
                String format = temp > 100 ? "%.0f MB" : "%.1f MB";
                return String.format(format, temp);
            } else if (length > 1024) {
                float temp = length / 1024f;
                String format = temp > 100 ? "%.0f KB" : "%.1f KB";
                return String.format(format, temp);
            } else {
                return String.format(Locale.CHINA, "%d B", length);
            }
        }

        /**
         * Accumulates bytes over a window of 20 calls, timing from the first call; on the
         * twentieth call it sets cacheSpeed and resets the window.
         */
        private void getCacheSpeed2(long bufferLength) {
            times++;
            duringCache += bufferLength;

            if (times == 1) {
                firstCacheTime = System.currentTimeMillis();
            }
            if (times == 20) {
                lastCacheTime += System.currentTimeMillis();
                long duringTime = lastCacheTime - firstCacheTime;
                // A window that finished within the same millisecond is skipped, which avoids
                // dividing by zero.
                if (duringTime == 0) {
                    return;
                }
                if (duringTime > 0) {
                    LogUtils.d("duringCache: " + duringCache + " duringTime: " + duringTime);

                    firstCacheTime = 0;
                    lastCacheTime = 0;
                    // Integer division truncates before scaling: 3000 bytes over 2 ms gives 1500 *
                    // 1024 = 1536000.
                    cacheSpeed = (duringCache / duringTime) * 1024;
                    duringCache = 0;
                    times = 0;
                }
            }
        }


        // 下载进度
        private long downloadLength = 0; //已下载的文件大小
        /**
         * Set by downloadFile and used as the end of the requested range; downloadLength, the
         * range start, is never reassigned, so each request starts at byte 0.
         */
        private long contentLength = 0;//原始文件大小

        /**
         * Issues a full synchronous GET on the calling thread just to read the body length, then
         * closes the response; a failed, unsuccessful or zero-length answer yields TOTAL_ERROR.
         */
        private long getContentLength(String downloadUrl, OkHttpClient mClient) {
            Request request = new Request.Builder().url(downloadUrl).build();
            try {
                Call call = mClient.newCall(request);
                Response response = call.execute();
                if (response != null && response.isSuccessful()) {
                    long contentLength = response.body().contentLength();
                    response.close();
                    return contentLength == 0 ? TOTAL_ERROR : contentLength;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return TOTAL_ERROR;
        }

        /**
         * Cancels and forgets the call recorded for the URL; removing a missing key does nothing.
         */
        public void cancel(String url) {
            Call call = downCalls.get(url);
            if (call != null) {
                call.cancel();  //取消
                LogUtils.d("cancel： ");
            }
            downCalls.remove(url);
        }

        /**
         * OkHttp runs callbacks on its own worker threads, so the toast is posted to the main
         * looper.
         */
        private void showToastOnMain(final String text, final int duration) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.show(text, duration);
                }
            });
        }

        /**
         * Runs on a pool thread: the length request blocks that thread, while the transfer itself
         * happens later on OkHttp's threads.
         */
        public void downloadFile(String url) {
            LogUtils.d("startTime=" + System.currentTimeMillis());
            OkHttpClient client = new OkHttpClient();

            contentLength = getContentLength(url, client);

            // 辅助类，生成缓存文件名
            Md5FileNameGenerator mFileNameGenerator = new Md5FileNameGenerator();
            // The name is derived from the URL, so the same URL always maps to the same file, and
            // a later run overwrites it.
            String name = "downed" + mFileNameGenerator.generate(url);

            // With a length of 5000 the header reads "bytes=0-5000"; range ends are inclusive, so
            // this asks for the whole file.
            Request request = new Request.Builder()
                    .header("RANGE", "bytes=" + downloadLength + "-" + contentLength)
                    .url(url)
                    .build();
            Call call = client.newCall(request);
            // enqueue returns at once, so run ends and frees the pool thread before any data
            // arrives.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection failures are only logged; no toast is shown.
                    e.printStackTrace();
                    LogUtils.d("download failed url:" + url + " IOException: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    byte[] buffer = new byte[2048];//缓冲数组2kB
                    int len;
                    long sum = 0;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        // Recorded only here, once headers have arrived, so a cancel issued
                        // earlier finds no call.
                        downCalls.put(url, call); //把这个请求添加到downCalls里,方便取消
                        is = response.body().byteStream();
                        // Adds the offset already on disk so the percentage covers the whole file.
                        long total = response.body().contentLength() + downloadLength;

                        LogUtils.d("total: " + byteToMB(total));
                        LogUtils.d("name: " + name + " url: " + url);

                        // The folder is not created here; if it is missing, opening the stream
                        // throws and the catch below reports a failed cache.
                        String filePath = "/storage/emulated/0/anber/video_cache/";

                        // 创建 File 对象代表要写入的文件
                        File file = new File(filePath, name);

                        // 创建 FileOutputStream 对象时将 append 参数设置为 false，覆盖旧文件
                        fos = new FileOutputStream(file, false);

                        // Reads in 2 KB chunks until the stream returns -1 at the end of the body.
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            sum += len;
                            // With 1024 bytes read out of 4096, progress is 25.
                            int progress = (int) ((sum + downloadLength) * 1.0f / total * 100);

                            // 下载中
                            LogUtils.d("progress: " + progress + " len:" + len + " sum: " +sum + "total: " + total);
                        }
                        fos.flush();
                        // 下载完成

                        showToastOnMain(String.format("缓存成功 地址为:" + filePath + name), Toast.LENGTH_LONG);
                    } catch (Exception e) {
                        // Any error, including a cancelled call, shows the failure toast; the
                        // partly written file is left in place.
                        e.printStackTrace();

                        LogUtils.d("download failed e:" + e.toString());

                        showToastOnMain(String.format("缓存失败: " + e.toString()), Toast.LENGTH_SHORT);

                    } finally {
                        // Closing the body stream also releases the response; close errors are
                        // ignored.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            });
        }


        /**
         * Checks the cancel flag once, before any network work.
         */
        @Override
        public void run() {
            if (isCanceled.get()) {
                LogUtils.d("isCanceled");
                LogUtils.i(String.format("cancelPreLoadVideo,取消网络请求,成功(未下载数据),url=%s", mUrl));
                return;
            }
            LogUtils.d("isCanceled false");

            downloadFile(mUrl);
        }

        public void setCanceled(boolean canceled) {
            isCanceled.set(canceled);
        }
    }

}
