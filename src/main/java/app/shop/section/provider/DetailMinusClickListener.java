/*
 * Handles a tap on a detail row's minus control. It reads the quantity shown in the row and asks
 * the provider's listener to decrement only when that quantity is above 1.
 */
package app.shop.section.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DetailMinusClickListener implements View.OnClickListener {
    public final ItemSectionDetailProvider detailProvider;
    public final TextView quantityView;
    public final BaseViewHolder viewHolder;

    public DetailMinusClickListener(ItemSectionDetailProvider provider, TextView v, BaseViewHolder holder) {
        this.detailProvider = provider;
        this.quantityView = v;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        // The text comes from tv_num, which convert() fills with the quantity clamped to at least
        // 1. parseInt throws if the text is not a whole number.
        int quantity = Integer.parseInt(quantityView.getText().toString());
        // For example, text "3" passes and the callback fires, while "1" returns, so this path
        // never asks for a decrement below 1.
        if (quantity <= 1) return;
        int position = viewHolder.getLayoutPosition();
        detailProvider.listener.onMinusClick(position);
    }
}
