/*
 * Builds a discovery screen with a title bar, a banner, a fixed grid of twelve host tiles, and
 * three lists (hot, preview and new arrival) that are filled from network replies. initView sets
 * up the layout managers, dividers and adapters. initRequests and swipe-to-refresh both call
 * loadData, which sends four requests tagged 102 to 105 through the NetworkGuard created in
 * initObservers. onSuccess2 passes those tags to handleResponse, which turns the reply data into
 * typed entities and fills the banner or an adapter; every success, error or cancel ends the
 * refresh spinner. Several sections show only when the InfoEntity stored in MMKV has audit set,
 * and view lookups go through a per-id cache that is cleared when views are released.
 */
package com.jalsara.mbdh.main

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.banner.BannerImageLoader1
import app.banner.ContentHelper
import app.banner.LivingToken
import app.banner.MatchCollectionToken
import app.banner.NewArrivalToken
import app.layout.ViewSizeListener
import app.me.listeners.LivingAltItemClickListener
import app.me.listeners.LivingItemClickListener
import app.me.listeners.NewArrivalItemClickListener
import app.res.ids.ViewIds
import app.share.wechat.AppUtils
import app.ui.adapter.HomeNoteAdapter
import app.ui.adapter.LivingListAdapter
import app.ui.adapter.LivingListAdapter2
import app.ui.adapter.NewArrivalAdapter
import app.ui.fragment.BaseFragment
import app.util.Helpers
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.HomeNoteEntity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LivingEntity
import com.jalsara.mbdh.bean.MatchEntity
import com.jalsara.mbdh.bean.NewArrivalEntity
import com.jalsara.mbdh.view.recyclerview.GridDividerItemDecoration
import com.stx.xhb.androidx.XBanner
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat

/**
 * 发现页面
 */
class FindFragment : BaseFragment() {
 
    /**
     * Tile entries for recycler_view_zb; initView replaces this with a generated list cut to 12
     * items.
     */
    private var notes: List<HomeNoteEntity> = mutableListOf()
 
    /**
     * handleResponse fills whichever instance this field holds at reply time, and initView swaps
     * in a new one, so data set before initView runs is lost.
     */
    private var newArrivalAdapter = NewArrivalAdapter()
 
    private var livingRightAdapter = LivingListAdapter()
 
    private var livingLeftAdapter = LivingListAdapter2()

    /**
     * Stays null until onViewCreated assigns the layout's fake_status_bar view.
     */
    var fakeStatusBar: View? = null

