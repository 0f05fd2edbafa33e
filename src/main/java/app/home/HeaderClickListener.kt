/*
 * Dispatches header clicks by index to the owning VideoListFragment: index 0 shows the inn-style
 * popup below the tag row, or requests tags when no style list exists; indexes other than 0, 1 and
 * 2 throw NullPointerException.
 */
package app.home

import android.view.View
import android.widget.LinearLayout
import app.res.ids.ViewIds

class HeaderClickListener(val index:Int, val owner:Any): View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                if ((owner as VideoListFragment).innStyleList != null) {
                    val activity = owner.hostActivity
                    val listView = owner.requireView().findViewById<LinearLayout>(ViewIds.ll_tag_new)

                    // The popup is shown only when it has been built and is not already open.
                    if (owner.innStylePopup != null && !owner.innStylePopup!!.isShowing()) {
                        owner.innStylePopup!!.showAtAnchorView(listView, 2, 4, 30, 0)
                    }
                } else {
                    owner.loadInnTags()
                }
            }
            1, 2 -> {
                (owner as VideoListFragment).hostActivity
            }
            else -> throw NullPointerException()
        }
    }
}
