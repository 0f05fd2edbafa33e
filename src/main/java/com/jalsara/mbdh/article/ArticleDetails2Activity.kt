/*
 * Shows one detail record fetched by id: it sends a single tagged request, converts the reply into
 * a HisInnEntity and fills a header image, title, avatar, name, picture banner, memo list, address
 * and a map marker from it. The id arrives as the "intent_int" extra, is read in initData and is
 * sent in initCustomView through the NetworkGuard created in initObserver, so those two setup
 * steps must have run before the request goes out. The TextureMapView's lifecycle is forwarded by
 * hand from the activity callbacks. The loaded entity is kept in hisInnEntity, and the click
 * handlers for the name, call and bottom-right actions do nothing until it is set.
 */
package com.jalsara.mbdh.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.imageloader.ImageLoaderDelegate
import app.layout.ViewSizeListener
import app.ui.adapter.MemoAdapter
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.article.listener.InfoWindowClickListener
import app.article.listener.MarkerAnimator
import app.banner.BannerImageLoader4
import app.share.wechat.AppUtils

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.weplayer.weplayer.WeVideoView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.NoTitleBarBaseActivity
import com.jalsara.mbdh.bean.HisInnEntity
import com.jalsara.mbdh.bean.MatchEntity
import com.jalsara.mbdh.bean.MemoEntityItem
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity
import com.jalsara.mbdh.view.MapContainer
import com.jalsara.mbdh.view.scrollview.RecyclerScrollView
import com.stx.xhb.androidx.XBanner
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import de.hdodenhof.circleimageview.CircleImageView

import java.lang.reflect.Type

import kotlin.jvm.JvmStatic
import kotlin.math.max

/**
 * Also acts as the map's marker click listener and info window adapter; both are registered on the
 * map in initData.
 */
