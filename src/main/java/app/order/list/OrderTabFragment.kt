/*
 * Shows order lists as pages of a ViewPager driven by a vertical tab strip, with one
 * OrderListFragment2 per title. initView fixes the tab strip width, builds the child fragments and
 * wires the TabPagerAdapter and TabProvider, passing this fragment to both. initObservers creates
 * the NetworkGuard bound to this fragment. initRequests builds a parameter map from the stored
 * access token, an order type string taken from the "intent_int" argument, and the page and size
 * held in pageParams.
 */
package app.order.list

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.res.ids.ViewIds
import app.share.wechat.PageInfo
import app.ui.fragment.BaseFragment
import app.util.Helpers
import app.toast.ToastUtils
import com.jalsara.mbdh.R
import com.partner.tabtools.verticalTab.TabAdapter
import com.partner.tabtools.verticalTab.VerticalTabLayout
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

class OrderTabFragment : BaseFragment() {
    private lateinit var fragmentPagerAdapter: FragmentPagerAdapter
    @JvmField
    val fragments: MutableList<Fragment> = ArrayList()
    lateinit var titles: List<String> //标签的名字
    private lateinit var adapter: TabAdapter // 菜单栏标签适配器
    /**
     * This is assigned only in initObservers; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>
    private val pageParams = PageInfo()
    override fun onError2(reqCode: Int, throwable: Throwable) {
        super.onError2(reqCode, throwable)
    }

    override fun onSuccess2(reqCode: Int, myResponse: MyResponse<Any?>) {
        super.onSuccess2(reqCode, myResponse)
        myResponse.toString()
    }

    override fun onCancel2(reqCode: Int) {
        super.onCancel2(reqCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    override fun getLayoutId2(): Int {
        return R.layout.app_me_my_order_tab_all2_0_fragment
    }

    override fun initData() {
    }

    override fun initView() {
        val wm = hostActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val dm = wm.defaultDisplay

        // The metrics are cached on ToastUtils and filled only on the first call; later calls
        // reuse the same object.
        if (ToastUtils.displayMetrics == null) {
            ToastUtils.displayMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(ToastUtils.displayMetrics)
        }
        val vertical_tab_layout: FrameLayout = requireView().findViewById<VerticalTabLayout>(ViewIds.verticalTabLayout)

        //给控件设置固定的宽度，适应不同分辨率的手机
        val lp: ViewGroup.LayoutParams = vertical_tab_layout.getLayoutParams()


        // The width is set on the view's own LayoutParams object, fixed at 64 dp converted to
        // pixels.
        lp.width = ToastUtils.dpToPx(64)
        titles = listOf("手信", "土特产", "当地美食", "海鲜食材")
        // 添加数据源
        fragments.clear()
        for (i in titles.indices) {
            val fragment: OrderListFragment2 = OrderListFragment2()
            val bundle = Bundle()
            // Each page gets its tab title under "_type"; for example, index 0 receives the first
            // title.
            bundle.putString("_type", "${titles[i]}")
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        // childFragmentManager is used because the pages are nested inside this fragment.
        fragmentPagerAdapter = TabPagerAdapter(this, childFragmentManager)
        requireView().findViewById<ViewPager>(ViewIds.vpAllTags).setAdapter(fragmentPagerAdapter)
        // This links the tab strip to the pager, so selecting a tab and swiping pages stay in
        // step.
        requireView().findViewById<VerticalTabLayout>(ViewIds.verticalTabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.vpAllTags))
        //自定义tab的标题和小标记
        adapter = TabProvider(this)
        requireView().findViewById<VerticalTabLayout>(ViewIds.verticalTabLayout).setTabAdapter(adapter)

    }

    override fun initListeners() {

    }

    override fun initRequests() {
        // Reset runs before page and size are read below, so they start from PageInfo's reset
        // values.
        pageParams.reset()
        val kv = MMKV.defaultMMKV()
        // decodeString may return null here; TextUtils.isEmpty treats null as empty, so no map is
        // built.
        val spAccessToken = kv.decodeString("sp_access_token", "")
        if (!TextUtils.isEmpty(spAccessToken)) {
            val parmas: MutableMap<String, Any> = Helpers.mapOfTwoPairsChecked(
                spAccessToken,
                "spAccessToken",
                "access_token",
                "${spAccessToken}",
            )
            // 0 maps to "All", 1 to "WaitPay", 2 to "WaitRecieve" and 3 to "Complete". Any other
            // value, or missing arguments, gives "Cancle"; for example, intent_int 5 yields
            // "Cancle".
            val pageType = if (arguments != null) {
                val pageType = requireArguments().getInt("intent_int", 0)
                if (pageType == 0) {
                    "All"
                } else if (pageType == 1) {
                    "WaitPay"
                } else if (pageType == 2) {
                    "WaitRecieve"
                } else if (pageType == 3) {
                    "Complete"
                } else {
                    "Cancle"
                }
            } else {
                "Cancle"
            }
            // parmas is declared as a MutableMap, so the type, page and size keys are added to the
            // token entries.
            parmas.put("type", pageType)

            parmas.put("page", pageParams.page)
            parmas.put("size", pageParams.size)

        }
    }

    override fun onComplete2(reqCode: Int) {

    }
}
