/*
 * Load-more listener that calls onItemLongClick on the CommentAdapter's comment callback when the
 * list asks for more data. It passes the position fixed at construction.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class PositionCallback implements OnLoadMoreListener {
    @Override
    public final void onLoadMore() {
        OnItemActionListener clickListener = parent.commentCallback;
        // Nothing happens when no callback is set.
        if (clickListener != null) {
            clickListener.onItemLongClick(position);
        }
    }

    public final CommentAdapter parent;
    public final int position;

    public PositionCallback(CommentAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }
}
