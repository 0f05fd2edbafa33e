/*
 * Confirm action for a dialog shown on a VideoPreviewActivity. It closes the dialog, then opens
 * EditUserInfoActivity from that activity for the stored InfoEntity, with EditUserInfoActivity's
 * static limited-mode flag set first.
 */
package app.video.preview;

import android.view.View;

import app.ui.dialog.ConfirmDialog;

import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.me.EditUserInfoActivity;
import com.jalsara.mbdh.video.VideoPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ConfirmDialogListener implements ConfirmDialog.OnConfirmActionListener {
    public final VideoPreviewActivity activity;
    public final InfoEntity entity;

    public ConfirmDialogListener(VideoPreviewActivity activity, InfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onAction(@Nullable ConfirmDialog dialog, @Nullable View view) {
        // A null dialog throws NullPointerException before the dialog is dismissed or the editor
        // is launched.
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        dialog.dismiss();
        // The flag is a static field, so it is set before the launch and is not carried along with
        // the entity.
        EditUserInfoActivity.isLimitedMode = true;
        EditUserInfoActivity.launch(activity.getMActivity(), entity);
    }
}
