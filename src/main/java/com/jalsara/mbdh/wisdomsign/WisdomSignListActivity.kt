/*
 * Shows a paged list of wisdom signs: the signed-in user's own list when sourceId is 0, or another
 * source's list when the intent passes a positive id. initView sets up the title, the adapter and
 * (own list only) the more popup. initData and pull-to-refresh call reload, which resets pageInfo
 * and calls requestList to send a request with code 100. Results come back through onSuccess2,
 * onError2 and onCancel2, and handleResponse either replaces or appends adapter data before
 * advancing the page. Deletion uses code 101 and removes the row at clickedPosition, which is
 * stored when the more icon is tapped.
 */
package com.jalsara.mbdh.wisdomsign

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.adapter.WisdomSignListAdapter
import app.ui.popup.EmptyDismissListener
import app.ui.popup.ListFinishClickListener
import app.ui.popup.PopupRefreshCallback
import app.ui.popup.WisdomSignPopupCallback
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.share.wechat.PageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.WisdomSignEntity
import com.jalsara.mbdh.bean.WisdomSignEntityContent
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import com.zyyoona7.popup.EasyPopup
import kotlinx.android.synthetic.main.app_wisdom_sign_list_activity.*
import java.text.SimpleDateFormat

/**
 * Its mutable fields are shared between the click listener, the request builders and the response
 * callbacks, so one request's outcome depends on the values they hold when the response arrives.
 */
class WisdomSignListActivity : BaseActivity() {

    /**
     * Stops quietly when viewing another source's list, when the tapped row has no positive
     * wisdomId, or when no access token is stored. Otherwise it sends a delete with code 101,
     * which onSuccess2 routes to the row-removal branch of handleResponse.
     */
    fun deleteWisdomSign(context: Context) {
        // 判断是否是别人的智慧签语
        if (sourceId > 0) {
            return
        }

        // 获取要删除的签语的ID
        val entity =
            adapter?.getItem(clickedPosition) as WisdomSignEntityContent?
        val wisdomSignId = entity?.wisdomId
        // A null adapter, a null entity or an id of 0 or less all end here without clearing any
        // loading state.
        if (wisdomSignId == null || wisdomSignId <= 0) {
            return
        }

        // 获取存储在MMKV中的access_token
        val sp = MMKV.defaultMMKV()
        val spAccessToken = sp.decodeString("sp_access_token", "")
        // A missing token also stops the refresh spinner and marks load-more as failed through
        // finishLoading.
        if (TextUtils.isEmpty(spAccessToken)) {
            finishLoading()
            return
        }
        // 向服务器发送删除请求
        if (null != presenter) {
            val map: HashMap<String, Any> = HashMap()
            map["access_token"] = spAccessToken
            map["wisdomId"] = wisdomSignId
            val guard = presenter!!
            // without a network the view is told right away
            val application = BaseApp.baseApp
            // With no application instance or no active network, the device counts as offline.
            val available = if (application != null) {
                val connectivityManager =
                    application.getSystemService("connectivity") as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo?.isAvailable ?: false
            } else {
                false
            }
            if (!available) {
                // When offline, the cancel path runs at once with the same code, so onCancel2 ends
                // loading just as a failed request would; if get() returns null, nothing is
                // reported.
                guard.listenerRef.get()?.onCancel2(101)
            } else {
                guard.sender.deleteWisdom(101, map)
            }
        }
    }

    public override fun getLayoutId(): Int {
        return R.layout.app_wisdom_sign_list_activity
    }

    override fun initPresenter() {
        presenter = NetworkGuard<ResponseListener>(this)
    }

    override fun initView() {
        // Defaults to 0, which selects the signed-in user's own list.
        sourceId = intent.getIntExtra("intent_int", 0)

        if (sourceId > 0) {
            val sourceName = intent.getStringExtra("intent_string")
            // A null or empty name leaves only the suffix, so the title becomes "的智慧签语".
            titleText = "${
                if (null == sourceName || TextUtils.isEmpty(sourceName)) ""
                else sourceName
            }的智慧签语"
        } else {
            // Only the own list builds morePopup; for another source it stays null, and taps on
            // iv_more do nothing.
            titleText = "我的智慧签语"
            val activity = mActivity
            val popup = EasyPopup()
            popup.setContext(this)
            popup.setContentView(R.layout.layout_circle_comment)
            popup.setAnimationStyle(R.style.RightPopAnim)
            popup.setFocusAndOutsideEnable(true)
            popup.setOnViewListener(WisdomSignPopupCallback(this, activity))
            popup.apply()
            morePopup = popup
            morePopup!!.setOnDismissListener(EmptyDismissListener.INSTANCE)
        }

