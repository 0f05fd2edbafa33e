/*
 * Shows a shop's showcase products in a paged, pull-to-refresh list, with a switch that opens or
 * closes the showcase. Every request goes through presenter with an integer tag, and onSuccess
 * routes replies by tag to handleResponse: 100 is a product page, 101 user info that sets the
 * switch, 102 the reply to a switch change, and 103 the reply to a remove. Each resume and each
 * pull-to-refresh calls pager.reset and then requestData. Removes are matched to their replies
 * through removingItems in send order. A user's switch change is sent at most once per two
 * seconds.
 */
package com.jalsara.mbdh.shopwindow

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.banner.InfoToken
import app.banner.StringToken
import app.res.ids.ViewIds
import app.share.wechat.PageInfo
import app.shop.click.PrettyEntityAdapter
import app.shop.click.ShopWindowCloseListener
import app.shop.click.ShopWindowRefreshListener
import app.util.Helpers

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.PrettyEntity
import com.jalsara.mbdh.bean.PrettyEntityContent
import com.zenravia.net.net.response.MyResponse

import app.toast.ToastUtils

import kotlin.jvm.JvmStatic

/**
 * Until presenter is set, requestData, deleteProduct and the switch handler send nothing.
 */
class ShopWindowActivity : BaseActivity() {

    /**
     * Starts at 0, so the first switch press always passes the two-second check.
     */
    var lastClickTime = 0L  // 记录上次点击时间
    val clickIntervalMillis = 2000  // 设置点击间隔为2秒
    /**
     * Holds the state last requested through the switch. The 102 reply sets the switch to it on
     * success and to its opposite otherwise.
     */
    var openState = false

    /**
     * initView shows this in the title bar only when it is non-empty.
     */
    var title: String = "橱窗管理"
    /**
     * Supplies page and size for request 100 and is handed to ContentHelper.loadPrettyPage with
     * each page reply.
     */
    val pager = PageInfo()

    /**
     * initView replaces this adapter. initListener binds to whichever adapter the field holds at
     * that moment, so the bindings reach the shown list only if initView has run first.
     */
    var adapter = PrettyEntityAdapter()
    var shopId: Int = 0

