/*
 * On a dialog cancel, passes the third capture activity's wait dialog to that activity's static
 * dismiss helper, whichever dialog was cancelled.
 */
package app.callback2;

import android.content.DialogInterface;

import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;

public class Activity3DismissListener implements DialogInterface.OnCancelListener {
    public final MyDouVideoCaptureActivity3 activity;
    public Activity3DismissListener(MyDouVideoCaptureActivity3 activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        MyDouVideoCaptureActivity3.dismissDialog(activity, activity.waitDialog);
    }
}
