/*
 * When any dialog is cancelled, passes the second capture activity's progress dialog to that
 * activity's static dismiss helper, whichever dialog fired the event.
 */
package app.callback2;

import android.content.DialogInterface;

import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity2;

public class ActivityCancelListener implements DialogInterface.OnCancelListener {
    public final MyDouVideoCaptureActivity2 activity;
    public ActivityCancelListener(MyDouVideoCaptureActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        MyDouVideoCaptureActivity2.dismissDialog(activity, activity.progressDialog);
    }
}
