/*
 * Builder.create makes the new-user gift dialog. It inflates the layout into a full-width,
 * wrap-height content view and hooks the confirm and close buttons to the two optional listeners.
 * It also lets a tap outside cancel the dialog.
 */
package com.jalsara.mbdh.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalsara.mbdh.R

/**
 * 新用户大礼包弹窗：领取按钮交给 confirmListener，关闭按钮交给 dismissListener。
 */
class NewUserDaLiBaoDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    class Builder(val context: Context) {
        var dismissListener: DialogInterface.OnClickListener? = null
        var confirmListener: DialogInterface.OnClickListener? = null

        /**
         * Each call makes a fresh dialog. Listeners are read when a button is tapped, not when
         * create runs.
         */
        fun create(): NewUserDaLiBaoDialog {
            val dialog = NewUserDaLiBaoDialog(context, R.style.dialog_main_add)
            // The null parent means no layout params come from the XML root; the ones given to
            // addContentView below set the size.
            val layout = LayoutInflater.from(context).inflate(R.layout.app_dialog_new_user_da_li_bao, null)
            dialog.addContentView(
                layout,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            // Confirm reports BUTTON_POSITIVE and close reports BUTTON_NEGATIVE. Neither button
            // dismisses on its own, so the listener must call dismiss, or the tap only reaches a
            // null listener and does nothing.
            layout.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                confirmListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
            layout.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dismissListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }
    }
}
