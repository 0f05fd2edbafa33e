/*
 * Load-more callback wired to MeFavoritesActivity: every time the adapter's load-more module asks
 * for more rows, it calls the activity's loadData.
 */
package app.me.listeners2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.me.MeFavoritesActivity;

public final class FavoritesRefreshListener implements OnLoadMoreListener {
    public final MeFavoritesActivity activity;

    public FavoritesRefreshListener(MeFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadData();
    }
}
