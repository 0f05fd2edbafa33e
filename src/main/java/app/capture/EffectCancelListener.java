/*
 * Sends a cancel of the activity's effect dialog to the shared static onDialogCancel, passing the
 * activity and that dialog; the DialogInterface argument is unused.
 */
package app.capture;

import android.content.DialogInterface;

import com.jalsara.mbdh.luxuryshadow.MyDouVideoCaptureActivity;

public class EffectCancelListener implements DialogInterface.OnCancelListener {
    public final MyDouVideoCaptureActivity activity;

    public EffectCancelListener(MyDouVideoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        MyDouVideoCaptureActivity.onDialogCancel(activity, activity.effectDialog);
    }
}
