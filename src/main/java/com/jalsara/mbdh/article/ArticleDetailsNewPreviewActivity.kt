/*
 * Shows a read-only preview of an article whose fields arrive in the intent as a SerializableMap,
 * then publishes it. initViews copies that map into articleData and fills in the author, the
 * title, an image layout picked by image count, and the body list. The publish button runs
 * submitArticle, which checks each field and sends them through the NetworkGuard presenter with
 * tag 103. Responses come back through onSuccess2 and handleResponse: tag 103 closes the editing
 * screens, and tag 107 uploads the comma-separated image paths one at a time, tracked by
 * imageIndex and uploadedIds. Every network step needs a stored access token, and submitArticle
 * opens LoginActivity when it is missing.
 */
package com.jalsara.mbdh.article

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.article.listener.PreviewBackClickListener
import app.banner.BannerImageLoader2
import app.banner.ContentHelper
import app.imageloader.ImageLoaderDelegate
import app.imageloader.LauncherIds
import app.layout.ViewSizeListener
import app.res.ids.ViewIds
import app.toast.ToastUtils
import app.ui.adapter.MemoAdapter
import app.ui.adapter.ProductImagesAdapter
import app.util.Helpers

import com.bumptech.glide.request.RequestOptions as g

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.SerializableMap
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.mimenix.MimeNixCreateActivity
import com.stx.xhb.androidx.XBanner
import com.zenravia.base.manager.BaseActivityManager
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus

import java.io.File

/**
 * 文章详情
 */
class ArticleDetailsNewPreviewActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TAG: Int = 0
    }

    /**
     * Time in milliseconds of the last accepted publish tap. A tap less than clickInterval (2000
     * ms) after it is dropped: a second tap 1500 ms later is ignored, while one 2100 ms later goes
     * through.
     */
    private var lastClickTime: Long = 0L
    /**
     * Position, in the comma-split productImages list, of the next image to upload. It starts at 0
     * and rises by one with each tag 107 response that carries a non-empty id.
     */
    private var imageIndex: Int = 0
    /**
     * Created in initPresenter. The publish button, submitArticle and the upload chain each skip
     * their request while it is null.
     */
    private var presenter: NetworkGuard<ResponseListener>? = null
    private val defaultInterval: Int = 2000
    private val clickInterval: Int = 2000
    /**
     * Ids returned by image uploads, joined with commas in the order the responses arrive, e.g.
     * "x1,x2" after two uploads.
     */
    private val uploadedIds = StringBuilder()

    private var memoAdapter: MemoAdapter = MemoAdapter()
    private var imageAdapter  : ProductImagesAdapter = ProductImagesAdapter()

    /**
     * Replaced in initViews by a mutable copy of the intent map. Later steps read it by the keys
     * title, productImages, cover, sequence and memo; while it stays empty, the publish tap does
     * nothing.
     */
    private var articleData: MutableMap<String, Any>? = HashMap()


    /**
     * Only tags 100 to 107 reach handleResponse. Any other tag is handled by the base class alone.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        when(tag) {
            100, 101, 102, 103, 104, 105, 106, 107 -> {
                handleResponse(tag, myResponse)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun handleResponse(tag: Int, myResponse: MyResponse<Any>) {
        // Data that is null, or that serializes to empty JSON, ends handling for every tag. A tag
        // 103 reply without data therefore shows no toast and closes no screen.
        if(myResponse.data != null) {//做具体的业务
            val gson0 = Gson()
            val dataJson: String? = gson0.toJson(myResponse.data)
            if (TextUtils.isEmpty(dataJson)) {
                return
            }
            when(tag) {
                101 -> {
                    getMActivity()
                    handleTagAction(tag, false)
                }
                102 -> {
                    getMActivity()
                    handleTagAction(tag, true)
                }
                103 -> {
                    // Successful publish: notifies EventBus subscribers through Helpers, closes
                    // the creation and detail activities tracked by BaseActivityManager, then this
                    // one, so back navigation does not return to the editor.
                    ToastUtils.showToast(getMActivity(), "发布成功")
                    Helpers.postMessageEvent("13", "00", EventBus.getDefault())
                    BaseActivityManager.getInstance().finishActivity(MimeNixCreateActivity::class.java)
                    BaseActivityManager.getInstance().finishActivity(ArticleDetailsNewActivity::class.java)
                    finish()
                }
                104 -> {
                    getMActivity()
                    handleTagAction(tag, true)
                }
                // Each image upload reply lands here. Its id is added to uploadedIds, and the next
                // path in productImages is uploaded until the list is used up.
                107 -> {//图片上传回调
                    if (myResponse.data != null) {
                        val gson = Gson()
                        val dataJsonCopy: String? = gson.toJson(myResponse.data)
                        val tokenType = object : TypeToken<String>() {}.type
                        // The data is serialized back to JSON and read as a String, so a server
                        // value "x1" comes out as the plain id x1.
                        val uploadedId: String? = gson.fromJson<String>(dataJsonCopy, tokenType)
                        if (!TextUtils.isEmpty(uploadedId)) {
                            if (tag == 107) {
                                if (!TextUtils.isEmpty(uploadedId)) {
                                    // 用逗号拼接ID
                                    if (uploadedIds.isNotEmpty()) {
                                        uploadedIds.append(",")
                                    }
                                    uploadedIds.append(uploadedId)

                                    // 继续处理下一张图片
                                    imageIndex++
                                    val allIds = uploadedIds.split(",")
                                    if (allIds.size == 0) {
                                        submitArticle(getMActivity(), 103)
                                        return
                                    }
                                    //继续上传下一张图片或结束
                                    articleData?.let {
                                        val title = it["title"] as String?
                                        val productImages = it["productImages"] as String?
                                        val cover = it["cover"] as String?
                                        val sequence = it["sequence"] as Int?
                                        val memo = it["memo"] as String?
                                        productImages?.let {
                                            val imageIds = productImages.split(",")
                                             if(imageIndex < imageIds.size) {
                                                // 继续上传下一张图片
                                                 val file = imageIds[imageIndex]
                                                 // An empty entry, as in "a.jpg,,c.jpg", sends
                                                 // nothing, and because only a reply moves imageIndex
                                                 // forward, the chain halts at that entry.
                                                 if(!TextUtils.isEmpty(file)) {
                                                     // The token is read again for every upload. A
                                                     // missing token or presenter stops the chain without
                                                     // any message.
                                                     val sp = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "")
                                                     if (!TextUtils.isEmpty(sp) && presenter != null) {
                                                         // Each upload gets a fresh parameter map, seeded
                                                         // from the access token by
                                                         // Helpers.mapOfTwoPairsChecked.
                                                         val map: MutableMap<String, Any> = HashMap(Helpers.mapOfTwoPairsChecked(sp!!, "spAccessToken", "access_token", sp))
                                                         // 使用实际文件路径
                                                         val realFile = File(file)
                                                         // The reply to this request comes back under tag 107
                                                         // into this same branch, so uploads run one after
                                                         // another and never in parallel.
                                                         presenter?.sendWhenOnline44(107, map, realFile)
                                                     }
                                                 }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run before any publish or upload, since those steps do nothing while presenter is null.
     */
    override fun initPresenter() {
        presenter = NetworkGuard(this);
    }

    override fun getLayoutId(): Int {
        return R.layout.app_article_details_new_preview_activity
    }

    override fun initData() {
    }

    override fun initViews() {
        findViewById<ImageView>(ViewIds.iv_title_bar_left).setOnClickListener(PreviewBackClickListener(this))
        getMActivity()
        val activity = getMActivity()!!
        val banner = findViewById<XBanner>(ViewIds.xbanner_productImages)
        // Registers a ViewSizeListener on the banner's global layout pass, so it runs after the
        // banner has been measured.
        banner.viewTreeObserver.addOnGlobalLayoutListener(ViewSizeListener(banner, activity, 492F, 492F))
        banner.loadImage(BannerImageLoader2(activity))
        getMActivity()

        intent?.extras?.let { bundle ->// 读取传入的文章数据
            val returnedObject = bundle.getSerializable("intent_my_serializable")
            // Only a SerializableMap under "intent_my_serializable" is used. If the extra is
            // missing or of another type, articleData stays empty and the views stay unfilled.
            if(returnedObject is SerializableMap) {
                val bean: SerializableMap = returnedObject
                val maps: Map<String, Any>? = bean.maps
                maps?.let {
                    // toMutableMap makes a new map, so later reads go to this copy and not to the
                    // bean's map.
                    articleData?.clear()
                    articleData = maps.toMutableMap()
                    val title = articleData?.get("title") as String?
                    val productImages = articleData?.get("productImages") as String?
                    val memo = articleData?.get("memo") as String?

                    val myEntity = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity::class.java)
                    // The author comes from the InfoEntity cached in MMKV. If none is cached, the
                    // avatar and nickname are left as the layout defines them.
                    if(myEntity != null) {
                        val currentActivity = getMActivity()
                        val photo = myEntity.photo
                        val photoView = findViewById<CircleImageView>(ViewIds.circle_image_view_photo)
                        val options = g()
                        val defUserIcon = LauncherIds.def_usericon
                        // The same default user icon is shown while the image loads and if it
                        // fails.
                        options.placeholder(defUserIcon).error(defUserIcon)
                        val imageLoader = ImageLoaderDelegate.instance.loader
                        if (imageLoader != null && currentActivity != null && photoView != null) {
                            imageLoader.loadImageWithOptions(currentActivity, options, photo, photoView)
                        }
                        findViewById<TextView>(ViewIds.tv_creator).text = myEntity.nickname
                    }

                    // tv_memo_0 appears only for a non-empty title. The image branches below may
                    // hide it again.
                    if(!TextUtils.isEmpty(title)) {
                        findViewById<TextView>(ViewIds.tv_memo_0).visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.tv_memo_0)?.text = if (!TextUtils.isEmpty(title)) title else ""
                    }

                    findViewById<LinearLayout>(ViewIds.ll_top_goods).visibility = View.GONE

                    // The number of parsed images picks the layout. With 1, 2, 5, 7 or 8, the
                    // title moves to tv_memo_0_0 and a banner is shown. 3, 6 and 9 use a
                    // three-column grid, 4 uses a two-column grid, and any other count, including
                    // 0, uses setupMatchBannerWithLayout.
                    val matchEntities = ContentHelper.parseMatchEntities(productImages)
                    when(matchEntities.size) {
                        1, 2, 5, 7, 8 -> {
                            findViewById<TextView>(ViewIds.tv_memo_0).visibility = View.GONE
                            findViewById<TextView>(ViewIds.tv_memo_0_0).visibility = View.VISIBLE
                            if (title != null) {
                                findViewById<TextView>(ViewIds.tv_memo_0_0)?.text = if (TextUtils.isEmpty(title)) "" else title
                            }
                            findViewById<XBanner>(ViewIds.xbanner_productImages).visibility = View.VISIBLE
                            ContentHelper.setupMatchBanner(getMActivity(), findViewById<XBanner>(ViewIds.xbanner_productImages), matchEntities)
                        }
                        // Example: 6 images fill two rows of three in the grid, and the banner is
                        // hidden.
                        3, 6, 9 -> {//Recyclerview:GridLayout(count=3)
                            findViewById<XBanner>(ViewIds.xbanner_productImages).visibility = View.GONE
                            findViewById<RecyclerView>(ViewIds.recycler_view_productImages).visibility = View.VISIBLE
                            ContentHelper.addDivider(getMActivity(), findViewById<RecyclerView>(ViewIds.recycler_view_productImages), 5);
                            findViewById<RecyclerView>(ViewIds.recycler_view_productImages).layoutManager = GridLayoutManager(getMActivity(), 3)
                            imageAdapter = ProductImagesAdapter()
                            findViewById<RecyclerView>(ViewIds.recycler_view_productImages).adapter = imageAdapter
                            imageAdapter.setList(matchEntities)
                        }
                        // Four images give a 2 by 2 grid. Setting fullWidth on the adapter is the
                        // only difference from the three-column branch.
                        4 -> {//Recyclerview:GridLayout(count=2)
                            findViewById<XBanner>(ViewIds.xbanner_productImages).visibility = View.GONE
                            findViewById<RecyclerView>(ViewIds.recycler_view_productImages).visibility = View.VISIBLE
                            ContentHelper.addDivider(getMActivity(), findViewById<RecyclerView>(ViewIds.recycler_view_productImages), 5);
                            findViewById<RecyclerView>(ViewIds.recycler_view_productImages).layoutManager = GridLayoutManager(getMActivity(), 2)
                            imageAdapter = ProductImagesAdapter()
                            imageAdapter.fullWidth = true
                            findViewById<RecyclerView>(ViewIds.recycler_view_productImages).adapter = imageAdapter
                            imageAdapter.setList(matchEntities)
                        }
                        else -> {
                            findViewById<XBanner>(ViewIds.xbanner_productImages).visibility = View.VISIBLE
                            ContentHelper.setupMatchBannerWithLayout(getMActivity(), findViewById<XBanner>(ViewIds.xbanner_productImages), matchEntities)
                        }
                    }

                    // The body text is parsed by ContentHelper into items that fill a vertical
                    // list.
                    findViewById<RecyclerView>(ViewIds.recycler_view_atricle_details_memo).layoutManager = LinearLayoutManager(getMActivity())
                    memoAdapter = MemoAdapter()
                    findViewById<RecyclerView>(ViewIds.recycler_view_atricle_details_memo).adapter = memoAdapter
                    memoAdapter.setList(ContentHelper.parseMemoItems(memo))
                }
            }
        }
    }

    override fun initListeners() {
        findViewById<CircleImageView>(ViewIds.circle_image_view_photo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })

        findViewById<TextView>(ViewIds.tv_creator).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })

        findViewById<TextView>(ViewIds.tv_guan_zhu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })

        // Leaves the preview without publishing, back to the screen that opened it.
        findViewById<TextView>(ViewIds.tv_yulan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Publish: drop repeated taps, check that a token and presenter exist, then submit with
        // tag 103 if productImages is present.
        findViewById<TextView>(ViewIds.tv_fabu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if ((currentTimeMillis - lastClickTime) < clickInterval) return
                lastClickTime = currentTimeMillis//确定点击时间

                getMActivity().let {//检查登录
                    val sp = MMKV.defaultMMKV().decodeString("sp_access_token", "")
                    // The token is read here straight from MMKV, and submitArticle reads it again
                    // through Helpers. A null productImages ends the tap with no message.
                    if (!TextUtils.isEmpty(sp) && presenter != null) {
                        articleData?.let {
                            val title = it["title"] as String?
                            val productImages = it["productImages"] as String?
                            val cover = it["cover"] as String?
                            val sequence = it["sequence"] as Int?
                            val memo = it["memo"] as String?

                            productImages?.let {
                                submitArticle(getMActivity(), 103)
                            }
                        }
                    }
                }


            }
        })
    }

    /**
     * Validates articleData in a fixed order: images, cover, title, sequence, memo. The first
     * failing field shows its toast and returns, so each call reports at most one problem. Called
     * with 103 from the publish button and from the upload branch.
     */
    fun submitArticle(context: Context?, tag: Int) {
        val sp = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "")
        if (!TextUtils.isEmpty(sp)) {
            if (presenter != null) {
                // Every request carries the access token in the map from
                // Helpers.mapOfTwoPairsChecked, and the article fields are added on top of it.
                val params: MutableMap<String, Any> = HashMap(Helpers.mapOfTwoPairsChecked(sp!!, "spAccessToken", "access_token", sp))

                articleData?.let {
                    val title = it["title"] as String?
                    val productImages = it["productImages"] as String?
                    val cover = it["cover"] as String?
                    val sequence = it["sequence"] as Int?
                    val memo = it["memo"] as String?

                    if (TextUtils.isEmpty(productImages)) {
                        ToastUtils.showToast(context, "请上传轮播图")
                        return
                    }
                    params["productImages"] = productImages.toString()

                    if (TextUtils.isEmpty(cover)) {
                        ToastUtils.showToast(context, "请上传封面")
                        return
                    }
                    params["cover"] = cover.toString()

                    if (TextUtils.isEmpty(title)) {
                        ToastUtils.showToast(context, "请输入文章标题")
                        return
                    }
                    params["title"] = title.toString()

                    // Only a null sequence is rejected. Zero or a negative value passes, but the
                    // key is left out, e.g. sequence -1 sends no "sequence" and the request still
                    // goes out.
                    if (sequence == null) {
                        ToastUtils.showToast(context, "排序号必须大于0")
                        return
                    } else {
                        if( (sequence > 0)) {
                            params["sequence"] = sequence
                        }
                    }

                    if (TextUtils.isEmpty(memo)) {
                        ToastUtils.showToast(context, "请输入正文")
                        return
                    }
                    params["memo"] = memo.toString()

                    // Only tag 103 sends createProductArticle, whose reply comes back through
                    // onSuccess2 under that tag. Any other tag closes the screen after validation.
                    if(tag == 103) {
                        presenter?.createProductArticle(tag, params)
                    } else {
                        finish()
                    }

                }
            }
        }
        else {
            // Without a token, nothing is sent and the login screen opens instead.
            getMActivity()?.let {
                Helpers.startActivityOf(it, LoginActivity::class.java)
            }
        }
    }

    /**
     * Builds a local parameter map and adds mySid through Helpers.putSid only when the cached
     * InfoEntity has a sid above 0.
     */
    fun prepareSid() {
        if(presenter != null) {
            val params: HashMap<String, Any?> = HashMap()
            //添加参数mySid
            val myEntity = Helpers.getParcelableFromMmkv("MMKV.defaultMMKV()", "sp_info_entity", InfoEntity::class.java) as InfoEntity?
            if(myEntity != null && myEntity.sid > 0) {
                Helpers.putSid(myEntity, params, "mySid")
            }
        }
    }

    /**
     * Of the tags handleResponse passes here (101, 102, 104), only 104 reaches prepareSid.
     */
    fun handleTagAction(tag: Int, jia: Boolean) {
        when(tag) {
            103, 104 -> prepareSid()
        }
    }
}
