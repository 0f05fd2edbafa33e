/*
 * Load-more listener for ShopWindowSelectActivity's list. Each time the adapter asks for the next
 * page, it calls the activity's requestData(), which does the fetching.
 */
package app.shop.click;

import com.jalsara.mbdh.shopwindow.ShopWindowSelectActivity;

public final class ShopWindowSelectRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final ShopWindowSelectActivity activity;

    public ShopWindowSelectRefreshListener(ShopWindowSelectActivity shopWindowSelectActivity) {
        this.activity = shopWindowSelectActivity;
    }

    @Override
    public final void onLoadMore() {
        ShopWindowSelectActivity shopWindowSelectActivity = this.activity;
        int i2 = ShopWindowSelectActivity.DEFAULT_INDEX;
        shopWindowSelectActivity.requestData();
    }
}
