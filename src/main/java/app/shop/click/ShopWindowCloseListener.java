/*
 * Click handler that closes ShopWindowActivity by calling finish() on it, whichever view was
 * clicked.
 */
package app.shop.click;

import android.view.View;

import com.jalsara.mbdh.shopwindow.ShopWindowActivity;

public final class ShopWindowCloseListener implements View.OnClickListener {
    public final ShopWindowActivity activity;

    public ShopWindowCloseListener(ShopWindowActivity shopWindowActivity) {
        this.activity = shopWindowActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
