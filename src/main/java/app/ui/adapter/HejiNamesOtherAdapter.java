/*
 * Shows InnStylesEntity names as tags in a second style. The row at selectedPosition gets the
 * pressed background on ll_parent, the selected left icon and white text. Every other row gets the
 * normal background, the default icon and grey text.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnStylesEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 名称标签列表（另一种样式），选中项高亮
 */
public final class HejiNamesOtherAdapter extends BaseQuickAdapter<InnStylesEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Layout position of the highlighted row, where -1 means none because layout positions start
     * at 0. A change takes effect only when the rows are rebound.
     */
    public int selectedPosition;

    public HejiNamesOtherAdapter() {
        super(R.layout.app_heji_names_otherui2_recycle_item, null);
        selectedPosition = -1;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull InnStylesEntity item) {
        if (baseViewHolder == null) {
            // A null holder or item ends in a NullPointerException naming the parameter.
            Intrinsics.checkNotNullParameter(null, "baseViewHolder");
            throw null;
        } else if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        } else {

            LinearLayout parent = baseViewHolder.getView(R.id.ll_parent);
            ImageView iv_left = baseViewHolder.getView(R.id.iv_left);
            TextView tv_name = baseViewHolder.getView(R.id.tv_name);
            // Background, icon and text colour are all set in both branches, so a recycled holder
            // never mixes the selected look with the normal one.
            if (selectedPosition == baseViewHolder.getLayoutPosition()) {
                parent.setBackgroundResource(R.drawable.tag_bg_heji_pre);
                iv_left.setImageResource(R.mipmap.heji_rv_left_icon_pre);
                tv_name.setTextColor(getContext().getResources().getColor(R.color.cc_ffffffff));
            } else {
                parent.setBackgroundResource(R.drawable.normal_bg_heji);
                iv_left.setImageResource(R.mipmap.heji_rv_left_icon_def);
                tv_name.setTextColor(getContext().getResources().getColor(R.color.c_ffa0a0a5));
            }


            String name = item.getName();
            if (tv_name != null) {
                // Null or empty names become "".
                tv_name.setText(name == null || TextUtils.isEmpty(name) ? "" : name);
            }
        }
    }
}
