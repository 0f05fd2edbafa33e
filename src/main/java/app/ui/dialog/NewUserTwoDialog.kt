/*
 * Shows a centered overlay with one action button and a close icon, built like
 * NewUserEditTipDialog but with its own layout. onCreate wires both views to one click handler
 * keyed by index. show() then sets the window width from the display and dims the background. The
 * default arguments let callers build it from a context alone.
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
 * 新用户奶茶查看弹窗。
 */
class NewUserTwoDialog(private val context: Context, entity: YaoYiYaoEntity? = null, i: Int = 0) :
    Dialog(context, R.style.MyDialog_choujiang_yao) {

    fun interface OnActionListener {
        fun onAction(dialog: NewUserTwoDialog?, view: View?)
    }

    /**
     * Index 0 calls listener and index 1 dismisses, so the action button leaves the dialog open
     * unless the listener dismisses it.
     */
    private class ButtonClickListener(private val index: Int, private val owner: Any) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> (owner as NewUserTwoDialog).listener?.onAction(owner, view)
                1 -> (owner as NewUserTwoDialog).dismiss()
                else -> throw NullPointerException()
            }
        }
    }

    var listener: OnActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setGravity(Gravity.CENTER)
        setContentView(R.layout.app_material_dialog_custom_view_new_user_2_nai_cha_cha_kan)
        findViewById<TextView>(R.id.tv_btn)
            .setOnClickListener(ButtonClickListener(0, this@NewUserTwoDialog))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(ButtonClickListener(1, this))
    }

    override fun show() {
        super.show()
        if (window != null) {
            // The constructor context must be an Activity, or this cast throws ClassCastException.
            val windowManager =
                (context as Activity).windowManager
            val display = windowManager.defaultDisplay
            val attributes = window!!.attributes
            // A 720 px display gives (720 * 0.8306666666666667).toInt() = 598.
            attributes.width = (display.width * 0.8306666666666667).toInt()
            attributes.dimAmount = 0.8f
            window!!.attributes = attributes
            window!!.setDimAmount(0.8f)
            // A touch outside the window cancels the dialog and so dismisses it.
            setCanceledOnTouchOutside(true)
        }
    }
}
