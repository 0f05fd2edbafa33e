/*
 * Shows one article by id, then a paged list of recommended articles found through that article's
 * first tag. loadData resets the paging and asks for the detail under tag 100. onNext2 hands each
 * response to handleResponseData, and for tag 100 that method fills the views and asks for the
 * first recommendation page under tag 101. The load-more listener asks for later pages under the
 * same tag. pageInfo is shared by these paths and moves forward after each recommendation page;
 * errors and cancels reopen load-more and mark it failed.
 */
package com.jalsara.mbdh.article

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.article.listener.BackClickListener
import app.banner.ArticleDetailToken
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.ArticleRecommendAdapter
import app.ui.adapter.MemoAdapter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.ArticleDetailEntity
import com.jalsara.mbdh.bean.ArticleRecommendEntity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse

import java.text.SimpleDateFormat

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.article_tetails_activity.*

class ArticleDetailsActivity : BaseActivity() {

    // Requests go out through its sender, while offline cases call onCancel2 on the listener held
    // by listenerRef, so they end in the same cancel handling as a cancelled request.
    lateinit var httpServer: NetworkGuard<ResponseListener>
    // Read from the "intent_int" extra in initData, and 0 when the extra is missing.
    var articleId = 0
    // Stays null until a tag-100 response parses, and the load-more listener does nothing while it
    // is null.
    var articleDetail: ArticleDetailEntity? = null
    var memoAdapter = MemoAdapter()
    var recommendAdapter: ArticleRecommendAdapter = ArticleRecommendAdapter()
    // Page counter shared by loadData (reset), both recommendation requests (page and size) and
    // the tag-101 branch (first-page check and nextPage).
    val pageInfo = PageInfo()

