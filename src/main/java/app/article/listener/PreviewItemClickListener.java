/*
 * Item-click handler for a quick adapter list that opens the image preview of the stored
 * collection at the clicked position, with the article screen's activity as context.
 */
package app.article.listener;

import app.share.wechat.AppUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.jalsara.mbdh.article.ArticleDetailsNewActivity;

public final class PreviewItemClickListener implements OnItemClickListener {
    public final @org.jetbrains.annotations.Nullable ArticleDetailsNewActivity activity;
    public final @org.jetbrains.annotations.Nullable java.util.Collection collection;
    
    @java.lang.Override()
    public void onItemClick(@org.jetbrains.annotations.NotNull()
    com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @org.jetbrains.annotations.NotNull()
    android.view.View view, int position) {
        // Only position matters: it becomes the preview's starting index into collection, and the
        // adapter and view arguments are not read.
        AppUtils.INSTANCE.previewMatchImages(activity.getMActivity(), position, collection);
    }
    
    public PreviewItemClickListener(@org.jetbrains.annotations.Nullable()
    ArticleDetailsNewActivity activity, @org.jetbrains.annotations.Nullable()
    java.util.Collection collection) {
        super();
        this.activity = activity;
        this.collection = collection;
    }
}
