/*
 * Binds coupon rows for both the used and expired lists, with usageState choosing the stamp icon
 * on every row. Each bind loads the coupon picture and shows the validity period. It builds a
 * discount label from discountType and discountQuantity, and a coupon code containing
 * "NewUserScan" replaces that label. A nested list is then filled with usage notes split from
 * memo. usageState is read during binding, so it must be set before rows are bound; a later change
 * reaches only rows bound afterwards.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.layout.ViewUtils
import app.util.Helpers
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem
import java.text.DecimalFormat
import java.text.SimpleDateFormat

/**
 * 优惠劵适配器：已使用、已过期的公用一个adapter
 */
class CouponListAdapter2() : BaseQuickAdapter<OrderCouponMyListEntityItem, BaseViewHolder>(R.layout.app_you_hui_juan_yi_shi_yong_recycle_item, null),
    LoadMoreModule{
    val payloadFlag = 901
    /** 当前优惠券使用情况：1.已使用 2.已过期  */
    var usageState = 2
    override fun convert(holder: BaseViewHolder, item: OrderCouponMyListEntityItem) {
        val ivPic/*优惠券图片*/ = holder.getView<ImageView>(R.id.iv_pic)
        val vTopLine2 = holder.getView<View>(R.id.v_top_line) //列表最上面那条线
        // Only the first row shows the top divider; the else branch hides it again on a row
        // recycled from position 0.
        if(holder.layoutPosition == 0){
            vTopLine2.visibility = View.VISIBLE
        }else{
            vTopLine2.visibility = View.GONE
        }
        if ((true)){
            val context = context
            val path = item!!.pic
            val options: RequestOptions = RequestOptions()
                .placeholder(DrawableIds.picture_image_placeholder)
                .error(DrawableIds.picture_image_placeholder)
            var imageLoader = ImageLoaderDelegate.instance
            if (imageLoader != null && context != null && ivPic != null) {
                imageLoader.loadImageWithOptions(context, options, path, ivPic)
            }
        }
        val tvName /*优惠券标题 */  = holder.getView<TextView>(R.id.tv_name)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvZhekou /* 折扣  */  = holder.getView<TextView>(R.id.tv_zhekou)
        val ivYishiyongIcon /*已使用、已过期等标志  */  = holder.getView<ImageView>(R.id.iv_yishiyong_icon)
        //显示已使用、已过期
        when(usageState) {
            // 1 shows the used stamp; 2 and any other value show the expired stamp.
            1 ->{
                ivYishiyongIcon.setImageResource(R.mipmap.cybetor_yishiyong)
            }
            2 ->{
                ivYishiyongIcon.setImageResource(R.mipmap.cybetor_yiguoqi)
            }
            else ->{
                ivYishiyongIcon.setImageResource(R.mipmap.cybetor_yiguoqi)
            }
        }
        ViewUtils.setTextOrEmpty(tvName,item!!.name)
        // Start and end are each formatted as "yyyy-MM-dd HH:mm" in the default locale and joined
        // by a single hyphen.
        ViewUtils.setTextOrEmpty(tvTime, SimpleDateFormat("yyyy-MM-dd HH:mm").format(item!!.startTime) + "-" +  SimpleDateFormat("yyyy-MM-dd HH:mm").format(item!!.endTime))

        var zhekoustr:String?= ""
        val discountType = item!!.discountType
        val cvIvPic/* 优惠券背景  */  = holder.getView<CardView>(R.id.cv_iv_pic)
        // Amount coupons pass discountQuantity through Helpers.formatRounded with 100.0 and
        // two-digit settings. The pattern "##################0.00" then prints at least one
        // integer digit and exactly two decimals, and "元" is appended. A null result from
        // formatDecimal leaves only "元".
        if ("Amount" == discountType){ //满减券
            zhekoustr = StringBuilder("").append(
                Helpers.formatDecimal(Helpers.formatRounded(item!!.discountQuantity.toDouble(),100.0,2,2),DecimalFormat("##################0.00"))?:"").append("元").toString()
            // The card behind the picture is transparent for amount coupons and uses c_f4eff5 for
            // every other type.
            cvIvPic.setCardBackgroundColor(context.resources.getColor(com.huawei.base.R.color.transparent))
        }else if ("Percentage" == discountType) { //折扣券
            if(item!!.discountQuantity==100){
                //免单券
                zhekoustr = "免单券"
            }else{
                // Integer arithmetic takes the tenths digit of the remaining percentage: 20 gives
                // (100 - 20) % 100 / 10 = 8 and "8折券", and 25 gives 75 / 10 = 7 and "7折券".
                zhekoustr = StringBuilder("").append((100 -item!!.discountQuantity)%100 / 10).append("折券").toString()
            }
            cvIvPic.setCardBackgroundColor(context.resources.getColor(R.color.c_f4eff5))
        }else{
            // Types other than Amount and Percentage get no label here, so the label stays empty
            // unless the coupon code rule below fills it.
            cvIvPic.setCardBackgroundColor(context.resources.getColor(R.color.c_f4eff5))
        }
        val couponCode = item!!.couponCode
        if (!TextUtils.isEmpty(couponCode)){
            // This check runs after the discount label is built, so a code containing
            // "NewUserScan" overrides any amount or percentage text.
            if (couponCode!!.contains("NewUserScan")){
                zhekoustr = "新用户专享券"
            }
        }
        // An empty label hides the discount view entirely rather than leaving a blank gap.
        if (!TextUtils.isEmpty(zhekoustr)) {
            tvZhekou.visibility = View.VISIBLE
            ViewUtils.setTextOrEmpty(tvZhekou, zhekoustr)
        }else{
            ViewUtils.setTextOrEmpty(tvZhekou, "")
            tvZhekou.visibility = View.GONE
        }

        //展示使用说明
        val recyclerViewItemChild = holder.getView<RecyclerView>(R.id.recycler_view_item_child)
        // A new layout manager and CouponUseMemoAdapter are created on every bind, so a recycled
        // row starts with an empty notes list and a coupon with no memo shows no notes.
        recyclerViewItemChild.layoutManager = LinearLayoutManager(context)
        val secChatMsgAdapter = CouponUseMemoAdapter()
        recyclerViewItemChild.adapter = secChatMsgAdapter
        if(!TextUtils.isEmpty(item!!.memo)){
            // Each ";"-separated segment of memo becomes one row of the nested list; "a;b" gives
            // two rows.
            var dataKidChat = item!!.memo?.split(";")
            if (context != null) {
                secChatMsgAdapter.setList(dataKidChat)
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: OrderCouponMyListEntityItem,
        payloads: List<Any>
    ) {
        for (obj in payloads){
            val flag = obj as Int
        }
    }
}
