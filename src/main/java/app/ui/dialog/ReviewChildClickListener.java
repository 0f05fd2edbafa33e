/*
 * Routes clicks on child views of a comment row in CommentDialog2 by view id. The like icon or
 * count triggers a like, the avatar or nickname opens the author's profile, the reply-count area
 * toggles the row's reply list, and the reply button starts a reply. Ids not listed are ignored.
 * All state read or changed here lives on the host dialog and its commentAdapter.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.bean.ReviewListEntityContent;

import org.jetbrains.annotations.NotNull;

import app.banner.ContentHelper;

public final class ReviewChildClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final CommentDialog2 host;
    public ReviewChildClickListener(CommentDialog2 host) {
        this.host = host;
    }

    @Override
    public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        switch(view.getId()) {
            case R.id.iv_like:
            case R.id.tv_like_count:
                CommentDialog2.likeReview(host, position, "LikeReview", 0);
                break;
            case R.id.iv_head:
            case R.id.tv_nickname:
                // getItem can return null; in that case no profile is opened.
                ReviewListEntityContent content = (ReviewListEntityContent) host.commentAdapter.getItem(position);
                if (content != null) {
                    int creatorId = content.getCreatorId();

                    LatestEntityListObject entity = host.latestEntity;
                    String tags;
                    // The profile call always gets a tag string: an empty one when there is no
                    // latest entity or it has no tags.
                    if (entity == null || (tags = entity.getTags()) == null) {
                        tags = "";
                    }

                    Context context = host.getContext();
                    if (context != null) {
                        ContentHelper.INSTANCE.openUserProfile(context, creatorId, tags);
                    }
                }
                break;
            case R.id.ll_replyCount:
                ReviewListEntityContent item = (ReviewListEntityContent)host.commentAdapter.getItem(position);
                host.selectedPosition = position;
                // The show-more flag acts as the toggle. When it is false, both flags are set and
                // replies for this review are requested with code 101. When it is true, both flags
                // are cleared to collapse the list.
                if (!item.getItemShowMoreFlag()) {
                    item.setItemReplyRvShowFlag(true);
                    item.setItemShowMoreFlag(true);
                    int reviewId = item.getReviewId();
                    host.loadReplies(101, reviewId);
                } else {
                    item.setItemReplyRvShowFlag(false);
                    item.setItemShowMoreFlag(false);
                }

                // Passing a payload lets the adapter rebind only what it handles for
                // replyCountPayload rather than the whole row.
                host.commentAdapter.notifyItemChanged(position, host.commentAdapter.replyCountPayload);
                break;
            case R.id.tv_reply_btn:
                CommentDialog2.onReplyClick(host, position);
                break;
            default:
                return;
        }
    }
}
