/*
 * Selects the strength item in the beauty menu: turns beauty on, sets beautyMode to 0, shows only
 * strengthSeekBar, and restyles the menu.
 */
package app.live.listener;

import android.view.View;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流-选择美颜强度项
 */
public class PushBeautyFaceClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;

    public PushBeautyFaceClick(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyPushCaptureActivity.applyBeautyState(activity, true);
        activity.beautyMode = 0;
        // Hiding every bar first keeps a bar from an earlier item from staying visible next to the
        // strength bar.
        activity.hiddenAllSeekBars();
        activity.strengthSeekBar.setVisibility(View.VISIBLE);
        activity.updateBeautyMenuStyle(activity.beautyMode);
        activity.beautySeekEnabled(true);
    }
}
