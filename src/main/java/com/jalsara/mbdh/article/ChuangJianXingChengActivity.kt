/*
 * Builds a trip booking for one inn: it lists the inn's rooms with per-room counts, collects a
 * stay period, a departure city and a head count, then hands everything to ShoppingCart2Activity.
 * Requests go out through httpServer with an integer tag (100 for a page of rooms, 101 for one
 * room's price after its count changes), and replies come back through onSuccess, which routes
 * them to handleResponse and then to handleRoomCharge for price tags. Dates reach
 * handleSelectedDates from two paths, a HousePriceDialog result or activity result 256, and they
 * fill the shared startDate, endDate and betweenDays. httpServer is lateinit and set only in
 * initObserver, so every request path depends on initObserver having run first.
 */
package com.jalsara.mbdh.article

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.article.listener.BackClickListener
import app.article.listener.CancelClickLogger
import app.article.listener.CardPickerLayoutListener
import app.article.listener.CardPickerSelectListener
import app.article.listener.DatePopupViewListener
import app.article.listener.PopupDismissListener
import app.article.listener.StartEndTimeSelectListener
import app.article.listener.TimeSelectChangedLogger
import app.calendar.EventDateItem
import app.imageloader.DrawableIds
import app.imageloader.ImageLoader
import app.imageloader.ImageLoaderDelegate
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.RoomCountAdapter
import app.ui.dialog.HousePriceDialog
import app.toast.ToastUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.request.RequestOptions

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.haibin.calendarview.Calendar
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.NoTitleBarBaseActivity
import com.jalsara.mbdh.bean.CardBean
import com.jalsara.mbdh.bean.Child
import com.jalsara.mbdh.bean.InnRoomEntity
import com.jalsara.mbdh.bean.InnRoomEntityItem
import com.jalsara.mbdh.bean.RommInfoItemEntity
import com.jalsara.mbdh.bean.RoomChargeEntity
import com.jalsara.mbdh.city.CityListSelect2Activity
import com.jalsara.mbdh.goods.GoodsDetails2Activity
import com.jalsara.mbdh.goods.ShoppingCart2Activity
import com.sange.calendar.SCalendarVertical
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import com.zyyoona7.popup.EasyPopup

