/*
 * Binds hot-search Content entries into ranked rows that show the rank, title and hit count. The
 * first three ranks get white text on their own background drawables. Every other row gets the
 * cc_ff444444 text colour and no background. Items must be Content, or the cast in convert throws.
 */
package app.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import app.layout.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Content

class HotSearchAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.app_search_hot_list_recycle_item
), com.chad.library.adapter.base.module.LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val score: Content = item as Content
        // The rank is the one-based layout position; for example, position 0 shows "1" with the
        // first badge and position 3 shows "4" with no badge.
        val noNum = holder.layoutPosition + 1

        val tv_no = holder.getView<TextView>(R.id.tv_no)
        when (noNum) {
            1 -> {
                holder.setTextColorRes(R.id.tv_no, R.color.c_ffffffff)
                tv_no.setBackgroundDrawable(context.getDrawable(R.drawable.shape_search_hotlist_item_tv_1_bg))
            }

            2 -> {
                holder.setTextColorRes(R.id.tv_no, R.color.c_ffffffff)
                tv_no.setBackgroundDrawable(context.getDrawable(R.drawable.shape_search_hotlist_item_tv_2_bg))
            }

            3 -> {
                holder.setTextColorRes(R.id.tv_no, R.color.c_ffffffff)
                tv_no.setBackgroundDrawable(context.getDrawable(R.drawable.shape_search_hotlist_item_tv_3_bg))
            }

            else -> {
                holder.setTextColorRes(R.id.tv_no, R.color.cc_ff444444)
                // The background is cleared because holders are recycled, and a row that once
                // showed a top-three badge would otherwise keep it.
                tv_no.setBackgroundResource(0)
            }
        }
        tv_no.text = noNum.toString()


        // A null or empty title is shown as an empty string.
        var mName = score.title
        ViewUtils.setHolderText(
            holder, R.id.tv_name, if (mName == null || TextUtils.isEmpty(
                    mName
                )
            ) "" else mName
        )

        val mCount = score.hitCount
        ViewUtils.setHolderIntText(holder, R.id.tv_count, mCount)
    }

    /**
     * Partial-update overload: every payload must be an Int or the cast throws, and no views are
     * changed here.
     */
    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        val news: Content = item as Content
        for (payload in payloads) {
            val action = payload as Int
        }
    }

    val viewType = 801


}
