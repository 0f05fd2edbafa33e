/*
 * Shows the user's coupons with status "Init" as a paged list, with pull-to-refresh, load-more, a
 * swipe-out delete action and taps that open the place each coupon can be used. Every request goes
 * through httpServer with a numeric id, and the reply comes back through onResponse, which passes
 * ids 100 to 103 to handleResponse. Id 100 fills or extends the list, 101 reports a delete, 102
 * opens a shop window and 103 opens the itinerary screen. The pager state and selectedPosition
 * link the send side to the reply side, so both must stay in step with the clicks and refreshes
 * that set them.
 */
package com.jalsara.mbdh.cybetor

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.lottery.CouponUseClickListener
import app.lottery.DialogDismissClickListener
import app.lottery.CybeTorRefreshListener
import app.share.wechat.PageInfo
import app.ui.adapter.CouponListAdapter
import app.ui.dialog.NewUserQrDialog
import app.ui.fragment.BaseFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ChuangJianXingChengActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.InnCoverEntity
import com.jalsara.mbdh.bean.OrderCouponMyListEntity
import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity
import com.jalsara.mbdh.shopwindow.ShopWindowOtherActivity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.toast.ToastUtils
import kotlinx.android.synthetic.main.app_you_hui_juan_fragment.*

class CybeTorFragment : BaseFragment() {
    override fun getLayoutId2(): Int = R.layout.app_you_hui_juan_fragment

    // Assigned only in initObservers, so any click or refresh before that call throws
    // UninitializedPropertyAccessException.
    lateinit var httpServer: NetworkGuard<ResponseListener>
    @JvmField
    var adapter: CouponListAdapter=CouponListAdapter()
    @JvmField
    var selectedPosition=0

    // refreshList resets it before each first-page request, and each applied page 100 advances it.
    // page and pageSize become request parameters, and pageSize also decides when the list has
    // ended.
    val pager = PageInfo()

    override fun initObservers() {
        httpServer= NetworkGuard(this)
    }

    override fun initView() {
        val arguments = arguments

        recycler_view.apply {
            setSwipeMenuCreator(swipeMenuCreator)
            setOnItemMenuClickListener(menuClickListener)

            layoutManager = LinearLayoutManager(activity)

            // Adds a transparent 10dp gap between coupon rows.
            val builder = DividerBuilder(hostActivity).apply {
                drawable(ColorDrawable(0))
                size(10, TypedValue.COMPLEX_UNIT_DIP)
            }
            this.addItemDecoration(builder.build().apply {
                recycler_view.removeItemDecoration(this)
            })
        }
        adapter = CouponListAdapter().apply { displayMode = 1 }
        recycler_view.adapter = adapter
    }

    override fun initRequests() {
        refreshList()
    }

