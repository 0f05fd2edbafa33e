/*
 * Handles taps on child views of a tracking-info list. It reads the tapped row from the adapter
 * held in refHolder, copies that row's tracking number to the system clipboard as plain text, and
 * confirms with a toast that names the number. Rows with an empty tracking number are ignored.
 */
package app.goods

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jalsara.mbdh.bean.ExpressInfoItemEntity
import com.jalsara.mbdh.bean.OrdersMyDetailEntity
import com.jalsara.mbdh.goods.ProductOrderDetailActivity
import kotlin.jvm.internal.Ref
import app.toast.ToastUtils

class ExpressCopyListener(
    private val refHolder: Ref.ObjectRef<*>,
    private val activity: ProductOrderDetailActivity,
    entity: OrdersMyDetailEntity,
    context: Context
) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The item comes from the adapter stored in refHolder, not from the adapter passed in, so
        // refHolder must already hold that adapter when a tap arrives.
        val lists = (refHolder.element as ExpressInfoAdapter).getItem(i) as ExpressInfoItemEntity
        if (!TextUtils.isEmpty(lists.trackingNumber)) {
            val context = activity.getMActivity()
            val value = lists.trackingNumber
            // Copy the value to the clipboard; the toast is only shown when something was copied
            val copied = if (!TextUtils.isEmpty(value)) {
                val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val data = ClipData.newPlainText("Label", value)
                manager.setPrimaryClip(data)
                true
            } else {
                false
            }
            if (copied) {
                ToastUtils.show(lists.trackingNumber + "已复制到剪切板")
            }
        }
    }
}
