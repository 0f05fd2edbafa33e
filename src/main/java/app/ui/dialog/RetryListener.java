/*
 * Passes each load-more event from the list adapter straight to loadNextPage on the owning comment
 * dialog; it holds no state itself.
 */
package app.ui.dialog;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class RetryListener implements OnLoadMoreListener {
    public final CommentDialog2 owner;

    public RetryListener(CommentDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        owner.loadNextPage();
    }
}
