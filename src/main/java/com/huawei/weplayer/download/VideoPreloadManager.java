/*
 * Downloads videos ahead of playback into a shared-storage cache folder and keeps each download's
 * size, progress, speed and state in a greenDAO table reached through
 * PlayerActivity.downLoadInfoDao. preloadVideo wraps a url starting with "http" in a
 * VideoPreLoadRunnable, keeps a weak reference to it by url and hands it to an eight-thread pool;
 * other urls are only logged. On a pool thread the runnable asks the server for the length and
 * loads the stored record and byte count for the url. It then sends a ranged request whose body
 * OkHttp delivers on its own thread, where the bytes are written to the file and progress is saved
 * after every chunk. The two cancel methods find the runnable by url: one sets its flag, the other
 * also cancels its in-flight call and marks the record paused.
 */
package com.huawei.weplayer.download;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.huawei.weplayer.DB.DownLoadInfo;
import com.huawei.weplayer.DB.DownLoadInfoDao;
import com.huawei.weplayer.activity.PlayerActivity;
import com.huawei.weplayer.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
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

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 视频预缓冲管理类
 */
public class VideoPreloadManager {

    public static final String TAG = "VCM4Preload";
    /** Where downloaded videos are written: anber/video_cache on the shared storage. */
    public static final String CACHE_DIR = android.os.Environment.getExternalStorageDirectory() + "/anber/video_cache/";
    /**
     * 单例实例对象
     */
    private static VideoPreloadManager mInstance;
    private Context mContext;

    /**
     * Runnable线程池
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(8);

    /**
     * runnable 集合，便于后面取消预处理
     */
    private Map<String, WeakReference<VideoPreLoadRunnable>> mRunnableMap = new HashMap<>();

    /**
     * 单例获取实例
     * <p>
     * 双重检测模式
     *
     * @param context
     * @return VideoPreloadManager实例
     */
    public static VideoPreloadManager getInstance(Context context) {
        // The application context is kept instead of the caller's, since the singleton lives as
        // long as the process and would otherwise hold on to an activity.
        final Context applicationContext = context.getApplicationContext();
        if (mInstance == null) {
            synchronized (VideoPreloadManager.class) {
                if (mInstance == null) {
                    mInstance = new VideoPreloadManager(applicationContext);
                }
            }
        }
        return mInstance;
    }

    /**
     * 私有构造
     *
     * @param context
     */
    private VideoPreloadManager(Context context) {
        mContext = context;
    }

    /**
     * 取消预加载视频
     */
    public void cancelPreLoadVideo(String url) {
        LogUtils.i(String.format("cancelPreLoadVideo,ulr=%s",url));
        if (mRunnableMap == null) {
            return;
        }
        if(TextUtils.isEmpty(url)) {
            return;
        }
        // Null when this url was never preloaded; the reference inside may also be cleared once
        // the pool no longer holds the runnable.
        WeakReference<VideoPreLoadRunnable> weakReference = mRunnableMap.get(url);
        if(weakReference == null) {
            return;
        }
        VideoPreLoadRunnable videoPreLoadRunnable = weakReference.get();
        if(videoPreLoadRunnable == null) {
            return;
        }
        LogUtils.i(String.format("cancelPreLoadVideo,取消网络请求,ulr=%s",url));
        // The flag is read only at the start of run, so this stops a task still waiting for a pool
        // thread but not a download already under way.
        videoPreLoadRunnable.setCanceled(true);

    }

    /**
     * 取消下载
     * <p>
     * 1，取消正在执行的runnable
     * 2，在数据库中 将下载状态修改为已暂停
     * @param url
     */
    public void cancelPreLoadVideo2(String url) {
        LogUtils.i(String.format("cancelPreLoadVideo,ulr=%s",url));
        if (mRunnableMap == null) {
            return;
        }
        if(TextUtils.isEmpty(url)) {
            return;
        }
        WeakReference<VideoPreLoadRunnable> weakReference = mRunnableMap.get(url);
        if(weakReference == null) {
            return;
        }
        VideoPreLoadRunnable videoPreLoadRunnable = weakReference.get();
        if(videoPreLoadRunnable == null) {
            return;
        }
        LogUtils.i(String.format("cancelPreLoadVideo,取消网络请求,ulr=%s",url));
        // cancel only finds a call after onResponse has stored it in downCalls, so a request still
        // waiting for its response is not reached by it; the flag set below covers a task that has
        // not started yet.
        videoPreLoadRunnable.cancel(url);
        videoPreLoadRunnable.setCanceled(true);

    }

