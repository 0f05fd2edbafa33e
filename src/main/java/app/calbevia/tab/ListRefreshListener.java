/*
 * Forwards each load-more callback from the list to CalbeViaTabFragment2 by calling its loadData
 * method.
 */
package app.calbevia.tab;

public final class ListRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final CalbeViaTabFragment2 target;

    public ListRefreshListener(CalbeViaTabFragment2 target) {
        this.target = target;
    }

    @Override
    public final void onLoadMore() {
        target.loadData();
    }
}
