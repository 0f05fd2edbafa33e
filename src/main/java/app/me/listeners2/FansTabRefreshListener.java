/*
 * Load-more callback that calls loadData on the held FansTabFragment every time the adapter's
 * load-more module wants more rows.
 */
package app.me.listeners2;

import com.jalsara.mbdh.me.FansTabFragment;

public final class FansTabRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final FansTabFragment fragment;

    public FansTabRefreshListener(FansTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.loadData();
    }
}
