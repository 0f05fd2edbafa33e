/*
 * Runs the search screen: a panel of search history and ranking tabs is shown until a keyword is
 * submitted, then a results panel with five result tabs and a paged result list takes its place.
 * search() is the single entry point for every keyword source: the editor action, the history
 * tags, a start intent and onNewIntent. It records the keyword in the LitePal SearchLog table,
 * sends request tag 101 through httpServer and refreshes each result fragment that is attached.
 * onSuccess2, onError2 and onCancel2 feed that response back into latestAdapter through the shared
 * pageInfo. Its load-more listener calls search again with the same keyword, which is how page
 * position is kept.
 */
package com.jalsara.mbdh.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.res.ids.ViewIds
import app.ui.adapter.SearchAdapter
import app.ui.adapter.TabsPagerAdapter
import app.api.response.ResponseListener
import app.api.listener.NetworkGuard
import app.calbevia.tab.CalbeViaTabFragment2
import app.banner.ContentHelper
import app.search.ui.GuessYouWantFragment
import app.search.ui.HotListFragment
import app.search.ui.HotSearchListFragment
import app.search.ui.LiveListFragment
import app.search.ui.SearchEditorActionListener
import app.search.ui.SearchHistoryRefreshListener
import app.search.ui.SearchInputTextWatcher
import app.search.ui.SearchLogTagAdapter
import app.search.ui.SearchLogTagClickListener
import app.search.ui.SearchVideoFragment
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.LatestEntityListObject
import com.jalsara.mbdh.bean.SerializableMap
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.db.SearchLog
import com.jalsara.mbdh.eventbus.MessageEventVideo
import com.jalsara.mbdh.find.BeautifulTabFragment
import com.jalsara.mbdh.main.MainActivity
import com.jalsara.mbdh.me.AttentionTab0_Search_Fragment
import com.jalsara.mbdh.me.collection.MeMyCollectionTabYueJu_Search_Fragment
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity
import com.jalsara.mbdh.video.VideoPreviewActivity
import com.galrolio.module_view.view.flowlayout.TagFlowLayout
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

/**
 * 搜索界面
 * Launcher.start(this, "str");
 * **/

class SearchActivity : BaseActivity() {

    /**
     * Null until initViews finds the title bar editor; search() and resetSearch depend on it being
     * set by then.
     */
    var searchEditText: EditText? = null

