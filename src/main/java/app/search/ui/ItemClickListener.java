/*
 * Item click handler for a BaseQuickAdapter list. It only checks that the adapter and the clicked
 * view are non-null and takes no further action. HotSearchListFragment installs it on its adapter.
 */
package app.search.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ItemClickListener implements OnItemClickListener {
    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NotNull View view, int i) {
        if (baseQuickAdapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        } else if (view != null) {
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }
}
