package app.me.collection.yuju;

import b.c.a.a.a.k.f;

/**
 * Refresh callback that reloads the YueJu collection fragment's data.
 */
public final class CollectionRefreshListener implements f {
    public final MyCollectionYueJuFragment target;

    public CollectionRefreshListener(MyCollectionYueJuFragment myCollectionYueJuFragment) {
        this.target = myCollectionYueJuFragment;
    }

    @Override
    public final void c() {
        this.target.loadData();
    }
}
