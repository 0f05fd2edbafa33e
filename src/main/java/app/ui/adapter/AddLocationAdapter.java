/*
 * Binds location results to list rows. Each row shows a title, a detailed address and a distance
 * in metres, and the divider above the row is hidden for the first entry only.
 */
package app.ui.adapter;

import android.view.View;

import app.layout.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.AddLocationEntity;

public final class AddLocationAdapter extends BaseQuickAdapter implements com.chad.library.adapter.base.module.LoadMoreModule {
    public AddLocationAdapter() {
        super(R.layout.app_add_location_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        AddLocationEntity content = (AddLocationEntity) item;
        View view = holder.getView(R.id.v_line_top);
        // 8 and 0 are View.GONE and View.VISIBLE. Both branches set the value because holders are
        // recycled between positions.
        if (holder.getLayoutPosition() == 0) {
            view.setVisibility(8);
        } else {
            view.setVisibility(0);
        }
        ViewUtils.setHolderText(holder, R.id.tv_title, content.getTitle());
        ViewUtils.setHolderText(holder, R.id.tv_address_detailed, content.getAddressDetailed());
        int dis = content.getDistance();
        // Negative distances show as "0m". For example, 120 becomes "120m" and -5 becomes "0m".
        if (dis >= 0) {
            ViewUtils.setHolderText(holder, R.id.tv_district, String.valueOf(dis) + "m");
        } else {
            ViewUtils.setHolderText(holder, R.id.tv_district, "0m");
        }
    }
}
