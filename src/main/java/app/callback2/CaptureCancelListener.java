/*
 * Sends a dialog's cancel event to the capture activity's static handleDialogCancel, passing the
 * activity and its captureCancelAction.
 */
package app.callback2;

import android.content.DialogInterface;

import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;

public class CaptureCancelListener implements DialogInterface.OnCancelListener{
    public final MyDouVideoCaptureActivity3 activity;
    public CaptureCancelListener(MyDouVideoCaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The action field is read when the cancel fires, not when the listener is built, so the
        // activity's latest value is the one used.
        MyDouVideoCaptureActivity3.handleDialogCancel(this.activity, this.activity.captureCancelAction);
    }
}
