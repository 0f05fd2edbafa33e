/*
 * Handles two taps on the order-confirmation screen, chosen by mode: mode 0 opens the address
 * picker, and mode 1 builds and sends the order request. The target is cast to
 * ShoppingCartAddressActivity. From it the code reads the cart adapter, shipping address, selected
 * coupon and httpServer. It also writes selectedProductIds there, so the tag-101 response can
 * delete those products from the local database. The reply to the order request reaches the
 * activity's onResponse under tag 101.
 */
package com.jalsara.mbdh.shopwindow

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import app.res.ids.ViewIds
import app.toast.ToastUtils

import com.google.gson.Gson
import com.jalsara.mbdh.address.ShippingAddressActivity
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode
import com.jalsara.mbdh.shopwindow.entity.node.section.RootNode
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV

import java.util.HashMap

import android.net.ConnectivityManager

/**
 * mode must be 0 or 1, because any other value throws on click. target must be a
 * ShoppingCartAddressActivity, or the cast in either branch fails.
 */
class ClickListener(private val mode: Int,
                    private val target: Any,
) :View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val target= target as ShoppingCartAddressActivity

                run {
                    target?.mActivity?.let {
                        // Request code 256 is what the activity's onActivityResult matches to read
                        // the picked address from the result extra.
                        val addReceivingAddressActivity: Intent = Intent(
                            it,
                            ShippingAddressActivity::class.java
                        )
                        it.
                        startActivityForResult(
                            addReceivingAddressActivity,
                            256
                        )
                    }

                }
            }
            1->{
                    val targetThis= target as ShoppingCartAddressActivity

                    val products = targetThis.cartAdapter.data
                    //是不是需要验证地址
                    val layoutAddAddress = targetThis.findViewById<LinearLayout>(ViewIds.ll_add_address)
                    // The address row is visible only after the cart response has found a root
                    // node that needs shipping. An address is therefore required only in that
                    // case.
                    if(layoutAddAddress != null
                        && layoutAddAddress.visibility == View.VISIBLE){
                        if(targetThis.shippingAddress == null){
                            ToastUtils.showToast("请添加收货地址")
                            return
                        }
                    }
                    run{
                        // Without a stored access token no request is built and the click does
                        // nothing further.
                        val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(spAccessToken)) {

                            val param :HashMap<String,Any> = hashMapOf()
                            var contactInfo: String = ""

                            param.put("access_token",spAccessToken)
                            if (products != null && products.size > 0) {
                                //收集productId_num
                                val stringBuilder: StringBuilder = StringBuilder()
                                var groupId: Int? = null
                                for (item in products) {
                                    if (item is ItemNode) {
                                        val quantity = item.quantity
                                        var sourceNew: String = item.source

                                        // Keeps the source up to its second underscore and appends
                                        // the current quantity. For example, source 12_34_1 with
                                        // quantity 3 becomes 12_34_3. findNthIndex needs the
                                        // source to contain a second underscore.
                                        if (sourceNew.contains("_")) {
                                            val indexOfNotVersion2 = targetThis.findNthIndex(sourceNew, 2, "_")
                                            sourceNew = sourceNew.substring(0, indexOfNotVersion2)
                                        }
                                        sourceNew = "${sourceNew}_${quantity}"

                                        if (!TextUtils.isEmpty(sourceNew)) {
                                            // Entries are joined with commas, so two items give a
                                            // string such as 12_34_3,56_78_1.
                                            if (stringBuilder.length > 0) {
                                                stringBuilder.append(",")
                                            }
                                            stringBuilder.append(sourceNew)
                                        }
                                    } else if (item is RootNode) {
                                        groupId = item.groupId
                                    }
                                }

                                val productIds = stringBuilder.toString()
                                // If no ItemNode produced an entry, the order is not sent.
                                if (TextUtils.isEmpty(productIds)) return

                                //删除已经下单的商品在数据库中的,在下单成功之后删除
                                targetThis.selectedProductIds = productIds

                                param.put("productIds", productIds)

                            }
                            val showAddAddressView = targetThis.findViewById<LinearLayout>(ViewIds.ll_add_address)
                            // contactInfo stays empty unless the address row is shown and an
                            // address is set. In that case it is the Gson JSON of that address.
                            val isShow = showAddAddressView != null && showAddAddressView.visibility == View.VISIBLE
                            if (isShow) {
                                val addr = targetThis.shippingAddress
                                if (addr != null) {
                                    contactInfo = Gson().toJson(addr)
                                }
                                //入参:contactInfo
                            }
                            param.put("contactInfo", contactInfo)
                            //留言信息
                            var liuYanViewText = targetThis.findViewById<EditText>(ViewIds.et_liuyan).text.toString()
                            param.put("buyerMessage", if(!TextUtils.isEmpty(liuYanViewText)){
                                liuYanViewText
                            }else "")

                            val couponTextView = targetThis.findViewById<TextView>(ViewIds.tv_cybetor_type_text_2)
                            // The discount text view becomes visible only after a coupon-discount
                            // response. myCouponId is therefore sent only when a discount was
                            // shown and a coupon is still selected.
                            if (couponTextView != null && couponTextView.visibility == View.VISIBLE
                                ) {
                                //使用了优惠
                                targetThis.selectedCoupon?.let {
                                    param.put("myCouponId", it.myCouponId)
                                }

                            }


                            var httpServer = targetThis.httpServer

                            var connectionDetails = false
                            // Context.CONNECTIVITY_SERVICE is the string connectivity. A missing
                            // app instance or no active network both count as offline.
                            val application = BaseApp.baseApp
                            if (application != null) {
                                val connectivityManager = application.getSystemService("connectivity") as ConnectivityManager
                                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                                if (activeNetworkInfo != null) {
                                    connectionDetails = activeNetworkInfo.isAvailable
                                }
                            }
                            // When offline, no request goes out. Instead, the listener held by
                            // httpServer, if present, gets onCancel2 with the same tag 101 the
                            // order request would have used.
                            if (!connectionDetails) {
                                val responseListener =
                                    httpServer.listenerRef.get()
                                responseListener?.onCancel2(101)
                            } else {
                                httpServer.sender.createOrderProduct(101,param)

                            }
                        }
                    }
            }
            else->{throw NullPointerException()}
        }
    }
}
