/*
 * A click listener that closes the GoodsDetailsActivity it was given by calling finish on it
 * whenever its view is clicked.
 */
package app.goods;

import android.view.View;

import com.jalsara.mbdh.goods.GoodsDetailsActivity;

public final class GoodsDetailsCloseListener implements View.OnClickListener {
  public final GoodsDetailsActivity activity;

  public GoodsDetailsCloseListener(GoodsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
