/*
 * Handles a click in the date picker's custom layout: index 0 returns the picked data and then
 * dismisses the picker, index 1 only dismisses it.
 */
package app.me.listeners2

import android.view.View

class ButtonClickListener(private val index: Int, private val layout: TimePickerLayout) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.index) {
            0 -> {
                layout.activity.datePicker!!.returnData()
                layout.activity.datePicker!!.dismiss()
            }
            1 -> {
                layout.activity.datePicker!!.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
