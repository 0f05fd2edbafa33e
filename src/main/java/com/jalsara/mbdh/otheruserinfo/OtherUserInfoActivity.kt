/*
 * Shows another user's profile: a header with cover, avatar, counts and audit tags, a follow
 * button, and four content tabs in a ViewPager. initPresenter asks the server for the user's info
 * (tag 100) and tags (tag 105), and onSuccess2 routes each reply by tag to handleUserData, which
 * fills the views. initData works out the follow state from the token and follow dictionary saved
 * in MMKV, sets the button text from it, and builds the tab fragments and pager adapter. A click
 * on the follow button sends tag 103 or 104; on success, updateFollowState swaps the button,
 * updates the local follow record and posts an EventBus event. The button's displayed text is the
 * only follow state kept, and the click handler reads it back to pick the request.
 */
package com.jalsara.mbdh.otheruserinfo

import android.app.Activity
import app.util.Helpers
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.userinfo.view.OtherUserInfoAppBarListener
import app.userinfo.view.OtherUserInfoPageChangeListener
import app.userinfo.view.OtherUserInfoTagAdapter
import app.share.wechat.AppUtils

import com.bumptech.glide.request.RequestOptions
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.HisAuditInfoEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.InnStylesEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.me.MeAttentionActivity
import com.jalsara.mbdh.me.MeMimeNixFragment
import com.jalsara.mbdh.me.MeMyLike3TabFragment
import com.jalsara.mbdh.me.MeMyZuoPing3TabFragment
import com.jalsara.mbdh.shopwindow.ShopWindowOtherActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import kotlinx.android.synthetic.main.app_other_user_info_activity.*

import app.imageloader.ImageLoaderDelegate
import com.jalsara.mbdh.R as ImageR
import app.layout.ViewUtils

import org.greenrobot.eventbus.EventBus

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

class OtherUserInfoActivity : BaseActivity() {
    /**
     * Compares the requested id with the sid of the InfoEntity saved under "sp_info_entity". On a
     * match it opens MainActivity at tab index 3 instead of this screen. When no entity is saved,
     * this screen is always opened.
     */
    companion object ActivityLauncher {
        /**
         * Fallback for a missing intent extra or MMKV int. A userId left at 0 fails the userId > 0
         * check in initData, so the follow lookup is skipped and the default button shows.
         */
        const val DEFAULT_INT = 0//默认值

        @JvmStatic
        fun start(context: Context?, userId: Int?) {
            val spUtils = MMKV.defaultMMKV()
            val entity = spUtils.decodeParcelable("sp_info_entity", InfoEntity::class.java)
            val self = if (entity != null && userId == entity.sid) true else false
            if (self) {
                //查看的是自己，切换到主页的第4个Tab
                if (context != null) {
                    MainActivity.launchTab(context, 3)
                }
            } else {
                val intent = Intent(context, OtherUserInfoActivity::class.java)
                // The key "intent_int" is read back with getIntExtra in both initPresenter and
                // initData.
                intent.putExtra("intent_int", userId)
                // With a null context the intent is built but nothing is launched.
                context?.startActivity(intent)
            }
        }
    }

    /**
     * Minimum gap between accepted follow-button clicks. Example: with clicks at 1000 ms and 2500
     * ms, the second is 1500 ms later, so it is ignored and lastClickTime stays 1000.
     */
    val clickIntervalMillis = 2000
    /**
     * Starting at 0 means the first click always passes, since the current time is far more than
     * 2000 ms past zero.
     */
    var lastClickTime: Long = 0L
    private var userId = DEFAULT_INT // private: a public getter would clash with Context.getUserId()
    /**
     * Set in initData, and empty when no token is saved. An empty value sends a click on the
     * follow button to LoginActivity instead of making a request. It is also passed to the works
     * tab fragment.
     */
    var accessToken: String? = null
    /**
     * Created in initPresenter. The follow click handler uses it, so it must exist before any
     * click arrives.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>


    override fun getLayoutId(): Int {
        return R.layout.app_other_user_info_activity
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        val msg = " , onError:  tag = $tag, throwable = $throwable"
    }

    /**
     * Tags 100 and 105 carry data to parse. Tag 103 is a successful follow and passes false, which
     * shows the cancel text. Tag 104 is a successful unfollow and passes true, which restores the
     * default follow button. Any other tag is ignored.
     */
    override fun onSuccess2(tag: Int, response: MyResponse<Any>) {
        super.onSuccess2(tag, response)
        val msg = "$response"
        when (tag) {
            100 -> {
                handleUserData(tag, response)
            }
            103 -> {
                updateFollowState(tag, false)
            }
            104 -> {
                updateFollowState(tag, true)
            }
            105 -> {
                handleUserData(tag, response)
            }
        }
    }

