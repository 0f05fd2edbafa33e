/*
 * Handles taps on the share-sheet items of a ShareSortDialog, choosing the action by the tapped
 * entity's name. One branch reads the stored access token, builds a request map and asks the
 * owner's presenter to remove a video or delete a product, using request code 100. The other
 * branch opens a MimeNixPaiXuEditDialog prefilled with the owner's current sequence. That dialog
 * hands the typed value to SortSequenceListener, so the owner's presenter, source id, mode and
 * sequence must already be set when an item is tapped.
 */
package app.ui.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.ShareRVItemEntity
import com.jalsara.mbdh.view.dialog.MimeNixPaiXuEditDialog
import com.zenravia.base.app.BaseApp
import com.tencent.mmkv.MMKV
import app.util.Helpers

/**
 * Keeps no state of its own and reads everything from the owner on each click, so changes to the
 * owner's fields between taps take effect at once.
 */
class ShareItemClickListener2(private val owner: ShareSortDialog) : OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val adapter_ = owner.adapter
        // The row comes from the owner's adapter at the clicked position, not from the adapter
        // passed in, and the cast assumes every row there is a ShareRVItemEntity.
        val item = adapter_.getItem(position) as ShareRVItemEntity
        val name = item.name
        // Dispatch matches the item's display name exactly, so any other name, or a changed label,
        // falls through and does nothing.
        when (name) {
            "删除" -> {
                owner.context
                //删除文章
                val kv = MMKV.defaultMMKV()
                // Because the default is an empty string, a missing token and a stored empty token
                // both end the click silently, with no request and no callback.
                val access_token = kv.decodeString("sp_access_token", "")
                if (TextUtils.isEmpty(access_token)) {
                    return
                }
                if (owner.presenter == null) return
                //construct map
                val mapped = Helpers.mapOfTwoPairsChecked<Any>(access_token, "sp_access_token", "access_token", access_token)
                val sourceId = owner.sourceId
                // A source id of zero or less means there is no target, so nothing is sent and no
                // callback fires.
                if(sourceId>0){
                    // mode 1 is a video, anything else a product
                    if (owner.mode == 1) {
                        mapped.put("videoId", sourceId)
                        // Request code 100 tags the deletion, and this video path calls the
                        // presenter directly, without the network check the product path does.
                        owner.presenter!!.removeVideo(100, mapped)
                    } else {
                        mapped.put("productId", sourceId)
                        val presenter = owner.presenter!!
                        // only send the request when a network is available
                        val application = BaseApp.baseApp
                        val available = if (application != null) {
                            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            // activeNetworkInfo is null when no network is active, and the elvis
                            // operator turns that into false.
                            connectivityManager.activeNetworkInfo?.isAvailable ?: false
                        } else {
                            false
                        }
                        if (!available) {
                            // With no network, the presenter's listener, if it is still
                            // referenced, gets onCancel2 with the same code 100 in place of the
                            // request.
                            presenter.listenerRef.get()?.onCancel2(100)
                        } else {
                            presenter.sender.deleteProduct(100, mapped)
                        }

                    }
                }


            }
            "设置排序" -> {
                val context = owner.context
                if (context != null) {
                    val builder = MimeNixPaiXuEditDialog.Builder(context)
                    // The sequence is carried as text, so the prefill check below and the confirm
                    // listener both work on strings.
                    builder.sequence = owner.sequence.toString()
                    builder.listener = SortSequenceListener(owner,context)
                    val layoutInflater = builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dialog = MimeNixPaiXuEditDialog(builder.context, R.style.dialog_main_add);
                    val dialogLayout = layoutInflater.inflate(R.layout.app_dialog_mimenix_paixu_edit, null)
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dialog.addContentView(dialogLayout, layoutParams)
                    val parentLayout = dialogLayout.findViewById<LinearLayout>(R.id.ll_parent)

                    val sequenceInput = dialogLayout.findViewById<EditText>(R.id.et_sequence)
                    // Example: a sequence of 12 shows "12"; "abc" fails toInt and shows "1"; an
                    // empty string leaves the layout's own text.
                    if (!TextUtils.isEmpty(builder.sequence)){
                        // fall back to "1" when the current sequence is not a number
                        try {
                            builder.sequence!!.toInt()
                            sequenceInput.setText(builder.sequence)
                        } catch (ex:Exception) {
                            sequenceInput.setText("1")
                        }
                    }
                    val closeView =
                        dialogLayout.findViewById<TextView>(R.id.iv_close)
                    if (closeView != null) {
                        // Tapping this view both submits the typed text to the listener and
                        // dismisses the dialog, so it serves as the confirm button.
                        closeView.setOnClickListener {
                            if (builder.listener != null) {
                                builder.listener?.onSequenceConfirm(sequenceInput.text.toString())
                            }
                            dialog.dismiss()
                        }
                    }
                    dialog.setContentView(dialogLayout)
                    dialog.show()
                }


            }
        }
    }
}
