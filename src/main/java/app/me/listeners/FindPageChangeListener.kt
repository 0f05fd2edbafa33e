/*
 * Reacts to page changes in the find fragment's ViewPager. It records the selected page and asks
 * MainActivity to refresh its navigation style. It then restyles every tab title so the chosen one
 * is 21sp bold and the rest are 17sp normal.
 */
package app.me.listeners

import android.graphics.Typeface
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.jalsara.mbdh.main.FindFragmentNew
import com.jalsara.mbdh.main.MainActivity
import app.res.ids.ViewIds

class FindPageChangeListener(
    private val fragment: FindFragmentNew
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        fragment.currentItem = position
        val mm = fragment.activity
        if (mm is MainActivity) {
            mm.updateNavStyle(0, fragment.tabMode)
        }

        // 加粗选中 item (每个都得修改, 服了)
        for (i in 0..fragment.tabEntities!!.size.minus(1)) {
            // The range runs from 0 to size-1, so an empty tab list restyles nothing; tabEntities
            // must be non-null and the fragment's view must exist.
            val titleView =
                fragment.requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout)
                    .getTitleView(i)
            if (i == position) {
                titleView.textSize = 21f
                titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                titleView.textSize = 17f
                titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }
}
