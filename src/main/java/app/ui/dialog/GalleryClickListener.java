/*
 * Click handler for the album option. Unlike the camera option, it dismisses the dialog first and
 * then hands a GalleryCallback wrapping itself to MathUtils.checkPermissions, so the dialog is
 * gone whether or not the callback ever runs.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public final class GalleryClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TextView photoView;
    public final Activity activity;
    public final int requestCode;

    public GalleryClickListener(Dialog dialog, TextView textView, Activity activity, int requestCode) {
        this.dialog = dialog;
        this.photoView = textView;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        app.math.MathUtils.checkPermissions(photoView, new GalleryCallback(this));
    }
}
