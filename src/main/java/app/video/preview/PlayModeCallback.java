/*
 * Load-more handler for the video preview list. For layout types 1 and 2, it first writes the
 * current page number into a paging record in the default MMKV store and then asks the activity
 * for more data. Type 1 uses the record under sp_videoOpenTag_yueju and type 2 the one under
 * sp_latest. Every other type only calls requestData. The saved page goes back to 0 once it passes
 * the last page computed from the record's total and size.
 */
package app.video.preview;

import android.app.Activity;

import app.share.wechat.PageInfo;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jalsara.mbdh.bean.SPPageEntity;
import com.jalsara.mbdh.video.VideoPreviewActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class PlayModeCallback implements OnLoadMoreListener {
    public final VideoPreviewActivity activity;

    public PlayModeCallback(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // Values 1 and 2 save the page. Value 3 and any other value go straight to requestData,
        // including the 177 set by SelectionResultListener.
        int tag = activity.layoutType;
        if (tag != 1) {
            if (tag != 2) {
                if (tag != 3) {
                    activity.requestData();
                } else {
                    activity.requestData();
                }
            } else {
                Activity context = activity.getMActivity();
                PageInfo info = activity.pageInfo;
                // A null activity context or pageInfo throws before the store is read.
                if (context == null) {
                    Intrinsics.checkNotNullParameter(null, "context");
                    throw null;
                }

                if (info == null) {
                    Intrinsics.checkNotNullParameter(null, "pageInfo");
                    throw null;
                }

                MMKV mmkv = MMKV.defaultMMKV();
                Intrinsics.checkExpressionValueIsNotNull(mmkv, "MMKV.defaultMMKV()");
                // When no record is stored, nothing is written. The page is saved only into a
                // record that already exists.
                SPPageEntity pageEntity = mmkv.decodeParcelable("sp_latest", SPPageEntity.class);
                boolean needSave = false;
                if (pageEntity != null) {
                    pageEntity.setPage(info.page);
                    needSave = true;
                    // This is integer division: total 45 with size 10 gives 4, so page 5 resets to
                    // 0 while page 4 is kept.
                    int totalPage = pageEntity.getTotal() / pageEntity.getSize();
                    if (pageEntity.getPage() > totalPage) {
                        pageEntity.setPage(0);
                    }
                }

                if (needSave) {
                    if (mmkv.encode("sp_latest", pageEntity)) {
                        pageEntity.toString();
                    }
                }

                activity.requestData();
            }
        } else {
            Activity context = activity.getMActivity();
            PageInfo info = activity.pageInfo;
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }

            if (info == null) {
                Intrinsics.checkNotNullParameter(null, "pageInfo");
                throw null;
            }

            MMKV mmkv = MMKV.defaultMMKV();
            Intrinsics.checkExpressionValueIsNotNull(mmkv, "MMKV.defaultMMKV()");
            // Same steps as the type 2 branch, but against the sp_videoOpenTag_yueju record.
            SPPageEntity pageEntity = mmkv.decodeParcelable("sp_videoOpenTag_yueju", SPPageEntity.class);
            boolean needSave = false;
            if (pageEntity != null) {
                pageEntity.setPage(info.page);
                needSave = true;
                int totalPage = pageEntity.getTotal() / pageEntity.getSize();
                if (pageEntity.getPage() > totalPage) {
                    pageEntity.setPage(0);
                }
            }

            if (needSave) {
                if (mmkv.encode("sp_videoOpenTag_yueju", pageEntity)) {
                    pageEntity.toString();
                }
            }

            activity.requestData();
        }
    }
}
