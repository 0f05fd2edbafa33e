/*
 * Binds PrettyEntityContent items to shop-window list rows: a checkbox tied to each item's
 * checkFlag, remove and select views switched by inEditMode, and the picture, title, sales count
 * and price in yuan. Checkbox taps go through PrettyCheckClickListener, which flips the flag and
 * reports the position to itemCheckListener.
 */
package app.shop.click;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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

public class PrettyEntityAdapter extends BaseQuickAdapter<PrettyEntityContent, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * This flag is read on every bind, so the rows must be rebound after it changes before the
     * views switch.
     */
    public boolean inEditMode = false;
    /**
     * Stays null until set from outside, and while it is null, checkbox taps do not change
     * checkFlag.
     */
    public ItemCheckListener itemCheckListener = null;

    public PrettyEntityAdapter() {
        super(R.layout.app_recycle_item_shop_window_list, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, PrettyEntityContent prettyEntityContent) {
        PrettyEntityContent prettyEntityContent2 = prettyEntityContent;
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.cb_root);
        // The checkbox is set from the data on each bind, because otherwise a recycled row would
        // keep the previous item's state.
        checkBox.setChecked(prettyEntityContent2.getCheckFlag());
        // A new listener on each bind captures the item and holder now shown in this row.
        checkBox.setOnClickListener(new PrettyCheckClickListener(this, prettyEntityContent2, baseViewHolder));
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_remove);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.tv_select);
        if (this.inEditMode) {
            // 8 is View.GONE and 0 is View.VISIBLE, so edit mode hides the remove view and shows
            // the select view.
            textView.setVisibility(8);
            textView2.setVisibility(0);
        } else {
            // Outside edit mode the remove view is set visible again and the select view hidden.
            textView.setVisibility(0);
            textView2.setVisibility(8);
        }
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_pic);
        Context context = getContext();
        String pic = prettyEntityContent2.getPic();
        ImageLoader imageLoader = app.imageloader.ImageLoaderManager.Holder.imageLoader;
        if (imageLoader != null && context != null && imageView != null) {
            imageLoader.loadImage(context, pic, imageView);
        }
        ViewUtils.setHolderText(baseViewHolder, com.huawei.push.R.id.tv_title, prettyEntityContent2.getTitle());
        // The price is divided by 100, rounded to two places, formatted with two fixed decimals
        // and prefixed with the yuan sign. A null format result leaves just the sign.
        String formatDecimal = Helpers.formatDecimal(String.valueOf(MathUtils.round(MathUtils.divide(prettyEntityContent2.getPrice(), 100.0d, 2), 2)), new DecimalFormat("##################0.00"));
        if (formatDecimal == null) {
            formatDecimal = "";
        }
        String concatPair = Helpers.concatPair("￥", formatDecimal);
        // The sales count follows the label 销量： (sales), for example 销量：12.
        ViewUtils.setHolderText(baseViewHolder, R.id.tv_sellCount, Helpers.newStringBuilderFrom("销量：").append(prettyEntityContent2.getSellCount()).toString());
        ViewUtils.setHolderText(baseViewHolder, R.id.tv_price, concatPair);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, PrettyEntityContent prettyEntityContent, @NotNull List<?> list) {
        for (Integer num : (List<Integer>) list) {
            num.intValue();
        }
    }

    public interface ItemCheckListener {
        void onItemChecked(int i);
    }
}
