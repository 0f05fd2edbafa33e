/*
 * Multi-image variant of the album option: a click closes the dialog, then asks
 * MathUtils.checkPermissions to run an inline callback that opens the PictureSelector gallery with
 * the configured selection bounds. The callback reads the final fields directly, so each listener
 * instance fixes one request code and one min/max range.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import app.engine.PictureImageEngine;
import app.math.MathUtils;
import app.permission.callback.VoidCallback;

public final class GalleryDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TextView textView;
    public final Activity activity;
    public final int requestCode;
    public final int minCount;
    public final int maxCount;

    public GalleryDialogClickListener(Dialog dialog, TextView textView, Activity activity, int requestCode, int minCount, int maxCount) {
        this.dialog = dialog;
        this.textView = textView;
        this.activity = activity;
        this.requestCode = requestCode;
        this.minCount=minCount;
        this.maxCount=maxCount;
    }

    @Override
    public void onClick(View view) {
        // Dismissal happens before the permission check, so the dialog closes even if the gallery
        // never opens.
        dialog.dismiss();
        MathUtils.checkPermissions(textView, new VoidCallback() {
            @Override
            public void execute() {
                // MULTIPLE mode with minCount and maxCount, e.g. 1 and 9, lets the user confirm
                // between one and nine images. The camera entry is off, and results return under
                // requestCode.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.createEngine())
                        .isCamera(false)
                        .maxSelectNum(maxCount)
                        .minSelectNum(minCount)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCode);
            }
        });
    }
}
