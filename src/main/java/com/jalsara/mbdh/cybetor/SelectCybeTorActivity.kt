/*
 * Shows the coupons passed in by the launching Intent, lets the user check one and hands the
 * checked coupon back to the caller. start stores a Parcelable list under
 * "intent_parcelable_array_list" and launches for a result. initData reads that list back, applies
 * its first entry to the selection bar, and fills the adapter. Item clicks change checkFlag on the
 * adapter's items, and updateSelection then redraws the "已选：" label, the name and the confirm
 * button, and records selectedItem. Confirm returns selectedItem under "intent_parcelable" with
 * RESULT_OK. handleCouponResponse fills the list from Gson-parsed network data, and pageInfo
 * decides whether each fill replaces or appends.
 */
package com.jalsara.mbdh.cybetor

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.CouponListAdapter
import app.api.listener.NetworkGuard
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.OrderCouponMyListEntity
import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem
import com.zenravia.net.net.response.MyResponse
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * Description:选择优惠券
 */
class SelectCybeTorActivity : BaseActivity() {

    companion object {
        /**
         * 启动Activity
         *
         * @param list        intent数据
         */
        @JvmStatic
        fun <T: Parcelable> start(activity: Activity, requestCode: Int, list: ArrayList<T>?) {
            val intent = Intent(activity, SelectCybeTorActivity::class.java)
            intent.putParcelableArrayListExtra("intent_parcelable_array_list", list)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Chooses replace versus append for each fill: the first fill replaces the list, and every
     * fill then advances the page so the next one appends.
     */
    val pageInfo = PageInfo()
    /**
     * initView replaces this instance, and initListener registers its click handler on whatever
     * instance is held when it runs, so initListener must run after initView.
     */
    var adapter = CouponListAdapter()

    /**
     * 当前选中对象
     */
    var selectedItem: OrderCouponMyListEntityItem? = null

    public override fun initHttp() {
        NetworkGuard(this)
    }

    public override fun getLayoutId(): Int {
        return R.layout.app_select_you_hui_juan_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppUtils.isDarkMode(getMActivity())) {
            this.findViewById<TextView>(R.id.tv_title_bar_mid).setTextColor(resources.getColor(R.color.c_n_new_D9FFFFFF))
        } else {
            this.findViewById<TextView>(R.id.tv_title_bar_mid).setTextColor(resources.getColor(R.color.c_n_new_ff404040))
        }
    }

    public override fun initData() {
        val couponList = intent.getParcelableArrayListExtra<OrderCouponMyListEntityItem>("intent_parcelable_array_list")

        getMActivity()

        // Only the first coupon feeds the selection bar; if its checkFlag is true it becomes
        // selectedItem and its name shows, otherwise the label and name are cleared.
        if (couponList != null && couponList.isNotEmpty()) {
            updateSelection(couponList[0])
        } else {
            val emptyView = createEmptyView()
            adapter.setEmptyView(emptyView)
        }

        val activity = getMActivity()
        val pageInfo = this.pageInfo
        val adapter = this.adapter
        // On the first page the incoming list replaces the adapter's data; later calls append, and
        // nextPage runs after either so a second initData would append.
        if (activity != null && pageInfo != null && adapter != null) {
            if (pageInfo.isFirstPage) {
                adapter.setList(couponList)
            } else {
                // A null list on a later page appends nothing.
                couponList?.let { adapter.addData(it) }
            }
            pageInfo.nextPage()
        }
    }

    public override fun loadData() {}

    public override fun initView() {
        findViewById<ImageView>(R.id.iv_title_bar_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        getMActivity().let { findViewById<SwipeRecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(it) }

        // 初始化RecyclerView的分割线
        val context = getMActivity()
        val view1 = findViewById<SwipeRecyclerView>(R.id.recycler_view)
        // A transparent ColorDrawable with size 10 in unit 1 (TypedValue.COMPLEX_UNIT_DIP) gives a
        // 10dp gap between coupon rows.
        val builder = DividerBuilder(context)
        builder.drawable(ColorDrawable(0))
        builder.size(10, 1)
        val decoration = builder.build()
        view1.removeItemDecoration(decoration)
        view1.addItemDecoration(decoration)

        adapter = CouponListAdapter()
        adapter.displayMode = 2
        findViewById<SwipeRecyclerView>(R.id.recycler_view).adapter = adapter
    }

    public override fun initListener() {
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Clicking a checked coupon unchecks it; clicking an unchecked one clears every
                // flag first and then checks it, e.g. flags [true,false] with a click on index 1
                // become [false,true]. Either way the bar is redrawn from the clicked item.
                if (this@SelectCybeTorActivity.adapter.data != null) {
                    val item = this@SelectCybeTorActivity.adapter.getItem(position) as OrderCouponMyListEntityItem
                    if (item.checkFlag!!) {
                        item.checkFlag = false
                        this@SelectCybeTorActivity.adapter.notifyDataSetChanged()
                    } else {
                        for (couponItem: OrderCouponMyListEntityItem in this@SelectCybeTorActivity.adapter.data) {
                            couponItem.checkFlag = false
                        }
                        item.checkFlag = true
                        this@SelectCybeTorActivity.adapter.notifyDataSetChanged()
                    }
                    getMActivity()
                    updateSelection(item)
                }
            }
        })