    /**
     * 预加载视频
     * preload the video
     */
    public void preloadVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            LogUtils.i(String.format("preloadVideo,网络文件,开始下载:ulr=%s",url));
            VideoPreLoadRunnable videoPreLoadRunnable = new VideoPreLoadRunnable(url);
            // A second preload of the same url replaces the map entry, so only the newest runnable
            // for that url can be cancelled.
            mRunnableMap.put(url, new WeakReference<VideoPreLoadRunnable>(videoPreLoadRunnable));
            mExecutorService.execute(videoPreLoadRunnable);
        } else {
            LogUtils.i(String.format("preloadVideo,本地文件:ulr=%s",url));
        }
    }

    /**
     * 预处理runnable
     */
    public static class VideoPreLoadRunnable implements Runnable {
        //成员变量
        private String mUrl;
        /**
         * Maps a url to its running Call. It is filled from onResponse on OkHttp's thread and read
         * by cancel on the caller's thread.
         */
        public HashMap<String, Call> downCalls;
        //取消标志变量，只在操作cancel的线程和run方法运行于线程中的线程有冲突
        //因此，只需要使用CAS乐观锁，就可以避免线程安全问题
        private AtomicBoolean isCanceled = new AtomicBoolean(false);

        public static final long TOTAL_ERROR = -1;//获取进度失败

        /**
         * Each VideoPreLoadRunnable has its own contentLength, downloadLength and downLoadInfo, so
         * downloads running at once keep their own sizes and records.
         */
        private long contentLength;//下载文件总大小
        private long downloadLength;//上次下载好占比大小

        /**
         * Set from the database by downloadFile or cancel; it stays null when the url has no
         * stored row, and then progress is not saved.
         */
        private DownLoadInfo downLoadInfo;
        private long duringCache = 0;
        private int times = 0;
        private long lastCacheTime = 0;
        private long firstCacheTime = 0;
        private long cacheSpeed = 0;// bytes per second; the cache list shows it through byteToMB

        /**
         * Averages throughput over windows of 20 reads: the first read stamps the start time and
         * the twentieth closes the window. Example: 20 reads of 2048 bytes over 200 ms give 40960
         * * 1000 / 200 = 204800 bytes per second. Speed is set only when the window's elapsed time
         * is positive. Callers must ensure downLoadInfo is not null.
         */
        private void getCacheSpeed2(long readLength) {
            times++;
            duringCache += readLength;
            if (times == 1) {
                firstCacheTime = System.currentTimeMillis();
            }

            if (times == 20) {
                lastCacheTime += System.currentTimeMillis();
                long duringTime = lastCacheTime - firstCacheTime;
                if (duringTime != 0 && duringTime > 0) {
                    LogUtils.d("duringCache: " + duringCache + " duringTime: " + duringTime);
                    firstCacheTime = 0;
                    lastCacheTime = 0;
                    // bytes per millisecond, times 1000: bytes per second
                    cacheSpeed = duringCache * 1000 / duringTime;
                    downLoadInfo.setSpeed(cacheSpeed);
                    duringCache = 0;
                    times = 0;
                }
            }
        }

        /**
         * Picks the largest unit the size reaches and drops the decimal above 100. Example:
         * 1572864 bytes gives "1.5 MB" and 157286400 gives "150 MB"; a size of exactly 1024 falls
         * through to "1024 B".
         */
        private String byteToMB(long totalSize) {
            String total_size;
            float size;
            if (totalSize >= (1024 * 1024 * 1024)) {//GB
                size = (float) totalSize / (1024 * 1024 * 1024);
                total_size = String.format(Locale.CHINA, "%.1f GB", size);
            } else if (totalSize >= (1024 * 1024)) {//MB
                size = (float) totalSize / (1024 * 1024);
                if (size > 100) {
                    total_size = String.format("%.0f MB", size);
                } else {
                    total_size = String.format("%.1f MB", size);
                }
            } else if (totalSize > 1024) {//KB
                size = (float) totalSize / 1024;
                if (size > 100) {
                    total_size = String.format("%.0f KB", size);
                } else {
                    total_size = String.format("%.1f KB", size);
                }
            } else {//B
                total_size = String.format(Locale.CHINA, "%d B", totalSize);
            }
            return total_size;
        }

        public VideoPreLoadRunnable(String url) {
            mUrl = url;
            downCalls = new HashMap<>();

        }

        /**
         * Sends a full GET only to read the body length, then closes the response without reading
         * it. Returns -1 on an error status, an IOException or a length of 0; OkHttp itself
         * reports -1 when the length is unknown.
         */
        private long getContentLength(String downloadUrl, OkHttpClient httpClient) {
            //请求并获取长度
            Request.Builder request_builder = new Request.Builder();
            request_builder.url(downloadUrl);
            final Request request = request_builder.build();
            try {
                Call call = httpClient.newCall(request);
                Response response = call.execute();
                if (response != null && response.isSuccessful()) {
                    long mcontentLength = response.body().contentLength();
                    response.close();
                    return mcontentLength==0?TOTAL_ERROR:mcontentLength;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return TOTAL_ERROR;
        }

        /**
         * 取消下载
         *
         * @param url
         */
        public void cancel(String url) {
            Call cancel_call = downCalls.get(url);
            if (cancel_call != null) {
                cancel_call.cancel();
                LogUtils.d("cancel： ");
                QueryBuilder<DownLoadInfo> query_cancel = PlayerActivity.downLoadInfoDao.queryBuilder();
                query_cancel.where(DownLoadInfoDao.Properties.Url.eq(url));
                // unique() expects at most one row for the url. A missing row leaves downLoadInfo
                // null, and then there is no record to mark.
                downLoadInfo = query_cancel.build().unique();
                if (downLoadInfo != null) {
                    //取消后，和完整下载结束的状态不一样，这里用已暂停来标识
                    downLoadInfo.setState(1);
                    //在数据库中 将下载状态修改为已暂停
                    PlayerActivity.downLoadInfoDao.update(downLoadInfo);
                }
            }
            // The entry is removed even when no call was stored for the url.
            downCalls.remove(url);
        }

        public void downloadFile(final String downloadUrl) {

            LogUtils.d("startTime=" + System.currentTimeMillis());
            // A new client serves each download. getContentLength runs synchronously on this pool
            // thread, while the ranged request is enqueued, so its body is read on OkHttp's
            // dispatcher thread and run returns right after.
            OkHttpClient httpClient = new OkHttpClient();
            contentLength = getContentLength(downloadUrl, httpClient);
            //取url的md5值，前面拼接上downed作为文件名
            Md5FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator();
            // The same url always yields the same name, which lets a later attempt append to the
            // file an earlier one left.
            final String name = "downed" + md5FileNameGenerator.generate(downloadUrl);
            //从数据库读取上次下载记录
            if (PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(downloadUrl)).count() != 0) {
                QueryBuilder<DownLoadInfo> query_cal = PlayerActivity.downLoadInfoDao.queryBuilder();
                query_cal.where(DownLoadInfoDao.Properties.Url.eq(downloadUrl));
                downLoadInfo = query_cal.build().unique();


                QueryBuilder<DownLoadInfo> querysize_cal = PlayerActivity.downLoadInfoDao.queryBuilder();
                querysize_cal.where(DownLoadInfoDao.Properties.Url.eq(downloadUrl));
                List<DownLoadInfo> listPost = querysize_cal.list();
                // A row for this url exists here. A stored size of 0 marks the record with state 4.
                long piontSize = listPost.get(0).getDownLoadSize();
                if (piontSize == 0) {
                    downLoadInfo.setState(4);
                }
                // The stored byte count is where the ranged request resumes.
                downloadLength = listPost.get(0).getDownLoadSize();
                downLoadInfo.setTotalSize(contentLength);
                downLoadInfo.setDownLoadPath(CACHE_DIR + name);
                PlayerActivity.downLoadInfoDao.update(downLoadInfo);

                LogUtils.d("contentLength: " + contentLength + " downloadLength: " + downloadLength);
            }

            Request.Builder builder2 = new Request.Builder();
            // Example: 1000 bytes stored and a length of 5000 give "bytes=1000-5000".
            String LoadRange = "bytes=" + downloadLength + "-" + contentLength;
            //在header里面加上Range,从已下载的位置继续下载
            builder2  .addHeader("RANGE", LoadRange);
            builder2.url(downloadUrl);
            final Request request2 = builder2.build();
            final Call call = httpClient.newCall(request2);
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    if (downLoadInfo != null) {
                        downLoadInfo.setState(2);
                    }
                    LogUtils.d("download failed url:" + downloadUrl + " IOException: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    // 储存下载文件的目录
                    String savePath = CACHE_DIR;
                    try {
                        // The call is stored only once a response arrives, which is the first
                        // point at which cancel can reach it.
                        downCalls.put(downloadUrl, call);
                        // An error status carries no part of the file. A server that ignores the
                        // range sends the whole file (200, not 206), which is written from the start.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        if (response.code() != 206) {
                            downloadLength = 0;
                        }
                        is = response.body().byteStream();
                        // For a 206 the body holds only the remaining bytes, so the stored count
                        // is added back: 4000 remaining after 1000 stored gives 5000.
                        long total = response.body().contentLength() + downloadLength;
                        LogUtils.d("total: " + byteToMB(total));
                        LogUtils.d("name: " + name + " url: " + downloadUrl);
                        File file = new File(savePath, name);
                        // Creates the cache folder on first use; the result is not checked, and a
                        // failure surfaces when the stream is opened.
                        file.getParentFile().mkdirs();
                        // A resumed range is appended, so its bytes follow those written by earlier
                        // attempts.
                        fos = new FileOutputStream(file, downloadLength > 0);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Progress counts the bytes of earlier attempts too: with 1000 stored,
                            // 500 read now and a total of 5000, it is 1500 / 5000 * 100 = 30.
                            int progress = (int) ((sum + downloadLength) * 1.0f / total * 100);
                            // 下载中
                            LogUtils.d("progress: " + progress
                                    + " len:" + len
                                    + " sum: " + sum
                                    + "total: " + total);
                            if (downLoadInfo != null) {
                                LogUtils.d("user != null");
                                downLoadInfo.setCompelete_progress((long) progress);
                                downLoadInfo.setState(0);
                                // Saving the running byte count after every chunk is what lets a
                                // later downloadFile resume from that point.
                                downLoadInfo.setDownLoadSize(sum + downloadLength);
                                // Speed is computed before the update so it is written in the same
                                // database call.
                                getCacheSpeed2(len);
                                PlayerActivity.downLoadInfoDao.update(downLoadInfo);
                            } else {
                                LogUtils.d("user == null");
                            }
                        }
                        fos.flush();
                        // 下载完成
                        if (downLoadInfo != null) {
                            // State 3 marks a finished download and is reached only when the
                            // stream ends without an exception.
                            downLoadInfo.setState(3);
                            PlayerActivity.downLoadInfoDao.update(downLoadInfo);
                        }
                        LogUtils.d("download success");
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.d("download failed e:" + e.toString());
                    } finally {
                        // Close errors are ignored so that the output stream is still closed after
                        // a failure on the input.
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }

                    }
                }
            };
            call.enqueue(callback);
        }

        @Override
        public void run() {
            // Lets a task that was cancelled while queued end without any network request.
            if (isCanceled.get()) {
                LogUtils.d("isCanceled");
                LogUtils.i(String.format("cancelPreLoadVideo,取消网络请求,成功(未下载数据),url=%s",mUrl));
            } else {
                LogUtils.d("isCanceled false");
                //开始加载视频逻辑
                downloadFile(mUrl);
            }
        }

        public void setCanceled(boolean canceled) {
            isCanceled.set(canceled);
        }
    }

}
