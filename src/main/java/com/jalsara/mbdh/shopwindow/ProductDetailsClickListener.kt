/*
 * Handles clicks on the product page's return, collection, cart, add-to-cart and buy-now buttons;
 * actionId chooses the branch. callbackHolder is cast to ProductDetailsActivity, whose presenter,
 * productInfo, ids, isCollected flag and shared lastClickTime the branches read and update. Cart
 * contents are kept in LitePal ProductIds rows, each with a count and a last-touched time.
 */
package com.jalsara.mbdh.shopwindow

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.toast.ToastUtils
import com.jalsara.mbdh.db.ProductIds
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import java.util.HashMap
import org.litepal.LitePal

/**
 * callbackHolder must be a ProductDetailsActivity, because every branch casts it to that type
 * without a check.
 */
class ProductDetailsClickListener(
    val actionId: Int,
    val callbackHolder: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            iv_return -> {
                (callbackHolder as ProductDetailsActivity).finish()
            }
            // Ignored within 2000 ms of the last debounced click. With no stored access token it
            // opens the login screen; otherwise it needs a presenter and a positive sourceId.
            cl_bottom_collection -> {
                val now = System.currentTimeMillis()
                val act = callbackHolder as ProductDetailsActivity
                if (now - act.lastClickTime >= act.clickIntervalMs) {
                    act.lastClickTime = now
                    if (act.getMActivity() != null) {
                        val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(accessToken)) {
                            val presenter = act.presenter
                            if (presenter != null && act.sourceId > 0) {
                                val params = HashMap<String, Any>().apply {
                                    this["access_token"] = accessToken!!
                                    this["businessCode"] = "LikeProduct"
                                    this["sourceId"] = act.sourceId
                                }
                                // isCollected chooses the request: already collected sends the
                                // uncollect request under tag 102, otherwise the collect request
                                // under tag 101. The response updates the icon through
                                // onCollectResult.
                                if (act.isCollected) {
                                    presenter.sendWhenOnline41(102, params)
                                } else {
                                    presenter.sendWhenOnline49(101, params)
                                }
                            }
                        } else {
                            val context = act.getMActivity()
                            if (context != null) {
                                context.startActivity(Intent(context, LoginActivity::class.java))
                            }
                        }
                    }
                }
            }
            // The login check comes before the debounce, so a logged-out click opens login without
            // updating lastClickTime.
            tv_bottom_right_add_gou_wu_che -> {
                if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("sp_access_token", ""))) {
                    val act = callbackHolder as ProductDetailsActivity
                    LoginActivity.start4(act.getMActivity())
                } else {
                    val now = System.currentTimeMillis()
                    val act = callbackHolder as ProductDetailsActivity
                    if (now - act.lastClickTime >= act.clickIntervalMs) {
                        act.lastClickTime = now
                        val context = act.getMActivity()
                        if (context != null) {
                            val selection = act.productInfo
                            if (selection != null) {
                                val myProductId = selection.myProductId
                                val productId = selection.productId
                                if (productId > 0) {
                                    var num: Int
                                    // Looks first for a row matching both ids, then for a row with
                                    // myProductId "0". Either match gets its num raised by 1 and
                                    // its time refreshed; with neither, a new row with num 1 is
                                    // saved. For example, an existing count of 2 becomes 3.
                                    val productIds: List<ProductIds> = LitePal.where("productId = ? and myProductId = ?", productId.toString(), myProductId.toString())
                                        .find(ProductIds::class.java)
                                    if (productIds.size > 0) {
                                        val productIds3 = productIds[0]
                                        productIds3.currentTimeMillis = System.currentTimeMillis()
                                        num = productIds3.num
                                        productIds3.num = num + 1
                                        productIds3.save()
                                        productId.toString()
                                        act.refreshCartBadge()
                                        ToastUtils.showToast(context, "已添加成功")
                                    } else {
                                        // Reuses a row saved without a myProductId before adding a
                                        // new one, so the same product does not get a second row.
                                        val productIdsWithoutMyId: List<ProductIds> = LitePal.where("productId = ? and myProductId = ?", productId.toString(), "0")
                                            .find(ProductIds::class.java)
                                        if (productIdsWithoutMyId.size > 0) {
                                            val productIds4 = productIdsWithoutMyId[0]
                                            productIds4.currentTimeMillis = System.currentTimeMillis()
                                            num = productIds4.num
                                            productIds4.num = num + 1
                                            productIds4.save()
                                            productId.toString()
                                            act.refreshCartBadge()
                                            ToastUtils.showToast(context, "已添加成功")
                                        } else if (ProductIds(myProductId, productId, 1, System.currentTimeMillis()).save()) {
                                            productId.toString()
                                            act.refreshCartBadge()
                                            ToastUtils.showToast(context, "添加到购物车成功")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Shares the 2000 ms debounce with the other buttons before opening the cart list.
            cl_bottom_left_gou_wu_che -> {
                val now = System.currentTimeMillis()
                val act = callbackHolder as ProductDetailsActivity
                if (now - act.lastClickTime >= act.clickIntervalMs) {
                    act.lastClickTime = now
                    val context = act.getMActivity()
                    if (context != null) {
                        context.startActivity(Intent(context, ShoppingCartListActivity::class.java))
                    }
                }
            }
            // Not debounced. It does nothing until productInfo has loaded, then passes both ids as
            // strings.
            tv_li_ji_gou_mai -> {
                val act = callbackHolder as ProductDetailsActivity
                val selection = act.productInfo
                if (selection != null) {
                    ShoppingCartAddressActivity.start(act.getMActivity(), selection.myProductId.toString(), selection.productId.toString())
                }
            }
        }
    }

    /**
     * The action codes passed to the constructor; each must match one branch in onClick, and an
     * unknown code does nothing.
     */
    companion object {
        const val iv_return = 0
        const val cl_bottom_collection = 1
        const val cl_bottom_left_gou_wu_che = 2
        const val tv_bottom_right_add_gou_wu_che = 3
        const val tv_li_ji_gou_mai = 4
    }
}
