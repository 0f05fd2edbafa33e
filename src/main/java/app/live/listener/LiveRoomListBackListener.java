/*
 * Click handler that sends a tap through the room list activity's onBackPressed, so the on-screen
 * back button acts like the system back key.
 */
package app.live.listener;

import android.view.View;

import com.jalsara.mbdh.push.LiveRoomListActivity;

/**
 * 直播间列表返回监听器
 */
public final class LiveRoomListBackListener implements View.OnClickListener {
    public final LiveRoomListActivity activity;

    public LiveRoomListBackListener(LiveRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
