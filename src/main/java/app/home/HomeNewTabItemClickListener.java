/*
 * Opens the video preview from a tapped list item, passing the adapter's whole data list, the
 * tapped position and the fragment's paging state. The page, size and first-page flag are written
 * into the fragment's shared params map before that map is wrapped in a SerializableMap, so the
 * preview receives the paging position the list was at.
 */
package app.home;

import android.view.View;

import app.share.wechat.PageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.SerializableMap;
import com.jalsara.mbdh.home.HomeNewTabFragment_old;
import com.jalsara.mbdh.video.VideoPreviewActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * 点击事件，带上分页参数打开视频预览
 */
public final class HomeNewTabItemClickListener implements OnItemClickListener {
    public final HomeNewTabFragment_old fragment;

    public HomeNewTabItemClickListener(HomeNewTabFragment_old fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (adapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        // Without an adapter or its data there is nothing to preview, so the tap is ignored.
        BaseQuickAdapter baseQuickAdapter = fragment.adapter;
        List data = baseQuickAdapter != null ? baseQuickAdapter.getData() : null;
        if (data == null) {
            return;
        }

        SerializableMap serializableMap = new SerializableMap();

        HomeNewTabFragment_old homeNewTabFragment = fragment;
        PageInfo pageInfo = homeNewTabFragment.pageInfo;
        int i1 = pageInfo.page;
        int i2 = pageInfo.size;
        // These puts write into fragment.params itself, so the values stay in the map after the
        // click and each tap overwrites the same keys.
        homeNewTabFragment.params.put("page", i1);
        fragment.params.put("size", i2);

        HomeNewTabFragment_old homeNewTabFragment3 = fragment;
        homeNewTabFragment3.params.put("isFirstPage", homeNewTabFragment3.pageInfo.isFirstPage);

        serializableMap.setMaps(fragment.params);

        VideoPreviewActivity.Companion videoPreviewActivity = VideoPreviewActivity.Companion;
        VideoPreviewActivity.launchKeepingCache(fragment.getHostActivity(), data, position, 2, serializableMap);
    }
}