    // 按 id 缓存已查找过的视图
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.find_fragment
    }

    /**
     * Clearing the cache keeps lookups from returning views that belong to a destroyed layout.
     */
    override fun releaseViews() {
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fakeStatusBar = view.findViewById<View>(R.id.fake_status_bar)
    }

    override fun initObservers() {
        // loadData reads this lateinit field, so this must run before any request is sent;
        // otherwise the access throws UninitializedPropertyAccessException.
        httpServer = NetworkGuard(this)
    }

    lateinit var httpServer: NetworkGuard<ResponseListener>

    override fun initView() {
        // Inside run the receiver is the title bar View, so the nested findViewById searches that
        // view directly and does not go through the fragment's cache.
        findViewById<View>(ViewIds.app_title_bar)?.run {
            // 标题栏文字
            val tvTitleBarLeft = findViewById<TextView>(R.id.tv_title_bar_left)
            tvTitleBarLeft.text = "发现"
            if (!TextUtils.isEmpty(tvTitleBarLeft.text)) {
                tvTitleBarLeft.visibility = View.VISIBLE
            }
        }
        // The size listener is attached to the banner's global layout callbacks, so it acts only
        // after the banner has been laid out.
        requireHostActivity().also { act ->
            findViewById<XBanner>(ViewIds.banner).also { banner ->
                banner.viewTreeObserver.addOnGlobalLayoutListener(
                    ViewSizeListener(
                        banner,
                        act,
                        492f,
                        215f
                    )
                )
                banner.loadImage(BannerImageLoader1(act))
            }
        }
        // A missing stored InfoEntity is treated like audit == false: the live, hot and preview
        // sections stay hidden.
        val sp2 = MMKV.defaultMMKV()
        val res4 = sp2.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        if (res4 != null) {
            if (res4.audit) {
                findViewById<LinearLayout>(ViewIds.ll_zb).visibility = View.VISIBLE
                // 热门
                findViewById<LinearLayout>(ViewIds.ll_rb).visibility = View.VISIBLE
                // 预告
                findViewById<RecyclerView>(ViewIds.recycler_view_yg).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(ViewIds.ll_zb).visibility = View.GONE
                // 热门
                findViewById<LinearLayout>(ViewIds.ll_rb).visibility = View.GONE
                // 预告
                findViewById<RecyclerView>(ViewIds.recycler_view_yg).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(ViewIds.ll_zb).visibility = View.GONE
            // 热门
            findViewById<LinearLayout>(ViewIds.ll_rb).visibility = View.GONE
            // 预告
            findViewById<RecyclerView>(ViewIds.recycler_view_yg).visibility = View.GONE
        }
        val recyclerViewZb = findViewById<RecyclerView>(ViewIds.recycler_view_zb)
        // Four columns with the 12 tiles kept below give three full rows.
        recyclerViewZb.layoutManager = GridLayoutManager(activity, 4)
        recyclerViewZb.addItemDecoration(GridDividerItemDecoration(requireHostActivity()))
        notes =
            arrayListOf<HomeNoteEntity>().apply {
                val name = arrayOf(
                    "放空一切。心",
                    "朵烟熏的埖",
                    "分分合合",
                    "朴实的年代",
                    "感情桎梏",
                    "革年纸鸢",
                    "鬼〆柏",
                    "嗨翻世界！i",
                    "画得清风",
                    "久等你归",
                    "划一舟意中人",
                    "回风舞雪",
                    ""
                )
                // Both arrays are indexed by the same i over 0..12, so each must hold exactly 13
                // entries; a shorter array would throw ArrayIndexOutOfBoundsException.
                val liveCount = arrayOf(true, true, false, true, false, true, false, false, false, true, true, false, false)
                for (i in 0..12) {
                    // The id is the index as text, and the image number is one higher: for i = 0
                    // the URL ends in st_live_1.jpg.
                    add(HomeNoteEntity("${i}", name[i], "https://assets.example/live/st_live_" + (i + 1) + ".jpg", liveCount[i]))
                }
            }
        // The loop always builds 13 entries, so this cut always applies and drops index 12, the
        // entry with the empty name.
        if (notes.size > 12) notes = notes.subList(0, 12)
        val noteAdapter = HomeNoteAdapter(notes)
        findViewById<RecyclerView>(ViewIds.recycler_view_zb).adapter = noteAdapter
        // 热门
        findViewById<RecyclerView>(ViewIds.recycler_view_rb).apply {
            layoutManager = LinearLayoutManager(activity)
            livingRightAdapter = LivingListAdapter()
            // Registers tv_count as the child view whose clicks are passed to the listener set on
            // the next line.
            livingRightAdapter.addChildClickViewIds(R.id.tv_count)
            livingRightAdapter.setOnItemChildClickListener(LivingItemClickListener(this@FindFragment))
            adapter = livingRightAdapter
        }
        // 预告
        findViewById<RecyclerView>(ViewIds.recycler_view_yg).apply {
            layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
            // The !! throws if the fragment is detached; initView runs while the view exists, so a
            // context is present here.
            val fragmentContext = this@FindFragment.context!!
            // Inside apply the receiver is the RecyclerView, so the fragment's cached lookup has
            // to be called explicitly; it returns this same recycler view.
            this@FindFragment.findViewById<RecyclerView?>(ViewIds.recycler_view_yg)?.let {
                // The divider uses ColorDrawable(0), which is fully transparent, so it only adds
                // spacing between cells.
                DividerBuilder(fragmentContext).also { builder ->
                    builder.drawable(ColorDrawable(0))
                    Helpers.applyItemDivider(builder, 7, 1, it)
                }
            }
            livingLeftAdapter = LivingListAdapter2()
            livingLeftAdapter.addChildClickViewIds(R.id.tv_count)
            livingLeftAdapter.setOnItemChildClickListener(LivingAltItemClickListener(this@FindFragment))
            adapter = livingLeftAdapter
        }
        // 新品
        findViewById<RecyclerView>(ViewIds.recycler_view_rm0).apply {
            layoutManager = GridLayoutManager(activity, 2)
            val fragmentContext = this@FindFragment.context!!
            this@FindFragment.findViewById<RecyclerView?>(ViewIds.recycler_view_rm0)?.let {
                DividerBuilder(fragmentContext).also { builder ->
                    builder.drawable(ColorDrawable(0))
                    Helpers.applyItemDivider(builder, 7, 1, it)
                }
            }
            // Like the other adapters, this replaces the instance created by the field
            // initialiser.
            newArrivalAdapter = NewArrivalAdapter()
            newArrivalAdapter.setOnItemClickListener(NewArrivalItemClickListener(this@FindFragment))
            adapter = newArrivalAdapter
        }
    }

    /**
     * Clears the cache here as well as in releaseViews, so a recreated view never gets stale
     * entries.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    /**
     * Only ll_zb is switched again here; the visibility of the hot and preview sections is decided
     * per reply in handleResponse.
     */
    private fun loadData() {
        val sp2 = MMKV.defaultMMKV()
        val res4 = sp2.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        if (res4 != null) {
            if (res4.audit) {
                findViewById<LinearLayout>(ViewIds.ll_zb).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(ViewIds.ll_zb).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(ViewIds.ll_zb).visibility = View.GONE
        }
        // placeCode is sent only with request 102.
        val param = hashMapOf<String, Any>("placeCode" to "011")
        httpServer.let {
            // These request codes must match the when branches in onSuccess2 and handleResponse;
            // any other code would be ignored on reply.
            it.sendWhenOnline08(102, param)
            it.sendWhenOnline07(103)
            it.requestHotList(104)
            it.requestPreviewList(105)
        }
    }

    override fun initListeners() {
        // The spinner is cleared by the first reply, error or cancel, even while the other three
        // requests are still pending.
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setOnRefreshListener {
            loadData()
        }
    }

    override fun initRequests() {
        loadData()
    }

    companion object {
        /**
         * One shared instance, created on first access; Kotlin's default lazy initialisation is
         * synchronized.
         */
        val instance: Lazy<FindFragment> = lazy { FindFragment() }
    }

    override fun onComplete2(responseCode: Int) {

    }

    /**
     * Null data does nothing. Otherwise the untyped data is written to JSON and read back with the
     * Type from the matching token, so Gson builds the concrete entity classes.
     */
    private fun handleResponse(res1: Int, rsp: MyResponse<Any>) {
        if (rsp.data != null) {
            val gson = Gson()
            val dataJsonString: String? = gson.toJson(rsp.data)
            if (dataJsonString != null) {
                when (res1) {
                    // 赛事
                    102 -> {
                        val entity: Collection<MatchEntity> = gson.fromJson(dataJsonString, MatchCollectionToken().type)
                        requireHostActivity().also { act ->
                            findViewById<XBanner?>(ViewIds.banner)?.also { banner ->
                                if (entity.isNotEmpty()) {
                                    banner.setAutoPlayAble(entity.size > 1)
                                    banner.setBannerData(entity.toMutableList())
                                }
                            }
                        }
                    }
                    // 新品
                    103 -> {
                        val entity: NewArrivalEntity = gson.fromJson(dataJsonString, NewArrivalToken().type)
                        requireHostActivity().also { act ->
                            val newArrivalAdapter = this@FindFragment.newArrivalAdapter
                            // ll_rm is shown only when the list has items and hidden otherwise; it
                            // ignores the audit flag, unlike the hot and preview sections.
                            val view = findViewById<LinearLayout?>(ViewIds.ll_rm)
                            val ls = entity.list
                            if (ls != null && ls.isNotEmpty()) {
                                view?.visibility = View.VISIBLE
                                // Prices are formatted on each entity in place before the list is
                                // handed to the adapter.
                                ls.forEach(ContentHelper::formatArrivalPrices)
                                // Shows at most 10 items: a list of 15 shows its first 10, and a
                                // list of 7 is shown whole.
                                newArrivalAdapter.setList(if (ls.toMutableList().size > 10) ls.toMutableList().subList(0, 10) else ls.toMutableList())
                            } else {
                                view?.visibility = View.GONE
                            }
                        }
                    }
                    // 热门
                    104 -> {
                        val entity: LivingEntity = gson.fromJson(dataJsonString, LivingToken().type)
                        requireHostActivity().also { act ->
                            livingRightAdapter.apply {
                                val view = this@FindFragment.findViewById<LinearLayout?>(ViewIds.ll_rb)
                                val ls = entity.list
                                if (ls != null && ls.isNotEmpty()) {
                                    // If ll_rb is missing, its visibility is skipped but the
                                    // adapter is still filled.
                                    if (view != null) {
                                        val sp3 = MMKV.defaultMMKV()
                                        val res5 = sp3.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                                        if (res5 != null) {
                                            if (res5.audit) {
                                                view.visibility = View.VISIBLE
                                            } else {
                                                view.visibility = View.GONE
                                            }
                                        } else {
                                            view.visibility = View.GONE
                                        }
                                    }
                                    // The list is cut to 4 before filterBlackListLiving runs, so
                                    // any entry that call removes is not replaced from later
                                    // items. For example, with 6 items and one removed from the
                                    // first four, 3 are shown.
                                    var arrayL = ls.toMutableList()
                                    if (arrayL.size >4 ) {
                                        arrayL = arrayL.subList(0, 4)
                                    }
                                    AppUtils.filterBlackListLiving(arrayL)
                                    setList(arrayL)
                                } else {
                                    view?.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // 预告
                    105 -> {
                        val entity: LivingEntity = gson.fromJson(dataJsonString, LivingToken().type)
                        requireHostActivity().also { act ->
                            livingLeftAdapter.apply {
                                // Without ll_yg the whole branch returns early, and the preview
                                // adapter keeps its old data.
                                val view = this@FindFragment.findViewById<LinearLayout?>(ViewIds.ll_yg) ?: return@apply
                                val ls = entity.list
                                if (ls != null && ls.isNotEmpty()) {
                                    val sp3 = MMKV.defaultMMKV()
                                    val res5 = sp3.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                                    if (res5 != null) {
                                        if (res5.audit) {
                                            view.visibility = View.VISIBLE
                                        } else {
                                            view.visibility = View.GONE
                                        }
                                    } else {
                                        view.visibility = View.GONE
                                    }
                                    for (s in ls) {
                                        // showStartTime gets the year-month-day hour:minute text
                                        // of startTime, in the default locale and time zone; a new
                                        // formatter is created for each entry.
                                        s.showStartTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(s.startTime)
                                    }
                                    // As with the hot list, the list is cut to 4 before blacklist
                                    // filtering, and the result goes to the preview adapter.
                                    var arrayL = ls.toMutableList()
                                    if (arrayL.size >4 ) {
                                        arrayL = arrayL.subList(0, 4)
                                    }
                                    AppUtils.filterBlackListLiving(arrayL)
                                    setList(arrayL)
                                } else {
                                    view.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    override fun onError2(responseCode: Int, t: Throwable) {
        super.onError2(responseCode, t)
        // Errors only end the spinner; lists and banner keep whatever they showed before.
        stopRefresh()
    }

    override fun onSuccess2(res1: Int, rsp: MyResponse<Any>) {
        super.onSuccess2(res1, rsp)
        rsp.toString()
        stopRefresh()
        // Only codes 102 to 105 are routed on; any other code only stops the spinner.
        when(res1) {
            102,
            103,
            104,
            105 -> {
                handleResponse(res1, rsp)
            }
        }
    }

    override fun onCancel2(responseCode: Int) {
        super.onCancel2(responseCode)
        stopRefresh()
    }

    /**
     * Uses the nullable lookup, so it does nothing once the view or the layout is gone.
     */
    private fun stopRefresh() {
        findViewById<SwipeRefreshLayout?>(ViewIds.swipe_refresh_layout)?.let {
            it.isRefreshing = false
        }
    }

    /**
     * Caches lookups by id. A null result is stored but still counts as a miss, so that id is
     * searched again on the next call. The unchecked cast means asking for the wrong type throws
     * ClassCastException at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewById(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        if (cached == null) {
            // With no fragment view this returns null without caching anything, so callers must
            // accept null here.
            val root = this.view ?: return null as T
            cached = root.findViewById<View>(id)
            // The found view, or null if the layout has no such id, is saved for later calls until
            // releaseViews or onDestroyView clears the cache.
            viewCache!![id] = cached
        }
        return cached as T
    }

}
