package com.jalsara.mbdh.util

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Helpers for the main screen's bottom navigation.
 */
object BottomNavigationViewUtil {

    /**
     * Sets every item label (selected and unselected alike) to size sp.
     */
    @JvmStatic
    fun setTextSize(view: BottomNavigationView, size: Float) {
        applyTextSize(view, size)
    }

    /**
     * Walks the whole tree depth first, so every TextView under the navigation view gets the size,
     * not only the item labels.
     */
    private fun applyTextSize(view: View, size: Float) {
        if (view is TextView) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) applyTextSize(view.getChildAt(i), size)
        }
    }
}
