/*
 * Binds each PrettyEntityContent to one row of the good-things tab list: it loads the picture
 * through the shared image loader, sets the title, shows the price in yuan and fills a source
 * line. Load-more paging comes from BaseQuickAdapter's LoadMoreModule.
 */
package app.shop.click;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import app.math.MathUtils;
import app.util.Helpers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.PrettyEntityContent;

import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CalbeViaAdapter extends BaseQuickAdapter<PrettyEntityContent, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public CalbeViaAdapter() {
        super(R.layout.app_recycle_item_good_things_tab, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, PrettyEntityContent prettyEntityContent) {
        PrettyEntityContent prettyEntityContent2 = prettyEntityContent;
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_pic);
        Context context = getContext();
        String pic = prettyEntityContent2.getPic();
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // One placeholder drawable serves as both Glide's loading placeholder and its error image,
        // so a slow load and a failed load show the same picture.
        int i = DrawableIds.picture_image_placeholder;
        ((com.bumptech.glide.request.RequestOptions) requestOptions.placeholder(i)).error(i);
        ImageLoader imageLoader = app.imageloader.ImageLoaderManager.Holder.imageLoader;
        // A load starts only when the global loader has been set and both the context and the view
        // exist.
        if (imageLoader != null && context != null && imageView != null) {
            imageLoader.loadImageWithOptions(context, requestOptions, pic, imageView);
        }
        ViewUtils.setHolderText(baseViewHolder, com.huawei.push.R.id.tv_title, prettyEntityContent2.getTitle());
        // The stored price goes through MathUtils.divide by 100 and MathUtils.round to two places.
        // The DecimalFormat pattern keeps at least one integer digit and exactly two decimals, so
        // a value of 0.5 is written as 0.50.
        String formatDecimal = Helpers.formatDecimal(String.valueOf(MathUtils.round(MathUtils.divide(prettyEntityContent2.getPrice(), 100.0d, 2), 2)), new DecimalFormat("##################0.00"));
        // A null format result becomes an empty string, so the price view then shows only the yuan
        // sign.
        if (formatDecimal == null) {
            formatDecimal = "";
        }
        ViewUtils.setHolderText(baseViewHolder, R.id.tv_price, Helpers.concatPair("￥", formatDecimal));
        // Official items read 来自官方 (from official). Other items show the creator's name, or an
        // empty line when the creator is null or empty.
        String str = "来自官方";
        if (!prettyEntityContent2.getOfficial()) {
            String creator = prettyEntityContent2.getCreator();
            if (!TextUtils.isEmpty(creator)) {
                str = creator;
            } else {
                str = "";
            }
        }
        ViewUtils.setHolderText(baseViewHolder, R.id.tv_diggCount, str);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, PrettyEntityContent prettyEntityContent, @NotNull List<?> list) {
        for (Integer num : (List<Integer>) list) {
            num.intValue();
        }
    }
}
