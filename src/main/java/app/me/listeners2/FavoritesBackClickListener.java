/*
 * Click handler that ends the held MeFavoritesActivity by calling finish, whatever view triggered
 * the click.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.MeFavoritesActivity;

public final class FavoritesBackClickListener implements View.OnClickListener {
    public final MeFavoritesActivity activity;

    public FavoritesBackClickListener(MeFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
