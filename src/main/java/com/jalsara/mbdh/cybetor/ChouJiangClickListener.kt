/*
 * Handles the draw screen's four tap actions, chosen by action: 0 opens the prize list, 1 shows
 * the rules, 2 sends a draw request and 3 shares. target is cast to ChouJiangActivity on every
 * click, so any other type throws ClassCastException. The listener reads that activity's
 * raffleInfo, remainingCount, httpServer and mActivity.
 */
package com.jalsara.mbdh.cybetor

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View

import app.api.response.ResponseListener
import app.share.wechat.AppUtils
import app.toast.ToastUtils

import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV

import java.util.HashMap

class ChouJiangClickListener(
    val action: Int,
    val target: Any?,
    ) : View.OnClickListener {


    override fun onClick(v: View) {
        when (action) {
            0 -> {
                //我的奖品
                (target as ChouJiangActivity).raffleInfo?.let{ it ->
                    val raffle = it.raffle
                    if (raffle != null) {
                        val context = target.mActivity
                        val raffleId = raffle.raffleId
                        if (context != null) {
                            val cargoInfo = Intent(context, WoDeJiangPinActivity::class.java)
                            // Without a positive raffleId the intent is built but never started.
                            if (raffleId > 0) {
                                cargoInfo.putExtra("intent_int", raffleId)
                                context.startActivity(cargoInfo)
                            }
                        }
                    }
                }
            }
            1 -> {
                //规则
                (target as ChouJiangActivity).raffleInfo?.let {
                    val raffle = it.raffle
                    if (raffle != null) {
                        // Shows raffle.memo in a confirm dialog with no callback.
                        AppUtils.showMaterialDialogCustomMessageConfirm(
                                target.mActivity,
                                raffle.memo,
                                null
                        )
                    }
                }

            }
            //开始抽奖
            2 -> {
                (target as ChouJiangActivity).let{ chouJiangActivity ->
                    if (chouJiangActivity.remainingCount > 0) {
                        // A request goes out only while draws remain; the activity lowers the
                        // count later, when the panel reports the award.
                        chouJiangActivity.raffleInfo?.raffle?.let { raffle ->

                            val raffleId = raffle.raffleId
                            val httpServer = chouJiangActivity.httpServer
                            val defaultShared = MMKV.defaultMMKV()
                            val token: String = (defaultShared.decodeString("sp_access_token", "") ?: "")
                            // Without a stored token the tap does nothing and shows no message.
                            if (!TextUtils.isEmpty(token)) {
                                val map: MutableMap<String?, Any?> = HashMap()
                                map["raffleId"] = raffleId
                                map["access_token"] = token
                                val requestKey = 100

                                val application = BaseApp.baseApp
                                val available = if (application != null) {
                                    val connectivityManager =
                                        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    connectivityManager.activeNetworkInfo?.isAvailable ?: false
                                } else {
                                    false
                                }

                                // Offline, the guard's listener gets onCancel2(100) instead of a
                                // request. Online, doRaffle is sent with key 100, which
                                // dispatchResponse treats as a draw answer.
                                if (!available) {
                                    val listener: ResponseListener? =
                                        httpServer.listenerRef.get()
                                    listener?.onCancel2(requestKey)
                                } else {
                                    httpServer.sender
                                        .doRaffle(requestKey, map)
                                }
                            }
                        }
                    } else {
                        // Also shown when no raffle was passed in, since remainingCount then stays
                        // 0.
                        ToastUtils.showToast(chouJiangActivity.mActivity, "抽奖次数已经用完")
                    }
                }
            }
            //bottom分享
            3 -> {
                val defaultTag = ChouJiangActivity.defaultTag
                // shareRaffle makes all the checks; this case only passes the activity and its
                // context.
                ChouJiangActivity.shareRaffle(target as ChouJiangActivity, target.mActivity)
            }
        }
    }
}
