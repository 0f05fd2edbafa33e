/*
 * Lets the user pick a place near their position. The activity gets the device's position from the
 * AMap location client, searches for points of interest within 5 km of it, and pages the results
 * into a list; tapping a row hands that entry back to the caller as the activity result. initView
 * builds the client, its options and the list. Each onResume asks for permissions, and the
 * callback for code 258 starts locating. The first good fix stores the coordinates and region,
 * starts page one of the search and stops locating. onPoiSearched then fills the adapter and moves
 * the shared pageInfo on; a keyboard search restarts from page one.
 */
package com.jalsara.mbdh.location

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.ids.ViewIds
import app.share.wechat.PageInfo
import app.permission.callback.IndexCallback
import app.ui.adapter.AddLocationAdapter
import app.location.LocationRefreshListener
import app.location.LocationCloseListener

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.location.AMapLocationQualityReport
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.AddLocationEntity

import app.math.MathUtils as CommonUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * The activity is its own PoiSearch listener, so each asynchronous search reports back through
 * onPoiSearched below.
 */
class AddLocationActivity : BaseActivity(), PoiSearch.OnPoiSearchListener {
    /**
     * The query most recently sent by startPoiSearch. onPoiSearched drops any result whose query
     * does not equal this one, so a late reply to an earlier query cannot overwrite newer results.
     */
    private var poiQuery: PoiSearch.Query? = null
    /**
     * Stays null until the first fix with error code 0. While it is null, startPoiSearch does not
     * search and only marks the load as failed.
     */
    private var currentLatLon: LatLonPoint? = null
    private var poiSearch: PoiSearch? = null
    private var poiItems: List<PoiItem>? = null
    /**
     * initView replaces this instance with a fresh adapter that it binds to the RecyclerView. Code
     * should reach the adapter through this property rather than keep its own reference.
     */
    var adapter: AddLocationAdapter = AddLocationAdapter()

    /**
     * Shown as the centre title only when it is not empty.
     */
    private var titleText: String? = "选择位置"
    /**
     * Stays empty until the user submits a search, so the first search after a fix uses only the
     * city and the 5 km bound.
     */
    private var searchKeyword: String? = ""

    /**
     * Region names from the latest fix: city scopes each query, and all three fill blank region
     * fields of nearby results in onPoiSearched.
     */
    private var province = ""
    private var city: String = ""
    private var district = ""

    /**
     * Shared paging state: reset before every fresh search, read by startPoiSearch, and advanced
     * after every page that is delivered.
     */
    private val pageInfo: PageInfo = PageInfo()
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * Counts successful fixes. Only the callback that sees 0 starts a search: first fix 0 < 1
     * searches and the count becomes 1, any later fix sees 1 and skips.
     */
    private var locationCount = 0
    /**
     * One formatter reused by formatTime, which re-applies the requested pattern on each call.
     */
    private var mDateFormat: SimpleDateFormat? = null

