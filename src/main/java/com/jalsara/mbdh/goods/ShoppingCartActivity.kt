/*
 * Shows an order confirmation screen for one product received as a Parcelable extra, lets the user
 * pick a shipping address, and submits an order for that product. initData reads the product,
 * loadData requests the current address with tag 100, and an address picked under request code 256
 * replaces it through showAddress, which also sets shippingAddress. Submitting builds parameters
 * from productDetail, shippingAddress and the message field and sends tag 101; the reply carries
 * an order id that starts a tag 102 request. Network replies come back through onResponse, which
 * routes these three tags to handleResponse.
 */
package com.jalsara.mbdh.goods

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.banner.ReceivingAddressToken
import app.goods.ShoppingCartCloseListener
import app.goods.StringTypeRef
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.toast.ToastUtils
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.address.ShippingAddressActivity
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.DetailEntity
import com.jalsara.mbdh.bean.ReceivingAddressEntity
import com.jalsara.mbdh.bean.TuchongEntity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic
import unnamed.CartQuantityClickListener

/**
 * @描述  确认订单
 */
class ShoppingCartActivity : BaseActivity() {

    /**
     * Late-initialised by initHttpServer; loadData, the submit click and handleResponse read it,
     * so reaching any of them first throws UninitializedPropertyAccessException.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    var pageTitle = "确认订单"
    /**
     * Product read from the launching intent in initData; when the extra is missing it stays null,
     * no product view is filled, and the order omits productId.
     */
    var productDetail: DetailEntity? = null
    /**
     * Address used when submitting, set only through showAddress from either the tag 100 reply or
     * a picked address, so whichever arrives last wins. While it is null, submitting shows a toast
     * and sends nothing.
     */
    var shippingAddress: ReceivingAddressEntity? = null
    /**
     * Last address returned from ShippingAddressActivity; submission reads shippingAddress
     * instead, which showAddress sets to the same object.
     */
    var pickedAddress: ReceivingAddressEntity? = null

    companion object {

        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun start(context: Context, goods: Parcelable) {
            val starter = Intent(context, ShoppingCartActivity::class.java)
            starter.putExtra("intent_parcelable", goods)
            context.startActivity(starter)
        }
    }

