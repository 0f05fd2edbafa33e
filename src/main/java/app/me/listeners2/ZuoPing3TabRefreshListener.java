/*
 * Load-more callback that asks the held MeMyZuoPing3TabFragment for more rows by calling
 * requestListData whenever load-more triggers.
 */
package app.me.listeners2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.me.MeMyZuoPing3TabFragment;

public final class ZuoPing3TabRefreshListener implements OnLoadMoreListener {
    public final MeMyZuoPing3TabFragment fragment;

    public ZuoPing3TabRefreshListener(MeMyZuoPing3TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.requestListData();
    }
}
