/*
 * Lets the user pick or receive a video, preview seven thumbnail frames from it and upload it with
 * a title, description and cover image. onResume fetches temporary credentials and builds the
 * shared static VodClient, so that request has to finish before an upload can work. On upload,
 * onClick checks the inputs, buildCreateAssetReq hashes the video and the chosen cover frame, and
 * createAsset registers the asset on a pool thread. If the server accepts it, SyncUploadService is
 * started for the video and cover, and ProgressHandler shows an upload dialog on the main thread
 * and locks or unlocks the upload button.
 */
package com.huawei.upload.debug;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.huawei.base.util.ApiUrlManger.ApiUrlInterface;
import com.huawei.base.util.LogUtils;
import com.huawei.upload.R;
import com.huawei.upload.path.UriToFile;
import com.huawei.upload.ui.ThumbnailAdapter;
import com.huawei.upload.ui.ThumbnailModel;
import com.huawei.upload.ui.UploadDialog;
import com.huawei.upload.util.Client;
import com.huawei.upload.util.FileUtil;
import com.huawei.upload.util.GetAKSKBody;
import com.huawei.upload.util.KitUtil;
import com.huawei.upload.util.MyCredentialBean;
import com.huawei.upload.util.SyncUploadService;
import com.huawei.upload.util.ThreadPoolUtil;
import com.huawei.upload.util.UploadApi;
import com.huawei.upload.util.UploadUtil;
import com.huawei.upload.vod.client.VodClient;
import com.huawei.upload.vod.client.VodConfig;
import com.huawei.upload.vod.model.asset.CreateAssetByFileReq;
import com.huawei.upload.vod.model.asset.UploadAssetRsp;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.apache.commons.lang3.StringUtils;

