/*
 * Shows a paged, pull-to-refresh list of shipping addresses, lets the user pick one to hand back
 * to the caller, and opens AddAddressActivity to add or edit an address. Requests go through
 * httpServer with tag 100 for a list page and tag 101 for a delete, and onNext2 routes each
 * response by that tag to handleListResponse. pageInfo is shared paging state: refreshList resets
 * it before loadAddressList, and handlePagerList advances it after each page is applied. A
 * finished delete, or an OK result from the add/edit screen under request code 256, reloads the
 * list from the first page.
 */
package com.jalsara.mbdh.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.article.listener.BackClickListener
import app.listener.LoadMoreListener
import app.res.ids.ViewIds
import app.share.wechat.PageInfo
import app.ui.adapter.AddressAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.ReceivingAddressEntity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import app.math.MathUtils as StatusBarUtils

class ShippingAddressActivity : BaseActivity(){

    /**
     * Written into the title bar only when non-empty; otherwise the title view keeps its layout
     * visibility.
     */
    private var title: String = "选择地址"
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    private val pageInfo = PageInfo()
    private var mAdapter = AddressAdapter()

    companion object {
        private val defaultTag = 0
    }
    override fun getLayoutId(): Int {
        return R.layout.app_shipping_address_activity
    }

    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mActivity, resources.getColor(R.color.c_n_FEFEFE))

        // The back button and title are looked up inside the title bar view, so both setups are
        // skipped when the bar is absent.
        findViewById<View>(ViewIds.app_title_bar)?.also {
            // 返回
            it.findViewById<ImageView>(R.id.iv_title_bar_left).also { iv ->
                iv.visibility = View.VISIBLE
                iv.setOnClickListener(BackClickListener(this))
            }
            // 标题
            val title = title
            it.findViewById<TextView>(R.id.tv_title_bar_mid).also { tv ->
                if (!TextUtils.isEmpty(title)) {
                    tv.text = title
                    tv.visibility = View.VISIBLE
                }
            }
        }

        findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            layoutManager = LinearLayoutManager(mActivity)
        }
        mAdapter = AddressAdapter()
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = mAdapter
        // LoadMoreListener is handed this activity to start the next page request when the user
        // scrolls to the end.
        mAdapter.loadMoreModule.setOnLoadMoreListener(LoadMoreListener(this))
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.enableLoadMoreEndClick = true;// 加载到底后仍可点击
    }

    override fun initData() {
        loadAddressList()
    }

    override fun initListener() {
        // 刷新监听器
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
            .setOnRefreshListener {
                refreshList()
            }

        // 添加
        findViewById<TextView>(ViewIds.tv_add_address).setOnClickListener {
            // Request code 256 is the one onActivityResult checks before refreshing the list.
            mActivity!!.startActivityForResult(
                Intent(mActivity, AddAddressActivity::class.java), 256
            )
        }

        // Only views registered here reach the child click listener; the icon and the text edit
        // button share one branch.
        mAdapter.addChildClickViewIds(R.id.MyIconFontTextView_edit, R.id.tv_edit, R.id.tv_del)
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.MyIconFontTextView_edit,
                    R.id.tv_edit -> {
                        // The tapped entity is passed under "intent_parcelable", which the add
                        // path above never sets.
                        val receivingAddressEntity = mAdapter.getItem(position)
                        mActivity!!.startActivityForResult(
                            Intent(mActivity, AddAddressActivity::class.java).also { intent ->
                                intent.putExtra("intent_parcelable", receivingAddressEntity)
                            }, 256
                        )
                    }
                    R.id.tv_del -> {
                        val receivingAddressEntity = mAdapter.getItem(position)

                        // A delete is sent only when a token is stored and the row has an item;
                        // otherwise the tap does nothing.
                        val mmkv = MMKV.defaultMMKV()
                        mmkv.decodeString("sp_access_token", "").let {
                            if (!TextUtils.isEmpty(it)) {
                                if (receivingAddressEntity != null) {
                                    val map = HashMap<String, Any>()
                                    map["access_token"] = it
                                    map["addressId"] = receivingAddressEntity.addressId

                                    // Tag 101 makes the response go to the delete branch of
                                    // handleListResponse, which reloads the list.
                                    httpServer.deleteAddress(101, map)
                                }
                            }
                        }
                    }
                }
            }
        })
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // A plain row tap returns the address to the caller under the same
                // "intent_parcelable" key with RESULT_OK, then closes.
                val receivingAddressEntity = mAdapter.getItem(position)
                if (receivingAddressEntity != null) {
                    val intent = Intent()
                    intent.putExtra("intent_parcelable", receivingAddressEntity)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
    }

    /*---------------------------------------------数据层----------------------------------------------------*/
    override fun onCancel2(tag: Int) {
        // On cancel or error the spinner stops and load-more is marked failed, so the footer can
        // be tapped to retry.
        super.onCancel2(tag)
        finishRefreshAndLoad()
    }
    override fun onComplete2(tag: Int) {
    }

    override fun onNext2(tag: Int, myResponse: MyResponse<Any>) {
        super.onNext2(tag, myResponse)
        myResponse.toString()
        when (tag) {
            // Load-more is turned back on here because refreshList turns it off while the first
            // page is loading.
            100 -> {// 加载列表
                findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
                    ?.isRefreshing = false
                mAdapter.loadMoreModule.isEnableLoadMore = true
                handleListResponse(tag, myResponse)
            }
            101 -> handleListResponse(tag, myResponse) // 删除
        }
    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        finishRefreshAndLoad()
    }

    /**
     * Builds the request from the stored token plus the current page and size; with no token it
     * only clears the loading indicators.
     */
    fun loadAddressList() {
        val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (TextUtils.isEmpty(spAccessToken)) {
            finishRefreshAndLoad()
            return
        }

        val map = HashMap<String, Any>()
        map["access_token"] = spAccessToken
        map["page"] = pageInfo.page
        map["size"] = pageInfo.size

        httpServer.fetchAllAddresses(100, map)
    }

    private fun finishRefreshAndLoad() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
            ?.isRefreshing = false
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    private fun refreshList() {
        // Load-more is off during a refresh so a scroll cannot request a page while pageInfo is
        // being reset.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        pageInfo.reset()
        loadAddressList()
    }

    /**
     * data is untyped, so it is turned back into JSON and parsed as a collection of
     * ReceivingAddressEntity.
     */
    private fun handleListResponse(tag: Int, response: MyResponse<Any>) {
        if (response.data == null){
            return
        }
        val gson = Gson()
        val responseString = gson.toJson(response.data)
        responseString ?: return

        // 取列表
        val list = when (tag) {
            100 -> {
                val type = object : TypeToken<Collection<ReceivingAddressEntity>>() {}.type
                gson.fromJson<Collection<ReceivingAddressEntity>>(
                    responseString, type
                )
            }
            101 -> {
                // 删除后刷新
                refreshList()
                return
            }
            else -> {
                return
            }
        }

        // 设置列表
        mAdapter.handlePagerList(mActivity!!, list, pageInfo)
    }

    /**
     * Applies one fetched page to the adapter, records which row is the default address, and
     * settles the load-more footer.
     */
    private fun AddressAdapter.handlePagerList(
        context: Context, list: Collection<ReceivingAddressEntity>?,
        pageInfo: PageInfo
    ) {
        if (list == null) {
            return
        }
        // 刷新状态
        if (pageInfo.isRefresh) {
            this.defaultPosition = -1
        }

        var ds: MutableList<ReceivingAddressEntity> = list.toMutableList()
        // 数据列表
        val iterator = ds.listIterator()
        // If several items are flagged isdefault, the last one wins. The index counts within this
        // page only: a page of 3 with the flag at index 1 sets defaultPosition to 1.
        while (iterator.hasNext()) {
            val index = iterator.nextIndex()
            if (iterator.next().isdefault) {
                this.defaultPosition = index
            }
        }
        // 第1页执行清空
        if (pageInfo.isRefresh) {
            this.setList(ds)
        } else {
            this.addData(ds)
        }

        // 如果是最后一页则 不加载
        if (ds.size < pageInfo.size) {
            this.loadMoreModule.loadMoreEnd()
        } else {
            this.loadMoreModule.loadMoreComplete()
        }
        // 下一页
        pageInfo.nextPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the add/edit screen triggers a reload; a cancelled screen leaves
        // the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 256) {
                refreshList()
            }
        }
    }
}
