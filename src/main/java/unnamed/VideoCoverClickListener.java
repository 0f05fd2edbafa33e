package unnamed;

import android.view.View;

import com.jalsara.mbdh.release.VideoUploadSetVideoCoverActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import app.engine.PictureImageEngine;

/**
 * The cover screen's title buttons: type 0 goes back, type 1 picks a custom cover image from the
 * gallery, returned to the screen under request code 257.
 */
public final class VideoCoverClickListener implements View.OnClickListener {
    public final int type;
    public final VideoUploadSetVideoCoverActivity activity;

    public VideoCoverClickListener(int type, VideoUploadSetVideoCoverActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            activity.finish();
        } else {
            // Every non-zero type opens the gallery: images only, no camera tile, one image. The
            // result code 257 must match what the screen checks in onActivityResult.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.createEngine())
                    .isCamera(false)
                    .maxSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(257);
        }
    }
}
