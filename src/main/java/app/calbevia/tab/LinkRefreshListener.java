/*
 * Forwards the list's load-more callback to CommodityCollectionFragment by calling its requestList
 * method, so the fragment decides what to fetch next.
 */
package app.calbevia.tab;

public final class LinkRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final CommodityCollectionFragment owner;

    public LinkRefreshListener(CommodityCollectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        CommodityCollectionFragment target = this.owner;
        int startIndex = CommodityCollectionFragment.START_INDEX;
        target.requestList();
    }
}
