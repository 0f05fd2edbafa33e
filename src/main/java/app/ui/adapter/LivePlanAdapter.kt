/*
 * Binds rows of the user's live previews: the cover and title, an activation marker for status -1,
 * the host's avatar, name and city, up to two hot goods images, and a product count. After the
 * content is set, several views are resized through ViewUtils.fitSizeToScreen with fixed design
 * values. A payload equal to statusPayload re-runs only the status check, so a status change shows
 * without reloading any image. LoadMoreModule provides paging.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.loader.GlideUtils
import app.layout.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LivingListEntity
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 我的预告页面
 */
class LivePlanAdapter () : BaseQuickAdapter<LivingListEntity, BaseViewHolder>(R.layout.app_my_live_plan_recycle_item, null),
    LoadMoreModule{
    /**
     * Payload for refreshing only the activation marker after item.status changes.
     */
    val statusPayload = 801
    override fun convert(holder: BaseViewHolder, item: LivingListEntity) {
        val ivLeft = holder.getView<ImageView>(R.id.iv_left)
        GlideUtils.loadPicture(context, item!!.cover, ivLeft)
        val tvTitle = holder.getView<TextView>(com.huawei.push.R.id.tv_title)
        ViewUtils.setTextOrEmpty(tvTitle, item.title)
        //已激活的标识
        val tvActivationLive = holder.getView<TextView>(R.id.tv_activation_live)
        // Only status -1 shows the marker; for every other status INVISIBLE keeps its space.
        if (item.status == -1){
            tvActivationLive.visibility = View.VISIBLE
        }else{
            tvActivationLive.visibility = View.INVISIBLE
        }
        //主播部分
        val civTx = holder.getView<CircleImageView>(R.id.circle_image_view_tx)
        GlideUtils.loadUserIcon(context, item!!.photo, civTx!!)
        ViewUtils.setTextOrEmpty(holder.getView<TextView>(R.id.tv_name), item.nickname)
        ViewUtils.setTextOrEmpty(holder.getView<TextView>(R.id.tv_city), item.city)
        //商品部分
        val ivMore0 = holder.getView<ImageView>(R.id.iv_more0)
        val ivMore1 = holder.getView<ImageView>(R.id.iv_more1)
        val goodsList = item.hotGoods
        // Both goods images are hidden first, so a recycled row that has fewer than two goods
        // does not show stale content.
        ivMore0.visibility = View.INVISIBLE
        ivMore1.visibility = View.INVISIBLE
        // Only the first two entries of hotGoods are shown; a null or empty list leaves both
        // images hidden.
        if (goodsList != null && goodsList.size > 0) {
            val goodsone = goodsList.get(0)
            ivMore0.visibility = View.VISIBLE
            GlideUtils.loadPicture(context, goodsone, ivMore0!!)
            if (goodsList.size > 1){
                val goodsTwo = goodsList.get(1)
                ivMore1.visibility = View.VISIBLE
                GlideUtils.loadPicture(context, goodsTwo, ivMore1!!)
            }
        }
        val tvCount = holder.getView<TextView>(R.id.tv_count)
        // The count is followed by "件 >", so productCount 3 shows "3件 >".
        ViewUtils.setTextOrEmpty(tvCount, item.productCount.toString() + "件 >")

        //尺寸适配
        ViewUtils.fitSizeToScreen(context, ivLeft, 205f, 205f)
        ViewUtils.fitSizeToScreen(context, civTx, 35f, 35f)
        ViewUtils.fitSizeToScreen(context, ivMore0, 80f, 80f)
        ViewUtils.fitSizeToScreen(context, ivMore1, 80f, 80f)
        ViewUtils.fitSizeToScreen(context, tvCount, 79f, 79f)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: LivingListEntity,
        payloads: List<Any>
    ) {
        for (obj in payloads){
            val flag = obj as Int
            // Each payload must be an Int, or the cast throws ClassCastException; only
            // statusPayload triggers any work.
            if(flag == statusPayload){
                //已激活的标识
                val tvActivationLive = helper.getView<TextView>(R.id.tv_activation_live)
                // Same rule as the full bind, so both paths agree on when the marker shows.
                if (item.status == -1){
                    tvActivationLive.visibility = View.VISIBLE
                }else{
                    tvActivationLive.visibility = View.INVISIBLE
                }
            }
        }
    }
}
