/*
 * Runs a segmented recording session on the engine held in mStreamingContext. initViews builds the
 * four panel dialogs that initData and initListener then use, so it must run before them. onResume
 * and onPause start and stop the preview. A press of the record button starts a file, and the
 * engine's callbacks turn that file into a ClipInfo in clips and reset the state when recording
 * ends. The static compileAndEdit joins a clip list and opens the edit step, and
 * MySelectMediaActivity calls it with its picked media.
 */
package com.jalsara.mbdh.huaweivod;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.video.CaptureDialogCancelListener;
import app.video.CaptureFaceUPropListener;
import app.video.CaptureFilterListener;
import app.video.CaptureFxCancelListener;
import app.video.CaptureOptionCancelListener;
import app.video.CaptureVoiceCancelListener;

import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.douvideo.DouVideoEditActivity4;
import com.huawei.shortvideo.edit.data.FilterItem;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.VideoCompileUtil;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo;
import com.huawei.shortvideo.view.FaceUPropView;
import com.huawei.shortvideo.view.FilterView;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.luxuryshadow.BaseCaptureActivity;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.File;
import java.util.ArrayList;

/**
 * The plain shoot screen (MainActivity, request 257): a camera preview whose filters, face props,
 * options and sound sit in bottom dialogs; one clip per press of the record button, then "next"
 * joins them and goes on to edit. Face props need the face model the engine licenses; without
 * that licence the prop effect is not made and choosing a prop does nothing.
 */
public class MyDefDouVideoCaptureActivity extends BaseActivity implements NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback {
    /**
     * Holds the face-prop panel, not the capture controls; fxDialog holds the filter panel,
     * optionDialog the camera switch, and voiceDialog a single beauty label (see initViews).
     */
    public Dialog captureDialog;
    public Dialog fxDialog;
    public Dialog optionDialog;
    public Dialog voiceDialog;
    public FilterView filterView;
    public FaceUPropView faceUPropView;
    public ArrayList<FilterItem> filterItems = new ArrayList<>();
    public ArrayList<FilterItem> faceUPropItems = new ArrayList<>();
    public int filterSelectedPos;
    public int faceUPropSelectedPos;
    public String faceUPropName;
    public NvsFx filterFx;
    public NvsCaptureVideoFx faceUFx;
    public VideoClipFxInfo videoClipFxInfo = new VideoClipFxInfo();
    public NvsLiveWindow liveWindow;
    public TextView recordButton;
    /**
     * There is one ClipInfo per recording, added on that recording's first duration callback, and
     * compileAndEdit joins them in this order.
     */
    public final ArrayList<ClipInfo> clips = new ArrayList<>();
    /**
     * Non-null from a successful startRecording until the engine reports the recording finished or
     * failed; onClick uses it to choose between start and stop.
     */
    public String recordingPath;
    /**
     * The clip of the recording in progress, so that later duration callbacks update it instead of
     * adding another.
     */
    private ClipInfo recordingClip;
    /**
     * Starts at 1, the device onResume opens, and follows onCaptureDevicePreviewStarted so the
     * switch option can pick the other device.
     */
    private int cameraIndex = 1;

    @Override
    public int initRootView() {
        return R.layout.activity_my_def_dou_video_capture;
    }

    @Override
    public void initViews() {
        liveWindow = findViewById(R.id.live_window);
        recordButton = findViewById(R.id.tv_record);
        filterView = new FilterView(this);
        faceUPropView = new FaceUPropView(this);
        fxDialog = panel(filterView);
        captureDialog = panel(faceUPropView);
        TextView options = new TextView(this);
        options.setText(R.string.capture_switch_camera);
        // Opens device 0 when cameraIndex is 1 and device 1 otherwise; cameraIndex changes only
        // when the engine reports that the new preview started.
        options.setOnClickListener(v -> {
            mStreamingContext.startCapturePreview(cameraIndex == 0 ? 1 : 0,
                    NvsStreamingContext.VIDEO_CAPTURE_RESOLUTION_GRADE_HIGH, 0, null);
            closeCaptureDialog(this, optionDialog);
        });
        optionDialog = panel(options);
        TextView voice = new TextView(this);
        voice.setText(R.string.capture_beauty);
        voiceDialog = panel(voice);
    }

    Dialog panel(View content) {
        Dialog d = new Dialog(this);
        d.setContentView(content);
        return d;
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initData() {
        BaseCaptureActivity.fillEffects(this, filterView, faceUPropView, filterItems, faceUPropItems);
        // With no engine, the preview and face setup are skipped.
        if (mStreamingContext != null) {
            mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow);
            // The Face Ornament effect is appended only when human detection starts from the
            // bundled model and licence, so faceUFx stays null otherwise.
            if (NvsStreamingContext.initHumanDetection(this, "assets:/facemode/tt_face.model", "assets:/facemode/tt_face.license", 3)) {
                faceUFx = mStreamingContext.appendBuiltinCaptureVideoFx("Face Ornament");
            }
        }
    }

