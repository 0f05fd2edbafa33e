/*
 * Builds the profile screen: it sizes the header views, creates a three-tab pager and a left
 * drawer menu, wires click handlers, and loads the user record through NetworkGuard using integer
 * tags. Results come back in onSuccess2. There, tag 100 fills the header, caches the record in
 * MMKV and then requests tag 104, while tags 102 and 104 go through handleResponseData, which
 * parses a Boolean and toggles rows. Whether the "more" section is expanded is read from the
 * drawable iv_more currently shows, so the toggle handler and the response handlers share that
 * visual state along with userInfo and yueJuLiveVisible. EventBus messages and activity results
 * trigger reloads or a photo upload.
 */
package com.jalsara.mbdh.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.imageloader.ImageLoaderDelegate
import app.imageloader.ImageLoaderManager
import app.layout.ViewUtils
import app.math.MathUtils
import app.me.listeners.MeFragment0PageListener
import app.me.listeners.SwipeActionListener
import app.permission.callback.IndexCallback
import app.share.wechat.AppUtils
import app.toast.ToastUtils
import app.ui.fragment.BaseFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.consumer.DrawerConsumer
import com.billy.android.swipe.consumer.SlidingConsumer
import com.billy.android.swipe.consumer.StretchConsumer
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.me.AboutActivity
import com.jalsara.mbdh.me.EditUserInfoActivity
import com.jalsara.mbdh.me.MeAttentionActivity
import com.jalsara.mbdh.me.MeFavoritesActivity
import com.jalsara.mbdh.me.MeMyLike3TabFragment
import com.jalsara.mbdh.me.MeMyOrderNewActivity
import com.jalsara.mbdh.me.MeMyZuoPing3TabFragment
import com.jalsara.mbdh.me.MePrivateWorksActivity
import com.jalsara.mbdh.me.SettingActivity
import com.jalsara.mbdh.me.WalletActivity
import com.jalsara.mbdh.me.setting.SetCoverActivity
import com.jalsara.mbdh.me.yaoyiyao.YaoQianShuActivity
import com.jalsara.mbdh.live.MyLivePlanActivity
import com.jalsara.mbdh.ruzhu.RuzhuActivity
import com.jalsara.mbdh.shopwindow.ShopWindowActivity
import com.jalsara.mbdh.view.dialog.NewUserDaLiBaoDialog
import com.jalsara.mbdh.view.dialog.ZanTipDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zenravia.net.net.response.MyResponse
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

import kotlinx.android.synthetic.main.me_fragment0.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Screen logic runs in the BaseFragment hooks initView, initListeners, initObservers and
 * initRequests, plus the tagged network callbacks below.
 */
class MeFragment0:BaseFragment() {

    /**
     * The lazy delegate creates one MeFragment0 on first access and returns that same object
     * afterwards, so every caller of instance shares one fragment and its state.
     */
    companion object{
         val instance by lazy { MeFragment0()}
    }
    /**
     * Holds what addConsumer returned when the drawer was attached in initView; it is null until
     * then, and tv_open does nothing while it stays null.
     */
    private var smartSwipe: SwipeConsumer? = null
    /**
     * Drawer behaviour configured in initView; it is lateinit, so it must not be read before
     * initView runs.
     */
    private lateinit var smartSwipeBehavior: DrawerConsumer
    /**
     * Created in initObservers; loadUserInfo, onActivityResult and onSuccess2 call it, so
     * initObservers has to run first or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    //标题
    private var tabTitles: ArrayList<String>? = null
    /**
     * 页卡视图集合
     */
    private lateinit var fragments: ArrayList<Fragment>
    //适配器
    lateinit var meZuoPing3TabFragmentStatePagerAdapter: MeFragmentPagerAdapter
    //tab 标题给到上方
    private var tabTitleArray: Array<String>? = null
    /**
     * Tab descriptions built in initView; each one yields one title and one page, in list order.
     */
    private var tabEntities: ArrayList<TabEntity>? = null
     /**
      * Last user record parsed from the tag 100 response; it is null until that succeeds, and
      * several click handlers do nothing while it is null.
      */
     var userInfo: InfoEntity? = null
    /**
     * Set from the tag 104 response; the more toggle and the tag 100 handler use it to decide
     * whether ll_yueju_live shows while the section is expanded.
     */
    private var yueJuLiveVisible:Boolean = false
    /**
     * Cover image address from the last user record, passed to SetCoverActivity when the cover is
     * tapped.
     */
    private var coverUrl: String? = null
    /**
     * Time of the last accepted ll_yueju_live click; because it starts at 0, the first click
     * always passes the interval check.
     */
    private var lastClickTime: Long = 0

