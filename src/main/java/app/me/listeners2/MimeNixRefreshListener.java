package app.me.listeners2;

import b.c.a.a.a.k.f;

import com.jalsara.mbdh.me.MeMimeNixFragment;

/**
 * Refresh callback for the MimeNix fragment; each refresh reloads its data.
 */
public final class MimeNixRefreshListener implements f {
    public final MeMimeNixFragment fragment;

    public MimeNixRefreshListener(MeMimeNixFragment meMimeNixFragment) {
        this.fragment = meMimeNixFragment;
    }

    @Override
    public final void c() {
        MeMimeNixFragment meMimeNixFragment = this.fragment;
        // The static read has no effect on the reload.
        i0.b_2 lazy = MeMimeNixFragment.instance;
        meMimeNixFragment.loadData();
    }
}
