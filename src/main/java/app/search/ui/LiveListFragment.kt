/*
 * Lists live videos in a RecyclerView and opens OtherUserInfoActivity for a tapped entry's sid.
 * initRequests fetches the first page through fetchLiveVideoList under request code 100, with
 * load-more turned off while it is pending. onSuccess2 parses the payload into a LiveListEntity
 * and replaces the adapter's items with its list field. Cancel and error both go through
 * resetLoadMore, which turns load-more back on and marks it failed. Views are looked up through
 * findViewCached, whose cache is cleared when the view is released or destroyed.
 */
package app.search.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.res.ids.ViewIds
import app.share.wechat.PageInfo
import app.ui.adapter.StarRankingAdapter
import app.ui.fragment.BaseFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LiveListEntity
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import java.lang.reflect.Type

class LiveListFragment : BaseFragment() {
    private var viewCache: HashMap<Int, View?>? = null
    private val pager: PageInfo = PageInfo()
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Holds LiveListEntityListObject items here, since the click handler casts each item to that
     * type.
     */
    private var adapter = StarRankingAdapter()
    override fun getLayoutId(): Int {
        // Same layout as HotListFragment, so ViewIds.recycler_view must exist in it for initView
        // to find the list.
        return R.layout.app_search_hot_list_tab_fragment
    }

    override fun initView() {
        // Returns null before the root view exists, in which case the list stays unbound.
        val recyclerView = findViewCached(ViewIds.recycler_view) as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
    }

    override fun initData() {
    }

    override fun initRequests() {
        // Turned off for the duration of the request; onSuccess2 or resetLoadMore turn it back on.
        adapter.loadMoreModule.isEnableLoadMore = false
        pager.reset()
        val params: MutableMap<String, Any?> = HashMap()
        params["page"] = pager.page
        params["size"] = pager.size

        var isconn = false
        val baseApp = BaseApp.baseApp
        if (baseApp != null) {
            val manager =
                baseApp.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            isconn = if (info != null) info.isAvailable else false
        }
        if (!isconn) {
            // Without a network the request is skipped. The listener held by httpServer, if still
            // present, gets a cancel for code 100 instead.
            httpServer.listenerRef.get()?.onCancel2(100)
            return
        }

        // Only the endpoint differs from the hot list request; params carry the same reset page
        // and size.
        httpServer.sender.fetchLiveVideoList(100, params)
    }

    override fun onSuccess2(what: Int, response: MyResponse<Any?>) {
        super.onSuccess2(what, response)

        if (what == 100) {
            adapter.loadMoreModule.isEnableLoadMore = true
            if (response.data != null) {
                val gson = Gson()
                val responseStr = gson.toJson(response.data)
                if (responseStr != null) {
                    if (what == 100) {
                        val type: Type = object : TypeToken<LiveListEntity>() {}.type
                        // response.data is untyped, so the Gson round trip converts it into
                        // LiveListEntity before its list is shown.
                        val entity = gson.fromJson<LiveListEntity>(responseStr, type)
                        if (what == 100) {
                            adapter.setList(entity.list)
                        }
                    }
                }
            }
        }
    }

    override fun onComplete2(what: Int) {
    }

    override fun onCancel2(what: Int) {
        super.onCancel2(what)
        resetLoadMore()
    }

    override fun onError2(what: Int, throwable: Throwable) {
        super.onError2(what, throwable)
        resetLoadMore()
    }

    override fun releaseViews() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    /**
     * Caches each looked-up view by id. A lookup that found nothing stores null and is retried
     * next time, and null is returned while the fragment has no view.
     */
    fun findViewCached(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (null == view) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    override fun initListeners() {
        // Taps start OtherUserInfoActivity with the item's sid, using hostActivity as the starting
        // activity; a null item is ignored.
        adapter.setOnItemClickListener { adapter1, view, position ->
            val clickItem = adapter.getItem(position)
            clickItem?.let { it1 ->
                OtherUserInfoActivity.ActivityLauncher.start(
                    hostActivity,
                    (it1 as com.jalsara.mbdh.bean.LiveListEntityListObject).sid
                )
            }
        }
    }

    fun resetLoadMore() {
        // restore the load-more state after a failed or cancelled request
        adapter.loadMoreModule?.isEnableLoadMore = true
        // Marks the load as failed after it has been re-enabled, so the module leaves its loading
        // state.
        adapter.loadMoreModule?.loadMoreFail()
    }
}
