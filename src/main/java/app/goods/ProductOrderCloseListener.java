/*
 * A click listener that calls finish on its ProductOrderDetailActivity, closing the order detail
 * screen when its view is clicked.
 */
package app.goods;

import android.view.View;

import com.jalsara.mbdh.goods.ProductOrderDetailActivity;

public final class ProductOrderCloseListener implements View.OnClickListener {
  public final ProductOrderDetailActivity activity;

  public ProductOrderCloseListener(ProductOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
