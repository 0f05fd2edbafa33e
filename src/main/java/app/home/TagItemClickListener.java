/*
 * Applies a style tag picked from a VideoListFragment popup list: it records the chosen index,
 * shows the tag name in the tv_tag_new view, closes the popup, stores the tag's style as the
 * fragment's filter and reloads the list. The adapter item at the tapped position must be an
 * InnTagsEntity.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.InnTagsEntity;

import app.res.ids.ViewIds;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * 标签选择事件
 */
public final class TagItemClickListener implements OnItemClickListener {
    public final VideoListFragment fragment;

    public TagItemClickListener(VideoListFragment fragment) {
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

        InnTagsEntity tag = (InnTagsEntity) fragment.innStyleAdapter.getItem(position);
        fragment.selectedStyleIndex = position;
        TextView textView = (TextView) fragment.requireView().findViewById(ViewIds.tv_tag_new);
        String name = tag.getName();
        if (textView != null) {
            // A null or empty name shows as empty text, so the previous tag name does not stay on
            // screen.
            textView.setText(name != null && !TextUtils.isEmpty(name) ? name : "");
        }
        com.zyyoona7.popup.EasyPopup controller = fragment.innStylePopup;
        if (controller != null) {
            controller.dismiss();
        }

        VideoListFragment videoListFragment2 = fragment;
        String style = tag.getStyle();
        // A tag without a style throws here, after the index, label and popup have already changed
        // but before the filter is set or the list reloads.
        if (style == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        videoListFragment2.innStyleFilter = style;
        fragment.reloadList(false);
    }
}
