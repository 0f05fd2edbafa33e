/*
 * Shows one product's details. initData reads the product id from the launching intent, and
 * loadData requests the detail with tag 100 when a network is available. The tag 100 result in
 * onSuccess is turned into a DetailEntity, which fills the banner, prices, labels, brand block,
 * recommended products, attribute fields, shoot details and like state. That like state is checked
 * against the likeProduct list stored in MMKV under "sp_dict_entity". Clicks go through
 * ClickAction by integer code, and the like click sends tag 104 or 105, whose success reaches
 * updateLikeState.
 */
package com.jalsara.mbdh.goods

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MemoAdapter
import app.ui.adapter.NewArrivalListAdapter
import app.ui.adapter.ShootItemAdapter
import app.api.response.ResponseListener
import app.api.listener.NetworkGuard
import app.article.listener.BackClickListener
import app.banner.BannerImageLoader2
import app.banner.ContentHelper
import app.banner.MemoEntityCollectionToken
import app.layout.ViewUtils
import app.layout.ViewSizeListener
import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderManager
import app.util.Helpers
import app.toast.ToastUtils
import com.bumptech.glide.request.RequestOptions
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.DetailEntity
import com.jalsara.mbdh.bean.DictEntity
import com.jalsara.mbdh.bean.NewArrivalListEntity
import com.jalsara.mbdh.bean.TuchongEntity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.goods_details_activity.*
import java.util.ArrayList
import java.util.HashMap
import kotlin.properties.Delegates

/**
 * loadData depends on initData having run first: httpServer is lateinit and productId is a notNull
 * delegate, so reading either one earlier throws.
 */
class GoodsDetailsActivity : BaseActivity() {

    /**
     * Created in initData with this activity as the listener, so request results for tags 100, 104
     * and 105 come back to onSuccess.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Stays null until a tag 100 response is parsed, and a failed parse sets it back to null.
     * ClickAction reads it for the like and buy actions, which do nothing while it is null.
     * updateLikeState changes its diggFlag in place.
     */
    private var detailEntity:DetailEntity?=null
    /**
     * initView replaces this instance with the one attached to the memo list, so onSuccess only
     * reaches the visible list if initView ran first.
     */
    private var memoAdapter = MemoAdapter()

    /**
     * Reading this before initData assigns it throws IllegalStateException.
     */
    private var productId by Delegates.notNull<Int>()

    /**
     * initView shows this in the title bar only when it is not empty.
     */
    private var titleText = "商品详情"

    /**
     * initView replaces this adapter, so initListener has to run after initView or its item click
     * listener lands on the discarded instance.
     */
    private var productAdapter = NewArrivalListAdapter()

