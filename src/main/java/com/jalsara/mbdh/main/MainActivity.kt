/*
 * Runs the app's main screen, where a bottom navigation bar switches among four fragments (indices
 * 0 to 3). Each fragment is created once, cached in fragmentCache, and added to cl_main_content
 * under its index as the tag; after that it is only shown or hidden. Tabs 2 and 3 and the add
 * dialog need a stored access token no older than 20 minutes. Otherwise handleTabClick sends a
 * refresh request tagged 104, 103 or 105, and onSuccess2 passes the reply to handleResponse, which
 * saves the token and then opens the tab or dialog. The add dialog's buttons call
 * requestPermissions with a code, and permissionCallback maps that code to the screen to open.
 * Startup also requests a version check (tag 101), sets up the video SDK on real devices, and
 * listens to the accelerometer so that a run of strong shakes opens a DebugDialog.
 */
package com.jalsara.mbdh.main

import android.Manifest
import android.app.FragmentManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.api.listener.NetworkGuard
import app.api.listener.RequestPresenter
import app.api.response.ResponseListener
import app.me.listeners.MainNavigationListener
import app.permission.callback.EmptyPermissionListener
import app.permission.callback.IndexCallback
import app.share.wechat.AppUtils
import app.home.VideoListFragment
import app.layout.ViewUtils as DeviceUtils
import app.toast.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.shortvideo.utils.asset.NvAssetManager
import com.huawei.shortvideo.utils.authpack
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.MainImmersionBarBaseActivity
import com.jalsara.mbdh.bean.CurrentVersionEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.MimeNixRvEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.huaweivod.MyDefDouVideoCaptureActivity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.luxuryshadow.ShadowMainActivity
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4
import com.jalsara.mbdh.me.MeMyMessageFragment
import com.jalsara.mbdh.mimenix.MimeNixCreateActivity
import com.jalsara.mbdh.ruzhu.ShiMingRenZhengActivity
import com.jalsara.mbdh.util.BottomNavigationViewUtil
import com.jalsara.mbdh.view.dialog.DebugDialog
import com.jalsara.mbdh.view.dialog.PayMaoLianDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.meicam.sdk.NvsFaceEffectV1
import com.meicam.sdk.NvsStreamingContext
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.zenravia.net.token.RefreshTokenEntity
import com.tencent.mmkv.MMKV
import device.platform.core.PlatformType
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.qw.soul.permission.SoulPermission
import com.qw.soul.permission.bean.Permissions
import app.math.MathUtils as CommonUtils
import unnamed.DialogDismissClickListener

/**
 * Implements SensorEventListener so the activity receives accelerometer readings itself. The
 * listener is registered in onStart and removed in onPause.
 */
class MainActivity : MainImmersionBarBaseActivity(), SensorEventListener {

    companion object {
        @JvmField
        var selectedMedia: MutableList<MimeNixRvEntity> = ArrayList()

        /**
         * Asks for the permission set that belongs to requestCode and hands the code to
         * CommonUtils together with activity.permissionCallback, which later uses the same code to
         * choose a screen. Codes 256 and 259 ask for storage, camera and microphone, and 257 and
         * 258 add fine and coarse location. Any other code passes an empty array.
         */
        @JvmStatic
        fun requestPermissions(
            activity: MainActivity,
            context: Context?,
            requestCode: Int
        ) {
            // Throttle: a call within permissionIntervalMs (2000 ms) of the last accepted call is
            // dropped. For example, a second tap 1500 ms after the first does nothing. The
            // timestamp moves only when a call gets through, so dropped taps do not extend the
            // wait.
            val now = System.currentTimeMillis()
            if (now - activity.lastPermissionRequestTime < activity.permissionIntervalMs) return
            activity.lastPermissionRequestTime = now

            val permissions = mutableListOf<String>()

            when (requestCode) {
                256 -> {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.CAMERA)
                    permissions.add(Manifest.permission.RECORD_AUDIO)
                }

                257 -> {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.CAMERA)
                    permissions.add(Manifest.permission.RECORD_AUDIO)
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                }

                258 -> {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.CAMERA)
                    permissions.add(Manifest.permission.RECORD_AUDIO)
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                }

