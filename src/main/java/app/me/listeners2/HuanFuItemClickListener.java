package app.me.listeners2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.ThemeChangeEntity;
import com.jalsara.mbdh.me.HuanFuActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Item click handler for the theme list.
 */
public final class HuanFuItemClickListener implements OnItemClickListener {
    public final HuanFuActivity activity;

    public HuanFuItemClickListener(HuanFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (adapter != null) {
            if (view != null) {
                ((ThemeChangeEntity) this.activity.themeAdapter.getItem(position)).getName();
                // Every path throws, whatever the position.
                if (position == 0) {
                    throw null;
                }
                throw null;
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        }
    }
}
