/*
 * Permission listener that keeps the parent's denial dialogs and, when permissions are granted,
 * forwards its stored request code to the shared index callback held in MathUtils.
 */
package app.permission.callback;

import android.annotation.SuppressLint;

import app.permission.dialog.PermissionTipDialog;

public final class PermissionDeniedDialog extends PermissionTipDialog {

    public final String[] permissions;
    public final int requestCode;

    public PermissionDeniedDialog(String text, Runnable callback, String[] permissions, int requestCode) {
        super(text, callback);
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onAllPermissionOk(com.qw.soul.permission.bean.Permission[] grantedResults) {
        // Fires only when a result array exists and has no more entries than were requested. For 2
        // requested permissions, 1 or 2 results pass and 3 do not.
        if (grantedResults != null && grantedResults.length <= permissions.length) {
            app.math.MathUtils.indexCallback.onIndexSelected(requestCode);
        }
    }
}
