/*
 * Binds order rows by loading an image URL into the product image view. It then resizes that
 * view's height so the image keeps a 542:130 width-to-height ratio against the full screen width.
 * Finally it sets the price text colour from a resource.
 */
package app.ui.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.imageloader.ImageLoaderManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.MyOrderContentEntity

/**
 * 我的订单
 */
class MyOrderAdapter2 :
    BaseQuickAdapter<MyOrderContentEntity, BaseViewHolder>(R.layout.app_me_my_order_tab_all2_0_fg_rv_recycle_item), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: MyOrderContentEntity) {

        val image = "https://storage.example/dd185fc8f0a4497d80d5201daccd22a5.jpg"

        val view = holder.getView<ImageView>(R.id.iv_shang_ping_img)

        val context: Context? = this@MyOrderAdapter2.context
        val imgUrl: String? = image


        val options: RequestOptions = RequestOptions()
            .placeholder(DrawableIds.picture_image_placeholder)
            .error(DrawableIds.picture_image_placeholder)
        val loader: ImageLoaderDelegate? = ImageLoaderManager.instance.loader
        // Loading is skipped when no loader is registered or there is no context. Failures show
        // the placeholder drawable.
        if (loader != null && context != null) {
            loader.loadImageWithOptions(
                context,
                options,
                imgUrl,
                view
            )
        }

        // 按屏幕宽度和 542:130 的比例计算图片高度
        val metrics = DisplayMetrics()
        // Metrics come from the default display, so screenWidth is the whole screen width in
        // pixels, not the RecyclerView's width.
        val windowManager = this@MyOrderAdapter2.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidth: Int = metrics.widthPixels
        val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()

        val bannerWidth: Int = 542
        val bannerheight: Int = 130



        val cellWidth : Float = 1.0f

        // Converting bannerheight to Float makes 542/130 a float division (≈4.169); integer
        // division would give 4. On a 1080 px screen this gives 1080 / 4.169 ≈ 259.04, which toInt
        // truncates to 259. A cellWidth of 1.0 leaves the value unchanged.
        val imageW = screenWidth / (bannerWidth / bannerheight.toFloat()) / cellWidth
        // The new height is written into the image view's existing LayoutParams object.
        layoutParams.height = imageW.toInt()



        holder.setTextColorRes(R.id.tv_show_price, R.color.c_fd0100)

    }


}
