/*
 * Shows a wallet screen with a title bar, three action buttons and a tabbed pager whose pages come
 * from the server's account info. On load, if a stored access token exists, it sends request tag
 * 100; onSuccess2 passes the reply to handleResponse, which converts it to JSON and has
 * updateWalletInfo parse it as InfoEntity. Tag 100 builds the three tab pages and the pager. Both
 * tag 100 and tag 101 then write the balance and integral onto the first two tabs. An EventBus
 * event of type "8" sends tag 101 and refreshes those tabs, and WalletClickListener reads the
 * balance and integral fields stored here to open its dialogs.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.res.ids.ViewIds
import app.ui.adapter.TabsPagerAdapter
import app.api.response.ResponseListener
import app.api.listener.NetworkGuard
import app.ui.dialog.ExchangeDialog
import app.ui.dialog.WithdrawDialog
import app.me.listeners2.AppDownloadListFragment
import app.me.listeners2.WalletBackClickListener
import app.me.listeners2.WalletTabFragment
import app.util.Helpers
import app.toast.ToastUtils
import app.math.MathUtils
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.ruzhu.ShiMingRenZhengActivity
import com.jalsara.mbdh.view.dialog.RechargeDialog
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DecimalFormat

class WalletActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, intentTabIndex: Int) {
            // The tab index travels under "intent_int", which initView reads into tabIndex; it is
            // applied only once the pager exists.
            val intent = Intent(context, WalletActivity::class.java)
            intent.putExtra("intent_int", intentTabIndex)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until the first tag 100 reply builds the tab list.
     */
    var tabs: ArrayList<TabEntity?>? = null
    /**
     * Assigned only in updateWalletInfo for tag 100, and replaced by each later tag 100 reply.
     */
    lateinit var pagerAdapter: TabsPagerAdapter
    lateinit var fragments: ArrayList<Fragment?>
    var tabIndex: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.app_me_wallet_activity
    }

    /**
     * loadData and onMessageEvent send through this guard, so initHttpServer must have run before
     * either one.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>;
    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }

    /**
     * Raw server values. Balance goes through MathUtils.divide(…, 100.0, 2) wherever it is shown
     * or handed to a dialog, while integral is used without that scaling.
     */
    var balance = 0.0;
    var integral = 0.0;
    /**
     * Shown in the title bar only when it is non-empty.
     */
    var pageTitle = "钱包";
    override fun initView() {
        // If the layout has no title bar, the back button and the title are skipped.
        val view = findViewById<View>(ViewIds.app_title_bar)
        if (view != null) {
            val ivTabBarLeft = view.findViewById<ImageView>(R.id.iv_title_bar_left)
            ivTabBarLeft.setVisibility(View.VISIBLE)
            ivTabBarLeft.setOnClickListener(
                WalletBackClickListener(this)
            )

            val tvTitleBarMid = view.findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(pageTitle)) {
                tvTitleBarMid.setText(pageTitle)
                tvTitleBarMid.setVisibility(View.VISIBLE)
            }
        }

        // The index is read here but used only after the tag 100 reply creates the pages it
        // selects.
        tabIndex = getIntent().getIntExtra("intent_int", 0)

        // The isRegistered check avoids registering twice; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun loadData() {
        // An absent token becomes "", and then no request is sent, so the tabs are never built.
        var spAccessToken: String = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "") ?: ""
        if (!TextUtils.isEmpty(spAccessToken)) {
            val paramsMap = Helpers.mapOfTwoPairsChecked(
                spAccessToken,
                "spAccessToken",
                "access_token",
                spAccessToken
            )
            // Tag 100 marks the first load; onSuccess2 and updateWalletInfo use the tag to tell it
            // apart from the refresh, tag 101.
            httpServer.sendWhenOnline63(
                100, paramsMap
            )
        }
    }

    override fun initListener() {
        // The index given to each listener picks its branch in WalletClickListener.onClick: 0
        // recharge, 1 exchange, 2 withdraw.
        findViewById<TextView>(ViewIds.tv_chongzhi).setOnClickListener(
            WalletClickListener(0, this)
        );
        findViewById<TextView>(ViewIds.tv_duihuan).setOnClickListener(
            WalletClickListener(1, this)
        );
        findViewById<TextView>(ViewIds.tv_tixian).setOnClickListener(
            WalletClickListener(2, this)
        );
    }

    override fun initParams() {
    }


    /**
     * 钱包按钮点击监听：0 充值，1 兑换，2 提现
     */
    class WalletClickListener(private val index: Int, private val owner: Any?) :
        View.OnClickListener {
        /**
         * Each branch casts owner to WalletActivity, so the listener works only when it is
         * attached by that activity.
         */
        override fun onClick(v: View?) {
            when (index) {
                0 -> {//充值
                    val dialog = RechargeDialog(owner as WalletActivity)
                    dialog.balance = MathUtils.divide(owner.balance, 100.0, 2)
                    dialog.show(owner.supportFragmentManager, "RechargeDialog")
                }

                1 -> {//兑换
                    // The kind of exchange follows the visible page. Page 0 gives "Balance" with
                    // the scaled balance, and page 1 gives "Integral" with the raw integral. Page
                    // 2 leaves curType empty, so no dialog opens.
                    val curIndex =
                        (owner as WalletActivity).findViewById<ViewPager>(ViewIds.view_pager).getCurrentItem()
                    var curBalance = 0.0
                    var curType = ""
                    if (curIndex == 0) {
                        curType = "Balance"
                        curBalance = MathUtils.divide(owner.balance, 100.0, 2)
                    } else {
                        if (curIndex == 1) {
                            curType = "Integral"
                            curBalance = owner.integral
                        }
                    }
                    //兑换
                    if ("Balance" == curType || "Integral" == curType) {
                        val dialog2 = ExchangeDialog(owner, curType, curBalance)
                        dialog2.show(owner.supportFragmentManager, null)
                    }
                }

                2 -> {//提现申请
                    // Withdrawal checks the InfoEntity cached in MMKV under "sp_info_entity", not
                    // the one parsed by this activity. If nothing is cached, the tap does nothing.
                    val mmkv: MMKV = MMKV.defaultMMKV()
                    var curInfoEntity = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                    if (curInfoEntity != null) {
                        if (curInfoEntity.audit) {
                            //提现申请
                            val maxVal = MathUtils.divide((owner as WalletActivity).balance, 100.0, 2)
                            WithdrawDialog(owner, maxVal).show(owner.supportFragmentManager, null)
                        } else {
                            // Without audit set, the user gets a toast asking for real-name
                            // verification and is sent to ShiMingRenZhengActivity.
                            ToastUtils.showToast(owner as WalletActivity, "请先实名认证后再试")
                            ShiMingRenZhengActivity.start(owner)
                        }
                    }
                }

                else -> throw NullPointerException()
            }
        }
    }

    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        // Only tags 100 and 101 are handled; any other tag stops after the base class call.
        when (tag) {
            100 -> {
                handleResponse(tag, myResponse)
            }

            101 -> {
                handleResponse(tag, myResponse)
            }
        }
    }

    fun handleResponse(tag: Int, myResponse: MyResponse<Any>) {
        // A reply with null data changes nothing.
        if (myResponse.data != null) {
            val gson = Gson()
            // data is typed Any, so it is written back to JSON so that Gson can read it into an
            // InfoEntity.
            val tokenDataJsonString = gson.toJson(myResponse.data)
            if (tokenDataJsonString != null) {
                when (tag) {
                    100 -> {
                        updateWalletInfo(tag, gson, tokenDataJsonString)
                    }

                    101 -> {
                        updateWalletInfo(tag, gson, tokenDataJsonString)
                    }
                }
            }
        }
    }

    fun updateWalletInfo(tag: Int, gson: Gson, tokenDataJsonString: String) {
        val type = object : TypeToken<InfoEntity>() {

        }.getType()
        // fromJson can yield null, for example for the JSON text null, and then nothing is
        // updated.
        val InfoEntity = gson.fromJson<InfoEntity?>(tokenDataJsonString, type)
        if (InfoEntity != null) {
            // These fields are set before the tag check, so a tag 101 refresh also updates the
            // values the button dialogs use.
            balance = InfoEntity.Balance
            integral = InfoEntity.Integral

            // Only tag 100 builds pages. Tab ids 0 and 1 get WalletTabFragment and id 2 gets
            // AppDownloadListFragment; each page receives its id under "intent_int" and its title
            // under "intent_string".
            if (tag == 100) {
                //钱包
                tabs = arrayListOf(
                    TabEntity(
                        0,
                        "悦币", "0"
                    ),
                    TabEntity(
                        1,
                        "悦豆", "0"
                    ),
                    TabEntity(
                        2,
                        "收益", "0"
                    )
                )
                val tabTitles: ArrayList<String?> = ArrayList<String?>()
                fragments = ArrayList<Fragment?>()

                for (tab in tabs!!) {
                    tab?.title?.let { tabTitles.add(it) }

                    val fragment: Fragment =
                        if (tab!!.id != null && tab.id == 2) {
                            AppDownloadListFragment()
                        } else {
                            WalletTabFragment()
                        }
                    val bundle: Bundle = Bundle()
                    if (tab.id != null) {
                        bundle.putInt("intent_int", tab.id!!)
                    }
                    if (tab.title != null) {
                        bundle.putString("intent_string", tab.title)
                    }
                    fragment.setArguments(bundle)

                    fragments.add(fragment)
                }
                // Each tag 100 reply creates a new adapter and fragment list in place of the
                // previous ones.
                pagerAdapter = TabsPagerAdapter(getSupportFragmentManager(), tabTitles, fragments)
                findViewById<ViewPager>(ViewIds.view_pager).adapter = pagerAdapter
                // The tab strip is bound after the adapter is set, so it reads the three titles
                // from it.
                findViewById<SlidingTabLayout>(ViewIds.sliding_tab_layout).setViewPager(findViewById<ViewPager>(ViewIds.view_pager))
                // The index from start() is applied here, after the pages exist.
                findViewById<ViewPager>(ViewIds.view_pager).setCurrentItem(tabIndex)
            }

            // Runs for both tag 100 and tag 101, but pagerAdapter is only assigned on tag 100; a
            // 101 response arriving before any 100 response leaves the tab texts untouched.
            if (!this::pagerAdapter.isInitialized) {
                return
            }
            // The first tab shows the balance divided by 100 and rounded to 2 places. The pattern
            // "##################0.00" keeps at least one integer digit and two decimals, for
            // example 0.5 becomes "0.50".
            val tabFragments = pagerAdapter.fragments
            if (tabFragments != null && tabFragments.size > 0) {
                val fragmentOne: Fragment? = pagerAdapter.getItem(0)
                if (fragmentOne is WalletTabFragment) {
                    val fragmentOne: WalletTabFragment = fragmentOne
                    val formatedBalanceText = Helpers.formatDecimal(
                        MathUtils.round(
                            MathUtils.divide(InfoEntity.Balance, 100.0, 2),
                            2
                        ).toString(),
                        DecimalFormat("##################0.00")
                    )

                    fragmentOne.setBalanceText(formatedBalanceText ?: "")
                }
                // The second tab shows the integral rounded to 0 places, then formatted with the
                // same two-decimal pattern; it is updated only if the adapter holds a second page.
                if (pagerAdapter.fragments.size > 1) {
                    val fragmentTwo: Fragment = pagerAdapter.getItem(1)
                    if (fragmentTwo is WalletTabFragment) {
                        val fragmentTwo: WalletTabFragment = fragmentTwo
                        val formatedBalanceText = Helpers.formatDecimal(
                            MathUtils.round(InfoEntity.Integral, 0).toString(),
                            DecimalFormat("##################0.00")
                        )
                        fragmentTwo.setBalanceText(formatedBalanceText ?: "")
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the base class, so the stored balance, integral and tabs keep their last
     * values when a request fails.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
    }

    override fun onComplete2(tag: Int) {
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
    }

    /**
     * Unregisters the subscriber that was registered in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the tab refresh calls run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Only events of type "8" trigger a refresh; other types and null are ignored.
        if (event != null && "8" == event.type) {
            val spAccessToken: String = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "") ?: ""
            if (!TextUtils.isEmpty(spAccessToken)) {
                val paramsMap = Helpers.mapOfTwoPairsVerified(
                    spAccessToken,
                    "spAccessToken",
                    "access_token",
                    spAccessToken
                )
                // Tag 101 updates the numbers without rebuilding the pages that tag 100 created.
                httpServer.sendWhenOnline63(
                    101, paramsMap
                )


                // The tabs are refreshed right away, alongside the tag 101 request, without
                // waiting for its reply.
                if (pagerAdapter.fragments != null) {
                    if (pagerAdapter.fragments.size > 0) {
                        val item = pagerAdapter.getItem(0)
                        if (item is WalletTabFragment) {
                            val tab = item
                            tab.refresh()
                        }
                        if (pagerAdapter.fragments.size > 1) {
                            val item = pagerAdapter.getItem(1)
                            if (item is WalletTabFragment) {
                                val tab = item
                                tab.refresh()
                            }
                        }
                    }
                }


            }
        }
    }

}
