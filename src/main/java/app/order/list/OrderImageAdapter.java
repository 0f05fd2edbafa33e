/*
 * Binds one image URL string per row. It loads the URL into the row's ImageView through the
 * app-wide image loader, with the same placeholder drawable shown while loading and on error. The
 * row layout is fixed in the constructor.
 */
package app.order.list;

import android.content.Context;
import android.widget.ImageView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;

import kotlin.jvm.internal.Intrinsics;

public final class OrderImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder holder, String item) {
        if (holder == null) {
            Intrinsics.throwNpe("holder");
        }

        if (item == null) {
            Intrinsics.throwNpe("item");
        }

        // getView finds the view by id inside this row's layout.
        ImageView iv = holder.getView(R.id.iv_pics_rv_item);
        Context context = this.getContext();

        RequestOptions requestOptions = new RequestOptions();
        // Glide's option setters return the same RequestOptions object, so requestOptions carries
        // both the placeholder and the error drawable.
        RequestOptions withPlaceholder = requestOptions.placeholder(DrawableIds.picture_image_placeholder);
        withPlaceholder.error(DrawableIds.picture_image_placeholder);

        // The loader comes from a shared delegate and may be null.
        ImageLoader imageLoader = ImageLoaderDelegate.instance.loader;
        String url = item;
        // If the loader, context or view is missing, nothing is loaded and the row keeps whatever
        // it showed before.
        if (imageLoader != null && context != null && iv != null) {
            imageLoader.loadImageWithOptions(context,requestOptions,url,iv);
        }
    }

    public OrderImageAdapter() {
            super(R.layout.app_product_order_item_provider_one_line_rv_adapter);
    }
}
