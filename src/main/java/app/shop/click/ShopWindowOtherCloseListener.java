/*
 * Click handler that closes ShopWindowOtherActivity by calling finish() on it, whichever view was
 * clicked.
 */
package app.shop.click;

import android.view.View;

import com.jalsara.mbdh.shopwindow.ShopWindowOtherActivity;

public final class ShopWindowOtherCloseListener implements View.OnClickListener {
    public final ShopWindowOtherActivity activity;

    public ShopWindowOtherCloseListener(ShopWindowOtherActivity shopWindowOtherActivity, String str) {
        this.activity = shopWindowOtherActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