    @Override
    public void initListener() {
        filterView.setFilterListener(new CaptureFilterListener(this));
        faceUPropView.setFaceUPropListener(new CaptureFaceUPropListener(this));
        fxDialog.setOnCancelListener(new CaptureFxCancelListener(this));
        captureDialog.setOnCancelListener(new CaptureDialogCancelListener(this));
        optionDialog.setOnCancelListener(new CaptureOptionCancelListener(this));
        voiceDialog.setOnCancelListener(new CaptureVoiceCancelListener(this));
        if (mStreamingContext != null) {
            mStreamingContext.setCaptureDeviceCallback(this);
            mStreamingContext.setCaptureRecordingDurationCallback(this);
        }
        // The activity handles clicks on these seven views in onClick.
        for (int id : new int[]{R.id.tv_record, R.id.tv_next, R.id.tv_filter, R.id.tv_face_prop, R.id.tv_beauty, R.id.tv_switch_camera, R.id.iv_close}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the start when the engine is already previewing; otherwise it reopens device 1,
        // whichever device ran before the pause.
        if (mStreamingContext != null && mStreamingContext.getStreamingEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            mStreamingContext.startCapturePreview(1, NvsStreamingContext.VIDEO_CAPTURE_RESOLUTION_GRADE_HIGH, 0, null);
        }
    }

    @Override
    protected void onPause() {
        if (mStreamingContext != null) {
            // Stops the engine while the screen is paused; onResume starts the preview again when
            // the engine is not previewing.
            mStreamingContext.stop();
        }
        super.onPause();
    }

    /** A bottom panel was dismissed: it goes, and the shoot controls come back. */
    public static void closeCaptureDialog(MyDefDouVideoCaptureActivity activity, Dialog dialog) {
        // Guarded so it can be called with a null or already dismissed dialog; the tools row and
        // record button come back either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        activity.findViewById(R.id.ll_tools).setVisibility(View.VISIBLE);
        activity.recordButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the tools row and record button while the panel shows, the reverse of
     * closeCaptureDialog.
     */
    void open(Dialog dialog) {
        findViewById(R.id.ll_tools).setVisibility(View.INVISIBLE);
        recordButton.setVisibility(View.INVISIBLE);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_record) {
            // No recording is in progress, so one starts into a new mp4 named by the current time
            // under the app's external Record folder.
            if (recordingPath == null) {
                File dir = getExternalFilesDir("Record");
                dir.mkdirs();
                String path = new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
                // recordingPath is set only after a successful start, so a failed start leaves the
                // button ready to start again.
                if (mStreamingContext.startRecording(path)) {
                    recordingPath = path;
                    recordButton.setText(R.string.stop_record);
                }
            } else {
                // Stopping leaves the state as it is; onCaptureRecordingFinished clears it when
                // the engine reports the end.
                mStreamingContext.stopRecording();
            }
        } else if (id == R.id.tv_filter) {
            open(fxDialog);
        } else if (id == R.id.tv_face_prop) {
            open(captureDialog);
        } else if (id == R.id.tv_switch_camera) {
            open(optionDialog);
        } else if (id == R.id.tv_beauty) {
            open(voiceDialog);
        } else if (id == R.id.tv_next) {
            compileAndEdit();
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    void compileAndEdit() {
        compileAndEdit(this, mStreamingContext, clips);
    }

    /** Joins the clips on a 9:16 timeline, compiles them and opens the edit step with the compiled file. */
    static void compileAndEdit(BaseActivity activity, NvsStreamingContext context, ArrayList<ClipInfo> clips) {
        // With no clips or no engine, it returns without compiling or opening anything.
        if (clips.isEmpty() || context == null) {
            return;
        }
        NvsTimeline timeline = BaseCaptureActivity.clipsTimeline(clips);
        String compilePath = VideoCompileUtil.getCompileVideoPath();
        // A null timeline or path also ends here, without compiling.
        if (timeline == null || compilePath == null) {
            return;
        }
        // Clears the first compile callback and installs the second, which unregisters itself on
        // its first call so a later compile does not repeat this jump.
        context.setCompileCallback(null);
        context.setCompileCallback2((t, canceled) -> {
            context.setCompileCallback2(null);
            // A canceled compile stays on the current screen; otherwise the edit step gets the
            // compiled file's path under the key mCompileVideoPath.
            if (!canceled) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("mCompileVideoPath", compilePath);
                AppManager.getInstance().jumpActivity(activity, DouVideoEditActivity4.class, bundle);
            }
        });
        // Compiles the whole timeline, from 0 to its duration, into compilePath.
        VideoCompileUtil.compileVideo(context, timeline, compilePath, 0, timeline.getDuration());
    }

    @Override
    public void onCaptureRecordingDuration(int captureDeviceIndex, long duration) {
        // Duration reports outside a recording are ignored.
        if (recordingPath != null) {
            // The first report of a recording creates its clip, trimmed in at 0, and appends it,
            // so a recording that reports no duration adds no clip.
            if (recordingClip == null) {
                recordingClip = new ClipInfo();
                recordingClip.setFilePath(recordingPath);
                recordingClip.setTrimIn(0);
                clips.add(recordingClip);
            }
            ClipInfo clip = recordingClip;
            // trimOut takes the reported duration as it is, and timeLong takes that value divided
            // by 1,000,000, so a report of 2500000 gives 2.5.
            clip.setTrimOut(duration);
            clip.setTimeLong(duration / 1000000f);
        }
    }

    @Override
    public void onCaptureRecordingFinished(int captureDeviceIndex) {
        // Clearing both lets the next press start a new file and a new clip; the finished clip
        // stays in clips.
        recordingPath = null;
        recordingClip = null;
        recordButton.setText(R.string.start_record);
    }

    @Override
    public void onCaptureRecordingError(int captureDeviceIndex) {
        // An error ends the recording the same way, so a clip already added for it stays in clips
        // and is joined later.
        onCaptureRecordingFinished(captureDeviceIndex);
    }

    @Override
    public void onCaptureDeviceCapsReady(int captureDeviceIndex) {
    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex) {
    }

    @Override
    public void onCaptureDevicePreviewStarted(int captureDeviceIndex) {
        cameraIndex = captureDeviceIndex;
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
}
