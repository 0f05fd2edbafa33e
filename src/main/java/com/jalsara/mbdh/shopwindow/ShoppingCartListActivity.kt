/*
 * Shows a shopping cart grouped by shop. Product entries stored locally with LitePal are joined
 * into one string and sent to the server, and the reply under tag 100 is parsed into RootNode
 * shops holding ItemNode goods, which LegacySectionAdapter displays. The select-all box calls
 * updateTotals, which recomputes the checked total and count, syncs each shop's check flag, and
 * rebuilds settlementRootNodes as copies of shops holding only their checked goods.
 * CartClickListener reads settlementRootNodes: outside edit mode it builds an order string for a
 * single shop and opens the address screen, and in edit mode it deletes the checked products from
 * the local table and reloads. onResume reloads the cart every time the screen comes back.
 */
package com.jalsara.mbdh.shopwindow

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.share.wechat.PageInfo
import app.shop.click.CartItemActionListener
import app.shop.click.ShoppingCartSelectListener
import app.shop.section.adapter.LegacySectionAdapter
import app.toast.ToastUtils
import app.util.Helpers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.db.ProductIds
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode
import com.jalsara.mbdh.shopwindow.entity.node.section.RootNode
import com.zenravia.net.net.response.MyResponse
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import org.litepal.LitePal
import unnamed.ShoppingCartEditClickListener
import app.math.MathUtils

class ShoppingCartListActivity : BaseActivity() {

    lateinit var editButton: TextView
    /**
     * Minimum gap in milliseconds between handled header clicks; with lastClickTime, a tap
     * arriving within 2000 ms of the last handled one is dropped.
     */
    private val clickIntervalMs = 2000
    private var lastClickTime: Long = 0
    lateinit var adapter: LegacySectionAdapter

    /**
     * False means the bottom bar shows totals and the settle button acts; true lets the delete
     * button act instead. resetBottomBar puts it back to false.
     */
    var isEditMode = false
    private var presenter: NetworkGuard<ResponseListener>? = null
    private val cartHelper = PageInfo()

    private var title: String? = "购物车"
    /**
     * Rebuilt by updateTotals and cleared whenever the list is reloaded or emptied; its size is
     * the number of shops with at least one checked good, which CartClickListener uses to allow or
     * refuse settlement.
     */
    private val settlementRootNodes = ArrayList<RootNode>()

