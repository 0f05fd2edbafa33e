/*
 * Shows a paged list of products that match one showcase tag and lets the user add any of them to
 * that showcase. loadData builds a request from the stored access token, the tag and an optional
 * search keyword, and sends it under code 100. Tapping an add view sends code 101. Both answers
 * arrive in onResponse, which passes them to handleResponse to fill the adapter or show a toast.
 * The pager and adapter are shared by the request and response paths, and httpServer must be
 * created in initObservers before any request is sent.
 */
package com.jalsara.mbdh.shopwindow

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.shop.click.ShowcaseMatchAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.ui.fragment.BaseFragment
import app.share.wechat.PageInfo
import app.toast.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.ShowcaseMatchEntity
import com.jalsara.mbdh.bean.ShowcaseMatchEntityContent
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.app_shop_window_add_fragment.*
import java.lang.reflect.Type

class ShopWindowAddFragment : BaseFragment() {
    companion object {
        /**
         * One lazily created fragment shared by every caller. newInstance, by contrast, builds a
         * fresh page for each tag.
         */
        val instance by lazy {
            ShopWindowAddFragment()
        }

        /** A page of the add screen for one showcase tag. */
        fun newInstance(tag: String) = ShopWindowAddFragment().apply { showcaseTag = tag }
    }

    /**
     * Built in initObservers with this fragment as its listener. Accessing it before then fails,
     * because it is lateinit.
     */
    lateinit var httpServer: NetworkGuard<ResponseListener>
    var showcaseTag: String? = null
    /**
     * Replaced in initView. Listeners added in initListeners attach to whichever instance the
     * field holds at that moment.
     */
    private var adapter: ShowcaseMatchAdapter = ShowcaseMatchAdapter()
    private val pager = PageInfo()

    /**
     * Codes 100 (match list) and 101 (add to showcase) match the codes used when sending requests.
     * Any other code is left to the base class.
     */
    override fun onResponse(code: Int, response: MyResponse<Any?>) {
        super.onResponse(code, response)
        response.toString()
        when (code) {
            100 -> {
                handleResponse(code, response)
            }
            101 -> {
                handleResponse(code, response)
            }
        }
    }

    /**
     * The untyped data is turned into JSON and parsed again with Gson. This recovers a typed
     * object for the branch selected by the request code.
     */
    fun handleResponse(code: Int, response: MyResponse<Any?>) {
        response.data?.apply {
            var dataJsonString = Gson().toJson(this)

            if (!TextUtils.isEmpty(dataJsonString)) {
                when (code) {
                    100 -> {
                        val type: Type = object : TypeToken<ShowcaseMatchEntity>() {}.type
                        var entity: ShowcaseMatchEntity? = Gson().fromJson(dataJsonString, type)

                        if (entity != null) {
                            val data = entity.content
                            // Finish refresh animation
                            val refreshLayout: SwipeRefreshLayout? = swipe_refresh_layout
                            refreshLayout?.isRefreshing = false
                            adapter?.loadMoreModule?.isEnableLoadMore = true
                            // A null or empty content list installs the empty layout as the
                            // adapter's empty view. The list itself is still updated below.
                            if (entity.content == null || entity.content!!.size <= 0) {
                                val emptyView: View = layoutInflater.inflate(
                                    R.layout.empty_view_newui,
                                    recycler_view,
                                    false
                                )

                                adapter?.setEmptyView(emptyView)
                            }

                            val context = hostActivity
                            val currentPager: PageInfo? = pager
                            val subjectAdapter: ShowcaseMatchAdapter? = adapter

                            if (context != null && currentPager != null && subjectAdapter != null) {
                                // A refresh replaces the whole list, while a later page is
                                // appended. A null page leaves an appended list unchanged.
                                if (currentPager.isRefresh()) {
                                    subjectAdapter.setList(data)
                                } else {
                                    data?.let { subjectAdapter.addData(it) }
                                }
                                // A short page means the server has no more rows. For example,
                                // with a page size of 20, 12 rows end loading, while 20 rows, or a
                                // null page, only complete this round.
                                if (data != null && data.size < currentPager.size) {
                                    subjectAdapter.loadMoreModule.loadMoreEnd()
                                } else {
                                    subjectAdapter.loadMoreModule.loadMoreComplete()
                                }
                                // Moves the pager forward once each list response has been
                                // applied.
                                currentPager.nextPage()
                            }
                        }
                    }
                    // The add call answers with a plain string. Only the exact value "success"
                    // shows the fixed confirmation; any other text, including null, is shown as
                    // the toast as it is.
                    101 -> {
                        var s: String? = null
                        if (dataJsonString != null) {
                            val type: Type = object : TypeToken<String>() {}.type
                            s = Gson().fromJson(dataJsonString, type)
                        }
                        if ("success" == s) {
                            ToastUtils.showToast(hostActivity,"添加成功")
                        } else {
                            ToastUtils.showToast(hostActivity,s)
                        }
                    }
                }
            }
        }
    }

