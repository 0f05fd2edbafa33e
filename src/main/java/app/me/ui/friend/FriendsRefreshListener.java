/*
 * Connects the adapter's load-more event to FriendsActivity. Each time the list reaches its end,
 * requestList is called on the activity held since construction.
 */
package app.me.ui.friend;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.me.friend.FriendsActivity;

public final class FriendsRefreshListener implements OnLoadMoreListener {
    public final FriendsActivity activity;

    public FriendsRefreshListener(FriendsActivity friendsActivity) {
        this.activity = friendsActivity;
    }

    @Override
    public final void onLoadMore() {
        this.activity.requestList();
    }
}
