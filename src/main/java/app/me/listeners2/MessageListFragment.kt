/*
 * Shows a paged list of messages whose kind comes from the "intent_int" argument, and lets the
 * user follow users or delete entries from it. Loading is a chain of requests: a user-info request
 * (105) runs first, its saved result triggers the page request (100), and follow actions (103/104)
 * trigger a second user-info request (106) that refreshes the follow flags of the clicked row.
 * Every response is routed by its request code through onSuccess2 and dispatchResponse.
 * clickedPosition links a click to the later response that removes or redraws that row. httpServer
 * is lateinit, so initObservers must run before any request is sent.
 */
package app.me.listeners2

import android.app.AlertDialog
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.MyMessageAdapter
import app.ui.fragment.BaseFragment
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.Content
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import skin.support.widget.SkinCompatTextView

class MessageListFragment : BaseFragment() {
    /**
     * Time of the last accepted follow click, used with clickIntervalMs to drop repeat clicks
     * within 2000 ms.
     */
    var lastClickTime: Long = 0
    val clickIntervalMs = 2000
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Row index of the last follow click or long-press, read when the matching 101 or 106 response
     * arrives.
     */
    private var clickedPosition: Int = 0

    /**
     * Page and size sent with each page request; reset before the first load and on every refresh.
     */
    private val pageParams: PageInfo = PageInfo()
    /**
     * This instance is replaced in initView, so adapter setup in initData and initListeners must
     * run after initView.
     */
    private var adapter: MyMessageAdapter =
        MyMessageAdapter()

    override fun initObservers() {
        // Requests sent through this guard carry the codes that onSuccess2 switches on.
        httpServer = NetworkGuard(this)
    }

    override fun onSubscribe2(requestCode: Int, d: io.reactivex.disposables.Disposable) {
    }

    override fun onError2(requestCode: Int, error: Throwable) {
        // 错误处理
        super.onError2(requestCode, error)
        // Failed requests stop the spinner and mark load-more as failed, so the user can retry
        // paging.
        finishLoading()
    }

    override fun onSuccess2(requestCode: Int, response: MyResponse<Any>) {
        // 成功处理
        super.onSuccess2(requestCode, response)
        when (requestCode) {
            // Only the page request stops the refresh spinner and turns paging back on, which
            // initRequests or a refresh turned off.
            100 -> {
                view
                    ?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
                    ?.isRefreshing = false
                adapter.loadMoreModule.isEnableLoadMore = true
                dispatchResponse(requestCode, response)
            }
            // Other known codes go straight to dispatch; any code not listed here is ignored.
            101, 105, 106, 103, 104 -> dispatchResponse(requestCode, response)
        }
    }

    override fun onCancel2(requestCode: Int) {
        // 取消处理
        super.onCancel2(requestCode)
        finishLoading()
    }

    private fun dispatchResponse(requestCode: Int, response: MyResponse<Any>?) {
        // 检查 response 和 response.data 是否存在
        val responseData = response?.data ?: return

        val gson = Gson()
        // The untyped data is turned back into JSON so the helper can parse it as a typed message
        // page.
        val jsonString = gson.toJson(responseData) ?: return
        when (requestCode) {
            100 -> {
                val myMessage =
                    ContentHelper.parseMyListMessage(
                        gson,
                        jsonString
                    )

                // If the fragment has no arguments, the whole page result is dropped.
                arguments?.let { args ->
                    val infoType: Int = args.getInt("intent_int")
                    // A page with null or zero items installs an empty view. It is inflated
                    // against the RecyclerView only for layout params, since attachToRoot is
                    // false.
                    if (myMessage.content == null || myMessage.content.size <= 0) {
                        val emptyView: View = layoutInflater.inflate(
                            R.layout.empty_view_newui,
                            view
                                ?.findViewById<RecyclerView>(ViewIds.recycler_view),
                            false
                        )
                        adapter.setEmptyView(emptyView)
                    }
                    // Passes the parsed page to ContentHelper together with the paging state and
                    // the message kind.
                    ContentHelper.loadContentList(
                        getHostActivity(),
                        adapter,
                        myMessage,
                        pageParams,
                        infoType
                    )
                }
            }

            101 -> {
                // A delete answer removes the row that was long-pressed, using the index stored at
                // that time.
                adapter.remove(clickedPosition)
            }

            105, 106 -> handleUserResponse(requestCode, response)

            // After a follow or unfollow answer, user info is fetched again (106) so the follow
            // flags can be refreshed.
            103, 104 -> requestStatusUpdate()
        }
    }

