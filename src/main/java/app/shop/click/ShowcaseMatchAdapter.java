/*
 * Binds ShowcaseMatchEntityContent items to rows of the shop-window add list. It sizes the picture
 * from its measured width, loads it, and shows the title and the commission and selling price in
 * yuan. Load-more paging comes from BaseQuickAdapter's LoadMoreModule.
 */
package app.shop.click;

import android.content.Context;
import android.widget.ImageView;

import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import app.math.MathUtils;
import app.util.Helpers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.ShowcaseMatchEntityContent;

import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShowcaseMatchAdapter extends BaseQuickAdapter<ShowcaseMatchEntityContent, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public ShowcaseMatchAdapter() {
        super(R.layout.app_recycle_item_shop_window_add_list, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ShowcaseMatchEntityContent showcaseMatchEntityContent) {
        ShowcaseMatchEntityContent showcaseMatchEntityContent2 = showcaseMatchEntityContent;
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_pic);
        Context context = getContext();
        // measure(0, 0) passes an unspecified spec of size 0, so the view reports its natural
        // width even before layout.
        imageView.measure(0, 0);
        // Prefer the measured width, fall back to the laid-out width
        int width = imageView.getWidth();
        int measuredWidth = imageView.getMeasuredWidth();
        if (measuredWidth > 0) {
            width = measuredWidth;
        } else if (width <= 0) {
            width = 0;
        }
        ViewUtils.setSizeWithRatio(context, imageView, width, 160.0f, 160.0f);
        Context context2 = getContext();
        String pic = showcaseMatchEntityContent2.getPic();
        ImageLoader imageLoader = app.imageloader.ImageLoaderManager.Holder.imageLoader;
        if (imageLoader != null && context2 != null) {
            imageLoader.loadImage(context2, pic, imageView);
        }
        ViewUtils.setHolderText(baseViewHolder, com.huawei.push.R.id.tv_title, showcaseMatchEntityContent2.getTitle());
        // Price and commission both go through divide by 100, round to two places and a
        // two-decimal pattern, so a result of 12.5 appears as 12.50.
        String formatDecimal = Helpers.formatDecimal(String.valueOf(MathUtils.round(MathUtils.divide(showcaseMatchEntityContent2.getPrice(), 100.0d, 2), 2)), new DecimalFormat("##################0.00"));
        if (formatDecimal == null) {
            formatDecimal = "";
        }
        String concatPair = Helpers.concatPair("￥", formatDecimal);
        String formatDecimal2 = Helpers.formatDecimal(String.valueOf(MathUtils.round(MathUtils.divide(showcaseMatchEntityContent2.getCommission(), 100.0d, 2), 2)), new DecimalFormat("##################0.00"));
        // A null commission format leaves the commission line showing only the yuan sign.
        if (formatDecimal2 == null) {
            formatDecimal2 = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("￥");
        sb.append(formatDecimal2);
        ViewUtils.setHolderText(baseViewHolder, R.id.tv_commission, sb.toString());
        // The price line puts 售价： (selling price) before the yuan amount, for example 售价：￥12.50,
        // while the commission line holds only the yuan amount.
        ViewUtils.setHolderText(baseViewHolder, R.id.tv_price, "售价：" + concatPair);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ShowcaseMatchEntityContent showcaseMatchEntityContent, @NotNull List<?> list) {
        for (Integer num : (List<Integer>) list) {
            num.intValue();
        }
    }
}
