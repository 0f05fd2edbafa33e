/*
 * Shows the order-confirmation screen for a cart, loads prices, shipping address and coupons
 * through chained requests, and hands the order to payment. The product string sourceIds drives a
 * tag-103 cart request. Its response fills the adapter, sums totalPrice, shows the address row and
 * requests the address (tag 100) when shipping is needed, then requests usable coupons (tag 104).
 * A chosen coupon comes back through onActivityResult and triggers a discount request (tag 105),
 * which updates the shown price. ClickListener submits the order (tag 101); that response removes
 * the ordered products from LitePal and opens payment.
 */
package com.jalsara.mbdh.shopwindow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.shop.click.CouponSelectClickListener
import app.shop.click.EmptyCartItemListener
import app.shop.click.ShoppingCartAddressActionListener
import app.shop.click.ShoppingCartAddressCloseListener
import app.shop.section.adapter.ShopSectionAdapter
import app.share.wechat.AppUtils
import app.util.Helpers
import app.math.MathUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem
import com.jalsara.mbdh.bean.ReceivingAddressEntity
import com.jalsara.mbdh.bean.WxpayUnifiedorderEntity
import com.jalsara.mbdh.db.ProductIds
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode
import com.jalsara.mbdh.shopwindow.entity.node.section.RootNode
import com.jalsara.mbdh.wxapi.WXPayEntryActivity
import com.zenravia.base.manager.BaseActivityManager
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import org.litepal.LitePal

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

class ShoppingCartAddressActivity : BaseActivity() {

    /**
     * Created in initHttpServer with this activity as listener. ClickListener sends through it as
     * well, so it must be set before any click is handled.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Set from the coupon picker result (request 257) and cleared whenever a coupon list arrives.
     * ClickListener sends its myCouponId with the order.
     */
    @JvmField
    var selectedCoupon: OrderCouponMyListEntityItem? = null
    /**
     * Assigned in initView. initListener, loadProductInfo, handleResponse and ClickListener all
     * read it, so they depend on initView having run first.
     */
    lateinit var cartAdapter: ShopSectionAdapter
    /**
     * Comma-separated list of source_quantity entries. ClickListener writes it before the order
     * request, and the 101 response reads it back to delete those products.
     */
    var selectedProductIds: String? = null
    /**
     * Decides, in the 105 response, whether the discount is shown or the no-coupon state is
     * restored.
     */
    @JvmField
    var hasCoupons = false//有没有可用的优惠券
    /**
     * title
     */
    private var title = "确认订单"

    /**
     * 如果中间过程在地址页面添加了新地址,就将新地址展示到这里来
     */
    var pickedAddress: ReceivingAddressEntity? = null
    /**
     * Address used for the order. showAddress sets it, and ClickListener requires it whenever the
     * address row is visible.
     */
    var shippingAddress: ReceivingAddressEntity? = null
    /**
     * Read from the intent. sourceIds is read only when this list is absent; start() passes only
     * the string extra.
     */
    var rootNodes: List<RootNode>? = null
    var sourceIds: String? = null
    /**
     * Sum of price times quantity over all cart items. It is set by the 103 response and reused
     * for the coupon requests and the discounted price.
     */
    var totalPrice: Int = 0
    override fun getLayoutId(): Int {

        return R.layout.app_shopping_cart_address_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initIntent() {
        rootNodes = intent.getParcelableArrayListExtra("intent_parcelable_array_list")
        if (rootNodes == null) {
            sourceIds = intent.getStringExtra("intent_string")
        }

    }

    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }


