/*
 * Binds an ItemNode into an item row: a checkbox that is always visible, an image loaded through
 * the registered loader delegate, the title, the price as yuan text, one quantity label, and minus
 * and plus controls. Each bind attaches new click listeners holding this provider and the view
 * holder. Taps therefore report the row's layout position to listener at tap time. The minus and
 * plus images follow the same rules the listeners use to ignore taps.
 */
package app.shop.section.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.util.Helpers;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemSectionProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {

    /**
     * The check and plus listeners skip their call when this is null; it is set by
     * LegacySectionAdapter's constructor.
     */
    public ItemSectionListener listener = null;

    @Override
    public int getItemViewType() {
        // Must equal the value LegacySectionAdapter.getItemType returns for ItemNode so item rows
        // reach this provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_section_content_old;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable com.chad.library.adapter.base.entity.node.BaseNode data) {
        ItemNode entity = (ItemNode)(com.chad.library.adapter.base.entity.node.BaseNode) data;
        if (entity == null) return;

        CheckBox cb = helper.getView(R.id.cb_child);
        cb.setVisibility(View.VISIBLE);
        // Set on every bind so a recycled view does not keep another row's checked state.
        cb.setChecked(entity.isChildCheck());
        cb.setOnClickListener(new ItemCheckClickListener(this, helper));
        ImageView imageView = (ImageView)helper.getView(R.id.iv);
        Context context = getContext();
        String pic = entity.getPic();
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        int placeholder = DrawableIds.picture_image_placeholder;
        options.placeholder(placeholder).error(placeholder);
        ImageLoaderDelegate delegate = app.imageloader.ImageLoaderManager.instance.loader;
        // No image is requested when no delegate is registered, or when the context or view is
        // missing.
        if (delegate != null && context != null && imageView != null) {
            delegate.loadImageWithOptions(context, options, pic, imageView);
        }
        helper.setText(com.huawei.base.R.id.tv, entity.getTitle());
        TextView tv = helper.getView(R.id.tv_price);
        // price is stored in fen, shown in yuan
        String price = Helpers.formatDecimal(Helpers.divideToString(entity.getPrice(), 100.0, 2, 2),
                new DecimalFormat("##################0.00"));
        String priceText = Helpers.concatPair("￥", price == null ? "" : price);
        if (tv != null) {
            tv.setText(TextUtils.isEmpty(priceText) ? "" : priceText);
        }
        tv = helper.getView(R.id.tv_num);
        int quantity = entity.getQuantity();
        int shownQuantity = quantity;
        // A stored quantity of 0 or below is shown as 1, but the raw value is what the button
        // images and the plus listener use.
        if (shownQuantity < 1) {
            shownQuantity = 1;
        }
        tv.setText(String.valueOf(shownQuantity));
        imageView = helper.getView(R.id.iv_jian);
        // jian_n at quantity 1 or less matches ItemMinusClickListener, which returns without a
        // callback in that case.
        imageView.setImageResource(quantity <= 1 ? R.mipmap.jian_n : R.mipmap.jian_p);
        // The listener re-reads tv_num at tap time, getting the clamped displayed quantity.
        imageView.setOnClickListener(new ItemMinusClickListener(this, tv, helper));
        imageView = helper.getView(R.id.iv_jia);
        // jia_n marks the case where ItemPlusClickListener refuses the tap: getTheage() is false
        // and quantity is at or above stock.
        imageView.setImageResource((!entity.getTheage() && quantity >= entity.getStock()) ? R.mipmap.jia_n : R.mipmap.jia_p);
        imageView.setOnClickListener(new ItemPlusClickListener(this, entity, quantity, helper));
    }

    /**
     * Positions passed here are layout positions read at tap time.
     */
    public interface ItemSectionListener {
        void onMinusClick(int pos);
        void onCheckClick(int pos);
        void onPlusClick(int pos);
    }
}
