/*
 * Shows a video's details screen: it plays the video carried by the launching intent, fills in its
 * title, creator, creation time and play count, and loads related products and articles by the
 * video's tags. initView reads the entity and builds the two lists, initHttpServer creates the
 * request sender, and initData uses both, so it only works after them. The two requests are tagged
 * with request codes 100 and 101. onSuccess2 sends each response to handleResponseData, which
 * parses it with Gson and fills the adapter for that code. The player is paused, resumed and
 * released along with the activity.
 */
package com.jalsara.mbdh.video

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.ContentHelper
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.ui.adapter.ArticleRecommendAdapter
import app.ui.adapter.NewArrivalAdapter
import app.video.preview.FinishClickListener

import app.layout.ViewUtils.setTextOrEmpty

import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.weplayer.videocontroller.DefinitionController
import com.huawei.weplayer.weplayer.PlayerConfig
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ArticleDetailsActivity
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.ArticlePageContentEntity
import com.jalsara.mbdh.bean.ArticleRecommendEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.NewArrivalEntity
import com.jalsara.mbdh.bean.NewArrivalListEntity
import com.jalsara.mbdh.goods.GoodsDetailsActivity
import com.zenravia.net.net.response.MyResponse

import java.text.SimpleDateFormat
import java.util.LinkedHashMap

import kotlinx.android.synthetic.main.video_tetails_activity.*

import tv.danmaku.ijk.media.player.DataReporting.PeriodicReportDate

class VideoDetailsActivity : BaseActivity() {

