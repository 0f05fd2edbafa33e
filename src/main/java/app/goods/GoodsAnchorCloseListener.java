/*
 * A click listener that calls finish on the AnchorWithLoanChecklistActivity it was built with, so
 * any view it is attached to closes that screen.
 */
package app.goods;

import android.view.View;

import com.jalsara.mbdh.goods.AnchorWithLoanChecklistActivity;

public final class GoodsAnchorCloseListener implements View.OnClickListener {
  public final AnchorWithLoanChecklistActivity activity;

  public GoodsAnchorCloseListener(AnchorWithLoanChecklistActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
