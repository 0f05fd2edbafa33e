/*
 * Adds getItemHeight to RecyclerView: it returns the height of the attached view at a position, or
 * null if no layout manager is set or that item has no view.
 */
package com.jalsara.mbdh.view.recyclerview.autoscrollrecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

// 第一种实现方式，需要在ItemView中自动scroll
class AutoScrollRecyclerView0 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    fun getItemHeight(position: Int): Int? {
        return this.layoutManager?.findViewByPosition(position)?.height
    }
}
