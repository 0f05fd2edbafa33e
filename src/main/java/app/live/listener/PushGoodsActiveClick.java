/*
 * Opens the goods details screen for the live product the push screen holds. The product is read
 * at click time, so a product set after this listener was created is still used.
 */
package app.live.listener;

import android.content.Context;
import android.view.View;

import com.jalsara.mbdh.goods.GoodsDetailsActivity;
import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流页-商品活动点击：打开当前活动商品
 */
public class PushGoodsActiveClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;
    private final Context context;

    public PushGoodsActiveClick(MyPushCaptureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A tap before any live product is set does nothing.
        if (activity.liveProduct != null) {
            GoodsDetailsActivity.Companion.start(context, activity.liveProduct.getProductId());
        }
    }
}
