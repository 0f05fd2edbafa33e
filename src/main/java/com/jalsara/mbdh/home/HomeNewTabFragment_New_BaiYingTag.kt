/*
 * Shows a two-column staggered feed of video items for one tab, with pull-to-refresh and
 * load-more, fetched page by page through HttpServer. refreshData resets paging, and fetchList
 * builds the request parameters (page, size, optional mySid, tag from the tab title) and keeps a
 * copy in the params field, which item clicks later pass to VideoPreviewActivity. Results return
 * through onSuccess, keyed by request code: list results are parsed with Gson, filtered against
 * the cached blacklist and handed to ListCache.save, while like and unlike results update the item
 * at selectedPosition. onRequestFinish and onFailure reset the loading indicators, and EventBus
 * events of type "4" replace a matching item in place. initPresenter has to run before any
 * request, because httpServer is lateinit.
 */
package com.jalsara.mbdh.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.main.net.server.HttpServer
import app.core.main.net.listener.ResponseListener
import app.core.main.decoration.SpacingItemDecoration
import app.core.main.home.HomeLoadMoreListener
import app.core.main.adapter.HomeVideoAdapter
import app.core.main.cache.ListCache
import app.core.main.util.FollowManager
import app.core.main.util.Paging
import app.core.main.base.BaseTabFragment
import app.helper.common.util.CommonHelpers.isBlocked
import app.helper.common.util.CommonHelpers.openVideo
import app.helper.common.util.CommonHelpers.openYueJu
import app.helper.common.util.CommonHelpers.putSidParam
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.SerializableMap
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.video.VideoPreviewActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页-最新 模块
 */
class HomeNewTabFragment_New_BaiYingTag : BaseTabFragment() {

    /**
     * Assigned in initPresenter; any request made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var httpServer: HttpServer<ResponseListener>
    /**
     * Adapter position of the last tapped like control, read later by updateItemState when the
     * server answers; if a second tap comes before the first reply, both replies update the item
     * at the later position.
     */
    private var selectedPosition = 0

    /**
     * Null until initView; every use goes through safe calls or an explicit null check.
     */
    private var adapter: HomeVideoAdapter? = null
    /**
     * Holds page, size and total; refreshData resets it, onSuccess stores the server total in it,
     * and ListCache.save receives it with each page.
     */
    private val paging = Paging()

    /**
     * Copy of the last list request's parameters; on item click its page, size and isFirstPage
     * entries are overwritten from paging before it is wrapped for the preview screen.
     */
    private var params = HashMap<String, Any>()

    companion object {
        private const val ARG_PARAM1 = "param1"
        // Request codes passed to HttpServer and echoed back as the tag in onSuccess: 100 lists,
        // 101 likes, 102 unlikes.
        private const val LIST = 100
        private const val digg = 101
        private const val unDigg = 102

        @JvmStatic
        fun newInstance(entity: TabEntity): HomeNewTabFragment_New_BaiYingTag {
            val fragment = HomeNewTabFragment_New_BaiYingTag()
            val args = Bundle()
            args.putParcelable(ARG_PARAM1, entity)
            fragment.arguments = args
            return fragment
        }

        // Created without arguments, so fetchList finds no TabEntity for this instance and sends
        // no tag.
        val instance: HomeNewTabFragment_New_BaiYingTag by lazy { HomeNewTabFragment_New_BaiYingTag() }
    }

    override fun getLayoutId(): Int = R.layout.app_home_2tab_fragment_dongtai_new

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initPresenter() {
        // The fragment itself is passed as the listener, so request results arrive in
        // onRequestStart, onSuccess, onFailure and onRequestFinish below.
        httpServer = HttpServer(this)
    }

    override fun initView() {
        val activity = hostActivity()
        //瀑布流布局
        adapter = HomeVideoAdapter()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Spacing of 8 between grid items, applied once here; calling initView again would stack
        // another decoration.
        val lp = SpacingItemDecoration(activity, 8)
        recyclerView.addItemDecoration(lp)
        // Two vertical columns; item heights may differ, so positions do not map to fixed rows.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = adapter
    }

