/*
 * Shows one page of a four-column gift grid and turns taps into gift sends or selection changes.
 * The "intent_int" argument picks the page, which fixes the slice of GiftResources icons and names
 * shown and the gift ids sent. The give-away button either asks the hosting live activity to send
 * the gift or opens the login screen. Views are looked up through a cache that is cleared with the
 * view.
 */
package app.listener

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.listener.NetworkGuard
import app.res.ids.ViewIds
import app.share.wechat.GiftResources
import app.ui.adapter.GiftAdapter
import app.ui.fragment.BaseFragment
import app.util.Helpers
import com.huawei.push.sdkwebsocketlib.MyAbsWebSocketActivity
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.GiftGVEntity
import com.jalsara.mbdh.live.LiveRoomUpDownListActivity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.jalsara.mbdh.push.MyLiveRoomActivity
import com.jalsara.mbdh.push.MyPushCaptureActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

class GiftTabFragment(private var hostActivity: MyAbsWebSocketActivity?) : BaseFragment() {
    /**
     * Lazily created by findCachedViewById, it holds looked-up views keyed by id and is cleared on
     * teardown so no stale view is returned.
     */
    var viewCache: HashMap<Int, View?>? = null
    private var adapter: GiftAdapter = GiftAdapter()
    private var type = 0

    @JvmField
    var listener: GiftSelectListener? = null

    override fun onError2(requestId: Int, any: Throwable) {
        super.onError2(requestId, any)
    }

    override fun onSuccess2(requestId: Int, response: MyResponse<Any>) {
        super.onSuccess2(requestId, response)
        response.toString()
    }

    override fun onComplete2(requestId: Int) {}

    override fun onCancel2(requestId: Int) {
        super.onCancel2(requestId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.app_gift_dialg_rv_tab0_fragment
    }

    override fun releaseViews() {}

    override fun initObservers() {
        NetworkGuard(this)
    }

    override fun initRequests() {
        viewCache?.clear()
    }

    override fun initView() {
        arguments?.let {
            type = it.getInt("intent_int", 0)
        }
        // Four columns, so each page of eight gifts fills two rows.
        val layoutManager = GridLayoutManager(context, 4)
        (findCachedViewById(ViewIds.recycler_view) as RecyclerView).layoutManager =
            layoutManager
        adapter = GiftAdapter()
        (findCachedViewById(ViewIds.recycler_view) as RecyclerView?)!!.adapter = adapter
        var start = 0
        var end = 8
        // Type 0 shows entries 0 to 7 and type 1 shows entries 8 to 15; any other type keeps the
        // defaults and shows the same slice as type 0.
        when (type) {
            0 -> {
                start = 0
                end = 8
            }
            1 -> {
                start = 8
                end = 16
            }
        }
        val giftGVEntityList: MutableList<GiftGVEntity> = ArrayList()
        for (i in start until end) {
            val entityGift = GiftGVEntity(i, i + 1, GiftResources.giftIcons[i], 0, GiftResources.giftNames[i], 1)
            giftGVEntityList.add(entityGift)
        }
        adapter.setList(giftGVEntityList)
        adapter.listener = object : GiftAdapter.OnGiftSelectListener {
            override fun onSelect(position: Int) {
                this@GiftTabFragment.listener?.onGiftSelected(position)
            }
        }
    }

    override fun initListeners() {
        adapter.addChildClickViewIds(R.id.tv_give_away)
        adapter.setOnItemChildClickListener({ adapter, view, position ->
            if (view.id == R.id.tv_give_away) {
                // Maps the row to a gift id: type 0 gives position + 1 (1 to 8) and type 1 gives
                // position + 9 (9 to 16), so position 2 on page 1 sends 11, matching that entity's
                // i + 1; any other type sends 0.
                var id = 0
                if (this.type == 0) {
                    id = position + 1
                } else if (this.type == 1) {
                    id = position + 1 + 8
                }
                // Sending a gift needs a logged-in user, otherwise the login screen is opened
                when (val activity = this.hostActivity) {
                    is LiveRoomUpDownListActivity -> {
                        if (!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("sp_access_token", ""))) {
                            activity.sendGift(id)
                        } else {
                            activity.mActivity?.let { Helpers.startActivityOf(it, LoginActivity::class.java) }
                        }
                    }
                    is MyLiveRoomActivity -> {
                        if (!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("sp_access_token", ""))) {
                            activity.sendGift(id)
                        } else {
                            activity.mActivity?.let { Helpers.startActivityOf(it, LoginActivity::class.java) }
                        }
                    }
                    is MyPushCaptureActivity -> {
                        if (!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("sp_access_token", ""))) {
                            activity.sendGift(id)
                        } else {
                            activity.mActivity?.let { Helpers.startActivityOf(it, LoginActivity::class.java) }
                        }
                    }
                    else -> {}
                }
            }
        })
        // 点击添加选择样式
        adapter.setOnItemClickListener({ adapter, view, position ->
            val giftGVEntity = this.adapter.getItem(position) as GiftGVEntity?

            val curSelectPosition = this.adapter.selectedPosition
            // Tapping the current selection only refreshes that row; otherwise the old row is
            // refreshed with the unselected payload before the new position is stored and
            // refreshed as selected.
            if (position == curSelectPosition) {
                this.adapter.selectedPosition = position
                // 刷新选中的礼物
                this.adapter.notifyItemChanged(position, this.adapter.selectedPayload)
            } else {
                // 刷新未选中的礼物
                this.adapter.notifyItemChanged(curSelectPosition, this.adapter.unselectedPayload)
                this.adapter.selectedPosition = position
                // 刷新选中的礼物
                this.adapter.notifyItemChanged(position, this.adapter.selectedPayload)
            }
        })
    }

    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null lookup result is stored but still retried on the next call, because a null entry
        // is treated as missing.
        var view = viewCache!![id]
        if (view == null) {
            // Returns null before the fragment has a view or after it is gone, without caching
            // anything.
            val root = getView() ?: return null
            view = root.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    interface GiftSelectListener {
        fun onGiftSelected(id: Int)
    }
}
