/*
 * Forwards the list adapter's load-more event to loadNextPage on the owning comment dialog; it
 * keeps no state of its own.
 */
package app.ui.dialog;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ReloadListener implements OnLoadMoreListener {
    public final CommentDialog2 owner;

    public ReloadListener(CommentDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        owner.loadNextPage();
    }
}
