/*
 * On click, opens the product detail screen for the product the live room currently features.
 */
package app.live.listener;

import android.content.Context;
import android.view.View;

import com.jalsara.mbdh.goods.GoodsDetailsActivity;
import com.jalsara.mbdh.push.MyLiveRoomActivity;

/**
 * 商品点击
 */
public class LiveRoomGoodsClick implements View.OnClickListener {

    private final MyLiveRoomActivity activity;
    private final Context context;

    public LiveRoomGoodsClick(MyLiveRoomActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // With no current product the click does nothing; the product is read at click time, so
        // later changes to currentProduct are picked up.
        if (activity.currentProduct != null) {
            GoodsDetailsActivity.Companion.start(context, activity.currentProduct.getProductId());
        }
    }
}
