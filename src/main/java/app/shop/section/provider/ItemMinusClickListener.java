/*
 * Handles a tap on an item row's minus control. It parses the displayed quantity and asks the
 * provider's listener to decrement only when that quantity is above 1.
 */
package app.shop.section.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ItemMinusClickListener implements View.OnClickListener {
    public final ItemSectionProvider itemProvider;
    public final TextView quantityView;
    public final BaseViewHolder viewHolder;

    public ItemMinusClickListener(ItemSectionProvider provider, TextView v, BaseViewHolder holder) {
        itemProvider = provider;
        quantityView = v;
        viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        // tv_num holds the quantity clamped to at least 1 by convert(). parseInt throws on text
        // that is not a whole number.
        int quantity = Integer.parseInt(quantityView.getText().toString());
        // For example, "2" goes on to the callback, while "1" returns, so no decrement below 1 is
        // requested from here.
        if (quantity <= 1) return;
        int position = viewHolder.getLayoutPosition();
        itemProvider.listener.onMinusClick(position);
    }
}
