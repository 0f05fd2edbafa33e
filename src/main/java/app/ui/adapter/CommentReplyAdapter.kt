/*
 * Binds one comment reply row: avatar, nickname, rich-text body with clickable @user and topic
 * spans, like state and like count, and creation time, with LoadMoreModule for paging. A full bind
 * goes through the two-argument convert. A notify call carrying the Int payload diggPayload
 * reaches the three-argument convert instead. That path redraws only the like icon, the count
 * colour and the count, so the avatar and text are not reloaded when a like is toggled.
 */
package app.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import app.share.wechat.PageInfo
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.ReviewListEntityContent
import de.hdodenhof.circleimageview.CircleImageView
import com.jalsara.mbdh.view.richtextview.RichTextView

/**
 * 评论回复的适配器
 */
class CommentReplyAdapter() : BaseQuickAdapter<ReviewListEntityContent, BaseViewHolder>(R.layout.my_item_comment_reply, null),
    LoadMoreModule{
    val spanHelper = PageInfo()
    @JvmField
    val diggPayload = 901
    override fun convert(helper: BaseViewHolder, item: ReviewListEntityContent) {
        val civHead = helper.getView<CircleImageView>(R.id.iv_head)
        val context = context
        val path = item!!.photo
        // The default user icon is used both while the avatar loads and when loading fails, so a
        // recycled row does not keep another comment's avatar.
        val options: RequestOptions = RequestOptions()
            .placeholder(LauncherIds.def_usericon)
            .error(LauncherIds.def_usericon)
        var imageLoader = ImageLoaderDelegate.instance.loader
        // With no registered loader the avatar load is skipped and the view is left as it was.
        if (imageLoader != null && context != null && civHead != null) {
            imageLoader.loadImageWithOptions(context, options, path, civHead)
        }
        //昵称
        val tvNickname = helper.getView<TextView>(R.id.tv_nickname)
        val creator :String?= item!!.creator
        // A null or empty creator shows an empty nickname, which also clears text left on a
        // recycled row.
        tvNickname?.text = if((creator != null && !TextUtils.isEmpty(creator))) creator else ""+""
        //内容
        var content: String? = ""
        val richTextView =  helper.getView<RichTextView>(R.id.rich_text_view)
        val entitylist= item.memoEntityItems
        if(entitylist != null && entitylist.size > 0){
            val memoEntityItem = entitylist.get(0)
            if(memoEntityItem.value != null){
                content = memoEntityItem.value.toString()
            }
        }
        content = item!!.showDescription

        //处理编辑框 表情和 @人、话题
        richTextView.setSpanAtUserCallBackListener(UserModelClickListener(this))
        richTextView.setSpanTopicCallBackListener(TopicModelClickListener())
        // The item's user and topic lists are passed along with the text, so the view can mark the
        // mentions and topics handled by the listeners above.
        richTextView.setRichText(content,item!!.userModels,item!!.topicModels)
        //我赞过的点赞
        if ( item!!.diggFlag) {
            helper.getView<ImageView>(R.id.iv_like).setImageResource(R.mipmap.pinglun_like_pre)
            val tvLikeCount = helper.getView<TextView>(R.id.tv_like_count)
            tvLikeCount.setTextColor(Color.parseColor("#ffef5a5f"))
        } else {
            helper.getView<ImageView>(R.id.iv_like).setImageResource(R.mipmap.pinglun_like_nor)
            val tvLikeCount = helper.getView<TextView>(R.id.tv_like_count)
            tvLikeCount.setTextColor(Color.parseColor("#ffa0a0a5"))
        }
        val tvLikeCount = helper.getView<TextView>(R.id.tv_like_count)
        // Counts of zero or below print "0": diggCount -1 shows "0", while 12 shows "12".
        tvLikeCount?.text = (if (item!!.diggCount.toLong() <= 0) "0" else item!!.diggCount).toString()

        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val creatTime :String?= item!!.showCreationTime
        // Same fallback as the nickname: a null or empty time shows an empty string.
        tvTime?.text = if((creatTime != null && !TextUtils.isEmpty(creatTime))) creatTime else ""+""
    }
    override fun convert(
        helper: BaseViewHolder,
        item: ReviewListEntityContent,
        payloads: List<Any>
    ) {
        // Every payload must be an Int, or the cast throws ClassCastException; Int values other
        // than diggPayload are ignored.
        for (obj in payloads){
            val flag = obj as Int
            if(flag == diggPayload){
                //我赞过的点赞
                if ( item!!.diggFlag) {
                    helper.getView<ImageView>(R.id.iv_like).setImageResource(R.mipmap.pinglun_like_pre)
                    val tvLikeCount = helper.getView<TextView>(R.id.tv_like_count)
                    tvLikeCount.setTextColor(Color.parseColor("#ffef5a5f"))
                } else {
                    helper.getView<ImageView>(R.id.iv_like).setImageResource(R.mipmap.pinglun_like_nor)
                    val tvLikeCount = helper.getView<TextView>(R.id.tv_like_count)
                    tvLikeCount.setTextColor(Color.parseColor("#ffa0a0a5"))
                }

                val tvLikeCount = helper.getView<TextView>(R.id.tv_like_count)
                // Same rule as the full bind, so a count that drops to zero or below after an
                // unlike still shows "0".
                tvLikeCount?.text = (if (item!!.diggCount.toLong() <= 0) "0" else item!!.diggCount).toString()
            }
        }
    }
}
