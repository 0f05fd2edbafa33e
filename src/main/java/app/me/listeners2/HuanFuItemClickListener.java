package app.me.listeners2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.ThemeChangeEntity;
import com.jalsara.mbdh.me.HuanFuActivity;
import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

/**
 * Item click handler for the theme list: the tapped skin is stored by name and the screen is made
 * again in it. The first skin ("default") is the app's own colours, so it clears the stored one.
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
                String name = ((ThemeChangeEntity) this.activity.themeAdapter.getItem(position)).getName();
                if (position == 0) {
                    MMKV.defaultMMKV().removeValueForKey("sp_skin_name");
                } else {
                    MMKV.defaultMMKV().encode("sp_skin_name", name);
                }
                this.activity.recreate();
                return;
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        }
    }
}