    var locationListener: AMapLocationListener = AMapLocationListener { location ->
        if (location.errorCode == 0) {
            val loStringBuffer: StringBuffer = StringBuffer()
            loStringBuffer.append(
                """
                            定位类型: ${location.locationType}
                            
                            """.trimIndent()
            )
            loStringBuffer.append(
                """
                            经    度    : ${location.longitude}
                            
                            """.trimIndent()
            )
            // LatLonPoint takes latitude first, then longitude; this point becomes the centre of
            // the search bound.
            currentLatLon = LatLonPoint(location.latitude, location.longitude)
            loStringBuffer.append(
                """
                            纬    度    : ${location.latitude}
                            
                            """.trimIndent()
            )
            loStringBuffer.append(
                """
                            精    度    : ${location.accuracy}米
                            
                            """.trimIndent()
            )
            loStringBuffer.append(
                """
                            提供者    : ${location.provider}
                            
                            """.trimIndent()
            )

            loStringBuffer.append(
                """
                            速    度    : ${location.speed}米/秒
                            
                            """.trimIndent()
            )
            loStringBuffer.append(
                """
                            角    度    : ${location.bearing}
                            
                            """.trimIndent()
            )
            // 获取当前提供定位服务的卫星个数
            loStringBuffer.append(
                """
                            星    数    : ${location.satellites}
                            
                            """.trimIndent()
            )
            loStringBuffer.append(
                """
                            国    家    : ${location.country}
                            
                            """.trimIndent()
            )
            loStringBuffer.append(
                """
                            省            : ${location.province}
                            
                            """.trimIndent()
            )
            // province, city and district are kept so results can use them; city also feeds the
            // next query.
            province = location.province
            loStringBuffer.append(
                """
                            市            : ${location.city}
                            
                            """.trimIndent()
            )
            city = location.city
            loStringBuffer.append(
                """
                            城市编码 : ${location.cityCode}
                            
                            """.trimIndent()
            )
            loStringBuffer.append(
                """
                            区            : ${location.district}
                            
                            """.trimIndent()
            )
            district = location.district
            loStringBuffer.append(
                """
                            区域 码   : ${location.adCode}
                            
                            """.trimIndent()
            )
            loStringBuffer.append(
                """
                            地    址    : ${location.address}
                            
                            """.trimIndent()
            )
            loStringBuffer.append(
                """
                            兴趣点    : ${location.poiName}
                            
                            """.trimIndent()
            )
            //定位完成的时间
            loStringBuffer.append(
                ("定位时间: " + formatTime(
                    location.getTime(),
                    "yyyy-MM-dd HH:mm:ss"
                ) + "\n")
            )
            // 只定位一次
            if (AddLocationActivity@ locationCount < 1) {
                // Load-more is turned off and paging reset before searching, so a load-more cannot
                // fire while page one is pending, and the reply is treated as a first page
                // (setList, not addData).
                adapter.loadMoreModule.isEnableLoadMore = false
                pageInfo.reset()
                startPoiSearch()
                // Location stops after the first fix; the count still rises on any later callback,
                // which keeps the search from running again.
                locationClient!!.stopLocation()
            }
            locationCount++
        } else {
            val loStringBuffer: StringBuffer = StringBuffer()
            loStringBuffer.append(
                """
                            错误码:${location.errorCode}
                            
                            """.trimIndent()
            )
            loStringBuffer.append(
                """
                            错误信息:${location.errorInfo}
                            
                            """.trimIndent()
            )
            loStringBuffer.append(
                """
                            错误描述:${location.locationDetail}
                            
                            """.trimIndent()
            )
        }

        //定位之后的回调时间
        val stringBuffer: StringBuffer = StringBuffer()
        //解析定位结果
        location.locationQualityReport.isWifiAble
        getGPSStatusString(location.locationQualityReport.gpsStatus)
        location.getLocationQualityReport().getGPSSatellites()

        stringBuffer.append("* 网络类型：" + location.locationQualityReport.getNetworkType())


        stringBuffer.append("* 网络耗时：" + location.locationQualityReport.getNetUseTime())


        stringBuffer.append(
            ("回调时间: " + formatTime(
                System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"
            ) + "\n")
        )
    }


    /**
     * All setup happens in initView and initListener, which this class overrides for BaseActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The client is released and both fields are cleared, so a second call skips this block.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != locationClient) {
            locationClient!!.onDestroy()
            locationClient = null
            locationOption = null
        }
    }


    /**
     * Only list searches are issued, so single-item results are ignored.
     */
    override fun onPoiItemSearched(poiItem: PoiItem?, i: Int) {

    }

