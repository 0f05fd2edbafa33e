package app.search.ui;

import com.jalsara.mbdh.search.SearchActivity;

/**
 * Refresh callback that reruns the search for the activity's last keyword, so a refresh repeats
 * the current query.
 */
public final class SearchHistoryRefreshListener implements b.c.a.a.a.k.f {
    public final SearchActivity activity;

    public SearchHistoryRefreshListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // b.c.a.a.a.k.f
    public final void c() {
        SearchActivity searchActivity = this.activity;
        searchActivity.search(searchActivity.lastKeyword);
    }
}
