/*
 * Handles a choice from a comment's menu by matching the chosen label against three fixed strings.
 * One branch copies the text of the comment's first memo item to the clipboard and shows a toast.
 * Another sends delete request 108, with the access token and review id, through the comment
 * dialog's presenter. The last opens the report screen for the comment.
 */
package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import app.share.wechat.AppUtils
import app.toast.ToastUtils
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.ReviewListEntityContent
import java.util.HashMap

/**
 * 说明 :评论菜单点击事件
 */
class ReviewMenuListener constructor(
    private val items: Array<String>,
    private val commentId: Int,
    private val commentDialog: CommentDialog2,
    private val content: ReviewListEntityContent,
    infoEntity: InfoEntity?,
    private val context: Context,
    private val eventAccessToken: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // which indexes items, so items must be in the same order as the labels in the menu; a
        // label that matches none of the three does nothing.
        val item = items[which]
        if ("复制" == item) {
            val cardList = content.memoEntityItems
            if (cardList != null && cardList.size > 0) {
                val cardItem = cardList[0]
                if (cardItem.value != null) {
                    val textContent = cardItem.value.toString()
                    var send = false
                    // An empty value copies nothing and shows no toast; so does a missing or empty
                    // memo list.
                    if (!TextUtils.isEmpty(textContent)) {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("Label", textContent)
                        clipboard.setPrimaryClip(clip)
                        send = true
                    }
                    if (send) {
                        ToastUtils.show("复制成功")
                    }
                }
            }
        } else if ("删除" == item) {
            //发送请求
            val map: MutableMap<String, Any> = HashMap()
            map.put("access_token", eventAccessToken)
            map.put("reviewId", commentId)
            // Throws if the comment dialog's presenter has not been set.
            commentDialog.presenter!!.sendWhenOnline25(
                108,
                map
            )
        } else if ("举报" == item) {
            AppUtils.openReport(context, 1, commentId)
        }
    }
}
