/*
 * Load-more callback that answers each request for more rows by calling loadMessages on the held
 * MyMessageFragment.
 */
package app.me.listeners2;

public final class DelegatingRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final MyMessageFragment target;

    public DelegatingRefreshListener(MyMessageFragment target) {
        this.target = target;
    }

    @Override
    public final void onLoadMore() {
        this.target.loadMessages();
    }
}
