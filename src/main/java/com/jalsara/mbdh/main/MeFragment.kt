/*
 * Builds the user's profile screen. It shows a header with the cover, avatars, counters and
 * feature rows, a four-tab pager of the user's content, a side-menu drawer attached to the host
 * activity, and a floating window that moves as the header collapses. Requests go out through
 * httpServer with integer tags. Tag 100 results are handled inline in onSuccess2, which fills the
 * header, caches the entity in MMKV and chains tags 104 and 107. Most other tags go through
 * handleResponseData, which can chain further requests (108 leads to 109). Shared state is
 * userInfo, yueJuLiveEnabled, the stored "sp_access_token", and the companion's static views and
 * title array. httpServer is lateinit, so initHttpServer must run before any method here sends a
 * request, including fetchUserInfo in initListeners.
 */
package com.jalsara.mbdh.main

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import app.layout.ViewUtils
import app.me.listeners.InnStyleTagAdapter
import app.me.listeners.MeFragmentPageListener
import app.me.listeners.RaffleDialogListener
import app.me.listeners.RuzhuLaunchListener
import app.me.listeners.ShareImageTask
import app.me.listeners.SwipeStateListener
import app.math.MathUtils
import app.permission.callback.IndexCallback
import app.share.wechat.AppUtils
import app.ui.dialog.InviteQrDialog
import app.ui.dialog.MeNoRuZhuCloseListener
import app.ui.dialog.MeNoRuZhuPhoneListener
import app.ui.dialog.MeNoRuZhuRuzhuListener
import app.ui.dialog.NewUserTwoDialog
import app.ui.dialog.ShakeLotteryDialog
import app.ui.fragment.LazyLoadFragment

import com.airbnb.lottie.LottieAnimationView
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.consumer.DrawerConsumer
import com.billy.android.swipe.consumer.SlidingConsumer
import com.billy.android.swipe.consumer.StretchConsumer
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.floatwindow.core.FloatWindowManager
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.jalsara.mbdh.R
import com.jalsara.mbdh.app.MyApp
import com.jalsara.mbdh.bean.HisAuditInfoEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.InnStylesEntity
import com.jalsara.mbdh.bean.OrderRaffleInfoEntity
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.home.VideoOpenTagActivity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.me.AboutActivity
import com.jalsara.mbdh.me.EditUserInfoActivity
import com.jalsara.mbdh.me.MeMyCollectionTabFragment
import com.jalsara.mbdh.me.MeMyLike3TabFragment
import com.jalsara.mbdh.me.MeMyOrderNewActivity
import com.jalsara.mbdh.me.MeMyZuoPing3TabNewUIFragment
import com.jalsara.mbdh.me.wallet.WalletNewUiActivity
import com.jalsara.mbdh.me.yaoyiyao.YaoQianShuActivity
import com.jalsara.mbdh.ruzhu.RuzhuActivity
import com.jalsara.mbdh.ruzhu.ShiMingRenZhengActivity
import com.jalsara.mbdh.shopwindow.ShopWindowActivity
import com.jalsara.mbdh.view.dialog.MeNoRuZhuDialog
import com.jalsara.mbdh.view.dialog.NewUserDaLiBaoDialog
import com.jalsara.mbdh.cybetor.CybeTorActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.galrolio.module_view.view.flowlayout.TagFlowLayout
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements GestureDetector.OnGestureListener so that the detector registered with MainActivity
 * in initView can report flings to onFling. Every other gesture callback does nothing or returns
 * false.
 */
class MeFragment : LazyLoadFragment(), GestureDetector.OnGestureListener {


