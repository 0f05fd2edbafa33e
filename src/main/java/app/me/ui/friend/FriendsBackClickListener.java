/*
 * Back handler for the friends list: any click, regardless of the view, finishes the
 * FriendsActivity passed to the constructor.
 */
package app.me.ui.friend;

import android.view.View;

import com.jalsara.mbdh.me.friend.FriendsActivity;

public final class FriendsBackClickListener implements View.OnClickListener {
    public final FriendsActivity activity;

    public FriendsBackClickListener(FriendsActivity friendsActivity) {
        this.activity = friendsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
