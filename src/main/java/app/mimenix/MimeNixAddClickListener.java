/*
 * Runs only when the add tile is tapped, and does nothing for image tiles. It works out how many
 * more images may be picked, then opens a bottom sheet with camera, album and cancel options. The
 * camera and album listeners both receive the dialog, the activity and request code 259. The album
 * listener also receives minSelectNum and the new maxSelectNum, so the pick limit is fixed at the
 * moment the sheet opens.
 */
package app.mimenix;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.dialog.DialogCancelListener;
import app.ui.dialog.GalleryDialogClickListener;
import app.ui.dialog.CameraClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.mimenix.MimeNixCreateActivity;

import org.jetbrains.annotations.NotNull;

/**
 * @描述 美文多图增加监听
 */
public final class MimeNixAddClickListener implements OnItemClickListener {

    public final MimeNixCreateActivity activity;


    public MimeNixAddClickListener(MimeNixCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (activity.imageAdapter.getItem(position).getFlag()) {
            // The data list includes the add tile, so 3 images plus the tile gives 10 - 4 = 6 more
            // picks, which keeps the total at no more than 9.
            activity.maxSelectNum = 10 - activity.imageAdapter.getData().size();
            Activity mActivity = activity.getMActivity();
            int initialPosition = activity.minSelectNum;
            int maxImageCount = activity.maxSelectNum;
            // 底部弹出的拍照/相册选择框
            Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_image_select, null);
            TextView tvPhoto = (TextView) dialogView.findViewById(R.id.tvPhoto);
            TextView tvAlbum = (TextView) dialogView.findViewById(R.id.tvAlbum);
            TextView tvExit = (TextView) dialogView.findViewById(R.id.tvExit);
            tvPhoto.setOnClickListener(new CameraClickListener(tvPhoto, dialog, mActivity, 259));
            tvAlbum.setOnClickListener(new GalleryDialogClickListener(dialog, tvPhoto, mActivity, 259, initialPosition, maxImageCount));
            tvExit.setOnClickListener(new DialogCancelListener(dialog));
            dialog.setContentView(dialogView);
            // The layout params are read only after setContentView: the view was inflated without
            // a parent and gets its params when it is placed in the dialog. The width is then set
            // to the full screen width.
            ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
            layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
            dialogView.setLayoutParams(layoutParams);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            dialog.setCancelable(true);
            dialog.show();
        }
    }
}
