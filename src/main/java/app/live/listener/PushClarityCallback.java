/*
 * Shows the clarity label chosen in the selection dialog in clarityText; this callback does not
 * switch any stream definition.
 */
package app.live.listener;

import com.huawei.base.push.SelectClarityListDialog;
import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 清晰度回调
 */
public class PushClarityCallback implements SelectClarityListDialog.SelectClarityListCallBack {
    private final MyPushCaptureActivity activity;

    public PushClarityCallback(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getText(String text) {
        activity.clarityText.setText(String.format("清晰度:%s", text));
    }
}
