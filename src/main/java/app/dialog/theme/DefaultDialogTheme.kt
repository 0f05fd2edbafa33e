/*
 * Supplies the base look of a MaterialDialog: a light or dark theme, the base layout cast back to
 * DialogLayout, a colored rounded background, and window sizing. setWindowConstraints caps the
 * dialog's height and width by the screen size minus margins. onPostShow moves focus to the first
 * visible action button, negative before positive. The dialog library calls these hooks, and the
 * object holds no state of its own.
 */
package app.dialog.theme

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.afollestad.materialdialogs.actions.getActionButton
import android.view.View
import kotlin.math.min

/**
 * 默认主题实现, 包含 [R.layout.md_dialog_base] 作为根视图.
 */
object DefaultDialogTheme : DialogBehavior {

    override fun getThemeRes(dark: Boolean): Int {
        return if (dark) R.style.MD_Dark else R.style.MD_Light
    }

    @SuppressLint("InflateParams")
    override fun createView(
        context: Context,
        window: Window,
        inflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup {
        // Inflated with no parent and not attached, since the dialog window attaches the root
        // later; the InflateParams suppression covers this.
        return inflater.inflate(R.layout.md_dialog_base, null, false) as ViewGroup
    }

    override fun setBackgroundColor(layout: DialogLayout, @ColorInt color: Int, radius: Float) {
        // 顶部圆角, 底部直角
        val corners = floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            0f,
            0f,
            0f,
            0f
        )
        layout.cornerRadii = corners
        layout.background = GradientDrawable().apply {
            this.cornerRadius = radius
            this.setColor(color)
        }
    }

    override fun getDialogLayout(group: ViewGroup) = group as DialogLayout

    override fun setWindowConstraints(
        context: Context,
        window: Window,
        layout: DialogLayout,
        width: Int?
    ) {
        // 宽度为 0 时不调整窗口
        if (width == 0) {
            return
        }
        // Resize mode lets the window shrink when the keyboard opens. It is set before the null
        // window manager check, so it still applies when sizing is skipped.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val windowManager = window.windowManager ?: return
        val resources = context.resources

        val screenSize = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getSize(screenSize)
        val screenWidth = Pair(screenSize.x, screenSize.y)

        layout.maxHeight =
            screenWidth.second - resources.getDimensionPixelSize(R.dimen.md_dialog_vertical_margin) * 2
        val params = WindowManager.LayoutParams()
        // Copying the current attributes keeps every other window setting; only width is changed
        // before they are written back.
        params.copyFrom(window.attributes)

        val maxWidth =
            screenWidth.first - resources.getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin) * 2
        // A null width falls back to the library's max width dimension, and then the screen bound
        // wins. For example, a 1080 px screen with 32 px margins gives maxWidth 1016, so a 1200 px
        // default becomes 1016.
        params.width = min(
            width ?: resources.getDimensionPixelSize(R.dimen.md_dialog_max_width),
            maxWidth
        )
        window.attributes = params
    }

    override fun onPreShow(dialog: MaterialDialog) {
        // do nothing
    }

    override fun onDismiss(): Boolean {
        return false
    }

    override fun onPostShow(dialog: MaterialDialog) {
        val negativeBtn = dialog.getActionButton(WhichButton.NEGATIVE)

        if (negativeBtn.visibility == View.VISIBLE) {
            // post defers the focus request until the button is laid out and attached.
            negativeBtn.post { (negativeBtn as DialogActionButton).requestFocus() }
        } else {
            val positiveBtn = dialog.getActionButton(WhichButton.POSITIVE)
            if (positiveBtn.visibility == View.VISIBLE) {
                positiveBtn.post { (positiveBtn as DialogActionButton).requestFocus() }
            }
        }
    }
}
