package app.me.ui.friend;

import b.c.a.a.a.k.f;

import com.jalsara.mbdh.me.friend.FriendsActivity;

/**
 * Refresh callback that requests the friend list again on each refresh.
 */
public final class FriendsRefreshListener implements f {
    public final FriendsActivity activity;

    public FriendsRefreshListener(FriendsActivity friendsActivity) {
        this.activity = friendsActivity;
    }

    @Override
    public final void c() {
        this.activity.requestList();
    }
}
