/*
 * Shows a swipeable, paged list of the user's used or expired coupons. The list type comes from
 * the "intent_int" argument, and each page is fetched with request code 100. Pull-to-refresh
 * resets paging, and load-more asks for the next page. Responses are re-parsed from JSON into
 * coupon entities, which either replace the list or are appended to it, and the count is pushed to
 * the host CybeTorActivity's tab title. Swiping a row opens a confirmation dialog, and a
 * request-101 reply of "success" removes the row at selectedPosition.
 */
package com.jalsara.mbdh.cybetor

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.share.wechat.PageInfo
import app.ui.adapter.CouponListAdapter2
import app.ui.fragment.BaseFragment
import app.lottery.YiShiYongCouponUseClickListener
import app.lottery.YiShiYongDialogDismissListener
import app.lottery.YiShiYongRefreshListener
import app.toast.ToastUtils

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.OrderCouponMyListEntity
import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

import java.lang.reflect.Type

import kotlinx.android.synthetic.main.app_you_hui_juan_fragment.*

class CybeTorYiShiYongFragment constructor() : BaseFragment() {

    // Row that a "success" reply to request 101 removes, so it must hold the chosen row's position
    // before that reply arrives.
    @JvmField
    var selectedPosition: Int = 0
    // Set in initData; requestOrders and every request made through it need it, and the lateinit
    // would throw if used before initData.
    lateinit var httpServer: NetworkGuard<ResponseListener>

    // Replaced in initView, so anything attached to an earlier instance is dropped.
    @JvmField
    public var adapter: CouponListAdapter2 = CouponListAdapter2()

    // Gives every row a single right-side delete button, 70dp wide and as tall as the row.
    val swipeMenuCreator: SwipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, position ->
        val width: Int = resources.getDimensionPixelSize(R.dimen.dp_70)
        val height: Int = ViewGroup.LayoutParams.MATCH_PARENT

        val deleteItem: SwipeMenuItem = SwipeMenuItem(hostActivity)
                .apply {
                    background = ContextCompat.getDrawable(hostActivity, R.drawable.selector_red)// 背景色
                    image = ContextCompat.getDrawable(hostActivity, R.mipmap.rv_right_del)// 图标
                    setHeight(height) // 指定高度，这里为乘满
                    setWidth(width) // 指定宽度
                }

