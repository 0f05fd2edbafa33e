/*
 * Binds NewArrivalListEntity entries: a top image loaded through the shared image loader, a title,
 * extra text and a coloured price. The image is kept square. Until imageSize is known, each bind
 * attaches a SquareImageLayoutListener, which sets the height to the measured width and stores
 * that width in imageSize. Later binds reuse the value through ViewUtils.setViewHeight.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.NewArrivalListEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 新品到店
 */
public final class NewArrivalListAdapter extends BaseQuickAdapter<NewArrivalListEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Cached side length of the top image, which stays 0 until a SquareImageLayoutListener has
     * measured a row.
     */
    public int imageSize;

    public NewArrivalListAdapter() {
        super(R.layout.app_rm_recycle_item_4, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull NewArrivalListEntity item) {
        if (holder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        } else if (item == null) {
            Intrinsics.throwNpe("item");
            throw null;
        } else {
            ImageView iv_top = holder.getView(R.id.iv_top);
            Context context = getContext();
            String url = item.getPic();
            RequestOptions options = new RequestOptions();
            int imgId = DrawableIds.picture_image_placeholder;
            // The same placeholder drawable is shown while loading and when loading fails.
            options.placeholder(imgId).error(imgId);
            ImageLoader loader = ImageLoaderDelegate.instance.loader;
            // No image request is made if the loader, the context or the image view is missing.
            if (loader != null && context != null && iv_top != null) {
                loader.loadImageWithOptions(context, options, url, iv_top);
            }

            TextView tv_title = holder.getView(com.huawei.push.R.id.tv_title);
            ViewUtils.setTextOrEmpty(tv_title, item.getTitle());
            TextView tv_title2 = holder.getView(R.id.tv_title2);
            ViewUtils.setTextOrEmpty(tv_title2, item.getExtra());

            TextView v_price = holder.getView(R.id.tv_price);
            // Red is set first, so a recycled holder never keeps a previous row's green colour
            // when showPrice is null.
            holder.setTextColorRes(R.id.tv_price, R.color.c_fd0100);
            String showPrice = item.getShowPrice();
            if (showPrice != null) {
                // Any price text containing "免费" switches to the c_66c138 colour. Other prices
                // stay c_fd0100.
                if (showPrice.contains("免费")) {
                    holder.setTextColorRes(R.id.tv_price, R.color.c_66c138);
                } else {
                    holder.setTextColorRes(R.id.tv_price, R.color.c_fd0100);
                }
            }
            ViewUtils.setTextOrEmpty(v_price, item.getShowPrice());

            // Once one row has been measured, imageSize is positive and the listener step is
            // skipped.
            if (imageSize > 0) {
                ViewUtils.setViewHeight(getContext(), iv_top, imageSize);
            } else {
                ViewTreeObserver ob = iv_top.getViewTreeObserver();
                Intrinsics.checkNotNullExpressionValue(ob, "iv_top.getViewTreeObserver()");
                ob.addOnGlobalLayoutListener(new SquareImageLayoutListener(this, iv_top));
            }
        }
    }
}
