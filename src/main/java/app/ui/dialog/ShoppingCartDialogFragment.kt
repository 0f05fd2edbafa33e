/*
 * Bottom sheet for one showcase product. newInstance sets the product id and the sheet height.
 * onCreateView wires the quantity buttons and requests the product under tag 100, and onSuccess2
 * keeps the result in productInfo and fills in the title and price. Add and buy both need
 * productInfo, so taps before the load finishes do nothing. The cart is a LitePal table of
 * ProductIds rows keyed by productId and myProductId.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.banner.ProductInfoTypeToken
import app.toast.ToastUtils
import app.view.BottomSheetEditFragment
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.ProductInfoEntity
import com.jalsara.mbdh.db.ProductIds
import com.jalsara.mbdh.shopwindow.ShoppingCartAddressActivity
import com.tencent.mmkv.MMKV
import com.zenravia.net.net.response.MyResponse
import io.reactivex.disposables.Disposable
import org.litepal.LitePal

/**
 * Cart sheet that ProductDetailFragment opens for one showcase product: it loads the product by
 * myProductId (tag 100), then adds the chosen quantity to the local cart or goes to checkout.
 */
class ShoppingCartDialogFragment : BottomSheetEditFragment(), ResponseListener {
    var myProductId = 0
    var productInfo: ProductInfoEntity? = null
    /**
     * The quantity chosen in the sheet. The minus button keeps it at 1 or more, and the plus
     * button has no upper limit.
     */
    var num = 1
    var height = 0
    private var presenter: NetworkGuard<ResponseListener>? = null

    companion object {
        fun newInstance(myProductId: Int, sheetHeight: Int) = ShoppingCartDialogFragment().apply {
            this.myProductId = myProductId
            height = sheetHeight
        }
    }

    override fun getSheetHeight(): Int = height

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.app_shopping_cart_dialog, container, false)
        val numText = root.findViewById<TextView>(R.id.tv_cart_num)
        root.findViewById<View>(R.id.tv_cart_minus).setOnClickListener {
            if (num > 1) num--
            numText.text = num.toString()
        }
        root.findViewById<View>(R.id.tv_cart_plus).setOnClickListener {
            num++
            numText.text = num.toString()
        }
        root.findViewById<View>(R.id.tv_cart_add).setOnClickListener { addToCart() }
        root.findViewById<View>(R.id.tv_cart_buy).setOnClickListener {
            // Checkout passes both ids as strings and leaves the local cart and num untouched.
            val info = productInfo ?: return@setOnClickListener
            dismiss()
            ShoppingCartAddressActivity.start(context, myProductId.toString(), info.productId.toString())
        }
        presenter = NetworkGuard(this)
        val data = HashMap<String, Any>()
        val user = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java)
        // mySid is sent only for a stored user with a positive sid; otherwise the request carries
        // just the product id.
        if (user != null && user.sid > 0) data["mySid"] = user.sid
        data["myProductId"] = myProductId
        presenter?.sendWhenOnline20(100, data)
        return root
    }

    /** Same cart rows as the product screen: a row for this product gains num, else a new row is saved. */
    fun addToCart() {
        val productId = productInfo?.productId ?: return
        // Looks for an existing row for the same pair. With num 2 and a row holding 3, the row
        // becomes 5 and its time is refreshed; with no row, a new one is saved holding 2.
        val rows = LitePal.where("productId = ? and myProductId = ?", productId.toString(), myProductId.toString())
            .find(ProductIds::class.java)
        if (rows.isNotEmpty()) {
            rows[0].num += num
            rows[0].currentTimeMillis = System.currentTimeMillis()
            rows[0].save()
        } else {
            ProductIds(myProductId, productId, num, System.currentTimeMillis()).save()
        }
        context?.let { ToastUtils.showToast(it, "添加到购物车成功") }
        dismiss()
    }

    override fun onSuccess2(taskId: Int, response: MyResponse<Any>) {
        // A response with no data or with another tag is ignored. If the view is already gone,
        // productInfo is still kept but nothing is filled in.
        val data = response.data ?: return
        if (taskId != 100) return
        val info = Gson().fromJson<ProductInfoEntity>(Gson().toJson(data), ProductInfoTypeToken().type) ?: return
        productInfo = info
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_cart_title).text = info.title ?: ""
        root.findViewById<TextView>(R.id.tv_cart_price).text = "￥" + ContentHelper.formatPrice(info.price)
    }

    override fun onError2(taskId: Int, e: Throwable) {
        // Errors only show a toast, and productInfo stays null, so add and buy keep doing nothing.
        context?.let { ToastUtils.showToast(it, "服务器开小差了，请稍后再试！") }
    }

    override fun onComplete2(taskId: Int) {}

    override fun onSubscribe2(taskId: Int, d: Disposable) {}

    override fun onCancel2(taskId: Int) {
        ToastUtils.showToastRes(com.huawei.base.R.string.network_unavailable)
    }
}