        this.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val textCurrSelectName = findViewById<TextView>(R.id.tv_currSelectName)
                // Both checks are needed: unchecking a coupon blanks tv_currSelectName in
                // updateSelection but leaves selectedItem set, so the blank name is what stops an
                // unchecked coupon from being returned.
                if (!TextUtils.isEmpty(textCurrSelectName.text.toString()) && selectedItem != null) {
                    val intent = Intent()
                    intent.putExtra("intent_parcelable", selectedItem)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
    }

    /**
     * The RecyclerView is passed as parent only for layout params; attachToRoot is false so the
     * adapter owns where the view is placed.
     */
    fun createEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_view_newui, findViewById<SwipeRecyclerView>(R.id.recycler_view), false)
    }

    /**
     * A null item or one with an empty name returns early and leaves the bar and selectedItem as
     * they were.
     */
    fun updateSelection(item: OrderCouponMyListEntityItem?) {
        if (item == null) {
            return
        }
        if (!TextUtils.isEmpty(item.name)) {
            resources.getColor(R.color.c_n_new_ffffffff)
            val check = item.checkFlag
            var currSelectName: String? = ""
            var leftTopTitle: String? = "已选："
            var bottomBtnBg = 0
            var bottomBtnTvColor = 0
            // Checked branch: records the item as selectedItem and uses the pressed button
            // background with a dark-mode-dependent text color.
            if (check!!) {
                selectedItem = item
                currSelectName = item.name.toString()

                // Set the background and color for when there is a selected item
                // 设置有选项时的背景和颜色
                bottomBtnBg = R.drawable.shape_you_hui_juan_select_bottom_btn_pre_tv_bg
                bottomBtnTvColor = if (AppUtils.isDarkMode(getMActivity())) {
                    resources.getColor(R.color.c_n_new_30364A)
                } else {
                    resources.getColor(R.color.c_n_new_ffffffff)
                }
            } else {
                // Unchecked branch: blanks both texts and uses the normal background, but
                // selectedItem is left as it was.
                currSelectName = ""
                leftTopTitle = ""

                // Set the background and color for when no items are selected
                // 设置无选项时的背景和颜色
                bottomBtnBg = R.drawable.shape_you_hui_juan_select_bottom_btn_nor_tv_bg
                bottomBtnTvColor = if (AppUtils.isDarkMode(getMActivity())) {
                    resources.getColor(R.color.c_n_new_4DFFFFFF)
                } else {
                    resources.getColor(R.color.c_n_new_ffffffff)
                }
            }

            // Set the display title for the top left
            // 设置左上角的显示标题
            findViewById<TextView>(R.id.tv_left_top)?.text = if (TextUtils.isEmpty(leftTopTitle)) {
                ""
            } else {
                leftTopTitle
            }

            // Update the name of the currently selected item
            // 更新当前选中项的名称
            findViewById<TextView>(R.id.tv_currSelectName)?.text = if (TextUtils.isEmpty(currSelectName)) {
                ""
            } else {
                currSelectName
            }

            // Update the background of the confirm button
            // 更新确认按钮的背景
            findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(bottomBtnBg)

            // Change the text color of the confirm button
            // 改变确认按钮的文字颜色
            findViewById<TextView>(R.id.tv_confirm).setTextColor(bottomBtnTvColor)
        }
    }

    /**
     * 处理接口返回值
     *
     * @param tag          tag
     * @param myResponse   接口返回个
     */
    fun handleCouponResponse(tag: Int, myResponse: MyResponse<Any>) {
        // The untyped response data is serialized back to JSON and parsed again with a TypeToken
        // to get a typed OrderCouponMyListEntity; only tag 100 reaches this parsing.
        if (myResponse.data != null) {
            val dataJsonString = Gson().toJson(myResponse.data)
            if (dataJsonString != null && tag == 100) {
                val latestEntityType = object : TypeToken<OrderCouponMyListEntity>() {}.type
                val entity: OrderCouponMyListEntity =
                    Gson().fromJson(dataJsonString, latestEntityType)

                getMActivity()
                if (entity.list != null) {
                    val totalDataNum = entity.list?.size
                    // An empty list installs the empty view but is still passed to setList below,
                    // so the first page shows the empty view rather than old rows.
                    if (totalDataNum == null || totalDataNum <= 0) {
                        val emptyView = createEmptyView()
                        adapter.setEmptyView(emptyView)
                    }

                    val activity = getMActivity()
                    val pageInfo = this.pageInfo
                    val adapter = this.adapter

                    val couponList = entity.list

                    if (activity != null && pageInfo != null && adapter != null) {
                        if (pageInfo.isFirstPage) {
                            adapter.setList(couponList)
                        } else {
                            adapter.addData(couponList!!)
                        }

                        pageInfo.nextPage()
                    }
                }
            }
        }
    }

    /**
     * Tags 100 and 101 both go to handleCouponResponse after the base class handles the response.
     */
    public override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> {
                handleCouponResponse(tag, myResponse)
            }
            101 -> {
                handleCouponResponse(tag, myResponse)
            }
        }
    }
}
