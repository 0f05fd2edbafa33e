/*
 * Shows one article or post in detail. It reads the entity passed in the intent, requests the
 * product detail, then fills the header, product images, memo list, counters, tags and a paged
 * comment list from the response. Every request carries an integer tag from 100 to 115;
 * onSuccess2, handleResponse, handleReviewJson and handleReviewList switch on that tag, so each
 * sender and its response branch must agree on the number. The companion helpers set
 * replyPosition, replyChildPosition and isReplyMode before a comment request goes out, and the
 * response branches read them, so they must not change in between. Follow, like and share results
 * refresh the screen by redrawing the follow button or re-requesting the detail.
 */
package com.jalsara.mbdh.article

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.article.listener.ActionSheetListener
import app.article.listener.BackClickListener2
import app.article.listener.BannerClickListener
import app.article.listener.CommentItemClickListener
import app.article.listener.CommentPopupConfirmListener
import app.article.listener.InnStyleTagAdapter
import app.article.listener.LoadMoreListener
import app.article.listener.PreviewClickListener
import app.article.listener.PreviewGridItemClickListener
import app.article.listener.PreviewItemClickListener
import app.article.listener.ReplyItemChildClickListener
import app.article.listener.ReplyItemClickListener
import app.article.listener.ReplyItemLongClickListener
import app.banner.BannerImageLoader2
import app.banner.ContentHelper
import app.math.MathUtils
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.layout.ViewSizeListener
import app.imageloader.LauncherIds
import app.banner.MemoItemsToken
import app.share.wechat.PageInfo
import app.share.wechat.AppUtils
import app.ui.adapter.CommentAdapter
import app.ui.adapter.CommentReplyAdapter
import app.ui.adapter.MemoAdapter
import app.ui.adapter.ProductImagesAdapter
import app.util.Helpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.ArticleListEntityContent
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.InnStylesEntity
import com.jalsara.mbdh.bean.PrettyEntityContent
import com.jalsara.mbdh.bean.ProductInfoEntity
import com.jalsara.mbdh.bean.ReviewListEntity
import com.jalsara.mbdh.bean.ReviewListEntityContent
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.view.easypop.CmmtPopup
import com.galrolio.module_view.view.flowlayout.TagFlowLayout
import com.stx.xhb.androidx.XBanner
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import java.text.SimpleDateFormat

//文章详情
class ArticleDetailsNewActivity : BaseActivity() {

    /**
     * initViews fills at most one of prettyEntity and articleEntity from the intent.
     * requestProductDetail takes the ids from prettyEntity when it is set and otherwise needs
     * articleEntity, or its !! throws.
     */
    var prettyEntity: PrettyEntityContent? = null //文章信息
    var articleEntity: ArticleListEntityContent? = null //文章信息

    /**
     * Read from the intent. A value of 1 hides the follow button and shows the three-dot menu, and
     * it also clears the profile tag in openCreatorProfile.
     */
    var sourceType = 0

    /**
     * Set only after layout, from a probe view, and handed to MemoAdapter as its image width. If
     * the detail response is handled before that post runs, the memo adapter receives 0.
     */
    var screenWidth = 0 //测试的宽
    /**
     * Shared by the follow click and diggArticle, so a like within 2000 ms of an accepted follow
     * click is also dropped, and the reverse.
     */
    var lastClickTime: Long = 0 //防止快速点击的标记位
    var memoExpanded = false
    var commentPopup: CmmtPopup? = null //弹出输入框

    /**
     * Index in reviewAdapter of the comment being replied to, liked or deleted. Responses 109 to
     * 115 read it to find that row or its reply adapter, so it must still hold the same index when
     * the response arrives.
     */
    @JvmField
    var replyPosition = 0 //评论位置
    /**
     * Index inside the reply list of the comment at replyPosition. It is used by the like and
     * delete branches only while isReplyMode is true.
     */
    @JvmField
    var replyChildPosition = 0 //评论位置
    /**
     * True when the pending like or delete targets a reply; false for a top-level comment.
     * showReplyHint and the LikeReview path reset it to false.
     */
    @JvmField
    var isReplyMode = false //判断子评论

    var presenter: NetworkGuard<ResponseListener>? = null
    /**
     * Replaced from totalElements on each top-level list response, raised by one for a new comment
     * (108), and lowered by one on delete while it is above 1.
     */
    var reviewTotal = 0 //评论数量
    /**
     * Null until tag 100 is parsed. Most click paths return early while it is null.
     */
    var productInfo: ProductInfoEntity? = null

    @JvmField
    var reviewAdapter: CommentAdapter = CommentAdapter()//评论
    var memoAdapter: MemoAdapter = MemoAdapter()//日记List
    var productImageAdapter: ProductImagesAdapter = ProductImagesAdapter()//横竖列表
    /**
     * Paging state for the top-level comment list. loadLatestReviews sends its page and size, and
     * appendReviews receives it with each page.
     */
    val pageParams = PageInfo()

    override fun getLayoutId(): Int {
        return R.layout.app_article_details_new_activity
    }

    override fun initPresenter() {
        presenter = NetworkGuard(this)
    }

    override fun initViews() {
        // Waits for layout through post, then takes the larger of width and measuredWidth, since
        // either may still be 0 at this point.
        findViewById<View>(ViewIds.v_test_width).post {
            val width: Int = findViewById<View>(ViewIds.v_test_width).width
            val measuredWidth: Int = findViewById<View>(ViewIds.v_test_width).measuredWidth
            screenWidth = measuredWidth.coerceAtLeast(width)
        }
        //返回键
        findViewById<ImageView>(ViewIds.iv_title_bar_left).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.iv_title_bar_left).setOnClickListener(BackClickListener2(this))
        val activity = mActivity
        val bannerProductImages = findViewById<XBanner>(ViewIds.xbanner_productImages)

