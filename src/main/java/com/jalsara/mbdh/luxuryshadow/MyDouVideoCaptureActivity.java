package com.jalsara.mbdh.luxuryshadow;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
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

import app.capture.ArSceneSelectListener;
import app.capture.CaptureCancelListener;
import app.capture.CaptureCompileListener;
import app.capture.CaptureGalleryCancelListener;
import app.capture.CapturePanelListener;
import app.capture.EffectCancelListener;
import app.capture.FaceModelInitHandler;
import app.capture.FilterSelectListener;
import app.capture.StickerCancelListener;
import app.capture.TrimClipListener;
import app.capture.VideoCompileCallback;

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
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.File;
import java.util.ArrayList;

/**
 * Shoots the clips of a template (from MySelectMediaShowBottomActivity): each empty slot of
 * "clipInfos" is filled, in order, by one recording of at least CLIP_MIN_RECORD_DURATION
 * microseconds, trimmed to the slot's length. With every slot filled, "next" joins them
 * (VideoCompileCallback, CaptureCompileListener) and goes on to publish. Face props need the face model,
 * whose licence the engine checks: when it is refused (message 202) the props stay off.
 */
public class MyDouVideoCaptureActivity extends BaseActivity implements NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback {
    static final int PERMISSION_REQUEST = 1;
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 0: filters and beauty; 1: AR scene (face props). */
    public int arSceneMode;
    public NvsLiveWindow liveWindow;
    public FilterView filterView;
    public FaceUPropView faceUPropView;
    public ArrayList<FilterItem> filterItemList = new ArrayList<>();
    public ArrayList<FilterItem> propItemList = new ArrayList<>();
    public int selectedFilterPos;
    public int selectedPropPos;
    public NvsFx filterFx;
    public VideoClipFxInfo videoClipFxInfo = new VideoClipFxInfo();
    public NvsCaptureVideoFx arSceneFx;
    public String arSceneId;
    public ShowBottomGrallyAdapter clipAdapter;
    public final ArrayList<ClipInfo> removedClipList = new ArrayList<>();
    public long clipMinRecordDuration;
    public String recordingPath;
    public String compiledVideoPath;
    public View compilePage;
    public TextView nextButton;
    public TextView recordButton;
    /** Explanations of a refused permission: camera, audio, storage. */
    public Dialog captureDialog;
    public Dialog effectDialog;
    public Dialog galleryDialog;
    /** Tells that a recording was too short to fill its slot. */
    public Dialog stickerDialog;
    /** The slots' lengths, seconds ("floatLists"). */
    public ArrayList<Float> clipDurations = new ArrayList<>();

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 201) {
                arSceneFx = mStreamingContext.appendBuiltinCaptureVideoFx("AR Scene");
            } else if (msg.what == 202) {
                faceUPropView.setMoreFaceUPropClickable(false);
                Toast.makeText(MyDouVideoCaptureActivity.this, R.string.face_model_refused, Toast.LENGTH_SHORT).show();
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
        compilePage = findViewById(R.id.compile_progress);
        nextButton = findViewById(R.id.tv_next);
        recordButton = findViewById(R.id.tv_record);
        filterView = findViewById(R.id.filter_view);
        faceUPropView = findViewById(R.id.face_uprop_view);
        RecyclerView clips = findViewById(R.id.rv_clips);
        clipAdapter = new ShowBottomGrallyAdapter(this);
        clipAdapter.itemActionListener = new TrimClipListener(this);
        clipAdapter.stateListener = new CapturePanelListener(this);
        clips.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        clips.setAdapter(clipAdapter);
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initData() {
        clipMinRecordDuration = getIntent().getIntExtra("CLIP_MIN_RECORD_DURATION", 1000000);
        Object durations = getIntent().getSerializableExtra("floatLists");
        if (durations instanceof ArrayList) {
            clipDurations = (ArrayList<Float>) durations;
        }
        ArrayList<ClipInfo> slots = getIntent().getParcelableArrayListExtra("clipInfos");
        if (slots != null) {
            clipAdapter.clipList = slots;
        }
        filterItemList.add(new FilterItem(getString(R.string.no_filter), FilterItem.FILTERMODE_BUILTIN, null));
        for (String name : new String[]{"Sage", "Maid", "Mace", "Lace", "Mall", "Sap", "Sara", "Pinky", "Sweet", "Fresh"}) {
            filterItemList.add(new FilterItem(name, FilterItem.FILTERMODE_BUILTIN, null));
        }
        propItemList.add(new FilterItem(getString(R.string.no_face_prop), FilterItem.FILTERMODE_BUILTIN, null));
        filterView.setFilterArrayList(filterItemList);
        faceUPropView.setPropDataArrayList(propItemList);
        if (mStreamingContext != null) {
            mStreamingContext.appendBeautyCaptureVideoFx();
            mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow);
            HandlerThread modelThread = new HandlerThread("face model");
            modelThread.start();
            new Handler(modelThread.getLooper(), new FaceModelInitHandler(this)).sendEmptyMessage(0);
        }
        clipAdapter.refreshEmptyState();
    }

    @Override
    public void initListener() {
        filterView.setFilterListener(new FilterSelectListener(this));
        faceUPropView.setFaceUPropListener(new ArSceneSelectListener(this));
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
            handler.post(this::restartCapturePreview);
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
                    captureDialog = dialog;
                    dialog.setOnCancelListener(new CaptureCancelListener(this));
                } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                    effectDialog = dialog;
                    dialog.setOnCancelListener(new EffectCancelListener(this));
                } else {
                    galleryDialog = dialog;
                    dialog.setOnCancelListener(new CaptureGalleryCancelListener(this));
                }
                dialog.show();
                return;
            }
        }
        handler.post(this::restartCapturePreview);
    }

    /** A dialog was dismissed; while a permission stays refused there is no shooting. */
    public static void onDialogCancel(MyDouVideoCaptureActivity activity, Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!activity.hasPermissions()) {
            activity.finish();
        }
    }

    /** Back to previewing: no recording running and the compile page hidden. */
    void restartCapturePreview() {
        recordingPath = null;
        compilePage.setVisibility(View.GONE);
        recordButton.setText(R.string.start_record);
        startCapturePreview(false);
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

    /** Every slot is filled: no more recording, "next" joins them. */
    public void onClipsFullStateChanged(boolean full) {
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
            arSceneMode = 0;
            filterView.setVisibility(filterView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            faceUPropView.setVisibility(View.GONE);
        } else if (id == R.id.tv_face_prop) {
            arSceneMode = 1;
            faceUPropView.setVisibility(faceUPropView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            filterView.setVisibility(View.GONE);
        } else if (id == R.id.iv_close) {
            // back to the template with its slots and the clips taken out of them
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("clipInfos", clipAdapter.clipList)
                    .putParcelableArrayListExtra("mDeleteTempClipInfos", removedClipList));
            finish();
        }
    }

    void startRecording() {
        File dir = getExternalFilesDir("Record");
        if (dir == null || mStreamingContext == null || clipAdapter.firstEmptyIndex >= clipAdapter.clipList.size()) {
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
        ArrayList<ClipInfo> clips = clipAdapter.clipList;
        if (clips.isEmpty() || clipAdapter.firstEmptyIndex < clips.size() || mStreamingContext == null) {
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
        mStreamingContext.setCompileCallback(new VideoCompileCallback(this, this));
        mStreamingContext.setCompileCallback2(new CaptureCompileListener(this, this));
        compilePage.setVisibility(View.VISIBLE);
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
            stickerDialog = new AlertDialog.Builder(this).setMessage(R.string.record_too_short).create();
            stickerDialog.setOnCancelListener(new StickerCancelListener(this));
            stickerDialog.show();
            return;
        }
        ClipInfo slot = clipAdapter.clipList.get(clipAdapter.firstEmptyIndex);
        long slotLength = (long) (slot.getTimeLong() * 1000000);
        slot.setFilePath(path);
        slot.setTrimIn(0);
        slot.setTrimOut(slotLength > 0 ? Math.min(duration, slotLength) : duration);
        clipAdapter.refreshEmptyState();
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
            clipAdapter.refreshEmptyState();
        }
    }
}
