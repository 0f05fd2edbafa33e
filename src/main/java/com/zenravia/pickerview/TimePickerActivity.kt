/*
 * Opens one of two pickers from the bigkoo pickerview library, built anew each time its text view
 * is tapped. Tapping tv_test0 builds a picker with all six columns, shown as a dialog fixed to the
 * bottom of the screen. Tapping tv_test1 builds a picker with a custom layout whose checkbox
 * switches between solar and lunar modes. Both pickers pass the chosen date to getTime, which
 * formats it for a toast. The built pickers are kept in fields so the custom layout's buttons can
 * reach them.
 */
package com.zenravia.pickerview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimePickerActivity : AppCompatActivity() {

    /**
     * Replaced with a new picker on every tap of tv_test0.
     */
    private var pvTime: TimePickerView? = null
    /**
     * Read by the custom layout's click and check listeners, which fire only after this field is
     * assigned below.
     */
    private var pvCustomLunar: TimePickerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.time_picker_activity)

        // Captured by the listeners, where this would refer to the anonymous listener rather than
        // the activity.
        var ctx = this

        findViewById<TextView>(R.id.tv_test0).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //时间选择器
                initTimePicker(ctx)
            }

        })

        findViewById<TextView>(R.id.tv_test1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //农历时间选择器
                initLunarPicker(ctx)
            }

        })
    }

    /**
     * Logs the epoch millis, then formats with the pattern below, so 9:05:07 on 23 Feb 2014 comes
     * back as 2014-02-23 09:05:07. A new formatter is made on each call.
     */
    private fun getTime(date: Date): String {
        Log.d("getTime()", "choice date millis: " + date.time)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

    //中文-公历/农历
    private fun initLunarPicker(ctx: Context) {
        val selectedDate = Calendar.getInstance()//系统当前时间

        // Calendar months count from zero, so (2014, 1, 23) sets 23 February 2014, keeping the
        // current time of day.
        val startDate = Calendar.getInstance()
        val year = 2014
        val month = 1
        val day = 23
        startDate.set(year, month, day)

        // Likewise, (2069, 2, 28) sets 28 March 2069 as the upper bound.
        val endDate: Calendar = Calendar.getInstance()
        val year2 = 2069
        val month2 = 2
        val day2 = 28
        endDate.set(year2, month2, day2)

        //时间选择监听
        val timeSelectListener: OnTimeSelectListener = object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                Toast.makeText(ctx, getTime(date!!), Toast.LENGTH_SHORT).show()
            }
        }

        //时间控制器
        val pickerOptions = PickerOptions(2)

        pickerOptions.context = this//Activity

        pickerOptions.timeSelectListener = timeSelectListener//回调监听

        pickerOptions.date = selectedDate//默认选中时间

        pickerOptions.startDate = startDate//可选时间段的起始
        pickerOptions.endDate = endDate//可选时间段的终止


        //自定义布局 自定义布局(这里以定义农历样式)
        val layoutCustomizer: CustomListener = object : CustomListener {
            // Receives the view built from pickerview_custom_lunar and wires its finish button,
            // cancel icon and lunar checkbox to pvCustomLunar.
            override fun customLayout(v: View) {
                val finish = v.findViewById<TextView>(R.id.tv_finish)
                val cancel = v.findViewById<ImageView>(R.id.iv_cancel)
                finish.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Finish hands over the selection through returnData before closing;
                        // cancel below only closes, so it never calls returnData.
                        pvCustomLunar!!.returnData()
                        pvCustomLunar!!.dismiss()
                    }
                })
                cancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        pvCustomLunar!!.dismiss()
                    }
                })
                val cb_lunar = v.findViewById<CheckBox>(R.id.cb_lunar);
                cb_lunar.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        // Flips the picker's current mode rather than applying isChecked, so
                        // checkbox and picker stay in step only while each check change matches
                        // one flip.
                        pvCustomLunar!!.setLunarCalendar(!pvCustomLunar!!.isLunarCalendar)
                        // Checked gives the first column 0.8 and the others 1.0; unchecked gives
                        // 1.0 and 1.1.
                        val year_weight = if (isChecked) 0.8f else 1.0f
                        val month_weight = if (isChecked) 1.0f else 1.1f
                        setTimePickerChildWeight(v, year_weight, month_weight)
                    }

                })
            }

            // Gives the first child of the timepicker group the year weight and every later child
            // the month weight. Each child must carry LinearLayout.LayoutParams, or the cast
            // throws ClassCastException; an empty group throws at the first child.
            fun setTimePickerChildWeight(v: View, year_weight: Float, month_weight: Float) {
                val wv_year = v.findViewById<ViewGroup>(R.id.timepicker)
                val count = wv_year.childCount
                var params: LinearLayout.LayoutParams? = null
                val view = wv_year.getChildAt(0)
                params = view.layoutParams as LinearLayout.LayoutParams
                params.weight = year_weight
                // Reassigning layoutParams requests a new layout, so the new weight takes effect.
                view.layoutParams = params
                for (i in 1 until count) {
                    val view1 = wv_year.getChildAt(i)
                    params = view1.layoutParams as LinearLayout.LayoutParams
                    params.weight = month_weight
                    view1.layoutParams = params
                }
            }
        }

        //自定义布局 自定义布局(这里以定义农历样式)
        pickerOptions.layoutRes = R.layout.pickerview_custom_lunar
        pickerOptions.customListener = layoutCustomizer

        //可选外观样式
        pickerOptions.type = booleanArrayOf(true, true, true, false, false, false)

        pickerOptions.isCenterLabel = false
        pickerOptions.dividerColor = Color.RED

        // Assigned before show, so the listeners above find it non-null once the user can tap.
        pvCustomLunar = TimePickerView(pickerOptions)
        pvCustomLunar!!.show()
    }

    private fun initTimePicker(ctx: Context) {
        //时间选择监听
        val timeSelectListener = object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                Toast.makeText(ctx, getTime(date!!), Toast.LENGTH_SHORT).show()
                Log.i("pvTime", "onTimeSelect")
            }
        }

        //时间控制器
        val timeOptionBuilder = PickerOptions(2)

        timeOptionBuilder.context = this

        timeOptionBuilder.timeSelectListener = timeSelectListener

        timeOptionBuilder.timeSelectChangeListener = object : OnTimeSelectChangeListener {
            override fun onTimeSelectChanged(date: Date?) {
                Log.i("pvTime", "onTimeSelectChanged")
            }
        }

        // All six columns are shown, unlike the lunar picker's three.
        timeOptionBuilder.type = booleanArrayOf(true, true, true, true, true, true)

        // Dialog mode; the window set up below is taken from this picker's dialog.
        timeOptionBuilder.isDialog = true

        timeOptionBuilder.cancelListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.i("pvTime", "onCancelClickListener")
            }
        }

        // Five visible rows, spaced at twice the line height, with alpha fading applied.
        timeOptionBuilder.itemsVisibleCount = 5

        timeOptionBuilder.lineSpacingMultiplier = 2.0f

        timeOptionBuilder.isAlphaGradient = true


        pvTime = TimePickerView(timeOptionBuilder)

        // Layout and window settings go between construction and show, so they are in place when
        // the dialog first appears.
        val dialogContainer = pvTime!!.dialog
        // Full width, wrapped height, anchored to the bottom, with both side margins zero.
        val dialogWindowLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM) //全屏固定底部
        dialogWindowLayoutParams.leftMargin = 0
        dialogWindowLayoutParams.rightMargin = 0
        pvTime!!.contentContainer.setLayoutParams(dialogWindowLayoutParams)
        val dialogWindow = dialogContainer.window
        // If window is null, the slide animation, bottom gravity and 0.3 dim are all skipped.
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            //修改位置
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setDimAmount(0.3f)
        }
        pvTime!!.show()
    }
}
