/*
 * Applies a clarity pick: shows it in the room's label, maps the four known labels to ld, sd, hd
 * and ud with clarityIndex 0 to 3, and switches the player to that definition.
 */
package app.live.listener;

import com.huawei.base.push.SelectClarityListDialog;
import com.jalsara.mbdh.push.LiveRoomActivity;

/**
 * 清晰度回调
 */
public class ClarityCallback implements SelectClarityListDialog.SelectClarityListCallBack {
    public final LiveRoomActivity activity;

    public ClarityCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getText(String text) {
        activity.clarityText.setText(String.format("清晰度:%s", text));
        String definition;
        if ("流畅".equals(text)) {
            definition = "ld";
            activity.clarityIndex = 0;
        } else if ("标清".equals(text)) {
            definition = "sd";
            activity.clarityIndex = 1;
        } else if ("高清".equals(text)) {
            definition = "hd";
            activity.clarityIndex = 2;
        } else if ("超清".equals(text)) {
            definition = "ud";
            activity.clarityIndex = 3;
        } else {
            definition = "ld";
        }
        activity.videoView.switchDefinition(definition);
    }
}
