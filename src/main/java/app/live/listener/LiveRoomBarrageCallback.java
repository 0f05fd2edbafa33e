/*
 * Passes each barrage text that the send-message dialog hands back, unchanged, to the live-room
 * activity's sendMessage.
 */
package app.live.listener;

import com.huawei.base.push.SendMessageDialog;
import com.jalsara.mbdh.push.MyLiveRoomActivity;

/**
 * 弹幕回调
 */
public class LiveRoomBarrageCallback implements SendMessageDialog.SendBarrageCallBack {

    private final MyLiveRoomActivity activity;

    public LiveRoomBarrageCallback(MyLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendBarrage(String message) {
        activity.sendMessage(message);
    }
}
