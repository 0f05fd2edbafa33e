/*
 * Builds and shows a bottom sheet of text options from a collection of strings, and reports the
 * chosen string to a listener. The first three strings label the photo, album and other rows, in
 * that order. Tapping a labelled row dismisses the dialog and passes that row's own string to
 * onImageSelected. The dialog is stretched to the screen width, anchored at the bottom with the
 * bottom-dialog animation style, and can be cancelled.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalsara.mbdh.R;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 图片选择弹框
 * 有三个选择，相机，相册，other
 */
public final class ImageSelectDialogKt {

    /**
     * Callback for the chosen option; it receives the same string that was shown as the row's
     * label.
     */
    public interface ImageSelectListener{
        void onImageSelected(@NotNull String path);
    }


    public static final void showImageSelectDialog(@NotNull Activity activity, @NotNull Collection<String> models,
                                             @NotNull ImageSelectListener listener){
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_image_select, null);
        TextView tvPhoto = contentView.findViewById(R.id.tvPhoto);
        TextView tvAlbum = contentView.findViewById(R.id.tvAlbum);
        TextView tvOther = contentView.findViewById(R.id.tvOther);
        // With an empty collection no row gets a label or click handler, so only the exit row does
        // anything.
        if (models.size()>0){
            // toMutableList of a Collection gives an ArrayList.
            ArrayList<String> dataList = (ArrayList<String>) CollectionsKt.toMutableList(models);
            if (dataList.size() > 0){
                String item = dataList.get(0);
                if (tvPhoto != null) {
                    tvPhoto.setText(TextUtils.isEmpty(item)?"":item);
                }
                tvPhoto.setOnClickListener(view -> {
                    dialog.dismiss();
                    listener.onImageSelected(item);
                });
            }
            if (dataList.size() > 1){
                String item = dataList.get(1);
                if (tvAlbum != null) {
                    tvAlbum.setText(TextUtils.isEmpty(item)?"":item);
                }
                tvAlbum.setOnClickListener(view -> {
                    dialog.dismiss();
                    listener.onImageSelected(item);
                });
            }
            // The third row is only made visible and wired when its string is non-empty; a blank
            // third entry leaves its visibility as the layout sets it.
            if (dataList.size() > 2){
                String item = dataList.get(2);
                if (!TextUtils.isEmpty(item)) {
                    tvOther.setVisibility(View.VISIBLE);
                    tvOther.setText(TextUtils.isEmpty(item)?"":item);
                    tvOther.setOnClickListener(view -> {
                        dialog.dismiss();
                        listener.onImageSelected(item);
                    });
                }
            }
        }
        TextView tvExit = contentView.findViewById(R.id.tvExit);
        // Exit only dismisses the dialog; the listener is not called.
        tvExit.setOnClickListener(view -> dialog.dismiss());

        dialog.setContentView(contentView);
        // The layout params exist only because setContentView has just attached the view, which
        // was inflated with no parent; read before that call, they would be null.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCancelable(true);
        dialog.show();
    }



}
