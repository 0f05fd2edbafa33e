/*
 * Load-more listener for ShopWindowActivity's list. Each request for the next page calls the
 * activity's requestData(), which does the fetching.
 */
package app.shop.click;

import com.jalsara.mbdh.shopwindow.ShopWindowActivity;

public final class ShopWindowRefreshListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final ShopWindowActivity activity;

    public ShopWindowRefreshListener(ShopWindowActivity shopWindowActivity) {
        this.activity = shopWindowActivity;
    }

    @Override
    public final void onLoadMore() {
        ShopWindowActivity shopWindowActivity = this.activity;
        int i2 = ShopWindowActivity.defaultCode;
        shopWindowActivity.requestData();
    }
}
