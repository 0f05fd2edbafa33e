/*
 * Binds MimeNixRvEntity rows into RecyclerView tiles, where an entity whose flag is set is the add
 * button rather than an image. The add tile shows a local icon and hides the tv_fenmian label and
 * the close icon. A real image is loaded from its URL through the shared ImageLoaderDelegate, with
 * one placeholder used both while loading and on failure, and its label and close icon are shown.
 */
package app.mimenix;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MimeNixRvEntity;

/**
 * Same placeholder and image layout as MimeNixImageAdapter, plus a cover label on each real image.
 */
public final class CoverImageAdapter extends BaseQuickAdapter<MimeNixRvEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public CoverImageAdapter() {
        super(R.layout.app_lun_bo_tu_rv_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, MimeNixRvEntity item) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
        TextView tvFenmian = (TextView) holder.getView(R.id.tv_fenmian);
        ImageView closeView = (ImageView) holder.getView(R.id.iv_close);
        // Visibility is set in both branches because a recycled holder may still carry the state
        // of a different row.
        if (item.getFlag()) {
            imageView.setImageResource(R.mipmap.mimenix_add);
            tvFenmian.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        } else {

            Context context = getContext();
            String url = item.getUrl();
            RequestOptions options = new RequestOptions();
            int placeholder = DrawableIds.picture_image_placeholder;
            options.placeholder(placeholder).error(placeholder);
            ImageLoaderDelegate loader = ImageLoaderDelegate.instance;
            // If there is no delegate instance or no context, no load starts and the view keeps
            // whatever image it last showed.
            if (loader != null && context != null && imageView != null) {
                loader.loadImageWithOptions(context, options, url, imageView);
            }
            tvFenmian.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);
        }
    }
}
