package app.me.listeners2;

import com.jalsara.mbdh.me.MeFavoritesActivity;

/**
 * Reloads favourites when load-more fires.
 */
public final class FavoritesRefreshListener implements b.c.a.a.a.k.f {
    public final MeFavoritesActivity activity;

    public FavoritesRefreshListener(MeFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c() {
        this.activity.loadData();
    }
}
