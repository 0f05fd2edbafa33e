/*
 * Shows InnStylesEntity names as tags. The one at selectedPosition gets a checked background and
 * accent text colour, and the rest get the normal background and grey text.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnStylesEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 名称标签列表，选中项高亮
 */
public final class HejiNamesAdapter extends BaseQuickAdapter<InnStylesEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Layout position of the highlighted row. The value -1 matches no row, since positions start
     * at 0. A new value shows only after the affected rows are rebound, for example after a notify
     * call.
     */
    public int selectedPosition;

    public HejiNamesAdapter() {
        super(R.layout.app_heji_names_recycle_item, null);
        selectedPosition = -1;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull InnStylesEntity item) {
        if (baseViewHolder == null) {
            Intrinsics.throwJavaNpe("baseViewHolder");
            throw null;
        } else if (item == null) {
            Intrinsics.throwJavaNpe("item");
            throw null;
        } else {
            TextView tv_name = baseViewHolder.getView(R.id.tv_name);
            // Both branches set the background and the colour, so a recycled holder drops its old
            // highlight.
            if (selectedPosition == baseViewHolder.getLayoutPosition()) {
                tv_name.setBackgroundResource(R.drawable.checked_bg_heji);
                tv_name.setTextColor(getContext().getResources().getColor(R.color.c_n_ffe69b25));
            } else {
                tv_name.setBackgroundResource(R.drawable.normal_bg_heji);
                tv_name.setTextColor(getContext().getResources().getColor(R.color.c_n_ff666666));
            }


            String name = item.getName();
            if (tv_name != null) {
                // A null or empty name is shown as "".
                tv_name.setText(name == null || TextUtils.isEmpty(name) ? "" : name);
            }
        }
    }
}
