package com.jalsara.mbdh.luxuryshadow;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.R;
import com.meicam.sdk.NvsCaptureVideoFx;

import java.io.File;
import java.util.ArrayList;

/**
 * The template shoot screens (MyDouVideoCaptureActivity, MyDouVideoCaptureActivity2/3): each empty slot of "clipInfos"
 * is filled, in order, by one recording of at least CLIP_MIN_RECORD_DURATION microseconds, trimmed to the slot's
 * length. With every slot filled, "next" joins them and the compile callbacks go on to publish; close hands the slots
 * and the clips taken out of them back to the template.
 */
public abstract class TemplateCaptureActivity extends BaseCaptureActivity {
    public NvsCaptureVideoFx arSceneFx;
    public String arSceneId;
    public final ArrayList<ClipInfo> removedClipList = new ArrayList<>();
    /** Tells that a recording was too short to fill its slot. */
    public Dialog progressDialog;

    /** The clip strip's slots. */
    protected abstract ArrayList<ClipInfo> slots();

    protected abstract int firstEmptyIndex();

    /** Finds the first empty slot again and tells the fill state. */
    protected abstract void refreshSlots();

    /** Answers the cancel of the "too short" dialog. */
    protected abstract DialogInterface.OnCancelListener tooShortListener();

    @Override
    public void initData() {
        // The passed slots are added before super.initData() and refreshSlots(), so the first
        // empty slot is looked up over them. Without the extra the strip keeps only what it
        // already holds.
        ArrayList<ClipInfo> given = getIntent().getParcelableArrayListExtra("clipInfos");
        if (given != null) {
            slots().addAll(given);
        }
        super.initData();
        refreshSlots();
    }

    @Override
    protected void onFaceModel(boolean ready) {
        if (ready) {
            // The AR scene effect is appended only once the face model is ready, and before the
            // base class reacts to the model.
            arSceneFx = mStreamingContext.appendBuiltinCaptureVideoFx("AR Scene");
        }
        super.onFaceModel(ready);
    }

    @Override
    protected boolean canRecord() {
        // An index equal to the slot count means no slot is empty, so recording is refused. For
        // example, with 3 slots and index 3 the strip is full.
        return firstEmptyIndex() < slots().size();
    }

    @Override
    protected ArrayList<ClipInfo> clipsToJoin() {
        // Nothing is joined while a slot is still empty. Once all are filled, the slot list itself
        // is handed over, not a copy.
        return canRecord() ? new ArrayList<>() : slots();
    }

    /** Every slot is filled: no more recording, "next" joins them. */
    public void setFullState(boolean full) {
        nextButton.setEnabled(full);
        nextButton.setAlpha(full ? 1f : 0.5f);
        recordButton.setEnabled(!full);
    }

    /** Some slots are filled, not all: more to shoot. */
    public void setPartialState(boolean partial) {
        // The argument is ignored: a partly filled strip always shows the not-full state.
        setFullState(false);
    }

    @Override
    protected void close() {
        // The slots go back as filled, together with the clips taken out of them, under the keys
        // the template reads.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("clipInfos", slots())
                .putParcelableArrayListExtra("mDeleteTempClipInfos", removedClipList));
        finish();
    }

    /** A recording long enough fills the first empty slot, trimmed to the slot's length. */
    @Override
    public void onCaptureRecordingFinished(int captureDeviceIndex) {
        // The path is cleared before showRecordState(), so the shown state has no recording
        // running.
        String path = recordingPath;
        recordingPath = null;
        showRecordState();
        // With no path nothing was recorded: the duration counts as 0 and the too-short branch
        // runs.
        long duration = path == null ? 0 : recordedDuration;
        if (duration < clipMinRecordDuration) {
            new File(String.valueOf(path)).delete();
            progressDialog = new AlertDialog.Builder(this).setMessage(R.string.record_too_short).create();
            progressDialog.setOnCancelListener(tooShortListener());
            progressDialog.show();
            return;
        }
        // firstEmptyIndex() must point inside the slots here.
        ClipInfo slot = slots().get(firstEmptyIndex());
        // The slot length in seconds becomes microseconds, e.g. 2.5 becomes 2,500,000.
        long slotLength = (long) (slot.getTimeLong() * 1000000);
        slot.setFilePath(path);
        slot.setTrimIn(0);
        // A 3 s slot with a 4.2 s recording trims out at 3,000,000. A slot length of 0 or less
        // keeps the whole recording.
        slot.setTrimOut(slotLength > 0 ? Math.min(duration, slotLength) : duration);
        refreshSlots();
    }

    @Override
    public void onCaptureRecordingDuration(int captureDeviceIndex, long duration) {
        // The last reported duration is kept for onCaptureRecordingFinished.
        recordedDuration = duration;
    }

    @Override
    public void onCaptureRecordingError(int captureDeviceIndex) {
        // The failed recording's file is removed before the base class handles the error. A null
        // or empty path is skipped.
        if (!TextUtils.isEmpty(recordingPath)) {
            new File(recordingPath).delete();
        }
        super.onCaptureRecordingError(captureDeviceIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from request 101 the first empty slot is looked up again.
        if (requestCode == 101) {
            refreshSlots();
        }
    }
}
