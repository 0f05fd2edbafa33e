/*
 * Binds theme options into a load-more list where each row is one TextView: its background comes
 * from the entity's resource id and its text is the theme name.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.ThemeChangeEntity;

/*
 * 主题变换
 */
public final class ThemeChangeAdapter extends BaseQuickAdapter<ThemeChangeEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public ThemeChangeAdapter() {
        super(R.layout.app_theme_change_recycle_item);
    }

    @Override
    public void convert(BaseViewHolder holder, ThemeChangeEntity item) {
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else if (item == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        } else {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            int color = item.getResColorId();
            // The value goes to setBackgroundResource, so it must be a resource id such as a color
            // or drawable, not a color value.
            tv_name.setBackgroundResource(color);
            String name = item.getName();
            // A null or empty name becomes empty text, so a recycled row drops the earlier name.
            tv_name.setText((name == null || TextUtils.isEmpty(name)) ? "" : name);
        }
    }
}
