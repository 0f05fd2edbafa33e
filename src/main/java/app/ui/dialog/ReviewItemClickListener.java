/*
 * Handles a long press on a comment row: resets the host's dataChanged flag, records the pressed
 * position as selected, and opens the review through CommentDialog2.openReview when the host has a
 * context. Returning true consumes the long press.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.bean.ReviewListEntityContent;

import org.jetbrains.annotations.NotNull;

public final class ReviewItemClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {
    public final CommentDialog2 host;

    public ReviewItemClickListener(CommentDialog2 host) {
        this.host = host;
    }

    @Override
    public boolean onItemLongClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NotNull View view, int i) {
        ReviewListEntityContent item = (ReviewListEntityContent)host.commentAdapter.getItem(i);
        host.dataChanged = false;
        host.selectedPosition = i;
        Context context = host.getContext();
        if (context != null) {
            CommentDialog2.openReview(host, context, item);
        }

        return true;
    }
}
