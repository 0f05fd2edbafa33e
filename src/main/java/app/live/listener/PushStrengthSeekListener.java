/*
 * Sends the strength seek bar to beautyFx3: progress times 0.01 is stored in the activity's
 * strength field and set as "Strength".
 */
package app.live.listener;

import android.widget.SeekBar;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流-强度滑动监听
 */
public class PushStrengthSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final MyPushCaptureActivity activity;

    public PushStrengthSeekListener(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.strength = 0.01 * i;
        // When beautyFx3 is null, the field is still updated but no effect value is set. Example:
        // progress 80 stores 0.8.
        if (activity.beautyFx3 != null) {
            activity.beautyFx3.setFloatVal("Strength", activity.strength);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
