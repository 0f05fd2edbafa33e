/*
 * Forwards the adapter's load-more event to the like-list fragment given in the constructor,
 * calling its loadData each time the list reaches its end.
 */
package app.me.listeners2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.me.MeMyLike3TabFragment;

public final class MyLikeRefreshListener implements OnLoadMoreListener {
    public final MeMyLike3TabFragment fragment;

    @Override
    public final void onLoadMore() {
        MeMyLike3TabFragment meMyLike3TabFragment = this.fragment;
        meMyLike3TabFragment.loadData();
    }

    public MyLikeRefreshListener(MeMyLike3TabFragment meMyLike3TabFragment) {
        this.fragment = meMyLike3TabFragment;
    }
}
