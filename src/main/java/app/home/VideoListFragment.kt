/*
 * Shows a two-column staggered grid of videos with a horizontal tag row and an inn-style popup,
 * and keeps likes and follows in step with the server and with other screens. Loading runs in two
 * stages: loadInnTags sends request 107, and its reply fills the tag row and style popup, restores
 * the selected filters and calls reloadList. reloadList resets paging, and requestVideoList then
 * sends request 100, whose reply fills the grid. Requests go through httpServer, and replies are
 * handled in onSuccess2, onError2 and onCancel2, keyed by the integer tag sent with each request.
 * The filters, pageInfo and currentPosition are fields shared by the click handlers, the reply
 * handler and the EventBus subscribers.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.percentlayout.widget.PercentRelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.banner.InnTagsCollectionToken
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.InnTagsAdapter
import app.ui.adapter.TagAdapter
import app.ui.fragment.BaseFragment
import app.util.Helpers
import app.view.SpaceItemDecoration
import com.google.gson.reflect.TypeToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Child
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.InnTagsEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.SPPageEntity
import com.jalsara.mbdh.bean.SerializableMap
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.main.HomeFragment
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.otheruserinfo.openUserInfo
import com.jalsara.mbdh.otheruserinfo.openUserInfo2
import com.jalsara.mbdh.video.VideoPreviewActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import com.zyyoona7.popup.EasyPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap

class VideoListFragment : BaseFragment() {

    /**
     * Created in initObservers. loadInnTags, toggleDigg and requestVideoList all send through it,
     * so calling any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Set only when a logged-out user taps like. The item and its position are kept so that a type
     * "0" MessageEvent can repeat the like after login, and only if the same videoId still sits at
     * clickedPosition.
     */
    var clickedItem: LatestEntityListObject? = null
    var clickedPosition = 0
    /**
     * Null until the first tag 107 reply, and each later 107 reply replaces it with a newly built
     * popup; HeaderClickListener index 0 shows it.
     */
    @JvmField var innStylePopup: EasyPopup? = null

    // 当前选中的民宿风格索引。
    @JvmField var selectedStyleIndex = 0
    /**
     * Index of the item whose like request was sent last. Reply tags 101 to 104 and event type "5"
     * update whatever item sits at this index when they run.
     */
    var currentPosition = 0
    var videoAdapter: TikTokStaggeredAdapter? = null
    var tagAdapter: TagAdapter? = null
    /**
     * Overwritten in onCreate from the param1 argument whenever arguments exist.
     */
    var fragmentType: Int? = DEFAULT_INDEX

    /**
     * Paging state for the video list. It is reset by reloadList, may be replaced by the stored
     * page in requestVideoList, gets its total from the tag 100 reply, and its page, size and
     * isFirstPage are written into requestParams when a video is opened.
     */
    @JvmField val pageInfo = PageInfo()
    /**
     * Empty means no city filter. The value 全国 is also cleared to empty before each list request.
     */
    var city = ""
    /**
     * Value of the selected tag, or empty when no tag is selected; it is recomputed from
     * tagAdapter after every tag reload.
     */
    var tagFilter = ""
    /**
     * Value of the style entry at selectedStyleIndex. A value equal to defaultInnStyles is turned
     * into an empty filter before the request.
     */
    @JvmField var innStyleFilter = ""
    /**
     * Never assigned in this class. An empty value is one of the conditions under which
     * requestVideoList restores the stored page.
     */
    var sortOrder = ""
    /**
     * Holds the parameters of the latest list request. requestVideoList replaces its contents, and
     * the item click adds the current paging before handing it to VideoPreviewActivity.
     */
    var requestParams: HashMap<String, Any> = HashMap()
    var tagList: MutableList<InnTagsEntity> = ArrayList()
    /**
     * Label of the entry inserted at index 0 of innStyleList, in front of the first InnStyle item.
     */
    var allLabel = "全部"
    var defaultInnStyles = "全部"
    /**
     * Refilled by each tag 107 reply with the allLabel entry followed by every item of type
     * InnStyle. It stays empty, without the allLabel entry, when the reply has no InnStyle items.
     */
    var innStyleList: MutableList<InnTagsEntity>? = ArrayList()
    /**
     * Backs the list inside the style popup. It is re-attached to each newly built popup, and its
     * item clicks go to TagItemClickListener.
     */
    @JvmField var innStyleAdapter = InnTagsAdapter()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.home_staggered_2tab_fragment
    }

    override fun initObservers() {
        // Must run before any request is sent, since every send method is called on this object.
        httpServer = NetworkGuard(this)
    }

    override fun initView() {
        val activity = hostActivity
        // In MainActivity with a HomeFragment at index 0, the top margin becomes the title bar
        // height plus the stored sp_bottom_int value when that value is positive. For example, 120
        // and 60 give 180, while a stored 0 or a missing value gives 120. Other hosts keep the
        // margin from the layout.
        if (activity is MainActivity) {
            val homeFragment = activity.getFragment(DEFAULT_INDEX)
            if (homeFragment != null && homeFragment is HomeFragment) {
                val titleBarHeight = homeFragment.titleBarHeight
                val rl_parent_margintop =
                    requireView().findViewById<RelativeLayout>(ViewIds.rl_parent_margintop)
                val lp = rl_parent_margintop.layoutParams
                if (lp is PercentRelativeLayout.LayoutParams) {
                    val mmkv = MMKV.defaultMMKV()
                    val height = mmkv.decodeInt("sp_bottom_int", 0)
                    if (height > 0) {
                        lp.topMargin = titleBarHeight + height
                    } else {
                        lp.topMargin = titleBarHeight
                    }
                    // Assigning layoutParams again makes the view request a new layout, so the
                    // edited margin takes effect.
                    requireView().findViewById<RelativeLayout>(ViewIds.rl_parent_margintop)
                        .layoutParams = lp
                }
            }
        }
        if (fragmentType == DEFAULT_INDEX) {
        } else {
            fragmentType?.toInt()
        }
        val context = hostActivity

        tagAdapter = TagAdapter()
        // Horizontal and not reversed, so the tags scroll sideways in their given order.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view_tag).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view_tag).adapter = tagAdapter

        videoAdapter = TikTokStaggeredAdapter()
        // 1. 参数1 表示的是列数，参数2表示的是排列方向，这里设置为StaggeredGridLayoutManager.VERTICAL表示垂直方向排列
        val staggeredGridLayoutManager2 = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With no item animator, the payload-based notifyItemChanged calls for likes and follows
        // redraw items in place instead of animating the change.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).itemAnimator = null

        // 2.处理item空隙
        val layoutManagerClass:Class<StaggeredGridLayoutManager> = StaggeredGridLayoutManager::class.java
        // checkForGaps and markItemDecorInsetsDirty are not public, so they are looked up by
        // reflection and made accessible for GridGapFixListener to call. getDeclaredMethod throws
        // NoSuchMethodException when the class has no method by that name, and that would stop
        // initView here.
        val lanesInvalidateMethod = layoutManagerClass.getDeclaredMethod("checkForGaps")
        lanesInvalidateMethod.isAccessible = true

        val recyclerViewClass:Class<RecyclerView> = RecyclerView::class.java
        val viewItemMarkDecorInsetDirtyMethod: Method = recyclerViewClass.getDeclaredMethod("markItemDecorInsetsDirty")
        viewItemMarkDecorInsetDirtyMethod.isAccessible = true

        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).addOnScrollListener(GridGapFixListener(this,lanesInvalidateMethod,viewItemMarkDecorInsetDirtyMethod))
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).addItemDecoration(SpaceItemDecoration(hostActivity, 8)) //间隔8

        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = staggeredGridLayoutManager2
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = videoAdapter

    }

    /**
     * EventBus throws if the same subscriber registers twice, hence the check; onDestroy
     * unregisters. The spinner switched on here is switched off by the tag 100 reply, or by
     * stopRefreshing on an error or cancel.
     */
    override fun initRequests() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing = true
        loadInnTags()
    }

    override fun initListeners() {
        // A pull refresh reloads the tags first; the tag 107 reply then reloads the list with
        // reset paging via reloadList(true).
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setOnRefreshListener {
            loadInnTags()
        }

        requireView().findViewById<LinearLayout>(ViewIds.ll_tag_new).setOnClickListener(HeaderClickListener(DEFAULT_INDEX,this))
        // Tapping the selected tag clears it, and tapping another tag selects it. For example,
        // with tag 2 selected, tapping 2 gives selectedPosition -1, an empty tagFilter and
        // reloadList(true), while tapping 3 selects 3, sets that item's value and calls
        // reloadList(false).
        tagAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val isReloadListByPosition: Boolean
            val tagAdapter = tagAdapter!!
            if (tagAdapter.selectedPosition == position) {
                tagAdapter.selectedPosition = -1
                tagFilter = ""
                isReloadListByPosition = true
            } else {
                val item = tagAdapter.getItem(position)
                tagAdapter.selectedPosition = position
                tagFilter = item.value
                isReloadListByPosition = false
            }
            // Rebinds every row so the adapter can redraw both the old and the new selection from
            // selectedPosition.
            tagAdapter.notifyDataSetChanged()
            reloadList(isReloadListByPosition)
        }

        requireView().findViewById<ImageView>(ViewIds.iv_city_icon).setOnClickListener(HeaderClickListener(1,this))
        requireView().findViewById<TextView>(ViewIds.tv_city).setOnClickListener(HeaderClickListener(2,this))

        videoAdapter?.apply {
            loadMoreModule?.apply {
                // TagSaveTask receives this fragment and is called by the load-more module when
                // the list footer is reached.
                setOnLoadMoreListener(TagSaveTask(this@VideoListFragment))
                isEnableLoadMore = true
            }

            videoAdapter?.loadMoreModule?.apply {
                // Lets load more trigger even when the first page does not fill the screen.
                isEnableLoadMoreIfNotFullPage = true
            }
            setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
                val items = videoAdapter?.data
                if (items != null) {
                    val serializableMap = SerializableMap()

                    requestParams["page"] = pageInfo.page
                    requestParams["size"] = pageInfo.size
                    requestParams["isFirstPage"] = pageInfo.isFirstPage
                    serializableMap.maps = requestParams
                    VideoPreviewActivity.launchKeepingCache(hostActivity, items,position, 1,serializableMap)
                }
            }
            // Only views with these ids are passed to the child click listener below.
            addChildClickViewIds(
                R.id.ll_civ_nn,
                R.id.circle_image_view,
                R.id.tv_nickname,
                R.id.iv_like,
                R.id.tv_like_count
            )
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // Items with yueJuFlag set always open openUserInfo2. Otherwise, a logged-in
                    // user tapping their own item (sidIsMeFlag) is taken to main tab 3, either by
                    // switching tabs in the current MainActivity or by launching MainActivity on
                    // that tab. Every other case opens openUserInfo.
                    R.id.circle_image_view, R.id.ll_civ_nn, R.id.tv_nickname -> {
                        val mmkv = MMKV.defaultMMKV()
                        val token = mmkv.decodeString("sp_access_token", "")
                        val item = videoAdapter?.getItem(position)
                        if (item != null) {
                            if (!TextUtils.isEmpty(token)) {
                                if (item.sidIsMeFlag) {
                                    if (item.yueJuFlag) {
                                        Helpers.openUserInfo2(item, hostActivity)
                                    } else {
                                        val activity = hostActivity
                                        if (activity is MainActivity) {
                                            activity.selectTab(
                                                3,
                                                "orderTabId"
                                            )
                                        } else {
                                            // 之前若没有启动主界面，则先打开主界面
                                            MainActivity.launchTab(
                                                hostActivity,
                                                3
                                            )
                                        }
                                    }
                                } else {
                                    if (item.yueJuFlag) {
                                        Helpers.openUserInfo2(item, hostActivity)
                                    } else {
                                        Helpers.openUserInfo(item, hostActivity)
                                    }
                                }
                            } else {
                                if (item.yueJuFlag) {
                                    Helpers.openUserInfo2(item, hostActivity)
                                } else {
                                    Helpers.openUserInfo(item, hostActivity)
                                }
                            }
                        }
                    }
                    R.id.iv_like, R.id.tv_like_count -> {
                        toggleDigg(position)
                    }
                }
            }
        }

    }

    fun stopRefreshing() {
        // The safe call turns off the spinner only while the view still exists. Load more is
        // re-enabled and the current load is marked complete, so the footer can trigger again.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
        videoAdapter?.loadMoreModule?.isEnableLoadMore = true
        videoAdapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * Without an access token, the item and position are remembered and login is started; the type
     * "0" MessageEvent later calls this method again. With a token, the like or unlike is sent,
     * and currentPosition records which item the reply should update.
     */
    fun toggleDigg(position: Int) {
        val mmkv = MMKV.defaultMMKV()
        val token = mmkv.decodeString("sp_access_token", "")
        if (TextUtils.isEmpty(token)) {
            videoAdapter?.let {
                clickedItem = it.getItem(position)
                clickedPosition = position
            }
            LoginActivity.LoginActivityLauncher.start4(hostActivity)
        } else {
            val entity = videoAdapter?.getItem(position) ?: return

            // An item already liked sends tag 102 through sendWhenOnline41. An item not liked
            // sends tag 101 through sendWhenOnline49. For example, isDigg true leads to tag 102,
            // and its reply sets isDigg false and lowers diggCount by one.
            val requestTag = if (entity.isDigg) 102 else 101
            val currentIsDigg = entity.isDigg

            entity.let {
                // The videoId is read from the data list at the same position; if it is null,
                // nothing is sent.
                val sourceId = videoAdapter?.data?.get(position)?.videoId ?: return
                currentPosition = position
                val params: HashMap<String, Any> = HashMap()
                params["access_token"] = token
                params["businessCode"] = "LikeVideo"
                params["sourceId"] = sourceId
                if (currentIsDigg) {
                    httpServer.sendWhenOnline41(requestTag, params)
                } else {
                    httpServer.sendWhenOnline49(requestTag, params)
                }
            }
        }
    }

    fun reloadList(isReloadListByPosition: Boolean) {
        // Load more is off while paging is reset, so the footer cannot ask for a next page
        // mid-reload. It is re-enabled by the tag 100 reply or by stopRefreshing.
        videoAdapter?.loadMoreModule?.isEnableLoadMore = false
        // 重新加载
        pageInfo.reset()
        requestVideoList(isReloadListByPosition)
    }

    /**
     * Sends request 107 only when the param1 argument is 0. A missing key reads as 1 and missing
     * arguments give null, so in both cases nothing is sent. Both filters are cleared first, and
     * the 107 reply restores them from the adapters' selections.
     */
    fun loadInnTags() {
        val type = arguments?.getInt("param1", 1)
        if (type == DEFAULT_INDEX) {
            tagFilter = ""
            innStyleFilter = ""
            val map: HashMap<String, Any> = HashMap()
            httpServer.sendWhenOnline03(107, map)
        }
    }

    /**
     * Tags 101 and 104 apply a like or follow, 102 and 103 remove one, 105 and 106 carry string
     * lists, 100 carries a page of videos and 107 carries the tag list. Any other tag is ignored.
     */
    override fun onSuccess2(tag: Int, response: MyResponse<Any?>) {
        super.onSuccess2(tag, response)
        response.toString()
        when (tag) {
            101 -> {
                updateLikeOrFollow(tag, true)
                return
            }
            102 -> {
                updateLikeOrFollow(tag, false)
                return
            }
            103 -> {
                updateLikeOrFollow(tag, false)
                return
            }
            104 -> {
                updateLikeOrFollow(tag, true)
                return
            }
            105, 106 -> {
                handleStringListResponse(tag, response)
                return
            }
            100 -> {
                val gson = Gson()
                // response.data is turned back into JSON and parsed again, so Gson can build a
                // typed LatestEntity through LatestEntityTypeToken.
                val dataJsonString = gson.toJson(response.data)
                val latestEntity = gson.fromJson<LatestEntity>(dataJsonString, LatestEntityTypeToken().type)
                if (latestEntity != null) {
                    val currentPageData = latestEntity.list
                    pageInfo.total = latestEntity.total
                    ContentHelper.decorateLatestList(hostActivity, currentPageData, false)
                    view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
                    videoAdapter?.loadMoreModule?.isEnableLoadMore = true
                    // The size is read before filterBlackListLatest runs, so the count passed on
                    // reflects the page as received.
                    val currentPageSize = currentPageData?.size
                    AppUtils.filterBlackListLatest(currentPageData)
                    // True only when both the tag and style filters are empty; city and sort do
                    // not count.
                    val dataEmptyWhenNoTagAndInnStyle = (TextUtils.isEmpty(tagFilter) && TextUtils.isEmpty(innStyleFilter))
                    ContentHelper.applyPageData(
                        hostActivity,
                        "sp_videoOpenTag_yueju",
                        pageInfo,
                        videoAdapter,
                        currentPageData,
                        currentPageSize,
                        dataEmptyWhenNoTagAndInnStyle
                    )
                }
            }
            107 -> {
                if (response?.data != null) {
                    val dataJsonString = Gson().toJson(response.data)
                    if (dataJsonString != null) {
                        when (tag) {
                            107 -> {
                                // Both lists are rebuilt from scratch on every reply, so tags
                                // removed on the server disappear here too.
                                val tagObjects: MutableList<InnTagsEntity> = Gson().fromJson<Collection<InnTagsEntity>>(dataJsonString, InnTagsCollectionToken().type).toMutableList()
                                tagList.clear()
                                innStyleList!!.clear()
                                if (tagObjects.size > 0) {
                                    tagObjects.toMutableList().let { objects ->
                                        if (objects.size > 0) {
                                            // Items are split by type, and other types are
                                            // dropped. For example, [tag a, InnStyle x, InnStyle
                                            // y] gives tagList [a] and innStyleList [allLabel, x,
                                            // y].
                                            for (item in objects) {
                                                if ("InnStyle" == item.type) {
                                                    if (innStyleList!!.size == 0) {
                                                        innStyleList!!.add(0, InnTagsEntity(allLabel, item.type,""))
                                                    }
                                                    innStyleList?.add(item)
                                                } else if ("tag" == item.type) {
                                                    tagList.add(item)
                                                }
                                            }
                                            // Published only when the reply contained at least one
                                            // item.
                                            AppUtils.innTagsList = innStyleList!!
                                        }
                                    }
                                }

                                tagAdapter!!.setList(tagList)

                                val activity = hostActivity
                                // A new popup is built on every 107 reply and replaces the
                                // previous one. Width -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                                val popup = EasyPopup()
                                popup.setContext(activity)
                                popup.setContentView(R.layout.app_pw_inn_style_all)
                                popup.setFocusAndOutsideEnable(true)
                                popup.setWidth(-2)
                                popup.setFocusAndOutsideEnable(true)
                                popup.setOnDismissListener(InnStylePopupDismissListener)
                                popup.apply()
                                innStylePopup = popup
                                val recyclerView = popup.getContentView().findViewById<RecyclerView>(com.huawei.base.R.id.recycler_view)
                                recyclerView.layoutManager = LinearLayoutManager(hostActivity)
                                recyclerView.adapter = innStyleAdapter
                                innStyleAdapter.setList(innStyleList)
                                innStyleAdapter.setOnItemClickListener(TagItemClickListener(this))
                                // Restores the tag filter from the selection kept in tagAdapter.
                                // -1 gives an empty filter. If the kept index is past the end of
                                // the new list, the filter stays empty as loadInnTags set it; for
                                // example, index 4 with only 3 tags.
                                if (tagAdapter!!.data != null && tagAdapter!!.data.size > 0) {
                                    if (tagAdapter!!.selectedPosition == -1) {
                                        tagFilter = ""
                                    } else if (tagAdapter!!.data.size>tagAdapter!!.selectedPosition) {
                                        tagFilter = tagAdapter!!.data[tagAdapter!!.selectedPosition].value
                                    }
                                }
                                // Restores the style filter from selectedStyleIndex when it is
                                // within range; with the allLabel entry at index 0, the default
                                // index picks that entry.
                                if (innStyleAdapter.data != null && innStyleAdapter.data.size > 0) {
                                    if (innStyleAdapter.data.size>selectedStyleIndex) {
                                        innStyleFilter = innStyleAdapter.data[selectedStyleIndex].value
                                    }
                                }
                                // Passing true skips restoring the stored page in
                                // requestVideoList.
                                reloadList(true)
                            }
                        }
                    }
                }
            }
            else->{}
        }
    }

    override fun onCancel2(tag: Int) {
        // Runs for every tag, like requests included, so a failed like also stops the spinner and
        // re-enables load more.
        super.onCancel2(tag)
        stopRefreshing()
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        stopRefreshing()
    }

    override fun onStart2(tag: Int) {
    }

    /**
     * Applies a reply to the item at currentPosition, and does nothing if no item is there.
     */
    fun updateLikeOrFollow(tag: Int, newDigg: Boolean) {
        val entity = videoAdapter?.getItem(currentPosition) ?: return

        when (tag) {
            101, 102 -> {
                entity.isDigg = newDigg
                if (newDigg) {
                    // For example, diggCount 9 with a 101 reply becomes 10 and isDigg true; with a
                    // 102 reply it becomes 8 and isDigg false.
                    entity.diggCount = entity.diggCount + 1
                } else {
                    entity.diggCount = entity.diggCount - 1
                }
                ContentHelper.formatCounts(entity)
                // The payload lets the adapter rebind only the like views of that item.
                videoAdapter!!.notifyItemChanged(currentPosition, videoAdapter!!.payloadLike)
            }
            103, 104 -> {
                // newDigg carries the follow state: true for tag 104 and false for 103.
                entity.followFlag = newDigg
                val sp = MMKV.defaultMMKV()
                // The stored DictEntity holds the follow and friend id lists; it is changed here
                // and encoded back, so later reads see the new state.
                val dictEntity = sp.decodeParcelable("sp_dict_entity", DictEntity::class.java)

                if (dictEntity != null) {
                    if (dictEntity.followUser==null){ //为空，表示之前没有关注列表
                        val  followUser: MutableList<String> = ArrayList()
                        followUser.add(entity.sid.toString())
                        dictEntity.followUser = followUser
                    }else{
                        // This branch runs when the reply sets the flag to false and removes the
                        // sid from the stored lists; the else branch adds it. Follow-list
                        // membership therefore matches followFlag.
                        if (!newDigg) { //有可能原来已经关注，现在则设置为未关注了
                            // Unfollowing removes the sid from followUser, or, when it is not
                            // there, from the friend list.
                            if (dictEntity.followUser!!.contains(entity.sid.toString())) {
                                dictEntity.followUser!!.remove(entity.sid.toString())
                            } else {
                                val friendList = dictEntity.friend
                                if (friendList != null && friendList.contains(entity.sid.toString())) {
                                    friendList.remove(entity.sid.toString())
                                }
                            }
                        } else {
                            if (!dictEntity.followUser!!.contains(entity.sid.toString())) {
                                dictEntity.followUser!!.add(entity.sid.toString())
                            }
                        }
                    }
                    sp.encode("sp_dict_entity", dictEntity)
                }
                videoAdapter?.notifyItemChanged(currentPosition, videoAdapter?.payloadFollow)
                val targetId = entity.sid
                val hasFollowed = entity.followFlag

                // One user may own several videos in the grid, so every item with the same sid
                // gets the new followFlag and a payloadFollow rebind. Null entries are skipped.
                val cfAdapter = videoAdapter
                cfAdapter?.let {
                    val items = cfAdapter.data
                    val size: Int = items.size
                    for (index in 0 until size) {
                        items[index]?.let {
                            if (targetId == it.sid) {
                                it.followFlag = hasFollowed
                                val anyAdapter: Any = cfAdapter
                                if (anyAdapter is TikTokVideoAdapter) {
                                    anyAdapter.notifyItemChanged(index, anyAdapter.payloadFollow)
                                } else {
                                    cfAdapter.notifyItemChanged(index, cfAdapter.payloadFollow)
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }
    fun parseStringList(gson: Gson, dataJsonString: String?) {
        // The anonymous TypeToken subclass captures Collection<String?> so Gson receives the full
        // generic type.
        val strListType = object : TypeToken<Collection<String?>?>() {}.type
        val list: Collection<String?> = gson.fromJson(dataJsonString, strListType)
    }

    fun handleStringListResponse(tag: Int, response: MyResponse<Any?>) {
        // Tags 105 and 106 both pass their JSON to parseStringList.
        if (response?.data != null) {
            val gson = Gson()
            val dataJsonString = gson.toJson(response.data)
            if (dataJsonString != null) {
                when (tag) {
                    105 -> {
                        parseStringList(gson, dataJsonString)
                    }
                    106 -> {
                        parseStringList(gson, dataJsonString)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 50 with result -1 (Activity.RESULT_OK) is handled. Extras are read
        // with !!, so an intent without extras throws. The city field and label are updated, but
        // the list is not reloaded; the new city is applied on the next requestVideoList.
        if (50 == requestCode) {
            if (-1 == resultCode) {
                data ?: return
                val cityInfo = data.extras!!.getParcelable<Child>("cityinfo") ?: return
                val cityName = cityInfo.name
                if (cityName != null) {
                    city = cityName
                    view?.findViewById<TextView>(ViewIds.tv_city)?.text = if (TextUtils.isEmpty(city)) "" else city
                }
            }
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when param1 is absent, which equals DEFAULT_INDEX.
            fragmentType = it.getInt("param1")
        }
    }

    fun requestVideoList(isReloadListByPosition: Boolean) { //刷新时是否加载第一页数据
        val params: HashMap<String, Any> = HashMap()
        // 全国 is treated as no city, and the field itself is cleared.
        if ("全国" == city) {
            city = ""
        }
        params["city"] = city
        if (defaultInnStyles == innStyleFilter) {
            innStyleFilter = ""
        }
        // The stored page is used only when the reload is not forced and city, tag and sort are
        // all empty; the style filter is not checked. If a page is stored, its page and size
        // replace pageInfo's; for example, stored page 3 and size 20 are sent as-is. Otherwise the
        // current page and size are saved under sp_videoOpenTag_yueju.
        if (!isReloadListByPosition && TextUtils.isEmpty(city) && TextUtils.isEmpty(tagFilter) && TextUtils.isEmpty(sortOrder)) {
            val mmkv = MMKV.defaultMMKV()
            val spInfo: SPPageEntity? = mmkv.decodeParcelable("sp_videoOpenTag_yueju", SPPageEntity::class.java)
            if (spInfo != null) {
                pageInfo.page = spInfo.page
                pageInfo.size = spInfo.size
            } else {
                val newInfo = SPPageEntity(-1, pageInfo.page, pageInfo.size, -1)
                if (mmkv.encode("sp_videoOpenTag_yueju", newInfo)) {
                    newInfo.toString()
                }
            }
        }

        params["page"] = pageInfo.page
        params["size"] = pageInfo.size
        params["tag"] = tagFilter
        params["innStyles"] = innStyleFilter
        params["sort"] = sortOrder

        val mmkv = MMKV.defaultMMKV()
        val token = mmkv.decodeString("sp_access_token", "")
        val userEntity = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        // mySid is added only when stored user info exists and an access token is present.
        if (userEntity != null) {
            if (!TextUtils.isEmpty(token)) {
                Helpers.putSidEntry(userEntity, params, "mySid")
            }
        }
        // The contents are replaced rather than merged, so keys from an earlier request do not
        // linger for the preview screen.
        requestParams.clear()
        requestParams.putAll(params)
        httpServer.sendWhenOnline64(100, params)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initRequests.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Type "0" repeats a like after login, but only if the remembered item's videoId still matches
     * the item at clickedPosition. Type "1" runs the blacklist filter over the loaded list again
     * and redraws it all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null) {
            if ("0" == event.type) {
                // The size check keeps getItem within range when the list has shrunk since the
                // tap.
                if (clickedItem != null && videoAdapter?.data != null && videoAdapter?.data!!.size > clickedPosition) {
                    if (clickedItem?.videoId == videoAdapter?.getItem(clickedPosition)?.videoId) {
                        toggleDigg(clickedPosition)
                    }
                }
            } else if ("1" == event.type) {
                videoAdapter?.let {
                    AppUtils.filterBlackListLatest(it.data)
                    it.notifyDataSetChanged()
                }
            } else if ("4" == event.type) {
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Both types replace a list item with the updated entity from the event only when the videoIds
     * match, then rebind its like views. Type "4" uses the position carried in the event, and type
     * "5" uses currentPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEventVideo?) {
        if (event != null) {
            if ("4" == event.type) {
                val entityUpdated = event.message
                entityUpdated?.let {
                    val position = it.pagePosition
                    // An update whose position is past the end of the current list is dropped.
                    if (videoAdapter?.data != null && videoAdapter?.data!!.size > position) {
                        val currentItem = videoAdapter!!.getItem(position)
                        if (currentItem != null && currentItem.videoId == it.videoId) {
                            videoAdapter?.data?.set(position, entityUpdated)
                            videoAdapter?.notifyItemChanged(position, videoAdapter?.payloadLike)
                        }
                    }
                }
            } else if ("5" == event.type) {
                val entityUpdated = event.message
                entityUpdated?.let {
                    // 通过videoId确认当前位置仍是同一条数据
                    val position = currentPosition
                    if (videoAdapter?.data != null && videoAdapter?.data!!.size > position) {
                        val currentItem = videoAdapter!!.getItem(position)
                        if (currentItem != null && currentItem.videoId == it.videoId) {
                            videoAdapter?.data?.set(currentPosition, entityUpdated)
                            videoAdapter?.notifyItemChanged(currentPosition, videoAdapter?.payloadLike)
                        }
                    }
                }
            }
        }
    }
}