        if (null != app_title_bar) {
            val leftIcon = app_title_bar.findViewById<ImageView>(R.id.iv_title_bar_left)
            leftIcon.visibility = View.VISIBLE
            leftIcon.setOnClickListener(
                ListFinishClickListener(
                    this
                )
            )

            val middleTextView = app_title_bar.findViewById<TextView>(R.id.tv_title_bar_mid)
            // The title bar shows text only when titleText is non-empty.
            if (!TextUtils.isEmpty(titleText)) {
                middleTextView.text = titleText
                middleTextView.visibility = View.VISIBLE
            }
        }

        val activity = mActivity
        var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        recycler_view.layoutManager = layoutManager
        adapter = WisdomSignListAdapter()
        if (sourceId > 0) {
            titleText = "xxx的智慧签语"
            // The flag is false for another source's list and true for the user's own list.
            adapter!!.showMoreIcon = false
        } else {
            adapter!!.showMoreIcon = true
        }
        recycler_view.adapter = adapter
    }

    override fun initData() {
        // First load: the same path as pull-to-refresh, starting from the first page.
        reload(mActivity)
    }

    override fun initListener() {
        val refreshLayout = swipe_refresh_layout
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reload(mActivity)
            }
        })

        val activity: Activity = mActivity
        if (null != adapter) {
            val loadMoreModule = adapter!!.loadMoreModule
            if (null != loadMoreModule) {
                // Load-more is on and fires automatically, so scrolling to the end requests the
                // next page through the callback set here.
                loadMoreModule.setOnLoadMoreListener(PopupRefreshCallback(this, activity))
                loadMoreModule.isEnableLoadMore = true

                loadMoreModule.isAutoLoadMore = true
            }

            adapter!!.addChildClickViewIds(R.id.iv_more)
            adapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    if (view.id == R.id.iv_more) {
                        // The index is saved before the popup opens. Both deleteWisdomSign and the
                        // delete-success branch read it, so it must still point at the same row
                        // when the response arrives.
                        clickedPosition = position

                        if (null != morePopup) {
                            morePopup!!.showAtAnchorView(view, 0, 1, 0, 0)
                        }
                    }
                }
            })
        }
    }

    /**
     * Failure cleanup: stops the spinner, turns load-more back on and marks the current attempt as
     * failed, so the list is not left in a loading state.
     */
    fun finishLoading() {
        val refreshLayout = swipe_refresh_layout
        if (null != refreshLayout) {
            refreshLayout.isRefreshing = false
        }
        if ((null != adapter) && (null != adapter!!.loadMoreModule)) {
            adapter!!.loadMoreModule.isEnableLoadMore = true
        }
        if ((null != adapter) && (null != adapter!!.loadMoreModule)) {
            adapter!!.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * Another source's list is requested by sid with no token. The own list needs the stored
     * access token. Both send the current page and size with code 100.
     */
    fun requestList() {
        if (sourceId > 0) {
            if (null != presenter) {
                val map: HashMap<String, Any> = HashMap()
                map["sid"] = sourceId
                map["page"] = pageInfo.page
                map["size"] = pageInfo.size

                val guard = presenter
                if (null != guard) {
                    // without a network the view is told right away
                    val application = BaseApp.baseApp
                    val available = if (application != null) {
                        val connectivityManager =
                            application.getSystemService("connectivity") as ConnectivityManager
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        activeNetworkInfo?.isAvailable ?: false
                    } else {
                        false
                    }
                    if (!available) {
                        guard.listenerRef.get()?.onCancel2(100)
                    } else {
                        guard.sender.fetchWisdomShareList(100, map)
                    }
                }
            }
        } else {
            val sp = MMKV.defaultMMKV()
            val spAccessToken = sp.decodeString("sp_access_token", "")
            // Without a token no request is sent, and the loading state is cleared here.
            if (TextUtils.isEmpty(spAccessToken)) {
                finishLoading()
                return
            }

            if (null != presenter) {
                val map: HashMap<String, Any> = HashMap()
                map["access_token"] = spAccessToken
                map["page"] = pageInfo.page
                map["size"] = pageInfo.size

                val guard = presenter!!
                // without a network the view is told right away
                val application = BaseApp.baseApp
                val available = if (application != null) {
                    val connectivityManager =
                        application.getSystemService("connectivity") as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    activeNetworkInfo?.isAvailable ?: false
                } else {
                    false
                }
                if (!available) {
                    guard.listenerRef.get()?.onCancel2(100)
                } else {
                    guard.sender.fetchMyWisdomList(100, map)
                }
            }
        }
    }

    /**
     * Runs for both codes, so a cancelled delete also resets the list's loading indicators.
     */
    override fun onCancel2(type: Int) {
        super.onCancel2(type)
        finishLoading()
    }

    override fun onError2(type: Int, throwable: Throwable) {
        super.onError2(type, throwable)
        finishLoading()
    }

    override fun onSuccess2(type: Int, response: MyResponse<Any>) {
        super.onSuccess2(type, response)

        // Clears the spinner and turns load-more back on without marking a failure, unlike
        // finishLoading.
        if (type == 100) { // load wisdom sign list
            val refreshLayout = swipe_refresh_layout
            if (null != refreshLayout) {
                refreshLayout.isRefreshing = false
            }
            if ((null != adapter) && (null != adapter!!.loadMoreModule)) {
                adapter!!.loadMoreModule.isEnableLoadMore = true
            }

            handleResponse(type, response)
        } else if (type == 101) { // delete wisdom sign
            handleResponse(type, response)
        }
    }

    fun handleResponse(type: Int, response: MyResponse<Any>) {
        // Null data adds or removes nothing; for code 100 the spinner has already stopped above.
        if ((null == response.data)) {
            return
        }
        val gson: Gson = Gson()
        // The untyped data is serialized back to JSON so Gson can rebuild it as the typed entity.
        val json = gson.toJson(response.data) ?: return
        if (type == 100) { // load wisdom sign list
            val latestEntityType = object : TypeToken<WisdomSignEntity>() {}.type
            val latest: WisdomSignEntity = gson.fromJson(json, latestEntityType)
            val content = latest.content
            if (null != content) {
                // Each entry's creationTime is formatted as 24-hour year-month-day hour:minute for
                // display.
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm") // 24时制
                for (entry in content.iterator()) {
                    entry.showLastModificationTime = formatter.format(entry.creationTime)
                }
            }
            val self = mActivity

            if ((null != adapter)) {
                // A refresh replaces the whole list with this page; a later page is appended only
                // when it has content.
                if (pageInfo.isRefresh) {
                    val newData =
                        content

                    adapter!!.setList(newData)
                } else if (null != content) {
                    adapter!!.addData(content)
                }

                // A short page ends paging: with size 10 and 7 items returned, loadMoreEnd stops
                // further loads. A full page of 10, or null content, calls loadMoreComplete
                // instead.
                if ((null != content) && content.size < pageInfo.size) {
                    adapter!!.loadMoreModule.loadMoreEnd()
                } else {
                    adapter!!.loadMoreModule.loadMoreComplete()
                }
                // The page advances after every parsed list response, whether it was a refresh or
                // an append.
                pageInfo.nextPage()
            }
        } else if (type == 101) { // delete wisdom sign
            // 从列表中删除该项
            adapter!!.data.removeAt(clickedPosition)
            adapter!!.notifyDataSetChanged()
        }
    }

    fun reload(context: Context) {
        // Load-more stays off while page one reloads. onSuccess2 with code 100, or finishLoading,
        // turns it back on.
        if ((null != adapter) && (null != adapter!!.loadMoreModule)) {
            adapter!!.loadMoreModule.isEnableLoadMore = false
        }
        // The reset must come before requestList because the request reads pageInfo.page, and
        // handleResponse checks pageInfo.isRefresh to decide between replacing and appending.
        pageInfo.reset()
        requestList()
    }

    companion object

    /**
     * 0 means the own list; any positive value is the other source's id and makes the screen
     * read-only.
     */
    var sourceId = 0

    /**
     * The adapter position of the last tapped more icon.
     */
    var clickedPosition = 0

    var morePopup: EasyPopup? = null

    // 请求服务器的类
    var presenter: NetworkGuard<ResponseListener>? = null

    /**
     * Created in initView, so initListener and the request callbacks run after it is set.
     */
    var adapter: WisdomSignListAdapter? = null

    /**
     * Tracks page, size and refresh mode across reload, requestList and handleResponse.
     */
    val pageInfo: PageInfo = PageInfo()

    var titleText: String = ""
}
