/*
 * Handles load-more for the tab-2 fragment by copying its current page into the persisted
 * "sp_videoOpenTag_baiying" record in the default MMKV store, wrapping the page to 0 once it
 * passes the record's page count, then loading the next page. The host activity and pageInfo must
 * be non-null, otherwise it throws before storing.
 */
package app.home;

import android.app.Activity;

import app.share.wechat.PageInfo;
import com.jalsara.mbdh.bean.SPPageEntity;
import com.jalsara.mbdh.home.HomeRecommendTab2Fragment;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * 加载回调：保存栏目2的页码，再加载下一页
 */
public final class HomeTab2SaveTask implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final HomeRecommendTab2Fragment fragment;

    public HomeTab2SaveTask(HomeRecommendTab2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        HomeRecommendTab2Fragment owner = fragment;
        int mTabPosition = HomeRecommendTab2Fragment.tabPosition;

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
        SPPageEntity videoOpenTag_baiying = mmkv.decodeParcelable("sp_videoOpenTag_baiying", SPPageEntity.class);
        // A missing record skips only the save; loadPage still runs.
        if (videoOpenTag_baiying != null) {
            videoOpenTag_baiying.setPage(pageInfo.page);
            // Integer division: total 45 and size 20 give 2, so page 3 resets to 0 while page 2 is
            // kept; a size of zero throws ArithmeticException.
            int total = videoOpenTag_baiying.getTotal() / videoOpenTag_baiying.getSize();
            if (videoOpenTag_baiying.getPage() > total) {
                videoOpenTag_baiying.setPage(0);
            }
            if (mmkv.encode("sp_videoOpenTag_baiying", videoOpenTag_baiying)) {
                videoOpenTag_baiying.toString();
            }
        }

        owner.loadPage();
    }

}
