package unnamed

import android.view.View
import com.jalsara.mbdh.R
import com.jalsara.mbdh.shopwindow.ShoppingCartListActivity

/**
 * The cart's title bar: 0 (back) closes the screen; 1 (编辑/完成) switches the bottom bar between
 * settling the checked goods and deleting them.
 */
class ShoppingCartEditClickListener(private val type: Int, private val owner: ShoppingCartListActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) {
            owner.finish()
        } else if (owner.isEditMode) {
            owner.resetBottomBar()
        } else {
            // Set the flag first so the next tap takes the branch above; every non-zero type
            // toggles.
            owner.isEditMode = true
            owner.findViewById<View>(R.id.ll_total).visibility = View.GONE
            owner.findViewById<View>(R.id.ll_del_checked).visibility = View.VISIBLE
            owner.editButton.text = "完成"
        }
    }
}
