/*
 * Opens the anchor screen for a row of the fragment's livingRightAdapter when a child view inside
 * that row is clicked. Only the videoId of the item at the tapped position is passed on.
 */
package app.me.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.bean.LivingListEntity;
import com.jalsara.mbdh.goods.AnchorWithLoanChecklistActivity;
import com.jalsara.mbdh.main.FindFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LivingItemClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final FindFragment fragment;

    @Override
    public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (adapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            // The position indexes livingRightAdapter, so this listener must be attached to that
            // adapter; the item is cast to LivingListEntity with no null check.
            int videoId = ((LivingListEntity) this.fragment.livingRightAdapter.getItem(position)).getVideoId();
            AnchorWithLoanChecklistActivity.start(this.fragment.getHostActivity(), videoId);
        }
    }

    public LivingItemClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }
}
