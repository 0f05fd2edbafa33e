/*
 * Runs after the album option's permission check: it reads the activity and request code from its
 * GalleryClickListener and opens the PictureSelector gallery so the user picks exactly one image.
 */
package app.ui.dialog;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import app.engine.PictureImageEngine;
import app.permission.callback.VoidCallback;

public class GalleryCallback implements VoidCallback {

    public final GalleryClickListener owner;

    public GalleryCallback(GalleryClickListener listener) {
        owner = listener;
    }

    @Override
    public void execute() {
        Activity activity = owner.activity;
        int requestCode = owner.requestCode;
        // The gallery shows images only and has no camera entry. Min and max of 1 with SINGLE mode
        // force exactly one pick, and the result comes back to the activity under requestCode.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.createEngine())
                .isCamera(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(requestCode);
    }
}
