/*
 * Shows a user's works as a paged, two-column staggered grid fed from the server. requestListData
 * chooses the request by the host context and always uses tag 100 with the current pageInfo.
 * MainActivity needs a stored access token. OtherUserInfoActivity sends the token when one exists.
 * OtherUserInfo2Activity sends filter fields instead. onSuccess2 parses each tag 100 reply,
 * updates the host's count or tab title, fills or extends the adapter, sets the load-more state
 * and advances the page; errors, cancels and other tags mark load more as failed. refresh resets
 * paging and is triggered at start and by EventBus messages, while video events patch a single
 * item.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.Helpers
import app.res.ids.ViewIds
import app.ui.adapter.MyWorksMenuAdapter
import app.api.response.ResponseListener
import app.api.listener.NetworkGuard
import app.ui.fragment.BaseFragment
import app.banner.ContentHelper
import app.me.listeners2.ShortVideoEditClickListener
import app.me.listeners2.WorksScrollListener
import app.me.listeners2.ZuoPing3ItemClickListener
import app.me.listeners2.ZuoPing3TabRefreshListener
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.view.SpaceItemDecoration
import app.ui.dialog.ShareSortDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.main.MeFragment
import com.jalsara.mbdh.me.yaoyiyao.YaoQianShuActivity
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * context is null when built through the no-argument constructor; onSuccess2 and requestListData
 * fill it from getContext() when the fragment is attached.
 */
class MeMyZuoPing3TabFragment constructor(@JvmField var context: Context?) : BaseFragment() {


    /**
     * desc   : 网络处理者
     */
    var presenter: NetworkGuard<ResponseListener>? = null


    /**
     * Shared by the grid, the load-more callbacks and the event handlers; its items are
     * LatestEntityListObject values.
     */
    @JvmField
    val adapter = MyWorksMenuAdapter()

    /**
     * 数据源分页信息
     */
    @JvmField
    val pageInfo = PageInfo()

    /**
     * Holds a copy of the arguments of the most recent list request; it is cleared and refilled
     * just before each send.
     */
    @JvmField
    var requestParams: MutableMap<String, Any?> = HashMap()


    constructor() : this(null)


    /**
     * The presenter routes replies back to onSuccess2, onError2 and onCancel2; the MainActivity
     * path in requestListData also creates it if it is still null.
     */
    override fun initObservers() {
        // 初始化请求任务处理器
        presenter = NetworkGuard<ResponseListener>(this)
    }

    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()

