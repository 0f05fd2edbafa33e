/*
 * Shows a search bar and a tabbed pager of ShopWindowAddFragment pages. initData reads a stored
 * access token and, if it is non-empty, asks the presenter for tag 100. onSuccess turns the
 * tag-100 data into a list of titles, then builds one tab and one fragment per title and connects
 * the adapter to the ViewPager and SlidingTabLayout; an empty list shows the empty view instead.
 * The keyboard search action stores the typed text in searchKeyword and calls loadData on the page
 * the pager is showing, which needs the adapter that only a successful tag-100 response creates.
 */
package com.jalsara.mbdh.shopwindow

import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.shop.click.ShopWindowAddCloseListener
import app.shop.click.ShopWindowPageChangeListener

import app.toast.ToastUtils

import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.TabEntity
import com.jalsara.mbdh.home.HomeNewTabFragment
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV


class ShopWindowAddActivity : BaseActivity() {

    /**
     * Created in initPresenter; while it is still null, the ?.let in initData skips the request.
     */
    private var presenter: NetworkGuard<ResponseListener>? = null

    private lateinit var scheduleFragmentStatePagerAdapter: HomeNewTabFragment.TabPagerAdapter
    /**
     * One fragment is appended per tab title in onSuccess, and the adapter is built from this
     * list. Nothing here clears it, so another tag-100 success would append a second set of pages.
     */
    var fragments = ArrayList<Fragment>()
    @JvmField
    var currentTabIndex = defaultIndex
    /**
     * Holds the last non-empty text sent through the search key. It is set before the current
     * page's loadData is called.
     */
    var searchKeyword: String = ""
    private var title = "添加商品"

    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.app_shop_window_add_activity
    }

    override fun initPresenter() {
        presenter = NetworkGuard(this)
    }

    override fun initTitleBar() {
        val titleBarView = findViewById<View>(ViewIds.app_title_bar)
        titleBarView?.let {

            //左侧图标
            val leftImage = it.findViewById<ImageView>(R.id.iv_title_bar_left)
            leftImage.visibility = View.VISIBLE
            // The close listener is given this activity as its target.
            leftImage.setOnClickListener(ShopWindowAddCloseListener(this))

            //中间文字
            val titleBarMid = it.findViewById<TextView>(R.id.tv_title_bar_mid)
            titleBarMid.run {
                if (!TextUtils.isEmpty(title)) {
                    text = title
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initData() {
        // A missing key gives the empty default, so the return below sends no request. The tabs
        // are then never built and search never reaches a page.
        val spAccessToken = MMKV.defaultMMKV().decodeString("sp_access_token", "")
        if(TextUtils.isEmpty(spAccessToken))return
        presenter?.let {
            val params = HashMap<String, Any>()
            params["access_token"] = spAccessToken
            // 100 is the tag that onSuccess matches to build the tabs from the response.
            it.fetchMyBainTags(100, params)
        }
    }

    override fun initListener() {
        // Each listener on the search field is attached only if this view exists.
        val textView = findViewById<EditText>(ViewIds.et_title_bar_mid)
        textView?.let {
            it.setOnEditorActionListener(object: TextView.OnEditorActionListener{
                override fun onEditorAction(view: TextView?, action: Int, event: KeyEvent?): Boolean {
                    // Only the search action is consumed. Any other action returns false, so the
                    // editor keeps its default handling.
                    return if (action == EditorInfo.IME_ACTION_SEARCH) {
                        val etTitle = findViewById<EditText>(ViewIds.et_title_bar_mid)
                        etTitle?.let { eTxt->
                            val text = eTxt.text.toString()
                            // Empty input shows a toast and consumes the action. searchKeyword
                            // keeps its previous value.
                            if (TextUtils.isEmpty(text)
                            ) {
                                ToastUtils.showToast(getMActivity(),"请输入搜索内容")
                                return true
                            }
                            searchKeyword = text

                            // searchKeyword has already been updated at this point, even when the
                            // adapter is not ready and no page reloads.
                            if (!::scheduleFragmentStatePagerAdapter.isInitialized) {
                                return true
                            }
                            val tabAdapter = scheduleFragmentStatePagerAdapter
                            val viewPager = findViewById<ViewPager>(ViewIds.viewpager)
                            val curItemIndex = viewPager.currentItem
                            // pageFragments is indexed by the pager's current item, so this relies
                            // on the adapter being built from the same list the pager shows;
                            // before tag 100 succeeds the lateinit adapter is unset and the search
                            // stops above.
                            val currentFragment = tabAdapter.pageFragments[curItemIndex]
                            if (currentFragment is ShopWindowAddFragment) {
                                val childFragment = currentFragment as ShopWindowAddFragment
                                childFragment.loadData()
                            }
                        }
                        // Returns true for a search action even when the field is not found or the
                        // current page is not a ShopWindowAddFragment.
                        true
                    } else {
                        false
                    }
                }
            })
            it.addTextChangedListener(object : TextWatcher {
                // Set in onTextChanged and read in afterTextChanged. Android calls these in that
                // order for each edit, so this holds the new text. Typing "a" into an empty field
                // shows the clear icon, and deleting it hides the icon again.
                private var currentText: CharSequence? = null
                override fun afterTextChanged(editable: Editable?) {
                    if (!TextUtils.isEmpty(currentText)) {
                        val ivTitleBarEtRightIcon =
                            findViewById<ImageView>(ViewIds.iv_title_bar_et_right_icon)
                        ivTitleBarEtRightIcon.visibility = View.VISIBLE
                    } else {
                        val ivTitleBarEtRightIcon =
                            findViewById<ImageView>(ViewIds.iv_title_bar_et_right_icon)
                        ivTitleBarEtRightIcon.visibility = View.GONE
                    }
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    currentText = charSequence
                }
            })
        }
        val rlTitleBarEtRightIcon =
            findViewById<RelativeLayout>(ViewIds.rl_title_bar_et_right_icon)
        // The container and the icon get the same clear action. Index 0 and index 1 both resolve
        // to this activity.
        rlTitleBarEtRightIcon.setOnClickListener(ClearTextClickListener(0,this))
        val ivTitleBarEtRightIcon = findViewById<ImageView>(ViewIds.iv_title_bar_et_right_icon)
        ivTitleBarEtRightIcon.setOnClickListener(ClearTextClickListener(1,this))

    }

    /**
     * Tag 101 passes the first check, but only tag 100 is handled inside. For tag 101 this method
     * does nothing beyond the super call.
     */
    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()
        if (tag == 100 || tag == 101){
            myResponse.data?.let {
                // The data is turned back into JSON and then read as a collection of strings. For
                // example, data ["A","B"] gives tab A with id 0 and tab B with id 1.
                val dataJsonString = Gson().toJson(it)
                if(!TextUtils.isEmpty(dataJsonString)){
                    if (tag == 100){

                        val strListType = object : TypeToken<Collection<String>>() {}.type
                        var titleList = Gson()
                            .fromJson<Collection<String>>(dataJsonString, strListType)
                        getMActivity()
                        var cateTabs = ArrayList<TabEntity>()
                        var i = 0
                        if (titleList.size > 0) {
                            val llEmptyView = findViewById<LinearLayout>(ViewIds.ll_empty_view)
                            llEmptyView.visibility = View.GONE
                            val rlSearch = findViewById<RelativeLayout>(ViewIds.rl_search)
                            rlSearch.visibility = View.VISIBLE
                            // Tab ids count up from 0 in the order of the titles, so a
                            // tab's id matches its page position in the pager.
                            for (s in titleList.toMutableList()) {
                                cateTabs.add(TabEntity(i++, s, ""))
                            }
                            val titles: ArrayList<String> = ArrayList()
                            for (cateTab in cateTabs) {
                                // titles and fragments are filled in the same loop step, so the
                                // adapter's title at each position belongs to the fragment at that
                                // position.
                                cateTab.title?.let {
                                    titles.add(it)
                                    fragments.add(
                                        ShopWindowAddFragment.newInstance(cateTab.title!!)
                                    )
                                }
                            }
                            // This is the only place the adapter is assigned. Until it runs, the
                            // search handler returns early.
                            scheduleFragmentStatePagerAdapter = HomeNewTabFragment.TabPagerAdapter(
                                supportFragmentManager, titles, fragments
                            )
                            findViewById<ViewPager>(ViewIds.viewpager).adapter = scheduleFragmentStatePagerAdapter
                            findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout)
                                .setViewPager(findViewById<ViewPager>(ViewIds.viewpager))

                            // The pager is attached to the tab layout first, so selecting the page
                            // here also moves the tab indicator. By default this selects page 0
                            // and makes its title bold.
                            findViewById<ViewPager>(ViewIds.viewpager).currentItem = currentTabIndex
                            findViewById<SlidingTabLayout>(ViewIds.sliding_tabLayout)
                                .getTitleView(currentTabIndex)
                                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                            // The listener receives cateTabs, whose ids equal their page
                            // positions, so a page position can be used to look up its tab.
                            findViewById<ViewPager>(ViewIds.viewpager).addOnPageChangeListener(ShopWindowPageChangeListener(this,cateTabs))

                        }else{
                            //如果长度为0，显示空页面，隐藏搜索栏
                            val llEmptyView = findViewById<LinearLayout>(ViewIds.ll_empty_view)
                            llEmptyView.visibility = View.VISIBLE
                            val rlSearch = findViewById<RelativeLayout>(ViewIds.rl_search)
                            rlSearch.visibility = View.GONE

                        }
                    }
                }
            }
        }


    }

    //点击清空editText内容
    private class ClearTextClickListener(private val index:Int, private val target:Any) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            // Both known indexes cast the target to this activity. Any other index throws
            // NullPointerException, and a target of another type throws ClassCastException.
            val shopWindowAddActivity = when(index){
                0 -> (target as ShopWindowAddActivity)
                1 -> (target as ShopWindowAddActivity)
                else -> {throw NullPointerException()}
            }
            val etTitleBarMid = shopWindowAddActivity.findViewById<EditText>(ViewIds.et_title_bar_mid)
            // Clearing the field also fires the TextWatcher, which sees empty text and hides the
            // clear icon.
            etTitleBarMid.setText("")
        }
    }

}
