package app.dialog.text

import android.content.Context
import android.widget.TextView

/**
 * Text colour from a theme attribute, for DialogTextHelper.
 */
object TextColorHelper {

    /**
     * A null attribute, or one the theme does not set, leaves the colour as it is.
     */
    fun TextView.applyTextColor(context: Context, attrRes: Int?) {
        if (attrRes == null) return
        val values = context.theme.obtainStyledAttributes(intArrayOf(attrRes))
        try {
            // Checking hasValue keeps a theme without the attribute from setting colour 0, which
            // is transparent.
            if (values.hasValue(0)) setTextColor(values.getColor(0, 0))
        } finally {
            values.recycle()
        }
    }
}
