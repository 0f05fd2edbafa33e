/*
 * Handles the send button of the live room's comment popup. While the popup is showing, non-empty
 * text is passed to the activity's sendMessage and empty text only raises a toast; in both cases
 * the keyboard is hidden and the popup is dismissed.
 */
package app.listener

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jalsara.mbdh.live.LiveRoomUpDownListActivity
import app.math.MathUtils
import app.toast.ToastUtils

class SendCommentClickListener(
    private val liveActivity: LiveRoomUpDownListActivity,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // commentPopup must not be null here, or the !! throws before the inner null check runs.
        if (liveActivity.commentPopup!!.isShowing()) {
            if (liveActivity.commentPopup != null && liveActivity.commentPopup!!.isShowing()) {
                val content = liveActivity.commentPopup!!.commentText
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请输入你的评论内容")
                } else {
                    liveActivity.sendMessage(content)
                }
            }
            // The keyboard is hidden twice: through MathUtils when the context is an Activity, and
            // again through InputMethodManager using the clicked view's window token.
            if (context is Activity) {
                MathUtils.hideSoftInput(context)
            }
            liveActivity.commentPopup!!.dismiss()
            if (v != null) {
                val imm = context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }
}
