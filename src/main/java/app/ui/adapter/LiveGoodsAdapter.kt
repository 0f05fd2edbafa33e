/*
 * Binds NewArrivalListEntity goods into numbered rows for a live-room dialog. Each row shows an
 * image loaded through ImageLoaderDelegate with a placeholder, the name from extra and the price
 * from showPrice. isEditMode decides whether a row shows the buy button or the set-active button.
 * Row numbers are the layout position plus one.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.NewArrivalListEntity
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.layout.ViewUtils

class LiveGoodsAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.app_my_live_room_dialog_goods_recycle_item
), com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * When true, rows show tv_set_goods_active instead of tv_buy. convert reads it, so rows
     * already on screen change only when they are rebound.
     */
    var isEditMode = false

    override fun convert(holder: BaseViewHolder, item: Any) {
        val o = item as NewArrivalListEntity
        ViewUtils.setHolderIntText(holder, R.id.tv_no, holder.layoutPosition + 1)
        val holderView = holder.getView<ImageView>(R.id.iv_goods_img)
        val context = this.context
        val url = o.pic
        val options: RequestOptions = RequestOptions()
        // The same drawable is shown while the image loads and if loading fails.
        val id = DrawableIds.picture_image_placeholder
        options.placeholder(id)
            .error(id)

        val glideDelegate = ImageLoaderDelegate.instance?.loader
        // If no loader is registered, or a view is missing, the image load is skipped for this
        // row.
        if (glideDelegate != null && context != null && holderView != null)
            glideDelegate.loadImageWithOptions(context, options, url, holderView)

        ViewUtils.setHolderText(holder, R.id.tv_goods_name, o.extra)
        ViewUtils.setHolderText(holder, R.id.tv_price, o.showPrice)
        val tv_buy = holder.getView<TextView>(R.id.tv_buy)
        val tv_set_goods_active = holder.getView<TextView>(R.id.tv_set_goods_active)
        // Both branches set both visibilities because recycled rows may carry the other mode's
        // state.
        if (isEditMode) {
            tv_buy.visibility = View.GONE
            tv_set_goods_active.visibility = View.VISIBLE
        } else {
            tv_buy.visibility = View.VISIBLE
            tv_set_goods_active.visibility = View.GONE
        }
        // The image view is fitted to the screen from a base of 132 by 132.
        ViewUtils.fitSizeToScreen(context, holderView, 132f, 132f)
    }

    /**
     * Partial-update overload: every payload must be an Int or the cast throws, and no views are
     * changed here.
     */
    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        val news: NewArrivalListEntity = item as NewArrivalListEntity
        for (payload in payloads) {
            val action = payload as Int
        }
    }

    val viewType = 801
}
