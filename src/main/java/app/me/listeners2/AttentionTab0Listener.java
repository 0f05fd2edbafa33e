/*
 * Load-more hook for the first attention tab: reaching the end of the list calls the fragment's
 * loadData.
 */
package app.me.listeners2;

import com.jalsara.mbdh.me.AttentionTab0Fragment;

public final class AttentionTab0Listener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

  public final AttentionTab0Fragment fragment;

  public AttentionTab0Listener(AttentionTab0Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onLoadMore() {
    AttentionTab0Fragment target = this.fragment;
    int tabIndex = AttentionTab0Fragment.DEFAULT_TAB_INDEX;
    target.loadData();
  }
}