    /**
     * On a cancelled request, the spinner stops and load-more is re-enabled and then marked
     * failed, so the list footer shows the failed state.
     */
    override fun onCancel2(code: Int) {
        super.onCancel2(code)
        // Finish refresh animation
        val refreshLayout: SwipeRefreshLayout? = swipe_refresh_layout
        refreshLayout?.isRefreshing = false
        if (adapter != null) {
            adapter.loadMoreModule?.isEnableLoadMore = true
            adapter.loadMoreModule?.loadMoreFail()
        }
    }

    override fun getLayoutId2(): Int = R.layout.app_shop_window_add_fragment

    override fun initObservers() {
        httpServer = NetworkGuard(this)

    }

    override fun initView() {

        var context = hostActivity

        var rv: RecyclerView? = recycler_view
        rv!!.layoutManager = LinearLayoutManager(context)

        // The divider draws a transparent 8dp gap between rows.
        var divider = context!!.dividerBuilder()
            .drawable(ColorDrawable(0))
            .size(8, TypedValue.COMPLEX_UNIT_DIP)
            .build()

        rv!!.run {
            removeItemDecoration(divider)
            addItemDecoration(divider)
        }

        adapter = ShowcaseMatchAdapter()

        recycler_view.adapter = adapter
        // When arguments exist, their "param1" value replaces any tag set by newInstance, even if
        // that value is null.
        arguments?.let {
            showcaseTag = it.getString("param1")
        }
    }

    override fun initRequests() {
        swipe_refresh_layout.isRefreshing = true
        loadData()

    }

    override fun initListeners() {
        swipe_refresh_layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData()
            }

        })
        // Only these two child views raise onItemChildClick. They are the two tap targets that add
        // a product.
        adapter.addChildClickViewIds(R.id.tv_add, R.id.ll_add)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.tv_add, R.id.ll_add -> {
                        var entity: ShowcaseMatchEntityContent? =
                            this@ShopWindowAddFragment.adapter.getItem(position) as ShowcaseMatchEntityContent?
                        hostActivity.let {

                            // Rows without a positive productId send nothing.
                            if (entity != null && entity.productId > 0) {
                                if (null == httpServer) {
                                    return
                                }

                                val jsonParams: HashMap<String, Any> = HashMap()

                                var sharedPref = MMKV.defaultMMKV()
                                var spAccessToken = sharedPref.decodeString("sp_access_token", "")
                                // The add request needs both a stored token and a tag. Its answer
                                // returns under code 101.
                                if (!TextUtils.isEmpty(spAccessToken) && !TextUtils.isEmpty(showcaseTag)) {
                                    jsonParams["access_token"] = spAccessToken
                                    jsonParams["productId"] = entity.productId
                                    jsonParams["tag"] = showcaseTag.toString()
                                    httpServer?.addProductToShowcase(101, jsonParams)
                                }

                            }
                        }
                    }
                }
            }

        })
        // Tapping elsewhere on a row opens the product's details for its productId.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val entity: ShowcaseMatchEntityContent? =
                    this@ShopWindowAddFragment.adapter.getItem(position) as ShowcaseMatchEntityContent?

                entity?.let {
                    ProductDetailsActivity.start(hostActivity, it.productId)
                }
            }
        })
    }

    /**
     * Always starts from a reset pager, so each call asks for the pager's starting page. Load-more
     * stays disabled until handleResponse turns it back on.
     */
    fun loadData() {
        adapter?.loadMoreModule?.isEnableLoadMore = false
        pager.reset()
        if (null == httpServer) {
            return
        }

        val jsonParams: HashMap<String, Any> = HashMap()
        jsonParams["page"] = pager!!.page
        jsonParams["size"] = pager!!.size

        var sharedPref = MMKV.defaultMMKV()
        var spAccessToken = sharedPref.decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(spAccessToken) && !TextUtils.isEmpty(showcaseTag)) {
            jsonParams["access_token"] = spAccessToken
            // The keyword is empty unless the host is ShopWindowAddActivity with a non-empty
            // searchKeyword.
            var keyword: String = ""
            if (hostActivity is ShopWindowAddActivity){
                if ( !TextUtils.isEmpty((hostActivity as ShopWindowAddActivity).searchKeyword) ) {
                    keyword = (hostActivity as ShopWindowAddActivity).searchKeyword
                }
            }
            jsonParams["keyword"] = keyword
            jsonParams["tag"] = showcaseTag.toString()

            // Nothing is sent if the token or the tag is empty. The result returns under code 100
            // to handleResponse.
            httpServer?.matchShowcase(100, jsonParams)
        }

    }
}