import app.base.common.util.AppLog;
import app.base.common.util.UserPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DebugActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int SELECT_VIDEO_CODE = 100;
    /**
     * Static, so it is shared by every instance of this screen; it is replaced each time
     * getCredential succeeds, and createAsset reads it from a background thread.
     */
    private static VodClient vodClient;
    private ThumbnailAdapter adapter;
    private File assetFile;
    private List<ThumbnailModel> bitmaps;
    private Button btnUpload;
    /**
     * Local path of the cover image saved for the current selection. It is cleared whenever the
     * video or thumbnail changes so that buildCreateAssetReq saves a new frame, and otherwise
     * reused on later uploads.
     */
    private String coverFileUrl;
    private EditText edVideoDescription;
    private EditText edVideoName;
    private ProgressHandler handler = new ProgressHandler(this);
    /**
     * Position in bitmaps of the thumbnail chosen as cover; it starts at 0, the first frame.
     */
    private int index;
    /**
     * Set when a new video is loaded; the next run of updateProgress sees it, restarts its count
     * at 0 and clears it.
     */
    private boolean isClick;
    private ImageView ivPlayRecord;
    private ImageView ivSelectVideo;
    private MyCredentialBean loginBean;
    /**
     * File system path of the selected video; it stays unchanged when a picker result carries no
     * URI.
     */
    private String path;
    private RecyclerView rvPreviewList;
    private UploadDialog uploadDialog;
    /**
     * Counts from 1 to 100 and sends each value as arg1 through handler. It stops sending once
     * past 100 and removes its own callbacks when the count reaches exactly 100.
     */
    private Runnable updateProgress = new Runnable() {
        public int i = 0;

        public void run() {
            this.i++;
            Message message = DebugActivity.this.handler.obtainMessage();
            // A new video restarts the count, so that run sends 0 and the following run sends 1.
            if (DebugActivity.this.isClick) {
                this.i = 0;
            }
            message.arg1 = DebugActivity.this.isClick ? 0 : this.i;
            DebugActivity.this.isClick = false;
            if (this.i <= 100) {
                DebugActivity.this.handler.sendMessage(message);
            }
            if (this.i == 100) {
                DebugActivity.this.handler.removeCallbacks(DebugActivity.this.updateProgress);
            }
        }
    };

    /**
     * Static, with only a weak reference to the activity, so pending messages do not keep a
     * destroyed activity in memory. It is created on the main thread, so its messages update the
     * views there.
     */
    public static class ProgressHandler extends Handler {
        public static final int PROGRESS = 1929;
        public static final int START = 1110;
        public static final int TOAST = 291;
        public WeakReference<DebugActivity> activityWeakReference;

        public ProgressHandler(DebugActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        /**
         * TOAST only dismisses the dialog. START opens it at 1 and locks the button. PROGRESS
         * below 100 moves the bar; 100 or more unlocks the button and closes the dialog. Other
         * codes are ignored.
         */
        public void handleMessage(Message message) {
            super.handleMessage(message);
            UploadDialog uploadDialog = this.activityWeakReference.get().uploadDialog;
            int i = message.what;
            if (i != TOAST) {
                switch (i) {
                    case START /*1110*/:
                        uploadDialog.show();
                        uploadDialog.setProgressBar(1);
                        this.activityWeakReference.get().btnUpload.setClickable(false);
                        this.activityWeakReference.get().btnUpload.setBackground(this.activityWeakReference.get().getResources().getDrawable(R.drawable.btn_upload_unclickable_bg));
                        return;
                    case PROGRESS /*1929*/:
                        if (message.arg1 < 100) {
                            uploadDialog.show();
                            uploadDialog.setProgressBar(message.arg1);
                            return;
                        }
                        this.activityWeakReference.get().btnUpload.setClickable(true);
                        this.activityWeakReference.get().btnUpload.setBackground(this.activityWeakReference.get().getResources().getDrawable(R.drawable.btn_upload_bg));
                        uploadDialog.dismiss();
                        return;
                    default:
                        return;
                }
            } else {
                uploadDialog.dismiss();
            }
        }
    }

    private void initListener() {
        this.ivPlayRecord.setOnClickListener(this);
        this.btnUpload.setOnClickListener(this);
        this.ivSelectVideo.setOnClickListener(this);
        // Tapping a thumbnail shows that frame in the large preview and makes it the cover.
        // Clearing coverFileUrl makes the next request save the frame at the new index.
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Glide.with(DebugActivity.this).load(DebugActivity.this.bitmaps.get(i)).into(DebugActivity.this.ivSelectVideo);
                DebugActivity.this.adapter.setPosition(i);
                DebugActivity.this.index = i;
                DebugActivity.this.coverFileUrl = null;
            }
        });
    }

    private void initView() {
        this.bitmaps = new ArrayList();
        this.edVideoName = (EditText) findViewById(R.id.ed_video_name);
        this.edVideoDescription = (EditText) findViewById(R.id.ed_video_description);
        this.ivPlayRecord = (ImageView) findViewById(R.id.iv_play_record);
        this.rvPreviewList = (RecyclerView) findViewById(R.id.rv_image_list);
        this.btnUpload = (Button) findViewById(R.id.btn_upload);
        this.ivSelectVideo = (ImageView) findViewById(R.id.iv_select_video);
        this.adapter = new ThumbnailAdapter(this, R.layout.item_thumbnail);
        // Orientation 0 is horizontal, so the seven thumbnails scroll sideways.
        this.rvPreviewList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.rvPreviewList.setAdapter(this.adapter);
        // Checked so a dialog that already exists is kept rather than replaced.
        if (this.uploadDialog == null) {
            this.uploadDialog = new UploadDialog(this);
        }
        this.uploadDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Asks for storage read access only on API 23 or later, only when it is not granted yet, and
     * only when the system shows no rationale. Request code 0 is the one
     * onRequestPermissionsResult checks.
     */
    @SuppressLint({"NewApi"})
    private void requestReadExternalPermission() {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0 && !shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0);
        }
    }

    /**
     * Loads path as the current video. A missing file or a type KitUtil cannot map to a content
     * type leaves assetFile null or unset, and the upload check in onClick then asks for a video
     * instead. On success it resets the preview, cover and progress counter and rebuilds the
     * thumbnails.
     */
    private void setPath() {
        if (this.path != null) {
            this.assetFile = new File(this.path);
            if (this.assetFile.exists()) {
                if (KitUtil.getContentType(this.path) == null) {
                    Toast.makeText(this, "不支持该文件格式", 0).show();
                    this.assetFile = null;
                    return;
                }
                this.isClick = true;
                Glide.with(this).load(this.path).into(this.ivSelectVideo);
                this.coverFileUrl = null;
                if (!TextUtils.isEmpty(this.path)) {
                    this.ivPlayRecord.setVisibility(View.VISIBLE);
                }
                // The thumbnail list is filled synchronously before the adapter gets it, so
                // setNewData always sees the new frames.
                getVideoThumbnail(this.path);
                this.adapter.setNewData(this.bitmaps);
                return;
            }
            Toast.makeText(this, "文件解析失败", 0).show();
        }
    }

    /**
     * Needs assetFile and a valid thumbnail at index. Both the video and the cover are read in
     * full to compute their content MD5, so this runs on the caller's thread and the time grows
     * with the file size.
     */
    public CreateAssetByFileReq buildCreateAssetReq() throws IOException, NoSuchAlgorithmException {
        CreateAssetByFileReq createAssetByFileReq = new CreateAssetByFileReq();
        createAssetByFileReq.setTitle(this.edVideoName.getText().toString());
        createAssetByFileReq.setVideoName(this.assetFile.getName());
        createAssetByFileReq.setAutoPublish(1);
        createAssetByFileReq.setDescription(this.edVideoDescription.getText().toString());
        createAssetByFileReq.setVideoType(KitUtil.getFileType(this.assetFile.getName()));
        createAssetByFileReq.setVideoSize(this.assetFile.length());
        createAssetByFileReq.setVideoMd5(FileUtil.computeContentMd5Value(new FileInputStream(this.assetFile)));
        // The canonical path is what createAsset later passes to SyncUploadService as the file to
        // send.
        createAssetByFileReq.setVideoFileUrl(this.assetFile.getCanonicalPath());
        createAssetByFileReq.setAutoPreheat(1);
        if (StringUtils.isNotEmpty(this.coverFileUrl)) {
            createAssetByFileReq.setCoverMd5(FileUtil.computeContentMd5Value(new FileInputStream(new File(this.coverFileUrl))));
            createAssetByFileReq.setCoverType(KitUtil.getFileType(this.coverFileUrl));
        } else {
            // No cover chosen yet: save the frame of the selected thumbnail as the cover
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this.bitmaps.get(this.index).getPath());
            // The frame is taken at the stored microsecond offset of the chosen thumbnail, for
            // example 4,000,000 µs for the third frame of a 14 s video, and its saved path is
            // cached in coverFileUrl.
            this.coverFileUrl = UploadUtil.saveBitmap(mediaMetadataRetriever.getFrameAtTime(this.bitmaps.get(this.index).getMicroseconds()));
            createAssetByFileReq.setCoverMd5(FileUtil.computeContentMd5Value(new FileInputStream(new File(this.coverFileUrl))));
            createAssetByFileReq.setCoverType(KitUtil.getFileType(this.coverFileUrl));
        }
        return createAssetByFileReq;
    }

    /**
     * The server call runs inside the Observable on a request pool thread. RxJava sends any
     * exception it throws to onError. onNext and onError may run off the main thread, so every UI
     * change in them is posted to the main looper.
     */
    public void createAsset(final CreateAssetByFileReq createAssetByFileReq) {
        new ObservableCreate(new ObservableOnSubscribe<UploadAssetRsp>() {
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<UploadAssetRsp> emitter) throws Exception {
                emitter.onNext(DebugActivity.vodClient.createAssetByFile(createAssetByFileReq));
            }
        }).f(Schedulers.from(ThreadPoolUtil.getRequestPool())).d(Schedulers.from(ThreadPoolUtil.getRequestPool())).subscribe(new Observer<UploadAssetRsp>() {
            public void onComplete() {
            }

            public void onError(Throwable th) {
                AppLog.error("Throwable: " + th.toString());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Toast.makeText(DebugActivity.this.getApplicationContext(), "上传失败", 1).show();
                        DebugActivity.this.btnUpload.setClickable(true);
                        DebugActivity.this.btnUpload.setBackground(DebugActivity.this.getResources().getDrawable(R.drawable.btn_upload_bg));
                    }
                });
            }

            public void onNext(UploadAssetRsp uploadAssetRsp) {
                Log.i("create rsp : ", new Gson().toJson(uploadAssetRsp));
                // A null response or a non-zero status counts as failure. Either way the button is
                // unlocked; the toast appears only when there is a response whose error can be
                // logged.
                if (uploadAssetRsp == null || uploadAssetRsp.getStatus() != 0) {
                    if (uploadAssetRsp != null) {
                        Log.i("msg", "上传短视频失败 : " + uploadAssetRsp.getErrorMsg());
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                Toast.makeText(DebugActivity.this.getApplicationContext(), "上传失败", 1).show();
                            }
                        });
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            DebugActivity.this.btnUpload.setClickable(true);
                            DebugActivity.this.btnUpload.setBackground(DebugActivity.this.getResources().getDrawable(R.drawable.btn_upload_bg));
                        }
                    });
                    return;
                }
                // Start the video upload, then the cover upload if the server returned a URL for it
                String videoUploadUrl = uploadAssetRsp.getVideoUploadUrl();
                String coverUploadUrl = uploadAssetRsp.getCoverUploadUrl();
                Intent intent = new Intent(DebugActivity.this, SyncUploadService.class);
                intent.putExtra("file", createAssetByFileReq.getVideoFileUrl());
                // The content type is taken again from the file name, while the MD5 is reused from
                // the request, so the upload sends the same hash that the server was told.
                intent.putExtra("contentType", KitUtil.getContentType(DebugActivity.this.assetFile.getName()));
                intent.putExtra("contentMd5", createAssetByFileReq.getVideoMd5());
                intent.putExtra("uploadUrl", videoUploadUrl);
                intent.putExtra("asset", uploadAssetRsp.getAssetId());
                intent.putExtra("isAsset", true);
                intent.putExtra("upload", 74565);
                intent.putExtra("objectKey", uploadAssetRsp.getTarget().getObject());
                intent.putExtra("bucket", uploadAssetRsp.getTarget().getBucket());
                DebugActivity.this.startService(intent);
                // The cover is uploaded only when the server returned a URL for it. Its content
                // type is image/jpeg for a JPG type in any letter case and image/png for anything
                // else.
                if (StringUtils.isNotEmpty(coverUploadUrl)) {
                    Intent intent2 = new Intent(DebugActivity.this.getApplicationContext(), SyncUploadService.class);
                    intent2.putExtra("file", DebugActivity.this.coverFileUrl);
                    intent2.putExtra("contentType", createAssetByFileReq.getCoverType().toUpperCase().equals("JPG") ? "image/jpeg" : "image/png");
                    intent2.putExtra("uploadUrl", coverUploadUrl);
                    intent2.putExtra("isAsset", false);
                    intent2.putExtra("upload", 74565);
                    intent2.putExtra("contentMd5", createAssetByFileReq.getCoverMd5());
                    DebugActivity.this.startService(intent2);
                }
                // 1110 is ProgressHandler.START: it shows the upload dialog and keeps the button
                // locked until a PROGRESS message of at least 100 or a TOAST message arrives.
                DebugActivity.this.handler.sendEmptyMessage(1110);
            }

            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Called on every resume. It posts the stored user id and token, and on success copies the
     * temporary access key, secret and security token into Client before building a new static
     * vodClient from them. A failed call leaves the previous vodClient in place.
     */
    public void getCredential() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(ApiUrlInterface.getCredentialBaseUrl);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(new OkHttpClient());
        UploadApi api = retrofitBuilder.build().create(UploadApi.class);
        GetAKSKBody getAKSKBody = new GetAKSKBody();
        getAKSKBody.setUser_id(UserPrefs.getInstance().preferences.getString("user_id", ""));
        api.getCredential(getAKSKBody, UserPrefs.getInstance().preferences.getString("token", "")).enqueue(new Callback<MyCredentialBean>() {
            public void onFailure(Call<MyCredentialBean> call, Throwable th) {
            }

            public void onResponse(Call<MyCredentialBean> call, Response<MyCredentialBean> response) {
                if (response.errorBody() != null) {
                    try {
                        // Despite its name, isEmpty is true when a user id is stored. It picks the
                        // re-login wording over the first-login wording.
                        boolean isEmpty = !TextUtils.isEmpty(UserPrefs.getInstance().preferences.getString("user_id", ""));
                        // Reading the error body consumes it. When the text does not contain the
                        // token message, control falls through to body(), which is null for error
                        // responses, so the method logs and returns.
                        if (response.errorBody().string().contains("X-Auth-Token is invalid")) {
                            AppLog.error("X-Auth-Token is invalid");
                            AlertDialog.Builder message = new AlertDialog.Builder(DebugActivity.this).setMessage(isEmpty ? "需要重新登录使用上传等功能" : "需要登录账户使用上传等功能");
                            message.setTitle(isEmpty ? "鉴权失效" : "未登录").setPositiveButton(isEmpty ? "重新登录" : "登录账户", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // Stored user data is cleared before routing to the login
                                    // screen, so the next getCredential call is sent with empty
                                    // values until the user signs in again.
                                    DebugActivity.this.initUserData();
                                    ARouter.getInstance().build("/sign/Login").navigation();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create().show();
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                DebugActivity.this.loginBean = response.body();
                if (DebugActivity.this.loginBean == null) {
                    AppLog.error("loginBean: " + DebugActivity.this.loginBean);
                    return;
                }
                Client.setAccess(DebugActivity.this.loginBean.getCredential().getAccess());
                Client.setSecret(DebugActivity.this.loginBean.getCredential().getSecret());
                StringBuilder sb = new StringBuilder();
                sb.append("loginBean.getCredential().getAccess(): ");
                sb.append(DebugActivity.this.loginBean.getCredential().getAccess());
                AppLog.debug(sb.toString());
                Client.setSecurityToken(DebugActivity.this.loginBean.getCredential().getSecurityToken());
                VodConfig vodConfig = new VodConfig();
                vodConfig.setProjectId(Client.getDefaultProjectId());
                vodConfig.setAk(Client.getAccess());
                vodConfig.setSk(Client.getSecret());
                vodConfig.setSecuritytoken(Client.getSecurityToken());
                vodConfig.setEndPoint(Client.getEndpoint());
                DebugActivity.vodClient = new VodClient(vodConfig);
            }
        });
    }

    /**
     * Returns the handler that START, PROGRESS and TOAST codes must be sent to for the dialog and
     * upload button to react.
     */
    public ProgressHandler getHandler() {
        return this.handler;
    }

    /**
     * Replaces bitmaps with seven entries for the file at str, each holding the path and a frame
     * time. If reading the file or its duration fails, the error is logged and the list stays
     * empty, so no frames are shown and an upload asks for a video. The retriever is released on
     * every path.
     */
    public void getVideoThumbnail(String str) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        if (this.bitmaps == null) {
            this.bitmaps = new ArrayList();
        }
        this.bitmaps.clear();
        try {
            mediaMetadataRetriever.setDataSource(str);
            // Duration in ms converted to µs; seven frame times spread over the video
            long parseLong = Long.parseLong(mediaMetadataRetriever.extractMetadata(9)) * 1000;
            for (int i = 0; i < 7; i++) {
                ThumbnailModel thumbnailModel = new ThumbnailModel();
                // Frame i sits at i/7 of the duration. For a 14 s video (14,000,000 µs) that gives
                // 0, 2,000,000 and so on up to 12,000,000 µs, and the result is capped at the
                // duration.
                long j = ((long) i) * parseLong;
                thumbnailModel.setMicroseconds(j / 7 > parseLong ? parseLong : j / 7);
                thumbnailModel.setPath(str);
                this.bitmaps.add(thumbnailModel);
            }
        } catch (Exception e) {
            LogUtils.e("" + e);
        } catch (Throwable th) {
            try {
                mediaMetadataRetriever.release();
            } catch (RuntimeException e2) {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(e2);
                LogUtils.e(sb.toString());
            }
            throw th;
        }
        try {
            mediaMetadataRetriever.release();
        } catch (RuntimeException e3) {
            LogUtils.e("" + e3);
        }
    }

    /**
     * Overwrites each account key with an empty string rather than removing it, so reads that
     * default to "" get the same value either way.
     */
    public void initUserData() {
        UserPrefs.getInstance().preferences.edit().putString("user_info", "").apply();
        UserPrefs.getInstance().preferences.edit().putString("user_id", "").apply();
        UserPrefs.getInstance().preferences.edit().putString("user_name", "").apply();
        UserPrefs.getInstance().preferences.edit().putString("token", "").apply();
        UserPrefs.getInstance().preferences.edit().putString("sex", "").apply();
        UserPrefs.getInstance().preferences.edit().putString("password", "").apply();
        UserPrefs.getInstance().preferences.edit().putString("is_administrator", "").apply();
    }

    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 100 is SELECT_VIDEO_CODE, the code used by the picker in onClick. The result code is not
        // checked; a null intent is ignored.
        if (i == 100 && intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // When the result has no URI, path keeps its previous value and setPath loads that
                // video again.
                this.path = UriToFile.getFilePathByUri(this, data);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("---dev--- url");
            sb.append(data);
            sb.append("   path:");
            sb.append(this.path);
            LogUtils.e(sb.toString());
            setPath();
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_play_record) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The player is given a file URI built from the raw path, typed as MP4. If no app can
            // open it, startActivity throws and the error is only logged.
            Uri parse = Uri.parse("file://" + this.path);
            intent.setDataAndType(parse, "video/mp4");
            try {
                startActivity(intent);
            } catch (Exception e) {
                LogUtils.e("" + e);
            }
        } else if (id == R.id.iv_select_video) {
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.GET_CONTENT");
            intent2.setType("video/*");
            startActivityForResult(intent2, 100);
            // Cleared when the picker opens; setPath sets it again only when a usable file comes
            // back.
            this.isClick = false;
        } else if (id == R.id.btn_upload) {
            // Validation order is name, description, then video; the first failure shows its toast
            // and stops the upload.
            if (StringUtils.isEmpty(this.edVideoName.getText().toString())) {
                Toast.makeText(this, "视频名不可为空", 0).show();
            } else if (StringUtils.isEmpty(this.edVideoDescription.getText().toString())) {
                Toast.makeText(this, "描述不可为空", 0).show();
            } else {
                ThumbnailAdapter thumbnailAdapter = this.adapter;
                if (thumbnailAdapter == null || thumbnailAdapter.getData().isEmpty() || this.assetFile == null) {
                    Toast.makeText(this, "请选择视频", 0).show();
                    return;
                }
                CreateAssetByFileReq createAssetByFileReq = null;
                try {
                    // The button is locked before the files are hashed, so repeated taps cannot
                    // start a second upload. It is unlocked again by createAsset's failure paths
                    // or by a PROGRESS message of 100 or more.
                    this.btnUpload.setClickable(false);
                    this.btnUpload.setBackground(getResources().getDrawable(R.drawable.btn_upload_unclickable_bg));
                    createAssetByFileReq = buildCreateAssetReq();
                } catch (IOException e2) {
                    e2.printStackTrace();
                } catch (NoSuchAlgorithmException e3) {
                    e3.printStackTrace();
                }
                createAsset(createAssetByFileReq);
            }
        }
    }

    /**
     * initView must run before setPath, because setPath uses the adapter and preview views. A
     * "compilePath" extra lets another screen open this one with a video already selected.
     */
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_upload);
        initView();
        initListener();
        requestReadExternalPermission();
        Intent intent = getIntent();
        if (intent != null) {
            this.path = intent.getStringExtra("compilePath");
            StringBuilder sb = new StringBuilder();
            sb.append("---dev--- compilePath:");
            sb.append(this.path);
            LogUtils.e(sb.toString());
            if (this.path != null) {
                setPath();
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only request code 0, the storage request, goes past the log. The first grant result is read,
     * but nothing depends on it.
     */
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        StringBuilder sb = new StringBuilder();
        sb.append("requestCode=");
        sb.append(i);
        sb.append("; --->");
        sb.append(strArr.toString());
        sb.append("; grantResult=");
        sb.append(iArr.toString());
        LogUtils.d(sb.toString());
        if (i != 0) {
            return;
        }
        if (iArr.length > 0) {
            int grantResult = iArr[0];
        }
    }

    /**
     * The credentials are fetched again on each resume, so vodClient is rebuilt whenever the user
     * comes back, including after signing in on the login screen.
     */
    public void onResume() {
        super.onResume();
        getCredential();
    }
}
