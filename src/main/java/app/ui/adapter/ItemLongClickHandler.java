/*
 * Long-click listener that forwards each long click to the CommentAdapter's comment callback as
 * onItemClick. The call carries the stored holder's layout position, the view and the pressed
 * position.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public final class ItemLongClickHandler implements OnItemLongClickListener {
    public final CommentAdapter parent;
    public final BaseViewHolder viewHolder;

    public ItemLongClickHandler(CommentAdapter parent, BaseViewHolder viewHolder) {
        this.parent = parent;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onItemLongClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        OnItemActionListener clickListener = parent.commentCallback;
        if (clickListener != null) {
            clickListener.onItemClick(viewHolder.getLayoutPosition(), view, position);
        }
        // Returns true even when no callback is set, so the long click always counts as consumed.
        return true;
    }
}
