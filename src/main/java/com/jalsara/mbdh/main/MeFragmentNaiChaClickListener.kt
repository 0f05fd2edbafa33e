/*
 * Acts on a confirm click in the NaiCha dialog. It finds the entry at the adapter's checked
 * position and sends that entry's type, with the stored access token, through the fragment's
 * httpServer. Before the request it checks that the network is available. If not, it reports a
 * cancel with the same value 111 instead. It reads the adapter from the dialog given at
 * construction.
 */
package com.jalsara.mbdh.main

import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import app.ui.dialog.NaiChaDialog
import com.jalsara.mbdh.bean.NaiChaEntity
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV

/** NaiCha dialog callback that reads the checked selection and submits its type. */
class MeFragmentNaiChaClickListener(
    private val dialog: NaiChaDialog,
    private val fragment: MeFragment
) : NaiChaDialog.NaiChaClickCallback {
    override fun onClick(d: NaiChaDialog?, view: View?) {
        d?.dismiss()
        val adapter = dialog.adapter
        var entity: NaiChaEntity? = null
        if (adapter != null) {
            val data = adapter.data
            if (data != null && data.size > 0) {
                // The cast assumes checkedPosition lies within data. An out-of-range position
                // throws IndexOutOfBoundsException.
                entity = data[adapter.checkedPosition] as NaiChaEntity
            }
        }
        if (entity != null) {
            val type = entity.type
            val spAccessToken = MMKV.defaultMMKV().getString("sp_access_token", "")
            // With an empty or missing token, or no httpServer, the click ends here without any
            // request or callback.
            if (!TextUtils.isEmpty(spAccessToken) && fragment.httpServer != null) {
                val bodyMap = HashMap<String, Any>()
                bodyMap["access_token"] = spAccessToken
                bodyMap["type"] = type
                val httpServer = fragment.httpServer
                val application = BaseApp.baseApp
                // The network counts as unavailable when BaseApp.baseApp is null, when there is no
                // active network, or when the active network reports not available.
                val available = if (application != null) {
                    val activeNetworkInfo =
                        (application.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    activeNetworkInfo?.isAvailable ?: false
                } else {
                    false
                }
                if (!available) {
                    // The cancel callback runs only if listenerRef still yields a listener.
                    httpServer.listenerRef.get()?.onCancel2(111)
                } else {
                    httpServer.sender.fetchNewUserCouponAward(111, bodyMap)
                }
            }
        }
    }
}
