/*
 * Connects the list adapter's load-more event to the collection search fragment. Each time the
 * list reaches its end, requestCollectionList runs on the fragment held since construction.
 */
package app.me.collection.yuju;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.me.collection.MeMyCollectionTabYueJu_Search_Fragment;

public final class YueJuSearchRefreshListener implements OnLoadMoreListener {
    public final MeMyCollectionTabYueJu_Search_Fragment fragment;

    public YueJuSearchRefreshListener(MeMyCollectionTabYueJu_Search_Fragment meMyCollectionTabYueJu_Search_Fragment) {
        this.fragment = meMyCollectionTabYueJu_Search_Fragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.requestCollectionList();
    }
}
