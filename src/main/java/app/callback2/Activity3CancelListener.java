/*
 * When any dialog is cancelled, passes the third capture activity's progress dialog to that
 * activity's static dismiss helper, whichever dialog fired the event.
 */
package app.callback2;

import android.content.DialogInterface;

import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;

public class Activity3CancelListener implements DialogInterface.OnCancelListener {
    public final MyDouVideoCaptureActivity3 activity;
    public Activity3CancelListener(MyDouVideoCaptureActivity3 activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        MyDouVideoCaptureActivity3.dismissDialog(activity, activity.progressDialog);
    }
}
