/*
 * Sends a tap on a header's checkbox to the header provider's listener, passing the header's
 * current layout position.
 */
package app.shop.section.provider;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RootCheckClickListener implements View.OnClickListener {
    public final RootHeaderProvider rootProvider;
    public final BaseViewHolder viewHolder;

    public RootCheckClickListener(RootHeaderProvider provider, BaseViewHolder holder) {
        rootProvider = provider;
        viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        if (rootProvider.listener != null) {
            // The position is read when tapped, so it reflects any rows added or removed above the
            // header since binding.
            int position = viewHolder.getLayoutPosition();
            rootProvider.listener.onRootCheckClick(position);
        }
    }
}
