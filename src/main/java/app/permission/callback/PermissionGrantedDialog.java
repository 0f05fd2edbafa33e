/*
 * Permission listener that keeps the parent's denial dialogs and, after a full grant, runs the
 * shared void callback held in MathUtils.
 */
package app.permission.callback;

import android.annotation.SuppressLint;

import app.permission.dialog.PermissionTipDialog;

public final class PermissionGrantedDialog extends PermissionTipDialog {
    public final String[] permissions;

    public PermissionGrantedDialog(String text, Runnable callback, String[] permissions) {
        super(text, callback);
        this.permissions = permissions;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onAllPermissionOk(com.qw.soul.permission.bean.Permission[] grantedResults) {
        // The result count must equal the requested count exactly: 2 of 2 passes, while 1 of 2
        // does nothing.
        if (grantedResults != null && grantedResults.length == permissions.length) {
            app.math.MathUtils.voidCallback.execute();
        }
    }
}
