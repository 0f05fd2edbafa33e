/*
 * Sends the comment popup's text. It reads the text from the popup and the token from MMKV, and
 * stops without sending if either is empty or the activity has no presenter or product info. The
 * input view's hint and activity.replyPosition decide between two requests. A reply goes through
 * replyReview with tag 109 and the answered review's id. A new comment goes through
 * sendWhenOnline24 with tag 108, the "Article" business code and the product id.
 */
package app.article.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsara.mbdh.article.ArticleDetailsNewActivity;
import com.jalsara.mbdh.bean.ReviewListEntityContent;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import app.res.ids.ViewIds;

/**
 * Sends the text of the comment popup: a reply to the comment the input box was pointed at
 * (tag 109: its hint starts with the reply prefix that 回复 sets), else a new comment on the article (tag 108).
 */
public final class CommentPopupConfirmListener implements View.OnClickListener {
    public final ArticleDetailsNewActivity activity;

    public CommentPopupConfirmListener(ArticleDetailsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String memo = activity.getCommentPopup() == null ? "" : activity.getCommentPopup().getCommentText();
        String token = MMKV.defaultMMKV().decodeString("sp_access_token", "");
        // The early return leaves the popup open, so the typed text is not lost.
        if (TextUtils.isEmpty(memo) || TextUtils.isEmpty(token) || activity.getPresenter() == null
                || activity.getProductInfo() == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", token);
        params.put("memo", memo);
        TextView input = activity.findViewById(ViewIds.tv_input_rereview);
        // Both checks must pass. The hint must still carry the reply prefix, and replyPosition
        // must still be inside the comment list. For example, with replyPosition 5 and only 3
        // comments loaded, the text is posted as a new comment.
        boolean reply = input != null && String.valueOf(input.getHint()).startsWith(activity.replyHintPrefix)
                && activity.replyPosition < activity.reviewAdapter.getData().size();
        if (reply) {
            ReviewListEntityContent answered = (ReviewListEntityContent) activity.reviewAdapter.getItem(activity.replyPosition);
            params.put("reviewId", answered.getReviewId());
            activity.getPresenter().replyReview(109, params);
        } else {
            params.put("businessCode", "Article");
            params.put("sourceId", activity.getProductInfo().getProductId());
            activity.getPresenter().sendWhenOnline24(108, params);
        }
        // This line is reached only with a popup, because a null popup yields an empty memo and
        // the early return.
        activity.getCommentPopup().dismiss();
    }
}
