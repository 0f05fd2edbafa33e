/*
 * Lists the user's raffle awards for the raffle id passed as "intent_int" and sends award buttons
 * to the wallet or coupon screens. loadData and pull-to-refresh both call requestAwardList. It
 * needs a positive id and a stored access token, then sends fetchMyRaffleAward with tag 100, or
 * reports onCancel2(100) when no network is available. onSuccess parses the tag-100 reply, drops
 * awards of type "None", and replaces or appends rows by pageInfo before advancing it. Refresh
 * resets pageInfo first so its reply replaces the list.
 */
package com.jalsara.mbdh.cybetor

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.adapter.RaffleAwardListAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.share.wechat.PageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.OrderRaffleMyAwardEntity
import com.jalsara.mbdh.me.WalletActivity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.util.HashMap

class WoDeJiangPinActivity : BaseActivity() {

    /**
     * Assigned in initHttp; requestAwardList uses its sender to issue the request and its
     * listenerRef to report a missing network.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    val pageInfo = PageInfo()
    var adapter: RaffleAwardListAdapter = RaffleAwardListAdapter()

    public override fun initHttp() {
        httpServer = NetworkGuard(this)
    }

    public override fun loadData() {
        requestAwardList()
    }

    public override fun getLayoutId(): Int {
        return R.layout.app_wo_de_jiang_pin_activity
    }

    public override fun initView() {
        findViewById<ImageView>(R.id.iv_title_bar_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        getMActivity().let { findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(it) }

        // 初始化奖品列表
        adapter = RaffleAwardListAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    public override fun initListener() {
        this.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Resetting first makes the refreshed reply take the setList path instead of
                // appending duplicates.
                pageInfo.reset()
                requestAwardList()
            }
        })

        // The button id must be registered for the adapter to deliver child clicks from it.
        adapter.addChildClickViewIds(R.id.tv_btn)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val viewId = view.id
                if (viewId == R.id.tv_btn) {
                    val item = this@WoDeJiangPinActivity.adapter.getItem(position)
                    // "Integral" and "Balance" open WalletActivity with 1 and 0 respectively,
                    // "Coupon" opens CybeTorActivity, and any other award type does nothing.
                    if ("Integral".equals(item.awardType)) {
                        WalletActivity.start(getMActivity(), 1)
                    } else if ("Balance".equals(item.awardType)) {
                        WalletActivity.start(getMActivity(), 0)
                    } else if ("Coupon".equals(item.awardType)) {
                        CybeTorActivity.start(getMActivity())
                    }
                }
            }
        })

    }

    /**
     * 获取中奖记录
     */
    fun requestAwardList() {
        // A missing or non-positive raffle id sends no request.
        val intExtra = intent.getIntExtra("intent_int", 0)
        if (intExtra > 0) {
            httpServer?.let {
                // A missing token decodes to "" and takes the branch that only stops the refresh
                // spinner.
                val token = (MMKV.defaultMMKV().decodeString("sp_access_token", "") ?: "")
                if (!TextUtils.isEmpty(token)) {
                    val hashMap: MutableMap<String, Any> = HashMap()
                    hashMap["raffleId"] = intExtra
                    hashMap["access_token"] = token
                    val server = httpServer

                    // 无网络时通知界面，否则发起请求
                    var available = false
                    // Network is judged from the active NetworkInfo; no application, no active
                    // network or an unavailable one all count as offline.
                    val application: Application? = BaseApp.baseApp
                    if (application != null) {
                        val activeNetworkInfo: NetworkInfo? =
                            (application.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                        if (activeNetworkInfo != null) {
                            available = activeNetworkInfo.isAvailable
                        }
                    }
                    if (!available) {
                        // Offline, tag 100 is reported through onCancel2 to the listener if it is
                        // still held, instead of sending the request.
                        server.listenerRef.get()?.onCancel2(100)
                    } else {
                        server.sender.fetchMyRaffleAward(100, hashMap)
                    }
                } else {
                    // No request is sent without a token, so the spinner is stopped here.
                    val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                    swipeRefreshLayout?.setRefreshing(false)
                }
            }
        }
    }

    public override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {
                if (myResponse.data != null) {
                    val dataJsonString = Gson().toJson(myResponse.data)
                    if (dataJsonString != null && tag == 100) {
                        val latestEntityType = object : TypeToken<OrderRaffleMyAwardEntity>() {}.type
                        val entity: OrderRaffleMyAwardEntity? = Gson().fromJson(dataJsonString, latestEntityType)

                        getMActivity()
                        // The spinner stops as soon as a reply with data arrives, before the list
                        // is updated.
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setRefreshing(false)

                        val adapter = this.adapter
                        val pageInfo = this.pageInfo
                        if (entity != null) {
                            // 去掉不中奖的
                            val iterator = entity.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                if ("None".equals(next.awardType)) {
                                    iterator.remove()
                                }
                            }
                            // The first page replaces the rows and later pages append, and
                            // nextPage runs only when parsing produced an entity.
                            if (pageInfo.isFirstPage) {
                                adapter.setList(entity)
                            } else {
                                adapter.addData(entity)
                            }

                            pageInfo.nextPage()
                        }
                    }
                }
            }
        }
    }


}
