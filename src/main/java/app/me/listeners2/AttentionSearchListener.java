/*
 * Load-more hook for the attention search list: when the adapter asks for more items, it calls the
 * fragment's requestList.
 */
package app.me.listeners2;

import com.jalsara.mbdh.me.AttentionTab0_Search_Fragment;

public final class AttentionSearchListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

  public final AttentionTab0_Search_Fragment fragment;

  public AttentionSearchListener(AttentionTab0_Search_Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onLoadMore() {
    AttentionTab0_Search_Fragment tab = this.fragment;
    int defaultIndex = AttentionTab0_Search_Fragment.DEFAULT_INDEX;
    tab.requestList();
  }
}
