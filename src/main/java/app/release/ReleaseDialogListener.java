/*
 * Confirm action for a ConfirmDialog that closes the dialog and then has the release activity
 * submit the release.
 */
package app.release;

import android.view.View;

import app.ui.dialog.ConfirmDialog;

import com.jalsara.mbdh.release.ReleaseVideoActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ReleaseDialogListener implements ConfirmDialog.OnConfirmActionListener {
    public final ReleaseVideoActivity activity;

    public ReleaseDialogListener(ReleaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(@Nullable ConfirmDialog dialog, @Nullable View confirmButton) {
        // A null dialog raises a NullPointerException via Kotlin Intrinsics, so submitRelease is
        // only reached after a real dismiss.
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        dialog.dismiss();
        this.activity.submitRelease();
    }
}
