/*
 * Load-more callback that hands every request for more rows straight to requestUserInfo on the
 * held MessageListFragment.
 */
package app.me.listeners2;

public final class DelegatingLoadMoreListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final MessageListFragment target;

    public DelegatingLoadMoreListener(MessageListFragment target) {
        this.target = target;
    }

    @Override
    public final void onLoadMore() {
        this.target.requestUserInfo();
    }
}
