/*
 * Runs a free capture screen on BaseCaptureActivity. Its clip list, recordedClips, is owned here
 * and shared with the strip adapter, and it may start with clips from the clipInfos extra. While a
 * recording runs, each duration tick at or above clipMinRecordDuration creates or updates the last
 * clip for recordingPath and keeps recordedDuration, in microseconds, equal to the sum of the
 * clips. When recording finishes, a file with no clip is deleted. showRecordState then enables
 * Next from that total, and the last clip can be deleted only while nothing records.
 */
package com.jalsara.mbdh.luxuryshadow2;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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

import com.huawei.shortvideo.edit.data.FilterItem;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.luxuryshadow.BaseCaptureActivity;
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter4;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsStreamingContext;

import java.util.ArrayList;

/**
 * Shoot a video ("拍视频") as BaseCaptureActivity does, in clips (at least MIN_RECORD_DURATION in all, each at least
 * CLIP_MIN_RECORD_DURATION, microseconds), the last one deletable, the beauty and the camera switchable. "Next" joins
 * the clips into one video (Activity4CompileCallback/2) and goes on to edit it (DouVideoEditActivity4).
 */
public class MyDouVideoCaptureActivity4 extends BaseCaptureActivity implements NvsStreamingContext.CaptureRecordingStartedCallback {
    public TextView editButton;
    public final ArrayList<FilterItem> faceOrnamentList = faceUPropList;
    public int selectedFilterIndex;
    public int selectedFaceIndex;
    public NvsFx filterFx;
    public VideoClipFxInfo filterFxInfo = new VideoClipFxInfo();
    public NvsCaptureVideoFx faceOrnamentFx;
    public String faceOrnamentName;
    public long minRecordDuration;
    public ArrayList<Float> floatLists;
    /**
     * Owned here and handed to clipAdapter as its clipList, so both see the same additions and
     * removals.
     */
    public final ArrayList<ClipInfo> recordedClips = new ArrayList<>();
    public ShowBottomGrallyAdapter4 clipAdapter;
    public TextView durationText;

    @Override
    protected RecyclerView.Adapter clipStrip() {
        clipAdapter = new ShowBottomGrallyAdapter4(this);
        clipAdapter.clipList = recordedClips;
        clipAdapter.adapterHolder = new Activity4GrallyItemListener(this);
        clipAdapter.activityHolder = new Activity4GrallyListener(this);
        return clipAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        editButton = nextButton;
        durationText = findViewById(R.id.tv_record_duration);
    }

    @Override
    public void initData() {
        // Read as an int extra; it is 1,000,000 when the extra is absent.
        minRecordDuration = getIntent().getIntExtra("MIN_RECORD_DURATION", 1000000);
        Object durations = getIntent().getSerializableExtra("floatLists");
        // Anything other than an ArrayList gives null; the element types are not checked.
        floatLists = durations instanceof ArrayList ? (ArrayList<Float>) durations : null;
        ArrayList<ClipInfo> given = getIntent().getParcelableArrayListExtra("clipInfos");
        if (given != null) {
            // Clips handed over come first, and clips recorded here are appended after them.
            recordedClips.addAll(given);
        }
        super.initData();
        // Runs after the base setup, so Next, the time and the strip already reflect the
        // handed-over clips. editButton and durationText must be set by initViews before this
        // point.
        showRecordState();
    }

    @Override
    public void initListener() {
        filterView.setFilterListener(new Capture4FilterListener(this));
        faceUPropView.setFaceUPropListener(new Activity4FaceUPropListener(this));
        super.initListener();
        if (mStreamingContext != null) {
            // Registered only when there is a streaming context, and cleared again in onDestroy,
            // so the context keeps no callback to this screen once it is finished.
            mStreamingContext.setCaptureRecordingStartedCallback(this);
        }
        // These three buttons come to this activity's onClick, where every other id goes to the
        // base class.
        for (int id : new int[]{R.id.tv_beauty, R.id.tv_switch_camera, R.id.tv_delete}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mStreamingContext != null) {
            mStreamingContext.setCaptureRecordingStartedCallback(null);
        }
        super.onDestroy();
    }

    @Override
    protected Runnable previewStarter(boolean granted) {
        return granted ? new Activity4RestartPreviewRunnable(this) : new Activity4PreviewRunnable(this);
    }

    @Override
    protected Handler.Callback faceModelLoader() {
        return new Activity4FaceModelHandler(this);
    }

    @Override
    protected void onFaceModel(boolean ready) {
        if (ready) {
            // The Face Ornament effect is appended only when the model is ready; otherwise
            // faceOrnamentFx keeps its earlier value.
            faceOrnamentFx = mStreamingContext.appendBuiltinCaptureVideoFx("Face Ornament");
        }
        super.onFaceModel(ready);
    }

