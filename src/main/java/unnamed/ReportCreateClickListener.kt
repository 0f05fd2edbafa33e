/*
 * Handles two clicks on the report-creation screen, chosen by the kind value given at
 * construction: kind 0 closes the activity and kind 1 builds and sends a report. The submit path
 * reads the access token from the default MMKV store and maps the activity's reportType to a
 * business code. It serializes the memo text to JSON with Gson and hands the request to the
 * activity's presenter. The presenter's sender posts it, or its listener view is told of
 * cancellation when no network is active.
 */
package unnamed

import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.main.core.R
import com.google.gson.Gson
import com.jalsara.mbdh.bean.ReportCreateMemoEntity
import com.jalsara.mbdh.report.ReportCreateActivity
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV

class ReportCreateClickListener(kind: Int, target: Any?) : View.OnClickListener {
    @JvmField
    val `$kind`: Int = kind

    @JvmField
    val target: Any? = target

    override fun onClick(view: View?) {
        when (`$kind`) {
            0 -> (target as ReportCreateActivity).finish()
            1 -> {
                val activity = target as ReportCreateActivity
                // beforeSubmit runs before the token and reason checks, so it happens even when
                // nothing is sent.
                activity.beforeSubmit()
                val mmkv: MMKV = MMKV.defaultMMKV()
                val spAccessToken = mmkv.decodeString("sp_access_token", "")
                // When the stored token or the activity's reason is empty, nothing is sent and no
                // message is shown.
                if (!TextUtils.isEmpty(spAccessToken) && !TextUtils.isEmpty(activity.reason)) {
                    val map = HashMap<String, Any>()
                    // Example: reportType 2 gives Article, and any value other than 1, 2 or 3,
                    // including 0, falls to Video.
                    val businessCode = when (activity.reportType) {
                        1 -> "Review"
                        2 -> "Article"
                        3 -> "Music"
                        else -> "Video"
                    }
                    map["access_token"] = spAccessToken
                    map["businessCode"] = businessCode
                    map["sourceId"] = activity.contentId
                    map["reason"] = activity.reason.toString()
                    val memoEdit = activity.findViewById<EditText>(R.id.et_memo)
                    val memo = memoEdit.text.toString()
                    // An empty memo still yields an entity holding two empty strings, so its JSON
                    // is not empty and memo is still sent.
                    val memoEntity = if (!TextUtils.isEmpty(memo)) ReportCreateMemoEntity("", memo)
                    else ReportCreateMemoEntity("", "")
                    val memoDataJsonString = Gson().toJson(memoEntity)
                    if (!TextUtils.isEmpty(memoDataJsonString)) {
                        map["memo"] = memoDataJsonString
                    }
                    // presenter!! throws if the activity has no presenter yet.
                    val httpServer = activity.presenter!!
                    val application = BaseApp.baseApp
                    // Availability is false when there is no application instance or no active
                    // network.
                    val available = if (application != null) {
                        val connectivityManager = application.getSystemService("connectivity") as ConnectivityManager
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        activeNetworkInfo?.isAvailable ?: false
                    } else {
                        false
                    }
                    // Without a network the view is notified instead of sending the request
                    if (!available) {
                        val httpView = httpServer.listenerRef.get()
                        httpView?.onCancel2(100)
                    } else {
                        // 100 is passed both here and to onCancel2, so responses and offline
                        // notices share one request code.
                        httpServer.sender.createReport(100, map)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
