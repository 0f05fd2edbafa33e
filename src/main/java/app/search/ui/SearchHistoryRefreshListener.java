/*
 * Load-more listener that runs SearchActivity's search again for its lastKeyword.
 */
package app.search.ui;

import com.jalsara.mbdh.search.SearchActivity;

public final class SearchHistoryRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final SearchActivity activity;

    public SearchHistoryRefreshListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // com.chad.library.adapter.base.listener.OnLoadMoreListener
    public final void onLoadMore() {
        SearchActivity searchActivity = this.activity;
        // lastKeyword is read at call time, so the search uses whatever keyword the activity last
        // stored.
        searchActivity.search(searchActivity.lastKeyword);
    }
}
