/*
 * Shows another user's shop window as a two-column staggered grid of items, fetched page by page.
 * The caller passes an InfoEntity through start(). initView reads it, binds the adapter and fills
 * the header. initData and pull-to-refresh reset paging and call requestData. requestData sends
 * tag 100, and onResponse either replaces or appends the list, then advances the shared paging
 * state.
 */
package com.jalsara.mbdh.shopwindow

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.share.wechat.PageInfo
import app.shop.click.CalbeViaAdapter
import app.shop.click.ShopWindowOtherCloseListener
import app.shop.click.ShopWindowOtherRefreshListener
import app.view.SpaceItemDecoration

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.PrettyEntity
import com.jalsara.mbdh.bean.PrettyEntityContent
import com.zenravia.net.net.response.MyResponse

import java.lang.reflect.Type

import kotlin.jvm.JvmStatic

class ShopWindowOtherActivity : BaseActivity() {


    /**
     * Created in initPresenter; while it is null, requestData sends nothing.
     */
    private var presenter: NetworkGuard<ResponseListener>? = null
    /**
     * Read from the intent extra in initView. Its sid must be positive for any request to go out.
     */
    var infoEntity: InfoEntity? = null
    /**
     * Shared by requestData for the page and size parameters, and by onResponse and the refresh
     * listener, which reset or advance it.
     */
    private val paging = PageInfo()
    /**
     * Default header text, shown alone when no nickname is present or appended after the nickname.
     */
    private var title:String ="橱窗"
    /**
     * initView assigns a new instance and binds it to the RecyclerView. initListener and
     * onResponse work on whichever instance the field holds at the time.
     */
    private var adapter : CalbeViaAdapter = CalbeViaAdapter()

    override fun getLayoutId(): Int {
        return R.layout.app_shop_window_other_activity
    }


