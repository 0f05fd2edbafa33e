/*
 * Although it is registered as a load-more listener, its only action is to call loadBalance on the
 * wallet tab fragment.
 */
package app.me.listeners2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ListRefreshListener implements OnLoadMoreListener {

  public final WalletTabFragment refreshTarget;

  @Override
  public final void onLoadMore() {
    this.refreshTarget.loadBalance();
  }

  public ListRefreshListener(WalletTabFragment refreshTarget) {
    this.refreshTarget = refreshTarget;
  }

}
