/*
 * A click listener that calls finish on the ShoppingCart2Activity it holds, so clicking closes the
 * cart screen.
 */
package app.goods;

import android.view.View;

import com.jalsara.mbdh.goods.ShoppingCart2Activity;

public final class ShoppingCart2CloseListener implements View.OnClickListener {
  public final ShoppingCart2Activity activity;

  public ShoppingCart2CloseListener(ShoppingCart2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
