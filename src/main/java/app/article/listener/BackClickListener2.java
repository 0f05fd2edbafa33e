/*
 * Click handler that closes the article details screen it was built with by calling finish on it;
 * the clicked view is not used.
 */
package app.article.listener;

import com.jalsara.mbdh.article.ArticleDetailsNewActivity;

public final class BackClickListener2 implements android.view.View.OnClickListener {
    public final @org.jetbrains.annotations.Nullable ArticleDetailsNewActivity activity;
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        activity.finish();
    }
    
    public BackClickListener2(@org.jetbrains.annotations.Nullable()
    ArticleDetailsNewActivity activity) {
        super();
        this.activity = activity;
    }
}
