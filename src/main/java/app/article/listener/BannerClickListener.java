/*
 * Banner item-click handler that opens the image preview for the stored collection at the tapped
 * position. It passes the article screen's activity as the context to AppUtils.previewMatchImages.
 */
package app.article.listener;

import app.share.wechat.AppUtils;

import com.jalsara.mbdh.article.ArticleDetailsNewActivity;

public final class BannerClickListener implements com.stx.xhb.androidx.XBanner.OnItemClickListener {
    public final @org.jetbrains.annotations.Nullable ArticleDetailsNewActivity activity;
    public final @org.jetbrains.annotations.Nullable java.util.Collection collection;
    
    @java.lang.Override()
    public final void onItemClick(com.stx.xhb.androidx.XBanner xBanner, java.lang.Object model, android.view.View view, int position) {
        // Only position is used, as the starting index into collection; the banner and model
        // arguments are ignored.
        AppUtils.INSTANCE.previewMatchImages(activity.getMActivity(), position, collection);
    }
    
    public BannerClickListener(@org.jetbrains.annotations.Nullable()
    ArticleDetailsNewActivity activity, @org.jetbrains.annotations.Nullable()
    java.util.Collection c1) {
        super();
        this.activity = activity;
        this.collection = c1;
    }
}
