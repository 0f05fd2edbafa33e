/*
 * Forwards a cancelled dialog to the capture activity's static onPermissionDialogCancel, passing
 * that activity and its recordAudioPermission field; the activity reference is fixed at
 * construction.
 */
package app.callback2;

import android.content.DialogInterface;

import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity2;

public class Capture2CancelListener implements DialogInterface.OnCancelListener {
    public final MyDouVideoCaptureActivity2 activity;

    public Capture2CancelListener(MyDouVideoCaptureActivity2 arg) {
        this.activity = arg;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MyDouVideoCaptureActivity2 captureActivity = this.activity;
        MyDouVideoCaptureActivity2.onPermissionDialogCancel(captureActivity, captureActivity.recordAudioPermission);
    }
}
