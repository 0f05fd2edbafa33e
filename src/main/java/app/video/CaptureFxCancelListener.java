/*
 * When the effects dialog is cancelled, passes the activity and its fxDialog field to the static
 * closeCaptureDialog, the helper shared by the capture dialogs.
 */
package app.video;

import android.content.DialogInterface;

import com.jalsara.mbdh.huaweivod.MyDefDouVideoCaptureActivity;

public class CaptureFxCancelListener implements DialogInterface.OnCancelListener {
  public final MyDefDouVideoCaptureActivity activity;

  public CaptureFxCancelListener(MyDefDouVideoCaptureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    MyDefDouVideoCaptureActivity.closeCaptureDialog(activity, activity.fxDialog);
  }
}
