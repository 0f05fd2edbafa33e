/*
 * Handles load-more for the recommend fragment by writing its current page into the persisted
 * "sp_recommend" record in the default MMKV store and resetting the record's page-size index, then
 * requesting recommend data. The host activity and pageInfo must be non-null, or it throws before
 * anything is stored.
 */
package app.home;

import android.app.Activity;

import app.share.wechat.PageInfo;
import com.jalsara.mbdh.bean.SPPageEntity;
import com.jalsara.mbdh.home.HomeRecommendTabFragment;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * 加载回调：保存推荐页码，再请求推荐数据
 */
public final class HomeTabSaveTask implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final HomeRecommendTabFragment fragment;

    public HomeTabSaveTask(HomeRecommendTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        HomeRecommendTabFragment owner = fragment;
        int i = HomeRecommendTabFragment.tabType;

        Activity context = owner.getHostActivity();
        PageInfo pageInfo = owner.pageInfo;

        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (pageInfo == null) {
            Intrinsics.checkNotNullParameter(null, "pageInfo");
            throw null;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
        SPPageEntity recommend = mmkv.decodeParcelable("sp_recommend", SPPageEntity.class);
        // A missing record skips the save only; the recommend request still runs.
        if (recommend != null) {
            recommend.setPage(pageInfo.page);
            // Nothing of the page asked for has been seen yet, so none of it is skipped.
            recommend.setCurrPageSizeIndex(-1);
            // Integer division: total 58 and size 10 give 5, so page 6 resets to 0 while page 5 is
            // kept; a size of zero throws ArithmeticException.
            int total = recommend.getTotal() / recommend.getSize();
            if (recommend.getPage() > total) {
                recommend.setPage(0);
            }
            if (mmkv.encode("sp_recommend", recommend)) {
                recommend.toString();
            }
        }

        owner.requestRecommendData();
    }

}
