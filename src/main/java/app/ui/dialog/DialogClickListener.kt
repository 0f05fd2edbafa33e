/*
 * Routes clicks for ShakeLotteryDialog: index 0 forwards to its callback, if set, and index 1
 * dismisses it.
 */
package app.ui.dialog

import android.view.View

internal class DialogClickListener(private val index: Int, private val dialog: ShakeLotteryDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> dialog.callback?.onClick(dialog, v)
            1 -> dialog.dismiss()
        }
    }
}
