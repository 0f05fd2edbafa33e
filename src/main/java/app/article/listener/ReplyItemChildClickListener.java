/*
 * Dispatches a tap inside a comment row by the tapped view's id. The reply button points the input
 * at the row. The reply count stores the row in activity.replyPosition and loads its replies under
 * tag 113. The avatar or nickname opens the author's profile. The like icon or count likes the
 * review. Taps on other child views do nothing.
 */
package app.article.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.article.ArticleDetailsNewActivity;
import com.jalsara.mbdh.bean.ReviewListEntityContent;

import org.jetbrains.annotations.NotNull;

import app.banner.ContentHelper;

/**
 * Taps inside a comment row: answer it, open its replies, open its author, like it.
 */
public final class ReplyItemChildClickListener implements OnItemChildClickListener {
    public final ArticleDetailsNewActivity activity;

    public ReplyItemChildClickListener(ArticleDetailsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        // The item is cast before the id is checked, so the adapter must hold
        // ReviewListEntityContent rows.
        ReviewListEntityContent content = (ReviewListEntityContent) adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.tv_reply_btn) {
            ArticleDetailsNewActivity.showReplyHint(activity, position);
        } else if (id == R.id.ll_replyCount) {
            // This is the same field CommentPopupConfirmListener reads to find the comment a reply
            // answers.
            activity.replyPosition = position;
            activity.loadReplyList(113, content.getReviewId());
        } else if (id == R.id.iv_head || id == R.id.tv_nickname) {
            ContentHelper.INSTANCE.openUserProfile(activity, content.getCreatorId(), "");
        } else if (id == R.id.iv_like || id == R.id.tv_like_count) {
            // The review is liked by its row position, with the "LikeReview" type and 0 passed
            // through unchanged.
            ArticleDetailsNewActivity.likeReview(activity, position, "LikeReview", 0);
        }
    }
}
