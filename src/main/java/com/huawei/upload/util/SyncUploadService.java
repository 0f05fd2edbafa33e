/*
 * Runs media uploads as an Android started service. Each start command rebuilds a shared VOD
 * client from the credentials held by Client. For intents tagged with UPLOAD_TYPE, it then either
 * PUTs the file to a given URL or sends it through the OBS multipart SDK. Both paths do their work
 * on the request thread pool inside an RxJava Observable and report the outcome to VOD through
 * confirmAssetUpload, as CREATED on success or FAILED otherwise. Progress is kept per asset id in
 * the "task" SharedPreferences on the PUT path (only when isAsset is true) or broadcast under
 * MSG_ACTION on the SDK path. A completed multipart upload also registers the asset with the app
 * backend through addVideoToList.
 */
package com.huawei.upload.util;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.util.AppLog;
import app.util.UserPrefs;

import com.google.gson.Gson;
import com.huawei.base.util.ApiUrlManger.ApiUrlInterface;
import com.huawei.upload.common.obs.model.FileMeta;
import com.huawei.upload.vod.client.ObsConfig;
import com.huawei.upload.vod.client.VodClient;
import com.huawei.upload.vod.client.VodConfig;
import com.huawei.upload.vod.model.asset.ConfirmAssetUploadReq;
import com.huawei.upload.vod.model.asset.ConfirmAssetUploadRsp;
import com.huawei.upload.vod.service.ObsService;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.PartEtag;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyncUploadService extends Service {

    /**
     * The "upload" int extra must equal this value for onStartCommand to start an upload; any
     * other value, including the default 0, only rebuilds vodClient.
     */
    public static final int UPLOAD_TYPE = 74565;
    /**
     * Static, so every start command replaces it; the Rx callbacks read the field when they
     * finish, so they confirm through whichever client the latest start command built.
     */
    private static VodClient vodClient;
    /**
     * Receivers of this action read the int extra "msg", which uploadBySdk fills with the
     * part-upload progress value.
     */
    public static final String MSG_ACTION = "com.huawei.upload.msg";

    /**
     * Sends an ordinary broadcast carrying the number as the "msg" extra; uploadBySdk calls it
     * from OBS part-upload threads while holding the class lock.
     */
    final void sendMsgtoActivty(int msg) {

        Intent intent = new Intent(MSG_ACTION);
        intent.putExtra("msg", msg);
        sendBroadcast(intent);
    }



    /**
     * Registers an uploaded asset with the app backend by posting an AddUrlReq with the asset id
     * and stored user_id, using the stored token as the X-Auth-Token header. The call is enqueued,
     * so this returns at once and the result is only logged; a missing user_id or token is sent as
     * an empty string.
     */
    public void addVideoToList(String id) {
        AddUrlReq req = new AddUrlReq();
        req.setAssetId(id);

        req.setUserId(UserPrefs.getInstance().prefs.getString("user_id", ""));



        // A new Retrofit and OkHttpClient are built on each call against ApiUrlInterface.baseUrl;
        // the Gson converter serialises the AddUrlReq body.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrlInterface.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())

                .client(new OkHttpClient())
                .build();



        Call<ResponseBody> repos = retrofit.create(UploadApi.class)
                .addUrlToService(req, UserPrefs.getInstance().prefs.getString("token", ""));

        // onFailure covers network errors, while onResponse fires for every HTTP status, error
        // codes included, and only that code is logged.
        repos.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                AppLog.log("response.code(): " + t.getMessage());
            }

            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                AppLog.log("response.code(): " + response.raw().code());

            }
        });


    }

    @Override
    public void onCreate() {
        //创建服务调用,一般情况只调用一次
        super.onCreate();

    }

    /**
     * Reads the upload parameters from intent extras and starts one of the two upload paths; the
     * upload itself runs on the request pool, so this returns immediately.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int id) {

        Log.i("uploadService", "开始上传");


        // A sticky service restarted by the system receives a null intent; nothing is uploaded in
        // that case.
        if (intent == null) return START_STICKY;
        // The client is rebuilt on every start from Client's project id, access, secret, security
        // token and endpoint, so credentials refreshed in Client apply to the next upload.
        VodConfig config = new VodConfig();


        config.setProjectId(Client.getDefaultProjectId());
        config.setAk(Client.getAccess());
        config.setSk(Client.getSecret());
        config.setSecuritytoken(Client.getSecurityToken());
        config.setEndPoint(Client.getEndpoint());

        vodClient = new VodClient(config);


        if (intent.getIntExtra("upload", 0) == UPLOAD_TYPE) {
            String file = intent.getStringExtra("file");
            String contentType = intent.getStringExtra("contentType");
            String contentMd5 = intent.getStringExtra("contentMd5");
            String url = intent.getStringExtra("uploadUrl");
            String asset = intent.getStringExtra("asset");
            String bucket = intent.getStringExtra("bucket");
            String objectKey = intent.getStringExtra("objectKey");
            // isAsset defaults to true, so an intent without this extra takes the SDK multipart
            // path; upload is reached only with isAsset false, which turns off its progress saving
            // and confirm calls.
            boolean isAsset = intent.getBooleanExtra("isAsset", true);
            if (!isAsset) {
                upload(url, contentType, contentMd5, file, isAsset, asset);
            }

            else uploadBySdk(file, bucket, objectKey, asset);
        }

        // Returns Service's default result, which is START_STICKY for current targets and explains
        // the null-intent case above.
        return super.onStartCommand(intent, flags, id);

    }


    /**
     * Uploads the file with a single HTTP PUT through UploadUtil.uploadFileToObs on a request-pool
     * thread, and checks the Response on another pool thread. When isAsset is true, it saves the
     * sent percentage under the asset id while sending. It then confirms CREATED for HTTP 200, or
     * FAILED for any other status or a thrown exception.
     */
    public void upload(final String url, final String contentType, final String contentMd5, String fileName, final boolean isAsset, final String asset) {
        final File file = new File(fileName);

        ObservableOnSubscribe<Response> observableOnSubscribe = new ObservableOnSubscribe<Response>() {

            public void subscribe(@NonNull ObservableEmitter<Response> emitter) throws Exception {


                Log.i("upload", "begin upload");
                Response r = null;
                try {
                    r = UploadUtil.uploadFileToObs(url, contentType, contentMd5, file, new UploadUtil.ProgressListener() {
                        @Override
                        public void onProgress(int cur) {
                            // onProgress fires after every 2048-byte read, so this can write
                            // preferences once per chunk; apply() queues the disk write
                            // asynchronously instead of blocking the upload thread.
                            if (isAsset) {
                                SharedPreferences.Editor editor = getSharedPreferences("task", MODE_PRIVATE).edit();
                                editor.putInt(asset, cur);
                                editor.apply();
                            }
                        }
                    });
                } catch (Exception e) {
                    // The exception is swallowed so the emitter still runs; an exception without a
                    // message is logged by its class name.
                    String errMsg = e.getMessage() == null ? e.getClass().getName() : e.getMessage();
                    Log.e("uploadFile", errMsg);


                }

                // Emits r even when the upload threw; a null r reaches onError instead, which
                // takes the failure path.
                emitter.onNext(r);
            }
        };

        // Subscription runs the upload on a pool thread and observeOn moves the result to another
        // pool task, so the blocking confirmAssetUpload calls below run off the main thread.
        new ObservableCreate<>(observableOnSubscribe)
                .subscribeOn(Schedulers.from(ThreadPoolUtil.getRequestPool()))
                .observeOn(Schedulers.from(ThreadPoolUtil.getRequestPool()))
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    public void onNext(Response r) {
                        try {
                            // Only status 200 counts as success; any other code, for example 403
                            // or even 204, takes the FAILED branch.
                            if (r != null && r.code() == 200) {
                                if (isAsset) {
                                    Log.i("upload rsp", r.code() + "");
                                    SharedPreferences.Editor editor = getSharedPreferences("task", MODE_PRIVATE).edit();
                                    editor.remove(asset);
                                    editor.apply();

                                    ConfirmAssetUploadReq req2 = new ConfirmAssetUploadReq();
                                    req2.setAssetId(asset);
                                    req2.setStatus("CREATED");


                                    // This call runs synchronously on the pool thread; if it
                                    // throws, the catch below sends a FAILED confirmation for the
                                    // same asset.
                                    ConfirmAssetUploadRsp r2 = vodClient.confirmAssetUpload(req2);
                                    Log.i("confirm result ", "success : " + new Gson().toJson(r2));
                                }

                            } else {
                                if (isAsset) {
                                    SharedPreferences.Editor editor = getSharedPreferences("task", MODE_PRIVATE).edit();
                                    editor.remove(asset);
                                    editor.apply();

                                    ConfirmAssetUploadReq req2 = new ConfirmAssetUploadReq();
                                    req2.setAssetId(asset);
                                    req2.setStatus("FAILED");


                                    ConfirmAssetUploadRsp r2 = vodClient.confirmAssetUpload(req2);
                                    Log.i("confirm result", "failed : " + new Gson().toJson(r2));

                                }

                            }

                        } catch (Exception e) {
                            // Reached when a confirm call above throws; the FAILED confirmation is
                            // then sent, and if that throws too the exception leaves onNext.
                            if (isAsset) {
                                ConfirmAssetUploadReq req2 = new ConfirmAssetUploadReq();
                                req2.setAssetId(asset);
                                req2.setStatus("FAILED");


                                ConfirmAssetUploadRsp r2 = vodClient.confirmAssetUpload(req2);
                                Log.i("confirm result", "failed : " + new Gson().toJson(r2));
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAsset) {
                            SharedPreferences.Editor editor = getSharedPreferences("task", MODE_PRIVATE).edit();
                            editor.remove(asset);
                            editor.apply();

                            ConfirmAssetUploadReq req2 = new ConfirmAssetUploadReq();
                            req2.setAssetId(asset);
                            req2.setStatus("FAILED");

                            ConfirmAssetUploadRsp r2 = vodClient.confirmAssetUpload(req2);
                            Log.i("confirm result", "failed : " + new Gson().toJson(r2));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Uploads the file to bucketName/objectKey through MyVodClient's OBS multipart upload, with up
     * to four parts in flight. Each finished part is added to partEtags and its progress is
     * broadcast. The result then confirms the asset CREATED to VOD, and the completion callback
     * posts a Toast and addVideoToList to the main thread.
     */
    public void uploadBySdk(final String localFile, String bucketName, String objectKey, final String asset) {
//由于多个分段上传线程会同时对它写入信息，所以列表使用同步列表

        ObsConfig obsConfig = new ObsConfig();
        obsConfig.setEndPoint(Client.getObsEndPoint());
        // With four concurrent part uploads, onUploadEachPart can be entered from several threads
        // at once.
        obsConfig.setConcurrencyLevel(4);
        obsConfig.setPartSize(5);

        // MyVodClient takes the VOD config of the client built by onStartCommand, so vodClient
        // must be set before this runs or this line throws a NullPointerException.
        final MyVodClient myVodClient = new MyVodClient(vodClient.getVodConfig(), obsConfig);


        final FileMeta fileMeta = new FileMeta(localFile, bucketName, objectKey);
        File file = new File(fileMeta.getFileUrl());

        final long partSize = myVodClient.getObsConfig().getPartSize();

        long fileLength = file.length();

        final List<PartEtag> partEtags = Collections.synchronizedList(new ArrayList<PartEtag>());


        ObservableOnSubscribe<CompleteMultipartUploadResult> observableOnSubscribe = new ObservableOnSubscribe<CompleteMultipartUploadResult>() {
            public void subscribe(@NonNull ObservableEmitter<CompleteMultipartUploadResult> emitter) throws Exception {
                CompleteMultipartUploadResult r = myVodClient.multipartUploadFile(fileMeta, new ObsService.OnPartEtagUploadedListener() {
                    @Override
                    public void onInitMultiUploadPart(String location) {
                        Log.i("Init Multi", location);
                    }

                    public void onUploadEachPart(PartEtag partEtag, String result, int progress) {
                        // Locking on the class makes each part's log, list add and broadcast one
                        // step with respect to the other part threads.
                        synchronized (SyncUploadService.class) {
                            Log.i("tag end", partEtag.toString());
                            partEtags.add(partEtag);
                            sendMsgtoActivty(progress);
                        }
                    }


                    // Runs on an SDK thread; the Toast and the backend registration are posted to
                    // the main looper, so addVideoToList is started from the main thread.
                    public void onCompleteMultiUpload(String location) {


                        Log.e("xb", "---xb---2  onComplete");

                        // 使用Handler在主线程中显示Toast
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_LONG).show();
                                addVideoToList(asset);
                            }
                        });

                    }


                    // Only logs and shows a Toast; the FAILED confirmation comes from the Rx error
                    // path below, when multipartUploadFile throws or returns null.
                    @Override
                    public void onError(Throwable throwable) {
                        Log.i("err", CrashHandler.exToStr(throwable));

                        // 使用Handler在主线程中显示Toast
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
                // RxJava turns a null value passed to onNext into an error, so a null multipart
                // result reaches onError rather than onNext.
                emitter.onNext(r);
            }
        };


        new ObservableCreate<>(observableOnSubscribe)
                .subscribeOn(Schedulers.from(ThreadPoolUtil.getRequestPool()))
                .observeOn(Schedulers.from(ThreadPoolUtil.getRequestPool()))
                .subscribe(new Observer<CompleteMultipartUploadResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // onNext always confirms CREATED, and the Observable never completes because
                    // subscribe() calls only onNext, so the FAILED path in onComplete is reached
                    // only through onError.
                    public void onNext(CompleteMultipartUploadResult r) {

                        SharedPreferences.Editor editor = getSharedPreferences("task", MODE_PRIVATE).edit();
                        editor.remove(asset);
                        editor.apply();

                        ConfirmAssetUploadReq req2 = new ConfirmAssetUploadReq();
                        req2.setAssetId(asset);
                        req2.setStatus("CREATED");


                        ConfirmAssetUploadRsp r2 = vodClient.confirmAssetUpload(req2);
                        Log.i("confirm result ", "success : " + new Gson().toJson(r2));

                    }

                    @Override
                    public void onError(Throwable e) {
                        onComplete();
                    }

                    // Because there is no emitter.onComplete(), this handler runs only when
                    // onError calls it for uploads started here.
                    @Override
                    public void onComplete() {
                        SharedPreferences.Editor editor = getSharedPreferences("task", MODE_PRIVATE).edit();
                        editor.remove(asset);
                        editor.apply();

                        ConfirmAssetUploadReq req2 = new ConfirmAssetUploadReq();
                        req2.setAssetId(asset);
                        req2.setStatus("FAILED");


                        ConfirmAssetUploadRsp r2 = vodClient.confirmAssetUpload(req2);
                        Log.i("confirm result", "failed : " + new Gson().toJson(r2));

                    }
                });


    }

    /**
     * Returning null makes this a started-only service that clients cannot bind to.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
