/*
 * Binds message rows of Content: an avatar, a check mark that follows isInn, the creator as name,
 * the title as content, the creation time, and a follow button whose color, background and label
 * depend on the follow flags. The full bind sets all of these. The payload bind, driven by
 * followPayload, recomputes only the button, so a follow change can be redrawn without reloading
 * the avatar. Both binds repeat the same flag rules and must be changed together.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Content
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 我的消息
 */
class MyMessageAdapter : BaseQuickAdapter<Content, BaseViewHolder>(R.layout.app_me_my_message_tab0_recycle_item), com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * Sent as the payload of a change notification to ask for the button-only refresh. Payloads
     * must be Ints or the cast in the payload bind throws.
     */
    @JvmField
    val followPayload = 901

    override fun convert(holder: BaseViewHolder, item: Content) {
        val bean = item
        val imageView = holder.getView<CircleImageView>(R.id.circle_image_view_tx)
        val photo = bean.photo
        val options = RequestOptions()
        val defUserIcon = LauncherIds.def_usericon
        options.placeholder(defUserIcon).error(defUserIcon)
        // The avatar is requested only when the loader singleton, context and view are all
        // non-null.
        val loader: ImageLoaderDelegate? = ImageLoaderDelegate.instance
        if (loader != null && context != null && imageView != null) {
            loader.loadImageWithOptions(context, options, photo, imageView)
        }
        val ivGou = holder.getView<ImageView>(R.id.iv_yueju_gou)
        if (bean.isInn) {
            ivGou.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so rows line up whether or
            // not it shows.
            ivGou.visibility = View.INVISIBLE
        }

        holder.setText(R.id.tv_name, bean.creator)
        holder.setText(R.id.tv_content, bean.title)

        val tv_gz_btn = holder.getView<TextView>(R.id.tv_gz_btn)
        // These defaults describe the not-mutual state: red text, the "no" background and the
        // label "回关".
        val def_color = context.resources.getColorStateList(R.color.c_c_ffdb465f)
        var btnColor: ColorStateList = def_color
        var draId = R.drawable.shape_guanzhu_no_tv_btn_bg
        var text: String = "回关"
        // friendFlag is checked first, so a row with both flags shows "互关" with grey text and the
        // default background. followFlag alone and neither flag both give the same red "回关"
        // button.
        when {
            bean.friendFlag -> {
                btnColor = context.resources.getColorStateList(R.color.cc_ffc1c1c1)
                draId = R.drawable.shape_guanzhu_def_tv_btn_bg
                text = "互关"
            }
            bean.followFlag -> {
                btnColor = context.resources.getColorStateList(R.color.c_c_ffdb465f)
            }
            else -> {
                btnColor = context.resources.getColorStateList(R.color.c_c_ffdb465f)
            }
        }
        holder.setBackgroundResource(R.id.tv_gz_btn, draId)
        tv_gz_btn.setTextColor(btnColor)
        // This is the same view as tv_gz_btn, fetched again to set the label.
        val tvGzBtnText: TextView? = holder.getView(R.id.tv_gz_btn)
        tvGzBtnText?.text = if (TextUtils.isEmpty(text)) "" else text
        val showCreationTime = bean.showCreationTime
        val tvTime: TextView? = holder.getView(R.id.tv_time)
        // A null or empty time shows "", so a recycled row does not keep old text.
        tvTime?.text = if (showCreationTime == null || TextUtils.isEmpty(showCreationTime)) "" else showCreationTime
    }

    override fun convert(holder: BaseViewHolder, item: Content, payloads: List<Any>) {
        val bean = item
        // Payloads are handled one by one. An Int other than followPayload is ignored and leaves
        // the row as it was.
        for (payload in payloads) {
            when (payload as Int) {
                followPayload -> {
                    val tv_gz_btn = holder.getView<TextView>(R.id.tv_gz_btn)
                    val def_color = context.resources.getColorStateList(R.color.c_c_ffdb465f)
                    var btnColor: ColorStateList = def_color
                    var draId = R.drawable.shape_guanzhu_no_tv_btn_bg
                    var text: String = "回关"
                    when {
                        bean.friendFlag -> {
                            btnColor = context.resources.getColorStateList(R.color.cc_ffc1c1c1)
                            draId = R.drawable.shape_guanzhu_def_tv_btn_bg
                            text = "互关"
                        }
                        bean.followFlag -> {
                            btnColor = context.resources.getColorStateList(R.color.c_c_ffdb465f)
                        }
                        else -> {
                            btnColor = context.resources.getColorStateList(R.color.c_c_ffdb465f)
                        }
                    }
                    // The steps run in a different order from the full bind, but the result is the
                    // same: color, background, then label.
                    tv_gz_btn.setTextColor(btnColor)
                    holder.setBackgroundResource(R.id.tv_gz_btn, draId)
                    val tvGzBtnText: TextView? = holder.getView(R.id.tv_gz_btn)
                    tvGzBtnText?.text = if (TextUtils.isEmpty(text)) "" else text
                }
                else -> {

                }
            }
        }
    }
}
