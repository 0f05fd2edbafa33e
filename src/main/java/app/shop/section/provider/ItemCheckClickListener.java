/*
 * Sends a tap on an item row's checkbox to the provider's listener, passing the row's current
 * layout position.
 */
package app.shop.section.provider;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ItemCheckClickListener implements View.OnClickListener {
    public final ItemSectionProvider itemProvider;
    public final BaseViewHolder viewHolder;

    public ItemCheckClickListener(ItemSectionProvider provider, BaseViewHolder holder) {
        itemProvider = provider;
        viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        if (itemProvider.listener != null) {
            // The position is read at tap time, so it stays correct if rows above it moved after
            // binding.
            int position = viewHolder.getLayoutPosition();
            itemProvider.listener.onCheckClick(position);
        }
    }
}
