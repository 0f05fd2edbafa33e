/*
 * Binds each MyOrderContentEntity row of an order list. It loads a picture from the same fixed
 * address on every row, reading no field of the item. It then sets the picture's height from the
 * screen width and sets the price text color.
 */
package app.ui.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.ImageView
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.MyOrderContentEntity

class MyOrderAdapter :
    BaseQuickAdapter<MyOrderContentEntity, BaseViewHolder>(R.layout.app_me_my_order_tab_all2_recycle_item),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MyOrderContentEntity) {
        var iv = holder.getView<ImageView>(R.id.iv_shang_ping_img)
        ImageLoaderDelegate.instance.loader?.loadImageWithOptions(
            context,
            RequestOptions().placeholder(DrawableIds.picture_image_placeholder)
                .error(DrawableIds.picture_image_placeholder),
            "https://images.example/dd185fc8f0a4497d80d5201daccd22a5.jpg",
            iv
        )
        //按屏幕宽度计算图片高度
        val pernum = (542 / 243f)
        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            dm
        )

        val screenWidthPixels = dm.widthPixels
        val layoutParams = iv!!.layoutParams
        layoutParams!!.height = (((screenWidthPixels / pernum).toInt()) / 1.0f).toInt()
        // The price color is set again on each bind, so a recycled holder always shows c_fd0100.
        holder.setTextColorRes(R.id.tv_show_price, R.color.c_fd0100)
    }

}
