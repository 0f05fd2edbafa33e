/*
 * Resets the beauty menu: beautyMode becomes -1, all bars are hidden, the menu is restyled, and
 * beauty is switched off last.
 */
package app.live.listener;

import android.view.View;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流-重置美颜
 */
public class PushBeautyResetClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;

    public PushBeautyResetClick(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A beautyMode of -1 falls outside 0 to 2, so the panel-open click shows no item bar
        // afterwards.
        activity.beautyMode = -1;
        activity.hiddenAllSeekBars();
        activity.strengthSeekBar.setVisibility(View.GONE);
        activity.updateBeautyMenuStyle(activity.beautyMode);
        activity.beautySeekEnabled(true);
        MyPushCaptureActivity.applyBeautyState(activity, false);
    }
}
