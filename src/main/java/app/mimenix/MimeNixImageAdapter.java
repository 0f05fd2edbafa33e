/*
 * Binds MimeNixRvEntity rows into RecyclerView tiles. An entity with its flag set shows the local
 * add icon and hides the close icon. Any other entity loads its URL through ImageLoaderDelegate,
 * using one placeholder for both loading and errors, and shows the close icon.
 */
package app.mimenix;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MimeNixRvEntity;

public final class MimeNixImageAdapter extends BaseQuickAdapter<MimeNixRvEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public MimeNixImageAdapter() {
        super(R.layout.app_lun_bo_tu_rv_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, MimeNixRvEntity item) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
        ImageView closeView = (ImageView) holder.getView(R.id.iv_close);
        if (item.getFlag()) {
            imageView.setImageResource(R.mipmap.mimenix_add);
            // Both branches set the close icon's visibility, because a recycled holder may still
            // show the other state.
            closeView.setVisibility(View.GONE);
        } else {
            Context context = getContext();
            String url = item.getUrl();
            RequestOptions options = new RequestOptions();
            int placeholder = DrawableIds.picture_image_placeholder;
            options.placeholder(placeholder).error(placeholder);
            ImageLoaderDelegate loader = ImageLoaderDelegate.instance;
            // If the delegate has no instance or the context is null, no load is started.
            if (loader != null && context != null && imageView != null) {
                loader.loadImageWithOptions(context, options, url, imageView);
            }
            closeView.setVisibility(View.VISIBLE);
        }
    }
}
