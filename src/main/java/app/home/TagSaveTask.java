/*
 * Handles load-more for VideoListFragment by writing its current page into the persisted
 * "sp_videoOpenTag_yueju" record in the default MMKV store, wrapping the page to 0 past the
 * record's page count, then requesting the video list. HomeTab0SaveTask writes the same key, so
 * both loaders update one saved page.
 */
package app.home;

import android.app.Activity;

import app.share.wechat.PageInfo;
import com.jalsara.mbdh.bean.SPPageEntity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * 加载回调：保存页码，再请求视频列表
 */
public final class TagSaveTask implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    public final VideoListFragment fragment;

    public TagSaveTask(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        VideoListFragment owner = fragment;
        int mDefaultTag = VideoListFragment.DEFAULT_INDEX;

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
        // A missing record skips the save only; the list request still runs.
        if (videoOpenTag_yueju != null) {
            videoOpenTag_yueju.setPage(pageInfo.page);
            // Integer division: total 25 and size 10 give 2, so page 3 resets to 0 while page 2 is
            // kept; a size of zero throws ArithmeticException.
            int total = videoOpenTag_yueju.getTotal() / videoOpenTag_yueju.getSize();
            if (videoOpenTag_yueju.getPage() > total) {
                videoOpenTag_yueju.setPage(0);
            }
            if (mmkv.encode("sp_videoOpenTag_yueju", videoOpenTag_yueju)) {
                videoOpenTag_yueju.toString();
            }
        }

        owner.requestVideoList(false);
    }
}
