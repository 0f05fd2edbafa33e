/*
 * Handles clicks on LoginActivity's views and picks the action from the tag given at construction.
 * Tag 0 closes the screen. Tags 1 and 2 open the user and privacy agreement pages in
 * WebViewActivity, titled with the tapped label's text. Tag 3 clears the number field, tag 4
 * leaves code entry, and tag 5 asks for a new code. Any other tag does nothing.
 */
package com.jalsara.mbdh.login.ui.login

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalsara.mbdh.R

/**
     * 点击事件
     */
    class ClickListener(private val tag: Int, private val that: Any) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The cast throws ClassCastException at click time if `that` is not a LoginActivity.
            val activity = that as LoginActivity
            when (tag) {
                //返回
                0 -> {
                    activity.finish()
                }
                //用户协议
                1 -> {
                    WebViewActivity.start(activity.getMActivity(), "http://www.agreement-site.example/userAgreement.html", activity.findViewById<TextView>(
                        R.id.tv_yhxy
                    ).text.toString())
                }
                //隐私协议
                2 -> {
                    WebViewActivity.start(activity.getMActivity(), "http://www.agreement-site.example/privateAgreement.html", activity.findViewById<TextView>(
                        R.id.tv_ysxy
                    ).text.toString())
                }
                3 -> {
                    activity.findViewById<EditText>(R.id.username).setText("")
                }
                4 -> {
                    activity.countDownTimer?.cancel()
                    // Tag 4 stops the countdown and shows container_smscode again, leaving the
                    // resend label reading re_getsmscode but disabled.
                    activity.findViewById<ConstraintLayout>(R.id.container_login).visibility = View.GONE
                    activity.findViewById<ConstraintLayout>(R.id.container_smscode).visibility =
                        View.VISIBLE
                    activity.findViewById<TextView>(R.id.smsCodeGetTv)
                        .setText(activity.getString(R.string.re_getsmscode))
                    activity.findViewById<TextView>(R.id.smsCodeGetTv).isEnabled = false
                }
                5 -> {

                    val text =
                        activity.findViewById<TextView>(R.id.smsCodeGetTv).text.toString().trim()
                    // Matching the label text means a click during the countdown does nothing,
                    // because the label then shows seconds.
                    if (activity.getString(R.string.re_getsmscode) == text) {
                        LoginActivity.requestSmsCode(activity)
                    }
                }
            }
        }

    }
