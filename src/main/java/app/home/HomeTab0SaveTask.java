/*
 * Handles load-more for the recommend tab fragment by copying the current page into the persisted
 * "sp_videoOpenTag_yueju" record in the default MMKV store, then requesting recommend data. The
 * host activity and pageInfo must be non-null, otherwise it throws before storing.
 */
package app.home;

import android.app.Activity;

import app.share.wechat.PageInfo;
import com.jalsara.mbdh.bean.SPPageEntity;
import com.jalsara.mbdh.home.HomeRecommendTabFragment;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * 加载回调：保存栏目0的页码，再加载数据
 */
public final class HomeTab0SaveTask implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final HomeRecommendTabFragment fragment;

    public HomeTab0SaveTask(HomeRecommendTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        HomeRecommendTabFragment owner = fragment;
        int value = HomeRecommendTabFragment.tabType;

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
        SPPageEntity videoOpenTag_yueju = mmkv.decodeParcelable("sp_videoOpenTag_yueju", SPPageEntity.class);
        // A missing record skips only the save; the data request below still runs.
        if (videoOpenTag_yueju != null) {
            videoOpenTag_yueju.setPage(pageInfo.page);
            // Page count is total / size in integer division, e.g. total 30 and size 10 give 3, so
            // pages 0 to 3 are kept and page 4 resets to 0; a size of zero throws.
            int total = videoOpenTag_yueju.getTotal() / videoOpenTag_yueju.getSize();
            if (videoOpenTag_yueju.getPage() > total) {
                videoOpenTag_yueju.setPage(0);
            }
            if (mmkv.encode("sp_videoOpenTag_yueju", videoOpenTag_yueju)) {
                videoOpenTag_yueju.toString();
            }
        }
        owner.requestRecommendData();
    }

}
