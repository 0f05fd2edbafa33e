/*
 * Binds a star ranking list, casting each item to LiveListEntityListObject, so an item of any
 * other type throws at bind time. Each row shows its rank number, an avatar with the default user
 * icon as placeholder and error image, the nickname, and the fans count followed by " 影响力". The
 * rank coloring and text rules are the same as in the live ranking adapter.
 */
package app.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LiveListEntityListObject
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 明星排行榜
 */
class StarRankingAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.app_search_star_list_recycle_item), com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * Int payload matched by the partial-bind overload; any payload that is not an Int fails the
     * cast there.
     */
    @JvmField
    val starPayload = 801

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as LiveListEntityListObject
        val adapterPosition = holder.layoutPosition
        // layoutPosition 0 shows "1" in the first color, 1 shows "2" in the second, and 2 onward
        // use the shared third color.
        val position = adapterPosition + 1
        val tv_no = holder.getView<TextView>(R.id.tv_no)
        if (position == 1) {
            holder.setTextColorRes(R.id.tv_no, R.color.c_ffe96178)
        } else if (position == 2) {
            holder.setTextColorRes(R.id.tv_no, R.color.c_ffe29624)
        } else {
            holder.setTextColorRes(R.id.tv_no, R.color.c_n_ff515151)
        }
        tv_no.text = position.toString()
        val imageView = holder.getView<CircleImageView>(R.id.circle_image_view)
        val photo = bean.photo
        val options = RequestOptions()
        val defUserIcon = LauncherIds.def_usericon
        options.placeholder(defUserIcon).error(defUserIcon)
        // No image request is made when the loader singleton, context or view is null.
        val loader: ImageLoaderDelegate? = ImageLoaderDelegate.instance
        if (loader != null && context != null && imageView != null) {
            loader.loadImageWithOptions(context, options, photo, imageView)
        }
        val nickname = bean.nickname
        val tvName: TextView? = holder.getView(R.id.tv_name)
        // "" replaces a null or empty name, so a recycled row does not show an old one.
        tvName?.text = if (nickname == null || TextUtils.isEmpty(nickname)) "" else nickname
        // For example, a fansCount of 35 becomes "35 影响力".
        val count = bean.fansCount.toString() + " 影响力" + ""
        val tvCount: TextView? = holder.getView(R.id.tv_count)
        tvCount?.text = if (TextUtils.isEmpty(count)) "" else count
    }

    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        val bean = item as LiveListEntityListObject
        for (payload in payloads) {
            when (payload as Int) {
                starPayload -> {

                }
            }
        }
    }
}
