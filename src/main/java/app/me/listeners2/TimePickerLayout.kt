/*
 * Supplies the custom layout hook for the activity's date picker. It wires the finish text and
 * cancel image to ButtonClickListener with indices 0 and 1. It also makes the lunar checkbox
 * switch the calendar mode and rebalance the column widths. The activity's datePicker must be
 * non-null whenever these listeners fire.
 */
package app.me.listeners2

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.me.EditUserInfoActivity

class TimePickerLayout(val activity: EditUserInfoActivity) :  CustomListener {
    override fun customLayout(v: View) {
        val tvFinish: TextView = v.findViewById<View>(R.id.tv_finish) as TextView
        val ivCancel: ImageView = v.findViewById<View>(R.id.iv_cancel) as ImageView
        tvFinish.setOnClickListener(
            ButtonClickListener(
                0, this))
        ivCancel.setOnClickListener(
            ButtonClickListener(1, this))
        val cbLunar = v.findViewById<View>(R.id.cb_lunar) as CheckBox
        cbLunar.setOnCheckedChangeListener {
                buttonView, isChecked ->
            activity.datePicker!!.setLunarCalendar(!activity.datePicker!!.isLunarCalendar)
            // 切换农历后调整年份列与其余列的宽度比例
            var p1 = if (isChecked) 0.8f else 1.0f
            var p2 = if (isChecked) 1.0f else 1.1f
            var timePickerView = v.findViewById<View>(R.id.timepicker) as ViewGroup
            // Child 0 of the timepicker container is treated as the year column; its params must
            // be LinearLayout.LayoutParams or the cast throws ClassCastException, and assigning
            // layoutParams back makes the new weight apply.
            var wv_year = timePickerView.getChildAt(0)
            var params = wv_year.layoutParams as LinearLayout.LayoutParams
            params.weight = p1
            wv_year.layoutParams = params
            var myChildCount = timePickerView.childCount
            // Columns from index 1 to the last get weight p2, and with a single child the range is
            // empty; checked gives year 0.8 against 1.0 for the rest, unchecked gives 1.0 against
            // 1.1.
            for (i in 1..myChildCount-1){
                var wv_month = timePickerView.getChildAt(i)
                params = wv_month.layoutParams as LinearLayout.LayoutParams
                params.weight = p2
                wv_month.layoutParams = params
            }
        }
    }


}
