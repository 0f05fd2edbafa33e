package app.me.listeners2;

import b.c.a.a.a.k.f;

import com.jalsara.mbdh.me.MeMyLike3TabFragment;

/**
 * Refresh callback for the my-like tab fragment; each refresh reloads its data.
 */
public final class MyLikeRefreshListener implements f {
    public final MeMyLike3TabFragment fragment;

    @Override
    public final void c() {
        MeMyLike3TabFragment meMyLike3TabFragment = this.fragment;
        // The static read has no effect on the reload.
        int instance = MeMyLike3TabFragment.instance;
        meMyLike3TabFragment.loadData();
    }

    public MyLikeRefreshListener(MeMyLike3TabFragment meMyLike3TabFragment) {
        this.fragment = meMyLike3TabFragment;
    }
}
