/*
 * Passes the list's load-more event to CybeTorYiShiYongFragment by calling requestOrders, so
 * reaching the end of that fragment's list starts another order request.
 */
package app.lottery;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.cybetor.CybeTorYiShiYongFragment;

public final class YiShiYongRefreshListener implements OnLoadMoreListener {

    public final CybeTorYiShiYongFragment fragment;

    public YiShiYongRefreshListener(CybeTorYiShiYongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.requestOrders();
    }
}
