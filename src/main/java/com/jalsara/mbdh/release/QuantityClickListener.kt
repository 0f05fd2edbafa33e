/*
 * Handles the minus (tag 0) and plus (tag 1) buttons beside et_num on ReleaseVideoActivity. Each
 * reads the field's text, parses it as an Int and writes the adjusted value back, and any other
 * tag does nothing.
 */
package com.jalsara.mbdh.release

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.res.ids.ViewIds

/**
 * 数量 + -号监听
 */
@Suppress("UNCHECKED_CAST")
class QuantityClickListener(val tag: Int, val obj: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (tag) {
            0 -> {
                //-
                val activity = obj as ReleaseVideoActivity
                var num = activity.findViewById<EditText>(ViewIds.et_num).text.toString()
                // Empty text counts as 2, so minus yields 1; in the plus branch it counts as 0, so
                // plus also yields 1.
                if (TextUtils.isEmpty(num)) {
                    num = 2.toString() + ""
                }
                var numInt = num.toInt()
                // At 1 or below the field is left unchanged, so minus never takes the count under
                // 1.
                if (numInt > 1) {
                    numInt--
                    obj.findViewById<EditText>(ViewIds.et_num).setText(numInt.toString() + "")
                }
            }

            1 -> {
                //+
                val activity = obj as ReleaseVideoActivity
                var num = activity.findViewById<EditText>(ViewIds.et_num).text.toString()
                if (TextUtils.isEmpty(num)) {
                    num = 0.toString() + ""
                }
                val numInt = num.toInt() + 1
                obj.findViewById<EditText>(ViewIds.et_num).setText(numInt.toString() + "")
            }
        }
    }
}
