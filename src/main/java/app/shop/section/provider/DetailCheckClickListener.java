/*
 * Sends a tap on a detail row's checkbox to the provider's listener, passing the row's current
 * layout position.
 */
package app.shop.section.provider;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DetailCheckClickListener implements View.OnClickListener {
    public final ItemSectionDetailProvider detailProvider;
    public final BaseViewHolder viewHolder;

    public DetailCheckClickListener(ItemSectionDetailProvider provider, BaseViewHolder holder) {
        detailProvider = provider;
        viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        if (detailProvider.listener != null) {
            // The position is read when the tap happens, not when the row was bound, so it stays
            // correct after rows above it are inserted or removed.
            int position = viewHolder.getLayoutPosition();
            detailProvider.listener.onCheckClick(position);
        }
    }
}