import kotlinx.android.synthetic.main.app_chuang_jian_xing_cheng_activity.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChuangJianXingChengActivity : NoTitleBarBaseActivity() {

    private val dateFormat =  SimpleDateFormat("yyyyMMdd", Locale.CHINA)

    val selectedDates: ArrayList<String> = ArrayList() //选中的日期列表

    val mEventDates: ArrayList<EventDateItem> by lazy { ArrayList<EventDateItem>() }

    var firstLoad = true
    var tempJson: String = ""

    /**
     * Holds the most recent date popup; each tap on sv_cl0_ll_top builds a new one and overwrites
     * this reference.
     */
    var popup: EasyPopup? = null

    var calendarView: SCalendarVertical? = null

    /**
     * Shared by two debounces with different windows, 500 ms for the date popup and CLICK_TIME for
     * room item clicks, so a tap on one resets the timer the other checks.
     */
    var lastClickTime = 0L

    private val hashMap = HashMap<String, Any>()

    /**
     * Written to the title bar in initViews only when non-empty.
     */
    private var title: String = "创建行程"
    /**
     * Supplies page and size to the tag-100 request; each room-list reply replaces the list on the
     * first page, appends otherwise, then advances the page.
     */
    val pageInfo: PageInfo = PageInfo()
    var hasMoreData = true
    var clickedPosition = 0
    /**
     * Set only from result code 50, and only for a city whose name is not "全国"; the submit button
     * requires it to be non-null.
     */
    var selectedCity: Child? = null
    lateinit var httpServer: NetworkGuard<ResponseListener>
    var pickerBuilder: TimePickerView? = null
    var optionsPicker: OptionsPickerView<Any?>? = null
    var roomAdapter: RoomCountAdapter?=null
    /**
     * Read from the "intent_int" extra (0 when absent) and sent as the innId of the room-list
     * request.
     */
    var innId = 0
    /**
     * Milliseconds that must pass between accepted room item clicks.
     */
    val CLICK_TIME = 2000

    /**
     * Both dates are replaced only by handleSelectedDates; onCountChanged and the submit button do
     * nothing useful until both are set.
     */
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    /**
     * Whole days between the two dates, truncated by integer division: 36 hours gives 1, 48 hours
     * gives 2.
     */
    var betweenDays: Long = 0

    /**
     * Both texts are cleared each time the date popup is opened.
     */
    var startDateText = ""
    var endDateText = ""

    /**
     * Filled with the values 1 to 10 in initViews and used as the only wheel of optionsPicker.
     */
    var cardList: MutableList<CardBean> = ArrayList()

    override fun initObserver() {
        // Must run before any request is sent, since httpServer is lateinit and is assigned only
        // here.
        httpServer = NetworkGuard(this)
    }
    override fun initViews() {
        // innId falls back to 0 and the image URL may be null, because start adds those extras
        // only when they carry a value.
        innId = getIntent().getIntExtra("intent_int", 0)
        val intent_string = getIntent().getStringExtra("intent_string")
        // 顶部图片高度按屏幕宽度 375:144 的比例计算
        val context: Context = mActivity!!
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        // Dividing by 375/375.0 leaves the width unchanged, so the height is width × 144 / 375; a
        // 1080 px wide screen gives 1080 / 2.604 ≈ 414 px.
        iv_top.layoutParams.height = ((widthPixels / (375 / 375.0f)).toInt() / (375.0f / 144.0f)).toInt()
        val activity = mActivity
        val requestOptions = RequestOptions()
        val placeholder = DrawableIds.picture_image_placeholder
        // The same placeholder is shown while loading and when loading fails.
        requestOptions.placeholder(placeholder).error(placeholder)
        val loader: ImageLoaderDelegate? = ImageLoaderDelegate.instance
        // The image is requested only when a loader instance exists; a null URL from a missing
        // extra is passed through unchanged.
        if (loader != null && activity != null && iv_top != null) {
            loader.loadImageWithOptions(activity, requestOptions, intent_string, iv_top)
        }
        iv_title_bar_left.setVisibility(View.VISIBLE)
        iv_title_bar_left.setOnClickListener(BackClickListener(this))
        if (!TextUtils.isEmpty(title)) {
            tv_title_bar_mid.setText(title)
            tv_title_bar_mid.setVisibility(View.VISIBLE)
        }
        val activity1 = mActivity
        roomAdapter = RoomCountAdapter()
        recycler_view.layoutManager = LinearLayoutManager(activity1)
        // A transparent drawable (colour 0) makes the divider a plain 5 dp gap between rows, unit
        // 1 being TypedValue.COMPLEX_UNIT_DIP.
        val dividerBuilder = DividerBuilder(activity1!!)
        dividerBuilder.drawable(ColorDrawable(0))
        dividerBuilder.size(5, 1).build().addTo(recycler_view)
        recycler_view.adapter = roomAdapter

        // 开始和结束时间的监听
        val startEndTimeSelectListener = StartEndTimeSelectListener(this)
        //时间选择器
        val timeOptions = PickerOptions(2)
        // Options code 2 builds the time picker; its selections go to StartEndTimeSelectListener.
        timeOptions.context = this
        timeOptions.timeSelectListener = startEndTimeSelectListener
        timeOptions.timeSelectChangeListener = TimeSelectChangedLogger.INSTANCE
        // Shows year, month, day, hour and minute wheels and hides seconds.
        timeOptions.type = booleanArrayOf(true, true, true, true, true, false)
        timeOptions.isDialog = true
        timeOptions.cancelListener = CancelClickLogger.INSTANCE
        timeOptions.itemsVisibleCount = 5
        timeOptions.lineSpacingMultiplier = 2.0f
        timeOptions.isAlphaGradient = true
        // Cyclic wheels wrap from their last value back to their first.
        timeOptions.cyclic = true
        pickerBuilder = TimePickerView(timeOptions)
        val tempDialog: Dialog? = pickerBuilder!!.dialog
        if (tempDialog != null) {
            // Full-width content with zero side margins, anchored to the bottom so it matches the
            // bottom-gravity dialog window set below.
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pickerBuilder?.contentContainer?.layoutParams = params

            val dialogWindow = tempDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); //改成Bottom,底部显示
                // Dims the screen behind the picker to 30 %.
                dialogWindow.setDimAmount(0.3f)
            }
        }

        //滚轮选择器
        for (index in 1 .. 10) {
            // Produces ten entries whose labels are "1" through "10".
            cardList.add(CardBean(index, "$index"))
        }

        val cardPickerSelectListener = CardPickerSelectListener(this)
        // Options code 1 builds a plain options picker whose layout comes from
        // pickerview_custom_options, wired up by CardPickerLayoutListener.
        val builder = PickerOptions(1)
        builder.context = this
        builder.optionsSelectListener = cardPickerSelectListener
        val layoutRes = R.layout.pickerview_custom_options
        val la = CardPickerLayoutListener(this)
        builder.layoutRes = layoutRes
        builder.customListener = la
        optionsPicker = OptionsPickerView(builder)
        // Only the first wheel is filled; the second and third levels are null.
        optionsPicker?.setPicker(cardList as MutableList<Any?>, null,null)

    }

    /**
     * Each calendar is replaced only when its extra exists and is a Calendar, so a missing extra
     * keeps the previous date; betweenDays is recomputed only when both dates are present.
     */
    fun handleSelectedDates(data: Intent?) {
        data ?: return
        val startDateTemp = data.getSerializableExtra("intent_my_serializable")
        if (startDateTemp != null && startDateTemp is Calendar) {
            startDate = startDateTemp
        }

        val endDateTemp = data.getSerializableExtra("intent_my_serializable_1")
        if (endDateTemp != null && endDateTemp is Calendar) {
            endDate = endDateTemp
        }
        // For example, start 00:00 on one day and end 00:00 two days later gives 172800000 /
        // 86400000 = 2.
        startDate?.let { s -> endDate?.let { e -> betweenDays = (e.timeInMillis - s.timeInMillis) / 86400000L } }

        val finalStartDateTiem = data.getStringExtra("intent_string")
        val finalEndDateTiem = data.getStringExtra("intent_string_1")
        val dateTime = data.getStringExtra("intent_string_2")

        // Each label is updated only for a non-empty string, so an empty or missing extra leaves
        // its previous text in place.
        if (!TextUtils.isEmpty(finalStartDateTiem)) {
            tv_start?.let { view ->
                val txt = if (TextUtils.isEmpty(finalStartDateTiem)) {
                    ""
                } else {
                    finalStartDateTiem
                }
                view.text = txt
            }
        }
        if (!TextUtils.isEmpty(finalEndDateTiem)) {
            tv_end?.let { view ->
                val txt = if (TextUtils.isEmpty(finalEndDateTiem)) {
                    ""
                } else {
                    finalEndDateTiem
                }
                view.text = txt
            }
        }
        // Text in tv_mBetweenDays is later checked for "共1晚" to choose average-price mode in
        // handleRoomCharge.
        if (!TextUtils.isEmpty(dateTime)) {
            tv_mBetweenDays?.let { view ->
                val txt = if (TextUtils.isEmpty(dateTime)) {
                    ""
                } else {
                    dateTime
                }
                view.text = txt
            }
            tv_mBetweenDays.setVisibility(View.VISIBLE)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A stored value of 0, also the default when absent, leaves the title bar margin alone;
        // only positive values shift it.
        val b_itm = MMKV.defaultMMKV().decodeInt("sp_bottom_int", 0)
        if (b_itm > 0) {
            AppUtils.setTopMargin(this, b_itm, rl_base_title_bar)
        }

    }

    override fun initCustomView() {
        // Tag 100 returns a page of rooms, handled in handleResponse; page and size are read from
        // pageInfo at the moment the request is built.
        httpServer.sender.fetchAllInnRooms(100
            ,HashMap<String, Any>().apply {
            put("innId",innId)
            put("page",pageInfo.page)
            put("size",pageInfo.size)
        })
    }
    override fun initListeners() {
        sv_cl0_ll_top.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps within 500 ms of the previous accepted tap are ignored.
            if (currentTimeMillis - lastClickTime < 500) return@setOnClickListener
            lastClickTime = currentTimeMillis
            startDateText = ""
            endDateText = ""
            // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT; the popup shows at the
            // bottom with a 0.4 dim.
            val easyPopup = EasyPopup.create(this)
                .setContentView(R.layout.app_layout_any2)
                .setOnViewListener(DatePopupViewListener(this))
                .setWidth(-1)
                .setHeight(-2)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setOnDismissListener(PopupDismissListener.INSTANCE)
                .setAnimationStyle(R.style.dialog_animation)
                .apply()
            popup = easyPopup
            easyPopup.showAtLocation(sv_cl0_ll_top, Gravity.BOTTOM, 0, 0)
        }
        //选择城市
        tv_city_left.setOnClickListener {
            // All three city views open the same picker with request code 50, and its result is
            // read in onActivityResult.
            startActivityForResult(Intent(mActivity, CityListSelect2Activity::class.java),50)
        }
        tv_city.setOnClickListener {
            startActivityForResult(Intent(mActivity, CityListSelect2Activity::class.java),50)
        }
        iv_jt_0.setOnClickListener {
            startActivityForResult(Intent(mActivity, CityListSelect2Activity::class.java),50)
        }
        //选择人数
        tv_xc_count.setOnClickListener {
            // All three count views open the same one-wheel picker of 1 to 10.
            optionsPicker?.show()
        }
        tv_rs_count.setOnClickListener {
            optionsPicker?.show()
        }
        iv_jt.setOnClickListener {
            optionsPicker?.show()
        }
        // Checks run in a fixed order: start date, end date, city, city not "全国", non-empty head
        // count, then at least one room with a count; the first failure shows a toast and stops.
        cl_bottom.setOnClickListener {
            if (startDate == null) {
                ToastUtils.showToast(mActivity, "请选择入住时间")
                return@setOnClickListener
            }
            if (endDate == null) {
                ToastUtils.showToast(mActivity, "请选择离开时间")
                return@setOnClickListener
            }
            val city = selectedCity
            if (city == null) {
                ToastUtils.showToast(mActivity, "请选择出发城市")
                return@setOnClickListener
            }
            if ("全国" == city.name) {
                ToastUtils.showToast(mActivity, "出发城市必须是一个指定的城市")
                return@setOnClickListener
            }
            var personNum = tv_rs_count.text.toString()
            if (TextUtils.isEmpty(personNum)) {
                ToastUtils.showToast(mActivity, "请选择行程总人数")
                return@setOnClickListener
            }
            var hasRoom = false
            // Keeps only the text before the first "人", so "3人" becomes "3".
            if (personNum.contains("人")) {
                personNum = personNum.substring(0, personNum.indexOf("人"))
            }
            val mRoomInfo = StringBuilder()
            var selectedRooms: ArrayList<InnRoomEntityItem>? = null
            // Each chosen room adds "innRoomId_num" to the room string: room 12 with 2 and room 15
            // with 1 give "12_2,15_1". The adapter's own items are changed in place and reused in
            // the outgoing list.
            roomAdapter?.let { adapter ->
                val rooms = ArrayList<InnRoomEntityItem>()
                selectedRooms = rooms
                for (item in adapter.data) {
                    val roomInfo = item as InnRoomEntityItem
                    val num = roomInfo.num
                    if (num > 0) {
                        val room = "${roomInfo.innRoomId}_$num"
                        if (mRoomInfo.length > 0) mRoomInfo.append(",")
                        mRoomInfo.append(room)
                        if (roomInfo.contact == null) {
                            // The contact list is rebuilt on every submit with one empty guest
                            // entry per room, so a count of 2 yields exactly two blank entries.
                            roomInfo.contact = ArrayList()
                        }
                        (roomInfo.contact as MutableList<RommInfoItemEntity>).clear()
                        // 每间房预留一条空的入住人信息
                        repeat(num) {
                            (roomInfo.contact as MutableList<RommInfoItemEntity>).add(RommInfoItemEntity(null, null, null))
                        }
                        rooms.add(roomInfo)
                        hasRoom = true
                    }
                }
            }
            if (!hasRoom) {
                ToastUtils.showToast(mActivity, "请选择房间")
                return@setOnClickListener
            }
            // Dates travel inside a nested bundle, while days, head count, city, room string and
            // room list are direct extras.
            val intent = Intent(mActivity, ShoppingCart2Activity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("fromDate", startDate)
            bundle.putSerializable("toDate", endDate)
            intent.putExtra("bundle_FROM_DATE_TO_DATE", bundle)
            intent.putExtra("mBetweenDays", betweenDays)
            intent.putExtra("personNum", personNum)
            intent.putExtra("intent_parcelable", selectedCity)
            intent.putExtra("roomInfo", mRoomInfo.toString())
            intent.putParcelableArrayListExtra("intent_parcelable_array_list", selectedRooms)
            mActivity?.startActivity(intent)
        }

        // Opens the room's detail page only when at least CLICK_TIME (2000 ms) has passed since
        // lastClickTime.
        roomAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime >= CLICK_TIME) {
                    lastClickTime = currentTimeMillis
                    val data = roomAdapter!!.getItem(position) as InnRoomEntityItem
                    val innRoomId = data.innRoomId
                    val context: Context? = mActivity
                    val intent = Intent(context, GoodsDetails2Activity::class.java)
                    intent.putExtra("intent_int", innRoomId)
                    context?.startActivity(intent)
                }
            }
        })
        // Only these child views are reported to the child click listener below.
        roomAdapter?.addChildClickViewIds(R.id.iv_jian, R.id.iv_jia,
                R.id.iv_yue_price, R.id.tv_yue_price,R.id.tv_yue_price_dianji)
        roomAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when(view.id) {
                    R.id.iv_yue_price, R.id.tv_yue_price,R.id.tv_yue_price_dianji -> {
                        roomAdapter?.let {
                            val data = it.getItem(position) as InnRoomEntityItem
                            // The price dialog opens only for a positive room id, and its result
                            // goes through handleSelectedDates, so dates picked there update the
                            // same shared start and end dates.
                            if (data.innRoomId > 0) {
                                val dialog = HousePriceDialog(data.innRoomId)
                                dialog.resultListener = object : HousePriceDialog.ResultListener {
                                    override fun onResult(intent: Intent) {
                                        handleSelectedDates(intent)
                                    }
                                }
                                dialog.show(supportFragmentManager, "")
                            }
                        }
                    }
                    // The plus and minus buttons do not change num in this activity; they only
                    // request a partial rebind of that row with the adapter's payloadAdd or
                    // payloadMinus.
                    R.id.iv_jia -> {
                        val adapter1 = roomAdapter!!
                        adapter1.notifyItemChanged(position, adapter1.payloadAdd)
                    }
                    R.id.iv_jian -> {
                        val adapter1 = roomAdapter!!
                        adapter1.notifyItemChanged(position, adapter1.payloadMinus)
                    }
                }
            }
        })
        // No price request is sent until both dates are set. Only the changed room is encoded, so
        // count 3 on room 12 sends "12_3", and a count of 0 sends nothing.
        roomAdapter!!.onCountChangedListener = object : RoomCountAdapter.OnCountChangedListener {
            override fun onCountChanged(position: Int, count: Int) {
                if (startDate == null || endDate == null) {
                    return
                }
                var hasRoom = false
                val mRoomInfo = StringBuilder()
                roomAdapter?.let {
                    val roomInfo = it.getItem(position) as InnRoomEntityItem
                    if (count > 0) {
                        val room = "${roomInfo.innRoomId}_$count"
                        if (mRoomInfo.length > 0) mRoomInfo.append(",")
                        mRoomInfo.append(room)
                        hasRoom = true
                    }
                }
                if (hasRoom) {
                    val roomInfo1 = mRoomInfo.toString()
                    val param = HashMap<String, Any>()
                    startDate?.let {
                        // The server receives both dates as yyyy-MM-dd strings built from their
                        // millisecond values.
                        param["fromDate"] = SimpleDateFormat("yyyy-MM-dd").format(Date(it.timeInMillis))
                    }
                    endDate?.let {
                        param["toDate"] = SimpleDateFormat("yyyy-MM-dd").format(Date(it.timeInMillis))
                    }
                    param["roomInfo"] = roomInfo1
                    // Records the row whose count changed; the reply to tag 101 then finds its row
                    // again by innRoomId.
                    clickedPosition = position
                    httpServer.sendWhenOnline27(101, param)
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when(requestCode) {
            50 -> {
                data ?: return
                val extras = data.getExtras()!!
                // A result without "cityinfo" is ignored; a city with a null name is also ignored,
                // and "全国" is rejected while keeping the previous selection.
                val city = extras.getParcelable<Child>("cityinfo") ?: return
                val cityName: String? = city.name
                if (cityName != null) {
                    if ("全国" == cityName) {
                        ToastUtils.showToast(mActivity, "出发城市必须是一个指定的城市")
                        return
                    }
                    selectedCity = city
                    tv_city?.setText(if (TextUtils.isEmpty(cityName)) "" else cityName)
                }
            }
            // Code 256 carries the same date extras that the price dialog returns.
            256 -> {
                handleSelectedDates(data)
            }
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later getIntent calls, such as the "intent_int_1"
        // lookup on tag 100, read the newest extras.
        setIntent(intent)
    }

    override fun onSuccess(tag: Int, msg: MyResponse<Any>) {
        super.onSuccess(tag, msg)
        msg.toString()
        // Only tags 100, 101 and 102 get further handling beyond the base class.
        when(tag) {
            100 ->{
                handleResponse(tag,msg)
            }
            101 -> {
               handleResponse(tag,msg)
            }
            102 -> {
                handleResponse(tag,msg)
            }
        }
    }

    /**
     * Data arrives as Any, so it is serialised back to JSON and parsed again into a typed entity;
     * a null data field does nothing.
     */
    fun handleResponse(tag: Int, msg: MyResponse<Any>) {
        if (null != msg.data) {
            val gson = Gson()
            val jsonStr = gson.toJson(msg.data)
            if (jsonStr != null) {
                when(tag) {
                    100 -> {
                        val type = object : TypeToken<InnRoomEntity>() {}.type
                        val innRoomEntity: InnRoomEntity? = gson.fromJson(jsonStr, type)
                        val context = mActivity
                        if (null == innRoomEntity) {
                            return
                        }
                        // The parsed InnRoomEntity is itself a collection of InnRoomEntityItem and
                        // is copied into a new list.
                        val mRoomInfoList = ArrayList<InnRoomEntityItem>(innRoomEntity)
                        // When the activity was opened with a positive room id, that room starts
                        // with a count of 1; 0 means no room is preselected.
                        val id = getIntent().getIntExtra("intent_int_1", 0)
                        if (id > 0) {
                            for (item in mRoomInfoList) {
                                if (id == item.innRoomId) {
                                    item.num = 1
                                }
                            }
                        }
                        // The list is replaced on the first page and appended on later ones, and
                        // the page is advanced only when an adapter exists.
                        roomAdapter?.apply {
                            if (pageInfo.isFirstPage) {
                                this.setList(mRoomInfoList)
                            } else {
                                this.addData(mRoomInfoList)
                            }
                            pageInfo.nextPage()
                        }
                    }
                    101 -> {
                       handleRoomCharge(tag,gson,jsonStr)
                    }
                    102 -> {
                        handleRoomCharge(tag,gson,jsonStr)
                    }
                }
            }
        }
    }
    /**
     * A null, missing or empty roomChargeInfo ends handling with no change.
     */
    fun handleRoomCharge(tag:Int,gson: Gson, jsonStr: String) {
        val type = object : TypeToken<RoomChargeEntity>() {}.type
        val roomChargeEntity: RoomChargeEntity? = gson.fromJson(jsonStr, type)
        val context: Context? = mActivity
        if (null == roomChargeEntity || null == roomChargeEntity.roomChargeInfo || roomChargeEntity.roomChargeInfo.size <= 0) {
            return
        }
        when(tag) {
            101 -> {
                // Tag 101 uses only the first charge entry, locates its row by innRoomId and stops
                // if no row matches.
                val item = roomChargeEntity.roomChargeInfo[0]
                val position = roomAdapter?.data?.indexOfFirst { it.innRoomId == item.innRoomId } ?: -1
                if (position < 0) return
                roomAdapter!!.data[position].averagePrice = item.averagePrice
                val betweenDaysText = tv_mBetweenDays.text.toString()
                // Average-price mode is on only when the days label contains "共1晚"; an empty label
                // turns it off.
                val averagePriceMode: Boolean = !TextUtils.isEmpty(betweenDaysText) && betweenDaysText.contains("共1晚")
                val adapter = roomAdapter!!
                adapter.averagePriceMode = averagePriceMode
                adapter.notifyItemChanged(position, adapter.payloadPrice)
            }
            102 -> {
                // Tag 102 copies prices to every row with a count above 0 from each charge entry
                // that has the same innRoomId, rebinding that row with payloadPrice.
                roomAdapter?.let { adapter ->
                    val roomAdapterData = adapter.data
                    val betweenDaysText = tv_mBetweenDays.text.toString()
                    val averagePriceMode = !TextUtils.isEmpty(betweenDaysText) && betweenDaysText.contains("共1晚")
                    roomAdapter!!.averagePriceMode = averagePriceMode
                    roomAdapterData.forEachIndexed { index, item ->
                        val roomInfo = item as InnRoomEntityItem
                        val innRoomId: Int = roomInfo.innRoomId
                        if (roomInfo.num > 0) {
                            for (item2 in roomChargeEntity.roomChargeInfo) {
                                if (innRoomId == item2.innRoomId) {
                                    roomInfo.averagePrice = item2.averagePrice
                                    val adapter1 = roomAdapter!!
                                    adapter1.notifyItemChanged(index, adapter1.payloadPrice)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the millisecond value, then formats to minute precision in the device's default locale.
     */
    fun formatDateTime(date: Date): String {
        Log.d("getTime()", "choice date millis: " + date.time)
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return formatter.format(date)
    }

    override fun getLayoutId(): Int {
        return R.layout.app_chuang_jian_xing_cheng_activity
    }

    companion object {
        @JvmStatic
        fun start(context: Context, innId: Int, goodsImg: String?, innRoomId: Int) {
            val intent = Intent(context, ChuangJianXingChengActivity::class.java)
            intent.putExtra("intent_int", innId)
            if (!TextUtils.isEmpty(goodsImg)) {
                intent.putExtra("intent_string", goodsImg)
            }
            if (innRoomId > 0) {
                intent.putExtra("intent_int_1", innRoomId)
            }
            context.startActivity(intent)
        }
    }

}