    /**
     * Load-more is re-enabled first on every reply. The code treats 1000 as success. A failed
     * code, a null result or query, or a null list calls finishLoadMore. A reply for a stale
     * query, or a list that is not an ArrayList, changes nothing further.
     */
    override fun onPoiSearched(poiResult: PoiResult?, resultCode: Int) {
        adapter.loadMoreModule.isEnableLoadMore = true
        if (resultCode == 1000) {
            if (poiResult != null && poiResult.query != null) {
                if (poiResult.query == poiQuery) {
                    poiItems = poiResult.pois
                    if (poiItems != null) {
                        if (poiItems is ArrayList<PoiItem>) {
                            var item: PoiItem? = null
                            var provinceName: String?
                            var cityName: String?
                            var adName: String?
                            var latitude: Double
                            var longitude: Double
                            var snippet: String?
                            var title: String?
                            var distance: Int
                            var displayName: String
                            val list = ArrayList<AddLocationEntity>()
                            for (poi in poiItems as ArrayList<PoiItem>) {
                                item = poi
                                provinceName = item.provinceName
                                cityName = item.cityName
                                adName = item.adName
                                latitude = item.latLonPoint.latitude
                                longitude = item.latLonPoint.longitude
                                snippet = item.snippet
                                title = item.title
                                item.toString()
                                distance = item.distance

                                // The region fill-in applies only when the result has no province
                                // and lies under 5000 m away. At 1200 m it takes the located
                                // province, city and district, each only if that value is not
                                // empty. At 6000 m it keeps its own fields. City and district are
                                // replaced even when the result already had them.
                                if (TextUtils.isEmpty(provinceName) && distance < 5 * 1000) {
                                    if (!(TextUtils.isEmpty(province))) {
                                        provinceName = province
                                    }
                                    if (!(TextUtils.isEmpty(city))) {
                                        cityName = city
                                    }
                                    if (!(TextUtils.isEmpty(district))) {
                                        adName = district
                                    }
                                }
                                // Kotlin string concatenation writes a null part as the text
                                // "null", so missing fields show up in the joined address.
                                displayName = (provinceName + cityName + adName + snippet)
                                val entity = AddLocationEntity(
                                    "",
                                    title = title,
                                    distance = distance,
                                    provinceName = provinceName,
                                    cityName = cityName,
                                    adName = adName,
                                    snippet = snippet,
                                    addressDetailed = displayName,
                                    longitude = longitude,
                                    latitude = latitude
                                )
                                list.add(entity)
                            }
                            // The first page replaces the list and later pages append, which is
                            // why reset must precede every fresh search.
                            if (pageInfo.isFirstPage) {
                                adapter.setList(list)
                            } else {
                                adapter.addData(list)
                            }
                            // A short page means no more pages: with a page size of 20, 13 items
                            // end loading while 20 items allow another request.
                            if (list.size < pageInfo.pageSize) {
                                adapter.loadMoreModule.loadMoreEnd()
                            } else {
                                adapter.loadMoreModule.loadMoreComplete()
                            }
                            // The page advances only here, after items were delivered, so failed
                            // replies leave the next request asking for the same page.
                            pageInfo.nextPage()
                        }
                    } else {
                        finishLoadMore()
                    }
                }
            } else {
                finishLoadMore()
            }
        } else {
            finishLoadMore()
        }
    }


