/*
 * Maps the reddening bar's 0..100 progress to 0..1 and stores it in activity.reddening, so the
 * value is kept even while the third beauty effect does not exist.
 */
package app.live.listener;

import android.widget.SeekBar;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 美颜-红润强度
 */
public class PushReddeningSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final MyPushCaptureActivity activity;

    public PushReddeningSeekListener(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.reddening = 0.01 * i;
        if (activity.beautyFx3 != null) {
            // When the effect exists, the same value is applied at once; for example, progress 30
            // gives 0.3.
            activity.beautyFx3.setFloatVal("Reddening", activity.reddening);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
