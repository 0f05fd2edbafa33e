/*
 * The Builder carries only the current sequence and the confirm callback. Building the view and
 * reading the input are left to the caller.
 */
package com.jalsara.mbdh.view.dialog

import android.app.Dialog
import android.content.Context

/**
 * 设置排序弹窗。调用方自己填充内容（app_dialog_mimenix_paixu_edit）；Builder 带着当前序号和确认回调。
 */
class MimeNixPaiXuEditDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    class Builder(val context: Context) {
        /**
         * The current sequence value, kept as text.
         */
        var sequence: String? = null
        var listener: OnSequenceConfirmListener? = null

        interface OnSequenceConfirmListener {
            fun onSequenceConfirm(sequence: String)
        }
    }
}
