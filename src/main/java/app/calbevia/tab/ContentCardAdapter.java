/*
 * Binds Content items into the same row layout, but reads title, price and creator from the nested
 * ContentCommodityEntity rather than from the item itself. The picture comes from Content, with
 * the shared placeholder for loading and error. Text views are looked up through
 * Helpers.getViewById, and each is set only when found. When the nested entity is null, price,
 * title and creator all end up as empty strings, so a recycled row shows no earlier text.
 */
package app.calbevia.tab;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Content;
import com.jalsara.mbdh.bean.ContentCommodityEntity;

import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.imageloader.ImageLoaderManager;
import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.util.Helpers;
import app.math.MathUtils;

public class ContentCardAdapter extends BaseQuickAdapter<Content, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * Uses the same layout as CalbeViaAdapter, so both adapters fill the same view ids.
     */
    public ContentCardAdapter() {
        super(R.layout.app_recycle_item_good_things_tab);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Content data) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        Context context = getContext();
        String pic = data.getPic();
        RequestOptions options = new RequestOptions();
        int placeholder = DrawableIds.picture_image_placeholder;
        options.placeholder(placeholder).error(placeholder);
        ImageLoader imageLoader = ImageLoaderManager.Holder.imageLoader;
        // The image load is skipped unless the global loader, the context and the iv_pic view are
        // all present.
        if (imageLoader != null && context != null && ivPic != null) {
            imageLoader.loadImageWithOptions(context, options, pic, ivPic);
        }

        // These defaults mean a missing commodity entity leaves every label blank. Creator starts
        // empty; price and title start null and are turned into empty strings when the views are
        // set.
        String creator = "";
        String price = null;
        String title = null;
        ContentCommodityEntity contentCommodityEntity = data.getContentCommodityEntity();
        if (contentCommodityEntity != null) {
            //达人
            creator = contentCommodityEntity.getCreator();
            if (TextUtils.isEmpty(creator)) creator = "";
            // Price is in hundredths: 250 becomes 2.5 after division, the 0.00 pattern pads it to
            // "2.50", and joining with the yuan sign gives "￥2.50".
            String formattedPrice = String.valueOf(MathUtils.round(MathUtils.divide(contentCommodityEntity.getPrice(), 100.0, 2), 2));

            String decimalFormat = "##################0.00";
            formattedPrice = Helpers.formatDecimal(formattedPrice, new DecimalFormat(decimalFormat));
            price = Helpers.concatPair("￥", formattedPrice == null ? "" : formattedPrice);
            title = contentCommodityEntity.getTitle();
        }

        // Each lookup is null-checked, so an id the layout does not contain skips that label
        // instead of throwing.
        TextView tvPrice = (TextView) Helpers.getViewById(R.id.tv_price, holder);
        if (tvPrice != null) {
            tvPrice.setText(TextUtils.isEmpty(price) ? "" : price);
        }
        TextView tvTitle = (TextView) Helpers.getViewById(com.huawei.push.R.id.tv_title, holder);
        if (tvTitle != null) {
            tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        }
        TextView tvDiggCount = (TextView) Helpers.getViewById(R.id.tv_diggCount, holder);
        if (tvDiggCount != null) {
            tvDiggCount.setText(TextUtils.isEmpty(creator) ? "" : creator);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Content content, @NotNull List payloads) {
        for (Object it : payloads) {
            ((Integer) it).intValue();
        }
    }
}
