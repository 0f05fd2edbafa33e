/*
 * Load-more listener for ShopWindowOtherActivity's list. Each time the adapter asks for the next
 * page, it calls the activity's requestData(), which does the fetching.
 */
package app.shop.click;

import com.jalsara.mbdh.shopwindow.ShopWindowOtherActivity;

public final class ShopWindowOtherRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final ShopWindowOtherActivity activity;

    public ShopWindowOtherRefreshListener(ShopWindowOtherActivity shopWindowOtherActivity) {
        this.activity = shopWindowOtherActivity;
    }

    @Override
    public final void onLoadMore() {
        ShopWindowOtherActivity shopWindowOtherActivity = this.activity;
        int i2 = ShopWindowOtherActivity.REQUEST_TAG;
        shopWindowOtherActivity.requestData();
    }
}
