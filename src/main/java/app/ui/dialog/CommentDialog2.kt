/*
 * Drives the comment sheet's network flow. Each request goes through presenter with an integer
 * code, and onSuccess2 dispatches on that same code, so senders and handler must agree on it.
 * Results that touch a reply list find it through replyParentPosition or the like positions, which
 * the companion helpers set just before sending; these fields hold only the latest request's
 * positions. The companion functions are JvmStatic and take the dialog as an argument.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.share.wechat.PageInfo
import app.toast.ToastUtils
import app.ui.adapter.CommentAdapter
import app.view.BottomSheetEditFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.ReviewListEntity
import com.jalsara.mbdh.bean.ReviewListEntityContent
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.view.easypop.CmmtPopup
import com.tencent.mmkv.MMKV
import com.zenravia.net.net.response.MyResponse
import io.reactivex.disposables.Disposable

/**
 * Bottom sheet with the comments of one video: pages through them (request 100, business code
 * Video) and posts a new one (request 102). After a post the video's review count grows by one,
 * commentCallback hears of it and the list reloads from page one. Replies: a comment's reply button
 * sets the input's hint to replyPrefix + its creator, and the input popup (CmmtPopup) then answers
 * it (103) or, after a tap on a reply, that reply (106); 101/107 page a comment's replies, 108
 * deletes a comment from its long-press menu, 111/112 like or unlike a comment or reply.
 */
