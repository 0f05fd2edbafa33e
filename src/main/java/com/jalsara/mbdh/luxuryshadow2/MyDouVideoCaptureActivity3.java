package com.jalsara.mbdh.luxuryshadow2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.Activity3CancelListener;
import app.callback2.Activity3DismissListener;
import app.callback2.Activity3FilterListener;
import app.callback2.CaptureCancelListener;
import app.callback2.CaptureClipItemListener;
import app.callback2.CaptureCompileCallback;
import app.callback2.CaptureCompileCallbackWithResult;
import app.callback2.CaptureDialogCancelListener;
import app.callback2.CaptureGrallyListener;
import app.callback2.CapturePreviewRunnable;
import app.callback2.CapturePreviewStarter;
import app.callback2.FaceModelInitCallback;
import app.callback2.FaceUPropListener;

import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.edit.data.FilterItem;
import com.huawei.shortvideo.utils.TimelineUtil;
import com.huawei.shortvideo.utils.Util;
import com.huawei.shortvideo.utils.VideoCompileUtil;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo;
import com.huawei.shortvideo.view.FaceUPropView;
import com.huawei.shortvideo.view.FilterView;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter2;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.File;
import java.util.ArrayList;

/**
 * Shoots the clips of a template (from MySelectMediaShowBottomActivity2/4): each empty slot of
 * "clipInfos" is filled, in order, by one recording of at least CLIP_MIN_RECORD_DURATION
 * microseconds, trimmed to the slot's length. With every slot filled, "next" joins them
 * (CaptureCompileCallback/WithResult) and goes on to publish. Face props need the face model,
 * whose licence the engine checks: when it is refused (message 202) the props stay off.
 */
