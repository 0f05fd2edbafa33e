/*
 * Load-more callback for the add-location list that runs the activity's startPoiSearch on each
 * request and keeps no search state of its own.
 */
package app.location;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.location.AddLocationActivity;

public final class LocationRefreshListener implements OnLoadMoreListener {
    public final AddLocationActivity activity;

    public LocationRefreshListener(AddLocationActivity addLocationActivity) {
        this.activity = addLocationActivity;
    }

    @Override
    public final void onLoadMore() {
        AddLocationActivity addLocationActivity = this.activity;
        int initialIndex = AddLocationActivity.initialIndex;
        addLocationActivity.startPoiSearch();
    }
}
