/*
 * Item-click listener tied to a CommentAdapter and one of its holders. Every click on an item of
 * the listening adapter is forwarded to the CommentAdapter's comment callback through
 * onItemChildClick. The call carries the stored holder's layout position, the clicked view and the
 * clicked position.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ItemClickHandler implements OnItemClickListener {
    public final CommentAdapter parent;
    public final BaseViewHolder viewHolder;

    public ItemClickHandler(CommentAdapter parent, BaseViewHolder viewHolder) {
        this.parent = parent;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        // A null adapter or view ends in a NullPointerException. With no callback set, the click
        // is dropped.
        if (adapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            OnItemActionListener clickListener = parent.commentCallback;
            if (clickListener != null) {
                clickListener.onItemChildClick(viewHolder.getLayoutPosition(), view, position);
            }
        }
    }
}
