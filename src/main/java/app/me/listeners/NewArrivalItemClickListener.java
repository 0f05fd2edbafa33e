/*
 * Opens the goods details screen for a tapped row of the fragment's newArrivalAdapter list,
 * passing the product id of the item at that position.
 */
package app.me.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.bean.NewArrivalListEntity;
import com.jalsara.mbdh.goods.GoodsDetailsActivity;
import com.jalsara.mbdh.main.FindFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class NewArrivalItemClickListener implements OnItemClickListener {
    public final FindFragment fragment;

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        // A null adapter or view throws a NullPointerException naming that parameter.
        if (adapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            // The position indexes the fragment's newArrivalAdapter, not the adapter argument.
            NewArrivalListEntity item = (NewArrivalListEntity) fragment.newArrivalAdapter.getItem(position);
            // A null item at that position is ignored, so the tap does nothing.
            if (item != null) {
                GoodsDetailsActivity.Companion.start(fragment.getHostActivity(), item.getProductId());
            }

        }
    }

    public NewArrivalItemClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }
}
