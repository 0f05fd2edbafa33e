/*
 * Binds search result posts to rows. Each row shows a poster thumbnail, a description, the
 * creator's avatar and nickname, and a like icon and count. Images load through
 * ImageLoaderDelegate.instance with separate placeholders for the thumbnail and the avatar. A load
 * is skipped when the loader, the context or the target view is null.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.LauncherIds;
import app.layout.ViewUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import de.hdodenhof.circleimageview.CircleImageView;

public final class SearchAdapter extends BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public SearchAdapter() {
        super(R.layout.app_search_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, LatestEntityListObject post) {

        ImageView ivThumb = (ImageView) holder.getView(R.id.thumb);
        Context context = this.getContext();
        String poster = post.getPoster();
        RequestOptions options = (new RequestOptions());
        // The thumbnail uses the picture placeholder for both loading and failure, unlike the
        // avatar below.
        int def = DrawableIds.picture_image_placeholder;
        ((RequestOptions) options.placeholder(def)).error(def);
        ImageLoaderDelegate delegate = ImageLoaderDelegate.instance;
        if (delegate != null && context != null && ivThumb != null) {
            delegate.loadImageWithOptions(context, options, poster, ivThumb);
        }
        ViewUtils.setHolderText(holder, R.id.tv_show_description, post.getShowDescription());
        // The second image pass repeats the same steps for the avatar, using the photo URL and the
        // default user icon.
        CircleImageView civAvatar = (CircleImageView) holder.getView(R.id.circle_image_view);
        Context avatarContext = this.getContext();
        String photo = post.getPhoto();
        RequestOptions avatarOptions = (new RequestOptions());
        int avatarDef = LauncherIds.def_usericon;
        ((RequestOptions) avatarOptions.placeholder(avatarDef)).error(avatarDef);
        ImageLoaderDelegate avatarDelegate = ImageLoaderDelegate.instance;
        if (avatarDelegate != null && avatarContext != null && civAvatar != null) {
            avatarDelegate.loadImageWithOptions(avatarContext, avatarOptions, photo, civAvatar);
        }
        ViewUtils.setHolderText(holder, R.id.tv_nickname, post.getCreator());
        // isDigg picks the filled or the plain like icon; both branches set the image because rows
        // are recycled.
        boolean digg = post.isDigg();
        ImageView ivLike = (ImageView) holder.getView(R.id.iv_like);
        if (digg) {
            ivLike.setImageResource(R.mipmap.like_staggered_pre);
        } else {
            ivLike.setImageResource(R.mipmap.like_staggered_def);
        }

        // Passes the like count and the label text to ViewUtils, which decides when the label is
        // shown instead of the number.
        ViewUtils.setLongTextOrDefault((TextView) holder.getView(R.id.tv_like_count), post.getDiggCount(), "点赞");

    }
}
