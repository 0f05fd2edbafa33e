/*
 * Loads a paged list of entries over the network and shows it in a RecyclerView through
 * YueJuAdapter, with load-more paging. initRequests registers with EventBus and calls reload,
 * which resets pageInfo and calls loadData. loadData picks request tag 100 (paged list, needs a
 * stored access token) or 101 (keyword search) from the fragment arguments, and replies arrive in
 * onSuccess2. For tag 100, onSuccess2 parses each item's title JSON, maps its innStyles to a
 * display name, reports the total to MeFragment, then fills or appends the adapter and advances
 * pageInfo. getChildView caches view lookups by id until the view is destroyed.
 */
package app.me.collection.yuju

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.YueJuAdapter
import app.ui.fragment.BaseFragment
import app.util.Helpers
import app.view.SpaceItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.bean.ContentCollectionInnEntity
import com.jalsara.mbdh.bean.InnSearchEntity
import com.jalsara.mbdh.bean.InnTagsEntity
import com.jalsara.mbdh.bean.MyListEntity
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.main.MeFragment
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity
import com.zenravia.net.net.response.MyResponse
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCollectionYueJuFragment : BaseFragment {

    companion object {
        const val DEFAULT_TAG = 0
    }

    /**
     * Assigned only in initObservers, so that must have run before loadData sends anything, or the
     * lateinit access throws.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    var adapter: YueJuAdapter? = null
    /**
     * Holds page, size and total for the paged request: reset by reload, advanced after each
     * tag-100 page arrives.
     */
    val pageInfo: PageInfo = PageInfo()
    /**
     * Re-read from the arguments on every loadData; null selects the tag-100 request, non-null the
     * keyword search.
     */
    var tabEntity: TabEntity? = null

    /**
     * Created lazily by getChildView and cleared when the view is released, so no stale views
     * outlive their layout.
     */
    var cachedViews: HashMap<Int, View?>? = null

    /**
     * 构造时传入的上下文
     */
    private var context: Context? = null

    /**
     * Fragments re-created by the system use this constructor, leaving context null; onSuccess2
     * then falls back to getContext().
     */
    constructor() {
    }

    /**
     * intentInt goes into the arguments under "intent_int" rather than a field, so it survives
     * re-creation and is later handed to MeFragment.updateTabCountByType.
     */
    constructor(context: Context?, intentInt: Int) {
        this.context = context

        val args = Bundle().apply {
            putInt("intent_int", intentInt)
        }
        this.arguments = args
    }

    /**
     * Load-more is switched off while the first page is requested and switched back on in
     * onSuccess2 once a page arrives.
     */
    fun reload() {
        adapter?.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        loadData()
    }

    override fun onSuccess2(tag: Int, data: MyResponse<Any>) {
        super.onSuccess2(tag, data)

        data.toString()

        // Only tag-100 replies are processed past this point; any other tag returns here.
        if (tag != 100) {
            return
        }

        if (data.data == null) {
            return
        }

        // data.data arrives typed as Any, so it is written back to JSON and read again into the
        // concrete MyListEntity type.
        val dataJsonString = Gson().toJson(data.data)
        if (dataJsonString.isNullOrEmpty()) {
            return
        }

        var success = false
        when (tag) {
            100 -> {
                val latestEntityType: Type = object : TypeToken<MyListEntity>() {}.type
                val entity: MyListEntity = Gson().fromJson(dataJsonString, latestEntityType)

                val contentlist: List<Content>? = entity.content
                if (contentlist != null) {
                    for (i in contentlist.indices) {
                        val content = contentlist[i]
                        // Each item's title carries a JSON string that Gson parses into
                        // ContentCollectionInnEntity; items with an empty title keep whatever
                        // entity they already had.
                        val innInfoString = content.title
                        if (!TextUtils.isEmpty(innInfoString)) {
                            if (innInfoString != null) {
                                val latestEntityTypeTitle: Type = object : TypeToken<ContentCollectionInnEntity>() {}.type
                                val entityTitle: ContentCollectionInnEntity = Gson().fromJson(innInfoString, latestEntityTypeTitle)
                                content.contentCollectionInnEntity = entityTitle
                            }
                        }
                    }
                }

                // 用本地保存的标签列表把 innStyles 换成展示名称
                val allInnTagsList: MutableList<InnTagsEntity>? = AppUtils.innTagsList
                if (allInnTagsList != null && allInnTagsList.size > 0) {
                    if (contentlist != null && contentlist.size > 0) {
                        for (i in contentlist.indices) {
                            val content = contentlist[i]

                            val contentCollectionInnEntity: ContentCollectionInnEntity? = content.contentCollectionInnEntity

                            if (contentCollectionInnEntity != null) {
                                val innStyles: String? = contentCollectionInnEntity.innStyles

                                // With tags [{value "a", text "A"}, {value "b", text "B"}] and
                                // innStyles "b", the first pass sets showName to "b" and the
                                // second sets "B" and stops; with no match, showName ends as the
                                // raw innStyles.
                                for (j in allInnTagsList.indices) {
                                    val innTagsEntity: InnTagsEntity = allInnTagsList[j]
                                    if (innStyles != null && innStyles == innTagsEntity.value) {
                                        contentCollectionInnEntity.showName = innTagsEntity.text
                                        break
                                    }
                                    contentCollectionInnEntity.showName = contentCollectionInnEntity.innStyles
                                }
                            }
                        }
                    }
                }

                // The server's totalElements is kept as the overall total and is also pushed to
                // MeFragment below.
                pageInfo.total = entity.totalElements

                if (context == null && getContext() != null) {
                    context = getContext()
                }
                if (context is MainActivity) {
                    val contextMainActivity = context as MainActivity
                    // If the host is MainActivity and its fragment at index 3 is a MeFragment,
                    // that tab's count is updated with the total; intentInt is null only when the
                    // arguments are missing, and defaults to 0 when the key is absent.
                    val frag = contextMainActivity.getFragment(3)
                    if (frag is MeFragment) {
                        val mf = frag as MeFragment

                        val intentInt: Int? = this.arguments?.getInt("intent_int", 0)

                        if (intentInt != null) {
                            mf.updateTabCountByType(intentInt, 0, entity.totalElements)
                        }
                    }
                }

                // An empty page shows the placeholder layout; the empty list is still passed to
                // the adapter below.
                if (entity.content == null || entity.content.size <= 0) {
                    val emptyAlwaysClickView = layoutInflater.inflate(
                        R.layout.empty_view_newui_notext_zp_shoucang
                        , getChildView(ViewIds.recycler_view) as RecyclerView?
                        , false
                    )
                    if (emptyAlwaysClickView != null) {
                        adapter?.let {
                            it.setEmptyView(emptyAlwaysClickView)
                        }
                    }
                }

                adapter?.let {
                    val entity2: MyListEntity = entity

                    val activity2 = hostActivity
                    val pageInfo2 = pageInfo
                    val itemData2 = entity2?.content

                    if (itemData2 != null) {
                        it.loadMoreModule.isEnableLoadMore = true
                        if (pageInfo2.isFirstPage) {
                            // 第一页替换整个列表，之后的页追加数据
                            it.setList(itemData2)
                        } else {
                            it.addData(itemData2)
                        }

                        // With a page size of 10, a reply of 7 items ends load-more, while 10
                        // items mark the load complete so the next scroll requests another page; a
                        // full last page therefore costs one more request that comes back short.
                        if (itemData2.size < pageInfo2.size) {
                            // 返回条数少于每页数量时结束加载更多
                            it.loadMoreModule.loadMoreEnd()
                        } else {
                            it.loadMoreModule.loadMoreComplete()
                        }
                        // Advanced after every received page so the next loadData asks for the
                        // following one.
                        pageInfo2.nextPage()
                    }
                }

                success = true
            }
            101 -> {
                val latestEntityType: Type = object : TypeToken<InnSearchEntity>() {}.type
                val entityInn: InnSearchEntity = Gson().fromJson(dataJsonString, latestEntityType)

                success = true
            }
        }

        // After a handled tag-100 reply, a message event is posted on the default EventBus, but
        // only while hosted by MainActivity with a MeFragment at index 3.
        if (success) {
            if (context is MainActivity) {
                val contextMainActivity = context as MainActivity
                val frag = contextMainActivity.getFragment(3)
                if (frag is MeFragment) {
                    val mf = frag as MeFragment

                    Helpers.postMessageEvent("16", "00", EventBus.getDefault())
                }
            }
        }
    }

    /**
     * Pairs with the registration in initRequests so the bus drops its reference to this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews?.let {
            it.clear()
        }
    }

    /**
     * Delivered on the main thread; both event types "0" and "9" restart the list from its first
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (null != event) {
            if ("0" == event.type) {
                reload()
            } else if ("9" == event.type) {
                reload()
            }
        }
    }

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    /**
     * The adapter is created here, and initListeners dereferences it with !!, so initView has to
     * run first.
     */
    override fun initView() {
        val activity = hostActivity

        adapter = YueJuAdapter()

        (getChildView(ViewIds.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(activity)
        (getChildView(ViewIds.recycler_view) as RecyclerView).addItemDecoration(SpaceItemDecoration(hostActivity, 8))
        (getChildView(ViewIds.recycler_view) as RecyclerView).adapter = adapter
    }

    override fun initRequests() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        reload()
    }

    /**
     * Without arguments nothing is sent; with no tabEntity and an empty stored token, no request
     * goes out and the list stays as it was.
     */
    fun loadData() {
        if (arguments != null) {
            tabEntity = requireArguments().getParcelable("intent_parcelable")

            if (tabEntity == null) {
                val spAccessToken = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "")

                if (!TextUtils.isEmpty(spAccessToken)) {
                    val hashMap = HashMap<String, Any>(Helpers.mapOfTwoPairsVerified(spAccessToken!!, "spAccessToken", "access_token", spAccessToken))

                    // Page and size come from pageInfo, so after reload this asks for the first
                    // page and after each reply for the next.
                    hashMap.put("page", pageInfo.page)
                    hashMap.put("size", pageInfo.size)
                    hashMap.put("businessCode", "LikeInn")

                    httpServer.sendWhenOnline10(100, hashMap)
                }
            } else {
                // The keyword search runs only when the tab title equals the search_haofan string
                // and a non-empty intent_string was passed; any other title sends nothing.
                val daodianInn: String = getString(R.string.search_haofan)

                val sourceInn = tabEntity!!
                if (daodianInn == sourceInn.title) {

                    val hashMap = HashMap<String, Any>()

                    val intentString: String? = requireArguments().getString("intent_string")

                    if (!TextUtils.isEmpty(intentString)) {
                        hashMap.put("keyword", intentString!!.toString())

                        httpServer.sendWhenOnline02(101, hashMap)
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter's load-more module; loadData requests whatever page pageInfo currently
     * points at.
     */
    private inner class CollectionRefreshListener(private val sourceFragment: MyCollectionYueJuFragment) : OnLoadMoreListener {
        override fun onLoadMore() {
            (sourceFragment as MyCollectionYueJuFragment?)?.loadData()
        }
    }

    /**
     * Auto load-more fires the listener as the list end comes into view, once the module is
     * enabled.
     */
    override fun initListeners() {
        adapter?.loadMoreModule?.let {
            it.setOnLoadMoreListener(CollectionRefreshListener(this))
            it.isEnableLoadMore = true
            it.isAutoLoadMore = true
        }

        //此处回调点击事件
        adapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val yueJuAdapter = this@MyCollectionYueJuFragment.adapter!!
                // Items are Content, and a tap opens OtherUserInfo2Activity for that item's
                // targetUserId.
                val item = yueJuAdapter.getItem(position) as Content
                val targetUserId = item.targetUserId
                OtherUserInfo2Activity.start(getContext(), targetUserId)
            }
        })

        // Child clicks reach the listener below only for view ids registered here.
        adapter!!.addChildClickViewIds(
            R.id.ll_quzhu
        )

        //此处回调点击事件
        adapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val yueJuAdapter = this@MyCollectionYueJuFragment.adapter!!
                val ouerEntity = yueJuAdapter.getItem(position) as Content

                if (view.id == R.id.ll_quzhu) {
                    val sourceId = ouerEntity.sourceId
                }
            }
        })
    }

    override fun releaseViews() {
        cachedViews?.let {
            it.clear()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_me_my_collection_tab_yue_ju_fragment_newme
    }

    /**
     * A cache miss looks the id up in the root view and stores the result; before the view exists
     * it returns null without caching, and a stored null is looked up again on the next call.
     */
    fun getChildView(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }

        var view: View? = cachedViews!!.get(id)

        if (view == null) {

            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            cachedViews!!.put(id, view)
        }

        return view
    }
}
