/*
 * Shows the user's wallet balance and points, and opens recharge, withdraw and exchange dialogs.
 * Each onResume, and each main-thread MessageEvent of type "21", sends a wallet request with tag
 * 100 through httpServer. Replies go from onResponse through handleResponse to updateBalanceViews,
 * which parses an InfoEntity, stores it in infoEntity and fills the two balance TextViews. The
 * recharge, withdraw and exchange handlers read that stored entity and do nothing until one reply
 * has been parsed. EventBus registration is taken in initData and released in onDestroy.
 */
package com.jalsara.mbdh.me.wallet

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.ui.dialog.ExchangeDialog
import app.ui.dialog.WithdrawDialog
import app.util.Helpers
import app.toast.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.me.WalletActivity
import com.jalsara.mbdh.ruzhu.ShiMingRenZhengActivity
import com.jalsara.mbdh.view.dialog.RechargeDialog
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.math.MathUtils

/**
 * 我的钱包（新UI）
 */
class WalletNewUiActivity : BaseActivity() {

    /**
     * Assigned only in initData, so requestWalletInfo must not run before initData, or the
     * lateinit access throws.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Stays null until updateBalanceViews parses a reply; the recharge, withdraw and exchange
     * clicks are silently ignored while it is null.
     */
    var infoEntity: InfoEntity? = null

    override fun getLayoutId(): Int = R.layout.app_wallet_new_ui_activity

    override fun initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        httpServer = NetworkGuard(this)
    }

    override fun initStatusBar(context: Context) {
        super.initStatusBar(context)
        val appColor = context.resources.getColor(R.color.c_DFC8A0)
        MathUtils.setStatusBarColor(context, appColor)
    }

    override fun initView() {}

    override fun initListener() {
        // 顶部返回
        findViewById<ImageView>(ViewIds.iv_title_bar_left).setOnClickListener { finish() }

        // 余币 / 余豆
        findViewById<LinearLayout>(ViewIds.ll_yue_bi).setOnClickListener {
            WalletActivity.start(mActivity, 0)
        }
        findViewById<LinearLayout>(ViewIds.ll_yue_dou).setOnClickListener {
            WalletActivity.start(mActivity, 1)
        }

        findViewById<TextView>(ViewIds.tv_chongzhi).setOnClickListener {
            // Only the recharge, withdraw and exchange handlers need loaded data; the navigation
            // clicks work at any time.
            infoEntity?.let {
                RechargeDialog(this).apply {
                    balance = MathUtils.divide(it.Balance, 100.0, 2)
                }.show(supportFragmentManager, "RechargeDialog")
            }
        }
        findViewById<LinearLayout>(ViewIds.ll_tixian).setOnClickListener {
            infoEntity?.let {
                val mmkv = MMKV.defaultMMKV()
                // The verification check reads the InfoEntity cached under "sp_info_entity", not
                // the freshly fetched infoEntity, so a stale cache can decide the outcome.
                val infoSp: InfoEntity? = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)

                // 已实名认证才可提现
                if (infoSp?.audit == true) {
                    val balanceValue = MathUtils.divide(it.Balance, 100.0, 2)
                    WithdrawDialog(this, balanceValue).show(supportFragmentManager, null)
                } else {
                    ToastUtils.showToast(this@WalletNewUiActivity, "请先实名认证后再试")
                    ShiMingRenZhengActivity.start(this@WalletNewUiActivity)
                }
            }
        }
        findViewById<LinearLayout>(ViewIds.ll_duihuan).setOnClickListener {
            infoEntity?.let {
                val balanceValue = MathUtils.divide(it.Balance, 100.0, 2)
                ExchangeDialog(this, "Balance", balanceValue).show(
                    supportFragmentManager,
                    null
                )
            }
        }
        findViewById<LinearLayout>(ViewIds.ll_shouyi).setOnClickListener {
            WalletActivity.start(mActivity, 2)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume updates the balances after the user returns from dialogs or
        // other screens.
        requestWalletInfo()
    }

    /**
     * 请求用户信息（余额 / 余豆），参数：spAccessToken
     */
    fun requestWalletInfo() {
        val spAccessToken = Helpers.getMmkvString(
            "MMKV.defaultMMKV()",
            "sp_access_token", ""
        )
        // With no stored token no request is sent, and the views keep whatever they last showed.
        if (!TextUtils.isEmpty(spAccessToken)) {
            val hashMap = Helpers.mapOfTwoPairsChecked(
                spAccessToken,
                "spAccessToken",
                "access_token",
                spAccessToken
            )
            // Tag 100 is what onResponse uses to route the reply to handleResponse.
            httpServer.sendWhenOnline63(100, hashMap)
        }
    }

    override fun onResponse(tag: Int, myResponse: MyResponse<Any>) {
        super.onResponse(tag, myResponse)
        myResponse.toString()
        // Tags other than 100 and 101 are passed only to the superclass.
        when (tag) {
            100 -> handleResponse(tag, myResponse)
            101 -> handleResponse(tag, myResponse)
        }
    }

    fun handleResponse(tag: Int, response: MyResponse<Any>) {
        // A null payload, or a null JSON result, leaves infoEntity and the views unchanged.
        val data = response.data ?: return
        val gson = Gson()
        val json = gson.toJson(data) ?: return
        when (tag) {
            100, 101 -> updateBalanceViews(tag, gson, json)
        }
    }

    fun updateBalanceViews(tag: Int, gson: Gson, json: String) {
        // balance 除以 100 后显示
        val type: Type = object : TypeToken<InfoEntity>() {}.type
        // Parsing goes from data to JSON and back, so any map-shaped payload can become an
        // InfoEntity; a null parse keeps the previous state.
        val tempInfo = gson.fromJson<InfoEntity>(json, type) ?: return
        infoEntity = tempInfo

        // The "0.00" tail forces two decimals, so a result of 0.5 displays as "0.50" and 123.45 as
        // "123.45".
        val balanceBigDecimal = Helpers.formatDecimal(
            MathUtils.round(MathUtils.divide(tempInfo.Balance, 100.0, 2), 2).toString(),
            DecimalFormat("##################0.00")
        )
        // Integral is rounded to 0 digits and formatted without decimals, so 42.0 shows as "42".
        val balanceDouBigDecimal = Helpers.formatDecimal(
            MathUtils.round(tempInfo.Integral, 0).toString(),
            DecimalFormat("##################0")
        )

        val tvYuebi = findViewById<TextView>(ViewIds.tv_yuebi)
        tvYuebi?.text = if (TextUtils.isEmpty(balanceBigDecimal)) "" else balanceBigDecimal

        val tvYuedou = findViewById<TextView>(ViewIds.tv_yuedou)
        tvYuedou?.text = if (TextUtils.isEmpty(balanceDouBigDecimal)) "" else balanceDouBigDecimal
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        // Only events whose type is "21" trigger a refresh; null events and other types are
        // ignored.
        if (messageEvent != null && "21" == messageEvent.type) {
            requestWalletInfo()
        }
    }
}
