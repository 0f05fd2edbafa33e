/*
 * Turns the seek bar's progress into the strength of the second beauty effect on the push screen,
 * applied to the parameter that beautyEffectName names when the bar moves.
 */
package app.live.listener;

import android.widget.SeekBar;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 美型-当前形态（瘦脸、大眼……）的强度，0..100 对应 0..1
 */
public class PushContrastSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final MyPushCaptureActivity activity;

    public PushContrastSeekListener(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Skipped while the effect is not created or the name is "wu"; otherwise progress 50
        // becomes 0.01 * 50 = 0.5.
        if (activity.beautyFx2 != null && !"wu".equals(activity.beautyEffectName)) {
            activity.beautyFx2.setFloatVal(activity.beautyEffectName, 0.01 * i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
