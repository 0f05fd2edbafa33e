/*
 * Lists the showcase items of one shop and lets the user remove an item, return one to the caller,
 * open its details, or turn the showcase on or off with a switch. Every server reply reaches
 * onSuccess with a tag: 100 for an item page, 101 for user info, 102 for a switch change and 103
 * for a removal. onSuccess routes the reply to handleResponse, which turns the payload back into
 * JSON with Gson and parses it for that tag. onResume resets the pager and calls requestData, so
 * the list is fetched again each time the screen comes to the front, including after
 * ShopWindowAddActivity closes.
 */
package com.jalsara.mbdh.shopwindow

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.banner.InfoToken
import app.banner.StringToken
import app.share.wechat.PageInfo
import app.shop.click.PrettyEntityAdapter
import app.shop.click.ShopWindowSelectCloseListener
import app.shop.click.ShopWindowSelectRefreshListener
import app.toast.ToastUtils

import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.PrettyEntityContent
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

class ShopWindowSelectActivity : BaseActivity() {
    /**
     * Created in initPresenter. Every request path checks it for null first, so nothing is sent
     * before that call.
     */
    private var presenter: NetworkGuard<ResponseListener>? = null
    private var shopId = 0
    private var adapter = PrettyEntityAdapter()
    /**
     * Switch state last requested through tag 102. The 102 reply uses it to keep or undo the
     * switch.
     */
    private var openShowcase = false
    private val pager: PageInfo = PageInfo()
    private var selectedPosition = DEFAULT_INDEX
    /**
     * Only tag 100 stops the pull-to-refresh spinner here, before parsing. Tags outside 100 to 103
     * reach only the base class.
     */
    public override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {
                val swipeRefreshLayout: SwipeRefreshLayout? =
                    findViewById(ViewIds.swipe_refresh_layout)
                swipeRefreshLayout?.isRefreshing = false
                handleResponse(tag, myResponse)
            }
            101 -> handleResponse(tag, myResponse)
            102 -> handleResponse(tag, myResponse)
            103 -> handleResponse(tag, myResponse)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the pager before each reload on resume, in the same order the pull-to-refresh
        // listener uses.
        pager.reset()
        requestData()
    }

    override fun initPresenter() {
        presenter = NetworkGuard(this)
    }

    override fun initView() {
        if (findViewById<View>(ViewIds.app_title_bar) != null) {
            val ivLeft = findViewById<View>(ViewIds.app_title_bar)
                .findViewById<ImageView>(R.id.iv_title_bar_left)
            ivLeft.visibility = View.VISIBLE
            ivLeft.setOnClickListener(ShopWindowSelectCloseListener(this))
            val tvMid = findViewById<View>(ViewIds.app_title_bar)
                .findViewById<TextView>(R.id.tv_title_bar_mid)

            if (!TextUtils.isEmpty(title)) {
                tvMid.text = title
                tvMid.visibility = View.VISIBLE
            }
        }
        findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager =
            LinearLayoutManager(this)
        // A transparent drawable makes the divider add only spacing between rows.
        DividerBuilder(this)
            .drawable(ColorDrawable(Color.TRANSPARENT))
            .size(8, 1)
            .build()
            .addTo(findViewById<RecyclerView>(ViewIds.recycler_view))
        // A fresh adapter replaces the field initializer's instance. initListener must run after
        // this, since it attaches load-more and click listeners to whichever adapter is current.
        adapter = PrettyEntityAdapter()
        adapter.inEditMode = true
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
        val intent = intent
        // shopId comes from the launching intent. It has to be set before requestData runs in
        // onResume.
        shopId = intent.getIntExtra("intent_int", DEFAULT_INDEX)
    }

    override fun getLayoutId(): Int {
        return R.layout.app_shop_window_select_activity
    }

    override fun initListener() {
        findViewById<Switch>(ViewIds.switch_open_or_close)
            .setOnClickListener { }
        findViewById<Switch>(ViewIds.switch_open_or_close)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView != null && !buttonView.isPressed) {
                    return@setOnCheckedChangeListener
                }
                val currentClickTime = System.currentTimeMillis()
                val elapsedTime = currentClickTime - lastClickTime
                // A second toggle within 2000 ms of the last accepted one is undone. isPressed is
                // cleared first so that the listener, called again by the revert, returns at the
                // check above. Example: a toggle is accepted at t=10000 and another comes at
                // t=11500; elapsed is 1500 < 2000, so the switch flips back and lastClickTime
                // stays 10000.
                if (elapsedTime < CLICK_INTERVAL_MILLIS) {
                    buttonView?.isPressed = false
                    buttonView?.isChecked = !isChecked
                    return@setOnCheckedChangeListener
                }
                lastClickTime = currentClickTime
                if (presenter != null) {
                    val spAccessToken =
                        MMKV.defaultMMKV().getString("sp_access_token", "")
                    if (!TextUtils.isEmpty(spAccessToken)) {
                        val map = HashMap<String, Any>()
                        map["access_token"] = spAccessToken
                        map["open"] = isChecked
                        // Remembered so the 102 reply can confirm or roll back this exact state.
                        openShowcase = isChecked
                        presenter!!.setUserShowcase(102, map)
                    }
                }
            }

        if (findViewById<View>(ViewIds.swipe_refresh_layout) != null) {
            findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setOnRefreshListener(
                SwipeRefreshLayout.OnRefreshListener {
                    pager.reset()
                    requestData()
                }
            )
        }
        // The list reloads in onResume when the add screen closes, so new items appear without
        // extra code here.
        findViewById<LinearLayout>(ViewIds.ll_add).setOnClickListener {
            mActivity?.let { activity ->
                activity.startActivity(Intent(activity, ShopWindowAddActivity::class.java))
            }
        }
        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule?.setOnLoadMoreListener(ShopWindowSelectRefreshListener(this))
        // Load-more is turned on here and turned on again after each page arrives in
        // handleResponse.
        loadMoreModule?.isEnableLoadMore = true
        loadMoreModule?.isAutoLoadMore = true
        adapter.addChildClickViewIds(R.id.tv_remove, R.id.tv_select)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_remove -> {
                    // selectedPosition is recorded, but the removal reply finds the row by item
                    // identity, not by this position.
                    val item = adapter.getItem(position) as PrettyEntityContent?
                    selectedPosition = position

                    // Sends the removal request only for an item with a positive myProductId.
                    if (item == null || presenter == null || item.myProductId.also { id ->
                            if (id <= 0) return@setOnItemChildClickListener
                        }.also { id ->
                            val spAccessToken =
                                MMKV.defaultMMKV().getString("sp_access_token", "")
                            // With no stored access token the tap sends nothing.
                            if (!TextUtils.isEmpty(spAccessToken)) {
                                val map = HashMap<String, Any>()
                                map["access_token"] = spAccessToken
                                map["myProductId"] = id

                                // Queued before the request is sent. Each 103 reply takes the
                                // oldest queued item, so replies are paired with taps in the order
                                // the requests went out.
                                pendingRemovals.addLast(item)
                                presenter!!.deleteShowcase(103, map)
                            }
                        } == 0
                    ) {
                        return@setOnItemChildClickListener
                    }
                }
                R.id.tv_select -> {
                    val item = adapter.getItem(position) as PrettyEntityContent?
                    val resultIntent = Intent()
                    // The chosen item goes back to the caller under intent_parcelable with
                    // RESULT_OK, and the screen closes at once.
                    resultIntent.putExtra("intent_parcelable", item)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as PrettyEntityContent?
            if (item != null) {
                // Taps on a row outside the remove and select views open the product details with
                // both ids.
                ProductDetailsActivity.start(mActivity, item.productId, item.myProductId)
            }
        }
    }

    fun requestData() {
        val spAccessToken = MMKV.defaultMMKV().getString("sp_access_token", "")
        if (!TextUtils.isEmpty(spAccessToken) && presenter != null) {
            val map2: MutableMap<String, Any> = HashMap()
            map2["access_token"] = spAccessToken
            // User info (tag 101) is requested on every reload so the switch shows the server's
            // showcase state.
            presenter!!.fetchUserInfo(101, map2)
            // The page request reuses the token map, with page, size and sid added.
            map2["page"] = pager.page
            map2["size"] = pager.size
            // With shopId 0, the intent default, only user info is fetched and no page is
            // requested.
            if (shopId > 0) {
                map2["sid"] = shopId
                presenter!!.sendWhenOnline19(100, map2)
            }
        }
    }

    private fun handleResponse(tag: Int, myResponse: MyResponse<Any>) {
        if (myResponse.data == null) return
        // The data is turned back into JSON so each tag can parse it into its own type.
        val json = Gson().toJson(myResponse.data)
        if (!TextUtils.isEmpty(json)) {
            var data: InfoEntity? = null
            when (tag) {
                100 -> {
                    // A page body that cannot be parsed ends handling without changing the list.
                    val btContent = ContentHelper.parsePretty(json) ?: return
                    val contents = btContent.list
                    ContentHelper.decoratePrettyList(mActivity, contents)
                    if (findViewById<View>(ViewIds.swipe_refresh_layout) != null) {
                        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing = false
                    }
                    adapter.loadMoreModule?.isEnableLoadMore = true
                    ContentHelper.loadPrettyPage(mActivity, pager, adapter, contents)
                }
                101 -> {
                    if (json != null) {
                        data = Gson().fromJson<InfoEntity>(json, InfoToken().type)
                    }
                    if (data != null) {
                        // Set from code, so the switch listener ignores this change.
                        findViewById<Switch>(ViewIds.switch_open_or_close)
                            .isChecked = data.openShowcase
                    }
                }
                102 -> {
                    val sx = if (json != null) {
                        Gson().fromJson<String>(json, StringToken().type)
                    } else null
                    // Any reply other than the exact string success, including null, sets the
                    // switch to the opposite of the requested state.
                    if ("success" == sx) {
                        findViewById<Switch>(ViewIds.switch_open_or_close)
                            .isChecked = openShowcase
                    } else {
                        findViewById<Switch>(ViewIds.switch_open_or_close)
                            .isChecked = !openShowcase
                    }
                }
                103 -> {
                    val ty = if (json != null) {
                        Gson().fromJson<String>(json, StringToken().type)
                    } else null
                    // Dequeued on every 103 reply that has data, success or not, so later replies
                    // stay matched to later taps.
                    val removed = pendingRemovals.removeFirstOrNull()

                    if ("success" == ty) {
                        // Found by reference, not by position, since earlier removals shift rows.
                        // Example: with queue [A, B], the first success reply removes A wherever
                        // it now sits.
                        val index = adapter.data.indexOfFirst { it === removed }
                        if (removed != null && index >= 0) {
                            adapter.removeAt(index)
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        // On failure the reply string itself is shown as the toast text.
                        ToastUtils.showToast(mActivity, ty)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Fallback for the shopId extra and the starting selectedPosition.
         */
        const val DEFAULT_INDEX = 0
    }

    private var lastClickTime = 0L
    /**
     * FIFO of items whose removal request is still waiting for a reply.
     */
    private val pendingRemovals = ArrayDeque<PrettyEntityContent>()
    /**
     * In milliseconds, compared against differences of System.currentTimeMillis.
     */
    private val CLICK_INTERVAL_MILLIS = 2000

    /**
     * Shown in the title bar only when it is not empty.
     */
    private var title: String? = "选择商品"
}
