/*
 * Load-more listener that hands every load-more event to its DynamicFragment's loadData.
 */
package app.home;

public final class HomeTabRefresher implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

    public final DynamicFragment owner;

    public HomeTabRefresher(DynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        owner.loadData();
    }
}
