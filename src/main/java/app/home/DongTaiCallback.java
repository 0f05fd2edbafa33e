/*
 * Forwards the list adapter's load-more event to the FindDongTaiTabFragment it was built with, so
 * each load-more callback calls that fragment's requestList.
 */
package app.home;

import com.jalsara.mbdh.home.FindDongTaiTabFragment;

public final class DongTaiCallback implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    @Override
    public final void onLoadMore() {
        FindDongTaiTabFragment fragment = this.fragment;
        fragment.requestList();
    }

    public DongTaiCallback(FindDongTaiTabFragment fragment) {
        this.fragment = fragment;
    }

    public final FindDongTaiTabFragment fragment;

}
