/*
 * Grid adapter for type choices. Each cell shows one of three styles: disabled when the item's
 * flag is set, highlighted with a check mark at the selected position, and normal otherwise. The
 * selection is the public selectedIndex field, which the caller sets.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnStylesEntity;

/**
 * @description: 认证类型
 */
public final class InnStylesAdapter extends BaseQuickAdapter {

    /**
     * Layout position of the highlighted cell. It starts at 0, so the first item looks selected
     * until the field is changed.
     */
    public int selectedIndex;

    public InnStylesAdapter() {
        super(R.layout.app_ru_zhu_ren_zheng_lei_xing_grid_adapter_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        InnStylesEntity content = (InnStylesEntity) item;

        ImageView ivGou = (ImageView) holder.getView(R.id.iv_gou);
        // The check mark is hidden first because holders are reused; only the selected branch
        // shows it again.
        ivGou.setVisibility(View.GONE);
        TextView tv = (TextView) holder.getView(R.id.tv);
        tv.setText(content.getName());
        // A flagged item always takes the default style, even when selectedIndex points at it.
        if (content.getFlag()) {
            tv.setBackgroundResource(R.drawable.shape_ren_zheng_lei_xing_grid_item_tv_bg_def);
            tv.setTextColor(this.getContext().getResources().getColor(R.color.c_n_new_ffd8d8d8_1aFFFFFF));
        } else {
            // Compares with the layout position. For example, with selectedIndex 2, only the third
            // cell gets the check mark, the pre background and the #E69B25 text.
            if (selectedIndex == holder.getLayoutPosition()) {
                ivGou.setVisibility(View.VISIBLE);
                tv.setBackgroundResource(R.drawable.shape_ren_zheng_lei_xing_grid_item_tv_bg_pre);
                tv.setTextColor(Color.parseColor("#E69B25"));
            } else {
                tv.setBackgroundResource(R.drawable.shape_ren_zheng_lei_xing_grid_item_tv_bg_nor);
                tv.setTextColor(this.getContext().getResources().getColor(R.color.c_n_new_ff7c7c7c_66FFFFFF));
            }
        }
    }
}
