/*
 * Shows the user's private works in a three-column grid with pull-to-refresh and paged load-more.
 * initData starts the spinner and calls loadFirstPage, which resets pagination and calls
 * requestPage. requestPage builds parameters from the stored access token and InfoEntity and sends
 * request tag 100 through httpServer. onSuccess2 parses the reply into a LatestEntity, replaces
 * the list on the first page or appends on later pages, sets the load-more state and advances the
 * page. Errors, cancels and a missing token all end in stopLoading. A MessageEventVideo of type
 * "4" from EventBus replaces one matching item in place.
 */
package com.jalsara.mbdh.me

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.me.listeners2.PrivateWorksBackClickListener
import app.me.listeners2.PrivateWorksItemClickListener
import app.me.listeners2.PrivateWorksRefreshListener
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.banner.ContentHelper
import app.ui.adapter.MyWorksAdapter
import app.util.Helpers
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MePrivateWorksActivity : BaseActivity() {
    /**
     * Assigned in initHttpServer and used by requestPage to send the page request.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Shown in the title bar's middle text only when it is not empty.
     */
    var titleText:String = "私密作品"

    @JvmField var adapter: MyWorksAdapter? = null

    /**
     * Supplies page and pageSize to each request. It is reset before the first page and advanced
     * after every tag-100 success.
     */
    @JvmField val pagination: PageInfo = PageInfo()
    /**
     * Keeps a copy of the parameters of the last request sent; it is cleared before each copy.
     */
    @JvmField var requestParams: MutableMap<String, Any>? = HashMap()

    /**
     * The subclass captures LatestEntity as a Gson type for fromJson.
     */
    class LatestEntityTypeToken: TypeToken<LatestEntity>()

    /**
     * Failures end the spinner and mark load-more as failed through stopLoading.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        stopLoading()
    }

    override fun onComplete2(tag: Int) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEventVideo?) {
        // Only type "4" events are applied. The item is replaced only when the position lies
        // inside the data and the videoId matches. For example, an event for position 5 with three
        // items loaded is ignored.
        if(event != null){
            if("4".equals(event.type)){
                val latestEntityListObject = event.message
                if(latestEntityListObject != null){
                    val position = latestEntityListObject.pagePosition
                    if(adapter != null && adapter!!.data != null && adapter!!.data.size > position){
                        val itemData = adapter!!.getItem(position)
                        if(itemData != null && itemData.videoId == latestEntityListObject.videoId){
                            adapter!!.data[position] = latestEntityListObject
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onSuccess2(tag: Int, response: MyResponse<Any>) {
        super.onSuccess2(tag, response)
        response.toString()

        if (tag == 100) {
            // response.data is typed Any, so it is turned back into JSON and parsed as
            // LatestEntity.
            val g = Gson()
            val dataJsonString = g.toJson(response.data)
            val entityType = LatestEntityTypeToken().type
            val entity: LatestEntity = g.fromJson<LatestEntity>(dataJsonString, entityType)
            val resultList = entity.list
            val total = entity.total
            ContentHelper.decorateLatestList(
                this@MePrivateWorksActivity.getMActivity(),
                resultList,
                false
            )

            // The page size is counted before filterBlackListLatest runs, and it counts 0 for a
            // null list.
            val listSize = resultList?.size ?: 0
            AppUtils.filterBlackListLatest(resultList)
            val swipeRefreshLayout =
                this@MePrivateWorksActivity.findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false)
            }
            // Load-more is turned back on here because loadFirstPage turns it off while the first
            // page loads.
            if (adapter != null && adapter!!.loadMoreModule != null) {
                adapter!!.loadMoreModule.isEnableLoadMore = true
            }
            // The first page replaces the whole list and later pages are appended; a null list
            // appends nothing.
            if (pagination.isFirstPage) {
                if (adapter != null) {
                    adapter!!.setList(entity.list)
                }
            } else {
                if (adapter != null) {
                    entity.list?.let { adapter!!.addData(it) }
                }
            }


             // Fewer items than pageSize marks the last page, so load-more ends. If pageSize were
             // 20, a reply of 12 items ends paging and a reply of 20 allows another load. A null
             // list takes the else branch.
             if (entity.list != null && listSize < (pagination.pageSize)) {
                if (adapter != null && adapter!!.loadMoreModule != null) {
                    adapter!!.loadMoreModule.loadMoreEnd()
                }
            } else {
                if (adapter != null && adapter!!.loadMoreModule != null) {
                    adapter!!.loadMoreModule.loadMoreComplete() //可以点击加载更多
                }
            }

            // The page is advanced after every tag-100 success, so the next requestPage asks for
            // the following page.
            pagination.nextPage()
        }
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        stopLoading()
    }

    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {

        // The title bar is optional. When it is present, its back button gets a listener built
        // with this activity.
        if (findViewById<View?>(ViewIds.app_title_bar) != null) {
            val mTitleLeftIv: ImageView =
                (findViewById<View>(ViewIds.app_title_bar)).findViewById<ImageView>(R.id.iv_title_bar_left)
            mTitleLeftIv.setVisibility(View.VISIBLE)
            mTitleLeftIv.setOnClickListener(PrivateWorksBackClickListener(this ))

            val tvTitle: TextView =
                findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(titleText)) {
                tvTitle.setText(titleText)
                tvTitle.setVisibility(View.VISIBLE)
            }
        }



        findViewById<RecyclerView>(ViewIds.recycler_view).setLayoutManager(
            GridLayoutManager(
                this.getMActivity(), 3
            )
        )

        val mActivity = this.getMActivity()
        val mContentRecyclerView = findViewById<RecyclerView?>(ViewIds.recycler_view)
        if (mActivity != null && mContentRecyclerView != null) {
            val builder = DividerBuilder(mActivity).drawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            // The divider drawable is transparent, so only the spacing set by the helper shows
            // between cells.
            Helpers.applyItemDivider(builder, 7, 1, mContentRecyclerView)
        }

        // The adapter is created here. initListener checks it for null, so load-more is attached
        // only if initView ran first.
        adapter = MyWorksAdapter()
        adapter!!.setOnItemClickListener(
            PrivateWorksItemClickListener(this)
        )

        findViewById<RecyclerView>(ViewIds.recycler_view).setAdapter(adapter)
    }

    override fun initData() {
        val swipeRefreshLayout: SwipeRefreshLayout? =
            findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true)
        }
        loadFirstPage()
    }

    override fun initListener() {
        val swipeRefreshLayout: SwipeRefreshLayout? =
            findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)
        if (swipeRefreshLayout != null){
            // Pulling down reloads from the first page, which replaces the whole list in
            // onSuccess2.
            swipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                loadFirstPage()
            })
        }
        if(adapter != null && adapter!!.loadMoreModule != null) {
            //上拉加载更多监听
            adapter!!.loadMoreModule.setOnLoadMoreListener(
                PrivateWorksRefreshListener(this))

            //上拉更多功能 如果不想都显示出来,可以设置false
            adapter!!.loadMoreModule.isEnableLoadMore = true
        }

        if(adapter != null && adapter!!.loadMoreModule != null) {
            //自动加载更多功能
            adapter!!.loadMoreModule.isAutoLoadMore = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //订阅观察者模式
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Called on error, on cancel and when no token is stored. It stops the spinner, re-enables
     * load-more and marks the load as failed so the user can retry.
     */
    fun stopLoading() {
        val swipeRefreshLayout =
            this@MePrivateWorksActivity
                .findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false)
        }
        if (adapter != null && adapter!!.loadMoreModule != null) {
            adapter!!.loadMoreModule.isEnableLoadMore = true
        }
        if (adapter != null && adapter!!.loadMoreModule != null) {
            adapter!!.loadMoreModule.loadMoreFail()
        }
    }

    fun requestPage() {
        val mm: MMKV = MMKV.defaultMMKV()
        val accessToken = mm.decodeString("sp_access_token", "")
        // Without a stored access token nothing is sent and loading stops.
        if (!TextUtils.isEmpty(accessToken) && httpServer != null) {
            val params = Helpers.mapOfTwoPairsVerified<Any>(
                accessToken,
                "spAccessToken",
                "access_token",
                accessToken
            )

                // Each request asks for hidden works and sends the current page and pageSize.
                params.put("hidden", true)
            params.put("page", pagination.page)
            params.put("size", pagination.pageSize)
            val entity =
                mm.decodeParcelable("sp_info_entity", InfoEntity::class.java)
            if (entity != null) {
                // When an InfoEntity is stored, the helper adds its sid entry to the parameters
                // under "mySid".
                Helpers.putSidEntry(entity, params, "mySid")
            }

            // 在恢复挽留数据之前先清空已有的旧数据
            if (requestParams != null) {
                requestParams!!.clear()
                requestParams!!.putAll(params)
            }
            // Tag 100 is the only tag that onSuccess2 parses.
            httpServer.sendWhenOnline12(100, params, null)
        } else {
            stopLoading()
        }
    }


    fun loadFirstPage() {
        if (adapter != null && adapter!!.loadMoreModule != null) {
            // Load-more stays off while the first page loads, so scrolling cannot request a later
            // page at the same time. onSuccess2 or stopLoading turns it back on.
            adapter!!.loadMoreModule.isEnableLoadMore = false
        }
        pagination.reset()
        requestPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.app_me_favorites_activity
    }

    override fun initCustomView() {
    }

    companion object {
        const val INITIAL_PAGE: Int = 0
    }
}
