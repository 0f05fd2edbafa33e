/*
 * Sends a dialog cancel to the capture activity's static handleDialogCancel along with the
 * activity's dialogCancelAction, which is read when the cancel happens rather than at
 * construction.
 */
package app.callback2;

import android.content.DialogInterface;

import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;

public class CaptureDialogCancelListener implements DialogInterface.OnCancelListener{
    public final MyDouVideoCaptureActivity3 activity;
    public CaptureDialogCancelListener(MyDouVideoCaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MyDouVideoCaptureActivity3.handleDialogCancel(activity, activity.dialogCancelAction);
    }
}
