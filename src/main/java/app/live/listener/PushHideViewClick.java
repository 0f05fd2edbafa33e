/*
 * On click, hides the goods banner of the push screen by setting goodsActiveLayout to GONE, which
 * also gives up its layout space.
 */
package app.live.listener;

import android.view.View;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流-隐藏商品
 */
public class PushHideViewClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;

    public PushHideViewClick(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goodsActiveLayout.setVisibility(View.GONE);
    }
}
