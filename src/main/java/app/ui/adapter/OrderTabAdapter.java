/*
 * Order list adapter with load-more support whose convert only checks its two arguments. A null
 * holder or item throws through the Kotlin intrinsics helper; otherwise nothing is written, so
 * each row shows its inflated layout unchanged.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MyOrderContentEntity;

/*
 * 我的订单
 */
public final class OrderTabAdapter extends BaseQuickAdapter<MyOrderContentEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public OrderTabAdapter() {
        super(R.layout.app_me_my_order_tab_all_recycle_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MyOrderContentEntity myOrderContentEntity) {
        if (baseViewHolder == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("holder");
            throw null;
        } else if (myOrderContentEntity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("item");
            throw null;
        }
    }
}
