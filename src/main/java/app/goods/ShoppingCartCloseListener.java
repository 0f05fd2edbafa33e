/*
 * A click listener that calls finish on its ShoppingCartActivity, closing that cart screen on any
 * click of its view.
 */
package app.goods;

import android.view.View;

import com.jalsara.mbdh.goods.ShoppingCartActivity;

public final class ShoppingCartCloseListener implements View.OnClickListener {
  public final ShoppingCartActivity activity;

  public ShoppingCartCloseListener(ShoppingCartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