    private fun finishLoading() {
        view
            ?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
            ?.isRefreshing = false
        // Unlike onSuccess2, the load-more module is reached with safe calls here.
        adapter.loadMoreModule?.isEnableLoadMore = true
        adapter.loadMoreModule?.loadMoreFail()
    }

    override fun getLayoutId(): Int {
        return R.layout.app_me_my_message_4tab_fragment
    }

    override fun initView() {
        //RecyclerView初始化并设置adapter
        requireView()
            .findViewById<RecyclerView>(ViewIds.recycler_view)
            .run {
                setLayoutManager(
                    LinearLayoutManager(
                        getActivity()
                    )
                )
                // A new adapter is stored in the field and then set on the RecyclerView, so the
                // field and the view share one instance.
                this@MessageListFragment.adapter = MyMessageAdapter()
                adapter = this@MessageListFragment.adapter
            }
    }

    /**
     * Scrolling near the end calls back through DelegatingLoadMoreListener, with auto-loading on.
     */
    override fun initData() {
        //加载更多时回调
        adapter.loadMoreModule.setOnLoadMoreListener(DelegatingLoadMoreListener(this))
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
    }

    /**
     * Paging is turned off and the page is reset before the chain starts, so a load-more cannot
     * overlap the first page.
     */
    override fun initRequests() {
        adapter.loadMoreModule.isEnableLoadMore = false
        pageParams.reset()
        requestUserInfo()
    }

    fun requestUserInfo() {
        val mmkv: MMKV = MMKV.defaultMMKV()
        // With no stored access token, nothing is sent and no response follows.
        val str = mmkv.decodeString( "sp_access_token", "")
        if (!TextUtils.isEmpty(str)) {
            val param = HashMap<String, Any>()
            param["access_token"] = str

            httpServer.sendWhenOnline55(105, param)

        }
    }

    private fun requestStatusUpdate() {
        getHostActivity()
        val mmkv: MMKV = MMKV.defaultMMKV()
        val str = mmkv.decodeString( "sp_access_token", "")
        if (!TextUtils.isEmpty(str)) {
            val param = HashMap<String, Any>()
            param["access_token"] = str
            httpServer.sendWhenOnline55(106, param)

        }
    }

    /**
     * The follow-up steps run only if AppUtils accepts and saves the user JSON.
     */
    private fun handleUserResponse(requestCode: Int, response: MyResponse<Any>?) {
        val data: Any = response?.data ?: return
        val datas = Gson().toJson(data)
        val user = datas ?: return
        val map = AppUtils
        if (map.saveDictFromJson(user)) {
            when (requestCode) {
                105 -> {
                    val mmkv: MMKV = MMKV.defaultMMKV()
                    val str = mmkv.decodeString("sp_access_token", "")
                    if (!TextUtils.isEmpty(str)) {
                        val param = HashMap<String, Any>()
                        param["access_token"] = str
                        // The paging values come from pageParams, so a reset before the 105
                        // request makes this the first page.
                        param["page"] = pageParams.page
                        param["size"] = pageParams.size

                        // The message kind maps 0 to FansMsg, 1 to LikeVideoMsg, 2 to CallMeMsg
                        // and 3 to ReviewVideoMsg. Any other value falls back to FansMsg, and
                        // missing arguments send an empty code.
                        param["businessCode"] = this.arguments?.run {
                            when (getInt("intent_int")) {
                                0 -> "FansMsg"
                                1 -> "LikeVideoMsg"
                                2 -> "CallMeMsg"
                                3 -> "ReviewVideoMsg"
                                else -> "FansMsg"
                            }
                        } ?: ""
                        // The answer comes back as code 100 and is parsed into the list by
                        // dispatchResponse.
                        httpServer.sendWhenOnline10(100, param)
                    }
                }

                106 -> {
                    // After the flags are updated, only the clicked row is rebound, and
                    // followPayload lets the adapter redraw the follow part alone.
                    ContentHelper.markFollowFlags(getHostActivity(), adapter.data, 0)
                    adapter.notifyItemChanged(clickedPosition, adapter.followPayload)
                }
            }
        }
    }

