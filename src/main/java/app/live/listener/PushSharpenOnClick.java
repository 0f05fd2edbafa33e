/*
 * Turns the "Default Sharpen Enabled" flag of beautyFx3 on, sets isStickerEnabled, shows the close
 * icon in place of the back icon, and shows a toast.
 */
package app.live.listener;

import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.utils.ToastUtil;
import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 锐化开启
 */
public class PushSharpenOnClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;

    public PushSharpenOnClick(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With this flag set, PushPanelOpenClick shows the close icon, not the back icon, when the
        // panel is next opened.
        activity.isStickerEnabled = true;
        activity.beautyFx3.setBooleanVal("Default Sharpen Enabled", true);
        activity.backIcon.setVisibility(View.GONE);
        activity.closeIcon.setVisibility(View.VISIBLE);
        ToastUtil.showToastCenterNoBg(activity.getApplicationContext(),
                activity.getResources().getString(R.string.sharpen_open));
    }
}
