/*
 * Turns a press into one of two actions chosen by the action code. Code 0 opens
 * ShopWindowAddActivity from the subject's activity, and code 1 removes the first checked product
 * in the subject's list. Any other code throws.
 */
package com.jalsara.mbdh.shopwindow

import android.content.Intent
import android.view.View

import com.jalsara.mbdh.base.BaseActivity

class ShopWindowActionListener constructor(val action: Int, val subject: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
         when (action) {
            ShopWindowActivity.defaultCode -> {
                run {
                    // For code 0, subject must be a BaseActivity or this cast throws. Nothing
                    // starts when getMActivity gives null.
                    val context = (subject as BaseActivity).getMActivity()
                    if (null != context) context.startActivity(Intent(context, ShopWindowAddActivity::class.java))
                }
            }
            1 -> {
                run {
                    val caller: ShopWindowActivity = subject as ShopWindowActivity
                    // An empty or null list ends onClick with nothing sent.
                    if (null == caller.adapter.data || caller.adapter.data.size <= 0) return
                    val list = caller.adapter.data

                    var p = 0
                    list?.forEach {
                        if (it.checkFlag) {
                            caller.selectedPosition = p
                            ShopWindowActivity.deleteProduct(caller, caller.getMActivity(), it)
                            // forEach is inline, so this return leaves onClick itself. At most one
                            // remove is sent per press, for the lowest checked row; e.g. with rows
                            // 1 and 3 checked, only row 1 is removed.
                            return
                        }
                        p++
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
