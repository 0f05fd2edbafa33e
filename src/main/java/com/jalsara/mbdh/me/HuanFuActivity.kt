/*
 * Shows the theme colour choices as a list, one row per named colour key paired with its colour
 * resource. The title bar gets a back button and, when the title string is not empty, a centred
 * title. Row taps go to HuanFuItemClickListener, which is given this activity.
 */
package com.jalsara.mbdh.me

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.ui.adapter.ThemeChangeAdapter
import app.me.listeners2.HuanFuBackClickListener
import app.me.listeners2.HuanFuItemClickListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.ThemeChangeEntity
import java.util.ArrayList

class HuanFuActivity : BaseActivity() {
    private var themeTitle: String? = null
    @JvmField
    var themeAdapter: ThemeChangeAdapter = ThemeChangeAdapter()

    override fun getLayoutId(): Int = R.layout.app_huan_fu_activity

    override fun initView() {
        themeTitle = mActivity.resources.getString(R.string.theme_change)
        // The title bar is only set up when the layout has one; the list is built either way.
        if (findViewById<View?>(ViewIds.app_title_bar) != null) {
            val iv_left: ImageView = findViewById<View>(ViewIds.app_title_bar).findViewById(R.id.iv_title_bar_left)
            iv_left.visibility = View.VISIBLE
            iv_left.setOnClickListener(HuanFuBackClickListener(this))
            val tv_center = findViewById<View>(ViewIds.app_title_bar).findViewById<android.widget.TextView>(R.id.tv_title_bar_mid)
            // An empty title string leaves the centre text view in its layout state.
            if (!TextUtils.isEmpty(themeTitle)) {
                tv_center.text = themeTitle
                tv_center.visibility = View.VISIBLE
            }
        }
        val acty = mActivity
        findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = LinearLayoutManager(acty)

        themeAdapter.setOnItemClickListener(HuanFuItemClickListener(this))
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = themeAdapter

        val colorKeys: Array<String> = arrayOf("default", "primary", "info", "success", "warning",
            "danger", "link", "blue", "indigo", "purple",
            "pink", "red", "orange", "yellow", "green", "teal",
            "cyan", "gray", "dark", "title", "content",
            "muted")

        // Must line up index by index with colorKeys. Both hold 22 entries, and the loop below
        // reads this array at each colorKeys index.
        val colorKeysIds: Array<Int> = arrayOf(R.color.color_skin, R.color.color_primary,
            R.color.color_info, R.color.color_success, R.color.color_warning,
            R.color.color_danger,  R.color.color_link,  R.color.color_blue,
            R.color.color_indigo,  R.color.color_purple,  R.color.color_pink,
            R.color.color_red,  R.color.color_orange,  R.color.color_yellow,
            R.color.color_green,  R.color.color_teal,  R.color.color_cyan,
            R.color.color_gray,  R.color.color_dark,  R.color.color_title,
            R.color.color_content,  R.color.color_muted)

        val themeChangeList: MutableList<ThemeChangeEntity> = ArrayList()

        // Pairs each key with the resource at the same index, so the list order follows colorKeys.
        for (i in colorKeys.indices) {
            val key: String = colorKeys[i]
            val resKey: Int = colorKeysIds[i]
            themeChangeList.add(ThemeChangeEntity(key, resKey))
        }

        themeAdapter.setList(themeChangeList)
    }
}
