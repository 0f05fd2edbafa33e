/*
 * Binds WisdomSignEntityContent entries. Each row shows a circular avatar loaded from the photo
 * URL, with the default user icon as placeholder and error image. It also shows the creator,
 * description and last-modified time as text, and an iv_more icon whose visibility follows
 * showMoreIcon.
 */
package app.ui.adapter;

import android.content.Context;

import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderManager;
import app.layout.ViewUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.WisdomSignEntityContent;

import de.hdodenhof.circleimageview.CircleImageView;

import app.imageloader.LauncherIds;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 智签列表
 */
public final class WisdomSignListAdapter extends BaseQuickAdapter<WisdomSignEntityContent, BaseViewHolder> implements LoadMoreModule {
    /**
     * Flag shared by all rows. It is false by default, which hides iv_more, and a change shows
     * only once the rows are rebound.
     */
    public boolean showMoreIcon;

    public WisdomSignListAdapter() {
        super(R.layout.app_wisdom_sign_list_recycle_item, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull WisdomSignEntityContent item) {
        // A null holder or item ends in a NullPointerException naming the parameter.
        if (holder == null) {
            Intrinsics.throwJavaNpe("holder");
            throw null;
        } else if (item == null) {
            Intrinsics.throwJavaNpe("item");
            throw null;
        } else {
            CircleImageView avatar = holder.getView(R.id.circle_image_view);
            Context context = getContext();
            String photoUrl = item.getPhoto();
            RequestOptions options = new RequestOptions();
            int imgId = LauncherIds.def_usericon;
            options.placeholder(imgId).error(imgId);

            ImageLoader loader = ImageLoaderManager.Holder.imageLoader;
            // The avatar request is skipped when the loader, the context or the avatar view is
            // missing.
            if (loader != null && context != null && avatar != null) {
                loader.loadImageWithOptions(context, options, photoUrl, avatar);
            }

            ViewUtils.setHolderText(holder, R.id.tv_name, item.getCreator());
            ViewUtils.setHolderText(holder, R.id.tv_content, item.getDescription());
            ViewUtils.setHolderText(holder, R.id.tv_time, item.getShowLastModificationTime());
            if (showMoreIcon) {
                // setGone with false makes iv_more visible, and with true removes it from the
                // layout. Each bind therefore resets the icon for recycled holders.
                holder.setGone(R.id.iv_more, false);
            } else {
                holder.setGone(R.id.iv_more, true);
            }

        }
    }
}
