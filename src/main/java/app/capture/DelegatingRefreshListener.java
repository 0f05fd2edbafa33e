/*
 * Turns each load-more event from the list adapter into a call to the fragment's requestData, so
 * the paging logic stays in OrderAllFragment.
 */
package app.capture;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class DelegatingRefreshListener implements OnLoadMoreListener {
    public final OrderAllFragment delegate;

    public DelegatingRefreshListener(OrderAllFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onLoadMore() {
        delegate.requestData();
    }
}
