/*
 * Load-more callback that calls loadData on the held FriendsTabFragment each time the list's
 * load-more module triggers.
 */
package app.me.listeners2;

import com.jalsara.mbdh.me.FriendsTabFragment;

public final class FriendsTabRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final FriendsTabFragment fragment;

    public FriendsTabRefreshListener(FriendsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.loadData();
    }
}
