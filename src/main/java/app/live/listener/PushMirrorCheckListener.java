/*
 * Toggles face shaping on the push screen's second beauty effect. It keeps the switch label, the
 * shape seek bars and the shape list selection in step with the switch, and forces the switch back
 * off when the effect is unavailable.
 */
package app.live.listener;

import android.widget.CompoundButton;

import com.huawei.shortvideo.utils.Util;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 美型开关：打开时按自定义脸型调整，关闭时形态强度归零
 */
public class PushMirrorCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final MyPushCaptureActivity activity;

    public PushMirrorCheckListener(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Without the face effect the switch cannot stay on; the same tip as a shape pick shows.
        if (!activity.canUseFaceEffect || activity.beautyFx2 == null) {
            // Only an attempt to turn the switch on is undone and explained. setChecked(false)
            // calls this listener again with isChecked false, which then returns at once.
            if (isChecked) {
                button.setChecked(false);
                Util.showDialog(activity, activity.getString(R.string.tips_head), activity.getString(R.string.tips_body));
            }
            return;
        }
        if (isChecked) {
            activity.beautyFx2.setMenuVal("Face Type", "Custom");
            activity.beautyFx2.setFloatVal("Face Shape Level", 4.0);
            activity.beautyShapeSwitchText.setText(R.string.beauty_shape_close);
        } else {
            activity.beautyFx2.setFloatVal("Face Shape Level", 0.0);
            activity.beautyShapeSwitchText.setText(R.string.beauty_shape_open);
            activity.hiddenAllSeekBars();
            // Integer.MAX_VALUE is a position that no row of the shape list can have.
            activity.shapeAdapter.setSelectPos(Integer.MAX_VALUE);
        }
        // Runs in both branches, so the shape seek bars are enabled exactly while shaping is on.
        activity.beautyShapeSeekEnabled(isChecked);
    }
}
