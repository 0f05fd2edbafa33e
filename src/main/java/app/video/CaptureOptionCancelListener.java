/*
 * When the options dialog is cancelled, passes the activity and its optionDialog field to the
 * static closeCaptureDialog, the helper the other capture dialogs also use.
 */
package app.video;

import android.content.DialogInterface;

import com.jalsara.mbdh.huaweivod.MyDefDouVideoCaptureActivity;

public class CaptureOptionCancelListener implements DialogInterface.OnCancelListener {
  public final MyDefDouVideoCaptureActivity activity;

  public CaptureOptionCancelListener(MyDefDouVideoCaptureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
      MyDefDouVideoCaptureActivity.closeCaptureDialog(activity, activity.optionDialog);
  }
}
