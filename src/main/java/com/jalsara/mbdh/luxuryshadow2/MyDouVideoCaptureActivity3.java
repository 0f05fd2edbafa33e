/*
 * Fills the hooks of TemplateCaptureActivity with app.callback2 listeners and adds a wait dialog.
 * initData shows the dialog before the base setup when a streaming context exists, and onFaceModel
 * or onDestroy dismisses it. clipStrip creates the ShowBottomGrallyAdapter2 that slots,
 * firstEmptyIndex and refreshSlots read, so it must run before them. The dialog for a refused
 * permission is stored in one of two fields, chosen by permission, and the static helpers let
 * listeners finish the screen or reset it to previewing.
 */
package com.jalsara.mbdh.luxuryshadow2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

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

import com.huawei.shortvideo.edit.data.FilterItem;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo;
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter2;
import com.jalsara.mbdh.luxuryshadow.TemplateCaptureActivity;
import com.meicam.sdk.NvsFx;

import java.util.ArrayList;

/**
 * Shoots the clips of a template (from MySelectMediaShowBottomActivity2/4) as TemplateCaptureActivity does, with the
 * listeners of app.callback2 (CaptureCompileCallback/WithResult go on to publish); a wait dialog shows while the face
 * model loads.
 */
public class MyDouVideoCaptureActivity3 extends TemplateCaptureActivity {
    /** 0: filters and beauty; 1: AR scene (face props). */
    public int sceneType;
    /**
     * Same list object as filterItems when the fields are set up, not a copy.
     */
    public final ArrayList<FilterItem> filterList = filterItems;
    public int selectedFilterIndex;
    public int faceUPropIndex;
    public NvsFx currentFx;
    public VideoClipFxInfo clipFxInfo = new VideoClipFxInfo();
    public ShowBottomGrallyAdapter2 grallyAdapter;
    /**
     * Set from compilePath each time prepareCompile runs, so it names the output of the latest
     * compile.
     */
    public String compiledVideoPath;
    public View compilePageLayout;
    /** Explanations of a refused permission (camera; audio or storage): cancelling one leaves the screen. */
    public Dialog captureCancelAction;
    public Dialog dialogCancelAction;
    /** Shown while the face model loads. */
    public Dialog waitDialog;

    @Override
    protected RecyclerView.Adapter clipStrip() {
        // Stored because the slot hooks read it; they throw NullPointerException if called before
        // clipStrip.
        grallyAdapter = new ShowBottomGrallyAdapter2(this);
        grallyAdapter.itemActionCallback = new CaptureClipItemListener(this);
        grallyAdapter.stateCallback = new CaptureGrallyListener(this);
        return grallyAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Read after super.initViews() so it holds whatever that call left in compileProgressView.
        compilePageLayout = compileProgressView;
    }

    @Override
    public void initData() {
        // Without a streaming context, waitDialog stays null and is later passed as null to
        // dismissDialog.
        if (mStreamingContext != null) {
            waitDialog = new ProgressDialog(this);
            waitDialog.setOnCancelListener(new Activity3DismissListener(this));
            // Shown before super.initData(), so it is already up when the base setup begins.
            waitDialog.show();
        }
        super.initData();
    }

    @Override
    public void initListener() {
        filterView.setFilterListener(new Activity3FilterListener(this));
        faceUPropView.setFaceUPropListener(new FaceUPropListener(this));
        super.initListener();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the base teardown so the dialog is not left on a window that is
        // closing.
        dismissDialog(this, waitDialog);
        super.onDestroy();
    }

    @Override
    protected void onFaceModel(boolean ready) {
        // Any face model result, ready or not, ends the wait before the base class handles it.
        dismissDialog(this, waitDialog);
        super.onFaceModel(ready);
    }

    @Override
    protected Runnable previewStarter(boolean granted) {
        // A granted permission gets CapturePreviewStarter and a refused one gets
        // CapturePreviewRunnable.
        return granted ? new CapturePreviewStarter(this) : new CapturePreviewRunnable(this);
    }

    @Override
    public void setCaptureMode(int mode) {
        // Only records the mode; the base class's setCaptureMode is not called.
        sceneType = mode;
    }

    @Override
    protected ArrayList<ClipInfo> slots() {
        return grallyAdapter.clipList;
    }

    @Override
    protected int firstEmptyIndex() {
        return grallyAdapter.firstEmptyIndex;
    }

    @Override
    protected void refreshSlots() {
        grallyAdapter.refreshEmptyState();
    }

    @Override
    protected Handler.Callback faceModelLoader() {
        return new FaceModelInitCallback(this);
    }

    @Override
    protected void explainRefusal(String permission) {
        AlertDialog dialog = refusalDialog(permission);
        // The camera dialog goes to captureCancelAction and any other permission's dialog to
        // dialogCancelAction. A later refusal of the same kind replaces the stored dialog.
        if (Manifest.permission.CAMERA.equals(permission)) {
            captureCancelAction = dialog;
            dialog.setOnCancelListener(new CaptureCancelListener(this));
        } else {
            dialogCancelAction = dialog;
            dialog.setOnCancelListener(new CaptureDialogCancelListener(this));
        }
        dialog.show();
    }

    @Override
    protected DialogInterface.OnCancelListener tooShortListener() {
        return new Activity3CancelListener(this);
    }

    @Override
    protected void prepareCompile() {
        compiledVideoPath = compilePath;
        mStreamingContext.setCompileCallback(new CaptureCompileCallback(this, this));
        mStreamingContext.setCompileCallback2(new CaptureCompileCallbackWithResult(this, this));
    }

    /** A refused permission's explanation was dismissed: without it there is no shooting. */
    public static void handleDialogCancel(MyDouVideoCaptureActivity3 activity, Dialog dialog) {
        // Dismissed before finish() so the dialog closes together with the screen.
        dismissDialog(activity, dialog);
        activity.finish();
    }

    /** Back to previewing: no recording running and the compile page hidden. */
    public static void prepareCapturePreview(MyDouVideoCaptureActivity3 activity) {
        resetCaptureState(activity);
    }
}
