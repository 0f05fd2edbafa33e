/*
 * Click handler that opens the image preview for the stored collection, using the article screen's
 * activity as context.
 */
package app.article.listener;

import app.share.wechat.AppUtils;

import com.jalsara.mbdh.article.ArticleDetailsNewActivity;

public final class PreviewClickListener implements android.view.View.OnClickListener {
    public final @org.jetbrains.annotations.Nullable ArticleDetailsNewActivity activity;
    public final @org.jetbrains.annotations.Nullable java.util.Collection collection;
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.Nullable()
    android.view.View v) {
        // Index 0 is passed whichever view was clicked, so the preview always opens on the first
        // image of collection.
        AppUtils.INSTANCE.previewMatchImages(activity.getMActivity(), 0, collection);
    }
    
    public PreviewClickListener(@org.jetbrains.annotations.Nullable()
    ArticleDetailsNewActivity activity, @org.jetbrains.annotations.Nullable()
    java.util.Collection collection) {
        super();
        this.activity = activity;
        this.collection = collection;
    }
}
