/*
 * Item click handler for the private works fragment that opens the video preview at the tapped
 * item. It reads the data list from the fragment's own adapter. It writes the fragment's current
 * page and size into the fragment's request-parameter map and wraps that map in a SerializableMap.
 * The list, the tapped index and the map then go to VideoPreviewActivity.launchWithEntities,
 * launched from the fragment's host activity.
 */
package app.me.listeners2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.SerializableMap;
import com.jalsara.mbdh.me.MePrivateWorksFragment;
import com.jalsara.mbdh.video.VideoPreviewActivity;

import app.share.wechat.PageInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PrivateWorksFragmentItemClickListener implements OnItemClickListener {
    public final MePrivateWorksFragment fragment;

    public PrivateWorksFragmentItemClickListener(MePrivateWorksFragment mePrivateWorksFragment) {
        this.fragment = mePrivateWorksFragment;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NotNull View view, int i) {
        MePrivateWorksFragment mePrivateWorksFragment = this.fragment;
        // A null adapter or view makes Intrinsics.checkNotNullParameter throw before any fragment
        // state is touched.
        if (baseQuickAdapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        } else if (view != null) {
            // The list comes from the fragment's adapter field, not the adapter argument. If that
            // field is null, the click does nothing.
            List data = mePrivateWorksFragment.adapter != null ? mePrivateWorksFragment.adapter.getData() : null;
            if (data != null) {
                SerializableMap serializableMap = new SerializableMap();
                PageInfo pageInfo = mePrivateWorksFragment.pager;
                int page = pageInfo.page;
                int size = pageInfo.size;
                // These puts change the fragment's map in place, so the page and size stay in it
                // after the launch.
                mePrivateWorksFragment.请求我的作品参数.put("page", page);
                mePrivateWorksFragment.请求我的作品参数.put("size", size);
                serializableMap.setMaps(mePrivateWorksFragment.请求我的作品参数);
                VideoPreviewActivity.Companion companion = VideoPreviewActivity.Companion;
                // i is the adapter position of the tapped item and is passed along with the full
                // data list, not just the single item.
                VideoPreviewActivity.launchWithEntities(mePrivateWorksFragment.getHostActivity(), data, i, 1, 11, serializableMap);
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }
}
