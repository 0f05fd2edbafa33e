/*
 * Shows a month calendar for one inn room and marks days with the price and free quantity returned
 * by the server. initData reads the room id and current year-month, then loadData calls
 * requestData, which sends a request tagged 100 only when both are set. onResponse turns the reply
 * into InnRoomStockPriceEntity, builds one Calendar scheme per valid day into schemeMap and passes
 * the map to the calendar view. Scrolling to another month through onMonthChange rebuilds
 * yearAndMonth and requests again, while selecting a day or changing year only updates header
 * texts.
 */
package com.jalsara.mbdh.article

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InnRoomStockPriceEntity
import com.jalsara.mbdh.bean.InnRoomStockPriceEntityItem
import com.zenravia.net.net.response.MyResponse
import kotlinx.android.synthetic.main.app_house_price_dynamic_activity.*
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/* 房价动态 */
class HousePriceDynamicActivity : BaseActivity(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {


    /**
     * Year and month stamped onto every scheme built in onResponse; zero means not yet set, and
     * onResponse then falls back to the calendar's current values.
     */
    private var year: Int = 0
    private var month: Int = 0
    /**
     * Zero means no room was passed in, and requestData then sends nothing.
     */
    private var innRoomId: Int = 0 //房间Id

    lateinit var httpServer: NetworkGuard<ResponseListener>
    private var title = "近期房价"
    /**
     * Month text in "yyyy-MM" form sent as the request parameter; set by initData and rebuilt by
     * onMonthChange.
     */
    private var yearAndMonth = ""

    override fun getLayoutId() = R.layout.app_house_price_dynamic_activity

    override fun initView() {
        if (app_title_bar != null) {
            (app_title_bar.findViewById<View>(R.id.iv_title_bar_left) as ImageView).apply {
                visibility = View.VISIBLE
                setOnClickListener { finish() }
            }

            (app_title_bar.findViewById<View>(R.id.tv_title_bar_mid) as TextView).let {
                if (!TextUtils.isEmpty(title)) {
                    it.text = title
                    it.visibility = View.VISIBLE
                }
            }
        }
        hideLoading()
        // Tapping the month-day label opens the year picker at the stored year.
        mTextMonthDay.setOnClickListener { mCalendarView.showYearSelectLayout(year) }
        fl_current.setOnClickListener {
            mCalendarView.scrollToCurrent()
        }
        mCalendarView.setOnCalendarSelectListener(this)
        mCalendarView.setOnYearChangeListener(this)
        mCalendarView.setOnMonthChangeListener(this)
        // The header starts on today's date from the calendar view.
        year = mCalendarView.curYear
        mTextYear.text = mCalendarView.curYear.toString()
        mTextMonthDay.text = "${mCalendarView.curMonth}月${mCalendarView.curDay}日"
        mTextLunar.text = "今日"
        mTextCurrentDay.text = mCalendarView.curDay.toString()

    }

    /**
     * Keyed by the Calendar's toString, so a later reply for the same day replaces its entry; the
     * map is never cleared, so entries from earlier months stay and are passed again with every
     * setSchemeDate.
     */
    val schemeMap: MutableMap<String, Calendar> = HashMap()
    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }

    override fun loadData() {
        requestData()
    }

    fun requestData() {
        val server = httpServer
        // Both the room id and the month are needed, otherwise no request is sent and the calendar
        // keeps its current marks.
        if (innRoomId > 0 && !TextUtils.isEmpty(yearAndMonth))
            server.sendWhenOnline01(
                100,
                hashMapOf<String, Any>().apply {
                    put("innRoomId", innRoomId)
                    put("yearAndMonth", yearAndMonth)
                })

    }


    override fun onResponse(tag: Int, myResponse: MyResponse<Any>) {
        super.onResponse(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {
                if (myResponse.data != null) {
                    val gson = Gson()
                    // The data arrives typed as Any, so it is serialized back to JSON and parsed
                    // again into the typed entity.
                    val json = gson.toJson(myResponse.data)
                    if (json != null && tag == 100) {
                        val type = object : TypeToken<InnRoomStockPriceEntity>() {}.type
                        val list = gson.fromJson<InnRoomStockPriceEntity>(json, type)
                        hideLoading()
                        list?.let {
                            val iterator = it.iterator()
                            if (year == 0) {
                                year = mCalendarView.curYear
                            }
                            if (month == 0) {
                                month = mCalendarView.curMonth
                            }
                            while (iterator.hasNext()) {
                                val itemInformation: InnRoomStockPriceEntityItem = iterator.next()
                                val roomCharge = itemInformation.roomCharge
                                val freeQuantity = itemInformation.freeQuantity

                                // Only the day of month from checkInDate is used; the scheme takes
                                // its year and month from the activity fields, not from this date.
                                val date =
                                    SimpleDateFormat("yyyy-MM-dd").parse(itemInformation.checkInDate)
                                val day = date.getDate()
                                // Days outside 1 to 31 get no mark.
                                if (day in 1..31) {

                                    // 价格以分为单位，换算成元并保留两位小数
                                    val priceString = DecimalFormat("##################0.00")
                                        .format(BigDecimal(roomCharge).divide(BigDecimal(100.0), 2, 2)) ?: ""

                                    // Key and value are two Calendars built the same way; the
                                    // scheme text joins price and free quantity with an
                                    // underscore, so roomCharge 12850 and freeQuantity 3 give
                                    // "¥128.50_3".
                                    schemeMap[Calendar().apply {
                                        year = this@HousePriceDynamicActivity.year
                                        month = this@HousePriceDynamicActivity.month
                                        scheme = "¥${priceString}_$freeQuantity"
                                        this.day = day
                                        schemeColor = Color.RED
                                        addScheme(Color.RED, "¥${priceString}_$freeQuantity")
                                    }.toString()] = Calendar().apply {
                                        year = this@HousePriceDynamicActivity.year
                                        month = this@HousePriceDynamicActivity.month
                                        scheme = "¥${priceString}_$freeQuantity"
                                        this.day = day
                                        schemeColor = Color.RED
                                        addScheme(Color.RED, "¥${priceString}_$freeQuantity")
                                    }
                                }
                            }
                            // The whole map is handed over, including days kept from earlier
                            // responses.
                            mCalendarView.setSchemeDate(schemeMap)
                        }
                    }
                }
            }
        }
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        mTextLunar.visibility = View.VISIBLE
        mTextYear.visibility = View.VISIBLE
        // The selected calendar is assumed non-null here.
        mTextMonthDay.text = "${calendar!!.month}月${calendar.day}日"
        mTextYear.text = "${calendar.year}"
        mTextLunar.text = calendar.lunar
        // Only the year is stored on selection; month stays as last set by onMonthChange.
        this.year = calendar.year
        val year = calendar.year
        val month = calendar.month
        val day = calendar.day
        val scheme = calendar.scheme
    }

    /*年份改变*/
    @SuppressLint("SetTextI18n")
    override fun onYearChange(year: Int) {
        // On a year change the month-day label shows just the year.
        mTextMonthDay.text = "$year"
    }

    override fun onMonthChange(year: Int, month: Int) {
        // This month is used to stamp the schemes of the next response.
        this.month = month
        // Parsing and reformatting pads the month to two digits: month 3 gives MONTH 2, plus 1
        // gives "03"; month 11 gives "11".
        yearAndMonth = SimpleDateFormat("yyyy-MM").parse("$year-$month")
            .let { java.util.Calendar.getInstance().apply { time = it } }
            .let {
                "${it[java.util.Calendar.YEAR]}-${it[java.util.Calendar.MONTH].plus(1).let { monthNum ->
                    if (monthNum >= 10) {
                        "$monthNum"
                    } else {
                        "0$monthNum"
                    }
                }}"
            }

        // Each month change fetches that month's prices.
        requestData()
    }

    override fun initData() {
        // A missing "intent_int" extra leaves the id at 0, so no request is ever sent.
        innRoomId = intent.getIntExtra("intent_int", 0)
        // The first load asks for the current month.
        yearAndMonth = SimpleDateFormat("yyyy-MM").format(Date(System.currentTimeMillis()))
    }


    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }
}
