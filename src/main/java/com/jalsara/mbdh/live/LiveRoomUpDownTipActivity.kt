/*
 * Shows a static tip screen from the app_live_room_up_down_tip_activity layout, and its only
 * behavior is that tapping the tv_return view finishes the activity.
 */
package com.jalsara.mbdh.live

import android.view.View
import android.widget.TextView

import app.res.ids.ViewIds

import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity

class LiveRoomUpDownTipActivity : BaseActivity(){


    override fun initListeners() {
        findViewById<TextView>(ViewIds.tv_return).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                finish()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.app_live_room_up_down_tip_activity
    }

}
