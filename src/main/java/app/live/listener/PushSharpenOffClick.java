/*
 * Turns the "Default Sharpen Enabled" flag of beautyFx3 off, clears isStickerEnabled, shows the
 * back icon in place of the close icon, and shows a toast.
 */
package app.live.listener;

import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.utils.ToastUtil;
import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 锐化关闭
 */
public class PushSharpenOffClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;

    public PushSharpenOffClick(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing this flag makes PushPanelOpenClick show the back icon, not the close icon, when
        // the panel is next opened.
        activity.isStickerEnabled = false;
        activity.beautyFx3.setBooleanVal("Default Sharpen Enabled", false);
        activity.backIcon.setVisibility(View.VISIBLE);
        activity.closeIcon.setVisibility(View.GONE);
        ToastUtil.showToastCenterNoBg(activity.getApplicationContext(),
                activity.getResources().getString(R.string.sharpen_close));
    }
}
