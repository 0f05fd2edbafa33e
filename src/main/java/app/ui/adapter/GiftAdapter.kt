/*
 * Shows a grid of gifts, each with an image, a name and a price followed by "悦币". The gift at
 * selectedPosition is highlighted: a selected background, a hidden name, a different price colour
 * and a visible give-away label. The payload convert applies the same two styles for
 * selectedPayload and unselectedPayload, so a selection change can restyle the affected cells
 * without a full rebind. Each full bind also registers a global layout listener. That listener
 * sizes the inner RelativeLayout from the measured item and root heights and scales the size up
 * when gridColumns is non-zero.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.Helpers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.GiftGVEntity

/**
 * 礼物列表
 */
class GiftAdapter( ) : BaseQuickAdapter<GiftGVEntity, BaseViewHolder>(R.layout.app_my_item_my_live_room_dialog_gift, null) {
    //选中的position
    var selectedPosition = 0

    /**
     * Payload for the cell that becomes selected; the next value is for a cell losing selection.
     */
    val selectedPayload = 801
    val unselectedPayload = 901

    /**
     * Only compared with zero: any non-zero value doubles the computed cell height.
     */
    @JvmField
    var gridColumns = 0

    override fun convert(helper: BaseViewHolder, item: GiftGVEntity) {

        //设置相对于屏幕的高度的item高度
        val itemView = helper.itemView
        val rl: RelativeLayout = helper.getView(R.id.rl)
        val vto = itemView.viewTreeObserver
        // The item's height is known only after layout, so it is read in a global layout callback
        // rather than directly in convert.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = itemView.height
                val screenHeight = itemView.rootView.height

                //得到父布局的实际高度
                val juHeight = Helpers.getRelativePortraitHeight(height, screenHeight)
                // The listener removes itself only once a positive height is found, so it keeps
                // running on later layout passes until then; a zero or negative result also leaves
                // rlHeight non-positive and the layout params untouched.
                if (juHeight > 0) {
                    itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                //根据比例算出RelativeLayout 的高度
                var rlHeight = juHeight * 85f / 480
                //控制到行数
                if (gridColumns!= 0){
                    // rlHeight starts as juHeight * 85 / 480 in dp and is doubled here; juHeight
                    // 480 gives 85, then 170.
                    rlHeight *= 2
                }
                if (rlHeight > 0) {
                    val layoutParams: ViewGroup.LayoutParams = rl.getLayoutParams()
                    // dp are turned into pixels with the display density, so 170 at density 3
                    // becomes 510 px.
                    layoutParams.height = (rlHeight * context.resources.displayMetrics.density).toInt()
                    rl.setLayoutParams(layoutParams)
                }
            }
        })

        //图片
        helper.getView<ImageView>(R.id.iv_gift_img).setImageResource(item!!.giftResId)
        helper.setText(R.id.tv_name, item!!.name)
        helper.setText(R.id.tv_price_show, item!!.num.toString()+"悦币")
        //改变背景、文字颜色
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPriceShow = helper.getView<TextView>(R.id.tv_price_show)
        val tvGiveAway = helper.getView<TextView>(R.id.tv_give_away)
        // Both branches set the background, name visibility, price colour and give-away
        // visibility, so a recycled cell never keeps the other style.
        if (selectedPosition == helper.getLayoutPosition()){
            rl.background = ContextCompat.getDrawable(context, R.drawable.shape_gift_item_select_bg)

            tvName.visibility = View.GONE
            tvPriceShow.setTextColor(Color.parseColor("#cac9d4"))
            tvGiveAway.visibility = View.VISIBLE
        }else{
            rl.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

            tvName.visibility = View.VISIBLE
            tvPriceShow.setTextColor(Color.parseColor("#72757c"))
            tvGiveAway.visibility = View.GONE
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: GiftGVEntity,
        payloads: List<Any>
    ) {
        for (payload in payloads){
            // Every payload must be an Int, or the cast throws ClassCastException; values matching
            // neither constant are ignored.
            val flag = payload as Int
            if (flag == selectedPayload){
                val rl: RelativeLayout = helper.getView(R.id.rl)
                val tvName = helper.getView<TextView>(R.id.tv_name)
                val tvPriceShow = helper.getView<TextView>(R.id.tv_price_show)
                val tvGiveAway = helper.getView<TextView>(R.id.tv_give_away)
                // Same styles as the full bind, applied without touching the image, the texts or
                // the height listener.
                rl.background = ContextCompat.getDrawable(context, R.drawable.shape_gift_item_select_bg)
                tvName.visibility = View.GONE
                tvPriceShow.setTextColor(Color.parseColor("#cac9d4"))
                tvGiveAway.visibility = View.VISIBLE
            }else if (flag == unselectedPayload){
                val rl: RelativeLayout = helper.getView(R.id.rl)
                val tvName = helper.getView<TextView>(R.id.tv_name)
                val tvPriceShow = helper.getView<TextView>(R.id.tv_price_show)
                val tvGiveAway = helper.getView<TextView>(R.id.tv_give_away)
                rl.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                tvName.visibility = View.VISIBLE
                tvPriceShow.setTextColor(Color.parseColor("#72757c"))
                tvGiveAway.visibility = View.GONE
            }
        }
    }

    /**
     * 选中监听
     */
    @JvmField
    var listener: OnGiftSelectListener? = null

    /**
     * Callback taking the position of a chosen gift; it is held in listener, which can be null.
     */
    interface OnGiftSelectListener {
        fun onSelect(position: Int);
    }

}
