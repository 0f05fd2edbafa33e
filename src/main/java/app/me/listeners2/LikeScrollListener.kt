/*
 * On each scroll event, checks through reflection whether the like list's recycler view has
 * reached its end, and if it has, calls a second reflected method.
 */
package app.me.listeners2

import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import com.jalsara.mbdh.me.MeMyLike3TabFragment
import java.lang.reflect.Method

class LikeScrollListener(
    val fragment: MeMyLike3TabFragment,
    val isAtBottomMethod: Method,
    val onBottomMethod: Method
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The layout manager is the receiver of the reflected check, so a result that is not a
        // Boolean makes the cast throw.
        val isAtBottom = isAtBottomMethod.invoke((fragment.findCachedView(ViewIds.recycler_view) as RecyclerView).layoutManager) as Boolean
        if (isAtBottom) {
            onBottomMethod.invoke(fragment.findCachedView(ViewIds.recycler_view) as RecyclerView?)
        }
    }
}
