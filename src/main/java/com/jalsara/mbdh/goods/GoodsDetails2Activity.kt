/*
 * Shows one item's detail page: an image banner, name, tags, intro, memo list and four charge
 * fields, for an int id taken from the launching intent. initView sizes the banner from the screen
 * width and fills it with three fixed image entries. loadData checks connectivity first: offline,
 * it reports a cancel with tag 100 to the listener held by httpServer; online, it calls
 * fetchInnRoomInfo. onSuccess2 parses the same response twice: once as a raw JSONObject to read a
 * memo field that may be an object, an array or a string, and once into InnRoomOpenInfoEntity. It
 * then overwrites the banner, title, tags, intro, memo list and charges. titleText is shared by
 * both setupTitleBar calls, so the bar first shows the default title and then the returned name.
 */
package com.jalsara.mbdh.goods

import android.app.Application
import android.content.Context
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.ids.ViewIds
import app.ui.adapter.MemoAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.BannerImageLoader5
import app.banner.ContentHelper
import app.goods.GoodsSpecTagAdapter
import app.layout.ViewUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InnRoomOpenInfoEntity
import com.jalsara.mbdh.bean.InnStylesEntity
import com.jalsara.mbdh.bean.MemoEntityItem
import com.jalsara.mbdh.bean.TuchongEntity
import com.galrolio.module_view.view.flowlayout.TagFlowLayout
import com.stx.xhb.androidx.XBanner
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse

import org.json.JSONArray
import org.json.JSONObject

import kotlin.properties.Delegates

class GoodsDetails2Activity: BaseActivity() {
    lateinit var httpServer: NetworkGuard<ResponseListener>

    /**
     * Reading this before initData assigns it throws IllegalStateException; initData sets it,
     * using 0 when the extra is missing.
     */
    private var productId by Delegates.notNull<Int>()
    /**
     * Overwritten by the response's name whenever that name is non-null.
     */
    private var titleText = "商品详情"

    /**
     * Set only when the memo field is an object, an array or a string; any other shape leaves the
     * previous value, which is null on the first load.
     */
    private var memoList: List<MemoEntityItem>? = null
    private var memoAdapter = MemoAdapter()
    /**
     * Kept across responses and cleared before each refill, so tags from an earlier response do
     * not pile up.
     */
    private var tagList: MutableList<InnStylesEntity>? = null

