/*
 * Drives a trip order-filling screen. It reads the stay dates, night count, guest count, city,
 * room list and a raw room-info string from the launching Intent, then asks for the price (tag
 * 100). Once the price arrives it asks for the coupons usable at that total (tag 103), and after a
 * coupon is picked it asks for that coupon's discount (tag 104). Every reply comes back through
 * onSuccess and is parsed by tag in handleResponse, which updates shared fields such as roomCharge
 * and couponApplied that later steps read with !!. Submitting copies guest names and phones from
 * the nested room adapters, checks them and posts the order (tag 101), whose reply opens the
 * payment screen.
 */
package com.jalsara.mbdh.goods

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.ContentHelper
import app.banner.OrderCouponMyListItemCollectionToken
import app.goods.PropertyFilter
import app.goods.ShoppingCart2CloseListener
import app.goods.ShoppingCartCouponClickListener
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.toast.ToastUtils
import app.ui.adapter.RoomChargeAdapter
import app.ui.adapter.RoomChargeInfoAdapter
import app.ui.adapter.RoomInfoAdapter
import app.ui.adapter.RoomItemAdapter
import app.math.MathUtils
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.haibin.calendarview.Calendar
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ArticleDetails2Activity
import com.jalsara.mbdh.article.ChuangJianXingChengActivity
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.Child
import com.jalsara.mbdh.bean.InnRoomEntityItem
import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem
import com.jalsara.mbdh.bean.RoomChargeEntity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.wxapi.WXPayEntryActivity
import com.zenravia.base.manager.BaseActivityManager
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import com.zyyoona7.popup.EasyPopup
import kotlinx.android.synthetic.main.app_shopping_cart2_activity.*
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Order-filling screen; the base class supplies mActivity, the onSuccess callback and the init
 * hooks overridden here, while this class keeps the priced state between the tagged requests it
 * issues.
 */
class ShoppingCart2Activity : BaseActivity() {

    /**
     * Request sender created in initHttpServer; every call passes a numeric tag that returns to
     * onSuccess, so the tags used here (100, 101, 103, 104) must match the cases in
     * handleResponse. Being lateinit, any use before initHttpServer throws.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>

    @JvmField
    var couponApplied = false
    /**
     * Coupon returned under request code 257; its myCouponId goes into the discount request and,
     * when a discount is showing, into the order.
     */
    private var selectedCoupon: OrderCouponMyListEntityItem? = null

    /**
     * Price-breakdown popup, rebuilt on every tap of the price-detail text and kept here so its
     * height can be set before it is shown.
     */
    private var popup: EasyPopup? = null

    // 防快速重复点击：两次下单之间最短间隔（毫秒）
    private val clickIntervalMs: Int = 2000
    /**
     * Time of the last accepted submit tap. It is updated before the guest checks, so a submit
     * that then fails those checks still starts a new 2000 ms window.
     */
    private var lastClickTime: Long = 0

    /**
     * Price reply from tag 100; null until that reply arrives, and the coupon and discount paths
     * read it with !! because they only run after it is set.
     */
    private var roomCharge: RoomChargeEntity? = null
    /**
     * Stay dates from the Intent bundle; when a date is absent its key is left out of every
     * request.
     */
    private var checkInDate: Calendar? = null
    private var checkOutDate: Calendar? = null
    /**
     * Guest count text from the Intent, shown with a 人 suffix and sent as personNum; empty when
     * the extra is missing.
     */
    private var personNum: String = ""
    private var selectedCity: Child? = null
    /**
     * Room description string from the Intent, passed on unchanged as roomInfo or itemInfo; since
     * it is sent through toString(), a missing extra goes out as the text null.
     */
    private var roomInfo: String? = null

    /**
     * Adapters for the popup's own lists, replaced each time the popup is built and separate from
     * the on-screen adapters.
     */
    private var popupRoomChargeAdapter: RoomChargeInfoAdapter? = null
    private var popupOtherChargeAdapter: RoomChargeAdapter? = null
    /**
     * Largest height seen for the on-screen price-detail block; when positive it becomes the
     * popup's height so the popup matches that block.
     */
    private var maxPriceHeight: Int = 0

    /**
     * Layout whose views are also reached through the synthetic imports, such as tv_showprice and
     * the coupon texts.
     */
    override fun getLayoutId(): Int = R.layout.app_shopping_cart2_activity

