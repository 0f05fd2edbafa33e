/*
 * Handles a tap on a detail row's plus control. When the stock limit applies and has been reached,
 * it shows a toast and stops. Otherwise it reports the row's position to the provider's listener.
 */
package app.shop.section.provider;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode;

import app.toast.ToastUtils;

public class DetailPlusClickListener implements View.OnClickListener {
    public final ItemSectionDetailProvider detailProvider;
    public final ItemNode node;
    /**
     * Captured when the row was bound, not read at click time. convert() builds a new listener on
     * each bind, so this holds the latest bound quantity.
     */
    public final int quantity;
    public final BaseViewHolder viewHolder;

    public DetailPlusClickListener(ItemSectionDetailProvider provider, ItemNode node, int quantity, BaseViewHolder holder) {
        this.detailProvider = provider;
        this.node = node;
        this.quantity = quantity;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        // The stock check is skipped when getTheage() is true. Otherwise quantity 5 against stock
        // 5 shows the toast and returns, while 4 against 5 goes on.
        if (!node.getTheage()) {
            if (quantity >= node.getStock()) {
                ToastUtils.showToast(detailProvider.getContext(), "库存不足");
                return;
            }
        }
        if (detailProvider.listener != null) {
            int position = viewHolder.getLayoutPosition();
            detailProvider.listener.onPlusClick(position);
        }
    }
}
