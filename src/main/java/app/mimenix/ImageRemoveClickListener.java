/*
 * Handles taps on a tile's close icon. It removes that tile from the activity's imageAdapter,
 * counts the remaining real images (flag not set, URL not empty) to reset maxSelectNum, and puts
 * the add tile back at the end when there is room and none is there.
 */
package app.mimenix;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MimeNixRvEntity;
import com.jalsara.mbdh.mimenix.MimeNixCreateActivity;

import org.jetbrains.annotations.NotNull;

/**
 * @描述 图片移除监听
 */
public final class ImageRemoveClickListener implements OnItemChildClickListener {

    public final MimeNixCreateActivity activity;

    public ImageRemoveClickListener(MimeNixCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (view.getId() == R.id.iv_close) {
            activity.imageAdapter.removeAt(position);
            activity.imageAdapter.notifyDataSetChanged();

            //删除最后一个隐藏添加图标后重新显示，并计算可选图片数量
            int size = 0;
            for (MimeNixRvEntity data : activity.imageAdapter.getData()) {
                if (!data.getFlag() && !TextUtils.isEmpty(data.getUrl())) {
                    size++;
                }
            }

            // For example, removing one of 9 images leaves a count of 8, so maxSelectNum becomes
            // 1. If the count is exactly 9, the old value is kept.
            if (size != 9) {
                activity.maxSelectNum = 9 - size;
            }

            //添加加号
            BaseQuickAdapter rv_image1 = activity.imageAdapter;
            // With 8 images plus the add tile, a removal leaves 7 images with the tile still last,
            // so nothing is added. With 9 images and no tile, a removal leaves 8 images and the
            // tile is appended.
            if (rv_image1.getData() != null) {
                //数量为9时不增加 , 并且没有添加过icon
                if (rv_image1.getData().size() == 9 || ((MimeNixRvEntity) rv_image1.getItem(rv_image1.getData().size() - 1)).getFlag()) {
                    return;
                }

                activity.imageAdapter.addData(new MimeNixRvEntity(true, ""));
            }
        }
    }
}
