/*
 * Shows one of four message categories in a recycler view with pull-to-refresh and load-more,
 * choosing the category from an integer argument. Requests go out through a NetworkGuard tagged
 * with a numeric id. Replies come back through onSuccess2, onError2 and onCancel2. A success with
 * id 100 is a list page and goes to handleMessages, and a success with id 101 removes the item at
 * selectedPosition. Failures and cancels reset the refresh and load-more state through
 * finishLoading. pagingState carries the page and size between requests and is reset before each
 * first-page load.
 */
package app.me.listeners2

import android.app.AlertDialog
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.res.ids.ViewIds
import app.share.wechat.PageInfo
import app.ui.adapter.MyMessageAdapter2
import app.ui.fragment.BaseFragment
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.MemoEntityItem
import com.jalsara.mbdh.bean.MyListEntity_New_Message
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity
import com.jalsara.mbdh.view.richtextview.UserModel
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

class MyMessageFragment : BaseFragment() {
    /**
     * Supplies page and size for every list request, and reset() is called before each first-page
     * load from initRequests and from pull-to-refresh.
     */
    val pagingState = PageInfo()
    var messageType = 0
    /**
     * Set by the latest long-press, and a later success with id 101 removes the row at this
     * position, so it must still point at the same row.
     */
    var selectedPosition = 0
    var adapter = MyMessageAdapter2()
    /**
     * Assigned in initObservers, and loadMessages uses it whenever a token is stored, so calling
     * loadMessages before then throws UninitializedPropertyAccessException.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>

    override fun getLayoutId(): Int = R.layout.app_me_my_message_4tab_fragment

    override fun initData() {
        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(DelegatingRefreshListener(this))
        loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {
        val view = findCachedView(ViewIds.recycler_view) as RecyclerView
        view.layoutManager = LinearLayoutManager(activity)
        adapter = MyMessageAdapter2()
        // Without arguments, messageType keeps its previous value, 0 at first.
        arguments?.let {
            messageType = it.getInt(ARG_PARAM2)
        }
        adapter.viewType = messageType

        view.adapter = adapter
    }

    override fun initRequests() {
        // Load-more stays off while the first page is fetched and is switched back on by
        // onSuccess2 or finishLoading.
        adapter.loadMoreModule.isEnableLoadMore = false
        pagingState.reset()
        loadMessages()
    }

    override fun initListeners() {
        findCachedView(ViewIds.swipe_refresh_layout)?.let {
            val layout = it as SwipeRefreshLayout
            // Repeats the same first-page sequence as initRequests.
            layout.setOnRefreshListener {
                adapter.loadMoreModule.isEnableLoadMore = false
                pagingState.reset()
                loadMessages()
            }
        }
        // Only views registered here fire the child-click listener, and both of them open the
        // item's creator through ContentHelper.
        adapter.addChildClickViewIds(R.id.circle_image_view_tx, R.id.tv_name)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.circle_image_view_tx, R.id.tv_name -> {
                        (this@MyMessageFragment.adapter.getItem(position) as Content?)?.let {
                            ContentHelper.openUserOrProfile(hostActivity, it.creatorId, it.isInn)
                        }
                    }
                }
            }
        })
        // A row tap opens the creator's profile only for list type 0, and every other type ignores
        // row taps.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                (this@MyMessageFragment.adapter.getItem(position) as Content?)?.let { item ->
                    arguments?.let {
                        val type = it.getInt(ARG_PARAM2)
                        if (type == 0) {
                            OtherUserInfoActivity.ActivityLauncher.start(hostActivity, item.creatorId)
                        }
                    }
                }
            }
        })
        arguments?.let {
            val type = it.getInt(ARG_PARAM2)
            // Long-press deletion is offered only for types 2 and 3.
            if (type == 2 || type == 3) {
                adapter.setOnItemLongClickListener { _, _, position ->
                    val content = adapter.getItem(position) as Content?
                    selectedPosition = position
                    val context = hostActivity
                    val kv = MMKV.defaultMMKV()
                    val accessToken = kv.decodeString("sp_access_token", "")
                    val owner = kv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                    // The dialog appears only with a stored InfoEntity, a non-empty access token
                    // and a non-null item.
                    if (owner != null && !TextUtils.isEmpty(accessToken) && content != null) {
                        val remindId = content.remindId
                        val list = ArrayList<String>()
                        list.add("\u5220\u9664")
                        // The one-entry array goes both to setItems and to
                        // RemindDeleteDialogListener, together with the item's remindId and the
                        // token.
                        val items = list.toTypedArray()
                        val builder = AlertDialog.Builder(context)
                        builder.setItems(items, RemindDeleteDialogListener(items, remindId, this, content, context, accessToken))
                        builder.show()
                    }
                    // Returning true consumes the long-press in every case, including when no
                    // dialog was shown.
                    true
                }
            }
        }
    }

    /**
     * Sends nothing when no access token is stored, so no reply callback runs and load-more stays
     * as the caller left it.
     */
    fun loadMessages() {
        var businessCode = ""
        val accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(accessToken)) {
            val params = HashMap<String, Any>()
            params["access_token"] = accessToken
            params["page"] = pagingState.page
            params["size"] = pagingState.size
            // businessCode stays empty when there are no arguments. For example, argument 2 sends
            // CallMeMsg, while 0 or any value outside 1 to 3 sends FansMsg.
            arguments?.let {
                val intArg = it.getInt(ARG_PARAM2)
                messageType = intArg
                businessCode = when (intArg) {
                    1 -> "LikeVideoMsg"
                    2 -> "CallMeMsg"
                    3 -> "ReviewVideoMsg"
                    else -> "FansMsg"
                }
            }
            params["businessCode"] = businessCode
            // Id 100 is the one that onSuccess2 and handleMessages treat as a list page.
            httpServer.sendWhenOnline10(100, params)
        }
    }

    fun handleMessages(tid: Int, response: MyResponse<Any>) {
        // A reply without data is dropped, so for id 101 nothing is removed either.
        if (response.data == null) return
        val gson = Gson()
        // response.data is typed Any, so it is serialized back to JSON and reparsed into the
        // concrete entity type.
        val dataJson = gson.toJson(response.data)
        if (dataJson == null) return
        when (tid) {
            100 -> {
                val latestEntityType = object : TypeToken<MyListEntity_New_Message>() {}.type
                val myListEntity: MyListEntity_New_Message = gson.fromJson(dataJson, latestEntityType)
                arguments?.let { args ->
                    val type = args.getInt(ARG_PARAM2)
                    // For type 3, each item's title holds a JSON array of MemoEntityItem, which is
                    // rebuilt here into showDescription and mention models.
                    if (type == 3) {
                        myListEntity.content?.forEach { content ->
                            val memoJson = content.title
                            val entityType = object : TypeToken<Collection<MemoEntityItem>>() {}.type
                            val memoList: Collection<MemoEntityItem> = Gson().fromJson(memoJson, entityType)
                            content.memoEntityItems = memoList.toMutableList()
                            // Example: memos [text "hi", remind "Ann" with sid 7] on an item with
                            // a null showDescription give "hi @Ann " and one UserModel named "@Ann
                            // " with user_id 7.
                            content.memoEntityItems?.takeIf { it.isNotEmpty() }?.let { items ->
                                if (content.showDescription == null) {
                                    content.showDescription = ""
                                }
                                // Mentions are rebuilt from scratch each time, and a null list is
                                // created on the first remind entry.
                                content.userModels?.clear()
                                items.forEach { memo ->
                                    val type = memo.type
                                    val value = memo.value
                                    if ("text" == type) {
                                        // Empty text entries add nothing, not even the trailing
                                        // space.
                                        if (!TextUtils.isEmpty(value)) {
                                            content.showDescription = content.showDescription + (value + " ")
                                        }
                                    } else if ("remind" == type) {
                                        val mentionText = "@$value "
                                        content.showDescription = content.showDescription + mentionText
                                        if (content.userModels == null) {
                                            content.userModels = ArrayList()
                                        }
                                        val model = UserModel()
                                        model.user_name = mentionText
                                        model.user_id = memo.sid
                                        content.userModels?.add(model)
                                    }
                                }
                            }
                        }
                    }
                    // An empty page installs the empty view, and the entity is still passed to
                    // ContentHelper afterwards.
                    if (myListEntity.content.isNullOrEmpty()) {
                        val emptyView = layoutInflater.inflate(
                            R.layout.empty_view_newui,
                            findCachedView(ViewIds.recycler_view) as RecyclerView?,
                            false
                        )
                        adapter.setEmptyView(emptyView)
                    }
                    ContentHelper.loadContentList(hostActivity, adapter, myListEntity, pagingState, type)
                }
            }

            101 -> {
                adapter.remove(selectedPosition)
            }
        }
    }

    /**
     * Shared failure path: stops the refresh spinner, re-enables load-more and marks the pending
     * load-more as failed.
     */
    fun finishLoading() {
        findCachedView(ViewIds.swipe_refresh_layout)?.let {
            (it as SwipeRefreshLayout).isRefreshing = false
        }
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.loadMoreFail()
    }

    override fun onError2(tid: Int, error: Throwable) {
        super.onError2(tid, error)
        finishLoading()
    }

    override fun onCancel2(tid: Int) {
        super.onCancel2(tid)
        finishLoading()
    }

    override fun onComplete2(tid: Int) {}

    override fun onSuccess2(tid: Int, response: MyResponse<Any>) {
        super.onSuccess2(tid, response)
        response.toString()
        when (tid) {
            // A list success resets the spinner and load-more here rather than through
            // finishLoading, which would also mark load-more as failed.
            100 -> {
                findCachedView(ViewIds.swipe_refresh_layout)?.let {
                    (it as SwipeRefreshLayout).isRefreshing = false
                }
                adapter.loadMoreModule.isEnableLoadMore = true
                handleMessages(100, response)
            }
            101 -> handleMessages(101, response)
        }
    }

    override fun releaseViews() {
        viewCache?.clear()
    }

    companion object {
        private const val ARG_PARAM2 = "intent_int"
    }

    /**
     * Per-id cache of looked-up views, created on first use and emptied by releaseViews and
     * onDestroyView so views from a destroyed hierarchy are not returned.
     */
    var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // With no fragment view, the inline getOrPut lambda returns null from findCachedView
        // itself and caches nothing. A null from findViewById is not kept either, because getOrPut
        // treats a null value as missing and looks it up again.
        return viewCache!!.getOrPut(id) { (view ?: return null).findViewById(id) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }
}
