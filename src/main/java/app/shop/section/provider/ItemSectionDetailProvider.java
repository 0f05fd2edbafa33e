/*
 * Binds an ItemNode into a detail row: an optional checkbox, an image loaded through the
 * registered loader delegate, the title, the price as yuan text, two quantity labels, and minus
 * and plus controls. Each bind creates new click listener objects that hold this provider and the
 * view holder, so taps reach listener with the row's current position. The minus and plus images
 * are chosen by the same rules the listeners use to accept or ignore taps.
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

public class ItemSectionDetailProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {

    /**
     * When true, the checkbox is hidden and gets no click listener, so detail rows send no check
     * callbacks.
     */
    public boolean hideCheck = false;
    /**
     * Receives minus, check and plus taps; the check and plus listeners skip the call when this is
     * null.
     */
    public ItemSectionDetailListener listener = null;

    @Override
    public int getItemViewType() {
        // Must equal the value ShopSectionAdapter.getItemType returns for ItemNode, or item rows
        // would not be routed here.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_section_content_old_2;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable com.chad.library.adapter.base.entity.node.BaseNode data) {
        ItemNode entity = (ItemNode)(com.chad.library.adapter.base.entity.node.BaseNode) data;
        if (entity == null) return;

        CheckBox cb = helper.getView(R.id.cb_child);
        if (hideCheck) {
            cb.setVisibility(View.GONE);
        } else {
            cb.setVisibility(View.VISIBLE);
            // Checked state is set on every bind because a recycled view keeps the previous row's
            // state.
            cb.setChecked(entity.isChildCheck());
            cb.setOnClickListener(new DetailCheckClickListener(this, helper));
        }
        ImageView imageView = (ImageView)helper.getView(R.id.iv);
        Context context = getContext();
        String pic = entity.getPic();
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        int placeholder = DrawableIds.picture_image_placeholder;
        // The same placeholder is shown while the image loads and if loading fails.
        options.placeholder(placeholder).error(placeholder);
        ImageLoaderDelegate delegate = app.imageloader.ImageLoaderManager.instance.loader;
        // Loading is skipped when no delegate is registered on ImageLoaderManager, or when the
        // context or image view is missing.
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
        TextView tv2 = helper.getView(R.id.tv_num_2);
        int quantity = entity.getQuantity();
        // Quantities below 1, such as 0, are displayed as 1. The raw value still drives the button
        // images and the plus listener.
        int shownQuantity = quantity;
        if (shownQuantity < 1) {
            shownQuantity = 1;
        }
        tv.setText(String.valueOf(shownQuantity));
        String num;
        // The second label uses the same clamp: quantity 0 gives the label with 1, and quantity 3
        // gives it with 3.
        if (quantity < 1) {
            num = "数量：1";
        } else {
            num = "数量：" + quantity;
        }
        if (tv2 != null) {
            tv2.setText(TextUtils.isEmpty(num) ? "" : num);
        }
        imageView = helper.getView(R.id.iv_jian);
        // jian_n shows at quantity 1 or less and jian_p above that, mirroring
        // DetailMinusClickListener, which ignores taps at 1 or less.
        imageView.setImageResource(quantity <= 1 ? R.mipmap.jian_n : R.mipmap.jian_p);
        // The listener is given tv_num, so at tap time it reads the clamped displayed value rather
        // than the entity's raw quantity.
        imageView.setOnClickListener(new DetailMinusClickListener(this, tv, helper));
        imageView = helper.getView(R.id.iv_jia);
        // jia_n shows exactly when DetailPlusClickListener would refuse the tap: getTheage() is
        // false and quantity has reached stock.
        imageView.setImageResource((!entity.getTheage() && quantity >= entity.getStock()) ? R.mipmap.jia_n : R.mipmap.jia_p);
        imageView.setOnClickListener(new DetailPlusClickListener(this, entity, quantity, helper));
    }

    /**
     * Each callback receives the row's layout position at tap time, which indexes the adapter's
     * data list.
     */
    public interface ItemSectionDetailListener {
        void onMinusClick(int pos);

        void onCheckClick(int pos);

        void onPlusClick(int pos);
    }
}
