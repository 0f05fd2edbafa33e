/*
 * Helpers for the upload flow. uploadFileToObs PUTs a file with Content-MD5 and Content-type
 * headers through ObsRequestBody, which streams the file in 2048-byte reads and reports the
 * percent sent to a ProgressListener. buildCreateAssetReq fills a CreateAssetByFileReq with the
 * video's name, size, MD5 and path, plus optional cover data. CreateAssetHandler finishes a weakly
 * held Activity when it receives its messages, and saveBitmap writes a JPEG cover into the app
 * cache directory.
 */
package com.huawei.upload.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anber.mvvmbase.base.BaseApplication;
import com.huawei.upload.common.util.RetrofitUtil;
import com.huawei.upload.vod.model.asset.CreateAssetByFileReq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.apache.commons.lang3.StringUtils;

public class UploadUtil {

    public static String UrlAsset = "http://203.0.113.10:80/api/query/v1.0/test/structure";
    private static final int SHORT_VODEO_CATEGORY_ID = 967;

    /**
     * Runs the request synchronously with execute(), so it must be called off the main thread. Any
     * HTTP status is returned rather than thrown, and network failures propagate as IOException.
     */
    public static Response uploadFileToObs(String uploadUrl, String contentType, String contentMd5, File file, ProgressListener listener) throws IOException {

        OkHttpClient client = RetrofitUtil.getHttpsOkHttpClient(null);


        // This body's contentType() is null, so the Content-type header added below is what
        // carries the media type.
        RequestBody requestBody = new ObsRequestBody(file, listener);

        Request.Builder builder = new Request.Builder();
        builder.url(uploadUrl);
        builder.method("PUT", requestBody);

        builder.addHeader("Content-MD5", contentMd5);
        builder.addHeader("Content-type", contentType);


        Request request = builder.build();
        Call call = client.newCall(request);
        return call.execute();
    }

    public interface ProgressListener {
        void onProgress(int cur);
    }

    public static class ObsRequestBody extends RequestBody {
        private File file;
        private ProgressListener progressListener;

        public ObsRequestBody(File file, ProgressListener progressListener) {
            this.file = file;
            this.progressListener = progressListener;
        }

        @Nullable
        @Override
        public MediaType contentType() {
            return null;
        }

        /**
         * Sent as the Content-Length, so the file must keep its size while the body is written.
         */
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {

            try {
                Source source = Okio.source(file);
                Buffer buffer = new Buffer();
                Long remaining = contentLength();
                // Each pass reads up to 2048 bytes into the buffer and writes exactly those bytes
                // to the sink, until read returns -1 at end of file; for an empty file the loop
                // never runs, so the division below is never reached.
                for (long readCount; (readCount = source.read(buffer, 2048L)) != -1; ) {
                    sink.write(buffer, readCount);

                    remaining = remaining - readCount;
                    // For a 10,000-byte file after the first 2048-byte read, remaining is 7952 and
                    // percent is 2048*100/10000 = 20.48, which is passed on as 20.
                    float percent = (contentLength() - remaining) * 100 / (float) contentLength();
                    if (progressListener != null) {
                        progressListener.onProgress((int) percent);
                    }

                }
            } catch (Exception e) {
                String msg = e.getMessage();
                Log.e("error", String.valueOf(msg));
                // writeTo may only throw IOException, so an IOException is rethrown unchanged and
                // any other exception is wrapped in one.
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                throw new IOException(e);


            }



        }


    }

    /**
     * Uses the title as both title and video name and sets autoPublish and autoPreheat to 1. The
     * MD5 is computed over the whole video content, so the entire file is read here.
     */
    @NonNull
    public static CreateAssetByFileReq buildCreateAssetReq(String videoPath, String title, String desc, int categoryId, int priority, String coverPath) throws IOException, NoSuchAlgorithmException {
        File video = new File(videoPath);

        CreateAssetByFileReq reqBody = new CreateAssetByFileReq();
        reqBody.setTitle(title);
        reqBody.setVideoName(title);
        reqBody.setAutoPublish(1);

        reqBody.setDescription(desc);
        reqBody.setVideoType(KitUtil.getFileType(video.getName()));
        reqBody.setVideoSize(video.length());
        reqBody.setVideoMd5(FileUtil.computeContentMd5Value(new FileInputStream(video)));
        reqBody.setVideoFileUrl(video.getCanonicalPath());
        reqBody.setAutoPreheat(1);


        // A null or empty coverPath skips every cover field; otherwise the cover is referenced by
        // its path as given, not canonicalised.
        if (StringUtils.isNotEmpty(coverPath)) {
            reqBody.setCoverMd5(FileUtil.computeContentMd5Value(new FileInputStream(new File(coverPath))));
            reqBody.setCoverType(KitUtil.getFileType(coverPath));
            reqBody.setCoverFileUrl(coverPath);
        }

        return reqBody;


    }


    /**
     * Holds the Activity only through a WeakReference, so pending messages do not keep a finished
     * Activity alive.
     */
    public static class CreateAssetHandler extends Handler {
        public final static int TOAST = 291;
        public static final int PROGRESS = 1110;

        private final WeakReference<Activity> mActivity;

        public CreateAssetHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public WeakReference<Activity> getmActivity() {
            return mActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // TOAST shows the "msg" string from the message data and then finishes the activity,
            // PROGRESS only finishes it, and other codes are ignored.
            switch (msg.what) {
                case TOAST:
                    // mActivity.get() returns null once the activity has been collected; such
                    // messages are dropped above.
                    Toast.makeText(activity, msg.getData().getString("msg", ""), Toast.LENGTH_SHORT).show();
                    activity.finish();


                    break;
                case PROGRESS:
                    activity.finish();
                    break;
                default:

            }
        }

    }

    /**
     * Writes bm as a JPEG at quality 90 to a cache file named with the current time in
     * milliseconds and returns its path. The stream is closed even if compress or flush throws,
     * and two calls in the same millisecond write to the same file.
     */
    public static String saveBitmap(Bitmap bm) throws IOException {
        String basePath = BaseApplication.getInstance().getCacheDir().getCanonicalPath();
        String path = basePath + "/" + "sdk_cover_" + System.currentTimeMillis() + ".jpg";
        File f = new File(path);

        FileOutputStream fos = new FileOutputStream(f);
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return path;
    }




}