        rightMenu.addMenuItem(deleteItem)// 在RecyclerView的右侧添加一个Item。
    }

    // Only the first right-side item opens the dialog; in this swipe library, direction -1 means
    // the right menu.
    val menuClickListener: OnItemMenuClickListener = OnItemMenuClickListener { menuBridge, position ->
        menuBridge.closeMenu()
        val direction: Int = menuBridge.direction // 左侧还是右侧菜单。
        val menuPosition: Int = menuBridge.position // 菜单在RecyclerView的Item中的Position。
        if (direction == -1 && menuPosition == 0) {
            // The dialog can be dismissed by back or by an outside tap, and then nothing is sent.
            val materialDialog: MaterialDialog = MaterialDialog(hostActivity).show {
                customView(
                    R.layout.app_material_dialog_custom_view_cybetor_del,
                    noVerticalPadding = true
                )
                cancelable(true)
                cancelOnTouchOutside(true)
                cornerRadius(10F)
            }
            val dialogView: View = materialDialog.getCustomView()
            // Confirm gets the adapter position of the swiped row, not the menu position.
            dialogView.findViewById<TextView>(R.id.tv_confirm)
                    .setOnClickListener(
                        YiShiYongCouponUseClickListener(
                            this@CybeTorYiShiYongFragment,
                            materialDialog,
                            position
                        )
                    );
            dialogView.findViewById<TextView>(R.id.tv_cancel)
                    .setOnClickListener(YiShiYongDialogDismissListener(materialDialog));
        }
    }

    // One lazily created instance shared by every caller; its arguments and paging state are
    // shared too.
    companion object {
        val instance: CybeTorYiShiYongFragment by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CybeTorYiShiYongFragment()
        }
    }

    override fun getLayoutId2(): Int {
        return R.layout.app_you_hui_juan_fragment
    }

    override fun initData() {
        httpServer = NetworkGuard(this)
    }

    // Paging cursor: reset on refresh, advanced once per page received with a non-null list.
    val pagination: PageInfo = PageInfo()

    /** 默认已过期 */
    var status: Int = 2

    // With no arguments, status stays 2 (expired).
    override fun initView() {
         arguments?.run {
             status = getInt("intent_int", 2)
        }

        // 设置监听器。
        recycler_view.setSwipeMenuCreator(swipeMenuCreator)
        recycler_view.setOnItemMenuClickListener(menuClickListener)
        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        val dividerDecoration = DividerBuilder(hostActivity)
                .drawable(ColorDrawable(Color.TRANSPARENT))// 10dp分割线
                .size(10, RecyclerView.VERTICAL)
                .build()
        // Removes a new decoration that was never added, so only the add below changes the
        // RecyclerView.
        recycler_view.removeItemDecoration(dividerDecoration)
        recycler_view.addItemDecoration(dividerDecoration)

        // The fresh adapter gets the status so rows can render for used or expired coupons.
        adapter = CouponListAdapter2()

        adapter.usageState = status
        recycler_view.adapter = adapter
    }

    public override fun initRequests() {
        refreshData()
    }

    // Load-more stays off until a page with a non-null list arrives, so a load-more cannot start
    // while page one is reloading.
    fun refreshData() {
        //刷新数据 ，将LoadMoreModule重置
        adapter.loadMoreModule?.run {
            isEnableLoadMore = false
        }
        pagination.reset()
        requestOrders()
    }

    // Binds to the adapter current at call time, so this must run after initView has replaced it.
    override fun initListeners() {
        swipe_refresh_layout?.run {
            setOnRefreshListener {
                refreshData()
            }
        }

        adapter.loadMoreModule.run {
            setOnLoadMoreListener(
                YiShiYongRefreshListener(
                this@CybeTorYiShiYongFragment
                ))
            isEnableLoadMore = true
        }
        //设置一页请求的数量是否可以少于预期值 true允许少于预期值，此时会自动执行加载更多视为加载完成,false则会判断一页请求数据数量，只有达到预期值才认为此次加载完成
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    // With no stored access token the method returns silently, so the spinner and load-more footer
    // keep their state.
    fun requestOrders() {
        val spAccessToken: String = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (TextUtils.isEmpty(spAccessToken)) {
            return
        }
        val m: MutableMap<String, Any> = mutableMapOf(
            "access_token" to spAccessToken
        )

        m["page"] = pagination.page
        m["size"] = pagination.size


        // Status 1 sends "Used" and 2 sends "Expired"; any other value sends no status filter.
        if (status == 1) {
            m["status"] = "Used"
        } else if (status == 2) {
            m["status"] = "Expired"
        }

        // 优惠券状态 Unused(未使用) Used(已使用) Expired(已过期)

        httpServer.sendWhenOnline15(
            100,
            m
        )
    }

    // Any request code other than 100 or 101 is treated as a failed page load, and the footer
    // shows a retry state.
    override fun onResponse(what: Int, response: MyResponse<Any>) {
        super.onResponse(what, response)
        response.toString()
        when (what) {
            100
            -> {
                handleResponse(what, response)
            }
            101 -> {

                handleResponse(what, response)

            }
            else -> {
                adapter.loadMoreModule.isEnableLoadMore = true
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    // The data arrives as an untyped object. Gson turns it back into JSON and then parses that
    // JSON into the concrete type. A null data field does nothing, so the refresh spinner keeps
    // turning.
    private fun handleResponse(what: Int, response: MyResponse<Any>) {
        response.data?.run {
            val dataJsonString: String? = Gson().toJson(this)
            if (dataJsonString != null) {
                when (what) {
                    // 优惠券信息
                    100 -> {
                        val latestEntityType: Type = object : TypeToken<OrderCouponMyListEntity>() {}.type
                        val returnData: OrderCouponMyListEntity = Gson().fromJson(dataJsonString, latestEntityType)
                        context.let {
                            // A null list is ignored. An empty list is still handled here and
                            // shows the empty view.
                            if (null != returnData.list) {
                                swipe_refresh_layout?.isRefreshing = false
                                adapter.loadMoreModule?.run {
                                    isEnableLoadMore = true
                                }

                                // 更新tab个数
                                if (hostActivity is CybeTorActivity) {
                                    val cybeTorActivity: CybeTorActivity = hostActivity as CybeTorActivity
                                    // Uses the same argument as status, but here the default is 0
                                    // rather than 2.
                                    val currIndex: Int = arguments?.getInt("intent_int", 0)?:0
                                    cybeTorActivity.updateTabTitle(
                                            currIndex,
                                            returnData.total
                                    )
                                }

                                // Empty results hide the refresh layout and show the empty
                                // placeholder. Non-empty results do the reverse.
                                if (returnData.list?.size?:0 > 0) {
                                    swipe_refresh_layout.run {
                                        visibility = View.VISIBLE
                                    }
                                    ll_empty_parent.run {
                                        visibility = View.GONE
                                    }
                                } else {
                                    swipe_refresh_layout.run {
                                        visibility = View.GONE
                                    }
                                    ll_empty_parent.run {
                                        visibility = View.VISIBLE
                                    }
                                }

                                val activity: Activity? = hostActivity
                                val pageInfo: PageInfo = pagination
                                val quickAdapter: CouponListAdapter2 = adapter
                                val list: List<OrderCouponMyListEntityItem>? = returnData.list
                                activity?.apply {
                                    pageInfo?.apply {
                                        quickAdapter?.run {
                                            // Page one replaces the data and later pages append.
                                            // The non-null assertion holds because of the list
                                            // check above.
                                            if (pageInfo.isFirstPage) {
                                                quickAdapter.setList(list)
                                            } else {
                                                quickAdapter.addData(list!!)
                                            }

                                            // A short page ends paging. For example, with size 10,
                                            // 7 items calls loadMoreEnd(false), which keeps the
                                            // end footer visible. Exactly 10 items completes this
                                            // load and leaves more pages allowed.
                                            if (list != null && list.size < pageInfo.size) {
                                                loadMoreModule?.loadMoreEnd(false)
                                            } else {
                                                loadMoreModule?.loadMoreComplete()
                                                // 不需要再显示加载更多
                                            }

                                            // The cursor advances even on a short page, so a later
                                            // load-more would ask for the page after it.
                                            pageInfo.nextPage()
                                        }
                                    }
                                }

                            }
                        }
                    }
                    // 核销
                    101 -> {
                        val latestEntityType: Type = object : TypeToken<String>() {}.type
                        val returnData = Gson().fromJson<String>(dataJsonString, latestEntityType)
                        // The comparison is null-safe. Any other reply, including an error
                        // message, is shown as a toast, and the list is left unchanged.
                        if ("success".equals(returnData)) {
                            adapter.removeAt(selectedPosition)
                            adapter.notifyDataSetChanged()
                        } else {
                            ToastUtils.showToast(hostActivity, returnData)
                        }
                    }
                }
            }
        }
    }
}
