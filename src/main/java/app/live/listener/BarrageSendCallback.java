/*
 * Passes each barrage text submitted in the send-message dialog to the live room activity's
 * sendMessage, without changing it.
 */
package app.live.listener;

import com.huawei.base.push.SendMessageDialog;
import com.jalsara.mbdh.push.LiveRoomActivity;

/**
 * 弹幕发送回调
 */
public class BarrageSendCallback implements SendMessageDialog.SendBarrageCallBack {
    public final LiveRoomActivity activity;

    public BarrageSendCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendBarrage(String message) {
        activity.sendMessage(message);
    }
}
