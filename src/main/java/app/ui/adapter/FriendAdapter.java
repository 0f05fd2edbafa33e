/*
 * Binds Content items to friend rows. Each row shows a top divider (except the first), a circular
 * avatar, a check image when the item is an inn, a name, and an introduction with a default
 * sentence. Image loading goes through ImageLoaderDelegate.instance and is skipped when it or the
 * view is missing.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.LauncherIds;
import app.layout.ViewUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Content;
import de.hdodenhof.circleimageview.CircleImageView;

public final class FriendAdapter extends BaseQuickAdapter<Content, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * Set to 801 by the only constructor, so every instance carries the same value.
     */
    public final int friendType;


    @Override
    public void convert(BaseViewHolder holder, Content content) {
        View topLineView = holder.getView(R.id.v_top_line);
        // Hides the divider above position 0 only; 8 is View.GONE and 0 is View.VISIBLE.
        if (holder.getLayoutPosition() == 0) {
            topLineView.setVisibility(8);
        } else {
            topLineView.setVisibility(0);
        }
        CircleImageView civAvatar = (CircleImageView) holder.getView(R.id.circle_image_view_tx);
        Context context = this.getContext();
        String pic = content.getPic();
        RequestOptions options = (new RequestOptions());
        int def = LauncherIds.def_usericon;
        // The default user icon is used both while loading and when loading fails.
        options.placeholder(def).error(def);
        ImageLoaderDelegate delegate = ImageLoaderDelegate.instance;
        if (delegate != null && context != null && civAvatar != null) {
            delegate.loadImageWithOptions(context, options, pic, civAvatar);
        }
        ImageView ivInn = (ImageView) holder.getView(R.id.iv_yueju_gou);
        // Non-inn rows use INVISIBLE (4) rather than GONE, so the icon still takes its space and
        // rows stay aligned.
        boolean isInn = content.isInn();
        if (isInn) {
            ivInn.setVisibility(0);
        } else {
            ivInn.setVisibility(4);
        }
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        // Passes the title to ViewUtils, which decides how a null title is shown.
        ViewUtils.setTextOrEmpty(tvName, content.getTitle());
        TextView tvOther = (TextView) holder.getView(R.id.tv_content);
        // The third argument is the default introduction sentence passed to ViewUtils for rows
        // without their own text.
        ViewUtils.setTextWithFallback(tvOther, content.getIntroduction(), "这个人很懒，还没有简介哦~");

    }

    /**
     * Uses the friend row layout with no initial data; rows arrive later through the base adapter.
     */
    public FriendAdapter() {
        super(R.layout.app_me_friend_recycle_item, null);
        this.friendType = 801;
    }
}
