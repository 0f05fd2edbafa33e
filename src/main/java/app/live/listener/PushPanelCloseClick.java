/*
 * Collapses the beauty panel when isFlashEnabled marks it as open. It selects the shape tab, shows
 * the shape layout in place of the beauty layout, hides the back and close icons, and makes
 * defaultBeautyIcon invisible.
 */
package app.live.listener;

import android.view.View;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流-收起面板
 */
public class PushPanelCloseClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;

    public PushPanelCloseClick(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isFlashEnabled) {
            activity.hiddenAllSeekBars();
            // After every bar is hidden, contrastBar comes back only when isEncoding is set and
            // shapeAdapter.selectedPos lies from 0 up to getItemCount.
            if (activity.isEncoding && activity.shapeAdapter.selectedPos >= 0
                    && activity.shapeAdapter.selectedPos <= activity.shapeAdapter.getItemCount()) {
                activity.contrastBar.setVisibility(View.VISIBLE);
            }

            // Clearing the flag lets PushPanelOpenClick act on the next click.
            activity.isFlashEnabled = false;
            activity.beautyTabButton.setSelected(false);
            activity.beautyShapeButton.setSelected(true);
            activity.beautySelectLayout.setVisibility(View.GONE);
            activity.beautyShapeSelectLayout.setVisibility(View.VISIBLE);
            activity.backIcon.setVisibility(View.GONE);
            activity.closeIcon.setVisibility(View.GONE);
            activity.defaultBeautyIcon.setVisibility(View.INVISIBLE);
        }
    }
}
