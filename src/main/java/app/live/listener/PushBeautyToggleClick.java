/*
 * Toggles the "Default Beauty Enabled" flag of beautyFx3, using whether beautySeekBar is visible
 * as part of the state. If the effect is on and the bar is visible, a click turns the effect off,
 * shows a toast, dims defaultBeautyIcon, and falls back to the current mode's bar. If the effect
 * is on and the bar is hidden, a click only reveals the bar. If the effect is off and the bar is
 * hidden, a click turns it on, restores full alpha, and shows the bar.
 */
package app.live.listener;

import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.utils.ToastUtil;
import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流-默认美颜开关
 */
public class PushBeautyToggleClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;

    public PushBeautyToggleClick(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.isRecordingAudio = !activity.isRecordingAudio;
        // The return at the end of this branch stops the last check below from turning the effect
        // straight back on, since it would then be off with the bar hidden.
        if (activity.beautyFx3.getBooleanVal("Default Beauty Enabled") &&
                (activity.beautySeekBar.getVisibility() == View.VISIBLE)) {
            activity.beautyFx3.setBooleanVal("Default Beauty Enabled", false);
            ToastUtil.showToastCenterNoBg(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.default_beauty_close));
            activity.defaultBeautyIcon.setAlpha(0.4f);
            activity.beautySeekBar.setVisibility(View.GONE);
            activity.hiddenAllSeekBars();
            if (activity.beautyEnabled) {
                // Modes 0, 1 and 2 show the strength, whitening and reddening bars; -1 after a
                // reset shows none.
                if (activity.beautyMode >= 0 && activity.beautyMode <= 2) {
                    switch (activity.beautyMode) {
                        case 0:
                            activity.strengthSeekBar.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            activity.whiteningSeekBar.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            activity.reddeningSeekBar.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
            return;
        }
        if (activity.beautyFx3.getBooleanVal("Default Beauty Enabled") &&
                (activity.beautySeekBar.getVisibility() == View.GONE)) {
            activity.hiddenAllSeekBars();
            activity.beautySeekBar.setVisibility(View.VISIBLE);
        }
        // If the effect is off but the bar is visible, none of the branches match, so the click
        // changes no beauty state.
        if (!activity.beautyFx3.getBooleanVal("Default Beauty Enabled") &&
                (activity.beautySeekBar.getVisibility() == View.GONE)) {
            activity.beautyFx3.setBooleanVal("Default Beauty Enabled", true);
            ToastUtil.showToastCenterNoBg(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.default_beauty_open));
            activity.defaultBeautyIcon.setAlpha(1.0f);
            activity.hiddenAllSeekBars();
            activity.beautySeekBar.setVisibility(View.VISIBLE);
        }
    }
}
