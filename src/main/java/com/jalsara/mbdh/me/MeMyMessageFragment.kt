/*
 * Builds a four-tab message screen inside a fragment. initView sets up the title bar and swaps the
 * host's insets callback, then creates one child fragment per tab entity and binds them through
 * TabsPagerAdapter to a ViewPager that a SlidingTabLayout mirrors. The tab and page listeners are
 * given this fragment, and its currentPosition field decides which page opens and which tab title
 * is styled. The tab title views exist only after the adapter is attached and the tab layout is
 * linked, so the styling steps come last.
 */
package com.jalsara.mbdh.me

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.me.listeners2.MessageFragmentPageListener
import app.me.listeners2.MessageFragmentTabListener
import app.me.listeners2.MessageListFragment
import app.me.listeners2.MyMessageFragment
import app.me.listeners2.RectPrintListener
import lib.insets.InsetsManager
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.ui.adapter.TabsPagerAdapter
import app.ui.fragment.LazyLoadFragment
import com.gyf.immersionbar.ImmersionBar
import com.flyco.tablayout.SlidingTabLayout
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.main.MainActivity
import com.tencent.mmkv.MMKV

class MeMyMessageFragment : LazyLoadFragment() {

    companion object{
        /**
         * Created on first access and reused after that; Kotlin's default lazy is synchronized, so
         * two threads reading it at once still get one object.
         */
        val instance by lazy {
            MeMyMessageFragment()
        }
    }

    /**
     * title 标题
     */
    protected var title: String? = "消息"

    /**
     * 标签实体类
     */
    @JvmField
    var tabEntities: ArrayList<TabEntity>? = null

    /**
     * 分页适配器
     */
    private lateinit var meZuoPing3TabFragmentStatePagerAdapter: TabsPagerAdapter


    /**
     * tablayout的fragment
     */
    private lateinit var fragments: ArrayList<Fragment>

    /**
     * 当前fragment位置
     */
    @JvmField
    var currentPosition: Int = 0


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun initListeners() {

    }

    override fun initData() {

    }
    override fun releaseViews() {

    }

