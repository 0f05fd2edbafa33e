/*
 * When the voice dialog is cancelled, passes the activity and its voiceDialog field to the static
 * closeCaptureDialog, the same helper that closes the other capture dialogs.
 */
package app.video;

import android.content.DialogInterface;

import com.jalsara.mbdh.huaweivod.MyDefDouVideoCaptureActivity;

public class CaptureVoiceCancelListener implements DialogInterface.OnCancelListener {

  public final MyDefDouVideoCaptureActivity activity;

  @Override
  public void onCancel(DialogInterface dialog) {
    MyDefDouVideoCaptureActivity.closeCaptureDialog(activity, activity.voiceDialog);
  }

  public CaptureVoiceCancelListener(MyDefDouVideoCaptureActivity activity) {
    this.activity = activity;
  }
}
