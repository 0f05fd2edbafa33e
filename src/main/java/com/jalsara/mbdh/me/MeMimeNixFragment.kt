/*
 * Shows one user's articles in a two-column staggered grid, loads them page by page over the
 * network, and lets the viewer like, unlike, open or share each article. Page requests start in
 * loadData. Their replies arrive in onSuccess2 under request code 100, which formats counts, fills
 * or appends the adapter and advances the shared paging cursor. Like taps record the row in
 * position and send request 101 or 102; their success callback calls updateDigg, which edits that
 * row in place. EventBus messages and refreshData restart paging from the beginning.
 */
package com.jalsara.mbdh.me

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.adapter.ArticleStaggeredAdapter
import app.ui.fragment.BaseFragment
import app.banner.ContentHelper
import app.api.response.ResponseListener
import app.api.listener.NetworkGuard
import app.me.listeners2.MimeNixRefreshListener
import app.share.wechat.PageInfo
import app.view.SpaceItemDecoration
import app.ui.dialog.ShareSortDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ArticleDetailsNewActivity
import com.jalsara.mbdh.bean.ArticleListEntity
import com.jalsara.mbdh.bean.ArticleListEntityContent
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.main.MeFragment
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.app_me_private_works_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.Type
import java.math.BigDecimal
import java.text.DecimalFormat

class MeMimeNixFragment() : BaseFragment() {

    /**
     * lateinit, so it must be assigned in initObservers before any loadData or like request runs,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    var adapter: ArticleStaggeredAdapter? = null
    /**
     * Row index of the last like tap; it is shared between the click handler and updateDigg, which
     * edits the row at this index when the reply arrives.
     */
    var position = 0
    /**
     * Single paging cursor: loadData reads page and pageSize from it, and onSuccess2 checks
     * isFirstPage and then calls nextPage.
     */
    val paging = PageInfo()

    /**
     * Set only by the secondary constructor; the no-arg constructor and the lazy instance leave it
     * null until loadData or onSuccess2 falls back to getContext().
     */
    private var context: Context? = null

    constructor(context: Context?) : this() {
        this.context = context
    }

    /**
     * Sends request 100 only when arguments exist and intent_int_1 is greater than 0; otherwise
     * the method returns without any network call.
     */
    fun loadData() {
        if (context == null) {
            if (getContext() != null) {
                context = getContext()
            }
        }

        // page and size come from paging, so after refreshData's reset this asks again for the
        // first page.
        val map = HashMap<String, Any>()
        map["page"] = paging.page
        map["size"] = paging.pageSize
        if (arguments != null) {
            val sidEntity = MMKV.defaultMMKV().decodeParcelable(
                "sp_info_entity",
                InfoEntity::class.java
            )
            // mySid is added only when an InfoEntity has been stored under sp_info_entity.
            sidEntity?.let {
                map["mySid"] = sidEntity.sid
            }
            val intentInt1 = arguments?.getInt("intent_int_1", 0)
            intentInt1?.let {
                if (intentInt1 > 0) {
                    map["sid"] = intentInt1
                    httpServer.sender.fetchProductArticles(100, map)
                }
            }
        }
    }

    fun refreshData() {
        // Load-more stays off while the first page reloads; it is turned back on by onSuccess2 or
        // by resetLoadMore on error or cancel.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        paging.reset()
        loadData()
    }

    /**
     * Flips the like flag on the row saved in position and moves its count by one. For example,
     * 9999 liked becomes 10000 and is shown as "1w". Returns early if the adapter was never
     * created.
     */
    fun updateDigg(requestCode: Int, diggState: Boolean) {
        val adapter1 = adapter ?: return
        val item: ArticleListEntityContent = adapter1.getItem(position)
        // Any other request code leaves the row untouched.
        if (requestCode == 101 || requestCode == 102) {
            //点赞再次点击取消点赞
            item.isDigg = diggState
            //点赞数增减
            if (diggState) {
                item.diggCount = item.diggCount + 1
            } else {
                item.diggCount = item.diggCount - 1
            }
            // 如果diggCount >= 10000，显示为 8.7w
            if (item.diggCount >= 10000) {
                // divide(…, 1, 1) keeps one decimal and uses rounding mode 1, which rounds toward
                // zero: 87654 gives 8.7654, cut to 8.7, shown as "8.7w". With 10000 the value is
                // 1.0, which the pattern prints as "1", giving "1w".
                val formatted: String? = DecimalFormat("###################.#").format(
                    BigDecimal(item.diggCount).divide(BigDecimal(10000.0), 1, 1)
                )
                item.diggCountStr = (formatted ?: "") + "w"
            } else {
                // 如果diggCount < 10000，直接显示，如 890
                item.diggCountStr = item.diggCount.toString()
            }
            // The payload asks the adapter for a partial rebind of the like area instead of a full
            // rebind of the item.
            adapter!!.notifyItemChanged(position, adapter!!.payloadLike)
        }
    }

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {
        // Two vertical columns; SpaceItemDecoration is given 8 as its spacing value.
        recycler_view.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler_view.addItemDecoration(SpaceItemDecoration(hostActivity, 8))
        adapter = ArticleStaggeredAdapter()
        adapter?.anonymous = true
        // intent_int_2 is handed to the adapter here and passed again to the details screen on
        // item click.
        val moreMode = arguments?.getInt("intent_int_2", 0)
        moreMode?.let { adapter!!.moreMode = it }
        recycler_view.adapter = adapter
    }

