/*
 * Switches the push screen's beauty panel to reddening (beautyMode 2): beauty is applied, the
 * other bars are hidden, only the reddening bar is shown, and the menu style and bar enabling
 * follow that mode.
 */
package app.live.listener;

import android.view.View;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 美颜-红润菜单点击
 */
public class PushReddeningMenuClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;

    public PushReddeningMenuClick(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyPushCaptureActivity.applyBeautyState(activity, true);
        activity.beautyMode = 2;
        activity.hiddenAllSeekBars();
        activity.reddeningSeekBar.setVisibility(View.VISIBLE);
        activity.updateBeautyMenuStyle(activity.beautyMode);
        activity.beautySeekEnabled(true);
    }
}