    override fun initListeners() {
        // A pull restarts from the first page through refreshList.
        swipe_refresh_layout?.setOnRefreshListener { refreshList() }

        adapter.loadMoreModule.setOnLoadMoreListener(CybeTorRefreshListener(this))
        adapter.loadMoreModule.isEnableLoadMore = true
        // Lets load-more fire even when the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true

        // Only these two child views report clicks: the use button and the QR icon.
        adapter.addChildClickViewIds(R.id.tv_qushiyong,R.id.iv_2weima)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tv_qushiyong->{
                     selectedPosition=position
                    val item =  this@CybeTorFragment.adapter.getItem(position) as OrderCouponMyListEntityItem
                    // Only the five codes listed are handled, and any other businessCode does
                    // nothing. A non-positive sourceId falls back to a main tab. "Order" is the
                    // exception: with a non-positive sourceId it does nothing.
                    when(item.businessCode){
                        "Inn"->{
                            if (item.sourceId > 0) {
                                val params: MutableMap<String, Any> = HashMap()
                                params["innRoomId"] = item.sourceId
                                // The reply arrives as id 103. handleResponse then reads the item
                                // at selectedPosition to choose which screen to open.
                                httpServer.sendWhenOnline60(
                                    103,
                                    params
                                )
                            } else {
                                MainActivity.launchTabWithChild(hostActivity, 0, 0)
                            }
                        }
                        "InnRoom"->{
                            if (item.sourceId > 0) {
                                val params: MutableMap<String, Any> = HashMap()
                                params["innRoomId"] = item.sourceId
                                httpServer.sendWhenOnline60(
                                    103,
                                    params
                                )
                            } else {
                                MainActivity.launchTabWithChild(hostActivity, 0, 0)
                            }
                        }
                        "Product"->{
                            // A positive sourceId opens that product. Otherwise the main tab with
                            // child index 2 opens.
                            if (item.sourceId > 0) {
                                ProductDetailsActivity.start(
                                    hostActivity, item.sourceId
                                )
                            } else {
                                MainActivity.launchTabWithChild(hostActivity, 0, 2)
                            }
                        }
                        "Order"->{
                            if (item.sourceId > 0) {
                                MainActivity.launchTabWithChild(hostActivity, 0, 0)
                            }
                        }
                        "InnProduct"->{
                            if (item.sourceId > 0) {
                                val params: MutableMap<String, Any> = HashMap()
                                params["innId"] = item.sourceId
                                val server = httpServer
                                // Starts false, so both a missing application object and a missing
                                // active network count as offline.
                                var isNetworkAvailable = false
                                val application = BaseApp.baseApp
                                if (application != null) {
                                    val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                                    if (activeNetworkInfo != null) {
                                        isNetworkAvailable = activeNetworkInfo.isAvailable
                                    }
                                }
                                // 无网络时只通知监听者，不发请求
                                if (!isNetworkAvailable) {
                                    // The listener is read through a reference that may already be
                                    // empty. In that case nothing is notified at all.
                                    server.listenerRef.get()?.onCancel2(102)
                                    return@setOnItemChildClickListener
                                }
                                // The reply arrives as id 102 and opens the shop window.
                                server.sender.fetchInnCover(102, params)
                            } else {
                                MainActivity.launchTabWithChild(hostActivity, 0, 2)
                            }
                        }
                    }
                }
                R.id.iv_2weima->{
                    val item = this@CybeTorFragment.adapter.getItem(position) as OrderCouponMyListEntityItem
                    val couponCode = item.couponCode
                    // A null or empty code ends the click with no feedback.
                    if (TextUtils.isEmpty(couponCode))return@setOnItemChildClickListener
                    // Only "NewUserScan" codes with a positive myCouponId open the QR dialog.
                    // imageUrl receives the coupon id as text, not a URL.
                    if (couponCode?.contains("NewUserScan") == true) {
                        if (item.myCouponId > 0) {
                            val mNewUserQrDialog =
                                NewUserQrDialog(
                                    hostActivity, null, null, 0).apply {
                                imageUrl = item.myCouponId.toString()
                            }
                            // Darkens the screen behind the dialog to 80%.
                            mNewUserQrDialog.window?.setDimAmount(0.8f)
                            mNewUserQrDialog.show()
                        }
                    }
                }
            }
        }

    }
    override fun onResponse(requestId: Int, response: MyResponse<Any>) {
        super.onResponse(requestId,response)
        response.toString()
        // Ids 100 to 103 go to handleResponse. Any other id re-enables load-more and marks it
        // failed, so the footer offers a retry.
        when(requestId){
            100,
            101,
            102,
            103 ->{
                handleResponse(requestId,response)
            }
            else->{
                adapter.loadMoreModule.isEnableLoadMore=true
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    ////--------------------------------事件响应的具体实现---------------------------------------///

    fun handleResponse(requestId: Int, response: MyResponse<Any>) {
        // A null payload ends handling silently. Otherwise the payload is turned back into JSON so
        // it can be parsed into the type each id expects.
        if (response.data == null) return
        val dataJsonString=Gson().toJson(response.data)?:return
        when(requestId){
            100->{
                val latestEntityType = object : TypeToken<OrderCouponMyListEntity>() {}.type
                val entity: OrderCouponMyListEntity = Gson().fromJson(dataJsonString, latestEntityType)
                // Only a page with a non-null list stops the refresh spinner, re-enables load-more
                // and updates the tab title. The tab index comes from the "intent_int" argument
                // and defaults to 0.
                if (entity.list != null) {
                    swipe_refresh_layout?.isRefreshing = false
                    adapter.loadMoreModule?.isEnableLoadMore=true
                    if (hostActivity is CybeTorActivity) {
                        val mIdx = arguments?.getInt("intent_int",0)?:0
                        (hostActivity as CybeTorActivity).updateTabTitle(mIdx, entity.total)
                    }
                    // The choice between the list and the empty view rests on this page's items
                    // alone.
                    if (!entity.list.isNullOrEmpty()){
                        swipe_refresh_layout.visibility=(View.VISIBLE)
                        ll_empty_parent.visibility=(View.GONE)
                    }else{
                        swipe_refresh_layout.visibility=(View.GONE)
                        ll_empty_parent.visibility=(View.VISIBLE)
                    }
                    val list = entity.list
                    if (hostActivity!=null){
                        adapter.apply {
                            // A refresh replaces the whole list. A load-more page is appended.
                            if (pager.isRefresh){
                                setList(list)
                            }
                            else list?.let { addData(it) }
                            // A short page ends paging. For example, with pageSize 10, a page of 7
                            // calls loadMoreEnd(false), which keeps the end footer visible. A full
                            // page of 10 calls loadMoreComplete, so the next scroll asks for
                            // another page.
                            if (list != null && list.size < pager.pageSize) loadMoreModule.loadMoreEnd(false) else loadMoreModule.loadMoreComplete()
                        }
                        // The page advances only after a page has been applied, so the next
                        // request asks for the following page.
                        pager.nextPage()
                    }
                }
            }
            101->{
                val latestEntityType = object : TypeToken<String>() {}.type
                // The payload is a plain string. "success" reloads from page one and shows a
                // confirmation toast. Any other text is shown as the toast itself.
                Gson().fromJson<String>(dataJsonString, latestEntityType).let {
                    if ("success" == it) {
                        refreshList()
                        ToastUtils.show(
                            hostActivity, "删除成功"
                        )
                    } else {
                        ToastUtils.show(hostActivity, it)
                    }
                }
            }
            102->{
                val latestEntityType = object : TypeToken<InnCoverEntity>() {}.type
                val entity: InnCoverEntity = Gson().fromJson(dataJsonString, latestEntityType)
                // Only name and sid come from the reply. Every other positional argument is a
                // fixed default, so the argument order must match the InfoEntity constructor.
                val mInfoEntity = InfoEntity(
                    1.0, 0, 0, 0, 0, 0.0, 0, 0, 0, 0, 0, false, "", "", "",
                    "", "", "", entity.name, "", "", "", entity.sid, false, "", "", false, false, ""
                )
                ShopWindowOtherActivity.start(hostActivity, mInfoEntity)
            }
            103->{
                val latestEntityType = object : TypeToken<InnCoverEntity>() {}.type
                val entity: InnCoverEntity = Gson().fromJson(dataJsonString, latestEntityType)
                (adapter.getItem(selectedPosition) as OrderCouponMyListEntityItem).apply {
                    if ("Inn" == businessCode && sourceId > 0) {
                        ChuangJianXingChengActivity.start(
                            hostActivity,
                            sourceId, entity.cover, -1
                        )
                    } else if ("InnRoom" == businessCode && sourceId > 0) {
                        ChuangJianXingChengActivity.start(
                            hostActivity, entity.innId, entity.cover, sourceId
                        )
                    }
                }

            }
        }
    }

    // Load-more stays off while the first page loads, so a scroll cannot request a later page
    // mid-refresh. Reply 100, or the failure branch in onResponse, turns it back on.
    fun refreshList() {
        adapter.loadMoreModule?.isEnableLoadMore=false
        pager.reset()
        requestCouponList()
    }

    fun requestCouponList() {
        // Without a stored access token no request is sent, and load-more stays disabled.
        val token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (TextUtils.isEmpty(token)) return
        val params: MutableMap<String, Any> = hashMapOf("access_token" to token)
        params["page"] = pager.page
        params["size"] = pager.pageSize
        // The "Init" status filter is fixed, so this list only ever asks for coupons in that
        // state.
        params["status"] = "Init"
        httpServer.sendWhenOnline15(100, params)
    }

    //////////////////////////////////////////item 侧滑实现/////////////////////////////////////////////////
    /**
     * 创建菜单：
     */
    val swipeMenuCreator = SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
        val height = resources.getDimensionPixelSize(R.dimen.dp_70)
        // Each row gets exactly one right-side item: a red delete button dp_70 wide and full
        // height. The left menu and viewType are not used.
        swipeRightMenu.addMenuItem(
            SwipeMenuItem(hostActivity).setBackground(R.drawable.selector_red)
                .setImage(R.mipmap.rv_right_del)
                .setWidth(height)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
    // Closes the swiped menu first. The right menu's index 0, its only item, then opens a confirm
    // dialog. Confirm passes the row position to CouponUseClickListener, and cancel only dismisses
    // the dialog.
    val menuClickListener = object : OnItemMenuClickListener {
        override fun onItemClick(menuBridge: SwipeMenuBridge, position: Int) {
            menuBridge.closeMenu()
            val direction = menuBridge.direction
            val menuPosition = menuBridge.position
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition == 0) {
                    val dialog = MaterialDialog(hostActivity).show {
                        customView(R.layout.app_material_dialog_custom_view_cybetor_del,
                            noVerticalPadding = true)
                        cancelable(true)
                        cancelOnTouchOutside(true)
                        cornerRadius(10f)
                    }
                    val customView = dialog.getCustomView()
                    customView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(CouponUseClickListener(this@CybeTorFragment, dialog, position))
                    customView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(DialogDismissClickListener(dialog))
                }

            }
        }
    }

    companion object {
        /**
         * Created on first access. Every later access returns that same fragment object.
         */
        val instance by lazy { CybeTorFragment() }
    }
}
