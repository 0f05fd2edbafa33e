/*
 * Connects the list's load-more callback to BeautifulTabFragment, calling requestList on the held
 * fragment each time the adapter signals load more.
 */
package app.calbevia.tab;

import com.jalsara.mbdh.find.BeautifulTabFragment;

public final class FragmentRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final BeautifulTabFragment fragment;

    public FragmentRefreshListener(BeautifulTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        BeautifulTabFragment target = this.fragment;
        target.requestList();
    }
}
