/*
 * Handles a tap on an item row's plus control. When getTheage() is false and the bound quantity
 * has reached stock, it shows a toast and stops. Otherwise it reports the row's layout position to
 * the provider's listener.
 */
package app.shop.section.provider;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode;

import app.toast.ToastUtils;

public class ItemPlusClickListener implements View.OnClickListener {
    public final ItemSectionProvider itemProvider;
    public final ItemNode node;
    /**
     * This is the quantity at bind time. Each convert() call creates a new listener, so it matches
     * what the row last showed.
     */
    public final int quantity;
    public final BaseViewHolder viewHolder;

    public ItemPlusClickListener(ItemSectionProvider provider, ItemNode node, int quantity, BaseViewHolder holder) {
        this.itemProvider = provider;
        this.node = node;
        this.quantity = quantity;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        // When getTheage() is false, stock caps the quantity. For example, quantity 10 with stock
        // 10 stops here, while quantity 9 with stock 10 reaches the callback.
        if (!node.getTheage()) {
            if (quantity >= node.getStock()) {
                ToastUtils.showToast(itemProvider.getContext(), "库存不足");
                return;
            }
        }
        if (itemProvider.listener != null) {
            int position = viewHolder.getLayoutPosition();
            itemProvider.listener.onPlusClick(position);
        }
    }
}
