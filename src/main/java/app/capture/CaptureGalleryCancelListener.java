/*
 * Sends a cancel of the activity's gallery dialog to the shared static onDialogCancel, passing the
 * activity and that dialog; the DialogInterface argument is not used.
 */
package app.capture;

import android.content.DialogInterface;

import com.jalsara.mbdh.luxuryshadow.MyDouVideoCaptureActivity;

public class CaptureGalleryCancelListener implements DialogInterface.OnCancelListener {
    public final MyDouVideoCaptureActivity activity;

    public CaptureGalleryCancelListener(MyDouVideoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        MyDouVideoCaptureActivity.onDialogCancel(activity, activity.galleryDialog);
    }
}
