package app.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.imageloader.ImageLoaderDelegate
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InnRoomEntityItem
import java.text.DecimalFormat

/**
 * The rooms of an inn on the trip screen, each with a count the plus and minus buttons change
 * (0 up to the room's quantity) and a price in yuan: the room charge, or the average per night once a
 * stay of dates is priced (both in fen). The buttons reach it as payloads of notifyItemChanged.
 */
class RoomCountAdapter : BaseQuickAdapter<InnRoomEntityItem, BaseViewHolder>(R.layout.app_room_count_recycle_item) {

    interface OnCountChangedListener {
        fun onCountChanged(position: Int, count: Int)
    }

    /**
     * Payloads are matched by string equality, so callers of notifyItemChanged must pass these
     * exact strings.
     */
    val payloadAdd = "add"
    val payloadMinus = "minus"
    val payloadPrice = "price"

    /** Whether the price shown is the average per night of the chosen stay. */
    var averagePriceMode = false
    var onCountChangedListener: OnCountChangedListener? = null

    override fun convert(holder: BaseViewHolder, item: InnRoomEntityItem) {
        holder.setText(R.id.tv_name, item.name ?: "")
        holder.setText(R.id.tv_content, item.intro ?: "")
        showPrice(holder, item)
        holder.setText(R.id.tv_num, item.num.toString())
        ImageLoaderDelegate.instance?.loadImage(context, item.cover, holder.getView<ImageView>(R.id.iv_img))
    }

    override fun convert(holder: BaseViewHolder, item: InnRoomEntityItem, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload) {
                // The count stays within 0..quantity. A press past either end changes nothing and
                // the listener is not called.
                payloadAdd -> if (item.num < item.quantity) changeCount(holder, item, item.num + 1)
                payloadMinus -> if (item.num > 0) changeCount(holder, item, item.num - 1)
                payloadPrice -> showPrice(holder, item)
            }
        }
    }

    private fun changeCount(holder: BaseViewHolder, item: InnRoomEntityItem, count: Int) {
        item.num = count
        holder.setText(R.id.tv_num, count.toString())
        // Reports the holder's layout position, which can differ from the adapter position while
        // an update is pending.
        onCountChangedListener?.onCountChanged(holder.layoutPosition, count)
    }

    private fun showPrice(holder: BaseViewHolder, item: InnRoomEntityItem) {
        // An average of 0 or less falls back to the room charge, even in average mode.
        val price = if (averagePriceMode && item.averagePrice > 0) item.averagePrice else item.roomCharge
        // 12800 fen shows as "¥128.00" and 5 fen as "¥0.05". The pattern always keeps one integer
        // digit and two decimals.
        holder.setText(R.id.tv_price, "¥" + DecimalFormat("##################0.00").format(price / 100.0)) // fen to yuan
    }
}