    /**
     * The superclass handler runs first; tags other than 100, 101 and 102 are ignored here.
     */
    override fun onResponse(tag: Int, t: MyResponse<Any>) {
        super.onResponse(tag, t)
        t.toString()
        when (tag) {
            100 -> { // 获取当前收货地址
                handleResponse(tag, t)
            }
            101 -> { // 下单
                handleResponse(tag, t)
            }
            102 -> {
                handleResponse(tag, t)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.shopping_cart_activity
    }

    /**
     * Only a successful result for request code 256, the code the address click uses, is handled;
     * a cancelled pick or a missing extra leaves the current address in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                256 -> {
                    if (data != null) {
                        pickedAddress = data.getParcelableExtra("intent_parcelable")
                        if (pickedAddress != null) {
                            getMActivity()
                            showAddress(pickedAddress)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initData() {
        productDetail = intent.getParcelableExtra("intent_parcelable")
        getMActivity()
        productDetail?.apply {
            val arrayList = productImages
            val listGood = ArrayList<TuchongEntity>()
            if (arrayList != null) {
                val iterator = arrayList.iterator()
                // only the first image is shown
                if (iterator.hasNext()) run {
                    val image = iterator.next()
                    // An empty first image skips only the image loading; the price and title
                    // views below are still set.
                    if (TextUtils.isEmpty(image)) return@run
                    val activity = getMActivity()
                    val imageView = findViewById<ImageView>(ViewIds.iv_test)
                    val options = RequestOptions()
                    options.placeholder(DrawableIds.picture_image_placeholder)
                        .error(DrawableIds.picture_image_placeholder)
                    // Loading is skipped without error when the loader, the activity or the image
                    // view is missing.
                    val loader = ImageLoaderDelegate.instance
                    if (loader != null && activity != null && imageView != null) {
                        loader.loadImageWithOptions(activity, options, image, imageView)
                    }
                    listGood.add(TuchongEntity(image))
                }
            }
            // showPrice is read only after this call, so whatever it sets is what both price views
            // display.
            ContentHelper.formatDetailPrices(this)
            val showPrice = showPrice
            findViewById<TextView>(ViewIds.tv_one_good_price)?.apply {
                text = if (!showPrice.isNullOrEmpty()) {
                    showPrice
                } else {
                    ""
                }
            }

            // Red is the default; a price containing 免费 switches to green, and a null price keeps
            // red.
            findViewById<TextView>(ViewIds.tv_showprice).setTextColor(resources.getColor(R.color.c_fd0100))
            showPrice?.apply {
                if (showPrice.contains("免费")) {
                    findViewById<TextView>(ViewIds.tv_showprice).setTextColor(resources.getColor(R.color.c_66c138))
                } else {
                    findViewById<TextView>(ViewIds.tv_showprice).setTextColor(resources.getColor(R.color.c_fd0100))
                }
            }
            findViewById<TextView>(ViewIds.tv_showprice)?.apply {
                text = if (!showPrice.isNullOrEmpty()) showPrice else ""
            }
            findViewById<TextView>(ViewIds.tv_title)?.apply {
                // Title and extra are joined by one space, e.g. title "Tea" and extra "500g" show
                // as "Tea 500g".
                val letter = "$title $extra"
                text = if (letter.isNullOrEmpty()) "" else letter
            }
        }
    }

    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {
        // Title bar setup runs only when the layout contains it, and pageTitle is shown only when
        // non-empty.
        if (findViewById<View>(ViewIds.app_title_bar) != null) {
            val leftImage = findViewById<View>(ViewIds.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            leftImage.visibility = View.VISIBLE
            leftImage.setOnClickListener(ShoppingCartCloseListener(this))
            val titleText = findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(pageTitle)) {
                titleText.text = pageTitle
                titleText.visibility = View.VISIBLE
            }
        }

        getMActivity()
        findViewById<TextView>(ViewIds.tv_jian).setText("-")
        // The displayed quantity starts at 1, the same quantity the submit click sends.
        findViewById<TextView>(ViewIds.tv_num).setText("1")
        findViewById<TextView>(ViewIds.tv_jia).setText("+")
        findViewById<TextView>(ViewIds.tv_jian).setBackgroundDrawable(
            getResources().getDrawable(R.drawable.shape_no_jiajian)
        )
        // The first argument separates the minus view (0) from the plus view (1).
        findViewById<TextView>(ViewIds.tv_jian).setOnClickListener(CartQuantityClickListener(0, this@ShoppingCartActivity))
        findViewById<TextView>(ViewIds.tv_jia).setOnClickListener(CartQuantityClickListener(1, this@ShoppingCartActivity))
    }

    override fun loadData() {
        // Token stored under sp_access_token, defaulting to empty; with no token no address
        // request is made, shippingAddress stays null, and submitting only shows the toast.
        val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(accessToken)) {
            val params = hashMapOf<String, Any>("access_token" to accessToken!!)
            httpServer.sendWhenOnline58(100, params)
        }
    }

    override fun initListener() {

        findViewById<LinearLayout>(ViewIds.ll_add_address).setOnClickListener(ShoppingCartActivity.ClickListener(ShoppingCartActivity.ClickListener.GOTO_SELECT_ADDRESS, this@ShoppingCartActivity))

        findViewById<TextView>(ViewIds.tv_submit).setOnClickListener(ShoppingCartActivity.ClickListener(ShoppingCartActivity.ClickListener.POST_ORDER, this@ShoppingCartActivity))

    }

    /**
     * target is typed Any, but each handled mode casts it to ShoppingCartActivity, so a different
     * type throws ClassCastException on click.
     */
    class ClickListener(val mode: Int, val target: Any) : View.OnClickListener {

        companion object {
            const val GOTO_SELECT_ADDRESS = 0 // 选择收货地址

            const val POST_ORDER = 1 // 下单

        }

        override fun onClick(v: View) {
            v.run {
                when (mode) {

                    GOTO_SELECT_ADDRESS -> {
                        val activity = target as ShoppingCartActivity
                        DEFAULT_TYPE
                        // Throws NullPointerException if getMActivity returns null; request code
                        // 256 must match the one onActivityResult checks.
                        val hostActivity = activity.getMActivity()!!
                        hostActivity.startActivityForResult(Intent(
                            hostActivity, ShippingAddressActivity::class.java), 256)
                    }

                    POST_ORDER -> { // 下单
                        val activity = target as ShoppingCartActivity
                        if (activity.shippingAddress == null) {
                            ToastUtils.showToast("请添加收货地址")
                            return
                        }
                        // An empty or missing token ends the click without feedback once the
                        // address check has passed.
                        val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(accessToken)) {
                            val params = HashMap<String, Any>()
                            params["access_token"] = accessToken!!
                            // sourceId is fixed at 0 and quantity at 1 for every order; productId
                            // is added only when productDetail is non-null.
                            params["sourceId"] = 0
                            if (null != activity.productDetail) params["productId"] =
                                activity.productDetail!!.productId
                            params["quantity"] = 1
                            if (null != activity.shippingAddress) {
                                // Address fields are copied one by one from shippingAddress, which
                                // the check at the top of this branch has already required to be
                                // non-null.
                                params["contact"] = activity.shippingAddress!!.contact.toString()
                                params["mobile"] = activity.shippingAddress!!.mobile.toString()
                                params["province"] = activity.shippingAddress!!.province.toString()
                                params["city"] = activity.shippingAddress!!.city.toString()
                                params["area"] = activity.shippingAddress!!.area.toString()
                                params["street"] = activity.shippingAddress!!.street.toString()
                                params["postcode"] = activity.shippingAddress!!.postcode.toString()
                            }

                            val etLiuyan = activity.findViewById<EditText>(ViewIds.et_liuyan)
                            val editText = etLiuyan.text.toString()
                            // buyerMessage is sent only when the message field has text.
                            if (!TextUtils.isEmpty(editText)) {
                                params["buyerMessage"] = editText
                            }
                            val server = activity.httpServer
                            // Connectivity is checked here directly; with no application instance
                            // or no active network, the request counts as offline.
                            var isNetAvailable = false
                            val application = BaseApp.baseApp
                            if (application != null) {
                                val connectivityManager =
                                    application.getSystemService("connectivity") as ConnectivityManager
                                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                                if (activeNetworkInfo != null) {
                                    isNetAvailable = activeNetworkInfo.isAvailable
                                }
                            }
                            if (!isNetAvailable) {
                                // When offline, the listener behind listenerRef receives onCancel2
                                // with tag 101 if the reference still holds one; otherwise nothing
                                // happens.
                                server.listenerRef.get()?.onCancel2(101)
                            } else
                                server.sender.createOrderProduct(
                                    101,
                                    params
                                )
                        }
                    }

                    else -> {
                        throw NullPointerException()
                    }
                }

            }
        }
    }

    fun showAddress(addressEntity: ReceivingAddressEntity?) {
        // shippingAddress is assigned before the null check, so a null argument clears the address
        // used by submission but leaves the address views as they were.
        shippingAddress = addressEntity
        if (null == addressEntity) return
        var address = ""
        // Parts are joined with no separator, e.g. province "Zhejiang", city "Hangzhou", area
        // "Xihu" and street "1 Lake Rd" give "ZhejiangHangzhouXihu1 Lake Rd"; the second line is
        // contact, three spaces, then mobile.
        address = addressEntity.province + addressEntity.city + addressEntity.area + addressEntity.street
        findViewById<TextView>(ViewIds.tv_address_0).setText(address)
        findViewById<TextView>(ViewIds.tv_address_1).setVisibility(View.VISIBLE)
        findViewById<TextView>(ViewIds.tv_address_1).setText(addressEntity.contact + "   " + addressEntity.mobile)
    }

    fun handleResponse(tag: Int, t: MyResponse<Any>) {
        // Replies with null data are dropped for every tag.
        if (t.data == null) return
        val gson = Gson()
        // data is typed Any, so it is written back to JSON and read again with a concrete Type to
        // get a typed object.
        val json = gson.toJson(t.data)
        if (null != json) {
            // Tag 102 replies, and any other tag, reach the else branch and end here.
            when (tag) {

                100 -> {// 查询地址
                    // Tag 100 reply: the parsed address, possibly null, goes to showAddress.
                    val addressEntity: ReceivingAddressEntity? =
                        gson.fromJson<ReceivingAddressEntity>(json, ReceivingAddressToken().type)
                    getMActivity()
                    showAddress(addressEntity)
                }

                101 -> {// 下单
                    // Tag 101 reply is read as a plain string order id; a null or empty id stops
                    // the chain, otherwise the id is sent with the token as tag 102.
                    val objectId: String? =
                        gson.fromJson<String>(json, StringTypeRef().type)
                    if (!objectId.isNullOrEmpty()) {
                        val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(accessToken)) {
                            val params = hashMapOf<String, Any>(
                                "access_token" to accessToken!!,
                                "orderId" to objectId)
                            httpServer.sendWhenOnline54(
                                102,
                                params
                            )
                        }

                    }
                }

                else ->
                    return
            }
        }
    }
}
