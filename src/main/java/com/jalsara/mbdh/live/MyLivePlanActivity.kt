/*
 * Shows live plans fetched with the stored access token in a paged RecyclerView, and opens the
 * push screen once a plan is activated. Both initData and pull-to-refresh go through reloadData,
 * which resets pageInfo and calls requestData to send tag 100 with the token, page and size
 * through httpServer. Results come back through onSuccess2, onError2 or onCancel2. Tag 100
 * replaces or appends adapter rows and advances the page, while tag 101 updates the row at
 * selectIndex and routes to the push screen. stopLoading is the shared exit that ends both the
 * refresh and load-more states.
 */
package com.jalsara.mbdh.live

import android.app.Application
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.res.ids.ViewIds
import app.ui.adapter.LivePlanAdapter
import app.listener.ActivationClickListener
import app.listener.LivePlanCloseListener
import app.listener.LivePlanRefreshListener
import app.api.response.ResponseListener
import app.api.listener.NetworkGuard
import app.share.wechat.PageInfo

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.LiveNowEntity
import com.jalsara.mbdh.bean.LivingEntity
import com.jalsara.mbdh.bean.LivingListEntity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import java.util.ArrayList

class MyLivePlanActivity : BaseActivity() {
    //--------------------数据变量--------------------
    private val mData: MutableList<Any> = ArrayList()

    //第几个页面 1 ， 2 ...
    private val pageInfo = PageInfo()

    //当前选中的条目
    var selectIndex = 0

    //当前页面标题
    private var title:String =  "我的直播计划"

    //--------------------网络请求变量--------------------
    lateinit var httpServer: NetworkGuard<ResponseListener>

    //--------------------UI控件变量--------------------
    var mAdapter: LivePlanAdapter = LivePlanAdapter()

    override fun getLayoutId(): Int {
        return R.layout.app_my_live_plan_activity
    }

    override fun initParams() {}

    override fun initHttp() {
        httpServer = NetworkGuard(this)
    }

    /**
     * Calls initParams and initHttp first so httpServer exists before initData sends the first
     * request. The title bar is set up only when the layout includes app_title_bar, and the title
     * text is shown only when it is non-empty.
     */
    override fun initViews() {
        initParams()
        initHttp()
        //--------------------titleBar设置--------------------
        if (findViewById<View>(ViewIds.app_title_bar) != null) {
            val ivLeft = findViewById<View>(ViewIds.app_title_bar)
                .findViewById<ImageView>(R.id.iv_title_bar_left)
            ivLeft.visibility = View.VISIBLE
            ivLeft.setOnClickListener(LivePlanCloseListener(this))
            val tvMid = findViewById<View>(ViewIds.app_title_bar)
                .findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty( title)) {
                tvMid.text = title
                tvMid.visibility = View.VISIBLE
            }
        }