    /**
     * Set from the intent in initView; while null, initData shows nothing and the report buttons
     * do nothing.
     */
    private var videoEntity: LatestEntityListObject? = null
    /**
     * Assigned only in initHttpServer, so initData throws if it runs before that.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    private var videoController: DefinitionController? = null
    private val dataLoader = PageInfo()

    private var title: String = ""
    /**
     * Playback starts only when this is non-empty.
     */
    private var videoUrl: String? = ""

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The entity is the receiver here, so unqualified names resolve against it first and
        // against the activity after.
        videoEntity?.run {
            videoUrl = outputSrc
            setTextOrEmpty(tv_title, title)

            val videoTitle = title
            // The middle title is shown only for a non-empty title; otherwise it stays as the
            // layout left it.
            app_title_bar?.findViewById<TextView>(R.id.tv_title_bar_mid)?.run {
                if (!TextUtils.isEmpty(videoTitle)) {
                    text = videoTitle
                    visibility = View.VISIBLE
                }
            }
            setTextOrEmpty(tv_name, creator)
            // Stores the time as year-month-day and 24-hour hours:minutes, and the same text is
            // shown below.
            showCreationTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(creationTime)
            setTextOrEmpty(tv_time_str, showCreationTime)
            // The count gets a fixed suffix, so a play count of 12 is shown as "12次播放".
            setTextOrEmpty(tv_playCount, "${playCount}次播放")

            // The controller is created even when there is no URL, but it is attached to the
            // player only inside the URL branch.
            videoController = DefinitionController(this@VideoDetailsActivity)
            videoUrl?.also { url ->
                if (url.isNotEmpty()) {
                    // The URL is registered with PeriodicReportDate before the player is
                    // configured and started.
                    PeriodicReportDate.setPlayUrl(url)
                    weVideoView.setPlayerConfig(
                        PlayerConfig.Builder()
                            .enableCache()
                            .enableAutoContact()
                            .build()
                    )
                    videoController?.title = ""
                    // A single-entry definition map with one quality label, so only one definition
                    // can be chosen; LinkedHashMap keeps the insertion order.
                    LinkedHashMap<String, String>().apply {
                        put("流畅", url)
                    }.also {
                        weVideoView.setDefinitionVideos(it)
                    }

                    weVideoView.setVideoController(videoController)
                    weVideoView.start(false)
                }
            }

            // Article load-more stays off until a code 101 response, an error or a cancel turns it
            // back on.
            articleAdapter.loadMoreModule.isEnableLoadMore = false
            dataLoader.reset()

            videoEntity?.let { entity ->
                //加载商品
                val params: MutableMap<String, Any> = hashMapOf("tags" to (entity.tags?.toString() ?: ""))
                // Asks for three products; handleResponseData also trims the result to three.
                params["size"] = 3
                httpServer.sender.searchProducts(100, params)

                //加载相关文章
                val tags = entity.tags?.toString() ?: ""
                // Articles are requested only when there are tags: page 0, five items, code 101.
                if (!TextUtils.isEmpty(tags)) {
                    val params_page: MutableMap<String, Any> = hashMapOf("keyword" to tags)
                    params_page["size"] = 5
                    params_page["page"] = 0
                    httpServer.sender.fetchRecommendedArticles(101, params_page)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.video_tetails_activity

    override fun initView() {
        intent.run {
            // The int extra is read but its value is not kept.
            getIntExtra("intent_int", 0)
            videoEntity = getParcelableExtra("intent_parcelable")
        }

        app_title_bar?.run {
            val leftBar = findViewById<ImageView>(R.id.iv_title_bar_left)
            leftBar.visibility = View.VISIBLE
            leftBar.setOnClickListener(FinishClickListener(this@VideoDetailsActivity))
            val midBar = findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(title)) {
                midBar.text = title
                midBar.visibility = View.VISIBLE
            }
        }

        // A three-column grid whose 7dp transparent divider only adds spacing; the divider is
        // skipped when mActivity is null.
        recycler_view_rm1.run {
            layoutManager = GridLayoutManager(mActivity, 3)
            mActivity?.also { activity ->
                DividerBuilder(activity)
                    .drawable(ColorDrawable(Color.TRANSPARENT))
                    .size(7, TypedValue.COMPLEX_UNIT_DIP)
                    .build()
                    .addTo(this)
            }
            // Replaces the field's adapter instance, so initListener must run after this for
            // clicks to reach the adapters on screen.
            goodsAdapter = NewArrivalAdapter()
            adapter = goodsAdapter
        }

        recycler_view_bbgj.run {
            layoutManager = LinearLayoutManager(mActivity)
            articleAdapter = ArticleRecommendAdapter()
            adapter = articleAdapter
        }
    }

    /**
     * Initial instances keep these fields non-null before initView replaces them.
     */
    private var goodsAdapter: NewArrivalAdapter = NewArrivalAdapter()
    private var articleAdapter: ArticleRecommendAdapter = ArticleRecommendAdapter()

    override fun initParams() {}

    override fun initHttpServer() {
        httpServer = NetworkGuard(this)
    }

    override fun initListener() {
        goodsAdapter.setOnItemClickListener { _, adapterView: View?, position: Int ->
            val entity: NewArrivalListEntity? = goodsAdapter.getItem(position)
            entity?.let {
                GoodsDetailsActivity.start(mActivity, it.productId)
            }
        }

        articleAdapter.setOnItemClickListener { _, adapterView: View?, position: Int ->
            val entity: ArticleRecommendEntity = articleAdapter.getItem(position)
            ArticleDetailsActivity.start(mActivity, entity.articleId)
        }

        // Both report views open the same report, with type 0 and the video's id.
        tv_report.setOnClickListener {
            videoEntity?.also {
                AppUtils.openReport(mActivity, 0, it.videoId)
            }
        }

        iv_report.setOnClickListener {
            videoEntity?.also {
                AppUtils.openReport(mActivity, 0, it.videoId)
            }
        }
    }

    /**
     * finishLoadMore only touches the article list, whatever the request code.
     */
    override fun onError2(requestCode: Int, throwable: Throwable) {
        super.onError2(requestCode, throwable)
        finishLoadMore()
    }

    override fun onSuccess2(requestCode: Int, responseObj: MyResponse<Any>) {
        super.onSuccess2(requestCode, responseObj)
        responseObj.toString()
        when (requestCode) {
            100 -> {
                // Load-more is switched on for the list that matches the code, before its data is
                // applied.
                goodsAdapter.loadMoreModule.isEnableLoadMore = true
                handleResponseData(requestCode, responseObj)
            }
            101 -> {
                articleAdapter.loadMoreModule.isEnableLoadMore = true
                handleResponseData(requestCode, responseObj)
            }
        }
    }

    override fun onCancel2(requestCode: Int) {
        super.onCancel2(requestCode)
        finishLoadMore()
    }

    override fun onStart2(tag: Int) {}

    /**
     * Turns article load-more back on and ends any load in progress, so the list is not left stuck
     * loading.
     */
    private fun finishLoadMore() {
        articleAdapter.loadMoreModule.isEnableLoadMore = true
        articleAdapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * The response data arrives untyped, so it is turned back into JSON and parsed into the entity
     * type for the code. Null data leaves both lists unchanged.
     */
    private fun handleResponseData(requestCode: Int, responseObj: MyResponse<Any>) {
        if (responseObj.data != null) {
            val gson = Gson()
            val dataJsonString = gson.toJson(responseObj.data)
            dataJsonString?.let {
                when (requestCode) {
                    100 -> {
                        val entityType =
                            object : TypeToken<NewArrivalEntity>() {}.type
                        val entity = gson.fromJson<NewArrivalEntity>(dataJsonString, entityType)
                        val arrivalAdapter = goodsAdapter
                        entity.list.run {
                            // A null or empty list hides the ll_rm section, and a non-empty one
                            // shows it.
                            if (this != null && this.size > 0) {
                                ll_rm?.visibility = View.VISIBLE
                                this.forEach {
                                    // Prices are formatted in place on each item before the list
                                    // is handed to the adapter.
                                    ContentHelper.formatArrivalPrices(it)
                                }
                                val goodsList = this.toMutableList()
                                // Keeps at most the first three items, so five results show as
                                // three.
                                arrivalAdapter.setList(if (goodsList.size > 3) goodsList.subList(0, 3) else goodsList)
                            } else {
                                ll_rm?.visibility = View.GONE
                            }
                        }
                    }
                    101 -> {
                        val entityType = object : TypeToken<ArticlePageContentEntity>() {}.type
                        val entity = gson.fromJson<ArticlePageContentEntity>(dataJsonString, entityType)
                        entity.content?.run {
                            forEach {
                                // Each article's display time is formatted from its creation time
                                // with the same pattern the video uses.
                                it.showLastModificationTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(it.creationTime)
                            }
                        }
                        // Null content leaves the current article list in place.
                        entity.content?.also { lists ->
                            articleAdapter.setList(lists)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onBackPressed() {
        // The activity handles Back only when the player reports that it did not.
        if (!weVideoView.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the base class cleanup, so nothing plays after the screen
        // is gone.
        weVideoView.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses while the activity is in the background and resumes in onResume.
        weVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        weVideoView.resume()
    }
}
