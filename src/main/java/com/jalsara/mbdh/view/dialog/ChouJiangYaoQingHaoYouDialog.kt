/*
 * Shows the invite dialog in the centre of the screen. The invite button passes the dialog and the
 * tapped view to listener, the close icon dismisses, and a tap outside cancels.
 */
package com.jalsara.mbdh.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalsara.mbdh.R

/**
 * 抽奖次数用完后的邀请好友弹窗：邀请按钮交给 listener，关闭按钮关闭弹窗。
 */
class ChouJiangYaoQingHaoYouDialog(context: Context) : Dialog(context, R.style.MyDialog_choujiang_yao) {

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnInviteActionListener {
        fun onAction(dialog: ChouJiangYaoQingHaoYouDialog?, view: View?)
    }

    /**
     * Read at click time, so it can be set after show. If it is null, the invite button does
     * nothing.
     */
    var listener: OnInviteActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setGravity(Gravity.CENTER)
        setContentView(R.layout.app_dialog_choujiang_yao_qing_hao_you)
        // The invite tap does not dismiss the dialog; the listener decides whether to close it.
        findViewById<TextView>(R.id.tv_btn).setOnClickListener { listener?.onAction(this, it) }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
    }
}