    override fun initData() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)
        // Shows the spinner before the first load; finishLoading or onSuccess clears it.
        swipeRefreshLayout?.isRefreshing = true
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy();
        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView();

    }

    /**
     * 接收事件
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEventVideo?) {
        // Only type "4" events are handled; the item is replaced only when pagePosition is inside
        // the list and the video ids match, so a stale event is ignored (pagePosition 5 with 3
        // items does nothing).
        if (event != null && "4" == event.type) {
            val photo = event.message
            if (photo != null) {
                val pagePosition = photo!!.pagePosition
                if (adapter?.getData() != null && adapter?.getData()!!.size > pagePosition) {
                    val item = adapter!!.getItem(pagePosition) as LatestEntityListObject?
                    if(item != null && item.videoId == photo!!.videoId){
                        adapter?.getData()!!.set(pagePosition,photo)
                        // Redraws the whole list, not just the replaced position.
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * 注册监听器
     */
    override fun initListener() {
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)
        swipeRefreshLayout?.setOnRefreshListener { refreshData() }
        adapter?.loadMoreModule?.setOnLoadMoreListener(HomeLoadMoreListener(this))
        //不满一屏时也允许加载更多
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true;
        // Only these child views trigger the child click listener below; clicks elsewhere on an
        // item go to the item click listener.
        adapter?.addChildClickViewIds(R.id.iv_like, R.id.tv_like_count, R.id.circle_image_view, R.id.tv_nickname)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.circle_image_view, R.id.tv_nickname -> {
                    val activity = hostActivity()
                    val mmkv = MMKV.defaultMMKV()
                    // Logged-in status is judged only by a non-empty token in MMKV; a missing key
                    // yields the default "" and counts as logged out.
                    val token = mmkv.decodeString("sp_access_token", "")
                    if (!TextUtils.isEmpty(token)) {//已登陆
                        //跳转到自己信息
                        val bean = adapter.getItem(position) as LatestEntityListObject?
                        if (bean != null) {
                            // The user's own item opens the yueJu screen when yueJuFlag is set,
                            // otherwise switches to tab index 3, directly when the host is
                            // MainActivity or through MainActivity.openTab from any other host.
                            if (bean.sidIsMeFlag) {
                                if (bean.yueJuFlag) {
                                    //跳转到约局
                                    openYueJu(bean, activity)
                                } else {
                                    if (activity is MainActivity) {
                                        activity.selectTab(3, "orderTabId")
                                    } else {
                                        MainActivity.openTab(hostActivity(), 3)
                                    }
                                }
                            } else {
                                if (bean.yueJuFlag) {
                                    //跳转到约局
                                    openYueJu(bean, activity)
                                } else {
                                    //跳转到他人信息
                                    openVideo(bean, activity)
                                }
                            }
                        }
                    } else {//无登录
                        // Logged-out users get the same routing as for other users' items: yueJu
                        // screen or video page.
                        val bean = adapter.getItem(position) as LatestEntityListObject?
                        if (bean != null) {
                            if (bean.yueJuFlag) {
                                //跳转到约局
                                openYueJu(bean, activity)
                            } else {
                                //跳转到他人信息
                                openVideo(bean, activity)
                            }
                        }
                    }
                }
                R.id.iv_like, R.id.tv_like_count -> {
                    val mmkv = MMKV.defaultMMKV()
                    val token = mmkv.decodeString("sp_access_token", "")
                    // Without a token, a tap on the like controls opens LoginActivity and sends no
                    // request.
                    if (!TextUtils.isEmpty(token)) {
                        //选中的itemPosition
                        val bean = adapter.getItem(position) as LatestEntityListObject
                        if (bean != null) {
                            // The code follows the current state: an item already liked sends 102
                            // (unlike), any other sends 101 (like). Because this code is the
                            // request tag, onSuccess maps it back to updateItemState with false or
                            // true.
                            val businessCode: Int = if (bean.isDigg) HomeNewTabFragment_New_BaiYingTag.unDigg else HomeNewTabFragment_New_BaiYingTag.digg //点赞动作
                            // Recorded before the request so the reply can find the item again.
                            selectedPosition = position
                            //点赞
                            when (bean.isDigg) {
                                true ->                                 //已点赞
                                {
                                    val obj1_ = adapter.data[position]
                                    if (obj1_ != null) {
                                        var objTag = (obj1_ as LatestEntityListObject)
                                        val map: HashMap<String, Any> = hashMapOf(
                                            Pair<String, Any>("access_token", token),
                                            Pair<String, Any>("businessCode", "LikeVideo")
                                        )
                                        // The item is identified to the server by its videoId; the
                                        // map's businessCode string is "LikeVideo" for both like
                                        // and unlike.
                                        map["sourceId"] = objTag.videoId
                                        httpServer.unlikeVideo(businessCode, map)
                                    }
                                }
                                false ->                                 //未点赞
                                {
                                    val obj1_ = adapter.data[position]
                                    if (obj1_ != null) {
                                        var objTag = (obj1_ as LatestEntityListObject)
                                        val map: HashMap<String, Any> = hashMapOf(
                                            Pair<String, Any>("access_token", token),
                                            Pair<String, Any>("businessCode", "LikeVideo")
                                        )
                                        map["sourceId"] = objTag.videoId

                                        // The item is not changed here; its like state and count
                                        // change only after a successful reply.
                                        httpServer.likeVideo(businessCode, map)
                                    }
                                }
                            }
                        }
                    } else {
                        LoginActivity.start(hostActivity())
                    }
                }
            }
        }
        // Copies every adapter item into an ArrayList for the preview screen, along with the
        // tapped index i, the value 16 and the last request parameters.
        adapter?.setOnItemClickListener { adapter, view, i ->
            val tabEntityList = adapter.data
            val entityList = java.util.ArrayList<LatestEntityListObject>()
            if (tabEntityList != null) {
                for (entity in tabEntityList) {
                    entityList.add(entity as LatestEntityListObject)
                }

                val smap = SerializableMap()
                // Taken from paging at click time, so the preview gets the current page even if it
                // differs from the one stored by fetchList.
                params["page"] = paging.page
                params["size"] = paging.size
                params["isFirstPage"] = paging.isFirstPage
                smap.setMaps(params)
                VideoPreviewActivity.start(hostActivity(), entityList, i, 16, smap);
            }
        }
    }

    /**
     * @apiNote 终止刷新
     */
    private fun finishLoading() {
        // Called after every request, list or like, from onRequestFinish and onFailure, so a like
        // reply also stops any refresh spinner and re-enables load-more.
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)
        //终止刷新
        swipeRefreshLayout?.isRefreshing = false
        //允许上拉加载
        adapter?.loadMoreModule?.isEnableLoadMore = true
        //完成加载更多
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    private fun fetchList() {
        // This local map shadows the params field and is rebuilt on each call, so no filter from
        // an earlier request carries over.
        var params = java.util.HashMap<String, Any>()
        params["page"] = paging.page
        params["size"] = paging.size

        var mmkv = MMKV.defaultMMKV()
        var token = mmkv.decodeString("sp_access_token", "")
        val infoEntity = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        // mySid is added only when both the stored InfoEntity and the token are present.
        if (infoEntity != null && !TextUtils.isEmpty(token)) {
            putSidParam(infoEntity, params, "mySid")
        }
        var value = arguments?.getParcelable<TabEntity?>(ARG_PARAM1)
        if (value != null) {
            if (!TextUtils.isEmpty(value!!.title)) {
                // The tab title becomes the server-side tag filter; a null or empty title sends no
                // tag.
                params["tag"] = value!!.title.toString()
            }
        }
        //设置筛选
        this.params.clear()
        // The field now mirrors exactly what was sent, for use on item click.
        this.params.putAll(params)
        httpServer?.requestList(LIST, params)
    }

    private fun refreshData() {
        // Load-more is turned off during a refresh so that a load-more request cannot run against
        // paging while it resets to the first page.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        //重置
        paging.reset()
        fetchList()
    }

    override fun onRequestStart(tag: Int) {}
    override fun onRequestFinish(tag: Int) {
        super.onRequestFinish(tag)
        finishLoading()
    }

    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString() ;
        when (tag) {
            //最新数据
            HomeNewTabFragment_New_BaiYingTag.LIST -> {
                val gson = Gson()
                // The untyped response data is turned back into JSON and parsed as LatestEntity,
                // mapping whatever structure the response holds onto the bean.
                val t = gson.toJson(myResponse.data)
                var type = object : TypeToken<LatestEntity?>() {}.type
                val entity = gson.fromJson<LatestEntity>(t, type)
                if (entity != null) {
                    //图片列表
                    val imageEntityList = entity.list
                    // The total is stored before filtering, so blocked items still count toward
                    // it.
                    paging.total = entity.total
                    //缓存处理
                    ListCache.init<LatestEntityListObject>(hostActivity(), imageEntityList, true)
                    //关闭刷新
                    val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout!!.isRefreshing = false
                    }
                    //允许加载更多
                    adapter?.loadMoreModule?.isEnableLoadMore = true
                    // Taken before blacklist filtering: with 20 items returned and 3 blocked, the
                    // list passed on holds 17 while dataSize stays 20.
                    val dataSize = imageEntityList?.size
                    val mmkv = MMKV.defaultMMKV()
                    val entityDict = mmkv.decodeParcelable("sp_dict_entity", DictEntity::class.java)

                    if (entityDict != null) {
                        val blackListStr = entityDict!!.blackList

                        if (blackListStr != null) {
                            //是否屏蔽
                            if (imageEntityList != null && imageEntityList.size > 0) {
                                // Each blacklist entry scans the whole list; removal goes through
                                // the iterator, so the list is not changed mid-loop in a way that
                                // would throw ConcurrentModificationException.
                                for (black in blackListStr) {
                                    if (black != null) {
                                        val iter = imageEntityList.iterator()
                                        while (iter.hasNext()) {
                                            val bean = iter.next()
                                            if (bean != null) {
                                                if (isBlocked(bean, black)) {
                                                    iter.remove()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //追加数据,缓存处理
                    ListCache.save<LatestEntityListObject>(hostActivity(), "sp_latest", paging, adapter, imageEntityList, dataSize)
                }
            }
            // Like replies set the item to liked, unlike replies to not liked; any other tag is
            // ignored.
            digg -> updateItemState(tag, true)
            HomeNewTabFragment_New_BaiYingTag.unDigg -> updateItemState(tag, false)
            else -> {}
        }

    }
    override fun onFailure(tag: Int, throwable: Throwable) {
        super.onFailure(tag, throwable)
        finishLoading()
    }

    /**
     * 页面更新
     *
     * @param tag 请求标识
     * @param state 状态 /允许 / 禁用
     */
    private fun updateItemState(tag: Int, state: Boolean) {
        // Works on the item at selectedPosition, the position recorded when the request was sent.
        // Codes 103 and 104 update the follow flag, FollowManager and the follow payload; 101 and
        // 102 update the like flag and count.
        if (adapter != null) {
            val item = adapter!!.getItem(selectedPosition) as LatestEntityListObject
            when (tag) {
                103, //关注
                104 -> {
                    item.setFollowFlag(state)
                    FollowManager.update(state, item.sid)
                    adapter!!.notifyItemChanged(selectedPosition, adapter!!.followPayload) //刷新UI
                }
                digg, //点赞
                unDigg -> {
                    item.setDigg(state)
                    //点赞
                    if (state) {
                        // The count moves by one from its current value: 5 becomes 6 on a like,
                        // and 6 becomes 5 on an unlike.
                        item.setDiggCount(item.diggCount + 1)
                    } else {
                        //取消
                        item.setDiggCount(item.diggCount - 1)
                    }
                    // A partial rebind with diggPayload, so only the like views of that item
                    // redraw.
                    adapter!!.notifyItemChanged(selectedPosition, adapter!!.diggPayload) //刷新UI
                }
                else -> {}
            }
        }
    }


}
