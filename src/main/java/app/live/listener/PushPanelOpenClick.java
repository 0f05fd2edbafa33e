/*
 * Opens the beauty panel when isFlashEnabled marks it as closed. It restores the bar for the
 * current beauty selection, selects the beauty tab, shows the beauty layout in place of the shape
 * layout, and shows defaultBeautyIcon plus either the back or the close icon.
 */
package app.live.listener;

import android.view.View;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流-展开面板
 */
public class PushPanelOpenClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;

    public PushPanelOpenClick(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isFlashEnabled) {
            activity.hiddenAllSeekBars();
            if (activity.beautyEnabled) {
                // Modes 0 to 2 restyle the menu and show the strength, whitening or reddening bar;
                // -1 shows no bar here.
                if (activity.beautyMode >= 0 && activity.beautyMode <= 2) {
                    activity.updateBeautyMenuStyle(activity.beautyMode);
                    switch (activity.beautyMode) {
                        case 0:
                            activity.strengthSeekBar.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            activity.whiteningSeekBar.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            activity.reddeningSeekBar.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
            // A beautyMode above 2 shows beautySeekBar instead, but only while the "Default Beauty
            // Enabled" flag of beautyFx3 is on.
            if (activity.beautyEnabled && (activity.beautyMode > 2)) {
                if (activity.beautyFx3.getBooleanVal("Default Beauty Enabled")) {
                    activity.beautySeekBar.setVisibility(View.VISIBLE);
                }
            }
            activity.isFlashEnabled = true;
            activity.beautyTabButton.setSelected(true);
            activity.beautyShapeButton.setSelected(false);
            activity.beautySelectLayout.setVisibility(View.VISIBLE);
            activity.beautyShapeSelectLayout.setVisibility(View.GONE);
            // isStickerEnabled is set by the sharpen on and off clicks: when on, the close icon
            // appears; otherwise the back icon does.
            if (!activity.isStickerEnabled) {
                activity.backIcon.setVisibility(View.VISIBLE);
            } else {
                activity.closeIcon.setVisibility(View.VISIBLE);
            }
            activity.defaultBeautyIcon.setVisibility(View.VISIBLE);
        }
    }
}
