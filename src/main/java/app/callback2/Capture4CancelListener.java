/*
 * Forwards a cancelled dialog to the second capture activity's static onPermissionDialogCancel,
 * passing that activity and its recordAudioPermission field; the activity reference is set once in
 * the constructor.
 */
package app.callback2;

import android.content.DialogInterface;

import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4;

public class Capture4CancelListener implements DialogInterface.OnCancelListener {
    public final MyDouVideoCaptureActivity4 activity;

    public Capture4CancelListener(MyDouVideoCaptureActivity4 arg) {
        this.activity = arg;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MyDouVideoCaptureActivity4 captureActivity = this.activity;
        MyDouVideoCaptureActivity4.onPermissionDialogCancel(captureActivity, captureActivity.recordAudioPermission);
    }
}
