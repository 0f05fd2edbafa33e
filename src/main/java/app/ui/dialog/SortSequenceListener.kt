/*
 * Sends a sequence value typed in the edit dialog to the server for the owner's current video or
 * product. It reads the stored access token and builds a request map. It then picks the video or
 * product call from the owner's mode, or reports onCancel2 when no network is available. Every
 * path uses request code 101.
 */
package app.ui.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import com.jalsara.mbdh.view.dialog.MimeNixPaiXuEditDialog
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV
import app.util.Helpers

class SortSequenceListener(private val owner: ShareSortDialog,private val context:Context) :
    MimeNixPaiXuEditDialog.Builder.OnSequenceConfirmListener {
    override fun onSequenceConfirm(sequence: String) {

        val kv = MMKV.defaultMMKV()
        val access_token = kv.decodeString("sp_access_token", "")
        // An empty default means a missing token returns before any request or callback.
        if (TextUtils.isEmpty(access_token)) {
            return
        }
        if (owner.presenter == null) return
        //construct map
        val mapped = Helpers.mapOfTwoPairsChecked<Any>(access_token, "sp_access_token", "access_token", access_token)
        val sourceId = owner.sourceId
        // Ids of zero or less send nothing and trigger no callback.
        if(sourceId>0){
            // mode 1 is a video, anything else a product
            if(owner.mode==1){
                mapped.put("videoId",sourceId )
                // Videos send the value under "mySequence" and products under "sequence". The
                // typed string goes in as it is, with no numeric check here.
                mapped.put("mySequence", sequence)
                val presenter = owner.presenter!!
                // only send the request when a network is available
                val application = BaseApp.baseApp
                val available = if (application != null) {
                    val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // A null activeNetworkInfo, meaning no active network, counts as unavailable.
                    connectivityManager.activeNetworkInfo?.isAvailable ?: false
                } else {
                    false
                }
                if (!available) {
                    // Code 101 marks sequence updates, both in this cancel callback and in the
                    // request below, so the listener can tell them apart from deletions, which use
                    // code 100.
                    presenter.listenerRef.get()?.onCancel2(101)
                } else {
                    presenter.sender.setMyVideoSequence(101, mapped)
                }
            }else{

                mapped.put("productId",sourceId )
                mapped.put("sequence",sequence)
                val presenter = owner.presenter!!
                // only send the request when a network is available
                val application = BaseApp.baseApp
                val available = if (application != null) {
                    val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    connectivityManager.activeNetworkInfo?.isAvailable ?: false
                } else {
                    false
                }
                if (!available) {
                    // The product path mirrors the video path: without a network, the listener
                    // hears onCancel2(101) instead of a request being sent.
                    presenter.listenerRef.get()?.onCancel2(101)
                } else {
                    presenter.sender.updateProductSequence(101, mapped)
                }
            }
        }





    }
}