    override fun initRequests() {
        // The check avoids registering twice when initRequests runs again, because EventBus
        // rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        refreshData()
    }

    override fun initListeners() {
        // Load-more callbacks go to MimeNixRefreshListener, which receives this fragment.
        adapter?.loadMoreModule?.setOnLoadMoreListener(MimeNixRefreshListener(this))
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.isAutoLoadMore = true
        adapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = this@MeMimeNixFragment.adapter!!.getItem(position)
                val intentInt2 = arguments?.getInt("intent_int_2", 0)
                intentInt2?.let {
                    ArticleDetailsNewActivity.start(hostActivity, item, it)
                }
            }
        })
        // Only these child views send taps to the child click listener below.
        adapter?.addChildClickViewIds(R.id.circle_image_view, R.id.tv_nickname, R.id.iv_like, R.id.tv_like_count, R.id.rl_item_3dian)
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.circle_image_view, R.id.tv_nickname -> {
                        val data: ArticleListEntityContent? = this@MeMimeNixFragment.adapter?.getItem(position)
                        // No profile is opened for official items.
                        if (data != null && !data.official) {
                            ContentHelper.openUserProfile(
                                hostActivity,
                                data.creatorId,
                                "\u60a6\u5c45"
                            )
                        }
                    }
                    R.id.iv_like, R.id.tv_like_count -> {
                        // 点赞
                        val currentSid = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                        if (!TextUtils.isEmpty(currentSid)) {
                            this@MeMimeNixFragment.adapter?.let {
                                val item: ArticleListEntityContent = it.getItem(position)
                                // The code follows the current state: an already liked item sends
                                // 102 to unlike, and any other item sends 101 to like.
                                val requestCode: Int = if (item.isDigg) {
                                    102
                                } else {
                                    101
                                }
                                // Saved so that updateDigg, which runs later from onSuccess2,
                                // changes this same row.
                                this@MeMimeNixFragment.position = position
                                //点赞再次点击取消点赞
                                val liked: Boolean = item.isDigg
                                val data = this@MeMimeNixFragment.adapter?.data
                                val entity: ArticleListEntityContent? = data?.get(position)
                                entity?.let { entity0 ->
                                    val productId: Int = entity0.productId
                                    val values: HashMap<String, Any> = hashMapOf(
                                        "access_token" to currentSid!!,
                                        "businessCode" to "LikeArticle"
                                    )
                                    values.put("sourceId", productId)
                                    // The two send paths are chosen by the like flag read before
                                    // the request; both carry the same token, business code and
                                    // the item's productId.
                                    if (liked) {
                                        httpServer.sendWhenOnline41(requestCode, values)
                                    } else {
                                        httpServer.sendWhenOnline49(requestCode, values)
                                    }
                                }
                            }
                        } else {
                            LoginActivity.start(hostActivity)
                        }
                    }
                    R.id.rl_item_3dian -> {
                        val data: ArticleListEntityContent? = this@MeMimeNixFragment.adapter!!.getItem(position)
                        data?.let {
                            val sequence: Int = it.sequence
                            val productId: Int = it.productId
                            // The dialog gets the item's productId and sequence together with
                            // fixed 0 and 4.
                            val shareSortDialog = ShareSortDialog(productId, sequence, 0, 4)
                            shareSortDialog.show(childFragmentManager, "")
                        }
                    }
                }
            }
        })
    }

    /**
     * Request codes: 101 and 102 update one row. 100 parses a page, updates tab counts, and fills
     * or appends the list.
     */
    override fun onSuccess2(
        requestCode: Int,
        response: MyResponse<Any?>
    ) {
        super.onSuccess2(requestCode, response)
        response.toString()
        // 100: 文章列表, 101: 点赞, 102: 取消点赞
        when (requestCode) {
            102 -> {
                updateDigg(requestCode, false)
            }
            101 -> {
                updateDigg(requestCode, true)
            }
            100 -> {
                if (response.data != null) {
                    // The untyped data is written back to JSON and read again as
                    // ArticleListEntity, because Gson cannot convert the generic Any? directly.
                    val dataBodyStr = Gson().toJson(response.data)
                    if (!TextUtils.isEmpty(dataBodyStr) && requestCode == 100) {
                        val type: Type = object : TypeToken<ArticleListEntity>() {}.type
                        val model: ArticleListEntity? = Gson().fromJson(dataBodyStr, type)
                        model?.let { entity ->
                            val list: List<ArticleListEntityContent>? = entity.list
                            // total is the full count from the server, not the size of this page;
                            // it is used for the tab titles.
                            val tabCount: Int = entity.total
                            list?.let {
                                for (articleListEntityContent in list) {
                                    // 格式化 diggCount
                                    // 如果diggCount >= 10000，显示为 8.7w
                                    if (articleListEntityContent.diggCount >= 10000) {
                                        // Uses the same count formatting as updateDigg, so counts
                                        // from the server and counts after a like display the same
                                        // way.
                                        val formatted: String? = DecimalFormat("###################.#").format(
                                            BigDecimal(articleListEntityContent.diggCount).divide(BigDecimal(10000.0), 1, 1)
                                        )
                                        articleListEntityContent.diggCountStr = (formatted ?: "") + "w"
                                    } else {
                                        // 如果diggCount < 10000，直接显示，如 890
                                        articleListEntityContent.diggCountStr =
                                            articleListEntityContent.diggCount.toString()
                                    }
                                }
                            }
                            // Falls back to the host context so the tab-count updates below can
                            // find their activity.
                            if (context == null) {
                                if (getContext() != null) {
                                    context = getContext()!!
                                }
                            }
                            if (context is MainActivity) {
                                // Index 3 of MainActivity's fragments must be a MeFragment, or the
                                // count is not updated.
                                val fragment = (context as MainActivity).getFragment(3)
                                if (fragment is MeFragment) {
                                    //用个人主页的tab string列表显示对应的titles
                                    val tabPosition = arguments?.getInt("intent_int", 0)
                                    tabPosition?.let {
                                        fragment.updateTabCountByType(
                                            tabPosition,
                                            2,
                                            tabCount
                                        )
                                    }
                                }
                            } else if (context is OtherUserInfoActivity) {
                                //用个人主页的tab string列表显示对应的titles
                                val tabPosition = arguments?.getInt("intent_int", 0)
                                tabPosition?.let {
                                    (context as OtherUserInfoActivity).updateTabTitle(
                                        tabPosition,
                                        tabCount
                                    )
                                }
                            }
                            // Turns load-more back on after refreshData turned it off.
                            adapter?.loadMoreModule?.isEnableLoadMore = true
                            // A null or empty page sets an empty view, even when this is not the
                            // first page.
                            if (list == null || list.size <= 0) {
                                val emptyView: View? = layoutInflater.inflate(
                                    R.layout.empty_view_newui_notext_zp_shoucang,
                                    recycler_view,
                                    false
                                )
                                if (emptyView != null) {
                                    adapter!!.setEmptyView(emptyView)
                                }
                            }
                            val activity: Activity? = hostActivity
                            val pageInfo = paging
                            val adapter1 = adapter
                            if (activity != null && adapter1 != null) {
                                // The first page replaces the adapter's contents; later pages are
                                // appended.
                                if (pageInfo.isFirstPage) {
                                    adapter1.setList(list)
                                } else {
                                    // On a later page a null list adds nothing.
                                    list?.let { adapter1.addData(it) }
                                }
                                // A short page ends paging. For example, pageSize 10 with 7 items
                                // gives loadMoreEnd. A full page or a null list gives
                                // loadMoreComplete, so another load can follow.
                                if (list != null && list.size < pageInfo.pageSize) {
                                    adapter1.loadMoreModule.loadMoreEnd()
                                } else {
                                    adapter1.loadMoreModule.loadMoreComplete()
                                }
                                // Moves forward even after a short page, so a refresh must reset
                                // paging before the next load.
                                pageInfo.nextPage()
                            }
                            if (context is MainActivity) {
                                val fragment = (context as MainActivity).getFragment(3)
                                if (fragment is MeFragment) {
                                    // Posted only inside MainActivity with a MeFragment at index
                                    // 3, after the page has been applied.
                                    EventBus.getDefault().post(MessageEvent("16", "00"))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the load as failed so the adapter's load-more footer can try again, and turns
     * load-more back on in case a refresh had turned it off.
     */
    fun resetLoadMore() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Cancel and error end in the same state, so a stopped load never leaves load-more switched
     * off.
     */
    override fun onCancel2(requestCode: Int) {
        super.onCancel2(requestCode)
        resetLoadMore()
    }

    override fun onError2(requestCode: Int, t: Throwable) {
        super.onError2(requestCode, t)
        resetLoadMore()
    }

    override fun getLayoutId(): Int = R.layout.app_me_private_works_fragment

    /**
     * Unregistering keeps EventBus from holding this fragment or delivering events to it after it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread because refreshData changes adapter state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent == null) {
            return
        }
        // Type "0" copies the stored InfoEntity's sid into intent_int_1 before refreshing, so
        // loadData then requests that sid's articles. Without a stored entity or arguments,
        // nothing happens.
        if ("0" == messageEvent.type) {
            arguments?.getInt("intent_int_1", 0)
            val infoEntity =
                MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java)
            if (infoEntity != null) {
                arguments?.let {
                    it.putInt("intent_int_1", infoEntity.sid)
                    refreshData()
                }
            }
        } else if ("13" == messageEvent.type) {
            // Type "13" reloads from the first page with the current arguments.
            refreshData()
        }
    }

    companion object {
        /**
         * Created once on first access through the no-arg constructor, so it starts with no
         * context and no arguments; with no arguments, loadData sends nothing.
         */
        val instance: Lazy<MeMimeNixFragment> = lazy { MeMimeNixFragment() }
    }
}