    public override fun initPresenter() {
        presenter = NetworkGuard(this)
    }
    override fun onResponse(tag: Int, myResponse: MyResponse<Any>) {
        super.onResponse(tag, myResponse)
        myResponse.toString()
        // Only tag 100, the value requestData sends with, is handled here.
        if (tag == 100){
            // The spinner is stopped before the null check, so a response without data still ends
            // the refresh animation.
            findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)?.let {
                it.isRefreshing = false
            }
            if (myResponse.data==null){
                return
            }
            // The untyped data is serialised and parsed again so Gson can map it onto
            // PrettyEntity.
            val json = Gson().toJson(myResponse.data)
            if (!TextUtils.isEmpty(json) && tag == 100) {
                val type: Type = object : TypeToken<PrettyEntity>() {}.type
                val prettyEntity: PrettyEntity? = Gson().fromJson(json, type)
                prettyEntity?.let {
                    val contentList: List<PrettyEntityContent>? = it.list
                    val swipeRefreshLayout = findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)
                    swipeRefreshLayout?.isRefreshing = false
                    // Load-more is switched on again after every handled page.
                    adapter?.let { it1 -> it1.loadMoreModule?.isEnableLoadMore = true}
                    // A null or empty list installs the empty layout. It is inflated against the
                    // RecyclerView as parent without being attached.
                    if (contentList == null || contentList.size <= 0) {
                        val inflater = layoutInflater
                        val v_empty_view = inflater.inflate(
                            R.layout.empty_view_newui,
                            findViewById<RecyclerView?>(ViewIds.recycler_view),
                            false
                        )
                        if (v_empty_view != null) {
                            adapter.setEmptyView(v_empty_view)
                        }
                    }
                    val activity = mActivity
                    val paging = paging
                    if (activity != null && paging != null) {
                        adapter?.let { it1 ->
                            if (paging.refresh) {
                                it1.setList(contentList)
                            } else {
                                // Reached only when paging.refresh is false; a later page that
                                // arrives with a null or empty list adds nothing.
                                contentList?.let { list -> it1.addData(list) }
                            }
                            // A short page ends loading. With size 20, a page of 12 items calls
                            // loadMoreEnd and a page of 20 calls loadMoreComplete. A null list
                            // also takes the loadMoreComplete branch.
                            if (contentList != null && contentList.size < paging.size) {
                                it1.loadMoreModule?.loadMoreEnd()
                            } else {
                                it1.loadMoreModule?.loadMoreComplete()
                            }
                            // The page advances after each handled response, including empty ones.
                            paging.nextPage()
                        }
                    }
                }
            }
        }


    }
    public override fun initView() {
        findViewById<RecyclerView>(ViewIds.recycler_view).addItemDecoration(
            SpaceItemDecoration(
                mActivity, 8
            )
        )
        adapter = CalbeViaAdapter()
        val staggeredGridLayoutManager: StaggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager =
            staggeredGridLayoutManager
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter


        // The key matches the one written in start().
        var parcelableExtra = intent.getParcelableExtra<InfoEntity>(
            "intent_parcelable"
        )
        infoEntity = parcelableExtra
        var nickName = ""
        // nickName stays empty when there is no entity or no nickname.
        infoEntity?.let {
            if (infoEntity?.nickname != null) {
                nickName = infoEntity?.nickname.toString()
            }
        }

        val titleBar = findViewById<View?>(ViewIds.app_title_bar)
        if (titleBar != null) {
            val iv_left = titleBar.findViewById<ImageView>(R.id.iv_title_bar_left)
            iv_left.visibility = View.VISIBLE
            // The close listener receives the nickname it needs.
            iv_left.setOnClickListener(ShopWindowOtherCloseListener(this,nickName))
            val tv_mid = titleBar.findViewById<TextView>(R.id.tv_title_bar_mid)
            // With a nickname, the header joins it, a fixed joining character and title. Without
            // one, only a non-empty title is shown. Otherwise the view's visibility is left as it
            // was.
            if (!TextUtils.isEmpty(nickName)) {
                tv_mid.text =nickName + "的" + this.title
                tv_mid.visibility = View.VISIBLE
            } else {
                if (!TextUtils.isEmpty(this.title)) {
                    tv_mid.text = this.title
                    tv_mid.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun initData() {
        // Paging is reset before the first request so the response replaces the list.
        paging.reset()
        requestData()
    }

    public override fun initListener() {
        // Pull-to-refresh repeats the initData sequence: reset, then request.
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
            .setOnRefreshListener(object:SwipeRefreshLayout.OnRefreshListener{
                override fun onRefresh() {
                    this@ShopWindowOtherActivity.paging.reset()
                    requestData()
                }
            })

        adapter?.let {
            // Further pages are requested through ShopWindowOtherRefreshListener, which receives
            // this activity.
            adapter?.loadMoreModule?.setOnLoadMoreListener(ShopWindowOtherRefreshListener(this))
            adapter?.loadMoreModule?.isEnableLoadMore = true
            // Load-more may fire even when the first page does not fill the screen.
            adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
        }


        adapter.setOnItemClickListener(object:OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The clicked item's productId and myProductId are passed to the product details
                // screen.
                val mProductEntity: PrettyEntityContent? = this@ShopWindowOtherActivity.adapter.getItem(position) as PrettyEntityContent?
                if (mProductEntity != null) {
                    ProductDetailsActivity.start(this@ShopWindowOtherActivity.mActivity, mProductEntity.productId, mProductEntity.myProductId)
                }
            }
        })

        // Child clicks are reported only for registered view ids, so this line is required for the
        // handler below to fire for tv_diggCount.
        adapter.addChildClickViewIds(com.jalsara.mbdh.R.id.tv_diggCount)
        adapter.setOnItemChildClickListener( object : OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                if (view.id == R.id.tv_diggCount) {
                    var prettyEntity = this@ShopWindowOtherActivity?.adapter?.getItem(position) as PrettyEntityContent?
                    prettyEntity?.let {
                        // Official items do not open a creator profile; others open the profile of
                        // creatorId.
                        if (!it.official) {
                            ContentHelper.openUserProfile(mActivity, it.creatorId, "悦居")
                        }
                    }
                }
            }
        })
    }

    fun requestData() {
        presenter?.let {
            // Page and size come from paging on every call, so the caller must reset or advance
            // paging first.
            val data: HashMap<String, Any> = HashMap()
            data["page"] = paging.page
            data["size"] = paging.size
            // The request is only sent for a valid shop id
            if (this.infoEntity != null && this.infoEntity!!.sid > 0) {
                data["sid"] = this.infoEntity!!.sid
                // Tag 100 routes the reply into the branch handled in onResponse.
                it.sendWhenOnline36(100,data)
            }
        }
    }


    companion object {
        const val REQUEST_TAG = 0

        @JvmStatic
        fun start(context: Context, entity: Parcelable) {
            val intent = Intent(context, ShopWindowOtherActivity::class.java)
            intent.putExtra("intent_parcelable", entity)
            context.startActivity(intent)
        }
    }



}
