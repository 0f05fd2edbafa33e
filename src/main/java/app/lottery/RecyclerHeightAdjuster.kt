/*
 * Resizes ChouJiangActivity's auto-scrolling list mRv so that exactly two rows show. The height
 * comes from the first laid-out child and is written into the list's LinearLayout or
 * ConstraintLayout params. If this runs before layout, there is no child or its height is zero.
 */
package app.lottery

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ids.ViewIds
import com.jalsara.mbdh.view.recyclerview.autoscrollrecyclerview.AutoScrollRecyclerView
import com.jalsara.mbdh.cybetor.ChouJiangActivity

class RecyclerHeightAdjuster(private val activity: ChouJiangActivity, index: Int) : Runnable {
    override fun run() {
        val mRv = activity.findViewById<AutoScrollRecyclerView>(ViewIds.mRv)
        // Resizing happens only when an adapter exists and holds more than two items, and
        // otherwise the current height stays.
        if (mRv.adapter != null && activity.findViewById<AutoScrollRecyclerView>(ViewIds.mRv).adapter!!.itemCount > 2) {
            val child = mRv.getChildAt(0)
            if (child != null) {
                val layoutParams2: ViewGroup.MarginLayoutParams
                // Fit the list to two rows plus a fixed padding
                val height = child.height * 2
                // Only LinearLayout and ConstraintLayout params are handled, so any other parent
                // type leaves the height unchanged.
                if (activity.findViewById<AutoScrollRecyclerView>(ViewIds.mRv).layoutParams is LinearLayout.LayoutParams) {
                    val layoutParams = activity.findViewById<AutoScrollRecyclerView>(ViewIds.mRv).layoutParams as LinearLayout.LayoutParams
                    // For example, a 60-pixel row gives 60 * 2 + 18 = 138 pixels.
                    layoutParams.height = height + 18
                    // Assigning layoutParams again makes the view request a new layout, so the new
                    // height takes effect.
                    activity.findViewById<AutoScrollRecyclerView>(ViewIds.mRv).layoutParams = layoutParams
                } else if (activity.findViewById<AutoScrollRecyclerView>(ViewIds.mRv).layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams2 = activity.findViewById<AutoScrollRecyclerView>(ViewIds.mRv).layoutParams as ConstraintLayout.LayoutParams
                    layoutParams2.height = height + 18
                    activity.findViewById<AutoScrollRecyclerView>(ViewIds.mRv).layoutParams = layoutParams2
                }
            }
        }
    }
}
