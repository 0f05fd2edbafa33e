/*
 * Binds share and feature menu entries from ShareRVItemEntity items. An entry whose name equals
 * "举报" shows its icon inside the rl_other container and hides the plain icon. Every other entry
 * does the reverse, so exactly one icon view shows per row. The name is then written to the title,
 * with null or empty names shown as "".
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.ShareRVItemEntity

/**
 * 分享、功能
 */
class ShareFeaturesAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.my_item_share_features), com.chad.library.adapter.base.module.LoadMoreModule {
    @JvmField
    val menuPayload = 801

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as ShareRVItemEntity
        val rl_other = holder.getView<RelativeLayout>(R.id.rl_other)
        val iv_icon_other = holder.getView<ImageView>(R.id.iv_icon_other)
        val iv_icon = holder.getView<ImageView>(R.id.iv_icon)
        // Both branches set both visibilities, which matters because rows of the two kinds are
        // recycled into each other.
        val isReport = "举报" == bean.name
        if (isReport) {
            rl_other.visibility = View.VISIBLE
            iv_icon.visibility = View.GONE
            iv_icon_other.setImageResource(bean.resId)
        } else {
            rl_other.visibility = View.GONE
            iv_icon.visibility = View.VISIBLE
            iv_icon.setImageResource(bean.resId)
        }
        val title = bean.name
        // The title id comes from a different R class than the other views in this row.
        val tvTitle: TextView? = holder.getView(com.huawei.push.R.id.tv_title)
        tvTitle?.text = if (title == null || TextUtils.isEmpty(title)) "" else title
    }

    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        val bean = item as ShareRVItemEntity
        for (payload in payloads) {
            when (payload as Int) {
                menuPayload -> {

                }
            }
        }
    }
}
