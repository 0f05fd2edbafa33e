/*
 * Asks the activity for the next page of comments whenever the list's load-more module fires. This
 * listener keeps no page state of its own.
 */
package app.article.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jalsara.mbdh.article.ArticleDetailsNewActivity;

/**
 * Loads the next page of the article's comments.
 */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final ArticleDetailsNewActivity activity;

    public LoadMoreListener(ArticleDetailsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadLatestReviews(activity);
    }
}
