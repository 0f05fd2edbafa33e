/*
 * Item click handler for the private works activity that opens the video preview at the tapped
 * item. It reads the data list from the activity's own adapter. It copies the activity's current
 * page and size into the activity's requestParams map and wraps that map in a SerializableMap. The
 * list, the tapped index and the map then go to VideoPreviewActivity.launchWithEntities, launched
 * from getMActivity.
 */
package app.me.listeners2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.SerializableMap;
import com.jalsara.mbdh.me.MePrivateWorksActivity;
import com.jalsara.mbdh.video.VideoPreviewActivity;

import app.share.wechat.PageInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PrivateWorksItemClickListener implements OnItemClickListener {
    public final MePrivateWorksActivity activity;

    public PrivateWorksItemClickListener(MePrivateWorksActivity mePrivateWorksActivity) {
        this.activity = mePrivateWorksActivity;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NotNull View view, int i) {
        MePrivateWorksActivity mePrivateWorksActivity = this.activity;
        // A null adapter or view is rejected by Intrinsics.checkNotNullParameter, which throws
        // before anything is read or changed.
        if (baseQuickAdapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        } else if (view != null) {
            // The activity's adapter field is used rather than the adapter argument. If that field
            // is null, the click is ignored.
            List data = mePrivateWorksActivity.adapter != null ? mePrivateWorksActivity.adapter.getData() : null;
            if (data != null) {
                SerializableMap serializableMap = new SerializableMap();
                PageInfo pageInfo = mePrivateWorksActivity.pagination;
                int page = pageInfo.page;
                int size = pageInfo.size;
                // requestParams is modified in place, so the page and size written here stay in
                // the activity's map afterwards.
                mePrivateWorksActivity.requestParams.put("page", page);
                mePrivateWorksActivity.requestParams.put("size", size);
                serializableMap.setMaps(mePrivateWorksActivity.requestParams);
                VideoPreviewActivity.Companion companion = VideoPreviewActivity.Companion;
                // i is the tapped position in data and is passed with the whole list so the
                // preview can start at that item.
                VideoPreviewActivity.launchWithEntities(mePrivateWorksActivity.getMActivity(), data, i, 1, 11, serializableMap);
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }
}
