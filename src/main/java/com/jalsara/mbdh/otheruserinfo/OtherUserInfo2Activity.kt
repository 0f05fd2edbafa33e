/*
 * Shows another user's profile page: their info, their inn (cover, name, intro, style and tag
 * chips, favourite state), a follow button and a single works tab. It is opened through start with
 * a positive id; initViews reads that id, the saved token and the stored follow lists and builds
 * the views, and initData, which needs the id already read, asks for the user's info under tag
 * 100. The tag-100 success handler sends the inn request (101), and that handler may send tag 108
 * for style labels. Every reply arrives in onSuccess2 and is routed by tag: replies that carry
 * data are parsed in handleResponseData, while follow and favourite replies (103 to 106) only
 * update button state and notify in updateActionState. ClickHandler maps each tappable view to a
 * kind number, and the follow and favourite kinds share one 2000 ms click debounce.
 */
package com.jalsara.mbdh.otheruserinfo

import android.app.Activity
import app.util.Helpers
import com.jalsara.mbdh.bean.LatestEntityListObject
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.ImageLoaderManager
import app.layout.ViewUtils
import app.toast.ToastUtils
import app.ui.adapter.HejiNamesOtherAdapter
import app.api.response.ResponseListener
import app.api.listener.NetworkGuard
import app.userinfo.view.OtherUserInfo2AppBarListener
import app.userinfo.view.OtherUserInfo2TagAdapter
import app.userinfo.view.OtherUserInfo2TagSelectListener
import app.userinfo.view.OtherUserInfo2TagsAdapter
import app.share.wechat.AppUtils
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ChuangJianXingChengActivity
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.HisInnEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.InnStylesEntity
import com.jalsara.mbdh.bean.InnTagsEntity
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.me.MeMyZuoPing3TabFragment
import com.jalsara.mbdh.shopwindow.ShopWindowOtherActivity
import com.galrolio.module_view.view.flowlayout.TagFlowLayout
import com.zenravia.base.view.MyViewPager
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtherUserInfo2Activity : BaseActivity() {
    /**
     * Created in initData, so any request sent through it (handleResponseData, sendStateRequest)
     * requires initData to have run first.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Id of the profile shown; it stays 0 until initViews reads the intent extra, and it is sent
     * as sid for tag 100 and 101 requests and as sourceId for follow requests.
     */
    var targetUserId = DEFAULT_ZERO
    /**
     * Minimum gap in milliseconds between accepted follow or favourite clicks, compared against
     * lastClickTime in ClickHandler kinds 3 and 4.
     */
    val clickIntervalMs = 2000
    /**
     * Shared by ClickHandler kinds 3 and 4, so a click on either button blocks both for
     * clickIntervalMs; e.g. a follow tap at 10000 followed by a favourite tap at 11500 is ignored,
     * since 1500 < 2000.
     */
    var lastClickTime = 0L
    /**
     * Read once in initViews from MMKV; an empty value makes the follow and favourite clicks open
     * LoginActivity instead of sending a request.
     */
    var accessToken: String? = null
    var tabEntities: ArrayList<TabEntity>? = null
    var tabTitles: ArrayList<String>? = null
    lateinit var fragments: ArrayList<Fragment>
    /**
     * Holds tabTitles and fragments built in the same initViews loop; see TabPagerAdapter for why
     * their sizes must match.
     */
    lateinit var meZuoPing3TabFragmentStatePagerAdapter: TabPagerAdapter
    var titleArray: Array<String>? = null
    @JvmField
    var innStyleList: MutableList<InnStylesEntity>? = null
    @JvmField
    var userInfo: InfoEntity? = null
    /**
     * Parsed from the tag-101 reply; kinds 0, 4, 5 and 6 of ClickHandler do nothing while it is
     * still null.
     */
    var hisInn: HisInnEntity? = null
    /**
     * Style chips parsed from the inn's comma-separated innStyles; a tag-108 reply later fills
     * each chip's showName in place, so it must exist before that reply is handled.
     */
    var innStyles: MutableList<InnStylesEntity>? = null
    @JvmField
    var tagsList: MutableList<InnStylesEntity>? = null
    @JvmField
    var innStyleAdapter: HejiNamesOtherAdapter = HejiNamesOtherAdapter()
    override fun getLayoutId(): Int {
        return R.layout.app_other_user_info2_activity
    }

    companion object {
        const val DEFAULT_ZERO = 0

        @JvmStatic
        fun start(context: Context?, integer: Int?) {
            // A null, zero or negative id starts nothing, so callers with a missing id get no
            // screen rather than one showing id 0.
            if (integer == null || integer <= 0) return
            val starter = Intent(context, OtherUserInfo2Activity::class.java)
            starter.putExtra("intent_int", integer)
            context?.startActivity(starter)
        }
    }

    override fun initData() {
        httpServer = NetworkGuard(this)
        val params = HashMap<String, Any>()
        params["sid"] = targetUserId
        httpServer.fetchUserInfo(100, params)
    }

    override fun initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val mMMkv = MMKV.defaultMMKV()
        // Missing key yields the "" default, which later counts as logged out through
        // TextUtils.isEmpty.
        accessToken = mMMkv.decodeString("sp_access_token", "")
        // Missing extra leaves targetUserId at 0, which skips the follow-state lookup below and is
        // sent as sid by initData.
        targetUserId = intent.getIntExtra("intent_int", 0)
        // 0: not followed, 1: following, 2: mutual follow
        var followFriendType = 0
        // Follow state is read from the locally stored DictEntity, not from the server, and only
        // when a token is present.
        if (getMActivity() != null && targetUserId > 0) {
            val token = mMMkv.decodeString("sp_access_token", "")
            if (!TextUtils.isEmpty(token)) {
                val dictEntity = mMMkv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
                if (dictEntity != null) {
                    if (dictEntity.followUser?.contains(targetUserId.toString()) == true) followFriendType = 1
                    // The friend check runs after the follow check, so an id found in both lists
                    // ends as 2 and the mutual-follow label wins.
                    if (dictEntity.friend?.contains(targetUserId.toString()) == true) followFriendType = 2
                }
            }
        }
        // The label text set here is what ClickHandler kind 3 later compares against string
        // resources to choose the request, so the two must stay in step.
        when (followFriendType) {
            2 -> {
                findViewById<TextView>(R.id.tv_guanzhu).setText(getString(R.string.huxian_guanzhu))
                findViewById<TextView>(R.id.tv_guanzhu).setTextColor(ContextCompat.getColor(getMActivity(), R.color.cc_ff444444))
                findViewById<LinearLayout>(R.id.ll_edit_user_all).setBackgroundResource(R.drawable.shape_ll_shoucang_bg_pre)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_guanzhu).setText(getString(R.string.cancel_guanzhu))
                findViewById<TextView>(R.id.tv_guanzhu).setTextColor(ContextCompat.getColor(getMActivity(), R.color.cc_ff444444))
                findViewById<LinearLayout>(R.id.ll_edit_user_all).setBackgroundResource(R.drawable.shape_ll_shoucang_bg_pre)
            }
            else -> {
                findViewById<TextView>(R.id.tv_guanzhu).setText(getString(R.string.guanzhu_def))
                findViewById<TextView>(R.id.tv_guanzhu).setTextColor(ContextCompat.getColor(getMActivity(), R.color.c_n_3_ffffffff))
                findViewById<LinearLayout>(R.id.ll_edit_user_all).setBackgroundResource(R.drawable.shape_ll_shoucang_bg_def)
            }
        }

        // Header is sized from a 375 x 227 design
        ViewUtils.setSizeWithScale(getMActivity(), findViewById<RelativeLayout>(R.id.rl_top_bg), 375, 375f, 227f)
        ViewUtils.setSizeWithScale(getMActivity(), findViewById<ImageView>(R.id.iv_top_iv), 375, 375f, 227f)
        // measure(0, 0) passes an UNSPECIFIED spec of size 0, so measuredHeight is the header's
        // wanted height even before layout has run.
        findViewById<RelativeLayout>(R.id.rl_top_bg).measure(0, 0)
        val topRlh = findViewById<RelativeLayout>(R.id.rl_top_bg).measuredHeight
        // The two cv0 rows take the header height minus 270; e.g. a header measuring 600 gives
        // both rows 330.
        val llVewih = topRlh - 270
        ViewUtils.setViewHeight(getMActivity(), findViewById<LinearLayout>(R.id.ll_cv0), llVewih)
        ViewUtils.setViewHeight(getMActivity(), findViewById<LinearLayout>(R.id.ll_cv0_bottom), llVewih)

        // One tab only; its title string gets the entity's count string appended when tabTitles is
        // built.
        tabEntities = arrayListOf(TabEntity(0, getString(R.string.zuoping), "0"))
        tabTitles = ArrayList()
        fragments = ArrayList()
        for (entity in tabEntities!!) {
            if (entity.title != null)
                tabTitles?.add("${entity.title}${entity.count}")
            // A fragment is added only for an entity whose id is 0, while a title is added for any
            // non-null title; the two lists line up only because the single entity meets both.
            entity.id?.let {
                if (it == 0) {
                    val fragment = MeMyZuoPing3TabFragment(getMActivity())
                    val bundle = Bundle()
                    entity.id?.let { id ->
                        bundle.putInt("intent_int", id)
                    }
                    // The fragment gets the token read above, which may be the "" default when
                    // logged out.
                    bundle.putString("intent_string", accessToken)
                    fragment.arguments = bundle
                    fragments.add(fragment)
                }
            }
        }
        // titleArray is a copy of tabTitles; the adapter reads its count from tabTitles and its
        // page titles from this array.
        titleArray = tabTitles!!.toTypedArray()
        meZuoPing3TabFragmentStatePagerAdapter = TabPagerAdapter(supportFragmentManager, tabTitles!!, fragments, titleArray)
        findViewById<MyViewPager>(R.id.view_pager).adapter = meZuoPing3TabFragmentStatePagerAdapter
        innStyleAdapter = HejiNamesOtherAdapter()
        findViewById<RecyclerView>(R.id.recycler_view_heji).layoutManager = LinearLayoutManager(getMActivity(), LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_view_heji).adapter = innStyleAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adjusts margins for the status bar before any view changes below are made.
        app.math.MathUtils.adapterStatusBarHeightAndMineMargin(getMActivity())
        val mt = MMKV.defaultMMKV()
        val bt = mt.decodeInt("sp_bottom_int", 0)
        // Only a positive saved bottom value resizes the v_sb_h_top spacer; 0 or a missing key
        // leaves the layout height untouched.
        if (bt > 0) {
            val vrlp = findViewById<View>(R.id.v_sb_h_top).layoutParams
            // The height is changed only when the spacer sits in a LinearLayout, as other parent
            // types have different LayoutParams classes.
            if (vrlp is LinearLayout.LayoutParams) {
                vrlp.height = bt
            }
        }
        // Converts 150 dp to pixels with rounding using the system density; e.g. density 3.0 gives
        // 450.5, truncated to 450, which is handed to the app-bar listener.
        val topIvH = (150f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(OtherUserInfo2AppBarListener(this, topIvH))
    }

    override fun initListeners() {
        // Each kind number passed here picks a branch in ClickHandler.onClick, so the numbers and
        // the branches must change together.
        findViewById<ImageView>(R.id.iv_top_iv).setOnClickListener(ClickHandler(0, this))
        findViewById<CircleImageView>(R.id.iv_user_icon).setOnClickListener(ClickHandler(1, this))
        findViewById<ImageView>(R.id.iv_return).setOnClickListener(ClickHandler(2, this))
        findViewById<LinearLayout>(R.id.ll_edit_user_all).setOnClickListener(ClickHandler(3, this))
        findViewById<TextView>(R.id.tv_shoucang).setOnClickListener(ClickHandler(4, this))
        findViewById<LinearLayout>(R.id.ll_chuchuan).setOnClickListener(ClickHandler(5, this))
        findViewById<LinearLayout>(R.id.ll_quwang).setOnClickListener(ClickHandler(6, this))
        // Selecting a style chip stores its name in selectedStyle, redraws the row to show the new
        // selection, and asks the works fragment to reload.
        innStyleAdapter.setOnItemClickListener { _, _, position ->
            val item = innStyleAdapter.getItem(position) as InnStylesEntity
            innStyleAdapter.selectedPosition = position
            selectedStyle = item.name.toString()
            innStyleAdapter.notifyDataSetChanged()
            if (fragments.size > 0) {
                val fragment = fragments[0]
                if (fragment is MeMyZuoPing3TabFragment) {
                    fragment.refresh()
                }
            }
        }
    }

    /**
     * owner must be an OtherUserInfo2Activity; each branch casts it, so any other object throws
     * ClassCastException on click.
     */
    class ClickHandler(val kind: Int, val owner: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    val hisInnEntity = (owner as OtherUserInfo2Activity).hisInn
                    // Previews the inn cover only once the tag-101 reply has set hisInn and the
                    // cover is non-empty.
                    if (hisInnEntity != null && !TextUtils.isEmpty(hisInnEntity.cover)) {
                        AppUtils.previewImage((owner as OtherUserInfo2Activity), hisInnEntity.cover)
                    }
                }
                1 -> {
                    val userInfo = (owner as OtherUserInfo2Activity).userInfo
                    if (userInfo != null) {
                        AppUtils.previewImage((owner as OtherUserInfo2Activity), userInfo.photo)
                    }
                }
                2 -> {
                    (owner as OtherUserInfo2Activity).finish()
                }
                3 -> {
                    (owner as OtherUserInfo2Activity).run {
                        val currentTime = System.currentTimeMillis()
                        // Debounce shared with kind 4: a click within clickIntervalMs of the last
                        // accepted follow or favourite click is dropped without updating
                        // lastClickTime.
                        if (currentTime - lastClickTime >= clickIntervalMs) {
                            lastClickTime = currentTime
                            if (!TextUtils.isEmpty(accessToken)) {
                                // The request is chosen from the label on screen: the default
                                // label sends tag 103 with diggFlag false; the mutual-follow label
                                // sends tag 104 with businessCode "Friend"; any other label sends
                                // tag 104 with "FollowUser".
                                val guanzhuType = findViewById<TextView>(R.id.tv_guanzhu).text.toString()
                                var businessCode = "FollowUser"
                                val diggFlag: Boolean
                                if (guanzhuType == getString(R.string.guanzhu_def)) {
                                    diggFlag = false
                                } else {
                                    if (guanzhuType == getString(R.string.huxian_guanzhu)) {
                                        businessCode = "Friend"
                                    }
                                    diggFlag = true
                                }
                                sendStateRequest(if (diggFlag) 104 else 103, businessCode, 1, diggFlag, accessToken!!)
                            } else {
                                val activity = getMActivity()
                                if (activity != null) {
                                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                                }
                            }
                        }
                    }
                }
                4 -> {
                    (owner as OtherUserInfo2Activity).run {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTime >= clickIntervalMs) {
                            lastClickTime = currentTime
                            if (!TextUtils.isEmpty(accessToken)) {
                                // Any label other than the default favourite text counts as
                                // favourited, so the tap sends tag 106 with isCancel true, and
                                // otherwise tag 105.
                                val isCancel = findViewById<TextView>(R.id.tv_shoucang).text.toString() != getString(R.string.shoucang_def)
                                val tag = if (isCancel) 106 else 105
                                // sendStateRequest with sourceIdTag 2 dereferences hisInn, so
                                // nothing is sent until the tag-101 reply has arrived.
                                if (hisInn != null) {
                                    sendStateRequest(tag, "LikeInn", 2, isCancel, accessToken!!)
                                }
                            } else {
                                val activity = getMActivity()
                                if (activity != null) {
                                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                                }
                            }
                        }
                    }
                }
                5 -> {
                    // Needs both replies: the user's nickname is overwritten with the inn name on
                    // the shared userInfo object before it is handed to the showcase screen.
                    if ((owner as OtherUserInfo2Activity).userInfo != null && (owner as OtherUserInfo2Activity).hisInn != null) {
                        (owner as OtherUserInfo2Activity).userInfo!!.nickname = (owner as OtherUserInfo2Activity).hisInn!!.name
                        ShopWindowOtherActivity.start((owner as OtherUserInfo2Activity).getMActivity(), (owner as OtherUserInfo2Activity).userInfo!!);
                    }
                }
                6 -> {
                    (owner as OtherUserInfo2Activity).run {
                        val hisInnEntity = hisInn
                        if (hisInnEntity != null) {
                            // Passes the inn id and cover with a fixed -1 as the last argument.
                            ChuangJianXingChengActivity.start(getMActivity(), hisInnEntity.innId, hisInnEntity.cover, -1);
                        }
                    }
                }
            }
        }
    }

    /**
     * getCount reads tabs while getItem indexes fragments, so both lists must keep the same length
     * or paging throws IndexOutOfBoundsException.
     */
    class TabPagerAdapter(
            fm: FragmentManager,
            val tabs: List<String>,
            val fragments: List<Fragment>,
            var titles: Array<String>?) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return tabs.size
        }

        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A null titles array yields null page titles rather than an error.
            return titles?.get(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(messageEvent: MessageEvent?) {
    }


    override fun onComplete2(tag: Int) {
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        " , onError:  tag = $tag, throwable = $throwable"
    }

    /**
     * Tags 100, 101, 107 and 108 carry data and go to handleResponseData; tags 103 to 106 ignore
     * the body and only switch UI state, with 104 and 106 passing true.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> handleResponseData(tag, myResponse)
            101 -> handleResponseData(tag, myResponse)
            103 -> updateActionState(tag, false)
            104 -> updateActionState(tag, true)
            105 -> updateActionState(tag, false)
            106 -> updateActionState(tag, true)
            107 -> handleResponseData(tag, myResponse)
            108 -> handleResponseData(tag, myResponse)
        }
    }

    /**
     * Returns without effect when data is null; otherwise the untyped data is written back to JSON
     * with Gson and read again into the typed entity that fits the tag.
     */
    fun handleResponseData(tag: Int, myResponse: MyResponse<Any>) {
        if (myResponse.data != null) {
            val gson = Gson()
            val dataJsonString = gson.toJson(myResponse.data)
            if (dataJsonString != null) {
                when (tag) {
                    100 -> {
                        // The inn request (101) is sent before userInfo is parsed, so its reply
                        // can arrive whether or not the info body parses; mySid is added only when
                        // a token and a stored InfoEntity both exist.
                        targetUserId.let {
                            val map = HashMap<String, Any>()
                            map["sid"] = it
                            val mktoken = MMKV.defaultMMKV()
                            val acctoken = mktoken.decodeString("sp_access_token", "")
                            val infoEntity = mktoken.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                            if (infoEntity != null && !TextUtils.isEmpty(acctoken)) {
                                map["mySid"] = infoEntity.sid
                            }
                            httpServer.sendWhenOnline62(101, map)
                        }
                        userInfo = gson.fromJson<InfoEntity?>(dataJsonString, object : TypeToken<InfoEntity>() {}.type)
                        if (userInfo != null) {
                            // The showcase row is shown only when the user both has a showcase and
                            // has it open; any other combination hides it.
                            if (userInfo!!.hasShowcase && userInfo!!.openShowcase) {
                                findViewById<LinearLayout>(R.id.ll_chuchuan).visibility = View.VISIBLE
                            } else {
                                findViewById<LinearLayout>(R.id.ll_chuchuan).visibility = View.GONE
                            }
                            val activity = getMActivity()
                            val photo = userInfo!!.photo
                            val iconView = findViewById<CircleImageView>(R.id.iv_user_icon)
                            val options = RequestOptions()
                            options.placeholder(R.mipmap.def_usericon).error(R.mipmap.def_usericon)
                            // The image loader can be absent; the photo is then simply not loaded,
                            // and the same guard is repeated for the collapsed-header icon.
                            val loader = ImageLoaderManager.instance.loader
                            if (loader != null && activity != null && iconView != null) {
                                loader.loadImageWithOptions(activity, options, photo, iconView)
                            }
                            val topActivity = getMActivity()
                            val topPhoto = userInfo!!.photo
                            val topIconView = findViewById<CircleImageView>(R.id.iv_user_icon_top)
                            val topOptions = RequestOptions()
                            topOptions.placeholder(R.mipmap.def_usericon).error(R.mipmap.def_usericon)
                            val topLoader = ImageLoaderManager.instance.loader
                            if (topLoader != null && topActivity != null && topIconView != null) {
                                topLoader.loadImageWithOptions(topActivity, topOptions, topPhoto, topIconView)
                            }
                        }
                    }
                    101 -> {
                        val entity = gson.fromJson<HisInnEntity?>(dataJsonString, object : TypeToken<HisInnEntity>() {}.type)
                        if (entity != null) {
                            hisInn = entity
                            // Sets the favourite button from the server's likeInn flag;
                            // ClickHandler kind 4 reads this label back to decide between tags 105
                            // and 106.
                            if (entity.likeInn) {
                                findViewById<TextView>(R.id.tv_shoucang).text = getString(R.string.cancel_shoucang)
                                findViewById<TextView>(R.id.tv_shoucang).setTextColor(ContextCompat.getColor(getMActivity(), R.color.c_n_ff999999))
                                findViewById<TextView>(R.id.tv_shoucang).setBackgroundResource(R.drawable.shape_other_info2_shoucang_tv_bg_pre)
                            } else {
                                findViewById<TextView>(R.id.tv_shoucang).text = getString(R.string.shoucang_def)
                                findViewById<TextView>(R.id.tv_shoucang).setTextColor(ContextCompat.getColor(getMActivity(), R.color.c_ff30364a))
                                findViewById<TextView>(R.id.tv_shoucang).setBackgroundResource(R.drawable.shape_other_info2_shoucang_tv_bg_nor)
                            }
                            val options = RequestOptions()
                            options.placeholder(R.mipmap.cover6)
                            options.error(R.mipmap.cover6)
                            val activity = getMActivity()
                            val cover = entity.cover
                            val coverView = findViewById<ImageView>(R.id.iv_top_iv)
                            val loader = ImageLoaderManager.instance.loader
                            if (loader != null && activity != null && coverView != null) {
                                loader.loadImageWithOptions(activity, options, cover, coverView)
                            }

                            // An empty inn name clears the nickname view instead of keeping the
                            // previous text.
                            findViewById<TextView>(R.id.tv_nickanme)?.text = if (TextUtils.isEmpty(entity.name)) "" else entity.name
                            // The intro row and its icon appear only when intro is non-empty, and
                            // are hidden together otherwise.
                            if (!TextUtils.isEmpty(entity.intro)) {
                                findViewById<TextView>(R.id.tv_user_more)?.text = if (TextUtils.isEmpty(entity.intro)) "" else entity.intro
                                findViewById<ImageView>(R.id.iv_user_more_lefticon).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_usermore_parent).visibility = View.VISIBLE
                            } else {
                                findViewById<ImageView>(R.id.iv_user_more_lefticon).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.ll_usermore_parent).visibility = View.GONE
                            }
                            // The raw string is kept in innStylesRaw so a later tag-108 reply can
                            // match labels against it; e.g. "A,B" becomes two unselected chips
                            // named "A" and "B".
                            entity.innStyles?.let {
                                innStylesRaw = it
                                val styles = it.split(",")
                                if (innStyles == null) {
                                    innStyles = arrayListOf<InnStylesEntity>()
                                }
                                innStyles?.let { style ->
                                    style.clear()
                                    styles.forEach {
                                        InnStylesEntity(false, it).let {
                                            style.add(it)
                                        }
                                    }
                                    // With labels already loaded, each InnStyle tag whose value
                                    // occurs in the raw string renames every chip whose name
                                    // starts with that value; with none loaded, tag 108 is
                                    // requested and its handler does the same matching later.
                                    if (tagList.size > 0) {
                                        tagList.forEach { tagEntity ->
                                            if (innStylesRaw.contains(tagEntity.value)) {
                                                innStyles!!.forEach { styleEntity ->
                                                    if (styleEntity.name.startsWith(tagEntity.value)) {
                                                        styleEntity.showName = tagEntity.text
                                                    }
                                                }
                                            }
                                        }
                                        getMActivity()
                                        findViewById<TagFlowLayout>(R.id.tag_flow_layout_innStyles).let {
                                            it.adapter = OtherUserInfo2TagAdapter(
                                                    this, it, innStyles, innStyles
                                            )
                                        }
                                    } else {
                                        // get inn styles.
                                        HashMap<String, Any>().run {
                                            httpServer.sendWhenOnline03(108, this);
                                        }
                                    }
                                }
                            }
                            entity.city.let {
                                // A null or empty city is stored as "", so the city field is never
                                // null.
                                city = if (TextUtils.isEmpty(it)) "" else it.toString()
                            }
                            val tags = entity.tags
                            getMActivity().let {
                                if (!TextUtils.isEmpty(tags)) {
                                    // e.g. "x,y" gives two chips; the tags adapter and select
                                    // listener get both the chip list and the raw split strings.
                                    val split = tags!!.split(",")
                                    if (split.size > 0) {
                                        findViewById<TagFlowLayout>(R.id.tag_flow_layout_tag).visibility = View.VISIBLE
                                        if (tagsList == null) {
                                            tagsList = arrayListOf<InnStylesEntity>()
                                        }
                                        tagsList?.let {
                                            it.clear()
                                            for (s in split) {
                                                it.add(InnStylesEntity(false, s))
                                            }
                                            findViewById<TagFlowLayout>(R.id.tag_flow_layout_tag).adapter = OtherUserInfo2TagsAdapter(tagsList, this, split)
                                            findViewById<TagFlowLayout>(R.id.tag_flow_layout_tag).setOnSelectListener(OtherUserInfo2TagSelectListener(this, split))
                                        }
                                    } else {
                                        findViewById<TagFlowLayout>(R.id.tag_flow_layout_tag).visibility = View.GONE
                                    }

                                } else {
                                    findViewById<TagFlowLayout>(R.id.tag_flow_layout_tag).visibility = View.GONE
                                }
                            }
                        }
                    }
                    107 -> {
                        // Expects the data to be a JSON array of strings.
                        val strListType: Type = object : TypeToken<Collection<String>>() {}.type
                        val strList = Gson().fromJson<Collection<String>>(dataJsonString, strListType)
                        // The style list is rebuilt with position 0 selected, so selectedStyle
                        // becomes the first name; e.g. ["a","b"] sets it to "a" before the works
                        // fragment is refreshed.
                        if (strList.size > 0) {
                            strList.toMutableList().let { list ->
                                if (list.size > 0) {
                                    if (innStyleList == null) {
                                        innStyleList = arrayListOf<InnStylesEntity>()
                                    }
                                    innStyleList?.let { styleList ->
                                        styleList.clear();
                                        list.toMutableList().forEach {
                                            styleList.add(InnStylesEntity(false, it))
                                        }
                                        innStyleAdapter.selectedPosition = 0
                                        innStyleAdapter.setList(innStyleList)
                                    }
                                    findViewById<RecyclerView>(R.id.recycler_view_heji).visibility = View.VISIBLE
                                    selectedStyle = (innStyleAdapter.getItem(innStyleAdapter.selectedPosition) as InnStylesEntity).name.toString()
                                    if (fragments.size > 0) {
                                        val fragment = fragments[0]
                                        if (fragment is MeMyZuoPing3TabFragment) {
                                            fragment.refresh()
                                        }
                                    }
                                } else {
                                    findViewById<RecyclerView>(R.id.recycler_view_heji).visibility = View.GONE
                                }
                            }
                        }
                    }
                    108 -> {
                        // Labels come as InnTagsEntity items; only those whose type is "InnStyle"
                        // are kept in tagList, which is cleared first so repeated replies do not
                        // pile up.
                        val latestEntityType: Type = object : TypeToken<Collection<InnTagsEntity>>() {}.type
                        val latest = Gson().fromJson<Collection<InnTagsEntity>>(dataJsonString, latestEntityType).toMutableList()
                        if (tagList.size > 0) {
                            tagList.clear();
                        }
                        if (latest.size > 0) {
                            latest.toMutableList().let {
                                if (it.size > 0) {
                                    it.forEach { tagEntity ->
                                        if ("InnStyle" == tagEntity.type) {
                                            tagList.add(tagEntity)
                                        }
                                    }
                                }
                            }
                        }
                        if (tagList.size > 0) {
                            tagList.forEach { tagEntity ->
                                if (innStylesRaw.contains(tagEntity.value)) {
                                    // innStyles is only null until the first tag-101 reply with
                                    // styles; tag 108 is requested only from that branch after the
                                    // list is created, which keeps this dereference valid.
                                    innStyles!!.forEach { styleEntity ->
                                        if (styleEntity.name.startsWith(tagEntity.value)) {
                                            styleEntity.showName = tagEntity.text
                                        }
                                    }
                                }
                            }
                            getMActivity()
                            findViewById<TagFlowLayout>(R.id.tag_flow_layout_innStyles).let {
                                it.adapter = OtherUserInfo2TagAdapter(
                                        this, it, innStyles, innStyles
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * sourceIdTag 1 uses the shown user's id and 2 uses the inn id, which requires hisInn to be
     * set; any other value keeps sourceId at 1.
     */
    fun sendStateRequest(tag: Int, businessCode: String, sourceIdTag: Int, diggFlag: Boolean, spAccessToken: String) {
        var sourceId = 1
        when (sourceIdTag) {
            1 -> {
                sourceId = targetUserId
            }
            2 -> {
                sourceId = hisInn!!.innId
            }
        }
        hashMapOf<String, Any>("access_token" to spAccessToken, "businessCode" to businessCode).also {
            it["sourceId"] = sourceId
            // diggFlag picks the endpoint: true goes through sendWhenOnline41, false through
            // sendWhenOnline49; the tag travels with the request and comes back to onSuccess2.
            if (diggFlag) {
                httpServer.sendWhenOnline41(tag, it)
            } else {
                httpServer.sendWhenOnline49(tag, it)
            }
        }
    }

    fun updateActionState(tag: Int, flag: Boolean) {
        when (tag) {
            // A true flag (tag 104) restores the default follow label, and a false flag (tag 103)
            // shows the cancel label; the label change is also passed to AppUtils.toggleFollowUser
            // with the target id.
            103, 104 -> {
                if (flag) {
                    findViewById<TextView>(R.id.tv_guanzhu).text = getString(R.string.guanzhu_def)
                    findViewById<TextView>(R.id.tv_guanzhu).setTextColor(ContextCompat.getColor(getMActivity(), R.color.c_n_3_ffffffff))
                    findViewById<LinearLayout>(R.id.ll_edit_user_all).setBackgroundResource(R.drawable.shape_ll_shoucang_bg_def)
                } else {
                    findViewById<TextView>(R.id.tv_guanzhu).text = getString(R.string.cancel_guanzhu)
                    findViewById<TextView>(R.id.tv_guanzhu).setTextColor(ContextCompat.getColor(getMActivity(), R.color.cc_ff444444))
                    findViewById<LinearLayout>(R.id.ll_edit_user_all).setBackgroundResource(R.drawable.shape_ll_shoucang_bg_pre)
                }
                AppUtils.toggleFollowUser(this, flag, targetUserId)
            }
            105, 106 -> {
                // A true flag (tag 106) resets the favourite button to its default look; false
                // (tag 105) shows the favourited look, each with its own toast.
                if (flag) {
                    findViewById<TextView>(R.id.tv_shoucang).text = getString(R.string.shoucang_def)
                    ToastUtils.showToast(getMActivity(), "已取消")
                    findViewById<TextView>(R.id.tv_shoucang).text = getString(R.string.shoucang_def)
                    findViewById<TextView>(R.id.tv_shoucang).setTextColor(ContextCompat.getColor(getMActivity(), R.color.c_ff30364a))
                    findViewById<TextView>(R.id.tv_shoucang).setBackgroundResource(R.drawable.shape_other_info2_shoucang_tv_bg_nor)
                } else {
                    ToastUtils.showToast(getMActivity(), "已收藏")
                    findViewById<TextView>(R.id.tv_shoucang).text = getString(R.string.cancel_shoucang)
                    findViewById<TextView>(R.id.tv_shoucang).setTextColor(ContextCompat.getColor(getMActivity(), R.color.c_n_ff999999))
                    findViewById<TextView>(R.id.tv_shoucang).setBackgroundResource(R.drawable.shape_other_info2_shoucang_tv_bg_pre)
                }
                // Posted on every favourite change so other subscribers can react to the event
                // code.
                EventBus.getDefault().post(MessageEvent("9", ""))
            }
        }
    }

    /**
     * Unregisters the subscription made in initViews; the isRegistered guard keeps this from
     * failing if registration never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @JvmField
    var pendingText = ""
    @JvmField
    var city = ""
    /**
     * Set from the chosen style chip, either on click or on a tag-107 reply, right before the
     * works fragment is refreshed.
     */
    @JvmField
    var selectedStyle = ""
    /**
     * InnStyle labels from the last tag-108 reply; an empty list is what makes the tag-101 handler
     * request them.
     */
    var tagList: MutableList<InnTagsEntity> = ArrayList()
    /**
     * Comma-separated styles of the current inn, saved so the tag-108 handler can match label
     * values against them.
     */
    var innStylesRaw = ""
}

// Helpers.openUserInfo2: opens the profile of the item's author (kept beside the screen it opens).
fun Helpers.openUserInfo2(it: LatestEntityListObject, activity: Activity) {
    // A null or non-positive sid is dropped by start, so no screen opens for such items.
    OtherUserInfo2Activity.start(activity, it.sid)
}