    /**
     * Turns a GPS status code from the quality report into a readable message; codes not listed
     * give an empty string.
     */
    private fun getGPSStatusString(statusCode: Int): String {
        return when (statusCode) {
            AMapLocationQualityReport.GPS_STATUS_OK -> {
                "GPS状态正常"
            }
            AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER -> {
                "手机中没有GPS Provider，无法进行GPS定位"
            }
            AMapLocationQualityReport.GPS_STATUS_OFF -> {
                "GPS关闭，建议开启GPS，提高定位质量"
            }
            AMapLocationQualityReport.GPS_STATUS_MODE_SAVING -> {
                "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量"
            }
            AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION -> {
                "没有GPS定位权限，建议开启gps定位权限"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Permissions are requested on every resume with request code 258. locationCount is never
     * reset, so fixes after a later resume update the position and region but do not start a new
     * search.
     */
    override fun onResume() {
        super.onResume()
        val mActivity: Activity = mActivity
        CommonUtils.requestPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA
                , Manifest.permission.RECORD_AUDIO
                , Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            permissionCallback,
            258
        )
    }

    /**
     * Acts only for index 258. It re-applies the interval (2000 ms), HTTP timeout (30000 ms) and
     * other options, which match those set in initView, then sets the option again and starts
     * locating. It relies on initView having created locationOption and locationClient, or the
     * non-null assertions throw.
     */
    private val permissionCallback: IndexCallback = object : IndexCallback {
        override fun onIndexSelected(eventIndex: Int) {
            if (eventIndex == 258) {
                locationOption!!.isNeedAddress = true
                locationOption!!.isGpsFirst = true


                // 设置是否使用缓存定位
                locationOption!!.isLocationCacheEnable = true

                locationOption!!.isOnceLocation = false
                locationOption!!.isOnceLocationLatest = true


                // 设置禁止调用传感器获取定位信息
                locationOption!!.setSensorEnable(false)

                // 设置定位间隔
                if (!TextUtils.isEmpty("2000")) {
                    try {
                        val interval: Long = java.lang.Long.valueOf("2000")
                        locationOption!!.setInterval(interval)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }

                // 设置网络请求超时时间
                if (!TextUtils.isEmpty("30000")) {
                    try {
                        val interval: Long = java.lang.Long.valueOf("30000")
                        locationOption!!.setHttpTimeOut(interval)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }

                // The option is set before startLocation so these settings apply to this run.
                locationClient!!.setLocationOption(locationOption)
                // 启动定位
                locationClient!!.startLocation()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.app_add_location_activity

    /**
     * Builds the optional title bar, the list with automatic load-more, and the location client.
     * It must run before the permission callback, which uses locationClient and locationOption.
     */
    override fun initView() {
        if (findViewById<View?>(ViewIds.app_title_bar) != null) {
            //左边图标
            val mImageLeftIcon =
                findViewById<View>(ViewIds.app_title_bar).findViewById<ImageView>(R.id.iv_title_bar_left)
            mImageLeftIcon.visibility = View.VISIBLE
            mImageLeftIcon.setOnClickListener(LocationCloseListener(this))

            //中间标题
            val mTextMidTitle =
                findViewById<View>(ViewIds.app_title_bar).findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(titleText)) {
                mTextMidTitle.text = titleText
                mTextMidTitle.visibility = View.VISIBLE
            }
        }

        val linearLayoutManager = LinearLayoutManager(mActivity)
        val mRecyclerView: RecyclerView =
            findViewById(ViewIds.recycler_view)
        mRecyclerView.layoutManager = linearLayoutManager
        // This new instance replaces the one from the field initializer; listeners attached later
        // in initListener go to this one.
        adapter = AddLocationAdapter()
        mRecyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener(LocationRefreshListener(this))
        adapter.loadMoreModule.isAutoLoadMore = true


        //初始化定位
        locationClient = AMapLocationClient(applicationContext)
        //初始化AMapLocationClientOption对象
        locationOption = AMapLocationClientOption()
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption!!.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

        // 设置GPS优先
        locationOption!!.isGpsFirst = true

        // 设置网络请求超时时间
        locationOption!!.httpTimeOut = 30000

        // 设置定位间隔
        locationOption!!.interval = 2000

        // 设置是否返回地址信息
        locationOption!!.isNeedAddress = true
        // 设置是否只定位一次
        locationOption!!.isOnceLocation = false

        // 获取最近一次精度最高的定位结果
        locationOption!!.isOnceLocationLatest = true

        // 设置是否使用设备传感器
        locationOption!!.setSensorEnable(false)
        // 设置网络请求使用http 还是https
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS)

        // 设置是否开启wifi扫描
        locationOption!!.isWifiScan = true
        // 设置是否使用缓存定位
        locationOption!!.isLocationCacheEnable = true
        // 设置返回的定位信息语言
        locationOption!!.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        if (locationClient != null) {
            locationClient!!.setLocationOption(locationOption)
            // 设置定位监听
            locationClient!!.setLocationListener(locationListener)
        }
    }

    override fun initListener() {
        val mEtSearch =
            findViewById<EditText>(ViewIds.et_search)
        // Handles the keyboard search key. An empty field is ignored and keeps the previous
        // keyword.
        mEtSearch?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            // 按下键盘上的搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val etConfig = findViewById<EditText>(ViewIds.et_search).text.toString()
                if (!TextUtils.isEmpty(etConfig)) {
                    searchKeyword = etConfig
                    // 隐藏键盘
                    val imm: InputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        findViewById<EditText>(ViewIds.et_search)!!.windowToken,
                        0
                    )
                    // Same reset sequence as the first fix: disable load-more, go back to page
                    // one, search with the new keyword.
                    adapter.loadMoreModule.isEnableLoadMore = false
                    pageInfo.reset()
                    startPoiSearch()
                }
                // Returning true consumes the search action; any other action returns false and is
                // left to default handling.
                return@OnEditorActionListener true
            }
            false
        })

        val mIvTitleEtRight =
            findViewById<ImageView>(ViewIds.iv_title_bar_et_right_icon)
        mIvTitleEtRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the text is cleared; searchKeyword and the current list stay as they are.
                findViewById<EditText>(ViewIds.et_search)!!.setText("")
            }
        })
        // Returns the tapped entity under "intent_parcelable" with RESULT_OK and closes the
        // activity.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item: AddLocationEntity =
                    this@AddLocationActivity.adapter.getItem(position) as AddLocationEntity
                val backIntent = Intent()
                backIntent.putExtra("intent_parcelable", item)
                setResult(RESULT_OK, backIntent)
                finish()
            }
        })
    }

    /**
     * Builds a query from the current keyword, an empty second argument and the located city, with
     * page size and number from pageInfo. It searches asynchronously within a 5000 m circle around
     * currentLatLon; the true flag asks for results sorted by distance. Before the first fix it
     * only fails the load.
     */
    fun startPoiSearch() {
        poiQuery = PoiSearch.Query(searchKeyword, "", city)
        poiQuery!!.pageSize = pageInfo.pageSize
        poiQuery!!.pageNum = pageInfo.page
        if (currentLatLon != null) {
            poiSearch = PoiSearch(this, poiQuery)
            poiSearch!!.setOnPoiSearchListener(this@AddLocationActivity)
            poiSearch!!.bound = PoiSearch.SearchBound(currentLatLon, 5 * 1000, true)
            poiSearch!!.searchPOIAsyn()
        } else {
            finishLoadMore()
        }

    }

    /**
     * A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss". The formatter is built once
     * with Locale.CHINA and then reused with applyPattern. If building it throws, the field stays
     * null and the method returns "NULL".
     */
    fun formatTime(millins: Long, strPattern: String?): String? {
        var strPattern = strPattern
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss"
        }
        if (mDateFormat == null) {
            try {
                mDateFormat = SimpleDateFormat(strPattern, Locale.CHINA)
            } catch (throwable: Throwable) {
                // 格式无效时下面返回 "NULL"
            }
        } else {
            mDateFormat!!.applyPattern(strPattern)
        }
        return if (mDateFormat == null) "NULL" else mDateFormat!!.format(millins)
    }

    /**
     * Re-enables load-more and marks the current load as failed, leaving the list as it is. It is
     * called for every reply or request that produces no page.
     */
    private fun finishLoadMore() {
        if (adapter != null) {
            adapter.loadMoreModule?.isEnableLoadMore = true
        }
        adapter?.loadMoreModule?.loadMoreFail()
    }

    companion object {
        const val initialIndex = 0
    }
}
