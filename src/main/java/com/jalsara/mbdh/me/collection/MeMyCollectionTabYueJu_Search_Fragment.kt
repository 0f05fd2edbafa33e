/*
 * Shows a paged list of inns in a RecyclerView, fed by one of two requests chosen from the
 * fragment arguments. With no tab entity it asks for the user's liked-inn collection (tag 100);
 * with a tab titled as the search tab inside SearchActivity it runs a keyword search (tag 101).
 * reload resets pageInfo and calls requestCollectionList, and NetworkGuard delivers replies to
 * onSuccess2, which routes them to handleResponse. Only search replies fill the adapter and
 * advance pageInfo. Collection replies label the inns and push the total to MeFragment's tab
 * count. Pull-to-refresh, load-more and EventBus type "20" events all lead back into the same
 * request path.
 */
package com.jalsara.mbdh.me.collection

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.me.collection.yuju.YueJuSearchRefreshListener
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.InnSearchAdapter
import app.ui.fragment.BaseFragment
import app.view.SpaceItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ChuangJianXingChengActivity
import com.jalsara.mbdh.bean.ContentCollectionInnEntity
import com.jalsara.mbdh.bean.InnSearchEntity
import com.jalsara.mbdh.bean.InnSearchEntityListEntity
import com.jalsara.mbdh.bean.MyListEntity
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.main.MeFragment
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity
import com.jalsara.mbdh.search.SearchActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The constructor's context is kept in mContext and may be null; handleResponse falls back to
 * getContext() when it is.
 */
class MeMyCollectionTabYueJu_Search_Fragment(context: Context?) : BaseFragment() {

    /**
     * Read only in handleResponse, to check whether the host is MainActivity before updating
     * MeFragment's count.
     */
    var mContext: Context? = null
    var adapter: InnSearchAdapter? = null
    /**
     * Shared paging state: reload resets it, requestCollectionList reads page and size from it,
     * and the search branch calls nextPage after each batch it receives.
     */
    val pageInfo: PageInfo = PageInfo()
    /**
     * Re-read from the "intent_parcelable" argument on every request; null selects the collection
     * request, otherwise its title decides whether a search is sent.
     */
    var tabEntity: TabEntity? = null

    /**
     * Set in initObservers; any request made before that throws
     * UninitializedPropertyAccessException, because the property is lateinit.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>

    init {
        this.mContext = context
    }

    companion object {
        /**
         * Passed as the index argument of MeFragment.updateTabCountByType when the collection
         * total is reported.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Load-more is switched off before the page is reset, so scrolling cannot ask for a later page
     * mid-reload; the search branch of handleResponse switches it back on.
     */
    fun reload() {
        adapter?.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        requestCollectionList()
    }

