/*
 * Binds milk tea entries into a single-choice list. Each row shows the picture and the name and
 * hides its top divider only on the first row. The checked checkbox and background appear only on
 * the row whose layout position equals checkedPosition. Nothing in this class changes
 * checkedPosition; it is read on each bind, so moving the selection means setting the field and
 * binding the affected rows again.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.NaiChaEntity;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.ImageLoaderManager;

/**
 * 奶茶列表
 */
public final class NaiChaAdapter extends BaseQuickAdapter<NaiChaEntity, BaseViewHolder> {

    /**
     * Layout position of the selected row. It starts at 0, so the first row looks checked until
     * this changes; a value outside the list leaves no row checked.
     */
    public int checkedPosition;

    public NaiChaAdapter() {
        super(R.layout.app_naicha_recycle_item);
    }

    @Override
    public void convert(BaseViewHolder holder, NaiChaEntity item) {
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else if (item == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        } else {
            View v_line_top = holder.getView(R.id.v_line_top);
            int position = holder.getLayoutPosition();
            // Only the first row hides the divider above it.
            if (position == 0) {
                v_line_top.setVisibility(View.GONE);
            } else {
                v_line_top.setVisibility(View.VISIBLE);
            }

            ImageView iv_checkbox = (ImageView) holder.getView(R.id.iv_checkbox);
            ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
            LinearLayout ll_item = (LinearLayout) holder.getView(R.id.ll_item);
            Context context = getContext();
            String pic = item.getPic();
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            int placeholder = DrawableIds.picture_image_placeholder;
            options.placeholder(placeholder).error(placeholder);
            ImageLoaderDelegate loader = ImageLoaderManager.instance.loader;
            // The picture load is skipped when the loader, the context or the image view is
            // missing.
            if (loader != null && context != null && iv_img != null) {
                loader.loadImageWithOptions(context, options, pic, iv_img);
            }
            String name = item.getName();
            TextView tv_name = holder.getViewOrNull(R.id.tv_name);
            if (tv_name != null) {
                // A null or empty name becomes empty text, clearing any name left by a recycled
                // row.
                tv_name.setText((name == null || TextUtils.isEmpty(name)) ? "" : name);
            }

            int position1 = holder.getLayoutPosition();
            // Each branch sets both the checkbox image and the row background, so a recycled row
            // never keeps another position's look. With checkedPosition 2, rows 0, 1 and 3 get the
            // normal images and row 2 gets the pressed ones.
            if (position1 == checkedPosition) {
                iv_checkbox.setImageResource(R.mipmap.gou_wu_che_checkbox_pressed);
                ll_item.setBackgroundResource(R.drawable.shape_dl_naicha_3xuan1_rbll_bg_pre);
            } else {
                iv_checkbox.setImageResource(R.mipmap.gou_wu_che_checkbox_normal);
                ll_item.setBackgroundResource(R.drawable.shape_dl_naicha_3xuan1_rbll_bg_nor);
            }
        }
    }
}
