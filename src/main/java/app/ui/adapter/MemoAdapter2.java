/*
 * Binds fee memo rows on the same layout that MemoXAdapter and MemoXSubAdapter use. Each Memo's
 * fee note goes into the tv_checkInDate view and its fee into tv_roomCharge. Views the lookup does
 * not find are skipped, and null or empty values show as empty text.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Memo;
import app.util.Helpers;
import kotlin.jvm.internal.Intrinsics;

public final class MemoAdapter2 extends BaseQuickAdapter<Memo, BaseViewHolder> {

    public MemoAdapter2() {
        super(R.layout.app_room_charge_info_memox_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Memo memo) {
        Memo item = memo;
        // A null holder or item fails with an exception before any view lookup.
        if (baseViewHolder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        }
        if (item == null) {
            Intrinsics.throwNpe("item");
            throw null;
        }
        String feeMemo = item.getFeeMemo();
        Integer id = R.id.tv_checkInDate;
        if (id != null) {
            TextView textView = (TextView) Helpers.getViewById(id, baseViewHolder);
            if (textView != null) {
                // The fee note fills the slot that MemoX rows use for the check-in date, because
                // the layout is shared.
                textView.setText(feeMemo == null || TextUtils.isEmpty(feeMemo) ? "" : feeMemo);
            }
        }
        String fee = item.getFee();
        Integer id2 = R.id.tv_roomCharge;
        if (id2 != null) {
            TextView textView2 = (TextView) Helpers.getViewById(id2, baseViewHolder);
            if (textView2 != null) {
                textView2.setText(fee == null || TextUtils.isEmpty(fee) ? "" : fee);
            }
        }
    }
}
