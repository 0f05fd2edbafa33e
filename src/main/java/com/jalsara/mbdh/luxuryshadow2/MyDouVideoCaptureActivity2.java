/*
 * Fills the hooks of TemplateCaptureActivity for one capture screen. clipStrip builds the
 * ShowBottomGrallyAdapter that slots, firstEmptyIndex and refreshSlots then read, so clipStrip
 * must run before any of those three. The other hooks give the base class app.callback2 listener
 * and callback objects bound to this activity, for the face model, a refused permission, a
 * too-short recording and the compile step.
 */
package com.jalsara.mbdh.luxuryshadow2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import app.callback2.Activity2CompileCallback;
import app.callback2.Activity2CompileCallback2;
import app.callback2.Activity2FaceModelHandler;
import app.callback2.Activity2FaceUPropListener;
import app.callback2.Activity2GrallyItemListener;
import app.callback2.Activity2GrallyListener;
import app.callback2.ActivityCancelListener;
import app.callback2.Capture2CancelListener;
import app.callback2.Capture2FilterListener;
import app.callback2.Capture2ProgressCancelListener;
import app.callback2.Capture2RecordCancelListener;

import com.huawei.shortvideo.edit.data.FilterItem;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter;
import com.jalsara.mbdh.luxuryshadow.TemplateCaptureActivity;
import com.meicam.sdk.NvsFx;

import java.util.ArrayList;

/**
 * Shoots the clips of a template as TemplateCaptureActivity does, with the Activity2* and Capture2* listeners of
 * app.callback2 (Activity2CompileCallback/2 go on to publish).
 */
public class MyDouVideoCaptureActivity2 extends TemplateCaptureActivity {
    /** The clip strip's state before any slot is filled. */
    public static int defaultState = 0;

    /**
     * Holds the list object that faceUPropList refers to when this instance's fields are set up,
     * after the base constructor has run. If faceUPropList is later reassigned, sceneList keeps
     * the old list.
     */
    public final ArrayList<FilterItem> sceneList = faceUPropList;
    public int selectedFilterIndex;
    public int selectedSceneIndex;
    public NvsFx filterFx;
    public VideoClipFxInfo filterFxInfo = new VideoClipFxInfo();
    public ShowBottomGrallyAdapter bottomGrallyAdapter;
    /**
     * Same list object as removedClipList when the fields are set up, not a copy.
     */
    public final ArrayList<ClipInfo> removedClips = removedClipList;

    @Override
    protected RecyclerView.Adapter clipStrip() {
        // Kept in a field because the slot hooks below read its clipList and firstEmptyIndex and
        // call its refreshEmptyState. If they run before this, they throw NullPointerException.
        bottomGrallyAdapter = new ShowBottomGrallyAdapter(this);
        bottomGrallyAdapter.itemActionListener = new Activity2GrallyItemListener(this);
        bottomGrallyAdapter.stateListener = new Activity2GrallyListener(this);
        return bottomGrallyAdapter;
    }

    @Override
    public void initListener() {
        filterView.setFilterListener(new Capture2FilterListener(this));
        faceUPropView.setFaceUPropListener(new Activity2FaceUPropListener(this));
        super.initListener();
    }

    @Override
    protected ArrayList<ClipInfo> slots() {
        return bottomGrallyAdapter.clipList;
    }

    @Override
    protected int firstEmptyIndex() {
        return bottomGrallyAdapter.firstEmptyIndex;
    }

    @Override
    protected void refreshSlots() {
        bottomGrallyAdapter.refreshEmptyState();
    }

    @Override
    protected Handler.Callback faceModelLoader() {
        return new Activity2FaceModelHandler(this);
    }

    @Override
    protected void explainRefusal(String permission) {
        AlertDialog.Builder b = new AlertDialog.Builder(this).setMessage(R.string.capture_permission_tips);
        // Only the cancel listener depends on the permission: record audio is checked first, then
        // write storage, and any other permission gets Capture2RecordCancelListener.
        if (recordAudioPermission.equals(permission)) {
            b.setOnCancelListener(new Capture2CancelListener(this));
        } else if (writeStoragePermission.equals(permission)) {
            b.setOnCancelListener(new Capture2ProgressCancelListener(this));
        } else {
            b.setOnCancelListener(new Capture2RecordCancelListener(this));
        }
        b.show();
    }

    @Override
    protected DialogInterface.OnCancelListener tooShortListener() {
        return new ActivityCancelListener(this);
    }

    @Override
    protected void prepareCompile() {
        // Installs both compile callbacks on the streaming context, replacing the ones it held, so
        // this screen's compile events reach the Activity2 callbacks.
        mStreamingContext.setCompileCallback(new Activity2CompileCallback(this, this));
        mStreamingContext.setCompileCallback2(new Activity2CompileCallback2(this, this));
    }

    /**
     * Forwards the strip's full/not-full flag unchanged to setFullState.
     */
    public void updateGrallyState(boolean full) {
        setFullState(full);
    }
}
