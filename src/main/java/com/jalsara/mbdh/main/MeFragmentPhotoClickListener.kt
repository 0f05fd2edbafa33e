/*
 * Handles the new-user award click on the Me screen using the fragment's userInfo. With no photo,
 * it shows an edit-profile tip dialog whose action opens the profile editor. With a photo,
 * newUserAwardType picks the path. "1.0" requests the raffle award right away, or reports a cancel
 * with 110 when the network is unavailable. "2.0" opens the NaiCha dialog, and its callback sends
 * the chosen type.
 */
package com.jalsara.mbdh.main

import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import app.ui.dialog.NaiChaDialog
import app.ui.dialog.NewUserEditTipDialog
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV

/** New-user award clicks on MeFragment: handle newUserAwardType 1.0 / 2.0, or ask for a photo first. */
class MeFragmentPhotoClickListener(private val fragment: MeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Without userInfo the click does nothing.
        val userInfo = fragment.userInfo ?: return
        val photo = userInfo.photo
        userInfo.vipcode
        // A null or empty photo both lead to the tip dialog.
        if (TextUtils.isEmpty(photo)) {
            // No photo yet: ask the user to edit the profile first
            val act = fragment.getHostActivity()
            val dlg = NewUserEditTipDialog(act, null, 0)
            val w = dlg.window
            w?.setDimAmount(0.8f)
            dlg.listener = MeFragmentEditProfileDialogListener(fragment)
            dlg.show()
        } else {
            val awardType = userInfo.newUserAwardType
            // The constant comes first in each comparison, so a null awardType matches neither
            // branch. Any value other than "1.0" or "2.0" does nothing.
            if ("1.0" == awardType) {
                val spAccessToken = MMKV.defaultMMKV().getString("sp_access_token", "")
                // As in the NaiCha callback, a missing token or httpServer ends the click
                // silently.
                if (!TextUtils.isEmpty(spAccessToken) && fragment.httpServer != null) {
                    val bodyMap = HashMap<String, Any>()
                    bodyMap["access_token"] = spAccessToken
                    val httpServer = fragment.httpServer
                    val application = BaseApp.baseApp
                    val available = if (application != null) {
                        val activeNetworkInfo =
                            (application.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                        activeNetworkInfo?.isAvailable ?: false
                    } else {
                        false
                    }
                    if (!available) {
                        // Value 110 goes to both the cancel callback and the request.
                        httpServer.listenerRef.get()?.onCancel2(110)
                    } else {
                        httpServer.sender.fetchRaffleNewUserAward(110, bodyMap)
                    }
                }
            } else if ("2.0" == awardType) {
                val act = fragment.getHostActivity()
                val dlg = NaiChaDialog(act)
                val w = dlg.window
                w?.setDimAmount(0.8f)
                // The callback gets this same dialog so it can read its adapter's checked entry
                // later.
                dlg.callback = MeFragmentNaiChaClickListener(dlg, fragment)
                dlg.show()
            }
        }
    }
}
