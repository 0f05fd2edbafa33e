/*
 * Binds RoomChargeInfo rows. Each row shows a label made of the room name and quantity, the
 * amount, and a nested vertical list of memo lines filled by a MemoXAdapter. Each bind builds a
 * new LinearLayoutManager and MemoXAdapter for that row's nested RecyclerView and hands it the
 * row's memo list.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.RoomChargeInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 房型-收费说明
 */
public final class RoomChargeInfoAdapter extends BaseQuickAdapter<RoomChargeInfo, BaseViewHolder> {
    /**
     * Refers only to the MemoXAdapter of the most recently bound row, because every convert call
     * replaces it.
     */
    public MemoXAdapter memoAdapter;

    public RoomChargeInfoAdapter() {
        super(R.layout.app_room_charge_info_recycle_item, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull RoomChargeInfo item) {
        if (holder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        } else if (item == null) {
            Intrinsics.throwNpe("item");
            throw null;
        } else {
            // Name and quantity form the label. For example, name "Twin" and quantity 2 give
            // "Twin(2间)".
            String name = item.getName() + "(" + item.getQuantity() + "间)";
            Integer nameId = R.id.tv_roomName_size;
            if (nameId != null) {
                TextView tv_roomName_size = (TextView) Helpers.getViewById(nameId, holder);
                if (tv_roomName_size != null) {
                    tv_roomName_size.setText(name == null || TextUtils.isEmpty(name) ? "" : name);
                }
            }
            Integer amountId = R.id.tv_amount;
            String amount = item.getAmount();
            if (amountId != null) {
                TextView tv_amount = (TextView) Helpers.getViewById(amountId, holder);
                if (tv_amount != null) {
                    // A null or empty amount is shown as "". The view is written only when it is
                    // found.
                    tv_amount.setText(amount == null || TextUtils.isEmpty(amount) ? "" : amount);
                }
            }

            RecyclerView rv_memo = holder.getView(R.id.recycler_view_roomChargeInfo_memo);
            Context context = getContext();
            rv_memo.setLayoutManager(new LinearLayoutManager(context));
            MemoXAdapter memoAdapter;
            // Creating the adapter here means the nested list always shows the memos of the row
            // being bound, even in a recycled holder.
            this.memoAdapter = memoAdapter = new MemoXAdapter();
            rv_memo.setAdapter(memoAdapter);
            BaseQuickAdapter memoAdapter2 = this.memoAdapter;
            if (memoAdapter2 != null) {
                memoAdapter2.setList(item.getMemo());
            }

        }
    }
}
