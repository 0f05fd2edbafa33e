/*
 * Item-click listener for the new-arrival list in a GoodsDialog. It looks up the clicked position
 * in that dialog's own adapter rather than the adapter argument, and opens the product details
 * screen for the item's productId; a null item does nothing.
 */
package app.ui.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.NewArrivalListEntity;
import com.jalsara.mbdh.goods.GoodsDetailsActivity;

import org.jetbrains.annotations.NotNull;

public final class NewArrivalItemClickListener implements OnItemClickListener {
    public final GoodsDialog goodsDialog;

    public NewArrivalItemClickListener(GoodsDialog goodsDialog) {
        this.goodsDialog = goodsDialog;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NotNull View view, int i) {
        NewArrivalListEntity newArrivalListEntity = (NewArrivalListEntity) this.goodsDialog.adapter.getItem(i);
        if (newArrivalListEntity != null) {
            GoodsDetailsActivity.Companion.start(this.goodsDialog.getContext(), newArrivalListEntity.getProductId());
        }
    }
}