    /**
     * Created in initPresenter. search() calls it unguarded, so initPresenter has to run before
     * the first search.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>

    companion object{
        const val DEFAULT_TAB = 0

        // Returns the screen to its idle state. The text is always cleared, but the panels are
        // swapped and the result lists emptied only when the help panel is hidden, meaning results
        // are showing. Each result fragment that is attached and holds one or more rows has its
        // adapter data cleared and redrawn. Fragments that are not yet attached are skipped.
        @JvmStatic
        fun resetSearch(selfActivity: SearchActivity, context: Context) {
            selfActivity.searchEditText!!.setText("")
            val ll_def_help = ViewIds.ll_def_help
            val visibility = selfActivity.findViewById<LinearLayout>(ll_def_help).visibility
            if (visibility == View.GONE) {
                selfActivity.findViewById<LinearLayout>(ViewIds.ll_def_help).visibility = View.VISIBLE
                selfActivity.findViewById<LinearLayout>(ViewIds.ll_search_result_video).visibility = View.GONE

                // Each of the five result fragment types exposes its own adapter, so each type is
                // matched separately; any other fragment type is left alone.
                selfActivity.resultPagerAdapter?.let { adapter ->
                    for (f in adapter.fragments) {
                        if (f != null) {
                            if (f is MeMyCollectionTabYueJu_Search_Fragment) {
                                val mf = f
                                if (mf.isAdded) {
                                    val madapter = mf.adapter
                                    if (madapter != null) {
                                        val mdata = madapter.data
                                        if (mdata != null && mdata.size > 0) {
                                            mdata.clear()
                                            madapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            } else if (f is CalbeViaTabFragment2) {
                                val sf = f
                                if (sf.isAdded) {
                                    val sfadapter = sf.adapter
                                    if (sfadapter != null) {
                                        val sfdata = sfadapter.data
                                        if (sfdata != null && sfdata.size > 0) {
                                            sfdata.clear()
                                            sfadapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            } else if (f is SearchVideoFragment) {
                                val vf = f
                                if (vf.isAdded) {
                                    val vadapter = vf.adapter
                                    if (vadapter != null) {
                                        val vdata = vadapter.data
                                        if (vdata != null && vdata.size > 0) {
                                            vdata.clear()
                                            vadapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            } else if (f is BeautifulTabFragment) {
                                val bf = f
                                if (bf.isAdded) {
                                    val bfadapter = bf.adapter
                                    if (bfadapter != null) {
                                        val bfdata = bfadapter.data
                                        if (bfdata != null && bfdata.size > 0) {
                                            bfdata.clear()
                                            bfadapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            } else if (f is AttentionTab0_Search_Fragment) {
                                val af = f
                                if (af.isAdded) {
                                    val afadapter = af!!.adapter
                                    if (afadapter != null) {
                                        val afdata =
                                            afadapter.data
                                        if (afdata != null && afdata.size > 0) {
                                            afdata.clear()
                                            afadapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Opens the profile linked to a result row, choosing the target from login state and the
        // row's flags. With a non-empty stored token and sidIsMeFlag set, a row without yueJuFlag
        // jumps to MainActivity tab 3. A row with yueJuFlag always opens OtherUserInfo2Activity,
        // and only for a sid above 0. In every other case the row's sid is compared with the sid
        // of the saved InfoEntity: a match opens MainActivity tab 3, and a mismatch opens
        // OtherUserInfoActivity with that sid, which may be null.
        @JvmStatic
        fun openUserFromItem(selfActivity: SearchActivity, position: Int) {
            val sp = MMKV.defaultMMKV()
            // A missing token decodes to the empty string, which the isEmpty check below counts as
            // not logged in.
            val access_token = sp.decodeString("sp_access_token", "")
            val latestEntityListObject = selfActivity.latestAdapter.getItem(position) as LatestEntityListObject?
            if (latestEntityListObject != null) {
                val boolean_login = !TextUtils.isEmpty(access_token)
                if (boolean_login) {
                    if (latestEntityListObject.sidIsMeFlag) {
                        if (latestEntityListObject.yueJuFlag) {
                            val activity = selfActivity.mActivity
                            val integer = latestEntityListObject.sid
                            if (integer != null) {
                                if (integer > 0) {
                                    val intent2 = Intent(activity, OtherUserInfo2Activity::class.java)
                                    intent2.putExtra("intent_int", integer)
                                    activity?.startActivity(intent2)
                                }
                            }
                        } else {
                            // If the host is already MainActivity, the tab is switched in place
                            // rather than starting a new MainActivity.
                            if (selfActivity.mActivity is MainActivity) {
                                (selfActivity.mActivity as MainActivity).selectTab(3, "orderTabId")
                            } else {
                                MainActivity.launchTab(selfActivity.mActivity, 3)
                            }
                        }
                    } else {
                        if (latestEntityListObject.yueJuFlag) {
                            val activity = selfActivity.mActivity
                            val integer = latestEntityListObject.sid
                            if (integer != null) {
                                if (integer > 0) {
                                    val intent2 = Intent(activity, OtherUserInfo2Activity::class.java)
                                    intent2.putExtra("intent_int", integer)
                                    activity?.startActivity(intent2)
                                }
                            }
                        } else {
                            val activity = selfActivity.mActivity
                            val integer = latestEntityListObject.sid
                            val sp_b = MMKV.defaultMMKV()
                            // With no saved InfoEntity, boolean stays false, so the row is always
                            // opened as another user's profile.
                            val saveUser = sp_b.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                            //判断是否为当前登录用户
                            var boolean = false
                            if (saveUser != null) {
                                val saveUserSid = saveUser.sid
                                if (integer == saveUserSid) {
                                    boolean = true
                                }
                            }
                            if (boolean) {
                                if (activity != null) {
                                    MainActivity.launchTab(activity, 3)
                                }
                            } else {
                                val intent2 = Intent(activity, OtherUserInfoActivity::class.java)
                                intent2.putExtra("intent_int", integer)
                                activity?.startActivity(intent2)
                            }
                        }
                    }
                } else {
                    // Not logged in: handled the same way as a logged-in row without sidIsMeFlag.
                    if (latestEntityListObject.yueJuFlag) {
                        val activity = selfActivity.mActivity
                        val integer = latestEntityListObject.sid
                        if (integer != null) {
                            if (integer > 0) {
                                val intent2 = Intent(activity, OtherUserInfo2Activity::class.java)
                                intent2.putExtra("intent_int", integer)
                                activity?.startActivity(intent2)
                            }
                        }

                    } else {
                        val activity = selfActivity.mActivity
                        val integer = latestEntityListObject.sid
                        val sp_b = MMKV.defaultMMKV()
                        val saveUser = sp_b.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                        //判断是否为当前登录用户
                        var boolean = false
                        if (saveUser != null) {
                            val saveUserSid = saveUser.sid
                            if (integer == saveUserSid) {
                                boolean = true
                            }
                        }
                        if (boolean) {
                            if (activity != null) {
                                MainActivity.launchTab(activity, 3)
                            }
                        } else {
                            val intent2 = Intent(activity, OtherUserInfoActivity::class.java)
                            intent2.putExtra("intent_int", integer)
                            activity?.startActivity(intent2)
                        }
                    }
                }
            }
        }
    }

    /**
     * The keyword of the previous search(); compared on the next call to decide whether pageInfo
     * restarts.
     */
    @JvmField
    var lastKeyword: String? = null
    /**
     * Runs a search for a non-empty keyword. Blank input, or a call made before initViews has set
     * the editor, returns without any effect. Setting the editor text happens first, so the field
     * always shows the keyword being searched.
     */
    fun search(searchStr: String?) {
        if (searchEditText == null) {
            return
        }
        if (TextUtils.isEmpty(searchStr)) {
            return
        }
        searchStr?.let {
            searchEditText!!.setText(it)
            // On the very first search lastKeyword is still null, so pageInfo is not reset and
            // keeps its initial state. Example: after a search for "tea", a load-more call with
            // "tea" while isLoading is true keeps the page; typing "tea" again while nothing is
            // loading resets it.
            if (!TextUtils.isEmpty(lastKeyword)) {
                // Page position is kept only while the list loads its next page for the same
                // keyword (SearchHistoryRefreshListener). Any other search, of the same keyword
                // or another one, starts again from the first page.
                val boolean_same = lastKeyword == it && latestAdapter.loadMoreModule.isLoading
                if (!boolean_same) {
                    pageInfo.reset()
                }
            }
            lastKeyword = it
            val params: MutableMap<String, Any> = HashMap()
            // page and size are read after the possible reset, so a fresh search sends the page
            // that reset() leaves.
            val curPage = pageInfo.page
            val pageSize = pageInfo.size
            params["page"] = curPage
            params["size"] = pageSize
            params["keyword"] = it

            //数据库保存搜索关键字
            val sp = MMKV.defaultMMKV()
            // Keeps the search history unique by name. An existing row with this name is deleted
            // and a new one saved, so a repeated keyword moves to the newest insertion position
            // instead of appearing twice. Every path ends in exactly one save.
            val list: MutableList<SearchLog> = LitePal.findAll(SearchLog::class.java)
            val s = SearchLog()
            s.name = it
            list.toString()
            if (list.size > 0) {
                val list1: List<SearchLog> =
                    LitePal.where("name = ?", it).find(SearchLog::class.java)
                if (list1.size > 0) {
                    //先删除然后重新加入数据，保证数据顺序
                    for (log in list1) {
                        log.delete()
                    }
                    s.save()
                } else {
                    s.save()
                }
            } else {
                s.save()
            }
            val access_token = sp.decodeString("sp_access_token", "")
            val saveUser: InfoEntity? =
                sp.decodeParcelable("sp_info_entity", InfoEntity::class.java)
            // mySid is added only when a saved user exists and the stored token is non-empty;
            // otherwise the request carries only page, size and keyword.
            if (saveUser != null) {
                val saveUserSid = saveUser.sid
                if (!TextUtils.isEmpty(access_token)) {
                    params["mySid"] = saveUserSid
                }
            }
            // Keeps a copy of the last request's parameters; the item click handler reuses it,
            // with page and size refreshed, when opening the preview.
            requestParams.clear()
            requestParams.putAll(params)
            // Tag 101 is the only tag the success, error and cancel callbacks act on.
            httpServer.sendWhenOnline28(101, params)
            //update view
            val ll_def_help = ViewIds.ll_def_help
            val visibility = findViewById<LinearLayout>(ll_def_help).visibility
            // Switches from the help panel to the results panel only once; later searches find it
            // already visible and leave it as is.
            if (visibility == View.VISIBLE) {
                findViewById<LinearLayout>(ViewIds.ll_def_help).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.ll_search_result_video).visibility = View.VISIBLE
            }
            // Updated before the result fragments below are refreshed, so it already holds the new
            // keyword when they reload.
            currentKeyword = it
            // Only fragments that are attached are reloaded. The others are not touched here.
            resultPagerAdapter?.let { adapter_p ->

                for (f in adapter_p.fragments) {
                    if (f != null) {
                        if (f is MeMyCollectionTabYueJu_Search_Fragment) {
                            val mf = f
                            if (mf.isAdded) {
                                mf!!.reload()
                            }
                        } else if (f is CalbeViaTabFragment2) {
                            val sf = f
                            if (sf.isAdded) {
                                sf.refresh()
                            }
                        } else if (f is SearchVideoFragment) {
                            val vf = f
                            if (vf.isAdded) {
                                vf.refreshData()
                            }
                        } else if (f is BeautifulTabFragment) {
                            val bf = f
                            if (bf.isAdded) {
                                bf.reloadData()
                            }
                        } else if (f is AttentionTab0_Search_Fragment) {
                            val af = f
                            if (af.isAdded) {
                                af.refreshData()
                            }
                        }
                    }
                }
            }

        }
    }


    /**
     * A failed search request still closes the pending load-more state, so the list footer does
     * not stay in its loading state.
     */
    override fun onError2(tag: Int, throwable: Throwable) {
        super.onError2(tag, throwable)
        if (tag == 101) {
            updateLoadMoreState()
        }
    }

    /**
     * Handles the search response for tag 101. The untyped data is turned back into JSON with Gson
     * and parsed by ContentHelper.parseLatest into a typed result, so parsing does not depend on
     * the runtime type the network layer produced. The list is decorated, filtered against the
     * black list and then handed to ContentHelper.applyListPage together with pageInfo and
     * latestAdapter.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        if (tag == 101) {
            if (myResponse.data != null) {
                val responseObj = myResponse.data
                val json = Gson()
                val tmp = json.toJson(responseObj)
                if (tmp != null) {
                    when (tag) {
                        101 -> {
                            val latestEntity = ContentHelper.parseLatest(json, tmp)
                            val totalCount = latestEntity.total //总条数
                            val listFull = latestEntity.list
                            //process for model
                            ContentHelper.decorateLatestList(mActivity, listFull, false)
                            // The size is captured before black-list filtering, so applyListPage
                            // receives the count as returned by the server, not the count after
                            // rows were removed.
                            val latestListSize = listFull?.size
                            //黑名单过滤
                            AppUtils.filterBlackListLatest(listFull)
                            ContentHelper.applyListPage(mActivity, pageInfo, latestAdapter, listFull, latestListSize)
                        }

                    }
                }
            }
        }
    }

    /**
     * Turns load-more back on and marks the current load as finished. Called when a request fails
     * or is cancelled, so a later scroll can trigger the next page again.
     */
    private fun updateLoadMoreState() {
        latestAdapter.loadMoreModule?.run {   //开启加载
            isEnableLoadMore = true //显示加载
        }
        latestAdapter.loadMoreModule?.run {
            loadMoreComplete()
        }
    }

    /**
     * Cancellation closes load-more the same way as an error.
     */
    override fun onCancel2(tag: Int) {
        super.onCancel2(tag)
        if (tag == 101) {
            updateLoadMoreState()
        }
    }

    /**
     * Paging state shared by search(), applyListPage and the item click handler; it is reset only
     * when a search is not a load-more continuation.
     */
    var pageInfo = PageInfo()
    /**
     * The keyword of the latest submitted search; it starts empty.
     */
    var currentKeyword = ""
    /**
     * Holds the parameters of the last request sent, replaced as a whole on each search().
     */
    var requestParams: MutableMap<String, Any> = HashMap()
    /**
     * Backs the paged result list; its loadMoreModule is configured in initListeners and its rows
     * are replaced from MessageEventVideo.
     */
    private var latestAdapter = SearchAdapter()

    override fun getLayoutId(): Int {
        return R.layout.app_search_activity
    }

    /**
     * First holds the five result tab entities, then is reassigned in initViews to the help panel
     * tab entities.
     */
    private var tabEntities: ArrayList<TabEntity>? = null
    /**
     * Order matches the result tab titles, since both are filled in the same loop.
     */
    private var resultFragments = ArrayList<Fragment>()
    lateinit var fragments: ArrayList<Fragment>
    var resultPagerAdapter: TabsPagerAdapter? = null
    /**
     * Pager adapter for the help panel tabs, assigned in initViews.
     */
    lateinit var meZuoPing3TabFragmentStatePagerAdapter: TabsPagerAdapter



    override fun onComplete2(tag: Int) {}

    override fun initCustomView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects registering the same subscriber twice, so registration is checked
        // first.
        val UseEventBus = EventBus.getDefault().isRegistered(this)
        if (!UseEventBus) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here keeps events from reaching a destroyed activity.
        val boolean_evtbus = EventBus.getDefault().isRegistered(this)
        if (boolean_evtbus) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the list can be changed directly. Only events whose type is
     * "4" are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEventVideo?) {
        if (event != null && "4" == event.type) {
            val message = event.message
            if (message != null) {
                val pagePosition = message.pagePosition
                //用返回的数据替换列表中同一视频的条目
                if (latestAdapter.data != null) {
                    // The row is replaced only if the position still exists and still holds the
                    // same videoId. If the list has since been reset or shifted, the update is
                    // dropped rather than overwriting another row.
                    if (latestAdapter.data.size > pagePosition) {
                        val item = latestAdapter.getItem(pagePosition) as LatestEntityListObject?
                        if (item != null && item.videoId == message.videoId) {
                            latestAdapter.data[pagePosition] = message
                            latestAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * When an existing instance receives a new intent with a non-empty search string, a search
     * runs on the current screen.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val searchStr = it.getStringExtra("intent_string")
            if (!TextUtils.isEmpty(searchStr)) {
                search(searchStr)
            }
        }
    }

    /**
     * Creates the request helper with this activity as its callback target for onSuccess2,
     * onError2, onCancel2 and onComplete2.
     */
    override fun initPresenter() {
        httpServer = NetworkGuard(this)
    }

    /**
     * Builds both panels. The title bar is set up first, then the history tags from SearchLog,
     * then the five result tabs, and finally the help panel tabs, whose count depends on the saved
     * user.
     */
    override fun initViews() {
        //left
        val iv_title_bar_left: ImageView = findViewById(R.id.iv_title_bar_left)
        iv_title_bar_left.visibility = View.VISIBLE
        iv_title_bar_left.setOnClickListener { finish() }
        //mid
        searchEditText = findViewById(R.id.et_title_bar_mid)
        // The editor action listener and the text watcher both receive this activity, which they
        // use to reach it.
        if (searchEditText != null) {
            //init
            val mSearchEditorActionListener = SearchEditorActionListener(this)
            searchEditText!!.setOnEditorActionListener(mSearchEditorActionListener)
            val inputTextWatcher = SearchInputTextWatcher(this)
            searchEditText!!.addTextChangedListener(inputTextWatcher)
        }
        val iv_title_bar_et_right_icon: ImageView = findViewById(R.id.iv_title_bar_et_right_icon)
        val rl_title_bar_et_right_icon: RelativeLayout = findViewById(ViewIds.rl_title_bar_et_right_icon)
        // The right icon and its container both reset the search, so a tap on either area works.
        rl_title_bar_et_right_icon.setOnClickListener {
            resetSearch(this, this)
        }
        iv_title_bar_et_right_icon.setOnClickListener {
            resetSearch(this, this)
        }
        //sub tab


        val context = mActivity
        // Reads all history rows once at startup; the tags are rebuilt only when the history is
        // cleared.
        val list = LitePal.findAll(
            SearchLog::class.java
        )
        val context2 = mActivity
        val tagFlowLayout: TagFlowLayout = findViewById(ViewIds.tag_flow_layout_search_log)
        val searchLogTagAdapter = SearchLogTagAdapter(this, tagFlowLayout, list, list)
        tagFlowLayout.setAdapter(searchLogTagAdapter)
        val tagClickListener = SearchLogTagClickListener(this, list)
        tagFlowLayout.setOnTagClickListener(tagClickListener)


        // result
        tabEntities = ArrayList()
        val resultTitles = ArrayList<String>()



        // ++index gives the five result tabs the ids 0 to 4 in order; the loop below picks each
        // fragment by that id.
        var index = 0
        tabEntities.apply {

            this?.add(TabEntity(index, getString(R.string.search_haofan), "0"))
            this?.add(TabEntity(++index, getString(R.string.search_haowu), "0"))
            this?.add(TabEntity(++index, getString(R.string.search_shiping), "0"))
            this?.add(TabEntity(++index, getString(R.string.search_mimenix), "0"))
            this?.add(TabEntity(++index, getString(R.string.search_yonghu), "0"))
        }


        // Only ids 0 to 4 create a fragment. Because titles and fragments are added in the same
        // loop, their indexes line up in TabsPagerAdapter.
        for (tabEntity in tabEntities!!) {
            tabEntity.title?.let { resultTitles.add(it) }
            if (tabEntity.id == 0) {
                resultFragments.add(
                    MeMyCollectionTabYueJu_Search_Fragment(mActivity).apply {
                        arguments = Bundle().apply {
                            putParcelable("intent_parcelable", tabEntity)
                        }
                    }
                )
            } else if (tabEntity.id == 1) {
                // This tab gets its id as an Int under "param1", while ids 0 and 2 receive the
                // whole TabEntity.
                val tabNum = tabEntity.id!!
                val fragment = CalbeViaTabFragment2().apply {
                    arguments = Bundle().apply {
                        putInt("param1", tabNum)
                    }
                }
                resultFragments.add(fragment)
            } else if (tabEntity.id == 2) {
                resultFragments.add(
                    SearchVideoFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("intent_parcelable", tabEntity)
                        }
                    }
                )
            } else if (tabEntity.id == 3) {
                resultFragments.add(
                    BeautifulTabFragment.newInstance(tabEntity)
                )
            } else if (tabEntity.id == 4) {
                resultFragments.add(
                    AttentionTab0_Search_Fragment(mActivity)
                )
            }
        }
        //init
        resultPagerAdapter = TabsPagerAdapter(
            supportFragmentManager,
            resultTitles,
            resultFragments
        )

        // The result pager and its tab strip are wired now, although the results panel stays
        // hidden until the first search.
        val view_pager_search_result: ViewPager =
            findViewById(ViewIds.view_pager_search_result)
        view_pager_search_result.adapter = resultPagerAdapter
        val sliding_tabLayout_search_result: SlidingTabLayout =
            findViewById(ViewIds.sliding_tabLayout_search_result)
        sliding_tabLayout_search_result.setViewPager(view_pager_search_result)

        val sp = MMKV.defaultMMKV()
        val saveUser: InfoEntity? = sp.decodeParcelable("sp_info_entity", InfoEntity::class.java)
        if (saveUser != null) {
            val saveUserAudit = saveUser.audit
            // A saved user with audit set gets a fourth help tab with id 3; a user without it, or
            // no saved user, gets three.
            if (saveUserAudit) { //개시 심사
                tabEntities = ArrayList(
                    listOf(TabEntity(0, "猜你想搜", "0"),
                        TabEntity(1, "热点榜", "0"),
                        TabEntity(2, "明星榜", "0"),
                        TabEntity(3, "直播榜", "0"))
                )
            } else {
                tabEntities = ArrayList(
                    listOf(TabEntity(0, "猜你想搜", "0"),
                        TabEntity(1, "热点榜", "0"),
                        TabEntity(2, "明星榜", "0"))
                )
            }
        } else {
            tabEntities = ArrayList(
                listOf(
                    TabEntity(0, "猜你想搜", "0"),
                    TabEntity(1, "热点榜", "0"),
                    TabEntity(2, "明星榜", "0")
                )
            )
        }

        val titles = ArrayList<String>()
        fragments = ArrayList()
        // Maps each help tab id to a fragment and passes the id under "intent_int"; ids outside 0
        // to 3 fall back to HotListFragment.
        for (tabEntity in tabEntities!!) {
            tabEntity.title?.let { titles.add(it) }
            var fragment: Fragment
            if (tabEntity.id == 0) {
                fragment = GuessYouWantFragment()
            } else if (tabEntity.id == 1) {
                fragment = HotListFragment()
            } else if (tabEntity.id == 2) {
                fragment = LiveListFragment()
            } else if (tabEntity.id == 3) {
                fragment = HotSearchListFragment()
            } else { //default
                fragment = HotListFragment()
            }
            fragment.arguments = Bundle().apply {
                tabEntity.id?.let { putInt("intent_int", it) }
            }
            fragments.add(fragment)
        }
        //init
        meZuoPing3TabFragmentStatePagerAdapter = TabsPagerAdapter(
             supportFragmentManager,
            titles,
            fragments
        )

        val view_pager: ViewPager = findViewById(ViewIds.view_pager)
        view_pager.adapter = meZuoPing3TabFragmentStatePagerAdapter
        val sliding_tabLayout: SlidingTabLayout = findViewById(ViewIds.sliding_tab_layout)
        sliding_tabLayout.setViewPager(view_pager)
        // With the limit equal to the page count, every help tab stays created while the user
        // swipes between them.
        view_pager.offscreenPageLimit = fragments.size
    }

    /**
     * Runs a search at startup when the launching intent carries a non-empty search string, as
     * Launcher.start provides.
     */
    override fun initData() {
        val intent_search = intent.getStringExtra("intent_string")
        if (!TextUtils.isEmpty(intent_search)) {
            search(intent_search)
        }
    }

    override fun initListeners() {
        //region 清空搜索记录
        val ll_search_log_clear: LinearLayout = findViewById(ViewIds.ll_search_log_clear)
        // Clearing the history deletes every SearchLog row and rebuilds the tag adapter and its
        // click listener from the now empty table, so no tag keeps a stale list.
        ll_search_log_clear
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        LitePal.deleteAll(SearchLog::class.java)
                        val list = LitePal.findAll(
                                SearchLog::class.java
                        )
                        val context = mActivity
                        val tagFlowLayout: TagFlowLayout = findViewById(ViewIds.tag_flow_layout_search_log)
                        val searchLogTagAdapter =
                                SearchLogTagAdapter(this@SearchActivity, tagFlowLayout, list, list)
                        tagFlowLayout.setAdapter(searchLogTagAdapter)
                        val tagClickListener =
                                SearchLogTagClickListener(this@SearchActivity, list)
                        tagFlowLayout.setOnTagClickListener(tagClickListener)
                    }
                })
        //endregion

        latestAdapter.loadMoreModule?.run {   //开启加载
            // Load-more goes through SearchHistoryRefreshListener, which is what makes search()
            // see the same keyword while loading and keep the page.
            setOnLoadMoreListener(SearchHistoryRefreshListener(this@SearchActivity))
            isEnableLoadMore = true //显示加载
        }
        // Auto load-more triggers the next page as the list nears its end, without a manual tap.
        latestAdapter.loadMoreModule?.run {   //开启自动加载更多：默认为true
            isAutoLoadMore = true //当列表滑动到倒数第N个Item的时候
        }

        latestAdapter.run {
            // Both the avatar and the nickname are registered as clickable children, and both lead
            // to openUserFromItem.
            this.addChildClickViewIds(R.id.circle_image_view, R.id.tv_nickname)
            this.setOnItemChildClickListener(object : OnItemChildClickListener {
                // item里面的子控件的点击事件
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    when (view.id) {
                        R.id.circle_image_view -> {
                            openUserFromItem(this@SearchActivity, position)
                        }
                        R.id.tv_nickname -> {
                            openUserFromItem(this@SearchActivity, position)
                        }
                    }
                }
            })

            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Only a list that casts to LatestEntityListObject opens the preview;
                    // otherwise the click does nothing.
                    val listPs =
                        latestAdapter.data as? List<LatestEntityListObject>
                    listPs?.let {
                        val serializableMap = SerializableMap()
                        val curPage = pageInfo.page
                        val pageSize = pageInfo.size
                        // The saved request is updated with the current page and size, so the
                        // preview receives the paging state the list has reached.
                        requestParams["page"] = curPage
                        requestParams["size"] = pageSize
                        serializableMap.maps = requestParams
                        // Opens the preview with the full list, the tapped position, the value 3
                        // and the request parameters wrapped in a SerializableMap.
                        VideoPreviewActivity.launchKeepingCache(
                            this@SearchActivity.mActivity,
                            listPs,
                            position,
                            3,
                            serializableMap
                        )
                    }
                }
            })
        }
    }


    /**
     * Starts SearchActivity with a keyword under "intent_string", which initData or onNewIntent
     * then searches.
     */
    class Launcher {

        companion object {
            @JvmStatic
            fun start(context: Context?, searchStr: String) {
                // An empty keyword starts nothing, and a null context reaches the safe call below
                // and skips startActivity.
                if (TextUtils.isEmpty(searchStr)) {
                    return
                }

                val intent = Intent(context, SearchActivity::class.java)
                intent.putExtra("intent_string", searchStr)
                context?.startActivity(intent)
            }
        }

    }

}