        val viewTreeObserver = bannerProductImages.viewTreeObserver
        // ViewSizeListener receives the banner with 492f and 492f. mActivity must be non-null
        // here, or the !! throws before any views are set up.
        viewTreeObserver.addOnGlobalLayoutListener(ViewSizeListener(bannerProductImages, activity!!, 492f, 492f))
        bannerProductImages.loadImage(BannerImageLoader2(activity))
        val intent = intent
        //文章还是美文
        val parcelable: Parcelable? = intent.getParcelableExtra("intent_parcelable")
        sourceType = intent.getIntExtra("intent_int", 0)
        if (parcelable is PrettyEntityContent) {
            prettyEntity = parcelable
        } else if (parcelable is ArticleListEntityContent) {
            articleEntity = parcelable
        }
        //评论
        val recycler_view = ViewIds.recycler_view
        val linearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(recycler_view)!!.layoutManager = linearLayoutManager
        // A fresh adapter replaces the field initializer's instance before any listener or
        // load-more hook is attached, so all of them sit on the adapter the RecyclerView shows.
        reviewAdapter = CommentAdapter()
        reviewAdapter.setOnItemClickListener(CommentItemClickListener(this))
        reviewAdapter.setOnItemLongClickListener(ReplyItemLongClickListener(this, activity))
        // Only these child ids raise item-child clicks. A new clickable view in the comment row
        // must be added here to reach ReplyItemChildClickListener.
        reviewAdapter.addChildClickViewIds(R.id.tv_reply_btn, R.id.ll_replyCount, R.id.iv_head, R.id.tv_nickname, R.id.iv_like, R.id.tv_like_count)
        reviewAdapter.setOnItemChildClickListener(ReplyItemChildClickListener(this))
        reviewAdapter.commentCallback = ReplyItemClickListener(this, activity)
        findViewById<RecyclerView>(recycler_view)!!.adapter = reviewAdapter
        val loadMoreModule = reviewAdapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(LoadMoreListener(this))
        // Load-more is on, but it is not triggered automatically and not when the first page does
        // not fill the list.
        loadMoreModule.isEnableLoadMore = true
        reviewAdapter.loadMoreModule.isAutoLoadMore = false
        reviewAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The detail request is the first network call. Its tag 100 response then triggers the comment
     * list request.
     */
    override fun initData() {
        requestProductDetail()
    }

