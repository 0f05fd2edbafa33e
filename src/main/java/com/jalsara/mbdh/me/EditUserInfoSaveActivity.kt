/*
 * Lets the user edit one profile text field and hands the result back to the caller. start
 * launches it for a result with a field code and an optional current value, and initData turns the
 * code into labels for the title, heading and hint and pre-fills the field. Tapping save returns
 * the entered text under "intent_string" with RESULT_OK and closes the screen, and the caller
 * matches the reply by the request code it passed to start.
 */
package com.jalsara.mbdh.me

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.res.ids.ViewIds
import app.me.listeners2.EditUserInfoSaveBackListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity

class EditUserInfoSaveActivity : BaseActivity(){


    override fun initListeners() {
        findViewById<TextView>(ViewIds.tv_save)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The text is returned as entered, with no trimming or empty check, so an
                    // empty field returns an empty string.
                    var et2 = findViewById<EditText>(ViewIds.et).text.toString()
                    val intent = Intent()
                    intent.putExtra("intent_string", et2)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })


    }

    override fun getLayoutId(): Int = R.layout.app_edit_user_info_save_activity

    companion object {

        @JvmStatic
        fun start(activity: Activity?, request_code: Int, str: String?, int: Int) {
            val intent = Intent(activity, EditUserInfoSaveActivity::class.java)
            intent.putExtra("intent_int", int)
            if (!TextUtils.isEmpty(str)) {
                intent.putExtra("intent_string", str)
            }

            activity?.startActivityForResult(intent, request_code)

        }
    }

    override fun initData() {
        var str = intent.getStringExtra("intent_string")
        var int = intent.getIntExtra("intent_int", 0)
        var str2 = "资料"
        // Codes 1 to 4 pick the field label, any other value keeps the generic default, and code 2
        // also shows an extra tip view.
        when (int) {
            1 -> {
                str2 = "昵称"
            }
            2 -> {
                str2 = "悦码"
                findViewById<TextView>(ViewIds.tv_vipcode_tip)
                    .setVisibility(View.VISIBLE)
            }
            3 -> {
                str2 = "简介"
            }
            4 -> {
                str2 = "学校"
            }
        }
        // The title is the fixed prefix plus the label, and it is also handed to the back
        // listener.
        var str3 = "修改" + str2
        if (findViewById<View>(ViewIds.app_title_bar) != null) {

            var ivLeft =
                findViewById<View>(ViewIds.app_title_bar)
                    .findViewById<ImageView>(R.id.iv_title_bar_left)
            ivLeft.visibility = View.VISIBLE
            ivLeft.setOnClickListener(
                EditUserInfoSaveBackListener(
                    this,
                    str3
                )
            )
            var tv_title = findViewById<View>(ViewIds.app_title_bar)
                .findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(str3)) {
                tv_title.text = str3
                tv_title.visibility = View.VISIBLE
            }
        }

        findViewById<TextView>(ViewIds.tv_top).text = "我的" + str2


        findViewById<EditText>(ViewIds.et).setHint("请输入$str2")

        // Only a non-empty value pre-fills the field; otherwise the hint set above shows.
        if (!TextUtils.isEmpty(str)) {
            findViewById<EditText>(ViewIds.et).setText(str)
        }
        val input = findViewById<EditText>(ViewIds.et).text.toString()
    }
}
