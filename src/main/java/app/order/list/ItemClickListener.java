/*
 * Handles a list-item click: it checks that the library passed a non-null adapter and view, then
 * reads the clicked item as a MyOrderContentEntity from the adapter of the OrderListFragment2 it
 * was built with.
 */
package app.order.list;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.MyOrderContentEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ItemClickListener implements OnItemClickListener {

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (adapter == null) {
            Intrinsics.throwNpe("adapter");
        }

        if (view == null) {
            Intrinsics.throwNpe("view");
        }

        // The cast throws ClassCastException if the owner's adapter holds any other item type at
        // this position.
        MyOrderContentEntity data = (MyOrderContentEntity) this.owner.adapter.getItem(position);

    }

    public final OrderListFragment2 owner;

    public ItemClickListener(OrderListFragment2 owner) {
this.owner = owner;
}
}
