/*
 * Binds each receiving address into one row of a load-more list. The library calls convert for
 * every row it shows; convert fills the contact, phone and a joined address, hides the top divider
 * on the first row, and shows the default label only on the row whose layout position equals
 * defaultPosition. That field is read on each bind, so a new value shows only once the rows are
 * bound again.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.ReceivingAddressEntity;

import app.layout.ViewUtils;

public final class AddressAdapter extends BaseQuickAdapter<ReceivingAddressEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Layout position of the row that gets the default label; any negative value, including the
     * initial -1, hides the label on every row.
     */
    public int defaultPosition = -1;

    public AddressAdapter() {
        super(R.layout.app_add_address_recycle_item);
    }

    @Override
    public void convert(BaseViewHolder holder, ReceivingAddressEntity item) {
        // A null holder or item throws through the Kotlin intrinsics helper, and the throw null
        // ends the branch so nothing below runs.
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("holder");
            throw null;
        } else if (item == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("item");
            throw null;
        } else {
            View v_top_line = holder.getView(R.id.v_top_line);
            int position = holder.getLayoutPosition();
            // The first row gets no divider above it, and every later row shows one.
            if (position == 0) {
                v_top_line.setVisibility(View.GONE);
            } else {
                v_top_line.setVisibility(View.VISIBLE);
            }

            ViewUtils.setHolderText(holder, R.id.tv_name, item.getContact());
            ViewUtils.setHolderText(holder, R.id.tv_phone, item.getMobile());
            TextView tv_def = (TextView) holder.getView(R.id.tv_def);
            if (defaultPosition < 0) {
                tv_def.setVisibility(View.GONE);
            } else {
                if (defaultPosition == holder.getLayoutPosition()) {
                    tv_def.setVisibility(View.VISIBLE);
                } else {
                    tv_def.setVisibility(View.GONE);
                }
            }

            // The parts are joined with no separator between them, in the order province, city,
            // area, street.
            String addressShow = item.getProvince() + item.getCity() + item.getArea() + item.getStreet();
            ViewUtils.setHolderText(holder, R.id.tv_address, addressShow);
        }
    }
}
