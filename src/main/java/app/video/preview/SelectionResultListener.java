/*
 * Handles a pick from LatestEntityListDialog by loading the returned entity list into the
 * preview's video adapter and jumping to the picked position. It clears the adapter and fills it
 * according to the shared pageInfo paging state. It then updates the adapter's load-more state
 * from the list size, advances pageInfo, and finally scrolls the layout manager and closes the
 * popup.
 */
package app.video.preview;

import android.app.Activity;

import app.share.wechat.PageInfo;
import app.ui.dialog.LatestEntityListDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.huawei.weplayer.doutest.ViewPagerLayoutManager;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.video.VideoPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectionResultListener implements LatestEntityListDialog.EntityListListener {
    public final List items;
    public final LatestEntityListDialog popup;
    public final VideoPreviewActivity activity;

    public SelectionResultListener(LatestEntityListDialog popup, VideoPreviewActivity activity, List items) {
        this.popup = popup;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onEntityListChanged(int position, @NotNull LatestEntityListObject item, @Nullable List<LatestEntityListObject> newItems) {
        // A null item throws before any activity state changes.
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }

        // 177 matches neither the 1 nor the 2 case in PlayModeCallback, so later load-more calls
        // only call requestData and save no page.
        activity.layoutType = 177;
        if (activity.videoAdapter != null) {
            List data = activity.videoAdapter.getData();
            if (data != null) {
                data.clear();
            }
        }
        Activity context = activity.getMActivity();
        PageInfo info = activity.pageInfo;
        BaseQuickAdapter adapter = activity.videoAdapter;
        // This stays null when newItems is null, which skips the whole load-more update below.
        Integer totalSize = null;
        if (newItems != null) {
            totalSize = newItems.size();
        }

        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        if (info == null) {
            Intrinsics.checkNotNullParameter(null, "pageInfo");
            throw null;
        }

        // Page 0 replaces the adapter's list, and a null newItems is passed straight to setList. A
        // later page appends, and only when the list is not null.
        if (info.page == 0) {
            if (adapter != null) {
                adapter.setList(newItems);
            }
        } else {
            if (newItems != null && adapter != null) {
                adapter.addData(newItems);
            }
        }
        if (totalSize != null) {

            if (newItems == null) {
                if (adapter != null) {
                    BaseLoadMoreModule moduleLoader = adapter.getLoadMoreModule();
                    if (moduleLoader != null) {
                        moduleLoader.loadMoreComplete();
                    }
                }
            } else if (totalSize < info.pageSize) {
                if (adapter != null) {
                    BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                    if (loadMoreModule != null) {
                        loadMoreModule.loadMoreEnd(false);
                    }
                }
            } else {
                if (adapter != null) {
                    BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                    if (loadMoreModule != null) {
                        loadMoreModule.loadMoreComplete();
                    }
                }
            }
        }
        // This runs on every call, so the next request targets the following page whether or not
        // the adapter was updated.
        info.nextPage();
        ViewPagerLayoutManager lm = activity.layoutManager;
        // Without a layout manager, no scroll happens and the popup stays open.
        if (lm != null) {
            activity.switchToPosition(lm, position);
            popup.dismiss();
        }
    }
}