    /**
     * Minimum gap in milliseconds between two accepted ll_yueju_live clicks.
     */
    private val clickIntervalMillis = 2000

    override fun getLayoutId2(): Int = R.layout.me_fragment0

    override fun initData() {

    }

    override fun initView() {
        // Status bar height lookup: for one manufacturer string the platform dimen identifier is
        // resolved through Resources.getIdentifier, and for all others it is read by reflection
        // from the internal dimen class. Any failure there only prints the stack trace and leaves
        // the height at 0.
        var statusBarHeight = 0
        var resourceId1: Int
        var activity = hostActivity
        var manufacturer = Build.MANUFACTURER
        manufacturer = manufacturer.toLowerCase()
        if (manufacturer == "xiaomi") {
            resourceId1 = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId1 > 0) {
                statusBarHeight = activity.resources.getDimensionPixelSize(resourceId1)
            }
        } else {
            resourceId1 = 0
            val localClass: Class<*>
            try {
                localClass = Class.forName("com.android.internal.R\$dimen")
                val localObject = localClass.newInstance()
                resourceId1 = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString())
                if (resourceId1 > 0) {
                    statusBarHeight = activity.resources.getDimensionPixelSize(resourceId1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Both header views get the same 542 by 286 ratio, so the cover image matches its
        // background in height.
        ViewUtils.setHeightByRatio(hostActivity, rl_top_bg, 542f, 286f)
        ViewUtils.setHeightByRatio(hostActivity, iv_top_iv, 542f, 286f);
        // measure(0, 0) uses an unspecified spec, which gives a measured height before layout has
        // happened; rl_cv0 is then placed 45 units above the header's bottom edge so the card
        // overlaps it.
        rl_top_bg.measure(0, 0)
        val measuredHeight = rl_top_bg.measuredHeight
        ViewUtils.setTopMargin(hostActivity, rl_cv0, measuredHeight - 45);

        //设置头像的高度
        val metrics = DisplayMetrics()
        val windowManager = hostActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        // Avatar height is screen width scaled by 70/542; on a 1080-pixel-wide screen that is 1080
        // / 7.742857 ≈ 139.48, truncated to 139.
        val height = (width / (542 / 70f)).toInt()
        val resHeight: Float = (height / 1f).toInt().toFloat()
        iv_user_icon.layoutParams.height = resHeight.toInt()

        // Every tab starts with count "0", and the title shown is the string resource followed
        // directly by that count.
        val mTabEntities = arrayOf(
            TabEntity(0, getString(R.string.zuoping), "0"),
            TabEntity(1, getString(R.string.zhuanfa), "0"),
            TabEntity(2, getString(R.string.xihuan), "0"),
        )
        tabEntities = arrayListOf(*mTabEntities)
        tabTitles = ArrayList()
        fragments = ArrayList()
        // Titles and fragments are added in the same pass, so page i and title i describe the same
        // tab. A tab with a null title would still add a fragment, and the adapter counts pages
        // from the title list.
        tabEntities!!.forEach { t ->
            t.title?.let { addTitle -> tabTitles?.add("$addTitle${t.count}") }
            // Tab id 0 gets the works fragment; ids 1 and 2 use the same like fragment class and
            // are told apart only by the id stored under "intent_int".
            when (t.id) {
                0 -> {
                    val zuoPingFragment = MeMyZuoPing3TabFragment(hostActivity)
                    val bundle = Bundle()
                    t.id?.let { it1 -> bundle.putInt("intent_int", it1) }
                    zuoPingFragment.setArguments(bundle)
                    fragments.add(zuoPingFragment)
                }
                1 -> {
                    val zuoPingFragment = MeMyLike3TabFragment(hostActivity)
                    val bundle = Bundle()
                    t.id?.let { it1 -> bundle.putInt("intent_int", it1) }
                    // likeTypeFlag is declared lower in the class, but its initializer runs at
                    // construction, so it is already 1 here.
                    bundle.putInt("intent_int_1", likeTypeFlag)

                    zuoPingFragment.setArguments(bundle)
                    fragments.add(zuoPingFragment)
                }
                2 -> {
                    val zuoPingFragment = MeMyLike3TabFragment(context)
                    val bundle = Bundle()
                    t.id?.let { it1 -> bundle.putInt("intent_int", it1) }
                    bundle.putInt("intent_int_1", likeTypeFlag)

                    zuoPingFragment.setArguments(bundle)
                    fragments.add(zuoPingFragment)
                }
            }
        }

        tabTitleArray = tabTitles!!.toTypedArray()
        meZuoPing3TabFragmentStatePagerAdapter = MeFragmentPagerAdapter(
            childFragmentManager, tabTitles!!, fragments, tabTitleArray
        )

        view_pager.setAdapter(meZuoPing3TabFragmentStatePagerAdapter);
        view_pager.addOnPageChangeListener(MeFragment0PageListener(this));
        // A limit of size minus one (2 for three tabs) keeps every page alive while swiping
        // instead of recreating it.
        view_pager.setOffscreenPageLimit(fragments.size - 1);
        val tabLayout = sliding_tabLayout
        tabLayout.setViewPager(view_pager)

        var context = hostActivity;
        //侧滑
        val screenWidth = resources.displayMetrics.widthPixels // 获取屏幕宽度
        // Drawer menu width is the screen width divided by a fixed factor; on a 1080-pixel screen
        // that gives 1080 / 1.5690377 ≈ 688.3, truncated to 688.
        val width1 = (screenWidth / 1.5690377f).toInt()
        val mainMenuView  = LayoutInflater.from(context).inflate(R.layout.layout_main_menu, null);
       mainMenuView.setLayoutParams(ViewGroup.LayoutParams(width1, ViewGroup.LayoutParams.MATCH_PARENT));
        // The menu view is wrapped with a StretchConsumer so it stretches vertically, and the
        // resulting wrapper, not the raw view, becomes the drawer content.
        val menuConsumer = SmartSwipe.wrap(mainMenuView)
            .addConsumer(StretchConsumer())
            .enableVertical()
        val panel: SmartSwipeWrapper = menuConsumer.wrapper

        // Logged before and after measure(0, 0): width stays 0 until layout, while measuredWidth
        // is only filled in by the measure call.
        Log.e("TAG", "滑动菜单的宽： width=" +mainMenuView.width + " , measuredWidth=" + mainMenuView.measuredWidth)
        mainMenuView.measure(0, 0)
        Log.e("TAG", "滑动菜单的宽： width=" +mainMenuView.width + " , measuredWidth=" + mainMenuView.measuredWidth)
        val listener = SwipeActionListener()
        smartSwipeBehavior = DrawerConsumer()
        // The wrapped menu is the drawer for direction 1, the side that tv_open opens with
        // smoothLeftOpen.
        smartSwipeBehavior.setDrawerView(1, panel)
        // The scrim is black at alpha 0x7F, about half opacity; Int.MIN_VALUE read as a colour is
        // 0x80000000, which is black at about half opacity for the shadow.
        smartSwipeBehavior.setScrimColor(0x7F000000)
        smartSwipeBehavior.setShadowColor(Int.MIN_VALUE)
        smartSwipeBehavior.setShadowSize(SmartSwipe.dp2px(10, context))
        smartSwipeBehavior.addListener(listener)
        smartSwipeBehavior.setEdgeSize(SmartSwipe.dp2px(20, context))

        // hostActivity is the wrap target; removeConsumer first drops the consumer kept from an
        // earlier initView call, so rerunning initView replaces the drawer rather than adding
        // another.
        if (context is Activity) {
            smartSwipe =  SmartSwipe.wrap(context).removeConsumer(smartSwipe).addConsumer(
                smartSwipeBehavior)
            smartSwipe?.let{
                it.javaClass == SlidingConsumer::class.java
                // This edge size is set after the 20 dp above, on the consumer returned by
                // addConsumer, so the later value is the one left on it.
                smartSwipe!!.setEdgeSize(234)
            }

        }
    }

    @SuppressLint("WrongConstant")
    override fun initListeners() {
        // Pull-to-refresh only re-requests the user record; onComplete2, onError2 and onCancel2
        // stop the spinner.
        swipe_refresh_layout.setOnRefreshListener {
            loadUserInfo()
        }
        tv_open.setOnClickListener {
            // Opens the drawer only when it is closed; before initView sets smartSwipe nothing
            // happens.
            smartSwipe?.let {
                if (!it.isOpened) {
                    it.smoothLeftOpen()
                }
            }
        }
//        iv_top_iv点击封面
        iv_top_iv.setOnClickListener { SetCoverActivity.start(this, 257, coverUrl) }
        //iv_edit编辑
        iv_edit.setOnClickListener {
            // isLimitedMode is a shared static flag: the header pencil and the intro text set it
            // true, and ll_useredit sets it false.
            EditUserInfoActivity.isLimitedMode = true
        }
//        iv_user_icon 点击头像查看大图
        iv_user_icon.setOnClickListener {
            userInfo?.let {
                // The preview only happens once a user record has loaded, and it shows that
                // record's photo.
                AppUtils.previewImageInFragment(this, it.photo)
            }
        }
        //tv_user_more编辑页面
        tv_user_more.setOnClickListener {
            EditUserInfoActivity.isLimitedMode = true
        }
        //        ll_setting 设置
        ll_setting.setOnClickListener {
            SettingActivity.start(hostActivity);
        }
        //        ll_huozan  获赞
        ll_huozan.setOnClickListener {
            val tempHostActivity = hostActivity
            // The like-count dialog needs userInfo, so a tap before the first successful load is
            // ignored.
            if (userInfo != null) {
                val builder = ZanTipDialog.Builder(tempHostActivity)
                builder.setNickname(userInfo!!.nickname)
                builder.setLikeCount(userInfo!!.TotalLikeCount)
                builder
                    .setDismissListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .build()
                    .show()
            }
        }
        //        ll_fensi 粉丝
        ll_fensi.setOnClickListener {
            // ll_fensi and ll_guanzhu open the same screen and differ only in the last argument, 1
            // here and 0 for ll_guanzhu.
            MeAttentionActivity.launch(hostActivity, likeTypeFlag, userInfo, 1)
        }
        //        ll_guanzhu 关注
        ll_guanzhu.setOnClickListener {
            MeAttentionActivity.launch(hostActivity, likeTypeFlag, userInfo, 0)
        }
        //        ll_haoyou 好友
        ll_haoyou.setOnClickListener {

        }
        //        ll_wallet  我的钱包
        ll_wallet.setOnClickListener {
            WalletActivity.start(hostActivity, 0)
        }
        //        ll_share 分享
        ll_share.setOnClickListener { 
            var tempHostActivity = hostActivity
            // The share link uses the record cached in MMKV rather than userInfo. If a cached
            // record has an empty vipcode, a toast asks for profile details. If nothing is cached,
            // nothing happens. Otherwise the vipcode is shared.
            val mmkv = MMKV.defaultMMKV()
            var decodeParcelable = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
            if (decodeParcelable != null && TextUtils.isEmpty(decodeParcelable?.vipcode)){
                ToastUtils.showToast("请先更新您的个人资料");
            }else{
                decodeParcelable?.vipcode?.let { AppUtils.shareVipLink(tempHostActivity, it) }
            }
        }
        //        ll_active 激活
        ll_active.setOnClickListener {
            showNewUserGiftDialog(hostActivity)

        }
        //        ll_yao_qian_shu 摇钱树
        ll_yao_qian_shu.setOnClickListener {
            YaoQianShuActivity.start(hostActivity,0)

        }
        //        ll_my_order我的订单
        ll_my_order.setOnClickListener {
            MeMyOrderNewActivity.start(hostActivity)

        }
        //        ll_ruzhupingtai 入驻平台
        ll_ruzhupingtai.setOnClickListener {
            RuzhuActivity.start(hostActivity)

        }
//                ll_more 更多
        ll_more.setOnClickListener {
            // Drawable.ConstantState 对比
            val drawable2 = iv_more.drawable
            var tempHostActivity = hostActivity
            // Expanded state is judged by comparing constant states with R.mipmap.dow, which
            // relies on drawables from the same resource sharing a ConstantState; showing dow
            // means collapsed, so this branch expands.
            if (drawable2.getCurrent().getConstantState() == tempHostActivity.getResources().getDrawable(R.mipmap.dow).getConstantState()) {
                //更新向上掉头
                iv_more.setImageResource(R.mipmap.up);
                ll_my_Favorites.setVisibility(View.VISIBLE);//我的收藏
                ll_private_works.setVisibility(View.VISIBLE);//私密作品
                ll_about.setVisibility(View.VISIBLE);//关于
                ll_useredit.setVisibility(View.VISIBLE);//用户编辑
                ll_setting.setVisibility(View.VISIBLE);//设置
                // When userInfo is null, the real-name and showcase rows keep whatever visibility
                // they had. Otherwise the real-name row appears only for an unaudited user, and
                // the showcase row only when hasShowcase is true.
                userInfo?.let {
                    if (it.audit) {
                        ll_shimingrengzhen.setVisibility(View.GONE);///实名认证
                    } else {
                        ll_shimingrengzhen.setVisibility(View.VISIBLE);///实名认证
                    }
                    if (it.hasShowcase) {
                        ll_chuchuang_gl.setVisibility(View.VISIBLE);//橱窗管理
                    } else {
                        ll_chuchuang_gl.setVisibility(View.GONE);//橱窗管理
                    }
                }
                // The live row follows yueJuLiveVisible, which the tag 104 response sets.
                if (yueJuLiveVisible) {
                    ll_yueju_live.setVisibility(View.VISIBLE);//悦聚直播
                } else {
                    ll_yueju_live.setVisibility(View.GONE);//悦聚直播
                }
            } else {
                //更新向下掉头
                iv_more.setImageResource(R.mipmap.dow);
                ll_my_Favorites.setVisibility(View.GONE);//我的收藏
                ll_private_works.setVisibility(View.GONE);//私密作品

                ll_about.setVisibility(View.GONE);//关于
                ll_useredit.setVisibility(View.GONE);//用户编辑

                ll_setting.setVisibility(View.GONE);//设置

                userInfo?.let {
                    if (it.audit) {
                        ll_shimingrengzhen.setVisibility(View.GONE);///实名认证
                    } else {
                        ll_shimingrengzhen.setVisibility(View.GONE);///实名认证
                    }
                    if (it.hasShowcase) {
                        ll_chuchuang_gl.setVisibility(View.GONE);//橱窗管理
                    } else {
                        ll_chuchuang_gl.setVisibility(View.GONE);//橱窗管理
                    }
                }
                ll_yueju_live.setVisibility(View.GONE);//悦聚直播
            }
        }
//        ll_shimingrengzhen 实名认证
        ll_shimingrengzhen.setOnClickListener {

        }
//        ll_yueju_live悦聚直播
        ll_yueju_live.setOnClickListener {
            //判断是否短时间内多次点击
            val currentTimeMillis = System.currentTimeMillis();
            // Debounce example: clicks at 10,000 and 11,500 ms are 1,500 apart, below 2,000, so
            // the second is ignored and lastClickTime stays 10,000; a click at 12,100 then passes.
            if (currentTimeMillis - lastClickTime >= clickIntervalMillis) {
                lastClickTime = currentTimeMillis;
                //用户点击了悦聚直播，处理逻辑在这里
                val permissions = ArrayList<String>().also {
                    it.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    it.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    it.add(Manifest.permission.CAMERA)
                    it.add(Manifest.permission.RECORD_AUDIO)
                }.toTypedArray();
                // The number 256 goes along with the permission list, and permissionCallback
                // reacts only to index 256.
                MathUtils.requestPermissions(
                    permissions, permissionCallback, 256
                )

            }

        }
        //        ll_chuchuang_gl // 橱窗管理
        ll_chuchuang_gl.setOnClickListener {
            // The shop window screen needs the user's sid, so the tap does nothing until a record
            // has loaded.
            userInfo?.let {
                var context = hostActivity
                ShopWindowActivity.start(context, it.sid)
            }
        }
        //        ll_my_Favorites // 我的收藏
        ll_my_Favorites.setOnClickListener {
            hostActivity.apply { startActivity(Intent(this, MeFavoritesActivity::class.java)); }
        }
        //    ll_private_works 私密作品
        ll_private_works.setOnClickListener {
            hostActivity.apply { startActivity(Intent(this, MePrivateWorksActivity::class.java)) }

        }
        //    ll_about//关于
        ll_about.setOnClickListener {
            AboutActivity.start(hostActivity)
        }
//        ll_useredit //用户编辑
        ll_useredit.setOnClickListener {
            // Sets full edit mode; the header entry points set the same flag to true instead.
            EditUserInfoActivity.isLimitedMode = false
        }
        //        ll_my_live_plan 我的直播计划
        ll_my_live_plan.setOnClickListener {
            hostActivity?.apply { 
                startActivity(Intent(this, MyLivePlanActivity::class.java))
            }
        }

    }

    override fun initObservers() {
        // The guard is given this fragment; loadUserInfo, which initRequests calls, depends on it
        // existing.
        httpServer = NetworkGuard(this)
    }

    override fun initRequests() {
        // The check avoids a second register, which EventBus rejects with an exception, if
        // initRequests runs more than once; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loadUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results count: 256 is handled as a picture selection, and 257 as the
        // return from SetCoverActivity started by the cover tap.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 256) {
                if (data != null) {
                    val selectList: MutableList<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
                    if (selectList != null && selectList.size > 0) { // 取第一张照片
                        // Only the first selected item is used; its compressed file is preferred,
                        // then the cropped one, then the original path.
                        val localMedia = selectList[0]
                        // 是否压缩过
                        val path = if (localMedia.compressPath == null) {
                            if (localMedia.cutPath == null) {
                                localMedia.path  // 否;使用原图
                            } else {
                                localMedia.cutPath // 是;使用剪切图
                            }
                        } else {
                            localMedia.compressPath // 是;使用压缩图
                        }
                        val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "");

                        // The upload goes out under tag 101 only when an access token is stored;
                        // without one the selection is dropped.
                        if (!TextUtils.isEmpty(access_token)) {
                            //上传的参数
                            val httpParams = HashMap<String, Any>()
                            httpParams["access_token"] = access_token
                            httpServer.sendWhenOnline44(101, httpParams, File(path))
                        }

                    }
                }

            } else if (requestCode == 257) {
                loadUserInfo()
            }
        }
    }

    /**
     * The page count comes from tabs, pages from fragments and titles from titles, so all three
     * must line up by index. getItem returns the same instances built in initView, not new ones
     * per call.
     */
    class MeFragmentPagerAdapter : FragmentStatePagerAdapter {
        val tabs: List<String>
        val fragments: List<Fragment>
        var titles: Array<String>?

        constructor(
            fm: FragmentManager,
            tabs: List<String>,
            fragments: List<Fragment>, arr: Array<String>?
        ) : super(fm) {
            this.tabs = tabs
            this.fragments = fragments
            this.titles = arr
        }

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Returns a null title when no title array was given.
            return titles?.get(position)
        }
    }

    /**
     * Reacts only to index 256 by opening the "/push/MyPush" route with two true flags; other
     * indexes are ignored.
     */
    private val permissionCallback = object : IndexCallback {

        override fun onIndexSelected(index: Int) {
            when (index) {

                256 -> {
                    ARouter.getInstance().build("/push/MyPush")
                        .withBoolean("status", true)
                        .withBoolean("inn", true)
                        .navigation()
                }

            }
        }
    }

    /**
     * Data arrives untyped, so it is written back to JSON with Gson and parsed again into a
     * Boolean; null data or an empty JSON string is ignored.
     */
    fun handleResponseData(tag: Int, myResponse: MyResponse<Any>) {
        if(myResponse.data!= null){
            val gson = Gson()
           val dataJsonString = gson.toJson(myResponse.data);
            if (!TextUtils.isEmpty(dataJsonString)){
                when (tag) {
                    /**
                     * 激活状态
                     */
                    102 ->//是否激活
                        myResponse.data?.let {
                            val dataBoolean: Boolean = gson.fromJson(dataJsonString, object :TypeToken<Boolean>() {}.type);
                            val s = "接口返回 激活状态 dataBoolean=" + dataBoolean;
                            val mmkv = MMKV.defaultMMKV()
                            // A true answer is stored under "active" and nothing here clears it,
                            // so once stored, the false branch below still treats the user as
                            // active.
                            if (dataBoolean) {
                                mmkv.encode("active", dataBoolean);
                                ll_active.visibility= View.GONE
                                ll_ruzhupingtai.visibility= View.VISIBLE
                            } else {
                                val activeStatugs = mmkv.decodeBool("active", false);
                                if (activeStatugs) {
                                    ll_active.visibility= View.GONE
                                    ll_ruzhupingtai.visibility= View.VISIBLE
                                } else {
                                    // When not active, the activation row shows, and the platform
                                    // row follows the more section: hidden while collapsed, shown
                                    // while expanded.
                                    ll_active.visibility= View.VISIBLE

                                    val drawableCurrent = iv_more.drawable.current;
                                    val drawable = context?.resources?.getDrawable(R.mipmap.dow)?.constantState;
                                    if (drawableCurrent.constantState == drawable) {
                                        ll_ruzhupingtai.visibility= View.GONE
                                    } else { //        展开
                                        ll_ruzhupingtai.visibility= View.VISIBLE
                                    }
                                    val SP_ACTIVE_Last_Day = "SP_ACTIVE_Last_Day";
                                    val decodeLong = mmkv.decodeLong(SP_ACTIVE_Last_Day, 0L);
                                    val currentTimeMillis = System.currentTimeMillis();
                                    // The day gap uses Long integer division by 86,400,000 ms
                                    // before adding 0.5, so v exceeds 1 once a full day has
                                    // passed. For example, 36 hours gives 1 + 0.5 = 1.5 and shows
                                    // the dialog, while 20 hours gives 0.5 and does not. With no
                                    // stored time, the default 0 makes the gap huge, so the first
                                    // check shows it.
                                    val betweenDays =
                                        ((currentTimeMillis - decodeLong) / (1000 * 60 * 60 * 24)).toDouble();
                                    val v = betweenDays + 0.5;
                                    if (v > 1) {
                                        // The time is saved before the dialog shows, so the next
                                        // qualifying check is at least a day later.
                                        mmkv.encode(SP_ACTIVE_Last_Day, currentTimeMillis); //保存本次弹窗时间
                                        showNewUserGiftDialog(hostActivity); //显示新人大礼包
                                    }
                                }
                            }
                        }
                    /**
                     * 获取悦聚直播的可见性
                     */
                    104 ->
                        myResponse.data?.let {
                            val latestEntityType = object : TypeToken<Boolean>() {}.type
                            val liveVisible: Boolean = gson.fromJson(dataJsonString, latestEntityType);
                            // A true value reveals ll_yueju_live only when the more section is
                            // expanded; when collapsed, the flag is kept for the next expand. A
                            // false value changes only the flag and leaves the row as it is.
                            if (liveVisible) {
                                yueJuLiveVisible = true
                                val drawableCurrent = iv_more.drawable;
                                val drawableConstantState =
                                    hostActivity?.resources?.getDrawable(R.mipmap.dow)?.constantState;
                                if (drawableCurrent.current.constantState != drawableConstantState) { //        展开
                                    if (yueJuLiveVisible) {
                                        ll_yueju_live.visibility= View.VISIBLE
                                    } else {
                                        ll_yueju_live.visibility= View.GONE

                                    }
                                }
                            } else {
                                yueJuLiveVisible = false
                            }
                        }
                }

            }

        }

    }

    /**
     * Any failing tag stops the pull-to-refresh spinner.
     */
    override fun onError2(tag: Int, throwable: Throwable) {

        super.onError2(tag, throwable)
        val s = MeFragment0::class.java.simpleName + " MeFragment , onError:  tag = " + tag + ", throwable = " + throwable
        // 隐藏下拉刷新动画
        swipe_refresh_layout.setRefreshing(false);
    }

    /**
     * Tag 100 handles the user record itself; tags 102 and 104 are passed on only when data is
     * non-null.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString();
        when (tag) {
            100 -> {//userInfo 接口
                val gson = Gson()
                // The data goes through JSON to become an InfoEntity. Null data becomes the JSON
                // text null, Gson parses that back to null, and the block below is skipped.
                val dataJsonString = gson.toJson(myResponse.data);
                userInfo = gson.fromJson(dataJsonString, object :TypeToken<InfoEntity>() {}.type);
                userInfo?.let {//用户数据保存到本地
                    val mmkv = MMKV.defaultMMKV()
                    // The record is cached so ll_share and the tag 104 request below can read it
                    // from MMKV.
                    mmkv.encode("sp_info_entity", userInfo)
                    val options = RequestOptions()
                        .placeholder(R.mipmap.cover6)
                        .error(R.mipmap.cover6)
                    coverUrl = it.cover
                    val activity = hostActivity
                    val topLoader: ImageLoaderDelegate? = ImageLoaderManager.instance.loader
                    // Each image load is skipped if no loader is registered or the activity or
                    // target view is gone; each uses a local placeholder that also serves as the
                    // error image.
                    if (topLoader != null && activity != null && iv_top_iv != null) {
                        topLoader.loadImageWithOptions(activity, options, coverUrl, iv_top_iv)
                    }
                    val optionsIcon = RequestOptions()
                        .placeholder(R.mipmap.def_usericon)
                        .error(R.mipmap.def_usericon)
                    val iconLoader: ImageLoaderDelegate? = ImageLoaderManager.instance.loader
                    if (iconLoader != null && activity != null && iv_user_icon != null) {
                        iconLoader.loadImageWithOptions(activity, optionsIcon, it.photo, iv_user_icon)
                    }
                    ViewUtils.setTextOrEmpty(tv_nickanme, it.nickname)
                    ViewUtils.setTextOrEmpty(tv_zenravia_no, it.vipcode)
                    // When the introduction is empty, a prompt text is shown instead.
                    ViewUtils.setTextWithFallback(tv_user_more, it.introduction, "您还没有个人简介哦，点击添加...")
                    ViewUtils.setIntText(tv_TotalLikeCount, it.TotalLikeCount)
                    ViewUtils.setIntText(tv_FansCount, it.FansCount)
                    ViewUtils.setIntText(tv_FollowerUserCount, it.FollowerUserCount)
                    ViewUtils.setIntText(tv_FriendCount, it.FriendCount)
                    context?.let {
                        // This is the same expanded/collapsed test as the more toggle: collapsed
                        // hides both rows, expanded applies the audit and showcase rules and the
                        // live flag.
                        val drawableCurrent = iv_more.drawable.current;
                        if (drawableCurrent.constantState == it.resources.getDrawable(R.mipmap.dow).constantState) {
                            userInfo?.let {
                                if (it.audit) {
                                    ll_shimingrengzhen.visibility= View.GONE///实名认证
                                }else{
                                    ll_shimingrengzhen.visibility= View.GONE///实名认证
                                }
                                if (it.hasShowcase) {
                                    ll_chuchuang_gl.visibility= View.GONE//橱窗管理
                                } else {
                                    ll_chuchuang_gl.visibility= View.GONE//橱窗管理
                                }
                            }
                        } else {
                            userInfo?.let {
                                if (it.audit) {
                                    ll_shimingrengzhen.visibility= View.GONE///实名认证
                                }else{
                                    ll_shimingrengzhen.visibility= View.VISIBLE///实名认证
                                }
                                if (it.hasShowcase) {
                                    ll_chuchuang_gl.visibility= View.VISIBLE//橱窗管理
                                } else {
                                    ll_chuchuang_gl.visibility= View.GONE//橱窗管理
                                }
                            }
                            if (yueJuLiveVisible) {
                                ll_yueju_live.visibility= View.VISIBLE//悦聚直播
                            } else {
                                ll_yueju_live.visibility= View.GONE//悦聚直播
                            }
                        }
                    }

                    val mmkv1 = MMKV.defaultMMKV();
                    // The follow-up live-visibility request (tag 104) uses the sid from the record
                    // just cached, and is skipped if reading it back gives null.
                    val decodeParcelable = mmkv1.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                    decodeParcelable?.let {
                        val httpParams = HashMap<String, Any>()
                        httpParams["sid"] = it.sid
                        /**
                         *  获取悦聚直播的可见性
                         */
                        httpServer.enableInn(104, httpParams);

                    }

                }
            }

            104 ->
                myResponse.data?.let {
                    handleResponseData(tag, myResponse)

                }
            102 ->
                myResponse.data?.let {
                     handleResponseData(tag, myResponse)


                }
        }
    }

    /**
     * Stops the spinner when any tag completes, including requests not started by pull-to-refresh.
     */
    override fun onComplete2(tag: Int) {
        // 隐藏下拉刷新动画
        swipe_refresh_layout.setRefreshing(false);

    }
    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        // 隐藏下拉刷新动画
        swipe_refresh_layout.setRefreshing(false);

    }



    /**
     * 新用户大礼包弹窗
     */
    fun showNewUserGiftDialog(context: Context) {
        // Closing uses the shared DismissClickListener. Confirming dismisses the dialog and then
        // asks the WeChat SDK to open the release build of a mini program at the authentication
        // page path.
        val builder = NewUserDaLiBaoDialog.Builder(context)
        builder.dismissListener = DismissClickListener
        builder.confirmListener = DialogInterface.OnClickListener {
                    dialog, which ->
                dialog.dismiss()
                val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                req.path = "pages/authentication/authentication" //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType =  WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
                api.sendReq(req)
            }
        builder.create().show()
    }

    /**
     * It holds no state, so one object serves every gift dialog.
     */
    private object DismissClickListener :  DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Type "0" reloads the user record and then posts a MessageEvent of type "7"; type "55"
        // refreshes page 0 if it is a MeMyZuoPing3TabFragment. Other types are ignored.
        if (event != null) {
            if ("0" == event.type) {
                loadUserInfo()
                EventBus.getDefault().post(MessageEvent("7", "00"))
            } else if ("55" == event.type) {
            // getItem returns the fragment stored in initView, and refresh is called on that
            // instance.
            meZuoPing3TabFragmentStatePagerAdapter.getItem(0)?.let {
                if (it is MeMyZuoPing3TabFragment) {
                    (it as MeMyZuoPing3TabFragment).refresh()
                }
            }

            }
        }
    }
    /**
     * Passed to the like tabs and to MeAttentionActivity; nothing here changes it from 1.
     */
    private var likeTypeFlag: Int=1

    fun loadUserInfo() {
        // Sends the tag 100 request only when a non-empty token is stored; the result arrives in
        // onSuccess2.
        val access_token =  MMKV.defaultMMKV().decodeString("sp_access_token", "");
        if (!TextUtils.isEmpty(access_token)) {
            val httpParams = HashMap<String, Any>()
            httpParams["access_token"] = access_token

            httpServer.fetchUserInfo(100, httpParams)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
            // Pairs with the register in initRequests, so a destroyed fragment stops receiving
            // events.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }



}
