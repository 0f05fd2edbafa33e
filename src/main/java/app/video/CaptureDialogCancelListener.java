/*
 * When the capture dialog is cancelled, passes the activity and its captureDialog field to the
 * static closeCaptureDialog, the same helper used for the other capture dialogs.
 */
package app.video;

import android.content.DialogInterface;

import com.jalsara.mbdh.huaweivod.MyDefDouVideoCaptureActivity;

public class CaptureDialogCancelListener implements DialogInterface.OnCancelListener {

  public final MyDefDouVideoCaptureActivity activity;

  @Override
  public void onCancel(DialogInterface dialog) {
    MyDefDouVideoCaptureActivity.closeCaptureDialog(activity, activity.captureDialog);
  }

  public CaptureDialogCancelListener(MyDefDouVideoCaptureActivity activity) {
    this.activity = activity;
  }
}
