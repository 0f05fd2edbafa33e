package app.order.list;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Load-more callback that calls loadOrders on the owning MyOrderTabAllFragment.
 */
public final class ReloadRequester implements OnLoadMoreListener {

    @Override
    public final void onLoadMore() {
        owner.loadOrders();
    }

    public final MyOrderTabAllFragment owner;

    public ReloadRequester(MyOrderTabAllFragment owner) {
        this.owner = owner;
    }
}
