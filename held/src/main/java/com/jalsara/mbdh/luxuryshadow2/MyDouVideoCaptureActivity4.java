package com.jalsara.mbdh.luxuryshadow2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.Activity4CompileCallback;
import app.callback2.Activity4CompileCallback2;
import app.callback2.Activity4FaceModelHandler;
import app.callback2.Activity4FaceUPropListener;
import app.callback2.Activity4GrallyItemListener;
import app.callback2.Activity4GrallyListener;
import app.callback2.Activity4PreviewRunnable;
import app.callback2.Activity4RestartPreviewRunnable;
import app.callback2.Capture4CancelListener;
import app.callback2.Capture4FilterListener;
import app.callback2.Capture4ProgressCancelListener;
import app.callback2.Capture4RecordCancelListener;
import app.callback2.VideoDeleteThread;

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
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter4;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.File;
import java.util.ArrayList;

/**
 * Shoot a video ("拍视频"): a camera preview with beauty, filters and face props, recorded in
 * clips (at least MIN_RECORD_DURATION in all, each at least CLIP_MIN_RECORD_DURATION,
 * microseconds). "Next" joins the clips into one video (Activity4CompileCallback/2) and goes on
 * to edit it (DouVideoEditActivity4). Face props need the face model, whose licence the engine
 * checks: when it is refused (message 202) the props stay off.
 */
public class MyDouVideoCaptureActivity4 extends BaseActivity implements NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback {
    public static final int FACE_MODEL_READY = 201;
    public static final int FACE_MODEL_REFUSED = 202;
    static final int PERMISSION_REQUEST = 1;

