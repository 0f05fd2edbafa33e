/*
 * Binds the template shoot flow to a ShowBottomGrallyAdapter strip: slot lookups, the first empty
 * index and refreshes all go to that adapter, whose item and state listeners are created here with
 * this screen. The "floatLists" extra gives the slot lengths and is read before the base setup
 * runs. The refused-permission dialogs, the too-short dialog and the compile steps each get a
 * listener object holding this screen, and each dialog is kept in a field so its listener can
 * reach it.
 */
package com.jalsara.mbdh.luxuryshadow;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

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

import com.huawei.shortvideo.edit.data.FilterItem;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo;
import com.meicam.sdk.NvsFx;

import java.util.ArrayList;

/**
 * Shoots the clips of a template (from MySelectMediaShowBottomActivity) as TemplateCaptureActivity does, with the
 * listeners of app.capture (VideoCompileCallback, CaptureCompileListener go on to publish).
 */
public class MyDouVideoCaptureActivity extends TemplateCaptureActivity {
    /** 0: filters and beauty; 1: AR scene (face props). */
    public int arSceneMode;
    /**
     * The same lists the base class fills, under these names; both fields refer to those lists
     * rather than to copies.
     */
    public final ArrayList<FilterItem> filterItemList = filterItems;
    public final ArrayList<FilterItem> propItemList = faceUPropList;
    public int selectedFilterPos;
    public int selectedPropPos;
    public NvsFx filterFx;
    public VideoClipFxInfo videoClipFxInfo = new VideoClipFxInfo();
    public ShowBottomGrallyAdapter clipAdapter;
    public String compiledVideoPath;
    public View compilePage;
    /** Explanations of a refused permission: camera, audio, storage. */
    public Dialog captureDialog;
    public Dialog effectDialog;
    public Dialog galleryDialog;
    /** Tells that a recording was too short to fill its slot. */
    public Dialog stickerDialog;
    /** The slots' lengths, seconds ("floatLists"). */
    public ArrayList<Float> clipDurations = new ArrayList<>();

    @Override
    protected RecyclerView.Adapter clipStrip() {
        clipAdapter = new ShowBottomGrallyAdapter(this);
        clipAdapter.itemActionListener = new TrimClipListener(this);
        clipAdapter.stateListener = new CapturePanelListener(this);
        return clipAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        compilePage = compileProgressView;
    }

    @Override
    public void initData() {
        Object durations = getIntent().getSerializableExtra("floatLists");
        // The extra is kept only when it is a list; otherwise the empty default stays.
        if (durations instanceof ArrayList) {
            clipDurations = (ArrayList<Float>) durations;
        }
        // Read before super.initData, which fills the slots from the intent and refreshes the
        // strip.
        super.initData();
    }

    @Override
    public void initListener() {
        filterView.setFilterListener(new FilterSelectListener(this));
        faceUPropView.setFaceUPropListener(new ArSceneSelectListener(this));
        // The panel listeners are set before the base registers the engine callbacks and the click
        // handlers.
        super.initListener();
    }

    @Override
    public void setCaptureMode(int mode) {
        // Does not call the base method, so captureMode keeps its value and the mode is held only
        // in arSceneMode.
        arSceneMode = mode;
    }

    @Override
    protected ArrayList<ClipInfo> slots() {
        // The slots are the adapter's own list, so the base's fills, trims and close result all
        // change what the strip shows.
        return clipAdapter.clipList;
    }

    @Override
    protected int firstEmptyIndex() {
        return clipAdapter.firstEmptyIndex;
    }

    @Override
    protected void refreshSlots() {
        clipAdapter.refreshEmptyState();
    }

    @Override
    protected Handler.Callback faceModelLoader() {
        return new FaceModelInitHandler(this);
    }

    @Override
    protected void explainRefusal(String permission) {
        AlertDialog dialog = refusalDialog(permission);
        // Picks the dialog field and cancel listener by permission: camera, then audio, and
        // anything else as storage.
        if (Manifest.permission.CAMERA.equals(permission)) {
            captureDialog = dialog;
            dialog.setOnCancelListener(new CaptureCancelListener(this));
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            effectDialog = dialog;
            dialog.setOnCancelListener(new EffectCancelListener(this));
        } else {
            galleryDialog = dialog;
            dialog.setOnCancelListener(new CaptureGalleryCancelListener(this));
        }
        dialog.show();
    }

    @Override
    protected DialogInterface.OnCancelListener tooShortListener() {
        // The base assigns progressDialog just before asking for this listener, so stickerDialog
        // holds the dialog about to be shown.
        stickerDialog = progressDialog;
        return new StickerCancelListener(this);
    }

    @Override
    protected void prepareCompile() {
        // Copy of compilePath, which compileClips set just before calling this.
        compiledVideoPath = compilePath;
        mStreamingContext.setCompileCallback(new VideoCompileCallback(this, this));
        mStreamingContext.setCompileCallback2(new CaptureCompileListener(this, this));
    }

    public void onClipsFullStateChanged(boolean full) {
        setFullState(full);
    }

    /** A dialog was dismissed; while a permission stays refused there is no shooting. */
    public static void onDialogCancel(MyDouVideoCaptureActivity activity, Dialog dialog) {
        // The dialog is closed first; the screen stays open only if every permission is now held.
        dismissDialog(activity, dialog);
        if (!activity.hasPermissions()) {
            activity.finish();
        }
    }
}
