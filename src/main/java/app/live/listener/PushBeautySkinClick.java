/*
 * Selects the whitening item in the beauty menu: turns beauty on, sets beautyMode to 1, shows only
 * whiteningSeekBar, and restyles the menu.
 */
package app.live.listener;

import android.view.View;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流-选择美白项
 */
public class PushBeautySkinClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;

    public PushBeautySkinClick(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyPushCaptureActivity.applyBeautyState(activity, true);
        activity.beautyMode = 1;
        // Clearing all bars first means only the whitening bar remains visible for mode 1.
        activity.hiddenAllSeekBars();
        activity.whiteningSeekBar.setVisibility(View.VISIBLE);
        activity.updateBeautyMenuStyle(activity.beautyMode);
        activity.beautySeekEnabled(true);
    }
}
