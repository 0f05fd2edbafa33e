/*
 * Shows one wallet tab chosen by the "intent_int" argument: 0 for balance, 1 for integral and 2
 * for the combined log. Loading sends a paged account-log request through NetworkGuard with
 * request code 100, 101 or 102. Successful callbacks are routed by code to handleResponse, which
 * parses the log into WalletLogAdapter and advances pageInfo. The balance header is filled from
 * the host WalletActivity on each load, and errors or cancels leave load-more ready to try again.
 * httpServer must be created in initObservers before any load runs.
 */
package app.me.listeners2

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.res.ids.ViewIds
import app.share.wechat.PageInfo
import app.ui.adapter.WalletLogAdapter
import app.ui.fragment.BaseFragment
import app.util.Helpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.MyAccountLogEntity
import com.jalsara.mbdh.bean.MyAccountLogEntityContent
import com.jalsara.mbdh.me.WalletActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import app.math.MathUtils
import java.math.BigDecimal
import java.text.DecimalFormat

class WalletTabFragment : BaseFragment() {
    /**
     * Replaced in initView, so anything that configures the adapter has to run after initView.
     */
    var adapter: WalletLogAdapter = WalletLogAdapter()
    /**
     * Paging cursor shared by the requests and the parser: refresh resets it, and each parsed page
     * advances it.
     */
    val pageInfo:PageInfo = PageInfo()
    lateinit var httpServer: NetworkGuard<ResponseListener>
    /**
     * Requests the current page for this tab, and for tabs 0 and 1 fills the header from the host
     * activity's value without waiting for the response. It does nothing when the stored token or
     * the arguments are missing, and an unknown index sends nothing.
     */
    fun loadBalance() {
        val accessToken =
            MMKV.defaultMMKV().getString("sp_access_token", "").orEmpty()
        // orEmpty already turned a missing token into an empty string, so this check catches the
        // empty case and skips the request entirely.
        if (accessToken.isNullOrEmpty()) return
        arguments?.let {
            when (it.getInt("intent_int", 0)) {
                0 -> {
                    val addParams =
                        hashMapOf<String, Any>("access_token" to accessToken)
                    addParams["page"] = pageInfo.page
                    addParams["size"] = pageInfo.pageSize
                    addParams["changeType"] = "Balance"
                    httpServer.fetchAccountLog(100, addParams)
                    var wallet = getHostActivity()
                    // Only a live WalletActivity host supplies the value; with any other host the
                    // header is left unchanged.
                    if (null != wallet && !wallet.isFinishing && wallet is WalletActivity) {
                        wallet.run {
                            var text = Helpers.formatRounded(balance,100.0,2,2)
                            // A null result from formatDecimal falls back to an empty string, so
                            // the header is cleared rather than showing "null".
                            var text2 = Helpers.formatDecimal(text.toString(), DecimalFormat("##################0.00")) ?: ""
                            this@WalletTabFragment.view?.findViewById<TextView>(ViewIds.tv_balance)?.text = text2.takeIf(String::isNotEmpty).orEmpty()
                        }
                    }
                }
                1 -> {
                    val addParams =
                        hashMapOf<String, Any>("access_token" to accessToken)
                    addParams["page"] = pageInfo.page
                    addParams["size"] = pageInfo.pageSize
                    addParams["changeType"] = "Integral"
                    httpServer.fetchAccountLog(101, addParams)
                    var wallet = getHostActivity()
                    if (null != wallet && !wallet.isFinishing && wallet is WalletActivity) {
                        wallet.run {
                            var num = MathUtils.round(integral, 2).toString()
                            var text2 = Helpers.formatDecimal(num, DecimalFormat("##################0.00")) ?: ""
                            this@WalletTabFragment.view?.findViewById<TextView>(ViewIds.tv_balance)?.text = text2.takeIf(String::isNotEmpty).orEmpty()
                        }
                    }
                }
                2 -> {
                    val addParams =
                        hashMapOf<String, Any>("access_token" to accessToken)
                    addParams["page"] = pageInfo.page
                    addParams["size"] = pageInfo.pageSize
                    // Request code 102 is the "all" tab; its response is parsed by parseAccountLog
                    // with no header update.
                    httpServer.fetchAccountLog(102, addParams)
                }
            }
        }
    }
    /**
     * Restarts paging from the first page, so the next parsed page replaces the list instead of
     * appending to it.
     */
    fun refresh() {
        pageInfo.reset()
        loadBalance()
    }

