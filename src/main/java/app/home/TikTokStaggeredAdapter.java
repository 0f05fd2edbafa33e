/*
 * Binds latest-list entries into a staggered grid item showing the poster, description, creator
 * avatar and nickname, and the like icon with its count. The two-argument convert fills the whole
 * item. The payload convert redraws only the like icon and count when an update carries
 * payloadLike, leaving both images untouched. Images go through the loader registered in
 * ImageLoaderManager.Holder.
 */
package app.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.ImageLoaderManager;
import app.imageloader.LauncherIds;
import app.layout.ViewUtils;

public class TikTokStaggeredAdapter extends BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Payload value that triggers the like-only redraw in the payload convert.
     */
    public final int payloadLike = 901;
    /**
     * Payload value for follow changes; this adapter's payload convert has no branch for it, so
     * such an update leaves the item as it was.
     */
    public final int payloadFollow = 801;

    public TikTokStaggeredAdapter() {
        // Every item inflates this one layout.
        super(R.layout.my_item_tik_tok_staggered);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LatestEntityListObject tikTokVideoEntity) {
        ImageView ivThumb = holder.getView(R.id.thumb);

        Context context1 =  getContext();
        String poster = tikTokVideoEntity.getPoster();
        // The picture placeholder is shown while loading and also when the load fails.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.placeholder(DrawableIds.picture_image_placeholder).error(DrawableIds.picture_image_placeholder);
        ImageLoader posterLoader = ImageLoaderManager.Holder.imageLoader;
        // When no loader is registered or the context or view is null, the load is skipped and a
        // recycled view keeps its previous image.
        if (posterLoader != null && context1 != null && ivThumb != null) {
            posterLoader.loadImageWithOptions(context1,options,poster,ivThumb);
        }

        TextView tv_show_description = holder.getView(R.id.tv_show_description);//简介
        String show_description = tikTokVideoEntity.getShowDescription();
        ViewUtils.INSTANCE.setTextOrEmpty(tv_show_description,show_description);

        CircleImageView circleImageViewTx = holder.getView(R.id.circle_image_view);

        Context context = getContext();
        String image = tikTokVideoEntity.getPhoto();
        com.bumptech.glide.request.RequestOptions options1 = new com.bumptech.glide.request.RequestOptions();
        // The avatar falls back to the default user icon both while loading and on error.
        options1.placeholder(LauncherIds.def_usericon).error(LauncherIds.def_usericon);
        ImageLoader avatarLoader = ImageLoaderManager.Holder.imageLoader;
        if (avatarLoader != null && context != null && circleImageViewTx != null) {
            avatarLoader.loadImageWithOptions(context,options1,image,circleImageViewTx);
        }

        TextView tv_nickname = holder.getView(R.id.tv_nickname);//创建者
        ViewUtils.INSTANCE.setTextOrEmpty(tv_nickname,ViewUtils.INSTANCE.toStringOrEmpty(tikTokVideoEntity.getCreator()));

        boolean isDigg = tikTokVideoEntity.isDigg();//点赞
        ImageView iv_like = holder.getView(R.id.iv_like);//喜欢
        if (isDigg) {//点赞
            iv_like.setImageResource(R.mipmap.like_staggered_pre);
        } else {
            iv_like.setImageResource(R.mipmap.like_staggered_def);
        }
        TextView tv_like_count = holder.getView(R.id.tv_like_count);//喜欢的数量
        long Count = tikTokVideoEntity.getDiggCount();
        // The count and the "点赞" label go to setLongTextOrDefault; the payload path below writes
        // its own rule inline.
        ViewUtils.INSTANCE.setLongTextOrDefault(tv_like_count,Count,"点赞");
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LatestEntityListObject tikTokVideoEntity, @NotNull List<?> payloads) {
        for (Object obj : payloads) {
            // Each payload must be an Integer: the cast unboxes it, and any other type throws
            // ClassCastException.
            int paload = (int) obj;
            // Only payloadLike is acted on; any other value is skipped.
            if (paload == payloadLike) {
                boolean isDigg = tikTokVideoEntity.isDigg();//点赞
                ImageView iv_like = holder.getView(R.id.iv_like);//喜欢
                if (isDigg) {//点赞
                    iv_like.setImageResource(R.mipmap.like_staggered_pre);
                } else {
                    iv_like.setImageResource(R.mipmap.like_staggered_def);
                }
                TextView tv_like_count = holder.getView(R.id.tv_like_count);//喜欢的数量
                long Count = tikTokVideoEntity.getDiggCount();
                // Counts of 0 or less show the label "点赞" instead of a number: 0 gives "点赞", 37
                // gives "37".
                tv_like_count.setText(Count <= 0L ? "点赞" : String.valueOf(Count));
            }
        }
    }

}
