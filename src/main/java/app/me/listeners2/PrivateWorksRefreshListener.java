/*
 * Load-more callback for the private works activity: whenever the adapter needs more items,
 * requestPage is called on the activity stored in the field named fragment.
 */
package app.me.listeners2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.me.MePrivateWorksActivity;

public final class PrivateWorksRefreshListener implements OnLoadMoreListener {
    public final MePrivateWorksActivity fragment;

    public PrivateWorksRefreshListener(MePrivateWorksActivity mePrivateWorksActivity) {
        this.fragment = mePrivateWorksActivity;
    }

    @Override
    public final void onLoadMore() {
        MePrivateWorksActivity mePrivateWorksActivity = this.fragment;
        mePrivateWorksActivity.requestPage();
    }
}
