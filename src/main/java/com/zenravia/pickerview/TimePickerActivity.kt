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
import b.j.a.g.a
import b.j.a.h.e
import b.j.a.h.f
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimePickerActivity : AppCompatActivity() {

    private var pvTime: b.j.a.j.e? = null
    private var pvCustomLunar: b.j.a.j.e? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.time_picker_activity)

        // Captures the Activity, since inside the anonymous listeners this refers to the listener.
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

    private fun getTime(date: Date): String {
        Log.d("getTime()", "choice date millis: " + date.time)
        // Uses default locale and time zone; a new formatter per call avoids sharing a
        // non-thread-safe SimpleDateFormat. Example: 2014-02-23 10:05:00.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

    //中文-公历/农历
    private fun initLunarPicker(ctx: Context) {
        val selectedDate = Calendar.getInstance()//系统当前时间

        val startDate = Calendar.getInstance()
        val year = 2014
        val month = 1
        val day = 23
        // Calendar months are zero-based, so this is 23 February 2014; the time of day stays at
        // the current time.
        startDate.set(year, month, day)

        val endDate: Calendar = Calendar.getInstance()
        val year2 = 2069
        val month2 = 2
        val day2 = 28
        // Month 2 is March, so the range ends 28 March 2069.
        endDate.set(year2, month2, day2)

        //时间选择监听
        val timeSelectListener: f = object : f {
            override fun onTimeSelect(date: Date?, v: View?) {
                // Throws if the picker ever passes a null date.
                Toast.makeText(ctx, getTime(date!!), Toast.LENGTH_SHORT).show()
            }
        }

        //时间控制器
        val pickerOptions = a(2)

        pickerOptions.m = this//Activity

        pickerOptions.b_4 = timeSelectListener//回调监听

        pickerOptions.g = selectedDate//默认选中时间

        pickerOptions.h = startDate//可选时间段的起始
        pickerOptions.i = endDate//可选时间段的终止


        //自定义布局 自定义布局(这里以定义农历样式)
        val layoutCustomizer: b.j.a.h.a = object : b.j.a.h.a {
            override fun customLayout(v: View) {
                val finish = v.findViewById<TextView>(R.id.tv_finish)
                val cancel = v.findViewById<ImageView>(R.id.iv_cancel)
                finish.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        pvCustomLunar!!.i()
                        pvCustomLunar!!.a()
                    }
                })
                cancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        pvCustomLunar!!.a()
                    }
                })
                val cb_lunar = v.findViewById<CheckBox>(R.id.cb_lunar);
                cb_lunar.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        // Inverts the picker's own o.q flag rather than reading isChecked, then
                        // resizes columns to match.
                        pvCustomLunar!!.j(!pvCustomLunar!!.o.q)
                        val year_weight = if (isChecked) 0.8f else 1.0f
                        val month_weight = if (isChecked) 1.0f else 1.1f
                        setTimePickerChildWeight(v, year_weight, month_weight)
                    }

                })
            }

            // First child gets year_weight, every later child month_weight; checked gives 0.8 and
            // 1.0, unchecked 1.0 and 1.1. Each child needs LinearLayout.LayoutParams or the cast
            // throws, and an empty group fails on child 0.
            fun setTimePickerChildWeight(v: View, year_weight: Float, month_weight: Float) {
                val wv_year = v.findViewById<ViewGroup>(R.id.timepicker)
                val count = wv_year.childCount
                var params: LinearLayout.LayoutParams? = null
                val view = wv_year.getChildAt(0)
                params = view.layoutParams as LinearLayout.LayoutParams
                params.weight = year_weight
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
        pickerOptions.k = R.layout.pickerview_custom_lunar
        pickerOptions.e = layoutCustomizer

        //可选外观样式
        pickerOptions.f = booleanArrayOf(true, true, true, false, false, false)

        pickerOptions.t = false
        pickerOptions.q = Color.RED

        // The layout listeners dereference pvCustomLunar with !!, so it is assigned here before
        // any click can reach them.
        pvCustomLunar = b.j.a.j.e(pickerOptions)
        pvCustomLunar!!.h()
    }

    private fun initTimePicker(ctx: Context) {
        //时间选择监听
        val timeSelectListener = object : f {
            override fun onTimeSelect(date: Date?, v: View?) {
                Toast.makeText(ctx, getTime(date!!), Toast.LENGTH_SHORT).show()
                Log.i("pvTime", "onTimeSelect")
            }
        }

        //时间控制器
        val timeOptionBuilder = a(2)

        timeOptionBuilder.m = this

        timeOptionBuilder.b_4 = timeSelectListener

        timeOptionBuilder.d = object : e {
            override fun onTimeSelectChanged(date: Date?) {
                Log.i("pvTime", "onTimeSelectChanged")
            }
        }

        timeOptionBuilder.f = booleanArrayOf(true, true, true, true, true, true)

        timeOptionBuilder.s = true

        timeOptionBuilder.c_3 = object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.i("pvTime", "onCancelClickListener")
            }
        }

        timeOptionBuilder.w = 5

        timeOptionBuilder.r = 2.0f

        timeOptionBuilder.x = true


        // Each call builds a fresh picker and replaces the previous pvTime.
        pvTime = b.j.a.j.e(timeOptionBuilder)

        val dialogContainer = pvTime!!.k
        // Full width, pinned to the bottom; margins are zeroed so nothing insets it.
        val dialogWindowLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM) //全屏固定底部
        dialogWindowLayoutParams.leftMargin = 0
        dialogWindowLayoutParams.rightMargin = 0
        pvTime!!.b_4.setLayoutParams(dialogWindowLayoutParams)
        val dialogWindow = dialogContainer.window
        // The window may be null, in which case animation, gravity and dim are left unchanged.
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(b.j.a.e.picker_view_slide_anim)
            //修改位置
            dialogWindow.setGravity(Gravity.BOTTOM)
            // Dim amount ranges 0 to 1; 0.3 darkens content behind the dialog by 30 percent.
            dialogWindow.setDimAmount(0.3f)
        }
        pvTime!!.h()
    }
}
