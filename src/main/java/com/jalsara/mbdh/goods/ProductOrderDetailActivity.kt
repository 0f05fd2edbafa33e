/*
 * Shows the details of one order, fetched from the server by the id passed in the launching
 * Intent. initIntent reads the id, initData creates the network guard, and initView sets up the
 * title bar and the goods list. loadData then sends request tag 100, and onSuccess passes the
 * response to bindOrderDetail, which parses it and fills every section of the screen. The adapter
 * field is created in initView and dereferenced with !! in initListener and bindOrderDetail, so
 * initView has to run before both. The extendInfo field is written by bindOrderDetail and read by
 * the inn row's click listener.
 */
package com.jalsara.mbdh.goods

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.ids.ViewIds
import app.goods.ProductOrderCloseListener
import app.goods.ExpressCopyListener
import app.goods.ProductOrderGoodsAdapter
import app.goods.ExpressInfoAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.share.wechat.AppUtils
import app.util.Helpers
import app.layout.ViewUtils

import app.math.MathUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.ExpressInfoItemEntity
import com.jalsara.mbdh.bean.ExtendInfoEntity
import com.jalsara.mbdh.bean.OrderItem
import com.jalsara.mbdh.bean.OrdersMyDetailEntity
import com.jalsara.mbdh.bean.ReceivingAddressEntity
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity
import com.zenravia.net.net.response.MyResponse

import java.text.DecimalFormat

import kotlin.jvm.internal.Ref

/**
 * 商品订单详情
 */
class ProductOrderDetailActivity : BaseActivity(){
    /**
     * Shown in the middle of the title bar only when it is non-empty.
     */
    private var titleText = "订单详情"
    private lateinit var httpServer : NetworkGuard<ResponseListener>
    private var adapter : ProductOrderGoodsAdapter? = null

    /**
     * Read from the "intent_string" extra; when it is null or empty, loadData sends no request and
     * the screen keeps its layout defaults.
     */
    private var orderId : String? = null
    /**
     * Stays null until a response carries extend info that parses; until then, taps on the inn row
     * do nothing.
     */
    private var extendInfo:ExtendInfoEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.app_product_order_detail_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 获取Intent传递values
     */
    override fun initIntent() {
        orderId = intent.getStringExtra("intent_string")
    }

    /**
     * 初始化
     */
    override fun initData() {
        // httpServer is lateinit, so loadData throws if it runs before this assignment.
        httpServer = NetworkGuard(this)
    }

