/*
 * On creation, sizes the top status spacer from a height stored in MMKV and attaches an app bar
 * offset listener that is given a 150dp threshold converted to pixels.
 */
package com.jalsara.mbdh.otheruserinfo

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.userinfo.view.TestMeOtherUserInfoAppBarListener
import com.google.android.material.appbar.AppBarLayout
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.tencent.mmkv.MMKV

class TestMeOtherUserInfoActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.app_test_me_other_user_info_activity
    }

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the stored height is read. A missing or zero "sp_bottom_int" leaves the
        // spacer at its layout height, and only LinearLayout params are changed.
        app.math.MathUtils.adapterStatusBarHeightAndMineMargin(mActivity)
        val topStatusViewH = MMKV.defaultMMKV().decodeInt("sp_bottom_int", 0)
        if (topStatusViewH > 0) {
            val vSbHTop = findViewById<View>(R.id.v_sb_h_top)
            val layoutParams = vSbHTop.getLayoutParams()
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.height = topStatusViewH
            }
        }

        // 设置目标高度阈值
        val thresholdHeightDp = 150f // 你可以根据需要调整这个值
        val scale = Resources.getSystem().getDisplayMetrics().density
        // Uses the system display density and adds 0.5 to round to the nearest pixel; at density
        // 3.0, 150 × 3 + 0.5 = 450.5, which truncates to 450 px.
        val thresholdHeightPx = (thresholdHeightDp * scale + 0.5f).toInt()

        // 获取AppBarLayout并监听滑动事件
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        appBarLayout.addOnOffsetChangedListener(
            TestMeOtherUserInfoAppBarListener(
                this,
                thresholdHeightPx
            )
        )
    }
}
