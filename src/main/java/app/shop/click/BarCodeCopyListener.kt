/*
 * Copies the bar code text shown on the product details screen to the clipboard on click, and
 * shows a toast only when something was copied. The context and productInfo constructor arguments
 * are not stored. The text is read from activity's tv_barCode view at click time, so it always
 * matches what is currently displayed.
 */
package app.shop.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.res.ids.ViewIds
import app.util.Helpers
import app.toast.ToastUtils
import com.jalsara.mbdh.bean.ProductInfoEntity
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity

class BarCodeCopyListener(
    val activity: ProductDetailsActivity,
    context: Context?, productInfo: ProductInfoEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view = activity.findViewById<View>(ViewIds.tv_barCode)
        val text = Helpers.getTextViewValue(view as TextView, "tv_barCode")
        val booleanCopy =
            copyTextToClipboard(activity, text)
        if (booleanCopy) {
            ToastUtils.showToast("复制成功")
        }
    }

    /**
     * 复制文本到剪切板
     */
    private fun copyTextToClipboard(context: Context, text: String?): Boolean {
        var bRet = false
        // For null or empty text the clipboard is left untouched and the method returns false, so
        // onClick shows no toast.
        if (!TextUtils.isEmpty(text)) {
            //获取剪贴板管理器
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建剪贴数据
            val clipData = ClipData.newPlainText("Label", text)
            cm.setPrimaryClip(clipData)
            bRet = true
        }
        return bRet
    }
}
