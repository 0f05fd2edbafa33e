/*
 * Builds a centered two-button confirmation dialog whose title comes from the constructor.
 * onCreate inflates the layout, sets the title and both button labels, and wires each button to
 * one click handler keyed by index. show() then widens the window and dims the background. Cancel
 * only dismisses, while confirm forwards to listener without dismissing, so the listener must call
 * dismiss itself if the dialog should close.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalsara.mbdh.R

/**
 * 确认弹窗。
 */
class ConfirmDialog(private val context: Context, titleParam: String?, i: Int) :
    Dialog(context, R.style.MyDialog_choujiang_yao) {

    fun interface OnConfirmActionListener {
        fun onAction(dialog: ConfirmDialog?, view: View?)
    }

    /**
     * If bit value 2 of i is set, the fixed title is used and titleParam is ignored; otherwise
     * titleParam must be non-null or the !! throws. For example, i = 3 takes the fixed title and i
     * = 1 takes titleParam.
     */
    @JvmField
    var titleText: String? = if (i and 2 != 0) {
        "提示"
    } else {
        titleParam!!
    }

    /**
     * Index 0 dismisses and index 1 calls the listener; the only indices this class creates are 0
     * and 1.
     */
    private class ConfirmClickListener(private val index: Int, private val owner: Any) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> (owner as ConfirmDialog).dismiss()
                // With no listener set, a confirm click does nothing and the dialog stays open.
                1 -> (owner as ConfirmDialog).listener?.onAction(owner, view)
                else -> throw NullPointerException()
            }
        }
    }

    @JvmField
    var listener: OnConfirmActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setGravity(Gravity.CENTER)
        setContentView(R.layout.app_material_dialog_custom_view_ding_dan_tip)
        // titleText is read only when the content is built, so changing it after the first show
        // does not update the title on screen.
        findViewById<TextView>(com.huawei.push.R.id.tv_title).text = titleText
        findViewById<TextView>(com.huawei.push.R.id.tv_left).apply {
            text = "取消"
            setOnClickListener(ConfirmClickListener(0, this@ConfirmDialog))
        }
        findViewById<TextView>(com.huawei.push.R.id.tv_right).apply {
            text = "确认"
            setOnClickListener(ConfirmClickListener(1, this@ConfirmDialog))
        }
    }

    override fun show() {
        super.show()
        if (window != null) {
            // The constructor context must be an Activity, or this cast throws ClassCastException.
            val windowManager =
                (context as Activity).windowManager
            val display = windowManager.defaultDisplay
            val attributes = window!!.attributes
            attributes.width = display.width * 7 / 10
            // The width ends at eight tenths of the display width, so a 1080 px display gives 864
            // px.
            attributes.width = display.width * 8 / 10
            attributes.dimAmount = 0.8f
            window!!.attributes = attributes
            window!!.setDimAmount(0.8f)
            setCanceledOnTouchOutside(true)
        }
    }
}
