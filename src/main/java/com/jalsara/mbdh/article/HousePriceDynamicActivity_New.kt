/*
 * Shows a ten-year date calendar for one room and marks each day of the visible month with its
 * price and free quantity. initData reads the room id and the current month, and initServer
 * creates httpServer and sets the selectable range. initView wires the title bar, the header and
 * the four calendar callbacks. Each month change sends request tag 100 for that room and month,
 * and onResponse turns the returned items into schemes that are pushed back to the calendar. Range
 * selection keeps a start and an end day and builds the date and night texts.
 */
package com.jalsara.mbdh.article

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res.ids.ViewIds
import lib.common.app.listener.CurrentClickListener
import lib.common.app.listener.MonthDayClickListener
import app.api.response.ResponseListener
import app.api.listener.NetworkGuard
import app.banner.InnRoomStockPriceToken
import app.util.Helpers
import com.google.gson.Gson
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InnRoomStockPriceEntity
import com.jalsara.mbdh.bean.InnRoomStockPriceEntityItem
import com.zenravia.net.net.response.MyResponse
import unnamed.HousePriceDateClickListener
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class HousePriceDynamicActivity_New : BaseActivity() , CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarRangeSelectListener {



    companion object {
          /**
           * Default for innRoomId; onMonthChange only requests prices when the id is above this
           * value, so a missing extra means no fetch.
           */
          const val defaultValue = 0
    }

    /**
     * Assigned in initServer; because it is lateinit, onMonthChange throws if it runs before that
     * assignment.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Written by initView, onCalendarSelect and onMonthChange, and read by onResponse as the year
     * for every marked day.
     */
    var year: Int = 0
    /**
     * Set by onMonthChange to a 1-based month and read by onResponse to place the marked days.
     */
    var month: Int = 0
    var startCalendar: Calendar? = null
    var endCalendar: Calendar? = null
    /**
     * Whole days between startCalendar and endCalendar, which is the number of nights shown in
     * nightsText.
     */
    var dayCount: Long = 0
    var innRoomId = defaultValue
    var titleText = "近期房价"
    /**
     * Month key sent as the yearAndMonth request parameter, in the form "yyyy-MM", for example
     * "2024-03".
     */
    var yearAndMonth: String = ""
   /**
    * Keyed by each scheme Calendar's toString(); entries are added in onResponse and never removed
    * in this class, so marks from earlier months stay in the map.
    */
   val schemeMap:MutableMap<String,Calendar> = HashMap()

    /**
     * Range texts are filled by onCalendarRangeSelect as month and day strings, for example
     * "3月10日", and a night count such as "共3晚".
     */
    var startDateText = ""
    var endDateText = ""
    var nightsText = ""

    /**
     * Only tag 100 is handled; a null data field or a null JSON string leaves the calendar
     * unchanged.
     */
    override fun onResponse(tag: Int, myResponse: MyResponse<Any>) {
        super.onResponse(tag, myResponse)
        val data = myResponse.toString()

        when (tag) {
            // The data is serialized back to JSON and parsed again with the InnRoomStockPriceToken
            // type, then cast to InnRoomStockPriceEntity and iterated item by item.
            100 -> if (myResponse.data != null) {
                val gson = Gson()
                val json: String? = gson.toJson(myResponse.data)
                if (json != null) {
                    when (tag) {
                        100 -> {
                            //房型列表
                            val innRoomStockPriceEntitys = gson.fromJson<Any?>(json, InnRoomStockPriceToken().type) as InnRoomStockPriceEntity?
                            mActivity.let {
                                if (innRoomStockPriceEntitys != null) {
                                    for (data in innRoomStockPriceEntitys) {
                                        val roomCharge = data.roomCharge
                                        val freeQuantity = data.freeQuantity
                                        // SimpleDateFormat.parse throws ParseException if
                                        // checkInDate does not start with a "yyyy-MM-dd" date.
                                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                                        val checkInDate = data.checkInDate; //"2021-01-11"
                                        val date: Date = sdf.parse(checkInDate)
                                        // The deprecated Date.date getter gives the day of the
                                        // month, and the next line skips any value outside 1..31.
                                        val day = date.date
                                        if (day < 1 || day > 31) continue
                                        // The Helpers result is prefixed with "¥", and orEmpty
                                        // turns a null result into an empty string.
                                        val day_text =     "¥" +Helpers.formatDecimal(Helpers.formatRounded(roomCharge ,100.0, 2,2) ,DecimalFormat("##################0.00")).orEmpty()
                                        // The scheme text is built from the price text, the "_"
                                        // argument and the free quantity.
                                        val description =     Helpers.concatStringStringInt(day_text,"_",freeQuantity)
                                        // The day is placed in the fields year and month, not the
                                        // year and month of checkInDate, so it follows the month
                                        // that was last set.
                                        val calendarScheme = Helpers.createCalendarScheme(year, month, day, -0xff0000, description);
                                        calendarScheme.addScheme(-0xff0000, description)
                                        // The map value is a second scheme built the same way,
                                        // stored under the toString() of the first.
                                        schemeMap[calendarScheme.toString()] = Helpers.createCalendarScheme(year, month, day, -0xff0000, description).apply { addScheme(-0xff0000, description) }
                                    }
                                    // The whole accumulated map is passed to the calendar each
                                    // time, not only this response's days.
                                    findViewById<CalendarView>(ViewIds.mCalendarView).setSchemeDate(schemeMap)
                                }
                            }

                        }
                    }
                }
            }
        }
    }




    /**
     * calendar!! throws if the callback passes null; otherwise the header shows the tapped day's
     * month, day, year and lunar text.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        findViewById<TextView>(ViewIds.mTextLunar).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.mTextYear).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.mTextMonthDay).text = "${calendar!!.month}月${calendar.day}日"
        findViewById<TextView>(ViewIds.mTextYear).text = "${calendar.year}"
        findViewById<TextView>(ViewIds.mTextLunar).text = calendar.lunar
        year = calendar?.year !!

    }

    // 只读取日期字段，不做其它处理
    override fun onCalendarOutOfRange(calendar: Calendar?) {
        calendar!!.year
        calendar.month
        calendar.day
        calendar.scheme
        calendar.lunar
    }

    //月份改变监听
    override fun onMonthChange(year: Int, month: Int) {
        // A month change shows only the month in the header and clears the lunar line.
        findViewById<TextView>(ViewIds.mTextMonthDay).text = "${month}月"
        findViewById<TextView>(ViewIds.mTextYear).text = "$year"
        findViewById<TextView>(ViewIds.mTextLunar).text = ""
        this.month = month

        // The value goes through "yyyy-MM" parsing and back to pad the month: year 2024 and month
        // 3 give "2024-3", then March, then m=3, and finally "2024-03".
        val sdf = SimpleDateFormat("yyyy-MM")
        val date: Date = sdf.parse("$year-${month}")
        val calendar: java.util.Calendar = java.util.Calendar.getInstance()
        calendar.setTime(date)

        val m = (calendar.get(java.util.Calendar.MONTH) + 1)
        val mmmm = if (m < 10) "0" + m.toString() else "$m"
        this.year = year
        this.month = m
        yearAndMonth = "${calendar.get(java.util.Calendar.YEAR)}-${mmmm}"
        val httpServer = this.httpServer
        // yearAndMonth was just formatted, so in practice the room id decides whether the request
        // is sent.
        if (innRoomId > 0 && !TextUtils.isEmpty(yearAndMonth)) {
            val params: MutableMap<String, Any> = HashMap()
            params["innRoomId"] = innRoomId
            params["yearAndMonth"] = yearAndMonth
            // Tag 100 is the tag that onResponse handles.
            httpServer.sendWhenOnline01(100, params)

        }
    }

    // 只读取日期字段，不做其它处理
    override fun onCalendarSelectOutOfRange(calendar: Calendar?) {
        calendar!!.year
        calendar.month
        calendar.day
        calendar.scheme
        calendar.lunar
    }

    /**
     * Year changes need no work here, because each page change also calls onMonthChange.
     */
    override fun onYearChange(year: Int) {
    }
    /**
     * 选择日期区间
     */
    override fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean) {

        // The first tap of a range (isEnd false) stores the start and clears any earlier end text.
        if (!isEnd) {
            startCalendar = calendar; startDateText = "${calendar!!.month}月${calendar.day}日"
            endDateText = ""
            if (schemeMap != null) {
                startCalendar!!.year
                startCalendar!!.month
                startCalendar!!.day
            }
        } else {
            endCalendar = calendar
            // The millisecond gap is divided by 86,400,000 with integer division; for example, a
            // start on the 10th and an end on the 13th give 3 nights.
            dayCount = (endCalendar?.timeInMillis!! - startCalendar?.timeInMillis!!) / (1000 * 60 * 60 * 24)
            if ((endCalendar != null) && (startCalendar != null)) {
                dayCount = (endCalendar?.timeInMillis!! - startCalendar?.timeInMillis!!) / (1000 * 60 * 60 * 24)
                endDateText = "${endCalendar?.month}月${endCalendar?.day}日"
                // With dayCount 3 the text is "共3晚".
                nightsText = "共"+  dayCount +"晚"
                endCalendar!!.year
                endCalendar!!.month
                endCalendar!!.day
            }
        }
    }
    /**
     * Picks outside the range allowed by setRange are ignored.
     */
    override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {

    }




    /**
     * The "intent_int" extra is the room id and falls back to defaultValue (0) when absent;
     * yearAndMonth starts at the current month.
     */
    override fun initData() {
        innRoomId =  intent.getIntExtra("intent_int", defaultValue)
        val sdf = SimpleDateFormat("yyyy-MM")
        yearAndMonth = sdf.format(Date(System.currentTimeMillis()))
    }

    override fun initServer() {
        // This activity is passed to NetworkGuard, and responses come back through onResponse.
        httpServer =  NetworkGuard(this);
        //从今天起十年内可选
        findViewById<CalendarView>(ViewIds.mCalendarView).setRange (findViewById<CalendarView>(ViewIds.mCalendarView).curYear  , findViewById<CalendarView>(ViewIds.mCalendarView).curMonth , findViewById<CalendarView>(ViewIds.mCalendarView).curDay,    findViewById<CalendarView>(ViewIds.mCalendarView).curYear+10 , findViewById<CalendarView>(ViewIds.mCalendarView).curMonth, findViewById<CalendarView>(ViewIds.mCalendarView).curDay);
    }

    /**
     * The title bar is optional; when it is present, the back image and the "确定" text get
     * HousePriceDateClickListener instances with arguments 0 and 1.
     */
    override fun initView() {
        if (findViewById<View>(ViewIds.app_title_bar) != null) {


            var tvTitleBarMid = findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)

            var imageButtonLeft = findViewById<View>(ViewIds.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            imageButtonLeft.visibility = View.VISIBLE
            imageButtonLeft.setOnClickListener(HousePriceDateClickListener(0, this@HousePriceDynamicActivity_New))

            if (!TextUtils.isEmpty(this.titleText)) {
                tvTitleBarMid.text = this.titleText
                tvTitleBarMid.visibility = View.VISIBLE
            }
            var imageButtonRight = findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_right)
            imageButtonRight.setText( "确定"  )
            imageButtonRight.visibility = View.VISIBLE
            imageButtonRight.setTextColor(getResources().getColor(R.color.c_ff30364a));
            imageButtonRight.setOnClickListener(HousePriceDateClickListener(1, this@HousePriceDynamicActivity_New))

        }

        // This activity registers itself for the select, year, month and range callbacks, and the
        // header starts at today's date labelled "今日".
        mActivity.let {
            //选择日期
            findViewById<TextView>(ViewIds.mTextMonthDay).setOnClickListener(
                    MonthDayClickListener(this@HousePriceDynamicActivity_New)
            )
            findViewById<FrameLayout>(ViewIds.fl_current).setOnClickListener(CurrentClickListener(this@HousePriceDynamicActivity_New))
            //日期选择
            findViewById<CalendarView>(ViewIds.mCalendarView).setOnCalendarSelectListener(this@HousePriceDynamicActivity_New)
            findViewById<CalendarView>(ViewIds.mCalendarView).setOnYearChangeListener(this@HousePriceDynamicActivity_New)
            findViewById<CalendarView>(ViewIds.mCalendarView).setOnMonthChangeListener(this@HousePriceDynamicActivity_New)
            findViewById<CalendarView>(ViewIds.mCalendarView).setOnCalendarRangeSelectListener(this@HousePriceDynamicActivity_New)

            year =   findViewById<CalendarView>(ViewIds.mCalendarView).curYear
            findViewById<TextView>(ViewIds.mTextYear).text = "${findViewById<CalendarView>(ViewIds.mCalendarView).curYear}"
            findViewById<TextView>(ViewIds.mTextMonthDay).text = "${findViewById<CalendarView>(ViewIds.mCalendarView).curMonth}月${findViewById<CalendarView>(ViewIds.mCalendarView).curDay}日"
            findViewById<TextView>(ViewIds.mTextLunar).text = "今日"
            findViewById<TextView>(ViewIds.mTextCurrentDay).text = "${findViewById<CalendarView>(ViewIds.mCalendarView).curDay}"

        }

    }

    /**
     * The layout must contain every ViewIds view looked up above, because findViewById is used
     * without null checks outside the title bar block.
     */
    override fun getLayoutId(): Int {
        return R.layout.app_house_price_dynamic_activity_new
    }

    override fun initListener() {  }


}
