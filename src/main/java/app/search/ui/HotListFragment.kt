/*
 * Shows the hot search list in a RecyclerView and turns a tapped entry into a search on the
 * hosting SearchActivity. initObservers creates httpServer, and initView binds the adapter to the
 * recycler view found through findViewCached. initRequests then fetches the first page of hot
 * topics under request code 100. Load-more on the adapter is switched off while that request is
 * pending. onSuccess2, onCancel2 or onError2 switch it back on, and the latter two also mark the
 * load as failed.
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
import app.ui.adapter.HotSearchAdapter
import app.ui.fragment.BaseFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.GuessYouWantSearchEntity
import com.jalsara.mbdh.search.SearchActivity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import java.lang.reflect.Type

class HotListFragment : BaseFragment() {
    private var viewCache: HashMap<Int, View?>? = null
    private val pager: PageInfo = PageInfo()
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Created with the fragment and kept across view rebuilds; each successful response replaces
     * its whole list through setList.
     */
    private var adapter = HotSearchAdapter()
    override fun getLayoutId(): Int {
        return R.layout.app_search_hot_list_tab_fragment
    }

    override fun initView() {
        // If the fragment has no root view yet, findViewCached returns null and the recycler view
        // is left without a layout manager or adapter.
        val recyclerView = findViewCached(ViewIds.recycler_view) as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
    }

    override fun initData() {
    }

    override fun initRequests() {
        // Disabled before the request starts so load-more cannot trigger while this first page is
        // loading.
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
            // With no network no request is sent. Only the cancel callback of the listener held by
            // httpServer, if still present, is told about code 100.
            httpServer.listenerRef.get()?.onCancel2(100)
            return
        }

        httpServer.sender.fetchHotTopics(100, params)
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
                        val type: Type = object : TypeToken<GuessYouWantSearchEntity>() {}.type
                        val entity = gson.fromJson<GuessYouWantSearchEntity>(responseStr, type)
                        // setList replaces rather than appends, matching the reset pager that
                        // always asks for the first page.
                        adapter.setList(entity.content)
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
     * Looks the id up in viewCache and falls back to findViewById on the root view. A null result
     * is stored too, but being null it is searched again on the next call. Returns null while the
     * fragment has no view.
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
        // Only the item's title is used, and only when the host is a SearchActivity. The item is
        // cast to Content, so the adapter must hold Content items or the tap throws.
        adapter.setOnItemClickListener { adapter1, view, position ->
            val clickItem = adapter.getItem(position)
            clickItem?.let { it1 ->
                if (activity is SearchActivity) {
                    (activity as SearchActivity).search((it1 as com.jalsara.mbdh.bean.Content).title)
                }
            }
        }
    }

    fun resetLoadMore() {
        // restore the load-more state after a failed or cancelled request
        adapter.loadMoreModule?.isEnableLoadMore = true
        // Re-enabling must come first so that loadMoreFail acts on an active load-more module and
        // leaves it in its failed state.
        adapter.loadMoreModule?.loadMoreFail()
    }
}
