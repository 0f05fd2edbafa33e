/*
 * Camera-option click handler that does the same as the CameraClickListener and CameraCallback
 * pair, but with an inline callback that reads this listener's final fields. The captured picture
 * returns to the activity under requestCode, just as with the dialog's own camera row.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.permission.callback.VoidCallback;

public final class ProductDialogClickListener implements View.OnClickListener {
    public final TextView textView;
    public final Dialog dialog;
    public final Activity activity;
    public final int requestCode;

    public ProductDialogClickListener(TextView textView, Dialog dialog, Activity activity, int requestCode) {
        this.textView = textView;
        this.dialog = dialog;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        // Dismiss and camera launch are deferred to the callback, so nothing happens if checkPermissions never
        // runs it.
        app.math.MathUtils.checkPermissions(textView, new VoidCallback() {
            @Override
            public void execute() {
                dialog.dismiss();
                // openCamera2 limits capture to one previewed, compressed image.
                ImageSelector.openCamera2(activity, requestCode);
            }
        });
    }
}
