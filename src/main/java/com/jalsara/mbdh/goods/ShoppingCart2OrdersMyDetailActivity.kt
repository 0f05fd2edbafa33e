/*
 * Shows the detail of one order. initData sends a request tagged 100 with the stored access token
 * and the order id. The reply comes back through onResponse to parseOrderDetail, which fills the
 * header, the stay info from the extend-info JSON, a room list built from the contact-info JSON
 * and the order items, the charge list, and the total and discount. initView must run before
 * initListener and before any reply, because both dereference roomInfoAdapter with !!. extendInfo,
 * kept by the parser, is what the room click handler later reads.
 */
package com.jalsara.mbdh.goods

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.layout.ViewUtils
import app.math.MathUtils
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.ui.adapter.RoomChargeAdapter2
import app.ui.adapter.RoomInfoSimpleAdapter
import app.util.Helpers
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ChuangJianXingChengActivity
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.ExtendInfoEntity
import com.jalsara.mbdh.bean.InnRoomEntity
import com.jalsara.mbdh.bean.InnRoomEntityItem
import com.jalsara.mbdh.bean.OrdersMyDetailEntity
import com.zenravia.net.net.response.MyResponse
import com.zyyoona7.popup.EasyPopup
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class ShoppingCart2OrdersMyDetailActivity : BaseActivity() {

    /**
     * Holds the price-detail popup from the latest tv_jiagemingxi click; each click builds and
     * stores a new one.
     */
    var popup: EasyPopup? = null

    /**
     * Works with clickInterval to throttle room clicks. If a click was accepted at 10000 ms, one
     * at 11500 is dropped (1500 < 2000) and one at 12000 is accepted, since the check is a strict
     * less-than.
     */
    var lastClickTime: Long = 0

    /**
     * Read from the "intent_string" extra; when it is null or empty, initData sends no request and
     * the screen stays unfilled.
     */
    var orderId: String? = null
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Set only when the extend-info JSON parses; while it is null, room clicks open nothing.
     */
    var extendInfo: ExtendInfoEntity? = null
    var roomInfoAdapter: RoomInfoSimpleAdapter? = null
    var roomChargeAdapter: RoomChargeAdapter2? = null

    val clickInterval = 2000

    var mTitle: String = "订单详情"

    /**
     * Tags 100 to 102 are all routed to the parser, but it acts on tag 100 only.
     */
    override fun onResponse(tag: Int, myResponse: MyResponse<Any>) {
        super.onResponse(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100, 101, 102 -> parseOrderDetail(tag, myResponse)
        }
    }

    fun parseOrderDetail(
        tag: Int,
        myResponse: MyResponse<Any>
    ) {
        // The untyped response data is serialized back to JSON and then read as
        // OrdersMyDetailEntity; a null body or any tag other than 100 stops before views change.
        if (myResponse.data == null) return

        val gson = Gson()
        val data = gson.toJson(myResponse.data)

        if (data == null || tag != 100) return

        val detailEntity: OrdersMyDetailEntity? = gson.fromJson(
            data,
            object : TypeToken<OrdersMyDetailEntity>() {}.type
        )

        val context = mActivity
        if (detailEntity == null) return

        val orderInfo = detailEntity.orderInfo

        // Only the exact value "Trip" gives 行程; null or any other type shows 商品.
        val orderTypeText = if ("Trip" == orderInfo.orderType) "行程" else "商品"

        ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_orderType), orderTypeText)
        ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_orderStatus), AppUtils.getOrderInfoStatusText(context, orderInfo))
        ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_orderNumber), orderInfo.orderNumber)
        ViewUtils.setTextWithFallback(findViewById<TextView>(ViewIds.tv_liuyan), orderInfo.buyerMessage, "")

        val extendInfoStr = orderInfo.extendInfo
        val contactInfoStr = orderInfo.contactInfo

        // A null or empty extend info skips the inn, dates, nights, person count and city, leaving
        // those views as they were.
        if (!extendInfoStr.isNullOrEmpty()) {
            val extendInfoType = object : TypeToken<ExtendInfoEntity>() {}.type
            val parsedExtendInfo = Helpers.fromJson(
                extendInfoType,
                "object : TypeToken<ExtendInfoEntity>() {}.type",
                extendInfoStr,
                extendInfoType
            ) as ExtendInfoEntity?

            if (parsedExtendInfo != null) {
                extendInfo = parsedExtendInfo

                ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_innName), parsedExtendInfo.innName)

                val fromDate = parsedExtendInfo.fromDate
                val toDate = parsedExtendInfo.toDate

                ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_start), fromDate)
                ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_end), toDate)

                val startDate = SimpleDateFormat("yyyy-MM-dd").parse(fromDate)
                val endDate = SimpleDateFormat("yyyy-MM-dd").parse(toDate)

                // number of whole days between the two dates
                val dayCountStr = ((endDate!!.getTime() - startDate!!.getTime()) / (
                        1000 * 60 * 60 * 24
                        )).toString() + ""

                // For example, a 172800000 ms gap divided by 86400000 gives 2, shown as "共2晚". The
                // division is on Long values, so any part of a day is dropped.
                ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_mBetweenDays), "共${dayCountStr}晚")

                // The price flag is taken by reading back the text just set, so only exactly one
                // night matches "共1晚". A text such as "共10晚" does not contain that substring.
                val nightInfo = Helpers.getTextViewValue(
                    findViewById<TextView>(ViewIds.tv_mBetweenDays),
                    "tv_mBetweenDays"
                )

                val hidePrice = !nightInfo.isNullOrEmpty() &&
                        nightInfo.contains("共1晚")

                // Relies on initView having created the adapter; with a null adapter this throws.
                roomInfoAdapter!!.hidePrice = hidePrice

                val personNum = parsedExtendInfo.personNum
                ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_personNum_2), personNum.toString() + "人")

                val city = parsedExtendInfo.fromCity
                ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_city), city)
            }
        }

        val orderItems = detailEntity.orderItems

        // Each room from the contact-info JSON is matched to order items by sourceId with business
        // code "RoomCharge". A match overwrites the cover, name, average price and sourceId. If
        // several items match, the last one wins; rooms with no match keep their parsed values.
        if (!TextUtils.isEmpty(contactInfoStr)) {
            val roomList: InnRoomEntity? = Gson().fromJson(
                contactInfoStr,
                object : TypeToken<InnRoomEntity>() {}.type
            )

            if (roomList != null) {
                for (room in roomList) {
                    val sourceId = room.innRoomId

                    for (item in orderItems) {
                        if (sourceId == item.sourceId &&
                            "RoomCharge" == item.businessCode
                        ) {
                            room.cover = item.pic
                            room.name = item.title
                            room.averagePrice = item.amount
                            room.sourceId = item.sourceId
                        }
                    }
                }

                roomList.toString()
                // Replaces the whole room list, so a second reply does not append.
                roomInfoAdapter?.setList(roomList.toMutableList())
            }
        }

        // Gets every order item, including ones that are not room charges.
        roomChargeAdapter!!.setList(orderItems)

        // The order amount goes through MathUtils with divisor 100.0 and scale 2. The pattern then
        // always gives at least one integer digit and exactly two decimals: 12345 becomes "123.45"
        // and 5 becomes "5.00". The same text is shown plain and after a ¥ sign, and a null format
        // result shows as empty.
        val amountCents: Double = orderInfo.orderAmount
        val amountYuan = MathUtils.divide(
            amountCents,
            100.0,
            2
        )

        val usedAmountYuan = MathUtils.round(amountYuan, 2)

        val priceText = Helpers.formatDecimal(
            usedAmountYuan.toString(),
            DecimalFormat("##################0.00")
        ) ?: ""

        findViewById<TextView>(ViewIds.tv_showprice_0).text = priceText
        findViewById<TextView>(ViewIds.tv_showprice).text = "\u00a5$priceText"

        val discountAmountCents = orderInfo.discountAmount
        val discountMemo = orderInfo.discountMemo

        // The discount rows and their dividers appear only when the amount is positive and a memo
        // exists. A zero discount, or a discount with no memo, hides all four.
        if (discountAmountCents > 0 && !TextUtils.isEmpty(discountMemo)) {
            findViewById<LinearLayout>(ViewIds.ll_you_hui_juan).setVisibility(View.VISIBLE)
            findViewById<View>(ViewIds.v_line_you_hui_juan).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(ViewIds.ll_you_hui_juan_memo).setVisibility(View.VISIBLE)
            findViewById<View>(ViewIds.v_line_you_hui_juan_mome).setVisibility(View.VISIBLE)

            // Uses the same 100.0 divisor and two-digit settings as the total, then the same
            // pattern. The text is joined after "-" so it reads as a deduction; a null result
            // leaves just "-".
            val v_yhj_price_wei = Helpers.formatRounded(
                discountAmountCents,
                100.0,
                2,
                2
            )

            val v_yhj_price = Helpers.formatDecimal(
                v_yhj_price_wei,
                DecimalFormat("##################0.00")
            )

            Helpers.setConcatenatedText(
                "-",
                if (v_yhj_price != null) v_yhj_price else "",
                findViewById<TextView>(ViewIds.tv_showprice_0_you_hui_juan)
            )

            findViewById<TextView>(ViewIds.tv_showprice_0_you_hui_juan_memo)?.setText(
                if (!TextUtils.isEmpty(discountMemo)) discountMemo else ""
            )
        } else {
            findViewById<LinearLayout>(ViewIds.ll_you_hui_juan).setVisibility(View.GONE)
            findViewById<View>(ViewIds.v_line_you_hui_juan).setVisibility(View.GONE)
            findViewById<LinearLayout>(ViewIds.ll_you_hui_juan_memo).setVisibility(View.GONE)
            findViewById<View>(ViewIds.v_line_you_hui_juan_mome).setVisibility(View.GONE)
        }
    }

    override fun getLayoutId(): Int = R.layout.app_shopping_cart2_orders_my_detail_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The order id travels in the generic "intent_string" extra.
     */
    override fun initIntent() {
        orderId = intent.getStringExtra("intent_string")
    }

    override fun initHttp() {
        httpServer = NetworkGuard(this)
    }

    /**
     * The title bar's left icon and tv_return both close the screen. The title is shown only when
     * mTitle is non-empty, and none of this runs when the title bar view is missing.
     */
    override fun initView() {
        val view = findViewById<View>(ViewIds.app_title_bar)

        if (view != null) {
            view.findViewById<ImageView>(R.id.iv_title_bar_left)
                .apply {
                    visibility = View.VISIBLE
                    setOnClickListener { finish() }
                }

            findViewById<TextView>(ViewIds.tv_return)
                .apply {
                    setOnClickListener { finish() }
                }

            view.findViewById<TextView>(R.id.tv_title_bar_mid)
                .apply {
                    if (!TextUtils.isEmpty(mTitle)) {
                        text = mTitle
                        visibility = View.VISIBLE
                    }
                }
        }

        val context = mActivity

        findViewById<RecyclerView>(ViewIds.recycler_view_roominfo).apply {
            layoutManager = LinearLayoutManager(context)
        }

        // ColorDrawable(0) is fully transparent, so the divider only adds spacing between room
        // rows.
        val dividerBuilder = DividerBuilder(context!!)
        dividerBuilder.drawable(ColorDrawable(0))
        dividerBuilder.size(2, 1)
        val decoration = dividerBuilder.build()

        findViewById<RecyclerView>(ViewIds.recycler_view_roominfo).apply {
            removeItemDecoration(decoration)
            addItemDecoration(decoration)
        }

        findViewById<RecyclerView>(ViewIds.recycler_view_roominfo).apply {
            RoomInfoSimpleAdapter().let {
                // Marks the room adapter as editable before it is attached; the same instance is
                // kept in roomInfoAdapter, which the parser and the click handler use.
                it.editable = true
                roomInfoAdapter = it
                adapter = it
            }
        }

        // The charge list gets its own adapter, filled later with the raw order items.
        findViewById<RecyclerView>(ViewIds.recycler_view_roomChargeInfo).apply {
            layoutManager = LinearLayoutManager(context)
            RoomChargeAdapter2().let {
                roomChargeAdapter = it
                adapter = it
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The token comes from the "sp_access_token" MMKV key. Without it, no request is sent and the
     * page stays blank.
     */
    override fun initData() {
        val odToken = Helpers.getMmkvString(
            "MMKV.defaultMMKV()",
            "sp_access_token",
            ""
        )

        if (TextUtils.isEmpty(odToken)) return

        val server = httpServer

        if (!TextUtils.isEmpty(orderId)) {
            // The parameters carry the token under "access_token" plus orderId. Tag 100 is the
            // only tag parseOrderDetail handles.
            val params = Helpers.mapOfTwoPairsChecked(
                odToken,
                "spAccessToken",
                "access_token",
                odToken
            ).apply {
                this["orderId"] = orderId.toString()
            }

            // Sends the request tagged 100, so its reply reaches parseOrderDetail through
            // onResponse.
            server.sendWhenOnline17(100, params)
        }
    }

    override fun initListener() {
        findViewById<TextView>(ViewIds.tv_jiagemingxi)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val activity = this@ShoppingCart2OrdersMyDetailActivity
                    val anchorView = activity
                        .findViewById<LinearLayout>(ViewIds.ll_bom)

                    // Width -1 is MATCH_PARENT, so the popup spans the screen. Touching outside
                    // dismisses it, and the dismiss listener does nothing.
                    val easyPopup = EasyPopup()
                        .setContentView(activity, R.layout.layout_any)
                        .setFocusAndOutsideEnable(true)
                        .setWidth(-1)
                        .setOnDismissListener(PopupWindow.OnDismissListener { })
                        .apply()

                    activity.popup = easyPopup
                    // The popup is placed relative to the ll_bom bar.
                    easyPopup.showAtAnchorView(anchorView, 1, 0, 0, 0)
                }
            })

        // Dereferences the adapter with !!, so initView must already have created it.
        roomInfoAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val currentTime = System.currentTimeMillis()
                val activity = this@ShoppingCart2OrdersMyDetailActivity

                if (currentTime - activity
                        .lastClickTime < activity
                        .clickInterval
                ) {
                    return
                }

                activity.lastClickTime = currentTime

                // The clicked row's sourceId comes either from a matching RoomCharge item or from
                // the parsed contact info itself.
                val item = activity.roomInfoAdapter!!.getItem(position)
                    as InnRoomEntityItem

                val info = this@ShoppingCart2OrdersMyDetailActivity.extendInfo
                if (info == null) return

                val innId = info.innId
                val innCover = info.innCover

                // Opens ChuangJianXingChengActivity with the inn id and cover from extendInfo and
                // the room's sourceId.
                ChuangJianXingChengActivity.start(
                    this@ShoppingCart2OrdersMyDetailActivity.mActivity,
                    innId,
                    innCover,
                    item.sourceId
                )
            }
        })
    }
}