                259 -> {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.CAMERA)
                    permissions.add(Manifest.permission.RECORD_AUDIO)
                }
            }

            // The array order follows the adds above. The request code travels unchanged to
            // permissionCallback.onIndexSelected.
            val permissionArray = permissions.toTypedArray()
            CommonUtils.requestPermissions(permissionArray, activity.permissionCallback, requestCode)
        }

        /**
         * Decides what a tab tap does. It returns false, after opening LoginActivity, only when no
         * access token is stored; every other path returns true, even when the screen has not
         * switched yet and still waits for a token refresh. Index 1 opens at once. Indices 2, 3
         * and 11 (the add dialog) need the token time saved by handleResponse to be under 20
         * minutes old.
         */
        @JvmStatic
        fun handleTabClick(activity: MainActivity, context: Context?, index: Int): Boolean {
            if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("sp_access_token", ""))) {
                context?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                return false
            }
            when (index) {
                1 -> activity.showFragment(index, -1)
                2 -> {
                    val t = MMKV.defaultMMKV()
                        .decodeLong("sp_lastStartAppCurrentTimeMillisLong")
                    val now = System.currentTimeMillis()
                    // Freshness test with 1200000 ms (20 minutes). Example: with t = 1000000 and
                    // now = 1900000, 700000 < 1000000, so the tab opens. With now = 2300000,
                    // 1100000 < 1000000 is false, so a refresh request is sent instead.
                    if (now - 1000 * 60 * 20 < t) {
                        activity.showFragment(index, -1)
                    } else {
                        if (DeviceUtils.isNetworkAvailable()) {
                            val params2 = AppUtils.buildAuthParams(activity.mActivity)
                            // The request is sent only when buildAuthParams returns entries; with
                            // none, the tap does nothing visible. Tag 104 is tied to this tab, and
                            // a successful reply opens tab 2 from handleResponse.
                            if (params2.size > 0) {
                                activity.requestPresenter?.sendRequest(104, params2.toMutableMap())
                            }
                        } else {
                            // Without a network no request is made and the tab stays unchanged;
                            // the user only sees the connection-error toast.
                            ToastUtils.showToast(activity.mActivity, activity.getString(R.string.connect_error))
                        }
                    }
                }
                3 -> {
                    val t = MMKV.defaultMMKV()
                        .decodeLong("sp_lastStartAppCurrentTimeMillisLong")
                    val now = System.currentTimeMillis()
                    if (now - 1000 * 60 * 20 < t) {
                        activity.showFragment(index, -1)
                    } else {
                        if (DeviceUtils.isNetworkAvailable()) {
                            val params2 = AppUtils.buildAuthParams(activity.mActivity)
                            if (params2.size > 0) {
                                // Tag 103 ties the refresh to tab 3, which handleResponse opens
                                // once the new token is stored.
                                activity.requestPresenter?.sendRequest(103, params2.toMutableMap())
                            }
                        } else {
                            ToastUtils.showToast(activity.mActivity, activity.getString(R.string.connect_error))
                        }
                    }
                }
                11 -> {
                    val t = MMKV.defaultMMKV()
                        .decodeLong("sp_lastStartAppCurrentTimeMillisLong")
                    val now = System.currentTimeMillis()
                    if (now - 1000 * 60 * 20 < t) {
                        activity.showAddDialog(activity)
                    } else {
                        if (DeviceUtils.isNetworkAvailable()) {
                            val params2 = AppUtils.buildAuthParams(activity.mActivity)
                            if (params2.size > 0) {
                                // Tag 105 makes a successful refresh open the add dialog instead
                                // of a tab.
                                activity.requestPresenter?.sendRequest(105, params2.toMutableMap())
                            }
                        } else {
                            ToastUtils.showToast(activity.mActivity, activity.getString(R.string.connect_error))
                        }
                    }
                }
            }
            return true
        }

        /**
         * Starts MainActivity with the tab index in "intent_int". In this class onNewIntent reads
         * the extra, and -1 there means the extra is absent.
         */
        @JvmStatic
        fun launchTab(context: Context, index: Int) {
            val intent = Intent(context, MainActivity::class.java).apply {
                // 设置 Tab 索引
                putExtra("intent_int", index)
            }
            context.startActivity(intent)
        }

        /**
         * Like launchTab, and also passes childIndex in "intent_int_1". onNewIntent forwards it as
         * the tab argument of showFragment, which picks that page of the HomeFragment ViewPager.
         */
        @JvmStatic
        fun launchTabWithChild(context: Context, index: Int, childIndex: Int) {
            val intent = Intent(context, MainActivity::class.java).apply {
                // 设置 Tab 索引
                putExtra("intent_int", index)
                // 设置子页面索引
                putExtra("intent_int_1", childIndex)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Sends the version check in initCustomView. It is null until initObserver runs, so a check
     * made earlier is skipped.
     */
    private var presenter: NetworkGuard<ResponseListener>? = null

    /**
     * Sends the token-refresh requests (tags 103 to 105) from handleTabClick. It stays null until
     * initObserver runs, and the ?. call then drops the request silently.
     */
    private var requestPresenter: RequestPresenter<ResponseListener>? = null

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    /**
     * Set while a DebugDialog is being built so that readings arriving meanwhile are not counted.
     */
    private var isShakeHandling = false
    /**
     * Number of strong accelerometer readings in the current run. Eight of them open the debug
     * dialog.
     */
    private var shakeCount = 0
    /**
     * Time of the last counted strong reading, used to decide whether the next one continues the
     * run.
     */
    private var lastShakeTime = 0L
    /**
     * onSensorChanged counts strong readings only while the current time minus this value is under
     * shakeMaxInterval.
     */
    @JvmField var shakeWindowStart = 0L
    /**
     * Time of the last permission request that got past the throttle in requestPermissions.
     */
    @JvmField var lastPermissionRequestTime = 0L
    @JvmField var retryCount = 0
    /**
     * Kept so that a shake run finished while the dialog is showing does not open a second one.
     */
    private var debugDialog: DebugDialog? = null

    /**
     * The fragment picked by the last showFragment or selectTab call. updateNavStyle reads it, and
     * onPause and onResume forward lifecycle hooks to it.
     */
    var currentFragment: Fragment? = null

    /**
     * Time of the first back press. A second press within 2000 ms of it closes the activity.
     */
    private var lastBackPressTime: Long = 0

    //添加
    private var addDialog: PayMaoLianDialog? = null

    // 判断是否存在脸部检测模块
    private var hasFaceDetector = false

    // 事件监听队列
    val touchListeners: ArrayList<TouchListener> =
        ArrayList<TouchListener>(10)

    val platform = PlatformType

    /**
     * Length in ms, counted from shakeWindowStart, during which strong readings are counted at
     * all.
     */
    private val shakeMaxInterval = 5000
    /**
     * Largest gap in ms between strong readings that still counts as the same run; a longer gap
     * starts the count again at 1.
     */
    private val shakeResetInterval = 2000
    @JvmField val idleTimeout = 5000
    @JvmField val maxDisplayCount = 10

    /**
     * Receivers registered in touchListeners get every touch event in dispatchTouchEvent before
     * normal dispatch. Their return value is ignored, so they cannot consume an event.
     */
    interface TouchListener {
        fun onTouchEvent(ev: MotionEvent?): Boolean
    }

    /**
     * -1 means no fragment has been shown yet, so the first showFragment call always takes the
     * add/show path. The value is saved in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private var currentIndex: Int = -1
    /**
     * Maps a tab index to its fragment instance, filled by getFragment. After the activity is
     * recreated this map starts empty while the fragment manager restores fragments by tag, so
     * showFragment looks fragments up by tag first.
     */
    private var fragmentCache = SparseArray<Fragment>()

    // 两次权限请求之间的最小间隔（毫秒）
    private val permissionIntervalMs = 2000

    /**
     * Creates both presenters with this activity as the listener, so replies arrive in onSuccess2,
     * onError2 and onCancel2 here.
     */
    override fun initObserver() {
        presenter = NetworkGuard(this)
        requestPresenter = RequestPresenter(this)
    }

    override fun initPresenter() {
    }

    @Suppress("DEPRECATION")
    override fun getFragmentManager(): FragmentManager {
        return super.getFragmentManager()
    }

    /**
     * Wires the bottom navigation and then sets the height of cl_main_content from the screen
     * height and the measured height of the navigation bar.
     */
    override fun initViews() {
        //底部导航控件
        setViewsTransparent(bottom_navigation)
        val bottomNavigationView = bottom_navigation
        BottomNavigationViewUtil.setTextSize(bottomNavigationView, 18f)
        //底部导航切换处理
        bottomNavigationView
            .setOnNavigationItemSelectedListener(MainNavigationListener(this))
        //屏幕的高度
        val outMetrics = DisplayMetrics()
        val mWindowManager = mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindowManager.defaultDisplay.getMetrics(outMetrics)
        //屏幕的高度
        val outMetrics1 = DisplayMetrics()
        val mWindowManager1 = mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindowManager1.defaultDisplay.getMetrics(outMetrics1)

        var myHeight = outMetrics1.heightPixels
        val contentLayout = cl_main_content
        contentLayout.measure(0, 0)
        var contentHeight = cl_main_content.height
        var measureContentHeight = cl_main_content.measuredHeight
        // measure(0, 0) uses unspecified measure specs, so measuredHeight gives the bar's wanted
        // height before the first layout pass; the height formulas below use that value.
        bottom_navigation.measure(0, 0)
        var navigationBottomHeight = bottom_navigation.height
        var measureNavigationBottomHeight = bottom_navigation.measuredHeight
        //变动高度
        var heightVar = TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                R.dimen.tab_bottom_height.toFloat(),
                mActivity.resources.displayMetrics
            )

        val mmkv = MMKV.defaultMMKV()
        val bottom = mmkv.decodeInt("sp_bottom_int", 0)

        // When the stored flag is set, the saved sp_bottom_int is added. Example: screen 2340,
        // stored 60, bar 168 gives 2340 + 60 - 168 + 12 = 2244.
        if (mmkv.decodeBool("SP_BOTTOM_INT_Flag", false)) {
            val spar = cl_main_content.layoutParams
            spar.height = myHeight + bottom - measureNavigationBottomHeight + 12
        } else {
            var isDeltaInno = false
            val deviceModel = Build.MODEL //获取手机型号
            val phoneManufacturer = Build.MANUFACTURER //获取手机制造商
            if (deviceModel != null && phoneManufacturer != null) {
                // Model and manufacturer are upper-cased so the match does not depend on letter
                // case. A match on either one is enough.
                val upperModel = deviceModel.toUpperCase()
                val upperManufacturer = phoneManufacturer.toUpperCase()
                if ("DT1901A" == upperModel || "DELTAINNO" == upperManufacturer) {
                    isDeltaInno = true
                }
            }
            if (isDeltaInno) {
                val spar = cl_main_content.layoutParams
                // On the matched device the content is the full screen height plus 45 px and
                // ignores the bar height.
                spar.height = myHeight + 45
            } else {
                val spar = cl_main_content.layoutParams
                // Default case: the screen height minus the bar plus 12. Example: 2340 - 168 + 12
                // = 2184. The params object is changed in place, so the new height applies at the
                // next layout.
                spar.height = myHeight - measureNavigationBottomHeight + 12
            }
        }
    }

    // 递归将视图背景设为透明，并让底部导航的小标签居中
    fun setViewsTransparent(v: View) {
        // The label's parent gets 10 px top padding and centre gravity. The cast needs that parent
        // to sit in a FrameLayout, otherwise it throws ClassCastException.
        if (v.id == R.id.smallLabel) {
            val parent = v.parent as ViewGroup
            parent.setPadding(0, 10, 0, 0)
            val params = parent.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER
            parent.layoutParams = params
        }
        // Only ViewGroups get a transparent background and are walked into; leaf views keep their
        // own backgrounds.
        if (v is ViewGroup) {
            v.setBackgroundColor(resources.getColor(android.R.color.transparent))
            val childCount = v.childCount
            for (i in 0 until childCount) {
                val vg: View = v.getChildAt(i)
                setViewsTransparent(vg)
            }
        }
    }

    //显示底部弹出框
    private fun showAddDialog(context: Context) {

        // The builder only holds the listeners and the context. The dialog itself is built below
        // from R.layout.dialog_bottom_main_add, and each listener is attached to its view by id.
        // Kinds 0 to 3 map to the zhibo, upload, sheying and shooting buttons.
        val builder = PayMaoLianDialog.Builder(context)
        builder.setCloseClickListener(DismissClickListener)
        builder.setZhiBoButton(DialogClickListener(0, this, context))
        builder.setUploadButton(DialogClickListener(1, this, context))
        builder.setSheYingButton(DialogClickListener(2, this, context))
        builder.setMimeNixButton(DialogInterface.OnClickListener { dialogInterface, _ ->
            dialogInterface.dismiss()
            mActivity.startActivity(Intent(mActivity, MimeNixCreateActivity::class.java))
        })
        builder.setShootingButton(DialogClickListener(3, this, context))
        val inflater = builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialog = PayMaoLianDialog(builder.context, R.style.dialog_main_add)
        // Inflated with a null parent, so the LayoutParams given to addContentView (full width,
        // wrap height) decide its size.
        val conentView = inflater.inflate(R.layout.dialog_bottom_main_add, null)
        dialog.addContentView(
            conentView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        val zhiboId = conentView.findViewById<LinearLayout>(R.id.ll_zhibo)
        val closeView = conentView.findViewById<ImageView>(R.id.tvClose)
        // The close view is wired only when a close listener was set. The other buttons use !!,
        // which relies on each one being set above.
        if (null != builder.closeClickListener) {
            closeView.setOnClickListener { builder.closeClickListener!!.onClick(dialog, DialogInterface.BUTTON_NEGATIVE) }
        }
        zhiboId.setOnClickListener {
            // The which value passed here is ignored by DialogClickListener, which acts only on
            // its kind.
            builder.zhiBoButton!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        }
        val uploadId = conentView.findViewById<LinearLayout>(R.id.ll_upload)
        uploadId.setOnClickListener {
            builder.uploadButton!!.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        }
        val shootingId = conentView.findViewById<LinearLayout>(R.id.ll_pai_shi_ping)
        shootingId.setOnClickListener {
            builder.shootingButton!!.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        }
        conentView.findViewById<LinearLayout>(R.id.ll_she_ying).setOnClickListener {
            builder.sheYingButton!!.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        }

        conentView.findViewById<LinearLayout>(R.id.ll_mimenix).setOnClickListener {
            builder.mimeNixButton!!.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        }

        dialog.setContentView(conentView)
        // Kept in addDialog so the shown dialog has a reference held by the activity.
        addDialog = dialog
        dialog.show()
    }

    /**
     * Shows the fragment for index (0 to 3) and, for HomeFragment, optionally switches its
     * ViewPager to page tab (-1 means leave the page). When index equals currentIndex, nothing is
     * added or hidden; the empty transaction is still committed, and the navigation style and tab
     * handling below still run.
     */
    fun showFragment(index: Int, tab: Int = -1) {
        //隐藏  已显示
        //显示 需要做的
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Looking up by tag first reuses a fragment that the manager already holds, for example
        // after restoration, instead of adding a second copy.
        currentFragment = fragmentManager.findFragmentByTag(index.toString())
        val lastfragment = fragmentManager.findFragmentByTag(currentIndex.toString())
        if (index != currentIndex) {
            // 之前没有添加过
            if (currentFragment == null) {
                // getFragment returns the cached or singleton instance. The isAdded and tag checks
                // stop that instance from being added twice.
                currentFragment = getFragment(index)
                //没有添加过  并且tag不为空
                if (!currentFragment!!.isAdded && fragmentManager.findFragmentByTag(index.toString()) == null) {
                    transaction.add(R.id.cl_main_content, currentFragment!!, index.toString())
                }
            } else {
                //已经添加过了
                transaction.show(currentFragment!!)
            }
            // Fragments in fragmentCache get hidden, and so does the fragment of the previous
            // index, even when the manager restored it and it is missing from the cache.
            val size = fragmentCache.size()
            for (i in 0 until size) {
                val key = fragmentCache.keyAt(i)
                val fragment = fragmentCache[key]
                if (fragment != null && fragment !== currentFragment && !fragment.isHidden) {
                    transaction.hide(fragment)
                }
            }
            if (lastfragment != null && lastfragment !== currentFragment && !lastfragment.isHidden) {
                transaction.hide(lastfragment)
            }
        }
        // commit() runs the transaction later on the main thread, but currentIndex changes at
        // once, so a call made before it runs already sees the new index.
        transaction.commit()
        currentIndex = index
        when (index) {
            // For indices 0 to 2, only a HomeFragment uses its own current and default page for
            // the style. Every other fragment passes (0, 1), which never match, so it gets the
            // plain style.
            0, 1, 2 -> if (currentFragment is HomeFragment) {
                val homeFragment = currentFragment as HomeFragment
                updateNavStyle(homeFragment.currentTab, homeFragment.defaultTab)
                if (tab != -1) {
                    val viewPager =
                        homeFragment.requireView().findViewById<ViewPager>(R.id.viewpager)
                    viewPager.currentItem = tab
                    // 如果是视频 Tab，强制刷新数据
                    if (tab == 0) {
                        val adapter = homeFragment.pagerAdapter
                        val fragment = adapter.getItem(tab)
                        if (fragment != null) {
                            if (tab == 0 && fragment is VideoListFragment) {
                                val tagAdapter = fragment.tagAdapter!!
                                tagAdapter.selectedPosition = -1
                                fragment.tagFilter = ""
                                tagAdapter.notifyDataSetChanged()
                                fragment.reloadList(true)
                            }
                        }
                    }
                }
            } else if (currentFragment is FindFragmentNew) {
                updateNavStyle(0, 1)
            } else if (currentFragment is MeMyMessageFragment) {
                updateNavStyle(0, 1)
            } else {
                updateNavStyle(0, 1)
            }
            // Tab 3 always uses the plain style. If the shown fragment is a MeFragment, it is
            // asked to fetch its raffle data on each switch to it.
            3 -> {
                updateNavStyle(0, 1)
                if (currentFragment is MeFragment) {
                    (currentFragment as MeFragment).fetchRaffleIfNeeded(mActivity)
                }
            }
        }
    }

    /**
     * 切换tab
     * @param index 主页签索引页
     */
    fun selectTab(index: Int, orderTabId: String) {
        //隐藏  已显示
        //显示 需要做的
        val fragmentManager = supportFragmentManager
        // Same transaction steps as showFragment, except that it does not hide the previous
        // index's fragment by tag and takes no ViewPager page. It also moves the bottom navigation
        // selection to match.
        val transaction = fragmentManager.beginTransaction()
        currentFragment = fragmentManager.findFragmentByTag(index.toString())
        val lastfragment = fragmentManager.findFragmentByTag(currentIndex.toString())
        if (index != currentIndex) {
            // 之前没有添加过
            if (currentFragment == null) {
                currentFragment = getFragment(index)
                //没有添加过  并且tag不为空
                if (!currentFragment!!.isAdded && fragmentManager.findFragmentByTag(index.toString()) == null) {
                    transaction.add(R.id.cl_main_content, currentFragment!!, index.toString())
                }
            } else {
                //已经添加过了
                transaction.show(currentFragment!!)
            }
            val size = fragmentCache.size()
            for (i in 0 until size) {
                val key = fragmentCache.keyAt(i)
                val fragment = fragmentCache[key]
                if (fragment != null && fragment !== currentFragment && !fragment.isHidden) {
                    transaction.hide(fragment)
                }
            }
        }
        transaction.commit()
        currentIndex = index
        // Indices 2 and 3 map to menu positions 3 and 4, and 0 and 1 map to themselves, so menu
        // position 2 is never chosen here. Example: index 3 selects menu item 4. Setting
        // selectedItemId also notifies the selection listener set in initViews.
        if (index > 1) {
            bottom_navigation.selectedItemId = bottom_navigation.menu.getItem(index + 1).itemId
        } else {
            bottom_navigation.selectedItemId = bottom_navigation.menu.getItem(index).itemId
        }
        when (currentIndex) {
            0, 1, 2 -> if (currentFragment is HomeFragment) {
                val homeFragment = currentFragment as HomeFragment
                updateNavStyle(homeFragment.currentTab, homeFragment.defaultTab)
            } else if (currentFragment is FindFragmentNew) {
                updateNavStyle(0, 1)
            } else if (currentFragment is MeMyMessageFragment) {
                updateNavStyle(0, 1)
            } else {
                updateNavStyle(0, 1)
            }

            3 -> {
                updateNavStyle(0, 1)
                if (currentFragment is MeFragment) {
                    (currentFragment as MeFragment).fetchRaffleIfNeeded(mActivity)
                }
            }
        }
    }

    /**
     * Picks the dark bar background, add icon and text colours when currPosition equals
     * defPosition (the home tab on its default page), and the plain set otherwise. For example,
     * (0, 1) always gives the plain set. The status-bar block then runs last, so its home icon
     * replaces the one set in the first branch.
     */
    fun updateNavStyle(currPosition: Int, defPosition: Int) {
        val colorNavBottomNightMode = mActivity.resources.getColorStateList(R.color.colorMainBottomNavigatioin_night)
        val resBg: Int
        val resAdd: Int
        // 判断是否是首页tab且为默认的fragment
        val isHomeTabDefault = currPosition == defPosition
        val textColor: ColorStateList
        if (isHomeTabDefault) {
            iv_main_menu_home_iv.setImageResource(R.mipmap.main_menu_home_black_pre)

            resBg = R.mipmap.tab_bottom_bg_night
            resAdd = R.mipmap.tab_bottom_add_icon_night

            textColor = mActivity.resources.getColorStateList(R.color.colorMainBottomNavigatioin_night)
        } else {
            resBg = R.mipmap.tab_bottom_bg
            resAdd = R.mipmap.tab_bottom_add_icon

            textColor = mActivity.resources.getColorStateList(R.color.colorMainBottomNavigatioin)
        }
        ll_main_bottomnavigation.setBackgroundResource(resBg)
        navigation_center_image.setImageResource(resAdd)
        bottom_navigation.itemTextColor = textColor

        // 只有首页处理状态栏逻辑
        if (currentIndex == 0) {
            if (currentFragment is HomeFragment) {
                val homeFragment = currentFragment as HomeFragment
                if (homeFragment.currentTab == homeFragment.defaultTab) {
                    iv_main_menu_home_iv.setImageResource(R.mipmap.main_menu_home_black_pre)
                    val statusBar = ImmersionBar.with(this)
                    statusBar.statusBarDarkFont(false, 0f)
                    statusBar.init()
                } else {
                    // The dark status-bar mode is applied only where dark status-bar icons are supported.
                    if (ImmersionBar.isSupportStatusBarDarkFont()) {
                        val statusBar = ImmersionBar.with(this)
                        statusBar.statusBarDarkFont(true, 0f)
                        statusBar.init()
                    }
                    iv_main_menu_home_iv.setImageResource(R.mipmap.main_menu_home_white_pre)
                }
            }
        } else {
            iv_main_menu_home_iv.setImageResource(R.mipmap.main_menu_home_white_nor)
        }
    }

    /**
     * Starts the version check tagged 101 with source "Android". With no presenter nothing
     * happens. With no active network, or no BaseApp, onCancel2(101) goes to the guard's listener,
     * if it still holds one, instead of a request.
     */
    override fun initCustomView() {
        mActivity
        val params = HashMap<String, Any>()
        params["source"] = "Android"
        val guard = presenter
        if (guard != null) {
            val application = BaseApp.baseApp
            val available: Boolean
            if (application != null) {
                val connectivityManager =
                    application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // A null activeNetworkInfo means no connection and counts as unavailable.
                available = if (activeNetworkInfo != null) activeNetworkInfo.isAvailable else false
            } else {
                available = false
            }
            if (!available) {
                guard.listenerRef.get()?.onCancel2(101)
            } else {
                // The reply arrives in onSuccess2 with tag 101, and handleResponse then passes the
                // parsed version to AppUtils.checkAppUpdate.
                guard.sender.fetchCurrentAppVersion(101, params)
            }
        }
    }

    /**
     * A failed refresh for tab 3 (103) or tab 2 (104) logs the user out and opens LoginActivity.
     * Failures of 101 and 105 get only the base handling.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        when (tag) {
            103 -> {
                AppUtils.logoutToMain(mActivity)
                mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
            }
            104 -> {
                AppUtils.logoutToMain(mActivity)
                mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
            }
        }
    }

    override fun onComplete2(tag: Int) {

    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
    }

    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()

        // 102 is handled inline by storing "active" = true; the tags 101 and 103 to 105 go to
        // handleResponse.
        when (tag) {
            101 -> {//自定义更新
                handleResponse(tag, myResponse)
            }
            102 -> {
                ToastUtils.showGlobalToast("激活成功")
                MMKV.defaultMMKV().encode("active", true)
            }
            103 -> {
                handleResponse(tag, myResponse)
            }
            104 -> {
                handleResponse(tag, myResponse)
            }
            105 -> {
                handleResponse(tag, myResponse)
            }
        }
    }

    /**
     * Back is consumed for both the down and the up event, so the default back handling never
     * runs. Example: a press at 0 ms shows the toast, a press at 1500 ms closes the activity, and
     * a press at 2500 ms would show the toast again. Repeated key-down events from holding the key
     * are ignored.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.showToast(this, "再按一次返回键退出程序")
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    finish()
                    overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
                }
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Every registered listener sees the event first, whatever it returns, and then normal
     * dispatch runs.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        for (listener in touchListeners) {
            listener.onTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * index must be 0 to 3. Any other value caches null and then the !! throws. Each fragment
     * comes from its class's singleton instance, so a cleared cache still yields the same
     * instances.
     */
    fun getFragment(index: Int): Fragment? {
        var fragment: Fragment? = fragmentCache.get(index)
        if (fragment == null) {
            when (index) {
                0 -> fragment = HomeFragment.instance
                1 -> fragment = FindFragmentNew.instance.value
                2 -> fragment = MeMyMessageFragment.instance
                3 -> fragment = MeFragment.instance
            }
            fragmentCache.put(index, fragment)
        }
        return fragment!!
    }

    /**
     * A reply with null data is ignored for every tag, including the auth tags, so no logout
     * follows. The data is turned back into JSON and parsed into the type that belongs to the tag.
     */
    private fun handleResponse(tag: Int, myResponse: MyResponse<Any>) {
        if (myResponse.data != null) {
            val gson = Gson()
            val data = gson.toJson(myResponse.data)

            when (tag) {
                100 -> {
                    // 个人信息
                    val infoEntity = gson.fromJson<InfoEntity>(data, object : TypeToken<InfoEntity>() {}.type)
                    // Saves the profile as "sp_info_entity". DialogClickListener kind 0 reads it
                    // back with decodeParcelable to check the audit flag.
                    if (infoEntity != null) {
                        val mmkv = MMKV.defaultMMKV()
                        mmkv.encode("sp_info_entity", infoEntity)
                    }
                }
                101 -> {
                    // 版本信息
                    val currentVersionEntity = gson.fromJson<CurrentVersionEntity>(data, object : TypeToken<CurrentVersionEntity>() {}.type)
                    if (currentVersionEntity != null) {
                        val version = currentVersionEntity.getVersionCode()
                        val updateFlag = if (currentVersionEntity.isForceUpdate()) 1 else 0
                        val updateVersionName = currentVersionEntity.getVersionName()
                        var updateLog = currentVersionEntity.getUpdateLog()
                        // The update log uses "|" as a line separator. Example: "A|B" becomes "A"
                        // and "B" on two lines.
                        if (!TextUtils.isEmpty(updateLog) && updateLog.contains("|")) {
                            updateLog = updateLog.replace("|", "\n")
                        }

                        // The download path is a fixed prefix plus the version name and ".apk".
                        val apkUrl = "https://cdn.vendor.example/app/package" + updateVersionName + ".apk"
                        // 比较本地版本并按需弹出更新界面
                        AppUtils.checkAppUpdate(mActivity, version, updateFlag, updateVersionName, updateLog, apkUrl)
                    }
                }
                103 -> {
                    //验证授权
                    when (myResponse.code) {
                        "0" -> {
                            if (!TextUtils.isEmpty(data)) {
                                val refreshTokenEntity = Gson().fromJson<RefreshTokenEntity>(data, object : TypeToken<RefreshTokenEntity>() {}.type)
                                if (refreshTokenEntity != null && !TextUtils.isEmpty(refreshTokenEntity.getAccess_token())) {
                                    val mmkv = MMKV.defaultMMKV()
                                    mmkv.encode("sp_access_token", refreshTokenEntity.getAccess_token())
                                    // Saving the current time restarts the 20-minute window that
                                    // handleTabClick checks before calling the server again.
                                    mmkv.encode("sp_lastStartAppCurrentTimeMillisLong", System.currentTimeMillis())
                                    // Opens tab 3, the one whose tap sent tag 103.
                                    showFragment(3, -1)
                                } else {
                                    AppUtils.logoutToMain(mActivity)
                                    mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                                }
                            } else {
                                AppUtils.logoutToMain(mActivity)
                                mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                            }
                        }
                        else -> {
                            AppUtils.logoutToMain(mActivity)
                            mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                        }
                    }
                }
                104 -> {
                    //验证授权
                    when (myResponse.code) {
                        "0" -> {
                            if (!TextUtils.isEmpty(data)) {
                                val refreshTokenEntity = Gson().fromJson<RefreshTokenEntity>(data, object : TypeToken<RefreshTokenEntity>() {}.type)
                                if (refreshTokenEntity != null && !TextUtils.isEmpty(refreshTokenEntity.getAccess_token())) {
                                    val mmkv = MMKV.defaultMMKV()
                                    mmkv.encode("sp_access_token", refreshTokenEntity.getAccess_token())
                                    mmkv.encode("sp_lastStartAppCurrentTimeMillisLong", System.currentTimeMillis())
                                    // Opens tab 2, the one whose tap sent tag 104.
                                    showFragment(2, -1)
                                } else {
                                    AppUtils.logoutToMain(mActivity)
                                    mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                                }
                            } else {
                                AppUtils.logoutToMain(mActivity)
                                mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                            }
                        }
                        else -> {
                            AppUtils.logoutToMain(mActivity)
                            mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                        }
                    }
                }
                105 -> {
                    //验证授权
                    when (myResponse.code) {
                        "0" -> {
                            if (!TextUtils.isEmpty(data)) {
                                val refreshTokenEntity = Gson().fromJson<RefreshTokenEntity>(data, object : TypeToken<RefreshTokenEntity>() {}.type)
                                if (refreshTokenEntity != null && !TextUtils.isEmpty(refreshTokenEntity.getAccess_token())) {
                                    val mmkv = MMKV.defaultMMKV()
                                    mmkv.encode("sp_access_token", refreshTokenEntity.getAccess_token())
                                    mmkv.encode("sp_lastStartAppCurrentTimeMillisLong", System.currentTimeMillis())
                                    // Opens the add dialog, which sent tag 105 from tab index 11.
                                    showAddDialog(this)
                                } else {
                                    AppUtils.logoutToMain(mActivity)
                                    mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                                }
                            } else {
                                AppUtils.logoutToMain(mActivity)
                                mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                            }
                        }
                        else -> {
                            AppUtils.logoutToMain(mActivity)
                            mActivity?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles one button of the add dialog, chosen by kind. Kind 0 requests permissions with code
     * 256 when the stored InfoEntity has audit set; otherwise it shows a toast and opens
     * ShiMingRenZhengActivity. Kind 1 uses code 258, kind 3 uses code 259, and kind 2 opens
     * ShadowMainActivity directly. Only kinds 0 to 3 are created in showAddDialog.
     */
    class DialogClickListener(
            private val kind: Int,
            private val activity: MainActivity,
            private val context: Context
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            when (kind) {
                0 -> {
                    dialog.dismiss()

                    val mmkv = MMKV.defaultMMKV()
                    val infoEntity = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                    // Without a stored InfoEntity the dialog closes and nothing else happens.
                    if (infoEntity != null) {
                        if (infoEntity.audit) {
                            requestPermissions(activity, context, 256) //推流
                        } else {
                            ToastUtils.showToast(context, "请先实名认证后再试")
                            ShiMingRenZhengActivity.start(activity)
                        }
                    }
                }
                1 -> {
                    dialog.dismiss()
                    requestPermissions(activity, context, 258)
                }
                2 -> {
                    dialog.dismiss()
                    val intent = Intent(context, ShadowMainActivity::class.java)
                    intent.putExtra("intent_string", "拍同款")
                    context.startActivity(intent)
                }
                3 -> {
                    dialog.dismiss()
                    requestPermissions(activity, context, 259)
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * A single shared instance for the close button; it only dismisses.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Saves the shown index under "index" for onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("index", currentIndex)
    }

    /**
     * Sets currentIndex first, so the showFragment call below sees an equal index and skips the
     * add/show/hide part. It only re-applies the navigation style and tab-3 hook, and leaves
     * visibility as the manager restored it. onCreate skips its showFragment(0) in this case.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentIndex = savedInstanceState.getInt("index")
        showFragment(currentIndex, -1)
    }

    /**
     * Request code 256 here is the media-picker result. It arrives through onActivityResult, not
     * through permissionCallback, which uses the same number.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            256 -> {
                if (data == null) {
                    return
                }
                // 图片、视频、音频选择结果回调
                val selectList: List<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
                if (!selectList.isNullOrEmpty()) {
                    val imageCount = selectList.size
                    // Only 1 to 9 picked items are accepted; larger selections are dropped without
                    // notice.
                    if (imageCount in 1..9) {
                        if (selectedMedia == null) {
                            selectedMedia = ArrayList()
                        }
                        selectedMedia.clear()
                        selectList.forEach {
                            // Prefers the compressed file, then the cropped file, then the
                            // original. Example: with compressPath null and cutPath set, cutPath
                            // is used.
                            val absoluteFile: String = if (it.compressPath == null) {
                                if (it.cutPath == null) {
                                    it.path
                                } else {
                                    it.cutPath
                                }
                            } else {
                                it.compressPath
                            }
                            val myMedia = MimeNixRvEntity(false, absoluteFile)
                            selectedMedia.add(myMedia)
                        }

                        mActivity.startActivity(Intent(mActivity, MimeNixCreateActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Applies AppCompat night mode from the system dark-mode state each time the configuration
     * changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        newConfig.toString()
        if (AppUtils.isDarkMode(mActivity)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        SoulPermission.getInstance().checkAndRequestPermissions(
            Permissions.build(
                *arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ),
            EmptyPermissionListener()
        )
        // 模拟器上不初始化美摄 SDK
        val isEmulator = try {
            // Counts as an emulator if any of the three system properties matches. If reading them
            // throws, the device is treated as real and the SDK is set up.
            val goldfish = DeviceUtils.getSystemProperty("ro.hardware").contains("goldfish")
            val qemu = DeviceUtils.getSystemProperty("ro.kernel.qemu").length > 0
            val sdkModel = DeviceUtils.getSystemProperty("ro.product.model") == "sdk"
            qemu || goldfish || sdkModel
        } catch (e: Exception) {
            false
        }
        if (!isEmulator) {
            NvsStreamingContext.init(this, "assets:/LICENSE_FILE_PLACEHOLDER.lic", 1)
            NvAssetManager.init(this)
            try {
                // Face effects are set up, for at most 2 faces, only when the detector class is on
                // the classpath.
                Class.forName("com.meicam.sdk.NvsFaceEffectV1Detector")
                hasFaceDetector = true
            } catch (e: ClassNotFoundException) {
                hasFaceDetector = false
                e.printStackTrace()
            }
            if (hasFaceDetector) {
                NvsFaceEffectV1.setup("assets:/NvFaceData.asset", authpack.A())
                NvsFaceEffectV1.setMaxFaces(2)
            }
        }
        // Only a fresh start shows tab 0. A restored start relies on onRestoreInstanceState.
        if (savedInstanceState == null) {
            showFragment(0, -1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null) {
            if ("0" == event.type) {
                val mmkv = MMKV.defaultMMKV()
                if (!TextUtils.isEmpty(mmkv.decodeString("sp_access_token", ""))) {
                    showFragment(0, -1)
                }
            } else if ("5" == event.type) {
                showFragment(3, -1)
                EventBus.getDefault().post(MessageEvent("55", "00"))
            }
        }
    }

    /**
     * "intent_int" picks the tab, and -1 (no extra) leaves the screen unchanged. The menu mapping
     * matches selectTab, and "intent_int_1" becomes the HomeFragment page, with -1 meaning keep
     * the current page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val tabIndex = it.getIntExtra("intent_int", -1)
            val subIndex = it.getIntExtra("intent_int_1", -1)

            if (tabIndex != -1) {
                if (tabIndex > 1) {
                    bottom_navigation
                        .selectedItemId = bottom_navigation.menu.getItem(tabIndex + 1).itemId
                } else {
                    bottom_navigation
                        .selectedItemId = bottom_navigation.menu.getItem(tabIndex).itemId
                }

                showFragment(tabIndex, subIndex)
            }
        }
    }

    override fun onNightModeChanged(mode: Int) {
        super.onNightModeChanged(mode)
        mode.toString()
    }

    override fun onStart() {
        super.onStart()

        // Samples at SENSOR_DELAY_UI. On a device without an accelerometer nothing is registered
        // and the shake feature stays off.
        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager = manager
        val defaultSensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        accelerometer = defaultSensor
        if (defaultSensor != null) {
            manager.registerListener(this, defaultSensor,
                SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * A reading is strong when any axis exceeds 17 m/s², about 1.7 g, so a phone lying still
     * (about 9.8 on one axis) never counts. Example: strong readings every 300 ms from 0 to 2100
     * ms reach a count of 8 and open the dialog, while a 2500 ms gap restarts the count at 1.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        when (event?.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // Destructuring takes the first three values of the array, the x, y and z
                // acceleration.
                val (x, y, z) = event.values
                val ax = abs(x)
                val ay = abs(y)
                val az = abs(z)

                if ((ax > 17 || ay > 17 || az > 17) &&
                    !isShakeHandling &&
                    System.currentTimeMillis() - shakeWindowStart < shakeMaxInterval) {

                    val current = System.currentTimeMillis()
                    if (current - lastShakeTime < shakeResetInterval) {
                        shakeCount++
                    } else {
                        if (shakeCount > 0) {
                            shakeCount = 0
                        }
                        shakeCount++
                    }
                    lastShakeTime = current

                    if (shakeCount >= 8) {
                        shakeCount = 0
                        isShakeHandling = true
                        // If a dialog is already showing, the run is dropped and the count stays
                        // reset.
                        if (debugDialog?.isShowing == true) {
                            isShakeHandling = false
                            return
                        }
                        val builder = DebugDialog.Builder(mActivity)
                        builder.setClickListener(DialogDismissClickListener.FIRST)
                        debugDialog = builder.create()
                        debugDialog!!.show()
                        isShakeHandling = false
                    }
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Lets the shown fragment pause its own content, then stops accelerometer updates.
     */
    override fun onPause() {
        super.onPause()
        currentFragment?.let { fragment ->
            when (fragment) {
                is HomeFragment -> fragment.refreshCurrentTab(isToOnStartOrPause = false, testFlag = true)
                is FindFragmentNew -> fragment.ensureCurrentItem()
                // 其他情况保持默认处理
            }
        }
        sensorManager?.unregisterListener(this)
    }

    /**
     * Resumes the shown fragment's content; HomeFragment gets true here where onPause passes
     * false.
     */
    override fun onResume() {
        super.onResume()
        currentFragment?.let { fragment ->
            when (fragment) {
                is HomeFragment -> fragment.refreshCurrentTab(isToOnStartOrPause = true, testFlag = true)
                is FindFragmentNew -> fragment.ensureCurrentItem()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            var contentHeight = cl_main_content.height
            var measureContentHeight = cl_main_content.measuredHeight
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Receives the code that requestPermissions passed to CommonUtils and opens the matching
     * screen. 256 opens the push route with status true, 257 opens MyDefDouVideoCaptureActivity,
     * 258 opens the edit route with visitMethod 1001 and limitMediaCount -1, and 259 opens the
     * capture screen with an empty float list and both minimum durations at 1000000. Other codes
     * do nothing.
     */
    private val permissionCallback = object : IndexCallback {
        override fun onIndexSelected(code: Int) {
            when (code) {
                256 -> {//推流拍摄
                    ARouter.getInstance().build("/push/MyPush")
                        .withBoolean("status", true)
                        .navigation()
                }
                257 -> {
                    startActivity(Intent(this@MainActivity, MyDefDouVideoCaptureActivity::class.java))
                }
                258 -> {//剪辑
                    val bundle = Bundle().apply {
                        putInt("visitMethod", 1001)
                        putInt("limitMediaCount", -1)
                    }
                    ARouter.getInstance().build("/shortvideo/MyShortVideoEdit")
                        .with(bundle)
                        .navigation()
                }
                259 -> {
                    val intent = Intent(this@MainActivity, MyDouVideoCaptureActivity4::class.java).apply {
                        putExtra("floatLists", ArrayList<Float>())
                        putParcelableArrayListExtra("clipInfos", null)
                        putExtra("MIN_RECORD_DURATION", 1000000)
                        putExtra("CLIP_MIN_RECORD_DURATION", 1000000)
                    }
                    startActivity(intent)
                }
                else -> {}
            }
        }
    }
}
