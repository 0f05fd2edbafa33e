/*
 * On click, hides the in-progress product banner by setting liveProductGoodsActiveIngLayout to
 * GONE, so it also gives up its layout space.
 */
package app.live.listener;

import android.view.View;

import com.jalsara.mbdh.push.MyLiveRoomActivity;

/**
 * 直播间-隐藏商品
 */
public class LiveRoomHideClick implements View.OnClickListener {

    private final MyLiveRoomActivity activity;

    public LiveRoomHideClick(MyLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.liveProductGoodsActiveIngLayout.setVisibility(View.GONE);
    }
}
