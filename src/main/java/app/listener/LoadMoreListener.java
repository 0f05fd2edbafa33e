/*
 * Forwards the list adapter's load-more event to the shipping address screen's loadAddressList,
 * which fetches and appends the next page. The listener keeps no paging state of its own.
 */
package app.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jalsara.mbdh.address.ShippingAddressActivity;

/**
 * Loads the next page of the shipping address list.
 */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final ShippingAddressActivity activity;

    public LoadMoreListener(ShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadAddressList();
    }
}