    override fun initListeners() {
        // 个人主页
        findViewById<CircleImageView>(ViewIds.circle_image_view_photo).setOnClickListener(ArticleClickListener(4, this))
        findViewById<TextView>(ViewIds.tv_creator).setOnClickListener(ArticleClickListener(5, this))
        findViewById<TextView>(ViewIds.tv_guan_zhu).setOnClickListener(ArticleClickListener(6, this))
        findViewById<ImageView>(ViewIds.iv_mimenix_3dian).setOnClickListener(ArticleClickListener(7, this))
        findViewById<TextView>(ViewIds.tv_buy).setOnClickListener(ArticleClickListener(8, this))

        //举报
        val tvJubao = findViewById<TextView>(ViewIds.tv_jubao)
        tvJubao?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Reporting does nothing until the detail has loaded. AppUtils.openReport receives
                // 2 and the productId.
                val p = productInfo
                if (p != null) {
                    AppUtils.openReport(mActivity, 2, p.productId)
                }
            }
        })
        // 输入评论弹窗
        val llInputRereview = findViewById<LinearLayout>(ViewIds.ll_input_rereview)
        // Each click builds a new CmmtPopup and overwrites commentPopup, so only the most recent
        // popup stays reachable from the activity.
        llInputRereview?.setOnClickListener {
            val mActivity = mActivity
            if (mActivity != null) {
                // 打开输入框
                val popup = CmmtPopup(mActivity)
                popup.confirmClickListener = CommentPopupConfirmListener(this)
                // Popup flags are set before apply() builds it and before showAtLocation() shows it at the
                // bottom of the clicked view; the stored reference lets later code reach the open
                // popup.
                popup.setFocusAndOutsideEnable(true)
                popup.setBackgroundDimEnable(true)
                popup.setDimValue(0.8f)
                popup.apply()
                commentPopup = popup
                popup.hideKeyboard()
                popup.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            }
        }

        // 点赞
        findViewById<ImageView>(ViewIds.iv_isDigg).setOnClickListener(ArticleClickListener(9, this))
        findViewById<TextView>(ViewIds.tv_diggCount).setOnClickListener(ArticleClickListener(10, this))
        // 评论
        findViewById<ImageView>(ViewIds.iv_reviewCount).setOnClickListener(ArticleClickListener(0, this))
        findViewById<TextView>(ViewIds.tv_reviewCount).setOnClickListener(ArticleClickListener(1, this))
        // 分享
        findViewById<ImageView>(ViewIds.iv_shareCount).setOnClickListener(ArticleClickListener(2, this))
        findViewById<TextView>(ViewIds.tv_shareCount).setOnClickListener(ArticleClickListener(3, this))
    }

    /**
     * Builds the detail request. mySid is sent only when the stored user has a positive sid,
     * productId and myProductId only when positive, and pretty is always true; the request goes
     * out with tag 100. It is also called again after a share count (105) and after an article
     * like or unlike (103, 104) to refresh counts and state.
     */
    fun requestProductDetail() {
        if (presenter != null) {
            val param: HashMap<String, Any> = HashMap()

            val sp_info_entity: InfoEntity? = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java)
            if (sp_info_entity != null) {
                if (sp_info_entity.sid > 0) {
                    param["mySid"] = sp_info_entity.sid
                }
            }
            var productId = 0
            var myProductId = 0
            // For an article only productId is filled, so myProductId stays 0 and is left out of
            // the request. For a pretty post both ids come from prettyEntity.
            if (prettyEntity == null) {
                productId = articleEntity!!.productId!!
            } else {
                myProductId = prettyEntity!!.myProductId!!
                productId = prettyEntity!!.productId!!
            }
            // 隐藏关注按钮 显示三点
            if (sourceType == 1) {
                findViewById<TextView>(ViewIds.tv_guan_zhu).visibility = View.GONE
                findViewById<ImageView>(ViewIds.iv_mimenix_3dian).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(ViewIds.tv_guan_zhu).visibility = View.VISIBLE
            }
            if (productId > 0) {
                param["productId"] = productId
            }
            if (myProductId > 0) {
                param["myProductId"] = myProductId
            }
            param["pretty"] = true
            // When presenter is null, nothing is sent and the screen keeps its current state.
            presenter!!.sendWhenOnline20(100, param)
        }
    }

    /**
     * Every tag ends in handleResponse. Tags 108 to 110, 113 and 114 first re-enable load-more on
     * the top-level or reply adapter, and tag 106 reaches handleResponse, which has no branch for
     * it.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        when (tag) {
            //请求文章详情
            100 -> handleResponse(tag, myResponse)

            101 -> handleResponse(tag, myResponse)
            102 -> handleResponse(tag, myResponse)
            103 -> handleResponse(tag, myResponse)
            104 -> handleResponse(tag, myResponse)
            105 -> handleResponse(tag, myResponse)
            106 -> handleResponse(tag, myResponse)
            107 -> handleResponse(tag, myResponse)

            // 新增评论
            108 -> {
                reviewAdapter.loadMoreModule.isEnableLoadMore = true
                handleResponse(tag, myResponse)
            }

            // 新增评论回复
            109 -> {
                // Looks up the reply adapter of the comment at replyPosition, saved when the reply
                // or reply-list request was started. A null result skips only the load-more
                // switch.
                val replyInfo = reviewAdapter.getReplyAdapter(replyPosition)
                if (replyInfo != null) {
                    replyInfo.loadMoreModule?.isEnableLoadMore = true
                }
                handleResponse(tag, myResponse)
            }

            110 -> {
                val replyInfo = reviewAdapter.getReplyAdapter(replyPosition)
                if (replyInfo != null) {
                    replyInfo.loadMoreModule?.isEnableLoadMore = true
                }
                handleResponse(tag, myResponse)
            }

            // 点赞 评论
            111 -> handleResponse(tag, myResponse)
            // 取消点赞 评论
            112 -> handleResponse(tag, myResponse)
            // 加载回复列表
            113 -> {
                val replyInfo = reviewAdapter.getReplyAdapter(replyPosition)
                if (replyInfo != null) {
                    replyInfo.loadMoreModule?.isEnableLoadMore = true
                }
                handleResponse(tag, myResponse)
            }

            114 -> {
                val replyInfo = reviewAdapter.getReplyAdapter(replyPosition)
                if (replyInfo != null) {
                    replyInfo.loadMoreModule?.isEnableLoadMore = true
                }
                handleResponse(tag, myResponse)
            }

            // 删除
            115 -> handleResponse(tag, myResponse)
        }
    }

    /**
     * Serialises response.data back to JSON with Gson, then parses that string by tag. Null data,
     * or JSON that comes out empty, ends here without touching the screen.
     */
    fun handleResponse(responseFlag: Int, response: MyResponse<Any>) {
        if (response.data != null) {
            val requestDataString = Gson().toJson(response.data)
            if (!TextUtils.isEmpty(requestDataString)) {
                when (responseFlag) {
                    // 请求文章详情
                    100 -> {
                        val entity = ContentHelper.parseProductInfo(requestDataString)
                        val activity = mActivity
                        if (entity != null) {
                            productInfo = entity
                            // The comment list is requested as soon as productInfo is set, because
                            // loadLatestReviews needs its productId.
                            loadLatestReviews(mActivity)
                            // 头像
                            val photoActivity = mActivity
                            val photo = entity.photo
                            val photoView = findViewById<CircleImageView>(ViewIds.circle_image_view_photo)
                            val photoOptions = com.bumptech.glide.request.RequestOptions()
                            val def_usericon = LauncherIds.def_usericon
                            // The default user icon stands in both while loading and on failure.
                            // The image is skipped when the loader, activity or view is missing.
                            photoOptions.placeholder(def_usericon).error(def_usericon)
                            val photoLoader = ImageLoaderDelegate.instance.loader
                            if (photoLoader != null && photoActivity != null && photoView != null) {
                                photoLoader.loadImageWithOptions(photoActivity, photoOptions, photo, photoView)
                            }
                            findViewById<TextView>(ViewIds.tv_creator).text = entity.creator
                            // Runs after productInfo is assigned, because updateFollowButton
                            // throws when it is null.
                            updateFollowButton(activity, entity.creatorId)
                            if (!TextUtils.isEmpty(entity.title)) {
                                findViewById<TextView>(ViewIds.tv_memo_0).visibility = View.VISIBLE
                                val title = entity.title
                                findViewById<TextView>(ViewIds.tv_memo_0)?.text = if (title == null || TextUtils.isEmpty(title)) "" else title
                            } else {
                                findViewById<TextView>(ViewIds.tv_memo_0).visibility = View.GONE
                            }
                            // A non-empty pic selects the goods layout, with the goods card shown
                            // and the banner hidden. Without a pic, the number of product images
                            // picks the layout.
                            if (!TextUtils.isEmpty(entity.pic)) {
                                findViewById<LinearLayout>(ViewIds.ll_top_goods).visibility = View.VISIBLE
                                findViewById<XBanner>(ViewIds.xbanner_productImages).visibility = View.GONE
                                // 商品图
                                val picActivity = mActivity
                                val pic = entity.pic
                                val picView = findViewById<ImageView>(ViewIds.iv_pic)
                                val picOptions = com.bumptech.glide.request.RequestOptions()
                                val picture_image_placeholder = DrawableIds.picture_image_placeholder
                                picOptions.placeholder(picture_image_placeholder).error(picture_image_placeholder)
                                val picLoader = ImageLoaderDelegate.instance.loader
                                if (picLoader != null && picActivity != null && picView != null) {
                                    picLoader.loadImageWithOptions(picActivity, picOptions, pic, picView)
                                }
                                val title = entity.title
                                findViewById<TextView>(ViewIds.tv_title)?.text = if (title == null || TextUtils.isEmpty(title)) "" else title
                                // entity.price is passed to MathUtils.divide with 100.0 and
                                // rounded to two places. The pattern keeps at least one integer
                                // digit and exactly two decimals, so 19.9 is shown as ￥19.90 and
                                // 0.5 as ￥0.50.
                                val price = Helpers.formatDecimal(
                                    MathUtils.round(MathUtils.divide(entity.price, 100.0, 2), 2).toString(),
                                    DecimalFormat("##################0.00")
                                )
                                val priceText = "￥" + (price ?: "")
                                findViewById<TextView>(ViewIds.tv_price)?.text = if (TextUtils.isEmpty(priceText)) "" else priceText
                            } else {
                                findViewById<LinearLayout>(ViewIds.ll_top_goods).visibility = View.GONE
                                val list = ContentHelper.parseMatchEntities(entity.productImages)
                                val size = list.size
                                // The image count picks the layout. Counts 1, 2, 5, 7 and 8 use
                                // the swipe banner with the title moved to tv_memo_0_0; 3, 6 and 9
                                // use a 3-column grid; 4 uses a 2-column grid with full-width
                                // cells; any other count, such as 0 or 10, uses
                                // setupMatchBannerWithLayout.
                                if (size == 1 || size == 2 || size == 5 || size == 7 || size == 8) {
                                    findViewById<TextView>(ViewIds.tv_memo_0).visibility = View.GONE
                                    findViewById<TextView>(ViewIds.tv_memo_0_0).visibility = View.VISIBLE
                                    val title = entity.title
                                    findViewById<TextView>(ViewIds.tv_memo_0_0)?.text = if (title == null || TextUtils.isEmpty(title)) "" else title
                                    val xbanner_productImages = ViewIds.xbanner_productImages
                                    findViewById<XBanner>(xbanner_productImages).visibility = View.VISIBLE
                                    ContentHelper.setupMatchBanner(mActivity, findViewById(xbanner_productImages), list)
                                    findViewById<XBanner>(xbanner_productImages).setOnClickListener(PreviewClickListener(this, list))
                                    findViewById<XBanner>(xbanner_productImages).setOnItemClickListener(BannerClickListener(this, list))
                                } else if (size == 3 || size == 6 || size == 9) {
                                    findViewById<XBanner>(ViewIds.xbanner_productImages).visibility = View.GONE
                                    val recycler_view_productImages = ViewIds.recycler_view_productImages
                                    findViewById<RecyclerView>(recycler_view_productImages).visibility = View.VISIBLE
                                    // addDivider and a new ProductImagesAdapter run on every tag
                                    // 100 response, so a reload after a like or share rebuilds the
                                    // grid with the latest list.
                                    ContentHelper.addDivider(mActivity, findViewById(recycler_view_productImages), 5)
                                    findViewById<RecyclerView>(recycler_view_productImages).layoutManager = GridLayoutManager(mActivity, 3)
                                    productImageAdapter = ProductImagesAdapter()
                                    findViewById<RecyclerView>(recycler_view_productImages).adapter = productImageAdapter
                                    productImageAdapter.setList(list)
                                    productImageAdapter.setOnItemClickListener(PreviewGridItemClickListener(this, list))
                                } else if (size == 4) {
                                    findViewById<XBanner>(ViewIds.xbanner_productImages).visibility = View.GONE
                                    val recycler_view_productImages = ViewIds.recycler_view_productImages
                                    findViewById<RecyclerView>(recycler_view_productImages).visibility = View.VISIBLE
                                    ContentHelper.addDivider(mActivity, findViewById(recycler_view_productImages), 5)
                                    findViewById<RecyclerView>(recycler_view_productImages).layoutManager = GridLayoutManager(mActivity, 2)
                                    productImageAdapter = ProductImagesAdapter()
                                    productImageAdapter.fullWidth = true
                                    findViewById<RecyclerView>(recycler_view_productImages).adapter = productImageAdapter
                                    productImageAdapter.setList(list)
                                    productImageAdapter.setOnItemClickListener(PreviewItemClickListener(this, list))
                                } else {
                                    val xbanner_productImages = ViewIds.xbanner_productImages
                                    findViewById<XBanner>(xbanner_productImages).visibility = View.VISIBLE
                                    ContentHelper.setupMatchBannerWithLayout(mActivity, findViewById(xbanner_productImages), list)
                                }
                            }
                            // 日记
                            val recycler_view_atricle_details_memo = ViewIds.recycler_view_atricle_details_memo
                            findViewById<RecyclerView>(recycler_view_atricle_details_memo).layoutManager = LinearLayoutManager(mActivity)
                            // A new MemoAdapter is built on each detail response so that it takes
                            // the current screenWidth.
                            memoAdapter = MemoAdapter()
                            memoAdapter.imageWidth = screenWidth
                            findViewById<RecyclerView>(recycler_view_atricle_details_memo).adapter = memoAdapter
                            val memo = entity.memo
                            // memo is a JSON array string parsed with the MemoItemsToken type. A
                            // null memo passes null to setList.
                            memoAdapter.setList(if (memo != null) Gson().fromJson<Collection<com.jalsara.mbdh.bean.MemoEntityItem>>(memo, MemoItemsToken().type) else null)
                            // 点赞状态
                            if (entity.isDigg) {
                                findViewById<ImageView>(ViewIds.iv_isDigg).setImageResource(R.mipmap.isdigg_p)
                                findViewById<TextView>(ViewIds.tv_diggCount).setTextColor(resources.getColor(R.color.c_DB465F))
                            } else {
                                findViewById<ImageView>(ViewIds.iv_isDigg).setImageResource(R.mipmap.isdigg_n)
                                findViewById<TextView>(ViewIds.tv_diggCount).setTextColor(resources.getColor(R.color.c_444444))
                            }
                            findViewById<TextView>(ViewIds.tv_diggCount).text = entity.diggCount.toString()
                            findViewById<TextView>(ViewIds.tv_reviewCount).text = entity.reviewCount.toString()
                            // A count of 12 gives "共12条评论".
                            val reviewTitle = "共" + entity.reviewCount + "条评论"
                            findViewById<TextView>(ViewIds.tv_review_count_title)?.text = if (TextUtils.isEmpty(reviewTitle)) "" else reviewTitle
                            findViewById<TextView>(ViewIds.tv_shareCount).text = entity.shareCount.toString()
                            // 标签
                            val tags = entity.tags
                            val tagList = ArrayList<InnStylesEntity>()
                            // A comma-separated string becomes unselected tags: "a,b" gives a and
                            // b, "a" gives one tag, and null or empty gives none. split keeps
                            // empty parts, so "a," gives a and an empty tag.
                            if (tags != null && !TextUtils.isEmpty(tags)) {
                                if (tags.contains(",")) {
                                    val parts = tags.split(",")
                                    if (parts.size > 0) {
                                        for (part in parts) {
                                            tagList.add(InnStylesEntity(false, part))
                                        }
                                    }
                                } else {
                                    tagList.add(InnStylesEntity(false, tags))
                                }
                            }
                            val tagFlowLayout = findViewById<TagFlowLayout>(ViewIds.tag_flow_layout)
                            tagFlowLayout.setAdapter(InnStyleTagAdapter(this, tagFlowLayout, tagList, tagList))
                            val creationTime = entity.creationTime
                            // Formats creationTime with the device's default locale and time zone
                            // as yyyy-MM-dd HH:mm, and caches the text back on the entity.
                            entity.showCreationTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(creationTime)
                            val showCreationTime = entity.showCreationTime
                            findViewById<TextView>(ViewIds.tv_creationTime)?.text =
                                if (showCreationTime == null || TextUtils.isEmpty(showCreationTime)) "" else showCreationTime
                        }
                    }

                    // 101 and 102 are follow results, 103 and 104 article-like results. The
                    // Boolean equals the isFollowed or digg flag each request was sent with, since
                    // 102 and 104 are chosen exactly when that flag is true.
                    101 -> handleActionResult(responseFlag, false)
                    102 -> handleActionResult(responseFlag, true)
                    103 -> handleActionResult(responseFlag, false)
                    104 -> handleActionResult(responseFlag, true)

                    // 105 answers the ShareArticle count sent by share. The detail is reloaded so
                    // the share count updates.
                    105 -> if (productInfo != null) {
                        requestProductDetail()
                    }

                    // Review payloads are parsed from the same JSON string. Each tag's meaning is
                    // set in handleReviewJson and handleReviewList.
                    107, 108, 109, 110, 113, 114 -> handleReviewJson(responseFlag, requestDataString)

                    // 点赞 评论
                    111 -> updateLikeState(responseFlag, true)
                    // 取消点赞 评论
                    112 -> updateLikeState(responseFlag, false)

                    // 删除 评论
                    115 -> {
                        // isReplyMode and the saved positions come from the path that started the
                        // delete. The row at replyPosition must still be the targeted comment.
                        if (isReplyMode) {
                            // 删除 子评论
                            val reply = reviewAdapter.getReplyAdapter(replyPosition)
                            if (reply != null) {
                                reply.remove(replyChildPosition)
                                val replyInfo: ReviewListEntityContent = reviewAdapter.getItem(replyPosition) as ReviewListEntityContent
                                val replyCount: Int = replyInfo.replyCount
                                // The reply count drops only while it is above 1, so 3 becomes 2
                                // but 1 stays 1.
                                if (replyCount > 1) {
                                    replyInfo.replyCount = replyCount - 1
                                }
                            }
                        } else {
                            // 删除评论
                            reviewAdapter.remove(replyPosition)
                            // 更新数量
                            val count = reviewTotal
                            // The total drops only while it is above 1, so with 1 comment the
                            // title keeps saying 共1条评论 after the delete.
                            if (count > 1) {
                                reviewTotal = count - 1
                                findViewById<TextView>(ViewIds.tv_review_count_title)?.text = "共" + reviewTotal.toString() + "条评论"
                            }
                        }
                    }
                }
            }
        }
    }

    // 点赞结果
    fun updateLikeState(responseFlag: Int, isLike: Boolean) {
        // Only 111 and 112 reach updateReviewDigg. It uses the positions and isReplyMode saved by
        // likeReview, with isLike true for a like and false for an unlike.
        when (responseFlag) {
            111, 112 ->                 // 点赞评论成功
                ContentHelper.updateReviewDigg(isLike, reviewAdapter, replyPosition, isReplyMode, replyChildPosition)
        }
    }

    //请求文章评论列表
    fun loadLatestReviews(context: Context?) {
        // Needs a non-null context and a loaded productInfo. presenter must also be set, or the !!
        // throws. Sends page and size from pageParams with tag 107.
        if (context != null && productInfo != null) {
            val param: HashMap<String, Any> = HashMap()
            param["businessCode"] = "Article"
            param["sourceId"] = productInfo!!.productId
            param["page"] = pageParams.page
            param["size"] = pageParams.size
            presenter!!.sendWhenOnline26(107, param)
        }
    }

    // 请求评论回复列表
    fun loadReplyList(tag: Int, reviewId: Int) {
        // Fetches a page of replies under reviewId for the comment at replyPosition. Without that
        // row's reply adapter or a presenter, nothing is sent. The caller's tag, 113 or 114,
        // chooses the handling.
        val replyAdapter: CommentReplyAdapter? = reviewAdapter.getReplyAdapter(replyPosition)
        if (replyAdapter != null) {
            replyAdapter.loadMoreModule?.isEnableLoadMore = true
        }
        if (replyAdapter != null && presenter != null) {
            val param: HashMap<String, Any> = HashMap()
            param["businessCode"] = "Review"
            param["sourceId"] = reviewId
            // Page and size come from the reply adapter's own paging state.
            param["page"] = replyAdapter.spanHelper.page
            param["size"] = replyAdapter.spanHelper.size
            presenter!!.sendWhenOnline26(tag, param)
        }
    }

    // 处理评论列表
    fun handleReviewJson(responseFlag: Int, requestDataString: String) {
        when (responseFlag) {
            107, 113 -> {
                val entity = Gson().fromJson<ReviewListEntity>(requestDataString, object : TypeToken<ReviewListEntity>() {}.type
                )
                handleReviewList(responseFlag, entity)
            }

            // After a new comment (108) or reply (109, 110), the input field is cleared, its hint
            // reset and its focus removed, and the keyboard is hidden before the new item is
            // parsed and added.
            108, 109, 110 -> {
                val addCommentField = findViewById<TextView>(ViewIds.tv_input_rereview)
                if (addCommentField != null) {
                    addCommentField.text = ""
                }
                if (addCommentField != null) {
                    addCommentField.hint = "留下你的精彩评论吧"
                }
                if (addCommentField != null) {
                    addCommentField.isFocusable = false
                }
                if (addCommentField != null) {
                    addCommentField.isFocusableInTouchMode = false
                }
                // mActivity must be non-null here. A null value fails the cast to
                // InputMethodManager.
                val imm = mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mActivity?.window?.decorView?.windowToken, 0)
                val responseMainEntity: ReviewListEntityContent = ContentHelper.parseReviewContent(Gson(), requestDataString)
                ContentHelper.decorateReviewContent(responseMainEntity)
                when (responseFlag) {
                    108 -> {
                        // reviewTotal and the product's reviewCount both rise by one, so 12
                        // becomes 13 and the title reads "共13条评论". The new comment is inserted at
                        // index 0 and the list scrolls to it.
                        ++reviewTotal
                        reviewAdapter.addData(0, responseMainEntity)
                        // 滚动到评论的位置
                        findViewById<RecyclerView>(ViewIds.recycler_view)?.smoothScrollToPosition(0)
                        // 评论数量自增 + 1
                        val info = productInfo
                        if (info != null) {
                            val numberReview = info.reviewCount + 1 //评论总数
                            info.reviewCount = numberReview
                            findViewById<TextView>(ViewIds.tv_reviewCount).text = info.reviewCount.toString()
                            val reviewTitle = findViewById<TextView>(ViewIds.tv_review_count_title)
                            val title = "共" + info.reviewCount + "条评论"
                            if (reviewTitle != null) {
                                reviewTitle.text = if (TextUtils.isEmpty(title)) "" else title
                            }
                        }
                    }

                    // A new reply under the comment at replyPosition raises that comment's
                    // replyCount by one and marks its reply list as shown. The row is rebound with
                    // only the count payload, and the reply is inserted at the top of its own
                    // adapter.
                    109 -> {
                        // 回复总数 + 1
                        val replyInfo = reviewAdapter.getItem(replyPosition) as ReviewListEntityContent
                        val count = replyInfo.replyCount + 1
                        replyInfo.replyCount = count
                        // 展开
                        replyInfo.itemReplyRvShowFlag = true
                        reviewAdapter.notifyItemChanged(
                            replyPosition,
                            reviewAdapter.replyCountPayload
                        )
                        // 刷新回复
                        val replyAdapter: CommentReplyAdapter? = reviewAdapter.getReplyAdapter(replyPosition)
                        replyAdapter?.addData(0, responseMainEntity)
                    }

                    // Tag 110 does the same as 109 but leaves replyCount unchanged.
                    110 -> {
                        val replyInfo1: ReviewListEntityContent = reviewAdapter.getItem(replyPosition) as ReviewListEntityContent
                        // 展开
                        replyInfo1.itemReplyRvShowFlag = true
                        reviewAdapter.notifyItemChanged(replyPosition, reviewAdapter.replyCountPayload)
                        // 刷新回复
                        val replyAdapter2: CommentReplyAdapter? = reviewAdapter.getReplyAdapter(replyPosition)
                        replyAdapter2?.addData(0, responseMainEntity)
                    }
                }
            }

            114 -> {
                val listType = object : TypeToken<ReviewListEntity>() {}.type
                // 114 is parsed like 113, and both end in handleReviewList appending to the same
                // reply adapter.
                val entityR = Gson().fromJson<ReviewListEntity>(requestDataString, listType)
                handleReviewList(responseFlag, entityR)
            }
        }
    }

    fun handleReviewList(responseFlag: Int, responseMainEntity: ReviewListEntity) {
        val list = responseMainEntity.content
        // The list is decorated before it is appended, whatever the tag.
        ContentHelper.decorateReviewList(list)
        when (responseFlag) {
            100, 107 -> {
                // 评论列表 刷新总条数
                reviewTotal = responseMainEntity.totalElements
                //评论为空展示无评论布局
                if (list == null || list.size <= 0) {
                    val emptyviewzhanwei = layoutInflater.inflate(
                        R.layout.empty_view_pinglun,
                        findViewById(ViewIds.recycler_view), false
                    )
                    reviewAdapter.setEmptyView(emptyviewzhanwei)
                }
                // appendReviews receives pageParams, the same paging object loadLatestReviews
                // sends from, so the next load-more continues from it.
                ContentHelper.appendReviews(reviewAdapter, list, pageParams)
            }

            113 -> {
                // Reply pages go to the reply adapter of the comment at replyPosition, together
                // with that adapter's own paging state. When the adapter is missing, null is
                // passed for both.
                val replyAdapter: CommentReplyAdapter? = reviewAdapter.getReplyAdapter(replyPosition)
                ContentHelper.appendReviewsToAdapter(replyAdapter, list, replyAdapter?.spanHelper)
            }

            114 -> {
                val replyAdapter: CommentReplyAdapter? = reviewAdapter.getReplyAdapter(replyPosition)
                ContentHelper.appendReviewsToAdapter(replyAdapter, list, replyAdapter?.spanHelper)
            }
        }
    }

    companion object Launcher {

        @JvmStatic
        fun start(context: Context, entity: Parcelable, sourceType: Int) {
            val intent = Intent(context, ArticleDetailsNewActivity::class.java)
            intent.putExtra("intent_parcelable", entity)
            intent.putExtra("intent_int", sourceType)
            context.startActivity(intent)
        }

        @JvmStatic
        fun diggArticle(activity: ArticleDetailsNewActivity, articleId: Int?) {
            val thisClickTime = System.currentTimeMillis() //记录本次点击时间
            if (thisClickTime - activity.lastClickTime < activity.doubleClickInterval) {
                //识别为快速点击
            } else {
                activity.lastClickTime = thisClickTime
                val info = activity.productInfo ?: return
                val digg = info.isDigg
                if (articleId != null && articleId > 0) {
                    val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                    if (!TextUtils.isEmpty(access_token)) {
                        //点赞
                        val tyleDigg = if (digg) {
                            104
                        } else {
                            103
                        }
                        activity.requestDigg(
                            tyleDigg,
                            "LikeArticle",
                            articleId,
                            digg,
                            access_token!!
                        )
                    } else {
                        val mActivity = activity.mActivity
                        if (mActivity != null) {
                            mActivity.startActivity(Intent(mActivity, LoginActivity::class.java))
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun likeReview(
            activity: ArticleDetailsNewActivity,
            dataPosition: Int,
            type: String,
            childPosition: Int
        ) {
            val access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
            if (!TextUtils.isEmpty(access_token)) {
                var dataItem: ReviewListEntityContent?
                when (type) {
                    "LikeReply" -> {
                        activity.isReplyMode = true
                        val replyAdapter = activity.reviewAdapter.getReplyAdapter(dataPosition)
                        dataItem = if (replyAdapter != null) replyAdapter.getItem(childPosition) as ReviewListEntityContent else null
                    }

                    "LikeReview" -> {
                        activity.isReplyMode = false
                        dataItem = activity.reviewAdapter.getItem(dataPosition) as ReviewListEntityContent
                    }

                    else -> dataItem = null
                }
                // Any other type string, or a reply adapter missing at dataPosition, leaves
                // dataItem null and throws here before anything is sent.
                val digg = dataItem?.diggFlag ?: throw NullPointerException() // 是否点赞的状态
                val typeDigg = if (digg) {
                    112
                } else {
                    111
                }
                // 保存position
                when (type) {
                    "LikeReply" -> {
                        // LikeReview saves only replyPosition, leaving replyChildPosition as the
                        // last reply path set it, which is unused while isReplyMode is false.
                        activity.replyPosition = dataPosition
                        activity.replyChildPosition = childPosition
                        val replyAdapter1 = activity.reviewAdapter.getReplyAdapter(dataPosition)
                        dataItem = if (replyAdapter1 != null) replyAdapter1.getItem(childPosition) as ReviewListEntityContent else null
                    }

                    "LikeReview" -> {
                        activity.replyPosition = dataPosition
                        dataItem = activity.reviewAdapter.getItem(dataPosition) as ReviewListEntityContent
                    }

                    else -> dataItem = null
                }
                // sourceId falls back to 0 when the second lookup finds no item.
                val sourceId = dataItem?.reviewId ?: 0
                if (activity.presenter != null) {
                    val businessCodeReview: HashMap<String, Any> = HashMap()
                    businessCodeReview["access_token"] = access_token!!
                    businessCodeReview["businessCode"] = type
                    businessCodeReview["sourceId"] = sourceId
                    // Matches requestDigg: an already-set like goes through sendWhenOnline41, a
                    // new like through sendWhenOnline49.
                    if (digg) {
                        activity.presenter!!.sendWhenOnline41(typeDigg, businessCodeReview)
                    } else {
                        activity.presenter!!.sendWhenOnline49(typeDigg, businessCodeReview)
                    }
                }
            } else {
                // 点赞评论需要登录
                val mActivity = activity.mActivity
                if (mActivity != null) {
                    mActivity.startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
        }

        // 长按评论：复制 删除 举报
        @JvmStatic
        fun showReviewOptions(
            activity: ArticleDetailsNewActivity,
            context: Context,
            content: ReviewListEntityContent?
        ) {
            val defaultMMKV = MMKV.defaultMMKV()
            val access_token = defaultMMKV.decodeString("sp_access_token", "")
            val sp_info_entity = defaultMMKV.decodeParcelable("sp_info_entity", InfoEntity::class.java)
            if (sp_info_entity != null && !TextUtils.isEmpty(access_token) && content != null) {
                val targetReviewId: Int = content.reviewId // 评论的id
                val optionsList: MutableList<String> = ArrayList()
                optionsList.add("复制")

                // Delete is offered only when the comment's creatorId equals the stored user's
                // sid, so a menu has three entries for one's own comment and two for others.
                if (content.creatorId == sp_info_entity.sid) {
                    // 删除自己的评论
                    optionsList.add("删除")
                }
                optionsList.add("举报")
                val options: Array<String> = optionsList.toTypedArray()
                val builder = AlertDialog.Builder(context)
                builder.setItems(options, ActionSheetListener(options, targetReviewId, activity, content, sp_info_entity, context, access_token))
                builder.show()
            }
        }

        @JvmStatic
        fun share(activity: ArticleDetailsNewActivity) {
            val productInfo = activity.productInfo ?: return

            val defaultMMKV = MMKV.defaultMMKV()
            if (TextUtils.isEmpty(defaultMMKV.decodeString("sp_access_token", ""))) {
                val mActivity = activity.mActivity
                if (mActivity != null) {
                    mActivity.startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            } else if (TextUtils.isEmpty(productInfo.pic)) {
                if (TextUtils.isEmpty(productInfo.cover)) {
                    return
                }
                //微信分享
                AppUtils.shareArticle(activity.mActivity, productInfo.productId, productInfo.title, productInfo.cover)
            } else {
                AppUtils.shareArticle(activity.mActivity, productInfo.productId, productInfo.title, productInfo.pic)
            }

            // 分享计数
            val id = productInfo.productId
            val sp_access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
            if (!TextUtils.isEmpty(sp_access_token) && activity.presenter != null) {
                val businessCode = "ShareArticle"
                val shareMap: HashMap<String, Any> = HashMap()
                shareMap["access_token"] = sp_access_token!!
                shareMap["businessCode"] = businessCode
                shareMap["sourceId"] = id
                activity.presenter!!.sendWhenOnline49(105, shareMap)
            }
        }

        @JvmStatic
        fun openCreatorProfile(activity: ArticleDetailsNewActivity) {
            val productInfo = activity.productInfo ?: return
            // Official products open no profile.
            if (productInfo.official) {
                return
            }

            // The tag is empty for articles or when sourceType is 1, and "悦居" for everything else.
            // Only the non-pretty path uses it.
            val tag: String = if (productInfo.article || activity.sourceType == 1) {
                ""
            } else {
                "悦居"
            }
            val creatorIds = productInfo.creatorId
            val prettyEntity: PrettyEntityContent? = activity.prettyEntity
            // A pretty post routes by its isInn flag instead of the tag.
            if (prettyEntity != null) {
                ContentHelper.openUserOrProfile(activity.mActivity, creatorIds, prettyEntity.isInn)
            } else {
                ContentHelper.openUserProfile(activity.mActivity, creatorIds, tag)
            }
        }

        // 显示回复框
        @JvmStatic
        fun showReplyHint(activity: ArticleDetailsNewActivity, dataPosition: Int) {
            activity.isReplyMode = false
            val dataItem = activity.reviewAdapter.getItem(dataPosition) as ReviewListEntityContent
            val creatorName = dataItem.creator
            activity.replyPosition = dataPosition
            val findView = activity.findViewById<TextView>(ViewIds.tv_input_rereview)
            if (findView != null) {
                findView.hint = activity.replyHintPrefix + creatorName + "："
            }
        }
    }

    /**
     * Draws the follow button from stored state. Official products and the user's own content hide
     * it, and a missing token makes it visible without changing its text. Otherwise the stored
     * follow and friend lists give status 2 (mutual), 1 (followed) or 0. ArticleClickListener
     * reads the text written here to choose follow or unfollow. productInfo must be loaded or this
     * throws.
     */
    fun updateFollowButton(context: Context?, sid: Int?) {
        val productInfo = productInfo ?: throw NullPointerException()
        if (productInfo.official) {
            findViewById<TextView>(ViewIds.tv_guan_zhu).visibility = View.GONE
            return
        }
        // 默认 0 未关注 1关注 2互相关注
        var status = 0
        val sp_access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(sp_access_token)) {
            // Assumes user info is stored whenever a token is; otherwise the !! throws.
            val mySid = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java)!!.sid
            if (sid != null && mySid == sid) {
                // 隐藏关注
                findViewById<TextView>(ViewIds.tv_guan_zhu).visibility = View.GONE
                return
            } else if (context != null && sid != null && sid > 0) {
                // 从 MMKV 读取关注状态
                val sp_access_token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                if (!TextUtils.isEmpty(sp_access_token)) {
                    // With no stored dictionary, or no context or positive sid, status stays 0 and
                    // the button shows "关注".
                    val dictEntity = MMKV.defaultMMKV().decodeParcelable("sp_dict_entity", DictEntity::class.java)
                    if (dictEntity != null) {
                        var followUser = false
                        val followedSids = dictEntity.followUser
                        if (followedSids != null) {
                            // The stored follow list holds sid strings, so sid 12 matches only an
                            // entry of exactly "12".
                            followUser = followedSids.contains("" + sid)
                        }
                        var friend = false
                        val friendSids = dictEntity.friend
                        if (friendSids != null) {
                            friend = friendSids.contains("" + sid)
                        }
                        // Friend takes priority, so a sid found in both lists gives 2 and the text
                        // "互相关注".
                        status = if (friend) {
                            2
                        } else if (followUser) {
                            1
                        } else {
                            0
                        }
                    }
                }
            }
        } else {
            findViewById<TextView>(ViewIds.tv_guan_zhu).visibility = View.VISIBLE
            return
        }

        // 默认 未关注
        val text: String
        val color: Int
        val id: Int
        when (status) {
            2 -> {
                id = R.drawable.shape_guan_zhu_tv_bg_new_n
                color = R.color.c_C1C1C1
                text = "互相关注"
            }

            1 -> {
                id = R.drawable.shape_guan_zhu_tv_bg_new_n
                color = R.color.c_C1C1C1
                text = "已关注"
            }

            else -> {
                // Status 0 gets the highlighted background and color; 1 and 2 share the muted
                // style and differ only in text.
                id = R.drawable.shape_guan_zhu_tv_bg_new_p
                color = R.color.c_n_ffe69b25
                text = "关注"
            }
        }
        val tvGuanZhu = findViewById<TextView>(ViewIds.tv_guan_zhu)
        tvGuanZhu.setTextColor(resources.getColor(color))
        tvGuanZhu.setBackgroundDrawable(resources.getDrawable(id))
        tvGuanZhu.text = text
    }

    fun handleActionResult(responseFlag: Int, actionComplete: Boolean) {
        when (responseFlag) {
            // 关注或取消关注
            101, 102 -> if (productInfo != null) {
                // toggleFollowUser receives the flag the request was sent with. The button is then
                // redrawn from the stored lists, so its text depends on toggleFollowUser having
                // updated them first.
                AppUtils.toggleFollowUser(mActivity, actionComplete, productInfo!!.creatorId)
                updateFollowButton(mActivity, productInfo!!.creatorId)
            }

            // 文章点赞或取消点赞
            103, 104 -> {
                // The detail is re-requested so the like icon, color and count come from the
                // server. A message event is posted on the default EventBus for other screens.
                requestProductDetail()
                if (sourceType == 1) {
                    Helpers.postMessageEvent("13", "00", EventBus.getDefault())
                } else {
                    Helpers.postMessageEvent("13", "00", EventBus.getDefault())
                }
            }
        }
    }


    /**
     * Shared sender for follow (101, 102) and article like (103, 104). actionComplete true,
     * meaning already followed or liked, uses sendWhenOnline41 and false uses sendWhenOnline49.
     * The tag picks the handleActionResult branch, and nothing is sent without a presenter.
     */
    fun requestDigg(
        tag: Int,
        businessCode: String,
        id: Int,
        actionComplete: Boolean,
        sp_access_token: String
    ) {
        if (presenter != null) {
            val businessCodeMap: HashMap<String, Any> = HashMap()
            businessCodeMap["access_token"] = sp_access_token
            businessCodeMap["businessCode"] = businessCode
            businessCodeMap["sourceId"] = id

            if (actionComplete) {
                presenter!!.sendWhenOnline41(tag, businessCodeMap)
            } else {
                presenter!!.sendWhenOnline49(tag, businessCodeMap)
            }
        }
    }

    /**
     * Minimum gap in ms between accepted clicks on the follow and article-like paths. Clicks at 0
     * and 1999 ms count once; clicks at 0 and 2000 ms count twice.
     */
    val doubleClickInterval = 2000 //设置重复点击事件的间隔，单位ms
    /**
     * Used by showReplyHint as the start of the reply input hint.
     */
    @JvmField
    val replyHintPrefix = "回复 @"
}
