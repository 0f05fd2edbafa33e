package com.jalsara.mbdh.ruzhu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.inn.tag.InnStyleClickListener
import app.inn.tag.RuzhuItemClickListener
import app.inn.tag.RuzhuPickerListener
import app.ui.adapter.InnStylesAdapter
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.galrolio.module_view.view.flowlayout.FlowLayout
import com.galrolio.module_view.view.flowlayout.TagAdapter
import com.galrolio.module_view.view.flowlayout.TagFlowLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.CardBean
import com.jalsara.mbdh.bean.InnStylesEntity
import com.jalsara.mbdh.login.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import com.zenravia.net.net.response.MyResponse
import kotlinx.android.synthetic.main.app_ruzhu_activity.*

/**
 * The onboarding form (入驻平台): the certification types (悦居 or a 百应 role) as a grid and as a
 * picker; a choice shows the sections of that type, and a 百应 role loads its tags (request 107)
 * into the tag flow layout.
 */
class RuzhuActivity : BaseActivity() {

    /** The type grid; RuzhuItemClickListener marks the chosen row. */
    @JvmField
    var stylesAdapter = InnStylesAdapter()

    /** The picker's rows, one per type, in the order of the grid. */
    @JvmField
    var cardItem: MutableList<CardBean> = ArrayList()

    // The presenter is set in initPresenter(). Until then loadTags() sends nothing.
    var presenter: NetworkGuard<ResponseListener>? = null
    private var typePicker: OptionsPickerView<Any?>? = null

    fun getActivity(): Activity = mActivity

    override fun getLayoutId(): Int = R.layout.app_ruzhu_activity

    override fun initPresenter() {
        presenter = NetworkGuard(this)
    }

    override fun initView() {
        iv_title_bar_left.setOnClickListener { finish() }
        tv_title_bar_mid.text = getString(R.string.ruzhu_title)
        // This order gives each CardBean its index, and the grid and picker rows follow it.
        val types = intArrayOf(R.string.yueju, R.string.arr_renzhengleixing_1, R.string.arr_renzhengleixing_2,
            R.string.arr_renzhengleixing_3, R.string.arr_renzhengleixing_4, R.string.arr_renzhengleixing_5,
            R.string.arr_renzhengleixing_6)
        for (i in types.indices) {
            cardItem.add(CardBean(i, getString(types[i])))
        }
        // No row starts chosen.
        stylesAdapter.selectedIndex = -1
        // The grid has three columns.
        recycler_view.layoutManager = GridLayoutManager(this, 3)
        recycler_view.adapter = stylesAdapter
        // Each grid row starts unchosen and carries its picker row's cardNo, which
        // onInnStyleSelected matches back.
        stylesAdapter.setList(cardItem.map { InnStylesEntity(false, it.cardNo) })
        stylesAdapter.setOnItemClickListener(RuzhuItemClickListener(this))

        val options = PickerOptions(1)
        options.context = this
        options.optionsSelectListener = RuzhuPickerListener(this)
        typePicker = OptionsPickerView(options)
        // The picker has a single column, with no second or third level.
        typePicker?.setPicker(cardItem as MutableList<Any?>, null, null)
        tv_szlx.setOnClickListener { typePicker?.show() }
    }

    /** A type chosen in the grid is handled as the same row chosen in the picker. */
    fun onInnStyleSelected(entity: InnStylesEntity) {
        // The first row whose cardNo matches is taken. With no match nothing happens.
        val index = cardItem.indexOfFirst { it.cardNo == entity.name }
        if (index >= 0) {
            // The unused option columns are passed as 0.
            RuzhuPickerListener(this).onOptionsSelect(index, 0, 0, null)
        }
    }

    /** Asks for the tags of a 百应 category (Service, TopMan, Artist, Artisan). */
    fun loadTags(type: String) {
        // This is request 107; the reply is handled in onSuccess.
        presenter?.fetchBainAuditTags(107, hashMapOf<String, Any>("type" to type))
    }

    override fun onSuccess(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess(tag, myResponse)
        // The base class sees every reply first. A reply without data is then ignored.
        val data = myResponse.data ?: return
        if (tag == 107) {
            // The data is written back to JSON and read as a list of tag names.
            val names: List<String>? = Gson().fromJson(Gson().toJson(data), object : TypeToken<List<String>>() {}.type)
            val tags = names?.map { InnStylesEntity(false, it) }?.toMutableList()
            // At most 3 tags can be checked at once, and the tags are editable.
            initTagFlowLayout(this, mActivity, tag_flow_layout, tags, 3, true, 0)
            // The tag section is hidden when no tags came back.
            ll_baiyingbiaoqian.visibility = if (tags.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The tags of a flow layout as check boxes; a click toggles one (InnStyleClickListener), at most
     * maxCount at once when maxCount is above 0.
     */
    class StyleTagAdapter(
        @JvmField val context: Context?,
        @JvmField val flowLayout: TagFlowLayout,
        @JvmField val styles: MutableList<InnStylesEntity>?,
        @JvmField val maxCount: Int,
        private val editable: Boolean
    ) : TagAdapter<InnStylesEntity>(styles ?: ArrayList()) {
        override fun getView(parent: FlowLayout?, position: Int, t: InnStylesEntity): View {
            // Every call inflates a new view.
            val view = View.inflate(context, R.layout.app_tag_flow_layout_baiyingbiaoqian, null)
            val cb = view.findViewById<CheckBox>(R.id.cb)
            cb.text = t.name
            cb.isChecked = t.flag
            if (editable) {
                // Tags that are not editable get no click listener.
                cb.setOnClickListener(InnStyleClickListener(this, position))
            }
            return view
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, RuzhuActivity::class.java))
        }

        /** Opens the form when a session is stored, else the login screen. */
        @JvmStatic
        fun startCheckLogin(context: Context?) {
            if (context == null) return
            // A missing token reads as "", which sends the user to login.
            val token = MMKV.defaultMMKV().decodeString("sp_access_token", "")
            if (TextUtils.isEmpty(token)) {
                context.startActivity(Intent(context, LoginActivity::class.java))
            } else {
                start(context)
            }
        }

        /**
         * Puts the tags on the flow layout; null tags empty it. The last argument is the caller's
         * mask of defaulted arguments; the defaults are the values it passes (no tags, no limit).
         */
        @JvmStatic
        fun initTagFlowLayout(
            activity: RuzhuActivity, context: Context?, layout: TagFlowLayout,
            tags: MutableList<InnStylesEntity>?, maxCount: Int, editable: Boolean, defaults: Int
        ) {
            // A null context falls back to the activity.
            layout.adapter = StyleTagAdapter(context ?: activity, layout, tags, maxCount, editable)
        }
    }
}
