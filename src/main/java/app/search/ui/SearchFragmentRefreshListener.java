/*
 * Load-more listener that forwards every load-more event to SearchVideoFragment.loadSearchResults,
 * so that fragment drives paging of search results.
 */
package app.search.ui;

public final class SearchFragmentRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final SearchVideoFragment target;

    public SearchFragmentRefreshListener(SearchVideoFragment searchVideoFragment) {
        this.target = searchVideoFragment;
    }

    @Override // com.chad.library.adapter.base.listener.OnLoadMoreListener
    public final void onLoadMore() {
        this.target.loadSearchResults();
    }
}
