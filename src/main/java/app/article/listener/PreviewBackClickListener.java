/*
 * Click handler that closes the article preview screen it holds by calling finish on it. The
 * clicked view is not used.
 */
package app.article.listener;

import com.jalsara.mbdh.article.ArticleDetailsNewPreviewActivity;

public final class PreviewBackClickListener implements android.view.View.OnClickListener {
    public final @org.jetbrains.annotations.Nullable ArticleDetailsNewPreviewActivity activity;
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        activity.finish();
    }
    
    public PreviewBackClickListener(@org.jetbrains.annotations.Nullable()
    ArticleDetailsNewPreviewActivity activity) {
        super();
        this.activity = activity;
    }
}
