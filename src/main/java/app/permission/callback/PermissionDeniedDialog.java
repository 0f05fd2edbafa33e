package app.permission.callback;

import android.annotation.SuppressLint;

import app.permission.dialog.PermissionTipDialog;

/**
 * Handles a grant by reporting its request code to the shared index callback.
 */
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
    public void b(b.g0.a.b.g.a[] grantedResults) {
        // Any non-null result no longer than the request passes, and that includes an empty array.
        if (grantedResults != null && grantedResults.length <= permissions.length) {
            c0.z.b_2.m.onIndexSelected(requestCode);
        }
    }
}
