/*
 * Click handler for the camera option of the image-select dialog. It passes a CameraCallback
 * wrapping itself to MathUtils.checkPermissions along with the photo TextView, so the dialog stays
 * open until that callback runs.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public final class CameraClickListener implements View.OnClickListener {
    public final TextView photoView;
    public final Dialog dialog;
    public final Activity activity;
    public final int requestCode;

    public CameraClickListener(TextView textView, Dialog dialog, Activity activity, int requestCode) {
        this.photoView = textView;
        this.dialog = dialog;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        app.math.MathUtils.checkPermissions(this.photoView, new CameraCallback(this));
    }
}
