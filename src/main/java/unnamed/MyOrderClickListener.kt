package unnamed

import android.app.Activity
import android.view.View

/**
 * The my-orders title bar: 0 is the back icon and closes the screen; 1 is the title, which has no
 * action of its own.
 */
class MyOrderClickListener(private val type: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any type other than 0 does nothing.
        if (type == 0) {
            activity.finish()
        }
    }
}
