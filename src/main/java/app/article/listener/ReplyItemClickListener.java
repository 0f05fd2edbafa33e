/*
 * Forwards actions on the article screen's comment list to that screen, working through its public
 * fields and methods. Click handlers find a reply through the comment adapter's per-comment reply
 * adapter, where position picks the comment and adapterPos the reply. They record reply mode and
 * both positions on the activity. A plain click then opens the review options and a child click
 * sets the reply input hint. A long click loads the comment's reply list, and a range change on
 * the like view likes the reply.
 */
package app.article.listener;

import android.content.Context;
import android.widget.TextView;

import app.res.ids.ViewIds;
import app.ui.adapter.CommentAdapter;
import app.ui.adapter.OnItemActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.article.ArticleDetailsNewActivity;
import com.jalsara.mbdh.bean.ReviewListEntityContent;

public final class ReplyItemClickListener implements OnItemActionListener {
    public final @org.jetbrains.annotations.Nullable ArticleDetailsNewActivity activity;
    public final @org.jetbrains.annotations.Nullable Context context;
    
    @java.lang.Override()
    public void onItemClick(int position, @org.jetbrains.annotations.Nullable()
    android.view.View view, int adapterPos) {
        // A missing comment adapter or reply adapter is tolerated here by leaving content null.
        CommentAdapter commentAdapter = this.activity.reviewAdapter;
        ReviewListEntityContent content = null;
        BaseQuickAdapter replyAdapter;
        if (commentAdapter != null) {
            replyAdapter = commentAdapter.getReplyAdapter(position);
        } else {
            replyAdapter = null;
        }
        if (replyAdapter != null) {
            content = (ReviewListEntityContent) replyAdapter.getItem(adapterPos);
        }
        ArticleDetailsNewActivity activity = this.activity;
        // Reply mode and both positions are recorded even when no reply was found. The options
        // dialog is shown only when both context and content are non-null.
        activity.isReplyMode = true;
        activity.replyPosition = position;
        activity.replyChildPosition = adapterPos;
        Context context = this.context;
        if (context != null && content != null) {
            ArticleDetailsNewActivity.showReviewOptions(activity, context, content);
        }
    }
    
    @java.lang.Override()
    public void onItemChildClick(int position, @org.jetbrains.annotations.Nullable()
    android.view.View view, int adapterPos) {
        CommentAdapter commentAdapter = this.activity.reviewAdapter;
        ReviewListEntityContent content = null;
        BaseQuickAdapter replyAdapter;
        if (commentAdapter != null) {
            replyAdapter = commentAdapter.getReplyAdapter(position);
        } else {
            replyAdapter = null;
        }
        if (replyAdapter != null) {
            content = (ReviewListEntityContent) replyAdapter.getItem(adapterPos);
        }
        // Unlike onItemClick, a child click changes no activity state when the reply cannot be
        // found.
        if (content != null) {
            ArticleDetailsNewActivity activity = this.activity;
            activity.isReplyMode = true;
            String creator = content.getCreator();
            activity.replyPosition = position;
            activity.replyChildPosition = adapterPos;
            TextView inputView = (TextView) activity.findViewById(ViewIds.tv_input_rereview);
            if (inputView != null) {
                // The hint is replyHintPrefix, then the creator, then a fixed suffix character. By
                // string concatenation, a null creator appears as the text null.
                inputView.setHint(activity.replyHintPrefix + creator + "\uff1a");
            }
        }
    }
    
    @java.lang.Override()
    public void onItemChildLongClick(int position, @org.jetbrains.annotations.Nullable()
    android.view.View view) {
    }
    
    @java.lang.Override()
    public void onItemLongClick(int position) {
        ArticleDetailsNewActivity activity = this.activity;
        // Here position indexes the comment adapter itself rather than a reply adapter, and the
        // item must be a ReviewListEntityContent.
        ReviewListEntityContent item = (ReviewListEntityContent) activity.reviewAdapter.getItem(position);
        activity.replyPosition = position;
        // The constant 114 is passed unchanged to loadReplyList with the comment's review id.
        activity.loadReplyList(114, item.getReviewId());
    }
    
    @java.lang.Override()
    public void onItemRangeChanged(int position, int viewId, int childPosition) {
        // Only the like view id triggers an action. position and childPosition pick the comment
        // and the reply, and the action is tagged "LikeReply".
        if (viewId == R.id.ll_like) {
            ArticleDetailsNewActivity.likeReview(activity, position, "LikeReply", childPosition);
        }
    }
    
    public ReplyItemClickListener(@org.jetbrains.annotations.Nullable()
    ArticleDetailsNewActivity activity, @org.jetbrains.annotations.Nullable()
    Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }
}
