/*
 * Applies the same reflective bottom check to the works list, looking the recycler view up through
 * requireView on every scroll event, so a scroll that arrives after the fragment's view is gone
 * throws IllegalStateException.
 */
package app.me.listeners2

import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import com.jalsara.mbdh.me.MeMyZuoPing3TabFragment
import java.lang.reflect.Method

class WorksScrollListener(
    val fragment: MeMyZuoPing3TabFragment,
    val isAtBottomMethod: Method,
    val onBottomMethod: Method
) : RecyclerView.OnScrollListener() {
    /**
     * Only forwards to the base implementation, since the check happens in onScrolled.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val isAtBottom = isAtBottomMethod.invoke((fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)).layoutManager) as Boolean
        if (isAtBottom) {
            onBottomMethod.invoke(fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view))
        }
    }
}
