/*
 * Reacts to the end of a shake animation by hiding the animated view, moving the activity out of
 * its shaking state and closing any dialog it still shows. If a stored access token exists, it
 * builds a parameter map from it and picks one of three requests by the activity's "intent_int"
 * extra. Before sending, it checks that the network is available. Each branch uses request code
 * 100, and when offline it reports that code through the listener's onCancel2 instead of sending.
 */
package app.me.ui.reward

import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import app.util.Helpers
import com.jalsara.mbdh.me.yaoyiyao.YaoQianShuActivity
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV

/**
 * Holds the activity and view passed in, and acts only once the animation has ended.
 */
internal class ShakeAnimListener(activity: YaoQianShuActivity, view: View) : Animation.AnimationListener {

    private val activity = activity
    private val view = view

    override fun onAnimationStart(animation: Animation?) {
        Log.e("TAG", "start")
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.INVISIBLE
        Log.e("TAG", "end")
        activity.let {

            // The state is set to 3 first. It stays 3 when no token is stored; otherwise it is
            // replaced by 4 below.
            it.state = 3
            it.shaking = false
            it.dialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }

            val kv = MMKV.defaultMMKV()
            // The elvis turns a null decode into "", so the isEmpty check covers both a missing
            // key and a null value.
            val spAccessToken = (kv.decodeString("sp_access_token", "") ?: "")
            if (!TextUtils.isEmpty(spAccessToken)) {
                val parmas: Map<String, Any> = Helpers.mapOfTwoPairsChecked(
                    spAccessToken,
                    "spAccessToken",
                    "access_token",
                    "${spAccessToken}",
                )
                it.state = 4
                // A pageType of 0 sends shakeVideo, 1 sends shakeUser and 2 sends shakeRemind. Any
                // other value sends nothing, even though state is already 4.
                val pageType = it.intent.getIntExtra("intent_int", 0)
                if (pageType == 0) {
                    val reqCode = 100
                    // This stays false when BaseApp.baseApp is null or there is no active network,
                    // which routes the call to the cancel path.
                    var isConnect = false
                    val application = BaseApp.baseApp
                    if (application != null) {
                        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                        val connectivityManager = application.getSystemService("connectivity") as ConnectivityManager
                        val networkInfo = connectivityManager.activeNetworkInfo
                        if (networkInfo != null) {
                            isConnect = networkInfo.isAvailable
                        }
                    }
                    if (isConnect) {
                        it.httpServer.sender.shakeVideo(reqCode, parmas)
                    } else {
                        // With the safe call, no cancel callback happens if get() returns null.
                        val listener = it.httpServer.listenerRef.get()
                        listener?.onCancel2(reqCode)
                    }
                } else if (pageType == 1) {
                    val reqCode = 100
                    var isConnect = false
                    val application = BaseApp.baseApp
                    if (application != null) {
                        val connectivityManager = application.getSystemService("connectivity") as ConnectivityManager
                        val networkInfo = connectivityManager.activeNetworkInfo
                        if (networkInfo != null) {
                            isConnect = networkInfo.isAvailable
                        }
                    }
                    if (isConnect) {
                        it.httpServer.sender.shakeUser(reqCode, parmas)
                    } else {
                        val listener = it.httpServer.listenerRef.get()
                        listener?.onCancel2(reqCode)
                    }
                } else if (pageType == 2) {
                    val reqCode = 100
                    var isConnect = false
                    val application = BaseApp.baseApp
                    if (application != null) {
                        val connectivityManager = application.getSystemService("connectivity") as ConnectivityManager
                        val networkInfo = connectivityManager.activeNetworkInfo
                        if (networkInfo != null) {
                            isConnect = networkInfo.isAvailable
                        }
                    }
                    if (isConnect) {
                        it.httpServer.sender.shakeRemind(reqCode, parmas)
                    } else {
                        val listener = it.httpServer.listenerRef.get()
                        listener?.onCancel2(reqCode)
                    }
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

}
