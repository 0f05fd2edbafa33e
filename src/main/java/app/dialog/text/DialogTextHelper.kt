/*
 * Shows or hides a dialog TextView depending on whether any text resolves, and applies the
 * typeface and tint only when the view is shown.
 */
package app.dialog.text

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog

object DialogTextHelper {

    /**
     * 固定的代码段, 用于设置 view 的文字和可见性
     */
    @JvmStatic
    fun MaterialDialog.setTextOrHide(
        textView: TextView,
        resId: Int? = null,
        text: CharSequence? = null,
        resIdDef: Int = 0,
        typeFace: Typeface?,
        tintRes: Int? = null
    ) {
        val resourceId = resId ?: resIdDef
        // Explicit text wins over any resource, and resource id 0 means none, so with no text, a
        // null resId and resIdDef 0 the view ends up hidden.
        val finalText = when {
            text != null -> text
            resourceId != 0 -> windowContext.resources.getText(resourceId)
            else -> null
        }
        if (finalText != null) {
            (textView.parent as View).visibility = View.VISIBLE
            textView.visibility = View.VISIBLE
            textView.text = finalText
            typeFace?.run(textView::setTypeface)
            with(TextColorHelper) {
                textView.applyTextColor(windowContext, tintRes)
            }
        } else {
            // Only the TextView is hidden here; its parent keeps whatever visibility it already
            // had.
            textView.visibility = View.GONE
        }
    }
}
