/*
 * Child-click listener for a BaseQuickAdapter list; on a child click it reads the clicked view's
 * id and takes no further action.
 */
package app.ui.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.jetbrains.annotations.NotNull;

public final class ChildViewClickHandler implements OnItemChildClickListener {

    @Override
    public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NotNull View view, int i) {
        view.getId();
    }
}
