/*
 * Click handler that closes the add-location screen by finishing its activity; the clicked view is
 * not used.
 */
package app.location;

import android.view.View;

import com.jalsara.mbdh.location.AddLocationActivity;

public final class LocationCloseListener implements View.OnClickListener {
    public final AddLocationActivity activity;

    public LocationCloseListener(AddLocationActivity addLocationActivity) {
        this.activity = addLocationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
