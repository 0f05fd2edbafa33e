/*
 * Handles load-more for the latest-video list by saving the fragment's current page to the MMKV
 * entry "sp_latest" and then asking the fragment for the list. The page wraps to 0 once it passes
 * total divided by size, and nothing is saved if no entry exists yet.
 */
package app.home;

import com.jalsara.mbdh.bean.SPPageEntity;
import com.jalsara.mbdh.home.HomeNewTabFragment_New;
import com.tencent.mmkv.MMKV;

import app.share.wechat.PageInfo;

public final class HomeTabPageSaver implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

    public final HomeNewTabFragment_New fragment;

    public HomeTabPageSaver(HomeNewTabFragment_New fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        HomeNewTabFragment_New f = fragment;
        PageInfo pageInfo = f.pageInfo;
        //保存最新列表的页码，超过总页数时从头开始
        MMKV mmkv = MMKV.defaultMMKV();
        SPPageEntity entity = mmkv.decodeParcelable("sp_latest", SPPageEntity.class);
        if (entity != null) {
            entity.setPage(pageInfo.page);
            // Integer division: total 95 and size 10 give lastPage 9, so page 10 is stored as 0.
            int lastPage = entity.getTotal() / entity.getSize();
            if (entity.getPage() > lastPage) {
                entity.setPage(0);
            }
            if (mmkv.encode("sp_latest", entity)) {
                entity.toString();
            }
        }
        f.requestLatestList();
    }
}
