/*
 * Shows search results as a two-column grid of templates that loads one page at a time. initView
 * builds the title bar, the search field and the grid. initListener then sets the load-more and
 * item-tap handlers on the adapter that initView installed, so it has to run after initView.
 * Network results arrive through the onSuccess2, onError2 and onCancel2 callbacks. The shared
 * pageInfo decides whether a loaded page replaces the grid or is appended to it, and it supplies
 * the page and size passed to the preview screen.
 */
package com.jalsara.mbdh.luxuryshadow

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.ui.adapter.TemplateAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.capture.NoOpClickListener
import app.capture.SearchEditorActionListener
import app.capture.SearchTextListener
import app.share.wechat.PageInfo
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.SerializableMap
import com.jalsara.mbdh.bean.TemplateRecommendList
import com.jalsara.mbdh.bean.TemplateRecommendListObject
import com.zenravia.net.net.response.MyResponse

class ShadowMainSearchActivity : BaseActivity() {
    @JvmField
    var searchEditText: EditText? = null
    @JvmField
    var keyword: String? = null
    /**
     * Assigned only in initPresenter, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: NetworkGuard<ResponseListener>

    @JvmField
    var queryParams: MutableMap<String, Any> = HashMap()

    @JvmField
    val pageInfo: PageInfo = PageInfo()

    override fun initView() {
        findViewById<ImageView>(R.id.iv_title_bar_left)
            .apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    finish()
                }
            }

        searchEditText = findViewById(R.id.et_title_bar_mid)
        // The !! throws if the layout has no view with this id.
        searchEditText!!.setOnClickListener(NoOpClickListener())
        searchEditText?.setOnEditorActionListener(
            SearchEditorActionListener(this)
        )

        findViewById<TextView>(R.id.tv_title_bar_right)
            .setOnClickListener {
                finish()
            }

        findViewById<RecyclerView>(ViewIds.recycler_view)
            .apply {
                layoutManager = GridLayoutManager(mActivity, 2)
            }
        findViewById<RecyclerView>(ViewIds.recycler_view)
            .let { recyclerView ->
                // Transparent spacing between the grid items
                val decoration = DividerBuilder(mActivity)
                    .drawable(ColorDrawable(0))
                    .size(10, 1)
                    .build()
                recyclerView.removeItemDecoration(decoration)
                recyclerView.addItemDecoration(decoration)
            }

        // This replaces the instance created by the field initializer, so any listener set on the
        // earlier instance would be lost.
        adapter = TemplateAdapter()
        findViewById<RecyclerView>(ViewIds.recycler_view)
            .setAdapter(adapter)
    }

    var adapter: TemplateAdapter = TemplateAdapter()

    /**
     * Re-enables loading and marks the last load as failed, so the list can ask for more again
     * after an error or a cancel.
     */
    fun resetLoadMore() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreFail()
    }


    override fun initPresenter() {
        presenter = NetworkGuard(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.app_shadow_main_search_activity
    }

    override fun initListener() {
        // With auto load-more on, scrolling to the end of the list calls SearchTextListener to
        // request the next page.
        adapter?.loadMoreModule?.setOnLoadMoreListener(
            SearchTextListener(
                this@ShadowMainSearchActivity
            )
        )
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.isAutoLoadMore = true

        adapter?.let {
            // The current items are copied into a new list for the preview, and a tap does nothing
            // when the adapter has no data.
            it.setOnItemClickListener { adapter, view, position ->
                val dataSet = this.adapter?.data
                val newList: ArrayList<TemplateRecommendListObject> = ArrayList()
                dataSet?.let { newList.addAll(it) }

                if (dataSet == null) {
                    return@setOnItemClickListener
                }
                val pageNum = pageInfo.page
                val pageSize = pageInfo.pageSize
                queryParams["page"] = pageNum
                queryParams["size"] = pageSize
                val map = SerializableMap()
                map.maps = queryParams
                ShadowMainVideoPreviewActivity.start(
                    mActivity,
                    newList,
                    position,
                    14,
                    map
                )
            }
        }
    }

    override fun loadData() {}

    override fun initData() {

    }

    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        resetLoadMore()
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        resetLoadMore()

    }

    override fun onComplete2(tag: Int) {
    }

    /**
     * Tag 100 is the template-list response. Its untyped data is turned back into JSON and parsed
     * as TemplateRecommendList.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        if (tag == 100) {
            adapter.loadMoreModule.isEnableLoadMore = true

            if (myResponse.data != null) {
                val gson = Gson()
                val dataJsonString = gson.toJson(myResponse.data)
                dataJsonString?.let { json ->
                    if (tag == 100) {
                        val latestEntityType = object : TypeToken<TemplateRecommendList>() {}.type
                        val latestEntity: TemplateRecommendList =
                            gson.fromJson(json, latestEntityType)
                        val list = latestEntity.list
                        adapter?.let {
                            it.loadMoreModule.isEnableLoadMore = true
                            // The first page replaces the data, later pages are appended
                            if (pageInfo.isFirstPage) {
                                // A null list here is passed to setList, while the append branch
                                // below skips a null list.
                                it.setList(list)
                            } else {
                                list?.let { items -> it.addData(items) }
                            }
                            // With pageSize 20, a page of 12 items calls loadMoreEnd and stops
                            // further loads, while a page of 20 calls loadMoreComplete. A null
                            // list also takes the loadMoreComplete branch.
                            if (list != null && list.size < pageInfo.pageSize) {
                                it.loadMoreModule?.loadMoreEnd()
                            } else {
                                it.loadMoreModule?.loadMoreComplete()
                            }

                            // The page advances after every parsed response, including a short
                            // page or a null list.
                            pageInfo.nextPage()
                        }
                    }
                }
            }
        }
    }
}
