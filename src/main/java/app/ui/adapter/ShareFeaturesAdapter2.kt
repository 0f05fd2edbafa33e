/*
 * Shows share options as rows with an icon taken from resId and a title from name. An empty name
 * gives an empty title.
 */
package app.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.ShareRVItemEntity

class ShareFeaturesAdapter2 :
    BaseQuickAdapter<ShareRVItemEntity, BaseViewHolder>(R.layout.my_item_share_features),
    com.chad.library.adapter.base.module.LoadMoreModule {
    val featurePayload = 0x321
    override fun convert(helper: BaseViewHolder, item: ShareRVItemEntity) {
        helper.getView<ImageView>(R.id.iv_icon).setImageResource(item.resId)
        var name = item.name
        helper.getViewOrNull<TextView>(R.id.tv_title)?.text = if (TextUtils.isEmpty(name)) "" else name
    }

    /**
     * The partial bind casts each payload to Int and changes no view, so rows refreshed with a
     * payload keep their icon and title. A payload of another type throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: ShareRVItemEntity, payloads: List<Any>) {
        payloads.forEach { payload ->
            payload as Int
        }
    }

}
