package app.calbevia.tab

import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import java.lang.reflect.Method

/**
 * Scroll hook for CalbeViaTabFragment. It looks up the list by id on each event instead of using
 * the RecyclerView passed in, so requireView() throws if the fragment's view is gone.
 */
class ScrollLoadListener
    (private val fragment: CalbeViaTabFragment,
     private val isAtBottom: Method,
     private val onReachEnd: Method): RecyclerView.OnScrollListener() {
        /**
         * Callback method to be invoked when the RecyclerView has been scrolled.
         *
         * @param recyclerView The RecyclerView which scrolled.
         * @param dx The amount of horizontal scroll.
         * @param dy The amount of vertical scroll.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val recyclerView1 = fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
            // The Method runs with the layout manager as receiver and its result is cast to
            // Boolean. A non-Boolean return throws.
            val atBottom = isAtBottom.invoke(recyclerView1.layoutManager) as Boolean

            if (atBottom) {
                // This repeats on every scroll callback while at the bottom. The receiver is the
                // looked-up RecyclerView, which may be null.
                onReachEnd.invoke(fragment.requireView().findViewById<RecyclerView?>(ViewIds.recycler_view))
            }
        }
    }