    /**
     * Serves pages from a fixed fragment list. tabs supplies the page count, fragments the pages
     * and tabTitles the labels, so all three must have the same length and order; otherwise
     * getItem or getPageTitle indexes out of range. initView passes in the same array object that
     * updateTabCount and updateTabCountByType later rewrite, so label edits reach the adapter
     * without a new adapter.
     */
    class TabPagerAdapter(
        fm: FragmentManager,
        val tabs: List<String>,
        @JvmField val fragments: List<Fragment>,
        var tabTitles: Array<String>?
    ) :
        FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return tabs.size
        }

        /**
         * With no title array the tab gets a null label, so it shows no text.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return if (null != tabTitles) {
                tabTitles!![position]
            } else null
        }

    }

    /**
     * Holds the last MeNoRuZhuDialog built by the floating-window tap in onActivityCreated; it is
     * replaced on every such tap.
     */
    private var noRuZhuDialog: MeNoRuZhuDialog? = null

    companion object {

        /**
         * A lazily created single instance for callers that use MeFragment.instance. It is a
         * separate object from any instance the fragment manager creates or restores.
         */
        val instance: MeFragment by lazy {
            MeFragment()
        }

        /**
         * Static views set in initView from the latest instance's root view. updateTabCount and
         * updateTabCountByType write the newest label into testView. tabTitles is the array shared
         * with the pager adapter.
         */
        var tabLayout: SlidingTabLayout? = null
        var tabTitles: Array<String>? = null
        var viewPager: ViewPager? = null
        var testView: TextView? = null


        /**
         * Builds the permission list for a kind code and hands it, with the fragment's
         * permissionCallback and the same code, to MathUtils.requestPermissions. Code 256 asks for
         * storage, camera and audio. Code 257 adds both location permissions. Any other code sends
         * an empty list.
         */
        fun requestMediaPermissions(fragment: MeFragment, context: Context?, permissionKind: Int) {
            val permissions: MutableList<String> =
                ArrayList()
            if (permissionKind == 256) {
                permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(android.Manifest.permission.CAMERA)
                permissions.add(android.Manifest.permission.RECORD_AUDIO)
            } else if (permissionKind == 257) {
                permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(android.Manifest.permission.CAMERA)
                permissions.add(android.Manifest.permission.RECORD_AUDIO)
                permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
                permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
            }

            MathUtils.requestPermissions(
                permissions.toTypedArray(),
                fragment.permissionCallback,
                permissionKind
            )
        }
    }

    /**
     * Mirrors the fragment's hidden state and is set only in onHiddenChanged. syncFloatWindow,
     * onFling, onActivityCreated and the tag 110 branch read this field.
     */
    private var isHidden = false

    private var swipeConsumer: DrawerConsumer? = null

    /**
     * The consumer returned when the drawer is attached to the host activity in initView.
     * toggleFloatGuide opens and closes the side menu through it and does nothing while it is
     * null.
     */
    private var smartSwipeConsumer: SwipeConsumer? = null

    /**
     * Holds the inflated side-menu view. bindSlidingMenu can rebind it once userInfo arrives, and
     * the tag 104 branch can update its live row.
     */
    private var mainMenuView: View? = null

    /**
     * Kept so that onPause can remove exactly the listener instance onResume added. Without it,
     * each resume would stack another offset listener on the app bar.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Debounce window in milliseconds, shared through lastClickTime by the side-menu live row and
     * the floating-window tap. For example, taps at 1000 ms and 2500 ms differ by 1500, which is
     * under 2000, so only the first is handled.
     */
    val clickIntervalMs = 2000
    var lastClickTime: Long = 0


    /**
     * Receives the kind code that requestMediaPermissions passed along. Only 256, the code the
     * live row uses, does anything: it navigates to the "/push/MyPush" route with both boolean
     * extras true and then closes the side drawer.
     */
    private val permissionCallback = object : IndexCallback {
        override fun onIndexSelected(index: Int) {
            when (index) {
                256 -> {
                    val activity = hostActivity
                    ARouter.getInstance().build("/push/MyPush")
                        .withBoolean("status", true)
                        .withBoolean("inn", true)
                        .navigation()
                    toggleFloatGuide(activity, false)
                }
            }
        }

    }


    /**
     * Minimum vertical distance in pixels between the start and end of a fling for onFling to
     * count it as a vertical fling.
     */
    private val scrollThreshold = 15

    /**
     * Written into each tab page's arguments as "intent_int_1" when initView builds the pages.
     * Changing it later does not reach pages that were already built.
     */
    var intentIntBase = 1

    /**
     * Per-type counts that updateTabCountByType sums into tab labels. The first three add up for
     * position 0 and the last two for position 1. They keep their last positive value across
     * calls.
     */
    private var zuoPingCount = 0
    private var collectCount = 0
    private var likeCount = 0
    private var followCount = 0
    private var fanCount = 0


    /**
     * Parsed tag 100 result, null until the first success. Several menu clicks and the award
     * banner logic read it, and the avatar preview and showcase rows do nothing while it is null.
     */
    var userInfo: InfoEntity? = null

    /**
     * Display list for the style tags. handleInnStyles clears and refills it in place on each
     * non-empty tag 107 result.
     */
    private var innStyles: MutableList<InnStylesEntity>? = null

    /**
     * Set by the tag 104 result. It drives the live row in the header and in the side menu, and
     * bindSlidingMenu reapplies it each time the menu is rebound.
     */
    var yueJuLiveEnabled = false

    var coverUrl: String? = null

    /**
     * Tab model in fixed order, ids 0 to 3. Its titles are the base text that count updates append
     * numbers to, while tabTitleList and tabTitles hold the strings actually displayed.
     */
    private var tabEntities: ArrayList<TabEntity>? = null
    private var tabTitleList: ArrayList<String>? = null
    /**
     * Pages in the same order as tabEntities. The adapter and onMessageEvent look pages up by
     * pager position, so this order must match the tab order.
     */
    lateinit var fragments: ArrayList<Fragment>


    lateinit var meZuoPing3TabFragmentStatePagerAdapter: TabPagerAdapter


    /**
     * Assigned in initHttpServer. Each request made here goes through it, and the integer tag
     * passed with a request is what onSuccess2 later dispatches on.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>


    /**
     * Sizes the header, builds the four-tab pager and attaches the side drawer to the host
     * activity. Every lookup goes through requireView or the root view, so this must run while the
     * fragment's view exists.
     */
    override fun initView() {
        val gestureDetector = GestureDetector(activity, this)
        // The detector only receives touches when the host is MainActivity, by joining its
        // touchListeners list. Under any other host onFling is never called.
        if (hostActivity is MainActivity) {
            (hostActivity as MainActivity).touchListeners.add(MeFragmentTouchListener(
                gestureDetector))
        }

        // A pixel height stored elsewhere under "sp_bottom_int" sizes the spacer and offsets the
        // toolbar. With nothing stored the value is 0 and the layout's own sizes stay.
        val sbH = MMKV.defaultMMKV()
            .decodeInt("sp_bottom_int", 0)
        if (sbH > 0) {


            val layoutParams = requireView().findViewById<View>(R.id.v_sb_h_top).layoutParams
            // The height is only set when the spacer's params are LinearLayout params. Under any
            // other parent the stored height is ignored.
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.height = sbH
            }

            AppUtils.setTopMargin(hostActivity, sbH, requireView().findViewById<Toolbar>(R.id.ll_top_right_2_icon))
        }

        // Both header views get the same scaled size from identical arguments, which keeps the
        // cover image and its background block the same size.
        ViewUtils.setSizeWithScale(hostActivity, requireView().findViewById<RelativeLayout>(R.id.rl_top_bg), 375, 375f, 157f)
        ViewUtils.setSizeWithScale(hostActivity, requireView().findViewById<ImageView>(R.id.iv_top_iv), 375, 375f, 157f)


        // measure(0, 0) measures the header unconstrained before layout, so measuredHeight is
        // already usable. For example, a measured height of 600 gives the info card a top margin
        // of 575.
        requireView().findViewById<RelativeLayout>(R.id.rl_top_bg).measure(0, 0)
        val mRlHeight = requireView().findViewById<RelativeLayout>(R.id.rl_top_bg).measuredHeight
        ViewUtils.setTopMargin(
            hostActivity,
            requireView().findViewById<LinearLayout>(R.id.ll_cv0), (mRlHeight - 25)
        )


        tabLayout = this.getRootView().findViewById(R.id.sliding_tabLayout)
        testView = this.getRootView().findViewById(R.id.tvTest)


        tabLayout.toString()
        tabLayout?.hashCode()
        System.identityHashCode(tabLayout).toString()

        viewPager = this.getRootView().findViewById(R.id.view_pager)

        // tabEntities, tabTitleList and fragments are all rebuilt from scratch here, so running
        // initView again does not add a second set of tabs or pages.
        if (null != tabEntities && tabEntities!!.size > 0) {
            tabEntities!!.clear()
        }
        tabEntities = arrayListOf(
            TabEntity(0, getString(R.string.zuoping), "0"),
            TabEntity(1, getString(R.string.shoucang), "0"),
            TabEntity(2, getString(R.string.xihuan), "0"),
            TabEntity(3, getString(R.string.zhuanfa), "0")
        )

        if (null != tabTitleList && tabTitleList!!.size > 0) {
            tabTitleList!!.clear()
        }
        tabTitleList = ArrayList()
        fragments = ArrayList()

        if (fragments.size > 0) {
            fragments.clear()
        }

        // Each entity adds one label (its title followed by its count, so initially the title
        // followed by "0") and exactly one page chosen by its id. An id outside 0 to 3 would add a
        // label without a page and break the adapter's equal-length rule.
        for (entity in tabEntities!!) {
            if (null != entity.title) {
                tabTitleList?.add((entity.title + entity.count).toString())
            }

            // Every page gets "intent_int" set to its tab id and "intent_int_1" set to
            // intentIntBase. Tabs 2 and 3 both use MeMyLike3TabFragment and differ only in that
            // id.
            if (null != entity.id && (entity.id == 0)) {

                val fragment = MeMyZuoPing3TabNewUIFragment()
                val bundle = Bundle()

                if (null != entity.id) {
                    bundle.putInt("intent_int", entity.id!!)
                }
                bundle.putInt("intent_int_1", intentIntBase)

                fragment.arguments = bundle
                fragments.add(fragment)
            }

            if (null != entity.id && (entity.id == 1)) {
                val fragment = MeMyCollectionTabFragment(hostActivity)
                val bundle = Bundle()

                if (null != entity.id) {
                    bundle.putInt("intent_int", entity.id!!)
                }
                bundle.putInt("intent_int_1", intentIntBase)

                fragment.arguments = bundle
                fragments.add(fragment)
            }

            if (null != entity.id && (entity.id == 2)) {
                val fragment = MeMyLike3TabFragment(hostActivity)
                val bundle = Bundle()

                if (null != entity.id) {
                    bundle.putInt("intent_int", entity.id!!)
                }
                bundle.putInt("intent_int_1", intentIntBase)

                fragment.arguments = bundle
                fragments.add(fragment)
            }

            if (null != entity.id && (entity.id == 3)) {
                val fragment = MeMyLike3TabFragment(context)
                val bundle = Bundle()

                if (null != entity.id) {
                    bundle.putInt("intent_int", entity.id!!)
                }
                bundle.putInt("intent_int_1", intentIntBase)

                fragment.arguments = bundle
                fragments.add(fragment)
            }
        }

        // This single array object is shared by the companion, the adapter and both count
        // updaters. Replacing it instead of writing into it would stop label updates from reaching
        // the adapter.
        tabTitles = tabTitleList!!.toTypedArray<String>()


        // tabTitleList sets the page count, fragments supplies the pages and tabTitles the labels.
        // Because of childFragmentManager, the pages belong to this fragment.
        meZuoPing3TabFragmentStatePagerAdapter = TabPagerAdapter(childFragmentManager, tabTitleList!!, fragments, tabTitles)
        viewPager!!.adapter = meZuoPing3TabFragmentStatePagerAdapter
        viewPager!!.addOnPageChangeListener(MeFragmentPageListener(this))
        // With four pages the limit is 3, so all pages stay loaded while the user swipes between
        // tabs.
        viewPager!!.offscreenPageLimit = fragments.size - 1
        tabLayout!!.setViewPager(viewPager!!)


        // Menu width comes from the screen width. For example, a 1080 px wide screen gives 1080 /
        // 1.5690377 ≈ 688 px, with the fraction dropped by toInt.
        val mDisplayWidth = resources.displayMetrics.widthPixels
        val h = (mDisplayWidth / 1.5690377f).toInt()

        // The menu is inflated without a parent, so its layout params are set explicitly below. A
        // null result returns before the drawer is built, leaving smartSwipeConsumer as it was.
        val menuView =
            LayoutInflater.from(hostActivity).inflate(R.layout.layout_main_menu, null)
        mainMenuView = menuView
        if (null == menuView) {
            return
        }

        // At this point userInfo is usually still null, so this first bind only applies the date
        // gate and the click handlers. onSuccess2 binds again after tag 100 arrives.
        bindSlidingMenu(hostActivity, menuView)

        menuView.layoutParams = ViewGroup.LayoutParams(h, ViewGroup.LayoutParams.MATCH_PARENT)

        // The menu is wrapped so it can stretch, and it is the wrapper, not the bare view, that
        // becomes the drawer content below.
        val stretchConsumer = SmartSwipe.wrap(menuView)
            .addConsumer(StretchConsumer())
        val smartSwipeWrapper: SmartSwipeWrapper = stretchConsumer.wrapper

        val stateListener = SwipeStateListener()

        // Side menu drawer docked on the left edge, wrapping the stretchable menu view
        val drawerConsumer = DrawerConsumer()
        drawerConsumer.setDrawerView(1, smartSwipeWrapper)
        drawerConsumer.setScrimColor(2130706432)
        drawerConsumer.setShadowColor(Int.MIN_VALUE)
        drawerConsumer.setShadowSize(SmartSwipe.dp2px(1, hostActivity))
        drawerConsumer.addListener(stateListener)
        drawerConsumer.setEdgeSize(SmartSwipe.dp2px(20, hostActivity))
        swipeConsumer = drawerConsumer


        // The drawer is attached to the host activity rather than to this fragment's view. Any
        // consumer stored by an earlier call is removed first, so repeated initView calls do not
        // stack drawers on the activity.
        if (hostActivity is Activity) {
            smartSwipeConsumer = SmartSwipe.wrap(
                hostActivity as Activity
            )
                .removeConsumer(smartSwipeConsumer)
                .addConsumer(drawerConsumer)

            if (smartSwipeConsumer != null) {
                if (smartSwipeConsumer!!.javaClass == SlidingConsumer::class.java) {
                }

                smartSwipeConsumer!!.setEdgeSize(1)
            }
        }
    }

    /**
     * Registers with EventBus only if not already registered (onDestroy unregisters), then
     * requests user info. httpServer must already be set.
     */
    override fun initListeners() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        fetchUserInfo()
    }


    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }


    override fun onComplete2(tag: Int) {}


    /**
     * Dispatches on the request tag. Tag 100 is handled inline. Tags 102, 104 and 106 to 112 go
     * through handleResponseData. Tag 105 finishes logout. Any other tag, such as 101 from the
     * cover upload in onActivityResult, does nothing here.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)

        val json = myResponse.toString()


        when (tag) {
            100 -> {
                val gson = Gson()

                val dataJsonString = gson.toJson(myResponse.data)


                // The payload is typed Any, so it is turned back into JSON and parsed with a
                // TypeToken to get an InfoEntity.
                val type: Type = object : TypeToken<InfoEntity>() {}.type
                userInfo = gson.fromJson(dataJsonString, type)

                if (null != userInfo) {

                    // Award types "1.0" and "2.0" both show the banner and its image. Any other
                    // value, including null, hides both.
                    if ("1.0" == userInfo!!.newUserAwardType) {
                        requireView().findViewById<LinearLayout>(R.id.ll_newUserAwardType)
                            .visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_newUserAwardType).visibility =
                            View.VISIBLE
                    } else if ("2.0" == userInfo!!.newUserAwardType) {
                        requireView().findViewById<LinearLayout>(R.id.ll_newUserAwardType)
                            .visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_newUserAwardType).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_newUserAwardType)
                            .visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_newUserAwardType).visibility =
                            View.GONE
                    }


                    // Rebinds the side menu now that userInfo is set, which fills its avatar,
                    // nickname, and showcase and verification rows.
                    bindSlidingMenu(hostActivity, mainMenuView)


                    val mmkv = MMKV.defaultMMKV()
                    // The cached entity is read back further down to get the sid for tag 104, and
                    // later MMKV readers can get it from there too.
                    mmkv.encode("sp_info_entity", userInfo)




                    // The cover uses R.mipmap.cover6 both as the placeholder and as the error
                    // image.
                    val g1 = RequestOptions()

                    g1.placeholder(R.mipmap.cover6)
                        .error(R.mipmap.cover6)


                    coverUrl = userInfo!!.cover
                    val url: String? = coverUrl


                    val activity = hostActivity
                    val target = view?.findViewById<ImageView>(R.id.iv_top_iv)

                    // Each image load is skipped when the loader, the host or the target view is
                    // missing, for example when the view is already gone.
                    val loader = ImageLoaderDelegate.instance.loader
                    if (loader != null && activity != null && target != null) {
                        loader.loadImageWithOptions(activity,
                            g1,
                            url,
                            target
                        )
                    }

                    val activity1 = hostActivity

                    val avator = userInfo!!.photo

                    val target4: CircleImageView? = view?.findViewById(R.id.iv_user_icon)

                    val requestOptions1 = RequestOptions()

                    // Both avatars, in the header and in the collapsed toolbar, share the same
                    // default image as placeholder and error.
                    val default = LauncherIds.def_usericon
                    requestOptions1.placeholder(default)
                        .error(default)

                    val loader1 = ImageLoaderDelegate.instance.loader

                    if (loader1 != null && activity1 != null && target4 != null) {
                        loader1.loadImageWithOptions(activity1,

                            requestOptions1,
                            avator,
                            target4)
                    }

                    val activity2 = hostActivity
                    val avator1 = userInfo!!.photo
                    val target2: CircleImageView? = view?.findViewById(R.id.iv_user_icon_top)

                    val requestOptions = RequestOptions()

                    requestOptions.placeholder(default)
                        .error(default)

                    val loader2 = ImageLoaderDelegate.instance.loader
                    if (loader2 != null && activity2 != null && target2 != null) {
                        loader2.loadImageWithOptions(activity2,
                            requestOptions,
                            avator1,
                            target2)
                    }



                    // Nickname and code fall back to empty text when missing; the introduction
                    // falls back to a fixed prompt string.
                    ViewUtils.setTextOrEmpty(view?.findViewById(R.id.tv_nickanme), userInfo!!.nickname)
                    ViewUtils.setTextOrEmpty(
                        view?.findViewById(R.id.tv_zenravia_no),
                        userInfo!!.vipcode
                    )
                    ViewUtils.setTextWithFallback(
                        view?.findViewById(R.id.tv_user_more),
                        userInfo!!.introduction,
                        "您还没有个人简介哦，点击添加..."
                    )


                    // The four counters are written through ViewUtils.setIntText from the entity's
                    // count fields.
                    ViewUtils.setIntText(
                        requireView().findViewById<TextView>(R.id.tv_TotalLikeCount),
                        userInfo!!.TotalLikeCount
                    )
                    ViewUtils.setIntText(
                        requireView().findViewById<TextView>(R.id.tv_FansCount),
                        userInfo!!.FansCount
                    )
                    ViewUtils.setIntText(
                        requireView().findViewById<TextView>(R.id.tv_FollowerUserCount),
                        userInfo!!.FollowerUserCount
                    )
                    ViewUtils.setIntText(
                        requireView().findViewById<TextView>(R.id.tv_FriendCount),
                        userInfo!!.FriendCount
                    )


                    // The branch depends on whether iv_more currently shows the R.mipmap.dow
                    // image. This is checked by comparing constantState, since two loads of one
                    // resource share it. When it does, both feature rows are hidden. Otherwise
                    // they follow audit and hasShowcase, and the live row follows
                    // yueJuLiveEnabled.
                    val context: Context? = context

                    if (context != null) {
                        val bgOrigin: Drawable =
                            requireView().findViewById<ImageView>(R.id.iv_more).drawable
                        val bgOriginCopy: Drawable = context.resources.getDrawable(R.mipmap.dow)
                        val equal = bgOrigin.constantState == bgOriginCopy.constantState

                        if (equal) {
                            val info = userInfo
                            if (info != null) {
                                if (info.audit) {
                                    requireView().findViewById<LinearLayout>(R.id.ll_shimingrengzhen).visibility =
                                        View.GONE
                                } else {
                                    requireView().findViewById<LinearLayout>(R.id.ll_shimingrengzhen).visibility =
                                        View.GONE
                                }

                                if (info.hasShowcase) {
                                    requireView().findViewById<LinearLayout>(R.id.ll_chuchuang_gl).visibility =
                                        View.GONE
                                } else {
                                    requireView().findViewById<LinearLayout>(R.id.ll_chuchuang_gl).visibility =
                                        View.GONE
                                }
                            }
                        } else {
                            // Audited users have the verification row hidden. Users with a
                            // showcase see the showcase management row.
                            val info = userInfo
                            if (info != null) {
                                if (info.audit) {
                                    requireView().findViewById<LinearLayout>(R.id.ll_shimingrengzhen).visibility =
                                        View.GONE
                                } else {
                                    requireView().findViewById<LinearLayout>(R.id.ll_shimingrengzhen).visibility =
                                        View.VISIBLE
                                }

                                if (info.hasShowcase) {
                                    requireView().findViewById<LinearLayout>(R.id.ll_chuchuang_gl).visibility =
                                        View.VISIBLE
                                } else {
                                    requireView().findViewById<LinearLayout>(R.id.ll_chuchuang_gl).visibility =
                                        View.GONE
                                }
                            }

                            if (yueJuLiveEnabled) {
                                requireView().findViewById<LinearLayout>(R.id.ll_yueju_live).visibility =
                                    View.VISIBLE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.ll_yueju_live).visibility =
                                    View.GONE
                            }
                        }
                    }
                    // Tag 104 is sent with the sid read back from MMKV, so it only goes out if the
                    // cached write above can be decoded.
                    val activity3 = hostActivity
                    val entity1 =
                        MMKV.defaultMMKV()
                            .decodeParcelable("sp_info_entity", InfoEntity::class.java)

                    if (entity1 != null) {
                        val mutableMapTemp: HashMap<String, Any> = HashMap()

                        mutableMapTemp["sid"] = entity1.sid
                        httpServer.enableInn(104, mutableMapTemp)
                    }


                    // Tag 107 also needs a stored access token. Without one, login opens instead
                    // and the style tags are not fetched.
                    val info: InfoEntity? = userInfo

                    if (info != null) {
                        val mmkv1 = MMKV.defaultMMKV()
                        val sp_access_token = mmkv1.decodeString("sp_access_token", "")

                        if (TextUtils.isEmpty(sp_access_token)) {
                            LoginActivity.start(getContext())
                        } else {
                            val mutableMapTemp2: HashMap<String, Any> = HashMap()

                            mutableMapTemp2["sid"] = info.sid

                            httpServer.fetchHistoryAuditInfo(107, mutableMapTemp2)
                        }
                    }
                }
            }

            102 -> {
                handleResponseData(tag, myResponse)
            }

            104 -> {
                handleResponseData(tag, myResponse)
            }

            106 -> {
                handleResponseData(tag, myResponse)
            }

            107 -> {
                handleResponseData(tag, myResponse)
            }

            108 -> {
                handleResponseData(tag, myResponse)
            }

            109 ->

                handleResponseData(tag, myResponse)

            110 ->

                handleResponseData(tag, myResponse)
            111 ->

                handleResponseData(tag, myResponse)
            112 ->

                handleResponseData(tag, myResponse)

            // The logout request succeeded, so AppUtils.logoutToLogin takes over. This is the same
            // call the logout row makes when no token is stored.
            105 -> AppUtils.logoutToLogin(
                hostActivity
            )
        }
    }

    /**
     * Wires every side-menu row and fills the menu header from userInfo. It runs once from
     * initView and again after every tag 100 success, setting fresh listeners each time. It
     * returns early on a null context or menu. Most rows close the drawer after acting through
     * toggleFloatGuide(context, false).
     */
    fun bindSlidingMenu(context: Context?, menuView: View?) {

        context ?: return
        menuView ?: return


        val iv_user_icon: CircleImageView = menuView.findViewById(R.id.circle_image_view_usericon_sliding_menu)
        val tv_nickname = menuView.findViewById(R.id.tv_nickanme_sliding_menu) as TextView
        val ll_wallet = menuView.findViewById<LinearLayout>(R.id.ll_wallet_sliding_menu)
        val ll_yao_qian_shu =
            menuView.findViewById<LinearLayout>(R.id.ll_yao_qian_shu_sliding_menu)
        // The fixed date is parsed in the device's default time zone and then moved forward two
        // days. The comparison below uses the device clock, so changing the clock changes the
        // result.
        val str_date1 = "2021-09-08"

        val date1 = SimpleDateFormat("yyyy-MM-dd").parse(str_date1)

        val dateCalendar1 = Calendar.getInstance()
        dateCalendar1.time = date1

        // Calendar's lenient fields let this addition roll into the next month when the day passes
        // the month's end.
        dateCalendar1[Calendar.DAY_OF_MONTH] = dateCalendar1[Calendar.DAY_OF_MONTH] + 2


        val end = dateCalendar1.time

        val currentTime = Date()

        val currentCalendar = Calendar.getInstance()
        currentCalendar.time = currentTime

        // The result is true only strictly after the end time; at the exact moment it is still
        // false.
        val nextTime = currentCalendar.time.compareTo(end) > 0

        // Wallet and shake entries only show once the date above plus two days has passed
        if (!nextTime) {
            ll_wallet.visibility = View.GONE
            ll_yao_qian_shu.visibility = View.GONE
        } else {
            ll_wallet.visibility = View.VISIBLE
            ll_yao_qian_shu.visibility = View.VISIBLE
        }


        val relative_sy = menuView.findViewById<LinearLayout>(R.id.ll_cybetor_sliding_menu)
        val relative_my_order = menuView.findViewById<LinearLayout>(R.id.ll_my_order_sliding_menu)
        val ll_yueju_live = menuView.findViewById<LinearLayout>(R.id.ll_yueju_live_sliding_menu)
        val ll_ruzhupingtai = menuView.findViewById<LinearLayout>(R.id.ll_ruzhupingtai_sliding_menu)
        val ll_chuchuang_gl = menuView.findViewById<LinearLayout>(R.id.ll_chuchuang_gl_sliding_menu)
        val ll_shimingrengzhen = menuView.findViewById<LinearLayout>(R.id.ll_shimingrengzhen_sliding_menu)
        val ll_yaoqingwomen = menuView.findViewById<LinearLayout>(R.id.ll_yaoqingwomen_sliding_menu)

        val ll_lianxiwomen = menuView.findViewById<LinearLayout>(R.id.ll_lianxiwomen_sliding_menu)
        val ll_about = menuView.findViewById<LinearLayout>(R.id.ll_about_sliding_menu)
        val ll_setting = menuView.findViewById<LinearLayout>(R.id.ll_xingshouzhinan)

        val ll_setting_2 = menuView.findViewById(R.id.ll_setting_sliding_menu) as LinearLayout
        val relative_clear_video_sp = menuView.findViewById<LinearLayout>(R.id.relative_clear_video_sp_sliding_menu)

        relative_clear_video_sp.visibility = View.VISIBLE

        val relative_logout = menuView.findViewById<LinearLayout>(R.id.relative_logout_sliding_menu)

        // The avatar tap previews the photo and closes the drawer. It returns before either step
        // while userInfo is null.
        iv_user_icon.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                val ii = userInfo ?: return
                AppUtils.previewImageInFragment(
                    this@MeFragment,
                    ii.photo
                )
                toggleFloatGuide(context, false)
            }
        })


        // Both the nickname tap and the settings row open EditUserInfoActivity with request code
        // 257; only the isLimitedMode value differs. A result of -1 for 257 makes onActivityResult
        // reload user info.
        tv_nickname.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditUserInfoActivity.isLimitedMode = true
                EditUserInfoActivity.launchForResult(
                    this@MeFragment, 257,
                    userInfo
                )
                toggleFloatGuide(context, false)
            }
        })


        ll_wallet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // hostActivity is asserted non-null here, so this tap fails if the fragment has no
                // host.
                val activity = hostActivity
                activity!!.startActivity(
                    Intent(activity, WalletNewUiActivity::class.java)
                )
                toggleFloatGuide(context, false)
            }
        })


        ll_yao_qian_shu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                YaoQianShuActivity.start(hostActivity, 0)

                toggleFloatGuide(context, false)
            }
        })


        relative_sy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CybeTorActivity.start(
                    hostActivity
                )
                toggleFloatGuide(context, false)
            }
        })


        relative_my_order.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MeMyOrderNewActivity.start(
                    hostActivity
                )
                toggleFloatGuide(context, false)
            }
        })


        // The live row is debounced with lastClickTime and requests kind 256 permissions. It
        // leaves the drawer open; permissionCallback closes it on code 256.
        ll_yueju_live.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < clickIntervalMs) {
                    return
                }
                lastClickTime = currentTime


                MeFragment.requestMediaPermissions(this@MeFragment, hostActivity, 256)
            }
        })


        // The settle-in row opens RuzhuActivity. The same visibility logic as the header decides
        // whether this row can be reached.
        ll_ruzhupingtai.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RuzhuActivity.start(
                    hostActivity
                )
                toggleFloatGuide(context, false)
            }
        })


        // The showcase row needs userInfo for its sid and does nothing until it is loaded.
        ll_chuchuang_gl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (userInfo == null) {
                    return
                }
                ShopWindowActivity.start(
                    hostActivity,
                    userInfo!!.sid
                )
                toggleFloatGuide(context, false)
            }
        })


        // The verification screen uses request code 257 as well, so a -1 result also reloads user
        // info.
        ll_shimingrengzhen.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ShiMingRenZhengActivity.startForResult(
                    this@MeFragment,
                    257
                )
                toggleFloatGuide(context, false)
            }
        })


        // Needs a stored token. If the network is down, the guard's listener gets onCancel2(112)
        // and nothing is sent. Otherwise the QR code is requested under tag 112, which
        // handleResponseData shows in a dialog. The drawer closes in every case.
        ll_yaoqingwomen.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val mmkv = MMKV.defaultMMKV()
                val spAccessToken = mmkv.decodeString("sp_access_token", "")

                if (!TextUtils.isEmpty(spAccessToken) && httpServer != null) {

                    val mutableMapTemp: HashMap<String, Any> = HashMap()
                    mutableMapTemp["access_token"] = spAccessToken
                    val server = httpServer

                    val application = BaseApp.baseApp
                    var available = false
                    if (application != null) {
                        val connectivityManager: ConnectivityManager =
                            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetworkInfo =
                            connectivityManager.activeNetworkInfo
                        if (activeNetworkInfo != null) {
                            available = activeNetworkInfo.isAvailable
                        }
                    }

                    // Availability is read from the app-wide ConnectivityManager. With no app
                    // instance or no active network it counts as offline.
                    if (!available) {
                        server.listenerRef.get()?.onCancel2(112)
                    } else {
                        server.sender.fetchUserQrCode(
                            112,
                            mutableMapTemp
                        )
                    }
                }
                toggleFloatGuide(context, false)
            }
        })

        ll_lianxiwomen.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppUtils.showCallDialog(
                    hostActivity,
                    ""
                )
                toggleFloatGuide(context, false)
            }
        })


        // Opens AboutActivity and, unlike most rows, leaves the drawer open.
        ll_about.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AboutActivity.start(
                    hostActivity
                )
            }
        })


        // Opens VideoOpenTagActivity with a fixed text under "intent_string". Nothing is started
        // if there is no host.
        ll_setting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity: Context? = hostActivity
                if (activity != null) {
                    val intent = Intent(activity, VideoOpenTagActivity::class.java)

                    val intent_string_type = "指南"
                    intent.putExtra("intent_string", intent_string_type)

                    activity.startActivity(intent)
                }

                toggleFloatGuide(context, false)
            }
        })


        ll_setting_2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditUserInfoActivity.isLimitedMode = false
                EditUserInfoActivity.launchForResult(
                    this@MeFragment, 257
                    , userInfo
                )
                toggleFloatGuide(context, false)
            }
        })


        // Clearing the cache goes through AppUtils.clearCache and leaves the drawer open.
        relative_clear_video_sp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppUtils.clearCache(
                    hostActivity
                )
            }
        })


        // Logout closes the drawer first. With a stored token it sends tag 105 and finishes in
        // onSuccess2. Without one it calls AppUtils.logoutToLogin directly.
        relative_logout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                toggleFloatGuide(hostActivity, false)

                val mmkv = MMKV.defaultMMKV()
                val spAccessToken = mmkv.decodeString("sp_access_token", "")

                if (!TextUtils.isEmpty(spAccessToken)) {

                    val mutableMapTemp: HashMap<String, Any> = HashMap()
                    mutableMapTemp["access_token"] = spAccessToken
                    httpServer.sendWhenOnline07(
                        105,
                        mutableMapTemp
                    )
                } else {
                    AppUtils.logoutToLogin(
                        hostActivity
                    )
                }
            }
        })

        // The menu header and row states are only refreshed when userInfo exists, so the first
        // bind from initView leaves the layout's defaults.
        val info = userInfo
        if (info != null) {
            val activity = hostActivity
            val photo = info.photo
            val requestOptions = RequestOptions()
            val default = LauncherIds.def_usericon
            requestOptions.placeholder(default)
                .error(default)
            val loader = ImageLoaderDelegate.instance.loader
            if (loader != null && activity != null) {
                loader.loadImageWithOptions(activity, requestOptions, photo, iv_user_icon)
            }

            val nickname = info.nickname
            tv_nickname.text = if (nickname == null || TextUtils.isEmpty(nickname)) "" else nickname

            if (yueJuLiveEnabled) {
                ll_yueju_live.visibility = View.VISIBLE
            } else {
                ll_yueju_live.visibility = View.GONE
            }

            // Having a showcase shows its menu row, and the header's ll_chuchuan entry
            // additionally needs openShowcase. This uses requireView, so binding must happen while
            // the fragment's view exists.
            if (info.hasShowcase) {
                ll_chuchuang_gl.visibility = View.VISIBLE
                if (info.openShowcase) {
                    requireView().findViewById<LinearLayout>(R.id.ll_chuchuan).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_chuchuan).visibility = View.GONE
                }
            } else {
                ll_chuchuang_gl.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_chuchuan).visibility = View.GONE
            }

            // Audited users lose the verification entry in the menu, matching the header row's
            // rule.
            if (info.audit) {
                ll_shimingrengzhen.visibility = View.GONE
            } else {
                ll_shimingrengzhen.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Attaches one click listener per header view. Each MeFragmentClickListener gets a distinct
     * integer code, and that code alone selects what the tap does. Codes 0 to 26 are already
     * taken, so a new view needs an unused code.
     */
    override fun initData() {
        requireView().findViewById<ImageView>(R.id.iv_newUserAwardType).setOnClickListener(MeFragmentPhotoClickListener(this))

        requireView().findViewById<ImageView>(R.id.iv_open).setOnClickListener(MeFragmentClickListener(19, this))


        requireView().findViewById<ImageView>(R.id.iv_open_top).setOnClickListener(MeFragmentClickListener(20, this))


        requireView().findViewById<TextView>(R.id.tv_me_cover_btn).setOnClickListener(MeFragmentClickListener(21, this))


        requireView().findViewById<ImageView>(R.id.iv_top_iv).setOnClickListener(MeFragmentClickListener(22, this))


        requireView().findViewById<CircleImageView>(R.id.iv_user_icon).setOnClickListener(MeFragmentClickListener(23, this))


        requireView().findViewById<CircleImageView>(R.id.iv_user_icon_top).setOnClickListener(MeFragmentClickListener(24, this))


        requireView().findViewById<LinearLayout>(R.id.ll_setting).setOnClickListener(MeFragmentClickListener(25, this))


        requireView().findViewById<LinearLayout>(R.id.ll_huozan).setOnClickListener(MeFragmentClickListener(26, this))


        requireView().findViewById<LinearLayout>(R.id.ll_fensi).setOnClickListener(MeFragmentClickListener(0, this))


        requireView().findViewById<LinearLayout>(R.id.ll_guanzhu).setOnClickListener(MeFragmentClickListener(1, this))


        requireView().findViewById<LinearLayout>(R.id.ll_haoyou).setOnClickListener(MeFragmentClickListener(2, this))


        requireView().findViewById<LinearLayout>(R.id.ll_wallet).setOnClickListener(MeFragmentClickListener(3, this))


        requireView().findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(MeFragmentClickListener(4, this))


        requireView().findViewById<LinearLayout>(R.id.ll_active).setOnClickListener(MeFragmentClickListener(5, this))


        requireView().findViewById<LinearLayout>(R.id.ll_yao_qian_shu).setOnClickListener(MeFragmentClickListener(6, this))


        requireView().findViewById<LinearLayout>(R.id.ll_my_order).setOnClickListener(MeFragmentClickListener(7, this))


        requireView().findViewById<LinearLayout>(R.id.ll_ruzhupingtai).setOnClickListener(MeFragmentClickListener(8, this))


        requireView().findViewById<LinearLayout>(R.id.ll_more).setOnClickListener(MeFragmentClickListener(9, this))


        requireView().findViewById<LinearLayout>(R.id.ll_shimingrengzhen).setOnClickListener(MeFragmentClickListener(10, this))


        requireView().findViewById<LinearLayout>(R.id.ll_yueju_live).setOnClickListener(MeFragmentClickListener(11, this))


        requireView().findViewById<LinearLayout>(R.id.ll_chuchuang_gl).setOnClickListener(MeFragmentClickListener(12, this))


        requireView().findViewById<LinearLayout>(R.id.ll_chuchuan).setOnClickListener(MeFragmentClickListener(13, this))


        requireView().findViewById<LinearLayout>(R.id.ll_my_Favorites).setOnClickListener(MeFragmentClickListener(14, this))


        requireView().findViewById<LinearLayout>(R.id.ll_private_works).setOnClickListener(MeFragmentClickListener(15, this))


        requireView().findViewById<LinearLayout>(R.id.ll_about).setOnClickListener(MeFragmentClickListener(16, this))


        requireView().findViewById<LinearLayout>(R.id.ll_edit_user_all).setOnClickListener(MeFragmentClickListener(17, this))


        requireView().findViewById<LinearLayout>(R.id.ll_my_live_plan).setOnClickListener(MeFragmentClickListener(18, this))
    }

    override fun releaseViews() {}


    override fun layoutId(): Int {
        return R.layout.me_fragment
    }


    /**
     * Undoes the EventBus registration made in initListeners. The check makes this harmless when
     * initListeners never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Sends tag 100 with the stored access token, or opens login when no token is stored. It is
     * called from initListeners, for event type "0", and after a -1 result with request code 257.
     */
    fun fetchUserInfo() {
        val mmkv = MMKV.defaultMMKV()
        val spAccessToken = mmkv.decodeString("sp_access_token", "")

        if (!TextUtils.isEmpty(spAccessToken)) {

            if (httpServer != null) {
                val mutableMapTemp: HashMap<String, Any> = HashMap()
                mutableMapTemp["access_token"] = spAccessToken
                httpServer.fetchUserInfo(100, mutableMapTemp)
            }

        } else {
            LoginActivity.start(context)
        }
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        val logMsg = MeFragment::class.java.simpleName + " MeFragment , onError:  tag = " + tag + ", throwable = " + throwable
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
    }

    /**
     * Rewrites one tab label in place as the base title followed by the count, so a base title T
     * and count 12 gives "T12". The write goes into the array the adapter reads, and then the tabs
     * are rebuilt. A count of 0 or less, or no title array yet, changes nothing. position must be
     * a valid tab index.
     */
    fun updateTabCount(position: Int, count: Int) {
        if (count > 0 && null != tabTitles) {
            val title = tabEntities?.get(position)?.title
            val newTitle = title + count
            testView!!.text = "" + newTitle
            tabTitles!![position] = newTitle

            // The size check confirms that every tab has a label. notifyDataSetChanged recreates
            // the tab views, and then the layout's non-public updateTabSelection is invoked by
            // reflection with the current page, so the selected style is applied to the new views.
            if (tabEntities?.size == tabTitles?.size) {
                val tabLayout = view?.findViewById<SlidingTabLayout>(R.id.sliding_tabLayout)
                if (tabLayout != null) {
                    tabLayout.notifyDataSetChanged()

                    val m = SlidingTabLayout::class.java.getDeclaredMethod("updateTabSelection", Integer.TYPE)
                    m.isAccessible = true
                    m.invoke(tabLayout, requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)
                }
            }
        }
    }

    /**
     * Works like updateTabCount, but positions 0 and 1 show a sum of per-type counts kept in
     * fields. For example, with type 0 stored as 3 and a new type 1 count of 5 at position 0, the
     * label becomes the base title followed by 8. Other positions use the count directly. A count
     * of 0 or less leaves both the stored counts and the label unchanged.
     */
    fun updateTabCountByType(position: Int, type: Int, count: Int) {
        if (count > 0 && null != tabTitles) {

            val title = tabEntities?.get(position)?.title
            var newTitle = title + count
            if (position == 0) {
                if (type == 0) {
                    zuoPingCount = count
                } else if (type == 1) {
                    collectCount = count
                } else if (type == 2) {
                    likeCount = count
                }

                newTitle = ((tabEntities?.get(position)?.title) + (zuoPingCount + collectCount + likeCount).toString())
            }
            if (position == 1) {
                if (type == 0) {
                    followCount = count
                } else if (type == 1) {
                    fanCount = count
                }


                newTitle = ((tabEntities?.get(position)?.title) + (followCount + fanCount).toString())
            }

            testView!!.text = "" + newTitle
            tabTitles!![position] = newTitle

            if (tabEntities?.size == tabTitles?.size) {


                val tabLayout = view?.findViewById<SlidingTabLayout>(R.id.sliding_tabLayout)
                if (tabLayout != null) {
                    requireView().findViewById<SlidingTabLayout>(R.id.sliding_tabLayout).notifyDataSetChanged()

                    val m = SlidingTabLayout::class.java.getDeclaredMethod("updateTabSelection", Integer.TYPE)
                    m.isAccessible = true
                    m.invoke(requireView().findViewById<SlidingTabLayout>(R.id.sliding_tabLayout), requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)
                }
            }
        }
    }

    interface ConfirmCallback {
        fun onConfirm()
    }

    /**
     * Decodes the payload by tag after turning it back into JSON. A null payload or empty JSON
     * ends the call early, so such a response gets no handling at all.
     */
    fun handleResponseData(tag: Int, myResponse: MyResponse<Any>) {
        val data = myResponse.data
        if (data == null) {
            return
        }

        val gson = Gson()
        val dataJsonString = gson.toJson(data)
        if (TextUtils.isEmpty(dataJsonString)) {
            return
        }

        when (tag) {
            102 -> {
                val latestEntityType: Type = object : TypeToken<Boolean>() {}.type
                val dataBoolean = gson.fromJson<Boolean>(dataJsonString, latestEntityType)
                val info = "接口返回 激活状态 dataBoolean=$dataBoolean"

                val mmkv = MMKV.defaultMMKV()
                // A true result is stored under "active". Later false results that find this flag
                // still treat the user as active, and nothing in this class sets it back to false.
                if (dataBoolean) {

                    mmkv.encode("active", dataBoolean)

                    requireView().findViewById<LinearLayout>(R.id.ll_active).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.ll_ruzhupingtai).visibility = View.VISIBLE


                } else {
                    val active = mmkv.decodeBool("active", false)

                    if (active) {

                        requireView().findViewById<LinearLayout>(R.id.ll_active).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_ruzhupingtai).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_active).visibility = View.VISIBLE


                        // The settle-in row's visibility depends on whether iv_more shows
                        // R.mipmap.dow, compared by constantState. If there is no context, the
                        // state stays null and the comparison is false, so the row is shown.
                        val bgOrigin1 = requireView().findViewById<ImageView>(R.id.iv_more).drawable

                        var content: Drawable.ConstantState? = null
                        val context = context
                        if (null != context) {

                            val resources = context.getResources()
                            if (null != resources) {
                                val drawable = resources.getDrawable(R.mipmap.dow)
                                if (null != drawable) {
                                    content = drawable.constantState
                                }
                            }
                        }
                        val bgOrigin2 = bgOrigin1.constantState
                        val bgOriginCopy2: Drawable.ConstantState? = content

                        val equal2 = bgOrigin2 == bgOriginCopy2

                        if (equal2) {
                            requireView().findViewById<LinearLayout>(R.id.ll_ruzhupingtai).visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_ruzhupingtai).visibility = View.VISIBLE
                        }


                        val cacheTime = mmkv.decodeLong("SP_ACTIVE_Last_Day", 0L)
                        val currentTime = System.currentTimeMillis()
                        val diffTime = currentTime - cacheTime
                        val diffDay = (diffTime / (24 * 60 * 60 * 1000)).toDouble()
                        if (diffDay + 0.5 > 1) {
                            mmkv.encode("SP_ACTIVE_Last_Day", currentTime)

                            showNewUserGiftDialog(hostActivity)
                        }
                    }
                }
            }

            // Tag 104 sets yueJuLiveEnabled from the boolean payload. When it is true, the header
            // live row is shown unless iv_more shows R.mipmap.dow. This call asserts that
            // hostActivity and the drawable are non-null.
            104 -> {
                val latestEntityType: Type = object : TypeToken<Boolean>() {}.type
                val dataBoolean: Boolean = gson.fromJson(dataJsonString, latestEntityType)

                if (dataBoolean) {
                    yueJuLiveEnabled = true


                    val bgOrigin1 = requireView().findViewById<ImageView>(R.id.iv_more).drawable
                    val resources = hostActivity?.getResources()
                    val bgOriginCopy2: Drawable? = resources!!.getDrawable(R.mipmap.dow)

                    val bgOrigin2 = bgOrigin1.constantState
                    val duplicatedState = bgOriginCopy2!!.constantState

                    val equal2 = bgOrigin2 == duplicatedState

                    if (!equal2) {
                        if (yueJuLiveEnabled) {
                            requireView().findViewById<LinearLayout>(R.id.ll_yueju_live).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_yueju_live).visibility = View.GONE
                        }
                    }
                } else {
                    yueJuLiveEnabled = false
                }
                // The side menu follows the flag in both directions, while the header row above
                // only changes when the flag is true.
                if (mainMenuView != null) {
                    val ll_yueju_live_2 = mainMenuView!!.findViewById<LinearLayout>(R.id.ll_yueju_live_sliding_menu)
                    if (yueJuLiveEnabled) {
                        ll_yueju_live_2.visibility = View.VISIBLE
                    } else {
                        ll_yueju_live_2.visibility = View.GONE
                    }
                }
            }

            106 -> {
                handleInnStyles(hostActivity, tag, dataJsonString)
            }

            107 -> {
                handleInnStyles(hostActivity, tag, dataJsonString)
            }

            // A positive raffleId from tag 108 leads to a tag 109 request for the raffle details,
            // sent with the same access token. A missing or zero id stops the chain here.
            108 -> {
                val raffleId: Long = JSONObject(dataJsonString).optLong("raffleId")
                if (raffleId > 0) {
                    val mmkv = MMKV.defaultMMKV()
                    val spAccessToken = mmkv.decodeString("sp_access_token", "")

                    if (!TextUtils.isEmpty(spAccessToken)) {

                        val mutableMapTemp: HashMap<String, Any> = HashMap()
                        mutableMapTemp["access_token"] = spAccessToken

                        mutableMapTemp.put("raffleId", raffleId)


                        val server = httpServer

                        val context = BaseApp.baseApp
                        var report: Boolean = false
                        if (context != null) {
                            val connectivityManager: ConnectivityManager =
                                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetworkInfo =
                                connectivityManager.activeNetworkInfo
                            if (activeNetworkInfo != null) {
                                report = activeNetworkInfo.isAvailable
                            }
                        }

                        // When offline, the guard's listener gets onCancel2(109) and no request is
                        // sent.
                        if (!report) {
                            val listener = server.listenerRef.get()
                            listener?.onCancel2(109)
                            return
                        }
                        server.sender.fetchRaffleInfo(109,
                            mutableMapTemp)
                    }
                }
            }

            // Only a positive leftCount shows the shake dialog. Showing it stores false under
            // "sp_choujiang_jihui_dl_show_flag", so fetchRaffleIfNeeded skips its request while
            // that flag stays false.
            109 -> {
                val latestEntityType: Type = object : TypeToken<OrderRaffleInfoEntity>() {}.type
                val entity: OrderRaffleInfoEntity = Gson().fromJson(dataJsonString, latestEntityType)

                val currentActivity = hostActivity
                if (entity.leftCount > 0) {
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.encode("sp_choujiang_jihui_dl_show_flag", false)

                    val dialog = ShakeLotteryDialog(hostActivity)
                    val window = dialog.window
                    window?.setDimAmount(0.8f)
                    val listener = RaffleDialogListener(this, entity)
                    dialog.callback = listener
                    dialog.show()
                }
            }

            // The payload is a string. On "success", a visible and added fragment asks for raffle
            // chances under tag 108, and the award banner is cleared. Any other string, including
            // null, is shown as a toast.
            110 -> {
                val type: Type
                val productName: String? = if (dataJsonString != null) {
                    type = object : TypeToken<String>() {}.type

                    Gson().fromJson<String>(dataJsonString, type)

                } else {
                    null
                }
                if ("success" == productName) {
                    val thisFragmentActivity = hostActivity

                    if (!isHidden) {
                        // This throws if there is no host, even though the value itself is not
                        // used afterwards.
                        requireNotNull(thisFragmentActivity)
                        if (isAdded) {
                            val mmkv = MMKV.defaultMMKV()
                            val spAccessToken = mmkv.decodeString("sp_access_token", "")

                            if (!TextUtils.isEmpty(spAccessToken)) {
                                val mutableMapTemp: HashMap<String, Any> = HashMap()
                                mutableMapTemp["access_token"] = spAccessToken
                                httpServer.fetchRaffleChance(108, mutableMapTemp)
                            }
                        }
                    }
                    // Setting newUserAwardType to "0" makes the chain below take its last branch,
                    // which hides the banner and its image.
                    if (null != userInfo) {
                        userInfo!!.newUserAwardType = "0"
                        if ("1.0" == userInfo!!.newUserAwardType) {
                            requireView().findViewById<LinearLayout>(R.id.ll_newUserAwardType).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_newUserAwardType).visibility = View.VISIBLE
                        } else if ("2.0" == userInfo!!.newUserAwardType) {
                            requireView().findViewById<LinearLayout>(R.id.ll_newUserAwardType).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_newUserAwardType).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_newUserAwardType).visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_newUserAwardType).visibility = View.GONE
                        }
                    }
                } else {

                    app.toast.ToastUtils.showToast(hostActivity, productName)
                }
            }

            // On "success" this clears the award banner the same way as tag 110 and then shows
            // NewUserTwoDialog, whose action closes it and opens CybeTorActivity. Other strings
            // are ignored.
            111 -> {
                var type2: Type? = null
                val productName2: String? = if (dataJsonString != null) {
                    type2 = object : TypeToken<String>() {}.type
                    Gson().fromJson<String>(dataJsonString, type2)
                } else {
                    null
                }
                if ("success" == productName2) {
                    if (null != userInfo) {
                        userInfo!!.newUserAwardType = "0"

                        if ("1.0" == userInfo!!.newUserAwardType) {
                            requireView().findViewById<LinearLayout>(R.id.ll_newUserAwardType).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_newUserAwardType).visibility = View.VISIBLE
                        } else if ("2.0" == userInfo!!.newUserAwardType) {
                            requireView().findViewById<LinearLayout>(R.id.ll_newUserAwardType).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_newUserAwardType).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_newUserAwardType).visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_newUserAwardType).visibility = View.GONE
                        }
                    }

                    val dialog = NewUserTwoDialog(hostActivity)
                    val window = dialog.window
                    window?.setDimAmount(0.8f)
                    dialog.listener = object : NewUserTwoDialog.OnActionListener {
                        override fun onAction(actionDialog: NewUserTwoDialog?, view: View?) {
                            dialog.dismiss()

                            CybeTorActivity.start(
                                hostActivity
                            )
                        }
                    }
                    dialog.show()
                }
            }

            // The payload is the QR image address. If it is non-empty, InviteQrDialog shows it,
            // and the dialog's action closes it and runs ShareImageTask with that same string.
            112 -> {
                var productName3: String? = null
                var type3: Type? = null
                if (dataJsonString != null) {
                    type3 = object : TypeToken<String>() {}.type

                    productName3 = Gson().fromJson<String>(dataJsonString, type3)
                }
                if (!TextUtils.isEmpty(productName3)) {
                    val dialog = InviteQrDialog(hostActivity)
                    val element = productName3.toString()
                    dialog.imageUrl = productName3
                    val window = dialog.window
                    window?.setDimAmount(0.8f)
                    dialog.listener = object : InviteQrDialog.OnInviteQrActionListener {
                        override fun onAction(actionDialog: InviteQrDialog?, view: View?) {
                            dialog.dismiss()

                            ShareImageTask(hostActivity, element).execute()
                        }
                    }
                    dialog.show()
                }
            }
        }
    }

    /**
     * Acts only on tag 107; tag 106 passes through with no effect. A non-empty list shows the tag
     * layout with display names rebuilt into innStyles. A name equal to the fixed marker gets a
     * fixed prefix, an auditType of "TopMan" gets a fixed suffix, and other names are kept as they
     * are. The name check takes precedence. An empty list hides the layout.
     */
    fun handleInnStyles(
        context: Context?,
        tag: Int,
        dataJsonString: String,
    ) {
        var collection: Collection<HisAuditInfoEntity>

        if (tag == 107) {
            val gson = Gson()

            val entityType = object : TypeToken<Collection<HisAuditInfoEntity>>() {}.type
            collection = gson.fromJson(dataJsonString, entityType)

            if (collection.size > 0) {
                requireView().findViewById<TagFlowLayout>(R.id.tag_flow_layout_bain_styles).visibility = View.VISIBLE

                val list = collection.toList()
                if (innStyles == null) {
                    innStyles = ArrayList()
                }


                val tempList = innStyles

                if (tempList != null) {
                    tempList.clear()
                    for (entity in list) {
                        val tag1 = entity.name
                        val typeSi = entity.auditType
                        if ("思想" == tag1) {
                            tempList.add(InnStylesEntity(false, "百应" + entity.name, entity.auditType))
                        } else if ("TopMan" == typeSi) {
                            tempList.add(InnStylesEntity(false, entity.name + "达人", entity.auditType))
                        } else {
                            tempList.add(InnStylesEntity(false, entity.name, entity.auditType))
                        }
                    }

                    val activity = hostActivity
                    val flowLayout: TagFlowLayout = requireView().findViewById(R.id.tag_flow_layout_bain_styles)
                    // A new adapter is built and set on each result, replacing the layout's
                    // previous one.
                    val adapter = InnStyleTagAdapter(this, flowLayout, tempList, tempList)

                    flowLayout.setAdapter(adapter)
                }
            } else {

                requireView().findViewById<TagFlowLayout>(R.id.tag_flow_layout_bain_styles).visibility = View.GONE
            }
        }
    }

    /**
     * Shows the new-user gift dialog. Dismiss only closes it. Confirm closes it and, through the
     * WeChat open SDK, asks to launch a release-type mini program page at the given path, using
     * the app and program identifiers written here.
     */
    fun showNewUserGiftDialog(context: Context) {
        val builder = NewUserDaLiBaoDialog.Builder(context)
        builder.dismissListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        builder.confirmListener = object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()


                val iwxapi1: IWXAPI = WXAPIFactory.createWXAPI(
                    context,
                    "YOUR_WECHAT_APP_ID"
                )
                val req = WXLaunchMiniProgram.Req()

                req.userName = "YOUR_MINI_PROGRAM_ID"
                req.path = "pages/authentication/authentication"
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE

                iwxapi1.sendReq(req)
            }

        }
        builder.create().show()
    }

    /**
     * Opens or closes the side drawer through smartSwipeConsumer and does nothing before initView
     * has attached it. Opening needs a stored access token and otherwise starts login. Both
     * directions do nothing when the drawer is already in the requested state, and closing is
     * animated.
     */
    fun toggleFloatGuide(context: Context?, openFlag: Boolean) {
        val consumer = smartSwipeConsumer

        if (consumer != null) {
            if (openFlag) {
                val mmkv = MMKV.defaultMMKV()
                val sp_access_token = mmkv.decodeString("sp_access_token", "")

                if (TextUtils.isEmpty(sp_access_token)) {
                    LoginActivity.start(context)
                    return
                } else {
                    if (!consumer.isOpened) {
                        consumer.smoothLeftOpen()
                    }
                }
            } else {
                if (consumer.isOpened) {
                    consumer.close(true)
                }
            }
        }
    }

    /**
     * Asks for raffle chances under tag 108, but only when the fragment is added, the
     * "sp_choujiang_jihui_dl_show_flag" flag is true and a token is stored. The context argument
     * is not used.
     */
    fun fetchRaffleIfNeeded(context: Context) {
        if (isAdded && MMKV.defaultMMKV().decodeBool("sp_choujiang_jihui_dl_show_flag", false)) {
            if (httpServer != null) {
                val mmkv = MMKV.defaultMMKV()
                val spAccessToken = mmkv.decodeString("sp_access_token", "")

                if (!TextUtils.isEmpty(spAccessToken)) {
                    val mutableMapTemp: HashMap<String, Any> = HashMap()
                    mutableMapTemp["access_token"] = spAccessToken

                    httpServer.fetchRaffleChance(108, mutableMapTemp)
                }
            }
        }
    }


    /**
     * Repositions the named float window when the header collapses (true) or expands (false). It
     * hides the window, sets its move type, recomputes the x and y ratios, and shows it again. y
     * is kept as a fraction of screen height; for example, y 960 on a 1920 px screen gives 0.5.
     * The true branch does nothing if there is no last builder.
     */
    fun toggleFloatWindow(openFlag: Boolean) {
        var ratioX = 0.8f
        if (openFlag) {
            if (FloatWindowManager.lastBuilder() != null) {
                FloatWindowManager.get("chuangzuozheshouyi").hide()
                val screenHeight = ViewUtils.getScreenHeight(hostActivity)

                FloatWindowManager.lastBuilder().setMoveType(2, 100, 100)

                val floatWindow = FloatWindowManager.get("chuangzuozheshouyi")
                // On the left half of the screen, x becomes 0.19999999 minus the view's width
                // fraction. For example, a 108 px view on a 1080 px screen gives about 0.1. On the
                // right half it stays 0.8.
                if (floatWindow.x <= ViewUtils.getScreenWidth(hostActivity) / 2) {
                    val floatView = FloatWindowManager.get("chuangzuozheshouyi").view
                    ratioX = 0.19999999f - floatView.width / (ViewUtils.getScreenWidth(hostActivity) * 1.0f)
                }
                FloatWindowManager.get("chuangzuozheshouyi").updateX(0, ratioX)
                val floatY = FloatWindowManager.get("chuangzuozheshouyi").y.toDouble()
                FloatWindowManager.get("chuangzuozheshouyi").updateY(1, (floatY / (screenHeight * 1.0)).toFloat())
                FloatWindowManager.get("chuangzuozheshouyi").show()
            }
        } else {
            val builder = FloatWindowManager.lastBuilder()
            if (builder != null) {
                // This branch sets move type 3, so a repeated call with false returns at once
                // until the true branch sets 2 again.
                if (builder.moveType == 3) {
                    return
                }

                FloatWindowManager.get("chuangzuozheshouyi").hide()
                FloatWindowManager.lastBuilder().setMoveType(3, -100, -100)

                val floatX = FloatWindowManager.get("chuangzuozheshouyi").x
                val ctx = context!!
                val metrics = DisplayMetrics()
                (ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
                // Here the left-half ratio is a flat 0.19999999, without subtracting the view
                // width as the true branch does; windows on the right half get 0.8.
                val ratio = if (floatX <= metrics.widthPixels / 2) 0.19999999f else ratioX
                FloatWindowManager.get("chuangzuozheshouyi").updateX(0, ratio)

                val floatWindow = FloatWindowManager.get("chuangzuozheshouyi")
                val floatY = FloatWindowManager.get("chuangzuozheshouyi").y.toDouble()
                val activity = requireNotNull(hostActivity)
                val metrics1 = DisplayMetrics()
                (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics1)
                floatWindow.updateY(1, (floatY / (metrics1.heightPixels * 1.0)).toFloat())
                FloatWindowManager.get("chuangzuozheshouyi").isShowing
                FloatWindowManager.get("chuangzuozheshouyi").show()
            }
        }
    }

    /**
     * Shows the named float window while this fragment is visible and hides it while it is hidden.
     * It is called from onHiddenChanged and from onResume.
     */
    fun syncFloatWindow() {
        if (isHidden) {
            if (FloatWindowManager.get("chuangzuozheshouyi") != null) {
                FloatWindowManager.get("chuangzuozheshouyi").hide()
            }
        } else {
            if (FloatWindowManager.get("chuangzuozheshouyi") != null) {
                FloatWindowManager.get("chuangzuozheshouyi").show()
            }
        }
    }


    /**
     * Sets the status bar to non-fullscreen with dark font off. It reads the dark alpha and writes
     * it back unchanged, then turns fragmentBar off before init applies the settings.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()

        val bar = ImmersionBar.with(this)
        val barParams = bar.barParams
        barParams.fullScreen = false
        val alpha = barParams.statusBarDarkAlpha
        barParams.statusBarDarkFont = false
        barParams.statusBarDarkAlpha = alpha
        bar.fragmentBar = false
        bar.init()
    }


    /**
     * Requests raffle chances when the fragment is visible. If the named float window exists, it
     * is shown, and its Lottie view gets a click handler. The handler is set every time this runs,
     * replacing the previous one.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val currentFragmentActivity = hostActivity
        if (!isHidden) {
            // hostActivity is passed where a non-null Context is required, so this relies on
            // having a host at this point.
            fetchRaffleIfNeeded(currentFragmentActivity)
        }





        if (FloatWindowManager.get("chuangzuozheshouyi") != null) {
            FloatWindowManager.get("chuangzuozheshouyi").show()

            if (MyApp.instance.myAppFloatView != null) {
                val lottieView = MyApp.instance.myAppFloatView.findViewById<View>(R.id.lottieAnimationView)

                (lottieView as LottieAnimationView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {



                        // Debounced with the same lastClickTime as the menu's live row, so a tap
                        // on either one blocks the other for 2000 ms.
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTime < clickIntervalMs) {
                            return
                        }
                        lastClickTime = currentTime

                        val context = hostActivity


                        // When the style tags are visible, the tap opens YaoQianShuActivity with
                        // 1. Otherwise the float window is collapsed and a MeNoRuZhuDialog is
                        // built from app_dialog_me_no_ru_zhu, with phone, settle-in and close
                        // handlers that share the builder. If the view is gone, nothing happens.
                        if (null != view?.findViewById<TagFlowLayout>(R.id.tag_flow_layout_bain_styles)) {

                            if (requireView().findViewById<TagFlowLayout>(R.id.tag_flow_layout_bain_styles).visibility == View.VISIBLE) {
                                YaoQianShuActivity.start(
                                    hostActivity, 1
                                )
                            } else {
                                toggleFloatWindow(false)

                                val builder = MeNoRuZhuDialog.Builder(hostActivity)
                                builder.dismissListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                                builder.confirmListener = RuzhuLaunchListener(this@MeFragment)
                                val layout =
                                    builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val dialog =
                                    MeNoRuZhuDialog(builder.context, R.style.dialog_main_add)
                                val layout1 = layout.inflate(R.layout.app_dialog_me_no_ru_zhu, null)


                                dialog.addContentView(
                                    layout1,
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                )

                                val ll_parent = layout1.findViewById<LinearLayout>(R.id.ll_parent)

                                val tv_register_protocol1_phone = layout1.findViewById<TextView>(R.id.tv_phone)
                                if (null != tv_register_protocol1_phone) {
                                    tv_register_protocol1_phone.setOnClickListener(
                                        MeNoRuZhuPhoneListener(builder, tv_register_protocol1_phone))
                                }

                                val tv_ruzhu = layout1.findViewById<TextView>(R.id.tv_ruzhu)
                                if (null != tv_ruzhu) {
                                    tv_ruzhu.setOnClickListener(MeNoRuZhuRuzhuListener(builder, dialog))
                                }

                                val ivClose = layout1.findViewById<ImageView>(R.id.iv_close)

                                if (null != ivClose) {
                                    ivClose.setOnClickListener(
                                        MeNoRuZhuCloseListener(builder, dialog))
                                }

                                dialog.setContentView(layout1)

                                noRuZhuDialog = dialog

                                dialog.show()
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {}

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent?) {}

    /**
     * Reports a vertical fling of more than 15 px while the fragment is visible. For example, y
     * 500 to 480 is 20 px upward and returns true unless hidden. Horizontal movement is ignored.
     * Any exception, including null events hitting !!, ends in false.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        try {
            val firstX = e1!!.x
            val lastX = e2!!.x
            val offsetX = e1.x - e2.x
            return if (e1.y - e2.y > scrollThreshold) {
                if (isHidden) java.lang.Boolean.FALSE else java.lang.Boolean.TRUE
            } else e2.y - e1.y > scrollThreshold &&
                    !isHidden

        } catch (e: java.lang.Exception) {

        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Keeps isHidden in step with the fragment's own state before syncing the float window,
     * because the other methods here read the field.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isHidden = hidden
        syncFloatWindow()
    }

    /**
     * Event type "0" reloads user info. Event type "16" re-evaluates header collapsing for the
     * current tab. Other types and null events are ignored. The handler runs on the main thread,
     * so it may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null) {
            if ("0" == event.type) {
                fetchUserInfo()
            } else if ("16" == event.type) {
                val layoutParams = requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).layoutParams
                if (layoutParams is AppBarLayout.LayoutParams) {
                    // The current page is taken from the adapter's fixed list by the pager's
                    // currentItem. With an empty list the scroll flags become 0; otherwise they
                    // become 3. The params are set again so the change is applied.
                    val item = meZuoPing3TabFragmentStatePagerAdapter.getItem(
                        requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)
                    // Collapsing is switched off while the current tab has no content
                    val isEmpty: Boolean = if (item is MeMyZuoPing3TabNewUIFragment) {
                        item.isCurrentListEmpty()
                    } else if (item is MeMyCollectionTabFragment) {
                        item.isCurrentListEmpty()
                    } else if (item is MeMyLike3TabFragment) {
                        // For MeMyLike3TabFragment, emptiness is read from its adapter data: a
                        // non-null list with size 0 counts as empty, and a null list counts as not
                        // empty.
                        val adapter: BaseQuickAdapter<*, *> = item.adapter
                        adapter.data != null && adapter.data.size <= 0
                    } else {
                        false
                    }
                    if (isEmpty) {
                        layoutParams.scrollFlags = 0
                    } else {
                        layoutParams.scrollFlags = 3
                    }
                    requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Removes the listener added in onResume and clears the reference so it is never removed
     * twice. It also hides the named float window while paused.
     */
    override fun onPause() {
        super.onPause()
        view?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.removeOnOffsetChangedListener(offsetListener)
        offsetListener = null
        if (FloatWindowManager.get("chuangzuozheshouyi") != null) {
            FloatWindowManager.get("chuangzuozheshouyi").hide()
        }
    }

    /**
     * Adds a new offset listener on every resume, and onPause removes it. The header toolbar fades
     * in over the first 150 dp of collapse, and the float window is repositioned at each end.
     */
    override fun onResume() {
        super.onResume()
        if (MyApp.instance.isFloatWindowShow && FloatWindowManager.get("chuangzuozheshouyi") != null) {
            FloatWindowManager.get("chuangzuozheshouyi").show()
        }
        // Converts 150 dp to pixels with rounding. At density 3 this is 450.5, which toInt
        // truncates to 450.
        val maxOffset = (150f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset > -maxOffset) {
                    requireView().findViewById<Toolbar>(R.id.ll_top_right_2_icon_top).background.alpha =
                        -verticalOffset * 255 / maxOffset
                    requireView().findViewById<CircleImageView>(R.id.iv_user_icon_top).visibility = View.INVISIBLE
                    if (isAdded) {
                        if (MyApp.instance.isFloatWindowShow) {
                            toggleFloatWindow(true)
                        }
                    }
                } else {
                    requireView().findViewById<Toolbar>(R.id.ll_top_right_2_icon_top).background.alpha = 255
                    requireView().findViewById<CircleImageView>(R.id.iv_user_icon_top).visibility = View.VISIBLE
                    if (MyApp.instance.isFloatWindowShow) {
                        toggleFloatWindow(false)
                    }
                }
            }.also { offsetListener = it })
        if (MyApp.instance.isFloatWindowShow) {
            syncFloatWindow()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Only -1 (Activity.RESULT_OK) results act. Request code 256 uploads the first picked image
     * under tag 101, and request code 257 reloads user info.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1) {

            if (requestCode == 256) {
                var selectList: MutableList<LocalMedia>? = null
                if (data != null) {
                    selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList != null) {
                        if (selectList.size > 0) {

                            val media = selectList[0]
                            // Prefers the compressed path, then the cropped path, then the
                            // original path, so the most processed version of the image is
                            // uploaded.
                            val path =
                                if (media.compressPath == null) (if (media.cutPath == null) media.path else media.cutPath) else media.compressPath

                            val mmkv = MMKV.defaultMMKV()
                            val spAccessToken = mmkv.decodeString("sp_access_token", "")

                            // Without a stored token the upload is dropped and login opens
                            // instead.
                            if (!TextUtils.isEmpty(spAccessToken)) {

                                if (httpServer != null) {
                                    val mutableMapTemp: HashMap<String, Any> = HashMap()
                                    mutableMapTemp["access_token"] = spAccessToken
                                    val f = File(path)

                                    httpServer.sendWhenOnline44(101,
                                        mutableMapTemp, f)
                                }
                            } else {
                                LoginActivity.start(context)
                            }
                        }
                    }
                }
            }else if(requestCode == 257){
                fetchUserInfo()
            }
        }
    }
}
