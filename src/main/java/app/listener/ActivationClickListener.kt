/*
 * Routes taps on two child views of a live-plan list. The activation button reads the stored
 * access token and builds a parameter map with the row's videoId. When a network is available, it
 * asks the httpServer sender to activate that plan under request id 101; when offline, the same id
 * is reported as cancelled to the registered ResponseListener. The count view opens a checklist
 * screen for the row's videoId.
 */
package app.listener

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LivingListEntity
import com.jalsara.mbdh.goods.AnchorWithLoanChecklistActivity
import com.jalsara.mbdh.live.MyLivePlanActivity
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV
import app.api.response.ResponseListener
import app.util.Helpers

class ActivationClickListener(private val planActivity: MyLivePlanActivity) :
    OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_activation_live -> {
                // Records the tapped row on the activity before any request, so it is set even
                // when no token or network is present.
                planActivity.selectIndex = position
                val model = planActivity.mAdapter.getItem(position) as LivingListEntity
                val videoId: Int = model.videoId

                planActivity.getMActivity()
                val config: MMKV = MMKV.defaultMMKV()
                val spAccessToken =
                    config.decodeString("sp_access_token", "")
                // Without a stored token nothing is sent and no callback fires.
                if (!TextUtils.isEmpty(spAccessToken)) {
                    val pairMap = HashMap<String, Any>(
                        Helpers.mapOfTwoPairsChecked(spAccessToken!!, "spAccessToken", "access_token",
                            spAccessToken))
                    pairMap["videoId"] = videoId

                    val httpServer = planActivity.httpServer
                    // The request is only sent when a network connection is available
                    val application = BaseApp.baseApp
                    // A null application or a null active network both count as offline.
                    val available = if (application != null) {
                        val connectivityManager =
                            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        activeNetworkInfo?.isAvailable ?: false
                    } else {
                        false
                    }
                    if (!available) {
                        // The listener is read from listenerRef and may be null, in which case an
                        // offline tap has no visible effect.
                        val responseListener = httpServer.listenerRef.get() as ResponseListener?
                        responseListener?.onCancel2(101)
                    } else {
                        httpServer.sender.activateLivePlan(101, pairMap)
                    }
                }
            }
            R.id.tv_count -> {
                val model = planActivity.mAdapter.getItem(position) as LivingListEntity
                val videoId: Int = model.videoId
                AnchorWithLoanChecklistActivity.start(planActivity.getMActivity(), videoId)
            }
        }
    }
}
