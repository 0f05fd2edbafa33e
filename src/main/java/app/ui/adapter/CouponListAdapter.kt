/*
 * Binds coupon rows: image, name, validity period, a discount badge, an optional action text or
 * check box, and a nested list of memo lines. The badge text and style come first from
 * discountType, then a couponCode containing NewUserScan overrides them, and the badge is hidden
 * only when the resulting text is empty. displayMode is set by the caller and read on each bind,
 * so changing it only takes effect once the rows are bound again. The payload convert updates no
 * views.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.layout.ViewUtils
import app.util.Helpers.formatDecimal
import app.util.Helpers.formatRounded
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem
import java.text.SimpleDateFormat

class CouponListAdapter : BaseQuickAdapter<OrderCouponMyListEntityItem, BaseViewHolder>(
        R.layout.app_you_hui_juan_recycle_item
), com.chad.library.adapter.base.module.LoadMoreModule {

    var displayMode = 0 //显示模式。0表示都不显示；1表示只显示去使用；2表示只显示check
    override fun convert(holder: BaseViewHolder, item: OrderCouponMyListEntityItem) {
        val tv_qushiyong_tv: TextView = holder.getView<TextView>(R.id.tv_qushiyong)
        val cb_root_cb: CheckBox = holder.getView<CheckBox>(R.id.cb_root)
        // Mode 2 also copies item.checkFlag into the box on every bind, so a recycled row never
        // keeps another coupon's check state; any value other than 1 or 2 hides both views.
        if (displayMode == 1) {
            tv_qushiyong_tv.setVisibility(View.VISIBLE)
            cb_root_cb.setVisibility(View.GONE)
        } else if (displayMode == 2) {
            tv_qushiyong_tv.setVisibility(View.GONE)
            cb_root_cb.setVisibility(View.VISIBLE)
            cb_root_cb.setChecked(item.checkFlag)
        } else {
            tv_qushiyong_tv.setVisibility(View.GONE)
            cb_root_cb.setVisibility(View.GONE)
        }
        val topLineView = holder.getView<View>(R.id.v_top_line)
        // Only the row at layout position 0 shows the top line, decided at bind time.
        if (holder.layoutPosition == 0) {
            topLineView.setVisibility(View.VISIBLE)
        } else {
            topLineView.setVisibility(View.GONE)
        }
        val mContext = context
        val imageView = holder.getView<ImageView>(R.id.iv_pic)
        val imageUrl = item.pic
        val options = RequestOptions()
        options.placeholder(DrawableIds.picture_image_placeholder)
                .error(DrawableIds.picture_image_placeholder)
        val imageLoader = ImageLoaderDelegate.instance.loader
        imageLoader?.let {
            if (mContext != null) {
                it.loadImageWithOptions(mContext, options, imageUrl, imageView)
            }
        }
        val tv_name_tv: TextView = holder.getView<TextView>(R.id.tv_name)
        val tv_time_tv: TextView = holder.getView<TextView>(R.id.tv_time)
        val tv_zhekou_tv: TextView = holder.getView<TextView>(R.id.tv_zhekou)
        ViewUtils.setTextOrEmpty(tv_name_tv, item.name)
        // Start and end are formatted with the same pattern, using the default locale and time
        // zone, and joined around one hyphen.
        val str_opacity =
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.startTime)
        val valid_time =
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.endTime)
        val str_time = str_opacity + "-" + valid_time
        ViewUtils.setTextOrEmpty(tv_time_tv, str_time)
        var settings = ""
        val couponCode = item.discountType
        val cv_iv_pic_cv = holder.getView<CardView>(R.id.cv_iv_pic)
        val iv_2weima_iv = holder.getView<ImageView>(R.id.iv_2weima)
        // The quantity goes to formatRounded with 100.0 and scale 2, then is printed with exactly
        // two decimals and at least one integer digit before the suffix; if formatDecimal returns
        // null only the suffix remains, so the badge text is never empty here.
        if ("Amount".equals(couponCode)) {
            iv_2weima_iv.setVisibility(View.GONE)
            tv_zhekou_tv.setBackgroundResource(R.drawable.shape_you_hui_juan_recycle_item_zhekou_tv_bg)
            tv_zhekou_tv.setTextColor(context.resources.getColor(R.color.c_ff30364a))
            settings = ("" + (formatDecimal(
                    formatRounded(
                            item.discountQuantity.toDouble(),
                            100.0,
                            2, 2
                    ),
                    java.text.DecimalFormat("##################0.00")
            ) ?: "")) + "元"
            cv_iv_pic_cv.setCardBackgroundColor(
                    context.resources.getColor(
                            com.huawei.base.R.color.transparent
                    )
            )
        } else if ("Percentage".equals(couponCode)) {
            iv_2weima_iv.setVisibility(View.GONE)
            tv_zhekou_tv.setBackgroundResource(R.drawable.shape_you_hui_juan_recycle_item_zhekou_tv_bg)
            tv_zhekou_tv.setTextColor(context.resources.getColor(R.color.c_ff30364a))
            // 100 has its own label; otherwise the digit is (100 - q) % 100 / 10 in integer
            // division, e.g. q 20 gives 8, q 25 gives 7 and q 0 gives 0, followed by fixed suffix
            // characters.
            settings = if (item.discountQuantity == 100) {
                "免单券"
            } else {
                (((100 - item.discountQuantity) % 100 / 10).toString() + "折") + "券"
            }
            cv_iv_pic_cv.setCardBackgroundColor(
                    context.resources.getColor(
                            R.color.c_f4eff5
                    )
            )
        } else {
            // Any other discountType leaves settings empty, so the badge is hidden below unless
            // the coupon-code check sets a text.
            iv_2weima_iv.setVisibility(View.GONE)
            tv_zhekou_tv.setBackgroundResource(R.drawable.shape_you_hui_juan_recycle_item_zhekou_tv_bg)
            tv_zhekou_tv.setTextColor(context.resources.getColor(R.color.c_ff30364a))
            cv_iv_pic_cv.setCardBackgroundColor(
                    context.resources.getColor(
                            R.color.c_f4eff5
                    )
            )
        }
        val couponCode_str = item.couponCode
        if (!TextUtils.isEmpty(couponCode_str)) {
            // Runs after the discountType block, so a code containing NewUserScan replaces the
            // badge text and style and hides the action text even in display mode 1.
            if (couponCode_str!!.contains("NewUserScan")) { //新用户专享券
                iv_2weima_iv.setVisibility(View.VISIBLE)
                tv_zhekou_tv.setBackgroundResource(R.drawable.shape_you_hui_juan_recycle_item_zhekou_tv_bg_2weima)
                tv_zhekou_tv.setTextColor(context.resources.getColor(R.color.white))
                tv_qushiyong_tv.setVisibility(View.GONE)
                settings = "新用户专享券"
            } else {
                iv_2weima_iv.setVisibility(View.GONE)
                tv_zhekou_tv.setBackgroundResource(R.drawable.shape_you_hui_juan_recycle_item_zhekou_tv_bg)
                tv_zhekou_tv.setTextColor(context.resources.getColor(R.color.c_ff30364a))
            }
        } else {
            iv_2weima_iv.setVisibility(View.GONE)
            tv_zhekou_tv.setBackgroundResource(R.drawable.shape_you_hui_juan_recycle_item_zhekou_tv_bg)
            tv_zhekou_tv.setTextColor(context.resources.getColor(R.color.c_ff30364a))
        }
        // An empty text is also written before hiding, so a recycled view never keeps another
        // coupon's badge text.
        if (!TextUtils.isEmpty(settings)) {
            tv_zhekou_tv.setVisibility(View.VISIBLE)
            ViewUtils.setTextOrEmpty(tv_zhekou_tv, settings)
        } else {
            ViewUtils.setTextOrEmpty(tv_zhekou_tv, "")
            tv_zhekou_tv.setVisibility(View.GONE)
        }

        val recyclerView_item_child_rv: RecyclerView =
                holder.getView<RecyclerView>(R.id.recycler_view_item_child)
        val manager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        recyclerView_item_child_rv.setLayoutManager(manager)
        // A fresh memo adapter on each bind keeps a recycled row from showing another coupon's
        // memo lines; with an empty memo the list stays empty.
        val rechargeIntegralAdapter = CouponMemoAdapter()
        recyclerView_item_child_rv.setAdapter(rechargeIntegralAdapter)
        recyclerView.setOnTouchListener(NoOpTouchListener())
        if (!TextUtils.isEmpty(item.memo)) {
            val s = item.memo
            // Split on every semicolon with trailing pieces kept, so "a;b;" yields "a", "b" and an
            // empty last line.
            val strList: List<String>? = s?.split(";")
            if (context != null) {
                rechargeIntegralAdapter.setList(strList)
            }
        }
    }

    /**
     * Each payload is cast to Int, so a non-Int payload throws ClassCastException; no view changes
     * in this path, so a change notified with a payload leaves the row as it was drawn.
     */
    override fun convert(
            holder: BaseViewHolder,
            item: OrderCouponMyListEntityItem,
            payloads: List<Any>
    ) {
        for (payload in payloads) {
            payload as Int
        }
    }

    val itemPayload = 901

}
