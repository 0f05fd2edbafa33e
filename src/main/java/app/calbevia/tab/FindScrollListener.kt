/*
 * Scroll hook for BeautifulTabFragment: after each scroll it asks the list's layout manager
 * through the reflected isAtBottom and, on true, invokes onReachEnd.
 */
package app.calbevia.tab

import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import com.jalsara.mbdh.find.BeautifulTabFragment
import java.lang.reflect.Method

class FindScrollListener(
    private val fragment: BeautifulTabFragment,
    private val isAtBottom: Method,
    private val onReachEnd: Method
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val listView = fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        // The layout manager is the receiver of isAtBottom; a non-Boolean result makes the cast
        // throw.
        val atBottom = isAtBottom.invoke(listView.layoutManager) as Boolean
        if (atBottom) {
            onReachEnd.invoke(
                fragment.requireView().findViewById<RecyclerView?>(ViewIds.recycler_view)
            )
        }
    }
}
