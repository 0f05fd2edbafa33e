/*
 * Handles a tap in a comment's action sheet by the text of the chosen option, not by its position.
 * Copy puts the comment's memo on the clipboard. Delete sends the access token and the review id
 * through the activity's presenter under tag 115. Report opens the report screen with type 1 for
 * the review id. An option with any other text does nothing.
 */
package app.article.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.jalsara.mbdh.article.ArticleDetailsNewActivity;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.bean.ReviewListEntityContent;

import java.util.HashMap;

import app.share.wechat.AppUtils;

/**
 * The long-press menu of a comment, matched by the option's text: copy it, delete it (tag 115),
 * report it (report type 1 = Review).
 */
public final class ActionSheetListener implements DialogInterface.OnClickListener {
    public final String[] options;
    public final int reviewId;
    public final ArticleDetailsNewActivity activity;
    public final ReviewListEntityContent content;
    public final InfoEntity infoEntity;
    public final Context context;
    public final String accessToken;

    public ActionSheetListener(String[] options, int reviewId, ArticleDetailsNewActivity activity,
            ReviewListEntityContent content, InfoEntity infoEntity, Context context, String accessToken) {
        this.options = options;
        this.reviewId = reviewId;
        this.activity = activity;
        this.content = content;
        this.infoEntity = infoEntity;
        this.context = context;
        this.accessToken = accessToken;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes this array, so it must be the same array, in the same order, that the
        // sheet shows; an index past its end throws.
        String option = options[which];
        if ("复制".equals(option)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the memo text is copied, under the clip label "review".
            clipboard.setPrimaryClip(ClipData.newPlainText("review", content.getMemo()));
        } else if ("删除".equals(option)) {
            // With no presenter the delete is dropped without a request or a message.
            if (activity.getPresenter() != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("access_token", accessToken);
                params.put("reviewId", reviewId);
                activity.getPresenter().sendWhenOnline25(115, params);
            }
        } else if ("举报".equals(option)) {
            AppUtils.INSTANCE.openReport(context, 1, reviewId);
        }
    }
}
