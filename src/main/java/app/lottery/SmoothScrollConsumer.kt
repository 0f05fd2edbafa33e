/*
 * Smooth-scrolls mRv to each emitted position, reusing the activity's single smoothScroller with a
 * fresh target each time.
 */
package app.lottery

import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ids.ViewIds
import com.jalsara.mbdh.view.recyclerview.autoscrollrecyclerview.AutoScrollRecyclerView
import com.jalsara.mbdh.cybetor.ChouJiangActivity

class SmoothScrollConsumer<T>(private val activity: ChouJiangActivity) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        // Each value must be a Long, and any other type throws on this cast.
        activity.smoothScroller.targetPosition = (t as Long).toInt()
        (activity.findViewById<AutoScrollRecyclerView>(ViewIds.mRv).layoutManager as LinearLayoutManager).startSmoothScroll(activity.smoothScroller)
    }
}