    override fun onComplete2(tag: Int) {
    }


    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app.math.MathUtils.adapterStatusBarHeightAndMineMargin(mActivity)
        val spUtils = MMKV.defaultMMKV()
        // Applied to v_sb_h_top only when it is positive and the view's params are LinearLayout
        // params. Otherwise the layout keeps its XML height.
        val bottomInt = spUtils.decodeInt("sp_bottom_int", DEFAULT_INT)
        if (bottomInt > 0) {
            //设置Up控件高度
            val viewUp = v_sb_h_top
            val paramsUp = viewUp.layoutParams
            if (paramsUp is LinearLayout.LayoutParams) {
                paramsUp.height = bottomInt
            }
        }

        //appBar滚动监听
        val heightDp = 150f
        val density = Resources.getSystem().displayMetrics.density
        // Converts dp to px with rounding, using the system density. Example: 150 dp at density
        // 2.75 gives 412.5 + 0.5 = 413 px, which is passed to the app bar listener.
        val heightPx = (heightDp * density + 0.5f).toInt()
        app_bar_layout.addOnOffsetChangedListener(OtherUserInfoAppBarListener(this, heightPx))
    }


    override fun initPresenter() {
        //网络请求
        httpServer = NetworkGuard(this)
        // initPresenter runs before initData, so the requested user is read here too
        userId = intent.getIntExtra("intent_int", DEFAULT_INT)
        // Both requests share this one map, so each sends only "sid". Their tags decide which
        // branch of onSuccess2 handles the reply.
        val reqParams = HashMap<String, Any>()
        reqParams["sid"] = userId
        httpServer.fetchUserInfo(100, reqParams)
        //用户标签
        httpServer.fetchHistoryAuditInfo(105, reqParams)
    }

    /**
     * 关注(103)/取关(104)请求成功后刷新关注按钮，更新本地关注记录并发送事件通知
     */
    fun updateFollowState(type: Int, follow: Boolean) {
        // Any tag other than 103 or 104 changes nothing.
        if (type == 103 || type == 104) {
            if (follow) {
                //已取关，恢复关注按钮
                tv_guanzhu.text = getString(R.string.guanzhu_def)
                tv_guanzhu.setTextColor(ContextCompat.getColor(mActivity, R.color.c_ff30364a))
                ll_edit_user_all.setBackgroundResource(R.drawable.shape_tv_guanzhu_bg_def)
            } else {
                //已关注，显示取消关注
                tv_guanzhu.text = getString(R.string.cancel_guanzhu)
                tv_guanzhu.setTextColor(ContextCompat.getColor(mActivity, R.color.cc_ff444444))
                ll_edit_user_all.setBackgroundResource(R.drawable.shape_tv_guanzhu_bg_pre)
            }
            //更新sp
            AppUtils.toggleFollowUser(this, follow, userId)

            //事件通知,关注取关关注
            val latestEntityListObject = LatestEntityListObject(
                "", null, "", null, "", null, null, follow, false, 0,
                "", 0, null, 0, null, null, null, null, 0, 0, null, 0, false, false, userId, 0, 0, 0L, null, null, 0L,
                null, null, null, 0, 0, 0, 0, false, false, false, null, 0, 0, false, null, false, 0L, false
            )
            // Event type "5" carries the new follow flag and this user's id to subscribers.
            val vEvent = MessageEventVideo(
                "5",
                latestEntityListObject
            )
            EventBus.getDefault().post(vEvent)
        }
    }

    /**
     * Base tab titles and counts. updateTabTitle builds new titles from these, not from the titles
     * already shown.
     */
    var tabEntities: ArrayList<TabEntity>? = null
    lateinit var meZuoPing3TabFragmentStatePagerAdapter: TabPagerAdapter
    lateinit var fragments: ArrayList<Fragment>
    var tabTitles: ArrayList<String>? = null
    /**
     * The same array object is handed to TabPagerAdapter as titleArray, so updateTabTitle changes
     * it in place and the adapter sees the new titles.
     */
    var titles: Array<String>? = null
    /**
     * The page count comes from tabs, but pages come from fragments. Both lists must be the same
     * length, or getItem goes out of bounds.
     */
    class TabPagerAdapter(
        fm: FragmentManager,
        val tabs: List<String>,
        @JvmField val fragments: List<Fragment>,
        var titleArray: Array<String>?
    ) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return tabs.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A null title array gives a null title for every page.
            return titleArray?.get(position)
        }

    }

    /**
     * Does nothing unless number is positive. The new title is the base title followed by the
     * number: base "X" with number 12 becomes "X12". The array is already written before the size
     * check can return early.
     */
    fun updateTabTitle(index: Int, number: Int) {
        if (number > 0) {
            titles?.let {
                titles?.set(index, tabEntities?.get(index)?.title + number )
                if (tabEntities?.size  != titles?.size ) return
                sliding_tabLayout.notifyDataSetChanged()
                // updateTabSelection is private in SlidingTabLayout, so it is called by reflection
                // after notifyDataSetChanged to restyle the current tab. getDeclaredMethod throws
                // if the library has no such method.
                val methodUpdate = SlidingTabLayout::class.java.getDeclaredMethod("updateTabSelection", Int::class.java)
                methodUpdate.isAccessible = true
                methodUpdate.invoke(sliding_tabLayout, view_pager.currentItem)
            }

        }
    }

    /**
     * Null until the tag 100 reply is parsed. Until then, the click listeners that wrap it in let
     * do nothing.
     */
    var userInfo: InfoEntity? = null
    override fun initData() {
        //数据初始化
        val spUtils = MMKV.defaultMMKV()
        accessToken = spUtils.decodeString("sp_access_token", "")
        userId = intent.getIntExtra("intent_int", DEFAULT_INT)
        //与该用户的关系，0:无关系;1:关注;2:互相关注
        var followState = 0
        val activity = mActivity
        // Looks up the relation only when there is an activity, a positive id and a non-empty
        // saved token. Otherwise followState stays 0.
        if (activity != null && userId > 0) {
            val mmkv = MMKV.defaultMMKV()
            if (!TextUtils.isEmpty(mmkv.decodeString("sp_access_token", ""))) {
                val dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
                if (dictEntity != null) {
                    val followUser = dictEntity.followUser
                    followState = if (followUser != null && followUser.contains(userId.toString())) 1 else 0
                    val friend = dictEntity.friend
                    // Friend membership is checked after following, so an id found in both lists
                    // ends as 2 (mutual).
                    if (friend != null && friend.contains(userId.toString())) {
                        followState = 2
                    }
                }
            }
        }
        // The text set here is the follow state itself. The follow click handler compares
        // tv_guanzhu's text with these same string resources to decide which request to send.
        when (followState) {
            2 -> {
                //互相关注
                tv_guanzhu.text = getString(R.string.huxian_guanzhu)
                tv_guanzhu.setTextColor(ContextCompat.getColor(mActivity, R.color.cc_ff444444))
                ll_edit_user_all.setBackgroundResource(R.drawable.shape_tv_guanzhu_bg_pre)
            }
            1 -> {
                //取消关注
                tv_guanzhu.text = getString(R.string.cancel_guanzhu)
                tv_guanzhu.setTextColor(ContextCompat.getColor(mActivity, R.color.cc_ff444444))
                ll_edit_user_all.setBackgroundResource(R.drawable.shape_tv_guanzhu_bg_pre)
            }
            else -> {
                tv_guanzhu.text = getString(R.string.guanzhu_def)
                tv_guanzhu.setTextColor(ContextCompat.getColor(mActivity, R.color.c_ff30364a))
                ll_edit_user_all.setBackgroundResource(R.drawable.shape_tv_guanzhu_bg_def)
            }
        }

        ViewUtils.setHeightByScale(mActivity, rl_top_bg, 375, 375f, 157f)
        ViewUtils.setHeightByScale(mActivity, iv_top_iv, 375, 375f, 157f)

        //测量获取rl_top_bg的高度
        rl_top_bg.measure(0, 0)
        // measure(0, 0) measures with UNSPECIFIED specs. ll_cv0 then gets a top margin 25 less
        // than the header height, e.g. 275 for a 300 header, so the card overlaps the header's
        // bottom.
        val h = rl_top_bg.measuredHeight
        ViewUtils.setTopMargin(mActivity, ll_cv0, h - 25)
        //填充各个Tab的数据信息
        tabEntities = arrayListOf(
            TabEntity(0, getString(R.string.zuoping), "0"),
            TabEntity(1, getString(R.string.mimenix), "0"),
            TabEntity(2, getString(R.string.xihuan), "0"),
            TabEntity(3, getString(R.string.zhuanfa), "0")
        )
        tabTitles = arrayListOf()
        fragments = arrayListOf()
        // Each tab title starts as its base title plus the count "0". The fragment type comes from
        // the id: tabs 2 and 3 both use MeMyLike3TabFragment with the same bundle except
        // "intent_int". Only the works tab gets the token, and only the 美文 tab gets userId.
        tabEntities?.forEach {
            it.title?.let { title ->
                tabTitles?.add(title + it.count)
            }
            //填充fragments
            when (it.id) {
                0 -> {
                    //作品
                    val fragment = MeMyZuoPing3TabFragment(mActivity)
                    val bundle = Bundle()
                    // id is nullable, but the when branch has already matched it to a number, so
                    // "intent_int" is always written here.
                    it.id?.apply {
                        bundle.putInt("intent_int", this)
                    }
                    bundle.putString("intent_string", accessToken)
                    fragment.arguments = bundle
                    fragments.add(fragment)
                }
                1 -> {
                    //美文页
                    val fragment = MeMimeNixFragment(mActivity)
                    val bundle = Bundle()
                    bundle.putInt("intent_int_1", userId)
                    bundle.putInt("intent_int_2", 0)
                    it.id?.apply {
                        bundle.putInt("intent_int", this)
                    }
                    fragment.arguments = bundle
                    fragments.add(fragment)
                }
                2 -> {
                    val fragment = MeMyLike3TabFragment(mActivity)
                    val bundle = Bundle()
                    it.id?.apply {
                        bundle.putInt("intent_int", this)
                    }
                    bundle.putInt("intent_int_1", 0)
                    fragment.arguments = bundle
                    fragments.add(fragment)
                }
                3 -> {
                    val fragment = MeMyLike3TabFragment(mActivity)
                    val bundle = Bundle()
                    it.id?.apply {
                        bundle.putInt("intent_int", this)
                    }
                    bundle.putInt("intent_int_1", 0)
                    fragment.arguments = bundle
                    fragments.add(fragment)
                }
            }
        }
        // The adapter takes its count from the tabTitles list and its titles from this array.
        // updateTabTitle later changes only the array.
        titles = tabTitles!!.toTypedArray()
        meZuoPing3TabFragmentStatePagerAdapter =
            TabPagerAdapter(supportFragmentManager, tabTitles!!, fragments, titles)
        view_pager.adapter = meZuoPing3TabFragmentStatePagerAdapter
        view_pager.addOnPageChangeListener(OtherUserInfoPageChangeListener(this))

        //设置预加载页面个数
        view_pager.offscreenPageLimit = fragments.size - 1
        //将 ViewPager 传给 SlidingTabLayout
        sliding_tabLayout.setViewPager(view_pager)
    }


    /**
     * Reused between replies: it is cleared and refilled on each tag 105 reply, then passed as
     * both lists to the tag adapter.
     */
    var innStyles: MutableList<InnStylesEntity>? = null
    /**
     * response1.data is typed Any. It is written back to JSON and parsed again with a TypeToken to
     * get an InfoEntity (tag 100) or a collection of HisAuditInfoEntity (tag 105).
     */
    fun handleUserData(type: Int, response1: MyResponse<Any>) {
        if (response1 != null && response1.data != null) {
            val gson = Gson()
            val dataJsonString = gson.toJson(response1.data)
            dataJsonString?.let {
                when (type) {
                    100 -> {
                        val entityType: Type = object : TypeToken<InfoEntity>() {}.type
                        userInfo = gson.fromJson(dataJsonString, entityType)
                        val info = userInfo
                        if (info != null) {
                            val reqOp = RequestOptions()
                            reqOp.placeholder(R.mipmap.cover6).error(R.mipmap.cover6)
                            val coverActivity = mActivity
                            val coverUrl = info.cover
                            val coverView = iv_top_iv
                            val coverLoader = ImageLoaderDelegate.instance
                            // Each of the three image loads is skipped if the loader instance, the
                            // activity or the target view is null. The cover uses cover6 as
                            // placeholder and error image; both avatars use def_usericon.
                            if (coverLoader != null && coverActivity != null && coverView != null) {
                                coverLoader.loadImageWithOptions(coverActivity, reqOp, coverUrl, coverView)
                            }

                            val iconActivity = mActivity
                            val iconUrl = info.photo
                            val iconView = iv_user_icon
                            val iconOp = RequestOptions()
                            iconOp.placeholder(ImageR.mipmap.def_usericon).error(ImageR.mipmap.def_usericon)
                            val iconLoader = ImageLoaderDelegate.instance
                            if (iconLoader != null && iconActivity != null && iconView != null) {
                                iconLoader.loadImageWithOptions(iconActivity, iconOp, iconUrl, iconView)
                            }

                            val topIconActivity = mActivity
                            val topIconUrl = info.photo
                            val topIconView = iv_user_icon_top
                            val topIconOp = RequestOptions()
                            topIconOp.placeholder(ImageR.mipmap.def_usericon).error(ImageR.mipmap.def_usericon)
                            val topIconLoader = ImageLoaderDelegate.instance
                            if (topIconLoader != null && topIconActivity != null && topIconView != null) {
                                topIconLoader.loadImageWithOptions(topIconActivity, topIconOp, topIconUrl, topIconView)
                            }

                            ViewUtils.setTextOrEmpty(tv_nickanme, info.nickname)
                            ViewUtils.setTextOrEmpty(tv_zenravia_no, info.vipcode)
                            //橱窗入口
                            if (info.openShowcase) {
                                ll_chuchuan.visibility = View.VISIBLE
                            } else {
                                ll_chuchuan.visibility = View.GONE
                            }
                            //介绍
                            if (!TextUtils.isEmpty(info.introduction)) {
                                ViewUtils.setTextOrEmpty(tv_user_more, info.introduction)
                                iv_user_more_lefticon.visibility = View.VISIBLE
                                ll_usermore_parent.visibility = View.VISIBLE
                            } else {
                                iv_user_more_lefticon.visibility = View.GONE
                                ll_usermore_parent.visibility = View.GONE
                            }

                            ViewUtils.setIntText(tv_TotalLikeCount, info.TotalLikeCount)//获赞
                            ViewUtils.setIntText(tv_FansCount, info.FansCount)
                            ViewUtils.setIntText(tv_FollowerUserCount, info.FollowerUserCount)

                        }
                    }
                    105 -> {
                        //用户标签
                        if (type == 105) {
                            val entityType: Type = object : TypeToken<Collection<HisAuditInfoEntity>>() {}.type
                            val mHisAuditInfoList: Collection<HisAuditInfoEntity> =
                                gson.fromJson(dataJsonString, entityType)
                            // An empty list hides the tag layout and leaves innStyles unchanged.
                            if (mHisAuditInfoList.size > 0) {
                                //标签
                                tag_flow_layout_bain_styles.visibility = View.VISIBLE

                                //根据标签的tag/type拼接显示文字
                                val mHisAuditInfoListTmp = mHisAuditInfoList.toMutableList()
                                if (innStyles == null) {
                                    innStyles = ArrayList()
                                }
                                innStyles?.let { innStyles ->
                                    innStyles.clear()
                                    for (i in mHisAuditInfoListTmp.indices) {
                                        val tag = mHisAuditInfoListTmp[i].name
                                        val type = mHisAuditInfoListTmp[i].auditType
                                        // The name check comes first, so a tag named "思想" gets
                                        // only the prefix, even when its auditType is "TopMan".
                                        // Other TopMan tags get the suffix, e.g. name "X" becomes
                                        // "X达人". All remaining tags show their name as is.
                                        if ("思想" == tag) {
                                            innStyles.add(InnStylesEntity(false, "百应" + mHisAuditInfoListTmp[i].name, mHisAuditInfoListTmp[i].auditType))
                                        } else if ("TopMan" == type) {
                                            innStyles.add(InnStylesEntity(false, "${mHisAuditInfoListTmp[i].name}达人", mHisAuditInfoListTmp[i].auditType))
                                        } else {
                                            innStyles.add(InnStylesEntity(false, mHisAuditInfoListTmp[i].name, mHisAuditInfoListTmp[i].auditType))
                                        }
                                    }
                                    val adapterUp =
                                        OtherUserInfoTagAdapter(
                                            this,
                                            tag_flow_layout_bain_styles,
                                            innStyles,
                                            innStyles
                                        )
                                    tag_flow_layout_bain_styles.setAdapter(adapterUp)
                                }
                            } else {
                                tag_flow_layout_bain_styles.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }


    override fun initListeners() {
        //事件点击
        iv_top_iv.setOnClickListener {
            userInfo?.let {
                // The cover preview opens only for a non-empty cover. The avatar preview below has
                // no such check.
                if (!TextUtils.isEmpty(it.cover))
                AppUtils.previewImage(this, it.cover)
            }
        }

        iv_user_icon.setOnClickListener {
            userInfo?.let {
                AppUtils.previewImage(this, it.photo)
            }
        }

        //返回
        iv_return.setOnClickListener {
            finish()
        }
        //关注/取关
        ll_edit_user_all.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= clickIntervalMillis) {
                lastClickTime = currentTimeMillis //更新上一次点击的时间
                if (!TextUtils.isEmpty(accessToken)) {
                    // Picks the request from the button text. The default follow text sends follow
                    // (tag 103 via sendWhenOnline49). The mutual text sends unfollow with
                    // businessCode "Friend". Any other text, such as the cancel text, sends
                    // unfollow with "FollowUser" (tag 104 via sendWhenOnline41).
                    val bossText = tv_guanzhu.text.toString()
                    //当前是否已关注（含互相关注）
                    var isFollow = true
                    var boss = "FollowUser"
                    if (bossText == getString(R.string.guanzhu_def)) {
                        //点击关注
                        isFollow = false
                    } else if (bossText == getString(R.string.huxian_guanzhu)) {
                        //互相关注
                        boss = "Friend"
                    }

                    val type = if (isFollow) 104 else 103
                    // Not null here, because the isEmpty check above has already failed.
                    val token = accessToken!!
                    val reqParams = HashMap<String, Any>()
                    reqParams["access_token"] = token
                    reqParams["businessCode"] = boss
                    reqParams["sourceId"] = userId
                    if (isFollow) {
                        httpServer.sendWhenOnline41(type, reqParams)
                    } else {
                        httpServer.sendWhenOnline49(type, reqParams)
                    }

                } else {
                    mActivity?.apply {
                        // Without a saved token the click opens login, and no request is sent.
                        val intent = Intent(this, LoginActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }

        //橱窗
        ll_chuchuan.setOnClickListener {
            userInfo?.let {
                ShopWindowOtherActivity.start(mActivity, it)
            }
        }

        //获赞
        ll_huozan.setOnClickListener {
            userInfo?.let {
                AppUtils.showZanTip(mActivity, it.nickname, userInfo!!.TotalLikeCount)
            }
        }

        //粉丝
        ll_fensi.setOnClickListener {
            // Launched even when userInfo is still null. The fans and follow entries differ only
            // in the last argument: 0 here, 1 below.
            MeAttentionActivity.launch(mActivity, 0, userInfo, 0)
        }

        //关注
        ll_guanzhu.setOnClickListener {
            MeAttentionActivity.launch(mActivity, 0, userInfo, 1)
        }
    }
}

// Helpers.openUserInfo: opens the profile of the item's author (kept beside the screen it opens).
fun Helpers.openUserInfo(it: LatestEntityListObject, activity: Activity) {
    // Goes through start, so an item whose sid matches the stored user opens the main screen's tab
    // instead of this activity.
    OtherUserInfoActivity.ActivityLauncher.start(activity, it.sid)
}