class CommentDialog2(val videoId: Int, @JvmField val latestEntity: LatestEntityListObject) :
    BottomSheetEditFragment(), ResponseListener {

    interface CommentCallback {
        fun onCommentChanged()
    }

    /**
     * Called once per successful post, after reviewCount has grown; replies, deletes and likes do
     * not call it.
     */
    var commentCallback: CommentCallback? = null

    @JvmField var presenter: NetworkGuard<ResponseListener>? = null
    @JvmField val commentAdapter = CommentAdapter()
    @JvmField var inputView: EditText? = null
    @JvmField val pageInfo = PageInfo()
    @JvmField var popup: CmmtPopup? = null
    @JvmField val replyPrefix = "回复 @"
    /**
     * False answers the comment at replyParentPosition; true answers the reply at replyPosition in
     * that comment's reply list. onReplyClick sets it to false.
     */
    @JvmField var isReplyMode = false
    /**
     * Row of the comment being answered or whose replies are loading. loadReplies sets it to -1
     * when no row has the id.
     */
    @JvmField var replyParentPosition = 0
    @JvmField var replyPosition = 0
    @JvmField var selectedPosition = 0
    @JvmField var dataChanged = false
    /**
     * Where the last like request points, so that the 111/112 answer updates the same comment or
     * reply.
     */
    @JvmField var likeIsReply = false
    @JvmField var likeParentPosition = 0
    @JvmField var likePosition = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_comment2, container)
        presenter = NetworkGuard(this)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = commentAdapter
        // Load-more requests go through RetryListener, and a failure marks load-more as failed in
        // onError2.
        commentAdapter.loadMoreModule.setOnLoadMoreListener(RetryListener(this))
        commentAdapter.commentCallback = ReplyItemClickListener(this)
        commentAdapter.setOnItemLongClickListener(ReviewItemClickListener(this))
        commentAdapter.addChildClickViewIds(R.id.iv_like, R.id.tv_like_count, R.id.iv_head, R.id.tv_nickname,
            R.id.ll_replyCount, R.id.tv_reply_btn)
        commentAdapter.setOnItemChildClickListener(ReviewChildClickListener(this))
        inputView = rootView.findViewById(R.id.et_input)
        inputView!!.setOnClickListener(FirstActionClickListener(this))
        rootView.findViewById<View>(R.id.ll_input_rereview).setOnClickListener(SecondActionClickListener(this))
        rootView.findViewById<View>(R.id.tv_at).setOnClickListener(ThirdActionClickListener(this))
        rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        rootView.findViewById<TextView>(R.id.tv_send).setOnClickListener { sendComment() }
        // Paging starts over each time the view is created, then the first page loads.
        pageInfo.reset()
        loadNextPage()
        return rootView
    }

    /**
     * The sheet stops 600 px short of the screen height, for example 1800 px on a 2400 px screen.
     */
    override fun getSheetHeight(): Int = resources.displayMetrics.heightPixels - 600

    fun loadNextPage() {
        val params = HashMap<String, Any>()
        params["businessCode"] = "Video"
        params["sourceId"] = videoId
        params["page"] = pageInfo.page
        params["size"] = pageInfo.size
        // Answered in onSuccess2 under 100, which appends the page through ContentHelper using
        // pageInfo.
        presenter?.sendWhenOnline26(100, params)
    }

    /**
     * Without a stored token the login screen opens instead; an empty text sends nothing. Under a
     * reply hint the text answers, as the popup's send does, the comment (103) or the reply (106).
     */
    fun sendComment() {
        val token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (TextUtils.isEmpty(token)) {
            LoginActivity.LoginActivityLauncher.start(context)
            return
        }
        val memo = inputView?.text?.toString()?.trim()
        if (TextUtils.isEmpty(memo)) return
        val params = HashMap<String, Any>()
        params["access_token"] = token!!
        params["memo"] = memo!!
        if (inputView?.hint?.startsWith(replyPrefix) == true) {
            // With replyParentPosition 2 and isReplyMode false, the comment at row 2 is answered;
            // with isReplyMode true and replyPosition 1, the second reply under row 2 is answered.
            val answered = if (isReplyMode) commentAdapter.getReplyAdapter(replyParentPosition)?.getItem(replyPosition)
                else commentAdapter.getItem(replyParentPosition)
            // If no target is found, the method returns before any request is sent.
            params["sourceId"] = answered?.reviewId ?: return
            presenter?.replyReview(if (isReplyMode) 106 else 103, params)
            return
        }
        params["businessCode"] = "Video"
        params["sourceId"] = videoId
        presenter?.sendWhenOnline24(102, params)
    }

    /** First page (101) or next page (107) of the replies to the comment with this id. */
    fun loadReplies(requestCode: Int, reviewId: Int) {
        // indexOfFirst gives -1 for an id not in the list; if no reply adapter comes back, the
        // call ends.
        replyParentPosition = commentAdapter.data.indexOfFirst { it.reviewId == reviewId }
        val replies = commentAdapter.getReplyAdapter(replyParentPosition) ?: return
        // 101 rewinds the reply paging to its start, while 107 continues from the page the helper
        // has reached.
        if (requestCode == 101) replies.spanHelper.reset()
        val params = HashMap<String, Any>()
        params["businessCode"] = "Review"
        params["sourceId"] = reviewId
        params["page"] = replies.spanHelper.page
        params["size"] = replies.spanHelper.size
        presenter?.sendWhenOnline26(requestCode, params)
    }

    /**
     * Treats a post that could not go out the same way as a cancelled request, with the
     * network-unavailable toast.
     */
    fun sendCommentFallback() = onCancel2(102)

    override fun onSuccess2(requestCode: Int, response: MyResponse<Any>) {
        // The data is serialized back to JSON so that each case can parse it into its own type.
        val json = Gson().toJson(response.data)
        when (requestCode) {
            100 -> {
                val entity: ReviewListEntity? = Gson().fromJson(json, object : TypeToken<ReviewListEntity>() {}.type)
                val reviews = entity?.content ?: ArrayList()
                ContentHelper.decorateReviewList(reviews)
                ContentHelper.appendReviews(commentAdapter, reviews, pageInfo)
            }
            101, 107 -> {
                val entity: ReviewListEntity? = Gson().fromJson(json, object : TypeToken<ReviewListEntity>() {}.type)
                // The reply list is looked up at replyParentPosition as it is now, so the page
                // lands under the comment chosen last.
                val replies = commentAdapter.getReplyAdapter(replyParentPosition)
                val list = entity?.content ?: ArrayList()
                ContentHelper.decorateReviewList(list)
                ContentHelper.appendReviewsToAdapter(replies, list, replies?.spanHelper)
            }
            103, 106 -> {
                val reply = ContentHelper.parseReviewContent(Gson(), json)
                ContentHelper.decorateReviewContent(reply)
                // After a reply the input goes back to the plain hint, so the next send posts a
                // top-level comment.
                inputView?.hint = "留下你的精彩评论吧"
                inputView?.setText("")
                val row = commentAdapter.getItem(replyParentPosition)
                // Only a reply to a comment (103) raises its count; a reply to a reply (106) adds
                // a row without counting it. In both cases the reply list is opened and the new
                // reply goes to its top.
                if (requestCode == 103) row.replyCount = row.replyCount + 1
                row.itemReplyRvShowFlag = true
                commentAdapter.notifyItemChanged(replyParentPosition, commentAdapter.replyCountPayload)
                commentAdapter.getReplyAdapter(replyParentPosition)?.addData(0, reply)
            }
            108 -> {
                // After a delete the whole list reloads from page one; the row is not removed on
                // its own.
                pageInfo.reset()
                loadNextPage()
            }
            // Uses the positions that likeReview stored; true for 111 marks the item liked, false
            // for 112 marks it unliked.
            111, 112 -> ContentHelper.updateReviewDigg(requestCode == 111, commentAdapter, likeParentPosition, likeIsReply, likePosition)
            102 -> {
                inputView?.setText("")
                latestEntity.reviewCount = latestEntity.reviewCount + 1
                commentCallback?.onCommentChanged()
                pageInfo.reset()
                loadNextPage()
            }
        }
    }

    override fun onError2(requestCode: Int, e: Throwable) {
        // Any failed request, not only a page load, marks load-more as failed, and no toast is
        // shown.
        commentAdapter.loadMoreModule.loadMoreFail()
    }

    override fun onCancel2(requestCode: Int) {
        ToastUtils.showToastRes(com.huawei.base.R.string.network_unavailable)
    }

    override fun onComplete2(requestCode: Int) {}

    override fun onSubscribe2(requestCode: Int, d: Disposable) {}

    companion object {
        /** Opens the input popup; its send button posts what is typed as the input's hint says. */
        @JvmStatic
        fun handleActionClick(dialog: CommentDialog2, context: Context?, v: View?) {
            if (context == null || v == null) return
            // A new popup is made on each tap, and the dialog keeps only the latest one in popup.
            val popup = CmmtPopup(context)
            popup.confirmClickListener = SendCommentClickListener(dialog, v)
            popup.apply()
            dialog.popup = popup
            popup.showAtLocation(v, Gravity.BOTTOM, 0, 0)
        }

        @JvmStatic
        fun onReplyClick(dialog: CommentDialog2, position: Int) {
            dialog.isReplyMode = false
            dialog.replyParentPosition = position
            // With creator X the hint becomes replyPrefix + X + the full-width colon; sendComment
            // reads this hint to choose a reply.
            dialog.inputView?.hint = dialog.replyPrefix + dialog.commentAdapter.getItem(position).creator + "："
        }

        /** Likes (111) or, when already liked, unlikes (112) a comment or a comment's reply; signed out opens login. */
        @JvmStatic
        fun likeReview(dialog: CommentDialog2, position: Int, type: String, childPosition: Int) {
            val token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
            if (TextUtils.isEmpty(token)) {
                LoginActivity.LoginActivityLauncher.start(dialog.context)
                return
            }
            // Any type other than LikeReply likes a comment; type is also sent as businessCode.
            val likeReply = type == "LikeReply"
            // childPosition is used only for a reply. A missing item stops the call before any
            // like field changes.
            val item = (if (likeReply) dialog.commentAdapter.getReplyAdapter(position)?.getItem(childPosition)
                else dialog.commentAdapter.getItem(position)) ?: return
            dialog.likeIsReply = likeReply
            dialog.likeParentPosition = position
            dialog.likePosition = childPosition
            val params = HashMap<String, Any>()
            params["access_token"] = token!!
            params["businessCode"] = type
            params["sourceId"] = item.reviewId
            if (item.diggFlag) dialog.presenter?.sendWhenOnline41(112, params) else dialog.presenter?.sendWhenOnline49(111, params)
        }

        /** Long-press menu of a comment or reply: copy, delete (own only) and report, for a signed-in user. */
        @JvmStatic
        fun openReview(dialog: CommentDialog2, context: Context, content: ReviewListEntityContent?) {
            val token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
            val info = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java)
            // Needs stored user info, a token and a content; if any is missing, nothing opens and
            // no login prompt is shown.
            if (info == null || TextUtils.isEmpty(token) || content == null) return
            // ReviewMenuListener receives this same array, so an item's index differs between the
            // three-item and two-item menus.
            val items = if (content.creatorId == info.sid) arrayOf("复制", "删除", "举报") else arrayOf("复制", "举报")
            AlertDialog.Builder(context)
                .setItems(items, ReviewMenuListener(items, content.reviewId, dialog, content, info, context, token!!))
                .show()
        }
    }
}
