/*
 * Shows search results for the host SearchActivity's keyword as a two-column staggered grid, paged
 * by load-more and reloaded by swipe-to-refresh, tab taps and sort taps. Every reload goes through
 * refresh(), which turns off load-more, resets paging, drops the pending request 100 and calls
 * loadData(). loadData() sends the page, size, keyword and sortOrder. onSubscribe2 keeps the
 * disposable of request 100 so the next refresh can drop it. onResponse rebinds the payload to
 * CalbeViaEntity, replaces or appends the list, and moves paging on. TabClickListener changes the
 * shared sortOrder and the label colours before calling refresh().
 */
package app.calbevia.tab

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.share.wechat.PageInfo
import app.ui.fragment.BaseFragment
import app.view.SpaceItemDecoration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.CalbeViaEntity
import com.jalsara.mbdh.search.SearchActivity
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.app_good_things_tab_fragment.*

class CalbeViaTabFragment2 : BaseFragment() {

    // Created in initObservers with this fragment as its listener; loadData reaches sender and
    // listenerRef through it, so initObservers must have run before the first refresh.
    lateinit var httpServer: NetworkGuard<ResponseListener>

    // Created in initView; the listeners and onResponse reach it with !! or ?., so they depend on
    // initView having run first.
    var adapter: CalbeViaAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.app_good_things_tab_fragment
    }

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    // The grid has two columns laid out vertically, and the item decoration is built from
    // hostActivity and the value 8.
    override fun initView() {
        adapter = CalbeViaAdapter()
        recycler_view.addItemDecoration(SpaceItemDecoration(hostActivity, 8))
        recycler_view.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler_view.adapter = adapter
    }

    // The first load takes the same path as every later reload.
    override fun initRequests() {
        refresh()
    }

    override fun initListeners() {
        // A swipe resets both sort labels to plain text and grey and empties sortOrder, so the
        // reload sends no sort field; the tab colours are left as they are.
        swipe_refresh_layout?.let {
            it.setOnRefreshListener {
                tv_sort_sellCount.text = "销量"
                tv_sort_price.text = "价格"
                tv_sort_sellCount.setTextColor(
                        ContextCompat.getColor(
                                hostActivity,
                                android.R.color.darker_gray
                        )
                )
                tv_sort_price.setTextColor(
                        ContextCompat.getColor(
                                hostActivity,
                                android.R.color.darker_gray
                        )
                )
                sortOrder = ""
                refresh()
            }
        }
        // Starting state: the recommend tab is black, and the other tabs and both sort labels are
        // grey, which matches an empty sortOrder.
        tv_recommend.setTextColor(
                ContextCompat.getColor(
                        hostActivity,
                        android.R.color.black
                )
        )
        tv_hot.setTextColor(
                ContextCompat.getColor(
                        hostActivity,
                        android.R.color.darker_gray
                )
        )
        tv_newArrival.setTextColor(
                ContextCompat.getColor(
                        hostActivity,
                        android.R.color.darker_gray
                )
        )
        tv_sort_sellCount.setTextColor(
                ContextCompat.getColor(
                        hostActivity,
                        android.R.color.darker_gray
                )
        )
        tv_sort_price.setTextColor(
                ContextCompat.getColor(
                        hostActivity,
                        android.R.color.darker_gray
                )
        )
        // Indexes 0 to 2 are tabs that only recolour, and 3 and 4 toggle the sales and price sort;
        // each tap ends in refresh().
        tv_recommend
                .setOnClickListener(TabClickListener(0, this))
        tv_hot
                .setOnClickListener(TabClickListener(1, this))
        tv_newArrival
                .setOnClickListener(TabClickListener(2, this))
        tv_sort_sellCount
                .setOnClickListener(TabClickListener(3, this))
        tv_sort_price
                .setOnClickListener(TabClickListener(4, this))
        // The adapter's load-more module gets a scroll listener and is switched on. Later calls to
        // isEnableLoadMore false/true disable it and then re-enable it around refresh.
        adapter?.loadMoreModule?.run {
            setOnLoadMoreListener(ListRefreshListener(this@CalbeViaTabFragment2))
            isEnableLoadMore = true
        }
        // Lets load-more fire even when the first page does not fill the screen.
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
        // A tap on a card opens product details for its productId; if getItem returns null for the
        // position, nothing happens.
        adapter!!.setOnItemClickListener { _, _, position ->
            adapter!!.getItem(position)?.let {
                ProductDetailsActivity.start(hostActivity, it.productId)
            }
        }
        adapter!!.run {
            addChildClickViewIds(R.id.tv_diggCount)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_diggCount -> {
                        val content = this@CalbeViaTabFragment2.adapter?.getItem(position)
                        // Only content not marked official opens its creator's profile; a tap on
                        // tv_diggCount of official content does nothing.
                        if (content != null && !content.official) {
                            val creatorId = content.creatorId
                            ContentHelper.openUserProfile(hostActivity, creatorId, "悦居")
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    // Holds its index and the fragment and writes the fragment's sortOrder and views directly; an
    // index outside 0 to 4 changes nothing but still refreshes.
    class TabClickListener(private val type: Int, private val fragment: CalbeViaTabFragment2) :
            View.OnClickListener {
        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    fragment.tv_recommend
                            .setTextColor(
                                    ContextCompat.getColor(
                                            fragment.hostActivity,
                                            android.R.color.black
                                    )
                            )
                    fragment.tv_hot.setTextColor(
                            ContextCompat.getColor(
                                    fragment.hostActivity,
                                    android.R.color.darker_gray
                            )
                    )
                    fragment.tv_newArrival.setTextColor(
                            ContextCompat.getColor(
                                    fragment.hostActivity,
                                    android.R.color.darker_gray
                            )
                    )
                }
                1 -> {
                    fragment.tv_recommend.setTextColor(
                            ContextCompat.getColor(
                                    fragment.hostActivity,
                                    android.R.color.darker_gray
                            )
                    )
                    fragment.tv_hot.setTextColor(
                            ContextCompat.getColor(
                                    fragment.hostActivity,
                                    android.R.color.black
                            )
                    )
                    fragment.tv_newArrival.setTextColor(
                            ContextCompat.getColor(
                                    fragment.hostActivity,
                                    android.R.color.darker_gray
                            )
                    )
                }
                2 -> {
                    fragment.tv_recommend.setTextColor(
                            ContextCompat.getColor(
                                    fragment.hostActivity,
                                    android.R.color.darker_gray
                            )
                    )
                    fragment.tv_hot.setTextColor(
                            ContextCompat.getColor(
                                    fragment.hostActivity,
                                    android.R.color.darker_gray
                            )
                    )
                    fragment.tv_newArrival.setTextColor(
                            ContextCompat.getColor(
                                    fragment.hostActivity,
                                    android.R.color.black
                            )
                    )
                }
                3 -> {
                    fragment.tv_sort_sellCount
                            .setTextColor(
                                    ContextCompat.getColor(
                                            fragment.hostActivity,
                                            android.R.color.black
                                    )
                            )
                    fragment.tv_sort_price
                            .setTextColor(
                                    ContextCompat.getColor(
                                            fragment.hostActivity,
                                            android.R.color.darker_gray
                                    )
                            )
                    // Anything other than descending sales, including an empty or price order,
                    // becomes "sellCount,DESC" with ▼; a second tap makes "sellCount" with ▲, and
                    // a third goes back to descending.
                    if ("sellCount,DESC" == fragment.sortOrder) {
                        fragment.sortOrder = "sellCount"
                        fragment.tv_sort_sellCount.text =
                                "销量▲"
                    } else {
                        fragment.sortOrder = "sellCount,DESC"
                        fragment.tv_sort_sellCount.text =
                                "销量▼"
                    }
                    // Only one sort is active at a time, so the price label loses its arrow.
                    fragment.tv_sort_price.text = "价格"
                }
                4 -> {
                    fragment.tv_sort_sellCount
                            .setTextColor(
                                    ContextCompat.getColor(
                                            fragment.hostActivity,
                                            android.R.color.darker_gray
                                    )
                            )
                    fragment.tv_sort_price
                            .setTextColor(
                                    ContextCompat.getColor(
                                            fragment.hostActivity,
                                            android.R.color.black
                                    )
                            )
                    // Same toggle for price: from "sellCount,DESC" a tap gives "price,DESC", and a
                    // tap while on "price,DESC" gives "price".
                    if ("price,DESC" == fragment.sortOrder) {
                        fragment.sortOrder = "price"
                        fragment.tv_sort_price.text =
                                "价格▲"
                    } else {
                        fragment.sortOrder = "price,DESC"
                        fragment.tv_sort_price.text =
                                "价格▼"
                    }
                    fragment.tv_sort_sellCount.text = "销量"
                }
            }
            // Every tap reloads from the first page, even on a tab that was already selected.
            fragment.refresh()
        }
    }

    // Empty means no sort field is sent; otherwise it holds one of the four values set by
    // TabClickListener and goes out as "sort".
    private var sortOrder = ""

    // Load-more is switched off first so ListRefreshListener is not triggered while the list
    // restarts. paging.reset() comes before loadData so that both the page sent and the
    // isFirstPage check in onResponse start from the reset state.
    fun refresh() {
        adapter?.loadMoreModule?.isEnableLoadMore = false
        paging.reset()
        listRequest?.dispose()
        loadData()
    }

    // The list request (100) still on its way. A reload drops it, so a page of the list from
    // before a tab or sort change can't land in the new list.
    private var listRequest: Disposable? = null

    // Only request code 100 is stored; a newer subscription replaces the older reference.
    override fun onSubscribe2(requestCode: Int, disposable: Disposable) {
        super.onSubscribe2(requestCode, disposable)
        if (requestCode == 100) {
            listRequest = disposable
        }
    }

    // Shared between loadData, which reads page and size, and onResponse, which checks isFirstPage
    // and advances the page after each handled list response.
    private val paging = PageInfo()

    fun loadData() {
        httpServer?.run {
            // page and size are collected here and sent with the keyword
            val requestBody = HashMap<String, Any>()
            requestBody["page"] = paging.page
            requestBody["size"] = paging.size
            // Outside a SearchActivity, or with an empty keyword, nothing is sent and paging stays
            // where it is.
            if (activity is SearchActivity) {
                val searchBody = HashMap<String, Any>()
                val keyword = (activity as SearchActivity).currentKeyword
                if (!TextUtils.isEmpty(keyword)) {
                    searchBody["keyword"] = keyword.toString()
                    searchBody.putAll(requestBody)
                    if (!TextUtils.isEmpty(sortOrder)) {
                        searchBody["sort"] = sortOrder
                    }
                    // If BaseApp.baseApp is null there is no ConnectivityManager, so isConnected
                    // is false and the request is cancelled.
                    val app = BaseApp.baseApp
                    val connectivityManager =
                            app?.let { it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
                    val activeNetworkInfo = connectivityManager?.activeNetworkInfo
                    val isConnected = activeNetworkInfo?.isAvailable ?: false
                    if (!isConnected) {
                        // Reports request 100 as cancelled to the listener and returns without
                        // sending anything.
                        listenerRef.get()?.onCancel2(100)
                        return
                    }
                    // The body sent holds the keyword, the page and size, and sortOrder when set.
                    sender.searchProducts(100, searchBody)
                }
            }
        }
    }
    // Only code 100 is handled; a null data payload leaves the list, the refresh spinner and the
    // load-more state unchanged.
    override fun onResponse(request: Int, myResponse: MyResponse<Any>) {
        super.onResponse(request, myResponse)
        myResponse.toString()
        when (request) {
            100 -> {
                if (myResponse.getData() != null) {
                    val data = myResponse.getData()
                    val gson = Gson()
                    val json = gson.toJson(data)
                    // The data is re-serialised to JSON so that Gson can rebind the untyped
                    // payload to CalbeViaEntity.
                    if (!TextUtils.isEmpty(json) && request == 100) {
                        val goodThing: CalbeViaEntity? =
                                Gson().fromJson(json, object : TypeToken<CalbeViaEntity>() {}.type)
                        if (goodThing != null) {
                            val goodThingList = goodThing.content
                            // The spinner stops and load-more is turned back on before the list
                            // changes, undoing the switch-off in refresh().
                            swipe_refresh_layout?.isRefreshing =
                                    false
                            adapter?.loadMoreModule?.run {
                                isEnableLoadMore = true
                            }
                            // A null or empty content list installs the empty view; a later page
                            // without content appends nothing.
                            if (goodThing.content == null || goodThing.content.size <= 0) {
                                val emptyView = layoutInflater.inflate(
                                        R.layout.empty_view_newui,
                                        recycler_view,
                                        false
                                )
                                adapter!!.setEmptyView(emptyView)
                            }
                            val listAdapter = adapter
                            if (hostActivity != null && listAdapter != null) {
                                // A first page replaces the list through setList, while later
                                // pages append, and a null list on a later page adds nothing.
                                if (paging.isFirstPage) {
                                    listAdapter.setList(goodThingList)
                                } else {
                                    goodThingList?.let { listAdapter.addData(it) }
                                }
                                // A short page marks the end. With size 10, a page of 7 calls
                                // loadMoreEnd, and a page of 10 calls loadMoreComplete so another
                                // page can be requested. A null list also takes the
                                // loadMoreComplete branch.
                                if (goodThingList != null && goodThingList.size < paging.size) {
                                    listAdapter.loadMoreModule.loadMoreEnd()
                                } else {
                                    listAdapter.loadMoreModule.loadMoreComplete()
                                }
                                // Paging advances after every handled page, even an empty one, so
                                // the next load-more asks for the following page.
                                paging.nextPage()
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
}
