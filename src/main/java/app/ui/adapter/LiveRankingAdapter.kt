/*
 * Binds a ranked list of live entries, casting each item to LiveListEntityListObject, so the list
 * must hold only that type. Each row shows a rank number taken from its layout position, an avatar
 * with the default user icon as placeholder and error image, the nickname, and the digg count
 * followed by " 人气". The adapter keeps no state beyond its payload constant.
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
 * 直播排行榜
 */
class LiveRankingAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.app_search_live_list_recycle_item), com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * Int payload matched by the partial-bind overload; any payload that is not an Int fails the
     * cast there.
     */
    @JvmField
    val rankPayload = 801

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as LiveListEntityListObject
        // The rank is layoutPosition plus one, so the first row shows "1". Only ranks 1 and 2 get
        // their own colors, and every later rank shares the third color.
        val adapterPosition = holder.layoutPosition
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
        // No image request is made when the loader singleton, context or view is null, and the
        // placeholder is then not applied either, since the options only reach the loader.
        val loader: ImageLoaderDelegate? = ImageLoaderDelegate.instance
        if (loader != null && context != null && imageView != null) {
            loader.loadImageWithOptions(context, options, photo, imageView)
        }
        val nickname = bean.nickname
        val tvName: TextView? = holder.getView(R.id.tv_name)
        // A null or empty nickname becomes "", so a recycled row never keeps the previous row's
        // name.
        tvName?.text = if (nickname == null || TextUtils.isEmpty(nickname)) "" else nickname
        // For example, a diggCount of 1200 gives "1200 人气".
        val count = bean.diggCount.toString() + " 人气" + ""
        val tvCount: TextView? = holder.getView(R.id.tv_count)
        tvCount?.text = if (TextUtils.isEmpty(count)) "" else count
    }

    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        val bean = item as LiveListEntityListObject
        for (payload in payloads) {
            when (payload as Int) {
                rankPayload -> {

                }
            }
        }
    }
}
