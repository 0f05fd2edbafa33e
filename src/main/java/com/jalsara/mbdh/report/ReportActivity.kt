/*
 * Shows a sectioned list of report reasons and, when a reason is tapped, opens
 * ReportCreateActivity for it. initViews reads the report type and content id from the launching
 * intent, fills the shared adapter with four header rows, each followed by its reasons, and picks
 * the title from the report type. initListeners attaches the row click handler. That handler is
 * the only place where the reason text, report type and content id are passed on, under the same
 * extra keys this screen reads.
 */
package com.jalsara.mbdh.report

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.ui.adapter.HeaderMultiItemAdapter
import app.ui.fragment.ApiResult
import app.report.ReportCloseListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import java.util.ArrayList

class ReportActivity : BaseActivity() {

    /**
     * Read from the "intent_int" extra in initViews, defaulting to 0; it selects the title and is
     * forwarded unchanged to the form screen.
     */
    var reportType = 0
    /**
     * Read from the "intent_int_1" extra, defaulting to 0; this screen only forwards it.
     */
    var contentId = 0
    var titleView: TextView? = null
    /**
     * One adapter with a content layout and a section-head layout; it holds both the header rows
     * and the reason rows built in initViews.
     */
    val adapter = HeaderMultiItemAdapter<ApiResult>(R.layout.item_section_content, R.layout.def_section_head)
    /**
     * Keeps the same list that is handed to the adapter, so both refer to one set of rows.
     */
    var items: List<ApiResult>? = null
    private var title = ""

    override fun getLayoutId(): Int
    {
        return R.layout.app_report_activity
    }

    override fun initData()
    {

    }

    override fun initListeners()
    {
        // Looks up the tapped row by position; rows with success false are reasons and open the
        // form, while header rows (success true) start nothing.
        adapter.setOnItemClickListener(object : OnItemClickListener
        {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
            {
                val item = this@ReportActivity.adapter.getItem(position)
                if (item.success)
                {
                    var data = item.data
                    if (data is String)
                    {
                        data = data as String
                    }
                } else
                {
                    var data = item.data
                    if (data is String)
                    {
                        data = data as String
                        // Open the report form for the chosen reason
                        val context: Context? = mActivity
                        // The extra keys match the ones ReportCreateActivity reads, so the form
                        // receives the reason text plus the same type and id this screen got.
                        val intent = Intent(context, ReportCreateActivity::class.java)
                        intent.putExtra("intent_string", data)
                        intent.putExtra("intent_int", reportType)
                        intent.putExtra("intent_int_1", contentId)
                        // mActivity is taken as nullable; when it is null no screen is started and
                        // the tap has no effect.
                        context?.startActivity(intent)
                    }
                }
            }
        })
        adapter.setOnItemChildClickListener(ItemChildClickListener())
    }

    override fun initViews()
    {
        // The back button and title are set up only when the layout contains the title bar.
        val titleBar = findViewById<View>(ViewIds.app_title_bar)
        if (titleBar != null)
        {
            (findViewById<View>(R.id.iv_title_bar_left) as ImageView).run {
                visibility = View.VISIBLE
                setOnClickListener(ReportCloseListener(this@ReportActivity))
            }
            titleView = titleBar.findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(title))
            {
                titleView?.run {
                    text = title
                    visibility = View.VISIBLE
                }
            }
        }
        // Missing extras fall back to 0, which makes the title the first of the four labels below.
        reportType = intent.getIntExtra("intent_int", 0)
        contentId = intent.getIntExtra("intent_int_1", 0)
        val context = mActivity
        (findViewById<View>(ViewIds.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(context)
        (findViewById<View>(ViewIds.recycler_view) as RecyclerView).adapter = adapter
        // Rows are built in display order: header, its reasons, then the next header.
        val items = ArrayList<ApiResult>()

        // Each section header is followed by the reasons belonging to it
        arrayOf("内容违规", "侵权", "未成年", "其他").run headers@{
            arrayOf("色情低俗", "政治敏感", "违法犯罪", "垃圾广告、售卖假货等", "造谣传谣", "涉嫌欺诈", "侮辱谩骂", "非原创内容").run {

                // ii indexes the four header labels, and each branch adds that header's reasons:
                // 8, 1, 2 and 4, giving 19 rows. For example, header 0 sits at position 0 with its
                // reasons at 1–8, and header 1 sits at 9 with its single reason at 10.
                for (ii in 0..3)
                {
                    val item = ApiResult(true, this@headers[ii])
                    items.add(item)
                    if (ii == 0)
                    {
                        for (j in 0..7)
                        {
                            items.add(ApiResult(false, this[j]))
                        }
                    } else if (ii == 1)
                    {
                        arrayOf("侵犯权益").run {
                            for (j in 0..0)
                            {
                                items.add(ApiResult(false, this[j]))
                            }
                        }
                    } else if (ii == 2)
                    {
                        arrayOf("未成年人不当行为", "内容不适合未成年观看").run {
                            for (j in 0..1)
                            {
                                items.add(ApiResult(false, this[j]))
                            }
                        }
                    } else if (ii == 3)
                    {
                        arrayOf("引人不适", "疑似自我伤害", "诱导点赞、分享、关注", "其它").run {
                            for (j in 0..3)
                            {
                                items.add(ApiResult(false, this[j]))
                            }
                        }
                    }
                }
            }
        }
        this.items = items
        adapter.setList(items)
        // Types 0–3 map to the four titles; any other value gives an empty string, and the title
        // view is then left unchanged.
        var title = when (reportType)
        {
            0 -> "视频举报"
            1 -> "评论举报"
            2 -> "文章举报"
            3 -> "音乐举报"
            else -> ""
        }
        if (!TextUtils.isEmpty(title))
        {
            titleView?.run {
                text = title
                visibility = View.VISIBLE
            }
        }
    }

    class ReportEntry

    class ItemChildClickListener : OnItemChildClickListener
    {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
        {
        }
    }
}
