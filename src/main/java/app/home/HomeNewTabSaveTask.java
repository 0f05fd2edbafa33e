/*
 * Handles load-more for the new-tab list by storing the fragment's current page into the persisted
 * "sp_latest" record in the default MMKV store, then asking the fragment for the next page. The
 * host activity and pageInfo must both be non-null, or the call throws before anything is stored.
 */
package app.home;

import android.app.Activity;

import app.share.wechat.PageInfo;
import com.jalsara.mbdh.bean.SPPageEntity;
import com.jalsara.mbdh.home.HomeNewTabFragment_old;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * 加载回调：保存当前页码（超出总页数时归零），再请求数据
 */
public final class HomeNewTabSaveTask implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final HomeNewTabFragment_old fragment;

    public HomeNewTabSaveTask(HomeNewTabFragment_old fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        HomeNewTabFragment_old owner = fragment;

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
        SPPageEntity sp_latest = mmkv.decodeParcelable("sp_latest", SPPageEntity.class);
        // With no saved record nothing is written, but the page request below still runs.
        if (sp_latest != null) {
            sp_latest.setPage(pageInfo.page);
            // Integer division: total 95 and size 10 give 9, so page 10 wraps to 0 while page 9 is
            // kept; a size of zero throws ArithmeticException.
            int total = sp_latest.getTotal() / sp_latest.getSize();
            if (sp_latest.getPage() > total) {
                sp_latest.setPage(0);
            }
            if (mmkv.encode("sp_latest", sp_latest)) {
                sp_latest.toString();
            }
        }

        owner.requestPage();
    }
}
