/*
 * Drives a camera shoot screen in a fixed order. initViews finds the views and installs the
 * screen's clip strip. initData fills the filter and prop lists, adds a beauty effect, binds the
 * preview to the live window and starts a background face-model load whose result comes back
 * through handler. onResume starts the preview when all three permissions are held and requests
 * them otherwise. The record button switches between startRecording, which sets recordingPath, and
 * stopping the engine's recording, and "next" builds a 9:16 timeline from clipsToJoin and compiles
 * it once prepareCompile has installed the screen's callbacks.
 */
package com.jalsara.mbdh.luxuryshadow;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.edit.data.FilterItem;
import com.huawei.shortvideo.utils.TimelineUtil;
import com.huawei.shortvideo.utils.Util;
import com.huawei.shortvideo.utils.VideoCompileUtil;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.huawei.shortvideo.view.FaceUPropView;
import com.huawei.shortvideo.view.FilterView;
import com.jalsara.mbdh.R;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.File;
import java.util.ArrayList;

/**
 * What the shoot screens (MyDouVideoCaptureActivity, MyDouVideoCaptureActivity2/3/4) share: a camera preview with
 * beauty, filters and face props, started once the permissions are granted, recorded clip by clip, and "next" joining
 * the clips into one 9:16 video through the screen's compile callbacks. Face props need the face model, whose licence
 * the engine checks: when it is refused (message 202) the props stay off. Each screen hands in its own listeners and
 * keeps the fields they read.
 */
public abstract class BaseCaptureActivity extends BaseActivity implements NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback {
    /**
     * Message codes the face-model loader sends to handler; handleMessage turns 201 into ready,
     * 202 into refused, and ignores any other code.
     */
    public static final int FACE_MODEL_READY = 201;
    public static final int FACE_MODEL_REFUSED = 202;
    /**
     * Request code of the permission request made in onResume.
     */
    static final int PERMISSION_REQUEST = 1;

    /** The permission whose explanation dialog each cancel listener answers (camera, audio, storage). */
    public final String receiveSmsPermission = Manifest.permission.CAMERA;
    public final String recordAudioPermission = Manifest.permission.RECORD_AUDIO;
    public final String writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The order in which permissions are requested and checked; hasPermissions needs all three to
     * be granted.
     */
    final String[] PERMISSIONS = {receiveSmsPermission, recordAudioPermission, writeStoragePermission};

    /** 0: filters and beauty; 1: face props. */
    public int captureMode;
    public NvsLiveWindow liveWindow;
    public FilterView filterView;
    public FaceUPropView faceUPropView;
    public final ArrayList<FilterItem> filterItems = new ArrayList<>();
    public final ArrayList<FilterItem> faceUPropList = new ArrayList<>();
    public NvsCaptureVideoFx beautyFx;
    public boolean faceModelReady;
    /**
     * Capture device index passed to startCapturePreview; it starts at 1.
     */
    public int cameraIndex = 1;
    public View compileProgressView;
    public TextView nextButton;
    public TextView recordButton;
    /**
     * Path of the recording in progress, or null when none is running; onClick and showRecordState
     * both key off this null check, so every stop or error path must clear it.
     */
    public String recordingPath;
    /**
     * Output path of the latest compile, set in compileClips before prepareCompile runs so that
     * subclasses can read it there.
     */
    public String compilePath;
    public long clipMinRecordDuration;
    /** Microseconds recorded (the template screens: of the recording that is finishing). */
    public long recordedDuration;

    /**
     * Bound to the main looper so the face-model result, sent from the loader's background thread,
     * updates views on the UI thread; preview starts are posted here too.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FACE_MODEL_READY || msg.what == FACE_MODEL_REFUSED) {
                onFaceModel(msg.what == FACE_MODEL_READY);
            }
        }
    };

    /** The clip strip's adapter, its listeners set. */
    protected abstract RecyclerView.Adapter clipStrip();

    /** Loads the face model off the main thread and tells the handler 201 or 202. */
    protected abstract Handler.Callback faceModelLoader();

    /** Explains a refused permission in a dialog whose cancel the screen's listener answers. */
    protected abstract void explainRefusal(String permission);

    /** Sets the screen's compile callbacks for the compile to compilePath. */
    protected abstract void prepareCompile();

    /** The clips "next" joins: none while there is nothing to join. */
    protected abstract ArrayList<ClipInfo> clipsToJoin();

    /** Starts the preview on resume, or once the permissions are granted. */
    protected Runnable previewStarter(boolean granted) {
        // Ignores granted, so unless a screen overrides this, the resume path and the
        // permission-granted path both reset the record state and start the preview the same way.
        return this::restartCapturePreview;
    }

    protected boolean canRecord() {
        // Hook checked by startRecording; the base screen never blocks recording.
        return true;
    }

    protected void showRecordState() {
        // The label follows recordingPath: null shows start, a path shows stop.
        recordButton.setText(recordingPath == null ? R.string.start_record : R.string.stop_record);
    }

