/*
 * Binds online audience entries, casting each item to MyLiveMessage.OnlineUsersBean, so the list
 * must hold only that type. Each row shows just the user's avatar, with the default user icon as
 * placeholder and error image.
 */
package app.ui.adapter

import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huawei.base.push.MyLiveMessage
import com.jalsara.mbdh.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 在线观众
 */
class OnlineAudienceAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.app_my_item_my_live_room_top_right_on_line_audience), com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * Int payload matched by the partial-bind overload.
     */
    @JvmField
    val audiencePayload = 801

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as MyLiveMessage.OnlineUsersBean
        val imageView = holder.getView<CircleImageView>(R.id.circle_image_view)
        val photo = bean.photo
        val options = RequestOptions()
        val defUserIcon = LauncherIds.def_usericon
        options.placeholder(defUserIcon).error(defUserIcon)
        // The avatar is requested only when the loader singleton, context and view are all
        // non-null. Otherwise the row is bound with no image request at all.
        val loader: ImageLoaderDelegate? = ImageLoaderDelegate.instance
        if (loader != null && context != null && imageView != null) {
            loader.loadImageWithOptions(context, options, photo, imageView)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        val bean = item as MyLiveMessage.OnlineUsersBean
        for (payload in payloads) {
            when (payload as Int) {
                audiencePayload -> {
                }
            }
        }
    }
}
