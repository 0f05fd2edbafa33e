/*
 * Load-more callback that responds to each load-more trigger by calling requestFriendList on the
 * held MeFriendActivity.
 */
package app.me.listeners2;

import com.jalsara.mbdh.me.MeFriendActivity;

public final class FriendRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final MeFriendActivity activity;

    public FriendRefreshListener(MeFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        this.activity.requestFriendList();
    }
}
