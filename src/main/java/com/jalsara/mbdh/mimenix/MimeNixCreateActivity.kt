/*
 * Lets a signed-in user build an article from carousel images, a cover, a title, a sort number and
 * a rich-text body, uploading each picked image, and then either preview or publish it. Picker
 * results reach onActivityResult by request code and become uploadImage calls with a tag. Each
 * server reply comes back through onResponse, dispatchResponse and handleUploadResult, where the
 * same tag decides whether the returned URL goes into the carousel adapter, the cover or the
 * editor body. submitArticle checks the form in a fixed order and then either sends it with tag
 * 103, whose success closes the screen, or opens the preview. The carousel list, coverUrl,
 * requestParams, uploadedCount and the pending upload queue are shared state that these callbacks
 * read and change.
 */
package com.jalsara.mbdh.mimenix

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.mimenix.CloseClickListener
import app.mimenix.CoverImageAdapter
import app.mimenix.ContentEmitter
import app.mimenix.FieldExclusionStrategy
import app.mimenix.ImageInsertObserver
import app.mimenix.ImageRemoveClickListener
import app.mimenix.MimeNixAddClickListener
import app.mimenix.MimeNixImageAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.res.ids.ViewIds
import app.toast.ToastUtils
import app.ui.dialog.ImageSelector
import app.util.Helpers