    /** The permission whose explanation dialog each cancel listener answers (camera, audio, storage). */
    public final String receiveSmsPermission = Manifest.permission.CAMERA;
    public final String recordAudioPermission = Manifest.permission.RECORD_AUDIO;
    public final String writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** 0: filters and beauty; 1: face props. */
    public int captureMode;
    public String compilePath;
    public View compileProgressView;
    public TextView editButton;
    public NvsLiveWindow liveWindow;
    public FilterView filterView;
    public FaceUPropView faceUPropView;
    public ArrayList<FilterItem> filterItems = new ArrayList<>();
    public ArrayList<FilterItem> faceOrnamentList = new ArrayList<>();
    public int selectedFilterIndex;
    public int selectedFaceIndex;
    public NvsFx filterFx;
    public VideoClipFxInfo filterFxInfo = new VideoClipFxInfo();
    public NvsCaptureVideoFx beautyFx;
    public NvsCaptureVideoFx faceOrnamentFx;
    public String faceOrnamentName;
    public boolean faceModelReady;
    public int cameraIndex = 1;
    public long minRecordDuration;
    public long clipMinRecordDuration;
    public ArrayList<Float> floatLists;
    public final ArrayList<ClipInfo> recordedClips = new ArrayList<>();
    public long recordedDuration;
    public String recordingPath;
    public ShowBottomGrallyAdapter4 clipAdapter;
    public TextView durationText;
    public TextView recordButton;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FACE_MODEL_READY) {
                faceModelReady = true;
                faceOrnamentFx = mStreamingContext.appendBuiltinCaptureVideoFx("Face Ornament");
            } else if (msg.what == FACE_MODEL_REFUSED) {
                faceModelReady = false;
                faceUPropView.setMoreFaceUPropClickable(false);
                Toast.makeText(MyDouVideoCaptureActivity4.this, R.string.face_model_refused, Toast.LENGTH_SHORT).show();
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
        compileProgressView = findViewById(R.id.compile_progress);
        editButton = findViewById(R.id.tv_next);
        filterView = findViewById(R.id.filter_view);
        faceUPropView = findViewById(R.id.face_uprop_view);
        durationText = findViewById(R.id.tv_record_duration);
        recordButton = findViewById(R.id.tv_record);
        RecyclerView clips = findViewById(R.id.rv_clips);
        clipAdapter = new ShowBottomGrallyAdapter4(this);
        clipAdapter.clipList = recordedClips;
        clipAdapter.adapterHolder = new Activity4GrallyItemListener(this);
        clipAdapter.activityHolder = new Activity4GrallyListener(this);
        clips.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        clips.setAdapter(clipAdapter);
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initData() {
        minRecordDuration = getIntent().getIntExtra("MIN_RECORD_DURATION", 1000000);
        clipMinRecordDuration = getIntent().getIntExtra("CLIP_MIN_RECORD_DURATION", 1000000);
        Object durations = getIntent().getSerializableExtra("floatLists");
        floatLists = durations instanceof ArrayList ? (ArrayList<Float>) durations : null;
        ArrayList<ClipInfo> given = getIntent().getParcelableArrayListExtra("clipInfos");
        if (given != null) {
            recordedClips.addAll(given);
        }
        filterItems.add(new FilterItem(getString(R.string.no_filter), FilterItem.FILTERMODE_BUILTIN, null));
        for (String name : new String[]{"Sage", "Maid", "Mace", "Lace", "Mall", "Sap", "Sara", "Pinky", "Sweet", "Fresh"}) {
            filterItems.add(new FilterItem(name, FilterItem.FILTERMODE_BUILTIN, null));
        }
        faceOrnamentList.add(new FilterItem(getString(R.string.no_face_prop), FilterItem.FILTERMODE_BUILTIN, null));
        filterView.setFilterArrayList(filterItems);
        faceUPropView.setPropDataArrayList(faceOrnamentList);
        filterView.setIntensitySeekBarMaxValue(100);
        filterView.setIntensitySeekBarProgress(100);
        if (mStreamingContext != null) {
            beautyFx = mStreamingContext.appendBeautyCaptureVideoFx();
            mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow);
            HandlerThread modelThread = new HandlerThread("face model");
            modelThread.start();
            new Handler(modelThread.getLooper(), new Activity4FaceModelHandler(this)).sendEmptyMessage(0);
        }
        updateRecordState();
    }

    @Override
    public void initListener() {
        filterView.setFilterListener(new Capture4FilterListener(this));
        faceUPropView.setFaceUPropListener(new Activity4FaceUPropListener(this));
        if (mStreamingContext != null) {
            mStreamingContext.setCaptureDeviceCallback(this);
            mStreamingContext.setCaptureRecordingDurationCallback(this);
            mStreamingContext.setCaptureRecordingStartedCallback(this);
        }
        recordButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);
        findViewById(R.id.tv_face_prop).setOnClickListener(this);
        findViewById(R.id.tv_beauty).setOnClickListener(this);
        findViewById(R.id.tv_switch_camera).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasPermissions()) {
            handler.post(new Activity4PreviewRunnable(this));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{receiveSmsPermission, recordAudioPermission, writeStoragePermission}, PERMISSION_REQUEST);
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
            mStreamingContext.setCaptureRecordingStartedCallback(null);
        }
        super.onDestroy();
    }

    boolean hasPermissions() {
        for (String p : new String[]{receiveSmsPermission, recordAudioPermission, writeStoragePermission}) {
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
                AlertDialog.Builder b = new AlertDialog.Builder(this).setMessage(R.string.capture_permission_tips);
                if (recordAudioPermission.equals(permissions[i])) {
                    b.setOnCancelListener(new Capture4CancelListener(this));
                } else if (writeStoragePermission.equals(permissions[i])) {
                    b.setOnCancelListener(new Capture4ProgressCancelListener(this));
                } else {
                    b.setOnCancelListener(new Capture4RecordCancelListener(this));
                }
                b.show();
                return;
            }
        }
        handler.post(new Activity4RestartPreviewRunnable(this));
    }

    /** The explanation of a refused permission was dismissed: without it there is no shooting. */
    public static void onPermissionDialogCancel(MyDouVideoCaptureActivity4 activity, String permission) {
        Toast.makeText(activity, activity.getString(R.string.capture_permission_refused, permission), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /** Back to previewing: no recording running, the progress hidden, the buttons as the clips allow. */
    public static void resetCaptureState(MyDouVideoCaptureActivity4 activity) {
        activity.recordingPath = null;
        activity.compileProgressView.setVisibility(View.GONE);
        activity.updateRecordState();
    }

    public boolean startCapturePreview(boolean deviceChanged) {
        if (mStreamingContext == null) {
            return false;
        }
        if (!deviceChanged && mStreamingContext.getStreamingEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            return true;
        }
        return mStreamingContext.startCapturePreview(cameraIndex, NvsStreamingContext.VIDEO_CAPTURE_RESOLUTION_GRADE_HIGH, 0, null);
    }

    void updateRecordState() {
        boolean enough = recordedDuration >= minRecordDuration && !recordedClips.isEmpty();
        editButton.setEnabled(enough);
        editButton.setAlpha(enough ? 1f : 0.5f);
        durationText.setText(String.format(java.util.Locale.US, "%.1fS", recordedDuration / 1000000f));
        recordButton.setText(recordingPath == null ? R.string.start_record : R.string.stop_record);
        clipAdapter.notifyDataSetChanged();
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
            captureMode = 0;
            filterView.setVisibility(filterView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            faceUPropView.setVisibility(View.GONE);
        } else if (id == R.id.tv_face_prop) {
            captureMode = 1;
            faceUPropView.setVisibility(faceUPropView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            filterView.setVisibility(View.GONE);
        } else if (id == R.id.tv_beauty) {
            toggleBeauty();
        } else if (id == R.id.tv_switch_camera) {
            cameraIndex = cameraIndex == 0 ? 1 : 0;
            startCapturePreview(true);
        } else if (id == R.id.tv_delete) {
            deleteLastClip();
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    void toggleBeauty() {
        if (mStreamingContext == null) {
            return;
        }
        if (beautyFx != null) {
            for (int i = 0; i < mStreamingContext.getCaptureVideoFxCount(); i++) {
                if (mStreamingContext.getCaptureVideoFxByIndex(i) == beautyFx) {
                    mStreamingContext.removeCaptureVideoFx(i);
                    break;
                }
            }
            beautyFx = null;
        } else {
            beautyFx = mStreamingContext.appendBeautyCaptureVideoFx();
        }
    }

    void startRecording() {
        File dir = getExternalFilesDir("Record");
        if (dir == null || mStreamingContext == null) {
            return;
        }
        dir.mkdirs();
        String path = new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        if (mStreamingContext.startRecording(path)) {
            recordingPath = path;
            updateRecordState();
        }
    }

    void deleteLastClip() {
        if (recordedClips.isEmpty() || recordingPath != null) {
            return;
        }
        ClipInfo last = recordedClips.remove(recordedClips.size() - 1);
        recordedDuration -= (long) (last.getTimeLong() * 1000000);
        new VideoDeleteThread(this, last.getFilePath()).start();
        updateRecordState();
    }

    /** Joins the recorded clips into one video; the compile callbacks go on to editing. */
    void compileClips() {
        if (recordedClips.isEmpty() || mStreamingContext == null) {
            return;
        }
        TimelineData.instance().clear();
        TimelineData.instance().setMakeRatio(Util.ASPECT_RATIO_9V16);
        TimelineData.instance().setVideoResolution(Util.getVideoEditResolution(Util.ASPECT_RATIO_9V16));
        TimelineData.instance().setClipInfoData(new ArrayList<>(recordedClips));
        NvsTimeline timeline = TimelineUtil.createTimeline();
        compilePath = VideoCompileUtil.getCompileVideoPath();
        if (timeline == null || compilePath == null) {
            return;
        }
        mStreamingContext.setCompileCallback(new Activity4CompileCallback(this, this));
        mStreamingContext.setCompileCallback2(new Activity4CompileCallback2(this, this));
        compileProgressView.setVisibility(View.VISIBLE);
        VideoCompileUtil.compileVideo(mStreamingContext, timeline, compilePath, 0, timeline.getDuration());
    }

    @Override
    public void onCaptureRecordingStarted(int captureDeviceIndex) {
        updateRecordState();
    }

    @Override
    public void onCaptureRecordingDuration(int captureDeviceIndex, long duration) {
        if (recordingPath == null) {
            return;
        }
        if (duration < clipMinRecordDuration) {
            // too short to keep: dropped when recording finishes
            return;
        }
        ClipInfo clip = new ClipInfo();
        clip.setFilePath(recordingPath);
        clip.setTrimIn(0);
        clip.setTrimOut(duration);
        clip.setTimeLong(duration / 1000000f);
        recordedClips.add(clip);
        recordedDuration += duration;
    }

    @Override
    public void onCaptureRecordingFinished(int captureDeviceIndex) {
        boolean kept = !recordedClips.isEmpty() && recordingPath != null && recordingPath.equals(recordedClips.get(recordedClips.size() - 1).getFilePath());
        if (!kept && recordingPath != null) {
            new VideoDeleteThread(this, recordingPath).start();
            Toast.makeText(this, R.string.record_too_short, Toast.LENGTH_SHORT).show();
        }
        recordingPath = null;
        updateRecordState();
    }

    @Override
    public void onCaptureRecordingError(int captureDeviceIndex) {
        recordingPath = null;
        updateRecordState();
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
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            filterView.setMoreFilterClickable(true);
        } else if (requestCode == 111) {
            faceUPropView.setMoreFaceUPropClickable(faceModelReady);
        } else if (requestCode == 113) {
            editButton.setEnabled(true);
            editButton.setAlpha(1f);
        }
    }
}
