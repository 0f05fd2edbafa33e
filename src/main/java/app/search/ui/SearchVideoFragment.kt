/*
 * Shows video search results for the hosting SearchActivity's current keyword in a two-column
 * staggered grid, with pull-to-refresh and load-more paging. initObservers has to create
 * httpServer before refreshData runs, because loadSearchResults sends its request through that
 * lateinit field. Each search goes out as request id 101. onSuccess2 handles only that id: it
 * stops the refresh indicator, re-enables load-more, parses and filters the list, and passes
 * paging to ContentHelper.applyListPage together with pageInfo. searchParams keeps the last query
 * so that a tapped item can open VideoPreviewActivity with the same keyword, page and size.
 */
package app.search.ui

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.SearchAdapter
import app.ui.fragment.BaseFragment
import app.view.SpaceItemDecoration
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.SerializableMap
import com.jalsara.mbdh.search.SearchActivity
import com.jalsara.mbdh.video.VideoPreviewActivity
import com.zenravia.net.net.response.MyResponse

class SearchVideoFragment : BaseFragment() {

    var adapter: SearchAdapter? = SearchAdapter()
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Holds the parameters of the most recent search. loadSearchResults replaces its contents, and
     * an item click overwrites page and size before passing it on.
     */
    var searchParams: MutableMap<String, Any> = HashMap()
    /**
     * Shared paging state: refreshData resets it, loadSearchResults reads page and size from it,
     * and onSuccess2 hands it to applyListPage.
     */
    val pageInfo = PageInfo()

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    /**
     * The view is looked up through requireView on every access, so reading this before the view
     * exists, or after it is destroyed, throws.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(ViewIds.recycler_view_search_result_video)

    private val swipeRefreshLayout: SwipeRefreshLayout
        get() = requireView().findViewById(ViewIds.swipe_refresh_layout)

    override fun getLayoutId() = R.layout.app_search_video_fragment

    override fun initView() {
        val context = hostActivity
        recyclerView.addItemDecoration(SpaceItemDecoration(context, 8))
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
    }

    override fun initRequests() {
        refreshData()
    }

    override fun initListeners() {
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshData()
            }
        })

        // Load-more is served by a SearchFragmentRefreshListener that holds this fragment, and it
        // triggers automatically once enabled.
        adapter?.loadMoreModule?.apply {
            this.setOnLoadMoreListener(SearchFragmentRefreshListener(this@SearchVideoFragment))
            this.isEnableLoadMore = true
        }

        adapter?.loadMoreModule?.isAutoLoadMore = true

        val searchAdapter = adapter
        if (searchAdapter != null) {
            searchAdapter.addChildClickViewIds(R.id.circle_image_view, R.id.tv_nickname)
            // Tapping either the avatar or the nickname opens the author's profile for that row.
            searchAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.circle_image_view -> openVideoItem(position)
                    R.id.tv_nickname -> openVideoItem(position)
                }
            }

            searchAdapter.setOnItemClickListener { _, _, position ->
                val data = adapter?.data

                if (data != null) {
                    // Page and size are read from pageInfo at click time, not from the request
                    // that loaded the tapped item.
                    val dataMap = SerializableMap()
                    val page = pageInfo.page
                    val size = pageInfo.size
                    searchParams["page"] = page
                    searchParams["size"] = size
                    dataMap.maps = searchParams
                    VideoPreviewActivity.launchKeepingCache(hostActivity, data, position, 3, dataMap)
                }
            }
        }

    }

    private fun openVideoItem(position: Int) {
        // The item is cast as nullable, so a null item at that position does nothing.
        val entity = adapter!!.getItem(position) as LatestEntityListObject?
        if (entity != null) {
            val objectId = entity.sid
            val videoType = entity.videoType
            ContentHelper.openUserProfile(hostActivity, objectId, videoType)
        }
    }

    fun refreshData() {
        // Load-more is turned off while the first page reloads, and onSuccess2 turns it back on.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        loadSearchResults()
    }

    fun loadSearchResults() {
        // The keyword comes from SearchActivity, so under any other host no request is sent.
        if (activity !is SearchActivity) {
            return
        }
        val params: MutableMap<String, Any> = HashMap()

        val keyword = (activity as SearchActivity).currentKeyword
        // When the keyword is null or empty no request is sent, so onSuccess2 never runs to clear
        // the refresh indicator or re-enable load-more.
        if (!TextUtils.isEmpty(keyword)) {
            params["keyword"] = keyword!!
            params["page"] = pageInfo.page
            params["size"] = pageInfo.size
            searchParams.clear()
            searchParams.putAll(params)

            this.httpServer.sendWhenOnline28(101, params)
        }
    }

    override fun onSuccess2(url: Int, response: MyResponse<Any?>) {
        super.onSuccess2(url, response)
        response.toString()
        // Responses for other request ids, and responses with null data, are ignored.
        if (url != 101 || response.data == null) {
            return
        }
        val gson = Gson()
        // The already-parsed data is serialised back to JSON so that ContentHelper.parseLatest can
        // read it with the same Gson.
        val responseJson: String? = gson.toJson(response.data)
        if (responseJson != null && url == 101) {
            val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.isRefreshing = false
            }
            adapter?.loadMoreModule?.isEnableLoadMore = true
            if (url == 101) {
                val searchResult = ContentHelper.parseLatest(gson, responseJson)
                val total = searchResult.total
                val data = searchResult.list
                ContentHelper.decorateLatestList(hostActivity, data, false)

                // The size is taken before the blacklist filter runs, so applyListPage receives
                // the count the server returned rather than the filtered count.
                val dataSize = data?.size

                AppUtils.filterBlackListLatest(data)

                // The empty view is inflated against the recycler view only for layout parameters
                // (attach is false), and the adapter then owns it.
                if (searchResult.list.isNullOrEmpty()) {
                    val emptyView =
                        layoutInflater.inflate(
                            R.layout.empty_view_newui,
                            view?.findViewById<RecyclerView>(ViewIds.recycler_view_search_result_video),
                            false
                        )
                    adapter!!.setEmptyView(emptyView)
                }

                ContentHelper.applyListPage(hostActivity, pageInfo, adapter, data, dataSize)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
