/*
 * Binds room charges into rows that show the room name with its room count, the amount, and a
 * nested list of the entry's memo lines. On every bind convert gives the inner RecyclerView a new
 * LinearLayoutManager and a new MemoAdapter2, then fills it from item.getMemo(). chargeAdapter is
 * overwritten each time, so it refers to the inner adapter of the row bound last.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.OtherChargeInfo;

/**
 * 客房收费
 */
public final class RoomChargeAdapter extends BaseQuickAdapter<OtherChargeInfo, BaseViewHolder> {

    /**
     * Inner memo adapter of the row bound most recently; earlier rows keep their own adapters,
     * which this field no longer references.
     */
    public MemoAdapter2 chargeAdapter;

    public RoomChargeAdapter() {
        super(R.layout.app_room_charge_info_recycle_item);
    }

    @Override
    public void convert(BaseViewHolder holder, OtherChargeInfo item) {
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("holder");
            throw null;
        } else if (item == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("item");
            throw null;
        } else {
            // The count is wrapped in parentheses with the unit 间, so name 标准间 and quantity 2 give
            // 标准间(2间).
            String roomName_size = item.getName() + "(" + item.getQuantity() + "间)";
            TextView tv_roomName_size = holder.getViewOrNull(R.id.tv_roomName_size);
            if (tv_roomName_size != null) {
                tv_roomName_size.setText((roomName_size == null || TextUtils.isEmpty(roomName_size)) ? "" : roomName_size);
            }
            String amount = item.getAmount();
            TextView tv_amount = holder.getViewOrNull(R.id.tv_amount);
            if (tv_amount != null) {
                tv_amount.setText((amount == null || TextUtils.isEmpty(amount)) ? "" : amount);
            }

            RecyclerView recycler_view_roomChargeInfo_memo = (RecyclerView) holder.getView(R.id.recycler_view_roomChargeInfo_memo);
            // The layout manager and adapter are replaced on every bind, so a recycled row never
            // shows the memo lines of the item it held before.
            recycler_view_roomChargeInfo_memo.setLayoutManager(new LinearLayoutManager(getContext()));
            this.chargeAdapter = new MemoAdapter2();
            recycler_view_roomChargeInfo_memo.setAdapter(this.chargeAdapter);
            BaseQuickAdapter adapter = this.chargeAdapter;
            if (adapter != null) {
                adapter.setList(item.getMemo());
            }
        }
    }
}
