/*
 * Turns a tap on a suggested tag into a search for that tag's title on the fragment's host
 * SearchActivity.
 */
package app.search.ui

import android.text.TextUtils
import android.view.View
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.search.SearchActivity
import com.galrolio.module_view.view.flowlayout.FlowLayout
import com.galrolio.module_view.view.flowlayout.TagFlowLayout

class SearchTagClickListener(
    val fragment: GuessYouWantFragment,
    val contents: List<Content?>?
) : TagFlowLayout.OnTagClickListener {
    /**
     * contents must be non-null here. A null entry, an empty title or another host type does
     * nothing, and the tap counts as handled either way.
     */
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        val adapter = contents!![position]
        if (adapter != null) {
            if (!TextUtils.isEmpty(adapter.title)) {
                if (fragment.hostActivity is SearchActivity) {
                    (fragment.hostActivity as SearchActivity).search(adapter.title)
                }
            }
        }
        return true
    }
}
