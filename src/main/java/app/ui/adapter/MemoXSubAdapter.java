/*
 * Binds the MemoX rows of the memo list nested inside each RoomChargeAdapter2 order row, writing
 * the formatted check-in date and the room charge into the shared memo layout. RoomChargeAdapter2
 * creates a new instance on every bind and fills it through setList.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MemoX;
import app.layout.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MemoXSubAdapter extends BaseQuickAdapter<MemoX, BaseViewHolder> {

    public MemoXSubAdapter() {
        super(R.layout.app_room_charge_info_memox_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MemoX memoX) {
        MemoX item = memoX;
        // A null holder or item fails with an exception before anything is bound.
        if (baseViewHolder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        }
        if (item == null) {
            Intrinsics.throwNpe("item");
            throw null;
        }
        String checkInDate = ViewUtils.formatDate(item.getCheckInDate());
        ViewUtils.setHolderText(baseViewHolder, R.id.tv_checkInDate, checkInDate);
        String roomCharge = item.getRoomCharge();
        ViewUtils.setHolderText(baseViewHolder, R.id.tv_roomCharge, roomCharge);
    }
}
