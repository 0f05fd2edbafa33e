/*
 * Sends the default-intensity seek bar to beautyFx3: each progress value is divided by 100, stored
 * in defaultIntensity, and set as "Default Intensity".
 */
package app.live.listener;

import android.widget.SeekBar;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流-强度滑动监听
 */
public class PushIntensitySeekListener implements SeekBar.OnSeekBarChangeListener {

    private final MyPushCaptureActivity activity;

    public PushIntensitySeekListener(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Example: progress 35 gives 0.35. The 1.0 factor forces floating-point division, since 35
        // / 100 in int math is 0.
        activity.defaultIntensity = i * 1.0 / 100;
        activity.beautyFx3.setFloatVal("Default Intensity", activity.defaultIntensity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