        //--------------------列表初始化--------------------
        mActivity.let { activity ->
            findViewById<RecyclerView>(ViewIds.recycler_view).run {
                layoutManager = LinearLayoutManager(activity)
                // Taps on the tv_count and tv_activation_live views inside a row go to
                // ActivationClickListener instead of acting as a whole-row click.
                mAdapter.addChildClickViewIds(
                    R.id.tv_count,
                    R.id.tv_activation_live
                )
                mAdapter.setOnItemChildClickListener(ActivationClickListener(this@MyLivePlanActivity))
                adapter = mAdapter
            }
        }
    }

    /**
     * Turns the spinner on directly, because setting isRefreshing does not fire onRefresh, so
     * reloadData has to be called here as well.
     */
    override fun initData() {
        //--------------------加载数据--------------------
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing = true
        reloadData()
    }

    /**
     * Pull-to-refresh restarts from the first page, while reaching the list end hands paging to
     * LivePlanRefreshListener.
     */
    override fun initListeners() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reloadData()
            }
        })

        //加载更多设置
        mAdapter.loadMoreModule.setOnLoadMoreListener(LivePlanRefreshListener(this))
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.enableLoadMoreEndClick = true
    }

    fun onRequestStart(tag: Int) {}

    /**
     * A failed request of any tag ends the refresh and load-more states so the list does not stay
     * stuck loading.
     */
    override fun onError2(tag: Int, e: Throwable) {
        super.onError2(tag, e)
        //--------------------关闭刷新--------------------
        stopLoading()
    }

    override fun onSuccess2(tag: Int, response: MyResponse<Any>) {
        super.onSuccess2(tag, response)
        response.toString()
        when (tag) {
            100 -> {
                handleResponse(tag, response)
            }
            101 -> {
                handleResponse(tag, response)
            }

            else -> {
            }
        }
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        //--------------------关闭刷新--------------------
        stopLoading()
    }

    /**
     * Ends pull-to-refresh, turns back on the load-more that reloadData switched off, and calls
     * loadMoreFail so the footer leaves its loading state.
     */
    fun stopLoading() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    fun requestData() {
        // When no token is stored under sp_access_token, nothing is sent and stopLoading ends the
        // spinners at once.
        val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(spAccessToken)) {
            if (null != httpServer) {
                val map = HashMap<String, Any>()
                map["access_token"] = spAccessToken!!
                map["page"] = pageInfo.page
                map["size"] =  pageInfo.pageSize
                // Connectivity is checked before sending. With no BaseApp instance or no available
                // active network, tag 100 is reported as cancelled through the guard's listener
                // instead of being fetched.
                val application: Application? = BaseApp.baseApp
                val result = if (application != null) {
                    val networkInfo = (application.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    networkInfo?.isAvailable ?: false
                } else {
                    false
                }
                if (!result) {
                    httpServer.listenerRef.get()?.onCancel2(100)
                } else {
                    httpServer.sender.fetchMyLivePlan(100, map)
                }
            } else {
                stopLoading()
            }
        } else {
            stopLoading()
        }
    }

    /**
     * Load-more stays off while a reload is in flight, so a scroll cannot ask for a later page
     * before the first page returns; handleResponse and stopLoading turn it back on.
     */
    fun reloadData() {
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        requestData()
    }

    fun handleResponse(tag: Int, response: MyResponse<Any>) {
        // The response data is typed as Any, so Gson serializes it back to JSON and parses it
        // again into the type each tag needs.
        if (response?.data != null) {
            val dataObj = response.data
            val gson = Gson()
            val dataJsonString = gson.toJson(dataObj)
            if (dataJsonString != null) {
                when (tag) {
                    100 -> {
                        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
                        mAdapter?.loadMoreModule?.isEnableLoadMore = true
                        val entityFromDataObj: LivingEntity =
                            gson.fromJson(
                                dataJsonString, object :
                                    TypeToken<LivingEntity>() {}.type
                            )
                        if (tag == 100) {
                            val activity = mActivity
                            val data: MutableList<LivingListEntity>? = entityFromDataObj.list
                            // The first page replaces the whole list and later pages are appended.
                            // A short page ends paging: with a page size of 10, a page of 7 rows
                            // calls loadMoreEnd, while 10 rows calls loadMoreComplete and allows
                            // another request. A null list takes the loadMoreComplete branch, and
                            // the page advances in every case.
                            if (pageInfo.isFirstPage) {
                                mAdapter.setList(data)
                            } else if (data != null) {
                                mAdapter.addData(data)
                            }
                            if (data!=null&&data.size < pageInfo.pageSize) {
                                mAdapter.loadMoreModule?.loadMoreEnd()
                            } else {
                                mAdapter.loadMoreModule?.loadMoreComplete()
                            }
                            pageInfo.nextPage()
                        }
                    }
                    101 -> {
                        //激活成功，开始直播
                        val liveEntity = mAdapter.getItem(selectIndex) as LivingListEntity
                        liveEntity.status = 0
                        mAdapter.notifyItemChanged(selectIndex,mAdapter.statusPayload)
                        // The activation data is read as a single string and used as the push URI,
                        // and the push screen opens only when that string is non-empty.
                        val access_token1 = gson.fromJson<String>(
                            dataJsonString,
                            object : TypeToken<String>() {}.type
                        ) as String?
                        mActivity.let {
                            val videoId = liveEntity.videoId
                            if (!TextUtils.isEmpty(access_token1)) {
                                // The URI is quoted and videoId is inserted bare into a small JSON
                                // object. Gson turns that object into the LiveNowEntity passed to
                                // the /push/MyPush route along with status true.
                                val liveNowJsonString = "{\n" +
                                        "\"pushUri\": " + "\"" + access_token1 + "\"" + ",\n" +
                                        "\"videoId\": " + videoId +
                                        "\n" +
                                        "}"
                                val liveNowEntity =
                                    gson.fromJson<LiveNowEntity>(
                                        liveNowJsonString,
                                        object : TypeToken<LiveNowEntity>() {}.type
                                    ) as LiveNowEntity
                                ARouter.getInstance().build("/push/MyPush")
                                    .withParcelable("intent_parcelable", liveNowEntity)
                                    .withBoolean("status",true)
                                    .navigation()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * [初始化页码]
         */
        const val INITIAL_PAGE = 0
    }
}
