/*
 * Shows the signed-in user's works as a two-column staggered grid that loads page by page. refresh
 * resets the pager and calls requestWorks, which sends a request tagged 100. onSuccess2 parses the
 * reply into a LatestEntity, replaces or appends the adapter's data, sets the load-more state and
 * advances the pager. Load-more scrolling and the EventBus events handled by onMessageEvent lead
 * back into the same request path, while a failure or a cancel marks load-more as failed. EventBus
 * registration starts in initRequests and ends in onDestroy.
 */
package com.jalsara.mbdh.me

import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.me.listeners2.PrivateWorksFragmentItemClickListener
import app.me.listeners2.PrivateWorksFragmentRefreshListener
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.MyWorksAdapter
import app.ui.fragment.BaseFragment
import app.banner.ContentHelper
import app.view.SpaceItemDecoration

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.main.MeFragment
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MePrivateWorksFragment : BaseFragment {

    companion object {
        /**
         * Created once on first access and then shared. It uses the no-argument constructor, so
         * context stays null until onSuccess2 falls back to the context the fragment is attached
         * to.
         */
        val instance by lazy {
            MePrivateWorksFragment()
        }
    }

    /**
     * Must be assigned in initObservers before requestWorks runs, because reading a lateinit
     * property before it is set throws.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    @JvmField var adapter: MyWorksAdapter? = null

    /**
     * Holds the page cursor: refresh resets it, requestWorks sends its page and size, and
     * onSuccess2 advances it after each reply.
     */
    @JvmField val pager = PageInfo()
    /**
     * Keeps a copy of the last request map that was sent; requestWorks clears and refills it on
     * every call.
     */
    @JvmField var 请求我的作品参数: MutableMap<String, Any?> = HashMap()
    private var context: Context? = null

    constructor() : super()
    {
    }
    constructor(context: Context?) : super()
    {
        this.context = context
    }


    override fun getLayoutId2(): Int {
        return R.layout.app_me_private_works_fragment
    }

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {
        val recycler_view = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recycler_view.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        recycler_view.addItemDecoration(SpaceItemDecoration(hostActivity, 8))
        adapter = MyWorksAdapter()
        adapter!!.setOnItemClickListener(PrivateWorksFragmentItemClickListener(this@MePrivateWorksFragment))
        recycler_view.adapter = adapter
    }

    override fun initRequests() {
        // EventBus throws if the same subscriber registers twice, so this check lets initRequests
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        refresh()
    }

     override fun initListeners() {
        // The listener receives this fragment. With auto load on, load-more fires as the list
        // nears its end rather than waiting for a tap.
        adapter?.loadMoreModule?.run {
            setOnLoadMoreListener(PrivateWorksFragmentRefreshListener(this@MePrivateWorksFragment))
            isEnableLoadMore = true
        }
        adapter?.loadMoreModule?.isAutoLoadMore = true

    }

    fun requestWorks() {
        val mmkv = MMKV.defaultMMKV()
        // An empty token means there is no signed-in user, so no request is sent and load-more is
        // shown as failed.
        val spAccessToken = mmkv.decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(spAccessToken)) {
            if (httpServer != null) {
                val map = HashMap<String, Any>()
                map["access_token"] = spAccessToken
                map.put("hidden", true)
                map.put("page", pager.page)
                map.put("size", pager.size)
                // mySid is added only when a stored InfoEntity exists; otherwise the request is
                // sent without it.
                val info = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                if (info != null) {
                    map["mySid"] = info.sid
                }
                this.请求我的作品参数.clear()
                请求我的作品参数.putAll(map)
                // Tag 100 is the only tag that onSuccess2 acts on.
                httpServer.sendWhenOnline12(100, map, null)
            } else {
                this.showLoadError()
            }
        } else {
            this.showLoadError()
        }
    }

    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        if (tag == 100) {
            val gson = Gson()
            // getData is untyped, so the data is serialized back to JSON and parsed again with a
            // TypeToken to get a LatestEntity.
            val dataJsonString = gson.toJson(myResponse.getData())
            val latestEntityType = object : TypeToken<LatestEntity>() {

            }.type
            val latestEntity: LatestEntity =
                gson.fromJson<LatestEntity>(dataJsonString, latestEntityType)
            // latest is the same list object as latestEntity.list, so any in-place change made by
            // the two calls below is what the adapter receives.
            var latest = latestEntity.list
            val total = latestEntity.total
            // Covers the shared instance, which is built without a context, by using the context
            // the fragment is attached to.
            if (context==null && super.getContext()!=null)
            {
                context = super.getContext()
            }
            when (context)
            {
                is MainActivity ->{
                    var fragment = (context as MainActivity).getFragment(3)
                    when (fragment)
                    {
                        is MeFragment ->{
                            // With no arguments the tab count update is skipped; with arguments
                            // that lack intent_int, type 0 is used.
                            var arg = arguments?.getInt("intent_int",0)
                            arg?.let {
                                fragment.updateTabCountByType(it,1,total)
                            }
                        }
                    }
                }
            }
            ContentHelper.decorateLatestList(hostActivity,latest,false)
            latest?.size
            AppUtils.filterBlackListLatest(latest)
            // This check runs after filtering, so a page that the filter emptied also shows the
            // empty view.
            if (null == latestEntity.list || latestEntity.list.size <= 0) {
                val emptyView = layoutInflater.inflate(
                    R.layout.empty_view_newui_notext_zp_shoucang,
                    view?.findViewById<RecyclerView>(
                        R.id.recycler_view
                    ), false
                )
                emptyView?.let {
                    adapter?.setEmptyView(it)
                }
            }
            adapter?.loadMoreModule?.isEnableLoadMore = true
            // The first page replaces the adapter's data, and later pages are appended to it.
            if (pager.isFirstPage) {
                adapter?.setList(latestEntity.list)
            } else {
                latestEntity.list?.let { adapter?.addData(it) }
            }
            // 返回条数不足一页时说明已经没有更多数据
            if (latestEntity.list == null || latestEntity.list!!.size < pager.size) {
                adapter?.loadMoreModule?.loadMoreEnd()
            } else {
                // For example, with a pager.size of 10, a reply of exactly 10 items lands here and
                // allows another load, while a reply of 7 items would have ended loading above.
                adapter?.loadMoreModule?.loadMoreComplete()
            }
            // Advances even after the last page; refresh resets the pager before the next
            // first-page load.
            pager.nextPage()
            if (context is  MainActivity)
            {
                val fragment = (context as MainActivity).getFragment(3)
                when (fragment)
                {
                    is MeFragment ->{
                        // Posted after every handled page, but only when the host is MainActivity
                        // and its fragment at index 3 is a MeFragment.
                        EventBus.getDefault().post(MessageEvent("16", "00"))
                    }
                }
            }
        }
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        // Both a cancel and an error mark load-more as failed.
        showLoadError()
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        showLoadError()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistered in onDestroy rather than onDestroyView, so events that arrive while the
            // view is gone still call refresh.
            EventBus.getDefault().unregister(this)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun refresh() {
        // Load-more stays off until a reply or a failure turns it back on, so scrolling cannot
        // start a second request during a refresh.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        pager.reset()
        requestWorks()
    }

    fun showLoadError() {
        // Load-more is re-enabled before it is marked failed, so the failure state can still be
        // shown after refresh has disabled it.
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Only the types 0, 6, 55 and 11 reload the list from the first page; any other type is
        // ignored.
        if (null == event) {
            return
        }
        if ("0" == event!!.type) {
            refresh()
        } else if ("6" == event!!.type) {
            refresh()
        } else if ("55" == event!!.type) {
            refresh()
        } else if ("11" == event!!.type) {
            refresh()
        }
    }
}
