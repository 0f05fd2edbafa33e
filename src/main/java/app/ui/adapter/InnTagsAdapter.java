/*
 * Shows inn style tags as a list of name rows and hides the top separator line on the first row
 * only. Each name goes to the view with the shared tv id, found through Helpers.getViewById, and
 * skipped if that view is not found. The class declares the load-more module interface.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnTagsEntity;
import app.util.Helpers;
import kotlin.jvm.internal.Intrinsics;

public final class InnTagsAdapter extends BaseQuickAdapter<InnTagsEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public InnTagsAdapter() {
        super(R.layout.app_inn_style_all_recycle_item, null);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, InnTagsEntity innTagsEntity) {
        InnTagsEntity item = innTagsEntity;
        if (baseViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }

        View topLine = baseViewHolder.getView(R.id.v_line_top);
        // 8 is View.GONE; only position 0 loses its top line, and every later position sets it
        // visible again, so recycled rows are reset.
        if (baseViewHolder.getLayoutPosition() == 0) {
            topLine.setVisibility(8);
        } else {
            topLine.setVisibility(View.VISIBLE);
        }

        String text = item.getName();
        Integer id = com.huawei.base.R.id.tv;
        if ( id != null) {
            TextView textView = (TextView) Helpers.getViewById(id, baseViewHolder);
            if (textView != null) {
                // Null and empty names both show as an empty string, so a recycled row never keeps
                // an old name.
                textView.setText(text == null || TextUtils.isEmpty(text) ? "" : text);
            }
        }
    }
}
