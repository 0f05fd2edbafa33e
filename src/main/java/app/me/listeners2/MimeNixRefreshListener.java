/*
 * Connects the adapter's load-more event to MeMimeNixFragment. onLoadMore calls loadData on the
 * fragment instance supplied to the constructor, after a call to the companion's getInstance.
 */
package app.me.listeners2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.me.MeMimeNixFragment;

/**
 * Refresh callback for the MimeNix fragment; each refresh reloads its data.
 */
public final class MimeNixRefreshListener implements OnLoadMoreListener {
    public final MeMimeNixFragment fragment;

    public MimeNixRefreshListener(MeMimeNixFragment meMimeNixFragment) {
        this.fragment = meMimeNixFragment;
    }

    @Override
    public final void onLoadMore() {
        MeMimeNixFragment meMimeNixFragment = this.fragment;
        kotlin.Lazy<MeMimeNixFragment> lazy = MeMimeNixFragment.Companion.getInstance();
        meMimeNixFragment.loadData();
    }
}