    override fun initPresenter() {
        presenter = NetworkGuard(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.app_shopping_cart_list_activity
    }

    override fun initView() {
        this.resources.let {
            MathUtils.setStatusBarColor(mActivity, it.getColor(R.color.c_n_FEFEFE))
        }


        // If the title bar view is absent, the whole block is skipped, including the
        // resetBottomBar call at its end.
        findViewById<View>(R.id.app_title_bar)?.let { titleBar ->
            titleBar.findViewById<ImageView>(R.id.iv_title_bar_left).let {
                it.visibility = View.VISIBLE
                it.setOnClickListener(ShoppingCartEditClickListener(0, this))
            }

            titleBar.findViewById<TextView>(R.id.tv_title_bar_mid).let {
                if (!TextUtils.isEmpty(title)) {
                    it.text = title
                    it.visibility = View.VISIBLE
                }
            }

            titleBar.findViewById<TextView>(R.id.tv_title_bar_right).let {
                editButton = it
                editButton.text = "编辑"
                editButton.setTextColor(resources.getColor(R.color.c_n_5_ff444444))
                editButton.visibility = View.VISIBLE
                editButton.setOnClickListener(
                    ShoppingCartEditClickListener(
                        1,
                        this
                    )
                )
            }
            // This runs only after editButton is assigned above, because resetBottomBar writes
            // editButton's text and would throw on the uninitialised lateinit property if called
            // earlier.
            resetBottomBar()
        }


        // initListener and reloadCart read the lateinit adapter, so this assignment has to happen
        // before either of them runs.
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(mActivity)
            adapter = LegacySectionAdapter(
                ShoppingCartSelectListener(this),
                CartItemActionListener(this)
            )
            it.adapter = adapter
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        adapter.addChildClickViewIds(R.id.iv_header, R.id.header)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val currentTimeMillis = System.currentTimeMillis()

                // Ignore repeated clicks within the interval
                if (currentTimeMillis - lastClickTime < clickIntervalMs) {
                    return
                }

                lastClickTime = currentTimeMillis
                when (view.id) {
                    R.id.header, R.id.iv_header -> {
                        // Child rows are also adapter items, so only a RootNode (a shop header)
                        // opens the user page, using the shop's groupId.
                        val item = this@ShoppingCartListActivity.adapter.getItem(position)
                        if (item != null) {
                            if (item is RootNode) {
                                val groupId = item.groupId

                                OtherUserInfo2Activity.start(
                                    mActivity,
                                    groupId
                                )
                            }
                        }
                    }
                }

            }
        })
        findViewById<LinearLayout>(R.id.ll_settlement).setOnClickListener(
            CartClickListener(
                CartClickListener.id_ll_settlement,
                this
            )
        )
        findViewById<TextView>(R.id.tv_del).setOnClickListener(
            CartClickListener(
                CartClickListener.id_tv_del,
                this
            )
        )

        // Sets every shop and each of its goods to the new state, then recomputes totals; when the
        // list is empty nothing changes and updateTotals is not called.
        findViewById<CheckBox>(R.id.cb_all).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                val data = adapter.data
                if (data != null && data.size > 0) {
                    for (node in data) {
                        if (node is RootNode) {
                            node.isRootCheck = isChecked
                            val childNode = node.childNode
                            if (childNode != null && childNode.size > 0) {
                                for (child in childNode) {
                                    if (child is ItemNode) {
                                        // node.isRootCheck was just set to isChecked, so every
                                        // ItemNode ends up with the same value as the box.
                                        child.isChildCheck = node.isRootCheck
                                    }
                                }
                            }
                        }
                    }
                    updateTotals(this@ShoppingCartListActivity, mActivity)
                }
            }
        })

    }

    /**
     * The recycler view is passed only to supply layout parameters; attachToRoot is false, so the
     * adapter decides where the view is attached.
     */
    fun createEmptyView(): View {
        return LayoutInflater.from(mActivity)
            .inflate(
                R.layout.empty_view_newui,
                findViewById<RecyclerView>(R.id.recycler_view),
                false
            )
    }

    override fun onResume() {
        super.onResume()
        reloadCart()
    }

    /**
     * Nothing is requested while presenter is still null. Rows are read newest first by
     * currentTimeMillis, so rows (7, 12, 3) then (7, 15, 1) produce "7_12_3,7_15_1".
     */
    fun reloadCart() {
        cartHelper.reset()

        if (presenter != null) {
            val map: HashMap<String, Any> = HashMap()
            val idList: List<ProductIds>
            idList = LitePal.order("currentTimeMillis desc").find(ProductIds::class.java)
            idList.toString()


            // Entries are joined as "myProductId_productId_num", separated by commas
            val builder = StringBuilder()
            for (ids in idList) {
                val s: String = ids.myProductId.toString() + "_" + ids.productId + "_" + ids.num
                if (builder.length > 0) {
                    builder.append(",")
                }
                builder.append(s)
            }

            val s = builder.toString()
            // With no stored entries, no request is made: the list, settlement copies and totals
            // are cleared locally and the empty view is shown.
            if (TextUtils.isEmpty(s)) {
                if (adapter.data != null) {
                    adapter.data.clear()
                    settlementRootNodes.clear()
                    adapter.notifyDataSetChanged()
                    findViewById<TextView>(R.id.tv_total_price).text = "0.00"
                    findViewById<TextView>(R.id.tv_count).text = "0"
                }
                val emptyView = createEmptyView()
                if (emptyView != null) {
                    adapter.setEmptyView(emptyView)
                }
            } else {
                map["productIds"] = s
                val params: Map<String, Any> = map
                // Tag 100 is the same tag that onResponse matches to parse the cart list.
                presenter?.fetchOpenCart(100, params)

            }
        }
    }

    /**
     * Leaves edit mode, shows the totals row with zeroed price and count, hides the delete row and
     * restores the edit label; item check flags are not touched.
     */
    fun resetBottomBar() {
        run {
            isEditMode = false
            findViewById<LinearLayout>(R.id.ll_total).let {
                it.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_total_price).text = "0.00"

                findViewById<TextView>(R.id.tv_count).text = "0"
            }

            findViewById<LinearLayout>(R.id.ll_del_checked).let { it.visibility = View.GONE }


            editButton.text = "编辑"
        }
    }

    /**
     * The response data is serialised back to JSON with Gson and parsed again as a collection of
     * RootNode, so its shape must match RootNode's fields.
     */
    override fun onResponse(tag: Int, myResponse: MyResponse<Any>) {
        super.onResponse(tag, myResponse)
        myResponse.toString()
        when (tag) {
            100 -> { //购物车列表
                if (myResponse?.data != null) {
                    val s = Gson().toJson(myResponse.data)
                    if (!TextUtils.isEmpty(s)) {
                        when (tag) {
                            100 -> {
                                // An anonymous TypeToken subclass keeps the generic element type,
                                // which a plain class literal would lose.
                                val type: Type = object : TypeToken<Collection<RootNode>>() {}.type
                                val collection = Helpers.fromJson(
                                    type,
                                    "object : TypeToken<Collection<RootNode>>() {}.type",
                                    s,
                                    type
                                ) as Collection<RootNode>?
                                resetBottomBar()
                                // After a new list, settlementRootNodes is cleared and the totals
                                // read zero until updateTotals runs again, so settling right after
                                // a reload reports that nothing is selected.
                                adapter.setList(collection)
                                settlementRootNodes.clear()
                                if (collection == null || collection.size <= 0) {
                                    val emptyView = createEmptyView()
                                    if (emptyView != null) {
                                        adapter.setEmptyView(emptyView)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {


        /**
         * Walks every shop, adds quantity times price for each checked good into sum and counts
         * checked lines in sumCount. Example: a checked line of quantity 2 at price 150 plus one
         * of quantity 1 at price 99 gives sum 399 and sumCount 2, since sumCount counts lines, not
         * units.
         */
        fun updateTotals(activity: ShoppingCartListActivity, context: Context?) {
            var sum = 0
            activity.settlementRootNodes.clear()
            val data = activity.adapter.data
            if (data != null && data.size > 0) {
                var sumCount = 0
                for (node in data) {
                    if (node is RootNode) {
                        val childNode = node.childNode
                        var childCheckCount = 0
                        var childCount = 0

                        if (childNode != null && childNode.size > 0) {
                            childCount = childNode.size
                            val iterator = childNode.iterator()
                            val lists = ArrayList<ItemNode>()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                if (next is ItemNode) {
                                    if (next.isChildCheck) {
                                        childCheckCount++
                                        val itemCount = next.quantity
                                        val itemPriceCents =
                                            next.price

                                        sumCount++
                                        sum += itemCount * itemPriceCents
                                        lists.add(next)
                                    }
                                }
                            }

                            // Keep a copy of the shop holding only its checked goods
                            if (lists.size > 0) {
                                // The copy returned by node.clone() receives the checked list
                                // through setGoods, and only that copy goes into
                                // settlementRootNodes.
                                val clone = node.clone()
                                if (clone is RootNode) {
                                    clone.setGoods(lists)
                                    activity.settlementRootNodes.add(clone)
                                }
                            }
                        }
                        // A shop is marked checked when all of its children are checked. With 3
                        // goods and 2 checked it becomes false; a shop whose child list is null or
                        // empty has 0 of 0, so it becomes true.
                        node.isRootCheck = childCount == childCheckCount
                    }
                }

                // sum is passed with 100.0 to Helpers.formatRounded and then formatted with a
                // pattern that keeps at least one integer digit and exactly two decimals, so a
                // value of 0.5 prints as "0.50".
                val s = Helpers.formatDecimal(
                    Helpers.formatRounded(
                        sum.toDouble(),
                        100.0,
                        2,
                        2
                    ), DecimalFormat("##################0.00")
                )
                // A null result from formatDecimal leaves the price text empty rather than showing
                // "null".
                activity.findViewById<TextView>(R.id.tv_total_price).text =
                    if (s == null) "" else s

                activity.findViewById<TextView>(R.id.tv_count).text = sumCount.toString()
            }

            // Runs even when the list is empty, so check-flag changes made above are redrawn.
            activity.adapter.notifyDataSetChanged()

        }

        const val DEFAULT_CODE = 0
    }

    /**
     * type selects the action: id_ll_settlement for the settle button and id_tv_del for the delete
     * button, both acting on owner's settlementRootNodes.
     */
    class CartClickListener(val type: Int, val owner: ShoppingCartListActivity) :
        View.OnClickListener {

        companion object {
            const val id_ll_settlement = 0
            const val id_tv_del = 1
        }

        override fun onClick(v: View) {
            when (type) {
                id_ll_settlement -> {
                    if (!owner.isEditMode) {
                        if (owner.settlementRootNodes.size > 0) {
                            // Two or more shops with checked goods produce a toast and no
                            // navigation, so an order always comes from exactly one shop.
                            if (owner.settlementRootNodes.size >= 2) {
                                ToastUtils.showToast(owner.mActivity, "暂不支持跨店订单！")
                            } else {
                                run {
                                    val rootNodes = owner.settlementRootNodes
                                    run {
                                        val sb = StringBuilder()
                                        for (rootNode in rootNodes) {
                                            if (rootNode is RootNode) {
                                                val childNode = rootNode.childNode
                                                if (childNode != null && childNode.size > 0) {
                                                    for (item in childNode) {
                                                        if (item is ItemNode) {
                                                            val source = item.source
                                                            val productId = item.productId

                                                            val productCount = item.quantity

                                                            var s =
                                                                source

                                                            // Replace the trailing count with the current quantity
                                                            if (source.contains("_")) {
                                                                s =
                                                                    source.substring(
                                                                        0,
                                                                        source.lastIndexOf("_")
                                                                    ) + "_" + productCount
                                                            }

                                                            if (sb.length > 0) {
                                                                sb.append(",")
                                                            }
                                                            sb.append(s)
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        val context = owner.mActivity
                                        val intent = Intent(context, ShoppingCartAddressActivity::class.java)
                                        // The comma-joined entries, such as "7_12_5,7_15_1", are
                                        // handed to ShoppingCartAddressActivity under the
                                        // "intent_string" extra.
                                        intent.putExtra("intent_string", "$sb")
                                        context?.startActivity(intent)
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showToast(owner.mActivity, "请选择要结算的商品")
                        }
                    }
                }
                id_tv_del -> {
                    if (owner.isEditMode) {
                        // deleteAll is overwritten on each pass, so after the loop it holds only
                        // the row count from the final delete call, and stays null when no checked
                        // goods exist.
                        var deleteAll: Int? = null
                        for (rootNode in owner.settlementRootNodes) {
                            val childNode = rootNode.childNode

                            if (childNode != null && childNode.size > 0) {
                                for (item in childNode) {
                                    if (item is ItemNode) {
                                        val source = item.source
                                        val productId =
                                            item.productId

                                        val productCount = item.quantity

                                        // The delete filters on productId alone, so every stored
                                        // row with that productId is removed whatever its
                                        // myProductId or count.
                                        deleteAll = LitePal.deleteAll(
                                            ProductIds::class.java,
                                            "productId = ? ", productId.toString()
                                        )
                                        "deleteAll=${deleteAll}".toString()
                                    }
                                }
                            }
                        }
                        // reloadCart runs only when the final delete call reported at least one
                        // removed row; otherwise the list is left as it was.
                        if (deleteAll != null) {
                            if (deleteAll > 0) {
                                owner.reloadCart()
                            }
                        }
                    }
                }
            }
        }
    }
}
