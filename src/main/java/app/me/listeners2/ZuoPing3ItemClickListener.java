/*
 * Opens the video preview screen when an item in MeMyZuoPing3TabFragment's list is tapped. It
 * takes the fragment's whole data list and the tapped position, and derives entry and source types
 * from the activity hosting the fragment. It then copies the fragment's current page and size into
 * its requestParams, wraps those params in a SerializableMap, and hands everything to
 * VideoPreviewActivity.launchWithEntities.
 */
package app.me.listeners2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.bean.SerializableMap;
import com.jalsara.mbdh.main.MainActivity;
import com.jalsara.mbdh.me.MeMyZuoPing3TabFragment;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;
import com.jalsara.mbdh.video.VideoPreviewActivity;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ZuoPing3ItemClickListener implements OnItemClickListener {
    public final MeMyZuoPing3TabFragment fragment;

    public ZuoPing3ItemClickListener(MeMyZuoPing3TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (adapter != null) {
            if (view != null) {
                // The rows come from the fragment's own adapter rather than the adapter argument;
                // a null list means the tap does nothing.
                List<LatestEntityListObject> list = fragment.adapter.getData();
                if (list != null) {
                    // Entry and source types depend on the screen hosting this fragment
                    int entryType = 0;
                    // Example: a MainActivity host gives entry 1 and source 4;
                    // OtherUserInfoActivity gives source 10 with no stored token and 7 with one;
                    // OtherUserInfo2Activity gives 15; a null or any other host keeps entry 0 and
                    // source 7.
                    int sourceType = 7;
                    Context context = this.fragment.context;
                    if (context != null) {
                        if (context instanceof MainActivity) {
                            sourceType = 4;
                            entryType = 1;

                        } else if (context instanceof OtherUserInfoActivity) {
                            MMKV mmkv = MMKV.defaultMMKV();

                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
                            if (TextUtils.isEmpty(mmkv.decodeString("sp_access_token", ""))) {
                                sourceType = 10;
                            } else {
                                sourceType = 7;
                            }

                        } else if (context instanceof OtherUserInfo2Activity) {
                            sourceType = 15;
                        }
                    }

                    SerializableMap serializableMap = new SerializableMap();

                    int page = fragment.pageInfo.page;
                    int size = fragment.pageInfo.size;

                    // These writes change the fragment's shared requestParams map, so the page and
                    // size stay in it for any later use of that map.
                    fragment.requestParams.put("page", page);
                    fragment.requestParams.put("size", size);
                    serializableMap.setMaps(fragment.requestParams);

                    // position indexes list, so the preview starts at the tapped row.
                    VideoPreviewActivity.launchWithEntities(
                            fragment.getHostActivity(),
                            list,
                            position,
                            entryType,
                            sourceType,
                            serializableMap);
                    return;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        }
    }
}
