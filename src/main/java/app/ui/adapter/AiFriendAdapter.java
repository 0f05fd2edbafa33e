/*
 * Binds Content items to friend rows: it loads a circular avatar through the image loader, shows a
 * title that may be empty and shows the introduction. Items are cast from Object, so the list must
 * hold only Content.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.imageloader.ImageLoaderManager;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.LauncherIds;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Content;
import de.hdodenhof.circleimageview.CircleImageView;

public final class AiFriendAdapter extends BaseQuickAdapter implements com.chad.library.adapter.base.module.LoadMoreModule {
    public AiFriendAdapter() {
        super(R.layout.app_ai_te_friend_recycle_item, null);

    }


    @Override
    public void convert(BaseViewHolder holder, Object item) {
        Content content = (Content) item;
        CircleImageView civAvatar = (CircleImageView) holder.getView(R.id.circle_image_view_tx);
        Context context = this.getContext();
        String pic = content.getPic();
        RequestOptions options = (new RequestOptions());
        // The default user icon serves as both the placeholder and the error image, so a missing
        // or failed picture shows the same icon.
        int def = LauncherIds.def_usericon;
        ((RequestOptions) options.placeholder(def)).error(def);
        // The loader comes from ImageLoaderManager.Holder. If it is not set, or if the context or
        // the view is null, the avatar is skipped without an error.
        ImageLoaderDelegate delegate = ImageLoaderManager.Holder.imageLoader;
        if (delegate != null && context != null && civAvatar != null) {
            delegate.loadImageWithOptions(context, options, pic, civAvatar);
        }
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        String title = content.getTitle();
        if (tvName != null) {
            CharSequence str;
            // The empty if body is intentional: the assignment inside the condition keeps a
            // non-empty title in str, while a null or empty title becomes "".
            if (title != null && !TextUtils.isEmpty(str = title)) {
            } else {
                str = "";
            }

            tvName.setText(str);
        }
        // Unlike the name, the introduction goes through the holder with no null or empty check of
        // its own.
        holder.setText(R.id.tv_content, content.getIntroduction());
    }
}
