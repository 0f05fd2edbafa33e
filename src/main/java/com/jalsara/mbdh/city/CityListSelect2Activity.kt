/*
 * Shows a searchable city list with a letter side bar. initView connects the views and listener
 * objects to an empty list that backs the adapter. initData either calls onCancel2(100) when there
 * is no network or asks the sender to fetch all cities with request code 100. When a code-100
 * response arrives with code "0", onSuccess flattens every province's children into rows keyed by
 * the first letter of their pinyin. It then sorts them, puts a "全国" row first and sends the
 * section letters to the side bar before refreshing the adapter.
 */
package com.jalsara.mbdh.city

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.citypicker.pinyin.PinyinHelper
import app.citypicker.style.list.sort.CityAdapter
import app.citypicker.style.list.sort.CityItem
import app.citypicker.style.list.sort.CitySorter
import app.citypicker.style.list.sort.SortMode
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.citylist.listener.CityItemClickListener
import app.citylist.listener.CitySearchWatcher
import app.citylist.listener.CitySideBarListener
import app.citylist.listener.FinishClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.Child
import com.jalsara.mbdh.bean.CityAllDataItem
import com.lljjcoder.style.citylist.bean.CityInfoBean
import com.lljjcoder.style.citylist.sortlistview.SideBar
import com.lljjcoder.style.citylist.widget.CleanableEditView
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse

/**
 * 城市查询列表
 */
class CityListSelect2Activity : BaseActivity() {
    private lateinit var searchInput: CleanableEditView

    lateinit var cityListView: ListView

    private lateinit var dialogText: TextView

    private lateinit var sideBar: SideBar

    /**
     * Built over cityItems, so rows appended to that list appear after notifyDataSetChanged.
     */
    lateinit var cityAdapter: CityAdapter

    private lateinit var sortMode: SortMode

    /**
     * The same list instance given to cityAdapter; onSuccess appends the loaded rows to it and
     * does not replace it.
     */
    lateinit var cityItems: MutableList<CityItem>

    lateinit var sorter: CitySorter

    private var cityInfoBean = CityInfoBean()
    @JvmField
    var pinyinHelper = PinyinHelper()
    private var titleText: String = ""

    companion object {
        private val cityIds: MutableList<CityInfoBean> = mutableListOf()
        /**
         * Kept in the companion object, so every instance of this activity shares it; each
         * non-empty load clears it and fills it again.
         */
        val sectionLetters: MutableList<String> = mutableListOf()
    }


