/*
 * Decrements (mode 0) or increments (mode 1) the count shown in a ShoppingCartActivity's tv_num
 * text, reading it from that view and writing it back there, with no count kept in the listener.
 * Crossing between 1 and 2 switches the tv_jian background between the shape_no_jiajian and
 * shape_yes_jiajian drawables.
 */
package unnamed

import android.view.View
import android.widget.TextView
import app.res.ids.ViewIds
import com.jalsara.mbdh.R
import com.jalsara.mbdh.goods.ShoppingCartActivity

class CartQuantityClickListener(
        @JvmField val mode: Int,
        @JvmField val activity: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val shoppingCartActivity = activity as ShoppingCartActivity
                val text = shoppingCartActivity.findViewById<View>(ViewIds.tv_num) as TextView
                val str = text.text.toString()
                val number = str.trim()
                // Text that is not a whole number after trimming throws NumberFormatException,
                // which is swallowed, so the view is left unchanged.
                try {
                    var n = number.toInt()
                    // The count does not drop below 1: "2" becomes "1" and switches the
                    // background, while "1" is left as it is.
                    if (n > 1) {
                        n--
                        shoppingCartActivity.findViewById<TextView>(ViewIds.tv_num).setText("" + n)
                        if (n == 1) {
                            shoppingCartActivity.findViewById<View>(ViewIds.tv_jian)
                                    .setBackgroundDrawable(
                                            shoppingCartActivity.resources.getDrawable(R.drawable.shape_no_jiajian))
                        }
                    }
                } catch (e: Exception) {
                }
            }
            1 -> {
                val shoppingCartActivity2 = activity as ShoppingCartActivity
                val text2 = shoppingCartActivity2.findViewById<View>(ViewIds.tv_num) as TextView
                val str2 = text2.text.toString()
                val number2 = str2.trim()
                try {
                    var n2 = number2.toInt() + 1
                    shoppingCartActivity2.findViewById<TextView>(ViewIds.tv_num).setText("" + n2)
                    // Only the step from 1 to 2 swaps the background back; "5" to "6" leaves it
                    // alone.
                    if (n2 == 2) {
                        shoppingCartActivity2.findViewById<View>(ViewIds.tv_jian).setBackgroundDrawable(
                                shoppingCartActivity2.resources.getDrawable(R.drawable.shape_yes_jiajian))
                    }
                } catch (e: Exception) {
                }
            }
            else -> throw NullPointerException()
        }
    }
}
