/*
 * Forwards child-view clicks from an inner list to the comment callback held by a CommentAdapter,
 * tagged with the stored holder's layout position. Only clicks on the ll_like view are passed on,
 * as onItemRangeChanged(layout position, ll_like id, clicked position). Any other child click is
 * dropped.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ChildClickHandler implements OnItemChildClickListener {
    public final CommentAdapter parent;
    public final BaseViewHolder viewHolder;

    public ChildClickHandler(CommentAdapter parent, BaseViewHolder viewHolder) {
        this.parent = parent;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        // A null adapter or view ends in a NullPointerException naming the parameter.
        if (adapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            int id = R.id.ll_like;
            if (view.getId() == id) {
                OnItemActionListener clickListener = parent.commentCallback;
                // With no callback set, the like click is ignored.
                if (clickListener != null) {
                    clickListener.onItemRangeChanged(viewHolder.getLayoutPosition(), id, position);
                }
            }

        }
    }
}
