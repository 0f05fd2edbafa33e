/*
 * Binds inn tags into a row of selectable tags. Each tag name sits in a TextView whose background
 * and text color switch to the selected style only at selectedPosition. A left line is shown only
 * before the first tag. With the initial -1 no tag is selected.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnTagsEntity;

/**
 * 标签列表
 */
public final class TagAdapter extends BaseQuickAdapter<InnTagsEntity, BaseViewHolder> {

    /**
     * Layout position of the selected tag; -1, the start value, matches no row.
     */
    public int selectedPosition = -1;

    public TagAdapter() {
        super(R.layout.app_tag_rv_staggered_recycle_item);
    }

    @Override
    public void convert(BaseViewHolder holder, InnTagsEntity item) {
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else if (item == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        } else {
            View v_left_line = holder.getView(R.id.v_left_line);
            int position = holder.getLayoutPosition();
            // Only the first tag shows the left line; every later tag hides it.
            if (position == 0) {
                v_left_line.setVisibility(View.VISIBLE);
            } else {
                v_left_line.setVisibility(View.GONE);
            }
            int backgroundRes, textColorRes;
            TextView textView = (TextView) holder.getView(com.huawei.base.R.id.tv);
            // Background and text color are chosen together and both set in every bind, so a
            // recycled tag never keeps the selected style by mistake.
            if (holder.getLayoutPosition() == selectedPosition) {
                backgroundRes = R.drawable.shape_tv_tab_bg_pre;
                textColorRes = R.color.c_ffffffff;
            } else {
                backgroundRes = R.drawable.shape_tv_tab_bg_def;
                textColorRes = R.color.c_666666;
            }
            textView.setBackgroundResource(backgroundRes);
            // ContextCompat turns the color resource id into a color value, which setTextColor
            // needs; the bare id would be read as a color.
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), textColorRes));

            String name = item.getName();
            textView.setText((name == null || TextUtils.isEmpty(name)) ? "" : name);
        }
    }
}
