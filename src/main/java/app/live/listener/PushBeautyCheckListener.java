/*
 * Forwards every change of the beauty switch to the static helper
 * MyPushCaptureActivity.applyBeautyState, passing the activity and the new checked state.
 */
package app.live.listener;

import android.widget.CompoundButton;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 美颜开关监听
 */
public class PushBeautyCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final MyPushCaptureActivity activity;

    public PushBeautyCheckListener(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        MyPushCaptureActivity.applyBeautyState(activity, checked);
    }
}
