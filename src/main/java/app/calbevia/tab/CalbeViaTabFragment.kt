/*
 * Shows a paged, two-column staggered grid of products with three type tabs and two sort toggles
 * above it. Each tab click, sort click or pull-to-refresh writes productType or sortOrder, then
 * calls reloadList, which resets paging, drops the list request still in flight and calls
 * requestData to send page, size, type and any sort under request code 100. onSubscribe2 keeps
 * that request's disposable, and onSuccess parses the reply again as CalbeViaEntity, replaces or
 * appends the items, sets the load-more state and moves paging on. httpServer is lateinit, so
 * initHttpServer must run before any requestData call, and initViews must create the adapter
 * before initEvents reaches the adapter!! calls.
 */
package app.calbevia.tab

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.percentlayout.widget.PercentRelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ids.ViewIds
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
import com.jalsara.mbdh.bean.CalbeViaEntityContent
import com.jalsara.mbdh.main.HomeFragment
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import io.reactivex.disposables.Disposable

/**
 * The nested listener classes below write this class's private productType and sortOrder fields
 * through the fragment reference they hold, so all list state lives in the fragment's fields.
 */
class CalbeViaTabFragment : BaseFragment() {

    /**
     * Load more is switched off first and only switched back on in onSuccess, so no load-more
     * request can start while paging is being reset. The in-flight request is disposed before the
     * new one is sent, so only the newest reply reaches onSuccess.
     */
    fun reloadList() {
        adapter?.loadMoreModule?.isEnableLoadMore = false
        paging.reset()
        listRequest?.dispose()
        requestData()
    }

    // The list request (100) still on its way. A reload drops it, so a page of the list from
    // before a tab or sort change can't land in the new list.
    private var listRequest: Disposable? = null

    /**
     * Only code 100 is kept, because that is the only code requestData sends; other codes still
     * reach the base class.
     */
    override fun onSubscribe2(requestCode: Int, disposable: Disposable) {
        super.onSubscribe2(requestCode, disposable)
        if (requestCode == 100) {
            listRequest = disposable
        }
    }

    /**
     * Holds page, size and the isRefresh flag that requestData reads and onSuccess checks to
     * choose between replacing and appending rows.
     */
    private val paging = PageInfo()
    /**
     * Stays null until initViews runs, which is why most uses go through ?. or !!.
     */
    private var adapter: CalbeViaAdapter? = null
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Sent as "type". The default matches tab 0, which initEvents highlights at start.
     */
    private var productType = "recommend"
    /**
     * Sent as "sort" only when not empty. It holds "", "sellCount", "sellCount,DESC", "price" or
     * "price,DESC", as set by SortClickListener and the refresh handler.
     */
    private var sortOrder = ""