    /**
     * Parses one page of account-log JSON and fills each entry's showChangeNum according to the
     * tab. It then replaces or appends the adapter data and updates the load-more state. A null
     * entity or null content changes nothing and does not advance pageInfo. Arguments must be
     * present, because the index is read with !!.
     */
    fun parseAccountLog(gson: Gson, string:String){
        val type = object : TypeToken<MyAccountLogEntity>() {}.type
        val entity = gson.fromJson<MyAccountLogEntity>(string, type)
        entity?.run {
            var list: MutableList<MyAccountLogEntityContent>? = null
            var index = arguments!!.getInt("intent_int", 0)
            content?.run {
                // 显示钱的格式化
                if (this.size > 0) {
                    forEach { content ->
                        val changeNum = content.changeNum
                        when (index) {
                            0 -> {
                                // Tab 0 passes the amount through MathUtils.divide by 100.0 and
                                // then rounds it to two places; a null changeNum leaves
                                // showChangeNum null.
                                content.showChangeNum = changeNum?.run {
                                    Helpers.formatDecimal(
                                        MathUtils.round(MathUtils.divide(toDouble(), 100.0, 2), 2).toString(),
                                        DecimalFormat("##################0.00")
                                    ) ?: ""
                                }

                            }
                            1 -> {
                                content.showChangeNum = changeNum?.let {
                                    // Tab 1 formats the raw value through BigDecimal with exactly
                                    // two decimals, so 7 becomes "7.00" and 2.5 becomes "2.50";
                                    // entries on any other tab get an empty display string.
                                    DecimalFormat("##################0.00").format(
                                        BigDecimal(it.toString())
                                    ) + ""
                                }
                            }
                            else -> content.showChangeNum = ""
                        }
                    }

                }
                // An empty content list still becomes an empty page, so on the first page it
                // clears the adapter.
                list = toMutableList()
            }
            list?.run {
                if(pageInfo.isFirstPage){
                    adapter.setList(this)
                }else{
                    adapter.addData( this)
                }
                // A page shorter than pageSize is treated as the last one; for example, 12 items
                // with a pageSize of 20 ends load-more. A full page keeps load-more open for the
                // next request.
                if (size < pageInfo.pageSize) {
                    adapter.loadMoreModule.loadMoreEnd() //完全加载
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                // Advanced after every parsed page, so the next loadBalance asks for the following
                // page.
                pageInfo.nextPage()
            }

        }
    }

    /**
     * Writes a header text and turns null into an empty string; it does nothing once the
     * fragment's view is gone.
     */
    fun setBalanceText(string: String?) {
        var tvBalance = view?.findViewById<TextView>(ViewIds.tv_balance)
        var txt = string.takeUnless { it.isNullOrEmpty() }.orEmpty()
        tvBalance?.text = txt
    }
    /**
     * Dispatches a successful response by request code. The untyped data is serialized back to
     * JSON with Gson so it can be parsed again into a concrete entity type. Null data does
     * nothing.
     */
    fun handleResponse(
        type: Int,
        requestTip: MyResponse<Any>
    ) {
        requestTip.run {
            if (data != null) {
                val gson = Gson()
                val jsonP = gson.toJson(data)
                jsonP?.let {
                    when (type) {
                        100 -> {
                            parseAccountLog(gson,it)
                        }
                        101, 102 -> {
                            parseAccountLog(gson,it)
                        }
                        103 -> {
                            // Code 103 carries account info. Tab 0 shows Balance through toString
                            // as is, tab 1 shows Integral rounded and formatted, and other tabs
                            // ignore it. This local type shadows the request-code parameter inside
                            // the branch.
                            val type = object : TypeToken<InfoEntity>() {}.type
                            val entity = gson.fromJson<InfoEntity?>(it, type)
                                entity?.run {
                                    val index = arguments!!.getInt("intent_int", 0)
                                    when(index){
                                        0 -> {
                                            var s = Balance
                                            view?.findViewById<TextView>(ViewIds.tv_balance)?.text = s.toString()
                                        }
                                        1 -> {
                                            var str = (Helpers.formatDecimal(
                                                MathUtils.round(Integral, 2).toString(),
                                                DecimalFormat("##################0.00")
                                            ) ?: "").takeIf(String::isNotEmpty).orEmpty()
                                            view?.findViewById<TextView>(ViewIds.tv_balance)?.text  = str
                                        }
                                    }
                                }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
    /**
     * Marks the pending load-more as failed while keeping it enabled, so the list does not stay in
     * the loading state and another load can be attempted.
     */
    fun refreshLoadMore(){
        adapter.loadMoreModule?.isEnableLoadMore = true
        adapter.loadMoreModule?.loadMoreFail()
    }
    override fun getLayoutId(): Int = R.layout.app_me_wallet_tab_all_fragment

    /**
     * Shows the top balance header and sets its labels for tabs 0 and 1 only. It then attaches a
     * fresh adapter to the RecyclerView with a vertical linear layout.
     */
    override fun initView() {
        arguments?.run {
            val index = getInt("intent_int", 0)
            if(index == 0 || index == 1){
                requireView().findViewById<ConstraintLayout>(ViewIds.cl_top).visibility = View.VISIBLE

                if(index == 0){
                    requireView().findViewById<TextView>(ViewIds.tv_balance_left).run { 
                        text = "我的悦币"
                    }
                    requireView().findViewById<TextView>(ViewIds.tv_balance_right_text).run{
                        text = "悦币"
                    }
                } else if(index == 1 ){
                    requireView().findViewById<TextView>(ViewIds.tv_balance_left).run {
                        text = "我的悦豆"
                    }
                    requireView().findViewById<TextView>(ViewIds.tv_balance_right_text).run{
                        text = "悦豆"
                    }
                }
            }
        }
        var recycler: RecyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            layoutManager = LinearLayoutManager(getHostActivity())
        }
        adapter = WalletLogAdapter()
        recycler.adapter = adapter
    }
    /**
     * Creates httpServer, which must happen before initRequests loads through it; otherwise
     * reading the lateinit property throws.
     */
    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }
    override fun initRequests() {
        refresh()
    }
    /**
     * Registers ListRefreshListener on the adapter created in initView, with load-more and auto
     * load-more enabled so further pages are requested as the user scrolls.
     */
    override fun initData() {
        adapter.loadMoreModule.run {
            setOnLoadMoreListener(ListRefreshListener(
                this@WalletTabFragment
            ))
            isEnableLoadMore = true
            isAutoLoadMore = true
        }
    }
    override fun releaseViews() {
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onSuccess2(type: Int, requestTip: MyResponse<Any>) {
        super.onSuccess2(type, requestTip)
        requestTip.toString()
        when (type) {
            // Only codes 100, 101, 102 and 103 are parsed.
            100, 101, 102, 103 -> {
                handleResponse(type, requestTip)
            }
        }
    }
    /**
     * Cancelled or failed requests of any code reset load-more so that paging can resume.
     */
    override fun onCancel2(type: Int) {
        super.onCancel2(type)
        refreshLoadMore()
    }

    override fun onError2(type: Int, throwable: Throwable) {
        super.onError2(type, throwable)
        refreshLoadMore()
    }

    override fun onComplete2(type:Int) {
    }
}
