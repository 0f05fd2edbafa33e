/*
 * Loads a banner page's image through the app's shared image loader. For a MatchEntity or
 * TuchongEntity model it takes the entity's xBannerUrl and passes it on with one placeholder
 * drawable, which is shown both while loading and on error.
 */
package app.banner

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.imageloader.ImageLoaderManager
import com.bumptech.glide.request.RequestOptions
import com.jalsara.mbdh.bean.MatchEntity
import com.jalsara.mbdh.bean.TuchongEntity
import com.stx.xhb.androidx.XBanner

class BannerImageLoader1(val context: Context?) :
    XBanner.XBannerAdapter {
    override fun loadBanner(
        xBanner: XBanner,
        model: Any?,
        view: View?,
        position: Int
    ) {
        // A model of any other type matches neither branch, so the view is left untouched.
        if (model is MatchEntity) {
            val url = model.xBannerUrl
            // XBanner must hand over an ImageView here, because a null view or any other view type
            // makes this cast throw.
            val imageView = view as ImageView
            val options = RequestOptions()
                .placeholder(DrawableIds.picture_image_placeholder)
                .error(DrawableIds.picture_image_placeholder)
            val loader: ImageLoaderDelegate? = ImageLoaderManager.Holder.imageLoader
            // If no loader is registered in ImageLoaderManager or the context is null, nothing
            // loads and no placeholder is set.
            if (loader != null && context != null) {
                loader.loadImageWithOptions(context, options, url, imageView)
            }
        } else if (model is TuchongEntity) {
            val url = model.xBannerUrl
            val imageView = view as ImageView
            val options = RequestOptions()
                .placeholder(DrawableIds.picture_image_placeholder)
                .error(DrawableIds.picture_image_placeholder)
            val loader: ImageLoaderDelegate? = ImageLoaderManager.Holder.imageLoader
            if (loader != null && context != null) {
                loader.loadImageWithOptions(context, options, url, imageView)
            }
        }
    }
}
