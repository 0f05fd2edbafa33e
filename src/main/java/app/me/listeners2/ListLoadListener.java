/*
 * Load-more hook that calls requestData on the app-download list fragment whenever the list asks
 * for more.
 */
package app.me.listeners2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ListLoadListener implements OnLoadMoreListener {

  public final AppDownloadListFragment loadTarget;

  @Override
  public final void onLoadMore() {
    this.loadTarget.requestData();
  }

  public ListLoadListener(AppDownloadListFragment loadTarget) {
    this.loadTarget = loadTarget;
  }

}