    companion object {
        /**
         * The action code that ShopWindowActionListener maps to opening the add screen. The
         * remove-checked action uses 1.
         */
        const val defaultCode = 0

        @JvmStatic
        fun start(context: Context?, integer: Int?) {
            if (null != context) {
                val intent = Intent(context, ShopWindowActivity::class.java)
                if (null != integer) {
                    if (integer > 0) {
                        intent.putExtra("intent_int", integer)
                        context.startActivity(intent)
                    }
                }
            }
        }

        /**
         * Sends a remove request for the item's myProductId under tag 103. Nothing is sent if the
         * item or presenter is null, the id is not positive, or no access token is stored. The
         * item waits in removingItems, in the order sent, until its reply removes it from the list.
         */
        fun deleteProduct(caller: ShopWindowActivity, context: Context?, item: PrettyEntityContent?) {
            if (null == item || null == caller.presenter) return
            val myProductId = item.myProductId
            if (myProductId > 0) {
                val spAccessTokenString = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "")
                if (!TextUtils.isEmpty(spAccessTokenString)) {
                    val map: HashMap<String, Any> = Helpers.mapOfTwoPairsChecked(spAccessTokenString, "spAccessToken", "access_token", spAccessTokenString)
                    map["myProductId"] = myProductId
                    caller.removingItems.add(item)
                    caller.presenter!!.deleteShowcase(103, map)   // 删除产品
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_shop_window_activity
    }

    /**
     * Sets the presenter that every request path checks for null.
     */
    override fun initPresenter() {
        //P层绑定
        presenter = NetworkGuard(this)
    }

    // 数据加载成功的回调
    override fun onSuccess(tag: Int, response: MyResponse<Any>) {
        // Tags 100 to 103 go on to handleResponse. Any other tag reaches only the superclass.
        super.onSuccess(tag, response)
        response.toString()
        when (tag) {
            100 -> {
                run {
                    // The spinner is stopped before parsing, so it also ends when the reply has no
                    // data or does not parse. In those cases handleResponse returns early.
                    val swipeLayout = findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)
                    if (null != swipeLayout) swipeLayout.isRefreshing = false
                    handleResponse(tag, response)
                }
            }

            101 -> {
                run { handleResponse(tag, response) }
            }

            102 -> {
                run {
                    handleResponse(tag, response)
                }
            }

            103 -> {
                run {
                    handleResponse(tag, response)
                }
            }
        }
    }

    /**
     * Every resume, including a return from the add or details screen, resets paging and reloads
     * both user info and the product page.
     */
    override fun onResume() {
        super.onResume()
        pager.reset()
        requestData()
    }

    override fun initView() {
        // Title-bar setup is skipped entirely when the layout has no title bar.
        if (null != findViewById<View?>(ViewIds.app_title_bar)) {
            val ivTitleBarLeft = findViewById<View>(ViewIds.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            ivTitleBarLeft.visibility = View.VISIBLE
            ivTitleBarLeft.setOnClickListener(ShopWindowCloseListener(this))

            val title_bar_mid = findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)
            // An empty title leaves the middle text view as the layout defined it.
            if (!TextUtils.isEmpty(title)) {
                title_bar_mid.text = title
                title_bar_mid.visibility = View.VISIBLE
            }
        }

        run {
            findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = LinearLayoutManager(this)
            // Gives a transparent 8dp gap between rows.
            val divider = DividerBuilder(this)
                .drawable(ColorDrawable(0))
                .size(8, TypedValue.COMPLEX_UNIT_DIP)
                .build()
            findViewById<RecyclerView>(ViewIds.recycler_view).removeItemDecoration(divider)
            findViewById<RecyclerView>(ViewIds.recycler_view).addItemDecoration(divider)
            // A fresh adapter replaces the one built at field initialization. Anything bound to
            // the old adapter does not reach this list.
            adapter = PrettyEntityAdapter()
            findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
        }

        // 0 when the extra is missing; requestData then skips the product request, which needs shopId
        // > 0.
        shopId = intent.getIntExtra("intent_int", 0)
    }

    override fun initListener() {
        // The click itself does nothing. The switch acts only through the checked-change listener
        // below.
        findViewById<Switch>(ViewIds.switch_open_or_close).setOnClickListener(NoOpClickListener)
        findViewById<Switch>(ViewIds.switch_open_or_close).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Only changes the user makes by pressing pass this check. Replies 101 and 102 set
                // isChecked without a press, so those changes send no further request.
                if (null == buttonView || buttonView.isPressed) {
                    val currentTime = System.currentTimeMillis()  // 当前时间（毫秒）
                    // A change 1500 ms after the last accepted one returns without a request. A
                    // change at 2000 ms or later is sent. A rejected change still leaves the
                    // switch flipped on screen.
                    if (currentTime - lastClickTime < clickIntervalMillis) return
                    lastClickTime = currentTime  // 更新上次点击时间
                    if (null != presenter) {
                        val spAccessTokenString = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "")
                        if (!TextUtils.isEmpty(spAccessTokenString)) {
                            val map: HashMap<String, Any> = Helpers.mapOfTwoPairsChecked(spAccessTokenString, "spAccessToken", "access_token", spAccessTokenString)
                            map["open"] = isChecked
                            // Recorded before sending, so the 102 reply can keep or revert the
                            // switch against it.
                            openState = isChecked
                            presenter!!.setUserShowcase(102, map)
                        }
                    }
                }
            }
        })

        val swipeRefresh = findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)
        if (null != swipeRefresh) {
            swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                // Pull-to-refresh restarts paging exactly as onResume does.
                override fun onRefresh() {
                    pager.reset()
                    requestData()
                }
            })
        }

        // Code 0 opens the add screen. Code 1 removes the first checked row.
        findViewById<LinearLayout>(ViewIds.ll_add).setOnClickListener(ShopWindowActionListener(defaultCode, this))
        findViewById<TextView>(ViewIds.tv_removeall).setOnClickListener(ShopWindowActionListener(1, this))

        // 设置加载更多监听器
        val listener = ShopWindowRefreshListener(this)
        adapter.loadMoreModule?.setOnLoadMoreListener(listener)

        adapter.loadMoreModule?.apply {
            // Load-more may fire even when the loaded rows do not fill the screen.
            isEnableLoadMoreIfNotFullPage = true
        }

        // 监听Item的选择事件
        adapter.itemCheckListener = object : PrettyEntityAdapter.ItemCheckListener {
            // Keeps a single selection. Every row except position has checkFlag cleared, and the
            // row at position is left as it is. For example, position 2 in four rows clears rows
            // 0, 1 and 3. The whole list is then redrawn.
            override fun onItemChecked(position: Int) {
                // 取消其它条目的选中状态
                if (null == adapter.data) return
                val list = adapter.data
                var p = 0
                list?.forEach {
                    if (p != position) it.checkFlag = false
                    p++
                }
                adapter.notifyDataSetChanged()
            }
        }

        // 注册要响应点击事件的子组件的ID
        adapter.addChildClickViewIds(R.id.tv_remove)

        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.tv_remove -> {
                        // The cast allows null, and deleteProduct then sends nothing.
                        val item = this@ShopWindowActivity.adapter.getItem(position) as PrettyEntityContent?
                        selectedPosition = position
                        deleteProduct(this@ShopWindowActivity, getMActivity(), item)
                    }

                }
            }
        })

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // 设置Item点击事件
                var item = this@ShopWindowActivity.adapter.getItem(position) as PrettyEntityContent?
                if (null != item) {
                    // Opens details with both the productId and the myProductId of the tapped row.
                    ProductDetailsActivity.start(getMActivity(), item.productId, item.myProductId)
                }
            }
        })
    }

    /**
     * The row index of the latest remove, set just before each deleteProduct call, whether from a
     * row's remove button or from the remove-checked action.
     */
    var selectedPosition = 0

    // The items whose remove request is on its way, oldest first; each 103 reply is for the oldest.
    val removingItems = ArrayList<PrettyEntityContent>()

    /**
     * Stays null until initPresenter runs. Each sender checks it before use.
     */
    var presenter: NetworkGuard<ResponseListener>? = null

    /**
     * Needs a stored access token and a presenter, otherwise nothing is sent. It always sends 101
     * for user info. It sends 100 for a product page only when shopId is positive.
     */
    fun requestData() {
        val spAccessTokenString = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "")
        if (!TextUtils.isEmpty(spAccessTokenString)) {
            if (null != presenter) {
                val map: HashMap<String, Any> = Helpers.mapOfTwoPairsVerified(spAccessTokenString, "spAccessToken", "access_token", spAccessTokenString)
                presenter!!.fetchUserInfo(101, map)

                // The same map object already passed to request 101 receives the paging keys here.
                map["page"] = pager.page                            //页码
                map["size"] = pager.size                            //每页记录数
                if (shopId > 0) {
                    map["sid"] = shopId                              //所属店铺编号
                    presenter!!.sendWhenOnline19(100, map)
                }
            }
        }
    }

    /**
     * A reply without data is ignored. Otherwise the data is serialized back to JSON with Gson and
     * parsed according to the tag.
     */
    fun handleResponse(tag: Int, response: MyResponse<Any>) {
        val data = response.data
        if (null != data) {
            run {
                val json = Gson().toJson(data)
                if (TextUtils.isEmpty(json)) return
                when (tag) {
                    100 -> {
                        run {
                            var entity: PrettyEntity? = ContentHelper.parsePretty(json)
                            if (null != entity) {
                                var list = entity.list
                                ContentHelper.decoratePrettyList(getMActivity(), list)

                                val swipeRefresh = findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)
                                if (null != swipeRefresh) swipeRefresh.isRefreshing = false

                                // 开启加载更多
                                val adapter = this.adapter
                                // Load-more is re-enabled on every page reply, whatever the page's
                                // size.
                                adapter.loadMoreModule?.isEnableLoadMore = true


                                // Shows the size of this page's list, or 0 when it is null. This
                                // is not the total number of rows in the adapter.
                                findViewById<TextView>(ViewIds.tv_count).text = (list?.size ?: 0).toString()

                                // A null or empty page installs the empty view, and the page is
                                // still handed to loadPrettyPage afterwards.
                                if (null == entity.list || entity.list.size <= 0) {
                                    val view = layoutInflater.inflate(R.layout.empty_view_newui, findViewById<RecyclerView>(ViewIds.recycler_view), false)
                                    adapter.setEmptyView(view)
                                }
                                ContentHelper.loadPrettyPage(getMActivity(), pager, adapter, list)
                            }
                        }
                    }

                    101 -> {
                        run {
                            val type = InfoToken().type
                            val infoEntity = Helpers.fromJson(type, "object : TypeToken<InfoEntity>() {}.type", json, type) as InfoEntity?

                            if (null != infoEntity) {
                                // This programmatic set does not trigger request 102, because the
                                // change listener ignores changes made without a press.
                                findViewById<Switch>(ViewIds.switch_open_or_close).isChecked = infoEntity.openShowcase
                            }
                        }
                    }

                    102 -> {
                        run {
                            val type = StringToken().type
                            val message = Helpers.fromJson(type, "object : TypeToken<String>() {}.type", json, type) as String?
                            if ("success" == message) {
                                // On success the switch keeps the requested state. Any other
                                // message, including null, flips it back to the opposite, undoing
                                // the user's toggle.
                                findViewById<Switch>(ViewIds.switch_open_or_close).isChecked = openState
                            } else {
                                findViewById<Switch>(ViewIds.switch_open_or_close).isChecked = !openState
                            }
                        }
                    }
                    103 -> {
                        run {
                            val type = StringToken().type
                            // The oldest queued item is taken off whatever the message says, so a
                            // failed reply also drops its item from the queue.
                            val message = Helpers.fromJson(type, "object : TypeToken<String>() {}.type", json, type) as String?
                            val removed = removingItems.removeFirstOrNull()
                            if ("success" == message) {
                                // The item itself is removed, wherever the list has moved it while
                                // the request was on its way.
                                removed?.let { adapter.remove(it) }
                                adapter.notifyDataSetChanged()
                                // Recounts from the adapter after the removal; e.g. five rows and
                                // one successful remove show 4.
                                findViewById<TextView>(ViewIds.tv_count).text = adapter.data.size.toString()
                            } else {
                                // On failure the server message is shown as a toast and the row
                                // stays in the list.
                                ToastUtils.show(getMActivity(), message)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty. Loading starts from onResume.
     */
    override fun initData() {
    }
}
