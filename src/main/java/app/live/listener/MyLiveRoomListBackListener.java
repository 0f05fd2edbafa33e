/*
 * Click handler that sends a tap through the user's room list activity's onBackPressed, so the
 * on-screen back button acts like the system back key.
 */
package app.live.listener;

import android.view.View;

import com.jalsara.mbdh.push.MyLiveRoomListActivity;

/**
 * 我的直播间列表返回监听器
 */
public final class MyLiveRoomListBackListener implements View.OnClickListener {
    public final MyLiveRoomListActivity activity;

    public MyLiveRoomListBackListener(MyLiveRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
