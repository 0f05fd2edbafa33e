/*
 * Adapter load-more callback: whenever the list needs more items, it calls loadData on the
 * collection fragment passed to the constructor.
 */
package app.me.collection.yuju;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class CollectionRefreshListener implements OnLoadMoreListener {
    public final MyCollectionYueJuFragment target;

    public CollectionRefreshListener(MyCollectionYueJuFragment myCollectionYueJuFragment) {
        this.target = myCollectionYueJuFragment;
    }

    @Override
    public final void onLoadMore() {
        this.target.loadData();
    }
}
