/*
 * On cancel, hands the capture activity and its exitDialog field to the static
 * dismissDialogAndShowPanel helper. The field is read when the cancel fires, not at construction.
 */
package app.live.listener;

import android.content.DialogInterface;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 采集取消监听器
 */
public class CaptureDialogCancelListener implements DialogInterface.OnCancelListener {
    public final MyPushCaptureActivity activity;

    public CaptureDialogCancelListener(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MyPushCaptureActivity.dismissDialogAndShowPanel(activity, activity.exitDialog);
    }
}