    override fun initListeners() {
        view
            ?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
            ?.setOnRefreshListener {
                adapter.loadMoreModule?.isEnableLoadMore = false
                pageParams.reset()
                requestUserInfo()
            }
        /**
         *  明确知道条目中某个子view的点击事件
         */
        adapter.addChildClickViewIds(R.id.tv_gz_btn)
        adapter.setOnItemChildClickListener(
            OnItemChildClickListener { baseAdapter, v, position ->
                when (v.id) {
                    R.id.tv_gz_btn -> {
                        // The position is stored first because handleFollowClick reads the item
                        // through clickedPosition.
                        this@MessageListFragment.clickedPosition = position
                        when (v) {
                            is SkinCompatTextView -> {
                                handleFollowClick(v as TextView)
                            }

                            is AppCompatTextView -> {
                                handleFollowClick(v as TextView)
                            }
                        }
                    }
                }
            })

        /**
         * 监听item点击
         */
        adapter.setOnItemClickListener(
            OnItemClickListener { baseAdapter, view, position ->
                val item = adapter.getItem(position) as Content?
                arguments?.let {
                    val type: Int = it.getInt("intent_int")
                    // Only kind 0 reacts to a row tap, opening the creator given by creatorId and
                    // isInn.
                    if (item != null) {
                        when (type) {
                            0 -> {
                                ContentHelper.openUserOrProfile(
                                    this.getHostActivity(), item.creatorId, item.isInn
                                )
                            }
                        }
                    }
                }
            })
        /**
         * 监听长按
         */
        arguments?.run {
            when (getInt("intent_int")) {
                // Long-press delete is offered only for kinds 2 and 3.
                2, 3 -> {
                    adapter.setOnItemLongClickListener(
                        OnItemLongClickListener { baseAdapter, view, position ->
                        val myMessage = adapter.getItem(position) as Content?
                        clickedPosition = position
                        val mBaseActivity = getHostActivity()
                        val mmkv: MMKV = MMKV.defaultMMKV()
                        val str = mmkv.decodeString("sp_access_token", "")
                            val infoEntity = mmkv.decodeParcelable("sp_info_entity",
                                InfoEntity::class.java
                            )
                        // The dialog needs both a token and a stored InfoEntity; without them the
                        // long-press is still consumed, because the handler returns true.
                        if (infoEntity != null && !TextUtils.isEmpty(str)) {
                            myMessage?.run {
                            val vararr = arrayOf("删除")
                            val alertDialog = AlertDialog.Builder(mBaseActivity)
                                // The single-entry dialog hands the item's remindId, the item
                                // itself, the activity and the token to RemindDeleteClickListener.
                                alertDialog.setItems(vararr, RemindDeleteClickListener(
                                        vararr,
                                        remindId,
                                        this@MessageListFragment,
                                        this,
                                        mBaseActivity,
                                        str)
                                )
                            alertDialog.show()
                            }
                        }
                        true
                    })
                }
            }
        }
    }

        /**
         * 关注接口
         */
        private fun handleFollowClick(tv: TextView) {
        val currentTime = System.currentTimeMillis()
        // For example, with an accepted click at 1000 ms, a click at 2500 ms (1500 ms later) is
        // dropped and one at 3100 ms is accepted. Only accepted clicks move lastClickTime.
        if (currentTime - lastClickTime < clickIntervalMs) {
            return
        }
        lastClickTime = currentTime

        val mmkv: MMKV = MMKV.defaultMMKV()
        val str = mmkv.decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(str)) {
            val currentState: String = tv.text.toString()
            val apiBusinessCode: String
            var followAction = false
            // The button text picks the action: "关注" and "回关" send FollowUser as a follow (103),
            // "互关" sends Friend as code 104, and any other text sends FollowUser as code 104.
            when (currentState) {
                "关注" -> {
                    followAction = true
                    apiBusinessCode = "FollowUser"
                }

                "互关" -> {
                    apiBusinessCode = "Friend"
                }

                "回关" -> {
                    followAction = true
                    apiBusinessCode = "FollowUser"
                }

                else -> {
                    apiBusinessCode = "FollowUser"
                }
            }
            val requestCode = if (followAction) 103 else 104

            // The cast is to a non-null Content, so a null item at the stored index throws.
            val currentItem = adapter.getItem(clickedPosition) as Content
            val creatorId = currentItem.creatorId
            val param = HashMap<String, Any>()
            param["access_token"] = str
            param["businessCode"] = apiBusinessCode
            param["sourceId"] = creatorId
            if (followAction) {
                // Follow and the other action use different send methods, and their answers both
                // lead to requestStatusUpdate.
                httpServer.sendWhenOnline49(requestCode, param)
            } else {
                httpServer.sendWhenOnline41(requestCode, param)
            }
        } else {
            // Without a token, the login screen opens instead of sending a request.
            LoginActivity.start4(this@MessageListFragment.getHostActivity())
        }
        }
}
