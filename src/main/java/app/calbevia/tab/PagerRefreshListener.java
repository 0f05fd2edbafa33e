/*
 * Forwards each load-more callback from the list to CalbeViaTabFragment by calling its requestData
 * method.
 */
package app.calbevia.tab;

public final class PagerRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final CalbeViaTabFragment target;

    public PagerRefreshListener(CalbeViaTabFragment target) {
        this.target = target;
    }

    @Override
    public final void onLoadMore() {
        target.requestData();
    }
}
