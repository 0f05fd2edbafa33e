/*
 * Binds each Content row of a message list: avatar, a badge, creator, time, a square picture sized
 * from the screen width, and a text area. viewType selects which extra views show and how the text
 * is filled. It is read on every bind, so a change affects only rows bound afterwards.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.view.richtextview.RichTextView
import app.image.loader.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView

class MyMessageAdapter2 :
    BaseQuickAdapter<Content, BaseViewHolder>(R.layout.app_me_my_message_tab1_recycle_item),
    com.chad.library.adapter.base.module.LoadMoreModule {

    //2、3 对应不同的展示样式，其余取值走默认样式
    var viewType = 0

    override fun convert(holder: BaseViewHolder, item: Content) {
        var civ = holder.getView<CircleImageView>(R.id.circle_image_view_tx)
        GlideUtils.loadUserIcon(context, item.photo, civ)
        holder.getView<android.widget.ImageView>(R.id.iv_yueju_gou).let {
            // Only a true isInn shows the badge; INVISIBLE keeps its space so the row spacing
            // stays the same.
            if (item.isInn == true) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }
        holder.setText(R.id.tv_name, item.creator)
        holder.setText(R.id.tv_time, item.showCreationTime)
        //按屏幕宽度计算图片尺寸
        val pernum = (542 / 89f)
        var ivPic = holder.getView<ImageView>(R.id.iv_pic)
        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            dm
        )

        val screenWidthPixels = dm.widthPixels
        val layoutParams = ivPic!!.layoutParams
        layoutParams!!.width = ((screenWidthPixels / pernum).toInt()).toInt()
        layoutParams.height = (layoutParams.width / 1.0f).toInt()
        if (viewType == 2) {
            holder.setGone(R.id.iv_zan, true)
            val pic = item.pic
            // An empty pic hides the picture and clears its drawable, so a recycled holder does
            // not show the previous row's image.
            if (TextUtils.isEmpty(pic)) {
                holder.setGone(R.id.iv_pic, true)
                ivPic.setImageResource(0)
            } else {
                holder.setGone(R.id.iv_pic, false)
                GlideUtils.loadPicture(context, pic, ivPic)
            }
            holder.setText(R.id.rich_text_view, item.title)
        } else if (viewType == 3) {
            holder.setGone(R.id.iv_zan, true)
            holder.setGone(R.id.iv_pic, false)
            GlideUtils.loadPicture(context, item.pic, ivPic)
            // viewType 3 sets the title first, then passes showDescription and userModels to
            // setRichText. A new UserClickHandler is attached as spanAtUserCallBackListener on
            // every bind.
            val mltiRichTextView = holder.getView<RichTextView>(R.id.rich_text_view)
            val showTitle = item.showDescription
            holder.setText(R.id.rich_text_view, item.title)
            mltiRichTextView.spanAtUserCallBackListener = UserClickHandler(this)
            mltiRichTextView.setRichText(showTitle, item.userModels, null)
        } else {
            // Any other viewType shows iv_zan and loads item.pic without checking it for empty.
            holder.setGone(R.id.iv_zan, false)
            holder.setGone(R.id.iv_pic, false)
            GlideUtils.loadPicture(context, item.pic, ivPic)
            holder.setText(R.id.rich_text_view, item.title)
        }
    }

}
