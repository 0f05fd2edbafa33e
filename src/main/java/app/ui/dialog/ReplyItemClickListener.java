/*
 * Reacts to taps, long presses and like clicks on comments and their nested replies in the comment
 * dialog. It does so by writing reply state into the dialog (isReplyMode, replyParentPosition,
 * replyPosition) and calling the dialog's methods. The send handler reads these positions later,
 * so they must point at the reply being answered. A reply is found through the comment adapter's
 * reply adapter for the parent comment's position.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.ReviewListEntityContent;

import org.jetbrains.annotations.Nullable;

import app.ui.adapter.CommentAdapter;
import app.ui.adapter.OnItemActionListener;

public final class ReplyItemClickListener implements OnItemActionListener {

    public final CommentDialog2 owner;

    public ReplyItemClickListener(CommentDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int parentPosition, @Nullable View view, int position) {
        ReviewListEntityContent baseResult = null;
        CommentAdapter commentAdapter = owner.commentAdapter;
        BaseQuickAdapter baseQuickAdapter = commentAdapter != null ? commentAdapter.getReplyAdapter(parentPosition) : null;

        if (baseQuickAdapter != null) {
            baseResult = (ReviewListEntityContent) baseQuickAdapter.getItem(position);
        }

        // Reply mode and replyPosition are set even when no reply item was found; only opening the
        // review needs both a context and the item. replyParentPosition is left unchanged here.
        owner.isReplyMode = true;
        owner.replyPosition = position;

        Context context = owner.getContext();
        if (context != null && baseResult != null) {
            CommentDialog2.openReview(owner, context, baseResult);
        }
    }

    @Override
    public void onItemChildClick(int parentPosition, @Nullable View view, int position) {
        ReviewListEntityContent baseResult = null;
        CommentAdapter commentAdapter = owner.commentAdapter;
        BaseQuickAdapter baseQuickAdapter = commentAdapter != null ? commentAdapter.getReplyAdapter(parentPosition) : null;

        if (baseQuickAdapter != null) {
            baseResult = (ReviewListEntityContent) baseQuickAdapter.getItem(position);
        }

        // Unlike onItemClick, here the state changes only when the reply exists. The parent
        // position is stored as well, so the send handler can locate the same reply.
        if (baseResult != null) {
            owner.isReplyMode = true;
            String onceAgainName = baseResult.getCreator();
            owner.replyParentPosition = parentPosition;
            owner.replyPosition = position;
            // The hint becomes replyPrefix, then the creator name, then a full-width colon. The
            // send handler treats a hint containing replyPrefix as a reply.
            if (owner.inputView != null)
                owner.inputView.setHint(owner.replyPrefix + onceAgainName + "：");
        }
    }

    @Override
    public void onItemLongClick(int parentPosition) {
        // Here the position indexes top-level comments in the comment adapter, not replies. Their
        // review id is passed to loadReplies with request code 107.
        ReviewListEntityContent baseResult = (ReviewListEntityContent) owner.commentAdapter.getItem(parentPosition);
        owner.replyParentPosition = parentPosition;
        owner.loadReplies(107, baseResult.getReviewId());
    }

    @Override
    public void onItemChildLongClick(int parentPosition, @Nullable View view) {
        owner.dismiss();
    }

    @Override
    public void onItemRangeChanged(int parentPosition, int viewId, int position) {
        // Only clicks on the like area are handled. The like request carries the parent position,
        // the reply position and the type "LikeReply".
        if (viewId == R.id.ll_like) {
            CommentDialog2.likeReview(owner, parentPosition, "LikeReply", position);
        }
    }
}