    @Override
    protected void explainRefusal(String permission) {
        AlertDialog.Builder b = new AlertDialog.Builder(this).setMessage(R.string.capture_permission_tips);
        if (recordAudioPermission.equals(permission)) {
            b.setOnCancelListener(new Capture4CancelListener(this));
        } else if (writeStoragePermission.equals(permission)) {
            b.setOnCancelListener(new Capture4ProgressCancelListener(this));
        } else {
            b.setOnCancelListener(new Capture4RecordCancelListener(this));
        }
        b.show();
    }

    /** "Next" as the clips allow, the time recorded, the record button as the recording goes. */
    @Override
    protected void showRecordState() {
        // Both conditions are needed: with MIN_RECORD_DURATION 0 and no clips, Next still stays
        // off.
        boolean enough = recordedDuration >= minRecordDuration && !recordedClips.isEmpty();
        editButton.setEnabled(enough);
        editButton.setAlpha(enough ? 1f : 0.5f);
        // recordedDuration is in microseconds, so 2,500,000 shows as "2.5S"; Locale.US keeps a
        // point as the decimal separator.
        durationText.setText(String.format(java.util.Locale.US, "%.1fS", recordedDuration / 1000000f));
        super.showRecordState();
        clipAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_beauty) {
            toggleBeauty();
        } else if (id == R.id.tv_switch_camera) {
            // Flips between cameras 0 and 1 (any other index becomes 0), then restarts the preview
            // on the new camera.
            cameraIndex = cameraIndex == 0 ? 1 : 0;
            startCapturePreview(true);
        } else if (id == R.id.tv_delete) {
            deleteLastClip();
        } else {
            super.onClick(v);
        }
    }

    void toggleBeauty() {
        if (mStreamingContext == null) {
            return;
        }
        if (beautyFx != null) {
            // Finds the beauty effect by identity and removes it at its index, stopping at the
            // first match. beautyFx is cleared even when nothing matched.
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

    void deleteLastClip() {
        // Nothing is deleted when there are no clips, or while recordingPath marks a running
        // recording.
        if (recordedClips.isEmpty() || recordingPath != null) {
            return;
        }
        ClipInfo last = recordedClips.remove(recordedClips.size() - 1);
        // The clip's seconds are turned back into microseconds, so a 2.5 s clip takes 2,500,000
        // off the total. Its file is removed on a separate thread.
        recordedDuration -= (long) (last.getTimeLong() * 1000000);
        new VideoDeleteThread(this, last.getFilePath()).start();
        showRecordState();
    }

    @Override
    protected ArrayList<ClipInfo> clipsToJoin() {
        return recordedClips;
    }

    @Override
    protected void prepareCompile() {
        mStreamingContext.setCompileCallback(new Activity4CompileCallback(this, this));
        mStreamingContext.setCompileCallback2(new Activity4CompileCallback2(this, this));
    }

    /**
     * A new recording refreshes the record state at once.
     */
    @Override
    public void onCaptureRecordingStarted(int captureDeviceIndex) {
        showRecordState();
    }

    @Override
    public void onCaptureRecordingDuration(int captureDeviceIndex, long duration) {
        // Ticks outside a recording are ignored; recordingPath is null after each finish.
        if (recordingPath == null) {
            return;
        }
        if (duration < clipMinRecordDuration) {
            // too short to keep: dropped when recording finishes
            return;
        }
        // The last clip belongs to this recording when its path equals recordingPath. Otherwise
        // this is the first kept tick, and a new clip starting at 0 is appended.
        ClipInfo clip = recordedClips.isEmpty() ? null : recordedClips.get(recordedClips.size() - 1);
        if (clip != null && recordingPath.equals(clip.getFilePath())) {
            // The clip's previous length is taken off before the new one is added, so each clip is
            // counted once. For example, ticks of 2,000,000 and then 3,000,000 add 2,000,000 and
            // then a net 1,000,000.
            recordedDuration -= (long) (clip.getTimeLong() * 1000000);
        } else {
            clip = new ClipInfo();
            clip.setFilePath(recordingPath);
            clip.setTrimIn(0);
            recordedClips.add(clip);
        }
        // Trim out stays in microseconds while timeLong is in seconds, so 3,000,000 gives 3.0.
        clip.setTrimOut(duration);
        clip.setTimeLong(duration / 1000000f);
        recordedDuration += (long) (clip.getTimeLong() * 1000000);
    }

    @Override
    public void onCaptureRecordingFinished(int captureDeviceIndex) {
        // A recording is kept only if some tick reached clipMinRecordDuration and made it the last
        // clip.
        boolean kept = !recordedClips.isEmpty() && recordingPath != null && recordingPath.equals(recordedClips.get(recordedClips.size() - 1).getFilePath());
        if (!kept && recordingPath != null) {
            new VideoDeleteThread(this, recordingPath).start();
            Toast.makeText(this, R.string.record_too_short, Toast.LENGTH_SHORT).show();
        }
        // Cleared only after the check above, which needs the path; this also lets deleteLastClip
        // work again.
        recordingPath = null;
        showRecordState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 113, whatever the result code, Next is turned on at full opacity
        // regardless of the recorded total.
        if (requestCode == 113) {
            editButton.setEnabled(true);
            editButton.setAlpha(1f);
        }
    }
}