    /**
     * Only tags 100 and 101 reach handleResponse; replies with any other tag get only the base
     * class handling.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {
                handleResponse(tag, myResponse)
            }
            101 -> {
                handleResponse(tag, myResponse)
            }
        }
    }

    /**
     * myResponse.data arrives untyped, so it is written back to JSON with Gson and parsed again
     * into the bean that matches the tag.
     */
    fun handleResponse(tag: Int, myResponse: MyResponse<Any>) {
        val data = myResponse.data
        if (null != data) {
            val dataJsonString = Gson().toJson(data)
            if (!TextUtils.isEmpty(dataJsonString)) {
                when (tag) {
                    100 -> {
                        // Collection reply: each entry's title holds a nested JSON string, which
                        // is parsed into a ContentCollectionInnEntity and attached to that entry.
                        val latestEntityType = object : TypeToken<MyListEntity>() {}.type
                        val entity: MyListEntity = Gson().fromJson(dataJsonString, latestEntityType)
                        val list1 = entity.content
                        if (null != list1) {
                            for (contentEntity in list1) {
                                val title = contentEntity.title
                                // Entries with a null or empty title are skipped and keep their
                                // existing contentCollectionInnEntity; a title that is not valid
                                // JSON makes Gson throw out of handleResponse.
                                if (!TextUtils.isEmpty(title) && title != null) {
                                    val latestEntityTypeTitle =
                                        object : TypeToken<ContentCollectionInnEntity>() {}.type
                                    val contentCollectionInnEntity: ContentCollectionInnEntity = Gson().fromJson(
                                        title, latestEntityTypeTitle
                                    )
                                    contentEntity.contentCollectionInnEntity =
                                        contentCollectionInnEntity
                                }
                            }
                        }
                        // Maps each inn's innStyles code to display text by scanning every tag;
                        // the loop does not break, so the last tag whose value equals the code
                        // sets showName. With no match, showName stays as it was.
                        val tags = AppUtils.innTagsList
                        if (null != tags && tags.size > 0) {
                            if (null != list1 && list1.size > 0) {
                                for (contentEntity in list1) {
                                    val contentCollectionInnEntity =
                                        contentEntity.contentCollectionInnEntity
                                    if (null != contentCollectionInnEntity) {
                                        val keyName = contentCollectionInnEntity.innStyles
                                        for (innTagsEntity in tags) {
                                            val key = innTagsEntity.value
                                            if (null != keyName && keyName == key) {
                                                contentCollectionInnEntity.showName = innTagsEntity.text
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The total comes from the reply's totalElements, whether or not any
                        // content entries were parsed.
                        pageInfo.total = entity.totalElements
                        // Covers the case where the constructor received a null context but the
                        // fragment is now attached.
                        if (mContext == null && null != getContext()) {
                            mContext = getContext()
                        }
                        // 确保当前Context是MainActivity
                        if (null != mContext && mContext is MainActivity) {
                            // Looks up the fragment at index 3 of MainActivity; the count is
                            // updated only if that fragment is a MeFragment.
                            val fragmentAtPosition = (mContext as MainActivity).getFragment(3)
                            // 确保取到的是MeFragment
                            if (fragmentAtPosition is MeFragment) {
                                val mMeFragment = fragmentAtPosition
                                // Defaults to 0 when "intent_int" is absent, so typeEx is null
                                // only when the fragment has no arguments, and then no count is
                                // updated.
                                val typeEx = arguments?.getInt("intent_int", 0)
                                // 更新个人资料页面的点赞数量
                                if (null != typeEx)
                                    mMeFragment.updateTabCountByType(
                                        typeEx,
                                        DEFAULT_INDEX,
                                        entity.totalElements
                                    )
                            }
                        }
                    }

                    101 -> { // 统一搜索
                        // Search reply: it is applied only when the adapter exists; otherwise the
                        // data is dropped and pageInfo does not advance.
                        val latestEntityType = object : TypeToken<InnSearchEntity>() {}.type
                        val entity: InnSearchEntity = Gson().fromJson(dataJsonString, latestEntityType)
                        if (adapter != null) {
                            val swipeRefreshLayout: SwipeRefreshLayout? =
                                view?.findViewById(ViewIds.swipe_refresh_layout)
                            if (null != swipeRefreshLayout) {
                                // Stops the pull-to-refresh spinner that SwipeRefreshLayout
                                // started before it called reload.
                                swipeRefreshLayout.isRefreshing = false // 刷新动画置为关闭
                            }
                            adapter?.loadMoreModule?.isEnableLoadMore = true
                            val tags = AppUtils.innTagsList
                            if (null != tags && tags.size > 0) {
                                val listInn = entity.list
                                if (null != listInn && listInn.size > 0) {
                                    for (innEntity in listInn) {
                                        // innStylesShow starts as the raw code and is replaced by
                                        // the text of the last matching tag. If the tag list is
                                        // empty, this loop does not run and innStylesShow is not
                                        // set here.
                                        val keyName = innEntity.innStyles
                                        innEntity.innStylesShow = innEntity.innStyles
                                        for (innTagsEntity in tags) {
                                            val key = innTagsEntity.value
                                            if (null != keyName && keyName == key) {
                                                innEntity.innStylesShow = innTagsEntity.text
                                            }
                                        }
                                    }
                                }
                            }
                            // A null or empty page installs the empty-state layout on the adapter;
                            // the adapter shows it only while it holds no items.
                            if (null == entity.list || entity.list!!.size <= 0) {
                                val emptyView = layoutInflater.inflate(
                                    R.layout.empty_view_newui,
                                    view?.findViewById<RecyclerView>(ViewIds.recycler_view), false
                                )
                                adapter!!.setEmptyView(emptyView)
                            }
                            // 分页，翻页
                            val pi = this@MeMyCollectionTabYueJu_Search_Fragment.pageInfo
                            val list2 = entity.list
                            if (null != list2) {
                                // 解锁加载更多
                                adapter!!.loadMoreModule.isEnableLoadMore = true

                                // After a reset the page replaces the whole list; otherwise it is
                                // appended to what is already shown.
                                if (pi.isRefresh) {
                                    // 下拉刷新
                                    adapter!!.setList(list2)
                                } else {
                                    adapter!!.addData(list2)
                                }

                                // A short page marks the end. With a page size of 10, a reply of 7
                                // items (or 0) calls loadMoreEnd, while 10 items calls
                                // loadMoreComplete, so the next scroll can load again.
                                if (list2.size < pi.size) {
                                    // 可能加载结束
                                    adapter!!.loadMoreModule.loadMoreEnd()
                                } else {
                                    adapter!!.loadMoreModule.loadMoreComplete()
                                }

                                // Advanced only when the list is non-null, so a null list keeps
                                // the same page for the next request.
                                pi.nextPage()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Balances the registration made in initRequests; the isRegistered check avoids an EventBus
     * error if registration never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * The fragment is passed as the listener, which is how replies reach onSuccess2.
     */
    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    /**
     * The adapter is created here; initListeners dereferences it with !!, so it must run after
     * initView.
     */
    override fun initView() {
        val activity = hostActivity
        adapter = InnSearchAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = LinearLayoutManager(activity)
        // Adds spacing between rows; 8 is passed as given to SpaceItemDecoration.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).addItemDecoration(SpaceItemDecoration(hostActivity, 8))
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
    }

    /**
     * Registering before reload means a type "20" event that arrives while the first page loads
     * triggers another reload.
     */
    override fun initRequests() {
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        reload()

    }

    override fun initListeners() {
        val swipeRefreshLayout: SwipeRefreshLayout? = view?.findViewById(ViewIds.swipe_refresh_layout)
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setOnRefreshListener(object :
                SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        reload()
                    }
                })
        }
        if (null != adapter) {
            // The load-more callback is a YueJuSearchRefreshListener that receives this fragment.
            adapter?.loadMoreModule?.setOnLoadMoreListener(
                YueJuSearchRefreshListener(
                    this@MeMyCollectionTabYueJu_Search_Fragment
                )
            )
            adapter?.loadMoreModule?.isEnableLoadMore = true
            adapter?.loadMoreModule?.isAutoLoadMore = true // 开启自动加载更多
            // With auto-load on and this flag off, a first page too short to fill the screen does
            // not trigger load-more by itself.
            adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false // 设置自动加载是否充满屏幕
        }

        adapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The item is cast as nullable, so a missing item opens nothing; otherwise its sid
                // opens OtherUserInfo2Activity.
                val innEntity =
                    this@MeMyCollectionTabYueJu_Search_Fragment.adapter!!.getItem(position) as InnSearchEntityListEntity?
                if (null != innEntity) {
                    OtherUserInfo2Activity.start(
                        hostActivity, innEntity.sid)
                }
            }
        })
        // Child clicks fire only for registered view ids, so ll_quzhu must be registered before
        // the listener below can see it.
        adapter!!.addChildClickViewIds(R.id.ll_quzhu)
        adapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item =
                    this@MeMyCollectionTabYueJu_Search_Fragment.adapter!!.getItem(position) as InnSearchEntityListEntity
                val id = view.id
                if (id == R.id.ll_quzhu) {
                    //发起行程
                    ChuangJianXingChengActivity.start(
                        hostActivity,
                        item.innId,
                        item.cover, -1)
                }
            }
        })
    }

    /**
     * Sends nothing when the fragment has no arguments. Without a tab entity it needs a non-empty
     * "sp_access_token" from MMKV and requests the "LikeInn" collection under tag 100.
     */
    fun requestCollectionList() {
        val arguments = arguments
        if (null != getArguments()) {
            this.tabEntity = arguments!!.getParcelable("intent_parcelable")
            if (null == tabEntity) {
                val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                if (!TextUtils.isEmpty(spAccessToken)) {
                    if (null != httpServer) {
                        val params = HashMap<String, Any>()
                        params["access_token"] = spAccessToken
                        params["page"] = pageInfo.page
                        params["size"] = pageInfo.size
                        params["businessCode"] = "LikeInn"
                        httpServer.sendWhenOnline10(
                            100, params
                        )
                    }
                }
            } else {
                // Only a tab whose title equals the search_haofan string searches, and only inside
                // SearchActivity with a non-empty current keyword; any other case sends no
                // request, so a refresh spinner started by the user is never stopped by a reply.
                if (getString(R.string.search_haofan) == tabEntity!!.title) {
                    // 搜索
                    if (activity is SearchActivity) {
                        val params: HashMap<String, Any> = HashMap()
                        val fragmentActivity = activity as SearchActivity
                        val keyword = fragmentActivity.currentKeyword
                        if (!TextUtils.isEmpty(keyword)) {
                            params["keyword"] = keyword.toString()
                            params["page"] = pageInfo.page
                            params["size"] = pageInfo.size
                            httpServer.sendWhenOnline02(
                                101,
                                params
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so reload can touch the adapter directly; events of any type
     * other than "20", and null events, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent != null) {
            if ("20" == messageEvent.type) {
                messageEvent.message.toString()
                reload()
            }
        }
    }

    /**
     * The layout must contain the recycler_view and swipe_refresh_layout ids; this code looks both
     * up, using findViewById with !!-free access for the list and a null check for the refresh
     * layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.app_me_my_collection_tab_yue_ju_fragment
    }
}
