/*
 * Click handler that closes ShoppingCartAddressActivity by calling finish() on it, whichever view
 * was clicked.
 */
package app.shop.click;

import android.view.View;

import com.jalsara.mbdh.shopwindow.ShoppingCartAddressActivity;

public final class ShoppingCartAddressCloseListener implements View.OnClickListener {
    public final ShoppingCartAddressActivity activity;

    public ShoppingCartAddressCloseListener(ShoppingCartAddressActivity shoppingCartAddressActivity) {
        this.activity = shoppingCartAddressActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
