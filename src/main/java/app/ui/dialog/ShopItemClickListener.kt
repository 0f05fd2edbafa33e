/*
 * Handles the child-button clicks on rows in GoodsDialog's list, using the tapped position to look
 * up the NewArrivalListEntity in the host's adapter. The buy button opens the product for a
 * logged-in user and sends everyone else to login. The set-active button sends the row's
 * liveProductId to whichever of three known live-room activity types the host holds.
 */
package app.ui.dialog

import android.text.TextUtils
import android.view.View
import app.share.wechat.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.NewArrivalListEntity
import com.jalsara.mbdh.live.LiveRoomUpDownListActivity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.push.MyLiveRoomActivity
import com.jalsara.mbdh.push.MyPushCaptureActivity
import com.tencent.mmkv.MMKV

class ShopItemClickListener(val host: GoodsDialog) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_buy -> {
				val sp = MMKV.defaultMMKV()
                // The user counts as logged in when the default MMKV store holds a non-empty
                // "sp_access_token". A missing key decodes to the empty default, so it leads to
                // the login screen.
                if (!TextUtils.isEmpty(sp.decodeString("sp_access_token", ""))) {
                    // The row is read from the host's adapter at the clicked position. A null item
                    // does nothing.
                    val item = host.adapter.getItem(position) as NewArrivalListEntity?
                    if (item != null) {
                        val productId = item.productId
						val price = item.price
						val title = item.title
						val pic = item.pic
						val extra = item.extra
                        AppUtils.openProductFromJson(host.context, productId, price, title, pic, extra)
                    }
                } else {
                    LoginActivity.LoginActivityLauncher.start(host.context)
                }
            }
            R.id.tv_set_goods_active -> {
				val item = host.adapter.getItem(position) as NewArrivalListEntity?
                if (item != null) {
                    val liveProductId = item.liveProductId
                    // sendActive is called only if the host activity is one of the three types
                    // below. A null activity or any other type does nothing.
                    val activity: MyAbsWebSocketActivity? = host.webSocketActivity
                    if (activity is LiveRoomUpDownListActivity) {
                        activity.sendActive(liveProductId)
                    } else if (activity is MyLiveRoomActivity) {
                        activity.sendActive(liveProductId)
                    } else if (activity is MyPushCaptureActivity) {
                        activity.sendActive(liveProductId)
                    }
                }
            }
        }
    }
}
