/*
 * On a long press, stores the row in activity.replyPosition and hands the row's comment and the
 * context to showReviewOptions, which shows the options. It returns true so the press is consumed.
 */
package app.article.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.jalsara.mbdh.article.ArticleDetailsNewActivity;
import com.jalsara.mbdh.bean.ReviewListEntityContent;

import org.jetbrains.annotations.NotNull;

/**
 * A long press on a comment offers copy, delete (own comment) and report.
 */
public final class ReplyItemLongClickListener implements OnItemLongClickListener {
    public final ArticleDetailsNewActivity activity;
    public final Context context;

    public ReplyItemLongClickListener(ArticleDetailsNewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public boolean onItemLongClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        // replyPosition is shared with the reply and confirm paths, so a long press also retargets
        // which comment a reply answers.
        activity.replyPosition = position;
        ArticleDetailsNewActivity.showReviewOptions(activity, context, (ReviewListEntityContent) adapter.getItem(position));
        // True marks the long press as handled, so the row's ordinary click does not fire as well.
        return true;
    }
}
