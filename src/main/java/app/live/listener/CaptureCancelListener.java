/*
 * On cancel, hands the capture activity and its confirmDialog field to the static
 * dismissDialogAndShowPanel helper. The field is read when the cancel fires, not when the listener
 * is built.
 */
package app.live.listener;

import android.content.DialogInterface;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 采集取消监听器
 */
public class CaptureCancelListener implements DialogInterface.OnCancelListener {
    public final MyPushCaptureActivity activity;

    public CaptureCancelListener(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MyPushCaptureActivity.dismissDialogAndShowPanel(activity, activity.confirmDialog);
    }
}
