/*
 * Binds XRZQEntity entries, each shown either as an image or as text depending on its type. Image
 * entries show iv_top, hide tv_value, load the value as an image URL and register a
 * SquareLayoutListener on the image's view tree. All other entries hide the image and show the
 * value as text.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.SquareLayoutListener;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.XRZQEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 商品详情-实物拍摄
 */
public final class ShootItemAdapter extends BaseQuickAdapter<XRZQEntity, BaseViewHolder> {
    public ShootItemAdapter() {
        super(R.layout.goods_details_shi_wu_pai_she_recycle_item, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull XRZQEntity item) {
        if (holder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        } else if (item == null) {
            Intrinsics.throwNpe("item");
            throw null;
        } else {
            ImageView iv_top = holder.getView(R.id.iv_top);
            TextView tv_value = holder.getView(R.id.tv_value);
            String type = item.getType();
            // Any type other than typeImage goes to the text branch.
            if (XRZQEntity.typeImage.equals(type)) {
                // Both branches set both visibilities, so a recycled holder that switches between
                // image and text shows only the right view.
                iv_top.setVisibility(View.VISIBLE);
                tv_value.setVisibility(View.GONE);

                Context context = getContext();
                String url = item.getValue();
                RequestOptions options = new RequestOptions();
                int id = DrawableIds.picture_image_placeholder;
                // The same placeholder drawable covers loading and failure. No request is made
                // without a loader or a context.
                options.placeholder(id).error(id);
                ImageLoader loader = ImageLoaderDelegate.instance.loader;
                if (loader != null && context != null) {
                    loader.loadImageWithOptions(context, options, url, iv_top);
                }
                // A missing context ends in a NullPointerException before the listener is added.
                if (getContext() == null) {
                    Intrinsics.throwNpe("context");
                    throw null;
                } else {
                    ViewTreeObserver ob = iv_top.getViewTreeObserver();
                    Intrinsics.checkNotNullExpressionValue(ob, "view.getViewTreeObserver()");
                    // A new listener is registered on every image bind.
                    ob.addOnGlobalLayoutListener(new SquareLayoutListener(iv_top));
                }
            } else {
                iv_top.setVisibility(View.GONE);
                tv_value.setVisibility(View.VISIBLE);
                String value = item.getValue();
                // A null or empty value is shown as "".
                tv_value.setText(value == null || TextUtils.isEmpty(value) ? "" : value);
            }
        }
    }
}
