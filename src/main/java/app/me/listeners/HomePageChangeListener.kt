/*
 * Handles page selection in the home fragment's ViewPager by recoloring the tab strip and header
 * icons, notifying MainActivity and resizing the tab titles. The default tab gets white title
 * colors and white icon variants. Any other tab gets one color resource for both selected and
 * unselected titles plus the plain icons. On those pages the chosen tab stands out only by the
 * size and weight set in the final loop.
 */
package app.me.listeners

import android.graphics.Typeface
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.jalsara.mbdh.R
import com.jalsara.mbdh.main.HomeFragment
import com.jalsara.mbdh.main.MainActivity
import app.res.ids.ViewIds

class HomePageChangeListener(
    private val fragment: HomeFragment
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Stored before the branch and before updateNavStyle, which reads it back as currentTab.
        fragment.currentTab = position
        if (position == fragment.defaultTab) {
            // Each call looks the tab layout up again through requireView, which throws if the
            // fragment has no view yet; activity!! likewise needs the fragment attached.
            fragment.requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout)
                .setTextUnselectColor(ContextCompat.getColor(fragment.activity!!, R.color.c_d9ffffff))//正常状态下的文字颜色
            fragment.requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout)
                .setTextSelectColor(
                    ContextCompat.getColor(
                        fragment.activity!!,
                        R.color.c_ffffffff
                    )
                )//选择状态的文字颜色
            fragment.requireView().findViewById<ImageView>(ViewIds.iv_zhibo_list)
                .setImageResource(R.mipmap.home_live_icon_white)
            fragment.requireView().findViewById<ImageView>(ViewIds.iv_search)
                .setImageResource(R.mipmap.icon_focus_search_white)

        } else {
            fragment.requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout)
                .setTextUnselectColor(
                    ContextCompat.getColor(
                        fragment.activity!!,
                        R.color.cc_nd9_ff444444
                    )
                )//正常状态下的文字颜色
            fragment.requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout)
                .setTextSelectColor(
                    ContextCompat.getColor(
                        fragment.activity!!,
                        R.color.cc_nd9_ff444444
                    )
                )//选择状态的文字颜色
            fragment.requireView().findViewById<ImageView>(ViewIds.iv_zhibo_list)
                .setImageResource(R.mipmap.home_live_icon)
            fragment.requireView().findViewById<ImageView>(ViewIds.iv_search)
                .setImageResource(R.mipmap.icon_focus_search)
        }
        val mm = fragment.activity
        if (mm is MainActivity) {
            // Passes the newly stored page index together with the default page index.
            mm.updateNavStyle(fragment.currentTab, fragment.defaultTab)
        }

        // 加粗选中 item (每个都得修改, 服了)
        for (i in 0..fragment.customTabEntity1!!.size.minus(1)) {
            // The bound comes from customTabEntity1, which must be non-null; an empty list gives
            // an empty range and no restyling.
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
