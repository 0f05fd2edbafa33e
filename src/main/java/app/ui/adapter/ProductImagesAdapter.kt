/*
 * Binds product images from MatchEntity items. Before loading each item's pic, it sizes the
 * image's height from the screen width, then loads through the ImageLoaderManager holder loader
 * with a shared placeholder. The fullWidth flag, read on every bind, picks the taller ratio.
 */
package app.ui.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.ImageView
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.imageloader.ImageLoaderManager
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.MatchEntity

/**
 * 商品图
 */
class ProductImagesAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.app_atricle_details_product_images_recycle_item){
    /**
     * Set this before items are bound; rows already on screen keep their old height until they are
     * bound again.
     */
    @JvmField
    var fullWidth = false
    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as MatchEntity
        val iv_img = holder.getView<ImageView>(R.id.iv_img)
        // Height scaled from a 375-wide design: 165 for full width, 108 otherwise
        val viewHeight = if (fullWidth) {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            // On a 1080-pixel-wide screen this is 1080 / 2.2727 ≈ 475.2, truncated to 475. The
            // other branch gives 1080 × 108 / 375 ≈ 311.
            val i = metrics.widthPixels / (375f / 165f)
            i.toInt() / (1f)
        } else {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            val i = metrics.widthPixels / (375f / 108f)
            i.toInt() / (1f)
        }
        // The height is written straight into the existing layout params, so it applies when the
        // row is laid out after binding.
        iv_img.layoutParams.height = viewHeight.toInt()
        val productImg = bean.pic
        val options = RequestOptions()
        val placeholder = DrawableIds.picture_image_placeholder
        options.placeholder(placeholder).error(placeholder)
        val loader: ImageLoaderDelegate? = ImageLoaderManager.Holder.loader
        if (loader != null && context != null && iv_img != null) {
            loader.loadImageWithOptions(context, options, productImg, iv_img)
        }
    }
}
