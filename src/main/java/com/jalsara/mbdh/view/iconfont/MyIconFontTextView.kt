package com.jalsara.mbdh.view.iconfont

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that draws its text (icon glyphs) in the app's icon font, assets/iconfont.ttf.
 */
class MyIconFontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = font(context)
    }

    private companion object {
        /**
         * Loaded once and shared by every instance. The first caller's context is used only to
         * reach its assets.
         */
        var iconFont: Typeface? = null

        fun font(context: Context): Typeface {
            return iconFont ?: Typeface.createFromAsset(context.assets, "iconfont.ttf").also { iconFont = it }
        }
    }
}
