/*
 * PictureSelector image engine backed by Glide, with one instance made lazily by createEngine.
 * Each load is tied to the given context's lifecycle through Glide.with. Folder covers are decoded
 * as bitmaps at 180×180, grid cells at 200×200, and both are center-cropped. The plain and preview
 * loads keep the image's own size.
 */
package app.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image engine on Glide: the picker's grid and folders, and the preview.
 */
public final class PictureImageEngine implements ImageEngine {
    /**
     * The instance is made on the first createEngine call and returned on every later call.
     */
    private static PictureImageEngine instance;

    private PictureImageEngine() {
    }

    public static PictureImageEngine createEngine() {
        if (instance == null) {
            instance = new PictureImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** A long picture is shown in imageView as well; the callback hears when loading starts and ends. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // Both callback calls wrap the Glide call. A null callback is allowed.
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).load(url).into(imageView);
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap makes a folder cover a still image, even for an animated source.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // override asks Glide to decode at the cell size, not at the full picture size.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
