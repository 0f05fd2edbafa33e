/*
 * Binds recharge option rows, each showing a coin amount and a price, and highlights the row whose
 * layout position equals selectedPosition. The highlight is decided only during a bind, so after
 * changing selectedPosition the caller has to notify both the old and the new row, or the whole
 * list, for the highlight to move. The payload convert changes no views.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.Helpers.getViewById
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.RechargeYueBiEntity

class RechargeYuebiAdapter : BaseQuickAdapter<RechargeYueBiEntity, BaseViewHolder>(
    R.layout.app_my_item_recharge_yuebi
), com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Starts at 0, so the first row is highlighted until the caller sets another index; an index
     * that matches no row highlights nothing.
     */
    @JvmField
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: RechargeYueBiEntity) {
        val entity = item
        val iv_icon_iv = holder.getView<ImageView>(R.id.iv_icon)
        val iv_recharge_curr_top_right = holder.getView<ImageView>(R.id.iv_recharge_curr_top_right)
        val ll_bg_ll = holder.getView<RelativeLayout>(R.id.ll_bg)
        val tv_yuebi_num = holder.getView<TextView>(R.id.tv_yuebi_num)
        val tv_renmingbi_num = holder.getView<TextView>(R.id.tv_renmingbi_num)
        // Both branches set the mark, background, icon and both text colours, so a recycled row
        // never mixes the two looks; INVISIBLE keeps the mark's space in the layout, unlike GONE.
        if (selectedPosition == holder.layoutPosition) {
            iv_recharge_curr_top_right.setVisibility(View.VISIBLE)
            ll_bg_ll.setBackgroundResource(R.drawable.shape_dialog_recharge_rvitem_curr_bg)
            iv_icon_iv.setImageResource(R.mipmap.yuebi_item_icon_pre)
            tv_yuebi_num.setTextColor(
                ContextCompat.getColor(
                    context, R.color.c_n_new_444444_FFFFFF
                )
            )
            tv_renmingbi_num.setTextColor(
                ContextCompat.getColor(
                    context, R.color.c_n_new_676767_b3FFFFFF
                )
            )
        } else {
            iv_recharge_curr_top_right.setVisibility(View.INVISIBLE)
            ll_bg_ll.setBackgroundResource(R.drawable.shape_dialog_recharge_rvitem_def_bg)
            iv_icon_iv.setImageResource(R.mipmap.yuebi_item_icon_nor)
            tv_yuebi_num.setTextColor(
                ContextCompat.getColor(
                    context, R.color.c_n_new_B3444444_66FFFFFF
                )
            )
            tv_renmingbi_num.setTextColor(
                ContextCompat.getColor(
                    context, R.color.c_n_new_B3676767_66FFFFFF
                )
            )
        }
        val payTypeId: Int? = R.id.tv_yuebi_num
        // The amount is followed by fixed suffix characters, e.g. 100 becomes "100" plus the
        // suffix; the view is found by id through getViewById and written only when that lookup is
        // not null.
        val str_yuebi_num = "" + entity.yueBiNum + "悦币"
        run {
            if (null != payTypeId) {
                val textView: TextView? = getViewById(payTypeId, holder) as TextView?
                if (null != textView) {
                    textView.text = (if (TextUtils.isEmpty(str_yuebi_num)) {
                        ""
                    } else {
                        str_yuebi_num
                    })
                }
            }
        }
        val payTypeId_renmingbi: Int? = R.id.tv_renmingbi_num
        // The price gets a currency sign in front and a suffix after it, and is set the same way
        // as the amount above.
        val str_renmingbi_num = "￥" + entity.renmingbiNum + "元"
        run {
            if (null != payTypeId_renmingbi) {
                val textView: TextView? =
                    getViewById(payTypeId_renmingbi, holder) as TextView?
                if (null != textView) {
                    textView.text = (if (TextUtils.isEmpty(str_renmingbi_num)) {
                        ""
                    } else {
                        str_renmingbi_num
                    })
                }
            }
        }
    }

    val itemPayload = 801


    /**
     * Each payload is cast to Int, so a non-Int payload throws ClassCastException; no view is
     * updated here, so a payload notification leaves the selection look unchanged.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: RechargeYueBiEntity,
        payloads: List<Any>
    ) {
        for (payload in payloads) {
            payload as Int
        }
    }

}