    /**
     * Title shown in the title bar by initView, which only shows the bar title when this is not
     * empty.
     */
    private var title: String = "订单填写"
    /**
     * On-screen list adapters created in initView; initData and handleResponse use them with !!,
     * so initView must run before either.
     */
    private var roomInfoAdapter: RoomInfoAdapter? = null
    private var roomChargeAdapter: RoomChargeInfoAdapter? = null
    private var otherChargeAdapter: RoomChargeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initStatusBar(context: Context) {
        super.initStatusBar(context)
        // Sets the status bar colour from a colour resource through MathUtils.
        MathUtils.setStatusBarColor(context, context.getResources().getColor(R.color.c_n_new_47587A_1A2534))
    }

    /**
     * Calls the base class first for every tag, then routes tags 100 to 104 into handleResponse
     * and ignores all others.
     */
    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse);
        myResponse.toString()
        when (tag) {
            100 -> handleResponse(tag, myResponse)
            101 -> handleResponse(tag, myResponse)
            102 -> handleResponse(tag, myResponse)
            103 -> handleResponse(tag, myResponse)
            104 -> handleResponse(tag, myResponse)
            else -> {
            }
        }

    }

    /**
     * Turns the reply's data back into JSON with Gson and reparses it into the type each tag
     * expects, then updates fields and views. A null data field returns with no change, so a
     * failed price reply leaves roomCharge null and nothing further is requested.
     */
    private fun handleResponse(tag: Int, myResponse: MyResponse<Any>) {
        if (myResponse.data == null) {
            return
        }

        val gson = Gson()
        val s: String = gson.toJson(myResponse.data) ?: return

        when (tag) {
            // Price reply: stores it, asks for usable coupons when logged in, fills the price
            // texts and lists, and records the block's height for the popup.
            100 -> {
                val boj = ContentHelper.parseRoomCharge(gson, s)
                mActivity
                roomCharge = boj
                //推 103查询可用优惠券
                if (roomCharge != null) {
                    // Coupons are only requested when an access token is stored; without one the
                    // prices still show and the coupon row keeps its layout state.
                    val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                    if (!TextUtils.isEmpty(access_token)) {
                        val checkIn = checkInDate
                        val fromDate = if (checkIn != null) {
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                            val date = Date(checkIn.timeInMillis)
                            dateFormat.format(date)
                        } else null

                        val checkOut = checkOutDate
                        val toDate = if (checkOut != null) {
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                            val date = Date(checkOut.timeInMillis)
                            dateFormat.format(date)
                        } else null

                        val roomInfojson = roomInfo.toString()
                        // Order amount for the coupon query: room plus other charge rounded to two
                        // places, then formatted with no fraction digits. For example 30000 + 2000
                        // gives 32000.0, sent as 32000, while a total of 32000.75 would be sent as
                        // 32001.
                        val u =
                            DecimalFormat("##################0").format(
                                BigDecimal(
                                    MathUtils.round(MathUtils.add(roomCharge!!.roomCharge, roomCharge!!.otherCharge), 2)
                                        .toString()
                                )
                            ) ?: ""

                        val map = HashMap<String, Any?>()
                        map["orderType"] = "Trip"
                        map["access_token"] = access_token
                        map["itemInfo"] = roomInfojson
                        map["orderAmount"] = u

                        // Dates are added only when known, in yyyy-MM-dd form, as in loadData.
                        if (fromDate != null && fromDate.isNotEmpty()) {
                            map["fromDate"] = fromDate
                        }
                        if (toDate != null && toDate.isNotEmpty()) {
                            map["toDate"] = toDate
                        }

                        // Usable coupons come back under tag 103 and are handled below.
                        httpServer.fetchUsableCoupons(
                            103,
                            map as Map<String, Any>
                        )
                    }


                    // Each charge is shown with a ¥ prefix through ContentHelper.formatPrice, and
                    // its detail list goes into the matching on-screen adapter.
                    val foomcharge: String =
                        "¥" + ContentHelper.formatPrice(roomCharge!!.roomCharge)
                    tv_roomCharge.setText(foomcharge)
                    roomChargeAdapter!!.setList(roomCharge!!.roomChargeInfo)


                    val otherChargeString: String =
                        "¥" + ContentHelper.formatPrice(roomCharge!!.otherCharge)
                    tv_otherCharge.setText(otherChargeString)

                    otherChargeAdapter!!.setList(roomCharge!!.otherChargeInfo)

                    // The total shown before any coupon is room charge plus other charge; the
                    // tag-104 branch later replaces it with the discounted amount.
                    val s: String =
                        "¥" + ContentHelper.formatPrice(
                            MathUtils.add(
                                roomCharge!!.roomCharge,
                                roomCharge!!.otherCharge
                            )
                        )
                    tv_showprice.setText(s)

                    //总价格明细
                    val llCart2Jiagemingxi: LinearLayout = findViewById(R.id.ll_cart2_jiagemingxi)
                    // Measures the block with no size limit and also reads its current laid-out
                    // height, keeping the larger in maxPriceHeight. The value only grows, so a
                    // later and shorter price list does not shrink the popup.
                    llCart2Jiagemingxi.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    //获取到的整个布局的高度
                    val measuredHeight: Int = llCart2Jiagemingxi.getMeasuredHeight()
                    val height: Int = llCart2Jiagemingxi.getHeight()
                    if (measuredHeight > maxPriceHeight) {
                        maxPriceHeight = measuredHeight
                    }
                    if (height > maxPriceHeight) {
                        maxPriceHeight = height
                    }
                }


            }

            // Order reply: a positive integer opens WXPayEntryActivity with that number as text,
            // then closes the article detail, itinerary creation and this screen through the
            // activity manager. A null, zero or negative value leaves the user here.
            101 -> {
                val resultCodeType = object : TypeToken<Int>() {}.type
                val resultCode: Int? = gson.fromJson(s, resultCodeType)
                if (resultCode != null && resultCode > 0) {
                    WXPayEntryActivity.start(mActivity!!, "" + resultCode.toString())
                    BaseActivityManager.getInstance()
                        .finishActivity(ArticleDetails2Activity::class.java)
                    BaseActivityManager.getInstance()
                        .finishActivity(ChuangJianXingChengActivity::class.java)
                    BaseActivityManager.getInstance()
                        .finishActivity(ShoppingCart2Activity::class.java)
                }
            }

            // Usable-coupon reply. Text 0 is the no-coupon state, text 1 the coupon count and text
            // 2 the applied discount; with three coupons text 1 reads 3个优惠可用 and the entry row
            // gets a ShoppingCartCouponClickListener holding this list.
            103 -> {

                val entityItemType = OrderCouponMyListItemCollectionToken().type
                val localEntityItem: List<OrderCouponMyListEntityItem> =
                    Gson().fromJson(s, entityItemType)

                val list = localEntityItem.toMutableList()
                if (list.size > 0) {
                    couponApplied = true
                    tv_cybetor_type_text_0.setVisibility(View.GONE)
                    tv_cybetor_type_text_1.setVisibility(View.VISIBLE)
                    tv_cybetor_type_text_2.setVisibility(View.GONE)
                    tv_cybetor_type_text_2.setText("")
                    tv_cybetor_type_text_1.setText("" + list.size.toString() + "个优惠可用")
                    findViewById<LinearLayout>(R.id.ll_you_hui_juan_rukou).setOnClickListener(
                        ShoppingCartCouponClickListener(
                            this,
                            list
                        )
                    )

                } else {
                    // An empty list restores the no-coupon text and clears couponApplied, so a
                    // later discount reply shows no amount.
                    couponApplied = false
                    tv_cybetor_type_text_0.setVisibility(View.VISIBLE)
                    tv_cybetor_type_text_1.setVisibility(View.GONE)
                    tv_cybetor_type_text_2.setVisibility(View.GONE)
                    tv_cybetor_type_text_2.setText("")
                    tv_cybetor_type_text_1.setText("0个优惠可用")
                }
            }

            // Discount reply: the data is a string holding the coupon value, and both it and the
            // pay amount are divided by 100 before display.
            104 -> {
                mActivity
                val datastringToken = object : TypeToken<String>() {}.type
                val dataJsonString: String? = Gson().fromJson(s, datastringToken)

                if (dataJsonString != null) {
                    mActivity
                    if (couponApplied) {
                        tv_cybetor_type_text_0.setVisibility(View.GONE)
                        tv_cybetor_type_text_1.setVisibility(View.GONE)
                        tv_cybetor_type_text_2.setVisibility(View.VISIBLE)
                        var couponAmount = 0.0


                        // A value that is not a number counts as no discount instead of stopping
                        // the update.
                        try {
                            couponAmount = dataJsonString.toDouble()
                        } catch (e: Exception) {
                            couponAmount = 0.0
                        }


                        // Shows the discount with two decimals; a reply of 1500 becomes -￥15.00.
                        tv_cybetor_type_text_2.text = "-￥" + (DecimalFormat("##################0.00").format(
                            BigDecimal(
                                MathUtils.round(MathUtils.div(couponAmount, 100.0, 2), 2).toString()
                            )
                        ) ?: "")

                        // roomCharge is safe to read with !! here only because this reply follows
                        // a coupon pick, and the coupon entry is enabled by the tag-103 branch,
                        // which runs only after a price reply.
                        val totalAmount = MathUtils.add(
                            roomCharge!!.roomCharge,
                            roomCharge!!.otherCharge
                        )

                        // Pay amount is taken before scaling: 30000 + 2000 − 1500 = 30500, shown
                        // as ¥305.00.
                        val payAmount = MathUtils.sub(
                            totalAmount,
                            couponAmount
                        )


                        val showprice: String =
                            "¥" + (DecimalFormat("##################0.00").format(
                                BigDecimal(
                                    MathUtils.round(
                                        MathUtils.div(
                                            payAmount,
                                            100.0,
                                            2
                                        ),
                                        2
                                    ).toString()
                                )
                            ) ?: "")


                        tv_showprice.setText(showprice)


                    } else {
                        // With couponApplied false the discount is ignored and the no-coupon text
                        // comes back, leaving the shown total unchanged.
                        tv_cybetor_type_text_0.setVisibility(View.VISIBLE)
                        tv_cybetor_type_text_1.setVisibility(View.GONE)
                        tv_cybetor_type_text_2.setVisibility(View.GONE)
                        tv_cybetor_type_text_2.setText("")
                        tv_cybetor_type_text_1.setText("0个优惠可用")
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled; code 256 is accepted with no action and code 257 carries
     * the picked coupon.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (RESULT_OK != resultCode) {
            return
        }
        if (requestCode == 256) {
        } else if (requestCode == 257) {
            if (data != null) {
                // A result without the parcel sets selectedCoupon to null, so run below sends
                // nothing and no coupon id is attached at submit.
                selectedCoupon = data.getParcelableExtra("intent_parcelable")
                mActivity

                // Builds the discount request (tag 104) with the same amount, dates and itemInfo
                // as the coupon query, plus myCouponId, which inside run refers to the picked
                // coupon.
                selectedCoupon?.run {
                    val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                    if (!TextUtils.isEmpty(access_token)) {
                        val checkIn = checkInDate
                        val fromDate = if (checkIn != null) {
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                            val date = Date(checkIn.timeInMillis)
                            dateFormat.format(date)
                        } else null

                        val checkOut = checkOutDate
                        val toDate = if (checkOut != null) {
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                            val date = Date(checkOut.timeInMillis)
                            dateFormat.format(date)
                        } else null

                        val roomInfojson = roomInfo.toString()


                        // Same rounding as the coupon query, so both requests carry the same
                        // orderAmount for one price reply.
                        val u =
                            DecimalFormat("##################0").format(
                                BigDecimal(
                                    MathUtils.round(MathUtils.add(roomCharge!!.roomCharge, roomCharge!!.otherCharge), 2)
                                        .toString()
                                )
                            ) ?: ""
                        val map = HashMap<String, Any?>()
                        map["orderType"] = "Trip"
                        map["access_token"] = access_token
                        map["itemInfo"] = roomInfojson
                        map["orderAmount"] = u
                        map["myCouponId"] = myCouponId
                        if (fromDate != null && fromDate.isNotEmpty()) {
                            map["fromDate"] = fromDate
                        }
                        if (toDate != null && toDate.isNotEmpty()) {
                            map["toDate"] = toDate
                        }

                        httpServer.fetchCouponDiscount(
                            104,
                            map as Map<String, Any>
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the Intent extras into fields and views. Dates arrive in a nested bundle as
     * Serializable Calendar objects and are shown as month 月 day 日, so month 5 and day 3 give
     * 5月3日; a value of another type is ignored.
     */
    override fun initData() {
        val bundle = intent?.getBundleExtra("bundle_FROM_DATE_TO_DATE")
        if (bundle != null) {
            val starttime = bundle.getSerializable("fromDate")
            if (starttime is Calendar) {
                checkInDate = starttime
                val dateString: String =
                    "" + checkInDate!!.month.toString() + "月" + checkInDate!!.day + "日" ?: ""
                findViewById<TextView>(R.id.tv_start)?.setText(if (dateString.isNullOrEmpty()) "" else dateString)
            }

            val endtime = bundle.getSerializable("toDate")

            if (endtime is Calendar) {
                checkOutDate = endtime
                val dateString: String =
                    "" + checkOutDate!!.month.toString() + "月" + checkOutDate!!.day + "日" ?: ""
                findViewById<TextView>(R.id.tv_end)?.setText(if (dateString.isNullOrEmpty()) "" else dateString)

            }
        }

        // A missing night count defaults to 0 and is shown as 共0晚.
        val mBetweenDays: Long = intent?.getLongExtra("mBetweenDays", 0) ?: 0

        val data: String = "共" + mBetweenDays + "晚" ?: ""
        findViewById<TextView>(R.id.tv_mBetweenDays)?.setText(if (data.isNullOrEmpty()) "" else data)


        var isYisu: Boolean = false
        val oneday: String = findViewById<TextView>(R.id.tv_mBetweenDays).text.toString()
        // Price hiding on the room cards is switched on only for a one-night stay, decided by
        // reading back the text just set: 1 night gives 共1晚, which matches, while 10 nights gives
        // 共10晚, which does not.
        isYisu = !TextUtils.isEmpty(oneday) && oneday.contains("共1晚")
        roomInfoAdapter!!.hidePrice = isYisu
        val bpersonNum: String? = intent?.getStringExtra("personNum")

        if (bpersonNum != null) {
            personNum = bpersonNum
        }
        // With no guest count extra the view shows just 人.
        val personText: String = personNum + "人" ?: ""
        findViewById<TextView>(R.id.tv_personNum)?.setText(if (personText.isNullOrEmpty()) "" else personText)


        // The city is used here for its name and at submit for its cityId.
        selectedCity = intent?.getParcelableExtra("intent_parcelable")
        roomInfo = intent?.getStringExtra("roomInfo")

        // Room list for the editable room cards; when missing the list stays empty and submit
        // finds no guests, so it asks for at least one room's guest info.
        val roomInfoEntityItemList: ArrayList<InnRoomEntityItem>? =
            intent?.getParcelableArrayListExtra("intent_parcelable_array_list")


        if (roomInfoEntityItemList != null) {
            roomInfoEntityItemList.toString()
            roomInfoAdapter?.setList(roomInfoEntityItemList.toMutableList())
        }

        // The city view is filled only when the parcel is present; an empty name shows as an empty
        // string.
        if (selectedCity != null) {
            val city: String? = selectedCity!!.name
            findViewById<TextView>(R.id.tv_city)?.setText(if (city.isNullOrEmpty()) "" else city)
        }
    }

    /**
     * Must run before loadData, since the lateinit httpServer is read there.
     */
    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }

    /**
     * Sets up the title bar and creates the three on-screen adapters; the room list is editable
     * and its cards are spaced by a 10 dp transparent divider.
     */
    override fun initView() {

        // The back arrow is handled by ShoppingCart2CloseListener bound to this screen.
        findViewById<ImageView>(R.id.iv_title_bar_left).setOnClickListener(ShoppingCart2CloseListener(this))


        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_title_bar_mid).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.tv_title_bar_mid).text = title
            findViewById<TextView>(R.id.tv_title_bar_mid).visibility = View.VISIBLE
        }

        val mActivity1 = mActivity

        val roominfo: RecyclerView = findViewById<RecyclerView>(R.id.recycler_view_roominfo)
        roominfo.layoutManager = LinearLayoutManager(mActivity1)
        roominfo.removeItemDecoration(
            DividerBuilder(mActivity1!!)
                .drawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                .size(10, TypedValue.COMPLEX_UNIT_DIP)
                .build()
        )

        roominfo.addItemDecoration(
            DividerBuilder(mActivity1)
                .drawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                .size(10, TypedValue.COMPLEX_UNIT_DIP)
                .build()
        )

        roomInfoAdapter = RoomInfoAdapter()
        roomInfoAdapter!!.editable = true
        roominfo.adapter = roomInfoAdapter


        val roomcharge: RecyclerView = findViewById<RecyclerView>(R.id.recycler_view_roomChargeInfo)
        roomcharge.layoutManager = LinearLayoutManager(mActivity1)
        roomChargeAdapter = RoomChargeInfoAdapter()
        roomcharge.adapter = roomChargeAdapter

        val othercharge: RecyclerView = findViewById<RecyclerView>(R.id.recycler_view_otherChargeInfo)
        othercharge.layoutManager = LinearLayoutManager(mActivity1)
        otherChargeAdapter = RoomChargeAdapter()
        othercharge.adapter = otherChargeAdapter

    }

    /**
     * Sends the first request, tag 100, with the raw room-info string and whichever stay dates are
     * known; its reply starts the price, coupon and discount chain in handleResponse.
     */
    override fun loadData() {
        val checkIn = checkInDate
        val fromDate = if (checkIn != null) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = Date(checkIn.timeInMillis)
            dateFormat.format(date)
        } else null

        val checkOut = checkOutDate
        val toDate = if (checkOut != null) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = Date(checkOut.timeInMillis)
            dateFormat.format(date)
        } else null

        val roomInfojson = roomInfo.toString()

        //先推房间价格 100
        val map = HashMap<String, Any?>()
        if (fromDate != null && fromDate.isNotEmpty()) {
            map["fromDate"] = fromDate
        }
        if (toDate != null && toDate.isNotEmpty()) {
            map["toDate"] = toDate
        }
        map["roomInfo"] = roomInfojson
        httpServer.sendWhenOnline27(
            100,
            map as Map<String, Any>
        )
    }

    /**
     * Wires the two expand and collapse rows, the price-detail text (kind 0) and the submit button
     * (kind 1).
     */
    override fun initListener() {
        findViewById<LinearLayout>(R.id.ll_quangbufangfei).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The arrow's state is found by comparing its drawable's constant state with that
                // of more_up: up collapses the list and switches to more_down, any other image
                // expands it again.
                if (iv_quangbufangfei.drawable.constantState == mActivity!!.resources.getDrawable(
                        R.mipmap.more_up
                    )!!.constantState
                ) {
                    iv_quangbufangfei.setImageResource(R.mipmap.more_down)
                    findViewById<RecyclerView>(R.id.recycler_view_roomChargeInfo).visibility =
                        View.GONE
                } else {
                    iv_quangbufangfei.setImageResource(R.mipmap.more_up)
                    findViewById<RecyclerView>(R.id.recycler_view_roomChargeInfo).visibility =
                        View.VISIBLE
                }
            }
        })

        findViewById<LinearLayout>(R.id.ll_ewaifeiyong).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Same toggle as above for the other-charge list.
                if (iv_ewaifeiyong.drawable.constantState == mActivity!!.resources.getDrawable(
                        R.mipmap.more_up
                    )!!.constantState
                ) {
                    iv_ewaifeiyong.setImageResource(R.mipmap.more_down)
                    findViewById<RecyclerView>(R.id.recycler_view_otherChargeInfo).visibility =
                        View.GONE
                } else {
                    iv_ewaifeiyong.setImageResource(R.mipmap.more_up)
                    findViewById<RecyclerView>(R.id.recycler_view_otherChargeInfo).visibility =
                        View.VISIBLE
                }
            }
        })



        findViewById<TextView>(R.id.tv_jiagemingxi).setOnClickListener(
            ActionClickListener(
                0,
                this
            )
        )

        findViewById<TextView>(R.id.tv_submit).setOnClickListener(
            ActionClickListener(
                1,
                this
            )
        )
    }

    /**
     * Shared click handler for the price-detail text and the submit button; kind picks the action,
     * and owner must be a ShoppingCart2Activity because both branches cast it to reach its private
     * fields.
     */
    private class ActionClickListener(private val kind: Int, private val owner: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                // Builds a dimmed bottom popup from layout_any and fills it with the same figures
                // as the on-screen price block. It is shown only when roomCharge is set, so
                // tapping before the price reply does nothing visible.
                0 -> {
                    val s = owner as ShoppingCart2Activity
                    val ll_bom = s.findViewById<LinearLayout>(R.id.ll_bom)
                    val easyPopup = EasyPopup()
                        .setContentView(s, R.layout.layout_any)
                        .setFocusAndOutsideEnable(true)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setFocusAndOutsideEnable(true)
                        .setBackgroundDimEnable(true)
                        .setDimValue(0.4f)
                        .setOnDismissListener { }
                        .apply()

                    // Stored on the activity so the height step below reads the same instance.
                    s.popup = easyPopup
                    val mActivity = s.mActivity
                    val contentView1 = s.popup?.contentView

                    contentView1?.run {
                        //这里获取视图
                        val tv_roomCharge = contentView1.findViewById<TextView>(R.id.tv_roomCharge)

                        val tv_otherCharge = contentView1.findViewById<TextView>(R.id.tv_otherCharge)

                        val tv_showprice = contentView1.findViewById<TextView>(R.id.tv_showprice)

                        val recycler_view_roomChargeInfo =
                            contentView1.findViewById<RecyclerView>(R.id.recycler_view_roomChargeInfo)

                        val recycler_view_otherChargeInfo =
                            contentView1.findViewById<RecyclerView>(R.id.recycler_view_otherChargeInfo)

                        recycler_view_roomChargeInfo.layoutManager = LinearLayoutManager(mActivity)
                        s.popupRoomChargeAdapter = RoomChargeInfoAdapter()
                        recycler_view_roomChargeInfo.adapter = s.popupRoomChargeAdapter

                        recycler_view_otherChargeInfo.layoutManager = LinearLayoutManager(mActivity)
                        s.popupOtherChargeAdapter = RoomChargeAdapter()
                        recycler_view_otherChargeInfo.adapter = s.popupOtherChargeAdapter

                        //显示价格信息

                        if (s.roomCharge != null) {
                            val roomPrice = s.roomCharge!!.roomCharge
                            var foomcharge: String =
                                "¥" + ContentHelper.formatPrice(roomPrice)

                            tv_roomCharge?.setText(foomcharge)
                            s.popupRoomChargeAdapter!!.setList(s.roomCharge!!.roomChargeInfo)


                            val otherPrice = s.roomCharge!!.otherCharge
                            var otherChargeString: String =
                                "¥" + ContentHelper.formatPrice(otherPrice)
                            tv_otherCharge?.setText(otherChargeString)

                            s.popupOtherChargeAdapter!!.setList(s.roomCharge!!.otherChargeInfo)

                            var showprice: String =
                                "¥" + ContentHelper.formatPrice(
                                    MathUtils.add(
                                        roomPrice,
                                        otherPrice
                                    )
                                )

                            tv_showprice?.setText(showprice)


                            val easyPop = s.popup
                            if (easyPop != null) {
                                // Uses the largest measured block height so the popup matches the
                                // on-screen block; with no measurement yet it keeps wrap-content.
                                if (s.maxPriceHeight > 0) {
                                    easyPop.setHeight(s.maxPriceHeight).apply();
                                }
                                easyPop.showAtLocation(ll_bom, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    }
                }

                // Submits the order. A tap less than 2000 ms after the last accepted one is
                // dropped: with lastClickTime 10000, a tap at 11500 is ignored and one at 12100
                // goes through.
                1 -> {
                    val currentTimeMillis = System.currentTimeMillis()
                    val s = owner as ShoppingCart2Activity
                    if (currentTimeMillis - s.lastClickTime < s.clickIntervalMs) return
                    s.lastClickTime = currentTimeMillis
                    val mActivity = s.mActivity
                    val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                    // Without an access token the login screen opens and nothing is sent.
                    if (!TextUtils.isEmpty(access_token)) {
                        val map = HashMap<String, Any?>()
                        map["access_token"] = access_token


                        //格式化日期
                        val sdf =
                            SimpleDateFormat("yyyy-MM-dd")

                        if (s.checkInDate != null) {
                            val format1 = sdf.format(
                                Date().apply { this.setTime(s.checkInDate!!.timeInMillis) }
                            )
                            map["fromDate"] = format1
                        }

                        if (s.checkOutDate != null) {
                            val format = sdf.format(Date(s.checkOutDate!!.timeInMillis))
                            map["toDate"] = format
                        }
                        map["personNum"] = s.personNum
                        // cityId is added only when a city parcel came with the Intent.
                        if (s.selectedCity != null) {
                            map["cityId"] = s.selectedCity?.cityId
                        }
                        map["roomInfo"] = s.roomInfo.toString()

                        // Walks each room card and, inside it, each guest row, copying typed names
                        // and phones into that room's contact models, which are later serialized
                        // as contactInfo.
                        val roomInfoAdapter = s.roomInfoAdapter
                        if (roomInfoAdapter != null) {

                            val list: MutableList<InnRoomEntityItem> =
                                roomInfoAdapter.data
                            var send: Boolean = false

                            // Card position, advanced on both paths, including when a card's inner
                            // list cannot be reached.
                            var flag_roomindex = 0
                            for (entityItem in list) {
                                val roomId: String? = entityItem.innRoomId.toString()

                                val contactList = entityItem.contact

                                val viewByPosition_M_recycler_view_roominfo_rommitem =
                                    roomInfoAdapter.getViewByPosition(
                                        flag_roomindex,
                                        R.id.recycler_view_roominfo_rommitem
                                    )

                                var adapter: RoomItemAdapter? = null
                                // The inner guest list is found through the card's view; a card
                                // whose view or adapter is not available is skipped and its
                                // contacts keep their earlier values.
                                if (viewByPosition_M_recycler_view_roominfo_rommitem != null) {
                                    if (viewByPosition_M_recycler_view_roominfo_rommitem is RecyclerView) {
                                        if (viewByPosition_M_recycler_view_roominfo_rommitem.adapter is RoomItemAdapter) {
                                            adapter =
                                                viewByPosition_M_recycler_view_roominfo_rommitem.adapter as RoomItemAdapter
                                        }
                                    }
                                }
                                if (adapter == null) {
                                    flag_roomindex++
                                    continue
                                }
                                var flag_adatperItemIndex: Int = 0

                                for (innerroomcontact in adapter.data) {

                                    val this_viewByPosition_et_fangjian_0_name =
                                        adapter.getViewByPosition(
                                            flag_adatperItemIndex,
                                            R.id.et_fangjian_0_name
                                        )


                                    var name: String? = null
                                    if (this_viewByPosition_et_fangjian_0_name != null) {
                                        if (this_viewByPosition_et_fangjian_0_name is EditText) {
                                            val inputView_et_fangjian_0_name: EditText =
                                                this_viewByPosition_et_fangjian_0_name

                                            name = inputView_et_fangjian_0_name?.text.toString()
                                        }
                                    }

                                    // Contacts are matched to guest rows by position, so the
                                    // contact list must have at least as many entries as the inner
                                    // adapter has rows.
                                    val contact = contactList!![flag_adatperItemIndex]
                                    contact.name = name

                                    // The phone field is looked up on the room card at
                                    // flag_roomindex, not on the guest row, so every guest in one
                                    // room is given the same mobile.
                                    val this_viewByPosition_et_fangjian_0_phone_newui =
                                        s.roomInfoAdapter!!.getViewByPosition(
                                            flag_roomindex,
                                            R.id.et_fangjian_0_phone_newui
                                        )

                                    var phone: String? = null
                                    if (this_viewByPosition_et_fangjian_0_phone_newui != null) {
                                        if (this_viewByPosition_et_fangjian_0_phone_newui is EditText) {
                                            val inputView_et_fangjian_0_phone_newui: EditText =
                                                this_viewByPosition_et_fangjian_0_phone_newui

                                            phone = inputView_et_fangjian_0_phone_newui?.text.toString()
                                        }
                                    }

                                    contact.mobile = phone
                                    // Only a guest with both a name and a phone is checked: a
                                    // phone that fails the pattern stops the whole submit, and a
                                    // valid one makes the order sendable. A name with no phone is
                                    // stored without blocking or counting.
                                    if (!TextUtils.isEmpty(name)) {
                                        if (!TextUtils.isEmpty(phone)) {
                                            // Accepts 11-digit numbers that begin with one of the
                                            // listed prefixes, such as 13812345678, or 400
                                            // followed by seven digits, such as 4001234567;
                                            // Pattern.matches requires the whole string to match.
                                            if (!Pattern.matches(
                                                    "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[0-9])\\d{8}|400\\d{7}$",
                                                    phone
                                                )
                                            ) {
                                                ToastUtils.show(
                                                    mActivity,
                                                    s.getString(R.string.please_ok_mobile)
                                                )
                                                // An invalid phone shows a toast and the order is
                                                // not sent.
                                                return
                                            } else {
                                                send = true
                                            }
                                        }
                                    }
                                    flag_adatperItemIndex++
                                }
                                flag_roomindex++
                            }
                            // At least one valid guest across all rooms is required; otherwise a
                            // toast asks for one room's guest info and nothing is sent.
                            if (!send) {
                                val msgstring = "请至少填写一个房间的客户信息" ?: ""
                                ToastUtils.show(
                                    mActivity,
                                    msgstring.toString()
                                )
                                return
                            }
                            val listJson = list.toString()


                            // The room list is serialized with PropertyFilter as the exclusion
                            // strategy, so fields it rejects are left out of contactInfo.
                            val builder: GsonBuilder = GsonBuilder()
                            builder.setExclusionStrategies(PropertyFilter())
                            val gson: Gson = builder.create()
                            val inputJson: String = gson.toJson(list)

                            map["contactInfo"] = inputJson
                        }


                        // An empty message is sent as an empty string rather than being left out.
                        val buyerMessageText: String? =
                            s.findViewById<EditText>(R.id.et_liuyan).text.toString()
                        map["buyerMessage"] =
                            if (buyerMessageText.isNullOrEmpty()) "" else buyerMessageText


                        // The coupon id is sent only while the discount text is showing, which the
                        // tag-104 branch allows only when couponApplied is true, and only if a
                        // coupon was picked.
                        if (s.findViewById<TextView>(R.id.tv_cybetor_type_text_2)
                                .getVisibility() == View.VISIBLE
                        ) {
                            val selectedCoupon = s.selectedCoupon
                            if (selectedCoupon != null) {
                                map["myCouponId"] = selectedCoupon?.myCouponId
                            }
                        }

                        // Sends the order under tag 101; handleResponse then moves on to payment
                        // when the reply holds a positive number.
                        s.httpServer.createOrder(
                            101,
                            map as Map<String, Any>
                        )
                    } else {
                        val context: Context? = s.mActivity
                        context?.startActivity(Intent(context, LoginActivity::class.java))
                    }
                }


            }
        }


    }


}
