/*
 * Applies a clarity choice from the selection dialog to the live-room player. It shows the label,
 * stores the label's index in clarityIndex, and switches videoView to the matching definition
 * code: 0 "ld", 1 "sd", 2 "hd" or 3 "ud".
 */
package app.live.listener;

import com.huawei.base.push.SelectClarityListDialog;
import com.jalsara.mbdh.push.MyLiveRoomActivity;

/**
 * 清晰度回调
 */
public class LiveRoomClarityCallback implements SelectClarityListDialog.SelectClarityListCallBack {

    private final MyLiveRoomActivity activity;

    public LiveRoomClarityCallback(MyLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getText(final String text) {
        activity.clarityView.setText(String.format("清晰度:%s", text));
        // A label outside the four known ones leaves clarityIndex unchanged, but the text is still
        // updated and the player still switches to "ld".
        String definition = "ld";
        if ("流畅".equals(text)) {
            activity.clarityIndex = 0;
            definition = "ld";
        } else if ("标清".equals(text)) {
            activity.clarityIndex = 1;
            definition = "sd";
        } else if ("高清".equals(text)) {
            activity.clarityIndex = 2;
            definition = "hd";
        } else if ("超清".equals(text)) {
            activity.clarityIndex = 3;
            definition = "ud";
        }
        activity.videoView.switchDefinition(definition);
    }
}