class ArticleDetails2Activity : NoTitleBarBaseActivity(),
    AMap.OnMarkerClickListener,
    AMap.InfoWindowAdapter {

    /**
     * Replaced by a new instance in initPresenter, so only the instance attached to the
     * RecyclerView there receives data in onSuccess2.
     */
    private var memoAdapter: MemoAdapter = MemoAdapter()
    /**
     * Stays null until initData takes it from the TextureMapView; onSuccess2 dereferences it
     * without a check, so a response must not be handled before initData.
     */
    private var aMap: AMap? = null
    /**
     * Defaults to 0 when the launching intent has no "intent_int" extra; the name click then skips
     * navigation because it requires a value above 0.
     */
    private var articleId: Int = 0
    /**
     * Filled asynchronously by the runnable posted in initData once v_test_width has been laid
     * out; it stays 0 until then.
     */
    private var memoMaxWidth = 0
    private val myStyle: CustomMapStyleOptions = CustomMapStyleOptions()
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Null until the tag 100 response has been parsed; click handlers test it before using any of
     * its fields.
     */
    var hisInnEntity: HisInnEntity? = null

    companion object {
        @JvmStatic
        fun start(context: Context, intString: Int, intString2: String?) {
            val intent = Intent(context, ArticleDetails2Activity::class.java)
            intent.putExtra("intent_int", intString)
            if (intString2 != null) {
                intent.putExtra("intent_string", intString2)
            }
            context.startActivity(intent)
        }
    }

    override fun onError2(tag: Int, t: Throwable) {
        super.onError2(tag, t)
    }

    override fun onSuccess2(tag: Int, result: MyResponse<Any>) {
        super.onSuccess2(tag, result)

        // The returned string is discarded.
        result.toString()

        // Tag 100 matches the tag passed to sendWhenOnline62 in initCustomView; responses with
        // other tags only reach the superclass.
        if (tag == 100) {
            if (result.data != null) {
                val gson = Gson()
                // The untyped data is serialized back to JSON and parsed with a TypeToken,
                // converting whatever object Gson produced into a HisInnEntity.
                val json = gson.toJson(result.data)
                if (json != null) {
                    if (tag == 100) {
                        val type : Type = object : TypeToken<HisInnEntity>() {}.type
                        val his1 = gson.fromJson<HisInnEntity>(json, type)
                        if (his1 != null) {
                            hisInnEntity = his1

                            val intro = hisInnEntity!!.intro
                            val cover = hisInnEntity!!.cover

                            val imageActivity = getMActivity()
                            val topImageView = findViewById<ImageView>(R.id.iv_top)
                            val options = RequestOptions()
                            // The same drawable is used while loading and on failure; the load is
                            // skipped if either the activity or the view is missing.
                            options.placeholder(R.drawable.picture_image_placeholder)
                                .error(R.drawable.picture_image_placeholder)
                            if (imageActivity != null && topImageView != null) {
                                ImageLoaderDelegate.instance.loader?.loadImageWithOptions(imageActivity, options, cover, topImageView)
                            }

                            val titleView = findViewById<TextView>(R.id.tv_title)
                            titleView?.let {
                                // Falls back to an empty string so a null or empty intro clears
                                // the title instead of leaving old text.
                                var intronoNull = ""
                                if (intro != null) {
                                    if (!TextUtils.isEmpty(intro)) {
                                        intronoNull = intro
                                    }
                                }
                                titleView.text =  intronoNull
                            }

                            val avatarActivity = getMActivity()
                            // The avatar is loaded from the same cover field as the header image,
                            // with the default user icon as placeholder and error image.
                            val avatarCover = hisInnEntity!!.cover
                            val avatarView = findViewById<CircleImageView?>(R.id.circle_image_view_tx)
                            val avatarOptions = RequestOptions()
                            avatarOptions.placeholder(R.mipmap.def_usericon)
                                .error(R.mipmap.def_usericon)
                            if (avatarActivity != null && avatarView != null) {
                                ImageLoaderDelegate.instance.loader?.loadImageWithOptions(avatarActivity, avatarOptions, avatarCover, avatarView)
                            }

                            val nameView = findViewById<TextView>(R.id.tv_name)
                            val name = hisInnEntity!!.name
                            nameView?.let {
                                var result = ""
                                if (name != null) {
                                    if (!TextUtils.isEmpty(name)) {
                                        result = name
                                    }
                                }
                                nameView.text =  result
                            }

                            val bannerActivity = getMActivity()
                            val banner = findViewById<XBanner>(R.id.banner)

                            val viewTreeObserver: ViewTreeObserver = banner.getViewTreeObserver()
                            // Attaches a global layout listener built from the banner, the
                            // activity and the pair 492 by 215 before any banner data is set.
                            viewTreeObserver.addOnGlobalLayoutListener(ViewSizeListener(banner, bannerActivity, 492f, 215f))

                            banner.loadImage(BannerImageLoader4(bannerActivity))

                            val picsString = hisInnEntity!!.pics

                            val bannerBeans: MutableList<MatchEntity> = ArrayList()

                            // pics is a comma-separated list; for example "a.jpg,b.jpg" yields two
                            // entries with indexes 0 and 1, while "a.jpg" without a comma yields
                            // one entry with index 0.
                            if (picsString != null) {
                                if (!TextUtils.isEmpty(picsString)) {
                                    if (picsString.contains(",")) {
                                        val split = picsString.split(",")
                                        if (split.size > 0) {
                                            for ((index,item) in split.withIndex()) {
                                                // The picture string fills two fields of the entity;
                                                // the other fields are zeros and empty strings.
                                                val learnBanner = MatchEntity(index, 0, "", 0, "", "", 0, item, 0, item)
                                                bannerBeans.add(learnBanner)
                                            }
                                        }
                                    } else {
                                        var classBanner = MatchEntity(0, 0, "", 0, "", "", 0, picsString, 0, picsString)
                                        bannerBeans.add(classBanner)
                                    }
                                }
                            }

                            // The banner card is hidden when pics is null, empty, or produced no
                            // entries, so no empty frame is shown.
                            if (bannerBeans.size > 0) {
                                val bannerBox = findViewById<CardView>(R.id.cv_banner)
                                bannerBox.visibility = View.VISIBLE
                            } else {
                                val bannerBox = findViewById<CardView>(R.id.cv_banner)
                                bannerBox.visibility = View.GONE
                            }

                            if (bannerBeans.size > 0) {
                                // Auto play is enabled only with two or more pictures; a single
                                // picture stays still.
                                banner.setAutoPlayAble(bannerBeans.size > 1)
                                banner.setBannerData(R.layout.app_xbanner_layout, bannerBeans.toList())
                            }


                            val memo = hisInnEntity!!.memo
                            // memo holds a JSON array string; when it is null, setList receives
                            // null.
                            var memoBeans: Collection<MemoEntityItem>? = null
                            if (memo != null) {
                                val type2 : Type = object : TypeToken<Collection<MemoEntityItem>>() {}.type
                                memoBeans = Gson().fromJson(memo, type2)
                            }
                            memoAdapter.setList(memoBeans)


                            val addressView = findViewById<TextView>(R.id.tv_address)
                            // The template is built even when address is null, so the label text
                            // is never empty.
                            val address = "地址：${hisInnEntity!!.address}"
                            addressView?.let {
                                var result = ""
                                if (address != null) {
                                    if (!TextUtils.isEmpty(address)) {
                                        result = address
                                    }
                                }
                                addressView.text =  result
                            }


                            val locationString = hisInnEntity!!.location
                            // location must be exactly two comma-separated parts, read as latitude
                            // then longitude, for example "30.5,120.1".
                            if (locationString != null && locationString.contains(",")) {
                                val locationArray = locationString.split(",")
                                if (locationArray.size == 2) {
                                    val stringLat = locationArray[0]
                                    val stringLng = locationArray[1]
                                    if (!TextUtils.isEmpty(stringLat) && !TextUtils.isEmpty(stringLng)) {
                                        var latDouble: Double = 0.0
                                        var lngDouble: Double = 0.0
                                        // If either number fails to parse the exception is
                                        // swallowed; a value not yet parsed stays 0.0 and the
                                        // check below then skips the map.
                                        try {
                                            latDouble = stringLat.toDouble()
                                            lngDouble = stringLng.toDouble()
                                        } catch (e: Exception) {}

                                        // Only strictly positive coordinates are shown;
                                        // "30.5,120.1" passes, while "0,120.1" or an unparsable
                                        // part leaves the map untouched.
                                        if (latDouble > 0.0 && lngDouble > 0.0) {
                                            val latLng = LatLng(latDouble, lngDouble)
                                            // Target, zoom 18, tilt 30 degrees and bearing 0,
                                            // applied at once with moveCamera rather than
                                            // animated.
                                            val position = CameraPosition(latLng, 18f, 30f, 0f)
                                            val cameraPosition: CameraUpdate =
                                                CameraUpdateFactory.newCameraPosition(position)
                                            aMap!!.moveCamera(cameraPosition)
                                            val demoNearbySearch = MarkerOptions()
                                            // Clearing first removes any earlier marker, so a
                                            // repeated response leaves one marker at the latest
                                            // position.
                                            aMap!!.clear()
                                            demoNearbySearch.position(latLng)
                                            demoNearbySearch.icon(BitmapDescriptorFactory.fromResource(R.mipmap.chuangjianxingcheng_loc_infowindow_my_icon))
                                            val title = hisInnEntity!!.address
                                            // The raw address becomes the marker title, which
                                            // getInfoContents shows and hands to the snippet click
                                            // listener.
                                            demoNearbySearch.title(title)

                                            var marker = aMap!!.addMarker(demoNearbySearch)
                                            // Opening the info window right away makes the map
                                            // request its view from getInfoContents.
                                            marker.showInfoWindow()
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
     * Inflates a fresh view on each call; with a marker, the title text falls back to empty when
     * the title is null, and the snippet view gets an InfoWindowClickListener carrying this
     * activity, the marker position and its title.
     */
    override fun getInfoContents(marker: Marker?): View {
        val infoContent =
            layoutInflater.inflate(R.layout.custom_info_contents, null)
        if (marker != null) {
            val title = marker.title
            val titleUi = infoContent.findViewById<TextView>(R.id.title)
            if (title != null) {
                titleUi.text = marker.title
            } else {
                titleUi.text = ""
            }
            infoContent
                .findViewById<TextView>(R.id.snippet).setOnClickListener(
                    InfoWindowClickListener(
                        this,
                        marker.position,
                        title
                    )
                )
        }
        return infoContent
    }

    /**
     * Returning null leaves the window frame to the map, so only getInfoContents supplies the
     * shown content.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.article_tetails2_activity
    }

    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
    }

    override fun onComplete2(tag: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * The map view is destroyed after the superclass call; it must be released here because the
     * activity owns its lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<TextureMapView>(R.id.texture_map_view).onDestroy()
    }

    /**
     * Converts the marker position to screen pixels, moves that point 100 pixels up and converts
     * it back, then posts a MarkerAnimator with the click time, a bounce interpolator, 1500, the
     * real and raised positions, the marker and the handler; returning true tells the map the
     * click is handled.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (aMap != null) {
            val handler = Handler()
            val start = SystemClock.uptimeMillis()
            val proj = aMap!!.projection
            val markerLatlng = marker!!.position
            val markerPoint = proj.toScreenLocation(markerLatlng)
            markerPoint.offset(0, -100)
            val startLatLng = proj.fromScreenLocation(markerPoint)
            val interpolator = BounceInterpolator()
            handler.post(MarkerAnimator(start, interpolator, 1500, markerLatlng, startLatLng, marker, handler))
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Forwarded so the map view pauses together with the activity.
        findViewById<TextureMapView>(R.id.texture_map_view).onPause()

        if (memoAdapter != null) {
            if (memoAdapter!!.data != null && memoAdapter!!.data!!.size > 0) {
                val memoBeans = memoAdapter!!.data!!
                // Each list item's index is used as the child position in the RecyclerView; only
                // video items with playState 3 are checked.
                for ((index,item) in memoBeans.withIndex()) {
                    if (item.type != null && item.type.equals("video")) {
                        if (item.playState == 3) {
                            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_atricle_details_memo) as RecyclerView
                            val childView: View? = recyclerView?.getChildAt(index)
                            if (childView != null) {
                                val weVideoView: WeVideoView? = childView.findViewById(R.id.weVideoView)
                                if (weVideoView != null) {
                                    // pause is called only if the player reports it is playing, so
                                    // an already stopped player is not touched.
                                    if (weVideoView!!.isPlaying()) {
                                        weVideoView!!.pause()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The map view resumes here, and its height is recomputed on each resume.
        findViewById<TextureMapView>(R.id.texture_map_view).onResume()

        run {
            val mapContext = getMActivity()
            val map = findViewById<TextureMapView>(R.id.texture_map_view)
            // Height scaled from the screen width by the design proportions
            val metrics = DisplayMetrics()
            (mapContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            val widthPixels = metrics.widthPixels
            // For a 1080 pixel wide screen: 1080 / (375 / 335) gives 964 after truncation, then
            // 964 / (335 / 200) gives 575 pixels of height.
            map.layoutParams.height = ((widthPixels / (375 / 335f)).toInt() / (335f / 200f)).toInt()
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        findViewById<TextureMapView>(R.id.texture_map_view).onSaveInstanceState(savedInstanceState)
    }

    override fun initPresenter() {
        val recycler = findViewById<RecyclerView>(R.id.recycler_view_atricle_details_memo)
        // The adapter takes memoMaxWidth as it stands at this moment; a measurement arriving later
        // from the runnable posted in initData is not passed on.
        recycler.layoutManager = LinearLayoutManager(getMActivity())
        memoAdapter = MemoAdapter()
        memoAdapter.imageWidth = memoMaxWidth
        recycler.adapter = memoAdapter
    }

    override fun initObserver() {
        // Must run before initCustomView, which sends the request through this object.
        httpServer = NetworkGuard<ResponseListener>(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val vTestWidth: View = findViewById(R.id.v_test_width)
        // Width is only known after layout, so it is read in a posted runnable, taking the larger
        // of the laid-out and measured widths.
        vTestWidth.post {
            val vTestWidth: View = findViewById(R.id.v_test_width)
            val vWidth = vTestWidth.width
            val vWidth2 = vTestWidth.measuredWidth
            memoMaxWidth = max(vWidth, vWidth2)
        }

        // The map view must receive onCreate before its map object is taken and before the
        // forwarded onResume, onPause and onDestroy calls.
        findViewById<TextureMapView>(R.id.texture_map_view).onCreate(savedInstanceState)
        // The guard sets the listeners only once, when the map has not been obtained yet.
        if (aMap == null) {
            aMap = findViewById<TextureMapView>(R.id.texture_map_view).map
            aMap!!.setOnMarkerClickListener(this)
            aMap!!.setInfoWindowAdapter(this)
        }

        // Links the map container with the scroll view that holds it.
        findViewById<MapContainer>(R.id.map_container).setScrollView(findViewById<RecyclerScrollView>(R.id.recycler_scroll_view))

        // A stored top margin, 0 by default, is applied to the back button only when it is
        // positive.
        val margin_top = MMKV.defaultMMKV().decodeInt("sp_bottom_int", 0)
        if (margin_top > 0) {
            AppUtils.setTopMargin(this,margin_top,findViewById<ImageView>(R.id.iv_return))
        }

        articleId = intent.getIntExtra("intent_int", 0)

        run {
            val contex = getMActivity()
            val topImageView = findViewById<ImageView>(R.id.iv_top)
            // Height scaled from the screen width by the design proportions
            val metrics = DisplayMetrics()
            (contex.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            val widthPixels = metrics.widthPixels
            // For a 1080 pixel wide screen: 1080 / (375 / 375) stays 1080, then 1080 / (375 / 250)
            // gives a 720 pixel tall header image.
            topImageView.layoutParams.height = ((widthPixels / (375 / 375f)).toInt() / (375f / 250f)).toInt()
        }
    }

    override fun initCustomView() {
        // The id read in initData is sent under "sid"; with no extra in the intent this is 0.
        var paramObject = HashMap<String, Any>()
        paramObject["sid"] = articleId
        // Tag 100 ties the reply to the branch in onSuccess2.
        httpServer.sendWhenOnline62(100,paramObject)
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.iv_return).setOnClickListener {
            this.finish()

        }

        // Opens the other-user screen with articleId as its "intent_int" extra, only after the
        // entity has loaded and when the id is above 0.
        findViewById<TextView>(R.id.tv_name).setOnClickListener {
            val activity = this@ArticleDetails2Activity
            val context = activity.getMActivity()
            if (activity.hisInnEntity != null) {
                activity.articleId?.let {
                    if (it > 0) {
                        val intent = Intent(context, OtherUserInfo2Activity::class.java)
                        intent.putExtra("intent_int",it)
                        context?.startActivity(intent)
                    }
                }


            }

        }

        findViewById<TextView>(R.id.tv_report).setOnClickListener {
        }
        findViewById<ImageView>(R.id.iv_report).setOnClickListener {
        }

        // Shows a call dialog for the loaded entity's mobile field; before the response arrives
        // the click does nothing.
        findViewById<LinearLayout>(R.id.cl_bottom_left).setOnClickListener {
            val activity = this@ArticleDetails2Activity
            if (activity.hisInnEntity != null) {
                AppUtils.showCallDialog(activity.getMActivity(), activity.hisInnEntity!!.mobile)
            }
        }

        findViewById<LinearLayout>(R.id.cl_bottom_right).setOnClickListener {
            val activity = this@ArticleDetails2Activity
            if (activity.hisInnEntity != null) {
                // Passes the entity's innId and cover, plus -1, to the start method of
                // ChuangJianXingChengActivity.
                ChuangJianXingChengActivity.start(activity.getMActivity(), activity.hisInnEntity!!.innId,activity.hisInnEntity!!.cover,-1)

            }

        }
    }
}
