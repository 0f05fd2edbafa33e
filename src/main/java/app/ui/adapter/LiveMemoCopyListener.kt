/*
 * On click, previews the memo item's value as an image through AppUtils, but only when the
 * adapter's context is an Activity; otherwise the click does nothing.
 */
package app.ui.adapter

import android.app.Activity
import android.view.View
import app.share.wechat.AppUtils
import com.jalsara.mbdh.bean.MemoEntityItem

class LiveMemoCopyListener(val host: MemoAdapter, val memoItem: MemoEntityItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val context = host.context
        if (context is Activity) {
            AppUtils.previewImage(context, memoItem.value)
        }
    }
}
