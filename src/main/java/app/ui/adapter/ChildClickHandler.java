package app.ui.adapter;

import android.view.View;

import b.c.a.a.a.k.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;

import i0.q.b.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Handles child clicks, but only on the like area; other child ids are ignored.
 */
public final class ChildClickHandler implements OnItemChildClickListener {
    public final ShopListHost parent;
    public final BaseViewHolder viewHolder;

    public ChildClickHandler(ShopListHost parent, BaseViewHolder viewHolder) {
        this.parent = parent;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (adapter == null) {
            Intrinsics.i("adapter");
            throw null;
        } else if (view == null) {
            Intrinsics.i("view");
            throw null;
        } else {
            int id = R.id.ll_like;
            if (view.getId() == id) {
                ItemEventListener clickListener = parent.itemListener;
                if (clickListener != null) {
                    // The like view's id is passed as the second argument, so the receiver can
                    // tell this event apart.
                    clickListener.onItemRangeChanged(viewHolder.getLayoutPosition(), id, position);
                }
            }

        }
    }
}
