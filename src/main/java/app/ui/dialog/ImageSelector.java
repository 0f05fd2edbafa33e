/*
 * Static entry points for picking an image. showImageSelectDialog builds a bottom-anchored dialog
 * with camera, album and exit rows, and openCamera2 starts a single-image PictureSelector camera
 * capture. The camera and album rows route through permission-checking listeners that end in
 * openCamera2 or a gallery callback, returning results to the caller's activity under one request
 * code.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsara.mbdh.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class ImageSelector {

    /**
     * Camera capture of one image, previewed and compressed, delivered to the activity under
     * requestCode.
     */
    public static void openCamera2(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(requestCode);
    }

    public static void showImageSelectDialog(Activity activity, int requestCode) {
        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_image_select, null);
        TextView tvPhoto = view.findViewById(R.id.tvPhoto);
        TextView tvAlbum = view.findViewById(R.id.tvAlbum);
        TextView tvExit = view.findViewById(R.id.tvExit);
        tvPhoto.setOnClickListener(new CameraClickListener(tvPhoto, dialog, activity, requestCode));
        // The album listener also receives tvPhoto rather than tvAlbum as the view it passes to
        // the permission check.
        tvAlbum.setOnClickListener(new GalleryClickListener(dialog, tvPhoto, activity, requestCode));
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // setContentView must come first: the view was inflated with a null parent, so it has no
        // layout params until the dialog attaches it. The width then becomes the full screen width
        // in pixels.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        layoutParams.width = metrics.widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCancelable(true);
        dialog.show();
    }

}
