/*
 * Binds online audience members (MyLiveMessage.OnlineUsersBean) into numbered rows, each showing
 * an avatar loaded through ImageLoaderDelegate and a nickname. Row numbers are the layout position
 * plus one. The first row hides its top divider.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huawei.base.push.MyLiveMessage
import com.jalsara.mbdh.R
import de.hdodenhof.circleimageview.CircleImageView
import app.imageloader.ImageLoaderDelegate
import app.layout.ViewUtils
import app.imageloader.LauncherIds

class OnlineUserAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.app_my_item_my_live_room_dialog_on_line_audience
) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val listsBean = item as MyLiveMessage.OnlineUsersBean
        val v_top_line = holder.getView<View>(R.id.v_top_line)
        val layoutPosition = holder.layoutPosition
        // Only the row at position 0 hides its divider. Both branches set visibility because
        // recycled holders keep the previous row's state.
        if (layoutPosition == 0) v_top_line.visibility = View.GONE else v_top_line.visibility =
            View.VISIBLE
        ViewUtils.setHolderIntText(holder, R.id.tv_no, holder.layoutPosition + 1)
        val holderView = holder.getView<CircleImageView>(R.id.circle_image_view)
        val context = this.context
        val url = listsBean.photo
        val options: RequestOptions = RequestOptions()
        // The default user icon serves as both placeholder and error image, so a missing or
        // failing photo URL shows it.
        val id = LauncherIds.def_usericon
        options.placeholder(id)
            .error(id)

        val glideDelegate = ImageLoaderDelegate.instance?.loader
        // If no loader is registered, or a view is missing, the avatar load is skipped for this
        // row.
        if (glideDelegate != null && context != null && holderView != null)
            glideDelegate.loadImageWithOptions(context, options, url, holderView)

        // A null or empty nickname is shown as an empty string.
        var nickName = listsBean.nickname
        ViewUtils.setHolderText(
            holder, R.id.tv_name, if (nickName == null || TextUtils.isEmpty(
                    nickName
                )
            ) "" else nickName
        )
    }

    /**
     * Partial-update overload: every payload must be an Int or the cast throws, and no views are
     * changed here.
     */
    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        val news: MyLiveMessage.OnlineUsersBean = item as MyLiveMessage.OnlineUsersBean
        for (payload in payloads) {
            val action = payload as Int
        }
    }

    val viewType = 801


}
