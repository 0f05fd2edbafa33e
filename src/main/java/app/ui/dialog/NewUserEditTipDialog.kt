/*
 * Presents a centered tip overlay with one action button and a close icon. onCreate inflates the
 * layout and routes both views through one click handler keyed by index. show() sets the width
 * from the display and dims the background. The action button only notifies listener and does not
 * close the dialog.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.YaoYiYaoEntity

/**
 * 新用户编辑引导遮罩。
 */
class NewUserEditTipDialog(private val context: Context, entity: YaoYiYaoEntity?, i: Int) :
    Dialog(context, R.style.MyDialog_choujiang_yao) {

    fun interface OnEditTipActionListener {
        fun onAction(dialog: NewUserEditTipDialog?, view: View?)
    }

    /**
     * Index 0 calls listener and index 1 dismisses; no other index is created in this class.
     */
    private class EditTipClickListener(private val index: Int, private val owner: Any) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> (owner as NewUserEditTipDialog).listener?.onAction(owner, view)
                1 -> (owner as NewUserEditTipDialog).dismiss()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * When this is null, the action button does nothing and the dialog stays open.
     */
    var listener: OnEditTipActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setGravity(Gravity.CENTER)
        setContentView(R.layout.app_material_dialog_custom_view_new_user_edit_tip)
        findViewById<TextView>(R.id.tv_btn)
            .setOnClickListener(EditTipClickListener(0, this@NewUserEditTipDialog))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(EditTipClickListener(1, this))
    }

    override fun show() {
        super.show()
        if (window != null) {
            val windowManager =
                (context as Activity).windowManager
            val display = windowManager.defaultDisplay
            val attributes = window!!.attributes
            // A 1080 px wide display yields (1080 * 0.8306666666666667).toInt() = 897.
            attributes.width = (display.width * 0.8306666666666667).toInt()
            attributes.dimAmount = 0.8f
            window!!.attributes = attributes
            window!!.setDimAmount(0.8f)
            setCanceledOnTouchOutside(true)
        }
    }
}