public class MyDouVideoCaptureActivity3 extends BaseActivity implements NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback {
    static final int PERMISSION_REQUEST = 1;
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 0: filters and beauty; 1: AR scene (face props). */
    public int sceneType;
    public NvsLiveWindow liveWindow;
    public FilterView filterView;
    public FaceUPropView faceUPropView;
    public ArrayList<FilterItem> filterList = new ArrayList<>();
    public ArrayList<FilterItem> faceUPropList = new ArrayList<>();
    public int selectedFilterIndex;
    public int faceUPropIndex;
    public NvsFx currentFx;
    public VideoClipFxInfo clipFxInfo = new VideoClipFxInfo();
    public NvsCaptureVideoFx arSceneFx;
    public String arSceneId;
    public ShowBottomGrallyAdapter2 grallyAdapter;
    public final ArrayList<ClipInfo> removedClipList = new ArrayList<>();
    public long clipMinRecordDuration;
    public String recordingPath;
    public String compiledVideoPath;
    public View compilePageLayout;
    public TextView nextButton;
    public TextView recordButton;
    /** Explanations of a refused permission (camera; audio or storage): cancelling one leaves the screen. */
    public Dialog captureCancelAction;
    public Dialog dialogCancelAction;
    /** Shown while the face model loads. */
    public Dialog waitDialog;
    /** Tells that a recording was too short to fill its slot. */
    public Dialog progressDialog;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog(MyDouVideoCaptureActivity3.this, waitDialog);
            if (msg.what == 201) {
                arSceneFx = mStreamingContext.appendBuiltinCaptureVideoFx("AR Scene");
            } else if (msg.what == 202) {
                faceUPropView.setMoreFaceUPropClickable(false);
                Toast.makeText(MyDouVideoCaptureActivity3.this, R.string.face_model_refused, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public int initRootView() {
        return R.layout.activity_my_dou_video_capture4;
    }

    @Override
    public void initViews() {
        liveWindow = findViewById(R.id.live_window);
        compilePageLayout = findViewById(R.id.compile_progress);
        nextButton = findViewById(R.id.tv_next);
        recordButton = findViewById(R.id.tv_record);
        filterView = findViewById(R.id.filter_view);
        faceUPropView = findViewById(R.id.face_uprop_view);
        RecyclerView clips = findViewById(R.id.rv_clips);
        grallyAdapter = new ShowBottomGrallyAdapter2(this);
        grallyAdapter.itemActionCallback = new CaptureClipItemListener(this);
        grallyAdapter.stateCallback = new CaptureGrallyListener(this);
        clips.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        clips.setAdapter(grallyAdapter);
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initData() {
        clipMinRecordDuration = getIntent().getIntExtra("CLIP_MIN_RECORD_DURATION", 1000000);
        ArrayList<ClipInfo> slots = getIntent().getParcelableArrayListExtra("clipInfos");
        if (slots != null) {
            grallyAdapter.clipList = slots;
        }
        filterList.add(new FilterItem(getString(R.string.no_filter), FilterItem.FILTERMODE_BUILTIN, null));
        for (String name : new String[]{"Sage", "Maid", "Mace", "Lace", "Mall", "Sap", "Sara", "Pinky", "Sweet", "Fresh"}) {
            filterList.add(new FilterItem(name, FilterItem.FILTERMODE_BUILTIN, null));
        }
        faceUPropList.add(new FilterItem(getString(R.string.no_face_prop), FilterItem.FILTERMODE_BUILTIN, null));
        filterView.setFilterArrayList(filterList);
        faceUPropView.setPropDataArrayList(faceUPropList);
        if (mStreamingContext != null) {
            mStreamingContext.appendBeautyCaptureVideoFx();
            mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow);
            waitDialog = new ProgressDialog(this);
            waitDialog.setOnCancelListener(new Activity3DismissListener(this));
            waitDialog.show();
            HandlerThread modelThread = new HandlerThread("face model");
            modelThread.start();
            new Handler(modelThread.getLooper(), new FaceModelInitCallback(this)).sendEmptyMessage(0);
        }
        grallyAdapter.refreshEmptyState();
    }

    @Override
    public void initListener() {
        filterView.setFilterListener(new Activity3FilterListener(this));
        faceUPropView.setFaceUPropListener(new FaceUPropListener(this));
        if (mStreamingContext != null) {
            mStreamingContext.setCaptureDeviceCallback(this);
            mStreamingContext.setCaptureRecordingDurationCallback(this);
        }
        recordButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);
        findViewById(R.id.tv_face_prop).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasPermissions()) {
            handler.post(new CapturePreviewRunnable(this));
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST);
        }
    }

    @Override
    protected void onPause() {
        if (mStreamingContext != null) {
            mStreamingContext.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        dismissDialog(this, waitDialog);
        if (mStreamingContext != null) {
            mStreamingContext.removeAllCaptureVideoFx();
            mStreamingContext.setCaptureDeviceCallback(null);
            mStreamingContext.setCaptureRecordingDurationCallback(null);
        }
        super.onDestroy();
    }

    boolean hasPermissions() {
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage(getString(R.string.capture_permission_refused, permissions[i])).create();
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    captureCancelAction = dialog;
                    dialog.setOnCancelListener(new CaptureCancelListener(this));
                } else {
                    dialogCancelAction = dialog;
                    dialog.setOnCancelListener(new CaptureDialogCancelListener(this));
                }
                dialog.show();
                return;
            }
        }
        handler.post(new CapturePreviewStarter(this));
    }

    public static void dismissDialog(MyDouVideoCaptureActivity3 activity, Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A refused permission's explanation was dismissed: without it there is no shooting. */
    public static void handleDialogCancel(MyDouVideoCaptureActivity3 activity, Dialog dialog) {
        dismissDialog(activity, dialog);
        activity.finish();
    }

    /** Back to previewing: no recording running and the compile page hidden. */
    public static void prepareCapturePreview(MyDouVideoCaptureActivity3 activity) {
        activity.recordingPath = null;
        activity.compilePageLayout.setVisibility(View.GONE);
        activity.recordButton.setText(R.string.start_record);
    }

    public boolean startCapturePreview(boolean deviceChanged) {
        if (mStreamingContext == null) {
            return false;
        }
        if (!deviceChanged && mStreamingContext.getStreamingEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            return true;
        }
        return mStreamingContext.startCapturePreview(1, NvsStreamingContext.VIDEO_CAPTURE_RESOLUTION_GRADE_HIGH, 0, null);
    }

    /** Some slots are filled, not all: more to shoot. */
    public void setPartialState(boolean partial) {
        setFullState(false);
    }

    /** Every slot is filled: no more recording, "next" joins them. */
    public void setFullState(boolean full) {
        nextButton.setEnabled(full);
        nextButton.setAlpha(full ? 1f : 0.5f);
        recordButton.setEnabled(!full);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_record) {
            if (recordingPath == null) {
                startRecording();
            } else {
                mStreamingContext.stopRecording();
            }
        } else if (id == R.id.tv_next) {
            compileClips();
        } else if (id == R.id.tv_filter) {
            sceneType = 0;
            filterView.setVisibility(filterView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            faceUPropView.setVisibility(View.GONE);
        } else if (id == R.id.tv_face_prop) {
            sceneType = 1;
            faceUPropView.setVisibility(faceUPropView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            filterView.setVisibility(View.GONE);
        } else if (id == R.id.iv_close) {
            // back to the template with its slots and the clips taken out of them
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("clipInfos", grallyAdapter.clipList)
                    .putParcelableArrayListExtra("mDeleteTempClipInfos", removedClipList));
            finish();
        }
    }

    void startRecording() {
        File dir = getExternalFilesDir("Record");
        if (dir == null || mStreamingContext == null || grallyAdapter.firstEmptyIndex >= grallyAdapter.clipList.size()) {
            return;
        }
        dir.mkdirs();
        String path = new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        if (mStreamingContext.startRecording(path)) {
            recordingPath = path;
            recordButton.setText(R.string.stop_record);
        }
    }

    /** Joins the filled slots into one video; the compile callbacks go on to publishing. */
    void compileClips() {
        ArrayList<ClipInfo> clips = grallyAdapter.clipList;
        if (clips.isEmpty() || grallyAdapter.firstEmptyIndex < clips.size() || mStreamingContext == null) {
            return;
        }
        TimelineData.instance().clear();
        TimelineData.instance().setMakeRatio(Util.ASPECT_RATIO_9V16);
        TimelineData.instance().setVideoResolution(Util.getVideoEditResolution(Util.ASPECT_RATIO_9V16));
        TimelineData.instance().setClipInfoData(new ArrayList<>(clips));
        NvsTimeline timeline = TimelineUtil.createTimeline();
        compiledVideoPath = VideoCompileUtil.getCompileVideoPath();
        if (timeline == null || compiledVideoPath == null) {
            return;
        }
        mStreamingContext.setCompileCallback(new CaptureCompileCallback(this, this));
        mStreamingContext.setCompileCallback2(new CaptureCompileCallbackWithResult(this, this));
        compilePageLayout.setVisibility(View.VISIBLE);
        VideoCompileUtil.compileVideo(mStreamingContext, timeline, compiledVideoPath, 0, timeline.getDuration());
    }

    /** A recording long enough fills the first empty slot, trimmed to the slot's length. */
    @Override
    public void onCaptureRecordingFinished(int captureDeviceIndex) {
        String path = recordingPath;
        recordingPath = null;
        recordButton.setText(R.string.start_record);
        long duration = path == null ? 0 : recordedDuration;
        if (duration < clipMinRecordDuration) {
            new File(String.valueOf(path)).delete();
            progressDialog = new AlertDialog.Builder(this).setMessage(R.string.record_too_short).create();
            progressDialog.setOnCancelListener(new Activity3CancelListener(this));
            progressDialog.show();
            return;
        }
        ClipInfo slot = grallyAdapter.clipList.get(grallyAdapter.firstEmptyIndex);
        long slotLength = (long) (slot.getTimeLong() * 1000000);
        slot.setFilePath(path);
        slot.setTrimIn(0);
        slot.setTrimOut(slotLength > 0 ? Math.min(duration, slotLength) : duration);
        grallyAdapter.refreshEmptyState();
    }

    /** The length of the recording that is finishing, microseconds. */
    public long recordedDuration;

    @Override
    public void onCaptureRecordingDuration(int captureDeviceIndex, long duration) {
        recordedDuration = duration;
    }

    @Override
    public void onCaptureRecordingError(int captureDeviceIndex) {
        if (!TextUtils.isEmpty(recordingPath)) {
            new File(recordingPath).delete();
        }
        recordingPath = null;
        recordButton.setText(R.string.start_record);
    }

    @Override
    public void onCaptureDeviceCapsReady(int captureDeviceIndex) {
    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex) {
    }

    @Override
    public void onCaptureDevicePreviewStarted(int captureDeviceIndex) {
    }

    @Override
    public void onCaptureDeviceError(int captureDeviceIndex, int errorCode) {
    }

    @Override
    public void onCaptureDeviceStopped(int captureDeviceIndex) {
    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            filterView.setMoreFilterClickable(true);
        } else if (requestCode == 111) {
            faceUPropView.setMoreFaceUPropClickable(arSceneFx != null);
        } else if (requestCode == 101) {
            grallyAdapter.refreshEmptyState();
        }
    }
}
