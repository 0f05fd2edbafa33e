/*
 * Builder.build makes the like-count tip. It fills R.string.me_zan_tip with the nickname and the
 * count, and makes the confirm button call listener and then dismissListener. A tap outside
 * cancels.
 */
package com.jalsara.mbdh.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.jalsara.mbdh.R

/**
 * 获赞提示："<昵称>" 共获得 N 个赞。content 是昵称，type 是获赞数。
 */
class ZanTipDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    fun interface OnConfirmListener {
        fun onConfirm(dialog: ZanTipDialog)
    }

    class Builder(val context: Context) {
        /**
         * The nickname goes into the first format argument. A null nickname is shown as an empty
         * string.
         */
        var content: String? = null
        /**
         * The like count goes into the second format argument; it starts at 0 if never set.
         */
        var type: Int = 0
        var listener: OnConfirmListener? = null
        /**
         * Can be set only through setDismissListener, unlike listener, which is public.
         */
        private var dismissListener: DialogInterface.OnClickListener? = null

        fun setNickname(nickname: String?): Builder {
            content = nickname
            return this
        }

        fun setLikeCount(count: Int): Builder {
            type = count
            return this
        }

        fun setDismissListener(listener: DialogInterface.OnClickListener?): Builder {
            dismissListener = listener
            return this
        }

        fun build(): ZanTipDialog {
            val dialog = ZanTipDialog(context, R.style.dialog_main_add)
            val layout = LayoutInflater.from(context).inflate(R.layout.app_dialog_zan_tip, null)
            dialog.addContentView(
                layout,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            // For example, nickname "Ann" and count 12 fill the string's two arguments with "Ann"
            // and 12.
            layout.findViewById<TextView>(R.id.tv_content).text =
                context.getString(R.string.me_zan_tip, content ?: "", type)
            // listener runs before dismissListener. Neither call dismisses the dialog, so one of
            // them has to.
            layout.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                listener?.onConfirm(dialog)
                dismissListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }
    }
}
