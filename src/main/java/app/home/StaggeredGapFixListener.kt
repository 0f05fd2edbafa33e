/*
 * Scroll listener for DynamicFragment's staggered grid. Each onScrolled invokes checkForGaps on
 * the layout manager, and when that returns true it invokes markItemDecorInsetsDirty on the
 * RecyclerView. Both are found through the fragment's cached findView.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView

import app.res.ids.ViewIds

import java.lang.reflect.Method

class StaggeredGapFixListener(
    val fragment: DynamicFragment,
    val checkForGapsMethod: Method,
    val markInsetsDirtyMethod: Method
) : RecyclerView.OnScrollListener() {
    /**
     * Only defers to the base class; all gap handling is in onScrolled.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val manager = (fragment.findView(ViewIds.recycler_view) as RecyclerView).layoutManager
        if (checkForGapsMethod.invoke(manager) as Boolean) {
            markInsetsDirtyMethod.invoke(fragment.findView(ViewIds.recycler_view) as RecyclerView?)
        }
    }
}
