package app.order.list;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Load-more callback that calls requestOrders on the owning OrderListFragment.
 */
public final class ReloadRequester implements OnLoadMoreListener {

    @Override
    public final void onLoadMore() {
        owner.requestOrders();
    }

    public final OrderListFragment owner;

    public ReloadRequester(OrderListFragment owner) {
        this.owner = owner;
    }
}