        when (tag) {
            101 -> {
            }

            100 -> {

                // The response data arrives untyped, so it is written back to JSON and parsed
                // again as LatestEntity to reach total and list.
                val gson = Gson()
                val dataJsonString = gson.toJson(myResponse.data)
                val latestEntityType = object : TypeToken<LatestEntity>() {}.type


                val entity: LatestEntity = gson.fromJson(dataJsonString, latestEntityType)
                val total: Int = entity.total
                //======================= 刷新修改菜单中作品总数

                this.pageInfo.total = total

                if (context == null && getContext() != null) {
                    context = getContext()
                }


                if (context != null) {
                    // Only when slot 3 of MainActivity holds a MeFragment is edit mode switched on
                    // and that fragment's count for this tab's "intent_int" index updated; the
                    // index defaults to DEFAULT_INDEX.
                    if (context is MainActivity) {
                        val frag = (context as MainActivity).getFragment(3)
                        if (frag is MeFragment) {
                            adapter.editMode = true

                            val arguments = arguments
                            val tmp = arguments?.getInt("intent_int", MeMyZuoPing3TabFragment.DEFAULT_INDEX)
                            if (tmp != null) {
                                frag.updateTabCountByType(tmp, 0, total)
                            }
                        }
                    } else if (context is OtherUserInfoActivity) {
                        // 更新 标题中作品数字
                        val frag = context as OtherUserInfoActivity
                        val arguments = arguments
                        val tmp = arguments?.getInt("intent_int", MeMyZuoPing3TabFragment.DEFAULT_INDEX)
                        if (tmp != null) {
                            frag.updateTabTitle(tmp, total)
                        }
                    } else if (context is OtherUserInfo2Activity) {
                        // 更新 标题中作品数字
                        val frag = context as OtherUserInfo2Activity
                        val arguments = arguments
                        arguments?.getInt("intent_int", MeMyZuoPing3TabFragment.DEFAULT_INDEX)?.let {
                            // The tab title is rewritten only when total is positive, as the tab's
                            // own title followed by the number; for example, title "A" with total
                            // 12 becomes "A12".
                            if (total > 0) {
                                val titleArray = frag.titleArray
                                if (titleArray != null) {
                                    titleArray[it] = "${frag.tabEntities?.get(it)?.title}${total}"
                                    frag.tabEntities?.size == frag.titleArray?.size
                                }
                            }
                        }

                    }
                }


                val list = entity.list
                ContentHelper.decorateLatestList(hostActivity, list, false)
                adapter.loadMoreModule.isEnableLoadMore = true
                // listSize is taken before the blacklist filter and is only checked for null
                // below, so filtering does not change whether the load-more state is set.
                val listSize = list?.size
                //去除 已拉黑的 数据
                AppUtils.filterBlackListLatest(list)

                // MainActivity gets an empty view with an upload button wired to
                // ShortVideoEditClickListener; any other host gets the plain empty layout.
                if (entity.list == null || entity.list!!.size <= 0) {
                    val emptyV: View?
                    if (context is MainActivity) {
                        emptyV = layoutInflater.inflate(
                            R.layout.empty_view_newui_mezuoping, view?.findViewById<RecyclerView>(
                                ViewIds.recycler_view), false)

                        val emptyButton = emptyV.findViewById<TextView>(R.id.tv_mezuoping_upload)
                        emptyButton.setOnClickListener(ShortVideoEditClickListener(this))


                    } else {
                        emptyV = layoutInflater.inflate(
                            R.layout.empty_view_newui, view?.findViewById<RecyclerView>(
                                ViewIds.recycler_view), false)
                    }

                    if (emptyV != null) {
                        adapter.setEmptyView(emptyV)
                    }
                }


                // After refresh the list replaces the adapter's data; later pages are appended,
                // and a null page adds nothing.
                if (pageInfo.isRefresh) {
                    adapter.setList(list)
                } else {
                    if (list != null) {
                        adapter.addData(list)
                    }
                }
                if (listSize != null) {
                    // Uses integer division: with total 25 and pageSize 10 the limit is 2, so load
                    // more ends once page is 2 or more and is otherwise marked complete for the
                    // next scroll.
                    if (list != null && pageInfo.page >= (pageInfo.total / pageInfo.pageSize)) {
                        //没有数据了
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                // The page advances after every successful tag 100 reply, so the next
                // requestListData asks for the following page until refresh resets it.
                pageInfo.nextPage()

                // editMode is only switched on in the MeFragment case above, so only that host
                // posts the "16" event.
                if (adapter.editMode) {
                    //发送消息
                    Helpers.postMessageEvent("16", "00", EventBus.getDefault())
                }
            }

            else -> finishLoadMore()
        }
    }

    /**
     * A failed or cancelled request re-enables load more and shows its failure state, so the user
     * can trigger the load again.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        finishLoadMore()
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        finishLoadMore()
    }

    /**
     * 刷新数据
     */
    fun refresh() {
        // Load more is switched off first, so a scroll-triggered load cannot run while pageInfo is
        // being reset to the first page.
        adapter!!.loadMoreModule.isEnableLoadMore = false
        pageInfo!!.reset()
        this.requestListData()
    }

    /**
     * Called whenever a request fails or cannot be sent; load more stays enabled with its failed
     * footer shown.
     */
    fun finishLoadMore() {
        adapter!!.loadMoreModule.isEnableLoadMore = true
        adapter!!.loadMoreModule.loadMoreFail()
    }

    override fun getLayoutId2(): Int {
        return R.layout.me_3tab_fragment
    }



    override fun initView() {
        val arguments = arguments
        arguments?.getInt("intent_int")


        // Two columns, scrolling vertically.
        val mStaggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)


        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).itemAnimator = null

