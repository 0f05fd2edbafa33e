/*
 * Click handler that closes ShopWindowSelectActivity by calling finish() on it, whichever view was
 * clicked.
 */
package app.shop.click;

import android.view.View;

import com.jalsara.mbdh.shopwindow.ShopWindowSelectActivity;

public final class ShopWindowSelectCloseListener implements View.OnClickListener {
    public final ShopWindowSelectActivity activity;

    public ShopWindowSelectCloseListener(ShopWindowSelectActivity shopWindowSelectActivity) {
        this.activity = shopWindowSelectActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
