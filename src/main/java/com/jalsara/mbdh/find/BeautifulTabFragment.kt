/*
 * Shows one tab of article cards in a two-column staggered grid, loading pages from the server
 * with an optional banner header above them. Requests go out through httpServer with an integer
 * tag, and onSuccess routes each reply by that tag: 100 carries a page of articles, 103 the banner
 * items, and 101 and 102 confirm a like or unlike. Each handled page sends a 103 request, so the
 * header is fetched after the list. Paging lives in paging: reloadData resets it, each handled
 * page advances it, and pull-to-refresh and load-more both end in requestList. The tab arrives as
 * a parcelable argument; the tab titled search_mimenix with id 3 takes its keyword from the
 * hosting SearchActivity and shows no banner.
 */
package com.jalsara.mbdh.find

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.BannerImageLoader3
import app.banner.ContentHelper
import app.calbevia.tab.FindScrollListener
import app.calbevia.tab.FragmentRefreshListener
import app.calbevia.tab.GuideBannerListener
import app.layout.AspectRatioLayoutListener
import app.res.ids.ViewIds
import app.view.SpaceItemDecoration
import app.share.wechat.PageInfo
import app.ui.adapter.PrettyStaggeredAdapter
import app.ui.fragment.BaseFragment
import app.util.Helpers.putSidEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ArticleDetailsNewActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.MatchEntity
import com.jalsara.mbdh.bean.PrettyEntity
import com.jalsara.mbdh.bean.PrettyEntityContent
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.search.SearchActivity
import com.stx.xhb.androidx.XBanner
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BeautifulTabFragment : BaseFragment() {

    /**
     * Adapter index of the card whose like was last tapped; set in the child click listener and
     * read by updateDigg when the 101 or 102 reply arrives, so a second tap before the reply
     * replaces it.
     */
    var selectedPosition = 0

    /**
     * Assigned in initObservers; being lateinit, it must be set before reloadData or any click
     * sends a request.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>

    var adapter: PrettyStaggeredAdapter? = null

    var tabEntity: TabEntity? = null

    @JvmField var matches: Collection<MatchEntity>? = null

    val paging = PageInfo()

    /**
     * Disables load-more while the first page is pending and resets paging, so the reply replaces
     * the list instead of appending; handleResponse turns load-more back on.
     */
    fun reloadData() {
        adapter?.loadMoreModule?.isEnableLoadMore = false
        paging.reset()
        this.requestList()
    }

    /**
     * Only tags 101 and 102 change the card; any other tag returns before the count is touched.
     * The flag and count are changed in memory and only the like part of the row is redrawn
     * through payloadLike.
     */
    fun updateDigg(tag: Int, isDigg: Boolean) {
        val adapter = adapter ?: return
        val entity = adapter.getItem(selectedPosition) as PrettyEntityContent
        when (tag) {
            101 -> {}
            102 -> {}
            else -> return
        }
        entity.isDigg = isDigg
        if (isDigg) {
            entity.diggCount += 1
        } else {
            entity.diggCount += (-1)
        }
        // A header view shifts every item down by one in RecyclerView terms. For example, with a
        // banner header, data index 4 is redrawn at position 5.
        if (adapter.headerLayoutCount == 0) {
            adapter.notifyItemChanged(selectedPosition, adapter.payloadLike)
        } else {
            adapter.notifyItemChanged(selectedPosition + 1, adapter.payloadLike)
        }
    }

    /**
     * Called with the tag the request was sent under, so the same tag numbers link requestList,
     * the like click and handleResponse.
     */
    override fun onSuccess(tag: Int, resp: MyResponse<Any>) {
        super.onSuccess(tag, resp)
        resp.toString()
        when (tag) {
            // 数据列表
            100 -> {
                handleResponse(tag, resp)
            }

            // 点赞精选美文
            101 -> {
                updateDigg(tag, true)
            }
            // 取消点赞精选美文
            102 -> {
                updateDigg(tag, false)
            }

            // 数据列表 (headerView)
            103 -> {
                handleResponse(tag, resp)
            }
        }
    }

    /**
     * Re-serializes resp.data to JSON with Gson, then parses it into the type the tag expects; a
     * null body or empty JSON ends here without touching the list or the spinner.
     */
    fun handleResponse(tag: Int, resp: MyResponse<Any>) {
        if (resp.data == null) {
            return
        }
        val dataJsonString = Gson().toJson(resp.data)
        if (TextUtils.isEmpty(dataJsonString)) {
            return
        }
        when (tag) {
            100 -> {
                val content: PrettyEntity? = ContentHelper.parsePretty(dataJsonString)
                if (content != null) {
                    // Every parsed page, including later ones, asks for the header data as tag
                    // 103.
                    val params = hashMapOf<String, Any>("placeCode" to "011")
                    httpServer.sendWhenOnline08(103, params)
                    val list: List<PrettyEntityContent>? = content.list
                    ContentHelper.decoratePrettyList(hostActivity, list)
                    val refreshLayout: SwipeRefreshLayout? = view?.findViewById(ViewIds.swipe_refresh_layout)
                    // Stops the pull-to-refresh spinner and re-enables the load-more that
                    // reloadData switched off.
                    refreshLayout?.isRefreshing = false
                    adapter?.loadMoreModule?.isEnableLoadMore = true
                    if (content.list == null || content.list!!.size <= 0) {
                        val emptyView = layoutInflater.inflate(R.layout.empty_view_newui, view?.findViewById<RecyclerView>(ViewIds.recycler_view), false)
                        adapter!!.setEmptyView(emptyView)
                    }
                    val activity = this.hostActivity
                    val productsAdapter = adapter
                    if (activity == null || productsAdapter == null) {
                        return
                    }
                    // When paging reports a refresh, the list replaces the adapter data; otherwise
                    // the page is appended.
                    if (paging.isRefresh) {
                        productsAdapter.setList(list)
                    } else {
                        list?.let { productsAdapter.addData(it) }
                    }
                    // A short page ends load-more: with a page size of 10, a reply of 7 items
                    // calls loadMoreEnd and no further page is asked for. A null list takes the
                    // loadMoreComplete branch.
                    if (list != null && list.size < paging.size) {
                        productsAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        productsAdapter.loadMoreModule.loadMoreComplete()
                    }
                    // Advanced only after a page has been parsed, so a failed or empty-body reply
                    // leaves the page number where it was.
                    paging.nextPage()
                }
            }

            // 广告位
            103 -> {
                val gson = Gson()
                // TypeToken keeps the generic element type so Gson builds MatchEntity objects
                // instead of plain maps.
                val entityType = object : TypeToken<Collection<MatchEntity>>() {}.type
                matches = gson.fromJson<Collection<MatchEntity>>(dataJsonString, entityType)
                if (matches?.size!! > 0) {
                    // A new header view is inflated on every non-empty 103 reply, but it is
                    // attached only when the adapter has no header yet.
                    val head_content = layoutInflater.inflate(R.layout.app_head_view, view?.findViewById<RecyclerView>(ViewIds.recycler_view), false)
                    val cvXBanner = head_content.findViewById<CardView>(R.id.cv_xbanner)
                    val bundle = arguments
                    if (bundle != null) {
                        tabEntity = bundle.getParcelable("intent_parcelable")
                        if (tabEntity != null) {
                            // The tab is read again from the arguments, with the same test
                            // requestList uses to pick the search branch.
                            val tabTitle = getString(R.string.search_mimenix)
                            // The banner is shown for every tab except the search tab whose title
                            // matches search_mimenix and whose id is 3.
                            if (!(tabTitle == tabEntity?.title && tabEntity?.id == 3)) {
                                run {
                                    cvXBanner.setVisibility(View.VISIBLE)
                                    val xBanner = head_content.findViewById<XBanner>(R.id.xbanner_productImages_mimenix)
                                    val hostActivity = this.hostActivity as Activity
                                    val viewTreeObserver = xBanner.viewTreeObserver
                                    // Keeps the banner at a 351 by 100 width-to-height ratio once
                                    // it is laid out.
                                    viewTreeObserver.addOnGlobalLayoutListener(AspectRatioLayoutListener(xBanner, hostActivity, 351f, 100f))
                                    xBanner.loadImage(BannerImageLoader3(hostActivity))
                                    if (matches!!.size > 0) {
                                        // Auto-play runs only when there is more than one item to
                                        // cycle through.
                                        xBanner.setAutoPlayAble(matches!!.size > 1)
                                        xBanner.setBannerData(R.layout.app_xbanner_layout, matches!!.toList())
                                    }
                                    xBanner.setOnItemClickListener(GuideBannerListener(this, cvXBanner, head_content))
                                }
                            }
                        }
                    }
                    // Attaching the header shifts the rows down by one, so the grid scrolls back
                    // to the top to bring the banner into view when cards are already there.
                    if (adapter!!.headerLayoutCount == 0) {
                        adapter!!.addHeaderView(head_content)
                        if (adapter!!.data != null) {
                            if (adapter!!.data.size > 0) {
                                val recyclerView: RecyclerView? = view?.findViewById(ViewIds.recycler_view)
                                recyclerView?.smoothScrollToPosition(0)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On a cancelled request, load-more is re-enabled and marked failed, so the footer lets the
     * user retry the same page.
     */
    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; events of type "4" are matched but cause no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEventVideo?) {
        if (event != null) {
            val type = event.type
            if ("4".equals(type)) {
            }
        }
    }

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {

        adapter = PrettyStaggeredAdapter()
        val activity = hostActivity
        // Two columns, scrolled vertically.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With no item animator, partial redraws such as the like payload in updateDigg change in
        // place.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).itemAnimator = null
        // Private layout internals, looked up by their shrunk names and handed to the scroll listener
        val checkForGapsMethod = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        checkForGapsMethod.isAccessible = true
        val markItemDecorInsetsDirtyDeclaredMethod = RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
        markItemDecorInsetsDirtyDeclaredMethod.isAccessible = true
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).addOnScrollListener(FindScrollListener(this, checkForGapsMethod, markItemDecorInsetsDirtyDeclaredMethod))
        // Adds spacing between cards, passing 8 as the spacing value.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).addItemDecoration(SpaceItemDecoration(this.hostActivity, 8))
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = staggeredGridLayoutManager
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
    }

    override fun initRequests() {
        // The check keeps a repeated call from registering the fragment with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        reloadData()
    }

    override fun initListeners() {
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reloadData()
            }
        })

        // Auto load-more asks FragmentRefreshListener for the next page when the list nears its
        // end.
        adapter?.loadMoreModule?.setOnLoadMoreListener(FragmentRefreshListener(this))
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.isAutoLoadMore = true
        // BaseQuickAdapter的Item点击事件
        adapter!!.setOnItemClickListener { _, _, position ->
            val productEntity = adapter!!.getItem(position) as PrettyEntityContent
            ArticleDetailsNewActivity.start(hostActivity, productEntity, 0)
        }
        // BaseQuickAdapter的子项View点击事件
        val clickAdapter = adapter
        if (clickAdapter != null) {
            // Only the views listed here trigger the child click listener below.
            clickAdapter.addChildClickViewIds(R.id.circle_image_view, R.id.tv_nickname, R.id.ll_civ_nn, R.id.iv_like, R.id.tv_like_count)
            clickAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_like, R.id.tv_like_count -> {
                        val storage = MMKV.defaultMMKV()
                        // A missing token decodes to the empty string, which sends the user to
                        // LoginActivity instead of sending a like request.
                        val accessToken: String? = storage.decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(accessToken)) {
                            val likeAdapter = adapter
                            if (likeAdapter != null) {
                                val entity = likeAdapter.getItem(position) as PrettyEntityContent
                                // The action tag is the opposite of the card's state: a liked card
                                // sends 102 through sendWhenOnline41, an unliked one sends 101
                                // through sendWhenOnline49, and onSuccess maps 101 to true and 102
                                // to false.
                                val action: Int = if (entity.isDigg) {
                                    102
                                } else {
                                    101
                                }
                                selectedPosition = position
                                val isDigg = entity.isDigg
                                val element = adapter?.data?.get(position) as PrettyEntityContent?
                                if (element != null) {
                                    val articleId = element.productId
                                    // The article is named through its productId under sourceId.
                                    val params = hashMapOf<String, Any>("access_token" to accessToken!!, "businessCode" to "LikeArticle")
                                    params["sourceId"] = articleId
                                    if (isDigg) {
                                        httpServer.sendWhenOnline41(action, params)
                                    } else {
                                        httpServer.sendWhenOnline49(action, params)
                                    }
                                }
                            }
                        } else {
                            LoginActivity.start(hostActivity)
                        }
                    }

                    R.id.circle_image_view, R.id.ll_civ_nn, R.id.tv_nickname -> {
                        val content = adapter?.getItem(position) as PrettyEntityContent?
                        if (content != null && !content.official) {
                            ContentHelper.openUserOrProfile(hostActivity, content.creatorId, content.isInn)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one page request as tag 100 with the current page and size; without arguments or a tab
     * nothing is sent.
     */
    fun requestList() {
        val arguments0 = arguments
        if (arguments0 != null) {
            tabEntity = arguments0.getParcelable("intent_parcelable")
            if (tabEntity == null) {
                return
            }
            val tabTitle = getString(R.string.search_mimenix)
            // The search tab sends a request only when hosted in SearchActivity with a non-empty
            // keyword, and returns either way so the plain list request below is never sent for
            // it.
            if (tabTitle == tabEntity?.title && tabEntity?.id == 3) {
                if (activity is SearchActivity) {
                    val params = HashMap<String, Any>()
                    val currentKeyword = (activity as SearchActivity).currentKeyword
                    if (TextUtils.isEmpty(currentKeyword)) {
                        return
                    }
                    params["keyword"] = currentKeyword.toString()
                    params["page"] = paging.page
                    params["size"] = paging.size
                    val storage = MMKV.defaultMMKV()
                    val accessToken = storage.decodeString("sp_access_token", "")
                    val infoEntity = storage.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                    // The session id is added only when both a stored InfoEntity and a non-empty
                    // token exist; otherwise the page is requested without it.
                    if (infoEntity != null && !TextUtils.isEmpty(accessToken)) {
                        putSidEntry(infoEntity, params, "mySid")
                    }
                    httpServer.sendWhenOnline19(100, params)
                }
                return
            }
            val params = HashMap<String, Any>()
            params["page"] = paging.page
            params["size"] = paging.size
            val storage = MMKV.defaultMMKV()
            val accessToken = storage.decodeString("sp_access_token", "")
            val infoEntity = storage.decodeParcelable("sp_info_entity", InfoEntity::class.java)
            if (infoEntity != null && !TextUtils.isEmpty(accessToken)) {
                putSidEntry(infoEntity, params, "mySid")
            }
            httpServer.sendWhenOnline19(100, params)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(tabEntity: TabEntity): BeautifulTabFragment {
            val beautifulTabFragment = BeautifulTabFragment()
            val bundle = Bundle()
            bundle.putParcelable("intent_parcelable", tabEntity)
            beautifulTabFragment.arguments = bundle
            return beautifulTabFragment
        }

        private val instance by lazy {
            BeautifulTabFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.app_beautiful_tab_fragment
}