    /**
     * Index 0, 1 or 2 picks the type "recommend", "hot" or "newArrival". It gives the chosen tab
     * white text and the _pre background and gives the other two grey text and the _nor
     * background. initEvents only creates it with those three indexes.
     */
    class TabClickListener(private val index: Int, private val fragment: CalbeViaTabFragment) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    fragment.productType = "recommend"
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_recommend)
                        .setTextColor(ContextCompat.getColor(fragment.hostActivity, R.color.white))
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_hot)
                        .setTextColor(
                            ContextCompat.getColor(
                                fragment.hostActivity,
                                R.color.c_n_ff666666
                            )
                        )
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_newArrival)
                        .setTextColor(
                            ContextCompat.getColor(
                                fragment.hostActivity,
                                R.color.c_n_ff666666
                            )
                        )
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_recommend)
                        .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_pre)
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_hot)
                        .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_nor)
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_newArrival)
                        .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_nor)

                    // The type is written before the reload because requestData reads productType
                    // when it builds the request.
                    fragment.reloadList()
                }
                1 -> {
                    fragment.productType = "hot"
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_recommend)
                        .setTextColor(
                            ContextCompat.getColor(
                                fragment.hostActivity,
                                R.color.c_n_ff666666
                            )
                        )
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_hot)
                        .setTextColor(ContextCompat.getColor(fragment.hostActivity, R.color.white))
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_newArrival)
                        .setTextColor(
                            ContextCompat.getColor(
                                fragment.hostActivity,
                                R.color.c_n_ff666666
                            )
                        )
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_recommend)
                        .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_nor)
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_hot)
                        .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_pre)
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_newArrival)
                        .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_nor)

                    fragment.reloadList()
                }
                2 -> {
                    fragment.productType = "newArrival"
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_recommend)
                        .setTextColor(
                            ContextCompat.getColor(
                                fragment.hostActivity,
                                R.color.c_n_ff666666
                            )
                        )
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_hot)
                        .setTextColor(
                            ContextCompat.getColor(
                                fragment.hostActivity,
                                R.color.c_n_ff666666
                            )
                        )
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_newArrival)
                        .setTextColor(ContextCompat.getColor(fragment.hostActivity, R.color.white))
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_recommend)
                        .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_nor)
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_hot)
                        .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_nor)
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_newArrival)
                        .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_pre)

                    fragment.reloadList()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Index 0 toggles the sales sort and index 1 toggles the price sort. It colours the chosen
     * label with c_E69B25 and the other with c_A0A0A5, and shows the up or down arrow only on the
     * chosen label.
     */
    class SortClickListener(
        private val index: Int,
        private val fragment: CalbeViaTabFragment,
        private val up: Drawable,
        private val down: Drawable
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    //销量
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount)
                        .setTextColor(
                            ContextCompat.getColor(fragment.hostActivity, R.color.c_E69B25)
                        )
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_price)
                        .setTextColor(
                            ContextCompat.getColor(fragment.hostActivity, R.color.c_A0A0A5)
                        )

                    // Each click on the sales label flips between two states. For example, "" or
                    // "price,DESC" becomes "sellCount,DESC" with the down arrow. A second click
                    // gives "sellCount" with the up arrow, and a third gives "sellCount,DESC"
                    // again.
                    if ("sellCount,DESC".equals(fragment.sortOrder)) {
                        fragment.sortOrder = "sellCount"
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount)
                            .setText("销量")
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, up, null)
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_price)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    } else {
                        fragment.sortOrder = "sellCount,DESC"
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount)
                            .setText("销量")
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, down, null)
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_price)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }

                    // The price label text is reset here so that both labels read plainly after
                    // every switch.
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_price).setText("价格")
                    fragment.reloadList()
                }
                1 -> {
                    //价格
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount)
                        .setTextColor(
                            ContextCompat.getColor(fragment.hostActivity, R.color.c_A0A0A5)
                        )
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_price)
                        .setTextColor(
                            ContextCompat.getColor(fragment.hostActivity, R.color.c_E69B25)
                        )

                    // This is the same toggle for price. Anything other than "price,DESC" becomes
                    // "price,DESC" with the down arrow, and "price,DESC" becomes "price" with the
                    // up arrow.
                    if ("price,DESC".equals(fragment.sortOrder)) {
                        fragment.sortOrder = "price"
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_price).setText("价格")
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_price)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, up, null)
                    } else {
                        fragment.sortOrder = "price,DESC"
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_price).setText("价格")
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_price)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, down, null)
                    }

                    // The sales label text is reset to match, and the reload then sends the new
                    // sortOrder.
                    fragment.view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount).setText("销量")
                    fragment.reloadList()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    override fun releaseViews() {

    }

    override fun getLayoutId(): Int {
        return R.layout.app_good_things_tab_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initHttpServer() {
        // This fragment is the listener, so onCancel2, onSubscribe2 and onSuccess of this class
        // receive the results of the requests sent through httpServer.sender.
        httpServer = NetworkGuard(this)
    }

    @SuppressLint("DiscouragedPrivateApi")
    override fun initViews() {
        // The ll_paixu row, which holds the sort labels, is made visible here.
        view!!.findViewById<LinearLayout>(ViewIds.ll_paixu).visibility = View.VISIBLE

        adapter = CalbeViaAdapter()
        // Two spans stacked vertically give the two-column grid.
        var layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.recycler_view)
        // Item animations are turned off for this list.
        recyclerView.itemAnimator = null
        // private methods handed to the scroll listener
        val layoutDivideArray = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        // getDeclaredMethod throws NoSuchMethodException if the named method does not exist on the
        // class. setting isAccessible is what lets a private method be invoked through reflection.
        layoutDivideArray.isAccessible = true
        val markItemDecorInsetsDirty =
            RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
        markItemDecorInsetsDirty.isAccessible = true
        recyclerView.addOnScrollListener(ScrollLoadListener(this, layoutDivideArray, markItemDecorInsetsDirty))
        // The value 8 is passed with hostActivity to SpaceItemDecoration as the gap between items.
        val itemSpace = 8
        recyclerView.addItemDecoration(SpaceItemDecoration(hostActivity, itemSpace))
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // The top margin is set only when the host is MainActivity and its fragment 0 is a
        // HomeFragment. In any other case the layout's own margin is kept.
        if (hostActivity is MainActivity) {
            val activity: MainActivity = hostActivity as MainActivity
            val fragment = activity.getFragment(
                0
            )
            if (fragment != null) {
                if (fragment is HomeFragment) {
                    val tabLayoutHeight = fragment.titleBarHeight

                    val l = view!!.findViewById<RelativeLayout>(ViewIds.rl_parent_margintop)
                    val layoutParams = l.layoutParams
                    if (layoutParams is PercentRelativeLayout.LayoutParams) {
                        val params = layoutParams
                        // The stored height is read with a default of 0, so a missing key adds
                        // nothing.
                        val navigationBarHeight = MMKV.defaultMMKV().decodeInt("sp_bottom_int", 0)
                        // For example, a title bar height of 120 and a stored value of 48 give a
                        // top margin of 168. A stored value of 0 or less gives just 120.
                        if (navigationBarHeight > 0) {
                            params.topMargin = tabLayoutHeight + navigationBarHeight
                        } else {
                            params.topMargin = tabLayoutHeight
                        }

                        // The params object is assigned again so that the view applies the changed
                        // margin.
                        view!!.findViewById<RelativeLayout>(ViewIds.rl_parent_margintop)
                            .layoutParams = layoutParams
                    }
                }
            }
        }
    }

    override fun initObserves() {
        // This first call loads page one with the default type and no sort.
        reloadList()
    }

    override fun initEvents() {
        // Pull-to-refresh clears the sort but keeps the chosen type. Both labels return to grey
        // with no arrows, and sortOrder becomes "" so that no "sort" key is sent.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.setOnRefreshListener {

            view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount).setText("销量")
            view!!.findViewById<TextView>(ViewIds.tv_sort_price).setText("价格")
            view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount).setTextColor(
                ContextCompat.getColor(hostActivity, R.color.c_A0A0A5)
            )
            view!!.findViewById<TextView>(ViewIds.tv_sort_price)
                .setTextColor(ContextCompat.getColor(hostActivity, R.color.c_A0A0A5))
            view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            view!!.findViewById<TextView>(ViewIds.tv_sort_price)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            sortOrder = ""
            reloadList()
        }


        // The starting highlight matches the default productType "recommend" and the empty
        // sortOrder.
        view!!.findViewById<TextView>(ViewIds.tv_recommend)
            .setTextColor(ContextCompat.getColor(hostActivity, R.color.white))
        view!!.findViewById<TextView>(ViewIds.tv_recommend)
            .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_pre)
        view!!.findViewById<TextView>(ViewIds.tv_hot)
            .setTextColor(ContextCompat.getColor(hostActivity, R.color.c_n_ff666666))
        view!!.findViewById<TextView>(ViewIds.tv_hot)
            .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_nor)
        view!!.findViewById<TextView>(ViewIds.tv_newArrival)
            .setTextColor(ContextCompat.getColor(hostActivity, R.color.c_n_ff666666))
        view!!.findViewById<TextView>(ViewIds.tv_newArrival)
            .setBackgroundResource(R.drawable.shape_hemo_haowu_type_tv_bg_nor)
        view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount)
            .setTextColor(ContextCompat.getColor(hostActivity, R.color.c_A0A0A5))
        view!!.findViewById<TextView>(ViewIds.tv_sort_price)
            .setTextColor(ContextCompat.getColor(hostActivity, R.color.c_A0A0A5))



        view!!.findViewById<TextView>(ViewIds.tv_recommend).setOnClickListener(
            TabClickListener(0, this)
        )
        view!!.findViewById<TextView>(ViewIds.tv_hot).setOnClickListener(TabClickListener(1, this))
        view!!.findViewById<TextView>(ViewIds.tv_newArrival).setOnClickListener(
            TabClickListener(2, this)
        )

        // The same two drawables are shared by both sort listeners, so an arrow moves between the
        // labels rather than being created again for each click.
        val down = resources.getDrawable(R.mipmap.paixu_jiantou_dow)
        val up = resources.getDrawable(R.mipmap.paixu_jiantou_up)
        view!!.findViewById<TextView>(ViewIds.tv_sort_sellCount).setOnClickListener(
            SortClickListener(0, this, up, down)
        )
        view!!.findViewById<TextView>(ViewIds.tv_sort_price).setOnClickListener(
            SortClickListener(1, this, up, down)
        )

        // PagerRefreshListener asks for the following pages. reloadList and onSuccess switch
        // isEnableLoadMore off and on around each request.
        adapter?.loadMoreModule?.setOnLoadMoreListener(PagerRefreshListener(this))
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.enableLoadMoreEndClick = true

        // Items that are not CalbeViaEntityContent are ignored. The others open product details by
        // productId.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            (this@CalbeViaTabFragment.adapter!!.getItem(position) as? CalbeViaEntityContent)?.let {
                ProductDetailsActivity.start(hostActivity, it.productId)
            }
        }

        // Registering tv_diggCount is what lets clicks on that child view reach the child-click
        // listener below.
        adapter!!.addChildClickViewIds(R.id.tv_diggCount)
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_diggCount) {
                (this@CalbeViaTabFragment.adapter?.getItem(position) as? CalbeViaEntityContent)?.let {
                    // Only entries that are not official open the creator's profile, and official
                    // entries do nothing on this click.
                    if (!it.official) {
                        ContentHelper.openUserProfile(hostActivity, it.creatorId, "悦居")
                    }
                }
            }
        }
    }

    /**
     * The map carries page, size and type, plus sort when sortOrder is set. For example, tab "hot"
     * with a price toggle sends type=hot and sort=price,DESC.
     */
    fun requestData() {
        httpServer?.let {
            val data = HashMap<String, Any>()
            data["page"] = paging.page
            data["size"] = paging.size
            data["type"] = productType
            if (!TextUtils.isEmpty(sortOrder)) {
                data["sort"] = sortOrder
            }

            // without an available network the listener is told instead of sending the request
            val application = BaseApp.baseApp
            // available stays false when BaseApp.baseApp is null or when there is no active
            // network. Either case takes the onCancel2(100) branch.
            var available = false
            if (application != null) {
                val connectivityManager =
                    application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                available = connectivityManager.activeNetworkInfo?.isAvailable ?: false
            }
            if (!available) {
                // The listener is read through a reference and may be gone, in which case nothing
                // is called.
                httpServer.listenerRef.get()?.onCancel2(100)
            } else {
                // The request goes out under code 100, which links it to onSubscribe2 and
                // onSuccess.
                httpServer.sender.fetchFineGoods(100, data)
            }
        }
    }

    /**
     * Only code 100 with non-null data is handled. Any other reply goes no further than the base
     * class.
     */
    override fun onSuccess(requestCode: Int, response: MyResponse<Any>) {
        super.onSuccess(requestCode, response)
        response.toString()

        if (requestCode == 100 && response.getData() != null) {
            // The data is re-serialised to JSON and parsed again as CalbeViaEntity, because
            // getData() returns an untyped Any.
            val json = Gson().toJson(response.getData())
            if (!TextUtils.isEmpty(json)) {
                if (requestCode == 100) {
                    val type = object : TypeToken<CalbeViaEntity>() {}.type
                    // fromJson can return null, and then the whole update below is skipped,
                    // including the refresh spinner and the load-more state.
                    val list: CalbeViaEntity? = Gson().fromJson(json, type)
                    list?.let {
                        var nPageList = list.content

                        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
                            ?.isRefreshing = false
                        // This turns load more back on after reloadList switched it off.
                        adapter?.loadMoreModule?.isEnableLoadMore = true

                        hostActivity?.let { activity ->
                            paging?.let { paging ->
                                adapter?.let { adapter ->
                                    if (paging.isRefresh) {
                                        // setList replaces the whole list on a refreshed first
                                        // page. Later pages are appended with addData, and a null
                                        // content list on a later page appends nothing.
                                        adapter.setList(nPageList)
                                    } else {
                                        nPageList?.let { adapter.addData(it) }
                                    }
                                    // For example, with a page size of 20, a reply of 12 items
                                    // marks the end of the list, while a reply of 20 only
                                    // completes the current load. A null content list also counts
                                    // as complete.
                                    if (null != nPageList && nPageList.size < paging.size) {
                                        // 不够一页，设置 nomore
                                        adapter.loadMoreModule?.loadMoreEnd()
                                    } else {
                                        adapter.loadMoreModule?.loadMoreComplete()
                                    }

                                    // Paging moves on after every parsed reply, including one with
                                    // a null or short list.
                                    paging.nextPage()
                                }
                            }
                        }

                    }
                }
            }
        }
    }

}
