package app.search.ui;

/**
 * Refresh callback that reloads the search results of the fragment.
 */
public final class SearchFragmentRefreshListener implements b.c.a.a.a.k.f {
    public final SearchVideoFragment target;

    public SearchFragmentRefreshListener(SearchVideoFragment searchVideoFragment) {
        this.target = searchVideoFragment;
    }

    @Override // b.c.a.a.a.k.f
    public final void c() {
        this.target.loadSearchResults();
    }
}
