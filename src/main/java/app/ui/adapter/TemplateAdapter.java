/*
 * Binds recommended templates into cards sized to the screen. Each card loads a video poster and a
 * creator avatar, fills the use count, digg count, title, description and creator, and scales both
 * the card and its poster. Both fitSizeToScreen calls share the base width 245 and differ only in
 * base height: 570 for the whole card, 433 for the poster.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.TemplateRecommendListObject;

import app.imageloader.ImageLoaderDelegate;
import app.imageloader.ImageLoaderManager;
import app.imageloader.LauncherIds;
import app.layout.ViewUtils;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 模板列表
 */
public final class TemplateAdapter extends BaseQuickAdapter<TemplateRecommendListObject, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public TemplateAdapter() {
        super(R.layout.shadow_recycle_item);
    }

    @Override
    public void convert(BaseViewHolder holder, TemplateRecommendListObject item) {
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("holder");
            throw null;
        } else if (item == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("item");
            throw null;
        } else {
            // Base design size passed to the scaling calls below, not pixel sizes.
            final float baseCoverWidth = 245.0F;
            final float baseCoverHeight = 570.0F;
            float baseCoverPicHeight = 433.0F;
            ConstraintLayout cl_parent = holder.getView(R.id.cl_parent);
            ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
            Context context = getContext();
            String video_poster = item.getVideo_poster();
            ImageLoaderDelegate loader = ImageLoaderManager.instance.loader;
            if (loader != null && context != null && iv_img != null) {
                // The poster goes through loadImage with no options, so unlike the avatar it gets
                // no placeholder or error image here.
                loader.loadImage(context, video_poster, iv_img);
            }
            // The card and its poster are scaled from the same base width, so they stay aligned
            // with each other.
            ViewUtils.INSTANCE.fitSizeToScreen(getContext(), cl_parent, baseCoverWidth, baseCoverHeight);
            ViewUtils.INSTANCE.fitSizeToScreen(getContext(), iv_img, baseCoverWidth, baseCoverPicHeight);

            // Each label is a prefix plus the raw count, so a use count of 12 gives 使用量 12 and a
            // digg count of 5 gives 赞 5.
            ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_template_use_count, new StringBuilder("使用量 ").append(item.getTemplate_useCount()).toString());
            ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_play_count, new StringBuilder("赞 ").append(item.getVideo_diggCount()).toString());
            ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_template_title, item.getTemplate_title());
            ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_template_description, item.getTemplate_description());
            CircleImageView circle_image_view = (CircleImageView) holder.getView(R.id.circle_image_view);
            Context avatarContext = getContext();
            String video_photo = item.getVideo_photo();
            com.bumptech.glide.request.RequestOptions avatarOptions = new com.bumptech.glide.request.RequestOptions();
            // The avatar shows the default user icon both while loading and when the load fails.
            int def_usericon = LauncherIds.def_usericon;
            avatarOptions.placeholder(def_usericon).error(def_usericon);
            ImageLoaderDelegate avatarLoader = ImageLoaderManager.instance.loader;
            if (avatarLoader != null && avatarContext != null && circle_image_view != null) {
                avatarLoader.loadImageWithOptions(avatarContext, avatarOptions, video_photo, circle_image_view);
            }
            ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_video_creator, item.getVideo_creator());
        }
    }
}
