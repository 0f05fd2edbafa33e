/*
 * The Builder only carries the two button callbacks. It has no create method, so the dialog's
 * content and wiring happen in the caller.
 */
package com.jalsara.mbdh.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.jalsara.mbdh.main.MeFragment

/**
 * 未入驻提示弹窗。MeFragment 自己填充内容（app_dialog_me_no_ru_zhu）；Builder 带着两个按钮的回调。
 */
class MeNoRuZhuDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * A holder for callbacks only: it builds no dialog, and either field may stay null.
     */
    class Builder(val context: Context) {
        /** 关闭按钮 */
        var dismissListener: DialogInterface.OnClickListener? = null

        /** 入驻按钮 */
        var confirmListener: MeFragment.ConfirmCallback? = null
    }
}