    override fun initView() {
        // The title bar is optional; without it, neither the back button nor the title is set up.
        val cartBar: View? = findViewById(ViewIds.app_title_bar)
        if (cartBar != null) {
            run {
                val leftBarBack: ImageView = cartBar.findViewById(R.id.iv_title_bar_left)
                leftBarBack.visibility = View.VISIBLE
                leftBarBack.setOnClickListener(
                    ShoppingCartAddressCloseListener(
                        this
                    )
                )
            }
            run {
                val centerBar: TextView = cartBar.findViewById(R.id.tv_title_bar_mid)
                if (!TextUtils.isEmpty(title)) {
                    centerBar.text = title
                    centerBar.visibility = View.VISIBLE
                }
            }
        }


        //使用白色状态栏
        MathUtils.setStatusBarColor(mActivity, resources.getColor(R.color.c_n_FEFEFE))
        /*购物车*/
        var recyclerView: RecyclerView = findViewById(ViewIds.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        cartAdapter = ShopSectionAdapter(EmptyCartItemListener(), ShoppingCartAddressActionListener(this))
        // Check boxes are hidden on both group rows and item rows.
        cartAdapter.rootProvider?.hideCheck = true
        cartAdapter.detailProvider?.hideCheck = true
        recyclerView.adapter = cartAdapter

    }

    override fun initData() {
        loadProductInfo()

    }



    override fun initListener() {

        // Mode DEFAULT_TAG (0) makes the address row open the address picker.
        findViewById<LinearLayout>(ViewIds.ll_add_address).setOnClickListener(
            ClickListener(
                DEFAULT_TAG,
                this
            )
        )

        cartAdapter.addChildClickViewIds(R.id.iv_header,R.id.header)
        cartAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Taps closer than clickIntervalMs to the last accepted tap are dropped. If a tap
                // is accepted at time T, a tap at T+1500 is ignored and one at T+2000 passes.
                val currentTime = System.currentTimeMillis()
                val lastClickTime = lastClickTime
                val t = clickIntervalMs
                // 过滤掉频繁触发的事件
                if (currentTime - lastClickTime < t) {
                    return
                }
                this@ShoppingCartAddressActivity.lastClickTime = currentTime
                val id = view.id
                when(id){
                    R.id.header,
                    R.id.iv_header->{
                        val item = cartAdapter.getItem(position)
                        // Only group rows open the group's user page, keyed by groupId.
                        if (item is RootNode) {
                            OtherUserInfo2Activity.start(mActivity,item.groupId)
                        }
                    }
                }
            }
        })

        // Mode 1 makes the submit button send the order.
        findViewById<TextView>(ViewIds.tv_submit).setOnClickListener(ClickListener(1,this))

    }

    fun loadProductInfo(){
        // When the intent carried a non-empty node list, the method returns here without making a
        // request.
        rootNodes?.let {
            val group = it
            if (group.size > 0) {
                for (node in group) {
                    if (node.isNeedToShip) {
                        break
                    }
                }
                return
            }
        }

        // With no sourceIds, the list is emptied and nothing is requested.
        if (TextUtils.isEmpty(sourceIds)) {
            if (cartAdapter.data != null) {
                cartAdapter.data.clear()
                cartAdapter.notifyDataSetChanged()
            }
            return
        }

        val map = HashMap<String, Any>()
        map.put("productIds", sourceIds.toString())
        // Tag 103 sends the cart response to handleResponse, which starts the rest of the request
        // chain.
        httpServer.fetchOpenCart(103, map)
    }
    fun showAddress(receivingAddress: ReceivingAddressEntity?) {
        // shippingAddress takes the argument even when it is null, but the views update only for a
        // non-null address. On null, the old text stays on screen.
        shippingAddress = receivingAddress
        shippingAddress?.let {
            val shippingAddress = it

            // Address parts are joined without separators. Contact and mobile are joined by three
            // spaces.
            val address = shippingAddress.province + shippingAddress.city + shippingAddress.area + shippingAddress.street
            findViewById<TextView>(ViewIds.tv_address_0).text = address


            findViewById<TextView>(ViewIds.tv_address_1).let {
                it.visibility = View.VISIBLE
                val string = (shippingAddress.contact + "   " + shippingAddress.mobile)
                findViewById<TextView>(ViewIds.tv_address_1).text = string
            }

        }


    }

    override fun onResponse(tag: Int, myResponse: MyResponse<Any>) {
        super.onResponse(tag, myResponse)
        myResponse.toString()
        // Only tags 100 to 105 are handled here; any other tag stops after the base class.
        when(tag){
            100,
            101,
            102,
            103,
            104,
            105,
                ->handleResponse(tag,myResponse)

        }
    }

    private var lastClickTime: Long = 0
    val clickIntervalMs = 2000

    /**
     * The data is reserialized to JSON and then parsed into the type each tag expects. A response
     * with null data is ignored entirely.
     */
    fun handleResponse(tag: Int, myResponse: MyResponse<Any>) {
        val dataJsonString = myResponse.data?.let {
            Gson().toJson(it)
        }
        if (dataJsonString != null) {
            when (tag) {
                100 ->{
                    //收货地址
                    val latestEntityType = object : TypeToken<ReceivingAddressEntity>() {}.type
                    val entity: ReceivingAddressEntity? = Gson().fromJson(dataJsonString, latestEntityType)
                    showAddress(entity)
                }
                101 ->{
                    run {
                        //删除掉 已经下单的
                        if (!TextUtils.isEmpty(selectedProductIds)) {
                            // Each entry has the form a_b_quantity. The part between the first and
                            // second underscore is the product id deleted from LitePal, so 12_34_3
                            // deletes rows with productId 34. Entries without an underscore are
                            // skipped.
                            val group: List<String> =
                                selectedProductIds!!.split(",")
                            for (s in group) {
                                val indexOfIdEnd = s.indexOf("_")
                                if (indexOfIdEnd != -1) {
                                    val productId = s.substring(indexOfIdEnd + 1, findNthIndex(s, 2, "_"))
                                    LitePal.deleteAll(ProductIds::class.java, "productId = ? ", productId)
                                }
                            }
                        }
                    }
                    run {
                        //下单成功之后。成功
                        val latestEntityType = object : TypeToken<Int>() {}.type
                        // The data is an integer. Only a positive value opens payment with it,
                        // passed as a string, and closes the product detail screen, the cart list
                        // and this screen.
                        val entity: Int? = Gson().fromJson(dataJsonString, latestEntityType)
                        entity?.let {
                            if(it>0){
                                WXPayEntryActivity.start(mActivity,""+entity.toString())
                                BaseActivityManager.getInstance().run {
                                    finishActivity(ProductDetailsActivity::class.java)
                                    finishActivity(ShoppingCartListActivity::class.java)
                                    finishActivity(ShoppingCartAddressActivity::class.java)
                                }
                            }
                        }

                    }

                }
                102 ->{//微信支付提交
                    val latestEntityType = object : TypeToken<WxpayUnifiedorderEntity>() {}.type
                    val entity = Gson().fromJson<WxpayUnifiedorderEntity>(dataJsonString, latestEntityType)
                    // Starts WeChat pay with the unified-order data, then closes this screen.
                    AppUtils.payWithWeChat(mActivity, entity)
                    finish()
                }
                103 ->{
                    val latestType =
                        object : TypeToken<Collection<RootNode>>() {}.type
                    val group: Collection<RootNode>? = Gson().fromJson(dataJsonString, latestType)
                    group?.let {
                       // The adapter receives the root nodes first; the total below is computed
                       // from the adapter's data.
                       cartAdapter.setList(it)
                        //获取订单价格
                        var totalPrice = 0
                        var hasNodeToShip = false
                        cartAdapter.data?.let {
                            if (it.size > 0) {
                                var priceStr: String = ""
                                for (item in it) {

                                    if (item is RootNode) {
                                        val rootNode = item
                                        // An address is needed when any root node needs
                                        // shipping.
                                        hasNodeToShip = hasNodeToShip || rootNode.isNeedToShip
                                        val childNode = rootNode.childNode
                                        childNode?.let {
                                            for (childItem in it) {
                                                if (childItem is ItemNode) {
                                                    val itemNode = childItem
                                                    var num = itemNode.quantity
                                                    var price = itemNode.price;
                                                    // For example, items priced 1250 with quantity 2 and
                                                    // 300 with quantity 1 give a totalPrice of 2800.
                                                    totalPrice += (price * num);
                                                }
                                            }
                                        }

                                    }

                                }
                                // The integer total goes to formatRounded with 100.0 and two
                                // decimals, then is formatted with two fraction digits for
                                // display.
                                priceStr = Helpers.formatDecimal(
                                    Helpers.formatRounded(
                                        totalPrice.toDouble(),
                                        100.0,
                                        2,
                                        2
                                    ).toString(), DecimalFormat("##################0.00")
                                ) ?: ""
                                findViewById<TextView>(ViewIds.tv_showprice)?.text = if(TextUtils.isEmpty(priceStr)){
                                    ""
                                }else priceStr
                            }
                        }

                        // The address row is shown and the address requested (tag 100) only when
                        // some root node needs shipping. Otherwise the row is hidden, which also
                        // turns off ClickListener's address check.
                        if (hasNodeToShip) {
                            findViewById<LinearLayout>(ViewIds.ll_add_address).visibility = View.VISIBLE
                            //请求收货地址
                            val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                            if (!TextUtils.isEmpty(spAccessToken)) {

                                val map = HashMap<String, Any>()
                                map.put("access_token", spAccessToken)
                                httpServer.sendWhenOnline58(100,map)

                            }
                        } else {
                            findViewById<LinearLayout>(ViewIds.ll_add_address).visibility = View.GONE
                        }


                        // Stored so the coupon requests and the 105 discount display all use the
                        // same total.
                        this.totalPrice = totalPrice

                        val ids = sourceIds.toString()
                        val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(spAccessToken)) {
                            /**请求优惠券列表*/
                            val map = HashMap<String, Any>()
                            // fromDate and toDate are both today's date in year-month-day form.
                            map.put("fromDate",SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis())))
                            map.put("toDate",SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis())))
                            // orderAmount is the total formatted with no fraction digits.
                            val producPrice =
                                Helpers.formatDecimal(MathUtils.round(totalPrice, 2).toString(), DecimalFormat("##################0"))?:""

                            map.put("orderType", "Product")
                            map.put("itemInfo", ids)
                            map.put("orderAmount", producPrice)
                            map.put("access_token", spAccessToken)
                            // The usable-coupon list comes back as tag 104.
                            httpServer.fetchUsableCoupons(104, map)
                        }

                    }
                }
                104 ->{


                    run{
                        //优惠券列表
                        val latestEntityType =
                            object : TypeToken<Collection<OrderCouponMyListEntityItem>>() {}.type
                        val group: Collection<OrderCouponMyListEntityItem> = Gson().fromJson(dataJsonString, latestEntityType)
                        // A new coupon list drops any earlier choice, so an old myCouponId is not
                        // sent with the order.
                        selectedCoupon = null
                        val couponEntityItemList = group.toMutableList()



                        if (couponEntityItemList.size > 0) {
                            hasCoupons = true
                            var couponCount = couponEntityItemList.size
                            findViewById<TextView>(ViewIds.tv_cybetor_type_text_0).visibility = View.GONE
                            findViewById<TextView>(ViewIds.tv_cybetor_type_text_1).visibility = View.VISIBLE
                            findViewById<TextView>(ViewIds.tv_cybetor_type_text_2).visibility = View.GONE
                            findViewById<TextView>(ViewIds.tv_cybetor_type_text_2).text = ""
                            findViewById<TextView>(ViewIds.tv_cybetor_type_text_1).text =
                                couponCount.toString() + "个优惠可用"

                            // The coupon row opens the picker only when coupons exist. The
                            // picker's result comes back as request 257.
                            findViewById<LinearLayout>(ViewIds.ll_you_hui_juan_rukou).setOnClickListener(
                                CouponSelectClickListener(
                                    this@ShoppingCartAddressActivity,
                                    couponEntityItemList
                                )
                            )
                        } else {
                            hasCoupons = false
                            findViewById<TextView>(ViewIds.tv_cybetor_type_text_0).visibility = View.VISIBLE
                            findViewById<TextView>(ViewIds.tv_cybetor_type_text_1).visibility = View.GONE
                            findViewById<TextView>(ViewIds.tv_cybetor_type_text_2).visibility = View.GONE
                            findViewById<TextView>(ViewIds.tv_cybetor_type_text_2).text = ""
                            findViewById<TextView>(ViewIds.tv_cybetor_type_text_1).text = "0个优惠可用"
                        }

                    }


                }
                105 ->{   //优惠券价格

                    val latestType =
                        object : TypeToken<String>() {}.type

                    val price: String? =
                            Gson().fromJson(dataJsonString, latestType)

                    if (price != null) {
                    // With no coupons, the discount is ignored and the no-coupon state is shown.
                    if (hasCoupons) {
                        findViewById<TextView>(ViewIds.tv_cybetor_type_text_0).visibility = View.GONE
                        findViewById<TextView>(ViewIds.tv_cybetor_type_text_1).visibility = View.GONE
                        findViewById<TextView>(ViewIds.tv_cybetor_type_text_2).visibility = View.VISIBLE

                        //获取价格、分->元
                        var couponDiscount = 0.0
                        try {
                            // A price that is not a number leaves the discount at 0.
                            couponDiscount = price.toDouble()
                        } catch (e: Exception) {

                        }
                        findViewById<TextView>(ViewIds.tv_cybetor_type_text_2).text = "-￥" + (Helpers.formatDecimal(
                            Helpers.formatRounded(couponDiscount, 100.00, 2, 2)
                            , DecimalFormat("##################0.00")) ?: "")
                        //售价改变
                        val price =
                            Helpers.formatDecimal(MathUtils.round(
                                MathUtils.divide(MathUtils.subtract(
                                    totalPrice,
                                    couponDiscount
                                ), 100.0, 2
                                )

                            ,2).toString(), DecimalFormat("##################0.00"))?:""
                        findViewById<TextView>(ViewIds.tv_showprice)?.text = if(TextUtils.isEmpty(price)){
                            ""
                        }else price

                    } else {
                        findViewById<TextView>(ViewIds.tv_cybetor_type_text_0).visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.tv_cybetor_type_text_1).visibility = View.GONE
                        findViewById<TextView>(ViewIds.tv_cybetor_type_text_2).visibility = View.GONE
                        findViewById<TextView>(ViewIds.tv_cybetor_type_text_2).text = ""
                        findViewById<TextView>(ViewIds.tv_cybetor_type_text_1).text = "0个优惠可用"
                    }
                    }
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {

          if(requestCode == 256){
              data?.let {
                  // Request 256 comes from ClickListener mode 0. A result without the address
                  // extra changes nothing.
                  pickedAddress = it.getParcelableExtra<ReceivingAddressEntity>("intent_parcelable")
                  pickedAddress?.let {
                      showAddress(it)
                  }
              }
          }else{
              if (requestCode == 257) {
                  run{
                      // 优惠
                      data?.let {
                          // Request 257 comes from the coupon picker. The coupon is stored even
                          // when null. The discount request (tag 105) goes out only for a non-null
                          // coupon, a stored token and a non-null mActivity.
                          selectedCoupon = it.getParcelableExtra<OrderCouponMyListEntityItem>("intent_parcelable")
                           var spAccessToken = ""
                           spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")

                             mActivity?.let {
                                 selectedCoupon?.let { couponItem ->
                                     if (!TextUtils.isEmpty(spAccessToken)) {
                                         //计算优惠金额
                                         val map = HashMap<String, Any>()
                                         map.put("fromDate",SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis())))
                                         map.put("toDate",SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis())))

                                         val ids = this.sourceIds.toString()
                                         val producPrice =
                                             Helpers.formatDecimal(MathUtils.round(totalPrice, 2).toString()
                                                 ,DecimalFormat("##################0"))?:""
                                         map.put("orderType","Product")
                                         map.put("itemInfo", ids)
                                         map.put("orderAmount", producPrice)
                                         map.put("access_token", spAccessToken)
                                         map.put("myCouponId", couponItem.myCouponId)
                                         httpServer.fetchCouponDiscount(105, map)
                                     }
                                 }
                             }

                      }
                  }

              }

           }

        }
    }
    /**
     * 返回 character 在 string 中第 n 次出现的位置
     */
    fun findNthIndex(string: String?, n: Int, character: String?): Int {
        // character is compiled as a regex, so characters that have regex meaning need quoting.
        // The loop stops at the nth match; for example, n 2 in 12_34_3 returns 5. With fewer than
        // n matches the last find fails, and start() then throws IllegalStateException.
        val matcher: Matcher = Pattern.compile(character).matcher(string)

        var count = 0
        while (matcher.find() && ++count != n) {
        }

        return matcher.start()
    }
    companion object{
        /**
         * Mode value that ClickListener treats as opening the address picker.
         */
        const val DEFAULT_TAG = 0
        @JvmStatic
        fun start(context: Context?, myProductId: String, productId: String) {
            // Without a stored access token, the login screen opens instead.
            val mmkv: MMKV = MMKV.defaultMMKV()
            val isUserLogin = mmkv.decodeString("sp_access_token","")
            if (!TextUtils.isEmpty(isUserLogin)) {

                // Quantity starts at 1, so 12 and 34 give 12_34_1. initIntent reads this as
                // sourceIds because no node list is passed.
                val id = "${myProductId}_${productId}_1"

                val intent = Intent(context, ShoppingCartAddressActivity::class.java)
                if (id != null) {
                    intent.putExtra("intent_string", id)
                }
                context?.startActivity(intent)

            } else {
                LoginActivity.start(context)
            }
        }


        /**
         * 根据列表中各商品的数量重新拼装源信息,然后重新加载商品信息
         */
         fun updateSourceIds(
            shoppingCartAddressActivity: ShoppingCartAddressActivity,
            context: Context?
        ) {
            // Rebuilds sourceIds from the adapter's item rows and reloads. A quantity change
            // therefore refetches prices and coupons through tag 103.
            val cartAdapter = shoppingCartAddressActivity.cartAdapter
            val data = cartAdapter?.data
            val sb: StringBuilder = StringBuilder()
            if (data != null && data.size > 0) {
                for (item in data) {
                    if (item is RootNode) {

                        val needToShip: Boolean = item.isNeedToShip

                        val childNode = item.childNode
                        if (childNode != null && childNode.size > 0) {
                            for (iteb in childNode) {

                                if (iteb is ItemNode) {
                                    val quantity = iteb.quantity
                                    val price = iteb.price


                                    if (sb.length > 0) {
                                        sb.append(",")
                                    }

                                    var source = iteb.source
                                    if (!TextUtils.isEmpty(source)) {
                                        // The source is split at the first underscore and the tail
                                        // is compared with the row's quantity. For source 12_1 and
                                        // quantity 3, it becomes 12_3. If the quantity is equal,
                                        // the source is kept as it is.
                                        if (source.contains("_")) {
                                            val sourceQuantityCount =
                                                source.substring(source.indexOf("_") + 1, source.length)
                                            var productSource = source.substring(0, source.indexOf("_"));

                                            if (!TextUtils.isEmpty(sourceQuantityCount)) {
                                                if (quantity != sourceQuantityCount?.toInt()) {
                                                    source = productSource + "_" + quantity;
                                                }
                                            }
                                        }
                                    }
                                    sb.append(source);


                                }
                            }
                        }

                    }
                }

            }


            // An empty list gives an empty string. loadProductInfo then clears the adapter, unless
            // intent nodes are present.
            shoppingCartAddressActivity.sourceIds = sb.toString()
            shoppingCartAddressActivity.loadProductInfo()
        }

    }


}
