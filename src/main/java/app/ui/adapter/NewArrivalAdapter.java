/*
 * Binds one new-arrival product cell: cover image, a newness tag, title and extra line, a coloured
 * price and a struck-through market price. The cover is sized as a square, and that size is shared
 * across rows through imageHeight. Until a height is known, each bound row attaches an
 * ImageSizeLayoutListener. After layout, that listener copies the image width into both the view's
 * height and imageHeight.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.NewArrivalListEntity;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.ImageLoaderManager;
import app.layout.ViewUtils;
import kotlin.text.StringsKt;

/**
 * 用于新品上架列表适配器
 */
public final class NewArrivalAdapter extends BaseQuickAdapter<NewArrivalListEntity, BaseViewHolder> implements LoadMoreModule {


    public NewArrivalAdapter() {
        super(R.layout.rm_recycle_item, null);
    }

    @Override public void convert(BaseViewHolder holder, NewArrivalListEntity item) {

        ImageView iv_top = holder.getView(R.id.iv_top);

        Context context = getContext();
        String pic = item.getPic();
        RequestOptions options = new RequestOptions();
        int placeholder = DrawableIds.picture_image_placeholder;
        options.placeholder(placeholder).error(placeholder);
        ImageLoader loader = ImageLoaderManager.Holder.imageLoader;
        if (loader != null && context != null && iv_top != null) {
            loader.loadImageWithOptions(context, options, pic, iv_top);
        }

        // Any positive newness shows the tag, so 9 becomes "9新". Zero or below hides it.
        int xinInt = item.getNewness();
        if (xinInt > 0) {
            holder.setGone(R.id.tv_xing_chendu, false);
            Integer xinViewId = R.id.tv_xing_chendu;
            String xinChenDuText = String.valueOf(xinInt) + "新";
            if (xinViewId != null) {
                TextView tv_xing_chendu = holder.getView(xinViewId);
                if (tv_xing_chendu != null) {
                    tv_xing_chendu.setText(TextUtils.isEmpty(xinChenDuText) ? "" : xinChenDuText);
                }
            }
        } else {
            holder.setGone(R.id.tv_xing_chendu, true);
        }

        ViewUtils.INSTANCE.setTextOrEmpty(holder.getView(R.id.tv_title), item.getTitle());
        ViewUtils.INSTANCE.setTextOrEmpty(holder.getView(R.id.tv_title2), item.getExtra());

        TextView tv_price = holder.getView(R.id.tv_price);
        // Red is set first, so a recycled row is reset even when showPrice is null and the check
        // below is skipped.
        holder.setTextColorRes(R.id.tv_price, R.color.c_fd0100);
        String showPrice = item.getShowPrice();
        if (showPrice != null) {
            // A price text containing 免费 turns green; any other non-null price stays red.
            if (kotlin.text.StringsKt.contains(showPrice, "免费", false)) {
                holder.setTextColorRes(R.id.tv_price, R.color.c_66c138);
            } else {
                holder.setTextColorRes(R.id.tv_price, R.color.c_fd0100);
            }
        }
        ViewUtils.INSTANCE.setTextOrEmpty(tv_price, item.getShowPrice());

        TextView tv_price_zq = holder.getView(R.id.tv_price_zq);
        tv_price_zq.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ViewUtils.INSTANCE.setTextOrEmpty(tv_price_zq, item.getShowMarketPrice());

        // Once one row has measured its image, later rows reuse that height directly. Before that,
        // each row waits for its own layout pass.
        if (imageHeight > 0) {
            ViewUtils.INSTANCE.setViewHeight(getContext(), iv_top, imageHeight);
        } else {
            ViewTreeObserver vto = iv_top.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(
                    new ImageSizeLayoutListener(this, iv_top));
        }

    }

    /**
     * Zero until the first ImageSizeLayoutListener runs. In this code it is written only there and
     * read in convert.
     */
    public int imageHeight;
}