import com.bumptech.glide.request.RequestOptions
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.article.ArticleDetailsNewPreviewActivity
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.MimeNixRvEntity
import com.jalsara.mbdh.bean.MemoEntityItem
import com.jalsara.mbdh.bean.SerializableMap
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.main.MainActivity
import com.luck.picture.lib.PictureSelector
import com.sendtion.xrichtext.RichTextEditor
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class MimeNixCreateActivity : BaseActivity() {

    /**
     * Checked in onStop inside a try block, so any exception there is only printed.
     */
    @JvmField
    var disposable: Disposable? = null
    /**
     * Created in initPresenter; uploadImage and submitArticle do nothing while it is null.
     */
    var presenter: NetworkGuard<ResponseListener>? = null
    /**
     * Comma-joined carousel URLs. initView seeds it from the preselected media, and each tag 104
     * reply adds one more URL.
     */
    val imageUrlsBuilder = StringBuilder()
    /**
     * Holds the checked fields under the same keys as the request map. Each attempt overwrites
     * them, and the preview screen receives this map rather than the request map.
     */
    val requestParams = HashMap<String, Any>() // 参数集合
    @JvmField
    val imageAdapter= MimeNixImageAdapter()
    init {
        CoverImageAdapter()
    }
    /**
     * Source list handed to the adapter in initView; it is rebuilt there from
     * MainActivity.selectedMedia.
     */
    var imageList: MutableList<MimeNixRvEntity> = mutableListOf()//图片
    @JvmField
    var minSelectNum = 1
    @JvmField
    var maxSelectNum = 9
    /**
     * Empty means no cover. Publish and preview both stop with a toast until a tag 101 upload
     * reply fills it, and the close button empties it again.
     */
    var coverUrl: String = ""// 封面url
    /**
     * Picked images from a multi-select batch that are still waiting to upload. One is removed and
     * uploaded per tag 105 reply, so uploads run one at a time.
     */
    var pendingImages: MutableList<MimeNixRvEntity> = mutableListOf()
    var pageTitle: String=  "发布美文"
    /**
     * Debounce for the publish button with clickIntervalMillis of 2000. A click at 1000 ms sets
     * this; a click at 2500 ms is dropped because 1500 < 2000; a click at 3000 ms is accepted.
     */
    var lastClickTime: Long = 0
    val clickIntervalMillis = 2000 // 点击间隔2000毫秒

    companion object {
        const val defaultTag: Int = 0
    }

    override fun onStop() {
        super.onStop()
        try {
            if (disposable != null) {
                // 关闭订阅源
                if (disposable?.isDisposed!!) {
                    disposable?.dispose()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initPresenter() {
        // Builds the presenter around this activity. Every network path below checks it for null
        // before use.
        presenter =  NetworkGuard(this)
    }

    override fun initView() {
        // The title bar is set up only when the layout contains it. The left icon closes the
        // screen through CloseClickListener, and the middle text shows pageTitle when that is
        // non-empty.
        if (findViewById<View>(ViewIds.app_title_bar)!= null) {
            val iv_left: ImageView = findViewById<View>(ViewIds.app_title_bar)!!.findViewById(R.id.iv_title_bar_left)
            iv_left.visibility = View.VISIBLE
            iv_left.setOnClickListener(CloseClickListener(this))

            val tv_right: TextView = findViewById<View>(ViewIds.app_title_bar)!!.findViewById(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(pageTitle)) {
                tv_right.text=pageTitle
                tv_right.visibility = View.VISIBLE
            }
        }

        val activity = mActivity
        val rv: RecyclerView = findViewById<RecyclerView>(ViewIds.recycler_view)
        // The carousel scrolls horizontally in normal left-to-right order, because reverseLayout
        // is false.
        rv.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val dividerBuilder = DividerBuilder(activity!!)
        dividerBuilder.drawable(ColorDrawable(0x00000000))
        Helpers.applyItemDivider(dividerBuilder, 8, 1, rv)
        rv.adapter = imageAdapter

        // Clearing first stops the preselected images from being added twice if this runs again.
        if (imageList.size > 0) {
            imageList.clear()
        }
        imageList.addAll(MainActivity.selectedMedia)
        // The add button is appended unless exactly nine images were preselected. Example: 4
        // selected gives four images plus the button and maxSelectNum 5; 9 selected gives no
        // button and maxSelectNum 0.
        if (MainActivity.selectedMedia.size!=9){
            //添加默认添加按钮
            imageList.add(MimeNixRvEntity(true, ""))
        }
        maxSelectNum=9-MainActivity.selectedMedia.size
        imageAdapter.setList(imageList)//设置列表
        // The builder is reset and refilled from the adapter's non-button items. Items a, b and
        // the button give "a,b"; empty URLs are skipped, so no stray commas appear.
        imageUrlsBuilder.setLength(0)
        // 遍历适配器中的数据项
        for (item in imageAdapter.data) {
            if (!item.flag) {
                val itemUrl = item.url
                if (!TextUtils.isEmpty(itemUrl)) {
                    // 如果这不是第一个URL，先添加一个逗号
                    if (imageUrlsBuilder.isNotEmpty()) {
                        imageUrlsBuilder.append(",")
                    }
                    imageUrlsBuilder.append(itemUrl)
                }
            }
        }
        // Taps on a whole item go to MimeNixAddClickListener. Taps on the two child views
        // registered next go to ImageRemoveClickListener. Both listeners receive this activity.
        imageAdapter.setOnItemClickListener(MimeNixAddClickListener(this))//条目单击监听
        imageAdapter.addChildClickViewIds(R.id.tv_fenmian, R.id.iv_close)
        //图片封面设置/删除点击事件
        imageAdapter.setOnItemChildClickListener(ImageRemoveClickListener(this))
    }

    override fun initListener() {
        //添加封面
        findViewById<ImageView>(ViewIds.iv_feimian).setOnClickListener {
            // Opens the picker with request code 257. Its result is uploaded with tag 101, and the
            // returned URL becomes the cover.
            ImageSelector.showImageSelectDialog(
                mActivity, 257)
        }
        //关闭封面
        findViewById<ImageView>(ViewIds.iv_close_cover).setOnClickListener {
            // Clearing coverUrl makes the next publish or preview stop at the cover check. The
            // cover view is then reset to the add icon and the close button is hidden.
            coverUrl = ""
            if (!TextUtils.isEmpty("")) {
                val activity = mActivity
                val coverView = findViewById<ImageView>(ViewIds.iv_feimian)
                val options = RequestOptions()
                options.placeholder(DrawableIds.picture_image_placeholder).error(DrawableIds.picture_image_placeholder)
                val engine = ImageLoaderDelegate.instance
                if (engine != null && activity != null && coverView != null) {
                    engine.loadImageWithOptions(activity, options, coverUrl, coverView)
                }
                findViewById<ImageView>(ViewIds.iv_close_cover).visibility=View.VISIBLE
            } else {
                findViewById<ImageView>(ViewIds.iv_close_cover).visibility=View.GONE
                findViewById<ImageView>(ViewIds.iv_feimian).setImageResource(R.mipmap.mimenix_add)
            }
        }
        //添加正文图片
        findViewById<ImageView>(ViewIds.btn_add_img).setOnClickListener {
            // 隐藏软键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden only when the input method is active and a view has focus,
            // because the window token comes from the focused view.
            if (imm.isActive && currentFocus != null) {
                val focusedView = currentFocus!!
                imm.hideSoftInputFromWindow(focusedView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
            }
            // Request code 258. The result is uploaded with tag 102, and the returned URL goes
            // into the rich-text body.
            ImageSelector.showImageSelectDialog(
                mActivity, 258)
        }
        //预览
        findViewById<TextView>(ViewIds.tv_yulan).setOnClickListener {
            // Any type other than 103 makes submitArticle open the preview after the same checks.
            // Here 104 means preview, not an upload.
            submitArticle(mActivity,104)
        }
        //发布
        findViewById<TextView>(ViewIds.tv_fabu).setOnClickListener {
            // 获取当前时间
            val now = System.currentTimeMillis()
            // Timing is checked before anything else, so a dropped click shows no toast and runs
            // no checks.
            if (now - lastClickTime < clickIntervalMillis) {
                // 两次点击间隔时间过短，则忽略点击事件
                return@setOnClickListener
            }
            // 更新最后一次点击时间
            lastClickTime = now
            val act=mActivity
            val sp = MMKV.defaultMMKV()
            // With no stored token this handler does nothing; only submitArticle redirects to
            // login.
            val accessKey = sp.decodeString("sp_access_token", "")
            if (!TextUtils.isEmpty(accessKey)) {
                if (presenter!= null) {
                    //添加认证信息
                    val map: HashMap<String, Any> = Helpers.mapOfTwoPairsChecked(accessKey, "spAccessToken", "access_token", accessKey)
                    // 创建字符串构建器
                    val sb = StringBuilder()
                    // 遍历适配器中的数据项
                    if (imageAdapter.data!= null) {
                        for (item in imageAdapter.data) {
                            if (!item.flag) {
                                val itemUrl = item.url
                                if (!TextUtils.isEmpty(itemUrl)) {
                                    // 如果这不是第一个URL，先添加一个逗号
                                    if (sb.isNotEmpty()) {
                                        sb.append(",")
                                    }
                                    sb.append(itemUrl)
                                }
                            }
                        }
                    }
                    if (TextUtils.isEmpty(sb)){
                        ToastUtils.showToast(act,"请上传轮播图")
                        return@setOnClickListener
                    }else{
                        map["productImages"] = sb.toString()// 轮播图
                        requestParams["productImages"] = sb.toString()
                    }
                    if (TextUtils.isEmpty(coverUrl)){
                        ToastUtils.showToast(act,"请上传封面")
                        return@setOnClickListener
                    }else{
                        val cover= coverUrl.toString()
                        map["cover"] = cover
                        requestParams["cover"] = cover
                    }
                    val title: String =
                        Helpers.getEditTextValue(findViewById(ViewIds.et_title),
                            "et_title")
                    if (TextUtils.isEmpty(title)){
                        ToastUtils.showToast(act,"请输入文章标题")
                        return@setOnClickListener
                    }else{
                        map["title"] = title
                        requestParams["title"] = title
                    }
                    val sequence: String =
                        Helpers.getEditTextValue(findViewById(ViewIds.et_sequence),
                            "et_sequence")
                    if (TextUtils.isEmpty(sequence)){
                        ToastUtils.showToast(act,"请输入排序")
                        return@setOnClickListener
                    }else{
                        // Non-numeric text or values outside the Int range are read as 0; only
                        // values of 1 and above pass on to the request.
                        val sequence= sequence.toIntOrNull() ?: 0
                        if (sequence<=0){
                            ToastUtils.showToast(act,"排序号必须大于0")
                            return@setOnClickListener
                        }
                        map["sequence"] = sequence
                        requestParams["sequence"] = sequence
                    }
                    val content = buildMemoJson()
                    if (TextUtils.isEmpty(content)){
                        ToastUtils.showToast(act,"请输入正文")
                        return@setOnClickListener
                    }else{
                        map["memo"] = content
                        requestParams["memo"] = content
                    }
                }
                // Reached when every check has passed, or when presenter is null. Type 103 sends
                // the article for publishing.
                submitArticle(mActivity, 103)
            }
        }
    }

    /**
     * type=103 提交发布，其他打开预览
     */
    fun submitArticle(context: Context?, type: Int) {
        // Reads the stored token through Helpers. Without a token the user is sent to
        // LoginActivity instead of being validated.
        val accessKey = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "")
        if (!TextUtils.isEmpty(accessKey)) {
            // The fields are checked in this order: carousel, cover, title, sequence, body. The
            // first missing one shows its toast through the given context and ends the call.
            if (presenter!= null) {
                //添加认证信息
                val map: HashMap<String, Any> = Helpers.mapOfTwoPairsChecked(accessKey, "spAccessToken", "access_token", accessKey)
                // 创建字符串构建器
                val sb = StringBuilder()
                // 遍历适配器中的数据项
                if (imageAdapter.data!= null) {
                    for (item in imageAdapter.data) {
                        if (!item.flag) {
                            val itemUrl = item.url
                            if (!TextUtils.isEmpty(itemUrl)) {
                                // 如果这不是第一个URL，先添加一个逗号
                                if (sb.isNotEmpty()) {
                                    sb.append(",")
                                }
                                sb.append(itemUrl)
                            }
                        }
                    }
                }
                // Only real images count. The add button is skipped by its flag and empty URLs are
                // skipped, so a carousel holding only the button fails here.
                if (TextUtils.isEmpty(sb)){
                    ToastUtils.showToast(context,"请上传轮播图")
                    return
                }else{
                    map["productImages"] = sb.toString()// 轮播图
                    requestParams["productImages"] = sb.toString()
                }
                if (TextUtils.isEmpty(coverUrl)){
                    ToastUtils.showToast(context,"请上传封面")
                    return
                }else{
                    val cover= coverUrl.toString()
                    map["cover"] = cover
                    requestParams["cover"] = cover
                }
                val title: String =
                    Helpers.getEditTextValue(findViewById(ViewIds.et_title),
                            "et_title")
                if (TextUtils.isEmpty(title)){
                    ToastUtils.showToast(context,"请输入文章标题")
                    return
                }else{
                    map["title"] = title
                    requestParams["title"] = title
                }
                val sequence: String =
                    Helpers.getEditTextValue(findViewById(ViewIds.et_sequence),
                            "et_sequence")
                if (TextUtils.isEmpty(sequence)){
                    ToastUtils.showToast(context,"请输入排序")
                    return
                }else{
                    // Example: "05" becomes 5 and passes, while "0", "-3" and "12a" all end at the
                    // toast.
                    val sequence= sequence.toIntOrNull() ?: 0
                    if (sequence<=0){
                        ToastUtils.showToast(context,"排序号必须大于0")
                        return
                    }
                    map["sequence"] = sequence
                    requestParams["sequence"] = sequence
                }
                // buildMemoJson returns an empty string both for an editor with no content and
                // when building fails, so either case stops here.
                val content = buildMemoJson()
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showToast(context,"请输入正文")
                    return
                }else{
                    map["memo"] = content
                    requestParams["memo"] = content
                }
                // Publishing sends the request map, which also carries the token entries. The
                // reply returns through onResponse with tag 103.
                if (type == 103) {
                    presenter?.createProductArticle(type, map)
                } else {
                    // The preview passes requestParams wrapped in SerializableMap so it can travel
                    // as an intent extra. It makes no server call.
                    val mySerializableMap = SerializableMap().apply {
                        maps = requestParams
                    }
                    val previewContext: Context = mActivity!!
                    val intent = Intent(previewContext, ArticleDetailsNewPreviewActivity::class.java).apply {
                        putExtra("intent_my_serializable", mySerializableMap)
                    }
                    previewContext.startActivity(intent)
                }
            }
        } else {
            val act = mActivity
            if (act != null) {
                Helpers.startActivityOf(act, LoginActivity::class.java)
            }
        }
    }

    /// 将内容转换成JSON数据
    fun buildMemoJson(): String {
        // Turns the editor's blocks into a JSON array in editor order. Each entry carries the
        // block's position as a string, a type of "text" or "image", and its content. Empty blocks
        // are skipped but positions are not renumbered, so blocks [empty text, image p, text "hi"]
        // give entries at positions 1 and 2.
        try {
            // 从RichTextEditor获取编辑内容
            val editList = findViewById<RichTextEditor>(ViewIds.et_new_content).buildEditData()
            val dataList = ArrayList<MemoEntityItem>()
            for ((i, itemData) in editList.withIndex()) {
                // A block counts as text when inputStr is set, otherwise as an image when
                // imagePath is set. A block with neither is dropped.
                if (itemData.inputStr!= null) { // 文本内容
                    val inputStr = itemData.inputStr
                    if (!TextUtils.isEmpty(inputStr)) {
                        dataList.add(
                            MemoEntityItem(
                                0,
                                i.toString(),
                                0,
                                "text",
                                inputStr,
                                0
                            )
                        )
                    }
                } else if (itemData.imagePath!= null) { // 图片内容
                    val imagePath = itemData.imagePath
                    if (!TextUtils.isEmpty(imagePath)) {
                        dataList.add(
                            MemoEntityItem(
                                0,
                                i.toString(),
                                0,
                                "image",
                                imagePath,
                                0
                            )
                        )
                    }
                }
            }
            // 如果dataList不为空，则转换为JSON字符串
            if (dataList.size > 0) {
                // The Gson instance uses FieldExclusionStrategy, so that strategy decides which
                // entry fields are written.
                val bExclusion = FieldExclusionStrategy()
                val gson = GsonBuilder().setExclusionStrategies(bExclusion).create()
                return gson.toJson(dataList)
            }
        } catch (e: Exception) {
            // Any exception is printed and falls through to the empty string, which callers read
            // as no body.
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 上传图片文件，tag 区分上传用途
     */
    fun uploadImage(tag: Int, imagePath: String?) {
        //判断登录
        val accessKey = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "")
        // Uploads only when there is a stored token and a presenter; otherwise it returns
        // silently. The tag travels with the request and comes back in onResponse, where it
        // decides where the URL goes.
        if (!TextUtils.isEmpty(accessKey)) {
            if (presenter!= null) {
                //保存认证信息
                val map: HashMap<String, Any> = Helpers.mapOfTwoPairsChecked(accessKey, "spAccessToken", "access_token", accessKey)
                //准备文件
                val file = File(imagePath!!)
                presenter?.sendWhenOnline44(tag, map, file)
            }
        }
    }

    /**
     *  获取到网络返回的信息
     */
    override fun onResponse(tag: Int, res: MyResponse<Any>) {
        super.onResponse(tag, res)
        res.toString()
        // Only tags 100 to 105 are forwarded; other tags get only the base class handling.
        when (tag) {
            100, 101, 102, 103, 104, 105 ->{
                dispatchResponse(tag, res)
            }
        }
    }


    /// 返回回来的信息分发
    fun dispatchResponse(tag: Int, res: MyResponse<Any>) {
        //判断内容
        if (res.data != null) {
            // A reply without data is ignored for every tag, including publish. The screen closes
            // only when the server returns data.
            val mGson = Gson()
            val jsonStr = mGson.toJson(res.data)
            if (jsonStr!=null) {
                when (tag) {
                    // On publish success a toast is shown and a MessageEvent is posted on the
                    // default EventBus before the screen finishes.
                    103 -> { // 发布
                        ToastUtils.showToast(mActivity, "发布成功")
                        EventBus.getDefault().post(MessageEvent("13", "00"))
                        finish()// 关闭当前窗口
                    }
                    // All upload tags share one handler, where the tag picks the destination of
                    // the returned URL.
                    100 -> handleUploadResult(tag, res)
                    101 -> handleUploadResult(tag, res)
                    102 -> handleUploadResult(tag, res)
                    104 -> handleUploadResult(tag, res)
                    105 -> handleUploadResult(tag, res)
                }
            }
        }
    }

    /**
     * 处理上传
     */
    var uploadedCount = 0 // 记录已上传的图片数量
    /**
     * The reply data is serialised back to JSON and read as a String, so only a string reply is
     * used. An empty or null result is ignored.
     */
    fun handleUploadResult(tag: Int, res: MyResponse<Any>) {
        if (res.data != null) {
            val mGson = Gson()
            val jsonStr = mGson.toJson(res.data)
            val swType = object : TypeToken<String>() {}.type
            val data: String? = mGson.fromJson<String>(jsonStr, swType)
            if (!TextUtils.isEmpty(data) && data != null) {
                when (tag) {
                    100 -> { // 轮播图片
                        if (imageAdapter.data!= null) {
                            val itemSize = imageAdapter.data.size
                            // 向适配器添加数据
                            imageAdapter.addData(itemSize - 1, MimeNixRvEntity(false, data))
                        }
                    }
                    101 -> { // 封面
                        // The cover is loaded through ImageLoaderDelegate, with a placeholder
                        // shown while loading and on error. The close button then appears so the
                        // cover can be cleared.
                        coverUrl = data
                        if (!TextUtils.isEmpty(coverUrl)) {
                            val activity = mActivity
                            val coverView = findViewById<ImageView>(ViewIds.iv_feimian)
                            val options = RequestOptions()
                            options.placeholder(DrawableIds.picture_image_placeholder).error(DrawableIds.picture_image_placeholder)
                            val engine = ImageLoaderDelegate.instance
                            if (engine != null && activity != null && coverView != null) {
                                engine.loadImageWithOptions(activity, options, coverUrl, coverView)
                            }
                            findViewById<ImageView>(ViewIds.iv_close_cover).visibility=View.VISIBLE
                        } else {
                            findViewById<ImageView>(ViewIds.iv_close_cover).visibility=View.GONE
                            findViewById<ImageView>(ViewIds.iv_feimian).setImageResource(R.mipmap.mimenix_add)
                        }
                    }
                    102 -> { // 正文图片
                        // The URL is wrapped in ContentEmitter and handed to ImageInsertObserver.
                        // The emitter runs on an IO thread and the observer receives on the main
                        // thread, where views may be changed.
                        val contentEmitter = ContentEmitter<String>(this, data)
                        // 适用于主线程的订阅者
                        ObservableCreate<Any>(contentEmitter)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ImageInsertObserver(this))
                    }
                    104 -> {
                        // 将每个 URL 添加到 StringBuilder 中，并用逗号分隔
                        if (imageUrlsBuilder.isNotEmpty()) {
                            imageUrlsBuilder.append(",")
                        }
                        imageUrlsBuilder.append(data)
                        // uploadedCount is compared with the number of real images, excluding the
                        // add button. With three images, the first reply makes it 1, so item 1 is
                        // uploaded next; the third reply makes it 3 and calls submitArticle with
                        // 103.
                        uploadedCount++
                        // 检查是否已经上传了所有图片 (every entry but the add button)
                        if (uploadedCount >= imageAdapter.data.count { !it.flag }) {
                            submitArticle(mActivity, 103)//最后一个执行提交发布
                        }else{
                            // The next item is taken by index uploadedCount and uploaded with the
                            // same tag, so the chain advances one reply at a time. An item that is
                            // the button or has no URL is not uploaded.
                            if (uploadedCount < imageAdapter.data.size) {
                                val item = imageAdapter.getItem(uploadedCount)
                                if (!item.flag) {
                                    val itemUrl = item.url
                                    if (!TextUtils.isEmpty(itemUrl)) {
                                        uploadImage(tag,itemUrl)
                                    }
                                }
                            }
                        }
                    }
                    105 ->{ // 多选轮播图片
                        if (imageAdapter.data!= null) {
                            val itemSize = imageAdapter.data.size// 获取适配器中数据数量
                            // 向适配器添加数据
                            imageAdapter.addData(itemSize - 1, MimeNixRvEntity(false, data))
                            // More than nine items after the insert means the carousel is full, so
                            // the trailing add button is removed and maxSelectNum is set to 0.
                            // Example: eight images plus the button become nine images plus the
                            // button, ten items, so the button goes.
                            val itemCount=imageAdapter.data.size
                            if (itemCount>9) {
                                maxSelectNum=0
                                imageAdapter.removeAt(imageAdapter.data.size-1)
                                imageAdapter.notifyDataSetChanged()
                            }
                        }
                        // Uploads the next queued image with the same tag, so each reply starts
                        // the following upload and images are added in the order they were picked.
                        if (pendingImages.size>0){
                            val item = pendingImages[0]
                            val itemUrl = item.url
                            if (!TextUtils.isEmpty(itemUrl)) {
                                pendingImages.removeAt(0)
                                uploadImage(tag,itemUrl)
                            }
                        }
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful picks are handled, and the request code chooses the upload tag.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                256->{ //添加轮播图片
                    if (data != null) {
                        val it = PictureSelector.obtainMultipleResult(data)
                        if (it!=null) {
                            if (it.size > 0) {
                                val media = it[0]
                                // The compressed file is preferred, then the cropped one, then the
                                // original path. Only the first picked item is used.
                                val path: String? = media.compressPath ?: media.cutPath ?: media.path
                                uploadImage(100, path)
                            }
                        }
                    }
                }
                257->{ //添加发布美文封面图片
                    if (data != null) {
                        val it = PictureSelector.obtainMultipleResult(data)
                        if (it!=null) {
                            if (it.size > 0) {
                                val media = it[0]
                                val path: String? = media.compressPath ?: media.cutPath ?: media.path
                                // Cover picks upload with tag 101.
                                uploadImage(101, path)
                            }
                        }
                    }
                }
                258->{ //添加发布美文正文图片
                    if (data != null) {
                        val it = PictureSelector.obtainMultipleResult(data)
                        if (it!=null) {
                            if (it.size > 0) {
                                val media = it[0]
                                val path: String? = media.compressPath ?: media.cutPath ?: media.path
                                // Body image picks upload with tag 102.
                                uploadImage(102, path)
                            }
                        }
                    }
                }
                259->{ //多选轮播图片
                    if (data!=null){ //获得
                        val imgList=PictureSelector.obtainMultipleResult(data)
                        if (imgList!=null){
                            // A batch of one to nine images replaces any earlier queue. The first
                            // is uploaded at once and the rest wait. Example: picking A, B and C
                            // uploads A and leaves [B, C]; the reply for A uploads B, and the
                            // reply for B uploads C.
                            if (imgList.size >= 1 && imgList.size <= 9) {
                                // 遍历图片列表并添加到 tempList 中
                                val tempList = imgList.map {
                                    // The same path preference applies to each picked image. The
                                    // !! below throws if an item has none of the three paths.
                                    val mp3Path: String? = it.compressPath ?: it.cutPath ?: it.path
                                    // 创建 MimeNixRvEntity 对象时传递所有必需的参数
                                    MimeNixRvEntity(false, mp3Path!!)
                                }
                                pendingImages.clear() // 清除之前剩余的图片
                                pendingImages.addAll(tempList) // 将新的图片列表添加到 pendingImages 中
                                val item = pendingImages[0] //获取第一条数据
                                val itemUrl = item.url
                                pendingImages.removeAt(0)//删除第一条
                                uploadImage(105, itemUrl)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_mei_wen_create_activity
    }
}