    override fun initView() {
        // context is null while the fragment is detached, and `is Activity` is false for null, so
        // the margin step is then skipped.
        if (context is Activity) {
            val mmkv = MMKV.defaultMMKV()
            // decodeInt returns the default 0 when the key is missing, so only a stored positive
            // value is passed to setTopMargin; a missing, zero or negative value leaves the
            // layout's own margin.
            val bottomInt = mmkv.decodeInt("sp_bottom_int", 0)
            if (bottomInt > 0) {
                AppUtils.setTopMargin(
                        context as Activity,
                        bottomInt,
                        requireView().findViewById<View>(ViewIds.app_title_bar)
                )
            }
        }

        // The host's earlier cutout listener is released before RectPrintListener is attached.
        if (hostActivity is MainActivity) {
            // With no callback set, the ?. call does nothing and registration still runs.
            InsetsManager.callback?.release(hostActivity)
            InsetsManager.register(hostActivity, RectPrintListener.INSTANCE)
        }


        //顶栏背景取父布局颜色
        requireView().findViewById<View>(ViewIds.app_title_bar)?.let { appTitleBarNotNull ->

                    val llPar = requireView().findViewById<LinearLayout>(
                            ViewIds.ll_my_message_fragment_parent
                    )
                    // 0 means no color was found, so a ColorDrawable whose color is 0 (fully
                    // transparent) is also ignored. Example: a parent ColorDrawable of 0xFFF5F5F5
                    // paints the title bar the same color, while a shape or bitmap background
                    // leaves 0 and the bar keeps its own background.
                    var parentColor = 0
                    llPar?.let {
                        llPar.background.let { bgDrawableColor ->
                            if (bgDrawableColor is ColorDrawable) {
                                parentColor = bgDrawableColor.color
                            }
                        }
                    }
                    if (parentColor != 0) {
                        appTitleBarNotNull.setBackgroundColor(
                                parentColor
                        )
                    }
                    //填充顶栏信息

                    val tvLeft = appTitleBarNotNull.findViewById<TextView>(R.id.tv_title_bar_mid)
                    // title starts non-empty, so the check passes and the text shows in the fixed
                    // color at 18sp (the textSize setter uses sp); a null or empty title leaves
                    // the view at its layout visibility.
                    tvLeft.text = title
                    if (!TextUtils.isEmpty(tvLeft.text)) {
                        tvLeft.visibility = View.VISIBLE
                        //修改文本字体颜色
                        tvLeft.setTextColor(
                                androidx.core.content.ContextCompat.getColor(hostActivity, R.color.cc_nd9_ff444444)
                        )
                        tvLeft.textSize = 18f

                    }

                }

        // Each id is both the child's intent_int argument and its page index: ids 0 to 3 map to
        // pages 0 to 3.
        tabEntities = arrayListOf(
                TabEntity(0,"粉丝","0"),
                TabEntity(1,"点赞","1"),
                TabEntity(2,"@我的","2"),
                TabEntity(3,"评论","3") )

        //标签列表
        val tabsTitlesList: MutableList<String> = ArrayList()
        //tab对应的fragment列表
        fragments = ArrayList()
        //循环添加title 和 fragment
        tabEntities!!.forEach {
            it.title?.let {
                tabsTitlesList.add(it)
            }
            // Id 0 gets MessageListFragment, while ids 1 to 3 share MyMessageFragment and differ
            // only by their intent_int. Any other id yields null, so its title is still added but
            // no page is, and titles pair with fragments by index only while every id is 0 to 3.
            val fragment: Fragment? = when (it.id) {
                0 -> MessageListFragment()  // 粉丝
                1,2,3 -> MyMessageFragment()
                else -> null
            }
            // A new Bundle is made for each tab; a null id leaves it empty.
            val args = Bundle()
            it.id?.let { id ->
                args.putInt("intent_int", id.toInt())
            }
            fragment?.arguments = args
            fragment?.let {
                fragments.add(fragment)
            }
        }
        //创建适配器
        meZuoPing3TabFragmentStatePagerAdapter = TabsPagerAdapter(childFragmentManager, tabsTitlesList, fragments)
        //绑定适配器
        requireView().findViewById<ViewPager>(ViewIds.view_pager).adapter = meZuoPing3TabFragmentStatePagerAdapter

        // setViewPager builds its tabs from the pager, so the adapter must already be attached, as
        // it is on the line above; childFragmentManager makes the pages children of this fragment.
        requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tab_layout)
                .setViewPager(requireView().findViewById<ViewPager>(ViewIds.view_pager))


        requireView().findViewById<SlidingTabLayout>(ViewIds.sliding_tab_layout)
                .setOnTabSelectListener(MessageFragmentTabListener(this))

        if (hostActivity is MainActivity) {
            (hostActivity as MainActivity).updateNavStyle(1, 0 )
        }

        // Registered before currentItem is set below, so the listener is already attached when the
        // first page is chosen.
        requireView().findViewById<ViewPager>(ViewIds.view_pager)
                .addOnPageChangeListener(MessageFragmentPageListener(this))

        // currentPosition must lie in 0 to 3 here, because it indexes both the pager and the tab
        // title views. With the default 0, the first tab opens with a bold 21sp title, and the
        // other titles keep the tab layout's style.
        requireView().findViewById<ViewPager>(ViewIds.view_pager).currentItem = currentPosition
        requireView().findViewById<SlidingTabLayout>(
            ViewIds.sliding_tab_layout
        ).getTitleView(currentPosition).typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
        requireView().findViewById<SlidingTabLayout>(
            ViewIds.sliding_tab_layout
        ).getTitleView(currentPosition).textSize = 21f
    }

    override fun getLayoutId(): Int {
        return R.layout.app_me_my_message_fragment}


    override fun initImmersionBar() {
        super.initImmersionBar()
        val mImmersionBar = ImmersionBar.with(this)
        // Asks ImmersionBar for dark status-bar text; these settings take effect only when init()
        // runs on the next line.
        mImmersionBar.statusBarDarkFont(true, 0.2f)
        mImmersionBar.init()
    }
}
