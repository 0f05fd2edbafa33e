/*
 * Runs after the camera option's permission check: it dismisses the owner's dialog, then opens
 * single-image camera capture under the owner's request code.
 */
package app.ui.dialog;

import app.permission.callback.VoidCallback;

public class CameraCallback implements VoidCallback {

    public final CameraClickListener owner;

    public CameraCallback(CameraClickListener listener) {
        owner = listener;
    }

    @Override
    public void execute() {
        owner.dialog.dismiss();
        ImageSelector.openCamera2(owner.activity, owner.requestCode);
    }
}
