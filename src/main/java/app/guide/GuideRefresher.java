/*
 * A load-more listener that asks the ZhiNanActivity for its next data by calling requestData on
 * every load-more event.
 */
package app.guide;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.zhinan.ZhiNanActivity;

public final class GuideRefresher implements OnLoadMoreListener {
  public final ZhiNanActivity activity;

  public GuideRefresher(ZhiNanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoadMore() {
    this.activity.requestData();
  }
}
