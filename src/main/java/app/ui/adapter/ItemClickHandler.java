package app.ui.adapter;

import android.view.View;

import b.c.a.a.a.k.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import i0.q.b.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards a whole-item click to the host's listener, passing the bound holder's layout position
 * together with the adapter position.
 */
public final class ItemClickHandler implements OnItemClickListener {
    public final ShopListHost parent;
    public final BaseViewHolder viewHolder;

    public ItemClickHandler(ShopListHost parent, BaseViewHolder viewHolder) {
        this.parent = parent;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (adapter == null) {
            Intrinsics.i("adapter");
            throw null;
        } else if (view == null) {
            Intrinsics.i("view");
            throw null;
        } else {
            // The listener is read at click time, so one set or cleared after construction still
            // takes effect; a null listener makes the click a no-op.
            ItemEventListener clickListener = parent.itemListener;
            if (clickListener != null) {
                clickListener.onItemChildClick(viewHolder.getLayoutPosition(), view, position);
            }
        }
    }
}
