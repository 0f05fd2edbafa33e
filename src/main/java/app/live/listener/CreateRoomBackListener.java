/*
 * Click handler that sends a tap through the create-room activity's onBackPressed, so the
 * on-screen back button acts like the system back key.
 */
package app.live.listener;

import android.view.View;

import com.jalsara.mbdh.push.CreateLiveRoomActivity;

/**
 * 创建直播间返回监听器
 */
public final class CreateRoomBackListener implements View.OnClickListener {
    public final CreateLiveRoomActivity activity;

    public CreateRoomBackListener(CreateLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
