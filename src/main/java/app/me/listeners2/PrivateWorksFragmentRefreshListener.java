package app.me.listeners2;

import b.c.a.a.a.k.f;

import com.jalsara.mbdh.me.MePrivateWorksFragment;

/**
 * Refresh callback for the private works fragment; each refresh triggers a new works request.
 */
public final class PrivateWorksFragmentRefreshListener implements f {
    public final MePrivateWorksFragment fragment;

    @Override
    public final void c() {
        MePrivateWorksFragment mePrivateWorksFragment = this.fragment;
        // The static read has no effect on the request.
        i0.b_2 lazy = MePrivateWorksFragment.instance;
        mePrivateWorksFragment.requestWorks();
    }

    public PrivateWorksFragmentRefreshListener(MePrivateWorksFragment mePrivateWorksFragment) {
        this.fragment = mePrivateWorksFragment;
    }
}
