/*
 * Runs a lucky-draw screen: it reads the raffle passed in the launching intent, shows the
 * remaining draw count, skins the panel and buttons for the "HideGird" raffle type, and asks for
 * the winners list. Draw requests use key 100 and winners requests use key 101, and onSuccess2
 * hands both to dispatchResponse. A draw answer becomes a panel slot index to spin, and a winners
 * answer fills a list that an RxJava interval scrolls. When the panel reports an award, the count
 * drops and a result dialog opens; at zero the draw button is disabled and an invite-to-share path
 * appears.
 */
package com.jalsara.mbdh.cybetor

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.award.list.AwardAdapter
import app.imageloader.ImageLoaderDelegate
import app.layout.ViewUtils
import app.lottery.ChouJiangSmoothScroller
import app.lottery.RecyclerHeightAdjuster
import app.lottery.SmoothScrollConsumer
import app.share.wechat.AppUtils
import app.ui.dialog.RaffleDialog
import app.toast.ToastUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.NoTitleBarBaseActivity
import com.jalsara.mbdh.bean.AwardUsersEnity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.OrderRaffleInfoEntity
import com.jalsara.mbdh.bean.Raffle
import com.jalsara.mbdh.bean.RaffleAward
import com.jalsara.mbdh.view.dialog.ChouJiangYaoQingHaoYouDialog
import com.jalsara.mbdh.view.recyclerview.autoscrollrecyclerview.AutoScrollRecyclerView
import com.jalsara.mbdh.cybetor.luckymonkeypanel.LuckyMonkeyPanelView
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.lang.reflect.Type
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ChouJiangActivity : NoTitleBarBaseActivity() {

    /**
     * Set once in initPresenter from the intent. When it is null, remainingCount stays 0, images
     * and the winners request are skipped, and the prize, rules and share actions return without
     * effect.
     */
    var raffleInfo: OrderRaffleInfoEntity? = null
    /**
     * Draws left, seeded from leftCount. It is decremented only in the panel's award callback and
     * held at 0, so it does not drop when a draw request is sent, only when the panel reports the
     * result.
     */
    var remainingCount: Int = 0

    companion object {
        const val defaultTag = 0

        /**
         * Shares only HideGird raffles and needs raffleInfo, raffle, raffleType, a non-empty
         * themePic and a non-null context; otherwise it returns silently. The cached vipcode
         * becomes a query parameter of the redirect path. The title names lastAward's prize after
         * a won draw, and otherwise invites the reader using the raffle name.
         */
        fun shareRaffle(activity: ChouJiangActivity, context: Context?) {
            val raffleInfo = activity.raffleInfo ?: return
            val raffle = raffleInfo.raffle ?: return

            if (raffle.raffleType == null) return

            val themePic = raffle.themePic
            val name = raffle.name

            if (!TextUtils.isEmpty(themePic)) {
                val raffleType = raffle.raffleType
                if ("HideGird" == raffleType) {
                    if(context != null){
                        // The profile is read from MMKV under sp_info_entity; a missing entry
                        // skips the share with no message.
                        val infoEntity = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java)
                        infoEntity?.let { entity ->
                            if (TextUtils.isEmpty(entity.vipcode)) {
                                // An empty or null vipcode stops the share here, with a prompt to
                                // update the profile.
                                ToastUtils.showMessage("请先更新您的个人资料")
                                return
                            }
                            entity.vipcode ?: return
                            val redirectPath = "/pages/index/index?vipcode=${entity.vipcode}"

                            // Example: after winning an award named X the title reads
                            // 我在这边抽中了【X】，您也来试试吧！; before any win it is the raffle name followed by
                            // 等您来抽奖！.
                            val formatName = if (activity.lastAward != null) {
                                "我在这边抽中了【${activity.lastAward!!.awardName}】，您也来试试吧！"
                            } else {
                                "$name，等您来抽奖！"
                            }
                            AppUtils.requestUrl(context, redirectPath, formatName, themePic)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_chou_jiang_activity
    }


    override fun initPresenter() {

        // Seeds the count and paints the count text and raffle images; with no extra, nothing is
        // painted.
        raffleInfo = intent.getParcelableExtra<OrderRaffleInfoEntity>("intent_parcelable")
        raffleInfo?.let {
            remainingCount = it.leftCount
            updateRemainingCount()
            loadRaffleImages(mActivity, it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun initObserver() {
        httpServer = NetworkGuard(this)
    }


    override fun initViews() {
        ViewUtils.setHeightByScale(mActivity, findViewById <ImageView>(R.id.iv_choujian_ac_bg), 375, 375f, 818.5f)
        val tv_guize = findViewById <TextView>(R.id.tv_guize)!!

        val screenWidth = ViewUtils.getScreenWidth(mActivity)
        val  imgRatioWidth = 375
        val  imgRatioHeight = 375f
        // 375 / 375f is 1.0, so height equals the screen width; a 1080 px wide screen gives 1080.
        val height = (screenWidth / (imgRatioWidth / imgRatioHeight)).toInt()
        // Puts the rules label at 240/375 of that height: 1080 / (375 / 240) = 1080 / 1.5625 = 691
        // px top margin.
        val marginTop: Int = (height / (imgRatioHeight / 240.0f)).toInt()
        val layoutParams: ViewGroup.LayoutParams = tv_guize.layoutParams
        // The margin is applied only when the label's parent is a ConstraintLayout; any other
        // parent leaves it unchanged.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = marginTop
            // Assigning the params back makes the view request a new layout with the changed
            // margin.
            tv_guize.layoutParams = (layoutParams)
        }

        //返回上一步
        findViewById <ImageView>(R.id.iv_title_bar_left).setOnClickListener {
            finish()
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        //bar的高度
        val bottomInt = MMKV.defaultMMKV().decodeInt("sp_bottom_int", 0)
        // A stored height of 0 or less, including a missing key (default 0), leaves the title
        // bar's margin untouched.
        if (bottomInt > 0) {
            AppUtils.setTopMargin(this, bottomInt, findViewById <RelativeLayout>(R.id.rl_base_title_bar))
        }
    }

    /**
     * For HideGird raffles, loads themePic as the background and menuPic as the draw button, each
     * with a local placeholder, then gives the panel the mask image and the award list. A null
     * entity, raffle or type, another type, or a null context or view skips the matching step.
     * dispatchResponse calls this again before each spin, which resets these images.
     */
    fun loadRaffleImages(context: Context?, orderRaffleInfoEntity: OrderRaffleInfoEntity?) {
        if (orderRaffleInfoEntity == null) return
        val raffle: Raffle? = orderRaffleInfoEntity.raffle
        if (raffle != null && raffle.raffleType != null) {
            val raffleType: String = raffle.raffleType
            if ("HideGird" == raffleType) {
                val themePic = raffle.themePic
                val bgView = findViewById<ImageView>(R.id.iv_choujian_ac_bg)
                val bgOptions = AppUtils.placeholderOptions(R.mipmap.choujian)
                val bgLoader = ImageLoaderDelegate.instance
                if (bgLoader != null && context != null && bgView != null) {
                    bgLoader.loadImageWithOptions(context, bgOptions, themePic, bgView)
                }
                val menuPic = raffle.menuPic
                val actionView = findViewById<ImageView>(R.id.iv_action)
                val actionOptions = AppUtils.placeholderOptions(R.mipmap.bg_lucky_monkey_go_new_nor_icon)
                val actionLoader = ImageLoaderDelegate.instance
                if (actionLoader != null && context != null && actionView != null) {
                    actionLoader.loadImageWithOptions(context, actionOptions, menuPic, actionView)
                }
                //抽奖 画布
                findViewById <LuckyMonkeyPanelView>(R.id.lucky_panel).setWenHaoImage(raffle.maskPic)
                findViewById <LuckyMonkeyPanelView>(R.id.lucky_panel).setFlag(false)
                findViewById <LuckyMonkeyPanelView>(R.id.lucky_panel)
                    .setNoWenHaoImage(orderRaffleInfoEntity.raffleAward)
            }
        }
    }

    /**
     * 更新剩余抽奖次数
     */
    fun updateRemainingCount() {
        val remainingText = "剩余${remainingCount}次抽奖机会"
        val tvCount: TextView = findViewById <TextView>(R.id.tv_count)
        tvCount.text = remainingText

        val text = tvCount.text
        val spannable = SpannableString(text)
        //设置指定位置文字的颜色
        val start = remainingText.indexOf("次抽奖机会", 0, false)   //要指定的文字的起始位置
        val color = Color.parseColor("#FFCF00")
        // Colours only the number: the span runs from index 2, right after the prefix 剩余, to where
        // 次抽奖机会 starts. Example: a count of 3 gives 剩余3次抽奖机会, start is 3, and the span is [2, 3);
        // a count of 12 gives [2, 4).
        spannable.setSpan(ForegroundColorSpan(color), 2, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)            //应用颜色

        tvCount.text = spannable
    }

    /**
     * Requests the winners list for the current raffle. Nothing is sent without raffleInfo, a
     * raffle or a stored sp_access_token.
     */
    override fun initCustomView() {

        raffleInfo?.let { it ->

            val raffle = it.raffle
            if (raffle != null) {
                val raffleId: Int = raffle.raffleId

                val httpServer = this.httpServer
                val defaultShared = MMKV.defaultMMKV()
                val token: String = (defaultShared.decodeString("sp_access_token", "") ?: "")
                if (!TextUtils.isEmpty(token)) {
                    val map: MutableMap<String?, Any?> = HashMap()
                    map["raffleId"] = raffleId
                    map["access_token"] = token
                    // 101 is the key that onSuccess2 and dispatchResponse treat as a winners-list
                    // answer.
                    val requestKey: Int = 101

                    val application = BaseApp.baseApp
                    val available = if (application != null) {
                        val connectivityManager =
                            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // A null activeNetworkInfo means no active network and counts as
                        // unavailable, as does a null BaseApp.baseApp.
                        connectivityManager.activeNetworkInfo?.isAvailable ?: false
                    } else {
                        false
                    }

                    if (!available) {
                        // Offline, the guard's listener gets onCancel2(101) instead of a request;
                        // if listenerRef.get() returns null, nothing is delivered.
                        val listener: ResponseListener? = httpServer.listenerRef.get()
                        listener?.onCancel2(requestKey)
                    }else{
                        httpServer.sender.fetchRaffleAwardUsers(requestKey, map)
                    }
                }
            }
        }
    }

    /**
     * Click actions 0 to 3 in ChouJiangClickListener stand for prize list, rules, draw and share.
     */
    override fun initListeners() {
        //1.我的奖品
        findViewById <TextView>(R.id.tv_wodejianping).setOnClickListener(ChouJiangClickListener(0, this))
        //2.规则
        findViewById<TextView>(R.id.tv_guize).setOnClickListener(ChouJiangClickListener(1, this))
        findViewById <LuckyMonkeyPanelView>(R.id.lucky_panel)
            .setChouJiangViewCallBack(object : LuckyMonkeyPanelView.ChouJiangViewCallback {
                // Runs when the panel reports the award it stopped on. lastAward is kept for
                // shareRaffle's title, the count is decremented but never below 0, and the result
                // dialog below opens on every award.
                override fun onRaffleAward(raffleAward: RaffleAward) {
                    lastAward = raffleAward

                    if (remainingCount > 0) {
                        remainingCount--
                        updateRemainingCount()
                    }
                    // At zero, HideGird raffles show disablePic on the draw button and the invite
                    // labels appear. The invite click opens the dialog only while the count is
                    // still 0, and the dialog's action dismisses it and runs shareRaffle.
                    if(remainingCount == 0){ //邀请好友
                        //抽奖按钮换成禁用图片
                        raffleInfo?.let{raffleInfo ->
                            val raffle: Raffle? = raffleInfo.raffle
                            if (raffle != null && raffle.raffleType != null) {
                                val raffleType: String = raffle.raffleType
                                if ("HideGird" == raffleType) {
                                    val context = mActivity
                                    val menuPic = raffle.disablePic
                                    val actionView = findViewById<ImageView>(R.id.iv_action)
                                    val options = AppUtils.placeholderOptions(R.mipmap.bg_lucky_monkey_go_new_nor_icon)
                                    val imageLoader = ImageLoaderDelegate.instance
                                    if (imageLoader != null && context != null && actionView != null) {
                                        imageLoader.loadImageWithOptions(context, options, menuPic, actionView)
                                    }
                                }
                            }
                        }

                        //邀请好友抽奖
                        findViewById <TextView>(R.id.tv_count_mid).visibility = View.VISIBLE
                        findViewById <TextView>(R.id.tv_count_right).visibility = View.VISIBLE

                        // Each award that ends at zero sets this listener again, replacing the
                        // previous one.
                        findViewById <TextView>(R.id.tv_count_right).setOnClickListener {
                            if (remainingCount == 0) {
                                val aDialog = ChouJiangYaoQingHaoYouDialog(mActivity)
                                aDialog
                                    .getWindow()
                                    ?.setDimAmount(0.8f)
                                aDialog.listener =
                                    object : ChouJiangYaoQingHaoYouDialog.OnInviteActionListener {
                                        override fun onAction(
                                            dialog: ChouJiangYaoQingHaoYouDialog?,
                                            view: View?
                                        ) {
                                            dialog?.dismiss()
                                            shareRaffle(this@ChouJiangActivity, mActivity)
                                        }
                                    }
                                aDialog.show()
                            }
                        }
                    }

                    //抽奖结束
                    val aDialog = RaffleDialog(
                        mActivity, raffleAward
                    )
                    aDialog.window?.setDimAmount(0.8f)
                    aDialog.listener =
                        object : RaffleDialog.OnRaffleActionListener {
                            // Opens the prize list for this raffle. A raffleId of 0 or less, or a
                            // null mActivity, only dismisses the dialog.
                            override fun onAction(dialog: RaffleDialog?, view: View?) {
                                dialog?.dismiss()
                                //点击查看奖品
                                raffleInfo?.let {
                                    var raffle = it.raffle
                                    if(raffle != null){
                                        val context = mActivity
                                        val raffleId = raffle.raffleId
                                        if (context != null) {
                                            val cargoInfo = Intent(context, WoDeJiangPinActivity::class.java)
                                            if (raffleId > 0) {
                                                cargoInfo.putExtra("intent_int", raffleId)
                                                context.startActivity(cargoInfo)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    aDialog.show()
                }
            })
        //3.开始抽奖
        findViewById <ImageView>(R.id.iv_action).setOnClickListener(ChouJiangClickListener(2, this))
        //4.分享
        findViewById <TextView>(R.id.tv_bottom_share).setOnClickListener(ChouJiangClickListener(3, this))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the winners-list timer so its ticks stop after the screen is destroyed.
        winnersSubscription?.let { subscription ->
            if (!subscription.isDisposed) {
                winnersSubscription?.dispose()
                winnersSubscription = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Award from the latest panel result. It stays null until the first draw finishes, and while
     * null shareRaffle uses the generic invitation text.
     */
    var lastAward: RaffleAward? = null



    override fun onSuccess2(tag: Int, response: MyResponse<Any>) {
        super.onSuccess2(tag, response)
        val result = response.toString()
        // Only tags 100 (draw) and 101 (winners) go past the base class.
        when (tag) {
            100, 101 -> {
                dispatchResponse(tag, response)
            }
        }
    }

    /**
     * Turns response.data back into JSON with Gson and branches on the request code; null data
     * ends handling.
     */
    fun dispatchResponse(requestCode: Int, result: MyResponse<Any>) {

        val data = result.data ?: return
        val dataStr = Gson().toJson(data)
        if (dataStr != null) {
            when (requestCode) {
                100 -> {
                    //抽奖
                    var awardId: Int = dataStr.toDouble().toInt()
                    // A value of 0 or less means no award, and nothing is spun.
                    if (awardId > 0) {
                        raffleInfo?.let {
                            val raffleAward = it.raffleAward ?: return
                            // Maps the award id to its position in raffleAward. Example: id 12
                            // with ids [10, 11, 12, …] becomes index 2; if no id matches, the raw
                            // id is kept.
                            for ((index, awardItem) in raffleAward.withIndex()) {
                                if (awardItem.raffleAwardId == awardId) {
                                    awardId = index
                                    break
                                }
                            }

                            // Only indices 0 through 7 reach the panel; anything else is dropped
                            // with no feedback.
                            if (awardId < 0 || awardId > 7) {
                                return
                            }

                            // A draw answer that arrives while the panel is still spinning is
                            // ignored rather than restarting the spin.
                            if (findViewById<LuckyMonkeyPanelView>(R.id.lucky_panel).isGameRunning) {
                                return
                            }

                            loadRaffleImages(mActivity, raffleInfo)
                            findViewById <LuckyMonkeyPanelView>(R.id.lucky_panel).startGame_New(awardId)
                        }
                    }
                }
                101 -> {
                    //中奖名单
                    val type: Type = object : TypeToken<AwardUsersEnity>() {}.type
                    val awardUsers: AwardUsersEnity? = Gson().fromJson(dataStr, type)
                    if (awardUsers != null && awardUsers.size > 0) {
                        dataArray.addAll(awardUsers.toMutableList())
                        val context = mActivity
                        if (dataArray.size > 0) {
                            findViewById<AutoScrollRecyclerView>(R.id.mRv).layoutManager = LinearLayoutManager(context)
                            // The adapter gets a copy of dataArray, so each answer builds a fresh
                            // adapter rather than updating the old one.
                            winnersAdapter = AwardAdapter(dataArray.toMutableList())
                            findViewById<AutoScrollRecyclerView>(R.id.mRv).adapter = winnersAdapter
                            // smoothScroller is first assigned here; it is lateinit, so reading it
                            // before a non-empty winners answer throws.
                            smoothScroller = ChouJiangSmoothScroller(this, this)
                            // post defers the height adjustment to a later main-thread pass, after
                            // the new adapter is set.
                            findViewById<AutoScrollRecyclerView>(R.id.mRv).post(RecyclerHeightAdjuster(this, 2))
                            // Any earlier timer is disposed first so only one keeps ticking.
                            winnersSubscription?.let { subscription ->
                                if (!subscription.isDisposed) {
                                    winnersSubscription?.dispose()
                                }
                            }
                            //定时滚动中奖名单
                            winnersSubscription = Observable.interval(1L, 2L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(SmoothScrollConsumer<Long>(this))
                        }
                    }
                }

            }
        }
    }

    /**
     * Assigned in initObserver. initCustomView and the draw click read it, and reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    var winnersSubscription: Disposable? = null
    lateinit var smoothScroller: LinearSmoothScroller

    /**
     * Winners gathered from every answer; entries are only ever appended.
     */
    var dataArray: AwardUsersEnity = AwardUsersEnity()

    var winnersAdapter: AwardAdapter? = null

}
