package app.location;

import b.c.a.a.a.k.f;

import com.jalsara.mbdh.location.AddLocationActivity;

/**
 * Reruns the place search when the refresh callback c fires.
 */
public final class LocationRefreshListener implements f {
    public final AddLocationActivity activity;

    public LocationRefreshListener(AddLocationActivity addLocationActivity) {
        this.activity = addLocationActivity;
    }

    @Override
    public final void c() {
        AddLocationActivity addLocationActivity = this.activity;
        // The index constant is read but unused; startPoiSearch decides its own starting point.
        int initialIndex = AddLocationActivity.initialIndex;
        addLocationActivity.startPoiSearch();
    }
}