    /**
     * Set only in initPresenter; initData does nothing while it is null.
     */
    private var presenter: NetworkGuard<ResponseListener>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_city_list_select2
    }

    override fun initPresenter() {
        presenter = NetworkGuard(this)
    }

    override fun initView() {
        titleText = "城市选择"
        val iv_title_bar_left = findViewById<ImageView>(R.id.iv_title_bar_left)
        iv_title_bar_left.visibility = View.VISIBLE
        iv_title_bar_left.setOnClickListener(FinishClickListener(this))

        val textView = findViewById<TextView>(R.id.tv_title_bar_mid)
        if (TextUtils.isEmpty(titleText).not()) {
            textView.text = titleText
            textView.visibility = View.VISIBLE
        }


        searchInput = findViewById<View>(R.id.cityInputText) as CleanableEditView
        val currentCityTag = findViewById<View>(R.id.currentCityTag) as TextView
        val currentCity = findViewById<View>(R.id.currentCity) as TextView
        val localCityTag = findViewById<View>(R.id.localCityTag) as TextView
        val localCity = findViewById<View>(R.id.localCity) as TextView

        cityListView = findViewById<View>(R.id.country_lvcountry) as ListView

        dialogText = findViewById<View>(R.id.dialog) as TextView

        sideBar = findViewById<View>(R.id.sidrbar) as SideBar

        //    缓存
        cityItems = mutableListOf()

        //    列表
        cityAdapter = CityAdapter(this, cityItems)
        cityListView.adapter = cityAdapter


        sortMode = SortMode.DEFAULT
        sorter = CitySorter()

        // The side bar shows the touched letter in this dialog text view.
        sideBar.setTextView(dialogText)

        //    sidebar 侧边栏 点击
        sideBar.setOnTouchingLetterChangedListener(CitySideBarListener(this))

        //    list item 点击
        cityListView.onItemClickListener = CityItemClickListener(this)

        //    搜索框
        searchInput.addTextChangedListener(CitySearchWatcher(this))

    }

    override fun initData() {
        presenter?.let {
            val application: Application? = BaseApp.baseApp
            // Counts as offline when BaseApp.baseApp is null or there is no active network, or
            // when the active network reports it is not available.
            val available = if (application != null) {
                val connectivityManager =
                    application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = connectivityManager.activeNetworkInfo
                netInfo != null && netInfo.isAvailable
            } else {
                false
            }
            if (available.not()) {
                // The listener is reached through a reference that may yield nothing, in which
                // case no call is made.
                it.listenerRef.get()?.onCancel2(100)
            } else {
                it.sender.fetchAllCities(100)
            }
        }

    }

    override fun onSuccess(requestCode: Int, response: MyResponse<Any>) {
        super.onSuccess(requestCode, response)
        response.toString()
        when (requestCode) {
            100 -> {
                when (response.code) {
                    "0" -> {
                        // response.data is typed Any, so it is serialized back to JSON and parsed
                        // again as CityAllDataItem.
                        val gson = Gson()
                        val cityAllDataItem: CityAllDataItem = gson.fromJson(
                            gson.toJson(
                                response.data
                            ), object : TypeToken<CityAllDataItem>() {}.type
                        )

                        cityItems.run {
                            val count = cityAllDataItem.size
                            // Old state is cleared only when the response has provinces, so an
                            // empty response leaves the previous selectedChildren and section
                            // letters in place.
                            if (count > 0) {
                                selectedChildren.clear()
                                sectionLetters.clear()
                            }
                            val tempList: MutableList<CityItem> = mutableListOf()
                            for (index in 0 until count) {
                                // Null provinces and provinces without children add no rows.
                                val bean = cityAllDataItem[index] ?: continue
                                val childList = bean.child
                                if (childList != null && childList.size > 0) {
                                    for (i in 0 until childList.size) {
                                        val city = CityItem()
                                        val bean1 = childList[i] ?: continue
                                        // A child is recorded in selectedChildren before its name
                                        // is checked, so children later skipped for an empty name
                                        // or empty pinyin still end up there.
                                        childList[i]?.let {
                                            city.cityId = "${it.cityId}"
                                            selectedChildren.add(it)
                                        }

                                        var cityName = bean1.name
                                        if (TextUtils.isEmpty(cityName) || cityName!!.isEmpty()) {
                                            continue
                                        }

                                        var pinyin = ""

                                        // These names get a fixed pinyin instead of the helper's
                                        // output for their first character; for example 长沙市 gets
                                        // "chang" and so sorts under C.
                                        if (cityName == "重庆市") {
                                            pinyin = "chong"

                                        } else if (cityName == "长沙市" || cityName == "长春市" || cityName == "长治市") {
                                            pinyin = "chang"
                                        } else {

                                            //截取第一个字：长 沙 市，截取长
                                            pinyin = pinyinHelper.toPinyin(cityName!!.substring(0, 1))
                                        }
                                        // A city whose first character yields no pinyin is logged
                                        // and left out of the list.
                                        if (TextUtils.isEmpty(pinyin)) {
                                            val tag = "citypicker_log"
                                            Log.d(
                                                tag,
                                                "null,cityName:-> $cityName       pinyin:-> $pinyin"
                                            );
                                            continue
                                        }
                                        city.name = cityName

                                        //先把字母转成大写
                                        pinyin = pinyin.substring(0, 1).toUpperCase()
                                        // Only A–Z opens a section: for "chang" the letter "C" is
                                        // added to sectionLetters once. Any other first letter
                                        // gives the row "#" and adds nothing to sectionLetters.
                                        if (pinyin.matches("[A-Z]".toRegex())) {
                                            city.sortLetter = pinyin.toUpperCase()
                                            if (!sectionLetters.contains(pinyin.toUpperCase())) {
                                                sectionLetters.add(pinyin.toUpperCase())
                                            }

                                        } else {
                                            city.sortLetter = "#"
                                        }
                                        // Cities are collected here and sorted once all provinces
                                        // have been read.
                                        tempList.add(city)
                                    }
                                }
                            }
                            // Rows are sorted with CitySorter and letters alphabetically, for
                            // example ["C","B"] becomes ["B","C"]. After that, "#" is put in front
                            // to give ["#","B","C"].
                            tempList.sortWith(sorter)
                            sectionLetters.sort()
                            //构造出“#”和 “全国”
                            val allCityItem = CityItem()
                            allCityItem.cityId = "000"
                            allCityItem.name = "全国"
                            allCityItem.sortLetter = "#"
                            // The loop never adds "#", so this check only stops a duplicate left
                            // from an earlier run that kept the letters.
                            if (!sectionLetters.contains("#")) {
                                sectionLetters.add(0, "#")
                            }
                            // The "全国" row is inserted after sorting, so it stays first whatever
                            // the sorter's order.
                            tempList.add(0, allCityItem)
                            sideBar.setSideBarLists(sectionLetters)
                            cityItems.addAll(tempList)
                            cityAdapter.notifyDataSetChanged()
                        }
                    }
                    else -> {

                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Holds every non-null Child from the latest non-empty response, including children that did
     * not become list rows.
     */
    @JvmField
    var selectedChildren: MutableList<Child> = mutableListOf()
}
