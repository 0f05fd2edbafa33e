/*
 * Handles a tap on a face-shape row. It moves the adapter's highlight to that row, then sets the
 * capture activity's beauty effect name and face shape level from the chosen item. Nothing happens
 * while the adapter is disabled or has no listener. When the activity cannot use face effects, the
 * switch is turned off and a tips dialog is shown in place of any effect change.
 */
package app.live.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.base.R;
import com.huawei.shortvideo.utils.Util;
import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 形态项点击监听器
 */
public class ShapeItemClickListener implements View.OnClickListener {
    public final ShapeAdapter adapter;
    public final int position;

    public ShapeItemClickListener(ShapeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.enabled) {
            return;
        }
        if (adapter.listener != null) {
            // The old row is refreshed before selectedPos changes, so it redraws unselected, and
            // then the new row redraws highlighted.
            adapter.notifyItemChanged(adapter.selectedPos);
            adapter.selectedPos = this.position;
            adapter.notifyItemChanged(this.position);
            CaptureShapeSelectCallback callback = (CaptureShapeSelectCallback) adapter.listener;
            MyPushCaptureActivity activity = callback.activity;
            activity.beautyEffectName =
                    ((MyPushCaptureActivity.EffectItem) activity.getShapeDataList().get(this.position)).getValue();
            // "wu" 表示不使用形态调整
            boolean shapeEnabled = !"wu".equals(activity.beautyEffectName);
            // isEncoding is true for any shape other than wu. It is set before the face-effect
            // check, so it changes even when the tips dialog is shown.
            activity.isEncoding = shapeEnabled;
            if (!activity.canUseFaceEffect) {
                activity.mirrorSwitch.setChecked(false);
                AppCompatActivity dialogActivity = activity;
                Util.showDialog(dialogActivity, dialogActivity.getResources().getString(R.string.tips_head),
                        activity.getResources().getString(R.string.tips_body));
            } else {
                if (shapeEnabled) {
                    // A real shape switches Face Type to Custom with Face Shape Level 4.0. Picking
                    // wu sets the level to 0.0 and calls setSelectPos(Integer.MAX_VALUE), which
                    // highlights row 0.
                    activity.beautyFx2.setMenuVal("Face Type", "Custom");
                    activity.beautyFx2.setFloatVal("Face Shape Level", 4.0);
                    activity.beautyShapeSwitchText.setText(R.string.beauty_shape_close);
                } else {
                    activity.hiddenAllSeekBars();
                    activity.beautyFx2.setFloatVal("Face Shape Level", 0.0);
                    activity.beautyShapeSwitchText.setText(R.string.beauty_shape_open);
                    activity.shapeAdapter.setSelectPos(Integer.MAX_VALUE);
                }
                activity.mirrorSwitch.setChecked(shapeEnabled);
                activity.beautyShapeSeekEnabled(shapeEnabled);
                activity.hiddenAllSeekBars();
                // 0 is View.VISIBLE and 8 is View.GONE. For a real shape the bar shows the
                // effect's current value times 100, so 0.35 gives 35; for wu the bar is hidden.
                activity.contrastBar.setVisibility(0);
                activity.beautyEffectName =
                        ((MyPushCaptureActivity.EffectItem) activity.getShapeDataList().get(this.position)).getValue();
                String modeName = activity.beautyEffectName;
                if ("wu".equals(modeName)) {
                    activity.contrastBar.setVisibility(8);
                } else {
                    double progress = activity.beautyFx2.getFloatVal(modeName) * 100.0;
                    activity.contrastBar.setProgress((int) progress);
                }
            }
        }
    }
}
