/*
 * Passes a tap on a comment row to ArticleDetailsNewActivity.showReplyHint with the row's adapter
 * position. The activity then decides how the input box is pointed at that comment.
 */
package app.article.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.article.ArticleDetailsNewActivity;

import org.jetbrains.annotations.NotNull;

/**
 * A tap on a comment makes the input box answer that comment.
 */
public final class CommentItemClickListener implements OnItemClickListener {
    public final ArticleDetailsNewActivity activity;

    public CommentItemClickListener(ArticleDetailsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        // Both arguments go to a static method, which is also called by the reply button in
        // ReplyItemChildClickListener.
        ArticleDetailsNewActivity.showReplyHint(activity, position);
    }
}
