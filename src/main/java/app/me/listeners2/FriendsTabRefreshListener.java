package app.me.listeners2;

import com.jalsara.mbdh.me.FriendsTabFragment;

/**
 * Reloads friends-tab data when load-more fires.
 */
public final class FriendsTabRefreshListener implements b.c.a.a.a.k.f {
    public final FriendsTabFragment fragment;

    public FriendsTabRefreshListener(FriendsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c() {
        this.fragment.loadData();
    }
}
