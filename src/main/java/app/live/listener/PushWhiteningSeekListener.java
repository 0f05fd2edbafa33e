/*
 * Sends the whitening seek bar to beautyFx3: progress times 0.01 is stored in exposureValue and
 * set as "Whitening".
 */
package app.live.listener;

import android.widget.SeekBar;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流-美白滑动监听
 */
public class PushWhiteningSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final MyPushCaptureActivity activity;

    public PushWhiteningSeekListener(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.exposureValue = 0.01 * i;
        // When beautyFx3 is null, exposureValue still updates but no effect value is set. Example:
        // progress 25 stores 0.25.
        if (activity.beautyFx3 != null) {
            activity.beautyFx3.setFloatVal("Whitening", activity.exposureValue);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