    /**
     * 控件初始化
     */
    override fun initView() {
        // The title bar is optional in the layout; when it is absent, no back button or title is
        // set up.
        if (null != findViewById<View>(ViewIds.app_title_bar)) {
            val iv_title_bar_left = findViewById<View>(ViewIds.app_title_bar)
                .findViewById<ImageView>(R.id.iv_title_bar_left)
            iv_title_bar_left.visibility = View.VISIBLE
            // The back icon is hidden by default in the bar and is only shown and wired up here.
            iv_title_bar_left.setOnClickListener(ProductOrderCloseListener(this))
            // 中间标题
            val tv_title_bar_mid = findViewById<View>(ViewIds.app_title_bar)
                .findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(titleText)) {
                tv_title_bar_mid.text = titleText
                tv_title_bar_mid.visibility = View.VISIBLE
            }
        }
        //订单列表
        findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            layoutManager = LinearLayoutManager(mActivity)
            // Inside the outer apply, the bare adapter is the RecyclerView's property; the
            // qualified one stores the same instance in the activity field for later use.
            adapter = ProductOrderGoodsAdapter().apply { this@ProductOrderDetailActivity.adapter = this }
        }
    }


    /**
     * 获取数据
     */
    override fun loadData() {
        // The token is read from the "sp_access_token" key, and a null result is turned into an
        // empty string so that the checks below treat both cases alike.
        val spToken: String = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "") ?: ""
        if (!TextUtils.isEmpty(spToken)) {
            if (!TextUtils.isEmpty(orderId)) {
                // The token is placed in the parameter map, and the order id is added next;
                // orderId is non-empty here because of the check above.
                val param = Helpers.mapOfTwoPairsChecked(spToken, "spAccessToken", "access_token", spToken)
                param["orderId"] = orderId.toString()
                // Tag 100 is the only tag that bindOrderDetail renders, so it has to match the
                // check there.
                httpServer.sendWhenOnline17(100, param)
            }
        }
    }

    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()
        // Tags 101 and 102 also reach bindOrderDetail, but it returns at once for any tag other
        // than 100, so only tag 100 changes the screen.
        when (tag) {
            100 -> {
                bindOrderDetail(tag,myResponse)
            }
            101 -> {
                bindOrderDetail(tag,myResponse)
            }
            102 -> {
                bindOrderDetail(tag,myResponse)
            }
             else -> { }
        }
    }

    /**
     * 控件事件
     */
    override fun initListener() {
        findViewById<LinearLayout>(ViewIds.ll_inn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                extendInfo?.let {
                    OtherUserInfo2Activity.start(mActivity, it.sid)
                }
            }
        })
        // The adapter here is the one created in initView; the item is cast as nullable, so a null
        // item opens nothing.
        adapter!!.setOnItemClickListener{ adapter, view, position ->
            var item = this.adapter!!.getItem(position) as OrderItem?
            item?.let {
                ProductDetailsActivity.start(mActivity, it.sourceId)
            }

        }
        //确定
        findViewById<TextView>(ViewIds.tv_submit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The confirm button only closes this screen and sends no request.
                finish()
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * private
     */

    private fun bindOrderDetail(tag: Int, myResponse: MyResponse<Any>){
        // When the response has no data, every view keeps what it already shows.
        if(myResponse.data ==null){
            return
        }
        val gson = Gson()
        // data is typed as Any, so it is turned back into JSON and then parsed again below into
        // the typed OrdersMyDetailEntity.
        var jsonStr = gson.toJson(myResponse.data)
        if(null ==jsonStr || tag != 100){
            return
        }
        val typeToken = object: TypeToken<OrdersMyDetailEntity>() {}
        val orderDetail: OrdersMyDetailEntity? = gson.fromJson(jsonStr, typeToken.type)

        val context = mActivity
        if(null!=orderDetail){
            var orderInfo = orderDetail.orderInfo
            var orderType = ""
            // Only "Product" and "Trip" get a label; any other order type leaves the field empty.
            if("Product" == orderInfo.orderType){
                orderType = "商品"
            }else if ("Trip" ==orderInfo.orderType){
                orderType = "行程"
            }
            ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_orderType), orderType)

            val orderStatusShow = AppUtils.getOrderInfoStatusText(context,orderInfo)
            ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_orderStatus), orderStatusShow)
            //待支付 ffd7733f，其余 A0A0A5
            if(context.getString(R.string.orderStatusShowStr_daizhifu) == orderStatusShow){
                findViewById<TextView>(ViewIds.tv_orderStatus).setTextColor(ContextCompat.getColor(context, R.color.c_ffd7733f))
            }else{
                findViewById<TextView>(ViewIds.tv_orderStatus).setTextColor(ContextCompat.getColor(context, R.color.c_A0A0A5))
            }

            //编号
            ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_orderNumber), orderInfo.orderNumber)
            //留言
            var buyerMessage = orderInfo.buyerMessage
            ViewUtils.setTextWithFallback(findViewById<TextView>(ViewIds.tv_liuyan), buyerMessage, "")
            //扩展字段
            var extendInfo = orderInfo.extendInfo
            //地址
            var contactInfo = orderInfo.contactInfo

            //快递信息
            var expressInfo = orderInfo.expressInfo
            // The express section and its divider are shown only when expressInfo is non-null and
            // parses to a non-empty collection; in every other case both are hidden.
            if(expressInfo != null){
                val refExpressInfoListType = object : TypeToken<Collection<ExpressInfoItemEntity?>?>() {}.type  //泛型的类真实的类型
                var colle: Collection<ExpressInfoItemEntity?>? = Helpers.fromJson(refExpressInfoListType, "object : TypeToken<Colle\u2026nfoItemEntity>>() {}.type", expressInfo, refExpressInfoListType) as Collection<ExpressInfoItemEntity?>?
                if(null!= colle && colle.size>0){
                    Helpers.setViewVisibility(this@ProductOrderDetailActivity,ViewIds.v_line_kuaid_one,"v_line_kuaid_one",View.VISIBLE)
                    findViewById<LinearLayout>(ViewIds.ll_kuaidi).visibility = View.VISIBLE
                    findViewById<RecyclerView>(ViewIds.recycler_view_kuaidi).apply {
                        layoutManager = LinearLayoutManager(context)
                        // The adapter is held in a Ref so that ExpressCopyListener receives the
                        // same adapter instance that the list uses.
                        val expressInfoAdapterRef = Ref.ObjectRef<ExpressInfoAdapter>()
                        expressInfoAdapterRef.element = ExpressInfoAdapter()
                        adapter = expressInfoAdapterRef.element
                        expressInfoAdapterRef.element.setList(colle)
                        // Clicks on tv_trackingNumber inside a row are child clicks, and these are
                        // handled by ExpressCopyListener.
                        expressInfoAdapterRef.element.addChildClickViewIds(R.id.tv_trackingNumber)
                        expressInfoAdapterRef.element.setOnItemChildClickListener(ExpressCopyListener(expressInfoAdapterRef,this@ProductOrderDetailActivity,orderDetail, context))
                    }
                }else{
                    Helpers.setViewVisibility(this@ProductOrderDetailActivity,ViewIds.v_line_kuaid_one,"v_line_kuaid_one",View.GONE)
                    findViewById<LinearLayout>(ViewIds.ll_kuaidi).visibility = View.GONE
                }
            }else{
                Helpers.setViewVisibility(this@ProductOrderDetailActivity,ViewIds.v_line_kuaid_one,"v_line_kuaid_one",View.GONE)
                findViewById<LinearLayout>(ViewIds.ll_kuaidi).visibility = View.GONE
            }

            var receivingAddressEntity:ReceivingAddressEntity?  = null
            if(null!=contactInfo){
                val gsonTypeToken = object : TypeToken<ReceivingAddressEntity>() {}
                var refContactInfoType = gsonTypeToken.type
                // contactInfo is parsed into a ReceivingAddressEntity; the address block stays
                // hidden when the field is null or the parse gives null.
                receivingAddressEntity = Helpers.fromJson(refContactInfoType, "object : TypeToken<Recei\u2026gAddressEntity>() {}.type", contactInfo, refContactInfoType) as ReceivingAddressEntity?
                if(null!=receivingAddressEntity){
                    findViewById<LinearLayout>(ViewIds.ll_address).visibility = View.VISIBLE
                    ViewUtils.setTextWithFallback(findViewById<TextView>(ViewIds.tv_lxr), receivingAddressEntity?.contact, "")
                    ViewUtils.setTextWithFallback(findViewById<TextView>(ViewIds.tv_lxrdh), receivingAddressEntity?.mobile, "")
                    // The four address parts are joined with no separator, for example "A" + "B" +
                    // "C" + "D" gives "ABCD".
                    var cotaniater = "${receivingAddressEntity?.province}${receivingAddressEntity?.city}${receivingAddressEntity?.area}${receivingAddressEntity?.street}"
                    ViewUtils.setTextWithFallback(findViewById<TextView>(ViewIds.tv_shdz), cotaniater, "")
                    ViewUtils.setTextWithFallback(findViewById<TextView>(ViewIds.tv_yzbm), receivingAddressEntity?.postcode, "")
                }else{
                    findViewById<LinearLayout>(ViewIds.ll_address).visibility = View.GONE
                }
            }else{
                findViewById<LinearLayout>(ViewIds.ll_address).visibility = View.GONE
            }


            // The local extendInfo shadows the field; when it parses, the result is saved to
            // this.extendInfo so the inn row can open that sid.
            if(TextUtils.isEmpty(extendInfo).not()){
                val gsonTypeToken = object : TypeToken<ExtendInfoEntity>() {}
                var refExtendInfoType = gsonTypeToken.type
                var data = Helpers.fromJson(refExtendInfoType, "object : TypeToken<ExtendInfoEntity>() {}.type", extendInfo, refExtendInfoType) as ExtendInfoEntity?
                if(null!=data){
                    this.extendInfo = data
                    ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_innName), data.innName)
                }
            }
            //商品
            var orderItems = orderDetail.orderItems
            // The goods list is replaced on each tag 100 response.
            adapter!!.setList(orderItems)

            //总计
            var orderAmount = orderInfo.orderAmount
            // orderAmount is passed to MathUtils.div with 100.0 and scale 2, then to round with 2
            // places.
            var amount  = MathUtils.round(MathUtils.div(orderAmount,100.0,2),2)
            // The pattern "0.00" always prints two decimals and at least one integer digit, so 5.5
            // becomes "5.50" and 0.5 becomes "0.50".
            var amount2 = Helpers.formatDecimal(amount.toString(),DecimalFormat("##################0.00"))
            amount2 = amount2?:""
            // The same formatted total is shown twice, once bare and once with a ¥ prefix.
            findViewById<TextView>(ViewIds.tv_showprice_0).text=amount2
            findViewById<TextView>(ViewIds.tv_showprice).text="¥$amount2"
            //优惠券
            var discountAmount = orderInfo.discountAmount
            var discountMemo = orderInfo.discountMemo
            // The discount rows need both a positive amount and a non-empty memo; if either is
            // missing, all four discount views are hidden.
            if(discountAmount>0&& !TextUtils.isEmpty(discountMemo)) {
                findViewById<LinearLayout>(ViewIds.ll_you_hui_juan).visibility=View.VISIBLE
                Helpers.setViewVisibility(this@ProductOrderDetailActivity,ViewIds.v_line_you_hui_juan,"v_line_you_hui_juan",View.VISIBLE)
                findViewById<LinearLayout>(ViewIds.ll_you_hui_juan_memo).visibility=View.VISIBLE
                Helpers.setViewVisibility(this@ProductOrderDetailActivity,ViewIds.v_line_you_hui_juan_mome,"v_line_you_hui_juan_mome",View.VISIBLE)
                var cybetorAmount = Helpers.formatRounded(discountAmount,100.0,2,2)
                var cybetorAmountBD = Helpers.formatDecimal(cybetorAmount, DecimalFormat("##################0.00"))
                // The formatted discount is shown with a leading "-"; for example, a formatted
                // value of "3.00" is shown as "-3.00".
                Helpers.setConcatenatedText("-",cybetorAmountBD?:"",findViewById<TextView>(ViewIds.tv_showprice_0_you_hui_juan))
                ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_showprice_0_you_hui_juan_memo), discountMemo)
            }else{
                findViewById<LinearLayout>(ViewIds.ll_you_hui_juan).visibility=View.GONE
                Helpers.setViewVisibility(this@ProductOrderDetailActivity,ViewIds.v_line_you_hui_juan,"v_line_you_hui_juan",View.GONE)
                findViewById<LinearLayout>(ViewIds.ll_you_hui_juan_memo).visibility=View.GONE
                Helpers.setViewVisibility(this@ProductOrderDetailActivity,ViewIds.v_line_you_hui_juan_mome,"v_line_you_hui_juan_mome",View.GONE)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

    }
}
