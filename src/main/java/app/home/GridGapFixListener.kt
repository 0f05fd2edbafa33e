/*
 * Scroll listener for a VideoListFragment's list. On every scroll it reflectively calls
 * checkForGaps on the layout manager, and when that returns true it calls markItemDecorInsetsDirty
 * on the same RecyclerView, found by ViewIds.recycler_view.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView

import app.res.ids.ViewIds

import java.lang.reflect.Method

class GridGapFixListener(
    val host: VideoListFragment,
    val checkForGapsMethod: Method,
    val markInsetsDirtyMethod: Method
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val manager = host.requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager
        if (checkForGapsMethod.invoke(manager) as Boolean) {
            markInsetsDirtyMethod.invoke(host.view?.findViewById<RecyclerView>(ViewIds.recycler_view))
        }
    }
}
