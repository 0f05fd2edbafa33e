/*
 * Binds Content items to image cards with a title. The image is made square, measured once and
 * then cached. The first bind with no known height attaches a layout listener. After the height is
 * cached, each later bind sets the image's height from that cached value directly.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Content;

public final class TopImageAdapter extends BaseQuickAdapter implements com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * Square side in pixels. It is 0 until an image has been measured, and after that it is shared
     * by every later bind.
     */
    public int imageHeight;

    public TopImageAdapter() {
        super(R.layout.rm_recycle_item, null);
    }


    @Override
    public void convert(BaseViewHolder holder, Object item) {
        Content content = (Content) item;

        ImageView iv = (ImageView) holder.getView(R.id.iv_top);
        Context context = this.getContext();
        String pic = content.getPic();
        RequestOptions options = (new RequestOptions());
        int def = DrawableIds.picture_image_placeholder;
        // The picture placeholder serves both while loading and on error.
        options.placeholder(def).error(def);
        ImageLoaderDelegate delegate = ImageLoaderDelegate.instance;
        if (delegate != null && context != null && iv != null) {
            delegate.loadImageWithOptions(context, options, pic, iv);
        }
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        String title = content.getTitle();
        if (tvTitle != null) {
            CharSequence str;
            // The empty if body is intentional: the assignment inside the condition keeps a
            // non-empty title, while null or empty becomes "".
            if (title != null && !TextUtils.isEmpty(str = title)) {
            } else {
                str = "";
            }
            tvTitle.setText(str);
        }
        // Before a height is cached, each bind adds a new global layout listener that gets this
        // adapter and the image view.
        if (this.imageHeight > 0) {
            int h = this.imageHeight;
            iv.getLayoutParams().height = h;
        } else {
            ViewTreeObserver vto = iv.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new SquareImageLayoutListener2(this, iv));
        }

    }

    /** Makes the image square once it is laid out, and keeps its height for the later binds. */
    public void setSquareHeightImage(ImageView iv) {
        // Width becomes height: an image 360 px wide gets a height of 360. A width of 0, read
        // before layout, keeps the cache at 0.
        imageHeight = iv.getWidth();
        iv.getLayoutParams().height = imageHeight;
        iv.requestLayout();
    }
}
