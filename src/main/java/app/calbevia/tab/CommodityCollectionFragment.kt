/*
 * Shows the user's liked products as a paged, two-column staggered grid. refresh resets paging and
 * calls requestList, which sends a tag-100 request through httpServer; onResponse parses the
 * result into Content items and fills the adapter. The load-more listener and the EventBus events
 * "0" and "10" drive further loads and refreshes. Each response also reports the total count to
 * the MeFragment hosted by MainActivity and posts a follow-up event. requestList uses the lateinit
 * httpServer, so initObservers must run before any refresh, including the one in initRequests.
 */
package app.calbevia.tab

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.share.wechat.PageInfo
import app.ui.fragment.BaseFragment
import app.util.Helpers
import app.view.SpaceItemDecoration
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.bean.ContentCommodityEntity
import com.jalsara.mbdh.bean.MyListEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.main.MeFragment
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommodityCollectionFragment() : BaseFragment() {
    lateinit var httpServer: NetworkGuard<ResponseListener>

    var adapter: ContentCardAdapter? = null
    val pagingState = PageInfo()

    var ownerContext: Context? = null

    /**
     * intent_int goes into the arguments because they survive fragment recreation, while
     * ownerContext is only set by this constructor.
     */
    constructor(context: Context?, intentInt: Int) : this() {
        this.ownerContext = context
        val bundle = Bundle()
        bundle.putInt("intent_int", intentInt)
        arguments = bundle
    }

    fun refresh() {
        // Load-more stays off from the reset until the response re-enables it, so no second page
        // request can overlap the first-page request.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        pagingState.reset()
        requestList()
    }

    override fun onResponse(tag: Int, myResponse: MyResponse<Any>) {
        super.onResponse(tag, myResponse)
        myResponse.toString()
        if (tag != 100) return
        val data = myResponse.data ?: return

        // The untyped data is serialized back to JSON so that Gson can read it into the concrete
        // MyListEntity type.
        val dataJsonString = Gson().toJson(data)
        if (TextUtils.isEmpty(dataJsonString)) return

        when (tag) {
            100 -> {
                val latestEntityType: Type = object : TypeToken<MyListEntity>() {}.type
                val contentList: MyListEntity =
                    Gson().fromJson(dataJsonString, latestEntityType)
                contentList.content?.forEach { content ->
                    content.title?.let { title ->
                        if (!TextUtils.isEmpty(title)) {
                            // Every non-empty title ends up with a ContentCommodityEntity, so the
                            // adapter can read creator, price and title the same way for both
                            // title formats.
                            if (title.startsWith("{")) {
                                val latestEntityTypeTitle: Type =
                                    object : TypeToken<ContentCommodityEntity>() {}.type
                                val contentCommodityEntity: ContentCommodityEntity = try {
                                    Gson().fromJson<ContentCommodityEntity>(
                                        title,
                                        latestEntityTypeTitle
                                    )
                                } catch (e: JsonParseException) {
                                    ContentCommodityEntity().apply { creator = ""; price = 0; this.title = title }
                                }

                                // A title that starts with "{" is treated as a JSON-encoded
                                // commodity; a title that does not parse as that JSON is
                                // shown as plain text.
                                content.contentCommodityEntity = contentCommodityEntity
                            } else {
                                // 旧数据 标题直接展示
                                val contentCommodityEntity = ContentCommodityEntity().apply { creator = ""; price = 0; this.title = title }
                                content.contentCommodityEntity = contentCommodityEntity
                            }
                        }
                    }
                }
                val tabData = contentList.content
                val totalCount = contentList.totalElements


                // A fragment created with the no-argument constructor has no ownerContext, so the
                // attached context is used instead.
                if (ownerContext == null && context != null) {
                    ownerContext = context
                }

                val activity = ownerContext
                if (activity is MainActivity) {
                    // When the activity is MainActivity and its fragment at index 3 is a
                    // MeFragment, that fragment gets this tab's total count, keyed by intent_int.
                    val fragmentN = activity.getFragment(3)
                    if (fragmentN is MeFragment) {
                        val fragment = fragmentN as MeFragment
                        // The value is null only when the fragment has no arguments; a missing key
                        // gives 0.
                        val intentInt = arguments?.getInt("intent_int", 0)
                        intentInt?.let {
                            fragment.updateTabCountByType(it, 1, totalCount)
                        }

                    }
                }

                adapter?.loadMoreModule?.isEnableLoadMore = true
                val list = contentList.content
                if (list == null || list.size <= 0) {
                    // The RecyclerView is passed only for layout parameters (attach is false), so
                    // the adapter can own the inflated empty view.
                    val emptyView = layoutInflater.inflate(
                        R.layout.empty_view_newui_notext_zp_shoucang,
                        view?.findViewById<RecyclerView>(R.id.recycler_view),
                        false
                    )
                    if (emptyView != null) {
                        adapter?.let { it1 -> it1.setEmptyView(emptyView) }
                    }
                }
                val hostActivity = hostActivity
                val adapter = adapter
                if (hostActivity != null && adapter != null) {
                    // The first page replaces the list and later pages append; a missing content
                    // list appends nothing.
                    if (pagingState.isRefresh) {
                        adapter.setList(tabData)
                    } else {
                        tabData?.let { adapter.addData(it) }
                    }
                    // With a page size of 10, a page of 7 items ends load-more, while 10 items
                    // only completes this load and allows another. A null list also only
                    // completes.
                    if (tabData != null && tabData.size < pagingState.size) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    // The page advances only after the adapter has been updated, so the next
                    // requestList asks for the following page.
                    pagingState.nextPage()
                }
                if (activity is MainActivity) {
                    val fragmentN = activity.getFragment(3)

                    if (fragmentN is MeFragment) {
                        // An event with the values "16" and "00" is posted after each handled
                        // page, but only while a MeFragment is at index 3.
                        Helpers.postMessageEvent("16", "00", EventBus.getDefault())
                    }
                }
            }

            else -> {}
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in initRequests, so this check keeps unregister from running when
        // the fragment never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent == null) return
        // Events "0" and "10" both reload from the first page on the main thread; any other type
        // is ignored.
        if ("0" == messageEvent.type) {
            refresh()
        } else if ("10" == messageEvent.type) {
            refresh()
        }
    }

    override fun initObservers() {
        httpServer = NetworkGuard<ResponseListener>(this)
    }

    override fun initView() {
        hostActivity
        adapter = ContentCardAdapter()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The grid has two vertical columns, with an item decoration that is given 8 as its
        // spacing.
        recyclerView.addItemDecoration(SpaceItemDecoration(hostActivity, 8))
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = adapter
    }

    override fun initRequests() {
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        refresh()
    }

    override fun initListeners() {
        adapter?.loadMoreModule?.run {
            // isEnableLoadMoreIfNotFullPage lets more pages load even when the first page does not
            // fill the screen.
            setOnLoadMoreListener(LinkRefreshListener(this@CommodityCollectionFragment))
            isEnableLoadMore = true
        }
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
        // The non-null assertions rely on initView having created the adapter before this method
        // runs.
        adapter!!.setOnItemClickListener { _, _, position ->
            val result = adapter!!.getItem(position)
            if (result != null) {
                // Tapping a card opens the product by its sourceId.
                ProductDetailsActivity.start(hostActivity, (result as Content).sourceId)
            }
        }
        adapter!!.addChildClickViewIds(R.id.tv_diggCount)
        adapter!!.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_diggCount) {
                val result = adapter?.getItem(position)
                if (null == result) return@setOnItemChildClickListener
                // Tapping tv_diggCount opens the profile of the item's targetUserId rather than
                // the product.
                ContentHelper.openUserProfile(
                    hostActivity,
                    (result as Content).targetUserId,
                    "悦居"
                )
            }
        }
    }

    /**
     * 加载列表
     */
    fun requestList() {
        // Without a stored access token nothing is sent, and the list keeps its current contents.
        val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(spAccessToken)) {
            val params = HashMap<String, Any>()
            params["access_token"] = spAccessToken
            params["page"] = pagingState.page
            params["size"] = pagingState.size
            params["businessCode"] = "LikeProduct"
            // Tag 100 is the only tag onResponse handles.
            httpServer.sendWhenOnline10(100, params)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_me_my_collection_tab_commodity_fragment
    }

    companion object {
        const val START_INDEX = 0
    }
}
