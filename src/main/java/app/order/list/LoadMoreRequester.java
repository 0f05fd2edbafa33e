/*
 * Load-more callback that calls requestOrders on the OrderListFragment it was built with; that
 * method reads the page to send from the fragment's pager.
 */
package app.order.list;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class LoadMoreRequester implements OnLoadMoreListener {
    @Override
    public final void onLoadMore() {
        this.owner.requestOrders();
    }

    public final OrderListFragment owner;

    public LoadMoreRequester(OrderListFragment owner) {
        this.owner = owner;
    }
}
