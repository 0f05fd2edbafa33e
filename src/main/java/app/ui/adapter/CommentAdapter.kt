/*
 * Binds comment rows: avatar, nickname, rich text with user and topic links, like state and count,
 * time, a reply-count label and a nested list of replies. A full bind through convert(holder,
 * item) sets every view and attaches the reply adapter that replyAdapters keeps for that comment
 * object, so replies already loaded stay with the comment. Partial binds carrying
 * replyCountPayload or diggPayload redraw only the reply-count section or the like section and
 * never touch the reply list. After changing replyCount, the show flags or the like fields of an
 * item, a caller can notify with the matching payload instead of rebinding the whole row, and
 * getReplyAdapter reaches the reply adapter of a row that currently has a view.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import app.layout.ViewUtils
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.ReviewListEntityContent
import de.hdodenhof.circleimageview.CircleImageView
import com.jalsara.mbdh.view.richtextview.RichTextView
import java.util.IdentityHashMap

class CommentAdapter : BaseQuickAdapter<ReviewListEntityContent, BaseViewHolder>(
        R.layout.my_item_comment
), com.chad.library.adapter.base.module.LoadMoreModule {

    @JvmField
    public var commentCallback: OnItemActionListener? = null
    /**
     * payload
     */
    @JvmField
    val replyCountPayload = 801
    /**
     * Matched in the partial convert: notifying with this payload redraws only the like icon, the
     * like-count colour and its number.
     */
    @JvmField
    val diggPayload = 901

    /**
     * Keyed by object identity, not equals, so a comment replaced by a new but equal instance gets
     * a fresh reply adapter without the replies loaded so far; entries are only ever added, in
     * convert.
     */
    private val replyAdapters = IdentityHashMap<ReviewListEntityContent, CommentReplyAdapter>()


    /**
     * Looks up the nested reply list in the view bound at this position and returns its adapter;
     * null when the library finds no such view for the position or the adapter there is not a
     * CommentReplyAdapter.
     */
    fun getReplyAdapter(position: Int): CommentReplyAdapter? {
        val view = getViewByPosition(position, R.id.recycler_view_my_comment_reply_rv)
        if (view is RecyclerView) {
            return view.adapter as? CommentReplyAdapter
        }
        return null
    }

    override fun convert(holder: BaseViewHolder, item: ReviewListEntityContent) {

        val topLineView = holder.getView<View>(R.id.v_top_line) //第一条不显示顶部分割线
        // layoutPosition is read at bind time, so a row that moves to or away from position 0
        // without a rebind keeps its old divider state.
        if (holder.layoutPosition == 0) {
            topLineView.setVisibility(View.GONE)
        } else {
            topLineView.setVisibility(View.VISIBLE)
        }

        val mContext = context
        val imageView = holder.getView<CircleImageView>(R.id.iv_head)
        val imageUrl = item.photo
        val options = RequestOptions()
        options.placeholder(LauncherIds.def_usericon).error(LauncherIds.def_usericon)
        val imageLoader = ImageLoaderDelegate.instance.loader
        // Loading is skipped when no loader is registered or context is null; the placeholder and
        // error resource cover the pending and failed cases.
        imageLoader?.let {
            if (mContext != null) {
                it.loadImageWithOptions(mContext, options, imageUrl, imageView)
            }
        }
        val tv_nickname_tv = holder.getView<TextView>(R.id.tv_nickname)
        ViewUtils.setTextOrEmpty(
                tv_nickname_tv,
                item.creator
        )
        val rich_text_view_mrtv = holder.getView<RichTextView>(R.id.rich_text_view)//3.文本内容格式化
        val str_show_description = item.showDescription
        val userModelEntities = item.userModels
        rich_text_view_mrtv.setSpanAtUserCallBackListener(ItemUserClickListener(this, holder))
        rich_text_view_mrtv.setSpanTopicCallBackListener(DefaultTopicClickListener())
        val topicModelEntities = item.topicModels
        rich_text_view_mrtv.setRichText(str_show_description, userModelEntities, topicModelEntities)
        val diggFlag = item.diggFlag
        val iv_like_iv = holder.getView<ImageView>(R.id.iv_like)
        val tv_like_count_tv = holder.getView<TextView>(R.id.tv_like_count)
        // Both states set the icon and the colour, so a recycled view never keeps the other
        // state's look; the diggPayload branch repeats this logic and both must change together.
        if (diggFlag) {
            iv_like_iv.setImageResource(R.mipmap.pinglun_like_pre)
            tv_like_count_tv.setTextColor(Color.parseColor("#ffef5a5f"))
        } else {
            iv_like_iv.setImageResource(R.mipmap.pinglun_like_nor)
            tv_like_count_tv.setTextColor(Color.parseColor("#ffa0a0a5"))
        }
        ViewUtils.setLongTextOrDefault(tv_like_count_tv, item.diggCount.toLong(), "0")
        val tv_time_tv = holder.getView<TextView>(R.id.tv_time)
        ViewUtils.setTextOrEmpty(
                tv_time_tv,
                item.showCreationTime
        )

        val replyCount = item.replyCount
        val ll_replyCount_ll = holder.getView<LinearLayout>(R.id.ll_replyCount)
        val tv_replyCount_tv = holder.getView<TextView>(R.id.tv_replyCount)
        // itemShowMoreFlag takes priority; otherwise the count drops by one while the reply list
        // is shown, e.g. replyCount 5 gives 4 in the label when itemReplyRvShowFlag is true and 5
        // when false, and replyCount 0 hides the whole section. The replyCountPayload branch
        // repeats these rules.
        if (replyCount > 0) {
            ll_replyCount_ll.visibility = View.VISIBLE
            var strText = ""
            if (item.itemShowMoreFlag) {
                strText = "收起▲"
            } else {
                strText =
                        if (item.itemReplyRvShowFlag) "展开" + (replyCount - 1) + "条回复▼" else "展开" + replyCount + "条回复▼"
            }
            ViewUtils.setTextOrEmpty(tv_replyCount_tv, strText)
        } else {
            ll_replyCount_ll.visibility = View.GONE
        }


        val recycler_view_my_comment_reply_rv =
            holder.getView<RecyclerView>(R.id.recycler_view_my_comment_reply_rv)
        if (item.itemReplyRvShowFlag) {
            recycler_view_my_comment_reply_rv.visibility = View.VISIBLE
        } else {
            recycler_view_my_comment_reply_rv.visibility = View.GONE
        }
        // A new LinearLayoutManager replaces the previous one on every full bind of this recycled
        // view.
        val manager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        recycler_view_my_comment_reply_rv.layoutManager = manager
        // Each comment keeps its own reply adapter across full binds, so replies already
        // loaded into it are kept.
        val reply_adapter = replyAdapters.getOrPut(item) { CommentReplyAdapter() }

        // The position is captured now and the load-more listener is replaced on each full bind; a
        // row that moves without a rebind keeps the old index in its listener.
        val index = holder.layoutPosition
        reply_adapter.loadMoreModule.setOnLoadMoreListener(PositionCallback(this, index))


        // Load-more fires on its own when the reply list reaches its end, but not while the
        // replies fetched so far don't fill the list's visible area.
        reply_adapter.loadMoreModule.isEnableLoadMore = true
        reply_adapter.loadMoreModule.isAutoLoadMore = true
        reply_adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false


        reply_adapter.setOnItemClickListener(ItemClickHandler(this, holder))


        reply_adapter.setOnItemLongClickListener(ItemLongClickHandler(this, holder))
        // Only clicks on ll_like inside a reply reach the child click handler registered next.
        reply_adapter.addChildClickViewIds(R.id.ll_like)


        reply_adapter.setOnItemChildClickListener(ChildClickHandler(this, holder))

        recycler_view_my_comment_reply_rv.adapter = reply_adapter
    }


    /**
     * Each payload is cast to Int, so a payload of any other type throws ClassCastException; Int
     * values matching neither constant are ignored, and several payloads in one call are applied
     * in order.
     */
    override fun convert(
            holder: BaseViewHolder,
            item: ReviewListEntityContent,
            payloads: List<Any>
    ) {
        /**
         * 要写对应的payload的相关处理逻辑
         */
        for (payload in payloads) {
            when (payload as Int) {
                replyCountPayload -> {
                    // Same label and visibility rules as the full bind; the reply adapter, its
                    // listeners and its layout manager stay as they are.
                    val replyCount = item.replyCount
                    val ll_replyCount_ll = holder.getView<LinearLayout>(R.id.ll_replyCount)
                    val tv_replyCount_tv = holder.getView<TextView>(R.id.tv_replyCount)
                    if (replyCount > 0) {
                        ll_replyCount_ll.visibility = View.VISIBLE
                        var strText = ""
                        if (item.itemShowMoreFlag) {
                            strText = "收起▲"
                        } else {
                            strText =
                                if (item.itemReplyRvShowFlag) "展开" + (replyCount - 1) + "条回复▼" else "展开" + replyCount + "条回复▼"
                        }
                        ViewUtils.setTextOrEmpty(tv_replyCount_tv, strText)
                    } else {
                        ll_replyCount_ll.visibility = View.GONE
                    }


                    val recycler_view_my_comment_reply_rv =
                        holder.getView<RecyclerView>(R.id.recycler_view_my_comment_reply_rv)
                    if (item.itemReplyRvShowFlag) {
                        recycler_view_my_comment_reply_rv.visibility = View.VISIBLE
                    } else {
                        recycler_view_my_comment_reply_rv.visibility = View.GONE
                    }
                }
                diggPayload -> {
                    val diggFlag = item.diggFlag
                    val iv_like_iv = holder.getView<ImageView>(R.id.iv_like)
                    val tv_like_count_tv = holder.getView<TextView>(R.id.tv_like_count)
                    if (diggFlag) {
                        iv_like_iv.setImageResource(R.mipmap.pinglun_like_pre)
                        tv_like_count_tv.setTextColor(Color.parseColor("#ffef5a5f"))
                    } else {
                        iv_like_iv.setImageResource(R.mipmap.pinglun_like_nor)
                        tv_like_count_tv.setTextColor(Color.parseColor("#ffa0a0a5"))
                    }
                    var diggCount = item.diggCount
                    // Counts at or below zero print "0", e.g. -1 shows "0" and 12 shows "12".
                    val like_count = if (diggCount <= 0) {
                        "0"
                    } else {
                        diggCount.toString()
                    }

                    tv_like_count_tv.text = like_count
                }
            }
        }

    }


}