    // Any failed request, detail or recommendation alike, reopens load-more and marks it failed so
    // the user can retry.
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        resetLoadMore()
    }

    // Reached both by real cancellation and by the offline checks, which call onCancel2 with the
    // tag they would have sent.
    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        resetLoadMore()
    }

    // Only tags 100 and 101 are handled here, and both reopen load-more before parsing because
    // loadData turns it off while the detail is pending.
    override fun onNext2(tag: Int, myResponse: MyResponse<Any>) {
        super.onNext2(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {
                recommendAdapter.loadMoreModule.isEnableLoadMore = true
                handleResponseData(tag, myResponse)
            }
            101 -> {
                recommendAdapter.loadMoreModule.isEnableLoadMore = true
                handleResponseData(tag, myResponse)
            }
        }
    }

    // Nothing to settle on completion, because onNext2, onError2 and onCancel2 already set the
    // load-more state.
    override fun onComplete2(tag: Int) {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.article_tetails_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Both adapters are created again here, replacing the instances made at field setup.
    override fun initView() {
        // 备注
        recycler_view_atricle_details_memo.layoutManager = LinearLayoutManager(mActivity)
        memoAdapter = MemoAdapter()
        recycler_view_atricle_details_memo.adapter = memoAdapter
        recycler_view_bbgj.layoutManager = LinearLayoutManager(mActivity)
        recommendAdapter = ArticleRecommendAdapter()
        recycler_view_bbgj.adapter = recommendAdapter
        // Each load-more asks for the page pageInfo now points to, using only the first
        // comma-separated tag, so tags "a,b" send "a". With null or empty tags, or before the
        // detail has loaded, no request is sent.
        recommendAdapter.loadMoreModule.setOnLoadMoreListener {
            articleDetail?.let { detail ->
                val tags = (detail.tags ?: "").split(",")[0]
                if (!TextUtils.isEmpty(tags)) {
                    val hashMap = HashMap<String, Any>()
                    hashMap["articleId"] = detail.articleId
                    hashMap["tags"] = tags
                    hashMap["page"] = pageInfo.page
                    hashMap["size"] = pageInfo.size
                    // When offline the request is turned into onCancel2(101), which reopens
                    // load-more and shows it as failed.
                    if (!isNetworkAvailable()) {
                        httpServer.listenerRef.get()?.onCancel2(101)
                    } else
                        httpServer.sender.fetchRecommendedArticles(101, hashMap)
                }
            }
        }
        // Tapping a recommendation opens a new ArticleDetailsActivity for that item's articleId,
        // stacked on this one.
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            val data = recommendAdapter.getItem(position)
            data.articleId.let {
                start(mActivity, it)
            }
        }
    }

    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }

    // The mid title view is shown only when the title is non-empty; otherwise it keeps its layout
    // visibility.
    override fun initData() {
        articleId = intent.getIntExtra("intent_int", 0)
        app_title_bar?.let {
            val iv_title_bar_left = it.findViewById<ImageView>((R.id.iv_title_bar_left)).apply {
                visibility = View.VISIBLE
                setOnClickListener(BackClickListener(this@ArticleDetailsActivity))
            }
            val iv_right = it.findViewById<TextView>((R.id.tv_title_bar_mid)).apply {
                if (!TextUtils.isEmpty(title)) {
                    text = title
                    visibility = View.VISIBLE
                }
            }
        }
    }

    // Turning load-more off keeps the recommendation list from firing during the detail fetch.
    // Resetting pageInfo makes the next recommendation page count as the first, so it replaces the
    // list instead of appending.
    override fun loadData() {
        recommendAdapter.loadMoreModule.isEnableLoadMore = false
        pageInfo.reset()
        val hashMap = HashMap<String, Any>()
        hashMap["articleId"] = articleId
        val isNetworkConnected = isNetworkAvailable()
        if (!isNetworkConnected) {
            // Offline, the detail request becomes onCancel2(100), so no detail is parsed and
            // articleDetail stays as it was.
            httpServer.listenerRef.get()?.onCancel2(100)
        } else
            httpServer.sender.fetchArticleDetail(100, hashMap)
    }

    override fun initListener() {
        // The text and the icon open the same report screen with type 2 and this article's id.
        tv_report.setOnClickListener {
            AppUtils.openReport(mActivity, 2, articleId)
        }
        iv_report.setOnClickListener {
            AppUtils.openReport(mActivity, 2, articleId)
        }
    }

    companion object {
        /**
         * The id goes into the "intent_int" extra, the key initData reads back.
         */
        @JvmStatic
        fun start(context: Context, articleId: Int) {
            val intent = Intent(context, ArticleDetailsActivity::class.java).apply {
                putExtra("intent_int", articleId)
            }
            context.startActivity(intent)
        }
    }

    // Reopens load-more and then marks it failed, so the list shows a retry state instead of
    // hanging in loading.
    private fun resetLoadMore() {
        if (null != recommendAdapter) recommendAdapter.loadMoreModule?.isEnableLoadMore = true
        if (null != recommendAdapter) recommendAdapter.loadMoreModule?.loadMoreFail()
    }

    // Availability of the active network of the global application
    private fun isNetworkAvailable(): Boolean {
        // Returns false when there is no application instance or no active network, and otherwise
        // reports whether the active network is available.
        val application: Application? = BaseApp.baseApp
        if (application != null) {
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable
            }
        }
        return false
    }

    private var title = ""
    // The data arrives untyped, so it is written back to JSON and parsed again into the concrete
    // type for each tag. A null data field leaves everything unchanged.
    private fun handleResponseData(tag: Int, responseEntity: MyResponse<Any>) {
        if (responseEntity.data != null) {
            val gson = Gson()
            val dataJsonString =
                gson.toJson(responseEntity.data)
            if (null != dataJsonString) {
                when (tag) {
                    100 -> {
                        val responseObject =
                            gson.fromJson<ArticleDetailEntity?>(
                                dataJsonString,
                                ArticleDetailToken().type
                            )
                        if (responseObject != null) {
                            // Stored so the load-more listener can reuse this article's tags and
                            // id for later pages.
                            articleDetail = responseObject
                            val hashMap = HashMap<String, Any>()
                            hashMap["articleId"] = responseObject.articleId
                            // -----------------标签和文章推荐开始-----------------
                            // 多个标签，用逗号分割，只取一个字符串参与搜索
                            var tags = responseObject.tags ?: ""
                            // Only the first tag is searched: "x,y,z" becomes "x", "x" stays "x",
                            // and an empty string sends no recommendation request.
                            if (tags.contains(",")) {
                                val split = tags.split(",")
                                val size = split.size
                                tags = if (size > 0) split[0] else ""
                            }
                            if (!TextUtils.isEmpty(tags)) {
                                hashMap["tags"] = tags
                                hashMap["page"] = pageInfo.page
                                hashMap["size"] = pageInfo.size

                                // The first recommendation page goes out only after the detail is
                                // known, because it needs the detail's tags.
                                val isNetworkConnected = isNetworkAvailable()
                                if (!isNetworkConnected) {
                                    httpServer.listenerRef.get()?.onCancel2(101)
                                } else
                                    httpServer.sender.fetchRecommendedArticles(101, hashMap)
                            }
                            // -----------------标签和文章推荐结束-----------------
                            // -----------------设置标题开始-----------------
                            val title = responseObject.title
                            // The parsed title replaces whatever initData put in the title bar,
                            // and only when it is non-empty.
                            app_title_bar?.let {
                                val iv_right = it.findViewById<TextView>((R.id.tv_title_bar_mid)).apply {
                                    if (!TextUtils.isEmpty(title)) {
                                        text = title
                                        visibility = View.VISIBLE
                                    }
                                }
                            }
                            // -----------------设置标题结束-----------------
                            tv_title?.apply {
                                // A null or empty title clears the text view instead of leaving
                                // old text.
                                text = title.takeUnless { it.isNullOrEmpty() } ?: ""
                            }
                            // 发布显示时间
                            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                            val date = responseObject.creationTime
                            // Creation time is formatted as "yyyy-MM-dd HH:mm" in the default
                            // locale and time zone and kept on the entity, so tv_time_str shows
                            // the creation time.
                            responseObject.showLastModificationTime = simpleDateFormat.format(date)
                            // 发布人
                            tv_name?.apply {
                                text = responseObject.creator.takeUnless { it.isNullOrEmpty() } ?: ""
                            }
                            // 发布/修改日期
                            tv_time_str?.apply {
                                val stringShow = responseObject.showLastModificationTime
                                text =
                                    (stringShow.takeUnless { it.isNullOrEmpty() } ?: "")

                            }
                            // 备注
                            memoAdapter.setList(responseObject.memo)
                        }
                    }
                    // The recommendation payload is parsed as a collection and copied into a
                    // mutable list for the adapter.
                    101 -> {
                        val mutableType =
                            object : TypeToken<Collection<ArticleRecommendEntity>>() {}.type
                        val recommendList =
                            gson.fromJson<Collection<ArticleRecommendEntity>>(
                                dataJsonString,
                                mutableType
                            ).toMutableList().apply {
                                // map is run for its side effect: each item gets its
                                // showLastModificationTime filled from creationTime, and the list
                                // map returns is dropped.
                                map {
                                    // 发布显示时间
                                    val simpleDateFormat =
                                        SimpleDateFormat("yyyy-MM-dd HH:mm")
                                    val date = it.creationTime
                                    it.showLastModificationTime =
                                        simpleDateFormat.format(date)
                                }
                            }
                        // The first page replaces the list and later pages are appended.
                        if (pageInfo.isFirstPage) {
                            recommendAdapter?.setList(recommendList)
                        } else {
                            // 添加数据
                            recommendAdapter?.addData(recommendList)
                        }
                        // With a page size of 10, receiving 7 items ends load-more with no further
                        // pages, while receiving 10 completes it so another page can be requested.
                        if (recommendList.size < pageInfo.size) {
                            recommendAdapter?.loadMoreModule?.loadMoreEnd(false)
                        } else {
                            recommendAdapter?.loadMoreModule?.loadMoreComplete()
                        }
                        // Moves forward after every page, so the next load-more asks for the
                        // following page.
                        pageInfo.nextPage()
                    }
                }
            }
        }
    }
}