    /**
     * Dispatches on the request tag: 100 fills the whole screen, 104 and 105 record the like or
     * unlike result, and any other tag is ignored.
     */
    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {
                if (myResponse.data != null) {
                    // The response data is typed Any, so it is written back to JSON and then
                    // parsed into a DetailEntity by ContentHelper.
                    val gson = Gson()
                    val resultJson = gson.toJson(myResponse.data)
                    if(resultJson != null) {
                        when (tag) {
                            100 -> {
                                val detailEntity = ContentHelper.parseDetail(gson, resultJson)
                                // The field is assigned before the null check, so a response that
                                // fails to parse leaves detailEntity null and the like and buy
                                // clicks inert.
                                this.detailEntity = detailEntity
                                if (detailEntity != null) {
                                    //品牌故事
                                    if(!TextUtils.isEmpty(detailEntity.brandStory)){
                                        val gson = Gson()
                                        memoAdapter.setList(gson.fromJson(detailEntity.brandStory,
                                            MemoEntityCollectionToken().type))
                                    }
                                    //banner
                                    val productImages = detailEntity.productImages
                                    // Each product image entry is cast to String? and wrapped for
                                    // the banner. The banner is set up even when the list ends up
                                    // empty.
                                    val tuchongEntities: MutableList<TuchongEntity> = ArrayList()
                                    if (productImages != null) {
                                        for (entity in productImages) {
                                            var tuchongEntity: TuchongEntity? = TuchongEntity(entity as String?)
                                            tuchongEntity = TuchongEntity(entity as String?)
                                            tuchongEntities.add(tuchongEntity)
                                        }
                                    }
                                    ContentHelper.setupTuchongBanner(mActivity,
                                        banner, tuchongEntities)

                                    //价格显示
                                    ContentHelper.formatDetailPrices(detailEntity)
                                    // c_fd0100 is applied up front, so a null showPrice keeps that
                                    // colour. c_66c138 is used only when the text contains 免费.
                                    tv_showprice.setTextColor( resources.getColor(R.color.c_fd0100))
                                    if(detailEntity.showPrice !=null){
                                        if (detailEntity.showPrice!!.contains("免费")){
                                            tv_showprice.setTextColor( resources.getColor(R.color.c_66c138))
                                        }else{
                                            tv_showprice.setTextColor( resources.getColor(R.color.c_fd0100))
                                        }
                                    }
                                    ViewUtils.setTextOrEmpty(tv_showprice, detailEntity.showPrice)
                                    val mPaint = tv_scckj.paint
                                    // Assigning flags, rather than or-ing into them, leaves
                                    // strike-through as the only flag on this TextView's paint.
                                    mPaint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                                    ViewUtils.setTextOrEmpty(tv_scckj, detailEntity.showMarketPrice)

                                    //标签：新程度值
                                    if (detailEntity.newness > 0) {
                                        tv_xing_chendu.visibility = View.VISIBLE
                                        ViewUtils.setTextOrEmpty(tv_xing_chendu, detailEntity.newness.toString() + "新")
                                    } else {
                                        tv_xing_chendu.visibility = View.GONE
                                    }

                                    //标题，副标题
                                    ViewUtils.setTextOrEmpty(tv_title, detailEntity.title + " " + detailEntity.extra)

                                    //店铺信息
                                    val activity = mActivity
                                    val brandLogo = detailEntity.brandLogo
                                    val imageView = iv_brandLogo
                                    // One placeholder serves both while loading and on error. The
                                    // load is skipped when no image loader is registered or a view
                                    // is missing.
                                    val requestOptions = RequestOptions()
                                    val placeholder = DrawableIds.picture_image_placeholder
                                    requestOptions.placeholder(placeholder).error(placeholder)
                                    val imageLoader = ImageLoaderManager.instance.imageLoader
                                    if (imageLoader != null && activity != null && imageView != null) {
                                        imageLoader.loadImageWithOptions(activity, requestOptions, brandLogo, imageView)
                                    }

                                    ViewUtils.setTextOrEmpty(tv_brandName, detailEntity.brandName)
                                    ViewUtils.setTextOrEmpty(tv_stock, detailEntity.brandExtra)
                                    //商品推荐图
                                    val brandProducts = detailEntity.brandProducts
                                    // Each recommended product has its prices formatted in place
                                    // before the list goes to the adapter.
                                    if (brandProducts != null) {
                                        for (shootItem in brandProducts) {
                                            ContentHelper.formatArrivalPrices(shootItem)
                                        }
                                    }
                                    productAdapter.setList(detailEntity.brandProducts)

                                    //条形码
                                    ViewUtils.setTextOrEmpty(tv_barCode, detailEntity.barCode)

                                    // Unlike the tag above, this field is always filled, so a
                                    // newness of 0 shows "0成新".
                                    ViewUtils.setTextOrEmpty(tv_cs_value, detailEntity.newness.toString() + "成新")
                                    ViewUtils.setTextOrEmpty(tv_years, detailEntity.years)
                                    ViewUtils.setTextOrEmpty(tv_cc_value, detailEntity.size)
                                    ViewUtils.setTextOrEmpty(tv_unit, detailEntity.unit)
                                    ViewUtils.setTextOrEmpty(tv_color, detailEntity.color)
                                    ViewUtils.setTextOrEmpty(tv_material, detailEntity.material)

                                    //拍摄明细
                                    detailAdapter.setList(detailEntity.productDetail)

                                    //喜欢的产品
                                    val kv = MMKV.defaultMMKV()
                                    // The server's diggFlag is overridden only when a stored,
                                    // non-empty likes list exists. For example, likeProduct
                                    // ["12","30"] with productId 30 gives true, and with productId
                                    // 7 gives false. With no stored list the server value stands.
                                    var sp_dict_entity: DictEntity? = kv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
                                    var data_likes: List<String>? = null
                                    if (sp_dict_entity != null)
                                        data_likes = sp_dict_entity?.likeProduct

                                    val productId = detailEntity.productId

                                    if (data_likes != null && data_likes.size > 0) {
                                        if (data_likes!!.contains(productId.toString()))
                                            detailEntity.diggFlag = (true)
                                        else
                                            detailEntity.diggFlag = (false)
                                    }

                                    // Only here is the label text set; updateLikeState later
                                    // changes just the colours.
                                    if (detailEntity.diggFlag) {
                                        tv_MyIconFontTextView_like.setTextColor( mActivity.resources.getColor(R.color.c_fe2d55))
                                        tv_like_text.setTextColor( mActivity.resources.getColor(R.color.c_fe2d55))
                                        tv_like_text.text= getString(R.string.collected)
                                    } else {
                                        tv_MyIconFontTextView_like.setTextColor( mActivity.resources.getColor(R.color.c_bfbec3))
                                        tv_like_text.setTextColor( mActivity.resources.getColor(R.color.c_bfbec3))
                                        tv_like_text.text= getString(R.string.favorites)
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }

            }
            // 104 is sent when the product was not liked and 105 when it was, so success flips the
            // state to liked or unliked.
            104 -> updateLikeState(tag, true)
            105 -> updateLikeState(tag, false)
            else -> {
            }
        }
    }
    /**
     * Applies a confirmed like or unlike to the loaded entity, the stored likes list and the two
     * like views. If no details are loaded yet, nothing changes. If no dictionary is stored, only
     * the colours are updated and nothing is persisted.
     */
    fun updateLikeState(flag:Int, isLiked: Boolean) {
        if(104==flag||105==flag){
            val finalMActivity = mActivity
            val entityFinal = detailEntity
            val likeView = tv_MyIconFontTextView_like
            val likeTitle = tv_like_text
            if(entityFinal!=null){
                entityFinal.diggFlag = isLiked
                //更新MMkv数据
                val kv = MMKV.defaultMMKV()
                val sp_dict_entity = kv.decodeParcelable("sp_dict_entity", DictEntity::class.java)
                if(sp_dict_entity !=null){
                    var data_likes = sp_dict_entity.likeProduct
                    val productIdStr = entityFinal.productId.toString()
                    if (data_likes != null) {
                        if (isLiked) {
                            // Adding only when absent keeps the id from appearing twice. remove
                            // takes out one occurrence of the id.
                            if (!data_likes.contains(productIdStr)) data_likes.add(productIdStr)
                        } else {
                            if (data_likes.contains(productIdStr)) data_likes.remove(productIdStr)
                        }
                    } else {
                        // A missing list is created here and attached to the entity; it holds the
                        // id only for a like.
                        data_likes = ArrayList()
                        if (isLiked) data_likes.add(productIdStr)
                        sp_dict_entity.likeProduct=(data_likes)
                    }
                    // Writing the whole entity back is what persists the list, including edits
                    // made in place to an existing list.
                    kv.encode("sp_dict_entity", sp_dict_entity)
                }
                if (entityFinal.diggFlag) {
                    likeView.setTextColor( finalMActivity.resources.getColor(R.color.c_fe2d55))
                    likeTitle.setTextColor( finalMActivity.resources.getColor(R.color.c_fe2d55))
                } else {
                    likeView.setTextColor( finalMActivity.resources.getColor(R.color.c_bfbec3))
                    likeTitle.setTextColor( finalMActivity.resources.getColor(R.color.c_bfbec3))
                }
            }
        }
    }
    /**
     * Also replaced in initView; onSuccess fills the shoot-detail list through this field.
     */
    private var detailAdapter = ShootItemAdapter()
    override fun getLayoutId(): Int = R.layout.goods_details_activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        httpServer = NetworkGuard(this)
        // Defaults to 0 when the intent carries no "intent_int" extra, as happens when the
        // activity is not opened through start.
        productId = intent.getIntExtra("intent_int",0)
    }

    override fun initView() {
        // The title bar's left icon acts as back, and the middle text shows titleText.
        if(app_title_bar!=null){
            val extra_title_bar_left_icon = app_title_bar .findViewById<ImageView>(R.id.iv_title_bar_left)
            extra_title_bar_left_icon.visibility = View.VISIBLE
            extra_title_bar_left_icon.setOnClickListener(BackClickListener(this))
            val mTitleTextView = app_title_bar.findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(titleText)) {
                mTitleTextView.text= (titleText)
                mTitleTextView.visibility = View.VISIBLE
            }
        }
        val mActivity = mActivity
        // 根据屏幕宽度设置轮播组件的高度
        val setBannerHeight =
            ViewSizeListener(banner, mActivity, 492f, 492f)
        // Runs as a global layout listener so the size can be set once the banner has been laid
        // out.
        banner.viewTreeObserver.addOnGlobalLayoutListener(setBannerHeight)
        banner.loadImage(BannerImageLoader2(mActivity))

        //实物拍摄
        val context: Context? = mActivity
        // Four-column grid for the recommended products. The divider drawable is a fully
        // transparent ColorDrawable(0), so only the spacing values 7 and 1 given to the helper
        // have an effect.
        recycler_view_rm0.layoutManager= GridLayoutManager(context, 4)
        val recyclerView = recycler_view_rm0
        if (context != null && recyclerView != null) {
            val columnDecoration = 7
            val rowDecoration = 1
            val builder = DividerBuilder(context)
            builder.drawable(ColorDrawable(0))
            Helpers.applyItemDivider(builder, columnDecoration, rowDecoration, recyclerView)
        }
        // A fresh adapter is attached here, which is why the field must not be used for listeners
        // before this point.
        productAdapter = NewArrivalListAdapter()
        recycler_view_rm0.adapter = productAdapter

        val memoRV = recycler_view_atricle_details_memo
        memoRV.layoutManager = LinearLayoutManager(mActivity)
        memoAdapter = MemoAdapter()
        memoRV.adapter = memoAdapter
        //拍摄明细
        val shootRecyclerView: RecyclerView = recycler_view_shiwupaipaishe
        shootRecyclerView.layoutManager= LinearLayoutManager(context)
        detailAdapter = ShootItemAdapter()
        shootRecyclerView.adapter = detailAdapter

    }
    /**
     * Checks connectivity through the application's ConnectivityManager. Without an application or
     * an active network it reports tag 100 as cancelled to the listener, if that listener is still
     * referenced. Otherwise it requests the detail under tag 100 for onSuccess.
     */
    override fun loadData() {
        val requestParams: HashMap<String, Any> = HashMap()
        requestParams["productId"] =productId
        var isNetworkConnected: Boolean = false
        val application: Application? = BaseApp.baseApp
        if (application != null) {
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null) {
                isNetworkConnected = activeNetworkInfo.isAvailable
            }
        }
        if (!isNetworkConnected) {
            httpServer.listenerRef.get()?.onCancel2(100)
        } else {
            httpServer.sender.fetchProductDetail(100, requestParams)
        }
    }
    override fun initListener() {
        // Action codes are 0 for like, 1 for the brand story toggle, 2 for buy and 3 for copying
        // the barcode.
        ll_like_product.setOnClickListener(ClickAction(0,this))
        ll_ppgs.setOnClickListener(ClickAction(1,this))
        ll_bom_lijigoumai.setOnClickListener(ClickAction(2,this))

        // Tapping a recommended product opens another detail screen for that product's id.
        productAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = productAdapter.getItem(position)
            if (entity is NewArrivalListEntity) {
                start(mActivity, entity.productId)
            }
        }
        tv_copy_barCode.setOnClickListener(ClickAction(3,this))
    }
    /**
     * Each branch casts target to GoodsDetailsActivity, so any other target throws
     * ClassCastException on click. Codes outside 0 to 3 throw as well.
     */
    class ClickAction(val action: Int, val target:Any) :View.OnClickListener{
        override fun onClick(v: View?) {
            when (action) {
                // Liking needs a non-empty stored access token; without one the login screen
                // opens. The tag follows the current state: when diggFlag is false, tag 104 goes
                // through sendWhenOnline49, and a successful result then sets it to true. When
                // diggFlag is true, tag 105 goes through sendWhenOnline41.
                0 -> {
                    val activity = this.target as GoodsDetailsActivity
                    val kv = MMKV.defaultMMKV()
                    val sp_access_token = kv.decodeString("sp_access_token", "")
                    if (!TextUtils.isEmpty(sp_access_token)) {
                        if (activity.detailEntity != null) {
                            val productId1 = activity.detailEntity?.productId!!
                            val flagInt =
                                if (activity.detailEntity?.diggFlag!!) 105 else 104
                            val requestParams: HashMap<String, Any> = HashMap()
                            requestParams.put("access_token", sp_access_token)
                            requestParams.put("businessCode", "LikeProduct")
                            requestParams.put("sourceId", productId1)
                            if (activity.detailEntity?.diggFlag!!) activity.httpServer.sendWhenOnline41(
                                flagInt,
                                requestParams
                            ) else activity.httpServer.sendWhenOnline49(
                                flagInt,
                                requestParams
                            )
                        }
                    } else {
                        val finalMActivity = activity.mActivity
                        if (finalMActivity != null) {
                            val intent = Intent(finalMActivity, LoginActivity::class.java)
                            finalMActivity.startActivity(intent)
                        }
                    }
                }
                // The current icon decides the direction: if it matches R.mipmap.dow by constant
                // state, the memo list is shown and the icon switches to up; otherwise the list is
                // hidden and the icon goes back to dow.
                1 -> {
                    val activity = this.target as GoodsDetailsActivity

                    val finalMActivity = activity.mActivity
                    val leftImage = activity.iv_ppgs
                    val drawableConstant = leftImage.drawable.current.constantState
                    val newDrawableConstant = finalMActivity.resources.getDrawable(R.mipmap.dow).constantState
                    if (drawableConstant == newDrawableConstant) {
                        activity.iv_ppgs.setImageResource(R.mipmap.up)
                        activity.recycler_view_atricle_details_memo.visibility=(View.VISIBLE)
                    } else {
                        activity.iv_ppgs.setImageResource(R.mipmap.dow)
                        activity.recycler_view_atricle_details_memo.visibility=(View.GONE)
                    }
                }
                // Buying also needs a stored access token. The loaded entity is handed to
                // ShoppingCartActivity only once the details have arrived.
                2 -> {
                    val activity = this.target as GoodsDetailsActivity
                    val kv = MMKV.defaultMMKV()
                    val access_token = kv.decodeString("sp_access_token", "")
                    if (!TextUtils.isEmpty(access_token)) {
                        if (activity.detailEntity != null) {
                            ShoppingCartActivity.start(activity.mActivity, activity.detailEntity!!)
                        }
                    } else {
                        LoginActivity.start(activity.mActivity)
                    }
                }
                // Copies the barcode text already shown on screen. Nothing is copied and no toast
                // appears when the text is empty.
                3 -> {
                    val activity = this.target as GoodsDetailsActivity
                    val tv_barCode_jsk = activity.tv_barCode
                    val text = tv_barCode_jsk.text.toString()
                    val context: Context = activity
                    var isCopyedText: Boolean = false
                    if (!TextUtils.isEmpty(text)) {
                        val cm = context.getSystemService(
                            Context.CLIPBOARD_SERVICE
                        ) as ClipboardManager
                        val mClipData = ClipData.newPlainText("Label", text)
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData)
                        isCopyedText = true
                    }
                    if (isCopyedText) ToastUtils.show("复制成功")
                }
                else->throw  NullPointerException()
            }
        }

    }

    /**
     * Puts the product id under "intent_int", the key initData reads back. A null context starts
     * nothing.
     */
    companion object {
        @JvmStatic
        fun start(context: Context?,productId:Int) {
            val starter = Intent(context, GoodsDetailsActivity::class.java)
            starter.putExtra("intent_int",productId)
            context?.startActivity(starter)
        }
    }
}