    public void setCaptureMode(int mode) {
        // Only stores the mode; onClick sets 0 for filters and 1 for face props before it toggles
        // the panels.
        captureMode = mode;
    }

    protected void close() {
        finish();
    }

    protected void onFaceModel(boolean ready) {
        // Stored so that returning from request 111 re-enables the more-props entry only when the
        // model is ready.
        faceModelReady = ready;
        if (!ready) {
            faceUPropView.setMoreFaceUPropClickable(false);
            Toast.makeText(this, R.string.face_model_refused, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int initRootView() {
        // Each subclass shown uses this layout, so the ids looked up in initViews and initListener
        // must exist in it.
        return R.layout.activity_my_dou_video_capture4;
    }

    @Override
    public void initViews() {
        liveWindow = findViewById(R.id.live_window);
        compileProgressView = findViewById(R.id.compile_progress);
        nextButton = findViewById(R.id.tv_next);
        recordButton = findViewById(R.id.tv_record);
        filterView = findViewById(R.id.filter_view);
        faceUPropView = findViewById(R.id.face_uprop_view);
        RecyclerView clips = findViewById(R.id.rv_clips);
        clips.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // clipStrip is called here, so any fields a subclass sets inside it exist only once
        // initViews has run.
        clips.setAdapter(clipStrip());
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initData() {
        // Defaults to 1,000,000 microseconds, one second, when the intent carries no such extra.
        clipMinRecordDuration = getIntent().getIntExtra("CLIP_MIN_RECORD_DURATION", 1000000);
        fillEffects(this, filterView, faceUPropView, filterItems, faceUPropList);
        // Without a streaming context, none of the engine setup below happens.
        if (mStreamingContext != null) {
            beautyFx = mStreamingContext.appendBeautyCaptureVideoFx();
            mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow);
            // A dedicated thread whose looper runs faceModelLoader; the single empty message
            // starts the load off the main thread.
            HandlerThread modelThread = new HandlerThread("face model");
            modelThread.start();
            new Handler(modelThread.getLooper(), faceModelLoader()).sendEmptyMessage(0);
        }
    }

    /** The built-in filters and the "no prop" entry, the intensity at full. */
    public static void fillEffects(Context context, FilterView filterView, FaceUPropView faceUPropView,
                                   ArrayList<FilterItem> filters, ArrayList<FilterItem> props) {
        // Index 0 is the no-filter entry, so the named filters take indexes 1 to 10.
        filters.add(new FilterItem(context.getString(R.string.no_filter), FilterItem.FILTERMODE_BUILTIN, null));
        for (String name : new String[]{"Sage", "Maid", "Mace", "Lace", "Mall", "Sap", "Sara", "Pinky", "Sweet", "Fresh"}) {
            filters.add(new FilterItem(name, FilterItem.FILTERMODE_BUILTIN, null));
        }
        // The prop list gets only the no-prop entry here.
        props.add(new FilterItem(context.getString(R.string.no_face_prop), FilterItem.FILTERMODE_BUILTIN, null));
        filterView.setFilterArrayList(filters);
        faceUPropView.setPropDataArrayList(props);
        // The intensity bar runs from 0 to 100 and starts at 100, full strength.
        filterView.setIntensitySeekBarMaxValue(100);
        filterView.setIntensitySeekBarProgress(100);
    }

    @Override
    public void initListener() {
        if (mStreamingContext != null) {
            mStreamingContext.setCaptureDeviceCallback(this);
            mStreamingContext.setCaptureRecordingDurationCallback(this);
        }
        // All five controls go to onClick, which dispatches on the view id.
        for (int id : new int[]{R.id.tv_record, R.id.tv_next, R.id.tv_filter, R.id.tv_face_prop, R.id.iv_close}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview starts only when every permission is held; otherwise the outcome is handled
        // in onRequestPermissionsResult.
        if (hasPermissions()) {
            // Posted rather than run directly, so the preview starts after onResume returns.
            handler.post(previewStarter(false));
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST);
        }
    }

    @Override
    protected void onPause() {
        if (mStreamingContext != null) {
            // Stops the engine while the screen is paused; the next onResume starts the preview
            // again.
            mStreamingContext.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mStreamingContext != null) {
            // Removes the capture effects and detaches this screen's callbacks so the engine stops
            // calling into a destroyed screen.
            mStreamingContext.removeAllCaptureVideoFx();
            mStreamingContext.setCaptureDeviceCallback(null);
            mStreamingContext.setCaptureRecordingDurationCallback(null);
        }
        super.onDestroy();
    }

    public boolean hasPermissions() {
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
        // Stops at the first refused permission, so only that one is explained and the preview is
        // not started; if every result is granted, the preview start is posted with granted true.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                explainRefusal(permissions[i]);
                return;
            }
        }
        handler.post(previewStarter(true));
    }

    /** The explanation naming the refused permission. */
    protected AlertDialog refusalDialog(String permission) {
        return new AlertDialog.Builder(this).setMessage(getString(R.string.capture_permission_refused, permission)).create();
    }

    public static void dismissDialog(BaseCaptureActivity activity, Dialog dialog) {
        // Dismisses only a dialog that exists and is showing, so a null or closed dialog is
        // ignored.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The explanation of a refused permission was dismissed: without it there is no shooting. */
    public static void onPermissionDialogCancel(BaseCaptureActivity activity, String permission) {
        Toast.makeText(activity, activity.getString(R.string.capture_permission_refused, permission), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /** Back to previewing: no recording running, the compile progress hidden. */
    public static void resetCaptureState(BaseCaptureActivity activity) {
        // Clearing recordingPath first makes showRecordState show the start label.
        activity.recordingPath = null;
        activity.compileProgressView.setVisibility(View.GONE);
        activity.showRecordState();
    }

    void restartCapturePreview() {
        resetCaptureState(this);
        startCapturePreview(false);
    }

    public boolean startCapturePreview(boolean deviceChanged) {
        if (mStreamingContext == null) {
            return false;
        }
        // Already previewing with no device change: the running preview is kept, and only true
        // forces a restart with the current cameraIndex.
        if (!deviceChanged && mStreamingContext.getStreamingEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            return true;
        }
        return mStreamingContext.startCapturePreview(cameraIndex, NvsStreamingContext.VIDEO_CAPTURE_RESOLUTION_GRADE_HIGH, 0, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_record) {
            // No recording yet starts one; otherwise the engine is asked to stop, and its finish
            // or error callback clears recordingPath.
            if (recordingPath == null) {
                startRecording();
            } else {
                mStreamingContext.stopRecording();
            }
        } else if (id == R.id.tv_next) {
            compileClips();
        } else if (id == R.id.tv_filter) {
            setCaptureMode(0);
            // Tapping filters toggles its own panel and always hides the props panel; the props
            // branch below does the mirror image.
            filterView.setVisibility(filterView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            faceUPropView.setVisibility(View.GONE);
        } else if (id == R.id.tv_face_prop) {
            setCaptureMode(1);
            faceUPropView.setVisibility(faceUPropView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            filterView.setVisibility(View.GONE);
        } else if (id == R.id.iv_close) {
            close();
        }
    }

    void startRecording() {
        File dir = getExternalFilesDir("Record");
        // No recording without an external files directory, an engine, or canRecord's consent (on
        // template screens, an empty slot left).
        if (dir == null || mStreamingContext == null || !canRecord()) {
            return;
        }
        dir.mkdirs();
        // The millisecond timestamp gives each clip's file a distinct name.
        String path = new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // recordingPath is set only when the engine accepts the start, so a failed start leaves
        // the button on start.
        if (mStreamingContext.startRecording(path)) {
            recordingPath = path;
            showRecordState();
        }
    }

    /** Joins the clips into one video; the screen's compile callbacks take it on. */
    void compileClips() {
        ArrayList<ClipInfo> clips = clipsToJoin();
        // With nothing to join or no engine, "next" does nothing.
        if (clips.isEmpty() || mStreamingContext == null) {
            return;
        }
        NvsTimeline timeline = clipsTimeline(clips);
        compilePath = VideoCompileUtil.getCompileVideoPath();
        // A missing timeline or output path also stops before the progress view is shown.
        if (timeline == null || compilePath == null) {
            return;
        }
        // The callbacks are set before compileVideo so they see the compile from its start.
        prepareCompile();
        compileProgressView.setVisibility(View.VISIBLE);
        // Compiles the whole timeline, from 0 to its duration.
        VideoCompileUtil.compileVideo(mStreamingContext, timeline, compilePath, 0, timeline.getDuration());
    }

    /** The clips on a fresh 9:16 timeline. */
    public static NvsTimeline clipsTimeline(ArrayList<ClipInfo> clips) {
        // TimelineData is a shared instance: clearing it first drops earlier state before the
        // ratio, resolution and a new list holding the clips are set, and createTimeline then
        // builds from it.
        TimelineData.instance().clear();
        TimelineData.instance().setMakeRatio(Util.ASPECT_RATIO_9V16);
        TimelineData.instance().setVideoResolution(Util.getVideoEditResolution(Util.ASPECT_RATIO_9V16));
        TimelineData.instance().setClipInfoData(new ArrayList<>(clips));
        return TimelineUtil.createTimeline();
    }

    @Override
    public void onCaptureRecordingError(int captureDeviceIndex) {
        // Clears the path so the button goes back to start.
        recordingPath = null;
        showRecordState();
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
        // Returning from request 110 re-enables the more-filters entry; returning from 111
        // re-enables the more-props entry only if the face model is ready.
        if (requestCode == 110) {
            filterView.setMoreFilterClickable(true);
        } else if (requestCode == 111) {
            faceUPropView.setMoreFaceUPropClickable(faceModelReady);
        }
    }
}