        // The layout manager method is looked up by its declared name, so lookup fails with
        // NoSuchMethodException if that name is not present at run time.
        val mHandleSpansMethod = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        mHandleSpansMethod.isAccessible = true

        // Both private methods are made accessible and handed, with this fragment, to
        // WorksScrollListener.
        val markItemDecorInsetsDirtyDeclaredMethod = RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
        markItemDecorInsetsDirtyDeclaredMethod.isAccessible = true


        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).addOnScrollListener(
            WorksScrollListener(
                this,
                mHandleSpansMethod,
                markItemDecorInsetsDirtyDeclaredMethod
            )
        )

        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = mStaggeredGridLayoutManager

        // Spaces the grid items using SpaceItemDecoration with a value of 8.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).addItemDecoration(
            SpaceItemDecoration(hostActivity, 8)
        )

        adapter.setOnItemClickListener(ZuoPing3ItemClickListener(this))

        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter


    }

    override fun initRequests() {
        // Registering twice would make EventBus throw, so the check guards against initRequests
        // running again; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The first page is requested only after registration, so refresh events sent during that
        // load are already received.
        this.refresh()
    }

    override fun releaseViews() {
    }

    override fun initListeners() {


        // With auto load on, ZuoPing3TabRefreshListener fires as the grid nears its end and is
        // expected to request the next page.
        adapter.loadMoreModule.setOnLoadMoreListener(ZuoPing3TabRefreshListener(this))
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true


        // Only these two child views report clicks to the listener below.
        adapter!!.addChildClickViewIds(R.id.rl_item_3dian, R.id.lottieAnimationView)
        adapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val id = view.id
                when (id) {
                    R.id.rl_item_3dian -> {
                        //更多
                        val entity: LatestEntityListObject? =
                            this@MeMyZuoPing3TabFragment.adapter.getItem(i) as LatestEntityListObject?
                        if (entity != null) {
                            val sequence = entity.mySequence
                            val videoId = entity.videoId
                            // Opens the sorting dialog for this item's videoId and mySequence; a
                            // null videoId throws here.
                            val dialog = ShareSortDialog(videoId!!, sequence, 1)
                            // 弹出排序dialog
                            dialog!!.show(this@MeMyZuoPing3TabFragment.childFragmentManager, "")
                        }
                    }

                    R.id.lottieAnimationView -> {
                        // The animation view opens YaoQianShuActivity with argument 1.
                        YaoQianShuActivity.start(
                            this@MeMyZuoPing3TabFragment.hostActivity, 1)
                    }
                }
            }
        })

    }

    fun requestListData() {
        // An absent access token decodes as an empty string, which every branch below treats as no
        // token.
        val mmkv = MMKV.defaultMMKV()

        val s = mmkv.decodeString("sp_access_token", "")

        if (this.context == null && getContext() != null) {
            this.context = getContext()
        }
        // If no context can be found, nothing is sent and the load-more state is left as it is.
        if (this.context != null) {
            if (context is MainActivity) {
                // MainActivity shows the user's own works, so without a token the load is failed
                // at once instead of sent.
                if (TextUtils.isEmpty(s)) {
                    finishLoadMore()
                    return
                }
                if (presenter == null) {
                    presenter = NetworkGuard(this)
                }
                if (presenter != null) {
                    // Token and sort order come from Helpers.mapOfThreePairs; page and size from
                    // pageInfo are added after it.
                    val args = Helpers.mapOfThreePairs<Any>(s, "spAccessToken",
                        "access_token", s, "sort", "sequence")

                    args!!["page"] = pageInfo!!.page
                    args!!["size"] = pageInfo!!.pageSize

                    // When an InfoEntity is stored, Helpers.putSid adds it to the arguments under
                    // "mySid".
                    val entity = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                    if (entity != null) {
                        Helpers.putSid(entity, args, "mySid")
                    }


                    requestParams!!.clear()
                    requestParams!!.putAll(args!!)
                    presenter!!.sendWhenOnline12(100, args, "videoId,desc")
                }


            } else if (context is OtherUserInfoActivity) {
                val frag = context as OtherUserInfoActivity
                val args = HashMap<String, Any?>()

                // With a token, the request carries it and the profile's userId as "sid", but is
                // sent only if presenter already exists.
                if (!TextUtils.isEmpty(s)) {
                    if (presenter != null) {
                        args["access_token"] = s.toString()
                        args["sort"] = "sequence"
                        val sid = frag.userId
                        args["sid"] = sid
                        args["page"] = pageInfo!!.page
                        args["size"] = pageInfo!!.pageSize


                        val entity = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                        if (entity != null) {
                            Helpers.putSid(entity, args, "mySid")
                        }


                        requestParams!!.clear()
                        requestParams!!.putAll(args!!)
                        presenter!!.sendWhenOnline57(100, args as Map<String, Any>, "videoId,desc")
                    }
                } else {
                    // Without a token, the request is sent through sendWhenOnline32 with no
                    // access_token, and presenter must already be set by initObservers.
                    args["sort"] = "sequence"
                    val sid = frag.userId
                    args["sid"] = sid
                    args["page"] = pageInfo!!.page
                    args["size"] = pageInfo!!.pageSize
                    requestParams!!.clear()
                    requestParams!!.putAll(args!!)
                    presenter!!.sendWhenOnline32(100, args as Map<String, Any>, "videoId,desc")

                }

            } else if (context is OtherUserInfo2Activity) {
                val frag = context as OtherUserInfo2Activity
                if (presenter != null) {
                    // This host sends no token; it passes its target user and its tag, city and
                    // style filters, and sendWhenOnline64 gets no field list.
                    val args = HashMap<String, Any?>()

                    args["page"] = pageInfo!!.page
                    args["size"] = pageInfo!!.pageSize
                    args["sid"] = frag.targetUserId
                    args["tag"] = frag.pendingText
                    args["city"] = frag.city
                    args["compilationName"] = frag.selectedStyle


                    val entity = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                    if (entity != null) {
                        Helpers.putSid(entity, args, "mySid")
                    }

                    requestParams!!.clear()
                    requestParams!!.putAll(args!!)
                    presenter!!.sendWhenOnline64(100, args as Map<String, Any>)
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent != null) {
            if ("0".equals(messageEvent.type)) {
                //刷新
                this.refresh()
            } else if ("6".equals(messageEvent.type)) {
                //刷新
                this.refresh()
            } else if ("55".equals(messageEvent.type)) {
                //刷新
                this.refresh()
            } else if ("11".equals(messageEvent.type)) {
                //刷新
                this.refresh()
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEventVideo: MessageEventVideo?) {
        if (messageEventVideo != null) {
            if ("4".equals(messageEventVideo.type)) {
                //刷新 单个数据
                val item: LatestEntityListObject? = messageEventVideo.message
                if (item != null) {
                    val pagePosition: Int = item.pagePosition
                    if (adapter!!.data != null) {
                        if (adapter!!.data.size > pagePosition) {
                            val info: LatestEntityListObject? = adapter!!.getItem(pagePosition) as LatestEntityListObject?
                            if (info != null) {
                                //验证 id一致性
                                if (info.videoId.equals(item.videoId)) {
                                    adapter!!.data.set(pagePosition, item)
                                    adapter!!.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // EventBus stays registered until onDestroy, so events arriving after onDestroyView still
        // reach this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
