/*
 * Click handler that closes ShopWindowAddActivity by calling finish() on it, whichever view was
 * clicked.
 */
package app.shop.click;

import android.view.View;

import com.jalsara.mbdh.shopwindow.ShopWindowAddActivity;

public final class ShopWindowAddCloseListener implements View.OnClickListener {
    public final ShopWindowAddActivity activity;

    public ShopWindowAddCloseListener(ShopWindowAddActivity shopWindowAddActivity) {
        this.activity = shopWindowAddActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
