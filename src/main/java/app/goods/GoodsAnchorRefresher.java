/*
 * A load-more listener: each time the adapter asks for more items, it calls requestData on the
 * AnchorWithLoanChecklistActivity it holds to fetch the next data.
 */
package app.goods;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.goods.AnchorWithLoanChecklistActivity;

public final class GoodsAnchorRefresher implements OnLoadMoreListener {
  public final AnchorWithLoanChecklistActivity activity;

  public GoodsAnchorRefresher(AnchorWithLoanChecklistActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoadMore() {
    this.activity.requestData();
  }
}