    override fun getLayoutId(): Int {
        return R.layout.goods_details2_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initCustomView() {
        val tvyuanjia = findViewById<TextView>(ViewIds.tv_yuanjia)
        // Assigning rather than OR-ing leaves strike-through as the only paint flag set on this
        // TextView.
        tvyuanjia.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
    }

    override fun initData() {
        httpServer = NetworkGuard(this)
        productId = intent.getIntExtra("intent_int",0)
    }

    override fun initView() {
        setupTitleBar()

        val mActivity = mActivity
        val banner = findViewById<XBanner>(ViewIds.banner)

        val metrics = DisplayMetrics()
        (mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        val width: Int = metrics.widthPixels

        // 根据配置的banner高宽比重新计算高度
        val targetHeight = (width / (375 / 375.0f)).toInt()
        // 375 / 375.0f is 1.0, so targetHeight equals the width; for a 1080 px screen, 1080 /
        // 1.7772512 ≈ 607.68, so the banner is 607 px tall.
        banner.layoutParams.height = (targetHeight / 1.7772512f).toInt()

        // The image loader is set before any banner data is given.
        banner.loadImage(BannerImageLoader5(mActivity))

        val list: MutableList<TuchongEntity> = mutableListOf<TuchongEntity>()

        list.add(TuchongEntity("https://cdn.example/banner.jpg"))
        list.add(TuchongEntity("https://cdn.example/banner.jpg"))
        list.add(TuchongEntity("https://cdn.example/banner.jpg"))

        val mActivity1 = mActivity
        val banner1 = findViewById<XBanner>(ViewIds.banner)
        // Autoplay is turned on only when there is more than one image; this fixed list has three.
        if (list.size > 0) {
            banner1.setAutoPlayAble(list.size > 1)
            banner1.setBannerData(R.layout.app_xbanner_layout, list.toMutableList())
        }
    }

    override fun loadData() {
        val params: MutableMap<String, Any> = HashMap<String, Any>()

        params.put("innRoomId", productId)

        // available becomes true only when BaseApp.baseApp is non-null, an active network exists
        // and that network reports itself available.
        var available: Boolean = false
        val application: Application? = BaseApp.baseApp
        if (application != null) {
            val connectivityManager = application
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null) {
                available = activeNetworkInfo.isAvailable
            }
        }

        if (!available) {
            // If the listener reference is empty, the method returns without any callback;
            // otherwise the listener gets onCancel2 with the same tag 100 that a request would
            // carry.
            val listener = httpServer.listenerRef.get() ?: return
            listener.onCancel2(100)
            return
        }

        // Tag 100 is the only tag onSuccess2 handles; the body carries the id under innRoomId.
        httpServer.sender.fetchInnRoomInfo(100, params)
    }

    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()

        if (tag != 100) {
        } else if (myResponse.data != null) {
            val gson = Gson()
            // data is untyped, so it is written back to JSON text and read again both as a raw
            // JSONObject and as an entity.
            val dataJsonString = gson.toJson(myResponse.data)
            if (dataJsonString == null) {
                return
            }
            if (tag == 100) {

                // opt returns null when memo is missing. A single object becomes a one-item list,
                // an array is parsed directly, and a string is parsed as JSON array text.
                val memoO = JSONObject(dataJsonString).opt("memo")
                if (memoO is JSONObject){
                    this.memoList = listOf(gson.fromJson(memoO.toString(), MemoEntityItem::class.java))
                }
                if(memoO is JSONArray){
                    this.memoList = gson.fromJson<List<MemoEntityItem>>(memoO.toString(), object : TypeToken<List<MemoEntityItem>>(){}.type)
                }
                if(memoO is String){
                    this.memoList = gson.fromJson<List<MemoEntityItem>>(memoO, object : TypeToken<List<MemoEntityItem>>(){}.type)
                }


                val data =
                    gson.fromJson<InnRoomOpenInfoEntity?>(dataJsonString, object : TypeToken<InnRoomOpenInfoEntity>() {}.type)


                val mActivity = mActivity
                if(data != null){
                    // Each pic is turned into an entry through toString; the fixed images from
                    // initView are replaced only if at least one pic exists.
                    val tuchongList = data.pics

                    val innerImageList = mutableListOf<TuchongEntity>()


                    if(null != tuchongList){
                        var tuchongEntity
                                :TuchongEntity
                        tuchongList?.forEach {
                           tuchongEntity  = TuchongEntity(it.toString())
                            innerImageList.add(tuchongEntity)
                        }
                    }

                    val mActivity1 = mActivity
                    val banner1 = findViewById<XBanner>(ViewIds.banner)
                    if (innerImageList.size > 0) {
                        banner1.setAutoPlayAble(innerImageList.size > 1)
                        banner1.setBannerData(R.layout.app_xbanner_layout, innerImageList.toMutableList())
                    }

                    // A null or empty name clears tv_title. titleText changes only for a non-null
                    // name, and an empty name keeps the old bar text because setupTitleBar skips
                    // empty titles.
                    val title = data.name

                    val tvTitle = findViewById<TextView?>(ViewIds.tv_title)
                    tvTitle?.text = if ((title == null) || title.isEmpty()) "" else title
                    if (title != null) {
                        titleText = title
                    }
                    setupTitleBar()


                    // Each tag is wrapped as InnStylesEntity(false, tag), and the same list is
                    // passed to GoodsSpecTagAdapter in both list arguments.
                    val tagList = data.tags
                    if (tagList != null) {
                        if((null == this.tagList)){
                            this.tagList = ArrayList()
                        }

                        this.tagList?.let {
                            it.clear()
                            tagList!!.forEach {
                                val theme = InnStylesEntity(false, it)
                                this.tagList!!.add(theme)
                            }

                            val firstTagFlowLayout = findViewById<TagFlowLayout>(ViewIds.tag_flow_layout_innStyles)
                            firstTagFlowLayout.adapter = GoodsSpecTagAdapter(
                                this, firstTagFlowLayout, it, it)
                        }
                    }


                    val tvIntro = findViewById<TextView>(ViewIds.tv_intro)

                    ViewUtils.setTextOrEmpty(tvIntro, data.intro)


                    val recyclerView = findViewById<RecyclerView>(ViewIds.recycler_view_atricle_details_memo)
                    recyclerView.layoutManager = LinearLayoutManager(mActivity)
                    // A fresh adapter is bound on every response. The memo section and its
                    // separator are shown only for a non-empty list, and setList runs even when
                    // memoList is null.
                    memoAdapter = MemoAdapter()
                    recyclerView.adapter = memoAdapter
                    if (memoList != null && memoList!!.size > 0) {
                        val view = findViewById<View>(ViewIds.view_recycler_view_atricle_details_memo)
                        view.visibility = View.VISIBLE
                        findViewById<RelativeLayout>(ViewIds.rl_recycler_view_atricle_details_memo).visibility =
                            View.VISIBLE

                    } else {
                        val view = findViewById<View>(ViewIds.view_recycler_view_atricle_details_memo)
                        view.visibility = View.GONE

                        findViewById<RelativeLayout>(ViewIds.rl_recycler_view_atricle_details_memo).visibility =
                            View.GONE
                    }
                    memoAdapter.setList(memoList)

                    // Each charge goes through ContentHelper.formatPrice with a "¥ " prefix;
                    // roomCharge fills two separate views.
                    ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_roomCharge), "¥ ${ContentHelper.formatPrice(data.roomCharge)}")
                    ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_serviceCharge), "¥ ${ContentHelper.formatPrice(data.serviceCharge)}")
                    ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_deposit), "¥ ${ContentHelper.formatPrice(data.deposit)}")
                    ViewUtils.setTextOrEmpty(findViewById<TextView>(ViewIds.tv_roomCharge_2), "¥ ${ContentHelper.formatPrice(data.roomCharge)}")
                }
            }
        }
    }

    override fun initListener() {

    }

    /**
     * Called from initView and again after each successful load, so it is safe to repeat. Each
     * call sets the back icon to finish the activity, and the title is updated only when titleText
     * is non-empty.
     */
    fun setupTitleBar(){
        if (findViewById<View?>(ViewIds.app_title_bar) != null) {
            val left: ImageView = findViewById<View>(ViewIds.app_title_bar).findViewById(R.id.iv_title_bar_left)
            left.visibility = View.VISIBLE
            left.setOnClickListener { finish() }
            val tvTitleBarMid: TextView = findViewById<View>(ViewIds.app_title_bar).findViewById(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(this.titleText)) {
                tvTitleBarMid.text = titleText
                tvTitleBarMid.visibility = View.VISIBLE
            }
        }
    }

    companion object {
    }
}
