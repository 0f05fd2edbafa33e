package com.jalsara.mbdh.huaweivod.upload;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.huawei.upload.util.ThreadPoolUtil;
import com.huawei.upload.util.UploadUtil;

import java.io.File;

import okhttp3.Response;

/**
 * Uploads a published video to the upload URL its asset was given (ReleaseVideoActivity starts
 * it with the file, content type, MD5, URL and asset id), reporting through the
 * "com.huawei.upload.msg" broadcast: msgType 0 with the progress in "pb", then msgType 1 with the
 * asset's status, CREATED when the upload was taken (HTTP 200) and FAILED otherwise. While an
 * upload runs its progress is kept under the asset id in the "task" preferences.
 */
public class MySyncUploadService extends Service {
    /** The "upload" extra of an intent that asks for an upload. */
    public static final int UPLOAD_TYPE = 74565;
    public static final String MSG_ACTION = "com.huawei.upload.msg";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without the upload marker starts nothing. START_NOT_STICKY means
        // the system does not redeliver an intent after killing the service.
        if (intent == null || intent.getIntExtra("upload", 0) != UPLOAD_TYPE) {
            return START_NOT_STICKY;
        }
        final String file = intent.getStringExtra("file");
        final String contentType = intent.getStringExtra("contentType");
        final String contentMd5 = intent.getStringExtra("contentMd5");
        final String url = intent.getStringExtra("uploadUrl");
        final String asset = intent.getStringExtra("asset");
        // The upload runs on the request pool, off the main thread. startId goes along so that
        // upload's own stopSelf can use it.
        ThreadPoolUtil.getRequestPool().execute(() -> upload(url, contentType, contentMd5, file, asset, startId));
        return START_NOT_STICKY;
    }

    void upload(String url, String contentType, String contentMd5, String fileName, final String asset, int startId) {
        final SharedPreferences tasks = getSharedPreferences("task", MODE_PRIVATE);
        // The status stays FAILED on a null URL or file name, on any exception, and on any reply
        // but 200.
        String status = "FAILED";
        try {
            if (url != null && fileName != null) {
                Response r = UploadUtil.uploadFileToObs(url, contentType, contentMd5, new File(fileName), cur -> {
                    // The latest progress is kept under the asset id, and every step is also
                    // broadcast.
                    tasks.edit().putInt(asset, cur).apply();
                    sendProgress(cur);
                });
                if (r.code() == 200) {
                    status = "CREATED";
                }
                r.close();
            }
        } catch (Exception e) {
            Log.e("MySyncUploadService", String.valueOf(e));
        }
        // The entry is removed whatever the outcome, before the final msgType 1 broadcast.
        tasks.edit().remove(asset).apply();
        Intent done = new Intent(MSG_ACTION);
        done.putExtra("msgType", 1);
        done.putExtra("status", status);
        sendBroadcast(done);
        // Only this start id is stopped. If a later start command has arrived, the service keeps
        // running for it.
        stopSelf(startId);
    }

    void sendProgress(int progress) {
        Intent intent = new Intent(MSG_ACTION);
        intent.putExtra("msgType", 0);
        intent.putExtra("pb", progress);
        sendBroadcast(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it only works through start commands.
        return null;
    }
}
