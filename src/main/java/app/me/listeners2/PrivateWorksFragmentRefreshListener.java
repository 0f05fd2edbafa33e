/*
 * Load-more callback for the private works fragment: each time the adapter asks for more items,
 * requestWorks is called on the fragment held since construction.
 */
package app.me.listeners2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.me.MePrivateWorksFragment;

public final class PrivateWorksFragmentRefreshListener implements OnLoadMoreListener {
    public final MePrivateWorksFragment fragment;

    @Override
    public final void onLoadMore() {
        MePrivateWorksFragment mePrivateWorksFragment = this.fragment;
        mePrivateWorksFragment.requestWorks();
    }

    public PrivateWorksFragmentRefreshListener(MePrivateWorksFragment mePrivateWorksFragment) {
        this.fragment = mePrivateWorksFragment;
    }
}
